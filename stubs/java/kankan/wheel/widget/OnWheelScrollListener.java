// Stand-in for android-wheel's OnWheelScrollListener (own code, written from the callers).
package kankan.wheel.widget;

/** Told when a person starts turning a wheel and when it has settled on an item. */
public interface OnWheelScrollListener {

    void onScrollingStarted(WheelView wheel);

    void onScrollingFinished(WheelView wheel);
}
