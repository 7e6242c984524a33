/*
 * Drives MainActivity under Robolectric, with the network reported as on or off through the shadow
 * ConnectivityManager. Offline, the menu rows exist as soon as setup ends. Online, creation shows
 * a progress dialog and leaves the rows out until the main looper runs the queued work. Started
 * intents are read from the activity shadow to check where each row leads. One test sleeps past
 * StartupTimerTask's limit to check that the menu is set up only once.
 */
package com.midevex.photonamelivewallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {

	/**
	 * When online, a connected Wi-Fi NetworkInfo becomes the active network. When offline, it is
	 * set to null, which is how the shadow reports no connection.
	 */
	private static void setOnline(boolean online) {
		ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
		shadowOf(cm).setActiveNetworkInfo(online ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
	}

	/**
	 * The network state is set before the activity is built, so it is already in place when setup
	 * reads it.
	 */
	private static MainActivity startOffline() {
		setOnline(false);
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	@Test
	public void rowsOpenWallpaperPreviewSettingsAndStorePage() {
		MainActivity activity = startOffline();

		activity.findViewById(R.id.relativeLayout2).performClick();
		// Each click starts one activity, and getNextStartedActivity pops them in order, so each
		// check reads the intent of the click just made.
		Intent preview = shadowOf(activity).getNextStartedActivity();
		assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, preview.getAction());
		assertEquals(new ComponentName(activity, TestWallpaper.class),
				preview.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));

		activity.findViewById(R.id.relativeLayout3).performClick();
		assertEquals(Settings.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

		activity.findViewById(R.id.relativeLayout4).performClick();
		Intent store = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("market://details?id=com.example.photonamelivewallpaper", store.getDataString());
	}

	@Test
	public void offlineShowsMenuAtOnceOnlineWaitsThenSetsItUpOnce() throws Exception {
		MainActivity offline = startOffline();
		assertNotNull(offline.findViewById(R.id.relativeLayout2));
		assertNull(ShadowDialog.getLatestDialog());

		setOnline(true);
		// Only create() runs here, so the wait dialog can be checked before the looper runs any
		// queued work.
		MainActivity online = Robolectric.buildActivity(MainActivity.class).create().get();
		ProgressDialog wait = (ProgressDialog) ShadowDialog.getLatestDialog();
		assertTrue(wait.isShowing());
		assertEquals("please wait...", shadowOf(wait).getMessage().toString());
		assertNull(online.findViewById(R.id.relativeLayout2));

		// The ad stand-in reports no ad: the wait ends and the menu is set up.
		ShadowLooper.idleMainLooper();
		View row = online.findViewById(R.id.relativeLayout2);
		assertNotNull(row);
		assertFalse(wait.isShowing());

		// Past the timer's give-up time the menu is not set up again.
		Thread.sleep(StartupTimerTask.MAX_TICKS * 500 + 500);
		ShadowLooper.idleMainLooper();
		// assertSame on the view instance shows that the rows were not inflated a second time.
		assertSame(row, online.findViewById(R.id.relativeLayout2));
	}
}
