/*
 * Paints with one reused Paint whose shader is swapped between two passes over the whole view;
 * setHue stores the hue and invalidates, so the next onDraw rebuilds both gradients at the current
 * size.
 */
package com.midevex.photonamelivewallpaper.classes;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

/**
 * The colour picker's saturation/value square for one hue: saturation grows to the right, value
 * falls towards the bottom.
 */
public class SatValView extends View {

    private final Paint paint = new Paint();
    /**
     * Saturation and value stay at 1, so HSVToColor gives the pure hue for the right edge.
     */
    private final float[] hsv = {0f, 1f, 1f};

    public SatValView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHue(float hue) {
        hsv[0] = hue;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        paint.setShader(new LinearGradient(0, 0, width, 0, Color.WHITE, Color.HSVToColor(hsv),
                Shader.TileMode.CLAMP));
        canvas.drawRect(0, 0, width, height, paint);
        // The second pass runs from transparent at the top to black at the bottom and darkens the
        // first pass.
        paint.setShader(new LinearGradient(0, 0, 0, height, Color.TRANSPARENT, Color.BLACK,
                Shader.TileMode.CLAMP));
        canvas.drawRect(0, 0, width, height, paint);
    }
}
