/*
 * Lists title font choices, with each row's text drawn in the typeface the activity holds for that
 * position, so each choice previews itself. Every call inflates a fresh list row and picks the
 * typeface from a fixed table of the activity's fonts, indexed by position.
 */
package com.midevex.photonamelivewallpaper;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

final class TitleFontAdapter extends BaseAdapter
{

	public TitleFontAdapter(PhotoFrameActivity activity, String[] titles) {
		this.activity=activity;
		this.titles=titles;
	}

	String[] titles;
	final PhotoFrameActivity activity;

	@Override
	public final int getCount() {
		return titles.length;
	}

	@Override
	public final Object getItem(int index) {
		// Returns null for every position, so callers must use the position to index titles.
		return null;
	}

	@Override
	public final long getItemId(int index) {
		return index;
	}

	@Override
	public final View getView(int index, View view, ViewGroup parent) {
		View v;

		LayoutInflater inflater=activity.getLayoutInflater();
		// convertView is not reused, so every row is inflated anew.
		v=inflater.inflate(R.layout.list, parent, false);
		TextView sub=(TextView) v.findViewById(R.id.title);
		sub.setText(titles[index]);

		// each row previews the title in its own font
		switch(index)
		{
		// Only positions 0 to 9 get a font; later rows keep the layout's default typeface.
		case 0:
			sub.setTypeface(activity.headCaseFont);
			break;
		case 1:
			sub.setTypeface(activity.influenceFont);
			break;
		case 2:
			sub.setTypeface(activity.fortsshFont);
			break;
		case 3:
			sub.setTypeface(activity.myAngleFont);
			break;
		case 4:
			sub.setTypeface(activity.withTheWavesFont);
			break;
		case 5:
			sub.setTypeface(activity.oldBookshopFont);
			break;
		case 6:
			sub.setTypeface(activity.pinstripeFont);
			break;
		case 7:
			sub.setTypeface(activity.feathergraphyFont);
			break;
		case 8:
			sub.setTypeface(activity.breakableFont);
			break;
		case 9:
			sub.setTypeface(activity.palModFont);
			break;
		}

		return v;
	}

}
