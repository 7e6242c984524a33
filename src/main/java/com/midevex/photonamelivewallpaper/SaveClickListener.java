package com.midevex.photonamelivewallpaper;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.view.View;
import android.widget.RelativeLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Draws the frame and the overlay text (at lp's margins) onto a copy of the photo, writes it to
 * the aquariumwallpaper.jpg the wallpaper reads, then closes the editor (which stays open when the
 * write fails).
 */
final class SaveClickListener implements View.OnClickListener
{
	final PhotoFrameActivity activity;
	private final RelativeLayout.LayoutParams lp;

	SaveClickListener(PhotoFrameActivity activity, RelativeLayout.LayoutParams lp) {
		this.activity = activity;
		this.lp = lp;
	}

	@Override
	public final void onClick(View v) {
		Bitmap result = activity.photo.copy(Bitmap.Config.ARGB_8888, true);
		Canvas canvas = new Canvas(result);

		Drawable frame = activity.fullFrame.getBackground();
		if (frame != null)
		{
			frame.setBounds(0, 0, result.getWidth(), result.getHeight());
			frame.draw(canvas);
		}

		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setTypeface(activity.overlayText.getTypeface());
		paint.setTextSize(activity.overlayText.getTextSize());
		paint.setColor(activity.overlayText.getCurrentTextColor());
		// drawText takes the baseline, so the text's top sits at the top margin as on screen.
		canvas.drawText(activity.overlayText.getText().toString(), lp.leftMargin, lp.topMargin - paint.ascent(), paint);

		File cacheDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath(), "/Android/data/" + activity.getPackageName() + "/cache/");
		cacheDir.mkdirs();
		try
		{
			FileOutputStream out = new FileOutputStream(new File(cacheDir, "aquariumwallpaper.jpg"));
			result.compress(Bitmap.CompressFormat.JPEG, 100, out);
			out.close();
			// Closed only once the picture is written; else the editor stays.
			activity.finish();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
	}
}
