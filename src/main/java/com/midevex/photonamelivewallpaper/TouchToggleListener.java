/*
 * Flips the boolean touch preference, read as true when absent, and shows the icon for the new
 * value. A first click stores false and shows the off image.
 */
package com.midevex.photonamelivewallpaper;

import android.content.SharedPreferences;
import android.view.View;

final class TouchToggleListener implements View.OnClickListener
{

	TouchToggleListener(Settings settings) {
		this.settings = settings;
	}

	final Settings settings;

	@Override
	public final void onClick(View v) {
		SharedPreferences.Editor e=settings.prefs.edit();
		boolean check=settings.prefs.getBoolean("touch", true);
		if(check)
		{
			e.putBoolean("touch", false);
			settings.touchToggle.setImageResource(R.drawable.off);
		}
		else
		{
			e.putBoolean("touch", true);
			settings.touchToggle.setImageResource(R.drawable.on);
		}
		e.commit();
	}
}
