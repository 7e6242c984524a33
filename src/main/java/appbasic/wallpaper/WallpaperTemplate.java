/*
 * A GLWallpaperService subclass that holds a log tag and a target frame-rate field of 50; its
 * onCreateEngine returns null.
 */
package appbasic.wallpaper;

import android.service.wallpaper.WallpaperService;

import appbasic.net.rbgrn.opengl.GLWallpaperService;

public class WallpaperTemplate extends GLWallpaperService {

	public static String TAG = "WallpaperTemplate";
	int targetFps = 50;
		
	@Override
	public WallpaperService.Engine onCreateEngine() {
		return null;
	}

}
