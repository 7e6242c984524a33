/*
 * Shows a list of strings as rows in a ListView. Each row is the listitem layout with the item's
 * text in textView1, and a recycled row is reused when one is offered. The background type dialog
 * fills it with the animation names.
 */
package com.midevex.photonamelivewallpaper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

final class AppListAdapter extends BaseAdapter
{
	/**
	 * Raw list: getView casts each element to CharSequence, so it must hold only text such as
	 * String.
	 */
	ArrayList items;
	Context context;
	LayoutInflater inflater;
	final Settings settings;

	AppListAdapter(Settings settings,Context context, ArrayList items) {
		this.settings = settings;
		this.context = context;
		this.items = items;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);  
	}

	public final int getCount(){return items.size();}  
	public final Object getItem(int position){return items.get(position);}
	public final long getItemId(int position){return position;}  

	public final View getView(int position, View convertView, ViewGroup parent) 
	{  
		View v = convertView;  
		if (v == null) {  
			v = inflater.inflate(R.layout.listitem, parent, false);
		}  

		TextView textView = (TextView) v.findViewById(R.id.textView1);
		textView.setText((CharSequence)items.get(position));
		return v;  
	}
}
