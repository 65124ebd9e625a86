/*
 * Turns a Push into a posted Android notification: either a standard one with a title, text and
 * large icon, or a rich one with a custom expanded layout, a banner image and up to three action
 * buttons. createStandardNotification and createRichNotification store the push in a field and
 * start a LoadImage download. LoadImage calls back onImageDownload with a URL-to-Bitmap map, which
 * routes on notificationtype to the standard or the rich builder; a standard push without an image
 * is built at once. Taps go through PendingIntents that open a URL, a share intent, a deeplink, or
 * MyLandingPage with a LandingPage matched by action type. Request codes are either small fixed
 * numbers per button slot or values drawn from the shared Utility.pendingCount counter.
 * Notification ids come from a counter persisted in SharedPreference and advanced after each post,
 * except in createRichNotifications, which uses the static notification_Id.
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

/*
 * Messages on rich mode in diffremt styles with multiple buttons ...
 */

public class CustomAutomationNotifier implements IImageDownloader {

	/**
	 * Static, so all instances share it. In this class only createRichNotifications reads it: it
	 * passes the value to notify and then increments it. It is separate from the persisted counter
	 * in preference that the two expandable builders use.
	 */
	public static int notification_Id;
	/**
	 * Held weakly so this notifier does not keep the Context alive. Every method dereferences it
	 * with context.get(), so the caller must keep the Context reachable until the asynchronous
	 * image download has called back and the notification is posted.
	 */
	private WeakReference<Context> context;
	/**
	 * Supplies the persisted custom id that both expandable builders pass to notify and then
	 * advance by one.
	 */
	private SharedPreference preference;
	/**
	 * The push currently being built. The entry points set it and onImageDownload reads it later,
	 * so one instance handles one push at a time. Starting a second push before the first download
	 * calls back replaces this field, and the callback then builds from the second push.
	 */
	private Push push;
	private Uri soundPath;
	/**
	 * The expanded layout. It is rebuilt at the start of each rich build and attached as the
	 * notification's bigContentView once all its text, images and button intents are set.
	 */
	private RemoteViews myremoteview;
	/**
	 * The action whose button is being wired. It is reassigned to the first, second and third
	 * entry of the action list in turn, so each read refers to the slot currently being filled.
	 */
	private NotificationActions not_action;
	/**
	 * Kept so onSoundDownload can start the same image download again; only createRichNotification
	 * assigns it.
	 */
	private LoadImage loadImage;
	/**
	 * Local database of stored landing pages, read by openLandingPage.
	 */
	private LocationsDbHandler location;
	/**
	 * Collapsed layout for the rich style; createRichExpandableNotifications fills it with the
	 * icon, title, subtitle and date.
	 */
	private RemoteViews collapseView;
	/**
	 * Wraps the Context weakly and creates the preference store and the landing-page database
	 * handler from it once, so every later build on this instance reuses them.
	 */
	public CustomAutomationNotifier(Context context) {
		super();
		this.context=new WeakReference<>(context);
		preference = new SharedPreference(context);
		location = new LocationsDbHandler(this.context.get());
	}
	
	
	
	/*
	 * Starting point here 
	 */
	public void createStandardNotification(Push push) {
		
		System.out.println("152 get inside create notification");

		// Stored in the field because onImageDownload receives only the bitmap map. It needs this
		// push to choose the style and to look up the icon by its URL.
		this.push = push;
		// "NA" is the sentinel for no image. With an image, the build happens later in
		// onImageDownload, which passes map.get(imageurl) as the large icon; a failed download
		// yields null there, and the app icon is used.
		if (!push.imageurl.equalsIgnoreCase("NA")){
			new LoadImage(context.get(), push.imageurl, this).downloadImage();
		}else{
			// There is no image to fetch, so the notification is built and posted synchronously
			// with a null bitmap, which selects the bundled app icon.
			createStandardExpandableNotifications(null, push);
		}

	}
	
	
	/*
	 * Starting point of rich notifcations
	 */
	public void createRichNotification(Push allPushdata) {

		// Kept in the field so onImageDownload, called back by LoadImage, can route this push to
		// the rich builder.
		this.push=	allPushdata;
		// One LoadImage fetches every URL the rich layout needs (icon, banner, button icons) in a
		// single pass. It reports them together as a URL-to-Bitmap map, so the builder looks each
		// image up by the same string it was requested with.
		loadImage=	new LoadImage(context.get(), getAllUrlstobeDOwnloadedFromPush(allPushdata), this);
		if (getAllUrlstobeDOwnloadedFromPush(allPushdata).size() >= 0) {
			// The rich notification is built only after this download reports back through
			// onImageDownload; nothing is posted from this method itself.
			loadImage.downloadImage();
		} else {
			createRichExpandableNotifications(allPushdata, null);

		}

	}
	
	
	/*
	 * Aggregates all urls that are need to downloaded so that all images could be downloaded at a time ..with different styles
	 */
	

	public ArrayList<String> getAllUrlstobeDOwnloadedFromPush(Push push) {
		
		
		
		// URLs are listed in this order: main image, then banner (rich pushes only), then each
		// action icon in action order. Duplicates are not removed, so a button icon equal to the
		// main image URL appears twice. Example: a rich push with an image, a banner and one
		// action with a valid icon yields a list of size 3.
		ArrayList<String> allUrls = new ArrayList<>();
		
		System.out.println("kaboom_inside");
		
		// An imageurl of "NA" means no main image, so nothing is added for it.
		if (!push.imageurl.equalsIgnoreCase("NA")) {
			allUrls.add(push.imageurl);
		}
		// Banner URLs are gathered only for "rich" pushes, so a standard push never downloads its
		// banner even when bannerurl is set.
		if(push.notificationtype.equalsIgnoreCase("rich")){
		
		if (!push.bannerurl.equalsIgnoreCase("NA")) {
			allUrls.add(push.bannerurl);
			System.out.println("kaboom rich image "+push.bannerurl);
		}
		}
		System.out.println("kaboom_ :size"+push.actions.size());
		// A null action list adds nothing, and the list then holds at most the image and banner
		// URLs.
		if (push.actions != null) {
			if (push.actions.size() > 0) {
				for (int i = 0; i < push.actions.size(); i++) {
					String url = push.actions.get(i).icon_url;
					// Only icon URLs that pass Utility.isValid are added. An action without a
					// usable icon URL has no entry in the map, and its button image later gets a
					// null bitmap.
					if (Utility.isValid(url)) {
						allUrls.add(url);
					}

				}

			}

		}

		
		System.out.println("kaboom_all size   check main "+allUrls.size());
		// A new list is built on every call, so createRichNotification, which calls this twice,
		// gets two separate but equal lists.
		return allUrls;

	}
	
	
	/*
	 * main notification for normal case here
	 */


	private void createStandardExpandableNotifications(final Bitmap bitmap, Push push) {
		
		
		System.out.println("6776 push time "+ push.time);
		System.out.println("imahe is createCustomNotifications here inside"+push);
		// The activity intent that a tap on the notification opens; it stays null if resolving the
		// deeplink throws.
		Intent resultIntent = null;
		try {
			
			System.out.println("6776 push again "+ push.deeplink);

			System.out.println("pout is in general");

			// A deeplink other than "NA" is resolved by Utility.callDeeplink. Otherwise the
			// implicit action "com.open.activity" is used, and setPackage limits its resolution to
			// this app's own package.
			if(!push.deeplink.equalsIgnoreCase("NA")){
				resultIntent=Utility.callDeeplink(push.deeplink, context.get());
				System.out.println("pout is in if");
			}else{
				resultIntent = new Intent("com.open.activity").setPackage(context.get().getPackageName());
				System.out.println("pout is in else");
			}
		} catch (ActivityNotFoundException anfe) {
			Toast.makeText(context.get(), "No Activity Found", Toast.LENGTH_SHORT)
					.show();
			System.out.println("exception LandingPage " + anfe);
		} catch (Exception e) {
			Toast.makeText(context.get(), "No Activity Found", Toast.LENGTH_SHORT)
					.show();
			System.out.println("exception Landing " + e);
		}
		// Ensures a non-null target whether the deeplink threw or callDeeplink gave back null.
		if (resultIntent == null)
			resultIntent = new Intent("com.open.activity").setPackage(context.get().getPackageName());
		
		
		PendingIntent pIntent=null;
		System.out.println("value is here "+Utility.isAppRunning);
		// When the app is running, the target is opened alone. Otherwise getActivities starts a
		// task with the parent intent from Utility.callDeeplinkParant underneath and resultIntent
		// on top, so Back from the target returns to that parent.
		if (Utility.isAppRunning) {
			
			System.out.println("CustomAutomationNotifier.createStandardExpandableNotifications it call for without parant"+Utility.pendingCount);
			// Post-incrementing the shared Utility.pendingCount gives every PendingIntent its own
			// request code. With FLAG_CANCEL_CURRENT, an equal request code and equal intent would
			// cancel the PendingIntent held by an earlier notification. Example: pendingCount 5 is
			// used here and left at 6.
			pIntent = PendingIntent.getActivity(context.get(),Utility.pendingCount++,resultIntent,PendingIntent.FLAG_CANCEL_CURRENT);
		} else {
			
			System.out.println("CustomAutomationNotifier.createStandardExpandableNotifications it call for parant"+Utility.pendingCount);
			Intent landingIntent =Utility.callDeeplinkParant(push.deeplink,context.get());
			// The back-stack version also takes a fresh request code from the same counter. The
			// parent intent is derived from the push's deeplink even when that is "NA".
			pIntent =PendingIntent.getActivities(context.get(),Utility.pendingCount++,new Intent[] {landingIntent , resultIntent },PendingIntent.FLAG_CANCEL_CURRENT);
		}
		
		
		
		
		System.out.println("ding is here for what inside imahe is createCustomNotifications here inside"+push);
		// The title, text and small icon set here make up the whole standard notification; this
		// path has no custom layout.
		Notification.Builder builder = new Notification.Builder(context.get())
		.setSmallIcon(R.drawable.app_small_icon)
		.setContentTitle(push.header)
		.setContentText(push.text)
		.setAutoCancel(true)
		.setContentIntent(pIntent);
		System.out.println("my ding is testing header "+push.header);
		System.out.println("my ding is testing text "+push.text);
		System.out.println("my ding is testing time "+push.time);
		// In the standard layout the large icon is the downloaded icon, else the bundled app icon.
		builder.setLargeIcon(bitmap != null ? bitmap : BitmapFactory.decodeResource(
				context.get().getResources(), R.drawable.app_icon));
		System.out.println("katana is check for test "+push.strict+" "+push.time+" "+MegoPushUtility.getFormattedTime(Long.toString(push.time)));
		
		// The system NotificationManager posts the built notification under the persisted id.
		NotificationManager notificationManager = (NotificationManager) context.get()
				.getSystemService(Context.NOTIFICATION_SERVICE);
		

		try {
			// Priority and the default sound, vibration and lights are applied only on API 16 and
			// above. Because of the try block, any failure here is only printed and the
			// notification is still posted without them.
			if (Build.VERSION.SDK_INT >= 16) {
				builder.setPriority(Notification.PRIORITY_HIGH)
						.setDefaults(Notification.DEFAULT_ALL);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		
		builder.setAutoCancel(true);
		// Each notification is posted under the persisted custom id and the id is then advanced,
		// so notifications accumulate instead of replacing one another. Example: a stored id of 12
		// posts as 12 and leaves 13 for the next one. The increment follows notify, so an
		// exception from notify leaves the id unchanged.
		notificationManager.notify(preference.getCustom_id(), builder.build());
		preference.setCustom_id(preference.getCustom_id() + 1);
		System.out.println("json response currentID standard(Custom) "
				+ preference.getCustom_id());
	}

	
	/**
	 * Called by LoadImage with a map from each requested URL to its Bitmap. A "rich" push goes to
	 * the rich builder with the whole map; a "standard" push gets only the main image, or null if
	 * it is absent. Any other notificationtype posts nothing.
	 */
	@Override
	public void onImageDownload(Map<String, Bitmap> data) {
		if (push.notificationtype.equalsIgnoreCase("rich")) {
			createRichExpandableNotifications(push, data);
		} else if (push.notificationtype.equalsIgnoreCase("standard")) {
			createStandardExpandableNotifications(data.get(push.imageurl), push);
		}
	}

	/**
	 * A sound download callback runs the stored LoadImage again, so the images are fetched and
	 * onImageDownload follows. This depends on createRichNotification having set loadImage
	 * beforehand.
	 */
	@Override
	public void onSoundDownload(Uri uri) {
		loadImage.downloadImage();
	}
	
	

	/**
	 * Builds an explicit Intent for DummyNotificationActivity carrying the action type, link and
	 * id as the extras "type", "link" and "id". It returns a plain Intent, so a caller must wrap
	 * it in a PendingIntent to use it from a notification.
	 */
	private Intent getPendingIntent(Context ctx,String type,String link,int id){
		Intent intent= new Intent(ctx, DummyNotificationActivity.class);
		intent.putExtra("type",type);
		intent.putExtra("link",link);
		intent.putExtra("id",id);
		return intent;
	}
	


	
	/*
	 * ROtifcation with new look ...

	 */
	
	private void createRichExpandableNotifications(Push push,final Map<String, Bitmap> data) {
		
		// The default expanded layout. The barId switch below may replace it with another layout,
		// so everything set on myremoteview must come after that switch.
		myremoteview =	 new RemoteViews(context.get().getPackageName(),	R.layout.notification_advanced);
		collapseView =	 new RemoteViews(context.get().getPackageName(),	R.layout.notif_tray_large_new);
		// The collapsed view's content image is made visible only when the main image was
		// downloaded; otherwise the layout keeps its own visibility.
		if(data.get(push.imageurl)!=	 null){
			collapseView.setViewVisibility(R.id.content_image, View.VISIBLE);
			collapseView.setImageViewBitmap(R.id.content_image, data.get(push.imageurl));
		}
		
		
		// "NA" marks a missing header or text and leaves the layout's default text. The header is
		// HTML-encoded first, so characters such as < and & are shown literally rather than read
		// as markup.
		if(!push.header.equalsIgnoreCase("NA")){
		collapseView.setTextViewText(R.id.content_title,TextUtils.htmlEncode(push.header));
		}
		if(!push.text.equalsIgnoreCase("NA")){
			collapseView.setTextViewText(R.id.content_subtitle,push.text);
			}
		
		
		if(!Long.toString(push.time).equalsIgnoreCase("NA")){
			collapseView.setTextViewText(R.id.content_date,MegoPushUtility.getFormattedTime(Long.toString(push.time)));
			}
		
		
		
		// barId picks the expanded style. "4" swaps in notification_advanced_six with the banner
		// hidden and a top margin shown. "6" keeps the default layout but hides the action tray.
		// "5" swaps in notification_advanced_nine, and "7" swaps in notification_advanced_ten with
		// its own header, subheader and icon. Any other value keeps notification_advanced
		// unchanged.
		if(push.barId.equalsIgnoreCase("4")){
		
			
			System.out.println("CustomPushNotifier.createRichExpandableNotifications check it call test");
			// A fresh RemoteViews replaces the default one, so nothing set on the earlier instance
			// carries over.
			myremoteview =	 new RemoteViews(context.get().getPackageName(),	R.layout.notification_advanced_six);
			myremoteview.setViewVisibility(R.id.extraimage, View.GONE);
			myremoteview.setViewVisibility(R.id.topmargin, View.VISIBLE);
			
		}
		
		else if(push.barId.equalsIgnoreCase("6")){
			// The action tray is hidden for style "6". With exactly one action, the block after
			// the build binds that action to the banner instead of a button.
			myremoteview.setViewVisibility(R.id.actionTray, View.GONE);
		
		}
		else if(push.barId.equalsIgnoreCase("5")){
			// Style "5" shows linearLayout1 and drops the top margin; its banner and buttons are
			// filled by the shared code below.
			myremoteview =	 new RemoteViews(context.get().getPackageName(),	R.layout.notification_advanced_nine);
			myremoteview.setViewVisibility(R.id.linearLayout1, View.VISIBLE);
			myremoteview.setViewVisibility(R.id.topmargin, View.GONE);
			
					
		}else if(push.barId.equalsIgnoreCase("7")){
			
			// Style "7" hides linearLayout1 and shows the style_ten block. Its header and text are
			// written here, and the shared title and description views below are written as well.
			myremoteview =	 new RemoteViews(context.get().getPackageName(),	R.layout.notification_advanced_ten);
			myremoteview.setViewVisibility(R.id.linearLayout1, View.GONE);
			myremoteview.setViewVisibility(R.id.style_ten, View.VISIBLE);
			myremoteview.setTextViewText(R.id.header, push.header);
			myremoteview.setTextViewText(R.id.sub_header, push.text);
			
			myremoteview.setViewVisibility(R.id.topmargin, View.GONE);
			myremoteview.setViewVisibility(R.id.app_iconcard4, View.VISIBLE);
			// The icon bitmap comes straight from the map and is null when that download failed.
			myremoteview.setImageViewBitmap(R.id.app_iconcard4, data.get(push.imageurl));
		
					
		}
		
		
		
		
		Bitmap b;
		try {
			System.out.println("CustomAutomationNotifier.createRichExpandableNotifications check device"+Utility.getDeviceName());
			// The banner is the bitmap downloaded for bannerurl. When it is missing, b is null and
			// the first call on it throws. The catch below then leaves extraimage unset instead of
			// stopping the build.
			b = data.get(push.bannerurl);
			// The rescale applies only when Utility.getDeviceName() returns true; otherwise the
			// banner keeps its downloaded size.
			if(Utility.getDeviceName()){
			// shrink the banner to 85% of the screen width
			int walHeight = Utility.getWidth(context.get())-(Utility.getWidth(context.get())/100)*15;
				System.out.println("CustomAutomationNotifier.createRichExpandableNotifications check width"+walHeight);
			// The new width uses integer division. For a 1080-pixel screen, 1080/100 is 10, times
			// 15 is 150, giving 930 rather than 918. The height is kept, so the aspect ratio
			// changes, and filtering is off for the scale.
			b =Bitmap.createScaledBitmap(b, walHeight, b.getHeight(), false);
			}
			System.out.println("CustomAutomationNotifier.createRichExpandableNotifications check width second"+b.getWidth());
			// The banner goes into extraimage, which style "4" has hidden above.
			myremoteview.setImageViewBitmap(R.id.extraimage, b);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		

		// The header always goes into tV_AppName, whichever layout was chosen above.
		myremoteview.setTextViewText(R.id.tV_AppName, push.header);
		// The style "4" layout shows the text in tv_NotificationDescription; every other style
		// writes it to tv_NotificationDescription_maxlines.
		if(push.barId.equalsIgnoreCase("4")){
	
		myremoteview.setTextViewText(R.id.tv_NotificationDescription, push.text); 
		}
		else {
			myremoteview.setTextViewText(R.id.tv_NotificationDescription_maxlines, push.text); 
		}

		
		if (!Long.toString(push.time).equalsIgnoreCase("NA")) {

			// The time is passed to MegoPushUtility.getFormattedTime as its decimal string, and
			// the formatted result is shown.
			myremoteview.setTextViewText(
					R.id.tV_NotificationTime,
					MegoPushUtility.getFormattedTime(Long
							.toString(push.time)));

		} else {
			myremoteview.setViewVisibility(R.id.tV_NotificationTime,
					View.GONE);
		}
		
		
			
		// The expanded icon is set only when downloaded; otherwise the layout's default image
		// stays.
		if(data.get(push.imageurl)!=	 null){
			myremoteview.setImageViewBitmap(R.id.iV_NotificationIcon, data.get(push.imageurl));
	
		}
	
		
		System.out.println("CustomAutomationNotifier.createStandardExpandableNotifications it call for without parant");
		// The body's tap target is the parent intent that Utility.callDeeplinkParant returns for
		// "default", not the push's own deeplink.
		Intent resultIntent =	Utility.callDeeplinkParant("default",context.get());
		// FLAG_ONE_SHOT lets this PendingIntent fire once. The fresh pendingCount request code
		// keeps it from matching a PendingIntent from another notification.
		PendingIntent pIntent = PendingIntent.getActivities(context.get(),Utility.pendingCount++,
						new Intent[] {resultIntent },
				PendingIntent.FLAG_ONE_SHOT);
		NotificationManager notificationManager = (NotificationManager) context.get()
				.getSystemService(Context.NOTIFICATION_SERVICE);
		// Collapsed content for the rich style: the bundled app icon as the default large icon,
		// and the push text and header as content.
		Notification.Builder builder = new Notification.Builder(context.get())
				.setSmallIcon(R.drawable.app_small_icon)
				.setAutoCancel(true)
				.setLargeIcon(BitmapFactory.decodeResource(
						context.get().getResources(), R.drawable.app_icon))
						.setContentText(push.text)
						.setContentTitle(push.header);
		// The downloaded main image replaces the bundled app icon when it is present.
		if(data.get(push.imageurl)!=null)
			builder.setLargeIcon(data.get(push.imageurl));
		// The body gets a tap intent only when there are no actions; with one or more actions,
		// only the buttons in the expanded view carry intents.
		if (push.actions.size() == 0) {
			builder.setContentIntent(pIntent);
		}

		
		
		try {
			if (Build.VERSION.SDK_INT >= 16) {
				builder.setPriority(Notification.PRIORITY_HIGH)
				.setDefaults(Notification.DEFAULT_ALL);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		// The Notification is built before the buttons are wired. The RemoteViews is attached as
		// bigContentView only at the end, so every setter below still reaches the posted view.
		Notification yes = builder.build();
		

		/*
		 * This sets value on notification buttons .....
		 */
		
	
		if(push.barId.equalsIgnoreCase("6")){
			// For style "6", whose tray is hidden, a single action is bound to the banner image
			// itself, so a tap on extraimage runs that action. With any other action count, the
			// banner gets no intent here.
			if(push.actions.size()==1){
			System.out.println("CustomPushNotifier.createRichExpandableNotifications iside this check");
			// The first element of the action list, in list order.
			not_action = (NotificationActions) push.actions.toArray()[0];
			// "storeurl", "url" and "custom" open redirection_url in a viewer, and "share" and
			// "deeplink" are handled below. Any other type leaves the banner without a click
			// intent.
			if (not_action.action_type.equalsIgnoreCase("storeurl")
					|| not_action.action_type.equalsIgnoreCase("url")
					|| not_action.action_type.equalsIgnoreCase("custom")) {

				String urlString = not_action.redirection_url;

				String groupString=urlString; 
					if (urlString.startsWith("http://") ||
							urlString.startsWith("https://") ) {

					}
					else
					{
						groupString = "http://" + urlString;
					}
				
				Intent urlIntent = new Intent(Intent.ACTION_VIEW)
				.setData(Uri.parse(groupString));
				// Request code 0 with FLAG_UPDATE_CURRENT. PendingIntents match on request code
				// plus intent equality, and the data URI is part of that equality, so different
				// URLs get separate PendingIntents while the same URL reuses one.
				PendingIntent intent = PendingIntent.getActivity(context.get(), 0, urlIntent,
						PendingIntent.FLAG_UPDATE_CURRENT);
				
				myremoteview.setOnClickPendingIntent(R.id.extraimage, intent);

			}
			
			else if(not_action.action_type.equalsIgnoreCase("share")){
				
				// Utility.shareDataIntent builds the intent that shares content_data and
				// redirection_url. It is wrapped with request code 0 and FLAG_UPDATE_CURRENT, like
				// the URL case.
				PendingIntent intent = PendingIntent.getActivity(context.get(), 0,
						Utility.shareDataIntent(context.get(),not_action.content_data,not_action.redirection_url),
						PendingIntent.FLAG_UPDATE_CURRENT);
				myremoteview.setOnClickPendingIntent(R.id.extraimage, intent);
				
				
			}
			else if(not_action.action_type.equalsIgnoreCase("deeplink")){
				// A deeplink resolves redirection_url through Utility.callDeeplink and follows the
				// same split as the standard body: alone when the app is running, or on top of the
				// parent for the push's own deeplink as a one-shot. Both forms take a fresh
				// pendingCount request code.
				Intent innerintent =	Utility.callDeeplink(not_action.redirection_url,context.get());
				PendingIntent intent;
				if(Utility.isAppRunning){
					System.out.println("CustomAutomationNotifier.createStandardExpandableNotifications it call for without parant");
					intent = PendingIntent.getActivity(context.get(),Utility.pendingCount++,innerintent, PendingIntent.FLAG_UPDATE_CURRENT);
				}else{
					System.out.println("CustomAutomationNotifier.createStandardExpandableNotifications it call for parant");
					intent = PendingIntent.getActivities(context.get(),Utility.pendingCount++, new Intent[] {Utility.callDeeplinkParant(push.deeplink,context.get()),innerintent},PendingIntent.FLAG_ONE_SHOT);
						}
				myremoteview.setOnClickPendingIntent(R.id.extraimage, intent);
			
				
			}
				
		
		}
			
		}
				
		// With one action, the left and right slots, their images and both dividers are hidden, so
		// only the center slot shows.
		if (push.actions.size() == 1) {

			myremoteview.setViewVisibility(R.id.leftServe, View.GONE);
			myremoteview.setViewVisibility(R.id.RightServe, View.GONE);
			myremoteview.setViewVisibility(R.id.divider2, View.GONE);
			myremoteview.setViewVisibility(R.id.divider1, View.GONE);
			myremoteview.setViewVisibility(R.id.RightServeImage, View.GONE);
			myremoteview.setViewVisibility(R.id.leftServeImage, View.GONE);
			not_action = (NotificationActions) push.actions.toArray()[0];
			// The center image is made visible only when its icon was downloaded. The bitmap is
			// set either way and is null when the icon is missing.
			if(data.get(not_action.icon_url) !=	 null){
			myremoteview.setViewVisibility(R.id.centerServeImage, View.VISIBLE);
			}
			myremoteview.setImageViewBitmap(R.id.centerServeImage, data.get(not_action.icon_url));
			myremoteview.setTextViewText(R.id.centerServeText, not_action.content);

			// isLandingPage "1" routes the tap through MyLandingPage with the LandingPage from
			// push.page whose action_type matches, plus the button's type, link, share data and
			// the push color. "0" performs the action directly, and any other value leaves the
			// button without a click intent.
			if (not_action.isLandingPage.equalsIgnoreCase("1")) {

				// getLandingPage returns null when no page matches, and that null is then stored
				// as "landdata".
				LandingPage landPage = getLandingPage(push.page,
						not_action.action_type);
				Intent landPageintent = new Intent(context.get(),MyLandingPage.class);
				landPageintent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				landPageintent.putExtra("landdata", landPage);
				landPageintent.putExtra("action_type",
						not_action.action_type);
				landPageintent.putExtra("buttonlink",
						not_action.redirection_url);
				landPageintent.putExtra("sharedata",
						not_action.content_data);
				landPageintent.putExtra("color", push.color);
			
				// All landing page intents point at MyLandingPage with no data, so the request
				// code alone tells them apart. A fresh request code keeps each notification's
				// extras separate under FLAG_UPDATE_CURRENT.
				PendingIntent pendingIntent = PendingIntent.getActivity(
						context.get(), Utility.pendingCount++, landPageintent,
						PendingIntent.FLAG_UPDATE_CURRENT);
				
				myremoteview.setOnClickPendingIntent(R.id.centerServe,
						pendingIntent);

			} else if (not_action.isLandingPage.equalsIgnoreCase("0")) {

				if (not_action.action_type
						.equalsIgnoreCase("storeurl")
						|| not_action.action_type.equalsIgnoreCase("url")||
						not_action.action_type.equalsIgnoreCase("custom")) {
				

					String urlString = not_action.redirection_url;

					String groupString=urlString; 
						if (urlString.startsWith("http://") ||
								urlString.startsWith("https://") ) {

						}
						else
						{
							groupString = "http://" + urlString;
						}
					
					Intent urlIntent = new Intent(Intent.ACTION_VIEW)
					.setData(Uri.parse(groupString));
					// Same URL wiring as the banner case, bound to the center slot with request
					// code 0.
					PendingIntent intent = PendingIntent.getActivity(context.get(), 0, urlIntent,
							PendingIntent.FLAG_UPDATE_CURRENT);
					
					myremoteview.setOnClickPendingIntent(R.id.centerServe, intent);

				}
				
				else if(not_action.action_type.equalsIgnoreCase("share")){
					
					// Share for the center slot, built the same way as for the banner.
					PendingIntent intent = PendingIntent.getActivity(context.get(), 0,
							Utility.shareDataIntent(context.get(),not_action.content_data,not_action.redirection_url),
							PendingIntent.FLAG_UPDATE_CURRENT);
					myremoteview.setOnClickPendingIntent(R.id.centerServe, intent);
				
				}
				else if(not_action.action_type.equalsIgnoreCase("deeplink")){
					// Deeplink for the center slot; each branch takes a fresh pendingCount request
					// code, so repeated notifications do not overwrite each other's deeplink
					// intents.
					Intent innerintent =	Utility.callDeeplink(not_action.redirection_url,context.get());
					PendingIntent intent;
					if(Utility.isAppRunning){
						System.out.println("CustomAutomationNotifier.createStandardExpandableNotifications it call for without parant");
						intent = PendingIntent.getActivity(context.get(),Utility.pendingCount++,innerintent, PendingIntent.FLAG_UPDATE_CURRENT);
					}else{
						System.out.println("CustomAutomationNotifier.createStandardExpandableNotifications it call for parant");
						intent = PendingIntent.getActivities(context.get(),Utility.pendingCount++, new Intent[] {Utility.callDeeplinkParant(push.deeplink,context.get()),innerintent},PendingIntent.FLAG_ONE_SHOT);
							}
					myremoteview.setOnClickPendingIntent(R.id.centerServe, intent);
				
					
				}
			
			}

		}

		else if (push.actions.size() == 2) {
			
			
			// Two actions use the left and right slots, and the center slot and divider2 are
			// hidden. The first action goes left and the second goes right.
			myremoteview.setViewVisibility(R.id.centerServe, View.GONE);
			myremoteview.setViewVisibility(R.id.divider2, View.GONE);

			not_action = (NotificationActions) push.actions.toArray()[0];
			
			// The left image is made visible only when its icon was downloaded; the bitmap below
			// is null otherwise.
			if(data.get(not_action.icon_url) !=	 null){
				myremoteview.setViewVisibility(R.id.leftServeImage, View.VISIBLE);
				}
			
			myremoteview.setTextViewText(R.id.leftServeText, not_action.content);
			myremoteview.setImageViewBitmap(R.id.leftServeImage, data.get(not_action.icon_url));

			if (not_action.isLandingPage.equalsIgnoreCase("1")) {

				LandingPage landPage = getLandingPage(push.page,
						not_action.action_type);
				Intent landPageintent = new Intent(context.get(),
						MyLandingPage.class);
				landPageintent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				landPageintent.putExtra("landdata", landPage);
				landPageintent.putExtra("action_type",
						not_action.action_type);
				landPageintent.putExtra("buttonlink",
						not_action.redirection_url);
				landPageintent.putExtra("sharedata",
						not_action.content_data);
				landPageintent.putExtra("color", push.color);
			
				// The left landing intent uses request code 0 and the right one uses 1. Both
				// target MyLandingPage with no data and compare equal, so only the differing codes
				// keep the two buttons' PendingIntents, and their extras under
				// FLAG_UPDATE_CURRENT, apart.
				PendingIntent pendingIntent = PendingIntent.getActivity(
						context.get(), 0, landPageintent,
								PendingIntent.FLAG_UPDATE_CURRENT);
					
				myremoteview.setOnClickPendingIntent(R.id.leftServe,
						pendingIntent);

			} else if (not_action.isLandingPage.equalsIgnoreCase("0")) {

				if (not_action.action_type
						.equalsIgnoreCase("storeurl")
						|| not_action.action_type.equalsIgnoreCase("url")||
						not_action.action_type.equalsIgnoreCase("custom")) {
				

					String urlString = not_action.redirection_url;

					String groupString=urlString; 
						if (urlString.startsWith("http://") ||
								urlString.startsWith("https://") ) {

						}
						else
						{
							groupString = "http://" + urlString;
						}
					
					Intent urlIntent = new Intent(Intent.ACTION_VIEW)
					.setData(Uri.parse(groupString));
					// Request code 0 for the left URL; the right slot uses 1, so two buttons
					// opening the same URL still get separate PendingIntents.
					PendingIntent intent = PendingIntent.getActivity(context.get(), 0, urlIntent,
							PendingIntent.FLAG_UPDATE_CURRENT);
					
					myremoteview.setOnClickPendingIntent(R.id.leftServe, intent);

				}
				
				else if(not_action.action_type.equalsIgnoreCase("share")){
					System.out.println("CustomAutomationNotifier.createRichExpandableNotifications check data"+not_action.content_data);
					PendingIntent intent = PendingIntent.getActivity(context.get(), 0,
							Utility.shareDataIntent(context.get(),not_action.content_data,not_action.redirection_url),
							PendingIntent.FLAG_UPDATE_CURRENT);
					myremoteview.setOnClickPendingIntent(R.id.leftServe, intent);
				
					
				}
				
				else if(not_action.action_type.equalsIgnoreCase("deeplink")){
					Intent innerintent =	Utility.callDeeplink(not_action.redirection_url,context.get());
					PendingIntent intent;
					if(Utility.isAppRunning){
						System.out.println("CustomAutomationNotifier.createStandardExpandableNotifications it call for without parant");
						intent = PendingIntent.getActivity(context.get(),Utility.pendingCount++,innerintent, PendingIntent.FLAG_UPDATE_CURRENT);
					}else{
						System.out.println("CustomAutomationNotifier.createStandardExpandableNotifications it call for parant");
						intent = PendingIntent.getActivities(context.get(),Utility.pendingCount++, new Intent[] {Utility.callDeeplinkParant(push.deeplink,context.get()),innerintent},PendingIntent.FLAG_ONE_SHOT);
							}
					myremoteview.setOnClickPendingIntent(R.id.leftServe, intent);
				
				
				}
			
			}
			
			
			// The second action fills the right slot.
			not_action = (NotificationActions) push.actions.toArray()[1];
			myremoteview.setTextViewText(R.id.RightServeText,
					not_action.content);
			
			if(data.get(not_action.icon_url) !=	 null){
				myremoteview.setViewVisibility(R.id.RightServeImage, View.VISIBLE);
				}
			
			
			myremoteview.setImageViewBitmap(R.id.RightServeImage, data.get(not_action.icon_url));

			if (not_action.isLandingPage.equalsIgnoreCase("1")) {

				LandingPage landPage = getLandingPage(push.page,
						not_action.action_type);
				Intent landPageintent = new Intent(context.get(),
						MyLandingPage.class);
				landPageintent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				landPageintent.putExtra("landdata", landPage);
				landPageintent.putExtra("action_type",
						not_action.action_type);
				landPageintent.putExtra("buttonlink",
						not_action.redirection_url);
				landPageintent.putExtra("sharedata",
						not_action.content_data);
				landPageintent.putExtra("color", push.color);
				// Request code 1 keeps this landing intent distinct from the left slot's code 0.
				PendingIntent pendingIntent = PendingIntent.getActivity(
						context.get(), 1, landPageintent,
						PendingIntent.FLAG_UPDATE_CURRENT);
			
				myremoteview.setOnClickPendingIntent(R.id.RightServe,
						pendingIntent);

			} else if (not_action.isLandingPage.equalsIgnoreCase("0")) {

				
				if (not_action.action_type
						.equalsIgnoreCase("storeurl")
						|| not_action.action_type.equalsIgnoreCase("url")||
						not_action.action_type.equalsIgnoreCase("custom")) {
					

						String urlString = not_action.redirection_url;

							if (!urlString.startsWith("http://") &&
									!urlString.startsWith("https://") ) {
								urlString = "http://" + urlString;
							}
						System.out.println("pending intent disable right landing url tttt " + urlString);
						
						Intent urlIntent = new Intent(Intent.ACTION_VIEW)
						.setData(Uri.parse(urlString));
						// Request code 1 separates the right URL from the left's 0 when both open
						// the same URL.
						PendingIntent intent = PendingIntent.getActivity(context.get(), 1, urlIntent,
								PendingIntent.FLAG_UPDATE_CURRENT);
						
						myremoteview.setOnClickPendingIntent(R.id.RightServe, intent);

					}
				
				else if(not_action.action_type.equalsIgnoreCase("share")){
					
					// The right share uses request code 1 and the left share uses 0, so the two
					// share intents stay separate.
					PendingIntent intent = PendingIntent.getActivity(context.get(), 1,
							Utility.shareDataIntent(context.get(),not_action.content_data,not_action.redirection_url),
							PendingIntent.FLAG_UPDATE_CURRENT);
					myremoteview.setOnClickPendingIntent(R.id.RightServe, intent);
				
				}
				
				else if(not_action.action_type.equalsIgnoreCase("deeplink")){
					Intent innerintent =	Utility.callDeeplink(not_action.redirection_url,context.get());
					PendingIntent intent;
					if(Utility.isAppRunning){
						System.out.println("CustomAutomationNotifier.createStandardExpandableNotifications it call for without parant");
						intent = PendingIntent.getActivity(context.get(),Utility.pendingCount++,innerintent, PendingIntent.FLAG_UPDATE_CURRENT);
					}else{
						System.out.println("CustomAutomationNotifier.createStandardExpandableNotifications it call for parant");
						intent = PendingIntent.getActivities(context.get(),Utility.pendingCount++, new Intent[] {Utility.callDeeplinkParant(push.deeplink,context.get()),innerintent},PendingIntent.FLAG_ONE_SHOT);
							}
					myremoteview.setOnClickPendingIntent(R.id.RightServe, intent);
				
					
				}
			}
			
			

		}

		else if (push.actions.size() == 3) {

			// Three actions fill the left, center and right slots in list order. Landing, URL and
			// share intents use request codes 0, 1 and 2.
			not_action = (NotificationActions) push.actions.toArray()[0];
			myremoteview.setTextViewText(R.id.leftServeText,
					not_action.content);
			
			if(data.get(not_action.icon_url) !=	 null){
				myremoteview.setViewVisibility(R.id.leftServeImage, View.VISIBLE);
				}
			
			
			
			myremoteview.setImageViewBitmap(R.id.leftServeImage, data.get(not_action.icon_url));

			if (not_action.isLandingPage.equalsIgnoreCase("1")) {

				LandingPage landPage = getLandingPage(push.page,
						not_action.action_type);
				Intent landPageintent = new Intent(context.get(),
						MyLandingPage.class);
				landPageintent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				landPageintent.putExtra("landdata", landPage);
				landPageintent.putExtra("action_type",
						not_action.action_type);
				landPageintent.putExtra("buttonlink",
						not_action.redirection_url);
				landPageintent.putExtra("sharedata",
						not_action.content_data);
				landPageintent.putExtra("color", push.color);
			
				PendingIntent pendingIntent = PendingIntent.getActivity(
						context.get(), 0, landPageintent,
								PendingIntent.FLAG_UPDATE_CURRENT);
				
				myremoteview.setOnClickPendingIntent(R.id.leftServe,
						pendingIntent);

			} else if (not_action.isLandingPage.equalsIgnoreCase("0")) {

				if (not_action.action_type
						.equalsIgnoreCase("storeurl")
						|| not_action.action_type.equalsIgnoreCase("url")||
						not_action.action_type.equalsIgnoreCase("custom")) {
					
					
					Intent innerintent = new Intent(Intent.ACTION_VIEW,
							Uri.parse(Uri.parse(not_action.redirection_url).getScheme() == null ? "http://" + not_action.redirection_url : not_action.redirection_url));
					PendingIntent intent = PendingIntent.getActivity(
							context.get(), 0, innerintent,
							PendingIntent.FLAG_UPDATE_CURRENT);
					
					myremoteview.setOnClickPendingIntent(R.id.leftServe, intent);

					
				
				}
				
				else if(not_action.action_type.equalsIgnoreCase("share")){
					
					PendingIntent intent = PendingIntent.getActivity(context.get(), 0,
							Utility.shareDataIntent(context.get(),not_action.content_data,not_action.redirection_url),
							PendingIntent.FLAG_UPDATE_CURRENT);
					myremoteview.setOnClickPendingIntent(R.id.leftServe, intent);
				
					
				}
				
				else if(not_action.action_type.equalsIgnoreCase("deeplink")){
					Intent innerintent =	Utility.callDeeplink(not_action.redirection_url,context.get());
					PendingIntent intent;
					if(Utility.isAppRunning){
						System.out.println("CustomAutomationNotifier.createStandardExpandableNotifications it call for without parant");
						intent = PendingIntent.getActivity(context.get(),Utility.pendingCount++,innerintent, PendingIntent.FLAG_UPDATE_CURRENT);
					}else{
						System.out.println("CustomAutomationNotifier.createStandardExpandableNotifications it call for parant");
						intent = PendingIntent.getActivities(context.get(),Utility.pendingCount++, new Intent[] {Utility.callDeeplinkParant(push.deeplink,context.get()),innerintent},PendingIntent.FLAG_ONE_SHOT);
							}
					myremoteview.setOnClickPendingIntent(R.id.leftServe, intent);
				
					
				}
			}

			
			// The second action fills the center slot, which stays visible in the three-action
			// layout.
			not_action = (NotificationActions) push.actions.toArray()[1];
			
			
			myremoteview.setTextViewText(R.id.centerServeText,
					not_action.content);
			
			if(data.get(not_action.icon_url) !=	 null){
				myremoteview.setViewVisibility(R.id.centerServeImage, View.VISIBLE);
				}
			
			myremoteview.setImageViewBitmap(R.id.centerServeImage, data.get(not_action.icon_url));

			if (not_action.isLandingPage.equalsIgnoreCase("1")) {

				LandingPage landPage = getLandingPage(push.page,
						not_action.action_type);
				
				
				Intent landPageintent = new Intent(context.get(),
						MyLandingPage.class);
				landPageintent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				landPageintent.putExtra("landdata", landPage);
				landPageintent.putExtra("action_type",
						not_action.action_type);
				landPageintent.putExtra("buttonlink",
						not_action.redirection_url);
				landPageintent.putExtra("sharedata",
						not_action.content_data);
				landPageintent.putExtra("color", push.color);
				PendingIntent pendingIntent = PendingIntent.getActivity(
						context.get(), 1, landPageintent,
						PendingIntent.FLAG_UPDATE_CURRENT);
			
				myremoteview.setOnClickPendingIntent(R.id.centerServe,
						pendingIntent);

			} else if (not_action.isLandingPage.equalsIgnoreCase("0")) {

				if (not_action.action_type
						.equalsIgnoreCase("storeurl")
						|| not_action.action_type.equalsIgnoreCase("url")||
						not_action.action_type.equalsIgnoreCase("custom")) {
					

						String urlString = not_action.redirection_url;

						String groupString=urlString; 
							if (urlString.startsWith("http://") ||
									urlString.startsWith("https://") ) {

							}
							else
							{
								groupString = "http://" + urlString;
							}
						
						Intent urlIntent = new Intent(Intent.ACTION_VIEW)
						.setData(Uri.parse(groupString)).setFlags(Intent.FLAG_EXCLUDE_STOPPED_PACKAGES);
						PendingIntent intent = PendingIntent.getActivity(context.get(), 1, urlIntent,
								PendingIntent.FLAG_UPDATE_CURRENT);
						
						
						
						myremoteview.setOnClickPendingIntent(R.id.centerServe, intent);

					}
				else if(not_action.action_type.equalsIgnoreCase("share")){
					
					PendingIntent intent = PendingIntent.getActivity(context.get(), 1,
							Utility.shareDataIntent(context.get(),not_action.content_data,not_action.redirection_url),
							PendingIntent.FLAG_UPDATE_CURRENT);
					myremoteview.setOnClickPendingIntent(R.id.centerServe, intent);
				
					
				}
				
				else if(not_action.action_type.equalsIgnoreCase("deeplink")){
					Intent innerintent =	Utility.callDeeplink(not_action.redirection_url,context.get());
					PendingIntent intent;
					if(Utility.isAppRunning){
						System.out.println("CustomAutomationNotifier.createStandardExpandableNotifications it call for without parant");
						intent = PendingIntent.getActivity(context.get(),Utility.pendingCount++,innerintent, PendingIntent.FLAG_UPDATE_CURRENT);
					}else{
						System.out.println("CustomAutomationNotifier.createStandardExpandableNotifications it call for parant");
						intent = PendingIntent.getActivities(context.get(),Utility.pendingCount++, new Intent[] {Utility.callDeeplinkParant(push.deeplink,context.get()),innerintent},PendingIntent.FLAG_ONE_SHOT);
							}
					myremoteview.setOnClickPendingIntent(R.id.centerServe, intent);
				
					
				}
			
			
			}
			// The third action fills the right slot with request code 2.
			not_action = (NotificationActions) push.actions.toArray()[2];
			myremoteview.setTextViewText(R.id.RightServeText,
					not_action.content);
			
			if(data.get(not_action.icon_url) !=	 null){
				myremoteview.setViewVisibility(R.id.RightServeImage, View.VISIBLE);
				}
			
			
			myremoteview.setImageViewBitmap(R.id.RightServeImage, data.get(not_action.icon_url));

			if (not_action.isLandingPage.equalsIgnoreCase("1")) {

				LandingPage landPage = getLandingPage(push.page,
						not_action.action_type);
				Intent landPageintent = new Intent(context.get(),
						MyLandingPage.class);
				landPageintent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				landPageintent.putExtra("landdata", landPage);
				landPageintent.putExtra("action_type",
						not_action.action_type);
				landPageintent.putExtra("buttonlink",
						not_action.redirection_url);
				landPageintent.putExtra("sharedata",
						not_action.content_data);
				landPageintent.putExtra("color", push.color);
				PendingIntent pendingIntent = PendingIntent.getActivity(
						context.get(), 2, landPageintent,
						PendingIntent.FLAG_UPDATE_CURRENT);
			
				myremoteview.setOnClickPendingIntent(R.id.RightServe,
						pendingIntent);

			} else if (not_action.isLandingPage.equalsIgnoreCase("0")) {

				if (not_action.action_type
						.equalsIgnoreCase("storeurl")
						|| not_action.action_type.equalsIgnoreCase("url")||
						not_action.action_type.equalsIgnoreCase("custom")) {

					
					String urlString = not_action.redirection_url;

					String groupString=urlString; 
						if (urlString.startsWith("http://") ||
								urlString.startsWith("https://") ) {

						}
						else
						{
							groupString = "http://" + urlString;
						}
					
					Intent urlIntent = new Intent(Intent.ACTION_VIEW)
					.setData(Uri.parse(groupString));
					PendingIntent intent = PendingIntent.getActivity(context.get(), 2, urlIntent,
							PendingIntent.FLAG_UPDATE_CURRENT);
					
					myremoteview.setOnClickPendingIntent(R.id.RightServe, intent);

				}
				
				

				else if(not_action.action_type.equalsIgnoreCase("share")){
					
					PendingIntent intent = PendingIntent.getActivity(context.get(), 2,
							Utility.shareDataIntent(context.get(),not_action.content_data,not_action.redirection_url),
							PendingIntent.FLAG_UPDATE_CURRENT);
					myremoteview.setOnClickPendingIntent(R.id.RightServe, intent);
				
					
				}
				
				else if(not_action.action_type.equalsIgnoreCase("deeplink")){
					
					Intent innerintent =	Utility.callDeeplink(not_action.redirection_url,context.get());
					PendingIntent intent;
					if(Utility.isAppRunning){
						System.out.println("CustomAutomationNotifier.createStandardExpandableNotifications it call for without parant");
						intent = PendingIntent.getActivity(context.get(),Utility.pendingCount++,innerintent, PendingIntent.FLAG_UPDATE_CURRENT);
					}else{
						System.out.println("CustomAutomationNotifier.createStandardExpandableNotifications it call for parant");
						intent = PendingIntent.getActivities(context.get(),Utility.pendingCount++, new Intent[] {Utility.callDeeplinkParant(push.deeplink,context.get()),innerintent},PendingIntent.FLAG_ONE_SHOT);
							}
					myremoteview.setOnClickPendingIntent(R.id.RightServe, intent);
				
					
				}
			}

		}else if (push.actions.size() == 0) {

			// With no actions, the whole action tray is hidden. A count above three matches no
			// branch, so the tray keeps its layout defaults and no button gets a click intent.
			myremoteview.setViewVisibility(R.id.actionTray, View.GONE);

		}
		

		/*
		 * ENd of button on click hadling here 
		 */
		
	
		if (Build.VERSION.SDK_INT >= 16) {
			// bigContentView is attached only on API 16 and above; below that, the notification
			// shows just the collapsed content from the builder.
			yes.bigContentView = myremoteview;
		}
		builder.setAutoCancel(true);
		
		// The same persisted-id rule as the standard path: post under the current id, then store
		// the id plus one.
		notificationManager.notify(preference.getCustom_id(), yes);
		preference.setCustom_id(preference.getCustom_id() + 1);
	}

	/**
	 * Builds a rich notification directly from a push and an already downloaded URL-to-Bitmap map,
	 * without barId styles, image visibility checks or the color extra. The annotation silences
	 * lint about bigContentView and the priority APIs being newer than the minimum SDK. The
	 * notification is posted under the static notification_Id rather than the persisted id.
	 */
	@SuppressLint("NewApi")
	public void createRichNotifications(Push data, Map<String, Bitmap> map) {

		myremoteview = new RemoteViews(context.get().getPackageName(),
				R.layout.notification_advanced);
		
		
		
		// Text and header are set without the "NA" checks used by the other rich builder.
		myremoteview.setTextViewText(R.id.tv_NotificationDescription,	 data.text); 
		myremoteview.setTextViewText(R.id.tV_AppName, data.header);
		if (!Long.toString(data.time).equalsIgnoreCase("NA")) {
			myremoteview.setTextViewText(
					R.id.tV_NotificationTime,
					MegoPushUtility.getFormattedTime(Long
							.toString(data.time)));
		} else {
			myremoteview.setViewVisibility(R.id.tV_NotificationTime,
					View.GONE);
		}
		
		
		// The banner bitmap comes from the map and is null if it was not downloaded.
		myremoteview.setImageViewBitmap(R.id.extraimage, map.get(data.bannerurl));
		
		
	
		// When imageurl is "NA", the icon view is hidden; otherwise the downloaded bitmap is set,
		// which may be null.
		if (!data.imageurl.equalsIgnoreCase("NA")){
			myremoteview.setImageViewBitmap(R.id.iV_NotificationIcon,	 map.get(data.imageurl));
		

		} else {
			myremoteview.setViewVisibility(R.id.iV_NotificationIcon,
					View.GONE);
		}

		// Implicit action "custom.me.push.action" with the fixed request code 3 and no flags, so
		// an existing matching PendingIntent is returned as is rather than updated.
		Intent resultIntent = new Intent("custom.me.push.action");
		PendingIntent pIntent = PendingIntent.getActivity(context.get(), 3,
				resultIntent, 0);
		NotificationManager notificationManager = (NotificationManager) context.get()
				.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification.Builder builder = new Notification.Builder(context.get())
				.setContentTitle(data.header).setContentText(data.text)
				.setTicker(data.header).setSmallIcon(R.drawable.app_small_icon)
				.setAutoCancel(true).setContentIntent(pIntent);

		try {
			if (Build.VERSION.SDK_INT >= 16) {
				builder.setPriority(Notification.PRIORITY_HIGH)
						.setDefaults(Notification.DEFAULT_ALL);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		Notification yes = builder.build();
		// FLAG_AUTO_CANCEL is OR-ed into the built Notification so a tap dismisses it, and any
		// flags the builder set are kept.
		yes.flags = yes.flags | Notification.FLAG_AUTO_CANCEL;
		// Assigned before the buttons are wired. It refers to the same RemoteViews object, and
		// every setter below runs before notify, so the posted notification includes them.
		yes.bigContentView = myremoteview;
		 
			// One action uses the center slot alone, as in the other builder; here the center
			// image is set without first being made visible.
			if (data.actions.size() == 1) {

				myremoteview.setViewVisibility(R.id.leftServe, View.GONE);
				myremoteview.setViewVisibility(R.id.RightServe, View.GONE);
				myremoteview.setViewVisibility(R.id.divider2, View.GONE);
				myremoteview.setViewVisibility(R.id.divider1, View.GONE);
				myremoteview.setViewVisibility(R.id.RightServeImage, View.GONE);
				myremoteview.setViewVisibility(R.id.leftServeImage, View.GONE);
				 not_action = (NotificationActions) data.actions.toArray()[0];
				myremoteview.setImageViewBitmap(R.id.centerServeImage, map.get(not_action.icon_url));
				myremoteview.setTextViewText(R.id.centerServeText, not_action.content);

				if (not_action.isLandingPage.equalsIgnoreCase("1")) {

					LandingPage landPage = getLandingPage(data.page,
							not_action.action_type);
					Intent landPageintent = new Intent(context.get(),	 MyLandingPage.class);
					landPageintent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					landPageintent.putExtra("landdata", landPage);
					landPageintent.putExtra("action_type",
							not_action.action_type);
					landPageintent.putExtra("buttonlink",
							not_action.redirection_url);
					landPageintent.putExtra("sharedata",
							not_action.content_data);
					// Landing intent for the single center button, request code 0.
					PendingIntent pendingIntent = PendingIntent.getActivity(
							context.get(), 0, landPageintent,
									PendingIntent.FLAG_UPDATE_CURRENT);
					
					myremoteview.setOnClickPendingIntent(R.id.centerServe,
							pendingIntent);

				} else if (not_action.isLandingPage.equalsIgnoreCase("0")) {

					if (not_action.action_type
							.equalsIgnoreCase("storeurl")
							|| not_action.action_type.equalsIgnoreCase("url")||
							not_action.action_type.equalsIgnoreCase("custom")) {
						

							String urlString = not_action.redirection_url;

							String groupString=urlString; 
								if (urlString.startsWith("http://") ||
										urlString.startsWith("https://") ) {

								}
								else
								{
									groupString = "http://" + urlString;
								}
							
							Intent urlIntent = new Intent(Intent.ACTION_VIEW)
							.setData(Uri.parse(groupString));
							PendingIntent intent = PendingIntent.getActivity(context.get(), 0, urlIntent,
									PendingIntent.FLAG_UPDATE_CURRENT);
							
							myremoteview.setOnClickPendingIntent(R.id.centerServe, intent);

						}
					
					else if(not_action.action_type.equalsIgnoreCase("share")){
						
						PendingIntent intent = PendingIntent.getActivity(context.get(), 0,
								Utility.shareDataIntent(context.get(),not_action.content_data,not_action.redirection_url),
								PendingIntent.FLAG_UPDATE_CURRENT);
						myremoteview.setOnClickPendingIntent(R.id.centerServe, intent);
					
						
					}
					
					else if(not_action.action_type.equalsIgnoreCase("deeplink")){
						// Deeplink for the center slot, split on Utility.isAppRunning as in the
						// other builders.
						Intent innerintent =	Utility.callDeeplink(not_action.redirection_url,context.get());
						PendingIntent intent;
						if(Utility.isAppRunning){
							System.out.println("CustomAutomationNotifier.createStandardExpandableNotifications it call for without parant");
							intent = PendingIntent.getActivity(context.get(),Utility.pendingCount++,innerintent, PendingIntent.FLAG_UPDATE_CURRENT);
						}else{
							System.out.println("CustomAutomationNotifier.createStandardExpandableNotifications it call for parant");
							intent = PendingIntent.getActivities(context.get(),Utility.pendingCount++, new Intent[] {Utility.callDeeplinkParant(data.deeplink,context.get()),innerintent},PendingIntent.FLAG_ONE_SHOT);
								}
						myremoteview.setOnClickPendingIntent(R.id.centerServe, intent);
					
						
					}
				
				}

			}

			else if (data.actions.size() == 2) {
				
				
				// Two actions fill the left and right slots; the center slot and divider2 are
				// hidden.
				myremoteview.setViewVisibility(R.id.centerServe, View.GONE);
				myremoteview.setViewVisibility(R.id.divider2, View.GONE);

				not_action = (NotificationActions) data.actions.toArray()[0];
				myremoteview.setTextViewText(R.id.leftServeText, not_action.content);
				myremoteview.setImageViewBitmap(R.id.leftServeImage, map.get(not_action.icon_url));

				if (not_action.isLandingPage.equalsIgnoreCase("1")) {

					LandingPage landPage = getLandingPage(data.page,
							not_action.action_type);
					Intent landPageintent = new Intent(context.get(),
							MyLandingPage.class);
					landPageintent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					landPageintent.putExtra("landdata", landPage);
					landPageintent.putExtra("action_type",
							not_action.action_type);
					landPageintent.putExtra("buttonlink",
							not_action.redirection_url);
					landPageintent.putExtra("sharedata",
							not_action.content_data);
					// Request code 0 for the left landing intent; the right one uses 1, keeping
					// their extras apart.
					PendingIntent pendingIntent = PendingIntent.getActivity(
							context.get(), 0, landPageintent,
									PendingIntent.FLAG_UPDATE_CURRENT);
					
					myremoteview.setOnClickPendingIntent(R.id.leftServe,
							pendingIntent);

				} else if (not_action.isLandingPage.equalsIgnoreCase("0")) {

					if (not_action.action_type
							.equalsIgnoreCase("storeurl")
							|| not_action.action_type.equalsIgnoreCase("url")||
							not_action.action_type.equalsIgnoreCase("custom")) {
						

							String urlString = not_action.redirection_url;

							String groupString=urlString; 
								if (urlString.startsWith("http://") ||
										urlString.startsWith("https://") ) {

								}
								else
								{
									groupString = "http://" + urlString;
								}
							
							Intent urlIntent = new Intent(Intent.ACTION_VIEW)
							.setData(Uri.parse(groupString));
							PendingIntent intent = PendingIntent.getActivity(context.get(), 0, urlIntent,
									PendingIntent.FLAG_UPDATE_CURRENT);
							
							myremoteview.setOnClickPendingIntent(R.id.leftServe, intent);

						}
					
					else if(not_action.action_type.equalsIgnoreCase("share")){
						
						// Share for the left slot with request code 0.
						PendingIntent intent = PendingIntent.getActivity(context.get(), 0,
								Utility.shareDataIntent(context.get(),not_action.content_data,not_action.redirection_url),
								PendingIntent.FLAG_UPDATE_CURRENT);
						myremoteview.setOnClickPendingIntent(R.id.leftServe, intent);
					
					
					}
					
					else if(not_action.action_type.equalsIgnoreCase("deeplink")){
						Intent innerintent =	Utility.callDeeplink(not_action.redirection_url,context.get());
						PendingIntent intent;
						if(Utility.isAppRunning){
							System.out.println("CustomAutomationNotifier.createStandardExpandableNotifications it call for without parant");
							intent = PendingIntent.getActivity(context.get(),Utility.pendingCount++,innerintent, PendingIntent.FLAG_UPDATE_CURRENT);
						}else{
							System.out.println("CustomAutomationNotifier.createStandardExpandableNotifications it call for parant");
							intent = PendingIntent.getActivities(context.get(),Utility.pendingCount++, new Intent[] {Utility.callDeeplinkParant(data.deeplink,context.get()),innerintent},PendingIntent.FLAG_ONE_SHOT);
								}
						myremoteview.setOnClickPendingIntent(R.id.leftServe, intent);
					
					
					}
				
				}
				
				
				// The second action fills the right slot.
				not_action = (NotificationActions) data.actions.toArray()[1];
				myremoteview.setTextViewText(R.id.RightServeText,
						not_action.content);
				myremoteview.setImageViewBitmap(R.id.RightServeImage, map.get(not_action.icon_url));

				if (not_action.isLandingPage.equalsIgnoreCase("1")) {

					LandingPage landPage = getLandingPage(data.page,
							not_action.action_type);
					Intent landPageintent = new Intent(context.get(),
							MyLandingPage.class);
					landPageintent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					landPageintent.putExtra("landdata", landPage);
					landPageintent.putExtra("action_type",
							not_action.action_type);
					landPageintent.putExtra("buttonlink",
							not_action.redirection_url);
					landPageintent.putExtra("sharedata",
							not_action.content_data);
					// Request code 1 separates the right landing intent from the left one.
					PendingIntent pendingIntent = PendingIntent.getActivity(
							context.get(), 1, landPageintent,
							PendingIntent.FLAG_UPDATE_CURRENT);
				
					myremoteview.setOnClickPendingIntent(R.id.RightServe,
							pendingIntent);

				} else if (not_action.isLandingPage.equalsIgnoreCase("0")) {

					
					if (not_action.action_type
							.equalsIgnoreCase("storeurl")
							|| not_action.action_type.equalsIgnoreCase("url")||
							not_action.action_type.equalsIgnoreCase("custom")) {
						
						


							String urlString = not_action.redirection_url;

							String groupString=urlString; 
								if (urlString.startsWith("http://") ||
										urlString.startsWith("https://") ) {

								}
								else
								{
									groupString = "http://" + urlString;
								}
							
							Intent urlIntent = new Intent(Intent.ACTION_VIEW)
							.setData(Uri.parse(groupString));
							PendingIntent intent = PendingIntent.getActivity(context.get(), 1, urlIntent,
									PendingIntent.FLAG_UPDATE_CURRENT);
							
				
							
							myremoteview.setOnClickPendingIntent(R.id.RightServe, intent);

						}
					
					
					else if(not_action.action_type.equalsIgnoreCase("share")){
						
						// In this builder, the right slot's share intent also uses request code 0,
						// the same code as the left slot's share.
						PendingIntent intent = PendingIntent.getActivity(context.get(), 0,
								Utility.shareDataIntent(context.get(),not_action.content_data,not_action.redirection_url),
								PendingIntent.FLAG_UPDATE_CURRENT);
						myremoteview.setOnClickPendingIntent(R.id.RightServe, intent);
					
						
					}
					
					else if(not_action.action_type.equalsIgnoreCase("deeplink")){
						Intent innerintent =	Utility.callDeeplink(not_action.redirection_url,context.get());
						PendingIntent intent;
						if(Utility.isAppRunning){
							System.out.println("CustomAutomationNotifier.createStandardExpandableNotifications it call for without parant");
							intent = PendingIntent.getActivity(context.get(),Utility.pendingCount++,innerintent, PendingIntent.FLAG_UPDATE_CURRENT);
						}else{
							System.out.println("CustomAutomationNotifier.createStandardExpandableNotifications it call for parant");
							intent = PendingIntent.getActivities(context.get(),Utility.pendingCount++, new Intent[] {Utility.callDeeplinkParant(data.deeplink,context.get()),innerintent},PendingIntent.FLAG_ONE_SHOT);
								}
						myremoteview.setOnClickPendingIntent(R.id.RightServe, intent);
					
						
					}
				}

			}

			else if (data.actions.size() == 3) {

				// Three actions fill the left, center and right slots in list order.
				not_action = (NotificationActions) data.actions.toArray()[0];
				myremoteview.setTextViewText(R.id.leftServeText,
						not_action.content);
				myremoteview.setImageViewBitmap(R.id.leftServeImage, map.get(not_action.icon_url));

				if (not_action.isLandingPage.equalsIgnoreCase("1")) {

					LandingPage landPage = getLandingPage(data.page,
							not_action.action_type);
					Intent landPageintent = new Intent(context.get(),
							MyLandingPage.class);
					landPageintent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					landPageintent.putExtra("landdata", landPage);
					landPageintent.putExtra("action_type",
							not_action.action_type);
					landPageintent.putExtra("buttonlink",
							not_action.redirection_url);
					landPageintent.putExtra("sharedata",
							not_action.content_data);
					PendingIntent pendingIntent = PendingIntent.getActivity(
							context.get(), 0, landPageintent,
									PendingIntent.FLAG_UPDATE_CURRENT);
					
					myremoteview.setOnClickPendingIntent(R.id.leftServe,
							pendingIntent);

				} else if (not_action.isLandingPage.equalsIgnoreCase("0")) {

					if (not_action.action_type
							.equalsIgnoreCase("storeurl")
							|| not_action.action_type.equalsIgnoreCase("url")||
							not_action.action_type.equalsIgnoreCase("custom")) {
						
						
						Intent innerintent = new Intent(Intent.ACTION_VIEW,
								Uri.parse(Uri.parse(not_action.redirection_url).getScheme() == null ? "http://" + not_action.redirection_url : not_action.redirection_url));
						PendingIntent intent = PendingIntent.getActivity(
								context.get(), 0, innerintent,
								PendingIntent.FLAG_UPDATE_CURRENT);
						
						myremoteview.setOnClickPendingIntent(R.id.leftServe, intent);

						
					
					}
					
					else if(not_action.action_type.equalsIgnoreCase("share")){
						
						PendingIntent intent = PendingIntent.getActivity(context.get(), 0,
								Utility.shareDataIntent(context.get(),not_action.content_data,not_action.redirection_url),
								PendingIntent.FLAG_UPDATE_CURRENT);
						myremoteview.setOnClickPendingIntent(R.id.leftServe, intent);
					
						
					}
					
					else if(not_action.action_type.equalsIgnoreCase("deeplink")){
						Intent innerintent =	Utility.callDeeplink(not_action.redirection_url,context.get());
						PendingIntent intent;
						if(Utility.isAppRunning){
							System.out.println("CustomAutomationNotifier.createStandardExpandableNotifications it call for without parant");
							intent = PendingIntent.getActivity(context.get(),Utility.pendingCount++,innerintent, PendingIntent.FLAG_UPDATE_CURRENT);
						}else{
							System.out.println("CustomAutomationNotifier.createStandardExpandableNotifications it call for parant");
							intent = PendingIntent.getActivities(context.get(),Utility.pendingCount++, new Intent[] {Utility.callDeeplinkParant(data.deeplink,context.get()),innerintent},PendingIntent.FLAG_ONE_SHOT);
								}
						myremoteview.setOnClickPendingIntent(R.id.leftServe, intent);
					
						
					}
				}

				
				// The second action fills the center slot.
				not_action = (NotificationActions) data.actions.toArray()[1];
				myremoteview.setTextViewText(R.id.centerServeText,
						not_action.content);
				myremoteview.setImageViewBitmap(R.id.centerServeImage, map.get(not_action.icon_url));

				if (not_action.isLandingPage.equalsIgnoreCase("1")) {

					LandingPage landPage = getLandingPage(data.page,
							not_action.action_type);
					
					
					// landPage is null when no page matches, and null is then printed.
					System.out.println("mylandingpageCheckingType_middle "+(landPage != null ? landPage.type : null));

					
					
					Intent landPageintent = new Intent(context.get(),
							MyLandingPage.class);
					landPageintent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					landPageintent.putExtra("landdata", landPage);
					landPageintent.putExtra("action_type",
							not_action.action_type);
					landPageintent.putExtra("buttonlink",
							not_action.redirection_url);
					landPageintent.putExtra("sharedata",
							not_action.content_data);
					// Request code 1 for the center landing intent; the left uses 0 and the right
					// uses 2.
					PendingIntent pendingIntent = PendingIntent.getActivity(
							context.get(), 1, landPageintent,
							PendingIntent.FLAG_UPDATE_CURRENT);
				
					myremoteview.setOnClickPendingIntent(R.id.centerServe,
							pendingIntent);

				} else if (not_action.isLandingPage.equalsIgnoreCase("0")) {

					if (not_action.action_type
							.equalsIgnoreCase("storeurl")
							|| not_action.action_type.equalsIgnoreCase("url")||
							not_action.action_type.equalsIgnoreCase("custom")) {
						

							String urlString = not_action.redirection_url;

							String groupString=urlString; 
								if (urlString.startsWith("http://") ||
										urlString.startsWith("https://") ) {

								}
								else
								{
									groupString = "http://" + urlString;
								}
							
							// As in the other builder, this replaces all intent flags with
							// FLAG_EXCLUDE_STOPPED_PACKAGES for the center URL.
							Intent urlIntent = new Intent(Intent.ACTION_VIEW)
							.setData(Uri.parse(groupString)).setFlags(Intent.FLAG_EXCLUDE_STOPPED_PACKAGES);
							PendingIntent intent = PendingIntent.getActivity(context.get(), 1, urlIntent,
									PendingIntent.FLAG_UPDATE_CURRENT);
							
							
							
							myremoteview.setOnClickPendingIntent(R.id.centerServe, intent);

						}
					else if(not_action.action_type.equalsIgnoreCase("share")){
						
						PendingIntent intent = PendingIntent.getActivity(context.get(), 0,
								Utility.shareDataIntent(context.get(),not_action.content_data,not_action.redirection_url),
								PendingIntent.FLAG_UPDATE_CURRENT);
						myremoteview.setOnClickPendingIntent(R.id.centerServe, intent);
					
						
					}
					
					else if(not_action.action_type.equalsIgnoreCase("deeplink")){
						Intent innerintent =	Utility.callDeeplink(not_action.redirection_url,context.get());
						PendingIntent intent;
						if(Utility.isAppRunning){
							System.out.println("CustomAutomationNotifier.createStandardExpandableNotifications it call for without parant");
							intent = PendingIntent.getActivity(context.get(),Utility.pendingCount++,innerintent, PendingIntent.FLAG_UPDATE_CURRENT);
						}else{
							System.out.println("CustomAutomationNotifier.createStandardExpandableNotifications it call for parant");
							intent = PendingIntent.getActivities(context.get(),Utility.pendingCount++, new Intent[] {Utility.callDeeplinkParant(data.deeplink,context.get()),innerintent},PendingIntent.FLAG_ONE_SHOT);
								}
						myremoteview.setOnClickPendingIntent(R.id.centerServe, intent);
					
						
					}
				
				
				}
				// The third action fills the right slot.
				not_action = (NotificationActions) data.actions.toArray()[2];
				myremoteview.setTextViewText(R.id.RightServeText,
						not_action.content);
				myremoteview.setImageViewBitmap(R.id.RightServeImage, map.get(not_action.icon_url));

				if (not_action.isLandingPage.equalsIgnoreCase("1")) {

					LandingPage landPage = getLandingPage(data.page,
							not_action.action_type);
					Intent landPageintent = new Intent(context.get(),
							MyLandingPage.class);
					landPageintent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					landPageintent.putExtra("landdata", landPage);
					landPageintent.putExtra("action_type",
							not_action.action_type);
					landPageintent.putExtra("buttonlink",
							not_action.redirection_url);
					landPageintent.putExtra("sharedata",
							not_action.content_data);
					// Request code 2 for the right landing intent.
					PendingIntent pendingIntent = PendingIntent.getActivity(
							context.get(), 2, landPageintent,
							PendingIntent.FLAG_UPDATE_CURRENT);
				
					myremoteview.setOnClickPendingIntent(R.id.RightServe,
							pendingIntent);

				} else if (not_action.isLandingPage.equalsIgnoreCase("0")) {

					if (not_action.action_type
							.equalsIgnoreCase("storeurl")
							|| not_action.action_type.equalsIgnoreCase("url")||
							not_action.action_type.equalsIgnoreCase("custom")) {

						
						String urlString = not_action.redirection_url;

						String groupString=urlString; 
							if (urlString.startsWith("http://") ||
									urlString.startsWith("https://") ) {

							}
							else
							{
								groupString = "http://" + urlString;
							}
						
						Intent urlIntent = new Intent(Intent.ACTION_VIEW)
						.setData(Uri.parse(groupString));
						PendingIntent intent = PendingIntent.getActivity(context.get(), 2, urlIntent,
								PendingIntent.FLAG_UPDATE_CURRENT);
						
						myremoteview.setOnClickPendingIntent(R.id.RightServe, intent);

					}
					
					

					else if(not_action.action_type.equalsIgnoreCase("share")){
						
						// The right slot's share intent uses request code 0 here, as the left and
						// center shares do.
						PendingIntent intent = PendingIntent.getActivity(context.get(), 0,
								Utility.shareDataIntent(context.get(),not_action.content_data,not_action.redirection_url),
								PendingIntent.FLAG_UPDATE_CURRENT);
						myremoteview.setOnClickPendingIntent(R.id.RightServe, intent);
					
						
					}
					
					else if(not_action.action_type.equalsIgnoreCase("deeplink")){
						Intent innerintent =	Utility.callDeeplink(not_action.redirection_url,context.get());
						PendingIntent intent;
						if(Utility.isAppRunning){
							System.out.println("CustomAutomationNotifier.createStandardExpandableNotifications it call for without parant");
							intent = PendingIntent.getActivity(context.get(),Utility.pendingCount++,innerintent, PendingIntent.FLAG_UPDATE_CURRENT);
						}else{
							System.out.println("CustomAutomationNotifier.createStandardExpandableNotifications it call for parant");
							intent = PendingIntent.getActivities(context.get(),Utility.pendingCount++, new Intent[] {Utility.callDeeplinkParant(data.deeplink,context.get()),innerintent},PendingIntent.FLAG_ONE_SHOT);
								}
						myremoteview.setOnClickPendingIntent(R.id.RightServe, intent);
					
						
					}
				}

			}else if (data.actions.size() == 0) {

				// With no actions, the whole tray is hidden, and the buttons have no intents.
				myremoteview.setViewVisibility(R.id.actionTray, View.GONE);

			}
			
		
		
		

		if (Build.VERSION.SDK_INT >= 16) {
			builder.setPriority(Notification.PRIORITY_MAX);
			System.out.println("CustomAutomationNotifier.createRichExpandableNotifications check it run");
			
		}

		
	
		// Posted under the static counter, which then advances by one for the next call to this
		// method.
		notificationManager.notify(notification_Id, yes);
		notification_Id++;
		
	
	}

	/**
	 * The landing activity is MyLandingPage. The page stored under key 1 is attached as
	 * "landdata".
	 */
	public Intent openLandingPage() {
		// Reads the landing page stored under key 1 from the local database; the null case is
		// passed on as it is.
		LandingPage landpage = location.getLandingPage(1);
		// Targets MyLandingPage by class name. FLAG_ACTIVITY_NEW_TASK lets the returned intent be
		// started from a Context that is not an Activity. The intent is only returned, not
		// started.
		Intent landPageintent = new Intent().setClassName(context.get(),
				MyLandingPage.class.getName());
		landPageintent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		landPageintent.putExtra("landdata", landpage);
		return landPageintent;
	}

	/**
	 * Linear search for the first page whose action_type equals type, ignoring case; later
	 * duplicates are never reached. It returns null for an empty list or when nothing matches, and
	 * a null list throws NullPointerException at size(). Example: pages typed "share" and "url"
	 * with type "URL" return the second page.
	 */
	public LandingPage getLandingPage(ArrayList<LandingPage> pages, String type) {
		for (int a = 0; a < pages.size(); a++) {
			System.out.println("getLandingpage ttttttttttt " + type + "\t\t"
					+ pages.get(a).action_type
					+ pages.get(a).action_type.equalsIgnoreCase(type));
			if (pages.get(a).action_type.equalsIgnoreCase(type)) {
				return pages.get(a);
			}
		}
		return null;
	}


}
