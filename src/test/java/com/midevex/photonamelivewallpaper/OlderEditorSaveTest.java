/*
 * Checks the save step of PhotoFrameActivity in this package. With a 301 by 207 bitmap in
 * WallpaperHolder.wallpaper, the test chooses a frame, types a name and saves. The JPEG written to
 * the wallpaper's cache file must keep that size, and the activity must finish.
 */
package com.midevex.photonamelivewallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OlderEditorSaveTest
{
	@Test
	public void saveWritesThePhotoToTheWallpaperFileAndFinishes()
	{
		// The saved file is checked against exactly 301 by 207 pixels, so any resizing on save
		// fails the test.
		WallpaperHolder.wallpaper = Bitmap.createBitmap(301, 207, Bitmap.Config.ARGB_8888);
		PhotoFrameActivity editor = Robolectric.buildActivity(PhotoFrameActivity.class).setup().get();
		editor.frameButton.performClick();
		editor.overlayText.setText("Name");
		editor.saveButton.performClick();

		File saved = new File(Environment.getExternalStorageDirectory(), "Android/data/" + editor.getPackageName() + "/cache/aquariumwallpaper.jpg");
		Bitmap written = BitmapFactory.decodeFile(saved.getPath());
		assertEquals(301, written.getWidth());
		assertEquals(207, written.getHeight());
		assertTrue(editor.isFinishing());
	}
}
