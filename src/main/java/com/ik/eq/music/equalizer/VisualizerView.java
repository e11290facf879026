/*
 * Draws a waveform byte array as connected line segments across the whole view. Each pair of
 * neighbouring samples becomes one segment, running from the left edge to the right edge around
 * the vertical middle. setWaveform replaces the data and asks for a redraw.
 */
package com.ik.eq.music.equalizer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

final class VisualizerView extends View {
    private Rect bounds = new Rect();
    private Paint paint = new Paint();
    private float[] linePoints;
    /**
     * Stays null until the first setWaveform call; onDraw draws nothing while it is null.
     */
    private byte[] waveform = null;

    public VisualizerView(Context context) {
        super(context);
        paint.setStrokeWidth(2f);
        paint.setAntiAlias(true);
        paint.setColor(Color.rgb(0, 128, 255));
    }

    public final void setWaveform(byte[] w) {
        waveform = w;
        invalidate();
    }

    @Override
    protected final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (waveform == null) {
            return;
        }
        // Holds four floats per sample (x0, y0, x1, y1 per segment) and is reused across frames,
        // reallocated only when a longer waveform arrives; only this waveform's segments are drawn.
        if (linePoints == null || linePoints.length < (waveform.length << 2)) {
            linePoints = new float[waveform.length << 2];
        }
        bounds.set(0, 0, getWidth(), getHeight());
        for (int i = 0; i < waveform.length - 1; ++i) {
            // Integer division spreads the points evenly: width 300 and four samples give x = 0,
            // 100, 200, 300.
            linePoints[i << 2] = bounds.width() * i / (waveform.length - 1);
            // Adding 128 and casting back to byte moves the byte -128 to the middle. With height
            // 200, the byte -128 becomes 0 and y = 100, and the byte 0 becomes -128 and y = 100 -
            // 100 = 0, the top.
            linePoints[(i << 2) + 1] = bounds.height() / 2
                    + ((byte) (waveform[i] + 128)) * (bounds.height() / 2)
                    / 128;
            linePoints[(i << 2) + 2] = bounds.width() * (i + 1)
                    / (waveform.length - 1);
            linePoints[(i << 2) + 3] = bounds.height() / 2
                    + ((byte) (waveform[i + 1] + 128)) * (bounds.height() / 2)
                    / 128;
        }
        canvas.drawLines(linePoints, 0, (waveform.length - 1) << 2, paint);
    }

}
