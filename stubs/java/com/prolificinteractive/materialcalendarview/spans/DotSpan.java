/*
 * Stand-in for the material-calendarview 2.x library (not served by any registry): a span that draws a
 * dot under a day's number.
 */
package com.prolificinteractive.materialcalendarview.spans;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.style.LineBackgroundSpan;

/**
 * Draws a filled dot centred under the text.
 */
public class DotSpan implements LineBackgroundSpan {

    private final float radius;
    private final int color;

    /**
     * A dot of the given radius in the text's colour.
     */
    public DotSpan(float radius) {
        this(radius, 0);
    }

    /**
     * A dot of the given radius and colour (0 means the text's colour).
     */
    public DotSpan(float radius, int color) {
        this.radius = radius;
        this.color = color;
    }

    @Override
    public void drawBackground(Canvas canvas, Paint paint, int left, int right, int top, int baseline,
                               int bottom, CharSequence text, int start, int end, int lineNumber) {
        int oldColor = paint.getColor();
        if (color != 0) paint.setColor(color);
        canvas.drawCircle((left + right) / 2f, bottom + radius, radius, paint);
        paint.setColor(oldColor);
    }
}
