/*
 * Opens the camera app, asks it through EXTRA_OUTPUT to write the photo to the settings screen's
 * savedImageFile, and closes the chooser dialog. Request code 1888 tells this result apart from
 * the gallery pick's code 0.
 */
package com.midevex.photonamelivewallpaper;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

final class CameraCaptureListener implements View.OnClickListener
{
	final ImageOptionClickListener parent;
	private final Dialog dialog;

	CameraCaptureListener(ImageOptionClickListener parent, Dialog dialog) {
		this.parent = parent;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View view) {
		Uri outputFileUri = Uri.fromFile(parent.settings.savedImageFile);
		Intent i = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		i.putExtra(MediaStore.EXTRA_OUTPUT, outputFileUri);
		parent.settings.startActivityForResult(i, 1888);
		dialog.dismiss();
	}
}
