/*
 * Closes the image source dialog when its close icon is tapped, without starting the gallery or
 * the camera.
 */
package com.midevex.photonamelivewallpaper;

import android.app.Dialog;
import android.view.View;

final class DismissImageOptionListener implements View.OnClickListener
{
	final ImageOptionClickListener parent;
	private final Dialog dialog;

	DismissImageOptionListener(ImageOptionClickListener parent, Dialog dialog) {
		this.parent = parent;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View view) {
		dialog.dismiss();
	}
}
