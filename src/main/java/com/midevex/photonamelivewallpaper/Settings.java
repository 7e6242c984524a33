/*
 * Settings screen that sizes its option rows, shows a banner ad and turns a chosen or captured
 * picture into a screen-fitted bitmap for the editor. onCreate records the display size in static
 * fields, creates the storage folder and savedImageFile, and wires the row listeners.
 * onActivityResult then reads the picture, shrinks it with inSampleSize and scales it to fit the
 * screen. It stores the result in WallpaperHolder.wallpaper and as a JPEG in savedImageFile, then
 * starts PhotoFrameActivity. StoreImage is the static helper that copies a URI's picture into a
 * file. The display size must be set before onActivityResult divides by it.
 */
package com.midevex.photonamelivewallpaper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.midevex.photonamelivewallpaper.activities.PhotoFrameActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class Settings extends Activity
{
	private RelativeLayout setImageLayout;
	private RelativeLayout setBgLayout;
	private LinearLayout touchLayout;
	ImageView touchToggle;
	private ImageView applyButton;
	SharedPreferences prefs;

	/**
	 * Set near the end of onCreate; onActivityResult both reads and overwrites it.
	 */
	File savedImageFile;

	/**
	 * Written in onCreate and read as divisors in onActivityResult, so a value of 0 there would
	 * throw.
	 */
	public static int screenWidth;
	public static int screenHeight;

	String[] animationNames = new String[]{"Animation1","Animation2","Animation3","Animation4"};
	
	/**
	 * Decodes the whole picture at the URI through MediaStore and writes it to savedImage as JPEG
	 * at quality 100, then recycles the bitmap. Any failure is printed and swallowed, so the
	 * caller gets no signal and savedImage may be missing or still hold an earlier picture.
	 */
	public static void StoreImage(Context mContext, Uri imgPath, File savedImage)
	{
		Bitmap bm;
		try
		{
			// Decoded at full size, with no sampling as onActivityResult uses.
			bm = MediaStore.Images.Media.getBitmap(mContext.getContentResolver(), imgPath);

			FileOutputStream out = new FileOutputStream(savedImage);
			bm.compress(Bitmap.CompressFormat.JPEG, 100, out);
			out.close();
			bm.recycle();
		}
		catch (FileNotFoundException e)
		{
			e.printStackTrace();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		InputStream stream;

		// A cancelled or failed result falls through and changes nothing.
		if (resultCode == RESULT_OK)
		{
			if (requestCode == 0)
			{
				try
				{
					// The picture is read through the content resolver, which serves content and
					// file URIs alike, with or without a file path behind them.
					Uri u = data.getData();
					try
					{
						// This first pass, with inJustDecodeBounds, fills only options.outWidth
						// and outHeight and returns no bitmap, so the stream is reopened for the
						// real decode.
						stream = getContentResolver().openInputStream(u);
						BitmapFactory.Options options = new BitmapFactory.Options();
						options.inJustDecodeBounds = true;
						BitmapFactory.decodeStream(stream, null, options);
						stream.close();

						int bitmapWidth = options.outWidth;
						int bitmapHeight = options.outHeight;

						stream = getContentResolver().openInputStream(u);

						BitmapFactory.Options opt = new BitmapFactory.Options();
						// Example: a 4000 x 3000 picture on a 1080 x 1920 screen gives max(3, 1) =
						// 3, which the decoder rounds down to 2, decoding at 2000 x 1500. A
						// picture smaller than the screen gives 0, which decodes at full size.
						opt.inSampleSize = Math.max(bitmapWidth / Settings.screenWidth, bitmapHeight / Settings.screenHeight);

						Bitmap copyBitmap = BitmapFactory.decodeStream(stream, null, opt);
						stream.close();

						Matrix src = new Matrix();

						RectF bitmapRect = new RectF(0, 0, copyBitmap.getWidth(), copyBitmap.getHeight());
						RectF screenRect = new RectF(0, 0, Settings.screenWidth, Settings.screenHeight);

						// CENTER fits the whole bitmap inside the screen and keeps its aspect
						// ratio: scale = min(1080 / 2000, 1920 / 1500) = 0.54.
						src.setRectToRect(bitmapRect, screenRect, Matrix.ScaleToFit.CENTER);

						float[] values = new float[9];
						src.getValues(values);

						float scaleX = values[Matrix.MSCALE_X];
						float scaleY = values[Matrix.MSCALE_Y];

						// 2000 x 0.54 = 1080 and 1500 x 0.54 = 810, so the result fills the width
						// with height to spare. The scale is uniform, so scaleX equals scaleY.
						int finalWidth = Math.round(copyBitmap.getWidth() * scaleX);
						int finalHeight = Math.round(copyBitmap.getHeight() * scaleY);

						// Must be set before the editor starts, because PhotoFrameActivity reads
						// it in onCreate.
						WallpaperHolder.wallpaper = Bitmap.createScaledBitmap(copyBitmap, finalWidth, finalHeight, true);

						try
						{
							// A failed write is ignored; the editor still opens with the bitmap
							// held in memory.
							FileOutputStream output = new FileOutputStream(savedImageFile.getAbsolutePath());
							// Re-encodes the scaled bitmap as JPEG at quality 80 into the app's own
							// copy, leaving the user's picture as it was.
							WallpaperHolder.wallpaper.compress(Bitmap.CompressFormat.JPEG, 80, output);
							output.close();
						}
						catch (Exception e)
						{

						}

					}
					catch (IOException ex)
					{
						// An unreadable picture opens no editor.
						Toast.makeText(getApplicationContext(), "picture not loaded", Toast.LENGTH_LONG).show();
						return;
					}
					// Reached only when both decodes succeeded.
					Intent ii = new Intent(getApplicationContext(), PhotoFrameActivity.class);
					startActivity(ii);
				}
				catch (Exception e)
				{
					// Also catches a null result intent or a null bitmap from decodeStream, with
					// the same toast.
					Toast.makeText(getApplicationContext(), "picture not loaded", Toast.LENGTH_LONG).show();
				}
			}
			else if (requestCode == 1888)
			{

				if (resultCode == RESULT_OK)
				{
					try
					{
						// A camera that hands back the picture's URI has it copied into
						// savedImageFile; with no result data, EXTRA_OUTPUT has written it there.
						Uri imageUri = data.getData();
						// When data is null, data.getData() throws NullPointerException. The catch
						// below prints it, and the code then goes on to read the file.
						Settings.StoreImage(this, imageUri, savedImageFile);

					}
					catch (Exception e)
					{
						try
						{
							e.printStackTrace();
						}
						catch (Exception e1)
						{
							return;
						}

					}
					try
					{
						try
						{
							// Reads from the file either way, so both camera paths end in the same
							// decoding as request 0.
							stream = new FileInputStream(savedImageFile.getAbsolutePath());
							BitmapFactory.Options options = new BitmapFactory.Options();
							options.inJustDecodeBounds = true;
							BitmapFactory.decodeStream(stream, null, options);
							stream.close();

							int bitmapWidth = options.outWidth;
							int bitmapHeight = options.outHeight;

							stream = new FileInputStream(savedImageFile.getAbsolutePath());

							BitmapFactory.Options opt = new BitmapFactory.Options();
							opt.inSampleSize = Math.max(bitmapWidth / Settings.screenWidth, bitmapHeight / Settings.screenHeight);

							Bitmap copyBitmap = BitmapFactory.decodeStream(stream, null, opt);
							stream.close();

							Matrix src = new Matrix();

							RectF bitmapRect = new RectF(0, 0, copyBitmap.getWidth(), copyBitmap.getHeight());
							RectF screenRect = new RectF(0, 0, Settings.screenWidth, Settings.screenHeight);

							src.setRectToRect(bitmapRect, screenRect, Matrix.ScaleToFit.CENTER);

							float[] values = new float[9];
							src.getValues(values);

							float scaleX = values[Matrix.MSCALE_X];
							float scaleY = values[Matrix.MSCALE_Y];

							int finalWidth = Math.round(copyBitmap.getWidth() * scaleX);
							int finalHeight = Math.round(copyBitmap.getHeight() * scaleY);

							WallpaperHolder.wallpaper = Bitmap.createScaledBitmap(copyBitmap, finalWidth, finalHeight, true);

							try
							{
								FileOutputStream output = new FileOutputStream(savedImageFile.getAbsolutePath());
								// The file now holds the screen-sized picture, replacing the
								// full-size copy StoreImage wrote.
								WallpaperHolder.wallpaper.compress(Bitmap.CompressFormat.JPEG, 80, output);
								output.close();
							}
							catch (Exception e)
							{

							}

						}
						catch (IOException ex)
						{
							Toast.makeText(getApplicationContext(), "picture not loaded", Toast.LENGTH_LONG).show();
							return;
						}
						Intent ii = new Intent(getApplicationContext(), PhotoFrameActivity.class);
						startActivity(ii);
					}
					catch (Exception e)
					{
						Toast.makeText(getApplicationContext(), "picture not loaded", Toast.LENGTH_LONG).show();
					}

				}

			}
		}
	}

	@Override
	public void onBackPressed()
	{
		super.onBackPressed();

	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_settings);

		setImageLayout = (RelativeLayout) findViewById(R.id.setimage);
		setBgLayout = (RelativeLayout) findViewById(R.id.setbg);
		touchLayout = (LinearLayout) findViewById(R.id.touchlayout);

		touchToggle = (ImageView) findViewById(R.id.touch_on_off);
		applyButton = (ImageView) findViewById(R.id.apply);

		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);

		Settings.screenWidth = metrics.widthPixels;
		Settings.screenHeight = metrics.heightPixels;

		ViewGroup.LayoutParams layoutParams = setImageLayout.getLayoutParams();
		// Example: 1080 - 1080 / 7 = 1080 - 154 = 926 px wide and 1920 / 7 = 274 px tall; all
		// three rows get the same size.
		layoutParams.width = screenWidth - screenWidth/7;
		layoutParams.height = screenHeight / 7;

		ViewGroup.LayoutParams layoutParamsTwo = setBgLayout.getLayoutParams();
		layoutParamsTwo.width = screenWidth - screenWidth/7;
		layoutParamsTwo.height = screenHeight / 7;

		ViewGroup.LayoutParams layoutParamsThree = touchLayout.getLayoutParams();
		layoutParamsThree.width = screenWidth - screenWidth/7;
		layoutParamsThree.height = screenHeight / 7;

		StateListDrawable stateListDrawableNormal = new StateListDrawable();
		// Pressed and focused come first because StateListDrawable uses the first matching entry,
		// and the empty state set matches any state; if it came first, the pressed image would
		// never show.
		stateListDrawableNormal.addState(new int[] { android.R.attr.state_pressed }, getResources().getDrawable(R.drawable.emptypress));
		stateListDrawableNormal.addState(new int[] { android.R.attr.state_focused }, getResources().getDrawable(R.drawable.emptypress));
		stateListDrawableNormal.addState(new int[] {}, getResources().getDrawable(R.drawable.empty));

		// A separate instance for each view, since a drawable tracks the state of the one view
		// drawing it.
		StateListDrawable stateListDrawableNormalTwo = new StateListDrawable();
		stateListDrawableNormalTwo.addState(new int[] { android.R.attr.state_pressed }, getResources().getDrawable(R.drawable.emptypress));
		stateListDrawableNormalTwo.addState(new int[] { android.R.attr.state_focused }, getResources().getDrawable(R.drawable.emptypress));
		stateListDrawableNormalTwo.addState(new int[] {}, getResources().getDrawable(R.drawable.empty));

		setImageLayout.setBackgroundDrawable(stateListDrawableNormal);
		setBgLayout.setBackgroundDrawable(stateListDrawableNormalTwo);

		StateListDrawable stateListDrawableNormalThree = new StateListDrawable();
		stateListDrawableNormalThree.addState(new int[] { android.R.attr.state_pressed }, getResources().getDrawable(R.drawable.applypress));
		stateListDrawableNormalThree.addState(new int[] { android.R.attr.state_focused }, getResources().getDrawable(R.drawable.applypress));
		stateListDrawableNormalThree.addState(new int[] {}, getResources().getDrawable(R.drawable.apply));

		applyButton.setBackgroundDrawable(stateListDrawableNormalThree);

		File wallpaperDirectory = new File(Environment.getExternalStorageDirectory() + File.separator + "aquarium" + File.separator);
		// have the object build the directory structure, if needed.
		if (!wallpaperDirectory.exists())
		{
			wallpaperDirectory.mkdirs();
		}

		prefs = getSharedPreferences("com.midevex.photonamelivewallpaper", MODE_PRIVATE);

		// Defaults to true; when the stored value is false, the toggle keeps the image from its
		// layout.
		if (prefs.getBoolean("touch", true))
		{
			touchToggle.setImageResource(R.drawable.on);
		}

		setBgLayout.setOnClickListener(new ShowBgTypeDialogListener(this));
		applyButton.setOnClickListener(new RateUsClickListener(this));
		touchToggle.setOnClickListener(new TouchToggleListener(this));

		// Assigned before the image row gets its listener, so the file exists before that listener
		// can start anything.
		savedImageFile = new File(wallpaperDirectory, "myPicName.jpg");

		setImageLayout.setOnClickListener(new ImageOptionClickListener(this));

	}

	@Override
	protected void onResume()
	{
		try
		{
			// Create an ad.
			AdView adView = new AdView(this);
			adView.setAdSize(AdSize.a);
			adView.setAdUnitId(MainActivity.bannerAdUnitId);

			// Add the AdView to the view hierarchy.
			// Each resume brings a new banner in place of the last one.
			FrameLayout layout = (FrameLayout) findViewById(R.id.banner);
			layout.removeAllViews();
			layout.addView(adView);

			// Create an ad request.
			AdRequest adRequest = new AdRequest.Builder().build();

			// Start loading the ad in the background.
			adView.loadAd(adRequest);
		}
		catch (Exception e)
		{
		}

		// Runs after the ad setup, whether or not the ad setup threw.
		super.onResume();
	}
}
