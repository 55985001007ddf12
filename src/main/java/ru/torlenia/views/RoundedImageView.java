/*
 * Clips its image to a rounded rectangle covering the whole view, then draws as usual.
 */
package ru.torlenia.views;

import app.core.DimenUtils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class RoundedImageView extends AppCompatImageView {

    /**
     * In dp. It is converted to pixels through DimenUtils.dpToPx on every draw.
     */
    public final float cornerRadius = 6;

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundedImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A new path is built each frame so the clip follows the current size. Clipping before
        // super.onDraw applies it to everything the image view draws.
        Path path = new Path();
        RectF rect = new RectF(0, 0, this.getWidth(), this.getHeight());
        float radius = DimenUtils.dpToPx(
                getContext(),
                cornerRadius);
        path.addRoundRect(rect, radius, radius, Path.Direction.CW);
        canvas.clipPath(path);
        super.onDraw(canvas);
    }

}
