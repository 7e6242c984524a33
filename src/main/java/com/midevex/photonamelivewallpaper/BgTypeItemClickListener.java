/*
 * Saves the tapped row's position under the preference key bgleaftype, as an index into the
 * animation names shown in the dialog, then closes the dialog. commit finishes writing before the
 * dismiss.
 */
package com.midevex.photonamelivewallpaper;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

final class BgTypeItemClickListener implements AdapterView.OnItemClickListener
{
	final ShowBgTypeDialogListener parent;
	private final Dialog dialog;

	BgTypeItemClickListener(ShowBgTypeDialogListener parent, Dialog dialog) {
		this.parent = parent;
		this.dialog = dialog;
	}

	@Override
	public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
		Log.e("position",""+position);
		SharedPreferences.Editor e=parent.settings.prefs.edit();
		e.putInt("bgleaftype", position);
		e.commit();
		dialog.dismiss();
	}
}
