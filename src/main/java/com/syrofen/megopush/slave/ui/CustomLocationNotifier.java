/*
 * Turns a received Push into an Android status-bar notification. A standard notification has a
 * title, text, a large icon and a tap intent; a rich one has an expanded RemoteViews layout with a
 * banner and up to three action buttons. The public create methods store the push in a field and,
 * when there are images to fetch, start a LoadImage download with this object as its
 * IImageDownloader callback. onImageDownload later reads that field and dispatches on
 * notificationtype to the matching builder, passing the bitmaps keyed by their URL. Tap targets
 * are PendingIntents whose request codes come from Utility.a or fixed per-slot numbers.
 * Notification ids come from a counter in SharedPreference that is read before posting and written
 * back one higher afterwards.
 */
package com.syrofen.megopush.slave.ui;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.Ringtone;
import android.media.RingtoneManager;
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
import com.syrofen.megopush.slave.utility.MegoPushUtility;
import com.syrofen.megopush.slave.utility.Utility;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Map;

/**
 * Acts as its own download listener: LoadImage reports finished bitmaps through onImageDownload
 * and sound downloads through onSoundDownload. The state those callbacks need is kept in the
 * fields below between the create call and the callback.
 */
public class CustomLocationNotifier  implements IImageDownloader
{
	/**
	 * Expanded layout for rich notifications. It is rebuilt on each rich call and may be swapped
	 * for another layout according to barId before it is attached as the big content view.
	 */
	private RemoteViews myremoteview;
	/**
	 * Id counter used only by createRichNotifications. It is static, so it is shared by every
	 * instance; it starts at 0 in each process and is not persisted, unlike the id kept in
	 * SharedPreference.
	 */
	public static int notification_Id;
	/**
	 * Push being shown. It is set by the create methods and read later in onImageDownload, so a
	 * second create call before the first download returns replaces it, and the first callback
	 * then builds from the second push.
	 */
	private Push push;
	/**
	 * Downloader created by createRichNotification. onSoundDownload calls it again, so it must be
	 * set before a sound callback arrives.
	 */
	private LoadImage loadImage;
	/**
	 * Holds the persistent notification id counter and the stored custom sound name and file path.
	 */
	private SharedPreference preference;
	/**
	 * Action currently being wired into a button slot in createRichExpandableNotifications. It is
	 * reassigned for each slot in turn.
	 */
	private NotificationActions not_action;
	/**
	 * Held weakly, so callers must keep the context alive until the download callbacks have run;
	 * every use goes through context.get().
	 */
	private WeakReference<Context> context;
	/**
	 * Database handler used by openLandingPage to load a stored landing page by id.
	 */
	private LocationsDbHandler location;
	private Uri soundPath;
	/**
	 * Collapsed-layout RemoteViews filled with the icon, title, subtitle and date in
	 * createRichExpandableNotifications.
	 */
	private RemoteViews collapseView;

	
	/**
	 * Creates the preference and database helpers from the same context that is stored weakly, so
	 * they are ready before any notification is built.
	 */
	public CustomLocationNotifier(Context context) {

		this.context = new WeakReference<Context>(context);
		preference = new SharedPreference(this.context.get());
		location = new LocationsDbHandler(this.context.get());
	}

	/**
	 * Shows a standard notification for a location push, downloading its icon first when one is given.
	 */
	public void createStandardLocationNotification(Push push)
	{
		// Must be stored before the download starts, because onImageDownload reads the field
		// rather than receiving the push.
		this.push = push;
		
		// "NA" marks an absent image. When any other value is present, the icon is downloaded and
		// the notification is built later from onImageDownload, which looks the bitmap up by this
		// same URL.
		if(!push.imageurl.equalsIgnoreCase("NA"))
		{
			((LoadImage)new LoadImage(context.get(),push.imageurl,this)).downloadImage();
		}
		else
		{
			// No download is needed, so the notification is built right away; a null bitmap makes
			// the builder fall back to the bundled app icon.
			createStandardExpandableNotifications(null, push);
		}
		
	}
	
	/**
	 * Shows a rich notification with an expandable view, downloading all its images first.
	 */
	public void createRichNotification(Push push)
	{
		this.push = push;
		// The downloader gets the full list of icon, banner and action icon URLs. When all of them
		// are fetched, the map comes back through onImageDownload, which routes "rich" pushes to
		// createRichExpandableNotifications.
		loadImage = new LoadImage(context.get(), getAllUrlstobeDOwnloadedFromPush(push), this);
		if(getAllUrlstobeDOwnloadedFromPush(push).size() >= 0)
		{
			// The download runs and its result arrives later through the callback, so no
			// notification is posted by this call itself.
			loadImage.downloadImage();
		}else
		{
			// Builds the rich layout directly with no bitmaps.
			createRichExpandableNotifications(push,null);
		}
		
	}

	/**
	 * Collects the URLs of all images the push needs before the notification can be shown.
	 */
	public ArrayList<String> getAllUrlstobeDOwnloadedFromPush(Push push)
	{
		// Order of URLs: app icon first, then the banner for rich pushes, then one icon per action
		// in list order. For example, a rich push with icon "i", banner "b" and two actions with
		// icons "x" and "y" gives [i, b, x, y].
		ArrayList<String> allurls = new ArrayList<String>();
		
		// An "NA" icon is left out, so a standard push with no image contributes no icon URL.
		if (!push.imageurl.equalsIgnoreCase("NA")) {
			allurls.add(push.imageurl);
		}

		// Banners belong to the rich layout only, so a standard push's bannerurl is not fetched
		// even if set.
		if (push.notificationtype.equalsIgnoreCase("rich"))
		{
			if (!push.bannerurl.equalsIgnoreCase("NA")) {
			allurls.add(push.bannerurl);
			}
		}
		// A null or empty action list adds nothing. Action icon URLs are added as given, without
		// the "NA" test used for the icon and banner.
		if (push.actions != null && push.actions.size() > 0) {
			for (int act_count = 0; act_count < push.actions.size(); act_count++) {
				allurls.add(push.actions.get(act_count).icon_url);
			}
		}
		return allurls;
	}
	
	
	/**
	 * The deeplink intent is chosen first. If resolving it throws, a toast is shown and the
	 * default open activity intent is used.
	 */
	private void createStandardExpandableNotifications(Bitmap bitmap,Push push)
	{
		System.out.println("6776 push time "+push.time);
		System.out.println("imahe is createCustomNotifications here inside"+push);
		
		// Starts as null so that the fallback below can tell whether the deeplink branch produced
		// an intent.
		Intent intent = null;
		try {
			System.out.println("6776 push again "+push.deeplink);
			System.out.println("pout is in general");
			// A deeplink other than "NA" is resolved through Utility.callDeeplink; otherwise the
			// app's own "com.open.activity" action is targeted, restricted to this package with
			// setPackage.
			if (!push.deeplink.equalsIgnoreCase("NA")) {
				 intent = Utility.callDeeplink(push.deeplink,context.get());
				 System.out.println("pout is in if");
			} else {
				 intent = new Intent("com.open.activity").setPackage(context.get().getPackageName());
				System.out.println("pout is in else");
			}
		} catch (android.content.ActivityNotFoundException e) {
			Toast.makeText(context.get(), "No Activity Found",
					Toast.LENGTH_SHORT).show();
			System.out.println("exception LandingPage " + e);
		} catch (Exception e) {
			Toast.makeText(context.get(), "No Activity Found",
					Toast.LENGTH_SHORT).show();
			System.out.println("exception Landing "+ e);
		}
		
		// Covers both a thrown exception and a callDeeplink that returns null, so the
		// PendingIntent below always gets an intent.
		if (intent == null) {
			intent = new Intent("com.open.activity").setPackage(context.get().getPackageName());
		}
		System.out.println("value is here "+Utility.isAppRunning);
		PendingIntent pending_intent ;
		// The flag decides how the tap opens: with the app running, the target activity is
		// launched alone; otherwise a parent intent from callDeeplinkParant is placed under it so
		// Back leads into the app.
		if(Utility.isAppRunning)
		{
			 System.out.println("CustomAutomationNotifier.createStandardExpandableNotifications it call for without parant");
			 // Utility.a++ gives each PendingIntent its own request code. Without it,
			 // FLAG_UPDATE_CURRENT would let a later notification replace the intent extras of an
			 // earlier one that has an equal intent.
			 pending_intent = PendingIntent.getActivity(context.get(), Utility.a++, intent, PendingIntent.FLAG_UPDATE_CURRENT);	
		}else
		{
			System.out.println("CustomAutomationNotifier.createStandardExpandableNotifications it call for parant");
			// getActivities starts the intents as one stack, with the last one on top.
			// FLAG_ONE_SHOT lets this PendingIntent fire once.
			pending_intent = PendingIntent.getActivities(context.get(), Utility.a++, new Intent[]{Utility.callDeeplinkParant(push.deeplink,context.get()),intent}, PendingIntent.FLAG_ONE_SHOT);
		}

		System.out.println("ding is here for what inside imahe is createCustomNotifications here inside"+push);
		
		// Title and text come straight from the push. Auto-cancel removes the notification when it
		// is tapped.
		Notification.Builder builder = new Notification.Builder(context.get())
				.setSmallIcon(R.drawable.app_small_icon)
				.setContentTitle(push.header)
				.setContentText(push.text)
				.setAutoCancel(true)
				.setContentIntent(pending_intent);
		
		
		System.out.println("my ding is testing header "+ push.header);
		System.out.println("my ding is testing text "+ push.text);
		System.out.println("my ding is testing time "+ push.time);
		
			// Uses the downloaded bitmap when there is one, otherwise decodes the bundled app icon
			// resource.
			builder.setLargeIcon(bitmap != null ? bitmap : BitmapFactory.decodeResource(context.get().getResources(),R.drawable.app_icon));
		
		
		System.out.println("katana is check for test "+push.strict+" "+push.time+" "+MegoPushUtility.getFormattedTime(Long.toString(push.time)));
		
		NotificationManager mNotificationManager = (NotificationManager) context.get().getSystemService(Context.NOTIFICATION_SERVICE);
		
		// Priority and default sound, vibration and lights are set only on API 16 and above, where
		// setPriority exists; any exception here is printed and the notification is still posted.
		try {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
			 builder.setPriority(Notification.PRIORITY_HIGH).setDefaults(Notification.DEFAULT_ALL);
			} catch (Exception e) {
			e.printStackTrace();
			}
		builder.setAutoCancel(true);
		// The id is read from preferences, and the stored value is bumped right after posting, so
		// the next notification gets a new id instead of replacing this one. For example, stored 5
		// posts as 5 and leaves 6.
		mNotificationManager.notify(preference.getCustom_id(), builder.build());
		
		preference.setCustom_id(preference.getCustom_id()+1);
		System.out.println("json response currentID standard(Custom) "+preference.getCustom_id());
		
	}
	

	/**
	 * Chooses the builder by notificationtype, compared without case. Types other than "rich" and
	 * "standard" post nothing. The standard path takes only the icon bitmap, which is null when
	 * the icon was not fetched.
	 */
	@Override
	public void onImageDownload(Map<String, Bitmap> hashmap)
	{
		if (push.notificationtype.equalsIgnoreCase("rich"))
		{
			createRichExpandableNotifications(push,hashmap);
		}
		else if (push.notificationtype.equalsIgnoreCase("standard"))
	    {
			createStandardExpandableNotifications(hashmap.get(push.imageurl),push);
	    }
	}
	
	

	/**
	 * A finished sound download starts the image download again, using the loader saved by
	 * createRichNotification, so this callback relies on that method having run first.
	 */
	@Override
	public void onSoundDownload(Uri uri)
	{
		loadImage.downloadImage();
		
	}
	
	
	
	/**
	 * Builds an explicit intent to DummyNotificationActivity that carries the action type, link
	 * and numeric id as the extras "type", "link" and "id".
	 */
	private Intent getPendingIntent(Context context,String type,String link,int id)
	{
		Intent intent = new Intent(context,DummyNotificationActivity.class);
		intent.putExtra("type", type);
		intent.putExtra("link", link);
		intent.putExtra("id", id);
		return intent;
	}

	
	private void createRichExpandableNotifications(Push push,Map<String, Bitmap> hashmap)
	{

		// The expanded view starts as notification_advanced; the barId checks below may replace it
		// with another layout. collapseView uses the smaller tray layout.
		myremoteview = new RemoteViews(context.get().getPackageName(), R.layout.notification_advanced);
		collapseView = new RemoteViews(context.get().getPackageName(), R.layout.notif_tray_large_new);
		
		// The collapsed icon is made visible only when its bitmap was downloaded, so a missing
		// icon leaves the layout's own visibility in place.
		if(hashmap.get(push.imageurl) != null)
		{
			collapseView.setViewVisibility(R.id.content_image, View.VISIBLE);
			collapseView.setImageViewBitmap(R.id.content_image, hashmap.get(push.imageurl));
		}
		
		
		if(!push.header.equalsIgnoreCase("NA"))
		{
			// The header is HTML-escaped with TextUtils.htmlEncode before display in the collapsed
			// title; the subtitle below is set as is.
			collapseView.setTextViewText(R.id.content_title,TextUtils.htmlEncode(push.header));
		}
		
		if(!push.text.equalsIgnoreCase("NA"))
		{
			collapseView.setTextViewText(R.id.content_subtitle,push.text);
		}
		
		// The time is turned into a decimal string and formatted by
		// MegoPushUtility.getFormattedTime for the date field.
		if(!Long.toString(push.time).equalsIgnoreCase("NA"))
		{
		collapseView.setTextViewText(R.id.content_date,MegoPushUtility.getFormattedTime(Long.toString(push.time)));
		}
		
		// barId picks the expanded layout: "4" uses notification_advanced_six with the banner
		// hidden and a top margin shown, "6" keeps the default layout with the action tray hidden,
		// "5" uses notification_advanced_nine, and "7" uses notification_advanced_ten. Any other
		// value keeps notification_advanced. Replacing myremoteview discards what was set on the
		// old object, which is why the text and images are set after this choice.
		if(push.barId.equalsIgnoreCase("4"))
		{
			System.out.println("CustomPushNotifier.createRichExpandableNotifications check it call test");
			
			myremoteview = new RemoteViews(context.get().getPackageName(), R.layout.notification_advanced_six);
			myremoteview.setViewVisibility(R.id.extraimage, View.GONE);
			myremoteview.setViewVisibility(R.id.topmargin, View.VISIBLE);
		}else if(push.barId.equalsIgnoreCase("6"))
		{
			myremoteview.setViewVisibility(R.id.actionTray, View.GONE);
		}else if(push.barId.equalsIgnoreCase("5"))
		{
			myremoteview = new RemoteViews(context.get().getPackageName(), R.layout.notification_advanced_nine);

			myremoteview.setViewVisibility(R.id.linearLayout1,View.VISIBLE);
			myremoteview.setViewVisibility(R.id.topmargin,View.GONE);


		}else if(push.barId.equalsIgnoreCase("7"))
		{
			// Style ten carries its own header, sub-header and card icon, filled here from the
			// push because the shared fields set later target different view ids.
			myremoteview = new RemoteViews(context.get().getPackageName(), R.layout.notification_advanced_ten);
			
			myremoteview.setViewVisibility(R.id.linearLayout1,View.GONE);
			myremoteview.setViewVisibility(R.id.style_ten,View.VISIBLE);
			
			myremoteview.setTextViewText(R.id.header, push.header);
			myremoteview.setTextViewText(R.id.sub_header, push.text);
			myremoteview.setViewVisibility(R.id.topmargin,View.GONE);
			myremoteview.setViewVisibility(R.id.app_iconcard4,View.VISIBLE);
			myremoteview.setImageViewBitmap(R.id.app_iconcard4, hashmap.get(push.imageurl));
			
		}
		
		
		// Sets the banner into extraimage. If the banner bitmap is missing, the calls on it throw,
		// the exception is printed, and the notification goes on without a banner.
		try{
			System.out.println("CustomAutomationNotifier.createRichExpandableNotifications check device"+Utility.getDeviceName());
			Bitmap bitmap =  hashmap.get(push.bannerurl);
			if(Utility.getDeviceName())
			{
			
			// Scales the banner to the screen width less 15 percent, in integer steps: the width
			// is divided by 100 before multiplying. With a width of 1080: 1080/100 = 10, 10*15 =
			// 150, 1080-150 = 930 pixels. The height is kept, so the image is stretched or
			// squeezed horizontally only.
			int width = Utility.getWidth(context.get())-(Utility.getWidth(context.get())/100)* 15;
			System.out.println("CustomAutomationNotifier.createRichExpandableNotifications check width"+width);		
				bitmap = Bitmap.createScaledBitmap(bitmap, width, bitmap.getHeight(), false);
			}
			
			System.out.println("CustomAutomationNotifier.createRichExpandableNotifications check width second"+bitmap.getWidth());
			
			myremoteview.setImageViewBitmap(R.id.extraimage, bitmap);
		}catch (Exception e) {
			e.printStackTrace();
		}
		

        // The header is reused as the app-name line of the expanded view.
        myremoteview.setTextViewText(R.id.tV_AppName, push.header);
        
        // Layout "4" shows the description in tv_NotificationDescription; the others use the
        // multi-line field tv_NotificationDescription_maxlines.
        if(push.barId.equalsIgnoreCase("4"))
		{
		 myremoteview.setTextViewText(R.id.tv_NotificationDescription, push.text);
		}else
		{
			myremoteview.setTextViewText(R.id.tv_NotificationDescription_maxlines, push.text);
		}

        // When the time string is "NA", the time view is hidden instead of left with the layout's
        // placeholder.
        if(!Long.toString(push.time).equalsIgnoreCase("NA"))
		{
		myremoteview.setTextViewText(R.id.tV_NotificationTime,MegoPushUtility.getFormattedTime(Long.toString(push.time)));
		}else
		{
			myremoteview.setViewVisibility(R.id.tV_NotificationTime, View.GONE);
		}
        
        // The downloaded icon replaces the layout's default icon only when it exists.
        if(hashmap.get(push.imageurl) != null)
        {
        myremoteview.setImageViewBitmap(R.id.iV_NotificationIcon, hashmap.get(push.imageurl));
        }
		
		PendingIntent pending_intent ;
			System.out.println("CustomAutomationNotifier.createStandardExpandableNotifications it call for without parant");
			// Default tap target built from the "default" parent intent as a single-activity
			// stack. It fires once and uses a fresh request code from Utility.a.
			pending_intent= PendingIntent.getActivities(context.get(), Utility.a++, new Intent[]{Utility.callDeeplinkParant("default",context.get())}, PendingIntent.FLAG_ONE_SHOT);	

		   NotificationManager mNotificationManager = (NotificationManager) context.get().getSystemService(Context.NOTIFICATION_SERVICE);
		   // The large icon starts as the bundled app icon and is replaced just below when the
		   // push icon was downloaded.
		   Notification.Builder builder = new Notification.Builder(context.get())
		    .setSmallIcon(R.drawable.app_small_icon)
		    .setAutoCancel(true)
		    .setLargeIcon(BitmapFactory.decodeResource(context.get().getResources(),R.drawable.app_icon))
		    .setContentText(push.text)
		    .setContentTitle(push.header);
		    if(hashmap.get(push.imageurl) != null)
		        {
		      builder.setLargeIcon(hashmap.get(push.imageurl));
		        }   
		    
		    // The whole notification is made tappable only when there are no action buttons; with
		    // actions, taps go to the button intents instead. The action list must be non-null
		    // here.
		    if(push.actions.size() == 0)
		    {
		    builder.setContentIntent(pending_intent);
		    }
		    
		    // Same guarded priority and defaults setup as the standard path, applied only on API
		    // 16 and above.
		    try {
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
				 builder.setPriority(Notification.PRIORITY_HIGH).setDefaults(Notification.DEFAULT_ALL);
				} catch (Exception e) {
				e.printStackTrace();
				}
		   // The notification is built before the button wiring. myremoteview is attached as the
		   // big content view only at the end, so the changes made in between are part of it.
		   Notification notification = builder.build();
		   
		   // With layout "6" and exactly one action, the banner image itself is also made
		   // clickable with that action. Only the URL-like, share and deeplink types are wired
		   // here; the landing-page flag is not consulted.
		   if(push.barId.equalsIgnoreCase("6") && push.actions.size() == 1)
			{
				System.out.println("CustomPushNotifier.createRichExpandableNotifications iside this check");
				   not_action = (NotificationActions) push.actions.toArray()[0];


					if (not_action.action_type.equalsIgnoreCase("storeurl")
							|| not_action.action_type.equalsIgnoreCase("url")
							|| not_action.action_type.equalsIgnoreCase("custom")) {

						String url = not_action.redirection_url;

						if (!url.startsWith("http://") && !url.startsWith("https://"))

						{
							url = "http://" + not_action.redirection_url;
						}

						Intent redirection_intent = new Intent(Intent.ACTION_VIEW).setData(Uri.parse(url)); 
						// Request code 0 with FLAG_UPDATE_CURRENT. Intents with different data do
						// not match each other, so each URL gets its own PendingIntent.
						PendingIntent redirection_pendingIntent = PendingIntent.getActivity(context.get(), 0, redirection_intent, PendingIntent.FLAG_UPDATE_CURRENT);
						
						myremoteview.setOnClickPendingIntent(R.id.extraimage, redirection_pendingIntent);

					}
					else if (not_action.action_type.equalsIgnoreCase("share")) {

						// Share actions open the intent built by Utility.shareDataIntent from the
						// action's content data and URL.
						PendingIntent broadcast = PendingIntent.getActivity(context.get(), 0,
								Utility.shareDataIntent(context.get(), not_action.content_data,
										not_action.redirection_url),
								PendingIntent.FLAG_UPDATE_CURRENT);
						myremoteview.setOnClickPendingIntent(R.id.extraimage, broadcast);

						
					} else if (not_action.action_type.equalsIgnoreCase("deeplink")) {
						
						// Deeplink actions use the same running-app test as the standard path: a
						// lone activity when running, or a parent-and-target stack when not. The
						// parent comes from the push's own deeplink.
						Intent intent_deep2 = Utility.callDeeplink(not_action.redirection_url,context.get());
						PendingIntent pending_intent1 ;
						if(Utility.isAppRunning)
						{
							 System.out.println("CustomAutomationNotifier.createStandardExpandableNotifications it call for without parant");
							 pending_intent1 = PendingIntent.getActivity(context.get(), Utility.a++, intent_deep2, PendingIntent.FLAG_UPDATE_CURRENT);	
						}else
						{
							System.out.println("CustomAutomationNotifier.createStandardExpandableNotifications it call for parant");
							pending_intent1 = PendingIntent.getActivities(context.get(), Utility.a++, new Intent[]{Utility.callDeeplinkParant(push.deeplink,context.get()),intent_deep2}, PendingIntent.FLAG_ONE_SHOT);
						}
						
						myremoteview.setOnClickPendingIntent(R.id.extraimage, pending_intent1);

					
					}
				
			}
		   
		    // One action uses the centre slot only. The left and right slots, their images and
		    // both dividers are hidden so the centre button fills the tray.
		    if (push.actions.size() == 1) {
				
				
				myremoteview.setViewVisibility(R.id.leftServe, View.GONE);
				myremoteview.setViewVisibility(R.id.RightServe, View.GONE);
			 
				myremoteview.setViewVisibility(R.id.divider2, View.GONE);
				myremoteview.setViewVisibility(R.id.divider1, View.GONE);
				myremoteview.setViewVisibility(R.id.RightServeImage, View.GONE);
				myremoteview.setViewVisibility(R.id.leftServeImage, View.GONE);


				 not_action = (NotificationActions) push.actions.toArray()[0];
				
				// The centre image is made visible only when its icon was downloaded. The bitmap
				// is set either way, possibly to null.
				if(hashmap.get(not_action.icon_url) != null)
				{
				myremoteview.setViewVisibility(R.id.centerServeImage, View.VISIBLE);
				}
				
				myremoteview.setImageViewBitmap(R.id.centerServeImage, hashmap.get(not_action.icon_url));

					myremoteview.setTextViewText(R.id.centerServeText, not_action.content);
						
				
			// isLandingPage "1" opens MyLandingPage, "0" performs the action directly, and any
			// other value leaves the button with no click intent.
			if (not_action.isLandingPage.equalsIgnoreCase("1"))
				{

					// Looks up the landing page whose action_type matches this action's type. If
					// none matches, the "landdata" extra is null.
					LandingPage landingPage = getLandingPage(push.page,not_action.action_type);
					// The landing activity receives the page, the action type, the button link,
					// the share data and the push colour as extras, so it can perform the action
					// itself.
					Intent land_intent = new Intent(context.get(),  MyLandingPage.class);
					// FLAG_ACTIVITY_NEW_TASK is set because the activity is launched from the
					// notification rather than from an existing activity.
					land_intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					land_intent.putExtra("landdata", landingPage);
					land_intent.putExtra("action_type", not_action.action_type);
					land_intent.putExtra("buttonlink", not_action.redirection_url);
					land_intent.putExtra("sharedata", not_action.content_data);
					land_intent.putExtra("color", push.color);
					// Slot request codes: 0 for left or single centre, 1 for the second slot, 2
					// for the third. The landing intents differ only in extras, so these distinct
					// codes keep the buttons of one notification from sharing a PendingIntent.
					PendingIntent broadcast = PendingIntent.getActivity(context.get(), 0, land_intent, PendingIntent.FLAG_UPDATE_CURRENT);
					myremoteview.setOnClickPendingIntent(R.id.centerServe, broadcast);

				} else if (not_action.isLandingPage.equalsIgnoreCase("0")) {
					
					if (not_action.action_type.equalsIgnoreCase("storeurl")
							|| not_action.action_type.equalsIgnoreCase("url")
							|| not_action.action_type.equalsIgnoreCase("custom")) {
						
						String url = not_action.redirection_url;

						if (!url.startsWith("http://") && !url.startsWith("https://"))

						{
							url = "http://" + not_action.redirection_url;
						}
						

						Intent redirection_intent = new Intent(Intent.ACTION_VIEW).setData(Uri.parse(url));
						PendingIntent redirection_pendingIntent = PendingIntent.getActivity(context.get(), 0,
								redirection_intent, PendingIntent.FLAG_UPDATE_CURRENT);

						myremoteview.setOnClickPendingIntent(R.id.centerServe, redirection_pendingIntent);

					}

					else if (not_action.action_type.equalsIgnoreCase("share")) {
						
						PendingIntent broadcast = PendingIntent.getActivity(context.get(), 0,
								Utility.shareDataIntent(context.get(), not_action.content_data,
										not_action.redirection_url),
								PendingIntent.FLAG_UPDATE_CURRENT);
						myremoteview.setOnClickPendingIntent(R.id.centerServe, broadcast);

						
					} else if (not_action.action_type.equalsIgnoreCase("deeplink")) {
						
						Intent intent_deep2 = Utility.callDeeplink(not_action.redirection_url,context.get());
						PendingIntent pending_intent1 ;
						if(Utility.isAppRunning)
						{
							 System.out.println("CustomAutomationNotifier.createStandardExpandableNotifications it call for without parant");
							 pending_intent1 = PendingIntent.getActivity(context.get(), Utility.a++, intent_deep2, PendingIntent.FLAG_UPDATE_CURRENT);	
						}else
						{
							System.out.println("CustomAutomationNotifier.createStandardExpandableNotifications it call for parant");
							pending_intent1 = PendingIntent.getActivities(context.get(), Utility.a++, new Intent[]{Utility.callDeeplinkParant(push.deeplink,context.get()),intent_deep2}, PendingIntent.FLAG_ONE_SHOT);
						}
						
						myremoteview.setOnClickPendingIntent(R.id.centerServe, pending_intent1);



					}
				}

			}

			else if (push.actions.size() == 2) {

				myremoteview.setViewVisibility(R.id.centerServe, View.GONE);
				myremoteview.setViewVisibility(R.id.divider2, View.GONE);
				
				
				 not_action = (NotificationActions) push.actions.toArray()[0];
				
				if(hashmap.get(not_action.icon_url) != null)
					{
					myremoteview.setViewVisibility(R.id.leftServeImage, View.VISIBLE);
					}
				 
					
					myremoteview.setTextViewText(R.id.leftServeText, not_action.content);
					myremoteview.setImageViewBitmap(R.id.leftServeImage, hashmap.get(not_action.icon_url));
				
				if (not_action.isLandingPage.equalsIgnoreCase("1"))
				{
					LandingPage landingPage = getLandingPage(push.page,not_action.action_type);
					Intent land_intent = new Intent(context.get(),  MyLandingPage.class);
					land_intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					land_intent.putExtra("landdata", landingPage);
					land_intent.putExtra("action_type", not_action.action_type);
					land_intent.putExtra("buttonlink", not_action.redirection_url);
					land_intent.putExtra("sharedata", not_action.content_data);
					land_intent.putExtra("color", push.color);
					PendingIntent broadcast = PendingIntent.getActivity(context.get(), 0, land_intent,
							PendingIntent.FLAG_UPDATE_CURRENT);
					myremoteview.setOnClickPendingIntent(R.id.leftServe, broadcast);

				} else if (not_action.isLandingPage.equalsIgnoreCase("0")) {
					if (not_action.action_type.equalsIgnoreCase("storeurl")
							|| not_action.action_type.equalsIgnoreCase("url")
							|| not_action.action_type.equalsIgnoreCase("custom")) {
						String url = not_action.redirection_url;
						if (!url.startsWith("http://") && !url.startsWith("https://")) {
							url = "http://" + not_action.redirection_url;
						}
						Intent redirection_intent = new Intent(Intent.ACTION_VIEW).setData(Uri.parse(url));
						PendingIntent redirection_pendingIntent = PendingIntent.getActivity(context.get(), 0,
								redirection_intent, PendingIntent.FLAG_UPDATE_CURRENT);
						myremoteview.setOnClickPendingIntent(R.id.leftServe, redirection_pendingIntent);
					} else if (not_action.action_type.equalsIgnoreCase("share")) {
						System.out.println("CustomAutomationNotifier.createRichExpandableNotifications check data"+not_action.content_data);
						PendingIntent broadcast = PendingIntent.getActivity(context.get(), 0,
								Utility.shareDataIntent(context.get(), not_action.content_data,
										not_action.redirection_url),
								PendingIntent.FLAG_UPDATE_CURRENT);
						myremoteview.setOnClickPendingIntent(R.id.leftServe, broadcast);

						
					} else if (not_action.action_type.equalsIgnoreCase("deeplink")) {
						
						Intent intent_deep2 = Utility.callDeeplink(not_action.redirection_url,context.get());
						PendingIntent pending_intent1;
						if(Utility.isAppRunning)
						{
							 System.out.println("CustomAutomationNotifier.createStandardExpandableNotifications it call for without parant");
							 pending_intent1 = PendingIntent.getActivity(context.get(), Utility.a++, intent_deep2, PendingIntent.FLAG_UPDATE_CURRENT);	
						}else
						{
							System.out.println("CustomAutomationNotifier.createStandardExpandableNotifications it call for parant");
							pending_intent1 = PendingIntent.getActivities(context.get(), Utility.a++, new Intent[]{Utility.callDeeplinkParant(push.deeplink,context.get()),intent_deep2}, PendingIntent.FLAG_ONE_SHOT);
						}
						
						myremoteview.setOnClickPendingIntent(R.id.leftServe, pending_intent1);

					}

				}
				 // Second action, wired to the right slot with request code 1 for the landing, URL
				 // and share cases.
				 not_action = (NotificationActions) push.actions.toArray()[1];
				
				myremoteview.setTextViewText(R.id.RightServeText, not_action.content);
				
				if(hashmap.get(not_action.icon_url) != null)
				{
				myremoteview.setViewVisibility(R.id.RightServeImage, View.VISIBLE);
				}
				
					
					myremoteview.setImageViewBitmap(R.id.RightServeImage, hashmap.get(not_action.icon_url));
				
				if (not_action.isLandingPage.equalsIgnoreCase("1")) {
					LandingPage landingPage = getLandingPage(push.page,not_action.action_type);
					Intent land_intent = new Intent(context.get(),  MyLandingPage.class);
					land_intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					land_intent.putExtra("landdata", landingPage);
					land_intent.putExtra("action_type", not_action.action_type);
					land_intent.putExtra("buttonlink", not_action.redirection_url);
					land_intent.putExtra("sharedata", not_action.content_data);
					land_intent.putExtra("color", push.color);
					PendingIntent broadcast = PendingIntent.getActivity(context.get(), 1, land_intent,
							PendingIntent.FLAG_UPDATE_CURRENT);
					myremoteview.setOnClickPendingIntent(R.id.RightServe, broadcast);

				} else if (not_action.isLandingPage.equalsIgnoreCase("0")) {
					if (not_action.action_type.equalsIgnoreCase("storeurl")
							|| not_action.action_type.equalsIgnoreCase("url")
							|| not_action.action_type.equalsIgnoreCase("custom")) {
						String url = not_action.redirection_url;
						if (!url.startsWith("http://") && !url.startsWith("https://")) {
							url = "http://" + url;
						}
						System.out.println("pending intent disable right landing url tttt "+url);
						Intent redirection_intent = new Intent(Intent.ACTION_VIEW).setData(Uri.parse(url));
						PendingIntent redirection_pendingIntent = PendingIntent.getActivity(context.get(), 1,
								redirection_intent, PendingIntent.FLAG_UPDATE_CURRENT);
						
						myremoteview.setOnClickPendingIntent(R.id.RightServe, redirection_pendingIntent);
					} else if (not_action.action_type.equalsIgnoreCase("share")) {
						PendingIntent broadcast = PendingIntent.getActivity(context.get(), 1,
								Utility.shareDataIntent(context.get(), not_action.content_data,
										not_action.redirection_url),
								PendingIntent.FLAG_UPDATE_CURRENT);
						myremoteview.setOnClickPendingIntent(R.id.RightServe, broadcast);

					} else if (not_action.action_type.equalsIgnoreCase("deeplink")) {

						Intent intent_deep2 = Utility.callDeeplink(not_action.redirection_url,context.get());
						PendingIntent pending_intent1;
						if(Utility.isAppRunning)
						{
							 System.out.println("CustomAutomationNotifier.createStandardExpandableNotifications it call for without parant");
							 pending_intent1 = PendingIntent.getActivity(context.get(), Utility.a++, intent_deep2, PendingIntent.FLAG_UPDATE_CURRENT);	
						}else
						{
							System.out.println("CustomAutomationNotifier.createStandardExpandableNotifications it call for parant");
							pending_intent1 = PendingIntent.getActivities(context.get(), Utility.a++, new Intent[]{Utility.callDeeplinkParant(push.deeplink,context.get()),intent_deep2}, PendingIntent.FLAG_ONE_SHOT);
						}
						
						myremoteview.setOnClickPendingIntent(R.id.RightServe, pending_intent1);
					}

				}
			} else if (push.actions.size() == 3) {
				
				NotificationActions action = (NotificationActions) push.actions.toArray()[0];
				myremoteview.setTextViewText(R.id.leftServeText, action.content);

				if(hashmap.get(action.icon_url) != null)
				{
				myremoteview.setViewVisibility(R.id.leftServeImage, View.VISIBLE);
				}
				
				myremoteview.setImageViewBitmap(R.id.leftServeImage, hashmap.get(action.icon_url));
				
				if (action.isLandingPage.equalsIgnoreCase("1")) {
					LandingPage landingPage = getLandingPage(push.page,action.action_type);
					Intent land_intent = new Intent(context.get(),  MyLandingPage.class);
					land_intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					land_intent.putExtra("landdata", landingPage);
					land_intent.putExtra("action_type", action.action_type);
					land_intent.putExtra("buttonlink", action.redirection_url);
					land_intent.putExtra("sharedata", action.content_data);
					land_intent.putExtra("color", push.color);
					PendingIntent broadcast = PendingIntent.getActivity(context.get(), 0, land_intent,
							PendingIntent.FLAG_UPDATE_CURRENT);
					myremoteview.setOnClickPendingIntent(R.id.leftServe, broadcast);

				} else if (action.isLandingPage.equalsIgnoreCase("0")) {
					if (action.action_type.equalsIgnoreCase("storeurl")
							|| action.action_type.equalsIgnoreCase("url")
							|| action.action_type.equalsIgnoreCase("custom")) {
						String url = action.redirection_url;
						if (!url.startsWith("http://") && !url.startsWith("https://")) {
							url = "http://" + url;
						}
						Intent redirection_intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
						PendingIntent redirection_pendingIntent = PendingIntent.getActivity(context.get(), 0,
								redirection_intent, PendingIntent.FLAG_UPDATE_CURRENT);
						myremoteview.setOnClickPendingIntent(R.id.leftServe, redirection_pendingIntent);
					} else if (action.action_type.equalsIgnoreCase("share")) {
						PendingIntent broadcast = PendingIntent.getActivity(context.get(), 0,
								Utility.shareDataIntent(context.get(), action.content_data,
										action.redirection_url),
								PendingIntent.FLAG_UPDATE_CURRENT);
						myremoteview.setOnClickPendingIntent(R.id.leftServe, broadcast);

					} else if (action.action_type.equalsIgnoreCase("deeplink")) {
						
						Intent intent_deep2 = Utility.callDeeplink(action.redirection_url,context.get());
						PendingIntent pending_intent1;
						if(Utility.isAppRunning)
						{
							 System.out.println("CustomAutomationNotifier.createStandardExpandableNotifications it call for without parant");
							 pending_intent1 = PendingIntent.getActivity(context.get(), Utility.a++, intent_deep2, PendingIntent.FLAG_UPDATE_CURRENT);	
						}else
						{
							System.out.println("CustomAutomationNotifier.createStandardExpandableNotifications it call for parant");
							pending_intent1 = PendingIntent.getActivities(context.get(), Utility.a++, new Intent[]{Utility.callDeeplinkParant(push.deeplink,context.get()),intent_deep2}, PendingIntent.FLAG_ONE_SHOT);
						}
						myremoteview.setOnClickPendingIntent(R.id.leftServe, pending_intent1);
					}

				}
				 action = (NotificationActions) push.actions.toArray()[1];
				myremoteview.setTextViewText(R.id.centerServeText, action.content);
				
				if(hashmap.get(action.icon_url) != null)
				{
				myremoteview.setViewVisibility(R.id.centerServeImage, View.VISIBLE);
				}
				
				myremoteview.setImageViewBitmap(R.id.centerServeImage, hashmap.get(action.icon_url));

				if (action.isLandingPage.equalsIgnoreCase("1"))
				{
					LandingPage landingPage = getLandingPage(push.page,action.action_type);
					Intent land_intent = new Intent(context.get(),  MyLandingPage.class);
					land_intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					land_intent.putExtra("landdata", landingPage);
					land_intent.putExtra("action_type", action.action_type);
					land_intent.putExtra("buttonlink", action.redirection_url);
					land_intent.putExtra("sharedata", action.content_data);
					land_intent.putExtra("color", push.color);
					PendingIntent broadcast = PendingIntent.getActivity(context.get(), 1, land_intent,
							PendingIntent.FLAG_UPDATE_CURRENT);
					myremoteview.setOnClickPendingIntent(R.id.centerServe, broadcast);

				} else if (action.isLandingPage.equalsIgnoreCase("0")) {
					if (action.action_type.equalsIgnoreCase("storeurl")
							|| action.action_type.equalsIgnoreCase("url")
							|| action.action_type.equalsIgnoreCase("custom")) {
						String url = action.redirection_url;

						if (!url.startsWith("http://") && !url.startsWith("https://"))

						{
							url = "http://" + url;
						}
						Intent redirection_intent = new Intent(Intent.ACTION_VIEW).setData(Uri.parse(url));
						// setFlags replaces the intent's flags with FLAG_EXCLUDE_STOPPED_PACKAGES;
						// only this centre URL case sets it.
						redirection_intent.setFlags(Intent.FLAG_EXCLUDE_STOPPED_PACKAGES);
						PendingIntent redirection_pendingIntent = PendingIntent.getActivity(context.get(), 1,
								redirection_intent, PendingIntent.FLAG_UPDATE_CURRENT);
						myremoteview.setOnClickPendingIntent(R.id.centerServe, redirection_pendingIntent);
					} else if (action.action_type.equalsIgnoreCase("share")) {
						PendingIntent broadcast = PendingIntent.getActivity(context.get(), 1,
								Utility.shareDataIntent(context.get(), action.content_data,
										action.redirection_url),
								PendingIntent.FLAG_UPDATE_CURRENT);
						myremoteview.setOnClickPendingIntent(R.id.centerServe, broadcast);

					} else if (action.action_type.equalsIgnoreCase("deeplink")) {
						
						Intent intent_deep2 = Utility.callDeeplink(action.redirection_url,context.get());
						PendingIntent pending_intent1;
						if(Utility.isAppRunning)
						{
							 System.out.println("CustomAutomationNotifier.createStandardExpandableNotifications it call for without parant");
							 pending_intent1 = PendingIntent.getActivity(context.get(), Utility.a++, intent_deep2, PendingIntent.FLAG_UPDATE_CURRENT);	
						}else
						{
							System.out.println("CustomAutomationNotifier.createStandardExpandableNotifications it call for parant");
							pending_intent1 = PendingIntent.getActivities(context.get(), Utility.a++, new Intent[]{Utility.callDeeplinkParant(push.deeplink,context.get()),intent_deep2}, PendingIntent.FLAG_ONE_SHOT);
						}
						
						myremoteview.setOnClickPendingIntent(R.id.centerServe, pending_intent1);
					}

				}
				// The third action goes to the right slot with request code 2.
				action = (NotificationActions) push.actions.toArray()[2];
				
				
				myremoteview.setTextViewText(R.id.RightServeText, action.content);
				
				if(hashmap.get(action.icon_url) != null)
				{
				myremoteview.setViewVisibility(R.id.RightServeImage, View.VISIBLE);
				}
				
				myremoteview.setImageViewBitmap(R.id.RightServeImage, hashmap.get(action.icon_url));
					
				if (action.isLandingPage.equalsIgnoreCase("1")) {
					LandingPage landingPage = getLandingPage(push.page,action.action_type);
					Intent land_intent = new Intent(context.get(),  MyLandingPage.class);
					land_intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					land_intent.putExtra("landdata", landingPage);
					land_intent.putExtra("action_type", action.action_type);
					land_intent.putExtra("buttonlink", action.redirection_url);
					land_intent.putExtra("sharedata", action.content_data);
					land_intent.putExtra("color", push.color);
					PendingIntent broadcast = PendingIntent.getActivity(context.get(), 2, land_intent,
							PendingIntent.FLAG_UPDATE_CURRENT);
					myremoteview.setOnClickPendingIntent(R.id.RightServe, broadcast);

				} else if (action.isLandingPage.equalsIgnoreCase("0")) {
					if (action.action_type.equalsIgnoreCase("storeurl")
							|| action.action_type.equalsIgnoreCase("url")
							|| action.action_type.equalsIgnoreCase("custom")) {
						String url = action.redirection_url;

						if (!url.startsWith("http://") && !url.startsWith("https://"))

						{
							url = "http://" + url;
						}
						Intent redirection_intent = new Intent(Intent.ACTION_VIEW).setData(Uri.parse(url));
						PendingIntent redirection_pendingIntent = PendingIntent.getActivity(context.get(), 2,
								redirection_intent, PendingIntent.FLAG_UPDATE_CURRENT);
						myremoteview.setOnClickPendingIntent(R.id.RightServe, redirection_pendingIntent);
					} else if (action.action_type.equalsIgnoreCase("share")) {
						PendingIntent broadcast = PendingIntent.getActivity(context.get(), 2,
								Utility.shareDataIntent(context.get(), action.content_data,
										action.redirection_url),
								PendingIntent.FLAG_UPDATE_CURRENT);
						myremoteview.setOnClickPendingIntent(R.id.RightServe, broadcast);

					} else if (action.action_type.equalsIgnoreCase("deeplink")) {

						Intent intent_deep2 = Utility.callDeeplink(action.redirection_url,context.get());
						PendingIntent pending_intent1;
						if(Utility.isAppRunning)
						{
							 System.out.println("CustomAutomationNotifier.createStandardExpandableNotifications it call for without parant");
							 pending_intent1 = PendingIntent.getActivity(context.get(), Utility.a++, intent_deep2, PendingIntent.FLAG_UPDATE_CURRENT);	
						}else
						{
							System.out.println("CustomAutomationNotifier.createStandardExpandableNotifications it call for parant");
							pending_intent1 = PendingIntent.getActivities(context.get(), Utility.a++, new Intent[]{Utility.callDeeplinkParant(push.deeplink,context.get()),intent_deep2}, PendingIntent.FLAG_ONE_SHOT);
						}
						
						myremoteview.setOnClickPendingIntent(R.id.RightServe, pending_intent1);

					}

				}

			} else if (push.actions.size() == 0) {

				myremoteview.setViewVisibility(R.id.actionTray, View.GONE);
			}
		    
		   
		 // bigContentView is only assigned on API 16 and above; older versions show the plain
		 // builder content.
		 if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
		    notification.bigContentView = myremoteview;
		 }
		    builder.setAutoCancel(true);
			// Posted under the preference-backed id, then the stored id is advanced by one so the
			// next push does not replace this one.
			mNotificationManager.notify(preference.getCustom_id(), notification);
			
			preference.setCustom_id(preference.getCustom_id()+1);
			
	}
	

	/**
	 * Builds a rich notification from an already downloaded map on the fixed notification_advanced
	 * layout, ignoring barId. It also handles a custom sound, opens deeplink actions by class
	 * name, and sets action icons without visibility changes or URL prefixing. NewApi is
	 * suppressed because bigContentView is assigned here without a version check.
	 */
	@SuppressLint("NewApi")
	public void createRichNotifications(Push push,Map<String, Bitmap> hashmap)
	{

		myremoteview = new RemoteViews(context.get().getPackageName(), R.layout.notification_advanced);
		// Text, header, time and banner are placed straight into the expanded layout; the banner
		// bitmap may be null if it was not fetched.
		myremoteview.setTextViewText(R.id.tv_NotificationDescription, push.text);
		myremoteview.setTextViewText(R.id.tV_AppName, push.header);
        
        if(!Long.toString(push.time).equalsIgnoreCase("NA"))
		{
		myremoteview.setTextViewText(R.id.tV_NotificationTime,MegoPushUtility.getFormattedTime(Long.toString(push.time)));
		}else
		{
			myremoteview.setViewVisibility(R.id.tV_NotificationTime, View.GONE);
		}
        
        myremoteview.setImageViewBitmap(R.id.extraimage, hashmap.get(push.bannerurl));
        
        // An "NA" icon hides the icon view rather than leaving the layout's default image.
        if(!push.imageurl.equalsIgnoreCase("NA"))
        {
        myremoteview.setImageViewBitmap(R.id.iV_NotificationIcon, hashmap.get(push.imageurl));
        }else
        {
        myremoteview.setViewVisibility(R.id.iV_NotificationIcon, View.GONE);
        }
		// The content tap fires an implicit intent for the "custom.me.push.action" action, using
		// fixed request code 3 and no flags.
		Intent notificationIntent = new Intent("custom.me.push.action");

		PendingIntent pendingIntent = PendingIntent.getActivity(context.get(), 3, notificationIntent, 0);
		 NotificationManager mNotificationManager = (NotificationManager) context.get().getSystemService(Context.NOTIFICATION_SERVICE);
		  
		    Notification.Builder builder = new Notification.Builder(context.get())
		    .setContentTitle(push.header)
		    .setContentText(push.text)
		    .setTicker(push.header)
		    .setSmallIcon(R.drawable.app_small_icon)
		    .setAutoCancel(true)
		    .setContentIntent(pendingIntent);
		    
		    try {
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
				 builder.setPriority(Notification.PRIORITY_HIGH).setDefaults(Notification.DEFAULT_ALL);
				} catch (Exception e) {
				e.printStackTrace();
				}
		   Notification notification = builder.build();
		    // FLAG_AUTO_CANCEL is ORed into the built notification so the other flag bits are
		    // kept.
		    notification.flags|=Notification.FLAG_AUTO_CANCEL;
		    notification.bigContentView = myremoteview;
		    
		    // defaults is a bitmask. Assigning DEFAULT_SOUND replaces the DEFAULT_ALL set by the
		    // builder, so a non-custom sound keeps the default sound but drops default vibration
		    // and lights.
		    if(!push.soundtype.equalsIgnoreCase("custom"))
		    {
		    	notification.defaults = Notification.DEFAULT_SOUND;
		    	
		    }else
		    {
		    
		    // A stored name or file path of "NA" means no custom sound is saved, so nothing extra
		    // is played and the builder defaults stay.
		    if (preference.getSoundName().equalsIgnoreCase("NA")
					|| preference.getSoundFilePath().equalsIgnoreCase("NA")) {
				// no custom sound stored
				
			} 			
			else {
				
				// When the push's sound string contains the stored sound name, the stored file is
				// played at once through RingtoneManager, independently of the notification's own
				// sound.
				if(push.sound.contains(preference.getSoundName()))
				{
				Uri notification_uri = Uri.parse(preference.getSoundFilePath());
				Ringtone r = RingtoneManager.getRingtone(context.get(), notification_uri);
				r.play();
				}

			}
		    }
		    
		    // Action slots follow the same 1, 2 and 3 layout rules as the expandable variant, but
		    // icon images are set without changing their visibility.
		    if(push.actions.size()==1)
			{
				myremoteview.setViewVisibility(R.id.leftServe, View.GONE);
				myremoteview.setViewVisibility(R.id.RightServe, View.GONE);


				myremoteview.setViewVisibility(R.id.divider2, View.GONE);
				myremoteview.setViewVisibility(R.id.divider1, View.GONE);
				myremoteview.setViewVisibility(R.id.RightServeImage, View.GONE);
				myremoteview.setViewVisibility(R.id.leftServeImage, View.GONE);

				NotificationActions action = (NotificationActions) push.actions.toArray()[0];
					myremoteview.setImageViewBitmap(R.id.centerServeImage, hashmap.get(action.icon_url));

					myremoteview.setTextViewText(R.id.centerServeText, action.content);
				if (action.isLandingPage.equalsIgnoreCase("1"))
				{
					LandingPage landingPage = getLandingPage(push.page,action.action_type);
					Intent land_intent = new Intent(context.get(),  MyLandingPage.class);
					land_intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					land_intent.putExtra("landdata", landingPage);
					land_intent.putExtra("action_type", action.action_type);
					land_intent.putExtra("buttonlink", action.redirection_url);
					PendingIntent broadcast = PendingIntent.getActivity(context.get(), 0, land_intent,
							PendingIntent.FLAG_UPDATE_CURRENT);
					myremoteview.setOnClickPendingIntent(R.id.centerServe, broadcast);

				} else if (action.isLandingPage.equalsIgnoreCase("0")) {
					if (action.action_type.equalsIgnoreCase("storeurl")
							|| action.action_type.equalsIgnoreCase("url")
							|| action.action_type.equalsIgnoreCase("custom")) {

						Intent redirection_intent = new Intent(Intent.ACTION_VIEW).setData(Uri.parse(action.redirection_url)); 
						PendingIntent redirection_pendingIntent = PendingIntent.getActivity(context.get(), 0,
								redirection_intent, PendingIntent.FLAG_UPDATE_CURRENT);
						myremoteview.setOnClickPendingIntent(R.id.centerServe, redirection_pendingIntent);
					} else if (action.action_type.equalsIgnoreCase("share")) {
						PendingIntent broadcast = PendingIntent.getActivity(context.get(), 0,
								Utility.shareDataIntent(context.get(), action.content_data,
										action.redirection_url),
								PendingIntent.FLAG_UPDATE_CURRENT);
						myremoteview.setOnClickPendingIntent(R.id.centerServe, broadcast);

					} else if (action.action_type.equalsIgnoreCase("deeplink")) {
						// Deeplinks here are treated as an activity class name inside this app's
						// package, set with setClassName, rather than resolved through Utility.
						Intent intent_deep2 = new Intent().setClassName(context.get(), action.redirection_url);
						PendingIntent broadcast = PendingIntent.getActivity(context.get(), 0, intent_deep2,
								PendingIntent.FLAG_UPDATE_CURRENT);
						myremoteview.setOnClickPendingIntent(R.id.centerServe, broadcast);

					}

				}

			}

			else if (push.actions.size() == 2) {

				// Two actions hide the centre slot and divider2, leaving left for action 0 and
				// right for action 1.
				myremoteview.setViewVisibility(R.id.centerServe, View.GONE);
				myremoteview.setViewVisibility(R.id.divider2, View.GONE);
				NotificationActions action = (NotificationActions) push.actions.toArray()[0];

					myremoteview.setTextViewText(R.id.leftServeText, action.content);
					myremoteview.setImageViewBitmap(R.id.leftServeImage, hashmap.get(action.icon_url));
				if (action.isLandingPage.equalsIgnoreCase("1"))
				{
					LandingPage landingPage = getLandingPage(push.page,action.action_type);
					Intent land_intent = new Intent(context.get(),  MyLandingPage.class);
					land_intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					land_intent.putExtra("landdata", landingPage);
					land_intent.putExtra("action_type", action.action_type);
					land_intent.putExtra("buttonlink", action.redirection_url);
					PendingIntent broadcast = PendingIntent.getActivity(context.get(), 0, land_intent,
							PendingIntent.FLAG_UPDATE_CURRENT);
					myremoteview.setOnClickPendingIntent(R.id.leftServe, broadcast);

				} else if (action.isLandingPage.equalsIgnoreCase("0")) {
					if (action.action_type.equalsIgnoreCase("storeurl")
							|| action.action_type.equalsIgnoreCase("url")
							|| action.action_type.equalsIgnoreCase("custom")) {

						Intent redirection_intent = new Intent(Intent.ACTION_VIEW).setData(Uri.parse(action.redirection_url));
						PendingIntent redirection_pendingIntent = PendingIntent.getActivity(context.get(), 0,
								redirection_intent, PendingIntent.FLAG_UPDATE_CURRENT);
						myremoteview.setOnClickPendingIntent(R.id.leftServe, redirection_pendingIntent);
					} else if (action.action_type.equalsIgnoreCase("share")) {
						PendingIntent broadcast = PendingIntent.getActivity(context.get(), 0,
								Utility.shareDataIntent(context.get(), action.content_data,
										action.redirection_url),
								PendingIntent.FLAG_UPDATE_CURRENT);
						myremoteview.setOnClickPendingIntent(R.id.leftServe, broadcast);

					} else if (action.action_type.equalsIgnoreCase("deeplink")) {
						Intent intent_deep2 = new Intent().setClassName(context.get(), action.redirection_url);
						PendingIntent broadcast = PendingIntent.getActivity(context.get(), 0, intent_deep2,
								PendingIntent.FLAG_UPDATE_CURRENT);
						myremoteview.setOnClickPendingIntent(R.id.leftServe, broadcast);

					}

				}
				 action = (NotificationActions) push.actions.toArray()[1];
				myremoteview.setTextViewText(R.id.RightServeText, action.content);
					
					myremoteview.setImageViewBitmap(R.id.RightServeImage, hashmap.get(action.icon_url));

				if (action.isLandingPage.equalsIgnoreCase("1")) {
					LandingPage landingPage = getLandingPage(push.page,action.action_type);
					Intent land_intent = new Intent(context.get(),  MyLandingPage.class);
					land_intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					land_intent.putExtra("landdata", landingPage);
					land_intent.putExtra("action_type", action.action_type);
					land_intent.putExtra("buttonlink", action.redirection_url);
					PendingIntent broadcast = PendingIntent.getActivity(context.get(), 1, land_intent,
							PendingIntent.FLAG_UPDATE_CURRENT);
					myremoteview.setOnClickPendingIntent(R.id.RightServe, broadcast);

				} else if (action.isLandingPage.equalsIgnoreCase("0")) {
					if (action.action_type.equalsIgnoreCase("storeurl")
							|| action.action_type.equalsIgnoreCase("url")
							|| action.action_type.equalsIgnoreCase("custom")) {

						Intent redirection_intent = new Intent(Intent.ACTION_VIEW).setData(Uri.parse(action.redirection_url));
						PendingIntent redirection_pendingIntent = PendingIntent.getActivity(context.get(), 1,
								redirection_intent, PendingIntent.FLAG_UPDATE_CURRENT);
						myremoteview.setOnClickPendingIntent(R.id.RightServe, redirection_pendingIntent);
					} else if (action.action_type.equalsIgnoreCase("share")) {
						// The right slot's share intent uses request code 0, the same code as the
						// left slot.
						PendingIntent broadcast = PendingIntent.getActivity(context.get(), 0,
								Utility.shareDataIntent(context.get(), action.content_data,
										action.redirection_url),
								PendingIntent.FLAG_UPDATE_CURRENT);
						myremoteview.setOnClickPendingIntent(R.id.RightServe, broadcast);

					} else if (action.action_type.equalsIgnoreCase("deeplink")) {
						Intent intent_deep2 = new Intent().setClassName(context.get(), action.redirection_url);
						PendingIntent broadcast = PendingIntent.getActivity(context.get(), 1, intent_deep2,
								PendingIntent.FLAG_UPDATE_CURRENT);
						myremoteview.setOnClickPendingIntent(R.id.RightServe, broadcast);
					}

				}
			} else if (push.actions.size() == 3) {
				// Three actions go left, centre and right in list order.
				NotificationActions action = (NotificationActions) push.actions.toArray()[0];
				myremoteview.setTextViewText(R.id.leftServeText, action.content);

				myremoteview.setImageViewBitmap(R.id.leftServeImage, hashmap.get(action.icon_url));

				
				if (action.isLandingPage.equalsIgnoreCase("1")) {
					LandingPage landingPage = getLandingPage(push.page,action.action_type);
					Intent land_intent = new Intent(context.get(),  MyLandingPage.class);
					land_intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					land_intent.putExtra("landdata", landingPage);
					land_intent.putExtra("action_type", action.action_type);
					land_intent.putExtra("buttonlink", action.redirection_url);
					PendingIntent broadcast = PendingIntent.getActivity(context.get(), 0, land_intent,
							PendingIntent.FLAG_UPDATE_CURRENT);
					myremoteview.setOnClickPendingIntent(R.id.leftServe, broadcast);

				} else if (action.isLandingPage.equalsIgnoreCase("0")) {
					if (action.action_type.equalsIgnoreCase("storeurl")
							|| action.action_type.equalsIgnoreCase("url")
							|| action.action_type.equalsIgnoreCase("custom")) {

						Intent redirection_intent = new Intent(Intent.ACTION_VIEW, Uri.parse(action.redirection_url));
						PendingIntent redirection_pendingIntent = PendingIntent.getActivity(context.get(), 0,
								redirection_intent, PendingIntent.FLAG_UPDATE_CURRENT);
						myremoteview.setOnClickPendingIntent(R.id.leftServe, redirection_pendingIntent);
					} else if (action.action_type.equalsIgnoreCase("share")) {
						PendingIntent broadcast = PendingIntent.getActivity(context.get(), 0,
								Utility.shareDataIntent(context.get(), action.content_data,
										action.redirection_url),
								PendingIntent.FLAG_UPDATE_CURRENT);
						myremoteview.setOnClickPendingIntent(R.id.leftServe, broadcast);

					} else if (action.action_type.equalsIgnoreCase("deeplink")) {
						Intent intent_deep2 = new Intent().setClassName(context.get(), action.redirection_url);

						PendingIntent broadcast = PendingIntent.getActivity(context.get(), 0, intent_deep2,
								PendingIntent.FLAG_UPDATE_CURRENT);
						myremoteview.setOnClickPendingIntent(R.id.leftServe, broadcast);

					}

				}
				 action = (NotificationActions) push.actions.toArray()[1];
				myremoteview.setTextViewText(R.id.centerServeText, action.content);
				
				
				myremoteview.setImageViewBitmap(R.id.centerServeImage, hashmap.get(action.icon_url));

				if (action.isLandingPage.equalsIgnoreCase("1"))
				{
					LandingPage landingPage = getLandingPage(push.page,action.action_type);
					Intent land_intent = new Intent(context.get(),  MyLandingPage.class);
					land_intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					land_intent.putExtra("landdata", landingPage);
					land_intent.putExtra("action_type", action.action_type);
					land_intent.putExtra("buttonlink", action.redirection_url);
					PendingIntent broadcast = PendingIntent.getActivity(context.get(), 1, land_intent,
							PendingIntent.FLAG_UPDATE_CURRENT);
					myremoteview.setOnClickPendingIntent(R.id.centerServe, broadcast);

				} else if (action.isLandingPage.equalsIgnoreCase("0")) {
					if (action.action_type.equalsIgnoreCase("storeurl")
							|| action.action_type.equalsIgnoreCase("url")
							|| action.action_type.equalsIgnoreCase("custom")) {

						Intent redirection_intent = new Intent(Intent.ACTION_VIEW).setData(Uri.parse(action.redirection_url)); 
						// As in the expandable variant, setFlags replaces the intent's flags for
						// the centre URL case.
						redirection_intent.setFlags(Intent.FLAG_EXCLUDE_STOPPED_PACKAGES);
						PendingIntent redirection_pendingIntent = PendingIntent.getActivity(context.get(), 1,
								redirection_intent, PendingIntent.FLAG_UPDATE_CURRENT);
						myremoteview.setOnClickPendingIntent(R.id.centerServe, redirection_pendingIntent);
					} else if (action.action_type.equalsIgnoreCase("share")) {
						PendingIntent broadcast = PendingIntent.getActivity(context.get(), 0,
								Utility.shareDataIntent(context.get(), action.content_data,
										action.redirection_url),
								PendingIntent.FLAG_UPDATE_CURRENT);
						myremoteview.setOnClickPendingIntent(R.id.centerServe, broadcast);

					} else if (action.action_type.equalsIgnoreCase("deeplink")) {
						Intent intent_deep2 = new Intent().setClassName(context.get(), action.redirection_url);
						PendingIntent broadcast = PendingIntent.getActivity(context.get(), 1, intent_deep2,
								PendingIntent.FLAG_UPDATE_CURRENT);
						myremoteview.setOnClickPendingIntent(R.id.centerServe, broadcast);
					}

				}
				action = (NotificationActions) push.actions.toArray()[2];
				myremoteview.setTextViewText(R.id.RightServeText, action.content);
				myremoteview.setImageViewBitmap(R.id.RightServeImage, hashmap.get(action.icon_url));
				
				if (action.isLandingPage.equalsIgnoreCase("1")) {
					LandingPage landingPage = getLandingPage(push.page,action.action_type);
					Intent land_intent = new Intent(context.get(),  MyLandingPage.class);
					land_intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					land_intent.putExtra("landdata", landingPage);
					land_intent.putExtra("action_type", action.action_type);
					land_intent.putExtra("buttonlink", action.redirection_url);
					PendingIntent broadcast = PendingIntent.getActivity(context.get(), 2, land_intent,
							PendingIntent.FLAG_UPDATE_CURRENT);
					myremoteview.setOnClickPendingIntent(R.id.RightServe, broadcast);

				} else if (action.isLandingPage.equalsIgnoreCase("0")) {
					if (action.action_type.equalsIgnoreCase("storeurl")
							|| action.action_type.equalsIgnoreCase("url")
							|| action.action_type.equalsIgnoreCase("custom")) {

						Intent redirection_intent = new Intent(Intent.ACTION_VIEW).setData(Uri.parse(action.redirection_url)); 
						PendingIntent redirection_pendingIntent = PendingIntent.getActivity(context.get(), 2,
								redirection_intent, PendingIntent.FLAG_UPDATE_CURRENT);
						myremoteview.setOnClickPendingIntent(R.id.RightServe, redirection_pendingIntent);
					} else if (action.action_type.equalsIgnoreCase("share")) {
						PendingIntent broadcast = PendingIntent.getActivity(context.get(), 0,
								Utility.shareDataIntent(context.get(), action.content_data,
										action.redirection_url),
								PendingIntent.FLAG_UPDATE_CURRENT);
						myremoteview.setOnClickPendingIntent(R.id.RightServe, broadcast);

					} else if (action.action_type.equalsIgnoreCase("deeplink")) {
						Intent intent_deep2 = new Intent().setClassName(context.get(), action.redirection_url);

						PendingIntent broadcast = PendingIntent.getActivity(context.get(), 2, intent_deep2,
								PendingIntent.FLAG_UPDATE_CURRENT);
						myremoteview.setOnClickPendingIntent(R.id.RightServe, broadcast);

					}

				}

			} else if (push.actions.size() == 0) {

				// No actions hide the tray; taps then use the content intent.
				myremoteview.setViewVisibility(R.id.actionTray, View.GONE);
			}
		    
		    
		    // Posts under the static counter and then increments it, so ids in this path run 0, 1,
		    // 2 and so on within one process, separate from the preference counter.
		    mNotificationManager.notify(notification_Id, notification);
			
			notification_Id++;
			
	}
	
	
	/**
	 * Returns, but does not start, an intent that opens MyLandingPage with the landing page stored
	 * under id 1 in the locations database. NEW_TASK lets the caller start it from outside an
	 * activity.
	 */
	public Intent openLandingPage()
	{
		LandingPage landingPage = location.getLandingPage(1);	
		Intent i = new Intent(context.get(), MyLandingPage.class) ;
		i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		i.putExtra("landdata", landingPage);
	
		return i;
	}
	
	/**
	 * Linear scan returning the first page whose action_type equals btn_name, ignoring case. For
	 * example, pages with types ["share", "url"] and btn_name "URL" return the second page. An
	 * empty list or no match returns null, and a null list throws.
	 */
	public LandingPage getLandingPage(ArrayList<LandingPage>landingPage,String btn_name)
	{
		LandingPage landingpage = null;
		for(int d=0;d<landingPage.size();d++)
		{
			if(landingPage.get(d).action_type.equalsIgnoreCase(btn_name))
			{
				return landingPage.get(d);
			}
		}
			// Reached only when no page matched, returning the null set at the start.
			return landingpage;
	}



}
