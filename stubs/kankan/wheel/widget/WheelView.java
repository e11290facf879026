/*
 * Stand-in, not the wheel library's code: a small working wheel. It shows the current item of its
 * adapter under a foreground drawable; a vertical swipe up moves to the next item and a swipe down
 * to the previous one, and every change of the current item is told to each listener with the old
 * and the new index. Only the members the app calls are here, under the library's names.
 */
package kankan.wheel.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class WheelView extends FrameLayout {
    private final List<OnWheelChangedListener> listeners = new ArrayList<OnWheelChangedListener>();
    private WheelViewAdapter adapter;
    private int currentItem;
    private float downY;

    public WheelView(Context context) {
        super(context);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Sets the drawable drawn over the current item. */
    public void setWheelForeground(int resId) {
        setForeground(getResources().getDrawable(resId));
    }

    /** Sets the adapter and shows its item at the current index. */
    public void setViewAdapter(WheelViewAdapter wheelAdapter) {
        adapter = wheelAdapter;
        showCurrentItem();
    }

    /** Makes the item at index current, within the adapter's range, and tells the listeners. */
    public void setCurrentItem(int index) {
        if (adapter == null || index < 0 || index >= adapter.getItemsCount()) {
            return;
        }
        int old = currentItem;
        currentItem = index;
        showCurrentItem();
        if (old != index) {
            for (OnWheelChangedListener listener : new ArrayList<OnWheelChangedListener>(listeners)) {
                listener.onChanged(this, old, index);
            }
        }
    }

    /** Adds a listener told of every change of the current item. */
    public void addChangingListener(OnWheelChangedListener listener) {
        listeners.add(listener);
    }

    private void showCurrentItem() {
        removeAllViews();
        if (adapter != null && currentItem < adapter.getItemsCount()) {
            addView(adapter.getItem(currentItem, null, this));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                // Keeps a scrolling parent from taking the swipe.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_UP:
                float distance = event.getY() - downY;
                if (Math.abs(distance) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    setCurrentItem(distance < 0 ? currentItem + 1 : currentItem - 1);
                }
                return true;
            default:
                return true;
        }
    }
}
