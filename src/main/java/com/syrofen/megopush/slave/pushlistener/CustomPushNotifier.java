/*
 * Turns a Push message into a system notification. A standard notification has a title, text and
 * large icon. A rich one is built from custom RemoteViews layouts with a banner and up to three
 * action buttons. createStandardNotification and createRichNotification store the push, then
 * either build at once or hand the image URLs to LoadImage, which calls back onImageDownload with
 * a map from URL to Bitmap. That callback picks the builder by notificationtype. Notification ids
 * come from a counter in SharedPreference that is read and bumped after every post, and
 * PendingIntent request codes come from the static Utility.pendingCount.
 */
package com.syrofen.megopush.slave.pushlistener;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.Toast;

import com.syrofen.megopush.LandingPage;
import com.syrofen.megopush.NotificationActions;
import com.syrofen.megopush.Push;
import com.syrofen.megopush.R;
import com.syrofen.megopush.slave.db.LocationsDbHandler;
import com.syrofen.megopush.slave.downloader.IImageDownloader;
import com.syrofen.megopush.slave.landing.attr.MyLandingPage;
import com.syrofen.megopush.slave.sdkpreference.SharedPreference;
import com.syrofen.megopush.slave.ui.DummyNotificationActivity;
import com.syrofen.megopush.slave.ui.LoadImage;
import com.syrofen.megopush.slave.utility.MegoPushUtility;
import com.syrofen.megopush.slave.utility.Utility;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Map;

public class CustomPushNotifier implements IImageDownloader
{
	
	/**
	 * Held weakly so this notifier does not by itself keep the Context alive; every use goes
	 * through context.get().
	 */
	private WeakReference<Context> context;
	private Uri soundPath;
	/**
	 * Stores the notification id counter: each post uses getCustom_id() as the id and then writes
	 * it back one higher, so a new push never replaces the one before it in the tray.
	 */
	private SharedPreference preference;
	/**
	 * Expanded layout for rich notifications, recreated on every rich build and swapped for
	 * another layout file by some barId values; it is attached as bigContentView of the built
	 * notification.
	 */
	private RemoteViews myremoteview;
	private RemoteViews collapseView;
	/**
	 * Push being shown; both create methods set it before any download starts because
	 * onImageDownload reads it when LoadImage calls back. A later create call replaces it, so the
	 * callback works on whichever push was stored last.
	 */
	private Push push;
	/**
	 * Action currently being wired to a button slot; reassigned for each slot in turn.
	 */
	private NotificationActions not_action;
	/**
	 * Downloader from the last rich build; onSoundDownload restarts its image download.
	 */
	private LoadImage loadImage;
	/**
	 * Database handler that openLandingPage reads a stored landing page from.
	 */
	private LocationsDbHandler location;
	public static int notification_Id;
	
	/**
	 * Creates the preference store and database handler from the given Context; the Context itself
	 * is kept only through the weak reference.
	 */
	public CustomPushNotifier(Context context)
	{
		System.out.println("152 get inside Custom Notification custom");
		this.context = new WeakReference<Context>(context);
		 preference = new SharedPreference(context);
		location =new LocationsDbHandler(this.context.get());
	}

	/**
	 * "NA" marks a push without an image: then the notification is built at once with the app
	 * icon. Otherwise LoadImage fetches the single URL and the build happens later in
	 * onImageDownload.
	 */
	public void createStandardNotification(Push push) {
		this.push = push;
		if(!push.imageurl.equalsIgnoreCase("NA"))
			new LoadImage(context.get(), push.imageurl, this).downloadImage();
		else
			createStandardExpandableNotifications(null,push);

	}
	
	/**
	 * Collects every image the rich layout may need (icon, banner, action icons) and starts one
	 * download for all of them; the rich layout is built when LoadImage calls onImageDownload with
	 * the results.
	 */
	public void createRichNotification(Push push) {
		this.push = push;
		loadImage=new LoadImage(context.get(), getAllUrlstobeDOwnloadedFromPush(push), this);
		if(getAllUrlstobeDOwnloadedFromPush(push).size()>=0)
			loadImage.downloadImage();
		else
			createRichExpandableNotifications(push,null);
	}
	
	/**
	 * Builds the download list in a fixed order: icon, then banner (rich pushes only), then each
	 * action icon that Utility.isValid accepts. A rich push with imageurl "i", bannerurl "b" and
	 * two actions with valid icons "x" and "y" gives [i, b, x, y]. A standard push with the same
	 * fields gives [i, x, y], and a push with every field "NA" and no actions gives an empty list.
	 */
	public ArrayList<String> getAllUrlstobeDOwnloadedFromPush(Push push){
		ArrayList<String> urlstobeDownloaded = new ArrayList<String>();
		if(!push.imageurl.equalsIgnoreCase("NA")){
			urlstobeDownloaded.add(push.imageurl);
		}
		if(push.notificationtype.equalsIgnoreCase("rich")&&!push.bannerurl.equalsIgnoreCase("NA")){
			urlstobeDownloaded.add(push.bannerurl);
		}
		// actions may be null; this check keeps the loop from running then.
		if(push.actions != null && push.actions.size() > 0){
		for(int i=0; i<push.actions.size(); i++){
				String link = push.actions.get(i).icon_url;
				if(Utility.isValid(link))
					urlstobeDownloaded.add(link);
			}
		}
		return urlstobeDownloaded;
	}

	
	/**
	 * Builds and posts the plain notification. bitmap is the downloaded icon or null, in which
	 * case app_icon is decoded as the large icon. The tap intent is resolved first, then wrapped
	 * in a PendingIntent, then the builder is filled and the notification posted under the next
	 * custom id.
	 */
	private void createStandardExpandableNotifications(Bitmap bitmap, Push push) {
		System.out.println("6776 push time "+push.time);
		System.out.println("imahe is createCustomNotifications here inside"+push);
		Intent contentIntent = null;
		try{
System.out.println("6776 push again "+push.deeplink);
			System.out.println("pout is in general");
			// A real deeplink is turned into an Intent by Utility.callDeeplink. Any exception
			// there shows a toast and leaves contentIntent null, which the check after the try
			// replaces with the same "com.open.activity" fallback.
			if(!push.deeplink.equalsIgnoreCase("NA")){
				contentIntent = Utility.callDeeplink(push.deeplink,context.get());
				System.out.println("pout is in if");
			}else{
				// With no deeplink ("NA"), the tap fires the action "com.open.activity" within this app.
				// Some activity in this app has to declare that action for the tap to open anything.
				contentIntent	= new Intent("com.open.activity").setPackage(context.get().getPackageName());
				System.out.println("pout is in else");
			}
		}catch (ActivityNotFoundException e) {
			Toast.makeText(context.get(), "No Activity Found", Toast.LENGTH_SHORT).show();
			System.out.println("exception LandingPage "+e);
		}catch (Exception e) {
			Toast.makeText(context.get(), "No Activity Found", Toast.LENGTH_SHORT).show();
			System.out.println("exception Landing "+e);
		}
		// Covers both a failed deeplink lookup and a null result from callDeeplink, so the
		// PendingIntent below always gets an Intent.
		if(contentIntent == null)
			contentIntent = new Intent("com.open.activity").setPackage(context.get().getPackageName());
		System.out.println("value is here "+Utility.isAppRunning);
		PendingIntent contentintent = null;
		// When the app is running, only the target activity is launched. Otherwise getActivities
		// starts the parent intent from callDeeplinkParant first and the target on top of it, so
		// Back from the target lands inside the app. pendingCount++ gives each PendingIntent its
		// own request code, so FLAG_CANCEL_CURRENT does not cancel the intent of an earlier
		// notification still in the tray.
		if(Utility.isAppRunning){
			System.out.println("CustomAutomationNotifier.createStandardExpandableNotifications it call for without parant" + Utility.pendingCount);
			contentintent= PendingIntent.getActivity(context.get(), Utility.pendingCount++ , contentIntent,PendingIntent.FLAG_CANCEL_CURRENT);
		}else{
			System.out.println("CustomAutomationNotifier.createStandardExpandableNotifications it call for parant" + Utility.pendingCount);
			Intent[] intentsongoing = new Intent[]{ Utility.callDeeplinkParant(push.deeplink, context.get()) , contentIntent };
			contentintent= PendingIntent.getActivities(context.get(), Utility.pendingCount++, intentsongoing, PendingIntent.FLAG_CANCEL_CURRENT);
		}

		System.out.println("ding is here for what inside imahe is createCustomNotifications here inside"+push);

		// Small app icon, title and text from the push, and auto-cancel so a tap dismisses the
		// notification.
		Notification.Builder mBuilder = new Notification.Builder(context.get())
		.setSmallIcon(R.drawable.app_small_icon)
		.setContentTitle(push.header)
		.setContentText(push.text).setAutoCancel(true).setContentIntent(contentintent);
		System.out.println("my ding is testing header "+push.header);
		System.out.println("my ding is testing text "+push.text);
		System.out.println("my ding is testing time "+push.time);
		mBuilder.setLargeIcon(bitmap != null ? bitmap : BitmapFactory.decodeResource(context.get().getResources(),
				R.drawable.app_icon));
			
			System.out.println("katana is check for test "+push.strict +" "+push.time+" "+MegoPushUtility.getFormattedTime(Long.toString(push.time)));
			
		NotificationManager mNotifyMgr = (NotificationManager) context.get()
		.getSystemService(Context.NOTIFICATION_SERVICE);
		 try{
			 // High priority with all defaults (sound, vibration, lights) is applied only from API
			 // 16, where setPriority exists; the catch keeps a failure here from stopping the
			 // post.
			 if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN ){
				 mBuilder.setPriority(Notification.PRIORITY_HIGH)
			 .setDefaults(Notification.DEFAULT_ALL);
			 }
		   } catch(Exception e){
			   e.printStackTrace();
		   }
		 mBuilder.setAutoCancel(true);
		 // Posts under the stored id and then bumps it; with the stored id at 7, this notification
		 // gets id 7 and the next one gets 8.
		 mNotifyMgr.notify(preference.getCustom_id(), mBuilder.build());
	preference.setCustom_id(preference.getCustom_id() +1);
	System.out.println("json response currentID standard(Custom) "+preference.getCustom_id());
	}

	/**
	 * Callback from LoadImage with bitmaps keyed by their URL. Rich pushes get the whole map;
	 * standard pushes need only the icon, and a missing entry gives null, which falls back to the
	 * app icon. Any other notificationtype posts nothing.
	 */
	@Override
	public void onImageDownload(Map<String, Bitmap> imgstore) {
		
		if (push.notificationtype.equalsIgnoreCase("rich")) {
			createRichExpandableNotifications(push, imgstore);
		} else if (push.notificationtype.equalsIgnoreCase("standard")) {
				createStandardExpandableNotifications(imgstore.get(push.imageurl),push);
		}

	}

	/**
	 * Restarts the image download of the last rich build once a sound has been fetched.
	 */
	@Override
	public void onSoundDownload(Uri soundPath) {
		loadImage.downloadImage();
		
	}

	private Intent getPendingIntent(Context context, String type, String link, int getCurrentID) {
		 Intent pendingIntent = new Intent(context, DummyNotificationActivity.class);
		  pendingIntent.putExtra("type", type);
		  pendingIntent.putExtra("link", link);
		  pendingIntent.putExtra("id", getCurrentID);
		  return pendingIntent;
		
	}
	
	/**
	 * Picks the expanded layout by barId, fills banner, title, text, time and icon, and wires zero
	 * to three action buttons by the size of push.actions. It then posts with the expanded view
	 * attached as bigContentView. imgstore must not be null; entries missing from it leave the
	 * matching image unset or hidden.
	 */
	private void  createRichExpandableNotifications(final Push push,final Map<String,Bitmap> imgstore){

		myremoteview = new RemoteViews(context.get().getPackageName(), R.layout.notification_advanced);
		collapseView = new RemoteViews(context.get().getPackageName(), R.layout.notif_tray_large_new);

		if(imgstore.get(push.imageurl)!=null){
			collapseView.setViewVisibility(R.id.content_image, View.VISIBLE);
			collapseView.setImageViewBitmap(R.id.content_image, imgstore.get(push.imageurl));

		}
		if(!push.header.equalsIgnoreCase("NA")){
			collapseView.setTextViewText(R.id.content_title, TextUtils.htmlEncode(push.header));
		}if(!push.text.equalsIgnoreCase("NA")){
			collapseView.setTextViewText(R.id.content_subtitle, push.text);
		}if(!Long.toString(push.time).equalsIgnoreCase("NA")){
			collapseView.setTextViewText(R.id.content_date,MegoPushUtility.getFormattedTime(Long.toString(push.time)));
		}
		// barId chooses the expanded layout: "4" uses the six layout without a banner, "5" the
		// nine layout, and "7" the ten layout with its own header, sub-header and icon. "6" keeps
		// the default layout with the action tray hidden, and any other value keeps the default
		// layout as is.
		if(push.barId.equalsIgnoreCase("4")){
			System.out.println("CustomPushNotifier.createRichExpandableNotifications check it call test");
			myremoteview = new RemoteViews(context.get().getPackageName(), R.layout.notification_advanced_six);
			myremoteview.setViewVisibility(R.id.extraimage, View.GONE);
			myremoteview.setViewVisibility(R.id.topmargin, View.VISIBLE);
		}else if(push.barId.equalsIgnoreCase("6")){	
			myremoteview.setViewVisibility(R.id.actionTray, View.GONE);
		}else if(push.barId.equalsIgnoreCase("5")){	
			myremoteview = new RemoteViews(context.get().getPackageName(), R.layout.notification_advanced_nine);
			myremoteview.setViewVisibility(R.id.linearLayout1, View.VISIBLE);
			myremoteview.setViewVisibility(R.id.topmargin, View.GONE);
		}else if(push.barId.equalsIgnoreCase("7")){	
			myremoteview = new RemoteViews(context.get().getPackageName(), R.layout.notification_advanced_ten);
			myremoteview.setViewVisibility(R.id.linearLayout1,View.GONE);
			myremoteview.setViewVisibility(R.id.style_ten, View.VISIBLE);
			myremoteview.setTextViewText(R.id.header, push.header);
			myremoteview.setTextViewText(R.id.sub_header, push.text);
			myremoteview.setViewVisibility(R.id.topmargin, View.GONE);
			myremoteview.setViewVisibility(R.id.app_iconcard4, View.VISIBLE);
			myremoteview.setImageViewBitmap(R.id.app_iconcard4, imgstore.get(push.imageurl));
		}
		try {
			System.out.println("CustomAutomationNotifier.createRichExpandableNotifications check device"+Utility.getDeviceName());
			// The banner comes from imgstore under bannerurl. Where Utility.getDeviceName() is
			// true it is scaled to about 85% of the screen width, keeping its height; with integer
			// math a 1080 px width gives 1080 - (1080/100)*15 = 1080 - 150 = 930. If no banner was
			// downloaded, bit is null and the exception is caught, so the notification still
			// builds without it.
			Bitmap bit = imgstore.get(push.bannerurl);
			if(Utility.getDeviceName()){
				int device_width = Utility.getWidth(context.get());
				device_width = device_width - (device_width / 100) * 15;
				System.out.println("CustomAutomationNotifier.createRichExpandableNotifications check width"+device_width);
				bit = Bitmap.createScaledBitmap(bit, device_width, bit.getHeight(), false);
			}
			System.out.println("CustomAutomationNotifier.createRichExpandableNotifications check width second"+bit.getWidth());
			myremoteview.setImageViewBitmap(R.id.extraimage,bit );
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The app-name view shows the push header; the header view of layout ten was filled
		// separately above.
		myremoteview.setTextViewText(R.id.tV_AppName, push.header);

		// Layout six uses the plain description view; every other layout takes the text in its
		// _maxlines description view.
		if(push.barId.equalsIgnoreCase("4")){
			myremoteview.setTextViewText(R.id.tv_NotificationDescription, push.text);
		}else{
			myremoteview.setTextViewText(R.id.tv_NotificationDescription_maxlines, push.text);
		}
		if(!Long.toString(push.time).equalsIgnoreCase("NA")){
			myremoteview.setTextViewText(R.id.tV_NotificationTime,MegoPushUtility.getFormattedTime(Long.toString(push.time)));
		}
		else{
			myremoteview.setViewVisibility(R.id.tV_NotificationTime, View.GONE);
		}

		// The downloaded icon, when present, replaces the default icon in the expanded layout.
		if(imgstore.get(push.imageurl)!=null)
		{
			myremoteview.setImageViewBitmap(R.id.iV_NotificationIcon, imgstore.get(push.imageurl));
		}

		System.out.println("CustomAutomationNotifier.createStandardExpandableNotifications it call for without parant");
		// The body tap opens the app through callDeeplinkParant("default"), and FLAG_ONE_SHOT lets
		// it fire once. It is attached below only when the push has no actions, leaving taps to
		// the buttons and banner otherwise.
		Intent mainIntent = Utility.callDeeplinkParant("default", context.get());
		Intent[] intents = {mainIntent};
		PendingIntent contentIntent= PendingIntent.getActivities(context.get(), Utility.pendingCount++, intents, PendingIntent.FLAG_ONE_SHOT);

		
		NotificationManager mNotifyMgr = (NotificationManager) context.get().getSystemService(Context.NOTIFICATION_SERVICE);
		// The large icon defaults to app_icon and is replaced just below by the downloaded icon
		// when one exists.
		Notification.Builder builder = new Notification.Builder(context.get())
		.setSmallIcon(R.drawable.app_small_icon)
		.setAutoCancel(true)
		.setLargeIcon(BitmapFactory.decodeResource(context.get().getResources(), R.drawable.app_icon))
		.setContentText(push.text)
		.setContentTitle(push.header);
		if(imgstore.get(push.imageurl)!=null){
			builder.setLargeIcon(imgstore.get(push.imageurl));}
		if(push.actions.size()==0)
		{
			builder.setContentIntent(contentIntent);
		}
		try{
			if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN ){
				builder.setPriority(Notification.PRIORITY_HIGH).setDefaults(Notification.DEFAULT_ALL);
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		// Built before the action buttons are wired; myremoteview is attached only further down as
		// bigContentView, so the changes made to it between these points still show.
		Notification notification=builder.build();

		// For barId "6" with a single action, the banner image itself becomes a tap target for
		// that action, in addition to the center button wired below.
		if(push.barId.equalsIgnoreCase("6") && push.actions.size()==1){
			System.out.println("CustomPushNotifier.createRichExpandableNotifications iside this check");
			not_action=(NotificationActions) push.actions.toArray()[0]; 

			if(not_action.action_type.equalsIgnoreCase("storeurl")||not_action.action_type.equalsIgnoreCase("url")||not_action.action_type.equalsIgnoreCase("custom")){
				String myNotifyUrl = not_action.redirection_url;
				if(!myNotifyUrl.startsWith("http://") && !myNotifyUrl.startsWith("https://"))
					myNotifyUrl = "http://"+myNotifyUrl;
				Intent notifyIntent = new Intent( android.content.Intent.ACTION_VIEW).setData(Uri.parse(myNotifyUrl));
				PendingIntent mainintent = PendingIntent.getActivity(context.get(), 0, notifyIntent, PendingIntent.FLAG_UPDATE_CURRENT);
				myremoteview.setOnClickPendingIntent(R.id.extraimage, mainintent);
			}else if(not_action.action_type.equalsIgnoreCase("share")){
				// Utility.shareDataIntent builds the share intent from the action's content_data
				// and redirection_url.
				Intent sintent = Utility.shareDataIntent(context.get(), not_action.content_data, not_action.redirection_url);
				PendingIntent mainintent = PendingIntent.getActivity(context.get(), 0, sintent, PendingIntent.FLAG_UPDATE_CURRENT);
				myremoteview.setOnClickPendingIntent(R.id.extraimage, mainintent);
			}else if(not_action.action_type.equalsIgnoreCase("deeplink")){
				// The action's own redirection_url is resolved by Utility.callDeeplink, while the
				// parent intent below still comes from the push-level deeplink.
				Intent deep_link = Utility.callDeeplink(not_action.redirection_url, context.get());
				PendingIntent deepintent = null;
				// Same back-stack rule as the standard notification: a lone activity when the app
				// is running, otherwise the app's parent screen under the deeplink target.
				if(Utility.isAppRunning){
					System.out.println("CustomAutomationNotifier.createStandardExpandableNotifications it call for without parant");
					deepintent = PendingIntent.getActivity(context.get(),Utility.pendingCount++, deep_link,PendingIntent.FLAG_UPDATE_CURRENT);
				}else{
					System.out.println("CustomAutomationNotifier.createStandardExpandableNotifications it call for parant");
					Intent[] intentsongoing = new Intent[]{ Utility.callDeeplinkParant(push.deeplink, context.get()) , deep_link };
					deepintent= PendingIntent.getActivities(context.get(), Utility.pendingCount++, intentsongoing, PendingIntent.FLAG_ONE_SHOT);
				}
				myremoteview.setOnClickPendingIntent(R.id.extraimage, deepintent);
			}
		}
		// One action: only the center slot is used, so the side slots and both dividers are
		// hidden.
		if(push.actions.size()==1){
			myremoteview.setViewVisibility(R.id.leftServe, View.GONE);
			myremoteview.setViewVisibility(R.id.RightServe, View.GONE);
			myremoteview.setViewVisibility(R.id.divider2, View.GONE);
			myremoteview.setViewVisibility(R.id.divider1, View.GONE);
			myremoteview.setViewVisibility(R.id.RightServeImage, View.GONE);
			myremoteview.setViewVisibility(R.id.leftServeImage, View.GONE);

			not_action=(NotificationActions) push.actions.toArray()[0]; 			
			// The icon view is made visible only when its bitmap was downloaded; when it was not,
			// setImageViewBitmap receives null.
			if(imgstore.get(not_action.icon_url)!=null){
				myremoteview.setViewVisibility(R.id.centerServeImage, View.VISIBLE);
			}
			myremoteview.setImageViewBitmap(R.id.centerServeImage, imgstore.get(not_action.icon_url));
			myremoteview.setTextViewText(R.id.centerServeText, not_action.content);

			// isLandingPage "1" routes the tap to MyLandingPage, passing the first landing page of
			// the push with the action's type, link, share data and the push color. "0" performs
			// the action directly, and any other value leaves the button without a tap target.
			if(not_action.isLandingPage.equalsIgnoreCase("1")){				
				LandingPage landPage = getLandingPage(push.page,not_action.action_type);
				Intent myint = new Intent(context.get(),MyLandingPage.class);
				myint.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				myint.putExtra("landdata", landPage);
				myint.putExtra("action_type", not_action.action_type);
				myint.putExtra("buttonlink", not_action.redirection_url);
				myint.putExtra("sharedata", not_action.content_data);
				myint.putExtra("color", push.color);
				PendingIntent pendingInt = PendingIntent.getActivity(context.get(), 0, myint, PendingIntent.FLAG_UPDATE_CURRENT);
				myremoteview.setOnClickPendingIntent(R.id.centerServe, pendingInt);
			}else if(not_action.isLandingPage.equalsIgnoreCase("0")){

				if(not_action.action_type.equalsIgnoreCase("storeurl")||not_action.action_type.equalsIgnoreCase("url")||not_action.action_type.equalsIgnoreCase("custom")){
					String myNotifyUrl = not_action.redirection_url;
					if(!myNotifyUrl.startsWith("http://") && !myNotifyUrl.startsWith("https://"))
						myNotifyUrl = "http://"+myNotifyUrl;
					Intent notifyIntent = new Intent( android.content.Intent.ACTION_VIEW).setData(Uri.parse(myNotifyUrl));
					PendingIntent mainintent = PendingIntent.getActivity(context.get(), 0, notifyIntent, PendingIntent.FLAG_UPDATE_CURRENT);
					myremoteview.setOnClickPendingIntent(R.id.centerServe, mainintent);
				}else if(not_action.action_type.equalsIgnoreCase("share")){
					Intent sintent = Utility.shareDataIntent(context.get(), not_action.content_data, not_action.redirection_url);
					PendingIntent mainintent = PendingIntent.getActivity(context.get(), 0, sintent, PendingIntent.FLAG_UPDATE_CURRENT);
					myremoteview.setOnClickPendingIntent(R.id.centerServe, mainintent);
				}else if(not_action.action_type.equalsIgnoreCase("deeplink")){
					Intent deep_link = Utility.callDeeplink(not_action.redirection_url, context.get());
					PendingIntent deepintent = null;
					if(Utility.isAppRunning){
						System.out.println("CustomAutomationNotifier.createStandardExpandableNotifications it call for without parant");
						deepintent = PendingIntent.getActivity(context.get(),Utility.pendingCount++, deep_link,PendingIntent.FLAG_UPDATE_CURRENT);
					}else{
						System.out.println("CustomAutomationNotifier.createStandardExpandableNotifications it call for parant");
						Intent[] intentsongoing = new Intent[]{ Utility.callDeeplinkParant(push.deeplink, context.get()) , deep_link };
						deepintent= PendingIntent.getActivities(context.get(), Utility.pendingCount++, intentsongoing, PendingIntent.FLAG_ONE_SHOT);
					}
					myremoteview.setOnClickPendingIntent(R.id.centerServe, deepintent);
				}
			}
		}
		else if(push.actions.size()==2){
			myremoteview.setViewVisibility(R.id.centerServe, View.GONE);
			myremoteview.setViewVisibility(R.id.divider2, View.GONE);

			not_action=(NotificationActions) push.actions.toArray()[0]; 			

			if(imgstore.get(not_action.icon_url)!=null){
				myremoteview.setViewVisibility(R.id.leftServeImage, View.VISIBLE);
			}
			myremoteview.setTextViewText(R.id.leftServeText, not_action.content);
			myremoteview.setImageViewBitmap(R.id.leftServeImage, imgstore.get(not_action.icon_url));

			if(not_action.isLandingPage.equalsIgnoreCase("1")){
				LandingPage landPage = getLandingPage(push.page,not_action.action_type);
				Intent myint = new Intent(context.get(),MyLandingPage.class);
				myint.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				myint.putExtra("landdata", landPage);
				myint.putExtra("action_type", not_action.action_type);
				myint.putExtra("buttonlink", not_action.redirection_url);
				myint.putExtra("sharedata", not_action.content_data);
				myint.putExtra("color", push.color);
				PendingIntent pendingInt = PendingIntent.getActivity(context.get(), 0, myint, PendingIntent.FLAG_UPDATE_CURRENT);
				myremoteview.setOnClickPendingIntent(R.id.leftServe, pendingInt);
			}else if(not_action.isLandingPage.equalsIgnoreCase("0")){
				if(not_action.action_type.equalsIgnoreCase("storeurl")||not_action.action_type.equalsIgnoreCase("url")||not_action.action_type.equalsIgnoreCase("custom")){
					String myNotifyUrl = not_action.redirection_url;
					if(!myNotifyUrl.startsWith("http://") && !myNotifyUrl.startsWith("https://"))
						myNotifyUrl = "http://"+myNotifyUrl;
					Intent notifyIntent = new Intent( android.content.Intent.ACTION_VIEW).setData(Uri.parse(myNotifyUrl));
					PendingIntent mainintent = PendingIntent.getActivity(context.get(), 0, notifyIntent, PendingIntent.FLAG_UPDATE_CURRENT);
					myremoteview.setOnClickPendingIntent(R.id.leftServe, mainintent);
				}else if(not_action.action_type.equalsIgnoreCase("share")){
					System.out.println("CustomAutomationNotifier.createRichExpandableNotifications check data"+not_action.content_data);
					Intent sintent = Utility.shareDataIntent(context.get(), not_action.content_data, not_action.redirection_url);
					PendingIntent mainintent = PendingIntent.getActivity(context.get(), 0, sintent, PendingIntent.FLAG_UPDATE_CURRENT);
					myremoteview.setOnClickPendingIntent(R.id.leftServe, mainintent);
				}else if(not_action.action_type.equalsIgnoreCase("deeplink")){
					Intent deep_link = Utility.callDeeplink(not_action.redirection_url, context.get());
					PendingIntent deepintent = null;
					if(Utility.isAppRunning){
						System.out.println("CustomAutomationNotifier.createStandardExpandableNotifications it call for without parant");
						deepintent = PendingIntent.getActivity(context.get(),Utility.pendingCount++, deep_link,PendingIntent.FLAG_UPDATE_CURRENT);

					}else{
						System.out.println("CustomAutomationNotifier.createStandardExpandableNotifications it call for parant");
						Intent[] intentsongoing = new Intent[]{ Utility.callDeeplinkParant(push.deeplink, context.get()) , deep_link };
						deepintent= PendingIntent.getActivities(context.get(), Utility.pendingCount++, intentsongoing, PendingIntent.FLAG_ONE_SHOT);
					}
					myremoteview.setOnClickPendingIntent(R.id.leftServe, deepintent);
				}
			}

			// The right slot uses request code 1 where the left uses 0, so the two buttons'
			// PendingIntents stay distinct and FLAG_UPDATE_CURRENT on one does not overwrite the
			// other.
			not_action=(NotificationActions) push.actions.toArray()[1]; 			
			myremoteview.setTextViewText(R.id.RightServeText, not_action.content);

			if(imgstore.get(not_action.icon_url)!=null){
				myremoteview.setViewVisibility(R.id.RightServeImage, View.VISIBLE);
			}
			myremoteview.setImageViewBitmap(R.id.RightServeImage, imgstore.get(not_action.icon_url));

			if(not_action.isLandingPage.equalsIgnoreCase("1")){
				LandingPage landPage = getLandingPage(push.page,not_action.action_type);
				Intent myint = new Intent(context.get(),MyLandingPage.class);
				myint.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				myint.putExtra("landdata", landPage);
				myint.putExtra("action_type", not_action.action_type);
				myint.putExtra("buttonlink", not_action.redirection_url);
				myint.putExtra("sharedata", not_action.content_data);
				myint.putExtra("color", push.color);
				PendingIntent pendingInt = PendingIntent.getActivity(context.get(), 1, myint, PendingIntent.FLAG_UPDATE_CURRENT);
				myremoteview.setOnClickPendingIntent(R.id.RightServe, pendingInt);
			}else if(not_action.isLandingPage.equalsIgnoreCase("0")){
				if(not_action.action_type.equalsIgnoreCase("storeurl")||not_action.action_type.equalsIgnoreCase("url")||not_action.action_type.equalsIgnoreCase("custom")){
					String myNotifyUrl = not_action.redirection_url;
					if(!myNotifyUrl.startsWith("http://") && !myNotifyUrl.startsWith("https://"))
						myNotifyUrl = "http://"+myNotifyUrl;
					System.out.println("pending intent disable right landing url tttt "+myNotifyUrl);
					Intent notifyIntent = new Intent( android.content.Intent.ACTION_VIEW).setData(Uri.parse(myNotifyUrl));
					PendingIntent mainintent = PendingIntent.getActivity(context.get(), 1, notifyIntent, PendingIntent.FLAG_UPDATE_CURRENT);
					myremoteview.setOnClickPendingIntent(R.id.RightServe, mainintent);
				}else if(not_action.action_type.equalsIgnoreCase("share")){
					Intent sintent = Utility.shareDataIntent(context.get(), not_action.content_data, not_action.redirection_url);
					PendingIntent mainintent = PendingIntent.getActivity(context.get(), 1, sintent, PendingIntent.FLAG_UPDATE_CURRENT);
					myremoteview.setOnClickPendingIntent(R.id.RightServe, mainintent);
				}else if(not_action.action_type.equalsIgnoreCase("deeplink")){
					Intent deep_link = Utility.callDeeplink(not_action.redirection_url, context.get());
					PendingIntent deepintent = null;
					if(Utility.isAppRunning){
						System.out.println("CustomAutomationNotifier.createStandardExpandableNotifications it call for without parant");
						deepintent = PendingIntent.getActivity(context.get(),Utility.pendingCount++, deep_link,PendingIntent.FLAG_UPDATE_CURRENT);

					}else{
						System.out.println("CustomAutomationNotifier.createStandardExpandableNotifications it call for parant");
						Intent[] intentsongoing = new Intent[]{ Utility.callDeeplinkParant(push.deeplink, context.get()) , deep_link };
						deepintent= PendingIntent.getActivities(context.get(), Utility.pendingCount++, intentsongoing, PendingIntent.FLAG_ONE_SHOT);
					}
					myremoteview.setOnClickPendingIntent(R.id.RightServe, deepintent);
				}
			}
			}
		else if(push.actions.size()==3){
			not_action=(NotificationActions) push.actions.toArray()[0]; 			

			myremoteview.setTextViewText(R.id.leftServeText, not_action.content);
			if(imgstore.get(not_action.icon_url)!=null){
				myremoteview.setViewVisibility(R.id.leftServeImage, View.VISIBLE);
			}
			myremoteview.setImageViewBitmap(R.id.leftServeImage, imgstore.get(not_action.icon_url));
			if(not_action.isLandingPage.equalsIgnoreCase("1")){
				LandingPage landPage = getLandingPage(push.page,not_action.action_type);
				Intent myint = new Intent(context.get(),MyLandingPage.class);
				myint.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				myint.putExtra("landdata", landPage);
				myint.putExtra("action_type", not_action.action_type);
				myint.putExtra("buttonlink", not_action.redirection_url);
				myint.putExtra("sharedata", not_action.content_data);
				myint.putExtra("color", push.color);
				PendingIntent pendingInt = PendingIntent.getActivity(context.get(), 0, myint, PendingIntent.FLAG_UPDATE_CURRENT);
				myremoteview.setOnClickPendingIntent(R.id.leftServe, pendingInt);
			}else if(not_action.isLandingPage.equalsIgnoreCase("0")){
				if(not_action.action_type.equalsIgnoreCase("storeurl")||not_action.action_type.equalsIgnoreCase("url")||not_action.action_type.equalsIgnoreCase("custom")){
					// This three-action left slot adds a scheme when the URL has none, like the
					// other slots.
					String myNotifyUrl = not_action.redirection_url;
					if(!myNotifyUrl.startsWith("http://") && !myNotifyUrl.startsWith("https://"))
						myNotifyUrl = "http://"+myNotifyUrl;
					Intent notifyIntent = new Intent(android.content.Intent.ACTION_VIEW,Uri.parse(myNotifyUrl));
					PendingIntent mainintent = PendingIntent.getActivity(context.get(), 0, notifyIntent, PendingIntent.FLAG_UPDATE_CURRENT);
					myremoteview.setOnClickPendingIntent(R.id.leftServe, mainintent);
				}else if(not_action.action_type.equalsIgnoreCase("share")){
					Intent sintent = Utility.shareDataIntent(context.get(), not_action.content_data, not_action.redirection_url);
					PendingIntent mainintent = PendingIntent.getActivity(context.get(), 0, sintent, PendingIntent.FLAG_UPDATE_CURRENT);
					myremoteview.setOnClickPendingIntent(R.id.leftServe, mainintent);
				}else if(not_action.action_type.equalsIgnoreCase("deeplink")){
					Intent deep_link = Utility.callDeeplink(not_action.redirection_url, context.get());
					PendingIntent deepintent = null;
					if(Utility.isAppRunning){
						System.out.println("CustomAutomationNotifier.createStandardExpandableNotifications it call for without parant");
						deepintent = PendingIntent.getActivity(context.get(),Utility.pendingCount++, deep_link,PendingIntent.FLAG_UPDATE_CURRENT);

					}else{
						System.out.println("CustomAutomationNotifier.createStandardExpandableNotifications it call for parant");
						Intent[] intentsongoing = new Intent[]{ Utility.callDeeplinkParant(push.deeplink, context.get()) , deep_link };
						deepintent= PendingIntent.getActivities(context.get(), Utility.pendingCount++, intentsongoing, PendingIntent.FLAG_ONE_SHOT);

					}
					myremoteview.setOnClickPendingIntent(R.id.leftServe, deepintent);
				}
			}

			not_action=(NotificationActions) push.actions.toArray()[1]; 						
			myremoteview.setTextViewText(R.id.centerServeText, not_action.content);

			if(imgstore.get(not_action.icon_url)!=null){
				myremoteview.setViewVisibility(R.id.centerServeImage, View.VISIBLE);
			}
			myremoteview.setImageViewBitmap(R.id.centerServeImage, imgstore.get(not_action.icon_url));
			if(not_action.isLandingPage.equalsIgnoreCase("1")){
				LandingPage landPage = getLandingPage(push.page,not_action.action_type);
				Intent myint = new Intent(context.get(),MyLandingPage.class);
				myint.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				myint.putExtra("landdata", landPage);
				myint.putExtra("action_type", not_action.action_type);
				myint.putExtra("buttonlink", not_action.redirection_url);
				myint.putExtra("sharedata", not_action.content_data);
				myint.putExtra("color", push.color);
				PendingIntent pendingInt = PendingIntent.getActivity(context.get(), 1, myint, PendingIntent.FLAG_UPDATE_CURRENT);
				myremoteview.setOnClickPendingIntent(R.id.centerServe, pendingInt);
			}else if(not_action.isLandingPage.equalsIgnoreCase("0")){
				if(not_action.action_type.equalsIgnoreCase("storeurl")||not_action.action_type.equalsIgnoreCase("url")||not_action.action_type.equalsIgnoreCase("custom")){
					String myNotifyUrl = not_action.redirection_url;
					if(!myNotifyUrl.startsWith("http://") && !myNotifyUrl.startsWith("https://"))
						myNotifyUrl = "http://"+myNotifyUrl;
					Intent notifyIntent = new Intent( android.content.Intent.ACTION_VIEW).setData(Uri.parse(myNotifyUrl));
					notifyIntent.setFlags(16);
					PendingIntent mainintent = PendingIntent.getActivity(context.get(), 1, notifyIntent, PendingIntent.FLAG_UPDATE_CURRENT);
					myremoteview.setOnClickPendingIntent(R.id.centerServe, mainintent);
				}else if(not_action.action_type.equalsIgnoreCase("share")){
					Intent sintent = Utility.shareDataIntent(context.get(), not_action.content_data, not_action.redirection_url);
					PendingIntent mainintent = PendingIntent.getActivity(context.get(), 1, sintent, PendingIntent.FLAG_UPDATE_CURRENT);
					myremoteview.setOnClickPendingIntent(R.id.centerServe, mainintent);
				}else if(not_action.action_type.equalsIgnoreCase("deeplink")){
					Intent deep_link = Utility.callDeeplink(not_action.redirection_url, context.get());
					PendingIntent deepintent = null;
					if(Utility.isAppRunning){
						System.out.println("CustomAutomationNotifier.createStandardExpandableNotifications it call for without parant");
						deepintent = PendingIntent.getActivity(context.get(),Utility.pendingCount++, deep_link,PendingIntent.FLAG_UPDATE_CURRENT);

					}else{
						System.out.println("CustomAutomationNotifier.createStandardExpandableNotifications it call for parant");
						Intent[] intentsongoing = new Intent[]{ Utility.callDeeplinkParant(push.deeplink, context.get()) , deep_link };
						deepintent= PendingIntent.getActivities(context.get(), Utility.pendingCount++, intentsongoing, PendingIntent.FLAG_ONE_SHOT);

					}
					myremoteview.setOnClickPendingIntent(R.id.centerServe, deepintent);
				}
			}

			not_action=(NotificationActions) push.actions.toArray()[2]; 			
			myremoteview.setTextViewText(R.id.RightServeText, not_action.content);
			if(imgstore.get(not_action.icon_url)!=null){
				myremoteview.setViewVisibility(R.id.RightServeImage, View.VISIBLE);
			}
			myremoteview.setImageViewBitmap(R.id.RightServeImage, imgstore.get(not_action.icon_url));
			if(not_action.isLandingPage.equalsIgnoreCase("1")){
				LandingPage landPage = getLandingPage(push.page,not_action.action_type);
				Intent myint = new Intent(context.get(),MyLandingPage.class);
				myint.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				myint.putExtra("landdata", landPage);
				myint.putExtra("action_type", not_action.action_type);
				myint.putExtra("buttonlink", not_action.redirection_url);
				myint.putExtra("sharedata", not_action.content_data);
				myint.putExtra("color", push.color);
				PendingIntent pendingInt = PendingIntent.getActivity(context.get(), 2, myint, PendingIntent.FLAG_UPDATE_CURRENT);
				myremoteview.setOnClickPendingIntent(R.id.RightServe, pendingInt);
			}else if(not_action.isLandingPage.equalsIgnoreCase("0")){
				if(not_action.action_type.equalsIgnoreCase("storeurl")||not_action.action_type.equalsIgnoreCase("url")||not_action.action_type.equalsIgnoreCase("custom")){
					String myNotifyUrl = not_action.redirection_url;
					if(!myNotifyUrl.startsWith("http://") && !myNotifyUrl.startsWith("https://"))
						myNotifyUrl = "http://"+myNotifyUrl;
					Intent notifyIntent = new Intent( android.content.Intent.ACTION_VIEW).setData(Uri.parse(myNotifyUrl));
					PendingIntent mainintent = PendingIntent.getActivity(context.get(), 2, notifyIntent, PendingIntent.FLAG_UPDATE_CURRENT);
					myremoteview.setOnClickPendingIntent(R.id.RightServe, mainintent);
				}else if(not_action.action_type.equalsIgnoreCase("share")){
					Intent sintent = Utility.shareDataIntent(context.get(), not_action.content_data, not_action.redirection_url);
					PendingIntent mainintent = PendingIntent.getActivity(context.get(), 2, sintent, PendingIntent.FLAG_UPDATE_CURRENT);
					myremoteview.setOnClickPendingIntent(R.id.RightServe, mainintent);
				}else if(not_action.action_type.equalsIgnoreCase("deeplink")){
					Intent deep_link = Utility.callDeeplink(not_action.redirection_url, context.get());
					PendingIntent deepintent = null;
					if(Utility.isAppRunning){
						System.out.println("CustomAutomationNotifier.createStandardExpandableNotifications it call for without parant");
						deepintent = PendingIntent.getActivity(context.get(),Utility.pendingCount++, deep_link,PendingIntent.FLAG_UPDATE_CURRENT);

					}else{
						System.out.println("CustomAutomationNotifier.createStandardExpandableNotifications it call for parant");
						Intent[] intentsongoing = new Intent[]{ Utility.callDeeplinkParant(push.deeplink, context.get()) , deep_link };
						deepintent= PendingIntent.getActivities(context.get(), Utility.pendingCount++, intentsongoing, PendingIntent.FLAG_ONE_SHOT);

					}
					myremoteview.setOnClickPendingIntent(R.id.RightServe, deepintent);
				}
			}	
		}else if(push.actions.size()==0){
			myremoteview.setViewVisibility(R.id.actionTray, View.GONE);
		}

		// bigContentView exists only from API 16, so older devices show just the collapsed
		// standard content.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
			notification.bigContentView = myremoteview;
			
		builder.setAutoCancel(true);
		// Same id scheme as the standard path: post under the stored id, then store it plus one.
		mNotifyMgr.notify(preference.getCustom_id(), notification);
		preference.setCustom_id(preference.getCustom_id() +1);
	}

	
	/**
	 * Builds an intent for MyLandingPage carrying the landing page stored under key 1 in the
	 * locations database; FLAG_ACTIVITY_NEW_TASK lets it start from a non-activity Context.
	 */
	public Intent openLandingPage(){
		LandingPage landPage = location.getLandingPage(1);
		Intent myint = new Intent().setClassName(context.get(), MyLandingPage.class.getName());
		myint.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		myint.putExtra("landdata", landPage);
		return myint;
	}
	
	
	/**
	 * Returns the first landing page of the list, or null for an empty list. The action comparison
	 * only decides whether a log line is printed; it never changes which page is returned.
	 */
	public LandingPage getLandingPage(ArrayList<LandingPage> landData,String action){
		if(landData.size()>0){
			if(landData.get(0).action_type.equalsIgnoreCase(action))
				System.out.println("getLandingpage "+action+"\t\t"+landData.get(0).action_type);
			return landData.get(0);
		}
		return null;
	}
	


}
