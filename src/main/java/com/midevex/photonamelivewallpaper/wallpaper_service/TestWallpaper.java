package com.midevex.photonamelivewallpaper.wallpaper_service;

import android.service.wallpaper.WallpaperService;

import appbasic.wallpaper.WallpaperTemplate;

public class TestWallpaper extends WallpaperTemplate {

    @Override
    public WallpaperService.Engine onCreateEngine() {
        // A new holder is built for every engine the system requests.
        WallpaperHolder holder = new WallpaperHolder(this);
        // The engine gets the base context, not the service itself.
        return new TemplateEngine(getBaseContext(), holder.data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
