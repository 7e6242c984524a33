/*
 * Opens a title-less dialog that offers a gallery pick or a camera shot. The dialog takes the full
 * screen width and two thirds of the height, and each option tile is a square half the screen
 * width. Each button gets pressed and focused artwork. The gallery button hands off to
 * GalleryPickListener with request code 0 and the camera button to CameraCaptureListener with
 * 1888; both close the dialog.
 */
package com.midevex.photonamelivewallpaper;

import android.app.Dialog;
import android.graphics.drawable.StateListDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;

final class ImageOptionClickListener implements View.OnClickListener
{
	final Settings settings;

	ImageOptionClickListener(Settings settings) {
		this.settings = settings;
	}

	@Override
	public final void onClick(View v) {
		final Dialog dialog=new Dialog(settings, R.style.PauseDialog);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.imageoption);
		ViewGroup.LayoutParams par=dialog.getWindow().getAttributes();
		par.width=Settings.screenWidth;
		// Integer arithmetic: a 1920-pixel screen gives 1920 - 640 = 1280.
		par.height=Settings.screenHeight-(Settings.screenHeight/3);

		ImageView close=(ImageView) dialog.findViewById(R.id.imageView3);
		close.setOnClickListener(new DismissImageOptionListener(this, dialog));
		
		ImageView galleryButton=(ImageView) dialog.findViewById(R.id.imageView2);
		ImageView cameraButton=(ImageView) dialog.findViewById(R.id.imageView1);

		RelativeLayout r1=(RelativeLayout) dialog.findViewById(R.id.img1);
		RelativeLayout r2=(RelativeLayout) dialog.findViewById(R.id.img2);

		ViewGroup.LayoutParams pa=r1.getLayoutParams();
		// On a 1080-pixel-wide screen each tile is 540 by 540.
		pa.width=Settings.screenWidth/2;
		pa.height=Settings.screenWidth/2;
		ViewGroup.LayoutParams pa2=r2.getLayoutParams();
		pa2.width=Settings.screenWidth/2;
		pa2.height=Settings.screenWidth/2;

		StateListDrawable galleryDrawable = new StateListDrawable();
		galleryDrawable.addState(new int[]{android.R.attr.state_pressed},settings.getResources().getDrawable(R.drawable.gallerypress));
		galleryDrawable.addState(new int[]{android.R.attr.state_focused},settings.getResources().getDrawable(R.drawable.gallerypress));
		// A StateListDrawable uses the first state set that matches. The empty default set must
		// therefore come last, or it would hide the pressed and focused images.
		galleryDrawable.addState(new int[] { }, settings.getResources().getDrawable(R.drawable.gallery));
		galleryButton.setBackgroundDrawable(galleryDrawable);

		StateListDrawable cameraDrawable = new StateListDrawable();
		cameraDrawable.addState(new int[]{android.R.attr.state_pressed},settings.getResources().getDrawable(R.drawable.camerapress));
		cameraDrawable.addState(new int[]{android.R.attr.state_focused},settings.getResources().getDrawable(R.drawable.camerapress));
		cameraDrawable.addState(new int[] { }, settings.getResources().getDrawable(R.drawable.camera));
		cameraButton.setBackgroundDrawable(cameraDrawable);
		
		galleryButton.setOnClickListener(new GalleryPickListener(this, dialog));
		cameraButton.setOnClickListener(new CameraCaptureListener(this, dialog));
		
		dialog.show();
	}
}
