package com.midevex.photonamelivewallpaper.classes;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Shows a text bitmap on the photo. A finger drags it by moving its RelativeLayout margins; while
 * selected (after creation or a touch) a white border marks it.
 */
public class ClipArtText extends ImageView {

    // Weak keys, so views of finished editors are not kept alive here.
    private static final Set<ClipArtText> clipArts =
            Collections.newSetFromMap(new WeakHashMap<ClipArtText, Boolean>());

    private final Paint markPaint = new Paint();
    private boolean selected = true;
    private float downX, downY;
    private int downLeft, downTop;

    public ClipArtText(Context context, Bitmap bitmap) {
        super(context);
        setImageBitmap(bitmap);
        setScaleType(ScaleType.FIT_CENTER);
        markPaint.setStyle(Paint.Style.STROKE);
        markPaint.setStrokeWidth(3);
        markPaint.setColor(Color.WHITE);
        clipArts.add(this);
    }

    /**
     * Clears the selection mark of every clip art, so a saved picture shows none.
     */
    public static void disableAll() {
        for (ClipArtText clipArt : clipArts) {
            clipArt.selected = false;
            clipArt.invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (selected) {
            canvas.drawRect(1, 1, getWidth() - 1, getHeight() - 1, markPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) getLayoutParams();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                disableAll();
                selected = true;
                invalidate();
                // Raw coordinates: the view itself moves under the finger.
                downX = event.getRawX();
                downY = event.getRawY();
                downLeft = params.leftMargin;
                downTop = params.topMargin;
                break;
            case MotionEvent.ACTION_MOVE:
                params.leftMargin = downLeft + (int) (event.getRawX() - downX);
                params.topMargin = downTop + (int) (event.getRawY() - downY);
                setLayoutParams(params);
                break;
            default:
                break;
        }
        return true;
    }
}
