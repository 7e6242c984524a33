package com.midevex.photonamelivewallpaper;

import android.app.Dialog;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

final class GalleryPickListener implements View.OnClickListener
{
	final ImageOptionClickListener parent;
	private final Dialog dialog;

	GalleryPickListener(ImageOptionClickListener parent, Dialog dialog) {
		this.parent = parent;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		// Request code 0 identifies the gallery result. The picker browses MediaStore's external
		// image store, which holds the user's pictures.
		parent.settings.startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 0);
		dialog.dismiss();
	}
}
