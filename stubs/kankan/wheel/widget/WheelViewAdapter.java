/*
 * Stand-in, not the wheel library's code: what a WheelView shows, one view per item.
 */
package kankan.wheel.widget;

import android.view.View;
import android.view.ViewGroup;

public interface WheelViewAdapter {
    int getItemsCount();

    View getItem(int index, View convertView, ViewGroup parent);
}
