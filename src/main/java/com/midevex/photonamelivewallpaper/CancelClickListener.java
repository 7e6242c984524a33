package com.midevex.photonamelivewallpaper;

import android.view.View;

/**
 * Closes the exit dialog; the menu stays.
 */
final class CancelClickListener implements View.OnClickListener
{
	final MainActivity activity;

	CancelClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.exitDialog.dismiss();
	}
}
