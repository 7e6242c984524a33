package com.midevex.photonamelivewallpaper;

import android.graphics.Typeface;
import android.view.View;
import android.widget.AdapterView;

/**
 * Puts the tapped row's font on the overlay text, with the same row-to-font order as
 * TitleFontAdapter, and closes the font list.
 */
final class FontItemClickListener implements AdapterView.OnItemClickListener
{
	final PhotoFrameActivity activity;

	FontItemClickListener(PhotoFrameActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
		Typeface[] fonts = { activity.headCaseFont, activity.influenceFont, activity.fortsshFont, activity.myAngleFont, activity.withTheWavesFont, activity.oldBookshopFont, activity.pinstripeFont, activity.feathergraphyFont, activity.breakableFont, activity.palModFont };
		activity.overlayText.setTypeface(fonts[position]);
		activity.fontDialog.dismiss();
	}
}
