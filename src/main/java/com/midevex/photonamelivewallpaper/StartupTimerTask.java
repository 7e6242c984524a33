package com.midevex.photonamelivewallpaper;

import java.util.TimerTask;

/**
 * Runs every 500 ms while "please wait..." shows. Shows the interstitial once it is loaded; when
 * none has come after MAX_TICKS ticks (about 3 s) it gives up and ends the wait.
 */
final class StartupTimerTask extends TimerTask
{
	static final int MAX_TICKS = 6;

	final MainActivity activity;

	StartupTimerTask(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		// Called on the timer's thread; the views are touched on the main thread.
		activity.handler.post(new Runnable()
		{
			@Override
			public void run()
			{
				tick();
			}
		});
	}

	private void tick()
	{
		// The wait has already ended.
		if (!activity.progressDialog.isShowing())
		{
			return;
		}
		if (activity.interstitialAd.isLoaded())
		{
			// The wait ends when the ad is closed (InterstitialListener).
			activity.timer.cancel();
			activity.interstitialAd.show();
		}
		else if (++activity.tickCount >= MAX_TICKS)
		{
			InterstitialListener.endWait(activity);
		}
	}
}
