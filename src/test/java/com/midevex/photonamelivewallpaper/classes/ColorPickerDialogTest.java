/*
 * Tests the colour picker dialog, once through the editor with the helpers from
 * PhotoFrameActivityTest and once on a bare activity. The second test reads the dialog's hueView
 * and currentColorHsv directly from the same package to check how touches beyond the hue bar are
 * clamped.
 */
package com.midevex.photonamelivewallpaper.classes;

import static com.midevex.photonamelivewallpaper.activities.PhotoFrameActivityTest.pickColor;
import static com.midevex.photonamelivewallpaper.activities.PhotoFrameActivityTest.start;
import static com.midevex.photonamelivewallpaper.activities.PhotoFrameActivityTest.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Color;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.EditText;

import com.midevex.photonamelivewallpaper.R;
import com.midevex.photonamelivewallpaper.activities.PhotoFrameActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ColorPickerDialogTest {

    @Test
    public void okHandsTheTouchedColourToTheEditorAndCancelDoesNot() {
        PhotoFrameActivity activity = start(200, 100, Color.RED);
        EditText input = activity.findViewById(R.id.editText);
        // The editor starts the picker at grey: hue alone changes nothing until the square is touched.
        pickColor(activity, 0.5f, 1f, 1f, AlertDialog.BUTTON_POSITIVE);
        assertEquals(Color.CYAN, input.getCurrentTextColor());
        // Cancel with a different hue and half value must leave the earlier cyan in place.
        pickColor(activity, 0.25f, 1f, 0.5f, AlertDialog.BUTTON_NEGATIVE);
        assertEquals(Color.CYAN, input.getCurrentTextColor());
    }

    @Test
    public void hueBarClampsTouchesOutsideIt() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A plain activity and a null listener are enough to show the dialog on its own; the
        // starting colour is blue.
        ColorPickerDialog picker = new ColorPickerDialog(activity, Color.BLUE, null);
        picker.show();
        // Showing alone leaves the hue view unmeasured; idling lays it out so its height is known.
        shadowOf(Looper.getMainLooper()).idle();
        int height = picker.hueView.getHeight();
        // Fifty pixels above the bar, and a MOVE with no DOWN before it, still sets the hue,
        // clamped to exactly 0.
        touch(picker.hueView, MotionEvent.ACTION_MOVE, 5, -50);
        assertEquals(0f, picker.currentColorHsv[0], 0f);
        touch(picker.hueView, MotionEvent.ACTION_DOWN, 5, height + 50);
        // Kept just inside the bar: a hue a hair above 0, never 360 or more.
        assertTrue(picker.currentColorHsv[0] > 0f && picker.currentColorHsv[0] < 0.01f);
    }
}
