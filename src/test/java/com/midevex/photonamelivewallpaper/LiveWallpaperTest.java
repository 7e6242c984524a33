/*
 * Checks that a wallpaper engine started through WallpaperHost reads the photo saved in the app's
 * external cache folder and animates its leaves. The test writes a solid red JPEG under the file
 * name the wallpaper loads, attaches the engine, and then inspects the renderer's scene and the
 * shared texture manager. Last, it advances the main looper by one frame and checks that every
 * leaf has dropped.
 */
package com.midevex.photonamelivewallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;
import android.view.WindowManager;

import appbasic.Shared;
import appbasic.core.Object3d;
import appbasic.core.Scene;
import appbasic.net.rbgrn.opengl.i;
import appbasic.wallpaper.WallpaperEngine;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class LiveWallpaperTest {

	@Test
	public void hostStartsWallpaperWithSavedPhotoAndFallingLeaves() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		// The photo has to be in place before attach, because the engine loads it while it starts.
		// The folder is made first because FileOutputStream does not create parent folders.
		File dir = new File(Environment.getExternalStorageDirectory(),
				"Android/data/" + context.getPackageName() + "/cache");
		dir.mkdirs();
		Bitmap photo = Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888);
		photo.eraseColor(Color.RED);
		try (FileOutputStream out = new FileOutputStream(new File(dir, "aquariumwallpaper.jpg"))) {
			photo.compress(Bitmap.CompressFormat.JPEG, 100, out);
		}

		WallpaperService.Engine engine = WallpaperHost.attach(TestWallpaper.class);

		assertTrue(engine instanceof WallpaperEngine);
		WindowManager.LayoutParams window = ReflectionHelpers.getField(engine, "mLayout");
		// A zero result for the not-touchable bit means the engine's window receives touches.
		assertEquals(0, window.flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
		Scene scene = ((appbasic.core.BaseRenderer) ((i) engine).getRenderer()).getScene();
		List<Object3d> children = scene.children();
		// The first two scene objects are not leaves, so the fifteen leaves sit at indices 2 to
		// 16.
		assertEquals(2 + 15, children.size());
		// default style 1 is the type2 model, a quad from -2 to 2
		for (Object3d leaf : children.subList(2, 17)) {
			assertEquals(-2, leaf.vertices()[0], 0);
		}
		for (String id : new String[] { "yyy", "yyy1", "yyy2", "yyy3", "yyy4" }) {
			assertTrue(id, Shared.textureManager().contains(id));
		}
		// A 16 by 16 red image saved as a JPEG at quality 100 comes back near pure red, so the
		// thresholds are loose and not an exact colour match.
		int bg = Shared.textureManager().centrePixel("yyy");
		assertTrue(Color.red(bg) > 200 && Color.green(bg) < 50 && Color.blue(bg) < 50);

		float[] before = heights(children);
		// One 16 ms step of the main looper runs about one frame. Every leaf must end with a
		// smaller y than it had before the step.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
		float[] after = heights(children);
		for (int n = 2; n < 17; n++) {
			assertTrue("leaf " + n, after[n] < before[n]);
		}
	}

	/**
	 * Copies each child's y position into an array indexed like the scene list, so positions taken
	 * before and after a frame can be compared.
	 */
	static float[] heights(List<Object3d> children) {
		float[] heights = new float[children.size()];
		for (int n = 0; n < heights.length; n++) {
			heights[n] = children.get(n).position().y;
		}
		return heights;
	}
}
