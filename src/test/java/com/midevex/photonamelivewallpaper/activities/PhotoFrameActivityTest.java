/*
 * Robolectric tests that drive the photo editor activity through its real views and check what it
 * shows and saves. The start helper puts a plain photo in the static WallpaperHolder, resets the
 * static zoom matrix, builds the activity and drains the main looper so views are laid out before
 * a test reads their sizes. The touch and pickColor helpers feed synthetic touches and colour
 * choices, and ColorPickerDialogTest reuses them. The Paint shadow gives text a height in
 * proportion to its size, which the text bitmaps need.
 */
package com.midevex.photonamelivewallpaper.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.midevex.photonamelivewallpaper.ImageZoomTouchListener;
import com.midevex.photonamelivewallpaper.R;
import com.midevex.photonamelivewallpaper.WallpaperHolder;
import com.midevex.photonamelivewallpaper.classes.ClipArtText;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPaint;
import org.robolectric.shadows.ShadowToast;

/**
 * The shadow applies only to tests run from this class; ColorPickerDialogTest declares no such
 * config.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PhotoFrameActivityTest.ShadowFontMetrics.class)
public class PhotoFrameActivityTest {

    /** The host's legacy graphics measure no font; text gets a real font's ascent and descent. */
    @Implements(Paint.class)
    public static class ShadowFontMetrics extends ShadowPaint {
        /**
         * Robolectric injects the real Paint here, so the shadow can read the text size the code
         * set on it.
         */
        @RealObject
        Paint paint;

        @Implementation
        protected float ascent() {
            return -0.8f * paint.getTextSize();
        }

        @Implementation
        protected float descent() {
            return 0.2f * paint.getTextSize();
        }
    }

    /** Starts the editor as Settings does, with a plain photo of the given size and colour. */
    public static PhotoFrameActivity start(int width, int height, int color) {
        Bitmap photo = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        photo.eraseColor(color);
        // Set before the activity is built, because the editor takes its photo from this static
        // field; the displayed size checked in photoIsScaledToFitTheLayout follows from it.
        WallpaperHolder.wallpaper = photo;
        ImageZoomTouchListener.matrix.reset(); // static: a drag in an earlier test would shift the photo
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoFrameActivity.class);
        // setup() takes the activity through create, start, resume and visible, so it is attached
        // to a window.
        PhotoFrameActivity activity = Robolectric.buildActivity(PhotoFrameActivity.class, intent).setup().get();
        // Draining the looper runs the posted layout and other queued work, so getWidth and
        // getHeight are no longer zero when tests read them.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Down time and event time are both now and meta state is 0; x and y are in the target view's
     * own coordinates, not the screen's.
     */
    public static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    /** Opens the picker from the editor, touches hue bar and square, and answers with the button. */
    public static void pickColor(PhotoFrameActivity activity, float hueFraction, float sat, float val, int button) {
        activity.findViewById(R.id.colorPicker).performClick();
        // Lets the click's work finish so the dialog is showing and getLatestAlertDialog returns
        // it.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        View hue = dialog.findViewById(R.id.hue_bar);
        View square = dialog.findViewById(R.id.sat_val);
        // The hue is picked by height alone: a fraction of 0.5 lands at mid-bar, which gives hue
        // 180, cyan, whichever end the bar starts from.
        touch(hue, MotionEvent.ACTION_DOWN, 5, hue.getHeight() * hueFraction);
        // Value is measured from the top, so val 1 touches y = 0 and val 0 the bottom edge;
        // saturation grows from left to right.
        touch(square, MotionEvent.ACTION_DOWN, square.getWidth() * sat, square.getHeight() * (1 - val));
        dialog.getButton(button).performClick();
        // Lets the button's handling and the dismissal run before callers check the text colour.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void editAndSaveWritesThePhotoWithFrameAndText() throws Exception {
        PhotoFrameActivity activity = start(400, 300, Color.RED);
        View framesPanel = activity.findViewById(R.id.frame_rl_layout);
        // The same button opens the frames panel here and closes it again further down.
        activity.findViewById(R.id.frames_layout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, framesPanel.getVisibility());
        RecyclerView recycler = activity.findViewById(R.id.frame_recycler_vew);
        // Index 1 is the second laid-out item, whose frame is expected to be frame_2.
        View second = recycler.getChildAt(1);
        float x = second.getLeft() + second.getWidth() / 2f, y = second.getTop() + second.getHeight() / 2f;
        // The tap goes to the RecyclerView itself at the child's centre, in the recycler's
        // coordinates, so the pick comes through the recycler's touch handling rather than a
        // direct click on the child.
        touch(recycler, MotionEvent.ACTION_DOWN, x, y);
        touch(recycler, MotionEvent.ACTION_UP, x, y);
        View frames = activity.findViewById(R.id.frames_layouts);
        // getCreatedFromResId tells which drawable resource the background was loaded from.
        assertEquals(R.drawable.frame_2, shadowOf(frames.getBackground()).getCreatedFromResId());
        activity.findViewById(R.id.frames_layout).performClick();
        assertEquals(View.GONE, framesPanel.getVisibility());

        activity.findViewById(R.id.edit_layout).performClick();
        EditText input = activity.findViewById(R.id.editText);
        input.setText("Hi");
        ((LinearLayout) activity.findViewById(R.id.font_scrolllinear)).getChildAt(3).performClick();
        activity.findViewById(R.id.txt_bold_lay).performClick();
        ((SeekBar) activity.findViewById(R.id.txtspaceseek)).setProgress(20);
        pickColor(activity, 0.5f, 1f, 1f, AlertDialog.BUTTON_POSITIVE);
        // One press of the bold button on normal text gives style BOLD.
        assertEquals(Typeface.BOLD, input.getTypeface().getStyle());
        // Hue 180 at full saturation and value is 0xFF00FFFF, which is Color.CYAN.
        assertEquals(Color.CYAN, input.getCurrentTextColor());
        activity.findViewById(R.id.txtDone_lay).performClick();
        assertEquals(View.GONE, activity.findViewById(R.id.rel_sub_etxt).getVisibility());

        ViewGroup imageLayout = activity.findViewById(R.id.img_rl_layout);
        // Done adds the text as a ClipArtText, the last child of the image layout.
        ClipArtText clip = (ClipArtText) imageLayout.getChildAt(imageLayout.getChildCount() - 1);
        Bitmap text = ((BitmapDrawable) clip.getDrawable()).getBitmap();
        // Only the width is compared: the clip's bitmap must be as wide as textAsBitmap makes it
        // for the same text, spacing progress 20, colour and bold style.
        assertEquals(activity.textAsBitmap("Hi", 20, Color.CYAN, null, Typeface.BOLD).getWidth(), text.getWidth());
        touch(clip, MotionEvent.ACTION_DOWN, 10, 10);
        touch(clip, MotionEvent.ACTION_MOVE, 80, 70);
        touch(clip, MotionEvent.ACTION_UP, 80, 70);
        shadowOf(Looper.getMainLooper()).idle();
        // A drag from (10, 10) to (80, 70) moves the clip by 70 across and 60 down; it starts at
        // the layout's origin, so it ends with left 70 and top 60.
        assertEquals(70, clip.getLeft());
        assertEquals(60, clip.getTop());
        // After the drag the clip is selected and draws one rectangle around its text.
        assertEquals(1, selectionMarks(clip));

        activity.findViewById(R.id.save_layout).performClick();
        assertTrue(activity.isFinishing());
        // Saving drops the selection mark first, so the rectangle is not in the saved picture.
        assertEquals(0, selectionMarks(clip));
        File saved = new File(Environment.getExternalStorageDirectory(),
                "Android/data/" + activity.getPackageName() + "/cache/aquariumwallpaper.jpg");
        byte[] jpeg = Files.readAllBytes(saved.toPath());
        Bitmap picture = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        // Only the size of the decoded JPEG is checked: it equals the image layout's size.
        assertEquals(imageLayout.getWidth(), picture.getWidth());
        assertEquals(imageLayout.getHeight(), picture.getHeight());
    }

    @Test
    public void aSaveThatCannotWriteKeepsTheEditorOpenAndSaysSo() {
        PhotoFrameActivity activity = start(300, 300, Color.RED);
        // A folder where the picture goes: the file cannot be opened for writing.
        new File(Environment.getExternalStorageDirectory(),
                "Android/data/" + activity.getPackageName() + "/cache/aquariumwallpaper.jpg").mkdirs();
        activity.findViewById(R.id.save_layout).performClick();
        // A failed write leaves the editor open rather than finishing it.
        assertFalse(activity.isFinishing());
        assertEquals("image not saved", ShadowToast.getTextOfLatestToast());
    }

    /** The rectangles the clip art draws over its text: its selection mark. */
    static int selectionMarks(ClipArtText clip) {
        // A Canvas with no bitmap is enough: the shadow canvas records draw calls, and only
        // drawRect calls are counted, so the text bitmap itself adds nothing.
        Canvas canvas = new Canvas();
        clip.draw(canvas);
        return shadowOf(canvas).getRectPaintHistoryCount();
    }

    @Test
    public void emptyTextUsesAppNameAndCancelHidesThePanel() {
        PhotoFrameActivity activity = start(300, 300, Color.RED);
        View panel = activity.findViewById(R.id.rel_sub_etxt);
        // The panel is opened and closed with Done, with nothing typed.
        activity.findViewById(R.id.edit_layout).performClick();
        activity.findViewById(R.id.txtDone_lay).performClick();
        ViewGroup imageLayout = activity.findViewById(R.id.img_rl_layout);
        ClipArtText clip = (ClipArtText) imageLayout.getChildAt(imageLayout.getChildCount() - 1);
        int primary = activity.getResources().getColor(R.color.colorPrimary);
        // With empty text the clip shows the app name at spacing 0, in the primary colour and
        // normal style (0).
        assertEquals(activity.textAsBitmap(activity.getString(R.string.app_name), 0, primary, null, 0).getWidth(),
                ((BitmapDrawable) clip.getDrawable()).getBitmap().getWidth());
        activity.findViewById(R.id.edit_layout).performClick();
        assertEquals(View.VISIBLE, panel.getVisibility());
        // Cancel hides the panel again.
        activity.findViewById(R.id.txtCancel_lay).performClick();
        assertEquals(View.GONE, panel.getVisibility());
    }

    @Test
    public void textWidthGrowsByTheQuantisedSpacingPerCharacter() {
        PhotoFrameActivity activity = start(300, 300, Color.RED);
        Paint paint = new Paint();
        // The expected widths rest on text drawn at size 150 with the default normal typeface, so
        // the space is measured the same way.
        paint.setTextSize(150);
        paint.setTypeface(Typeface.create((Typeface) null, Typeface.NORMAL));
        float space = paint.measureText(" ");
        int plain = activity.textAsBitmap("a b", 0, Color.BLACK, null, Typeface.NORMAL).getWidth();
        // Progress 7 halves to 3, and 3 / 4 is 0: no extra spacing yet.
        assertEquals(plain, activity.textAsBitmap("a b", 7, Color.BLACK, null, Typeface.NORMAL).getWidth());
        // Progress 20 gives spacing 2: each character's gap grows from round(space * 0.5) to round(space * 2.5).
        int wide = activity.textAsBitmap("a b", 20, Color.BLACK, null, Typeface.NORMAL).getWidth();
        // "a b" has three characters and each gap grows by the same amount: if a space measured
        // 40, each would grow from 20 to 100, making the text 240 wider.
        assertEquals(3 * (Math.round(space * 2.5) - Math.round(space * 0.5)), wide - plain);
    }

    @Test
    public void photoIsScaledToFitTheLayout() {
        // A tall, a wide and a square photo, each in a fresh activity; start resets the shared
        // matrix between them.
        int[][] sizes = {{100, 200}, {200, 100}, {150, 150}};
        for (int[] size : sizes) {
            PhotoFrameActivity activity = start(size[0], size[1], Color.RED);
            View layout = activity.findViewById(R.id.img_rl_layout);
            Bitmap shown = ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.img_view)).getDrawable()).getBitmap();
            int w = layout.getWidth(), h = layout.getHeight();
            // A 100 x 200 photo fills the layout's height at half that width; a 200 x 100 photo
            // fills the width at half that height; a square fills the width both ways.
            int[] expected = size[1] > size[0] ? new int[]{h / 2, h} : size[1] < size[0] ? new int[]{w, w / 2} : new int[]{w, w};
            assertEquals(expected[0], shown.getWidth());
            assertEquals(expected[1], shown.getHeight());
        }
    }
}
