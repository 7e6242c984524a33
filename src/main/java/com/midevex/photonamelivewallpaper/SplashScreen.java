/*
 * Shows the splash layout, then runs LaunchMainRunnable on this thread's Handler after 2000 ms.
 */
package com.midevex.photonamelivewallpaper;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

public class SplashScreen extends Activity
{
	/**
	 * An empty body ignores back presses during the delay.
	 */
	public void onBackPressed()
	{
		
	}
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		try
		{
			setContentView(R.layout.splashlayout);
			new Handler().postDelayed(new LaunchMainRunnable(this), 2000);
		}
		catch (Exception e)
		{
		}
		
	}
}
