/*
 * A SeekBar laid out and drawn a quarter turn rotated, so it runs vertically with its maximum at
 * the top. Measuring and resizing swap width and height before the base class sees them, and
 * drawing rotates the canvas to match. Touch handling maps the finger's y position straight to a
 * progress value rather than using the base class's horizontal mapping. Changes go to the one
 * listener stored by setOnSeekBarChangeListener, which must be set before the first enabled touch.
 */
package com.ik.eq.music.equalizer;

import android.content.Context;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.widget.SeekBar;

/**
 * A seek bar drawn and operated vertically.
 */

@SuppressWarnings("deprecation")
public final class BandSeekBar extends SeekBar {

    /**
     * Cleared at the start of every enabled event and set during a move, so it is true only from a
     * move until the next event arrives; read through isTouchActive.
     */
    private boolean touchActive = false;
    private OnSeekBarChangeListener seekListener;
    /**
     * Last progress sent to the listener; a move notifies only when the new value differs from it,
     * so small moves within one step stay silent.
     */
    private int lastProgress = 0;

    public BandSeekBar(Context context) {
        super(context);
        touchActive = false;
    }

    /**
     * Reruns the swapped size handling with the current width and height so the base class
     * recomputes its layout; the move handler does the same after each setProgress.
     */
    public void recalculateSize() {
        onSizeChanged(getWidth(), getHeight(), 0, 0);
    }

    public void setTouchActive(boolean active) {
        this.touchActive = active;
    }

    public boolean isTouchActive() {
        return this.touchActive;
    }

    @Override
    protected void onDraw(Canvas c) {
        // Rotate the canvas by 90 degrees counter clockwise and shift it
        // back left by the height of the view before drawing.
        c.rotate(-90);
        c.translate(-getHeight(), 0);
        super.onDraw(c);
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec,
            int heightMeasureSpec) {
        // The width now corresponds to the height and vice versa.Note the
        // order of parameters to super.onMeasure.
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        // The base class measured with swapped specs, so its width is really the vertical extent;
        // swapping the results back reports a tall, narrow view to the parent.
        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // The width now corresponds to the height and vice versa.Note the
        // order of parameters to super.onSizeChanged.
        super.onSizeChanged(h, w, oldh, oldw);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        setThumbOffset(-10);
        if (isEnabled()) {

            touchActive = false;
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // A down event only starts tracking and sets the pressed state; progress first
                    // changes on the first move.
                    seekListener.onStartTrackingTouch(this);
                    setPressed(true);
                    setSelected(true);

                    break;
                case MotionEvent.ACTION_MOVE:
                    // The base class handles the event first, and any progress it derives is then
                    // replaced by the setProgress call below.
                    super.onTouchEvent(event);
                    // Worked example: max 100, height 400, y 100 gives 100 - (int)(100*100/400) =
                    // 75. A touch at y -40 gives 100 - (int)(-10) = 110, which the next checks
                    // clamp to 100.
                    int progress = getMax() - (int) (getMax() * event.getY() / getHeight());
                    touchActive = true;
                    if (progress < 0) {
                        progress = 0;
                    }
                    if (progress > getMax()) {
                        progress = getMax();
                    }
                    setProgress(progress);

                    if (progress != lastProgress) {
                        lastProgress = progress;
                        // update UI
                        touchActive = true;
                        // The fromUser flag is always true here, since only a finger move reaches
                        // this call.
                        seekListener.onProgressChanged(this, progress, true);
                    }
                    onSizeChanged(getWidth(), getHeight(), 0, 0);
                    setPressed(true);
                    setSelected(true);
                    touchActive = true;

                    break;
                case MotionEvent.ACTION_UP:
                    // Unlike cancel, an up event is not passed to the base class; it only ends
                    // tracking and clears the pressed and selected state.
                    this.seekListener.onStopTrackingTouch(this);
                    setPressed(false);
                    setSelected(false);

                    break;
                case MotionEvent.ACTION_CANCEL:
                    super.onTouchEvent(event);
                    setPressed(false);
                    setSelected(false);
                    break;

            }

            // Every event is consumed while the bar is enabled; a disabled bar returns false so
            // the event can go to the parent.
            return true;
        }
        return false;
    }

    @Override
    public void setOnSeekBarChangeListener(OnSeekBarChangeListener listener) {
        this.seekListener = listener;
    }
}
