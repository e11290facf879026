/*
 * Stand-in, not the wheel library's code: told of each change of a WheelView's current item.
 */
package kankan.wheel.widget;

public interface OnWheelChangedListener {
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
