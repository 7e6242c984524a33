/*
 * Acts on MainActivity's shared exitDialog field; the dialog is dismissed first, so its window is
 * closed before the activity finishes.
 */
package com.midevex.photonamelivewallpaper;

import android.view.View;

/**
 * Closes the exit dialog and finishes MainActivity.
 */
final class ExitClickListener implements View.OnClickListener
{
	final MainActivity activity;

	ExitClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.exitDialog.dismiss();
		activity.finish();
	}
}
