/*
 * Starts MainActivity from the splash screen and finishes the splash, so Back does not return to
 * it.
 */
package com.midevex.photonamelivewallpaper;

import android.content.Intent;

final class LaunchMainRunnable implements Runnable
{
	final SplashScreen screen;

	LaunchMainRunnable(SplashScreen screen) {
		this.screen = screen;
	}

	@Override
	public final void run() 
	{
	    Intent i = new Intent(screen, MainActivity.class);  
	    screen.startActivity(i);
	    screen.finish();
	}
}
