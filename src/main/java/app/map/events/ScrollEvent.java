package app.map.events;

import org.osmdroid.views.MapView;

public class ScrollEvent {

	/** Many events can come from a MapView; this indicates the source. */
	protected MapView source;
	
	/**
	 * The scroll position is held as plain ints with no range check. toString prints it together
	 * with the source.
	 */
	protected int x, y;

	public ScrollEvent(MapView source, int x, int y) {
		this.source = source;
		this.x = x;
		this.y = y;
	}

	@Override
	public String toString() {
		return "ScrollEvent [source=" + source + ", x=" + x + ", y=" + y + "]";
	}

}
