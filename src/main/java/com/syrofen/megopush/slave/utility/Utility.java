/*
 * Collects helpers for the push client: string validity, asset reading, device identifiers,
 * screen-size buckets, image loading, sharing, permission checks and, centrally, turning a
 * notification link into an Intent. callDeeplink and callDeeplinkParant both split the link on
 * colons and dispatch on the first segment; the first targets a specific screen, the second the
 * launcher-level activity that hosts it. getHeight feeds getDevice, whose bucket selects the fixed
 * sizes returned by getWidthPrompt and getHeightPrompt and used by makeImageRequest.
 * makeImageRequest writes the static width and height fields that its asynchronous retry reads
 * later.
 */
package com.syrofen.megopush.slave.utility;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.squareup.picasso.Callback;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class Utility {

/**
 * Screen-height buckets from getDevice; each selects one fixed pair of image and prompt
 * dimensions.
 */
private enum Device {
	  SMALL,MEDIUM,LARGE,XLARGE
	}
	
	
	public static int pendingCount = 0;
	public static int a = 0;
	public static boolean isAppRunning=false;
	/**
	 * Null, empty and the literal "NA" count as absent; e.g. isValid("NA") is false while
	 * isValid(" ") is true.
	 */
	public static boolean isValid(String text) {

		if (text == null || text.equals("") || text.equals("NA")) {
			return false;
		}
		return true;
	}

	/**
	 * Returns the asset's lines joined with '\n' and no trailing newline, e.g. lines "a" and "b"
	 * give "a\nb"; returns null if opening or reading fails.
	 */
	public static String loadAssetTextAsString(Context context, String name) {
		BufferedReader in = null;
		try {
			StringBuilder buf = new StringBuilder();
			InputStream is = context.getAssets().open(name);
			in = new BufferedReader(new InputStreamReader(is));
			String str;
			boolean isFirst = true;
			while ((str = in.readLine()) != null) {
				// The flag puts the separator before every line except the first, which is why no
				// trailing newline appears.
				if (isFirst)
					isFirst = false;
				else
					buf.append('\n');
				buf.append(str);
			}
			return buf.toString();
		}

		catch (IOException e) {
			if (in != null)
				try {
					in.close();
				} catch (IOException e2) {
				}
			return null;
		} finally {
			// The finally block closes the reader on both the normal and the failure path; a
			// failing close is ignored.
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
				}
			}
		}
	}


	/**
	 * On M and later the address comes from the network interface list instead; the connection
	 * info is still fetched first on every version.
	 */
	public static String getMacAddress(Context context) {
		
		  WifiManager manager = (WifiManager) context
		    .getSystemService(Context.WIFI_SERVICE);
		  WifiInfo info = manager.getConnectionInfo();
		  
		  if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
		   return getMacAddrMarshmallow();
		  } else {

		   return info.getMacAddress();
		  }
		 }

		 /**
		  * Takes the interface named wlan0, ignoring case, and formats its hardware address as
		  * uppercase hex pairs joined by colons; an empty string if that interface reports no
		  * address, and the fixed fallback string if no such interface exists or enumeration
		  * throws.
		  */
		 public static String getMacAddrMarshmallow() {
		  try {
		   List<NetworkInterface> all = Collections.list(NetworkInterface
		     .getNetworkInterfaces());
		   for (NetworkInterface nif : all) {

		    if (!nif.getName().equalsIgnoreCase("wlan0"))
		     continue;

		    byte[] macBytes = nif.getHardwareAddress();
		    if (macBytes == null) {
		     return "";
		    }

		    StringBuilder res1 = new StringBuilder();
		    // e.g. bytes 0x0A and 0x1B append "0A:1B:", and the trailing colon is removed below.
		    for (byte b : macBytes) {
		    
		     res1.append(String.format("%02X:", b));
		    }
		    if (res1.length() > 0) {
		     res1.deleteCharAt(res1.length() - 1);
		    }

		    return res1.toString();
		   }
		  } catch (Exception ex) {
		  }
		  return "02:00:00:00:00:00";
		 }
	/**
	 * The view's background must already be a GradientDrawable or the cast throws
	 * ClassCastException; bgcolor uses Color.parseColor syntax such as "#FF0000", and an
	 * unparseable value throws IllegalArgumentException.
	 */
	public static void getDrawableTheme(View rl,String bgcolor)
	{
		
	   	GradientDrawable bgShape = (GradientDrawable)rl.getBackground();
	   	
	   	bgShape.setColor(Color.parseColor(bgcolor));
	   
	}
	
	/**
	 * Links starting with http: or https: become a view intent; any other link is read as
	 * type:title:id, e.g. "pages:Home:42" targets the page builder screen with title "Home" and
	 * Boxid "42". Every returned intent carries CLEAR_TOP and SINGLE_TOP.
	 */
	public static Intent callDeeplink(String url,Context c)
	{
		
		Intent intent=new Intent();
		if(url.startsWith("http:") || url.startsWith("https:"))
		{
			intent=new Intent(Intent.ACTION_VIEW).setData(Uri.parse(url));
			System.out.println("Utility.callDeeplink check it call  outer "+url);
		}
		
		else
		{
			// A link with no colon yields a single part and is handled below as a bare web
			// address.
			String parts[]=url.split(":");
			System.out.println("Utility.callDeeplink check deeplink  "+url+"\t\t"+parts.length);
			try
			{
			if(parts.length> 1)
			{	
				System.out.println("Utility.callDeeplink check deeplink value"+parts[0]+"\t\t"+parts[1]+"\t\t"+parts[2]);
				// Matching here is case-sensitive, whereas callDeeplinkParant ignores case.
				switch (parts[0])
				{
				   
				// "detail" sends the id and title under its own keys, boxiddirect and titlepush,
				// rather than Boxid and title.
				case "detail":
				{
					intent.setClassName(c, "com.syrofen.megopublish.view.ItemDetailActivity").addCategory(Intent.CATEGORY_DEFAULT );
						intent.putExtra("boxiddirect", parts[2]);
						intent.putExtra("fromdirect", false);
						intent.putExtra("titlepush", parts[1]);
				}
				break;
				case "pages":
				{
					intent.setClassName(c, "com.syrofen.megosegment.pagebuilder.PageBuilderActivity").addCategory(Intent.CATEGORY_DEFAULT );
						intent.putExtra("title", parts[1]);
						intent.putExtra("Boxid", parts[2]);
				}
				break;
				case "events":
				{
					intent.setClassName(c, "com.syrofen.megobase.handler.EventsActivity").addCategory(Intent.CATEGORY_DEFAULT );
						intent.putExtra("title", parts[1]);
						intent.putExtra("Boxid", parts[2]);
				}
				break;
				case "url":
				{
					intent.setClassName(c, "com.syrofen.megobase.handler.MyurlActivity").addCategory(Intent.CATEGORY_DEFAULT );
						intent.putExtra("title", parts[1]);
						intent.putExtra("Boxid", parts[2]);
				}
				break;
				case "web":
				{
					intent.setClassName(c, "com.syrofen.megobase.handler.WebViewActivity").addCategory(Intent.CATEGORY_DEFAULT );
						intent.putExtra("title", parts[1]);
						intent.putExtra("Boxid", parts[2]);
				}
				break;
				case "contactus":
				{
					intent.setClassName(c, "com.syrofen.megobase.contact.ContactActivity").addCategory(Intent.CATEGORY_DEFAULT );
						intent.putExtra("title", parts[1]);
						intent.putExtra("Boxid", parts[2]);
				}
				break;
				case "gallery":
				{
					intent.setClassName(c, "com.syrofen.megobase.gallery.activity.GalleryActivity").addCategory(Intent.CATEGORY_DEFAULT );
						intent.putExtra("title", parts[1]);
						intent.putExtra("Boxid", parts[2]);
				}
				break;
				case "category":
				{
					// The category screen receives a Bundle under "details" holding a
					// MecomMainView serialized to JSON by Gson plus a fromsegment flag, instead of
					// flat extras.
					intent.setClassName(c, "com.syrofen.megopublish.view.AppMainActitivty").addCategory(Intent.CATEGORY_DEFAULT );
					Bundle data=new Bundle();
					  Gson gson = new Gson();
					  MecomMainView mainviews=new MecomMainView();
					  mainviews.tittle=parts[1];
					  mainviews.product_cubeid=parts[2];
					  mainviews.type="category";
					  
					  intent.putExtra("id", "1");
					  intent.putExtra("type", "category");
					  data.putString("details", gson.toJson(mainviews, MecomMainView.class));
					  data.putBoolean("fromsegment", true);
					  intent.putExtra("details", data);
				}
				break;
				
				case "product":
				{
					intent.setClassName(c, "com.syrofen.megopublish.view.AppRootDetail").addCategory(Intent.CATEGORY_DEFAULT );
						intent.putExtra("id", parts[2]);
						intent.putExtra("title", parts[1]);
				}
				break;
				
				case "mevo":
				{
					System.out.println("Utility.callDeeplink check "+parts[2]);
					// Passes parts[1] as type and parts[2] as id, and tags the source as
					// "megopush".
					intent.setClassName(c, "com.mevolife.mevo.NotificationBaseActivity").addCategory(Intent.CATEGORY_DEFAULT );
						intent.putExtra("type", parts[1]);
						intent.putExtra("id", parts[2]);
						intent.putExtra("from", "megopush");
				}
				break;
				
				default:
				{
					System.out.println("Utility.callDeeplink check deeplink value default"+parts[0]);
					// An unknown type uses the whole link, colons included, as the component class
					// name; that name is resolved only when the intent is started.
					intent.setClassName(c, url).addCategory(Intent.CATEGORY_DEFAULT );
					break;
					
				}
				
				}
			}
			else
			{
				System.out.println("Utility.callDeeplink check deeplink value else"+parts[0]);
				
				if(!parts[0].startsWith("http://") && !parts[0].startsWith("https://"))
				{
					parts[0]="http://"+parts[0];
				}
				intent=new Intent(Intent.ACTION_VIEW).setData(Uri.parse(parts[0]));
			}
		
			
			
		}catch(Exception e)
		{
			e.printStackTrace();
			System.out.println("Utility.callDeeplink is not proper set exception"+e);
			if(!url.startsWith("http://") && !url.startsWith("https://"))
			{
				url="http://"+url;
			}
			intent=new Intent(Intent.ACTION_VIEW).setData(Uri.parse(url));
		}
			
			
			System.out.println("Utility.callDeeplink check it call  outer  call not "+url);
			// Component intents carry no action; a timestamp action makes intents built at
			// different moments differ by action under Intent.filterEquals.
			if(intent.getAction()==null)
			intent.setAction(""+System.currentTimeMillis());
		
		}
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		System.out.println("Utility.callDeeplink check it call  outer  call "+url);
	
		
		return intent;
	}

	/**
	 * Appends desc and a newline to sFileName at the root of external storage, creating the file
	 * if absent; failures are only printed, so the caller gets no signal, and writing there needs
	 * the permission checked by checkWriteExternalStoragePermission.
	 */
	public static void writeStringAsFile(Context c, String desc,String sFileName) {
		 
		  File file = new File(Environment.getExternalStorageDirectory()+"/"+sFileName);
		  if(!file.exists())
		  {
		   try {
		    file.createNewFile();
		   } catch (IOException e1) {
		    e1.printStackTrace();
		   }
		  }
		  FileOutputStream fOut;
		  OutputStreamWriter myOutWriter;
		  try {
		   // The true argument opens in append mode, so earlier lines are kept.
		   fOut = new FileOutputStream(file,true);
		   myOutWriter = new OutputStreamWriter(fOut);
		   
		    myOutWriter.append(desc);
		    myOutWriter.append("\n");
		   
		   myOutWriter.close();
		   fOut.close();
		  } catch (FileNotFoundException e) {
		   e.printStackTrace();
		  } catch (IOException e) {
		   e.printStackTrace();
		  }
		 }

	/**
	 * Maps the same link forms as callDeeplink to a launcher-level activity: known content types
	 * go to one main activity, "mevo" to a dashboard activity with CLEAR_TASK, and single-segment
	 * links and exceptions also to the main activity. A multi-part link of any other type gets no
	 * component. The intent always ends up with MAIN action and LAUNCHER category.
	 */
	public static Intent callDeeplinkParant(String url,Context c)
	{
		
		Intent intent=new Intent();
		String parts[]=url.split(":");
		System.out.println("Utility.callDeeplink check deeplink  "+url+"\t\t"+parts.length);
		try
		{
		if(parts.length> 1)
		{	
			
			System.out.println("Utility.callDeeplink check deeplink value"+parts[0]);
			
			// Comparison ignores case, so "Detail:x" matches here although callDeeplink's switch
			// would not match it.
			if(parts[0].equalsIgnoreCase("detail") || parts[0].equalsIgnoreCase("pages") 
					|| parts[0].equalsIgnoreCase("events") || parts[0].equalsIgnoreCase("url")
					|| parts[0].equalsIgnoreCase("web") || parts[0].equalsIgnoreCase("contactus")
					|| parts[0].equalsIgnoreCase("gallery") || parts[0].equalsIgnoreCase("category")
					|| parts[0].equalsIgnoreCase("product"))
			{
				
				System.out.println("Utility.callDeeplink check deeplink value in choco"+parts[0]);
				intent.setClassName(c, "com.chocoindiana.MainActivity");
			}
			else if(parts[0].equalsIgnoreCase("mevo"))
			{
				System.out.println("Utility.callDeeplink check deeplink value in mevo"+parts[0]);
				intent.setClassName(c, "com.mig.appdashboard.DashBoardDemo").addCategory(Intent.CATEGORY_DEFAULT ).
				addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
			}
			
			}
			else
			{
				System.out.println("Utility.callDeeplink check deeplink value in else else demo"+parts[0]);
				intent.setClassName(c, "com.chocoindiana.MainActivity");
				
			}
		
			
			
		}catch(Exception e)
		{
			e.printStackTrace();
			intent.setClassName(c, "com.chocoindiana.MainActivity");
			System.out.println("Utility.callDeeplink is not proper set exception"+e);
			
		}
		intent.setAction(Intent.ACTION_MAIN);
		intent.addCategory(Intent.CATEGORY_LAUNCHER);
	
		
		return intent;
	}
	
	/**
	 * Starts a plain-text share with title and referesh separated by a blank line; NEW_TASK allows
	 * starting it from a non-activity context.
	 */
	public static void shareData(Context c,String title,String referesh)
	{
		Intent intent= new Intent(); 
		   intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		   intent.setAction(Intent.ACTION_SEND);
		    intent.putExtra(Intent.EXTRA_TEXT, title+"\n\n"+referesh);
		    intent.setType("text/plain");

		    c.startActivity(intent);
		
	}
	
	/**
	 * Builds the same intent as shareData but returns it without starting it.
	 */
	public static Intent shareDataIntent(Context c,String title,String referesh)
	{
		Intent intent= new Intent(); 
		   intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		   intent.setAction(Intent.ACTION_SEND);
		    intent.putExtra(Intent.EXTRA_TEXT, title+"\n\n"+referesh);
		    intent.setType("text/plain");

		    return intent;
		
	}
	
	/**
	 * Returns true only when Build.MANUFACTURER equals one fixed vendor string, ignoring case.
	 */
	public static boolean getDeviceName() {
		String manufacturer = Build.MANUFACTURER;
		String model = Build.MODEL;
		System.out.println("DesktopNotification.getDeviceName check name"
				+ manufacturer + "\t\t" + model);
		if (manufacturer.equalsIgnoreCase("Xiaomi")) {
			return true;
		}
		else {
			return false;
		}
	}
	
	
	/**
	 * Width in pixels of the default display; getHeight below reads the y size the same way.
	 */
	public static int getWidth(Context c)
	{
		WindowManager wm = (WindowManager) c.getSystemService(c.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		Point size = new Point();
		display.getSize(size);
		int width = size.x;
		System.out.println("Utility.getWidth check width"+width);
		return width;
	}
	
	public static int getHeight(Context c)
	{
		WindowManager wm = (WindowManager) c.getSystemService(c.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		Point size = new Point();
		display.getSize(size);
		int width = size.y;
		System.out.println("Utility.getWidth check width"+width);
		return width;
	}
	
	/**
	 * Buckets the display height in pixels: 1000 gives MEDIUM, 1920 gives LARGE, and both heights
	 * above 1920 and a non-positive height fall through to XLARGE.
	 */
	private static Device getDevice(Context context) {
		int height =getHeight(context);
	  if(height > 0 && height <= 800)
	   return Device.SMALL;
	  if(height > 800 && height <= 1280)
	   return Device.MEDIUM;
	  if(height > 1280 && height <= 1920)
	   return Device.LARGE;
	  else
	   return Device.XLARGE;
	}
	
	/**
	 * Returns the fixed width paired with the bucket, matching makeImageRequest; each else-if
	 * calls getDevice again, which re-queries the display.
	 */
	public static int getWidthPrompt(Context c)
	{
		int width =0;
		if(getDevice(c)==Device.SMALL)
		    {
		            width=403;
		    }
		    else if(getDevice(c)==Device.MEDIUM)
		    {
		            width=604;
		    }   
		    else if(getDevice(c)==Device.LARGE)
		    {
		            width=907;
		    }
		    else if(getDevice(c)==Device.XLARGE)
		    {
		            width=1209;
		    }
		System.out.println("Utility.getHeightPrompt   width inter for"+width);
		return width;
	}
	
	/**
	 * Returns the fixed height paired with the bucket, the same pairs makeImageRequest uses.
	 */
	public static int getHeightPrompt(Context c)
	{
		    int height=0;
		    if(getDevice(c)==Device.SMALL)
		    {

		                    height=240;
		    }
		    else if(getDevice(c)==Device.MEDIUM)
		    {
		                    height=360;
		    }   
		    else if(getDevice(c)==Device.LARGE)
		    {
		                    height=540;
		    }
		    else if(getDevice(c)==Device.XLARGE)
		    {
		                    height=720;
		    }
		
		System.out.println("Utility.getHeightPrompt   height inter for"+height);
		return height;
	}
	/**
	 * Static shared state: makeImageRequest sets these, and its retry callback reads them when it
	 * runs, so the retry uses whatever the most recent call set.
	 */
	static int width =0;
	static int height=0;
	/**
	 * Loads first from the disk cache only (OFFLINE), resized to fit within the bucket's width and
	 * height without upscaling; on failure it retries with NO_CACHE so the disk cache is skipped
	 * and the image is fetched anew. A URL rejected by isValid leaves the ImageView untouched.
	 */
	@SuppressWarnings("deprecation")
	public static void makeImageRequest(
			final ImageView imageView, final String imageUrl,
			final Context c) {

		
		if(getDevice(c)==Device.SMALL)
		{
			  width=403;
			   height=240;
		}
		else if(getDevice(c)==Device.MEDIUM)
		{
			  width=604;
			   height=360;
		}	
		else if(getDevice(c)==Device.LARGE)
		{
			  width=907;
			   height=540;
		}
		else if(getDevice(c)==Device.XLARGE)
		{
			  width=1209;
			   height=720;
		}
		System.out.println("Utility.makeImageRequest check width height width"+width+"\t\t"+height);

		if (isValid(imageUrl)) {
			Picasso.with(c).load(imageUrl)
					.networkPolicy(NetworkPolicy.OFFLINE)
					.resize(width, height).centerInside().stableKey(imageUrl).onlyScaleDown()
					.into(imageView, new Callback() {

						@Override
						public void onSuccess() {
							Log.v("Picasso", "fetch image success in first time.");
							// Invalidation drops the memory-cached bitmap for this URL, so a later
							// load of the same URL does not reuse it.
							Picasso.with(c).invalidate(imageUrl);

						}

						@Override
						public void onError() {
							Log.v("Picasso", "Could not fetch image in first time...");
							Picasso.with(c).load(imageUrl)
									.networkPolicy(NetworkPolicy.NO_CACHE)
									.resize(width, height).onlyScaleDown().stableKey(imageUrl).centerInside()
									.into(imageView, new Callback() {

										@Override
										public void onSuccess() {
											Log.v("Picasso",
													"fetch image success in try again.");
											Picasso.with(c).invalidate(imageUrl);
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
	 * Returns the default locale's language code, e.g. "en".
	 */
	public static String getCurrentLocale()
	{
		System.out.println("Utility.getCurrentLocale check locale value"+Locale.getDefault().getLanguage());
		return Locale.getDefault().getLanguage();
	}
	
	/**
	 * Needs an Activity context because of the cast; when not granted it starts a request with
	 * code 1 and returns false at once, with the user's answer delivered to that activity's
	 * permission callback; returns true only when already granted.
	 */
	public static boolean checkWriteExternalStoragePermission(Context c)
	{
			
			ContextCompat.checkSelfPermission(c,
                    android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
						if (ContextCompat.checkSelfPermission(c,
		                        android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
		                != PackageManager.PERMISSION_GRANTED) {
		            ActivityCompat.requestPermissions((Activity)c,
		                    new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE},
		                    1);
		            return false;
		        }

		        else
		        {
		        	return true;
		        }
	
		
	}
	
							 			
}
