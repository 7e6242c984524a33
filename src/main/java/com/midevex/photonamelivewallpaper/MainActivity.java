/*
 * Entry activity that measures the screen into static fields and then branches on connectivity.
 * When online, it loads an interstitial ad, shows a blocking progress dialog and starts a timer
 * running StartupTimerTask, with InterstitialListener attached to the ad. When offline, it sets
 * the main layout and calls initViews at once. initViews sizes and styles three promo rows,
 * fetches the promoted-apps feed when online and adds a banner ad. Pressing back builds an exit
 * dialog whose four app slots come from the static appList, with geometry scaled from a 480x800
 * reference.
 */
package com.midevex.photonamelivewallpaper;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class MainActivity extends Activity {

	InterstitialAd interstitialAd;
    private ConnectionDetector connectivity;
	private Boolean isConnected = false;
	/**
	 * Holds at most one Tracker per TrackerId; getTracker fills it lazily.
	 */
	HashMap<TrackerId, Tracker> trackers = new HashMap<TrackerId, Tracker>();
    /**
     * Raw list shared statically. The exit dialog casts each entry to AppInfo and uses it only
     * once the list holds at least four entries.
     */
    public static List appList;
    RelativeLayout appLayout1, appLayout2, appLayout3;
    /**
     * Pixel size of the default display, set in onCreate. initViews and onBackPressed size views
     * from it, so calling them earlier gives zero-sized views.
     */
    public static int screenWidth;
    public static int screenHeight;
    public static String interstitialAdUnitId = "YOUR_INTERSTITIAL_AD_UNIT_ID";
    public static String bannerAdUnitId = "YOUR_BANNER_AD_UNIT_ID";
    /**
     * Address of the promoted-apps XML feed that LoadAppsTask reads.
     */
    public static String appsFeedUrl = "YOUR_APPS_FEED_URL";
    Dialog exitDialog;
    int tickCount = 0;
    /**
     * Built together with the activity, so it is bound to the looper of the main thread.
     */
    final Handler handler = new Handler();
    Timer timer;
    TimerTask timerTask;
    private Animation pulseAnimation;
	
	/**
	 * The check and create steps run under the lock, so one TrackerId never gets two trackers;
	 * each new tracker is built from the app_tracker XML configuration.
	 */
	private synchronized Tracker getTracker(TrackerId trackerId) {
	    if (!trackers.containsKey(trackerId)) {
	       GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
	      Tracker t = analytics.newTracker(R.xml.app_tracker);
	      trackers.put(trackerId, t);

	    }
	    return trackers.get(trackerId);
	}
	
	/**
	 * interstitialAd must already exist; onCreate creates it only on the connected path, before
	 * calling this.
	 */
	final void loadInterstitialAd() 
	{
		AdRequest adRequest =  new AdRequest.Builder().build();
		interstitialAd.loadAd(adRequest);
	}
	
	public void initViews(){
		
		// The pivot is the view centre. With a 300 ms reverse
		// repeat, each icon shrinks to 90% and back every 600 ms.
		pulseAnimation = new ScaleAnimation(
				1.0f, 0.9f, 1.0f, 0.9f, 
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f
				);

		pulseAnimation.setDuration(300);
		pulseAnimation.setInterpolator(new LinearInterpolator());
		pulseAnimation.setRepeatCount(Animation.INFINITE);
		pulseAnimation.setRepeatMode(Animation.REVERSE);

		appLayout1 = (RelativeLayout)findViewById(R.id.relativeLayout2);
		appLayout2 = (RelativeLayout)findViewById(R.id.relativeLayout3);
		appLayout3 = (RelativeLayout)findViewById(R.id.relativeLayout4);
		
		// All three rows get the same size. On a 480x800 screen the width is 480 - 68 = 412 and
		// the height is 800/7 = 114 after integer division.
		ViewGroup.LayoutParams layoutParams1 = appLayout1.getLayoutParams();
		layoutParams1.width = screenWidth - (screenWidth/7);
		layoutParams1.height = screenHeight/7;
		
		ViewGroup.LayoutParams layoutParams2 = appLayout2.getLayoutParams();
		layoutParams2.width = screenWidth - (screenWidth/7);
		layoutParams2.height = screenHeight/7;

		ViewGroup.LayoutParams layoutParams3 = appLayout3.getLayoutParams();
		layoutParams3.width = screenWidth - (screenWidth/7);
		layoutParams3.height = screenHeight/7;
		
		// A view uses the first state it matches, so pressed and focused must come before the
		// empty state set, which matches everything and acts as the default.
		StateListDrawable stateListDrawable1 = new StateListDrawable();
        stateListDrawable1.addState(new int[] {android.R.attr.state_pressed}, getResources().getDrawable(R.drawable.emptypress));
        stateListDrawable1.addState(new int[] {android.R.attr.state_focused},getResources().getDrawable(R.drawable.emptypress));
        stateListDrawable1.addState(new int[] { }, getResources().getDrawable(R.drawable.empty));
        appLayout1.setBackgroundDrawable(stateListDrawable1);
		
		StateListDrawable stateListDrawable2 = new StateListDrawable();
        stateListDrawable2.addState(new int[] {android.R.attr.state_pressed}, getResources().getDrawable(R.drawable.emptypress));
        stateListDrawable2.addState(new int[] {android.R.attr.state_focused},getResources().getDrawable(R.drawable.emptypress));
        stateListDrawable2.addState(new int[] { }, getResources().getDrawable(R.drawable.empty));
        appLayout2.setBackgroundDrawable(stateListDrawable2);
		
		StateListDrawable stateListDrawable3 = new StateListDrawable();
        stateListDrawable3.addState(new int[] {android.R.attr.state_pressed}, getResources().getDrawable(R.drawable.emptypress));
        stateListDrawable3.addState(new int[] {android.R.attr.state_focused},getResources().getDrawable(R.drawable.emptypress));
        stateListDrawable3.addState(new int[] { }, getResources().getDrawable(R.drawable.empty));
        appLayout3.setBackgroundDrawable(stateListDrawable3);
		
        
		appLayout1.setOnClickListener(new FirstLayoutClickListener (this));
		appLayout2.setOnClickListener(new SecondLayoutClickListener (this));
		appLayout3.setOnClickListener(new ThirdLayoutClickListener (this));
		
		// Connectivity is checked again here, and the promoted-apps feed task is started only when
		// online.
		connectivity = new ConnectionDetector(getApplicationContext());
		isConnected = connectivity.isConnectingToInternet();
		
		if (isConnected) {
			new LoadAppsTask (this).execute("");
		}
		
		// Any exception while building or loading the banner is caught and ignored, so initViews
		// still finishes, just without a banner.
		try{
			
			
		    AdView adView = new AdView (this);
			AdSize adSize = AdSize.a;
			adView.setAdSize(adSize);
			adView.setAdUnitId(bannerAdUnitId);
			
			FrameLayout mainLayout = (FrameLayout) findViewById(R.id.banner);
			mainLayout.addView(adView);
			AdRequest adRequest = new AdRequest.Builder()
			.build();
			
			adView.loadAd(adRequest);
			
			
		}catch(Exception e){}
		
	}
	
	/**
	 * Must run before timer.schedule, which reads the timerTask field; each call replaces the
	 * earlier task object.
	 */
	public void initializeTimerTask() {

		timerTask = new StartupTimerTask (this);

		;}

	@Override
	public void onBackPressed() {
	
		// Any exception while building the dialog is swallowed. Because show is called early, a
		// partly set-up dialog may stay on screen.
		try {
			exitDialog = new Dialog(this);
			exitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			exitDialog.setContentView(R.layout.exit_layout);
			// With super.onBackPressed never called and the dialog not cancelable, neither the
			// back key nor an outside tap closes it; that is left to the cancel and exit
			// listeners.
			exitDialog.setCancelable(false);
			exitDialog.show();
			
			RelativeLayout rootLayout = (RelativeLayout)exitDialog.findViewById(R.id.rootLayout);
			LinearLayout appsBackground = (LinearLayout)exitDialog.findViewById(R.id.appsbg);
			ImageView cancel = (ImageView)exitDialog.findViewById(R.id.cancel);
			ImageView exit = (ImageView)exitDialog.findViewById(R.id.exit);
			ImageView app1 = (ImageView)exitDialog.findViewById(R.id.app1);
			ImageView app2 = (ImageView)exitDialog.findViewById(R.id.app2);
			ImageView app3 = (ImageView)exitDialog.findViewById(R.id.app3);
			ImageView app4 = (ImageView)exitDialog.findViewById(R.id.app4);
			TextView app1Name = (TextView)exitDialog.findViewById(R.id.app1name);
			TextView app2Name = (TextView)exitDialog.findViewById(R.id.app2name);
			TextView app3Name = (TextView)exitDialog.findViewById(R.id.app3name);
			TextView app4Name = (TextView)exitDialog.findViewById(R.id.app4name);
			
			// Names are filled in only when the list holds at least four entries; with fewer, the
			// name views keep their layout text.
			if (appList != null && appList.size() >= 4) {
				app1Name.setText(((AppInfo)appList.get(0)).getAppName());
				app2Name.setText(((AppInfo)appList.get(1)).getAppName());
				app3Name.setText(((AppInfo)appList.get(2)).getAppName());
				app4Name.setText(((AppInfo)appList.get(3)).getAppName());
				
			}
			
			// Sizes below are 480x800 design values scaled to the real screen, multiplying before
			// dividing to keep precision. On 720x1280 the root becomes 675 by 1200, and the exit
			// button becomes 450 by 184 with margins 90 and 720.
			FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(screenWidth * 450 / 480 , screenHeight * 750 / 800);
			rootLayout.setLayoutParams(layoutParams);
			
			RelativeLayout.LayoutParams exitParams = new RelativeLayout.LayoutParams(screenWidth * 300 / 480, screenHeight * 115 / 800);
			exitParams.setMargins(screenWidth * 60 / 480, screenHeight * 450 / 800, 0, 0);
			exit.setLayoutParams(exitParams);
			
			RelativeLayout.LayoutParams cancelParams = new RelativeLayout.LayoutParams(screenWidth * 300 / 480, screenHeight * 125 / 800);
			cancelParams.setMargins(screenWidth * 60 / 480, screenHeight * 550 / 800, 0, 0);
			cancel.setLayoutParams(cancelParams);
			
			// Full screen width, with height width/1.1; for example, 720 gives 654 after the cast.
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(screenWidth  , (int)(screenWidth / 1.1));
			params.setMargins(screenWidth / 50, 0, screenWidth / 50, 0);
			appsBackground.setLayoutParams(params);
			
			// Icons form a 2x2 grid only when online: columns at w/20 and w/20 + w/2, rows at w/9
			// and w/9 + h/5. On 720x1280 that gives left margins 36 and 396 and top margins 80 and
			// 336.
			if(isConnected){
				RelativeLayout.LayoutParams param1 = new RelativeLayout.LayoutParams(screenWidth /3, screenHeight /5);
				param1.setMargins(screenWidth/20, (int)(screenWidth/9), 0, 0);
				app1.setLayoutParams(param1);
				
				RelativeLayout.LayoutParams param2 = new RelativeLayout.LayoutParams(screenWidth /3, screenHeight /5);
				param2.setMargins((screenWidth/20) + (screenWidth /2) , (int)(screenWidth/9), 0, 0);
				app2.setLayoutParams(param2);
				
				RelativeLayout.LayoutParams param3 = new RelativeLayout.LayoutParams(screenWidth /3, screenHeight /5);
				param3.setMargins(screenWidth/20, (int)(screenWidth/9) + (screenHeight /5), 0, 0);
				app3.setLayoutParams(param3);
				
				RelativeLayout.LayoutParams param4 = new RelativeLayout.LayoutParams(screenWidth /3, screenHeight /5);
				param4.setMargins((screenWidth/20) + (screenWidth /2) , (int)(screenWidth/9) + (screenHeight /5), 0, 0);
				app4.setLayoutParams(param4);
				
			}
			
			// Name labels sit at w/25 or w/25 + w/2 across and at a fixed 15 px or h/2.1 down, so
			// on 720x1280 they are at 28 or 388, and 15 or 609.
			RelativeLayout.LayoutParams app1NameParams = new RelativeLayout.LayoutParams(screenWidth /3, screenHeight /5);
			app1NameParams.setMargins(screenWidth/25, 15, 0, 0);
			app1Name.setLayoutParams(app1NameParams);
			
			RelativeLayout.LayoutParams app2NameParams = new RelativeLayout.LayoutParams(screenWidth /3, screenHeight /5);
			app2NameParams.setMargins((screenWidth/25) + (screenWidth /2) , 15, 0, 0);
			app2Name.setLayoutParams(app2NameParams);
			
			RelativeLayout.LayoutParams app3NameParams = new RelativeLayout.LayoutParams(screenWidth /3, screenHeight /5);
			app3NameParams.setMargins(screenWidth/25, (int)(screenHeight /2.1), 0, 0);
			app3Name.setLayoutParams(app3NameParams);
			
			RelativeLayout.LayoutParams app4NameParams = new RelativeLayout.LayoutParams(screenWidth /3, screenHeight /5);
			app4NameParams.setMargins((screenWidth/25) + (screenWidth /2) , (int)(screenHeight /2.1), 0, 0);
			app4Name.setLayoutParams(app4NameParams);
			
			// The one pulse animation built in initViews is started on all four icons, so they
			// scale in step.
			if (appList != null && appList.size() >= 4) {
				app1.setImageBitmap(((AppInfo)appList.get(0)).getImage());
				app2.setImageBitmap(((AppInfo)appList.get(1)).getImage());
				app3.setImageBitmap(((AppInfo)appList.get(2)).getImage());
				app4.setImageBitmap(((AppInfo)appList.get(3)).getImage());
				
				app1.startAnimation(pulseAnimation);
				app2.startAnimation(pulseAnimation);
				app3.startAnimation(pulseAnimation);
				app4.startAnimation(pulseAnimation);
				
			}
			// Icon taps are wired only when online and the list is full enough, so with no
			// connection the icons ignore taps even if their images were set.
			if (isConnected && appList != null && appList.size() >= 4) {
				app1.setOnClickListener(new AppOneClickListener (this));
				app2.setOnClickListener(new AppTwoClickListener (this));
				app3.setOnClickListener(new AppThreeClickListener (this));
				app4.setOnClickListener(new AppFourClickListener (this));
			}
			
			cancel.setOnClickListener(new CancelClickListener (this));
			exit.setOnClickListener(new ExitClickListener (this));
			
		} catch (Exception e) {}
	}
	
	/**
	 * Screen metrics are stored first because both branches, and later the exit dialog, size views
	 * from them. On the online path no content view is set here, while offline the main layout and
	 * initViews run at once. The tracker call only makes sure the app tracker exists; its result
	 * is unused.
	 */
	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		screenWidth = displayMetrics.widthPixels;
        screenHeight = displayMetrics.heightPixels;
		
        
		connectivity = new ConnectionDetector(getApplicationContext());
		isConnected = connectivity.isConnectingToInternet();
		
		if (isConnected) {
			
			interstitialAd = new InterstitialAd (this);

			interstitialAd.setAdUnitId(interstitialAdUnitId);
			loadInterstitialAd();
			
			startTimer();
			interstitialAd.setAdListener(new InterstitialListener (this));
		}
		else {
			
			setContentView(R.layout.activity_main);
			initViews();
		}
		
		getTracker(TrackerId.APP_TRACKER);
		
		}
	
	@Override
    protected void onResume() {
		super.onResume();
	}
	
	/**
	 * Paired with reportActivityStop in onStop, so analytics sees the span during which this
	 * activity is started.
	 */
	@Override
	public void onStart() {
	    super.onStart();
	    GoogleAnalytics.getInstance(this).reportActivityStart(this);
	}

	@Override
	public void onStop() {
	    super.onStop();
	    // Google Analytics
	    GoogleAnalytics.getInstance(this).reportActivityStop(this);
	}
		
	ProgressDialog progressDialog;
	public void startTimer() {
		
		// The dialog is neither indeterminate nor cancelable, so the user cannot dismiss it; it
		// stays up until code closes it.
		progressDialog = ProgressDialog.show(this,null,"please wait...",false,false);
		
		// Each call makes a fresh Timer, whose tasks run on that timer's own background thread,
		// not on the UI thread.
		timer = new Timer();
		initializeTimerTask();

		// first run after 10ms, then every 500ms
		timer.schedule(timerTask, 10, 500);
	}
	
}
