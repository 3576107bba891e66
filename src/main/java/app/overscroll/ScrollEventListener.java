/*
 * Listener for scroll deltas on both axes and for coded events with messages.
 */
package app.overscroll;

public interface ScrollEventListener {
    void onScroll(float dx, float dy);
    void onEvent(int event , String msg);
}
