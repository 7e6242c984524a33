/*
 * Starts Settings through an explicit intent with MainActivity as the context; MainActivity is not
 * finished, so Back returns to it.
 */
package com.midevex.photonamelivewallpaper;

import android.content.Intent;
import android.view.View;

/**
 * Opens Settings.
 */
final class SecondLayoutClickListener implements View.OnClickListener
{
	final MainActivity activity;

	SecondLayoutClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.startActivity(new Intent(activity, Settings.class));
	}
}
