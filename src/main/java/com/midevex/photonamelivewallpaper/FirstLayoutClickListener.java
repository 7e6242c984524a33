/*
 * Builds an ACTION_CHANGE_LIVE_WALLPAPER intent whose EXTRA_LIVE_WALLPAPER_COMPONENT names
 * TestWallpaper in this app's package, so the system preview opens on that one service.
 */
package com.midevex.photonamelivewallpaper;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;

/**
 * Opens the system's live-wallpaper preview for this app's wallpaper service.
 */
final class FirstLayoutClickListener implements View.OnClickListener
{
	final MainActivity activity;

	FirstLayoutClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
		// The ComponentName takes its package from the activity and its class name from
		// TestWallpaper.
		intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, new ComponentName(activity, TestWallpaper.class));
		activity.startActivity(intent);
	}
}
