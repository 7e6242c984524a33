package com.midevex.photonamelivewallpaper;

import com.midevex.photonamelivewallpaper.classes.ColorPickerDialog;

/**
 * Colours the overlay text with the picked colour and keeps it in selectedColor, where the picker
 * reopens.
 */
final class TextColorListener implements ColorPickerDialog.OnColorSelectedListener
{
	final PhotoFrameActivity activity;

	TextColorListener(PhotoFrameActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onColorSelected(int color) {
		activity.overlayText.setTextColor(color);
		activity.selectedColor = color;
	}
}
