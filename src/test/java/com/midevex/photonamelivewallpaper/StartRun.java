/*
 * Runs the app the way a launcher and the wallpaper host start it, and prints what each screen
 * shows. It resolves the launcher activity from the manifest and checks that it is SplashScreen.
 * It then checks that Back does not close it, and that after two seconds of main-looper time it
 * finishes and starts MainActivity. That intent builds MainActivity, whose wait dialog and menu
 * texts are printed. Then WallpaperHost attaches TestWallpaper, and the leaf heights of three 16
 * ms frames are printed. The asserts check each step, while the printed lines are only for a
 * reader.
 */
package com.midevex.photonamelivewallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import appbasic.core.Object3d;
import appbasic.net.rbgrn.opengl.i;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start run (README): the app as its host starts it. The manifest's launcher activity, the
 * screen it leads to, then the wallpaper service's engine for a few frames, printing what each
 * shows. It is also the launch test.
 */
@RunWith(RobolectricTestRunner.class)
public class StartRun {

	@Test
	public void launcherSplashLeadsToMenuAndWallpaperRuns() throws Exception {
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		// Because the intent is resolved, the test starts whichever activity the manifest marks as
		// the launcher.
		ResolveInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launcher, 0);
		Activity splash = Robolectric.buildActivity(Class.forName(target.activityInfo.name).asSubclass(Activity.class),
				launcher).setup().get();
		System.out.println(target.activityInfo.name + " shows " + texts(splash.getWindow().getDecorView()));
		assertTrue(splash instanceof SplashScreen);

		splash.onBackPressed();
		// Checked before the looper has run, so this covers only the Back press itself.
		assertFalse("Back leaves the splash open", splash.isFinishing());
		// Two seconds of looper time let the splash's delayed step run.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertTrue(splash.isFinishing());
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

		// Built from the splash's own intent. Only create runs at first, so a wait dialog shown
		// during creation can be caught before the later stages.
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, next).create();
		Dialog wait = ShadowDialog.getLatestDialog();
		// The wait dialog is shown only when a network is reported, so it may be null here.
		if (wait != null) {
			System.out.println("MainActivity shows " + texts(wait.getWindow().getDecorView()));
		}
		MainActivity menu = controller.start().postCreate(null).resume().visible().get();
		// Idling runs the queued work, which sets up the menu if it was still waiting.
		shadowOf(Looper.getMainLooper()).idle();
		List<String> rows = texts(menu.getWindow().getDecorView());
		System.out.println("MainActivity shows " + rows);
		assertTrue(rows.contains("Settings"));

		WallpaperService.Engine engine = WallpaperHost.attach(TestWallpaper.class);
		List<Object3d> scene = ((appbasic.core.BaseRenderer) ((i) engine).getRenderer()).getScene().children();
		// The first two objects are printed as planes and the rest as leaves.
		System.out.println(engine.getClass().getSimpleName() + " scene: " + scene.size() + " objects (2 planes, "
				+ (scene.size() - 2) + " leaves)");
		for (int frame = 1; frame <= 3; frame++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
			StringBuilder heights = new StringBuilder();
			// subList is a view of the scene list, so each frame reads the current positions.
			for (Object3d leaf : scene.subList(2, scene.size())) {
				heights.append(String.format(" %.3f", leaf.position().y));
			}
			System.out.println("frame " + frame + " leaf heights:" + heights);
		}
		// The 17 objects are 2 planes and 15 leaves, the same count LiveWallpaperTest expects.
		assertEquals(17, scene.size());
	}

	/** The texts of the visible TextViews under view, in layout order. */
	static List<String> texts(View view) {
		List<String> texts = new ArrayList<String>();
		// A view that is not visible ends the walk for its whole subtree.
		if (view.getVisibility() != View.VISIBLE) {
			return texts;
		}
		// Empty texts are skipped, so the list holds only labels that have words.
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			texts.add(((TextView) view).getText().toString());
		}
		if (view instanceof ViewGroup) {
			// Children are visited depth first in index order, so the texts come out in layout
			// order.
			for (int n = 0; n < ((ViewGroup) view).getChildCount(); n++) {
				texts.addAll(texts(((ViewGroup) view).getChildAt(n)));
			}
		}
		return texts;
	}
}
