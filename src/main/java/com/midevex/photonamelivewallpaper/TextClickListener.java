package com.midevex.photonamelivewallpaper;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

/**
 * Asks for the overlay text. Each button puts the typed text on the overlay; Font then opens the
 * font list and Colour the colour picker.
 */
final class TextClickListener implements View.OnClickListener, DialogInterface.OnClickListener
{
	final PhotoFrameActivity activity;
	private EditText input;

	TextClickListener(PhotoFrameActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		input = new EditText(activity);
		input.setText(activity.overlayText.getText());
		new AlertDialog.Builder(activity)
				.setTitle("Text")
				.setView(input)
				.setPositiveButton("OK", this)
				.setNeutralButton("Font", this)
				.setNegativeButton("Colour", this)
				.show();
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		activity.overlayText.setText(input.getText().toString());
		if (which == DialogInterface.BUTTON_NEUTRAL)
		{
			activity.fontDialog.show();
		}
		else if (which == DialogInterface.BUTTON_NEGATIVE)
		{
			PhotoFrameActivity.showColorDialog(activity);
		}
	}
}
