/*
 * Opens a title-less dialog that lists the settings' animation names through AppListAdapter.
 * Tapping a row saves its index as bgleaftype and closes the dialog; the close icon only closes
 * it.
 */
package com.midevex.photonamelivewallpaper;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;

import java.util.ArrayList;

final class ShowBgTypeDialogListener implements View.OnClickListener
{
	final Settings settings;

	ShowBgTypeDialogListener(Settings settings) {
		this.settings = settings;
	}

	@Override
	public final void onClick(View v) {
		final Dialog dialog=new Dialog(settings, R.style.PauseDialog);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.imageoption1);
		ViewGroup.LayoutParams par=dialog.getWindow().getAttributes();
		par.width=Settings.screenWidth-(Settings.screenWidth/10);
		// Both sides use the width, so the dialog is square at nine tenths of it: 1080 - 108 = 972
		// pixels.
		par.height=Settings.screenWidth-(Settings.screenWidth/10);

		ListView listView=(ListView) dialog.findViewById(R.id.listView1);
		ImageView close=(ImageView) dialog.findViewById(R.id.imageView1);

		ArrayList<String> an=new ArrayList<String>();
		
		// Copied into a list because AppListAdapter takes an ArrayList; row positions match the
		// array's indices.
		for(int i=0;i<settings.animationNames.length;i++)
		{
			an.add(settings.animationNames[i]);
		}
		
		listView.setAdapter(new AppListAdapter(settings, settings, an));
		listView.setOnItemClickListener(new BgTypeItemClickListener(this, dialog));
		close.setOnClickListener(new DismissDialogListener(this, dialog));

		dialog.show();
	}
}
