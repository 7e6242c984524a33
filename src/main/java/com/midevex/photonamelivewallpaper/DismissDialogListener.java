/*
 * Closes the background type dialog when its close icon is tapped, without saving any choice.
 */
package com.midevex.photonamelivewallpaper;

import android.app.Dialog;
import android.view.View;

final class DismissDialogListener implements View.OnClickListener
{
	final ShowBgTypeDialogListener parent;
	private final Dialog dialog;

	DismissDialogListener(ShowBgTypeDialogListener parent, Dialog dialog) {
		this.parent = parent;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View view) {
		dialog.dismiss();
	}
}
