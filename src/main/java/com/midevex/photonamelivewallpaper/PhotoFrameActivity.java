/*
 * Editor screen for the picture that Settings leaves in the static WallpaperHolder.wallpaper.
 * onCreate shows that bitmap in a zoomable image view, loads fifteen typefaces from assets, lays a
 * touchable text label over the root layout and builds a bottom bar of frame, text and save
 * buttons. The font list and its dialog are built once and reused. Click and touch behaviour lives
 * in separate listener classes, most of them given this activity, so the fields below are the
 * state they act on. WallpaperHolder.wallpaper must hold a bitmap before this activity starts,
 * because onCreate reads it only once.
 */
package com.midevex.photonamelivewallpaper;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.midevex.photonamelivewallpaper.classes.ColorPickerDialog;

import java.io.File;

public class PhotoFrameActivity extends Activity
{
	ImageView topImage;
	ImageView sideImage;
	ImageView bottomImage;
	ImageView extraImage;

	/**
	 * Each is null until onCreate loads it from the assets fonts folder.
	 */
	Typeface headCaseFont, influenceFont, fortsshFont, myAngleFont,withTheWavesFont,oldBookshopFont,pinstripeFont,feathergraphyFont,breakableFont,palModFont,teenageDreamsFont,yedraPurpureaFont,marcelleScriptFont,zombieTreatsFont,kingthingsFont;

	LinearLayout belowLayout;

	RelativeLayout rootLayout;
	LinearLayout firstPanel, framePanel, savePanel, textPanel;

	LinearLayout rightPanel, extraPanel;

	LinearLayout spareLayout, spareLayoutTwo, spareLayoutThree;

	ImageView saveButton;
	ImageView textButton;
	ImageView photoView;

	FrameLayout fullFrame;

	/**
	 * Static, so one matrix is shared by every instance of this activity and outlives any single
	 * one; it starts as the identity matrix.
	 */
	public static Matrix frameMatrix = new Matrix();

	int screenWidth;

	int screenHeight;

	/**
	 * The activity itself under a final name, for constructors that need a Context.
	 */
	final Context context = this;

	int textSize = 30;

	/**
	 * Starts null, so any reader must handle the unset case.
	 */
	float[] touchPoints = null;

	/**
	 * Starts at 0, which as an ARGB colour int is fully transparent black; that is what the first
	 * colour picker is seeded with.
	 */
	int selectedColor;

	Bitmap photo;

	float lastX = 0, lastY = 0;

	/**
	 * Twelve frame drawables in frame order; index 0 is frame1, the image frameButton shows at
	 * start.
	 */
	int[] frameResources;
	int selectedFont = 0;

	String appName = "DemoStudio";

	ListView fontListView;

	/**
	 * Ten entries, handed to the adapter that fills the font list.
	 */
	private String[] fontNames;

	/**
	 * Holds fontListView as its content; a view can have only one parent, so the list must not be
	 * placed in a second dialog while this one holds it.
	 */
	AlertDialog fontDialog;

	int cachedWidth;

	ImageView frameButton;

	int defaultTextSize = 20;

	TextView overlayText;

	int offsetX, offsetY;

	TextView infoText;

	File imageFile;
	SharedPreferences prefs;
	/**
	 * Taken once from prefs in onCreate; writes through it reach storage only after apply or
	 * commit.
	 */
	SharedPreferences.Editor prefsEditor;

	// Opens the dialog seeded with the activity's current value
	static void showColorDialog(PhotoFrameActivity activity)
	{
		// A new picker is built on each call, so each one starts from whatever selectedColor holds
		// at that moment.
		new ColorPickerDialog(activity, activity.selectedColor, new TextColorListener(activity)).show();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Every step below runs inside one try. If any step throws, such as a font asset failing
		// to load, the remaining views and listeners are not set up, so the editor closes.
		try
		{
			// The layout must be set before any findViewById below, which would otherwise return
			// null.
			setContentView(R.layout.photoframe);

			frameResources = new int[] { R.drawable.frame1, R.drawable.frame2, R.drawable.frame3, R.drawable.frame4, R.drawable.frame5, R.drawable.frame6, R.drawable.frame7, R.drawable.frame8, R.drawable.frame9, R.drawable.frame10, R.drawable.frame11, R.drawable.frame12 };

			DisplayMetrics metrics = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(metrics);

			// Full display size in pixels; for example 1080 x 1920 gives bottom-bar panels of 360
			// x 192 below.
			screenWidth = metrics.widthPixels;
			screenHeight = metrics.heightPixels;

			photoView = (ImageView) findViewById(R.id.imageView1);
			// photoView and photo refer to the same bitmap object, so drawing into one shows in
			// the other.
			photoView.setImageBitmap(WallpaperHolder.wallpaper);

			photo = WallpaperHolder.wallpaper;

			photoView.setOnTouchListener(new ImageZoomTouchListener());

			fullFrame = (FrameLayout) findViewById(R.id.fullframe);

			headCaseFont = Typeface.createFromAsset(getAssets(), "fonts/Head Case.ttf");

			influenceFont = Typeface.createFromAsset(getAssets(), "fonts/influence.ttf");

			pinstripeFont = Typeface.createFromAsset(getAssets(), "fonts/Pinstripe-Bitmap.ttf");

			fortsshFont = Typeface.createFromAsset(getAssets(), "fonts/FORTSSH_.ttf");

			myAngleFont = Typeface.createFromAsset(getAssets(), "fonts/My Angle.ttf");
			
			withTheWavesFont = Typeface.createFromAsset(getAssets(), "fonts/WithTheWaves.ttf");
			oldBookshopFont = Typeface.createFromAsset(getAssets(), "fonts/Old Bookshop HK.ttf");
			palModFont = Typeface.createFromAsset(getAssets(), "fonts/PalMod.ttf");
			teenageDreamsFont = Typeface.createFromAsset(getAssets(), "fonts/Teenage Dreams.otf");
			yedraPurpureaFont = Typeface.createFromAsset(getAssets(), "fonts/Yedra Purpurea.ttf");
			breakableFont = Typeface.createFromAsset(getAssets(), "fonts/Breakable.otf");
			feathergraphyFont = Typeface.createFromAsset(getAssets(), "fonts/Feathergraphy2.ttf");
			marcelleScriptFont = Typeface.createFromAsset(getAssets(), "fonts/marcelle_script.ttf");
			zombieTreatsFont = Typeface.createFromAsset(getAssets(), "fonts/ZombieTreats.ttf");
			kingthingsFont = Typeface.createFromAsset(getAssets(), "fonts/Kingthings Inkydinky.ttf");

			fontListView = new ListView(this);

			fontNames = new String[] { "Select a font style", "Select a font style", "Select a font style", "Select a font style", "Select a font style", "Select a font style", "Select a font style", "Select a font style", "Select a font style", "Select a font style" };

			TitleFontAdapter adapter = new TitleFontAdapter(this, fontNames);

			fontListView.setAdapter(adapter);
			// Must run after fontListView exists, since the dialog takes that list as its content.
			prepareAlertDialog();

			prefs = getSharedPreferences("com.midevex.photonamelivewallpaper", MODE_PRIVATE);
			prefsEditor = prefs.edit();

			// Item clicks go to FontItemClickListener, which is given the activity.
			fontListView.setOnItemClickListener(new FontItemClickListener(this));

			rootLayout = (RelativeLayout) findViewById(R.id.root);

			overlayText = new TextView(this);
			overlayText.setTextSize(30);

			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

			// Left and top margins put the label's top-left corner at (200, 200) px inside the
			// root layout.
			lp.leftMargin = 200;
			lp.topMargin = 200;
			lp.bottomMargin = -250;
			lp.rightMargin = -250;

			overlayText.setLayoutParams(lp);

			// Added after the layout's own children, so it draws on top of the photo.
			rootLayout.addView(overlayText);

			// TextTouchListener gets the activity, not just the label.
			overlayText.setOnTouchListener(new TextTouchListener(this));

			belowLayout = (LinearLayout) findViewById(R.id.belowlayout);
			ViewGroup.LayoutParams linLayoutParam = belowLayout.getLayoutParams();
			// The view's own params are changed in place; because onCreate runs before the first
			// layout pass, the new size applies without calling setLayoutParams. With a 1920 px
			// screen the bar is 192 px tall.
			linLayoutParam.width = screenWidth;
			linLayoutParam.height = screenHeight / 10;

			LinearLayout belowLayoutTwo = new LinearLayout(this);
			belowLayoutTwo.setOrientation(LinearLayout.HORIZONTAL);
			belowLayoutTwo.setLayoutParams(new LinearLayout.LayoutParams(screenWidth, screenHeight / 10));

			firstPanel = new LinearLayout(this);
			LinearLayout.LayoutParams firstParam = new LinearLayout.LayoutParams(screenWidth / 3, screenHeight / 10);

			firstParam.setMargins(0, 0, 0, 0);

			firstPanel.setLayoutParams(firstParam);
			firstPanel.setOrientation(LinearLayout.VERTICAL);

			RelativeLayout firstPanelChild = new RelativeLayout(this);
			LinearLayout.LayoutParams firstPanelChildParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

			// A 5 px inset keeps each bordered box inside its third of the bar.
			firstPanelChildParam.setMargins(5, 5, 5, 5);

			firstPanelChild.setLayoutParams(firstPanelChildParam);

			firstPanelChild.setBackgroundResource(R.drawable.smallbutton_border);

			framePanel = new LinearLayout(this);
			LinearLayout.LayoutParams frameParam = new LinearLayout.LayoutParams(screenWidth / 3, screenHeight / 10);

			frameParam.setMargins(0, 0, 0, 0);

			framePanel.setLayoutParams(frameParam);

			framePanel.setOrientation(LinearLayout.VERTICAL);

			RelativeLayout frameChild = new RelativeLayout(this);
			LinearLayout.LayoutParams frameChildParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

			frameChildParam.setMargins(5, 5, 5, 5);

			frameChild.setLayoutParams(frameChildParam);

			frameChild.setBackgroundResource(R.drawable.smallbutton_border);

			frameButton = new ImageView(this);

			RelativeLayout.LayoutParams frameButtonParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

			frameButtonParam.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);

			frameButton.setLayoutParams(frameButtonParam);

			// Matches frameResources[0], the frame in use at start.
			frameButton.setImageResource(R.drawable.frame1);

			frameButton.setOnClickListener(new FrameClickListener(this));

			frameChild.addView(frameButton);

			framePanel.addView(frameChild);

			savePanel = new LinearLayout(this);
			LinearLayout.LayoutParams saveParam = new LinearLayout.LayoutParams(screenWidth / 3, screenHeight / 10);
			saveParam.setMargins(0, 0, 0, 0);
			savePanel.setLayoutParams(saveParam);
			savePanel.setOrientation(LinearLayout.VERTICAL);

			RelativeLayout saveChild = new RelativeLayout(this);
			LinearLayout.LayoutParams saveChildParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
			saveChildParam.setMargins(5, 5, 5, 5);
			saveChild.setLayoutParams(saveChildParam);
			saveChild.setBackgroundResource(R.drawable.smallbutton_border);

			saveButton = new ImageView(this);

			RelativeLayout.LayoutParams saveParamTwo = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

			saveParamTwo.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
			saveButton.setLayoutParams(saveParamTwo);

			saveButton.setImageResource(R.drawable.save);
			// lp is the label's own params object, so the save listener sees the label's current
			// margins.
			saveButton.setOnClickListener(new SaveClickListener(this, lp));
			saveChild.addView(saveButton);
			savePanel.addView(saveChild);

			textPanel = new LinearLayout(this);

			LinearLayout.LayoutParams textPanelParam = new LinearLayout.LayoutParams(screenWidth / 3, screenHeight / 10);
			textPanelParam.setMargins(0, 0, 0, 0);
			textPanel.setLayoutParams(textPanelParam);
			textPanel.setOrientation(LinearLayout.VERTICAL);

			RelativeLayout textChild = new RelativeLayout(this);
			LinearLayout.LayoutParams textChildParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
			textChildParam.setMargins(5, 5, 5, 5);
			textChild.setLayoutParams(textChildParam);
			textChild.setBackgroundResource(R.drawable.smallbutton_border);

			textButton = new ImageView(this);

			RelativeLayout.LayoutParams textButtonParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

			textButtonParam.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);

			textButton.setLayoutParams(textButtonParam);
			textButton.setImageResource(R.drawable.text);
			textButton.setOnClickListener(new TextClickListener(this));
			textChild.addView(textButton);
			textPanel.addView(textChild);

			// Left to right: frame, text, save. Each is screenWidth / 3 wide, so the three fill
			// the row, for example 1080 / 3 = 360 px each.
			belowLayoutTwo.addView(framePanel);
			belowLayoutTwo.addView(textPanel);
			belowLayoutTwo.addView(savePanel);

			belowLayout.addView(belowLayoutTwo);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			// Closes the half-built editor, returning to the screen that started it.
			finish();
		}
		
		
	}

	/**
	 * Builds fontDialog around fontListView without showing it.
	 */
	public void prepareAlertDialog()
	{
		WindowManager.LayoutParams wmlp = new WindowManager.LayoutParams();

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("ListItems");
		builder.setView(fontListView);
		// create() rather than show(), so the dialog and its window exist but stay hidden.
		fontDialog = builder.create();
		wmlp.copyFrom(fontDialog.getWindow().getAttributes());
	}
}
