/*
 * A circular seek control. It draws a background arc, a progress arc covering progress/max of the
 * sweep, and a thumb drawable at the end of the progress arc. Touches become progress by turning
 * the touch point into an angle around the centre. onMeasure computes the geometry (centre,
 * radius, arc bounds, thumb position and the ignored inner zone), so values used before the first
 * measure are zero. With startAngle and rotationOffset at 0, progress 0 sits at the top and grows
 * clockwise, and every value setProgressInternal accepts goes to the listener before it is
 * clamped.
 */
package com.ik.eq.music.equalizer;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

public class SeekArc extends View {

    private static final String TAG = SeekArc.class.getSimpleName();

    /**
     * Sentinel value: setProgressInternal ignores it, and updateFromTouch passes it for touches
     * outside 0..max, so those touches leave progress unchanged.
     */
    private static int invalidProgress = -1;

    private int max = 100;
    private int progress = 0;
    private int progressWidth = 10;
    private int backgroundWidth = 2;
    private int startAngle = 0;
    private int sweepAngle = 360;
    private int rotationOffset = 0;
    private boolean roundedEdges = false;
    private boolean touchInside = true;
    private boolean clockwise = true;
    private int radius = 0;
    /**
     * Length of the progress arc in degrees, progress/max * sweepAngle; progress 25 of 100 with a
     * 360 sweep gives 90.
     */
    private float arcSweep = 0;
    private RectF arcBounds = new RectF();
    private Paint backgroundPaint;
    private Paint progressPaint;
    private int centerX;
    private int centerY;
    private SeekArcListener listener;
    private Drawable thumb;
    private int thumbX;
    private int thumbY;
    /**
     * Touches nearer the centre than this distance are ignored; set in onMeasure.
     */
    private float touchRadius;

    public SeekArc(Context context) {
        super(context);
        initialize(context, null, 0);
    }

    public SeekArc(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The two-argument constructor uses the seekArcStyle theme attribute as the default style.
        initialize(context, attrs, R.attr.seekArcStyle);
    }

    public SeekArc(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initialize(context, attrs, defStyle);
    }

    private void setProgressInternal(int progress, boolean fromUser) {
        if (progress != invalidProgress) {
            if (this.listener != null) {
                try {
                    // The listener runs before clamping, so a setProgress call can hand it a value
                    // above max or below 0. Any exception it throws is printed and the update goes
                    // on.
                    this.listener.onProgressChanged(this, progress);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (progress > this.max) {
                progress = this.max;
            }

            if (progress < 0) {
                progress = 0;
            }

            this.progress = progress;
            this.arcSweep = this.progress / (float) this.max * this.sweepAngle;
            // Worked example: start 0, offset 0, arcSweep 90 gives angle 180, so thumbX = -radius
            // and thumbY = 0. onDraw translates by the centre minus these values, which puts the
            // thumb at the right-hand side; with arcSweep 0 it sits at the top.
            int angle = (int) (this.startAngle + this.arcSweep
                    + this.rotationOffset + 90);
            this.thumbX = (int) (this.radius * Math.cos(Math.toRadians(angle)));
            this.thumbY = (int) (this.radius * Math.sin(Math.toRadians(angle)));

            this.invalidate();
        }
    }

    private void initialize(Context context, AttributeSet attrs, int defStyle) {
        Log.d(SeekArc.TAG, "Initialising SeekArc");
        int arcColor = 0;
        int progressColor = 0;
        Resources res = getResources();
        float density = context.getResources().getDisplayMetrics().density;
        this.thumb = res.getDrawable(R.drawable.seek_arc_control_selector);
        this.progressWidth = 20;
        if (attrs != null) {
            // Attributes are read by position in ResourceIds.styleableIds, so the indices below
            // must follow that array's order.
            TypedArray a = context.obtainStyledAttributes(attrs,
                    ResourceIds.styleableIds, defStyle, 0);
            Drawable thumb = a.getDrawable(0);
            if (thumb != null) {
                this.thumb = thumb;
            }
            int thumbHalfHeight = this.thumb.getIntrinsicHeight() / 2;
            int thumbHalfWidth = this.thumb.getIntrinsicWidth() / 2;
            // Centring the bounds on the origin lets the translate in onDraw put the thumb's
            // centre, not its corner, on the arc.
            this.thumb.setBounds(-thumbHalfWidth, -thumbHalfHeight, thumbHalfWidth,
                    thumbHalfHeight);
            this.max = a.getInteger(2, this.max);
            this.progress = a.getInteger(5, this.progress);
            this.progressWidth = ((int) a.getDimension(3,
                    this.progressWidth));
            this.backgroundWidth = ((int) a.getDimension(4,
                    this.backgroundWidth));
            this.startAngle = a.getInt(7, this.startAngle);
            this.sweepAngle = a.getInt(8, this.sweepAngle);
            this.rotationOffset = a.getInt(6, this.rotationOffset);
            this.roundedEdges = a.getBoolean(11, this.roundedEdges);
            this.touchInside = a.getBoolean(12, this.touchInside);
            this.clockwise = a.getBoolean(13, this.clockwise);
            arcColor = a.getColor(9, arcColor);
            progressColor = a.getColor(10, progressColor);

            a.recycle();
        }

        // Progress is clamped into 0..max and the sweep into 0..360; a startAngle above 360 is
        // reset to 0 rather than clamped.
        this.progress = (this.progress > this.max) ? this.max : this.progress;
        this.progress = (this.progress < 0) ? 0 : this.progress;

        this.sweepAngle = (this.sweepAngle > 360) ? 360 : this.sweepAngle;
        this.sweepAngle = (this.sweepAngle < 0) ? 0 : this.sweepAngle;
        this.arcSweep = this.progress / (float) this.max * this.sweepAngle;

        this.startAngle = (this.startAngle > 360) ? 0 : this.startAngle;
        this.startAngle = (this.startAngle < 0) ? 0 : this.startAngle;

        this.backgroundPaint = new Paint();
        this.backgroundPaint.setColor(arcColor);
        this.backgroundPaint.setAntiAlias(true);
        this.backgroundPaint.setStyle(Paint.Style.STROKE);
        this.backgroundPaint.setStrokeWidth(this.backgroundWidth);
        this.progressPaint = new Paint();
        this.progressPaint.setColor(progressColor);
        this.progressPaint.setAntiAlias(true);
        this.progressPaint.setStyle(Paint.Style.STROKE);
        this.progressPaint.setStrokeWidth(this.progressWidth);

        // Round caps are applied to both arcs together.
        if (this.roundedEdges) {
            this.backgroundPaint.setStrokeCap(Paint.Cap.ROUND);
            this.progressPaint.setStrokeCap(Paint.Cap.ROUND);
        }
    }

    private void updateFromTouch(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        float left = x - this.centerX;
        float top = y - this.centerY;
        // True when the touch falls inside touchRadius; such touches are dropped entirely and do
        // not set the pressed state.
        boolean ignoreTouch = (float) Math.sqrt(left * left + top * top) < this.touchRadius;
        if (!ignoreTouch) {
            setPressed(true);
            x = event.getX();
            y = event.getY();
            x -= this.centerX;
            // Mirroring x for counter-clockwise arcs matches the horizontal canvas flip in onDraw.
            if (!this.clockwise) {
                x = -x;
            }

            // atan2 measures from the positive x axis, and adding 90 degrees moves zero to the top
            // of the circle going clockwise. A touch straight right of the centre gives 90, one
            // below gives 180, and one up and to the left gives -45, which becomes 315.
            double movedAngle = Math.toDegrees(
                    Math.atan2(y - this.centerY, x) + Math.PI / 2
                            - Math.toRadians(this.rotationOffset));
            if (movedAngle < 0) {
                movedAngle += 360;
            }

            this.angle = (movedAngle - this.startAngle);
            // Worked example: max 100, sweep 360, start 0, angle 90 gives round(90*100/360) = 25.
            // With sweep 270 and start 45, a touch at 30 degrees gives a negative value and one at
            // 330 gives 106, so both are marked invalid and ignored.
            int touchProgress = (int) Math.round(this.angle
                    * (this.max / (float) this.sweepAngle));
            if (touchProgress < 0) {
                touchProgress = SeekArc.invalidProgress;
            }

            if (touchProgress > this.max) {
                touchProgress = SeekArc.invalidProgress;
            }
            this.setProgressInternal(touchProgress, true);
        }
    }

    private void notifyTrackingStopped() {
        if (this.listener != null) {
            this.listener.onTrackingStop();
        }
    }

    /**
     * Last touch angle relative to startAngle, in degrees; only updateFromTouch writes it.
     */
    private double angle;

    public final int getProgress() {
        return this.progress;
    }

    public final void setProgress(int progress) {
        this.setProgressInternal(progress, false);
    }

    public final void setOnSeekArcChangeListener(SeekArcListener listener) {
        this.listener = listener;
    }

    /**
     * Neither arcSweep nor progress is recomputed here, so a new max shows only after the next
     * setProgress.
     */
    public final void setMax(int max) {
        this.max = max;
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();

        // The pressed state set during touch handling reaches the thumb's selector drawable
        // through this.
        if (this.thumb != null && this.thumb.isStateful()) {
            this.thumb.setState(this.getDrawableState());
        }
        this.invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!this.clockwise) {
            // Mirrors the whole drawing, thumb included, around the arc centre, so the arc runs
            // counter-clockwise.
            canvas.scale(-1, 1, arcBounds.centerX(), arcBounds.centerY());
        }

        // Draw the background arc
        int angle = this.startAngle - 90 + this.rotationOffset;
        canvas.drawArc(this.arcBounds, angle, this.sweepAngle, false,
                this.backgroundPaint);

        // Draw the progress arc
        canvas.drawArc(this.arcBounds, angle, this.arcSweep, false,
                this.progressPaint);

        // Draw the thumb
        canvas.translate(this.centerX - this.thumbX, this.centerY - this.thumbY);
        this.thumb.draw(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = this.getDefaultSize(this.getSuggestedMinimumHeight(),
                heightMeasureSpec);
        int width = this.getDefaultSize(this.getSuggestedMinimumWidth(),
                widthMeasureSpec);
        int min = Math.min(width, height);
        float top = 0;
        float left = 0;

        this.centerX = (int) (width * 0.5f);
        this.centerY = (int) (height * 0.5f);
        // The diameter is the smaller side minus the left padding only, and the arc square is
        // centred in the view. With 300x400 and 20 padding: diameter 280, radius 140, bounds (10,
        // 60, 290, 340).
        int diameter = min - this.getPaddingLeft();
        this.radius = diameter / 2;
        top = height / 2 - (diameter / 2);
        left = width / 2 - (diameter / 2);
        this.arcBounds.set(left, top, left + diameter, top + diameter);
        // Same thumb formula as setProgressInternal, rerun here because the radius may have
        // changed.
        int angle = (int) this.arcSweep + this.startAngle + this.rotationOffset
                + 90;
        this.thumbX = (int) (this.radius * Math.cos(Math.toRadians(angle)));
        this.thumbY = (int) (this.radius * Math.sin(Math.toRadians(angle)));
        width = this.thumb.getIntrinsicWidth();
        height = this.thumb.getIntrinsicHeight();
        int thumbHalfWidth = width / 2;
        int thumbHalfHeight = height / 2;
        // With radius 140, touchInside ignores only touches within 35 of the centre; otherwise the
        // ignored zone reaches the radius minus half the thumb's smaller side.
        this.touchRadius = (this.touchInside) ? this.radius / 4f
                : this.radius - Math.min(thumbHalfWidth, thumbHalfHeight);

        // The fields above use the getDefaultSize results, and super.onMeasure then records the
        // measured size.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (this.listener != null) {
                    this.listener.onTrackingStart();
                }
                this.updateFromTouch(event);
                break;
            case MotionEvent.ACTION_UP:
                this.notifyTrackingStopped();
                this.setPressed(false);
                break;
            case MotionEvent.ACTION_MOVE:
                this.updateFromTouch(event);
                break;
            case MotionEvent.ACTION_CANCEL:
                this.notifyTrackingStopped();
                this.setPressed(false);
                break;
        }

        // Every event is consumed, including ones in the ignored zone; locking the parent scroll
        // is left to the listener.
        return true;
    }

}
