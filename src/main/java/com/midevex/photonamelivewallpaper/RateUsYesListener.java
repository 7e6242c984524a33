package com.midevex.photonamelivewallpaper;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;

/**
 * Opens the store listing, then resets the exit count. The prompt returns only after three more
 * plain exits.
 */
final class RateUsYesListener implements View.OnClickListener
{
	final RateUsClickListener parent;
	private final Dialog dialog;

	RateUsYesListener(RateUsClickListener parent, Dialog dialog) {
		this.parent = parent;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View view) {
		// The dialog and Settings close only after the view intent has been started.
		parent.settings.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.photonamelivewallpaper")));
		
		SharedPreferences.Editor e=parent.settings.prefs.edit();
		e.putInt("count", 0);
		e.commit();
		dialog.dismiss();
		parent.settings.finish();
	}
}
