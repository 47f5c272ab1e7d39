/*
 * Callback contract for map zoom and scroll events; each callback returns a boolean.
 */
package app.map.events;

public interface MapEventListener {

	public boolean onZoom(ZoomEvent event);

	public boolean onScroll(ScrollEvent event);

}
