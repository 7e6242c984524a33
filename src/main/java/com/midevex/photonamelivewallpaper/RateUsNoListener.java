/*
 * Declines the rating. It resets count to 0, so three more clicks close the screen before the
 * prompt comes back, then closes the dialog and finishes the settings screen.
 */
package com.midevex.photonamelivewallpaper;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.View;

final class RateUsNoListener implements View.OnClickListener
{
	final RateUsClickListener parent;
	private final Dialog dialog;

	RateUsNoListener(RateUsClickListener parent, Dialog dialog) {
		this.parent = parent;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View view) {
		SharedPreferences.Editor e=parent.settings.prefs.edit();
		e.putInt("count", 0);
		e.commit();
		dialog.dismiss();
		parent.settings.finish();
	}
}
