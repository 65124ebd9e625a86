/*
 * Static helpers shared by the message-center screens. They theme action bars, status bars and
 * navigation bars from colors kept in AppPreference and AuthorisedPreference, load images through
 * Picasso, format timestamps, and convert bitmaps and files to and from Base64. They also check a
 * media type or a file against the supportedmedia list of a MessageConfigResponse. Every
 * makeImageRequest variant works the same way: it tries Picasso's disk cache only, then retries
 * from the network with the disk cache skipped, and drops the URL from the memory cache after a
 * network success. Colors reach Color.parseColor as strings, and the action-bar theming methods
 * cast the Context to Activity, so callers must pass an Activity. The public static fields are
 * mutable state shared by every caller.
 */
package com.syrofen.messagecenter.utility;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.provider.MediaStore;
import android.support.design.widget.TabLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.Spanned;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.messagecenter.R;
import com.syrofen.messagecenter.bean.incoming.BroadcastMessage;
import com.syrofen.messagecenter.bean.incoming.MessageConfigResponse;
import com.syrofen.messagecenter.bean.incoming.Supportedmedia;
import com.syrofen.messagecenter.prefrences.AppPreference;
import com.squareup.picasso.Callback;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import dmax.dialog.SpotsDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class Utility
{
	
	/**
	 * Set to true at the start of each makeImageRequest(String, Context, ImageView) call, and no
	 * method in this class sets it back to false.
	 */
	public static boolean isImageSuccess=false;
	public static boolean isVideoopen=false;
	
	/**
	 * Multiplier used by changeColorHSB(int) to darken the status bar color; each channel keeps 80
	 * percent, so a channel of 200 becomes 160.
	 */
	private static final float SHADE_FACTOR = 0.8f;
	public static int isLisView=0,isLisView_All=0;
	public static int randomColor=0,randomColornew=0;
	public static String currency_parent;
	/**
	 * Bytes per KiB. isMessageSendNew and isMessageSendSize divide byte counts by it with integer
	 * division before comparing with a medialimit, so 1,500 bytes count as 1 and 1,023 bytes count
	 * as 0.
	 */
	public final static int cSize=1024;
	public static final String itembottomTransp="#CC";
	public static String isImage="0";
	
	public static void toast(Context ctx, String msg)
	{
     	Toast.makeText(ctx, msg, Toast.LENGTH_SHORT).show();
		
	}
	/**
	 * Treats null, the empty string and the exact text NA as missing. The checks are
	 * case-sensitive, so na or a single space pass. Every image loader and TaskInvalidateAsynch
	 * use this as their gate.
	 */
	public static boolean isValid(String str)
	{
		if (str != null && !str.equals("") && !str.equals("NA"))
			return true;
		else
			return false;
	}
	/**
	 * Same rule as isValid, plus the exact string 0.0 is rejected; other spellings such as 0 or
	 * 0.00 still count as valid. The result is also printed to standard output.
	 */
	public static boolean isValid_cart(String str)
	{
		boolean isValid=true;
		
		
		if(str != null && !str.equals("") && !str.equals("NA") && !str.equals("0.0") )
			isValid=true;
		else
			isValid=false;
		
		System.out.println("Utility.isValid_cart check valid value"+isValid);
		
		return isValid;
	}
	
	/**
	 * Wraps the title in an HTML font tag so an ActionBar can show colored text; a null, empty or
	 * NA color falls back to white. The title is inserted as is, so any markup it holds is parsed
	 * by Html.fromHtml along with the tag.
	 */
	public static Spanned getHtmlTitle(String color, String title)
	{

		if(color==null || color.equals("") || color.equals("NA"))
		{
			color="#FFFFFF";

		}
		return Html.fromHtml("<font color='" + color + "'>"
				+ title + "</font>");		

	}
	
	/**
	 * Themes an ActionBar from one color string: the title takes the color stored as
	 * main_page_titlecolor, the bar background takes color, and the status bar is set twice. ctx
	 * must be an Activity because of the casts. An unparsable color makes Color.parseColor throw
	 * IllegalArgumentException, which is not caught here.
	 */
	public static void setThemeActionBar(Context ctx, ActionBar actionBar, String title, String color)
	{


		AppPreference appreference=new AppPreference(ctx);
		actionBar.setTitle(Utility.getHtmlTitle(appreference.getString("main_page_titlecolor"), title));
       
		actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor(color)));
		actionBar.setDisplayShowCustomEnabled(true);

		// On API 21 and above, this darkened status bar color is replaced a few lines later by the
		// undarkened theme color, so the last write wins; below 21, setstatusBarColor does
		// nothing.
		setstatusBarColor(Color.parseColor(color),(Activity)ctx);
		actionBar.setHomeAsUpIndicator(ctx.getResources().getDrawable(R.drawable.megobase_back_zomato));
		if (Build.VERSION.SDK_INT >= 21)
        {
			Window window = ((Activity)ctx).getWindow();
            window.setStatusBarColor(Color.parseColor(Utility.getThemeColor(ctx)));
        }

	}


	public static void setHomeIconActioBar(Context ctx, ActionBar actionBar)
	{
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setHomeAsUpIndicator(ctx.getResources().getDrawable(
			R.drawable.megobase_back_zomato));
		
	}
	
	/**
	 * Installs toolbar as the support action bar and themes the actionBar passed in. Everything
	 * runs inside a try that swallows any exception, so a bad color string or a ctx that is not an
	 * AppCompatActivity stops theming at that step without notice. For example, a failure at the
	 * background color leaves the status bar, navigation bar and home icon untouched.
	 */
	public static void setThemeActionBar_Advance(Toolbar toolbar, Context ctx, ActionBar actionBar, int icon, String title, String color)
	{

		
		try {
			Resources res = ctx.getResources();
			AppPreference appreference = new AppPreference(ctx);
			
			((AppCompatActivity)ctx).setSupportActionBar(toolbar);
			// An icon id of 0 means no logo is set.
			if(icon!=0)
			actionBar.setLogo(res.getDrawable(icon));
			String titlecolor=appreference.getString("main_page_titlecolor");
			actionBar.setTitle(Utility.getHtmlTitle(titlecolor,title));
			actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor(color)));
			actionBar.setDisplayShowCustomEnabled(true);
			
			int colorcode = Color.parseColor(color);
			setstatusBarColor(colorcode,(Activity)ctx);

			// From API 21 the preference flags choose the bar colors. themecolor_navigationbar or
			// themecolor_statusbar selects the theme color from AuthorisedPreference; otherwise
			// the matching mainpage color string is used when it is not empty, and an empty string
			// leaves that bar as it is.
			if (Build.VERSION.SDK_INT >= 21) {
				if(appreference.getBoolean("themecolor_navigationbar")) {
					((Activity) ctx).getWindow().setNavigationBarColor(Color.parseColor(Utility.getThemeColor(ctx)));
				}
				else {
					if(!appreference.getString("mainpage_navigationbar_color").equals("")){
						((Activity) ctx).getWindow().setNavigationBarColor(Color.parseColor(appreference.getString("mainpage_navigationbar_color")));
					}
				}
				if(appreference.getBoolean("themecolor_statusbar")){
					// Going through setstatusBarColor darkens the theme color to 80 percent, while
					// the mainpage_statusbar_color branch below sets its color unchanged; either
					// one overwrites the status bar color set earlier from color.
					setstatusBarColor(Color.parseColor(Utility.getThemeColor(ctx)),(Activity)ctx);
				}
				else{
					if(!appreference.getString("mainpage_statusbar_color").equals("")){
						((Activity)ctx).getWindow().setStatusBarColor(Color.parseColor(appreference.getString("mainpage_statusbar_color")));
					}
				}
			}
			
			setHomeIconActioBar(ctx, actionBar);
		}catch(Exception e){
		}

		
	}
	
	/**
	 * Returns a new ARGB_8888 bitmap the size of the input that keeps only the pixels inside the
	 * inscribed oval, with the rest transparent. A 200 by 100 input gives a 200 by 100 ellipse,
	 * not a circle. The input bitmap is not drawn on.
	 */
	public static Bitmap getRoundedShape(Bitmap scaleBitmapImage) {  
        int targetWidth = scaleBitmapImage.getWidth();  
        int targetHeight = scaleBitmapImage.getHeight();  
         Bitmap targetBitmap = Bitmap.createBitmap(targetWidth,   
                            targetHeight,Bitmap.Config.ARGB_8888);  

        Canvas canvas = new Canvas(targetBitmap);  
        Paint paint = new Paint();
        Rect originalBounds = new Rect(0, 0, scaleBitmapImage.getWidth(),
				scaleBitmapImage.getHeight());

        RectF rect = new RectF(originalBounds);

        paint.setAntiAlias(true);
		paint.setDither(true);
		paint.setFilterBitmap(true);
		canvas.drawARGB(0, 0, 0, 0);
        
        // The oval is drawn first only to give the destination opaque pixels; its red never shows
        // because the bitmap drawn next replaces it.
        paint.setColor(0xffff0000);
		canvas.drawOval(rect, paint);
        
        paint.setColor(0xffffffff);
        paint.setStyle(Paint.Style.STROKE);

        paint.setStrokeWidth(4);
        // SRC_IN keeps source pixels only where the destination already has alpha, which is inside
        // the oval drawn above, so drawing the oval before the bitmap is required.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));    
        canvas.drawBitmap(scaleBitmapImage, originalBounds, originalBounds, paint);  
          
        return targetBitmap;  
	}

	/**
	 * On API 21 and above, sets the status bar to a darkened copy of color.
	 * FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS lets the window paint the bar itself; without it
	 * setStatusBarColor has no effect. Below API 21 nothing happens.
	 */
	@SuppressLint("NewApi")
	public static void setstatusBarColor(int color,Activity ctx){
		if (Build.VERSION.SDK_INT >= 21) {
			Window window = ctx.getWindow();
        	window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        	window.setStatusBarColor(changeColorHSB(color));
        }
	}

	
	/**
	 * Scales red, green and blue by SHADE_FACTOR and truncates, so #FF8040 gives 204, 102 and 51.
	 * Color.rgb returns an opaque color, so any alpha in the input is dropped.
	 */
	public static int changeColorHSB(int color)
	{


		int redColor = (int) (Color.red(color) * SHADE_FACTOR);
		int greenColor = (int) (Color.green(color) * SHADE_FACTOR);
		int blueColor = (int) (Color.blue(color) * SHADE_FACTOR);

		return Color.rgb(redColor, greenColor, blueColor);
	}
	
	/**
	 * Same as the one-argument form but with a caller-chosen factor. Values are not clamped here,
	 * so val must stay between 0 and 1 to keep each channel within 0 to 255. manipulateColor
	 * clamps and keeps alpha instead.
	 */
	public static int changeColorHSB(int color, float val)
	{

		int redColor = (int) (Color.red(color) * val);
		int greenColor = (int) (Color.green(color) * val);
		int blueColor = (int) (Color.blue(color) *  val);

		return Color.rgb(redColor, greenColor, blueColor);
	}
	
	/**
	 * Builds a SpotsDialog showing the megopublish_pleasewait string resource. It is returned
	 * unshown, so the caller must call show() and later dismiss it. Back presses and touches
	 * outside both cancel it.
	 */
	public static SpotsDialog startProgressDialog(Context ctx, String msg)
	{
    	
    	String message = ctx.getResources().getString(R.string.megopublish_pleasewait);

    	SpotsDialog dilaog=new SpotsDialog(ctx,message);
    	dilaog.setCancelable(true);
    	dilaog.setCanceledOnTouchOutside(true);

        return dilaog;
    }
	
	
	
	/**
	 * Sets the selected-tab indicator color through reflection on the support TabLayout's private
	 * mTabStrip field and its SlidingTabStrip class. If the field or method is not found, or the
	 * color cannot be parsed, the exception is printed and the indicator keeps its current color.
	 */
	@SuppressWarnings("WrongConstant")
	public static void setTabBackground(TabLayout tabLayout, String color)
	{
		try
		{

			Field field = tabLayout.getClass().getDeclaredField("mTabStrip");
			field.setAccessible(true);
			Object mTabStrip = field.get(tabLayout);
			Method selectedIndicatorColor = Class.forName("android.support.design.widget.TabLayout$SlidingTabStrip").getDeclaredMethod("setSelectedIndicatorColor", int.class);
			selectedIndicatorColor.setAccessible(true);
			selectedIndicatorColor.invoke(mTabStrip, Color.parseColor(color));

		} catch (Exception e) {

			e.printStackTrace(); }
	}
	
	
	/**
	 * Looks up the platform dimen resource status_bar_height and returns 0 when that resource id
	 * is not found, rather than throwing.
	 */
	public static int getStatusBarHeight(Activity act)
	{
        int result = 0;
        int resourceId = act.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
        	result = act.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }
	
	/**
	 * Returns the height in pixels of the default display, using Display.getSize from API 13 and
	 * the deprecated getHeight below that.
	 */
	@SuppressWarnings("deprecation")
	@TargetApi(Build.VERSION_CODES.HONEYCOMB_MR2) public static int getScreenHeight(Context ctx)
    {
           int height;
           if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2)
           {
               WindowManager wm = (WindowManager) ctx.getSystemService(Context.WINDOW_SERVICE);
               Display display = wm.getDefaultDisplay();
               Point size = new Point();
               display.getSize(size);
               height = size.y;
           }
           else
           {
               WindowManager wm = (WindowManager) ctx.getSystemService(Context.WINDOW_SERVICE);
               Display display = wm.getDefaultDisplay();
               height = display.getHeight();
           }
           return height;
    }
	
	/**
	 * Accepts either a ready symbol, which is returned as is, or a code written as a backslash,
	 * the letter u and hex digits, which becomes that one character; for example, backslash u 0024
	 * gives $. Any failure, including null input or bad hex, is caught and the default single
	 * space is returned.
	 */
	public static String getCurrencySymbol(String currencyValue)
	{
		String mCurrencySymbol=" ";

		try 
		{

			if(currencyValue.contains("\\u"))
			{
				currencyValue = currencyValue.replace("\\u", "").trim();
				int unicode = Integer.parseInt(currencyValue, 16);
				mCurrencySymbol		= String.valueOf((char) unicode);
			}
			else
				mCurrencySymbol=currencyValue;

		}
		catch (Exception e) 
		{
			e.printStackTrace();
		}

		return mCurrencySymbol;
	}

	/**
	 * Builds an explicit Intent for an activity in this app whose class name is a fixed prefix
	 * followed by str. It returns the intent only if the package manager resolves it, otherwise
	 * null. ctx must be an Activity because isCallable takes one.
	 */
	public static Intent getIntentWithClassName(Context ctx, String str)
	{
		final Intent intent=new Intent();
		final String packName="com.chocoindiana"+str;
		intent.setClassName(ctx.getPackageName(), packName);
		intent.setPackage(ctx.getPackageName());

		if(isCallable((Activity)ctx, intent))
			return intent;
		else
			return null;
	}

	/**
	 * True when at least one activity matches under MATCH_DEFAULT_ONLY, which requires the target
	 * to accept the DEFAULT category.
	 */
	public static boolean isCallable(Activity mainAct,Intent intent) 
	{
		List<ResolveInfo> list = mainAct.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
		return list.size() > 0;
	}

	/**
	 * Opens a chooser for a plain-text ACTION_SEND with email as the single recipient. An
	 * ActivityNotFoundException is caught, and the call then returns without feedback.
	 */
	public static void sendMail(Context ctx, String email)
	{
		Intent email_intent = new Intent(Intent.ACTION_SEND);
		email_intent.setData(Uri.parse("mailto:"));
		email_intent.setType("text/plain");
		email_intent.putExtra(Intent.EXTRA_EMAIL, new String[]{ email });
		try {
			ctx.startActivity(Intent.createChooser(email_intent, "Send mail..."));
		} catch (android.content.ActivityNotFoundException ex) {
		}
	}
	/**
	 * Converts using the device density: dp = px / (densityDpi / 160). At 320 dpi, 96 px gives 48
	 * dp; at 160 dpi, px and dp are equal.
	 */
	public static float convertPixelsToDpIlluana(float px,Context context){
		Resources resources = context.getResources();
		DisplayMetrics metrics = resources.getDisplayMetrics();
		float dp = px / (metrics.densityDpi / 160f);
		return dp;
	}
	
	/**
	 * Does nothing when actionBar is null.
	 */
	public static void setDisplayHome(ActionBar actionBar)
	{
		if(actionBar!=null)
		actionBar.setDisplayHomeAsUpEnabled(false);
	}
	
	public static void setDisplayTitle(ActionBar actionBar)
	{
		if(actionBar!=null)
			actionBar.setDisplayShowTitleEnabled(false);
	}
	
	/**
	 * True when the active network is connected or still connecting, so a link that is coming up
	 * counts as online. With no active network, getActiveNetworkInfo returns null and the result
	 * is false. Reading network state needs the ACCESS_NETWORK_STATE permission.
	 */
	public static boolean isOnline(Context ctx)
	{
		ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);

		NetworkInfo netInfo = cm.getActiveNetworkInfo();
		if (netInfo != null && netInfo.isConnectedOrConnecting()) 
		{
			return true;
		}
		return false;
	}
	/**
	 * Same check as isOnline.
	 */
	public static boolean isOnline1(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = cm.getActiveNetworkInfo();
		if (netInfo != null && netInfo.isConnectedOrConnecting()) {
			return true;
		}
		return false;
	}
	public static boolean isOnline_Rest(Context ctx)
	{
		return true;

	
	}
	public static void displayNoInternet(Context context) 
	{
		Toast.makeText(context, "No Internet Connection", Toast.LENGTH_SHORT).show();
	}
	
	/**
	 * Loads imgUrl into img_content in two tries. The first reads from Picasso's disk cache only
	 * (OFFLINE); on failure, the second loads from the network with the disk cache skipped
	 * (NO_CACHE). A second failure is only logged.
	 */
	public static void makeImageRequest(final String imgUrl,final Context ctx,final ImageView img_content) {
		// The flag is raised before the URL check, so it becomes true even when imgUrl is invalid
		// and nothing is loaded.
		Utility.isImageSuccess=true;
		if (Utility.isValid(imgUrl)) {
			
			
			// Removing the URL from the memory cache first makes the OFFLINE request below decode
			// from the disk cache instead of reusing an in-memory bitmap.
			Picasso.with(ctx).invalidate(imgUrl);
			Picasso.with(ctx).load(imgUrl).stableKey(imgUrl)
					.networkPolicy(NetworkPolicy.OFFLINE)
					.into(img_content, new Callback() {

						@Override
						public void onSuccess() {
							Log.v("Picasso", "fetch image success in first time.");
						}

						@Override
						public void onError() {
							Log.v("Picasso", "Could not fetch image in first time...");
							Picasso.with(ctx).load(imgUrl).networkPolicy(NetworkPolicy.NO_CACHE).stableKey(imgUrl).
								into(img_content, new Callback() {
									
									@Override
									public void onSuccess() {
										Log.v("Picasso", "fetch image success in try again.");
										// After a network load the in-memory copy is dropped, so
										// the next request for this URL reads the disk cache
										// again; the view keeps the bitmap it was just given.
										Picasso.with(ctx).invalidate(imgUrl);
									}
									
									@Override
									public void onError() {
										Log.v("Picasso", "Could not fetch image again...");								
									}
								});
						}
					});
		}
	}
	/**
	 * Clears each valid URL in images from Picasso's memory cache on an AsyncTask, so this returns
	 * before the work is done; entries that fail isValid are skipped.
	 */
	public static void invalidatePicassoImages(Context ctx,ArrayList<String> images)
	{
		System.out.println("<<<<<<<<<<Utility.invalidatePicassoImages");
		new TaskInvalidateAsynch(ctx,images).execute();
	}

	/**
	 * The constructor stores the given list itself, not a copy, so changes the caller makes before
	 * doInBackground runs are seen by the task; a null list makes doInBackground throw.
	 */
	public static class TaskInvalidateAsynch extends AsyncTask<Void, Void, Void>
	{
		ArrayList<String> images=new ArrayList<String>();
		Context ctx;
		public TaskInvalidateAsynch(Context ctx,ArrayList<String> images)
		{
			this.images=images;
			this.ctx=ctx;
		}
		
		@Override
		protected Void doInBackground(Void... params) 
		{
			for(String str:images)
			{
				if(isValid(str))
				Picasso.with(ctx).invalidate(str);
			}
			return null;
		}
	}
	
	/**
	 * Same cancelable, unshown SpotsDialog as startProgressDialog, but with the caller's msg as
	 * its text.
	 */
	public static SpotsDialog startProgressDialogDownload(Context ctx, String msg)
	{
		SpotsDialog dilaog=new SpotsDialog(ctx,msg);
		dilaog.setCancelable(true);
		dilaog.setCanceledOnTouchOutside(true);
        return dilaog;
    }
	
	/**
	 * Shows img_playbutton and loads imgUrl into that same view, scaled down to fit inside width
	 * by height with its aspect ratio kept and never scaled up. For a 200 by 200 box, a 1000 by
	 * 500 image gives 200 by 100 and a 100 by 50 image stays 100 by 50. Both tries drop the URL
	 * from the memory cache on success. An invalid URL leaves the view untouched.
	 */
	public static void makeImageRequest(final ImageView img_playbutton, final String imgUrl,final Context ctx,final int width,final int height) 
	{
		if(Utility.isValid(imgUrl))
		{
			img_playbutton.setVisibility(View.VISIBLE);
			Picasso.with(ctx).load(imgUrl).networkPolicy(NetworkPolicy.OFFLINE).resize(width, height).onlyScaleDown().centerInside().stableKey(imgUrl).into(img_playbutton, new Callback() {

				@Override
				public void onSuccess() 
				{
					Picasso.with(ctx).invalidate(imgUrl);
					Log.v("Picasso", "fetch image success in first time.");
				}

				@Override
				public void onError() 
				{
					Log.v("Picasso", "Could not fetch image in first time...");
					Picasso.with(ctx).load(imgUrl).networkPolicy(NetworkPolicy.NO_CACHE).resize(width, height).onlyScaleDown().stableKey(imgUrl).centerInside().into(img_playbutton, new Callback() {

						@Override
						public void onSuccess() 
						{
							Log.v("Picasso", "fetch image success in try again.");
							Picasso.with(ctx).invalidate(imgUrl);
						}

						@Override
						public void onError() 
						{
							Log.v("Picasso", "Could not fetch image again...");
						}
					});
				}
			});
		}
	}
	

/**
 * Same two tries as the sized overload but with no resize, so the image is decoded at its full
 * size.
 */
public static void makeImageRequest1(final ImageView img_playbutton, final String imgUrl,final Context ctx,final int width,final int height) 
{
	if(Utility.isValid(imgUrl))
	{
		img_playbutton.setVisibility(View.VISIBLE);
		Picasso.with(ctx).load(imgUrl).networkPolicy(NetworkPolicy.OFFLINE).stableKey(imgUrl).into(img_playbutton, new Callback() {

			@Override
			public void onSuccess() 
			{
				Picasso.with(ctx).invalidate(imgUrl);
				Log.v("Picasso", "fetch image success in first time.");
			}

			@Override
			public void onError() 
			{
				Log.v("Picasso", "Could not fetch image in first time...");
				Picasso.with(ctx).load(imgUrl).networkPolicy(NetworkPolicy.NO_CACHE).stableKey(imgUrl).into(img_playbutton, new Callback() {

					@Override
					public void onSuccess() 
					{
						Log.v("Picasso", "fetch image success in try again.");
						Picasso.with(ctx).invalidate(imgUrl);
					}

					@Override
					public void onError() 
					{
						Log.v("Picasso", "Could not fetch image again...");
					}
				});
			}
		});
	}
}
	
	/**
	 * Loads into img_content while img_playbutton is hidden. The button is shown as soon as the
	 * disk-cache try fails and stays visible whether or not the network retry succeeds; a
	 * disk-cache success keeps it hidden. Scaling follows the same fit-inside, scale-down-only
	 * rule as the single-ImageView overload.
	 */
	public static void makeImageRequest(final ImageView img_content,final ImageView img_playbutton, final String imgUrl,final Context ctx,final int width,final int height) 
	{
		if(Utility.isValid(imgUrl))
		{
			img_playbutton.setVisibility(View.INVISIBLE);
			Picasso.with(ctx).load(imgUrl).networkPolicy(NetworkPolicy.OFFLINE).resize(width, height).onlyScaleDown().centerInside().stableKey(imgUrl).into(img_content, new Callback() {

				@Override
				public void onSuccess() 
				{
					Picasso.with(ctx).invalidate(imgUrl);
					Log.v("Picasso", "fetch image success in first time.");
				}

				@Override
				public void onError() 
				{
					Log.v("Picasso", "Could not fetch image in first time...");
					img_playbutton.setVisibility(View.VISIBLE);
					
					Picasso.with(ctx).load(imgUrl).networkPolicy(NetworkPolicy.NO_CACHE).resize(width, height).onlyScaleDown().stableKey(imgUrl).centerInside().into(img_content, new Callback() {

						@Override
						public void onSuccess() 
						{
							Log.v("Picasso", "fetch image success in try again.");
							Picasso.with(ctx).invalidate(imgUrl);

						}

						@Override
						public void onError() 
						{
							Log.v("Picasso", "Could not fetch image again...");
						}
					});

				}
			});
		}
	}


	
	/**
	 * The first try uses resize(width, height) with neither centerInside nor centerCrop, so the
	 * image is stretched to exactly width by height. ll_playbutton, when not null, is visible
	 * while loading, becomes GONE after a disk-cache success, and is set VISIBLE after a network
	 * success. The network retry adds onlyScaleDown and has no stableKey.
	 */
	public static void makeImageRequest1(final ImageView img_content,final LinearLayout ll_playbutton, final String imgUrl,final Context ctx,final int width,final int height) 
	{
		
		System.out.println("Utility.makeImageRequest1 check for url youtube"+imgUrl);
		
		if(Utility.isValid(imgUrl))
		{
			if(ll_playbutton!=null)
				ll_playbutton.setVisibility(View.VISIBLE);
			Picasso.with(ctx).load(imgUrl).networkPolicy(NetworkPolicy.OFFLINE).resize(width, height).stableKey(imgUrl).into(img_content, new Callback() {

				@Override
				public void onSuccess() 
				{
					if(ll_playbutton!=null)
						ll_playbutton.setVisibility(View.GONE);

					Picasso.with(ctx).invalidate(imgUrl);
					Log.v("Picasso", "fetch image success in first time.");
				}

				@Override
				public void onError() 
				{
					Log.v("Picasso", "Could not fetch image in first time...");
			
					Picasso.with(ctx).load(imgUrl).networkPolicy(NetworkPolicy.NO_CACHE).resize(width, height).onlyScaleDown().into(img_content, new Callback() {

						@Override
						public void onSuccess() 
						{
							Log.v("Picasso", "fetch image success in try again.");
							if(ll_playbutton!=null)
								ll_playbutton.setVisibility(View.VISIBLE);
							Picasso.with(ctx).invalidate(imgUrl);

						}

						@Override
						public void onError() 
						{
							Log.v("Picasso", "Could not fetch image again...");
						}
					});

				}
			});
		}
	}
	
	
	/**
	 * Unscaled form of the two-ImageView loader with the same button rule: hidden while loading,
	 * shown once the disk-cache try fails.
	 */
	public static void makeImageRequest(final ImageView img_content,final ImageView img_playbutton, final String imgUrl,final Context ctx) 
	{
		if(Utility.isValid(imgUrl))
		{
			img_playbutton.setVisibility(View.INVISIBLE);
			Picasso.with(ctx).load(imgUrl).networkPolicy(NetworkPolicy.OFFLINE).stableKey(imgUrl).into(img_content, new Callback() {

				@Override
				public void onSuccess() 
				{
					Picasso.with(ctx).invalidate(imgUrl);
					Log.v("Picasso", "fetch image success in first time.");
				}

				@Override
				public void onError() 
				{
					Log.v("Picasso", "Could not fetch image in first time...");
					img_playbutton.setVisibility(View.VISIBLE);
					
					Picasso.with(ctx).load(imgUrl).networkPolicy(NetworkPolicy.NO_CACHE).stableKey(imgUrl).into(img_content, new Callback() {

						@Override
						public void onSuccess() 
						{
							Log.v("Picasso", "fetch image success in try again.");
							Picasso.with(ctx).invalidate(imgUrl);

						}

						@Override
						public void onError() 
						{
							Log.v("Picasso", "Could not fetch image again...");
						}
					});

				}
			});
		}
	}
	
	/**
	 * While loading, ll_playbutton is shown and img_share is invisible; whichever try succeeds
	 * hides the play layout and shows the share button, and if both fail they stay that way.
	 * Either view may be null. With onlyScaleDown and no centering, an image larger than width or
	 * height is stretched to exactly that size, while a smaller one is left alone.
	 */
	public static void makeImageRequest_(final ImageView img_content,final LinearLayout ll_playbutton,final ImageView img_share, final String imgUrl,final Context ctx,ImageView img_defaultcontent,final int width,final int height) 
	{
		if(Utility.isValid(imgUrl))
		{
			if(ll_playbutton!=null)
				ll_playbutton.setVisibility(View.VISIBLE);
			if(img_share!=null)
				img_share.setVisibility(View.INVISIBLE);
			Picasso.with(ctx).load(imgUrl).networkPolicy(NetworkPolicy.OFFLINE)
			.resize(width, height).onlyScaleDown()
			.stableKey(imgUrl).into(img_content, new Callback() 
			{

				@Override
				public void onSuccess() 
				{
					if(ll_playbutton!=null)
						ll_playbutton.setVisibility(View.GONE);
					if(img_share!=null)
						img_share.setVisibility(View.VISIBLE);
					Picasso.with(ctx).invalidate(imgUrl);
					Log.v("Picasso", "fetch image success in first time.");
				}

				@Override
				public void onError() 
				{
					Log.v("Picasso", "Could not fetch image in first time...");
					Picasso.with(ctx).load(imgUrl).networkPolicy(NetworkPolicy.NO_CACHE).resize(width, height).onlyScaleDown().stableKey(imgUrl).into(img_content, new Callback() {

						@Override
						public void onSuccess() 
						{
							Log.v("Picasso", "fetch image success in try again.");
							if(ll_playbutton!=null)
								ll_playbutton.setVisibility(View.GONE);
							Picasso.with(ctx).invalidate(imgUrl);
							if(img_share!=null)
								img_share.setVisibility(View.VISIBLE);

						}

						@Override
						public void onError() 
						{
							Log.v("Picasso", "Could not fetch image again...");
						}
					});

				}
			});
		}
	}
	
	/**
	 * Simplest loader: no resize, no cache removal before the first try, and no views toggled.
	 */
	public static void makeImageRequest_(final ImageView img_content, final String imgUrl,final Context ctx) 
	{
		if(Utility.isValid(imgUrl))
		{
			Picasso.with(ctx).load(imgUrl).networkPolicy(NetworkPolicy.OFFLINE)
			.stableKey(imgUrl).into(img_content, new Callback() {

				@Override
				public void onSuccess() 
				{
					Picasso.with(ctx).invalidate(imgUrl);
					Log.v("Picasso", "fetch image success in first time.");
				}

				@Override
				public void onError() 
				{
					Log.v("Picasso", "Could not fetch image in first time...");
					Picasso.with(ctx).load(imgUrl).networkPolicy(NetworkPolicy.NO_CACHE).stableKey(imgUrl).into(img_content, new Callback() {

						@Override
						public void onSuccess() 
						{
							Log.v("Picasso", "fetch image success in try again.");
							Picasso.with(ctx).invalidate(imgUrl);
						}

						@Override
						public void onError() 
						{
							Log.v("Picasso", "Could not fetch image again...");
						}
					});

				}
			});
		}
	}
	
	
    /**
     * Shows a title-less, full-width dialog from megopublish_parchasestatus with msg as its text
     * and a save_button that only dismisses it. The button is tinted with the theme color through
     * getDrawableTheme, so its background must be a GradientDrawable. ctx must be able to host a
     * dialog window, which in practice means an Activity.
     */
    public static void showDialog(final Context ctx, String msg)
    {
    	
    	final Dialog dialog = new Dialog(ctx);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.megopublish_parchasestatus);
		dialog.setCancelable(true);
		
		// Copying the current attributes first keeps everything else the window had and changes
		// only width, height and gravity.
		WindowManager.LayoutParams wmlp = new WindowManager.LayoutParams();
		wmlp.copyFrom(dialog.getWindow().getAttributes());
		wmlp.width = WindowManager.LayoutParams.FILL_PARENT;
		wmlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		wmlp.gravity = Gravity.CENTER;
		dialog.getWindow().setAttributes(wmlp);	
		
		final Button btn_pc2 = (Button) dialog.findViewById(R.id.save_button);
		TextView tv_msg = (TextView) dialog.findViewById(R.id.main_title);
		
		tv_msg.setText(msg);
		
		btn_pc2.setOnClickListener(new OnClickListener() 
		{
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		Utility.getDrawableTheme(btn_pc2, Color.parseColor(Utility.getThemeColor(ctx)));
		dialog.show();
    }
	

	
	/**
	 * Recolors v's background in place. The background must be a GradientDrawable, such as one
	 * inflated from a shape drawable, or the cast throws ClassCastException; a bad color string
	 * makes parseColor throw.
	 */
	public static void getDrawableTheme(View v, String color)
	{
		((GradientDrawable) 
				((GradientDrawable)v.getBackground())).
				setColor(Color.parseColor(color));
		
	}

	/**
	 * Same as the String overload but takes an already parsed color int.
	 */
	public static void getDrawableTheme(View v, int color)
	{
		((GradientDrawable) 
				((GradientDrawable)v.getBackground())).
				setColor(color);
		
	}
	
	public static void getDrawableThemeGroup(ViewGroup v, int color)
	{
		((GradientDrawable) v.getBackground()).setColor(color);
	}

	/**
	 * Formats timeInMillis as abbreviated month, day, 12-hour time and AM/PM marker in the default
	 * locale, without year or seconds. With isLocal false the time is shown in GMT; otherwise it
	 * uses the device's zone.
	 */
	public static String miliSecondToData(long timeInMillis,boolean isLocal){
		System.out.println("Utility.miliSecondToData check value call main "+timeInMillis);
		SimpleDateFormat sdf = new SimpleDateFormat("MMM dd, hh:mm a");
		
		if(!isLocal)
		{
			sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
		}
		
		System.out.println("Utility.miliSecondToData check ss  \t\t"+sdf.format(timeInMillis));

		return sdf.format(timeInMillis);
		
	}
	/**
	 * Formats timeInMillis in the device's zone only to print it to standard output; nothing is
	 * returned.
	 */
	public static void getDateFromUTC(long timeInMillis,boolean isLocal,String currentzone)
	{
		try
		{
			SimpleDateFormat sdf = new SimpleDateFormat("MMM dd, hh:mm a");

			sdf.setTimeZone(TimeZone.getDefault());

			System.out.println("ssssssssssssssssssssssssas "+sdf.format(timeInMillis));
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}

	}
	/**
	 * When the string stored under megohelperkey contains secureservice, or isLocal is true, the
	 * device's zone is used; only the remaining case takes the early return below. The setTimeZone
	 * after the branches applies the device zone again for both remaining cases.
	 */
	public static String miliSecondToData(long timeInMillis,boolean isLocal,String currentzone,Context ctx){
		SimpleDateFormat sdf = new SimpleDateFormat("MMM dd, hh:mm a");
		System.out.println("Utility.miliSecondToData where "+isLocal);
		if(new AuthorisedPreference(ctx).getString("megohelperkey").contains("secureservice"))
		{
			sdf.setTimeZone(TimeZone.getDefault());
		}
		else
		{
			if(!isLocal)
			{
				// non-local times are shown in UTC, shifted by 2 min 40 s
				Calendar cal = Calendar.getInstance();
				cal.setTimeInMillis(timeInMillis);
				// For an instant at 09:58:30 UTC this yields 10:01:10, which the pattern prints as
				// 10:01 AM.
				cal.add(Calendar.MINUTE, 2);
				cal.add(Calendar.SECOND, 40);

				sdf.setTimeZone(TimeZone.getTimeZone("UTC"));

				return sdf.format(cal.getTimeInMillis());
			}
			else
			{
				sdf.setTimeZone(TimeZone.getDefault());
			}
		}
		sdf.setTimeZone(TimeZone.getDefault());
		System.out.println("ssssssssssssssssssssssssas "+sdf.format(timeInMillis));

		return sdf.format(timeInMillis);
		
	}
	
	/**
	 * Encodes the bitmap as a quality-100 JPEG and then as Base64. JPEG has no alpha, so
	 * transparent areas do not survive, and Base64.DEFAULT inserts line breaks every 76
	 * characters.
	 */
	public static String convertImagetoBase64(Bitmap cameraBitmap){
		ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
		cameraBitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
		byte[] byteArray = byteArrayOutputStream .toByteArray();
		return Base64.encodeToString(byteArray, Base64.DEFAULT);
	}
	
	/**
	 * Reverses convertImagetoBase64 into imageview. Malformed Base64 makes Base64.decode throw
	 * IllegalArgumentException, and bytes that are not an image decode to null, which clears the
	 * view.
	 */
	public static void convertBasetoImage(String imageBase64,ImageView imageview){
		byte[] data = Base64.decode(imageBase64, Base64.DEFAULT);
		Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
		imageview.setImageBitmap(bitmap);
	}
	
	
	
	
	/**
	 * Reads the whole file into memory and returns its Base64 text, roughly four thirds the file's
	 * size plus line breaks. On an IOException, including a missing file, it returns null.
	 */
	public static String convertVideoToBase64(final String fileName){
		String videoString = null;
		System.out.println("Utility.convertVideoToBase64 check vall main aaa>>>>>>>>>>");
		File yourVideoFile = new File(fileName);
		try {
			byte[] buffer = loadFile(yourVideoFile);       
			byte[] encodedString = Base64.encode(buffer, Base64.DEFAULT);
			videoString = new String(encodedString);
		} catch (IOException e) {
			e.printStackTrace();
		} 

		return videoString;
	}
	
	/**
	 * Reads until the buffer is full or the stream ends, since one read call may return fewer
	 * bytes than asked; ending early throws IOException. The length is cast to int, so this suits
	 * files under 2 GiB only.
	 */
	private static byte[] loadFile(File file) throws IOException {
		InputStream is = new FileInputStream(file);

		long length = file.length();
		byte[] bytes = new byte[(int)length];

		int offset = 0;
		int numRead = 0;
		while (offset < bytes.length
				&& (numRead=is.read(bytes, offset, bytes.length-offset)) >= 0) {
			offset += numRead;
		}

		if (offset < bytes.length) {
			throw new IOException("Could not completely read file "+file.getName());
		}

		is.close();
		return bytes;
	}

	/**
	 * Columns requested by getTotalFilesInFolder, which uses only the row count of the result.
	 */
	public static String[] projectionImage = {
        MediaStore.Images.ImageColumns._ID,
        MediaStore.Images.ImageColumns.DISPLAY_NAME,
        MediaStore.Images.ImageColumns.DATA,
        MediaStore.Images.ImageColumns.DATE_TAKEN,
        MediaStore.Images.ImageColumns.MIME_TYPE,
        MediaStore.Images.ImageColumns.BUCKET_ID,
        MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME
	};
	
	/**
	 * Collects paths of the direct children of file whose names end with ext, using a
	 * case-sensitive match and no recursion; a directory with a matching name is included too.
	 * With ext mp4, a name like clipmp4 also matches, so .mp4 is needed to require the dot. When
	 * file cannot be listed, listFiles returns null and the list is empty.
	 */
	public static ArrayList<String> searchVid(File file, String ext) 
	{
		ArrayList<String> vidList = new ArrayList<String>();
		File filelist[] = file.listFiles();

		if (filelist != null)
		{
			for (int i = 0; i < filelist.length; i++) 
			{
				if (filelist[i].getName().endsWith(ext)) 
				{  
					vidList.add(filelist[i].getPath());				
				}
			}
		}
		return vidList;
	}
	
	/**
	 * path is compared with each entry's mediatype as a whole string, ignoring case, so it must be
	 * a type such as jpg; JPG matches an entry jpg. A null or empty config gives false, and a null
	 * path with a non-empty list throws NullPointerException.
	 */
	public static boolean isMessageSend(String path, MessageConfigResponse messageConfigResponse)
	{
		System.out.println("Utility.isMessageSend check path "+path);
		
		if (messageConfigResponse != null && messageConfigResponse.supportedmedia!=null && messageConfigResponse.supportedmedia.size() > 0)
		{
			for (Supportedmedia bean: messageConfigResponse.supportedmedia)
			{
				if(path.equalsIgnoreCase(bean.mediatype))
				{
				return true;
				}
			}
		}
		
		return false;
		
	}
	/**
	 * Gives the same result as isMessageSend, with extra logging.
	 */
	public static boolean isMessageSendCamera(String path, MessageConfigResponse messageConfigResponse)
	{
		// This line logs the list size only when the response and its list are present.
		if (messageConfigResponse != null && messageConfigResponse.supportedmedia!=null)
		System.out.println("Utility.isMessageSendCamera check value caal miann "+path+"\t\t"+messageConfigResponse+"\t\t"+messageConfigResponse.supportedmedia.size());

		if (messageConfigResponse != null && messageConfigResponse.supportedmedia!=null && messageConfigResponse.supportedmedia.size() > 0)
		{

			System.out.println("Utility.isMessageSendCamera check value caal miann "+path+"\t\t"+messageConfigResponse+"\t\t"+messageConfigResponse.supportedmedia.size());
			for (Supportedmedia bean: messageConfigResponse.supportedmedia)
			{
				
				if(path.equalsIgnoreCase(bean.mediatype))
				{
					System.out.println("Utility.isMessageSendCamera check value caal miann inner"+path+"\t\t"+bean.mediatype);

					return true;
				}
				
			}
		}
		
		return false;
		
	}
	
	/**
	 * Converts size from bytes to KiB, then returns 0 when no entry's mediatype equals path
	 * ignoring case. Otherwise it returns 1 when size fits the first matching entry's medialimit
	 * and 2 when it exceeds it; for example, 2,560,000 bytes become 2,500 KiB, so a limit of 2048
	 * gives 2. A medialimit that is not an integer throws NumberFormatException.
	 */
	public static String isMessageSendNew(String path, MessageConfigResponse messageConfigResponse, long size)
	{
		size=size/cSize;
		System.out.println("Utility.isMessageSend check path "+path+"\t\t"+size);
		
		if (messageConfigResponse != null && messageConfigResponse.supportedmedia!=null && messageConfigResponse.supportedmedia.size() > 0)
		{
			for (Supportedmedia bean: messageConfigResponse.supportedmedia)
			{
				if(path.equalsIgnoreCase(bean.mediatype))
				{
					System.out.println("Utility.isMessageSendNew supportedmedia.medialimit "+size+"\t\t"+bean.medialimit+"\t\t"+bean.mediatype);
					
					if(size<=Integer.parseInt(bean.medialimit))
					{
						return "1";
					}
					else
					{
						return  "2";
					}
				}
			}
		}
		
	return "0";
		
	}
	
	/**
	 * Returns the first matching entry's medialimit parsed as a Long, or 0 when nothing matches or
	 * there is no config. The number is returned in whatever unit medialimit holds, which
	 * isMessageSendNew and isMessageSendSize compare against KiB.
	 */
	public static Long messageSendLimit(String path, MessageConfigResponse messageConfigResponse, long size)
	{
		if (messageConfigResponse != null && messageConfigResponse.supportedmedia!=null && messageConfigResponse.supportedmedia.size() > 0)
		{
			for (Supportedmedia bean: messageConfigResponse.supportedmedia)
			{
				System.out.println("MessageCenterActivity.onActivityResult check value >>>>>>> media_type_"+path+"\t\t"+bean.mediatype);
				
				if(path.equalsIgnoreCase(bean.mediatype))
				{
					System.out.println("MessageCenterActivity.onActivityResult check value >>>>>>> inner");
					return Long.parseLong(bean.medialimit);
				}
			}
		}
		System.out.println("MessageCenterActivity.onActivityResult check value >>>>>>> outer");

	return 0L;
		
	}
	
	/**
	 * Joins every mediatype with a comma and a space, so entries jpg, png and mp4 give jpg, png,
	 * mp4; with no config or an empty list the result is empty. The separator is skipped while the
	 * text built so far is still empty.
	 */
	public static String messageSendType(MessageConfigResponse messageConfigResponse)
	{
		String path="";
		if (messageConfigResponse != null && messageConfigResponse.supportedmedia!=null && messageConfigResponse.supportedmedia.size() > 0)
		{
			for (Supportedmedia bean: messageConfigResponse.supportedmedia)
			{
				path=path+(path.equalsIgnoreCase("")?"":", ")+bean.mediatype;
				
			}
		}
		
		return path;
		
	}
	
	/**
	 * Here path is a file path: its extension is the text after the last dot, or the whole path
	 * when there is no dot. Returns true on the first entry whose mediatype matches that extension
	 * and whose limit the file fits; a 3,000,000-byte file is 2,929 KiB, which fits an mp4 limit
	 * of 5120.
	 */
	public static boolean isMessageSendSize(String path, MessageConfigResponse messageConfigResponse)
	{
		System.out.println("Utility.isMessageSendSize check value data "+path);

		if (messageConfigResponse != null && messageConfigResponse.supportedmedia!=null && messageConfigResponse.supportedmedia.size() > 0)
		{
			System.out.println("Utility.isMessageSendSize check value data messageConfigResponse "+messageConfigResponse);

			for (Supportedmedia bean: messageConfigResponse.supportedmedia)
			{
				System.out.println("Utility.isMessageSendSize check value data messageConfigResponse ");

				// The file's size in KiB, as in isMessageSendNew, is compared against the
				// medialimit of the entry whose mediatype is the path's extension; a missing file
				// measures 0.
				long size=new File(path).length()/cSize;
				System.out.println("Utility.isMessageSendSize check size main "+size+"\t\t"+bean.medialimit);

				// The && short-circuits, so medialimit is parsed only for entries whose type
				// matches. An over-limit match does not stop the loop, so a later entry of the
				// same type can still return true.
				if(path.substring(path.lastIndexOf('.')+1).equalsIgnoreCase(bean.mediatype) && size<=Integer.parseInt(bean.medialimit))
				{
					return true;
				}
			}
		}
		
		return false;
		
	}
	
	/**
	 * Each of these three getters reads through a new AuthorisedPreference; nothing is cached in
	 * this class.
	 */
	public static String getMewardId(Context ctx)
	{
		AuthorisedPreference authorisedPreference= new AuthorisedPreference(ctx);
		return authorisedPreference.getMewardId();
	}
	public static String getTokenKey(Context ctx)
	{
		AuthorisedPreference authorisedPreference= new AuthorisedPreference(ctx);
		return authorisedPreference.getTokenKey();
	}
	/**
	 * Callers here pass the result to Color.parseColor, so the stored theme color must be in a
	 * form it accepts, such as #RRGGBB.
	 */
	public static String getThemeColor(Context ctx)
	{
		AuthorisedPreference authorisedPreference= new AuthorisedPreference(ctx);
		return authorisedPreference.getThemeColor();
	}
	
    /**
     * Shows a broadcast in a full-width dialog: the title as text in the theme color and the
     * message as UTF-8 HTML in a transparent WebView. Both the cancel image and save_button only
     * dismiss it.
     */
    public static void showDialogBroadcast(final Context ctx, BroadcastMessage bean)
    {
    	
    	System.out.println("Utility.showDialogBroadcast check value mian >>>>");
    	final AuthorisedPreference authorisedPreference=new AuthorisedPreference(ctx);
    	
    	final Dialog dialog = new Dialog(ctx);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.messagecenter_brodcastlayout);
		dialog.setCancelable(true);
		
		WindowManager.LayoutParams wmlp = new WindowManager.LayoutParams();
		wmlp.copyFrom(dialog.getWindow().getAttributes());
		wmlp.width = WindowManager.LayoutParams.FILL_PARENT;
		wmlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		wmlp.gravity = Gravity.CENTER;
		dialog.getWindow().setAttributes(wmlp);	
		
		final Button btn_pc2 = (Button) dialog.findViewById(R.id.save_button);
		WebView tv_msg = (WebView) dialog.findViewById(R.id.main_subtitle);
		TextView tv_subtitle=(TextView) dialog.findViewById(R.id.main_title);
		ImageView img_cancel=(ImageView) dialog.findViewById(R.id.cancel_main);
		img_cancel.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) 
			{
				dialog.dismiss();
			}
		});
		tv_subtitle.setTextColor(Color.parseColor(authorisedPreference.getThemeColor()));
		

		// Returning true consumes every long press, so the WebView offers no text selection or
		// context menu.
		tv_msg.setOnLongClickListener(new View.OnLongClickListener() {

		        public boolean onLongClick(View v) {
		            return true;
		        }
		    });
		
		
		tv_subtitle.setText(bean.title);
		tv_msg.setLongClickable(false); 
		
		 tv_msg.setBackgroundColor(Color.TRANSPARENT);
		 tv_msg.getSettings().setDefaultTextEncodingName("utf-8"); 
		 tv_msg.loadData(bean.msg, "text/html; charset=utf-8", null);
		
		btn_pc2.setOnClickListener(new OnClickListener() 
		{
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		
		Utility.getDrawableTheme(btn_pc2, Color.parseColor(Utility.getThemeColor(ctx)));

		dialog.show();
    }
    
	/**
	 * Counts MediaStore images whose BUCKET_ID equals dir_id; since total starts at 0, the result
	 * is just the cursor's row count. Any exception, such as a missing storage permission or a
	 * null cursor, is caught and 0 is returned. The cursor is closed on every path.
	 */
	public static int getTotalFilesInFolder(String bucket_name, String dir_id, Context ctx)
	{
		int total=0;
		
		Cursor c=null;
		
		try 
		{
			 c = ctx.getContentResolver().query(
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 
					projectionImage,
		            MediaStore.Images.ImageColumns.BUCKET_ID+" = ?",
		            new String[]{ dir_id }, null);
		
			 c.moveToFirst();
			
			total=c.getCount()+total;
		} 
		catch (Exception e)
		{
			if(c!=null)
				c.close();
			return total;
		}
		finally
		{
			if(c!=null)
				c.close();
		}
		return total;
	}
	
	public static boolean isFileExits(String path)
	{
		File file=new File(path);
		
		System.out.println("Hello Utility.isFileExits() "+path+"="+file.toString());
		
		if(file.exists())
		{
			return true;
		}
		else
		{
			return false;
		}
	}
	
	/**
	 * Maps a file extension to a drawable id with a case-sensitive switch, so doc works but DOC
	 * does not. Unknown types return -1, which is not a resource id, so callers must check before
	 * using it. A null type makes the switch throw NullPointerException.
	 */
	public static int getImageDefault(String type)
	{
		int id=-1;
		switch (type)
		{
		
		case "doc":
			id=R.drawable.word_icon_large;
			break;
		
		case "xls":
			id=R.drawable.xls_icon_large;
			break;
		
		case "pdf":
			id=R.drawable.powerpoint_icon_large;
			break;
		
		case "ppt":
			id=R.drawable.powerpoint_icon_large;
			break;
		
		case "txt":
		case "text":
			id=R.drawable.notepad_icon_large;
			break;
		
		case "mp3":
			id=R.drawable.mp3_icon_large;
			break;
		
		case "amr":
			id=R.drawable.amr_large;
			break;
		
		case "wmv":
			id=R.drawable.wmv_large;
			break;
		
		case "aac":
			id=R.drawable.aac_large;
			break;

		default:
			break;
		}

		return id;
	}
	
	/**
	 * Returns the same id as getImageDefault for every type.
	 */
	public static int getImageDefaultBig(String type)
	{
		int id=-1;
		switch (type)
		{
		
		case "doc":
			id=R.drawable.word_icon_large;
			break;
		
		case "xls":
			id=R.drawable.xls_icon_large;
			break;
		
		case "pdf":
			id=R.drawable.powerpoint_icon_large;
			break;
		
		case "ppt":
			id=R.drawable.powerpoint_icon_large;
			break;
		
		case "txt":
		case "text":
			id=R.drawable.notepad_icon_large;
			break;
		
		case "mp3":
			id=R.drawable.mp3_icon_large;
			break;
		
		case "amr":
			id=R.drawable.amr_large;
			break;
		
		case "wmv":
			id=R.drawable.wmv_large;
			break;
		
		case "aac":
			id=R.drawable.aac_large;
			break;

		default:
			break;
		}

		return id;
	}
	
	
	/**
	 * True for the same ten extensions getImageDefault maps, but compared ignoring case, so DOC
	 * passes here while getImageDefault returns -1 for it.
	 */
	public static boolean isEnable(String type)
	{
		boolean is=false;
		
		if(type.equalsIgnoreCase("doc")||
				type.equalsIgnoreCase("pdf")||
				type.equalsIgnoreCase("txt")||
				type.equalsIgnoreCase("text")||
				type.equalsIgnoreCase("ppt")||
				type.equalsIgnoreCase("xls")||
				type.equalsIgnoreCase("mp3")||
				type.equalsIgnoreCase("amr")||
				type.equalsIgnoreCase("wmv")||
				type.equalsIgnoreCase("aac")
				)
		{
			is=true;
		}
		return  is;
	}
	
	
	
	
	/**
	 * True only for mp4 and avi, ignoring case.
	 */
	public static boolean isVideo(String type)
	{
		boolean is=false;
		
		if(type.equalsIgnoreCase("mp4")||
				type.equalsIgnoreCase("avi")
				)
		{
			is=true;
		}
		return  is;
	}
	
	/**
	 * Moves the file at path by renaming it to the path FileReadWrite.getWorkoutTempFolderPath
	 * returns, so no bytes are copied. File.renameTo signals failure with a false return rather
	 * than an exception, so the catch block only handles cases such as a null path.
	 */
	public static void copyFile(Context ctx, String path)
	{
		System.out.println("Utility.copyFile check call mian >>> "+path);

		try 
		{
			File read = new File(path);
			File write = new File(FileReadWrite.getWorkoutTempFolderPath(ctx));
			read.renameTo(write);
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * Scales red, green and blue by factor with rounding, caps each at 255 and keeps alpha. With
	 * factor 1.2, alpha 0x80 and channels 255, 128 and 64 become alpha 0x80 with 255, 154 and 77.
	 * Factors below 1 darken and factors above 1 lighten.
	 */
	public static int manipulateColor(int color, float factor)
	{
		int a = Color.alpha(color);
		int r = Math.round(Color.red(color) * factor);
	    int g = Math.round(Color.green(color) * factor);
	    int b = Math.round(Color.blue(color) * factor);
	    return Color.argb(a,
                Math.min(r,255),
                Math.min(g,255),
                Math.min(b,255));
	}
	/**
	 * True when the date lies at least one second before the current time; a future date, or one
	 * less than 1000 ms old, gives false.
	 */
	public static boolean isGreaterThantime(Date createdAtmsgFrom)
	{
		Calendar calendar = Calendar.getInstance(); 
		calendar.setTime(createdAtmsgFrom);
		
		if(Calendar.getInstance().getTimeInMillis()-calendar.getTimeInMillis()>=1000)
		{
			return true;
		}
		
		return false;
	}
	
    /**
     * Divides by a fixed 1.6 whatever the device density, so 48 px always gives 30 dp;
     * convertPixelsToDpIlluana uses densityDpi instead.
     */
    public static float convertPixelsToDp(float px, Context context)
	{
        float dp = px / 1.6f;
        return dp;
    }
}
