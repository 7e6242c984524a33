/*
 * Lets the user lay a text sticker and a decorative frame over a wallpaper bitmap, then saves the
 * composed view as a JPEG. onCreate takes the bitmap from WallpaperHolder, sizes every panel from
 * the display metrics, and registers a one-shot layout listener that fits and shows the bitmap
 * once imageLayout has been measured. The frame strip sets the background of frameContainer, and
 * the text panel built in initViews collects a string, font, style, colour and letter spacing.
 * Done renders that string through textAsBitmap and drawSpacedText and places the result in
 * imageLayout through addClipArt. Save captures imageLayout's drawing cache and writes it to the
 * app's cache folder on external storage.
 */
package com.midevex.photonamelivewallpaper.activities;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.midevex.photonamelivewallpaper.ImageZoomTouchListener;
import com.midevex.photonamelivewallpaper.R;
import com.midevex.photonamelivewallpaper.WallpaperHolder;
import com.midevex.photonamelivewallpaper.classes.ClipArtText;
import com.midevex.photonamelivewallpaper.classes.ColorPickerDialog;
import com.midevex.photonamelivewallpaper.classes.FrameAdapter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Acts as the click listener for the three bottom buttons and as the listener for the
 * letter-spacing seek bar. The text panel's own buttons get anonymous listeners in initViews.
 */
public class PhotoFrameActivity extends AppCompatActivity implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {

    private RecyclerView frameRecycler;
    /**
     * The frame adapter gets this same array, so a tapped position indexes straight into it to
     * find the drawable. The listing order is the order shown in the strip.
     */
    private int[] frameDrawables = {R.drawable.frame_1, R.drawable.frame_2, R.drawable.frame_4, R.drawable.frame_3, R.drawable.frame_5, R.drawable.frame_6, R.drawable.frame_7};

    private ImageView imageView;
    private ClipArtText clipArtText;
    private RelativeLayout.LayoutParams clipArtParams;
    private int screenWidth, screenHeight;
    /**
     * Rotation in degrees applied to the fitted bitmap. Nothing in this class changes it from 0,
     * so the rotate step keeps the orientation.
     */
    private int scaledWidth, scaledHeight, rotation = 0;
    private float bitmapWidth, bitmapHeight, layoutHeight, layoutWidth;
    private RelativeLayout framesButtonLayout, editButtonLayout, saveButtonLayout;
    private FrameLayout frameContainer;
    /**
     * Static so that the static disableall_text can walk its children. It is assigned in onCreate,
     * and every static use depends on that having run.
     */
    private static RelativeLayout imageLayout;
    public static RelativeLayout frameLayout;
    private RelativeLayout bottomLayout;

    private RelativeLayout subEditLayout, textInnerLayout, optionConfirmLayout, cancelLayout, doneLayout,
            optionEditTextLayout, boldLayout, italicLayout, normalLayout, colorPickerLayout;
    private EditText inputText;
    private LinearLayout styleLayout, fontLinear;
    private HorizontalScrollView fontScrollView;
    private TextView boldText, normalText, italicText, spaceValueText;
    private SeekBar spaceSeekBar;
    /**
     * Style and colour chosen in the text panel. Both feed the live preview and are read again
     * when Done renders the sticker. A textStyle of 0 equals Typeface.NORMAL, which matches the
     * Normal button highlighted in initViews.
     */
    private int textStyle, textColor;
    /**
     * The last font picked from the strip. It stays null until a font is tapped while the box
     * holds text, so the preview and textAsBitmap use the default font until then.
     */
    private Typeface typeface;

    /**
     * Asset-relative paths, one preview entry per path in loadFontList. A tapped entry's index is
     * looked up in this array again by bindFontClick.
     */
    private String fontPaths[] = new String[]{
            "fonts/Beyond Wonderland.ttf",
            "fonts/BrushScriptStd.otf",
            "fonts/FancyPantsNF.otf",
            "fonts/Fiddums Family.ttf",
            "fonts/Fortunaschwein_complete.ttf",
            "fonts/FUNDR__.TTF",
            "fonts/HoboStd.otf",
            "fonts/hotpizza.ttf",
            "fonts/micross.ttf",
            "fonts/NuevaStd-Bold.otf",
            "fonts/NuevaStd-BoldCond.otf",
            "fonts/NuevaStd-BoldCondItalic.otf",
            "fonts/NuevaStd-Cond.otf",
            "fonts/NuevaStd-CondItalic.otf",
            "fonts/NuevaStd-Italic.otf",
            "fonts/Road_Rage.otf",
            "fonts/Scratch X.ttf",
            "fonts/segoepr.ttf",
            "fonts/segoeprb.ttf",
            "fonts/TEXAT BOLD PERSONAL USE__.otf",
            "fonts/Trumpit.otf"
    };

    /**
     * Starts as WallpaperHolder.wallpaper and is replaced by its scaled, rotated copy once the
     * layout listener has run.
     */
    private Bitmap bitmap;
    /**
     * Seeds the colour dialog, so it reopens on the last colour picked.
     */
    int selectedColor = Color.GRAY;

    /**
     * Lays the text out one character at a time so a fixed gap can be added after each glyph, and
     * returns the total advance in pixels. With a null canvas it only measures. textAsBitmap calls
     * it twice: first to learn the width for the bitmap, then to draw into that bitmap with
     * identical arithmetic, so both passes agree.
     */
    private int drawSpacedText(

            Canvas cv, String text, float x, float y, Paint paint,
            float letterSpacing) {
        Rect rect = new Rect();
        int len = text.length();
        float tx = x;

        // The gap is a space's width times (letterSpacing + 0.5), rounded. For example, a 40 px
        // space with spacing 0 gives 20 px after every character, and spacing 2 gives 100 px.
        int space_count = (int) Math.round(paint
                .measureText(" ")
                * (letterSpacing + 0.5));

        int width = 0;
        for (int c = 0; c < len; c++) {
            {
                if (cv != null)
                    cv.drawText(String.valueOf(text.charAt(c)), tx, y, paint);
            }
            int char_length;
            // A space has empty glyph bounds, so its width comes from measureText. Other
            // characters use the tight bounds of their glyph.
            if (text.charAt(c) == ' ') {
                char_length = Math.round(paint.measureText(String.valueOf(text.charAt(c))));
            } else {
                paint.getTextBounds(text, c, c + 1, rect);
                char_length = rect.width();
            }
            char_length = char_length + space_count;

            tx += (float) char_length;
            {
                // The compound assignment casts back to int, so with whole-number operands the 0.5
                // is dropped. The width grows by exactly char_length and stays equal to how far tx
                // advanced.
                width += (char_length + 0.5);
            }
        }
        return width;

    }

    /**
     * Replaces any earlier sticker with one showing the new bitmap while keeping the earlier
     * layout params and rotation. The first sticker gets a square one third of the screen width on
     * a side. The catch branch still leaves a ClipArtText to read params and rotation from.
     */
    private void addClipArt(Bitmap bitmap) {

        try {
            if (clipArtText != null) {

                // The old view comes out first so only one text sticker sits in imageLayout after
                // each Done.
                imageLayout.removeViewInLayout(clipArtText);

            } else {

                clipArtText = new ClipArtText(this, bitmap);

            }
        } catch (Exception exception) {
            clipArtText = new ClipArtText(this, bitmap);

        }

        clipArtParams = clipArtText.getLayoutParams() != null ?
                (RelativeLayout.LayoutParams) clipArtText.getLayoutParams()
                : new RelativeLayout.LayoutParams(screenWidth / 3, screenWidth / 3);

        RelativeLayout.LayoutParams params = clipArtParams;

        float rotation = clipArtText.getRotation();

        // A fresh view is built even on the first call. The one created above serves only to
        // supply default params and rotation.
        clipArtText = new ClipArtText(this, bitmap);
        clipArtText.setLayoutParams(params);
        clipArtText.setRotation(rotation);

        imageLayout.addView(clipArtText);

    }


    /**
     * The listener changes the font only while the box holds text. A tap on an empty box leaves
     * the typeface field and the preview as they were, so the sticker keeps the earlier font.
     */
    private void bindFontClick(View view, final int index) {

        view.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                if (inputText.getText().toString().length() != 0) {

                    // Stored in the field as well as shown, because textAsBitmap takes its font
                    // from this field when Done is pressed.
                    typeface = Typeface.createFromAsset(getAssets(),
                            fontPaths[index]);

                    inputText.setTypeface(typeface, textStyle);
                }

            }
        });
    }

    private void setupImageLayout() {
        // The fitting needs the measured size of imageLayout, which is zero during onCreate, so it
        // waits for the first layout pass. The listener removes itself so later passes do not
        // rescale the already scaled bitmap.
        imageLayout.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {

                    public void onGlobalLayout() {
                        layoutHeight = imageLayout.getMeasuredHeight();
                        layoutWidth = imageLayout.getMeasuredWidth();
                        //Removing listener after measurement
                        imageLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);

                        if (bitmap != null) {
                            bitmapHeight = bitmap.getHeight();
                            bitmapWidth = bitmap.getWidth();
                            float bmHeight = bitmap.getHeight();
                            float bmWidth = bitmap.getWidth();


                            // Fits the long side to the layout. On a 1080×1440 layout, a 1000×2000
                            // bitmap becomes 720×1440 and a 2000×1000 bitmap becomes 1080×540. A
                            // square bitmap takes the layout width for both sides.
                            if (bmHeight > bmWidth) {
                                scaledWidth = (int) (layoutHeight / (bmHeight / bmWidth));
                                scaledHeight = (int) layoutHeight;
                            } else if (bmHeight < bmWidth) {
                                scaledHeight = (int) (layoutWidth / (bmWidth / bmHeight));
                                scaledWidth = (int) layoutWidth;
                            } else if (bmHeight == bmWidth) {
                                scaledWidth = (int) layoutWidth;
                                scaledHeight = (int) layoutWidth;
                            }
                            bitmap = Bitmap.createScaledBitmap(bitmap, scaledWidth, scaledHeight, true);

                            Matrix matrix = new Matrix();

                            matrix.setRotate(rotation);
                            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);

                            ImageZoomTouchListener touchListener = new ImageZoomTouchListener();
                            // The view is given ImageZoomTouchListener's static matrix, the one
                            // its touch listener holds, before the bitmap is set.
                            imageView.setImageMatrix(ImageZoomTouchListener.matrix);
                            imageView.setOnTouchListener(touchListener);
                            imageView.setImageBitmap(bitmap);

                        }
                    }
                });

    }

    /**
     * Must run after onCreate has stored the screen size, because the panel heights and widths are
     * fractions of it; onCreate calls it last. The panel starts hidden, with Normal highlighted
     * and the box in the primary colour.
     */
    private void initViews() {

        subEditLayout = (RelativeLayout) findViewById(R.id.rel_sub_etxt);
        subEditLayout.setVisibility(View.GONE);
        textInnerLayout = (RelativeLayout) findViewById(R.id.text_innerlay);
        textInnerLayout.getLayoutParams().width = screenWidth - (screenWidth / 10);
        optionConfirmLayout = (RelativeLayout) findViewById(R.id.opt_conf_lay);
        optionConfirmLayout.getLayoutParams().height = screenHeight / 12;
        cancelLayout = (RelativeLayout) findViewById(R.id.txtCancel_lay);
        doneLayout = (RelativeLayout) findViewById(R.id.txtDone_lay);
        optionEditTextLayout = (RelativeLayout) findViewById(R.id.opt_edittext_lay);
        optionEditTextLayout.getLayoutParams().height = screenHeight / 12;
        inputText = (EditText) findViewById(R.id.editText);

        inputText.setTextColor(textColor);
        inputText.setTypeface(typeface);

        styleLayout = (LinearLayout) findViewById(R.id.opt_txt_style_lay);
        styleLayout.getLayoutParams().height = screenHeight / 12;
        boldLayout = (RelativeLayout) findViewById(R.id.txt_bold_lay);
        boldLayout.setBackgroundColor(Color.TRANSPARENT);
        normalLayout = (RelativeLayout) findViewById(R.id.txt_normal_lay);
        normalLayout.setBackgroundColor(Color.WHITE);
        italicLayout = (RelativeLayout) findViewById(R.id.txt_italic_lay);
        italicLayout.setBackgroundColor(Color.TRANSPARENT);
        spaceSeekBar = (SeekBar) findViewById(R.id.txtspaceseek);
        spaceValueText = (TextView) findViewById(R.id.zerospactxtadd);
        boldText = (TextView) findViewById(R.id.txt_bold);
        boldText.setTextColor(getResources().getColor(R.color.white));
        normalText = (TextView) findViewById(R.id.txt_normal);
        normalText.setTextColor(getResources().getColor(R.color.colorPrimary));
        italicText = (TextView) findViewById(R.id.txt_italic);
        italicText.setTextColor(getResources().getColor(R.color.white));
        fontScrollView = (HorizontalScrollView) findViewById(R.id.font_scrollView);
        fontLinear = (LinearLayout) findViewById(R.id.font_scrolllinear);
        colorPickerLayout = (RelativeLayout) findViewById(R.id.colorPicker);
        colorPickerLayout.getLayoutParams().width = screenHeight / 12;
        colorPickerLayout.getLayoutParams().height = screenHeight / 12;
        colorPickerLayout.setBackgroundResource(R.drawable.colorpicker);


        //Render the entered text as a clip art on the image.
        doneLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // An empty box still produces a sticker, made from the app name. An empty string
                // would measure zero wide, and Bitmap.createBitmap rejects a zero width.
                String s = inputText.getText().toString();

                if (s.length() == 0) {
                    s = getResources().getString(R.string.app_name);
                }
                // The seek bar is read only here, so moving it changes nothing already placed
                // until Done is pressed again.
                Bitmap clipBitmap = textAsBitmap(s, spaceSeekBar.getProgress(), textColor,
                        typeface, textStyle);

                addClipArt(clipBitmap);

                subEditLayout.setVisibility(View.GONE);

            }
        });

        //Hide edittext layout.
        cancelLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                subEditLayout.setVisibility(View.GONE);

            }
        });

        inputText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

                // An empty box shows the default font, so the hint is not drawn in the chosen
                // font. The chosen font and style come back with the first character typed.
                if (s.toString().length() == 0) {

                    inputText.setTypeface(Typeface.DEFAULT);
                } else {

                    inputText.setTypeface(typeface, textStyle);
                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        boldLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                textStyle = Typeface.BOLD;
                // Builds on the box's current typeface rather than the font field, so bold is
                // added to whatever is shown. The repeat below applies the same call again only
                // when text is present.
                inputText.setTypeface(inputText.getTypeface(), textStyle);

                boldLayout.setBackgroundColor(getResources().getColor(
                        R.color.white));
                normalLayout.setBackgroundColor(Color.TRANSPARENT);
                italicLayout.setBackgroundColor(Color.TRANSPARENT);

                boldText.setTextColor(getResources().getColor(
                        R.color.colorPrimary));
                normalText.setTextColor(getResources().getColor(
                        R.color.white));
                italicText.setTextColor(getResources().getColor(
                        R.color.white));

                if (inputText.getText().toString().length() > 0) {

                    inputText.setTypeface(inputText.getTypeface(), textStyle);
                }
            }
        });

        normalLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                textStyle = Typeface.NORMAL;

                boldLayout.setBackgroundColor(Color.TRANSPARENT);
                normalLayout.setBackgroundColor(getResources().getColor(
                        R.color.white));
                italicLayout.setBackgroundColor(Color.TRANSPARENT);

                boldText.setTextColor(getResources().getColor(R.color.white));
                normalText.setTextColor(getResources().getColor(
                        R.color.colorPrimary));
                italicText.setTextColor(getResources().getColor(R.color.white));

                if (inputText.getText().toString().length() > 0) {

                    // The chosen font itself: a style of 0 would keep a bold or italic typeface.
                    inputText.setTypeface(typeface, textStyle);
                }
            }
        });

        italicLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                textStyle = Typeface.ITALIC;

                boldLayout.setBackgroundColor(Color.TRANSPARENT);
                normalLayout.setBackgroundColor(Color.TRANSPARENT);

                italicLayout.setBackgroundColor(getResources().getColor(
                        R.color.white));

                boldText.setTextColor(getResources().getColor(R.color.white));
                normalText.setTextColor(getResources().getColor(R.color.white));
                italicText.setTextColor(getResources().getColor(
                        R.color.colorPrimary));

                if (inputText.getText().toString().length() > 0) {

                    // Like bold, this adds italic to the typeface the box already shows.
                    inputText.setTypeface(inputText.getTypeface(), textStyle);
                }

            }
        });

        // Only updates the value label; see onProgressChanged.
        spaceSeekBar.setOnSeekBarChangeListener(this);

        colorPickerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showColorPicker();
            }

        });

        loadFontList(fontPaths);

    }

    /**
     * Calls the static ClipArtText.disableAll once for each ClipArtText child of imageLayout. If
     * there is none, it is not called at all. Called before every bottom-button action.
     */
    public static void disableall_text() {
        for (int i = 0; i < imageLayout.getChildCount(); i++) {
            if (imageLayout.getChildAt(i) instanceof ClipArtText) {
                ClipArtText.disableAll();
            }
        }

    }

    private void showColorPicker() {
        new ColorPickerDialog(this, selectedColor, new ColorPickerDialog.OnColorSelectedListener() {
            @Override
            public void onColorSelected(int color) {
                // The colour goes to both fields. textColor is what Done renders with, and
                // selectedColor seeds the next dialog.
                selectedColor = color;
                textColor = color;
                inputText.setTextColor(selectedColor);
            }
        }).show();
    }

    /**
     * Clears the strip first, so a second call rebuilds it rather than appending duplicates. Each
     * entry previews "ABC" in its font. Clicks index fontPaths, not this parameter, so the array
     * passed in must be fontPaths or in the same order.
     */
    void loadFontList(final String[] path) {

        View v;
        int count;

        count = path.length;

        fontLinear.removeAllViews();
        final LayoutInflater mInflater = (LayoutInflater) this
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        for (int i = 0; i < count; i++) {
            v = mInflater.inflate(R.layout.font_gallery, null);


            RelativeLayout mainRelative = (RelativeLayout) v
                    .findViewById(R.id.mainRelative);

            RelativeLayout.LayoutParams lp3 = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT, screenHeight / 12);

            // Margins are in raw pixels, while the entry height is a twelfth of the screen height.
            lp3.setMargins(10, 3, 10, 3);
            mainRelative.setLayoutParams(lp3);

            TextView txtView = (TextView) v.findViewById(R.id.font_TextView);
            txtView.setText("ABC");
            txtView.setTextSize(15);
            txtView.setTypeface(Typeface.createFromAsset(getAssets(), path[i]));
            mainRelative.setBackgroundColor(Color.TRANSPARENT);

            bindFontClick(v, i);
            fontLinear.addView(v);
        }
    }


    //Overriding method of onclick listener
    @Override
    public void onClick(View view) {

        // Frames and Edit toggle their own panel and close the other when opening, so at most one
        // of the two panels is open after either button.
        switch (view.getId()) {

            case R.id.frames_layout:
                disableall_text();
                if (PhotoFrameActivity.frameLayout.getVisibility() == View.VISIBLE) {
                    PhotoFrameActivity.frameLayout.setVisibility(View.GONE);
                } else {
                    PhotoFrameActivity.frameLayout.setVisibility(View.VISIBLE);
                    subEditLayout.setVisibility(View.GONE);
                }
                break;

            case R.id.edit_layout:
                disableall_text();
                if (subEditLayout.getVisibility() == View.VISIBLE) {
                    subEditLayout.setVisibility(View.GONE);
                } else {
                    subEditLayout.setVisibility(View.VISIBLE);
                    PhotoFrameActivity.frameLayout.setVisibility(View.GONE);
                }
                break;

            case R.id.save_layout:
                disableall_text();
                // Both panels are closed and the stickers deactivated before the capture.
                frameLayout.setVisibility(View.GONE);
                subEditLayout.setVisibility(View.GONE);
                // The drawing cache holds what imageLayout currently shows, including the sticker.
                imageLayout.setDrawingCacheEnabled(true);
                Bitmap b = imageLayout.getDrawingCache();
                File mediaStorageDir = Environment.getExternalStorageDirectory();
                String currentApp = getApplicationContext().getPackageName();
                File cacheDir = new File(mediaStorageDir.getAbsolutePath(), "/Android/data/" + currentApp + "/cache/");
                if (!cacheDir.exists()) {
                    cacheDir.mkdirs();
                }
                // A fixed name in a per-package cache folder, so each save replaces the previous
                // image. The result of mkdirs is not checked; a failure to create the folder
                // surfaces as the IOException below.
                File savedFile = new File(cacheDir.getAbsolutePath(), "aquariumwallpaper.jpg");

                try {
                    // createNewFile returns false rather than throwing when the file already
                    // exists; the write below replaces it then.
                    savedFile.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                FileOutputStream out = null;
                try {
                    out = new FileOutputStream(savedFile);
                    // Quality 100 is the highest JPEG setting.
                    b.compress(Bitmap.CompressFormat.JPEG, 100, out);
                    out.close();
                    // Told, and closed, only once the picture is written; else the editor stays.
                    Toast.makeText(getApplicationContext(), "image saved", Toast.LENGTH_LONG).show();
                    // Leaves the editor only after the stream has been closed without error.
                    finish();
                } catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), "image not saved", Toast.LENGTH_LONG).show();
                }
                break;
            default:
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_frame);

        Toolbar toolbar = (Toolbar) findViewById(R.id.frame_toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Add Image");
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        textColor = getResources().getColor(R.color.colorPrimary);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Read before setupImageLayout so the layout listener finds the bitmap. If it is null, the
        // image view stays empty.
        bitmap = WallpaperHolder.wallpaper;
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);

        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;

        imageLayout = (RelativeLayout) findViewById(R.id.img_rl_layout);
        // Panel sizes are percentages of the screen height. On a 1920 px screen the image area is
        // 1440 px and the bottom bar 211 px, using integer division.
        imageLayout.getLayoutParams().height = (screenHeight * 75) / 100;
        bottomLayout = (RelativeLayout) findViewById(R.id.img_layout_bottom);
        bottomLayout.getLayoutParams().height = (screenHeight * 11) / 100;

        imageView = (ImageView) findViewById(R.id.img_view);
        // Registers the deferred fit; it runs only after this method returns and layout happens.
        setupImageLayout();
        frameContainer = (FrameLayout) findViewById(R.id.frames_layouts);
        frameContainer.getLayoutParams().height = (screenHeight * 75) / 100;

        framesButtonLayout = (RelativeLayout) findViewById(R.id.frames_layout);
        framesButtonLayout.getLayoutParams().height = (screenHeight * 10) / 100;
        framesButtonLayout.getLayoutParams().width = (screenWidth) / 6;
        framesButtonLayout.setOnClickListener(this);
        editButtonLayout = (RelativeLayout) findViewById(R.id.edit_layout);
        editButtonLayout.getLayoutParams().height = (screenHeight * 10) / 100;
        editButtonLayout.getLayoutParams().width = (screenWidth) / 6;
        editButtonLayout.setOnClickListener(this);
        saveButtonLayout = (RelativeLayout) findViewById(R.id.save_layout);
        saveButtonLayout.getLayoutParams().height = (screenHeight * 10) / 100;
        saveButtonLayout.getLayoutParams().width = (screenWidth) / 6;
        saveButtonLayout.setOnClickListener(this);

        ImageView framesBtn = (ImageView) findViewById(R.id.frames_button);
        framesBtn.getLayoutParams().height = screenWidth / 15;
        framesBtn.getLayoutParams().width = screenWidth / 15;


        ImageView editButton = (ImageView) findViewById(R.id.edit_button);
        editButton.getLayoutParams().height = screenWidth / 15;
        editButton.getLayoutParams().width = screenWidth / 15;

        ImageView saveButton = (ImageView) findViewById(R.id.save_button);
        saveButton.getLayoutParams().height = screenWidth / 15;
        saveButton.getLayoutParams().width = screenWidth / 15;

        frameLayout = (RelativeLayout) findViewById(R.id.frame_rl_layout);

        // Alpha 120 of 255 makes the frame strip's background translucent.
        frameLayout.getBackground().setAlpha(120);


        //Adding recycler view for frame resources;
        frameRecycler = (RecyclerView) findViewById(R.id.frame_recycler_vew);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        frameRecycler.setLayoutManager(linearLayoutManager);
        frameRecycler.setHasFixedSize(true);
        FrameAdapter frameAdapter = new FrameAdapter(this, frameDrawables);
        frameRecycler.setAdapter(frameAdapter);
        // A tap shows the matching frame behind the image area. Long presses are reported but
        // ignored.
        frameRecycler.addOnItemTouchListener(new RecyclerItemTouchListener(this, frameRecycler, new OnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                frameContainer.setBackgroundResource(frameDrawables[position]);
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));

        initViews();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only mirrors the value on the label, as a whole number.
        if (seekBar.getId() == R.id.txtspaceseek) {
            spaceValueText.setText("" + progress);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    /**
     * Callbacks for taps and long presses on a recycler row, given the row view and its adapter
     * position.
     */
    public interface OnItemClickListener {
        public void onClick(View view, int position);

        public void onLongClick(View view, int position);
    }

    /**
     * Detects taps and long presses on recycler rows through a GestureDetector without taking over
     * scrolling.
     */
    class RecyclerItemTouchListener implements RecyclerView.OnItemTouchListener {
        private OnItemClickListener listener;
        private GestureDetector gestureDetector;

        public RecyclerItemTouchListener(Context context, final RecyclerView recyclerView, final OnItemClickListener listener) {
            this.listener = listener;
            this.gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    return true;
                }

                @Override
                public void onLongPress(MotionEvent e) {
                    // A long press between rows finds no child and is dropped.
                    View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                    if (child != null && listener != null) {
                        listener.onLongClick(child, recyclerView.getChildAdapterPosition(child));
                    }
                }
            });
        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {

            View child = rv.findChildViewUnder(e.getX(), e.getY());
            // Short-circuit order means the gesture detector sees only events that land on a row.
            // A click fires on the event where onSingleTapUp returns true.
            if (child != null && listener != null && gestureDetector.onTouchEvent(e)) {
                listener.onClick(child, rv.getChildAdapterPosition(child));
            }
            // Always returns false, so the RecyclerView still gets every event and keeps
            // scrolling.
            return false;
        }


        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {

        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

        }
    }

    /**
     * convert a string into Bitmap
     *
     * @param _value - String to convert into Bitmap.
     * @return Bitmap
     */
    public Bitmap textAsBitmap(String _value, float spaceseek, int color,
                               Typeface typeface, int style) {
        // Renders at a fixed 150 px text size. The Paint's typeface is the activity's font field
        // combined with the given style, and the bitmap is sized to fit the spaced text exactly.
        float max_textsize = 150;
        Paint paintText = new Paint();
        paintText.setTextSize(max_textsize);
        paintText.setColor(color);
        paintText.setAntiAlias(true);
        paintText.setTypeface(Typeface.create(this.typeface, style));
        paintText.setTextAlign(Paint.Align.LEFT);
        float baseline = -paintText.ascent(); // ascent() is negative
        paintText.measureText(_value);
        // Both divisions truncate, so spacing rises by one only for every eight steps of the seek
        // bar. A progress of 17 gives 8, then 2; a progress of 7 gives 3, then 0.
        int progressSpace = (int) (spaceseek / 2);
        float latestSpacing = (progressSpace / 4);

        // This measuring pass draws on a canvas with no bitmap behind it; only the returned width
        // is used.
        int width = drawSpacedText(new Canvas(), _value, 0f, baseline, paintText, latestSpacing);
        // The height runs from the top of the ascent to the bottom of the descent, rounded to the
        // nearest pixel. The baseline places glyph tops at y = 0.
        int height = (int) (baseline + paintText.descent() + 0.5f);
        Bitmap image = Bitmap.createBitmap(width, height,
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(image);
        drawSpacedText(canvas, _value, 0f, baseline, paintText, latestSpacing);
        return image;
    }

}
