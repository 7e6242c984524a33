package com.midevex.photonamelivewallpaper;

import android.os.AsyncTask;

/**
 * Reads the promoted-apps feed at MainActivity.appsFeedUrl into MainActivity.appList, off the
 * main thread.
 */
final class LoadAppsTask extends AsyncTask<String, Void, Void>
{
	final MainActivity activity;

	LoadAppsTask(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	protected final Void doInBackground(String... params) {
		new AppListXmlParser().parseXmlData(MainActivity.appsFeedUrl);
		return null;
	}
}
