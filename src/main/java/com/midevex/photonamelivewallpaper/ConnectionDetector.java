package com.midevex.photonamelivewallpaper;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells whether the device is online, from the active network's state.
 */
final class ConnectionDetector
{
	private final Context context;

	ConnectionDetector(Context context) {
		this.context = context;
	}

	/**
	 * True when there is an active network and it is connected.
	 */
	public final boolean isConnectingToInternet()
	{
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}
}
