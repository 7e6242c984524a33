package com.midevex.photonamelivewallpaper;

import android.view.View;

/**
 * Steps through activity.frameResources: each tap shows the next frame over the photo and on the
 * frame button, starting again at the first after the last.
 */
final class FrameClickListener implements View.OnClickListener
{
	final PhotoFrameActivity activity;
	// Index of the frame shown; -1 while the photo has none.
	private int index = -1;

	FrameClickListener(PhotoFrameActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		index = (index + 1) % activity.frameResources.length;
		activity.fullFrame.setBackgroundResource(activity.frameResources[index]);
		activity.frameButton.setImageResource(activity.frameResources[index]);
	}
}
