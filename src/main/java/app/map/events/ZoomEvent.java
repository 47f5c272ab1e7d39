package app.map.events;

import org.osmdroid.views.MapView;

public class ZoomEvent {

	/** Many events can come from a MapView; this indicates the source. */
	protected MapView source;
	
	/**
	 * The zoom level is a double, so fractional levels pass through unchanged. It has no range
	 * check.
	 */
	protected double zoomLevel;
	
	public ZoomEvent(MapView source, double zoomLevel) {
		this.source = source;
		this.zoomLevel = zoomLevel;
	}

	@Override
	public String toString() {
		return "ZoomEvent [source=" + source + ", zoomLevel=" + zoomLevel + "]";
	}
	
	
}
