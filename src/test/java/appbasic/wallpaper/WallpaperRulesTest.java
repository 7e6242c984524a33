/*
 * Checks rules of the leaf wallpaper and its engine glue under Robolectric. WallpaperSettings is
 * steered through the shared preferences below, so each test commits the leaf style or touch flag
 * before it builds or steps the scene. Leaves are taken from the scene after initScene and move
 * one frame per updateScene call. Engine tests wrap a controller's config in a WallpaperEngine
 * over a Robolectric-created WallpaperTemplate service and feed it touch, command and offset
 * events. The config-chooser test runs RgbConfigChooser against a hand-written EGL10 stub whose
 * configs answer from fixed attribute tables.
 */
package appbasic.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.WallpaperManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.MotionEvent;

import appbasic.core.Object3d;

import com.midevex.photonamelivewallpaper.WallpaperSettings;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WallpaperRulesTest {

	private final Context context = RuntimeEnvironment.getApplication();
	private final SharedPreferences prefs = context.getSharedPreferences(
			"com.midevex.photonamelivewallpaper", Context.MODE_PRIVATE);

	private List<Object3d> leaves(WallpaperSettings settings) {
		settings.initScene();
		// Children 2 to 16 are taken to be the leaves; that is fifteen objects, since subList's
		// end index is exclusive.
		return settings.scene.children().subList(2, 17);
	}

	private WallpaperEngine engine(BaseRenderer controller) {
		// setupService creates the service and runs its onCreate before the engine is built on it.
		return new WallpaperEngine(Robolectric.setupService(WallpaperTemplate.class), context, controller.config);
	}

	@Test
	public void eachLeafStyleParsesItsOwnModel() {
		for (int style = 0; style < 4; style++) {
			// commit writes at once, so the WallpaperSettings built next reads this style.
			prefs.edit().putInt("bgleaftype", style).commit();
			for (Object3d leaf : leaves(new WallpaperSettings(context))) {
				// Each style's model is expected to start with the coordinate -(style + 1), so
				// style 2 gives -3, with zero tolerance.
				assertEquals(-(style + 1), leaf.vertices()[0], 0);
			}
		}
	}

	@Test
	public void leafBelowItsLimitRespawnsAtHeight4or5() {
		WallpaperSettings settings = new WallpaperSettings(context);
		List<Object3d> leaves = leaves(settings);
		for (Object3d leaf : leaves) {
			// -10 is taken to be under every leaf's limit, so each leaf must respawn on the next
			// frame.
			leaf.position().y = -10;
		}
		settings.updateScene();
		for (Object3d leaf : leaves) {
			assertTrue(String.valueOf(leaf.position().y), leaf.position().y == 4 || leaf.position().y == 5);
			assertTrue(leaf.position().z >= -4 && leaf.position().z <= 2);
		}
	}

	@Test
	public void touchedLeavesFallFasterOnlyWithTouchOn() {
		WallpaperSettings settings = new WallpaperSettings(context);
		List<Object3d> leaves = leaves(settings);
		WallpaperEngine engine = engine(settings);
		// A DOWN at (5, 7) holds a touch through both measurements; the finally block releases it
		// even if an assertion fails.
		engine.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 7, 0));
		try {
			prefs.edit().putBoolean("touch", false).commit();
			// With the same touch held, one frame runs with the touch preference off and one with
			// it on; every leaf must fall further in the second.
			float[] slow = drops(settings, leaves);
			prefs.edit().putBoolean("touch", true).commit();
			float[] fast = drops(settings, leaves);
			for (int n = 0; n < leaves.size(); n++) {
				assertTrue("leaf " + n, fast[n] > slow[n]);
			}
		} finally {
			engine.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, 7, 0));
		}
	}

	/**
	 * Returns how far each leaf falls in one frame as y before minus y after, so a leaf going from
	 * 3.0 to 2.8 gives 0.2.
	 */
	private static float[] drops(WallpaperSettings settings, List<Object3d> leaves) {
		float[] drops = new float[leaves.size()];
		for (int n = 0; n < drops.length; n++) {
			drops[n] = leaves.get(n).position().y;
		}
		settings.updateScene();
		for (int n = 0; n < drops.length; n++) {
			drops[n] -= leaves.get(n).position().y;
		}
		return drops;
	}

	@Test
	public void onlyTapCommandsAndEveryOffsetsChangeReachTheController() {
		final List<String> calls = new ArrayList<>();
		WallpaperEngine engine = engine(new BaseRenderer(context) {
			@Override
			public void onTouchUp(int x, int y) {
				calls.add("tap " + x + "," + y);
			}

			@Override
			public void onOffsetsChanged(float xOffset, float yOffset, float xOffsetStep, float yOffsetStep,
					int xPixelOffset, int yPixelOffset) {
				calls.add("offsets " + xOffset + "," + yOffset + "," + xOffsetStep + "," + yOffsetStep + ","
						+ xPixelOffset + "," + yPixelOffset);
			}
		});
		// Only the TAP at (10, 20) should reach onTouchUp; the DROP at (30, 40) must add nothing.
		engine.onCommand(WallpaperManager.COMMAND_TAP, 10, 20, 0, null, false);
		engine.onCommand(WallpaperManager.COMMAND_DROP, 30, 40, 0, null, false);
		engine.onOffsetsChanged(0.5f, 0f, 0.25f, 1f, -270, 0);
		// Offsets must pass through unchanged and in order; string concatenation writes 0f as 0.0.
		assertEquals(List.of("tap 10,20", "offsets 0.5,0.0,0.25,1.0,-270,0"), calls);
	}

	@Test
	public void configChooserTakesExactRgbaWithAtLeastTheDepth() {
		// Asks for 5-6-5 colour bits, no alpha and a depth of at least 16.
		RgbConfigChooser chooser = new RgbConfigChooser(5, 6, 5, 0, 16, 0);
		EGLConfig rgba8888 = config(8, 8, 8, 8, 24);
		EGLConfig shallow = config(5, 6, 5, 0, 8);
		EGLConfig exact = config(5, 6, 5, 0, 16);
		EGLConfig deep = config(5, 6, 5, 0, 24);
		// exact and deep both qualify; exact comes first among those offered and is the one
		// returned.
		assertSame(exact, chooser.chooseConfig(new Egl(rgba8888, shallow, exact, deep), null));
		assertSame(deep, chooser.chooseConfig(new Egl(rgba8888, shallow, deep), null));
		// rgba8888's colour sizes differ and shallow's depth of 8 is under 16, so with no match
		// the result is null.
		assertNull(chooser.chooseConfig(new Egl(rgba8888, shallow), null));
		try {
			// With no configs offered at all, the chooser must throw IllegalArgumentException
			// rather than return null.
			chooser.chooseConfig(new Egl(), null);
			fail();
		} catch (IllegalArgumentException expected) {
		}
	}

	/**
	 * Anonymous EGLConfigs keep Object's equals and hashCode, so each one is looked up by
	 * identity.
	 */
	private final Map<EGLConfig, int[]> attribs = new HashMap<>();

	private EGLConfig config(int r, int g, int b, int a, int depth) {
		EGLConfig config = new EGLConfig() {
		};
		// Attribute key, then value, in pairs: the layout eglGetConfigAttrib scans two entries at
		// a time.
		attribs.put(config, new int[] { EGL10.EGL_RED_SIZE, r, EGL10.EGL_GREEN_SIZE, g, EGL10.EGL_BLUE_SIZE, b,
				EGL10.EGL_ALPHA_SIZE, a, EGL10.EGL_DEPTH_SIZE, depth });
		return config;
	}

	/** Offers the given configs. (No Proxy: that would run EGL10's native class init.) */
	private final class Egl implements EGL10 {
		private final EGLConfig[] offered;

		Egl(EGLConfig... offered) {
			this.offered = offered;
		}

		public boolean eglChooseConfig(EGLDisplay d, int[] spec, EGLConfig[] configs, int size, int[] count) {
			if (configs != null) {
				// A null array asks only for the count; otherwise at most size configs are copied,
				// while count still reports all that are offered.
				System.arraycopy(offered, 0, configs, 0, Math.min(offered.length, size));
			}
			count[0] = offered.length;
			return true;
		}

		public boolean eglGetConfigAttrib(EGLDisplay d, EGLConfig config, int attribute, int[] value) {
			int[] table = attribs.get(config);
			// Any attribute missing from the table reads 0.
			value[0] = 0;
			for (int n = 0; n < table.length; n += 2) {
				if (table[n] == attribute) {
					value[0] = table[n + 1];
				}
			}
			return true;
		}

		/**
		 * The remaining EGL10 methods only satisfy the interface, returning false, null or 0.
		 */
		public boolean eglCopyBuffers(EGLDisplay d, EGLSurface s, Object p) { return false; }
		public EGLContext eglCreateContext(EGLDisplay d, EGLConfig c, EGLContext s, int[] a) { return null; }
		public EGLSurface eglCreatePbufferSurface(EGLDisplay d, EGLConfig c, int[] a) { return null; }
		public EGLSurface eglCreatePixmapSurface(EGLDisplay d, EGLConfig c, Object p, int[] a) { return null; }
		public EGLSurface eglCreateWindowSurface(EGLDisplay d, EGLConfig c, Object w, int[] a) { return null; }
		public boolean eglDestroyContext(EGLDisplay d, EGLContext c) { return false; }
		public boolean eglDestroySurface(EGLDisplay d, EGLSurface s) { return false; }
		public boolean eglGetConfigs(EGLDisplay d, EGLConfig[] c, int size, int[] n) { return false; }
		public EGLContext eglGetCurrentContext() { return null; }
		public EGLDisplay eglGetCurrentDisplay() { return null; }
		public EGLSurface eglGetCurrentSurface(int which) { return null; }
		public EGLDisplay eglGetDisplay(Object id) { return null; }
		public int eglGetError() { return 0; }
		public boolean eglInitialize(EGLDisplay d, int[] version) { return false; }
		public boolean eglMakeCurrent(EGLDisplay d, EGLSurface w, EGLSurface r, EGLContext c) { return false; }
		public boolean eglQueryContext(EGLDisplay d, EGLContext c, int a, int[] v) { return false; }
		public String eglQueryString(EGLDisplay d, int name) { return null; }
		public boolean eglQuerySurface(EGLDisplay d, EGLSurface s, int a, int[] v) { return false; }
		public boolean eglReleaseThread() { return false; }
		public boolean eglSwapBuffers(EGLDisplay d, EGLSurface s) { return false; }
		public boolean eglTerminate(EGLDisplay d) { return false; }
		public boolean eglWaitGL() { return false; }
		public boolean eglWaitNative(int engine, Object bindTarget) { return false; }
	}
}
