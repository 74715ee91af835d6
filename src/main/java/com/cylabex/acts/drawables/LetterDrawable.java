/*
 * Created in two steps: builder() makes the object, then build(text, colour) stores both values
 * and returns the same object. draw paints a circle filling the shorter side of the bounds and
 * centres the text on it. The text is black when the colour's luminance is above 0.5 and white
 * otherwise. One Paint draws both, so alpha and the colour filter apply to the circle and the text
 * alike.
 */
package com.cylabex.acts.drawables;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/** A filled circle of a colour with a text centred on it. */
public class LetterDrawable extends Drawable {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String text;
    private int color;

    public static LetterDrawable builder() {
        return new LetterDrawable();
    }

    /**
     * Must run before the first draw, because draw passes text to drawText as it is.
     */
    public LetterDrawable build(String text, int color) {
        this.text = text;
        this.color = color;
        return this;
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        paint.setColor(color);
        // The radius is half the smaller side. Bounds of 100 by 60 give a radius of 30 around (50,
        // 30).
        canvas.drawCircle(bounds.exactCenterX(), bounds.exactCenterY(), Math.min(bounds.width(), bounds.height()) / 2f, paint);
        paint.setColor(Color.luminance(color) > 0.5f ? Color.BLACK : Color.WHITE);
        // The text size is half the bounds' height, so 60 gives 30.
        paint.setTextSize(bounds.height() / 2f);
        paint.setTextAlign(Paint.Align.CENTER);
        // Ascent is negative and descent positive, so subtracting half their sum lowers the
        // baseline until the glyphs' middle sits on the centre. With ascent -28 and descent 7, the
        // baseline lands 10.5 below the centre.
        canvas.drawText(text, bounds.exactCenterX(), bounds.exactCenterY() - (paint.ascent() + paint.descent()) / 2, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // Translucent, because the circle leaves the corners of the bounds unpainted.
        return PixelFormat.TRANSLUCENT;
    }
}
