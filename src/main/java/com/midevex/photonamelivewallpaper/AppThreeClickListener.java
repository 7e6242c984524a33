package com.midevex.photonamelivewallpaper;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens the url of the promoted app at index 2 of MainActivity.appList.
 */
final class AppThreeClickListener implements View.OnClickListener
{
	final MainActivity activity;

	AppThreeClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		AppInfo app = (AppInfo) MainActivity.appList.get(2);
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(app.getAppUrl())));
	}
}
