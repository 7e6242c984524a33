package com.midevex.photonamelivewallpaper;

/**
 * Keys of the trackers MainActivity keeps, one tracker each.
 */
enum TrackerId
{
	APP_TRACKER
}
