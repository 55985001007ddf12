/*
 * Replaces its span range with the same characters drawn plainly on the baseline with the given
 * paint, and takes the width the paint measures for them.
 */
package app.core;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.style.ReplacementSpan;

public class CustomTextSpan extends ReplacementSpan {

    public CustomTextSpan() {
        super();
    }

    // Draw simple text without applying any transformations
    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top,
                     int y, int bottom, Paint paint) {
        canvas.drawText(text, start, end, x, y, paint);
    }

    // Calculate the text width
    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        float textWidth = paint.measureText(text, start, end);
        // Rounded to the nearest whole pixel, so 12.5 becomes 13, since getSize returns an int.
        return Math.round(textWidth);
    }
}
