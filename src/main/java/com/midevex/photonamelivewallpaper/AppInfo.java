package com.midevex.photonamelivewallpaper;

import android.graphics.Bitmap;

/**
 * One app of the promoted-apps feed: its name, icon and url. The icon is null when it could not
 * be downloaded.
 */
final class AppInfo
{
	private String appName;
	private Bitmap image;
	private String appUrl;

	public final String getAppName() {
		return appName;
	}

	public final void setAppName(String appName) {
		this.appName = appName;
	}

	public final Bitmap getImage() {
		return image;
	}

	public final void setImage(Bitmap image) {
		this.image = image;
	}

	public final String getAppUrl() {
		return appUrl;
	}

	public final void setAppUrl(String appUrl) {
		this.appUrl = appUrl;
	}
}
