/*
 * On a tap, opens a fixed store link in whatever app handles the market: scheme; the tapped view
 * is ignored.
 */
package com.midevex.photonamelivewallpaper;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens the app's store page, the same link as RateUsYesListener.
 */
final class ThirdLayoutClickListener implements View.OnClickListener
{
	final MainActivity activity;

	ThirdLayoutClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// Without an app that handles market: links, startActivity throws
		// ActivityNotFoundException.
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.photonamelivewallpaper")));
	}
}
