package com.midevex.photonamelivewallpaper;

import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * Drags the overlay text: each move shifts its left and top margins by the finger's travel since
 * the last event.
 */
final class TextTouchListener implements View.OnTouchListener
{
	final PhotoFrameActivity activity;

	TextTouchListener(PhotoFrameActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		if (event.getActionMasked() == MotionEvent.ACTION_MOVE)
		{
			activity.offsetX = (int) (event.getRawX() - activity.lastX);
			activity.offsetY = (int) (event.getRawY() - activity.lastY);
			RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) v.getLayoutParams();
			lp.leftMargin += activity.offsetX;
			lp.topMargin += activity.offsetY;
			v.setLayoutParams(lp);
		}
		activity.lastX = event.getRawX();
		activity.lastY = event.getRawY();
		return true;
	}
}
