package com.midevex.photonamelivewallpaper;

import android.service.wallpaper.WallpaperService;

import appbasic.wallpaper.WallpaperEngine;
import appbasic.wallpaper.WallpaperTemplate;

/**
 * Live wallpaper service; onCreateEngine() returns the
 * custom Engine that draws the wallpaper.
 */
public class TestWallpaper extends WallpaperTemplate {

	@Override
	public WallpaperService.Engine onCreateEngine()
	{
		
		// Creates a new settings object and engine on every call, so each engine the system
		// requests gets its own.
		WallpaperSettings wallpaperSettings = new WallpaperSettings(this);
		return new WallpaperEngine(this, this.getBaseContext(),
				wallpaperSettings.config);
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		
	}
}
