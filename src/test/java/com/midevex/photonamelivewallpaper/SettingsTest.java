/*
 * Exercises the Settings screen. It covers picking a picture from the gallery or the camera,
 * fitting it to the screen in WallpaperHolder.wallpaper and opening the editor. It also covers the
 * leaf style dialog, the touch toggle, the banner and the rate prompt shown on apply. Pictures are
 * real JPEGs written with ImageIO into Robolectric's external storage. Results come back through
 * the activity shadow's receiveResult, and the started editor is read with getNextStartedActivity.
 * Settings.screenWidth and screenHeight, read after Settings has started, give the target size,
 * and the prefs field holds the stored choices.
 */
package com.midevex.photonamelivewallpaper;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest
{
	private static Settings start()
	{
		// setup runs create, start, postCreate, resume and visible, so the views and their
		// listeners are ready for clicks.
		return Robolectric.buildActivity(Settings.class).setup().get();
	}

	private static Dialog dialog()
	{
		// A tap that opens a dialog makes it the latest one, so the helpers read it right after
		// the tap.
		return ShadowDialog.getLatestDialog();
	}

	/** A real JPEG written on the host, as a gallery or camera leaves one. */
	private static void writeJpeg(File file, int width, int height) throws IOException
	{
		// ImageIO does not create folders, so the parent folder is made first.
		file.getParentFile().mkdirs();
		// The pixels are left black; only the width and height matter to the checks.
		ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "jpg", file);
	}

	/** Taps "set picture" and then the gallery (imageView2) or camera (imageView1) choice. */
	private static ShadowActivity.IntentForResult ask(Settings settings, int choice)
	{
		// The picture button opens a chooser dialog. The chosen image view then starts the gallery
		// or camera activity for a result.
		settings.findViewById(R.id.setimage).performClick();
		dialog().findViewById(choice).performClick();
		return shadowOf(settings).getNextStartedActivityForResult();
	}

	/** Picks a width x height picture from the gallery; returns the editor Settings started. */
	private static Intent galleryPick(Settings settings, int width, int height) throws IOException
	{
		File picture = new File(Environment.getExternalStorageDirectory(), "DCIM/picked.jpg");
		writeJpeg(picture, width, height);
		// The bytes are kept so that the check after picking can show the picked file was left
		// unchanged.
		byte[] original = Files.readAllBytes(picture.toPath());
		Intent editor = galleryPick(settings, Uri.fromFile(picture));
		assertArrayEquals(original, Files.readAllBytes(picture.toPath()));
		return editor;
	}

	/** Picks the picture behind uri from the gallery; returns the editor Settings started. */
	private static Intent galleryPick(Settings settings, Uri uri)
	{
		ShadowActivity.IntentForResult request = ask(settings, R.id.imageView2);
		// Gallery requests use code 0, while the camera uses 1888, as a later test checks. The
		// result is handed back under the same request.
		assertEquals(0, request.requestCode);
		assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, request.intent.getData());
		// Pending started activities are cleared, so the next one read is the editor started by
		// the result, or null if none was started.
		shadowOf(settings).clearNextStartedActivities();
		// The result's data carries the picked picture's Uri, as a gallery reply would.
		shadowOf(settings).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(uri));
		return shadowOf(settings).getNextStartedActivity();
	}

	/** The wallpaper keeps the picture's shape and fills the screen on one axis. */
	private static void assertFitsScreen(int width, int height)
	{
		int w = WallpaperHolder.wallpaper.getWidth(), h = WallpaperHolder.wallpaper.getHeight();
		// The wallpaper must fit inside the screen.
		assertTrue(w + "x" + h, w <= Settings.screenWidth && h <= Settings.screenHeight);
		// The wallpaper must also reach the screen's edge on at least one axis.
		assertTrue(w + "x" + h, w == Settings.screenWidth || h == Settings.screenHeight);
		// The aspect ratio must match within 0.02. For example, a 3W by 2H picture on a W by H
		// screen scales by the smaller of 1/3 and 1/2, which gives W by 2H/3.
		assertEquals((double) width / height, (double) w / h, 0.02);
	}

	@Test
	public void galleryAndCameraPicturesAreFittedToTheScreenAndOpenTheFullerEditor() throws IOException
	{
		Settings settings = start();
		// The picture is three screens wide and two screens high, so its width limits the fit.
		Intent editor = galleryPick(settings, 3 * Settings.screenWidth, 2 * Settings.screenHeight);
		assertFitsScreen(3 * Settings.screenWidth, 2 * Settings.screenHeight);
		assertEquals(com.midevex.photonamelivewallpaper.activities.PhotoFrameActivity.class.getName(), editor.getComponent().getClassName());

		// Cleared so that the camera branch has to set the wallpaper again for the fit check to
		// pass.
		WallpaperHolder.wallpaper = null;
		ShadowActivity.IntentForResult request = ask(settings, R.id.imageView1);
		assertEquals(1888, request.requestCode);
		Uri output = request.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		// The camera is told to write to savedImageFile. The test then puts the JPEG there itself,
		// as a camera would.
		assertEquals(settings.savedImageFile.getPath(), output.getPath());
		writeJpeg(settings.savedImageFile, 2 * Settings.screenWidth, 3 * Settings.screenHeight);
		// The camera result carries no data, so Settings must read the file it named in
		// EXTRA_OUTPUT.
		shadowOf(settings).receiveResult(request.intent, Activity.RESULT_OK, null);
		// The picture is two screens wide and three screens high, so here its height limits the
		// fit.
		assertFitsScreen(2 * Settings.screenWidth, 3 * Settings.screenHeight);
		editor = shadowOf(settings).getNextStartedActivity();
		assertEquals(com.midevex.photonamelivewallpaper.activities.PhotoFrameActivity.class.getName(), editor.getComponent().getClassName());
	}

	@Test
	public void aPictureWithNoFilePathIsReadThroughTheResolver() throws IOException
	{
		Settings settings = start();
		File picture = new File(Environment.getExternalStorageDirectory(), "DCIM/shared.jpg");
		writeJpeg(picture, 2 * Settings.screenWidth, Settings.screenHeight);
		byte[] jpeg = Files.readAllBytes(picture.toPath());
		Uri shared = Uri.parse("content://media/external/images/media/7");
		// The content Uri has no file path behind it, so the picture bytes can only be reached
		// through the shadow resolver's input stream.
		shadowOf(settings.getContentResolver()).registerInputStreamSupplier(shared, () -> new ByteArrayInputStream(jpeg));
		WallpaperHolder.wallpaper = null;
		assertNotNull(galleryPick(settings, shared));
		assertFitsScreen(2 * Settings.screenWidth, Settings.screenHeight);
	}

	@Test
	public void aMissingPictureOpensNoEditorAndSaysSo()
	{
		Settings settings = start();
		File missing = new File(Environment.getExternalStorageDirectory(), "DCIM/gone.jpg");
		// No file exists at this path, so Settings starts no editor and shows a toast instead.
		assertNull(galleryPick(settings, Uri.fromFile(missing)));
		assertEquals("picture not loaded", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void resumingAgainKeepsOneBanner()
	{
		ActivityController<Settings> controller = Robolectric.buildActivity(Settings.class).setup();
		// Two more pause and resume rounds follow setup. The banner container must still hold
		// exactly one child.
		controller.pause().resume().pause().resume();
		assertEquals(1, ((ViewGroup) controller.get().findViewById(R.id.banner)).getChildCount());
	}

	@Test
	public void oddSizedPicturesAreSampledAndScaledToFillTheScreenExactly() throws IOException
	{
		Settings settings = start();
		// Sample size 1 and 3, and float products such as 598 * (320f / 598) just under 320.
		int[][] sizes = { { 598, 301 }, { 1001, 703 }, { 331, 1411 } };
		for (int[] size : sizes)
		{
			// Each pick overwrites the same DCIM file, and its fit is checked before the next
			// pick.
			galleryPick(settings, size[0], size[1]);
			assertFitsScreen(size[0], size[1]);
		}
	}

	@Test
	public void leafStyleDialogStoresTheTappedIndexAndCloseChangesNothing()
	{
		Settings settings = start();
		settings.findViewById(R.id.setbg).performClick();
		Dialog styles = dialog();
		ListView list = (ListView) styles.findViewById(R.id.listView1);
		ListAdapter adapter = list.getAdapter();
		// The rows are labelled Animation1 to Animation4, while the stored value is the 0-based
		// row index.
		assertEquals(4, adapter.getCount());
		for (int i = 0; i < 4; i++)
		{
			TextView row = (TextView) adapter.getView(i, null, list).findViewById(R.id.textView1);
			assertEquals("Animation" + (i + 1), row.getText().toString());
		}
		// Tapping row 2, which is labelled Animation3, stores 2 and closes the dialog.
		list.performItemClick(adapter.getView(2, null, list), 2, 2);
		assertEquals(2, settings.prefs.getInt("bgleaftype", -1));
		assertFalse(styles.isShowing());

		settings.findViewById(R.id.setbg).performClick();
		// In this dialog imageView1 closes it without storing anything, so the style stays 2.
		dialog().findViewById(R.id.imageView1).performClick();
		assertFalse(dialog().isShowing());
		assertEquals(2, settings.prefs.getInt("bgleaftype", -1));
	}

	@Test
	public void touchToggleFlipsThePreferenceAndItsIcon()
	{
		Settings settings = start();
		ImageView toggle = (ImageView) settings.findViewById(R.id.touch_on_off);
		// getCreatedFromResId tells which drawable resource the toggle is showing.
		assertEquals(R.drawable.on, shadowOf(toggle.getDrawable()).getCreatedFromResId());
		toggle.performClick();
		// Each default is the opposite of the expected value, so the check fails if the key was
		// never written.
		assertFalse(settings.prefs.getBoolean("touch", true));
		assertEquals(R.drawable.off, shadowOf(toggle.getDrawable()).getCreatedFromResId());
		toggle.performClick();
		assertTrue(settings.prefs.getBoolean("touch", false));
		assertEquals(R.drawable.on, shadowOf(toggle.getDrawable()).getCreatedFromResId());
	}

	@Test
	public void applyFinishesThreeTimesThenPromptsAndYesOrNoResetTheCount()
	{
		// Each round builds a new Settings, but the preferences persist within the test. The count
		// climbs 1, 2, 3, and every apply finishes at once.
		for (int exits = 1; exits <= 3; exits++)
		{
			Settings settings = start();
			settings.findViewById(R.id.apply).performClick();
			assertTrue(settings.isFinishing());
			assertEquals(exits, settings.prefs.getInt("count", 0));
		}
		Settings settings = start();
		// On the fourth apply, with the count at 3, a prompt is shown instead of finishing.
		settings.findViewById(R.id.apply).performClick();
		assertFalse(settings.isFinishing());
		// In the prompt, imageView2 opens a market page; it also resets the count to 0 and
		// finishes.
		dialog().findViewById(R.id.imageView2).performClick();
		Intent store = shadowOf(settings).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("market", store.getData().getScheme());
		assertEquals(0, settings.prefs.getInt("count", -1));
		assertTrue(settings.isFinishing());

		// The count is set back to 3 so that the next apply prompts again, this time for the other
		// answer.
		settings.prefs.edit().putInt("count", 3).commit();
		settings = start();
		settings.findViewById(R.id.apply).performClick();
		// imageView1 starts no activity, but it still resets the count and finishes.
		dialog().findViewById(R.id.imageView1).performClick();
		assertNull(shadowOf(settings).getNextStartedActivity());
		assertEquals(0, settings.prefs.getInt("count", -1));
		assertTrue(settings.isFinishing());
	}

	@Test
	public void aPromptLeftUnansweredComesBackOnTheNextExit()
	{
		Settings settings = start();
		settings.prefs.edit().putInt("count", 3).commit();
		settings.findViewById(R.id.apply).performClick();
		Dialog prompt = dialog();
		// Cancelling counts as neither answer: the count stays 3 and the activity stays open.
		prompt.cancel();
		assertEquals(3, settings.prefs.getInt("count", 0));
		assertFalse(settings.isFinishing());
		settings.findViewById(R.id.apply).performClick();
		// A new dialog is shown; the cancelled one is not reused.
		assertTrue(dialog() != prompt && dialog().isShowing());
		assertFalse(settings.isFinishing());
	}
}
