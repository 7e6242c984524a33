/*
 * Decides whether leaving the settings screen first asks for a store rating, using a counter
 * stored in preferences under count. While count is 0, 1 or 2, a click adds one and closes the
 * screen at once. At 3 or more it opens a dialog. Its yes and no buttons both reset the counter to
 * 0 and close the screen, so after either button the prompt returns on every fourth click.
 */
package com.midevex.photonamelivewallpaper;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.graphics.drawable.StateListDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;

final class RateUsClickListener implements View.OnClickListener
{
	final Settings settings;

	RateUsClickListener(Settings settings) {
		this.settings = settings;
	}

	@Override
	public final void onClick(View v) {
		int c=settings.prefs.getInt("count",0);
		
		if(c>=3)
		{
			final Dialog dialog=new Dialog(settings, R.style.PauseDialog);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.rateus);
			ViewGroup.LayoutParams par=dialog.getWindow().getAttributes();
			// Three quarters of the width and two thirds of the height: a 1080 by 1920 screen
			// gives 810 by 1280.
			par.width=Settings.screenWidth-(Settings.screenWidth/4);
			par.height=Settings.screenHeight-(Settings.screenHeight/3);

			ImageView yes=(ImageView) dialog.findViewById(R.id.imageView2);
			ImageView no=(ImageView) dialog.findViewById(R.id.imageView1);
			RelativeLayout yesRow=(RelativeLayout) dialog.findViewById(R.id.img1);
			RelativeLayout noRow=(RelativeLayout) dialog.findViewById(R.id.img2);

			ViewGroup.LayoutParams pa=yesRow.getLayoutParams();
			pa.width=Settings.screenWidth-(Settings.screenWidth/4);
			// Each button row is a seventh of the screen height, 274 pixels on a 1920-pixel
			// screen.
			pa.height=Settings.screenHeight/7;
			ViewGroup.LayoutParams pa2=noRow.getLayoutParams();
			pa2.width=Settings.screenWidth-(Settings.screenWidth/4);
			pa2.height=Settings.screenHeight/7;

			StateListDrawable yesDrawable = new StateListDrawable();
			yesDrawable.addState(new int[]{android.R.attr.state_pressed},settings.getResources().getDrawable(R.drawable.rateuspress));
			yesDrawable.addState(new int[]{android.R.attr.state_focused},settings.getResources().getDrawable(R.drawable.rateuspress));
			yesDrawable.addState(new int[] { }, settings.getResources().getDrawable(R.drawable.rateus));
			yes.setBackgroundDrawable(yesDrawable);

			StateListDrawable noDrawable = new StateListDrawable();
			noDrawable.addState(new int[]{android.R.attr.state_pressed},settings.getResources().getDrawable(R.drawable.notnowpress));
			noDrawable.addState(new int[]{android.R.attr.state_focused},settings.getResources().getDrawable(R.drawable.notnowpress));
			noDrawable.addState(new int[] { }, settings.getResources().getDrawable(R.drawable.notnow));
			no.setBackgroundDrawable(noDrawable);

			yes.setOnClickListener(new RateUsYesListener(this, dialog));
			no.setOnClickListener(new RateUsNoListener(this, dialog));
			dialog.show();
		}
		else
		{


			SharedPreferences.Editor e=settings.prefs.edit();
			e.putInt("count", settings.prefs.getInt("count", 0)+1);
			e.commit();
			settings.finish();
		}
	}
}
