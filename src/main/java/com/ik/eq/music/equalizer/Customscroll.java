/*
 * A ScrollView whose scrolling can be switched off at runtime. While the flag is false it never
 * steals touches from its children, and it refuses the down event of any gesture that starts on
 * itself, so a drag does not scroll it. All other actions still go to the normal ScrollView
 * handling.
 */
package com.ik.eq.music.equalizer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

class Customscroll extends ScrollView {
    /**
     * Starts true, so the view behaves like a plain ScrollView until setScrollEnabled(false) is
     * called; VirtualizerSeekListener turns it off and on around knob gestures.
     */
    private boolean scrollEnabled = true;

    public Customscroll(Context context) {
        super(context);
    }

    public Customscroll(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Customscroll(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public final void setScrollEnabled(boolean enabled) {
        scrollEnabled = enabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!scrollEnabled)
            return false;
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {

        boolean result = false;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (scrollEnabled) {
                    result = super.onTouchEvent(ev);
                } else {
                    // Here scrollEnabled is always false, so ACTION_DOWN returns false; a view
                    // that declines the down event does not get the rest of that gesture from the
                    // framework.
                    result = scrollEnabled;
                }

                break;
            default:
                result = super.onTouchEvent(ev);

                break;
        }

        return result;
    }
}
