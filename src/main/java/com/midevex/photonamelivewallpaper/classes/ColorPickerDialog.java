/*
 * Keeps the colour being picked as one HSV triple, currentColorHsv. ColorWheelTouchListener, given
 * this dialog, sets the hue; the square's listener sets saturation and value and repaints
 * newColorView; and moveCursor places the hue cursor from the stored hue. Only the OK button reads
 * the triple back, as one packed colour.
 */
package com.midevex.photonamelivewallpaper.classes;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.midevex.photonamelivewallpaper.ColorWheelTouchListener;
import com.midevex.photonamelivewallpaper.R;

/**
 * Picks a colour: the hue bar (driven by ColorWheelTouchListener) sets the hue, the square sets
 * saturation and value. OK hands the colour shown to the listener; Cancel does not.
 */
public class ColorPickerDialog {

    public interface OnColorSelectedListener {
        void onColorSelected(int color);
    }

    public final View hueView;
    public final SatValView satValView;
    public final View newColorView;
    /**
     * Hue in degrees 0 to 360, then saturation and value in 0 to 1, as Color.colorToHSV fills it.
     */
    public final float[] currentColorHsv = new float[3];
    private final View hueCursor;
    private final AlertDialog dialog;

    public ColorPickerDialog(Context context, int initialColor, final OnColorSelectedListener listener) {
        View layout = LayoutInflater.from(context).inflate(R.layout.color_picker, null);
        hueView = layout.findViewById(R.id.hue_bar);
        satValView = (SatValView) layout.findViewById(R.id.sat_val);
        newColorView = layout.findViewById(R.id.new_color);
        hueCursor = layout.findViewById(R.id.hue_cursor);

        // HSVToColor gives an opaque colour, so any alpha in initialColor is not carried into the
        // result.
        Color.colorToHSV(initialColor, currentColorHsv);
        satValView.setHue(currentColorHsv[0]);
        newColorView.setBackgroundColor(Color.HSVToColor(currentColorHsv));

        // Top to bottom the bar runs from hue 360 down to 0, as ColorWheelTouchListener reads it.
        int[] hues = new int[7];
        for (int i = 0; i < hues.length; i++) {
            // For i = 0..6 the stops are hues 360, 300, 240, 180, 120, 60 and 0; 360 and 0 are
            // both red, so both ends of the bar are red.
            hues[i] = Color.HSVToColor(new float[]{360f - 60f * i, 1f, 1f});
        }
        hueView.setBackground(new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, hues));
        hueView.setOnTouchListener(new ColorWheelTouchListener(this));

        satValView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // On a 200 px wide square, x = 50 gives saturation 0.25, and y at the bottom edge
                // gives value 0; touches past the edges fall outside 0 to 1 and are clamped below.
                float saturation = event.getX() / view.getMeasuredWidth();
                float value = 1f - event.getY() / view.getMeasuredHeight();
                currentColorHsv[1] = Math.max(0f, Math.min(1f, saturation));
                currentColorHsv[2] = Math.max(0f, Math.min(1f, value));
                newColorView.setBackgroundColor(Color.HSVToColor(currentColorHsv));
                // Returning true claims the gesture, so the drag's MOVE events keep arriving here.
                return true;
            }
        });

        // The cursor can be placed only once the bar has its height.
        hueView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed at once, so the cursor is placed only after the first layout pass.
                hueView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                moveCursor();
            }
        });

        dialog = new AlertDialog.Builder(context)
                .setView(layout)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        listener.onColorSelected(Color.HSVToColor(currentColorHsv));
                    }
                })
                .setNegativeButton("Cancel", null)
                .create();
    }

    public void show() {
        dialog.show();
    }

    /**
     * Puts the hue cursor at the bar position of the current hue.
     */
    public void moveCursor() {
        // Hue 360 maps to the top of the bar and hue 0 to the bottom; a 300 px bar with hue 120
        // gives y = 300 − 100 = 200.
        float y = hueView.getMeasuredHeight() - currentColorHsv[0] * hueView.getMeasuredHeight() / 360f;
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) hueCursor.getLayoutParams();
        // Centres the cursor on y: a 20 px cursor at y 200 gets a top margin of 190.
        params.topMargin = (int) (y - hueCursor.getMeasuredHeight() / 2f);
        hueCursor.setLayoutParams(params);
    }
}
