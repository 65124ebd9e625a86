/*
 * Turns Push messages into Android system notifications: plain ones with an optional large icon,
 * and rich ones whose expanded view is a RemoteViews layout with a banner and up to three action
 * buttons. createTrialNotification or createRichNotification stores the push in a field and hands
 * a URL or a URL list to LoadImage, with this object as the IImageDownloader callback.
 * onImageDownload then reads that stored push and routes to the rich or standard builder, passing
 * the downloaded bitmaps keyed by URL. Every builder turns taps into PendingIntents that open a
 * landing page, a browser view, a share intent or a deeplink, then posts through
 * NotificationManager. Notification ids come from the SharedPreference counter, the static
 * notification_Id or the constant 0, depending on the builder.
 */
package com.syrofen.megopush.slave.ui;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.Notification.Builder;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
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
 * Implements IImageDownloader so it can be passed to LoadImage as the callback. A second create
 * call on the same instance before the first download reports back replaces the push that
 * onImageDownload will read.
 */
public class CustomTrialNotifier implements IImageDownloader {

	/**
	 * Held weakly so this notifier does not keep the Context from being collected; every use calls
	 * get() at that moment instead of caching a strong reference.
	 */
	private WeakReference<Context > context;
	/**
	 * The push being processed. It is set by the create methods before a download starts and read
	 * back in onImageDownload, because the callback receives only the image map.
	 */
	private Push push;
	/**
	 * The expanded layout. createRichNotification inflates it and createRichNotifications fills
	 * it, while createRichExpandableNotifications replaces it with a fresh layout on every call
	 * and may swap it again by barId.
	 */
	private RemoteViews myremoteview;
	private RemoteViews collapseView;
	/**
	 * Database handler that openLandingPage asks for a stored landing page.
	 */
	private LocationsDbHandler location;
	/**
	 * Static, so all instances share it. createRichNotifications posts under this value and then
	 * increments it, so each notification from that path gets its own id until the process
	 * restarts and the counter starts again at 0.
	 */
	public static int notification_Id = 0;
	private Bitmap biggImage;
	/**
	 * Scratch reference to the action currently being wired. Each button section reassigns it from
	 * push.actions before reading it, so after a method returns it only holds the last action
	 * handled.
	 */
	private NotificationActions not_action;
	/**
	 * Persists the counter used as the notification id by the standard and rich expandable
	 * builders. Each builder reads it, posts with it, then writes it back plus one.
	 */
	private SharedPreference preference;

	/**
	 * Both helpers are created eagerly from the context passed in. The database handler gets the
	 * context through the weak reference, and the preference wrapper gets the argument directly.
	 */
	public CustomTrialNotifier(Context context) {
		this.context = new WeakReference<Context>(context);
		location = new LocationsDbHandler(this.context.get());
		preference = new SharedPreference(context);
	}

	/**
	 * A push whose imageurl is the sentinel "NA" (matched ignoring case) skips the download and
	 * posts a standard notification at once with no downloaded icon. Any other value is downloaded
	 * first and posted later from onImageDownload, where notificationtype picks the rich or
	 * standard builder. imageurl must be non-null because equalsIgnoreCase is called on it.
	 */
	public void createTrialNotification(Push push) {
		// Stored before the download starts because onImageDownload has no other way to reach the
		// push.
		this.push = push;
		if (!push.imageurl.equalsIgnoreCase("NA")) {
			// Only the single main-image URL is requested here, so in the rich path the callback's
			// map can hold no banner or action icons unless the downloader adds them.
			new LoadImage(context.get(), push.imageurl, this).downloadImage();
			System.out
					.println("ding is here if imahe is createTrialNotification here ");

		}

		else {
			System.out
					.println("ding is here else imahe is createTrialNotification here ");
			// Null bitmap: the standard builder falls back to the app_icon drawable for the large
			// icon.
			createStandardExpandableNotifications(null, push);

		}
	}

	/**
	 * Requests the main image, the banner (for rich pushes) and the action icons in one batch
	 * built by getAllUrlstobeDownloadedFromPush, then inflates notification_advanced into
	 * myremoteview. createRichNotifications uses myremoteview directly, so this method must run
	 * before it.
	 */
	public void createRichNotification(Push push) {
		this.push = push;
		new LoadImage(context.get(),
				getAllUrlstobeDownloadedFromPush(push), this).downloadImage();
		System.out.println("imahe is createRICHlNotification here ");
		myremoteview = new RemoteViews(context.get().getPackageName(),
				R.layout.notification_advanced);
	}

	/**
	 * Returns a plain Intent despite the name, and createCustomNotifications wraps it in a
	 * PendingIntent. The intent is explicit to DummyNotificationActivity and carries type, link
	 * and id extras for that activity to read.
	 */
	public Intent getPendingIntent(Context context, String type, String link,
			int id) {
		Intent in = new Intent(context, DummyNotificationActivity.class);
		in.putExtra("type", type);
		in.putExtra("link", link);
		in.putExtra("id", id);
		return in;
	}

	/**
	 * Builds the rich expanded notification from bitmaps keyed by URL, as delivered by
	 * onImageDownload. Order of work: pick the expanded layout by barId, place the banner, fill
	 * the texts and icon, build the base notification, wire the action buttons by action count,
	 * then attach the expanded view and post. A key absent from map yields a null bitmap, so most
	 * image views are made visible only when their bitmap exists.
	 */
	private void createRichExpandableNotifications(Push push,
			Map<String, Bitmap> map) {
		// A fresh layout on every call, so views hidden for one push do not carry over to the
		// next.
		myremoteview = new RemoteViews(context.get().getPackageName(),
                R.layout.notification_advanced);
		collapseView = new RemoteViews(context.get().getPackageName(),
				R.layout.notif_tray_large_new);

		// Lookups use the exact URL string as key, so the icon appears only if the downloader
		// stored it under push.imageurl.
		if (map.get(push.imageurl) != null) {
			collapseView.setViewVisibility(R.id.content_image, View.VISIBLE);

			collapseView.setImageViewBitmap(R.id.content_image,
					map.get(push.imageurl));
		}

		// "NA" marks an absent field throughout Push. htmlEncode escapes markup characters,
		// turning "A & B" into "A &amp; B" before it is set as the title.
		if (!push.header.equalsIgnoreCase("NA")) {
			collapseView.setTextViewText(R.id.content_title,
					TextUtils.htmlEncode(push.header));
		}

		if (!push.text.equalsIgnoreCase("NA")) {
			collapseView.setTextViewText(R.id.content_subtitle, push.text);
		}

		if (!Long.toString(push.time).equalsIgnoreCase("NA")) {
			collapseView.setTextViewText(R.id.content_date,
					MegoPushUtility.getFormattedTime(Long.toString(push.time)));
		}
		// barId selects the expanded layout. "4" swaps to notification_advanced_six with the
		// banner hidden and the top margin shown. "6" keeps notification_advanced but hides the
		// action tray. "5" swaps to notification_advanced_nine. "7" swaps to
		// notification_advanced_ten with its own header, subheader and icon card. Any other value
		// keeps the layout inflated above.
		if (push.barId.equalsIgnoreCase("4")) {
			System.out
					.println("CustomPushNotifier.createRichExpandableNotifications check it call test");
			myremoteview = new RemoteViews(context.get().getPackageName(),
                    R.layout.notification_advanced_six);
			myremoteview.setViewVisibility(R.id.extraimage, View.GONE);
			myremoteview.setViewVisibility(R.id.topmargin, View.VISIBLE);
		} else if (push.barId.equalsIgnoreCase("6")) {
			// The tray is hidden for "6", but the barId "6" block further down can still make the
			// banner itself clickable when the push has exactly one action.
			myremoteview.setViewVisibility(R.id.actionTray, View.GONE);

		} else if (push.barId.equalsIgnoreCase("5")) {
			myremoteview = new RemoteViews(context.get().getPackageName(),
                    R.layout.notification_advanced_nine);
			myremoteview.setViewVisibility(R.id.linearLayout1, View.VISIBLE);
			myremoteview.setViewVisibility(R.id.topmargin, View.GONE);
		}

		else if (push.barId.equalsIgnoreCase("7")) {
			myremoteview = new RemoteViews(context.get().getPackageName(),
					R.layout.notification_advanced_ten);
			myremoteview.setViewVisibility(R.id.linearLayout1, View.GONE);
			// Layout ten carries its own header and subheader copies of the push texts and shows
			// the main image in app_iconcard4; a null bitmap there leaves the card empty.
			myremoteview.setViewVisibility(R.id.style_ten, View.VISIBLE);
			myremoteview.setTextViewText(R.id.header, push.header);
			myremoteview.setTextViewText(R.id.sub_header, push.text);
			myremoteview.setViewVisibility(R.id.topmargin, View.GONE);
			myremoteview.setViewVisibility(R.id.app_iconcard4, View.VISIBLE);
			myremoteview.setImageViewBitmap(
					R.id.app_iconcard4, map.get(push.imageurl));

		}

		// A missing banner gives a null bitmap, so either the scaling or the later getWidth call
		// throws. The catch then leaves extraimage without a bitmap while the rest of the
		// notification is still built.
		try {
			System.out
					.println("CustomAutomationNotifier.createRichExpandableNotifications check device"
							+ Utility.getDeviceName());
			Bitmap banner = map.get(push.bannerurl);
			Bitmap scaledBanner;

			// When Utility.getDeviceName() returns true, the banner is stretched to the screen
			// width minus about 15 percent and keeps its original height; otherwise it is used as
			// downloaded.
			if (Utility.getDeviceName()) {
				// Integer arithmetic divides first. For a width of 1080: 1080 / 100 = 10, 10 * 15
				// = 150, so the banner becomes 930 pixels wide, where an exact 15 percent cut
				// would be 162 pixels.
				int width = Utility.getWidth(context.get()) - Utility.getWidth(context.get()) / 100 * 15;
				System.out
						.println("CustomAutomationNotifier.createRichExpandableNotifications check width"
								+ width);

				// Passing false turns off bilinear filtering, so the stretch uses plain pixel
				// sampling.
				scaledBanner = Bitmap.createScaledBitmap(banner, width,
						banner.getHeight(), false);
			} else {
				scaledBanner = banner;
			}
			System.out
					.println("CustomAutomationNotifier.createRichExpandableNotifications check width second"
							+ scaledBanner.getWidth());
			myremoteview.setImageViewBitmap(R.id.extraimage, scaledBanner);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The expanded title always takes push.header, even when it is "NA", unlike the collapsed
		// view above, which checks first.
		myremoteview.setTextViewText(R.id.tV_AppName, push.header);
		// barId "4" uses the six layout's plain description view; every other layout gets the
		// maxlines variant.
		if (push.barId.equalsIgnoreCase("4")) {
			myremoteview.setTextViewText(R.id.tv_NotificationDescription,
					push.text);
		} else {
			myremoteview.setTextViewText(
					R.id.tv_NotificationDescription_maxlines, push.text);
		}

		if (!Long.toString(push.time).equalsIgnoreCase("NA")) {
			myremoteview.setTextViewText(R.id.tV_NotificationTime,
					MegoPushUtility.getFormattedTime(Long.toString(push.time)));
		} else {
			myremoteview.setViewVisibility(R.id.tV_NotificationTime, View.GONE);
		}
		// The same main image also fills the expanded layout's icon when it downloaded.
		if (map.get(push.imageurl) != null) {
			myremoteview.setImageViewBitmap(R.id.iV_NotificationIcon,
					map.get(push.imageurl));
		}

		PendingIntent contentIntent = null;
		System.out
				.println("CustomAutomationNotifier.createStandardExpandableNotifications it call for without parant");
		// Default tap target is the parent intent that Utility.callDeeplinkParant builds for
		// "default", wrapped with getActivities even though the array holds only one intent.
		Intent notificationIntent = Utility.callDeeplinkParant("default",
				context.get());

		Intent[] intents = { notificationIntent };

		// The request code comes from the shared counter, post-incremented, so each call gets a
		// new code and this PendingIntent is not merged with an earlier one; FLAG_ONE_SHOT lets it
		// be sent only once.
		contentIntent = PendingIntent.getActivities(context.get(),
				Utility.pendingCount++, intents,
				PendingIntent.FLAG_ONE_SHOT);

		NotificationManager mNotifyManager = (NotificationManager) context
				.get().getSystemService(Context.NOTIFICATION_SERVICE);

		// Base notification with the push texts as collapsed title and text and app_icon as the
		// large icon, which the downloaded main image replaces below when present.
		Notification.Builder mBuilder = new Notification.Builder(context.get())
				.setSmallIcon(R.drawable.app_small_icon)
				.setAutoCancel(true)
				.setLargeIcon(
						BitmapFactory.decodeResource(context.get().getResources(),
								R.drawable.app_icon))
				.setContentText(push.text).setContentTitle(push.header);
		if (map.get(push.imageurl) != null) {

			mBuilder.setLargeIcon(map.get(push.imageurl));
		}

		// The body is tappable only when there are no action buttons; with one to three actions it
		// gets no content intent, and taps go through the buttons in the expanded view.
		if (push.actions.size() == 0) {
			mBuilder.setContentIntent(contentIntent);
		}

		try {
			// setPriority and the PRIORITY constants exist from API 16, hence the version check;
			// DEFAULT_ALL requests the default sound, vibration and lights.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
				mBuilder.setPriority(Notification.PRIORITY_HIGH)
						.setDefaults(Notification.DEFAULT_ALL);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Built now, but the expanded view is attached later through the bigContentView field, so
		// all the button wiring below still reaches the posted notification.
		Notification notification = mBuilder.build();

		// With barId "6" and exactly one action, the banner image itself gets that action's
		// target. This runs in addition to the center-button wiring further down.
		if (push.barId.equalsIgnoreCase("6") && push.actions.size() == 1) {
			System.out
					.println("CustomPushNotifier.createRichExpandableNotifications iside this check");
			// toArray()[0] is the first action in the collection's iteration order; the button
			// sections below index the same way.
			not_action = (NotificationActions) push.actions.toArray()[0];
			if (not_action.action_type.equalsIgnoreCase("storeurl")
                    || not_action.action_type.equalsIgnoreCase("url")
                    || not_action.action_type.equalsIgnoreCase("custom")) {
				String url = not_action.redirection_url;
				if (!(url.startsWith("http://") || url.startsWith("https://")))
					url = "http://" + url;
				Intent open_imageintent = new Intent(Intent.ACTION_VIEW)
						.setData(Uri.parse(url));

				// Request code 0 with FLAG_UPDATE_CURRENT: view intents with different URIs still
				// count as different PendingIntents, while two with the same URI share one that
				// gets refreshed.
				PendingIntent open_imageURL = PendingIntent.getActivity(
						context.get(), 0, open_imageintent,
						PendingIntent.FLAG_UPDATE_CURRENT);

				myremoteview.setOnClickPendingIntent(R.id.extraimage,
						open_imageURL);
			} else if (not_action.action_type.equalsIgnoreCase("share")) {
				Intent shareintent = Utility.shareDataIntent(
						context.get(), not_action.content_data,
						not_action.redirection_url);

				PendingIntent Sharepending = PendingIntent
						.getActivity(context.get(), 0, shareintent,
								PendingIntent.FLAG_UPDATE_CURRENT);

				myremoteview.setOnClickPendingIntent(R.id.extraimage,
						Sharepending);
			} else if (not_action.action_type.equalsIgnoreCase("deeplink")) {
				// callDeeplink builds the target intent. When Utility.isAppRunning is set, only
				// the target is launched. Otherwise the parent from callDeeplinkParant goes first
				// in the getActivities array, so the target opens on top of it and Back returns to
				// the parent.
				Intent callitent = Utility.callDeeplink(
						not_action.redirection_url, context.get());
				PendingIntent contentIntentDeeplink = null;
				if (Utility.isAppRunning) {
					System.out
							.println("CustomAutomationNotifier.createStandardExpandableNotifications it call for without parant");
					contentIntentDeeplink = PendingIntent.getActivity(
							context.get(), Utility.pendingCount++, callitent,
							PendingIntent.FLAG_UPDATE_CURRENT);
				} else {
					System.out
							.println("CustomAutomationNotifier.createStandardExpandableNotifications it call for parant");
					Intent notificationIntentDeeplink = Utility
							.callDeeplinkParant(push.deeplink, context.get());
					Intent[] intentsDeeplink = { notificationIntentDeeplink,
							callitent };
					contentIntentDeeplink = PendingIntent.getActivities(
							context.get(), Utility.pendingCount++,
							intentsDeeplink, PendingIntent.FLAG_ONE_SHOT);
				}
				myremoteview.setOnClickPendingIntent(R.id.extraimage,
						contentIntentDeeplink);
			}

		}

		// One action uses only the center slot, so both side slots, their images and both dividers
		// are hidden.
		if (push.actions.size() == 1) {
			myremoteview.setViewVisibility(R.id.leftServe, View.GONE);
			myremoteview.setViewVisibility(R.id.RightServe, View.GONE);
			myremoteview.setViewVisibility(R.id.divider2, View.GONE);
			myremoteview.setViewVisibility(R.id.divider1, View.GONE);
			myremoteview.setViewVisibility(R.id.RightServeImage, View.GONE);
			myremoteview.setViewVisibility(R.id.leftServeImage, View.GONE);
			not_action = (NotificationActions) push.actions.toArray()[0];
			// The image view is made visible only when the icon downloaded. The bitmap is set
			// either way, and a null bitmap leaves the view empty.
			if (map.get(not_action.icon_url) != null) {
				myremoteview.setViewVisibility(R.id.centerServeImage,
						View.VISIBLE);
			}
			myremoteview.setImageViewBitmap(R.id.centerServeImage,
					map.get(not_action.icon_url));

			myremoteview.setTextViewText(R.id.centerServeText,
					not_action.content);
			// isLandingPage "1" opens MyLandingPage with the page whose action_type matches this
			// action, plus the action's link, share data and the push color. "0" performs the
			// action directly. Any other value leaves the button without a click target.
			if (not_action.isLandingPage.equalsIgnoreCase("1")) {

				// getLandingPage returns null when no page matches, and that null is still put
				// into the intent as the landdata extra.
				LandingPage mylandingpage = getLandingPage(push.page,
						not_action.action_type);
				Intent intent = new Intent(context.get(),
						MyLandingPage.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.putExtra("landdata", mylandingpage);
				intent.putExtra("action_type", not_action.action_type);
				intent.putExtra("buttonlink", not_action.redirection_url);
				intent.putExtra("sharedata", not_action.content_data);
				intent.putExtra("color", push.color);

				// The landing intent differs from others only in extras, which PendingIntent
				// matching ignores, so the fresh counter code keeps it distinct.
				PendingIntent open_LandingPage = PendingIntent.getActivity(
						context.get(), Utility.pendingCount++, intent,
						PendingIntent.FLAG_UPDATE_CURRENT);

				myremoteview.setOnClickPendingIntent(R.id.centerServe,
						open_LandingPage);
			} else if (not_action.isLandingPage.equalsIgnoreCase("0")) {

				if (not_action.action_type.equalsIgnoreCase("storeurl")
                        || not_action.action_type.equalsIgnoreCase("url")
                        || not_action.action_type.equalsIgnoreCase("custom")) {
					String url = not_action.redirection_url;
					if (!(url.startsWith("http://") || url
							.startsWith("https://")))
						url = "http://" + url;
					Intent open_storeURLintent = new Intent(Intent.ACTION_VIEW)
							.setData(Uri.parse(url));
					PendingIntent open_storeURL = PendingIntent.getActivity(
							context.get(), 0, open_storeURLintent,
							PendingIntent.FLAG_UPDATE_CURRENT);

					myremoteview.setOnClickPendingIntent(R.id.centerServe,
							open_storeURL);

				} else if (not_action.action_type.equalsIgnoreCase("share")) {
					Intent shareintent = Utility.shareDataIntent(
							context.get(), not_action.content_data,
							not_action.redirection_url);

					PendingIntent Sharepending = PendingIntent
							.getActivity(context.get(), 0, shareintent,
									PendingIntent.FLAG_UPDATE_CURRENT);

					myremoteview.setOnClickPendingIntent(R.id.centerServe,
							Sharepending);

				} else if (not_action.action_type.equalsIgnoreCase("deeplink")) {
					Intent callitent = Utility.callDeeplink(
							not_action.redirection_url, context.get());
					PendingIntent contentIntentDeeplink = null;
					if (Utility.isAppRunning) {
						System.out
								.println("CustomAutomationNotifier.createStandardExpandableNotifications it call for without parant");
						contentIntentDeeplink = PendingIntent.getActivity(
								context.get(), Utility.pendingCount++,
								callitent, PendingIntent.FLAG_UPDATE_CURRENT);
					} else {
						System.out
								.println("CustomAutomationNotifier.createStandardExpandableNotifications it call for parant");
						Intent notificationIntentDeeplink = Utility
								.callDeeplinkParant(push.deeplink,
										context.get());
						Intent[] intentsDeeplink = {
								notificationIntentDeeplink, callitent };
						contentIntentDeeplink = PendingIntent.getActivities(
								context.get(), Utility.pendingCount++,
								intentsDeeplink,
								PendingIntent.FLAG_ONE_SHOT);
					}
					myremoteview.setOnClickPendingIntent(R.id.centerServe,
							contentIntentDeeplink);
				}

			}

		} else if (push.actions.size() == 2) {
			// Two actions use the left and right slots; the center slot and the second divider are
			// hidden.
			myremoteview.setViewVisibility(R.id.centerServe, View.GONE);
			myremoteview.setViewVisibility(R.id.divider2, View.GONE);
			not_action = (NotificationActions) push.actions.toArray()[0];
			if (map.get(not_action.icon_url) != null) {
				myremoteview.setViewVisibility(R.id.leftServeImage,
						View.VISIBLE);
			}
			myremoteview.setTextViewText(R.id.leftServeText, not_action.content);
			myremoteview.setImageViewBitmap(R.id.leftServeImage,
					map.get(not_action.icon_url));

			if (not_action.isLandingPage.equalsIgnoreCase("1")) {

				LandingPage mylandingpage = getLandingPage(push.page,
						not_action.action_type);
				Intent intent = new Intent(context.get(),
						MyLandingPage.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.putExtra("landdata", mylandingpage);
				intent.putExtra("action_type", not_action.action_type);
				intent.putExtra("buttonlink", not_action.redirection_url);
				intent.putExtra("sharedata", not_action.content_data);
				intent.putExtra("color", push.color);
				// Left uses code 0 and right uses code 1. Both target MyLandingPage and differ
				// only in extras, so the distinct codes stop one PendingIntent from overwriting
				// the other.
				PendingIntent open_Left = PendingIntent.getActivity(context.get(),
						0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

				myremoteview.setOnClickPendingIntent(R.id.leftServe, open_Left);
			} else if (not_action.isLandingPage.equalsIgnoreCase("0")) {

				if (not_action.action_type.equalsIgnoreCase("storeurl")
                        || not_action.action_type.equalsIgnoreCase("url")
                        || not_action.action_type.equalsIgnoreCase("custom")) {
					String url = not_action.redirection_url;
					if (!(url.startsWith("http://") || url
							.startsWith("https://")))
						url = "http://" + url;
					Intent open_storeURLintent = new Intent(Intent.ACTION_VIEW).setData(Uri.parse(url));
					PendingIntent open_storeURL = PendingIntent.getActivity(
							context.get(), 0, open_storeURLintent,
							PendingIntent.FLAG_UPDATE_CURRENT);

					myremoteview.setOnClickPendingIntent(R.id.leftServe,
							open_storeURL);
				} else if (not_action.action_type.equalsIgnoreCase("share")) {
					System.out
							.println("CustomAutomationNotifier.createRichExpandableNotifications check data"
									+ not_action.content_data);
					Intent shareintent = Utility.shareDataIntent(
							context.get(), not_action.content_data,
							not_action.redirection_url);

					PendingIntent Sharepending = PendingIntent
							.getActivity(context.get(), 0, shareintent,
									PendingIntent.FLAG_UPDATE_CURRENT);

					myremoteview.setOnClickPendingIntent(R.id.leftServe,
							Sharepending);

				} else if (not_action.action_type.equalsIgnoreCase("deeplink")) {
					Intent callitent = Utility.callDeeplink(
							not_action.redirection_url, context.get());
					PendingIntent contentIntentDeeplink = null;
					if (Utility.isAppRunning) {
						System.out
								.println("CustomAutomationNotifier.createStandardExpandableNotifications it call for without parant");
						contentIntentDeeplink = PendingIntent.getActivity(
								context.get(), Utility.pendingCount++,
								callitent, PendingIntent.FLAG_UPDATE_CURRENT);
					} else {
						System.out
								.println("CustomAutomationNotifier.createStandardExpandableNotifications it call for parant");
						Intent notificationIntentDeeplink = Utility
								.callDeeplinkParant(push.deeplink,
										context.get());
						Intent[] intentsDeeplink = {
								notificationIntentDeeplink, callitent };
						contentIntentDeeplink = PendingIntent.getActivities(
								context.get(), Utility.pendingCount++,
								intentsDeeplink,
								PendingIntent.FLAG_ONE_SHOT);
					}
					myremoteview.setOnClickPendingIntent(R.id.leftServe,
							contentIntentDeeplink);
				}

			}
			// The second action in iteration order fills the right slot.
			not_action = (NotificationActions) push.actions.toArray()[1];

			myremoteview.setTextViewText(R.id.RightServeText,
					not_action.content);
			if (map.get(not_action.icon_url) != null) {
				myremoteview.setViewVisibility(R.id.RightServeImage,
						View.VISIBLE);
			}
			myremoteview.setImageViewBitmap(R.id.RightServeImage,
					map.get(not_action.icon_url));
			if (not_action.isLandingPage.equalsIgnoreCase("1")) {

				LandingPage mylandingpage = getLandingPage(push.page,
						not_action.action_type);
				Intent intent = new Intent(context.get(),
						MyLandingPage.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.putExtra("landdata", mylandingpage);
				intent.putExtra("action_type", not_action.action_type);
				intent.putExtra("buttonlink", not_action.redirection_url);
				intent.putExtra("sharedata", not_action.content_data);
				intent.putExtra("color", push.color);

				PendingIntent open_Right = PendingIntent.getActivity(context.get(),
						1, intent, PendingIntent.FLAG_UPDATE_CURRENT);

				myremoteview.setOnClickPendingIntent(R.id.RightServe,
						open_Right);
			} else if (not_action.isLandingPage.equalsIgnoreCase("0")) {

				if (not_action.action_type.equalsIgnoreCase("storeurl")
                        || not_action.action_type.equalsIgnoreCase("url")
                        || not_action.action_type.equalsIgnoreCase("custom")) {
					String url = not_action.redirection_url;
					if (!(url.startsWith("http://") || url
							.startsWith("https://")))
						url = "http://" + url;

					System.out
							.println("pending intent disable right landing url tttt "
									+ url);
					Intent open_storeURLintent = new Intent(Intent.ACTION_VIEW)
							.setData(Uri.parse(url));
					// Right-side view intent uses code 1, matching the left/right split of the
					// landing-page codes.
					PendingIntent open_storeURL = PendingIntent.getActivity(
							context.get(), 1, open_storeURLintent,
							PendingIntent.FLAG_UPDATE_CURRENT);

					myremoteview.setOnClickPendingIntent(R.id.RightServe,
							open_storeURL);

				} else if (not_action.action_type.equalsIgnoreCase("share")) {
					Intent shareintent = Utility.shareDataIntent(
							context.get(), not_action.content_data,
							not_action.redirection_url);

					PendingIntent Sharepending = PendingIntent
							.getActivity(context.get(), 0, shareintent,
									PendingIntent.FLAG_UPDATE_CURRENT);

					myremoteview.setOnClickPendingIntent(R.id.RightServe,
							Sharepending);

				} else if (not_action.action_type.equalsIgnoreCase("deeplink")) {
					Intent callitent = Utility.callDeeplink(
							not_action.redirection_url, context.get());
					PendingIntent contentIntentDeeplink = null;
					if (Utility.isAppRunning) {
						System.out
								.println("CustomAutomationNotifier.createStandardExpandableNotifications it call for without parant");
						contentIntentDeeplink = PendingIntent.getActivity(
								context.get(), Utility.pendingCount++,
								callitent, PendingIntent.FLAG_UPDATE_CURRENT);
					} else {
						System.out
								.println("CustomAutomationNotifier.createStandardExpandableNotifications it call for parant");
						Intent notificationIntentDeeplink = Utility
								.callDeeplinkParant(push.deeplink,
										context.get());
						Intent[] intentsDeeplink = {
								notificationIntentDeeplink, callitent };
						contentIntentDeeplink = PendingIntent.getActivities(
								context.get(), Utility.pendingCount++,
								intentsDeeplink,
								PendingIntent.FLAG_ONE_SHOT);
					}
					myremoteview.setOnClickPendingIntent(R.id.RightServe,
							contentIntentDeeplink);
				}

			}

		} else if (push.actions.size() == 3) {
			// Three actions fill left, center and right from positions 0, 1 and 2. Request codes
			// 0, 1 and 2 keep the landing-page intents apart for the same reason as in the
			// two-action case.
			not_action = (NotificationActions) push.actions.toArray()[0];
			myremoteview.setTextViewText(R.id.leftServeText, not_action.content);
			if (map.get(not_action.icon_url) != null) {
				myremoteview.setViewVisibility(R.id.leftServeImage,
						View.VISIBLE);
			}
			myremoteview.setImageViewBitmap(R.id.leftServeImage,
					map.get(not_action.icon_url));

			if (not_action.isLandingPage.equalsIgnoreCase("1")) {

				LandingPage mylandingpage = getLandingPage(push.page,
						not_action.action_type);
				Intent intent = new Intent(context.get(),
						MyLandingPage.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.putExtra("landdata", mylandingpage);
				intent.putExtra("action_type", not_action.action_type);
				intent.putExtra("buttonlink", not_action.redirection_url);
				intent.putExtra("sharedata", not_action.content_data);
				intent.putExtra("color", push.color);

				PendingIntent open_Left = PendingIntent.getActivity(context.get(),
						0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

				myremoteview.setOnClickPendingIntent(R.id.leftServe, open_Left);
			} else if (not_action.isLandingPage.equalsIgnoreCase("0")) {

				if (not_action.action_type.equalsIgnoreCase("storeurl")
                        || not_action.action_type.equalsIgnoreCase("url")
                        || not_action.action_type.equalsIgnoreCase("custom")) {
					String url = not_action.redirection_url;
					if (!(url.startsWith("http://") || url
							.startsWith("https://")))
						url = "http://" + url;
					Intent open_storeURLintent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
					PendingIntent open_storeURL = PendingIntent.getActivity(context.get(), 0, open_storeURLintent, PendingIntent.FLAG_UPDATE_CURRENT);
					myremoteview.setOnClickPendingIntent(R.id.leftServe,
							open_storeURL);

				} else if (not_action.action_type.equalsIgnoreCase("share")) {
					Intent shareintent = Utility.shareDataIntent(context.get(),
							not_action.content_data, not_action.redirection_url);

					PendingIntent Sharepending = PendingIntent.getActivity(
							context.get(), 0, shareintent,
							PendingIntent.FLAG_UPDATE_CURRENT);

					myremoteview.setOnClickPendingIntent(R.id.leftServe,
							Sharepending);

				} else if (not_action.action_type.equalsIgnoreCase("deeplink")) {
					Intent callitent = Utility.callDeeplink(
							not_action.redirection_url, context.get());
					PendingIntent contentIntentDeeplink = null;
					if (Utility.isAppRunning) {
						System.out
								.println("CustomAutomationNotifier.createStandardExpandableNotifications it call for without parant");
						contentIntentDeeplink = PendingIntent.getActivity(
								context.get(), Utility.pendingCount++,
								callitent, PendingIntent.FLAG_UPDATE_CURRENT);
					} else {
						System.out
								.println("CustomAutomationNotifier.createStandardExpandableNotifications it call for parant");
						Intent notificationIntentDeeplink = Utility
								.callDeeplinkParant(push.deeplink,
										context.get());
						Intent[] intentsDeeplink = {
								notificationIntentDeeplink, callitent };
						contentIntentDeeplink = PendingIntent.getActivities(
								context.get(), Utility.pendingCount++,
								intentsDeeplink,
								PendingIntent.FLAG_ONE_SHOT);
					}
					myremoteview.setOnClickPendingIntent(R.id.leftServe,
							contentIntentDeeplink);
				}

			}
			not_action = (NotificationActions) push.actions.toArray()[1];

			myremoteview.setTextViewText(R.id.centerServeText,
					not_action.content);
			if (map.get(not_action.icon_url) != null) {
				myremoteview.setViewVisibility(R.id.centerServeImage,
						View.VISIBLE);
			}
			myremoteview.setImageViewBitmap(R.id.centerServeImage,
					map.get(not_action.icon_url));

			if (not_action.isLandingPage.equalsIgnoreCase("1")) {

				LandingPage mylandingpage = getLandingPage(push.page,
						not_action.action_type);
				Intent intent = new Intent(context.get(),
						MyLandingPage.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.putExtra("landdata", mylandingpage);
				intent.putExtra("action_type", not_action.action_type);
				intent.putExtra("buttonlink", not_action.redirection_url);
				intent.putExtra("sharedata", not_action.content_data);
				intent.putExtra("color", push.color);

				PendingIntent open_Center = PendingIntent.getActivity(
						context.get(), 1, intent,
						PendingIntent.FLAG_UPDATE_CURRENT);

				myremoteview.setOnClickPendingIntent(R.id.centerServe,
						open_Center);
			} else if (not_action.isLandingPage.equalsIgnoreCase("0")) {

				if (not_action.action_type.equalsIgnoreCase("storeurl")
                        || not_action.action_type.equalsIgnoreCase("url")
                        || not_action.action_type.equalsIgnoreCase("custom")) {
					String url = not_action.redirection_url;
					if (!(url.startsWith("http://")
							|| url.startsWith("https://"))) {
						url = "http://" + url;
					}
					Intent open_storeURLintent = new Intent(Intent.ACTION_VIEW)
							.setData(Uri.parse(url));
					// setFlags replaces every flag on the intent with this single one, unlike
					// addFlags.
					open_storeURLintent.setFlags(Intent.FLAG_EXCLUDE_STOPPED_PACKAGES);
					PendingIntent open_storeURL = PendingIntent.getActivity(context.get(), 1, open_storeURLintent, PendingIntent.FLAG_UPDATE_CURRENT);
					myremoteview.setOnClickPendingIntent(R.id.centerServe, open_storeURL);
				} else if (not_action.action_type.equalsIgnoreCase("share")) {
					Intent shareintent = Utility.shareDataIntent(context.get(), not_action.content_data, not_action.redirection_url);

					PendingIntent Sharepending = PendingIntent.getActivity(context.get(), 0, shareintent, PendingIntent.FLAG_UPDATE_CURRENT);
					myremoteview.setOnClickPendingIntent(R.id.centerServe,Sharepending);

				} else if (not_action.action_type.equalsIgnoreCase("deeplink")) {
					Intent callitent = Utility.callDeeplink(not_action.redirection_url, context.get());
					PendingIntent contentIntentDeeplink = null;
					if (Utility.isAppRunning) {
						System.out.println("CustomAutomationNotifier.createStandardExpandableNotifications it call for without parant");
						contentIntentDeeplink = PendingIntent.getActivity(context.get(), Utility.pendingCount++, callitent, PendingIntent.FLAG_UPDATE_CURRENT);
					} else {
						System.out.println("CustomAutomationNotifier.createStandardExpandableNotifications it call for parant");
						Intent notificationIntentDeeplink = Utility.callDeeplinkParant(push.deeplink, context.get());
						Intent[] intentsDeeplink = { notificationIntentDeeplink, callitent };
						contentIntentDeeplink = PendingIntent.getActivities(context.get(), Utility.pendingCount++, intentsDeeplink, PendingIntent.FLAG_ONE_SHOT);
					}
					myremoteview.setOnClickPendingIntent(R.id.centerServe,contentIntentDeeplink);
				}

			}
			not_action = (NotificationActions) push.actions.toArray()[2];

			myremoteview.setTextViewText(R.id.RightServeText,
					not_action.content);
			if (map.get(not_action.icon_url) != null) {
				myremoteview.setViewVisibility(R.id.RightServeImage,
						View.VISIBLE);
			}
			myremoteview.setImageViewBitmap(R.id.RightServeImage,
					map.get(not_action.icon_url));

			if (not_action.isLandingPage.equalsIgnoreCase("1")) {

				LandingPage mylandingpage = getLandingPage(push.page,
						not_action.action_type);
				Intent intent = new Intent(context.get(),
						MyLandingPage.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.putExtra("landdata", mylandingpage);
				intent.putExtra("action_type", not_action.action_type);
				intent.putExtra("buttonlink", not_action.redirection_url);
				intent.putExtra("sharedata", not_action.content_data);
				intent.putExtra("color", push.color);

				PendingIntent open_Right = PendingIntent.getActivity(context.get(),
						2, intent, PendingIntent.FLAG_UPDATE_CURRENT);

				myremoteview.setOnClickPendingIntent(R.id.RightServe,
						open_Right);
			} else if (not_action.isLandingPage.equalsIgnoreCase("0")) {

				if (not_action.action_type.equalsIgnoreCase("storeurl")
                        || not_action.action_type.equalsIgnoreCase("url")
                        || not_action.action_type.equalsIgnoreCase("custom")) {
					String url = not_action.redirection_url;
					if (!(url.startsWith("http://")
							|| url.startsWith("https://")))
						url = "http://" + url;
					Intent open_storeURLintent = new Intent(
							Intent.ACTION_VIEW).setData(Uri.parse(url));

					PendingIntent open_storeURL = PendingIntent.getActivity(
							context.get(), 2, open_storeURLintent,
							PendingIntent.FLAG_UPDATE_CURRENT);
					myremoteview.setOnClickPendingIntent(R.id.RightServe,
							open_storeURL);

				} else if (not_action.action_type.equalsIgnoreCase("share")) {
					Intent shareintent = Utility.shareDataIntent(
							context.get(), not_action.content_data,
							not_action.redirection_url);

					PendingIntent Sharepending = PendingIntent
							.getActivity(context.get(), 0, shareintent,
									PendingIntent.FLAG_UPDATE_CURRENT);
					myremoteview.setOnClickPendingIntent(R.id.RightServe,
							Sharepending);

				} else if (not_action.action_type.equalsIgnoreCase("deeplink")) {
					Intent callitent = Utility.callDeeplink(
							not_action.redirection_url, context.get());
					PendingIntent contentIntentDeeplink = null;
					if (Utility.isAppRunning) {
						System.out
								.println("CustomAutomationNotifier.createStandardExpandableNotifications it call for without parant");
						contentIntentDeeplink = PendingIntent.getActivity(
								context.get(), Utility.pendingCount++,
								callitent, PendingIntent.FLAG_UPDATE_CURRENT);
					} else {
						System.out
								.println("CustomAutomationNotifier.createStandardExpandableNotifications it call for parant");
						Intent notificationIntentDeeplink = Utility
								.callDeeplinkParant(push.deeplink,
										context.get());
						Intent[] intentsDeeplink = {
								notificationIntentDeeplink, callitent };
						contentIntentDeeplink = PendingIntent.getActivities(
								context.get(), Utility.pendingCount++,
								intentsDeeplink,
								PendingIntent.FLAG_ONE_SHOT);
					}
					myremoteview.setOnClickPendingIntent(R.id.RightServe,
							contentIntentDeeplink);
				}

			}

		} else if (push.actions.size() == 0) {
			myremoteview.setViewVisibility(R.id.actionTray, View.GONE);
		}		

		// bigContentView exists from API 16; older versions show only the collapsed builder
		// content.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			notification.bigContentView = myremoteview;
		}

		mBuilder.setAutoCancel(true);
		// Posted under the persisted counter, then stored plus one so the next notification gets a
		// new id instead of replacing this one. For example, a counter at 7 posts as 7 and stores
		// 8.
		mNotifyManager
				.notify(preference.getCustom_id(), notification);

		preference
				.setCustom_id(preference.getCustom_id() + 1);

	}

	/**
	 * Fills the layout inflated by createRichNotification with the banner and up to three action
	 * buttons, then posts it under notification_Id. Unlike the expandable builder, URLs get no
	 * http prefix, "share" opens the URL with ACTION_VIEW, and a "deeplink" action's
	 * redirection_url is used as an activity class name inside this app. myremoteview must already
	 * be inflated, because it is used without a check.
	 */
	@SuppressLint("NewApi")
	public void createRichNotifications(Push push,
                                        Map<String, Bitmap> imageMap) {
		// Banner looked up by its URL in the map; a missing key sets a null bitmap.
		myremoteview.setImageViewBitmap(R.id.extraimage,
				imageMap.get(push.bannerurl));

		NotificationManager systemService = (NotificationManager) context
				.get().getSystemService(Context.NOTIFICATION_SERVICE);

		// Built right away with auto-cancel and the push header also used as ticker text.
		Notification builder = new Builder(context.get())
				.setContentTitle(push.header).setContentText(push.text)
				.setTicker(push.header).setAutoCancel(true)
				.setSmallIcon(R.drawable.app_small_icon).build();
		builder.flags |= Notification.FLAG_AUTO_CANCEL;

		// Assigned before the buttons are wired. Because the same RemoteViews object is
		// referenced, the changes made below are included when notify runs at the end.
		builder.bigContentView = myremoteview;

		// Same slot layout as the expandable builder: one action uses the center, two use left and
		// right, three use all three.
		if (push.actions.size() == 1) {
			myremoteview.setViewVisibility(R.id.leftServe, View.GONE);
			myremoteview.setViewVisibility(R.id.RightServe, View.GONE);
			myremoteview.setViewVisibility(R.id.divider2, View.GONE);
			myremoteview.setViewVisibility(R.id.divider1, View.GONE);
			myremoteview.setViewVisibility(R.id.RightServeImage, View.GONE);
			myremoteview.setViewVisibility(R.id.leftServeImage, View.GONE);
			not_action = (NotificationActions) push.actions.toArray()[0];

			myremoteview.setImageViewBitmap(R.id.centerServeImage,
					imageMap.get(not_action.icon_url));

			System.out
					.println("<<< is info available with hope :  ====== "
							+ push.actions.toArray()[0]
									+ " : "
									+ not_action.isLandingPage);

			myremoteview.setTextViewText(R.id.centerServeText,
					not_action.content);

			if (not_action.isLandingPage.equalsIgnoreCase("1")) {
				// Single-action landing button: the openLandingPage intent is wrapped with a fresh
				// counter code.
				myremoteview.setOnClickPendingIntent(R.id.centerServe,
						PendingIntent.getActivity(context.get(),
								Utility.pendingCount++, openLandingPage(),
								PendingIntent.FLAG_UPDATE_CURRENT));
			} else if (not_action.isLandingPage.equalsIgnoreCase("0")) {

				// Here "share" joins the view branch, so its redirection_url is opened as a URI
				// rather than shared.
				if (not_action.action_type.equalsIgnoreCase("storeurl")
                        || not_action.action_type.equalsIgnoreCase("url")
                        || not_action.action_type.equalsIgnoreCase("share")
                        || not_action.action_type.equalsIgnoreCase("custom")) {
					Intent open_storeURLintent = new Intent(
							Intent.ACTION_VIEW).setData(Uri
							.parse(not_action.redirection_url));
					PendingIntent open_storeURL = PendingIntent.getActivity(
							context.get(), 0, open_storeURLintent,
							PendingIntent.FLAG_UPDATE_CURRENT);
					myremoteview.setOnClickPendingIntent(R.id.centerServe,
							open_storeURL);
				} else if (not_action.action_type.equalsIgnoreCase("deeplink")) {
					// setClassName with this app's package, so redirection_url must be a fully
					// qualified activity class name here, not a URI.
					Intent intent = new Intent().setClassName(context.get(),
							not_action.redirection_url);

					PendingIntent intent1 = PendingIntent.getActivity(
							context.get(),
							0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

					myremoteview.setOnClickPendingIntent(R.id.centerServe,
							intent1);

				}

			}
		} else if (push.actions.size() == 2) {

			// Two actions hide the center slot and second divider, as in the expandable builder.
			myremoteview.setViewVisibility(R.id.centerServe, View.GONE);
			myremoteview.setViewVisibility(R.id.divider2, View.GONE);

			// for left Image
			not_action = (NotificationActions) push.actions
					.toArray()[0];
			myremoteview.setTextViewText(R.id.leftServeText,
					not_action.content);

			myremoteview.setImageViewBitmap(R.id.leftServeImage,
					imageMap.get(not_action.icon_url));

			if (not_action.isLandingPage.equalsIgnoreCase("1")) {
				openLandingPage();
			} else if (not_action.isLandingPage.equalsIgnoreCase("0")) {

				if (not_action.action_type.equalsIgnoreCase("storeurl")
                        || not_action.action_type.equalsIgnoreCase("url")
                        || not_action.action_type.equalsIgnoreCase("share")) {
					Intent open_storeURLintent = new Intent(
							Intent.ACTION_VIEW).setData(Uri
							.parse(not_action.redirection_url));
					PendingIntent open_storeURL = PendingIntent.getActivity(context.get(), 0, open_storeURLintent, PendingIntent.FLAG_UPDATE_CURRENT);
					myremoteview.setOnClickPendingIntent(R.id.leftServe,open_storeURL);
				} else if (not_action.action_type.equalsIgnoreCase("deeplink")) {
					Intent intent = new Intent().setClassName(context.get(),
							not_action.redirection_url);

					PendingIntent intent1 = PendingIntent.getActivity(
							context.get(), 0, intent,
							PendingIntent.FLAG_UPDATE_CURRENT);
					myremoteview.setOnClickPendingIntent(R.id.leftServe,
							intent1);

				}

			}

			// For right Image
			not_action = (NotificationActions) push.actions
					.toArray()[1];

			myremoteview.setTextViewText(R.id.RightServeText,
					not_action.content);

			myremoteview.setImageViewBitmap(R.id.RightServeImage,
					imageMap.get(not_action.icon_url));

			if (not_action.isLandingPage.equalsIgnoreCase("1")) {
				openLandingPage();
			} else if (not_action.isLandingPage.equalsIgnoreCase("0")) {

				if (not_action.action_type.equalsIgnoreCase("storeurl")
                        || not_action.action_type.equalsIgnoreCase("url")
                        || not_action.action_type.equalsIgnoreCase("share")) {
					Intent open_storeURLintent = new Intent(
							Intent.ACTION_VIEW).setData(Uri
							.parse(not_action.redirection_url));
					PendingIntent open_storeURL = PendingIntent.getActivity(
							context.get(), 0, open_storeURLintent,
							PendingIntent.FLAG_UPDATE_CURRENT);
					myremoteview.setOnClickPendingIntent(R.id.RightServe,
							open_storeURL);
				} else if (not_action.action_type.equalsIgnoreCase("deeplink")) {
					Intent intent = new Intent().setClassName(context.get(),
							not_action.redirection_url);
					PendingIntent intent1 = PendingIntent.getActivity(
							context.get(), 0, intent,
							PendingIntent.FLAG_UPDATE_CURRENT);

					myremoteview.setOnClickPendingIntent(R.id.RightServe,
							intent1);
				}

			}

		} else if (push.actions.size() == 3) {
			System.out.println("<<< is info available : size 3");
			not_action = (NotificationActions) push.actions
					.toArray()[0];

			myremoteview.setTextViewText(R.id.leftServeText,
					not_action.content);

			myremoteview.setImageViewBitmap(R.id.leftServeImage,
					imageMap.get(not_action.icon_url));

			// In the three-action case only the left button builds its own landing intent from
			// push.page.
			if (not_action.isLandingPage.equalsIgnoreCase("1")) {

				LandingPage mylandingpage = getLandingPage(push.page, not_action.action_type);
				System.out.println("<<< is info available : not_action " + (mylandingpage != null ? mylandingpage.getType() : null));
				// Only landdata, action_type and buttonlink are passed here; this path adds no
				// share data or color extras.
				Intent intent = new Intent(context.get(),MyLandingPage.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.putExtra("landdata", mylandingpage);
				intent.putExtra("action_type", not_action.action_type);
				intent.putExtra("buttonlink", not_action.redirection_url);

				PendingIntent open_Left = PendingIntent.getActivity(context.get(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

				myremoteview.setOnClickPendingIntent(R.id.leftServe,open_Left);
			} else if (not_action.isLandingPage.equalsIgnoreCase("0")) {

				if (not_action.action_type.equalsIgnoreCase("storeurl")
                        || not_action.action_type.equalsIgnoreCase("url")
                        || not_action.action_type.equalsIgnoreCase("share")) {
					Intent open_storeURLintent = new Intent(Intent.ACTION_VIEW).setData(Uri.parse(not_action.redirection_url));

					PendingIntent open_storeURL = PendingIntent.getActivity(context.get(), 0, open_storeURLintent, PendingIntent.FLAG_UPDATE_CURRENT);

					myremoteview.setOnClickPendingIntent(R.id.leftServe,open_storeURL);
				} else if (not_action.action_type.equalsIgnoreCase("deeplink")) {
					Intent intent = new Intent().setClassName(context.get(),
							not_action.redirection_url);

					PendingIntent open_storeURL = PendingIntent.getActivity(
							context.get(), 0, intent,
							PendingIntent.FLAG_UPDATE_CURRENT);

					myremoteview.setOnClickPendingIntent(R.id.leftServe,
							open_storeURL);
				}

			}
			not_action = (NotificationActions) push.actions
					.toArray()[1];
			System.out
					.println("<<< is info available : middle "
							+ not_action.action_type);

			myremoteview.setTextViewText(R.id.centerServeText,
					not_action.content);

			myremoteview.setImageViewBitmap(R.id.centerServeImage,
					imageMap.get(not_action.icon_url));

			if (not_action.isLandingPage.equalsIgnoreCase("1")) {
				openLandingPage();
			} else if (not_action.isLandingPage.equalsIgnoreCase("0")) {

				if (not_action.action_type.equalsIgnoreCase("storeurl")
                        || not_action.action_type.equalsIgnoreCase("url")
                        || not_action.action_type.equalsIgnoreCase("share")) {
					System.out
							.println("<<< is info available : middle one === "
									+ not_action.redirection_url);
					Intent open_storeURLintent = new Intent(
							Intent.ACTION_VIEW).setData(Uri
							.parse(not_action.redirection_url));
					open_storeURLintent
							.setFlags(Intent.FLAG_EXCLUDE_STOPPED_PACKAGES);

					PendingIntent open_storeURL = PendingIntent.getActivity(
							context.get(), 0, open_storeURLintent,
							PendingIntent.FLAG_UPDATE_CURRENT);

					myremoteview.setOnClickPendingIntent(R.id.centerServe,
							open_storeURL);

				} else if (not_action.action_type.equalsIgnoreCase("deeplink")) {
					Intent intent = new Intent().setClassName(context.get(),
							not_action.redirection_url);
					PendingIntent serv_intent11 = PendingIntent
							.getActivity(
									context.get(), 0, intent,
									PendingIntent.FLAG_UPDATE_CURRENT);

					myremoteview.setOnClickPendingIntent(R.id.centerServe,
							serv_intent11);
				}

			}

			not_action = (NotificationActions) push.actions
					.toArray()[2];

			myremoteview.setTextViewText(R.id.RightServeText,
					not_action.content);

			myremoteview.setImageViewBitmap(R.id.RightServeImage,
					imageMap.get(not_action.icon_url));

			if (not_action.isLandingPage.equalsIgnoreCase("1")) {
				openLandingPage();
			} else if (not_action.isLandingPage.equalsIgnoreCase("0")) {

				if (not_action.action_type.equalsIgnoreCase("storeurl")
                        || not_action.action_type.equalsIgnoreCase("url")
                        || not_action.action_type.equalsIgnoreCase("share")) {
					Intent open_storeURLintent = new Intent(
							Intent.ACTION_VIEW).setData(Uri
							.parse(not_action.redirection_url));
					PendingIntent open_storeURL = PendingIntent.getActivity(
							context.get(), 0, open_storeURLintent,
							PendingIntent.FLAG_UPDATE_CURRENT);
					myremoteview.setOnClickPendingIntent(R.id.RightServe,
							open_storeURL);
				} else if (not_action.action_type.equalsIgnoreCase("deeplink")) {
					Intent intent = new Intent().setClassName(context.get(),
							not_action.redirection_url);
					PendingIntent intent11 = PendingIntent.getActivity(
							context.get(), 0, intent,
							PendingIntent.FLAG_UPDATE_CURRENT);

					myremoteview.setOnClickPendingIntent(R.id.RightServe,
							intent11);

				}

			}

		}

		System.out
				.println("<<< is info available notify ============ "
						+ notification_Id);
		// Posts under the static counter, then advances it for the next rich notification.
		systemService.notify(notification_Id, builder);
		notification_Id++;

	}

	// This function provides the Standard Expandable notifications
	private void createStandardExpandableNotifications(Bitmap bitmap,
                                                       Push push) {
		System.out.println("6776 push time " + push.time);

		System.out
				.println("imahe is createCustomNotifications here inside"
						+ push);

		Intent notificationIntent = null;

		try {
			System.out.println("6776 push again " + push.deeplink);
			System.out.println("pout is in general");
			// "NA" means no deeplink. The fallback is an implicit action that setPackage limits to
			// this app, so only its own activity can answer it.
			if (!push.deeplink.equalsIgnoreCase("NA")) {
				notificationIntent = Utility.callDeeplink(push.deeplink,
						context.get());
				System.out.println("pout is in if");

			} else

			{
				notificationIntent = new Intent("com.open.activity").setPackage(context.get().getPackageName());
				System.out.println("pout is in else");

			}
		} catch (ActivityNotFoundException e) {
			Toast.makeText(context.get(), "No Activity Found",
					Toast.LENGTH_SHORT).show();
			System.out.println("exception LandingPage " + e);
		} catch (Exception e) {
			Toast.makeText(context.get(), "No Activity Found",
					Toast.LENGTH_SHORT).show();
			System.out.println("exception Landing " + e);
		}
		if (notificationIntent == null)
			notificationIntent = new Intent("com.open.activity").setPackage(context.get().getPackageName());

		PendingIntent contentIntent = null;
		System.out.println("value is here " + Utility.isAppRunning);
		// Running app: launch only the target. Otherwise the parent intent goes first so the
		// target opens on top of it.
		if (Utility.isAppRunning) {
			System.out
					.println("CustomAutomationNotifier.createStandardExpandableNotifications it call for without parant"
							+ Utility.pendingCount);

			// FLAG_CANCEL_CURRENT cancels any existing PendingIntent with the same code and intent
			// before creating this one; the post-incremented counter gives each call a new code.
			contentIntent = PendingIntent.getActivity(context.get(),
					Utility.pendingCount++, notificationIntent,
					PendingIntent.FLAG_CANCEL_CURRENT);
		} else {
			System.out
					.println("CustomAutomationNotifier.createStandardExpandableNotifications it call for parant"
							+ Utility.pendingCount);
			Intent[] intents = {
					Utility.callDeeplinkParant(push.deeplink, context.get()),
					notificationIntent };

			contentIntent = PendingIntent.getActivities(context.get(),
					Utility.pendingCount++, intents,
					PendingIntent.FLAG_CANCEL_CURRENT);
		}

		System.out
				.println("ding is here for what inside imahe is createCustomNotifications here inside"
						+ push);

		Notification.Builder builder = new Notification.Builder(context.get())
				.setSmallIcon(R.drawable.app_small_icon)
				.setContentTitle(push.header).setContentText(push.text)
				.setAutoCancel(true).setContentIntent(contentIntent);

		System.out.println("my ding is testing header " + push.header);
		System.out.println("my ding is testing text " + push.text);
		System.out.println("my ding is testing time " + push.time);

		// Null bitmap, as when imageurl was "NA" or the download produced nothing, falls back to
		// the bundled app_icon.
		Bitmap icon = bitmap != null ? bitmap : BitmapFactory.decodeResource(context.get()
				.getResources(), R.drawable.app_icon);

		builder.setLargeIcon(icon);
		System.out.println("katana is check for test " + push.strict + " "
				+ push.time + " "
				+ MegoPushUtility.getFormattedTime(Long.toString(push.time)));

		NotificationManager notificationManager = (NotificationManager) context
				.get().getSystemService(Context.NOTIFICATION_SERVICE);

		try {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
				// Priority and defaults are applied only on API 16 and later, as in the rich
				// builder.
				builder.setPriority(Notification.PRIORITY_HIGH).setDefaults(
						Notification.DEFAULT_ALL);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		builder.setAutoCancel(true);
		// Same id scheme as the rich expandable builder: post under the stored counter, then store
		// it plus one.
		notificationManager.notify(preference.getCustom_id(),
				builder.build());

		preference
				.setCustom_id(preference.getCustom_id() + 1);

		System.out
				.println("json response currentID standard(Custom) "
						+ preference.getCustom_id());

	}

	// This function provide us the Custom Notifications

	public void createCustomNotifications(Bitmap bitmap, Push push) {
		System.out.println("imahe is createCustomNotifications here inside"
				+ push);
		RemoteViews views = new RemoteViews(context.get().getPackageName(),
                R.layout.notif_tray_large);

		// Request code 0 with FLAG_UPDATE_CURRENT means every call shares one PendingIntent, whose
		// extras hold the type and link from the latest call.
		PendingIntent contentIntent = PendingIntent.getActivity(
				context.get(),
				0,
				getPendingIntent(context.get(), push.pushType,
						push.redirectionLink, 0),
				PendingIntent.FLAG_UPDATE_CURRENT);

		System.out
				.println("ding is here for what inside imahe is createCustomNotifications here inside"
						+ push);

		Builder builder = new Builder(context.get())
				.setSmallIcon(R.drawable.app_small_icon).setAutoCancel(true)
				.setContentIntent(contentIntent).setContent(views);

		try {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
				builder.setPriority(Notification.PRIORITY_HIGH).setDefaults(
						Notification.DEFAULT_ALL);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		// The image slot keeps its layout default when no bitmap was given.
		if (bitmap != null) {
			views.setImageViewBitmap(R.id.content_image, bitmap);
		}

		if (!push.header.equalsIgnoreCase("NA")) {
			views.setTextViewText(R.id.content_title,
					TextUtils.htmlEncode(push.header));
		}

		if (!push.text.equalsIgnoreCase("NA")) {
			views.setTextViewText(R.id.content_subtitle, push.text);
		}

		// Only this builder shows push.status, in its own text view.
		if (!push.status.equalsIgnoreCase("NA")) {
			views.setTextViewText(R.id.notification_status, push.status);
		}

		if (!Long.toString(push.time).equalsIgnoreCase("NA")) {
			views.setTextViewText(R.id.content_date,
					MegoPushUtility.getFormattedTime(Long.toString(push.time)));
		}

		System.out.println("katana is " + push.strict + " " + push.time + " "
				+ push.strict);

		NotificationManager notificationManager = (NotificationManager) context
				.get().getSystemService(Context.NOTIFICATION_SERVICE);

		// strict "0": the flags field is overwritten, not OR'ed, with NO_CLEAR and ONGOING_EVENT,
		// which also drops the builder's auto-cancel flag, so the notification cannot be swiped
		// away or cleared. The sound is set to an android.resource URI naming only the package.
		// Any other strict value uses the default notification sound and normal dismissal.
		if (push.strict.equalsIgnoreCase("0")) {

			android.app.Notification noti = builder.getNotification();
			noti.flags = Notification.FLAG_NO_CLEAR
					| Notification.FLAG_ONGOING_EVENT;

			noti.sound = Uri.parse("android.resource://"
					+ context.get().getPackageName());

			notificationManager.notify(0, noti);

		} else {
			builder.setSound(Settings.System.DEFAULT_NOTIFICATION_URI);
			notificationManager.notify(0, builder.build());
		}

	}

	/**
	 * Builds, but does not start, an explicit intent for MyLandingPage carrying the page that
	 * LocationsDbHandler returns for the argument 1. Callers must wrap it in a PendingIntent for
	 * it to have any effect.
	 */
	public Intent openLandingPage() {
		System.out.println("<<< is working");
		LandingPage mylandingpage = location.getLandingPage(1);

		Intent mainIntent = new Intent().setClassName(context.get(),
				MyLandingPage.class.getName());

		mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

		mainIntent.putExtra("landdata", mylandingpage);

		return mainIntent;

	}

	/**
	 * Called by LoadImage with bitmaps keyed by URL, and reads the push stored before the
	 * download. "rich" goes to the expandable rich builder with the whole map. "standard" goes to
	 * the standard builder with only the main image, which may be null. Any other notificationtype
	 * posts nothing.
	 */
	@Override
	public void onImageDownload(Map<String, Bitmap> map) {
		if(push.notificationtype.equalsIgnoreCase("rich"))
		{
			createRichExpandableNotifications(push,map);
		}
		else if(push.notificationtype.equalsIgnoreCase("standard"))
		{
			createStandardExpandableNotifications(map.get(push.imageurl), push);
		}
	}

	@Override
	public void onSoundDownload(Uri uri) {

	}
	

    /**
     * Collects the URLs for one batched download: the main image first, the banner only for rich
     * pushes, then each action icon that passes Utility.isValid. For example, a rich push with
     * three actions, one of them with an invalid icon URL, gives four entries. The main and banner
     * URLs are added without a validity check, and no duplicates are removed.
     */
    public ArrayList<String> getAllUrlstobeDownloadedFromPush(Push push)
{
    	ArrayList<String> urlsToDownload = new ArrayList<String>();
    	
    	//Adding main Image
    	urlsToDownload.add(push.imageurl);
    	
        //Adding banner image
        if(push.notificationtype.equalsIgnoreCase("rich"))
        {
        urlsToDownload.add(push.bannerurl);
        }
        
        //Adding seperate action url's to download.
        if(push.actions!=null && push.actions.size()>0)
        {
        	for(int count=0;count<push.actions.size();count++)
        	{
        		String url = push.actions.get(count).icon_url;
        		if(Utility.isValid(url))
        		{
        			urlsToDownload.add(url);
        		}
        	}
        }
        
        System.out.println("size of the array "+urlsToDownload.size());
    	return urlsToDownload;
    }
	

/**
 * Linear scan that returns the first page whose action_type equals the given one ignoring case. It
 * returns null when nothing matches or the list is empty, and pagedata itself must not be null.
 */
public LandingPage getLandingPage(ArrayList<LandingPage> pagedata, String action_type) {
    for (int count = 0; count < pagedata.size(); count++) {
        if(pagedata.get(count).action_type.equalsIgnoreCase(action_type)) {
            return pagedata.get(count);
        }
    }
    return null;
}
	
	}
