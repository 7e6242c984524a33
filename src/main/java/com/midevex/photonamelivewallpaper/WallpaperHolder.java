/*
 * Static slots, shared across the process, for a default wallpaper drawable and a wallpaper
 * bitmap.
 */
package com.midevex.photonamelivewallpaper;

import android.graphics.Bitmap;

public final class WallpaperHolder 
{
	public static int defaultWallpaperRes = R.drawable.bg;
	public static Bitmap wallpaper;
}
