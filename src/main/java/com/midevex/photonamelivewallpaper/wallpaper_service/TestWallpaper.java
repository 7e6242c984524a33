/*
 * Answers each engine request by building a WallpaperEngine from this service, its base context
 * and the settings config.
 */
package com.midevex.photonamelivewallpaper.wallpaper_service;

import android.service.wallpaper.WallpaperService;

import appbasic.wallpaper.WallpaperEngine;
import appbasic.wallpaper.WallpaperTemplate;

import com.midevex.photonamelivewallpaper.WallpaperSettings;

public class TestWallpaper extends WallpaperTemplate {

    @Override
    public WallpaperService.Engine onCreateEngine() {
        // Every engine request makes its own settings holder, and only its config field is passed
        // on.
        WallpaperSettings holder = new WallpaperSettings(this);
        return new WallpaperEngine(this, getBaseContext(), holder.config);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
