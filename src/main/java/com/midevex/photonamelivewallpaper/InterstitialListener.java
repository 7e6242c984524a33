package com.midevex.photonamelivewallpaper;

import com.google.android.gms.ads.AdListener;

/**
 * Ends the "please wait..." of an online start when the interstitial is closed or fails to load.
 */
final class InterstitialListener extends AdListener
{
	final MainActivity activity;

	InterstitialListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onAdClosed() {
		endWait(activity);
	}

	@Override
	public final void onAdFailedToLoad(int errorCode) {
		endWait(activity);
	}

	/**
	 * Stops the timer, closes the progress dialog and sets up the main layout. This listener and
	 * StartupTimerTask both end the wait; only the first finds the dialog showing, so the layout
	 * is set up once. Runs on the main thread.
	 */
	static void endWait(MainActivity activity)
	{
		if (!activity.progressDialog.isShowing())
		{
			return;
		}
		activity.timer.cancel();
		activity.progressDialog.dismiss();
		activity.setContentView(R.layout.activity_main);
		activity.initViews();
	}
}
