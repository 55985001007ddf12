// Stand-in for the TextDrawable library (com.amulyakhare:textdrawable, not served by the registry): a round drawable of one colour with a letter in the middle.
package com.amulyakhare.textdrawable;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.graphics.drawable.shapes.RectShape;

public class TextDrawable extends ShapeDrawable {

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final String text;

    private TextDrawable(Builder builder, String text, int color) {
        super(builder.round ? new OvalShape() : new RectShape());
        this.text = text;
        getPaint().setColor(color);
        textPaint.setColor(builder.textColor);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // Without bold the text keeps Paint's default typeface, while the library's builder starts
        // from a light sans-serif one.
        if (builder.bold) {
            textPaint.setTypeface(Typeface.DEFAULT_BOLD);
        }
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        Rect r = getBounds();
        textPaint.setTextSize(Math.min(r.width(), r.height()) / 2f);
        canvas.drawText(text, r.exactCenterX(), r.exactCenterY() - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
    }

    public static class Builder {

        private int textColor = 0xffffffff;

        private boolean bold;

        private boolean round;

        public Builder beginConfig() {
            return this;
        }

        public Builder endConfig() {
            return this;
        }

        public Builder bold() {
            bold = true;
            return this;
        }

        public Builder textColor(int color) {
            textColor = color;
            return this;
        }

        public Builder round() {
            round = true;
            return this;
        }

        public TextDrawable build(String text, int color) {
            return new TextDrawable(this, text, color);
        }
    }
}
