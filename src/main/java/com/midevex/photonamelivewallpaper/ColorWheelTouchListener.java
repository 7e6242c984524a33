/*
 * Maps a vertical touch on the hue strip to a hue and stores it in the picker's HSV colour. It
 * then refreshes the saturation-value view, the cursor and the new-colour preview, and returns
 * true for down, move and up so the gesture keeps coming.
 */
package com.midevex.photonamelivewallpaper;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

import com.midevex.photonamelivewallpaper.classes.ColorPickerDialog;

public final class ColorWheelTouchListener implements View.OnTouchListener
{
	final ColorPickerDialog picker;

	public ColorWheelTouchListener(ColorPickerDialog picker) {
		this.picker = picker;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		boolean ret=false;
		float y = event.getY();

		if (event.getAction() == MotionEvent.ACTION_MOVE ||
				event.getAction() == MotionEvent.ACTION_DOWN ||
				event.getAction() == MotionEvent.ACTION_UP) {

			if (y < 0.f) {
				y = 0.f;
			}
			if (y > picker.hueView.getMeasuredHeight()) {
				y = picker.hueView.getMeasuredHeight() - 0.001f;
			}
			// Hue falls from 360 at the top to near 0 at the bottom. On a 360-pixel strip, y = 90
			// gives 270. The top's 360 wraps to 0, and clamping y to the height minus 0.001 keeps
			// the bottom just above 0.
			float hue = 360f - 360f / picker.hueView.getMeasuredHeight() * y;
			if (hue == 360f) {
				hue = 0f;
			}
			picker.currentColorHsv[0] = hue;

			picker.satValView.setHue(picker.currentColorHsv[0]);
			picker.moveCursor();

			picker.newColorView.setBackgroundColor(Color.HSVToColor(picker.currentColorHsv));
			ret = true;
		}
		return ret;
	}
}
