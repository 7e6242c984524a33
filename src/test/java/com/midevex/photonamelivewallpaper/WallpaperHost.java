/*
 * Gives tests a running wallpaper engine without a real wallpaper manager. attach marks the
 * default display as on, binds the service, and calls attach on its IWallpaperService binder with
 * a 1080 by 1920 size. It then idles the looper, makes the engine visible and idles again. The
 * private Connection receives the engine through attachEngine and ignores the other callbacks.
 */
package com.midevex.photonamelivewallpaper;

import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Binder;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.os.RemoteException;
import android.service.wallpaper.IWallpaperConnection;
import android.service.wallpaper.IWallpaperEngine;
import android.service.wallpaper.IWallpaperService;
import android.service.wallpaper.WallpaperService;
import android.hardware.display.DisplayManagerGlobal;
import android.view.Display;
import android.view.DisplayInfo;
import android.view.WindowManager;

import org.robolectric.Robolectric;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * Attaches a wallpaper service the way the wallpaper host does: binds it, attaches an engine
 * through IWallpaperService and shows it, idling the main looper, which runs onCreateEngine,
 * onCreate, onSurfaceCreated, onSurfaceChanged and onVisibilityChanged(true). Returns the engine.
 */
public final class WallpaperHost {

	public static WallpaperService.Engine attach(Class<? extends WallpaperService> serviceClass)
			throws RemoteException {
		// The engine counts as shown only on a display whose committed state is on; Robolectric
		// leaves it unknown.
		DisplayInfo display = DisplayManagerGlobal.getInstance().getDisplayInfo(Display.DEFAULT_DISPLAY);
		display.committedState = Display.STATE_ON;
		// The edited info is passed to the shadow's changeDisplay so that the display manager
		// reports the new state.
		ReflectionHelpers.callInstanceMethod(Shadow.extract(DisplayManagerGlobal.getInstance()), "changeDisplay",
				ClassParameter.from(int.class, Display.DEFAULT_DISPLAY), ClassParameter.from(DisplayInfo.class, display));
		// setupService creates the service and runs its onCreate.
		WallpaperService service = Robolectric.setupService(serviceClass);
		Connection connection = new Connection();
		// The arguments give a wallpaper window type and a non-preview attach. They also give a
		// 1080 by 1920 requested size, empty padding, the default display and the system wallpaper
		// flag.
		IWallpaperService.Stub.asInterface(service.onBind(new Intent(WallpaperService.SERVICE_INTERFACE)))
				.attach(connection, new Binder(), WindowManager.LayoutParams.TYPE_WALLPAPER, false,
						1080, 1920, new Rect(), Display.DEFAULT_DISPLAY, WallpaperManager.FLAG_SYSTEM, null);
		// The first idle runs the posted engine creation, which calls attachEngine and fills
		// connection.engine. The setVisibility call below depends on that.
		shadowOf(Looper.getMainLooper()).idle();
		// setVisibility goes through the IWallpaperEngine wrapper, and the second idle runs the
		// work it posts.
		connection.engine.setVisibility(true);
		shadowOf(Looper.getMainLooper()).idle();
		// The wrapper holds the app's Engine in its private mEngine field, which is read here by
		// reflection.
		return ReflectionHelpers.getField(connection.engine, "mEngine");
	}

	private static final class Connection extends IWallpaperConnection.Stub {
		/**
		 * Null until attachEngine runs during the first idle.
		 */
		IWallpaperEngine engine;

		@Override
		public void attachEngine(IWallpaperEngine engine, int displayId) {
			this.engine = engine;
		}

		@Override
		public void engineShown(IWallpaperEngine engine) {
		}

		@Override
		public ParcelFileDescriptor setWallpaper(String name) {
			// Returns no file descriptor to the engine.
			return null;
		}

		@Override
		public void onWallpaperColorsChanged(android.app.WallpaperColors colors, int displayId) {
		}

		@Override
		public void onLocalWallpaperColorsChanged(android.graphics.RectF area,
				android.app.WallpaperColors colors, int displayId) {
		}
	}
}
