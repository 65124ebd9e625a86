/*
 * Builds and posts Android notifications for a received Push, first downloading any images it
 * needs. createTrialNotification and createRichNotification store the push in a field and start a
 * LoadImage download with this object as the IImageDownloader callback. onImageDownload then sends
 * the push to the rich or the standard builder according to notificationtype. The rich builder
 * fills an expanded RemoteViews chosen by barId and wires up to three action buttons to
 * landing-page, URL, share or deeplink PendingIntents. The fields push, myremoteview and
 * not_action are overwritten on every call, so one instance carries one push at a time, and
 * notification ids come from a counter kept in SharedPreference that is bumped after each post.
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
 * Implements IImageDownloader so that LoadImage can hand the downloaded bitmaps back through
 * onImageDownload; sound downloads are accepted but ignored.
 */
public class CustomEventNotifier implements IImageDownloader {

	/**
	 * Held weakly so this notifier does not keep the caller's Context alive while a download is
	 * pending; every use goes through get(), which returns null once the Context has been
	 * collected.
	 */
	private WeakReference<Context> context;
	/**
	 * Static id counter used only by createRichNotifications, shared by all instances and
	 * incremented after each post; it starts at 0 for each process.
	 */
	public static int notification_Id = 0;
	/**
	 * Database handler read only by openLandingPage, which loads the stored landing page with id
	 * 1.
	 */
	private LocationsDbHandler location;
	private RemoteViews collapseView;
	private Bitmap biggImage;
	/**
	 * Set by the public create methods and read again in onImageDownload when the download
	 * finishes, so a second push started before the first callback arrives replaces it.
	 */
	private Push push;
	/**
	 * Holds the persistent notification id counter (getCustom_id / setCustom_id) used by the rich
	 * expandable and standard builders, so their ids keep increasing across process restarts.
	 */
	private SharedPreference preference;
	/**
	 * Expanded layout for rich notifications. createRichNotification creates it and
	 * createRichNotifications draws into it, so that order of calls is required;
	 * createRichExpandableNotifications builds its own copy.
	 */
	private RemoteViews myremoteview;
	/**
	 * The action currently being wired to a button; each button branch overwrites it with the next
	 * entry of push.actions.
	 */
	private NotificationActions not_action;

	/**
	 * Builds the database handler and the preference store from the same Context that is held
	 * weakly, so both are ready before any notification is built.
	 */
	public CustomEventNotifier(Context context) {
		this.context = new WeakReference<Context>(context);
		location = new LocationsDbHandler(this.context.get());
		preference = new SharedPreference(context);
	}

	public void createTrialNotification(Push push) {
		this.push = push;
		// "NA" (compared case-insensitively) marks a missing image: only then is the standard
		// notification built at once without a bitmap. Otherwise the single URL is downloaded and
		// onImageDownload picks the builder, so a push whose notificationtype is "rich" still ends
		// up in the rich builder.
		if (!push.imageurl.equalsIgnoreCase("NA"))
			new LoadImage(context.get(), push.imageurl, this).downloadImage();
		else
			createStandardExpandableNotifications(null, push);
	}

	public void createRichNotification(Push push) {
		this.push = push;
		// Starts one batch download covering the icon, the banner for rich pushes and every action
		// icon; the resulting map is keyed by those URL strings.
		new LoadImage(context.get(),
				getAllUrlstobeDownloadedFromPush(push), this).downloadImage();
		// The layout created here is the one createRichNotifications later fills with the banner
		// and the buttons.
		myremoteview = new RemoteViews(context.get().getPackageName(),
				R.layout.notification_advanced);

	}

	public Intent getPendingIntent(Context context, String type, String link,
			int id) {
		// Returns a plain explicit Intent for DummyNotificationActivity carrying the type, link
		// and id extras; createCustomNotifications wraps it in a PendingIntent itself.
		Intent intent = new Intent(context, DummyNotificationActivity.class);
		intent.putExtra("type", type);
		intent.putExtra("link", link);
		intent.putExtra("id", id);
		return intent;

	}

	/**
	 * Fills the expanded view from the downloaded bitmaps and posts the notification. First the
	 * layout is picked by barId, then the banner, text and time are filled in, then the builder is
	 * made, then the action buttons are wired by action count, and the expanded view is attached
	 * last. Bitmaps are looked up in the map by URL, and a missing entry yields null.
	 */
	private void createRichExpandableNotifications(Push push,
			Map<String, Bitmap> map) {
		// A fresh default layout is created on every call, so nothing from a previous push's
		// expanded view carries over.
		myremoteview = new RemoteViews(context.get().getPackageName(),
				R.layout.notification_advanced);
		// Collapsed layout: icon, HTML-encoded title, subtitle and formatted date are set only for
		// fields that are present.
		collapseView = new RemoteViews(context.get().getPackageName(),
				R.layout.notif_tray_large_new);
		// The icon is shown only when the download produced a bitmap for imageurl; otherwise the
		// view keeps its layout default.
		if (map.get(push.imageurl) != null) {
			collapseView.setViewVisibility(R.id.content_image, View.VISIBLE);
			collapseView.setImageViewBitmap(R.id.content_image,
					map.get(push.imageurl));
		}

		// "NA" is the sentinel for an absent text field; only the collapsed title is HTML-encoded,
		// while the expanded views get the raw header.
		if (!push.header.equalsIgnoreCase("NA"))
			collapseView.setTextViewText(R.id.content_title,
					TextUtils.htmlEncode(push.header));
		if (!push.text.equalsIgnoreCase("NA"))
			collapseView.setTextViewText(R.id.content_subtitle,
					push.text);
		// push.time is a long, and Long.toString of a long is digits with an optional minus sign,
		// so this test always passes and the date is always set.
		if (!Long.toString(push.time).equalsIgnoreCase("NA"))
			collapseView.setTextViewText(R.id.content_date,
					MegoPushUtility.getFormattedTime(Long.toString(push.time)));

		// barId picks the expanded layout: "4" uses notification_advanced_six with the banner
		// hidden, "6" keeps the default layout without its action tray, "5" uses
		// notification_advanced_nine and "7" uses notification_advanced_ten with its own header
		// block and app icon. Any other value keeps notification_advanced.
		if (push.barId.equalsIgnoreCase("4")) {
			System.out
					.println("CustomPushNotifier.createRichExpandableNotifications check it call test");
			// Replaces the default RemoteViews, so every later call in this method targets the
			// barId "4" layout.
			myremoteview = new RemoteViews(context.get().getPackageName(),
					R.layout.notification_advanced_six);
			myremoteview.setViewVisibility(R.id.extraimage, View.GONE);
			myremoteview.setViewVisibility(R.id.topmargin, View.VISIBLE);

		} else if (push.barId.equalsIgnoreCase("6")) {
			// With the tray hidden, barId "6" relies on the banner itself as the click target; see
			// the single-action block below.
			myremoteview.setViewVisibility(R.id.actionTray, View.GONE);

		} else if (push.barId.equalsIgnoreCase("5")) {
			myremoteview = new RemoteViews(context.get()
					.getPackageName(),R.layout.notification_advanced_nine);
			myremoteview.setViewVisibility(R.id.linearLayout1,View.VISIBLE);
			myremoteview.setViewVisibility(R.id.topmargin,View.GONE);

		} else if (push.barId.equalsIgnoreCase("7")) {
			// The style_ten block shows header and text in its own views, in addition to the
			// tV_AppName and description views set further down.
			myremoteview = new RemoteViews(context.get()
					.getPackageName(),R.layout.notification_advanced_ten); 
			
			myremoteview.setViewVisibility(R.id.linearLayout1, View.GONE);
			myremoteview.setViewVisibility(R.id.style_ten, View.VISIBLE);
			myremoteview.setTextViewText(R.id.header, push.header);
			myremoteview.setTextViewText(R.id.sub_header, push.text);
			
			myremoteview.setViewVisibility(R.id.topmargin,View.GONE);
			myremoteview.setViewVisibility(R.id.app_iconcard4, View.VISIBLE);
			myremoteview.setImageViewBitmap(R.id.app_iconcard4,
					map.get(push.imageurl));
		}

		// Banner handling is wrapped so that any failure here leaves extraimage empty and the
		// notification is still posted.
		try {
			System.out
					.println("CustomAutomationNotifier.createRichExpandableNotifications check device"
							+ Utility.getDeviceName());

			// If the banner URL is missing from the map, imageToProcess is null, the width call
			// below throws, and the catch skips setting extraimage.
			Bitmap imageToProcess = map.get(push.bannerurl);
			// on matching devices the banner is scaled to 85% of the screen width
			if (Utility.getDeviceName()) {
				// Integer arithmetic: for a 1080 px width, 1080/100 = 10, times 15 = 150, giving
				// 930 px. Because of the truncation the result is about 86% of the width rather
				// than exactly 85%.
				int currentWidth = Utility.getWidth(context.get())
						- (Utility.getWidth(context.get()) / 100 * 15);
				System.out
						.println("CustomAutomationNotifier.createRichExpandableNotifications check width"
								+ currentWidth);
				// Only the width is changed; the original height is kept, so the aspect ratio
				// changes. The false argument turns off bilinear filtering.
				imageToProcess = Bitmap.createScaledBitmap(imageToProcess,
						currentWidth, imageToProcess.getHeight(), false);
			}
			System.out
					.println("CustomAutomationNotifier.createRichExpandableNotifications check width second"
							+ imageToProcess.getWidth());
			myremoteview.setImageViewBitmap(R.id.extraimage, imageToProcess);

		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// The header goes into tV_AppName in every layout variant.
		myremoteview.setTextViewText(R.id.tV_AppName, push.header);
		
		// The barId "4" layout uses the plain description view; all other layouts use the view
		// with a line limit.
		if(push.barId.equalsIgnoreCase("4"))
		{
			myremoteview.setTextViewText(R.id.tv_NotificationDescription,
					push.text);
		}
		else
		{
			myremoteview.setTextViewText(R.id.tv_NotificationDescription_maxlines,
					push.text);
		}
		
		
		// As with the collapsed view, the time check always passes, so the formatted time is
		// always written.
		if (!Long.toString(push.time).equalsIgnoreCase("NA"))
			myremoteview.setTextViewText(R.id.tV_NotificationTime,
					MegoPushUtility.getFormattedTime(Long
							.toString(push.time)));
		else
			myremoteview.setViewVisibility(R.id.tV_NotificationTime,
					View.GONE);

		// The downloaded icon replaces the layout's default notification icon only when its bitmap
		// exists.
		if (map.get(push.imageurl) != null) {
			myremoteview.setImageViewBitmap(R.id.iV_NotificationIcon,
					map.get(push.imageurl));
		}

		System.out
				.println("CustomAutomationNotifier.createStandardExpandableNotifications it call for without parant");
		// Default tap target: a single-intent back stack built by
		// Utility.callDeeplinkParant("default"). The post-increment of the static
		// Utility.pendingCount gives each PendingIntent its own request code, and FLAG_ONE_SHOT
		// lets it fire only once.
		PendingIntent pendingIntent = PendingIntent.getActivities(
				context.get(),
				Utility.pendingCount++,
				new Intent[] { Utility.callDeeplinkParant("default",
						context.get()) }, PendingIntent.FLAG_ONE_SHOT);

		// The system NotificationManager that posts the built notification at the end of this
		// method.
		NotificationManager notificationManager = (NotificationManager) context
				.get().getSystemService(Context.NOTIFICATION_SERVICE);

		// The bundled app_icon is the fallback large icon; the downloaded icon replaces it just
		// below.
		Notification.Builder builder = new Notification.Builder(context.get())
				.setSmallIcon(R.drawable.app_small_icon).setAutoCancel(true)
				.setLargeIcon(
						BitmapFactory.decodeResource(context.get()
								.getResources(), R.drawable.app_icon))
				.setContentText(push.text)
				.setContentTitle(push.header);

			// if image url is found then only show large icon
			if (map.get(push.imageurl) != null) {
				builder.setLargeIcon(map.get(push.imageurl));
			}

		// The body gets the default tap target only when there are no actions; with one or more
		// actions, only the buttons or the banner respond to taps.
		if (push.actions.size() == 0) {
			builder.setContentIntent(pendingIntent);
		}

		// setPriority and DEFAULT_ALL (default sound, vibration and lights) exist from API 16; the
		// check and the catch keep older devices posting without them.
		try {
			if (Build.VERSION.SDK_INT >= 16)
				builder.setPriority(Notification.PRIORITY_HIGH).setDefaults(
						Notification.DEFAULT_ALL);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The notification is built before the buttons are wired. bigContentView is assigned after
		// all RemoteViews changes, so the finished view still reaches the posted notification.
		Notification n = builder.build();

			// With barId "6" and exactly one action, the banner image becomes the click target for
			// that action, in addition to the center button wired further down.
			if (push.barId.equalsIgnoreCase("6")
					&& push.actions.size() == 1) {
				System.out
						.println("CustomPushNotifier.createRichExpandableNotifications iside this check");
				// push.actions is indexed through toArray, so the order of the list decides which
				// action maps to which button.
				not_action = (NotificationActions) push.actions
						.toArray()[0];
				if (not_action.action_type
						.equalsIgnoreCase("storeurl")
						|| not_action.action_type
								.equalsIgnoreCase("url")
						|| not_action.action_type
								.equalsIgnoreCase("custom")) {
					String url = not_action.redirection_url;
					if (!url.startsWith("http://")
							&& !url.startsWith("https://"))
						url = "http://" + url;
					Intent in1 = new Intent(
							Intent.ACTION_VIEW).setData(Uri
							.parse(url));
					// PendingIntents are matched by request code plus action, data, type, class
					// and categories, not extras. Different URLs therefore stay distinct even with
					// request code 0.
					PendingIntent pIntent2 = PendingIntent
							.getActivity(
									context.get(), 0, in1,
									PendingIntent.FLAG_UPDATE_CURRENT);
					myremoteview.setOnClickPendingIntent(
							R.id.extraimage, pIntent2);
				} else if (not_action.action_type
						.equalsIgnoreCase("share")) {
					// Share intents with request code 0 and FLAG_UPDATE_CURRENT match any earlier
					// share PendingIntent that has the same filter, and overwrite its extras with
					// this action's content.
					PendingIntent pIntent1 = PendingIntent
							.getActivity(
									context.get(),
									0,
									Utility.shareDataIntent(
											context.get(),
											not_action.content_data,
											not_action.redirection_url),
									PendingIntent.FLAG_UPDATE_CURRENT);

					myremoteview.setOnClickPendingIntent(
							R.id.extraimage, pIntent1);
				} else if (not_action.action_type
						.equalsIgnoreCase("deeplink")) {
					// Deeplink: when Utility.isAppRunning is set, a single-intent PendingIntent is
					// used. Otherwise the parent from callDeeplinkParant(push.deeplink) goes below
					// the deeplink intent, so Back from the target lands on the parent.
					Intent in = Utility.callDeeplink(
							not_action.redirection_url,
							context.get());
					if (Utility.isAppRunning) {
						System.out
								.println("CustomAutomationNotifier.createStandardExpandableNotifications it call for without parant");
						// Reassigning pendingIntent here does not change the builder, which
						// already took the default intent only when there were no actions.
						pendingIntent = PendingIntent
								.getActivity(
										context.get(),
										Utility.pendingCount++,
										in, PendingIntent.FLAG_UPDATE_CURRENT);
					} else {
						System.out
								.println("CustomAutomationNotifier.createStandardExpandableNotifications it call for parant");
						pendingIntent = PendingIntent
								.getActivities(
										context.get(),
										Utility.pendingCount++,
										new Intent[] {
												Utility.callDeeplinkParant(
														push.deeplink,
														context.get()),
												in },
										PendingIntent.FLAG_ONE_SHOT);
					}
					myremoteview.setOnClickPendingIntent(
							R.id.extraimage, pendingIntent);
				}
			}
			// The number of actions decides the button layout: 1 uses the center cell only, 2 uses
			// the left and right cells, and 3 uses all three. The layout's own visibility applies
			// to any other count.
			if (push.actions.size() == 1) {
				myremoteview.setViewVisibility(R.id.leftServe,
						View.GONE);
				myremoteview.setViewVisibility(R.id.RightServe,
						View.GONE);
				myremoteview.setViewVisibility(R.id.divider2, View.GONE);
				myremoteview.setViewVisibility(R.id.divider1, View.GONE);
				myremoteview.setViewVisibility(R.id.RightServeImage,
						View.GONE);
				myremoteview.setViewVisibility(R.id.leftServeImage,
						View.GONE);
				// The center icon view is made visible only when its bitmap was downloaded, but
				// the bitmap is set regardless, possibly to null.
				not_action = (NotificationActions) push.actions
						.toArray()[0];
				if (map.get(not_action.icon_url) != null) {
					myremoteview.setViewVisibility(R.id.centerServeImage,
							View.VISIBLE);
				}
				myremoteview.setImageViewBitmap(R.id.centerServeImage,
						map.get(not_action.icon_url));
				myremoteview.setTextViewText(R.id.centerServeText,
						not_action.content);

				// isLandingPage "1" opens MyLandingPage with the page of push.page whose
				// action_type matches; "0" handles the action directly. Any other value leaves the
				// button without a click action.
				if (not_action.isLandingPage
						.equalsIgnoreCase("1")) {
					// Returns null when no page in push.page has a matching action_type; null is
					// then stored as the "landdata" extra.
					LandingPage landingPage = getLandingPage(
							push.page, not_action.action_type);
					Intent in = new Intent(context.get(),
							MyLandingPage.class);
					// FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from a
					// notification, outside any existing task.
					in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					in.putExtra("landdata", landingPage);
					in.putExtra("action_type",
							not_action.action_type);
					in.putExtra("buttonlink",
							not_action.redirection_url);
					in.putExtra("sharedata",
							not_action.content_data);
					in.putExtra("color", push.color);
					// Utility.pendingCount++ gives each notification its own request code, so
					// FLAG_UPDATE_CURRENT does not replace the extras of an earlier
					// notification's PendingIntent.
					PendingIntent pIntent = PendingIntent.getActivity(
							context.get(), Utility.pendingCount++, in,
							PendingIntent.FLAG_UPDATE_CURRENT);

					myremoteview.setOnClickPendingIntent(R.id.centerServe,
							pIntent);

				}

				else if (not_action.isLandingPage
						.equalsIgnoreCase("0")) {
					// storeurl, url and custom are all handled as a plain ACTION_VIEW on the
					// redirection URL.
					if (not_action.action_type
							.equalsIgnoreCase("storeurl")
							|| not_action.action_type
									.equalsIgnoreCase("url")
							|| not_action.action_type
									.equalsIgnoreCase("custom")) {

						String url = not_action.redirection_url;

						if (!url.startsWith("http://")
								&& !url.startsWith("https://"))
							url = "http://" + url;

						Intent i = new Intent(Intent.ACTION_VIEW)
								.setData(Uri.parse(url));
						// Request code 0 here; different URLs still give separate PendingIntents
						// because their data differs.
						PendingIntent pi = PendingIntent.getActivity(
								context.get(), 0, i,
								PendingIntent.FLAG_UPDATE_CURRENT);
						myremoteview.setOnClickPendingIntent(
								R.id.centerServe, pi);
					} else if (not_action.action_type
							.equalsIgnoreCase("share")) {
						PendingIntent pIntent = PendingIntent
								.getActivity(
										context.get(),
										0,
										Utility.shareDataIntent(
												context.get(),
												not_action.content_data,
												not_action.redirection_url),
										PendingIntent.FLAG_UPDATE_CURRENT);

						myremoteview.setOnClickPendingIntent(
								R.id.centerServe, pIntent);

					} else if (not_action.action_type
							.equalsIgnoreCase("deeplink")) {
						Intent in = Utility.callDeeplink(
								not_action.redirection_url,
								context.get());
						
						// Same running/not-running split as the banner deeplink above, here bound
						// to the center button.
						if (Utility.isAppRunning) {
							System.out
									.println("CustomAutomationNotifier.createStandardExpandableNotifications it call for without parant");
							pendingIntent = PendingIntent
									.getActivity(
											context.get(),
											Utility.pendingCount++,
											in, PendingIntent.FLAG_UPDATE_CURRENT);
						} else {
							System.out
									.println("CustomAutomationNotifier.createStandardExpandableNotifications it call for parant");
							pendingIntent = PendingIntent
									.getActivities(
											context.get(),
											Utility.pendingCount++,
											new Intent[] {
													Utility.callDeeplinkParant(
															push.deeplink,
															context.get()),
													in },
											PendingIntent.FLAG_ONE_SHOT);
						}
						myremoteview.setOnClickPendingIntent(
								R.id.centerServe, pendingIntent);
					}
				}

			} else if (push.actions.size() == 2) {
				// Two actions: the center cell and its divider are hidden; the first action fills
				// the left cell and the second fills the right cell.
				myremoteview.setViewVisibility(R.id.centerServe,
						View.GONE);
				myremoteview.setViewVisibility(R.id.divider2, View.GONE);
				NotificationActions m = (NotificationActions) push.actions
						.toArray()[0];
				if (map.get(m.icon_url) != null) {
					myremoteview.setViewVisibility(R.id.leftServeImage,
							View.VISIBLE);
				}
				myremoteview.setTextViewText(R.id.leftServeText, m.content);
				myremoteview.setImageViewBitmap(R.id.leftServeImage,
						map.get(m.icon_url));

				if (m.isLandingPage.equalsIgnoreCase("1")) {
					LandingPage landingPage = getLandingPage(
							push.page, m.action_type);

					Intent in = new Intent(context.get(),
							MyLandingPage.class);
					in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					in.putExtra("landdata", landingPage);
					in.putExtra("action_type", m.action_type);
					in.putExtra("buttonlink", m.redirection_url);
					in.putExtra("sharedata", m.content_data);
					in.putExtra("color", push.color);
					// Landing-page request codes differ per cell (0 for left, 1 for right). Both
					// intents target MyLandingPage and differ only in extras, so equal request
					// codes would collapse them into one PendingIntent.
					PendingIntent pIntent = PendingIntent.getActivity(
							context.get(), 0, in,
							PendingIntent.FLAG_UPDATE_CURRENT);
					myremoteview.setOnClickPendingIntent(R.id.leftServe,
							pIntent);
				} else if (m.isLandingPage.equalsIgnoreCase("0")) {
					if (m.action_type
							.equalsIgnoreCase("storeurl")
							|| m.action_type
									.equalsIgnoreCase("url")
							|| m.action_type
									.equalsIgnoreCase("custom")) {
						String url = m.redirection_url;
						if (!url.startsWith("http://")
								&& !url.startsWith("https://"))
							url = "http://" + url;

						Intent i = new Intent(Intent.ACTION_VIEW)
								.setData(Uri.parse(url));

						PendingIntent pi = PendingIntent.getActivity(
								context.get(), 0, i,
								PendingIntent.FLAG_UPDATE_CURRENT);

						myremoteview.setOnClickPendingIntent(R.id.leftServe,
								pi);
					} else if (m.action_type
							.equalsIgnoreCase("share")) {
						System.out.println("CustomAutomationNotifier.createRichExpandableNotifications check data"+m.content_data);

						// Both share branches in this block use request code 0, so when both cells
						// share, the later one's extras replace the earlier one's.
						PendingIntent pIntent1 = PendingIntent
								.getActivity(
										context.get(),
										0,
										Utility.shareDataIntent(
												context.get(),
												m.content_data,
												m.redirection_url),
										PendingIntent.FLAG_UPDATE_CURRENT);

								myremoteview.setOnClickPendingIntent(
								R.id.leftServe, pIntent1);

					} else if (m.action_type
							.equalsIgnoreCase("deeplink")) {
						Intent in = Utility.callDeeplink(
								m.redirection_url,
								context.get());

						if (Utility.isAppRunning) {
							System.out
									.println("CustomAutomationNotifier.createStandardExpandableNotifications it call for without parant");
							pendingIntent = PendingIntent
									.getActivity(
											context.get(),
											Utility.pendingCount++,
											in, PendingIntent.FLAG_UPDATE_CURRENT);
						} else {
							System.out
									.println("CustomAutomationNotifier.createStandardExpandableNotifications it call for parant");
							pendingIntent = PendingIntent
									.getActivities(
											context.get(),
											Utility.pendingCount++,
											new Intent[] {
													Utility.callDeeplinkParant(
															push.deeplink,
															context.get()),
													in },
											PendingIntent.FLAG_ONE_SHOT);
						}

						myremoteview.setOnClickPendingIntent(
								R.id.leftServe, pendingIntent);
					}
				}
				// The second action fills the right cell; its URL and landing-page intents use
				// request code 1 so they stay apart from the left cell's.
				m = (NotificationActions) push.actions
						.toArray()[1];
				myremoteview.setTextViewText(R.id.RightServeText,
						m.content);
				if (map.get(m.icon_url) != null) {
					myremoteview.setViewVisibility(R.id.RightServeImage,
							View.VISIBLE);
				}
				myremoteview.setImageViewBitmap(R.id.RightServeImage,
						map.get(m.icon_url));

				if (m.isLandingPage.equalsIgnoreCase("1")) {
					LandingPage landingPage = getLandingPage(
							push.page, m.action_type);
					Intent in = new Intent(context.get(),
							MyLandingPage.class);
					in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					in.putExtra("landdata", landingPage);
					in.putExtra("action_type", m.action_type);
					in.putExtra("buttonlink", m.redirection_url);
					in.putExtra("sharedata", m.content_data);
					in.putExtra("color", push.color);
					// Request code 1 keeps this MyLandingPage PendingIntent separate from the left
					// cell's, which uses request code 0.
					PendingIntent pIntent = PendingIntent.getActivity(
							context.get(), 1, in,
							PendingIntent.FLAG_UPDATE_CURRENT);
					myremoteview.setOnClickPendingIntent(R.id.RightServe,
							pIntent);
				} else if (m.isLandingPage.equalsIgnoreCase("0")) {
					if (m.action_type
							.equalsIgnoreCase("storeurl")
							|| m.action_type
									.equalsIgnoreCase("url")
							|| m.action_type
									.equalsIgnoreCase("custom")) {
						String url = m.redirection_url;
						if (!url.startsWith("http://")
								&& !url.startsWith("https://"))
							url = "http://" + url;
						Intent i = new Intent(Intent.ACTION_VIEW)
								.setData(Uri.parse(url));
						System.out
								.println("pending intent disable right landing url tttt "
										+ url);
						PendingIntent pi = PendingIntent.getActivity(
								context.get(), 1, i,
								PendingIntent.FLAG_UPDATE_CURRENT);
						myremoteview.setOnClickPendingIntent(R.id.RightServe,
								pi);

					} else if (m.action_type
							.equalsIgnoreCase("share")) {
						PendingIntent pIntent1 = PendingIntent
								.getActivity(
										context.get(),
										0,
										Utility.shareDataIntent(
												context.get(),
												m.content_data,
												m.redirection_url),
										PendingIntent.FLAG_UPDATE_CURRENT);
						myremoteview.setOnClickPendingIntent(
								R.id.RightServe, pIntent1);

					} else if (m.action_type
							.equalsIgnoreCase("deeplink")) {
						Intent in = Utility.callDeeplink(
								m.redirection_url,
								context.get());

						if (Utility.isAppRunning) {
							System.out
									.println("CustomAutomationNotifier.createStandardExpandableNotifications it call for without parant");
							pendingIntent = PendingIntent
									.getActivity(
											context.get(),
											Utility.pendingCount++,
											in, PendingIntent.FLAG_UPDATE_CURRENT);
						} else {
							System.out
									.println("CustomAutomationNotifier.createStandardExpandableNotifications it call for parant");
							pendingIntent = PendingIntent
									.getActivities(
											context.get(),
											Utility.pendingCount++,
											new Intent[] {
													Utility.callDeeplinkParant(
															push.deeplink,
															context.get()),
													in },
											PendingIntent.FLAG_ONE_SHOT);
						}

						myremoteview.setOnClickPendingIntent(
								R.id.RightServe, pendingIntent);
					}
				}
			} else if (push.actions.size() == 3) {
				// Three actions: left, center and right take actions 0, 1 and 2, with landing-page
				// request codes 0, 1 and 2 respectively.
				NotificationActions m = (NotificationActions) push.actions.toArray()[0];
				myremoteview.setTextViewText(R.id.leftServeText,
						m.content);
				if (map.get(m.icon_url) != null) {
					myremoteview.setViewVisibility(R.id.leftServeImage,
							View.VISIBLE);
				}
				myremoteview.setImageViewBitmap(R.id.leftServeImage,
						map.get(m.icon_url));

				if (m.isLandingPage.equalsIgnoreCase("1")) {
					LandingPage landingPage = getLandingPage(
							push.page, m.action_type);

					Intent in = new Intent(context.get(),
							MyLandingPage.class);
					in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					in.putExtra("landdata", landingPage);
					in.putExtra("action_type", m.action_type);
					in.putExtra("buttonlink", m.redirection_url);
					in.putExtra("sharedata", m.content_data);
					in.putExtra("color", push.color);
					PendingIntent pIntent = PendingIntent.getActivity(
							context.get(), 0, in,
							PendingIntent.FLAG_UPDATE_CURRENT);
					myremoteview.setOnClickPendingIntent(R.id.leftServe,
							pIntent);
				} else if (m.isLandingPage.equalsIgnoreCase("0")) {
					if (m.action_type
							.equalsIgnoreCase("storeurl")
							|| m.action_type
									.equalsIgnoreCase("url")
							|| m.action_type
									.equalsIgnoreCase("custom")) {

						// In this cell the redirection URL is parsed as given, with no scheme
						// prefix added.
						Intent in = new Intent(Intent.ACTION_VIEW,
								Uri.parse(m.redirection_url));

						PendingIntent pIntent = PendingIntent.getActivity(
								context.get(), 0, in,
								PendingIntent.FLAG_UPDATE_CURRENT);
						myremoteview.setOnClickPendingIntent(R.id.leftServe,
								pIntent);
					} else if (m.action_type
							.equalsIgnoreCase("share")) {
						PendingIntent pIntent = PendingIntent
								.getActivity(
										context.get(),
										0,
										Utility.shareDataIntent(
												context.get(),
												m.content_data,
												m.redirection_url),
										PendingIntent.FLAG_UPDATE_CURRENT);
						myremoteview.setOnClickPendingIntent(R.id.leftServe,
								pIntent);
					} else if (m.action_type
							.equalsIgnoreCase("deeplink")) {
						Intent in = Utility.callDeeplink(
								m.redirection_url,
								context.get());

						if (Utility.isAppRunning) {
							System.out
									.println("CustomAutomationNotifier.createStandardExpandableNotifications it call for without parant");
							pendingIntent = PendingIntent
									.getActivity(
											context.get(),
											Utility.pendingCount++,
											in, PendingIntent.FLAG_UPDATE_CURRENT);
						} else {
							System.out
									.println("CustomAutomationNotifier.createStandardExpandableNotifications it call for parant");
							pendingIntent = PendingIntent
									.getActivities(
											context.get(),
											Utility.pendingCount++,
											new Intent[] {
													Utility.callDeeplinkParant(
															push.deeplink,
															context.get()),
													in },
											PendingIntent.FLAG_ONE_SHOT);
						}

						myremoteview.setOnClickPendingIntent(
								R.id.leftServe, pendingIntent);
					}
				}

				// Second of three actions: the center cell, using request code 1 for its
				// landing-page and URL intents.
				m = (NotificationActions) push.actions.toArray()[1];
				myremoteview.setTextViewText(R.id.centerServeText,
						m.content);
				if (map.get(m.icon_url) != null) {
					myremoteview.setViewVisibility(R.id.centerServeImage,
							View.VISIBLE);
				}
				myremoteview.setImageViewBitmap(R.id.centerServeImage,
						map.get(m.icon_url));

				if (m.isLandingPage.equalsIgnoreCase("1")) {
					LandingPage landingPage = getLandingPage(
							push.page, m.action_type);

					Intent in = new Intent(context.get(),
							MyLandingPage.class);
					in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					in.putExtra("landdata", landingPage);
					in.putExtra("action_type", m.action_type);
					in.putExtra("buttonlink", m.redirection_url);
					in.putExtra("sharedata", m.content_data);
					in.putExtra("color", push.color);
					PendingIntent pIntent = PendingIntent.getActivity(
							context.get(), 1, in,
							PendingIntent.FLAG_UPDATE_CURRENT);
					myremoteview.setOnClickPendingIntent(R.id.centerServe,
							pIntent);
				} else if (m.isLandingPage.equalsIgnoreCase("0")) {
					if (m.action_type
							.equalsIgnoreCase("storeurl")
							|| m.action_type
									.equalsIgnoreCase("url")
							|| m.action_type
									.equalsIgnoreCase("custom")) {
						String url = m.redirection_url;

						if (!url.startsWith("http://")
								&& !url.startsWith("https://"))
							url = "http://" + url;

						Intent in = new Intent(Intent.ACTION_VIEW)
								.setData(Uri.parse(url));
						in.setFlags(16);

						PendingIntent pIntent = PendingIntent.getActivity(
								context.get(), 1, in,
								PendingIntent.FLAG_UPDATE_CURRENT);
						myremoteview.setOnClickPendingIntent(R.id.centerServe,
								pIntent);

					} else if (m.action_type
							.equalsIgnoreCase("share")) {
						PendingIntent pIntent = PendingIntent
								.getActivity(
										context.get(),
										0,
										Utility.shareDataIntent(
												context.get(),
												m.content_data,
												m.redirection_url),
										PendingIntent.FLAG_UPDATE_CURRENT);
						myremoteview.setOnClickPendingIntent(R.id.centerServe,
								pIntent);
					} else if (m.action_type
							.equalsIgnoreCase("deeplink")) {
						Intent in = Utility.callDeeplink(
								m.redirection_url,
								context.get());

						if (Utility.isAppRunning) {
							System.out
									.println("CustomAutomationNotifier.createStandardExpandableNotifications it call for without parant");
							pendingIntent = PendingIntent
									.getActivity(
											context.get(),
											Utility.pendingCount++,
											in, PendingIntent.FLAG_UPDATE_CURRENT);
						} else {
							System.out
									.println("CustomAutomationNotifier.createStandardExpandableNotifications it call for parant");
							pendingIntent = PendingIntent
									.getActivities(
											context.get(),
											Utility.pendingCount++,
											new Intent[] {
													Utility.callDeeplinkParant(
															push.deeplink,
															context.get()),
													in },
											PendingIntent.FLAG_ONE_SHOT);
						}

						myremoteview.setOnClickPendingIntent(
								R.id.centerServe, pendingIntent);
					}
				}

				// Third action: the right cell, using request code 2 for its landing-page and URL
				// intents.
				m = (NotificationActions) push.actions.toArray()[2];
				myremoteview.setTextViewText(R.id.RightServeText,
						m.content);
				if (map.get(m.icon_url) != null) {
					myremoteview.setViewVisibility(R.id.RightServeImage,
							View.VISIBLE);
				}
				myremoteview.setImageViewBitmap(R.id.RightServeImage,
						map.get(m.icon_url));

				if (m.isLandingPage.equalsIgnoreCase("1")) {
					LandingPage landingPage = getLandingPage(
							push.page, m.action_type);
					Intent in = new Intent(context.get(),
							MyLandingPage.class);
					in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					in.putExtra("landdata", landingPage);
					in.putExtra("action_type", m.action_type);
					in.putExtra("buttonlink", m.redirection_url);
					in.putExtra("sharedata", m.content_data);
					in.putExtra("color", push.color);
					PendingIntent pIntent = PendingIntent.getActivity(
							context.get(), 2, in,
							PendingIntent.FLAG_UPDATE_CURRENT);
					myremoteview.setOnClickPendingIntent(R.id.RightServe,
							pIntent);
				} else if (m.isLandingPage.equalsIgnoreCase("0")) {
					if (m.action_type
							.equalsIgnoreCase("storeurl")
							|| m.action_type
									.equalsIgnoreCase("url")
							|| m.action_type
									.equalsIgnoreCase("custom")) {
						String url = m.redirection_url;
						if (!url.startsWith("http://")
								&& !url.startsWith("https://"))
							url = "http://" + url;

						Intent in = new Intent(Intent.ACTION_VIEW)
								.setData(Uri.parse(url));

						PendingIntent pIntent = PendingIntent.getActivity(
								context.get(), 2, in,
								PendingIntent.FLAG_UPDATE_CURRENT);

						myremoteview.setOnClickPendingIntent(R.id.RightServe,
								pIntent);
					} else if (m.action_type
							.equalsIgnoreCase("share")) {
						PendingIntent pIntent = PendingIntent
								.getActivity(
										context.get(),
										0,
										Utility.shareDataIntent(
												context.get(),
												m.content_data,
												m.redirection_url),
										PendingIntent.FLAG_UPDATE_CURRENT);

						myremoteview.setOnClickPendingIntent(R.id.RightServe,
								pIntent);
					} else if (m.action_type
							.equalsIgnoreCase("deeplink")) {
						Intent in = Utility.callDeeplink(
								m.redirection_url,
								context.get());

						if (Utility.isAppRunning) {
							System.out
									.println("CustomAutomationNotifier.createStandardExpandableNotifications it call for without parant");
							pendingIntent = PendingIntent
									.getActivity(
											context.get(),
											Utility.pendingCount++,
											in, PendingIntent.FLAG_UPDATE_CURRENT);
						} else {
							System.out
									.println("CustomAutomationNotifier.createStandardExpandableNotifications it call for parant");
							pendingIntent = PendingIntent
									.getActivities(
											context.get(),
											Utility.pendingCount++,
											new Intent[] {
													Utility.callDeeplinkParant(
															push.deeplink,
															context.get()),
													in },
											PendingIntent.FLAG_ONE_SHOT);
						}

						myremoteview.setOnClickPendingIntent(
								R.id.RightServe, pendingIntent);
					}
				}
			} else if (push.actions.size() == 0) {
				// With no actions the whole button tray is hidden, and the body carries the
				// default tap target set earlier.
				myremoteview.setViewVisibility(R.id.actionTray, View.GONE);
			}

		// bigContentView is honored from Jelly Bean (API 16); on older versions only the standard
		// collapsed notification shows.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			n.bigContentView = myremoteview;
		} 
		builder.setAutoCancel(true);
		// Posts under the persisted id and then stores id + 1. For example, with a stored 5 the
		// notification is posted as 5 and 6 is saved, so the next post does not replace this one.
		notificationManager.notify(preference.getCustom_id(), n);

		preference.setCustom_id(preference.getCustom_id() + 1);
	}

	/**
	 * Draws into the myremoteview created by createRichNotification, so it must run after that
	 * call; otherwise myremoteview is null. It sets the banner, attaches the view as
	 * bigContentView, wires buttons by action count and posts under the static notification_Id.
	 */
	@SuppressLint("NewApi")
	public void createRichNotifications(Push push, Map<String, Bitmap> map) {
		// The banner is looked up by URL in the download map; a missing entry sets a null bitmap.
		myremoteview.setImageViewBitmap(R.id.extraimage, map.get(push.bannerurl));
		NotificationManager notificationManager = (NotificationManager) context
				.get().getSystemService(Context.NOTIFICATION_SERVICE);
		Notification.Builder builder = new Notification.Builder(context.get())
				.setContentTitle(push.header).setContentText(push.text)
				.setTicker(push.header)
				.setAutoCancel(true)
				.setSmallIcon(R.drawable.app_small_icon);

		Notification n = builder.build();
		// Adds the auto-cancel bit directly to the built notification's flags, keeping any bits
		// already set.
		n.flags |= Notification.FLAG_AUTO_CANCEL;
		// The same RemoteViews object is attached before the buttons are wired, so the changes
		// below still show in the posted notification.
		n.bigContentView = myremoteview;

		// Button layout follows the action count as in the expandable builder: 1 uses center, 2
		// uses left and right, 3 uses all three cells.
		if (push.actions.size() == 1) {
			myremoteview.setViewVisibility(R.id.leftServe, View.GONE);
			myremoteview.setViewVisibility(R.id.RightServe, View.GONE);
			myremoteview.setViewVisibility(R.id.divider2, View.GONE);
			myremoteview.setViewVisibility(R.id.divider1, View.GONE);
			myremoteview.setViewVisibility(R.id.RightServeImage, View.GONE);
			myremoteview.setViewVisibility(R.id.leftServeImage, View.GONE);
			not_action = (NotificationActions) push.actions
					.toArray()[0];
			myremoteview.setImageViewBitmap(R.id.centerServeImage, map.get(not_action.icon_url));
			myremoteview.setTextViewText(R.id.centerServeText,not_action.content);

			if (not_action.isLandingPage.equalsIgnoreCase("1")) {
				// The landing-page branch here attaches the intent from openLandingPage to the button.
				PendingIntent pIntent = PendingIntent.getActivity(context.get(),
						Utility.pendingCount++, openLandingPage(),
						PendingIntent.FLAG_UPDATE_CURRENT);
				// The landing page comes from openLandingPage, which reads stored page 1 from the
				// database rather than push.page.
				myremoteview.setOnClickPendingIntent(R.id.centerServe,
						pIntent);
			} else if (not_action.isLandingPage
					.equalsIgnoreCase("0")) {
				if (not_action.action_type
						.equalsIgnoreCase("storeurl")
						|| not_action.action_type
								.equalsIgnoreCase("url")
						|| not_action.action_type
								.equalsIgnoreCase("share")
						|| not_action.action_type
								.equalsIgnoreCase("custom")) {
					// A share action gets the share intent from Utility; the other listed types
					// open the redirection URL with ACTION_VIEW as given, without a scheme prefix.
					Intent in = not_action.action_type.equalsIgnoreCase("share")
							? Utility.shareDataIntent(context.get(),
									not_action.content_data,
									not_action.redirection_url)
							: new Intent(Intent.ACTION_VIEW)
							.setData(Uri
									.parse(not_action.redirection_url));
					PendingIntent pIntent = PendingIntent.getActivity(context.get(),
							0, in, PendingIntent.FLAG_UPDATE_CURRENT);
					myremoteview.setOnClickPendingIntent(R.id.centerServe,
							pIntent);
				} else if (not_action.action_type
						.equalsIgnoreCase("deeplink")) {
					// Deeplink here means an explicit component: redirection_url is taken as a
					// class name inside this app's package.
					Intent in = new Intent().setClassName(context.get(),
							not_action.redirection_url);
					PendingIntent pIntent = PendingIntent.getActivity(context.get(),
							0, in, PendingIntent.FLAG_UPDATE_CURRENT);
					myremoteview.setOnClickPendingIntent(R.id.centerServe,
							pIntent);
				}
			}

		} else if (push.actions.size() == 2) {
			// Two actions: the center cell and a divider are hidden; actions 0 and 1 go to the
			// left and right cells.
			myremoteview.setViewVisibility(R.id.centerServe, View.GONE);
			myremoteview.setViewVisibility(R.id.divider2, View.GONE);
			not_action = (NotificationActions) push.actions
					.toArray()[0];
			myremoteview.setTextViewText(R.id.leftServeText, not_action.content);
			myremoteview.setImageViewBitmap(R.id.leftServeImage, map.get(not_action.icon_url));

			if (not_action.isLandingPage.equalsIgnoreCase("1")) {
				openLandingPage();
			} else if (not_action.isLandingPage
					.equalsIgnoreCase("0")) {
				if (not_action.action_type
						.equalsIgnoreCase("storeurl")
						|| not_action.action_type
								.equalsIgnoreCase("url")
						|| not_action.action_type
						.equalsIgnoreCase("share")) {
					Intent in = new Intent(Intent.ACTION_VIEW)
							.setData(Uri
									.parse(not_action.redirection_url));
					PendingIntent pIntent = PendingIntent.getActivity(context.get(),
							0, in, PendingIntent.FLAG_UPDATE_CURRENT);
					myremoteview.setOnClickPendingIntent(R.id.leftServe,
							pIntent);
				} else if (not_action.action_type
						.equalsIgnoreCase("deeplink")) {
					Intent in = new Intent().setClassName(context.get(),
							not_action.redirection_url);
					PendingIntent pIntent = PendingIntent.getActivity(context.get(),
							0, in, PendingIntent.FLAG_UPDATE_CURRENT);
					myremoteview.setOnClickPendingIntent(R.id.leftServe,
							pIntent);
				}
			}

			not_action = (NotificationActions) push.actions
					.toArray()[1];
			myremoteview.setTextViewText(R.id.RightServeText,
					not_action.content);
			myremoteview.setImageViewBitmap(R.id.RightServeImage, map.get(not_action.icon_url));

			if (not_action.isLandingPage.equalsIgnoreCase("1")) {
				openLandingPage();
			} else if (not_action.isLandingPage
					.equalsIgnoreCase("0")) {
				if (not_action.action_type
						.equalsIgnoreCase("storeurl")
						|| not_action.action_type
								.equalsIgnoreCase("url")
						|| not_action.action_type
						.equalsIgnoreCase("share")) {
					Intent in = new Intent(Intent.ACTION_VIEW)
							.setData(Uri
									.parse(not_action.redirection_url));
					PendingIntent pIntent = PendingIntent.getActivity(context.get(),
							0, in, PendingIntent.FLAG_UPDATE_CURRENT);
					myremoteview.setOnClickPendingIntent(R.id.RightServe,
							pIntent);
				} else if (not_action.action_type
						.equalsIgnoreCase("deeplink")) {
					Intent in = new Intent().setClassName(context.get(),
							not_action.redirection_url);
					PendingIntent pIntent = PendingIntent.getActivity(context.get(),
							0, in, PendingIntent.FLAG_UPDATE_CURRENT);
					myremoteview.setOnClickPendingIntent(R.id.RightServe,
							pIntent);
				}
			}

		} else if (push.actions.size() == 3) {
			// Three actions: actions 0, 1 and 2 fill the left, center and right cells.
			not_action = (NotificationActions) push.actions.toArray()[0];
			myremoteview.setTextViewText(R.id.leftServeText,
					not_action.content);
			myremoteview.setImageViewBitmap(R.id.leftServeImage, map.get(not_action.icon_url));

			if (not_action.isLandingPage.equalsIgnoreCase("1")) {
				LandingPage landingPage = getLandingPage(push.page,
						not_action.action_type);
				// This left-cell landing intent carries landdata, action_type and buttonlink only.
				Intent in = new Intent(context.get(), MyLandingPage.class);
				in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				in.putExtra("landdata", landingPage);
				in.putExtra("action_type", not_action.action_type);
				in.putExtra("buttonlink", not_action.redirection_url);
				PendingIntent pIntent = PendingIntent.getActivity(context.get(),
						0, in, PendingIntent.FLAG_UPDATE_CURRENT);
				myremoteview.setOnClickPendingIntent(R.id.leftServe,
						pIntent);
			} else if (not_action.isLandingPage
					.equalsIgnoreCase("0")) {
				if (not_action.action_type
						.equalsIgnoreCase("storeurl")
						|| not_action.action_type
								.equalsIgnoreCase("url")
						|| not_action.action_type
						.equalsIgnoreCase("share")) {
					Intent in = new Intent(Intent.ACTION_VIEW, Uri
							.parse(not_action.redirection_url));

					PendingIntent pIntent = PendingIntent.getActivity(context.get(),
							0, in, PendingIntent.FLAG_UPDATE_CURRENT);
					myremoteview.setOnClickPendingIntent(R.id.leftServe,
							pIntent);
				} else if (not_action.action_type
						.equalsIgnoreCase("deeplink")) {
					Intent in = new Intent().setClassName(context.get(),
							not_action.redirection_url);
					PendingIntent pIntent = PendingIntent.getActivity(context.get(),
							0, in, PendingIntent.FLAG_UPDATE_CURRENT);
					myremoteview.setOnClickPendingIntent(R.id.leftServe,
							pIntent);
				}
			}

			not_action = (NotificationActions) push.actions
					.toArray()[1];
			myremoteview.setTextViewText(R.id.centerServeText,
					not_action.content);
			myremoteview.setImageViewBitmap(R.id.centerServeImage, map.get(not_action.icon_url));

			if (not_action.isLandingPage.equalsIgnoreCase("1")) {
				openLandingPage();
			} else if (not_action.isLandingPage
					.equalsIgnoreCase("0")) {
				if (not_action.action_type
						.equalsIgnoreCase("storeurl")
						|| not_action.action_type
								.equalsIgnoreCase("url")
						|| not_action.action_type
						.equalsIgnoreCase("share")) {
					Intent in = new Intent(Intent.ACTION_VIEW)
							.setData(Uri
									.parse(not_action.redirection_url));
					in.setFlags(16);
					PendingIntent pIntent = PendingIntent.getActivity(context.get(),
							0, in, PendingIntent.FLAG_UPDATE_CURRENT);
					myremoteview.setOnClickPendingIntent(R.id.centerServe,
							pIntent);
				} else if (not_action.action_type
						.equalsIgnoreCase("deeplink")) {
					Intent in = new Intent().setClassName(context.get(),
							not_action.redirection_url);
					PendingIntent pIntent = PendingIntent.getActivity(context.get(),
							0, in, PendingIntent.FLAG_UPDATE_CURRENT);
					myremoteview.setOnClickPendingIntent(R.id.centerServe,
							pIntent);
				}
			}

			not_action = (NotificationActions) push.actions
					.toArray()[2];
			myremoteview.setTextViewText(R.id.RightServeText,
					not_action.content);
			myremoteview.setImageViewBitmap(R.id.RightServeImage, map.get(not_action.icon_url));

			if (not_action.isLandingPage.equalsIgnoreCase("1")) {
				openLandingPage();
			} else if (not_action.isLandingPage
					.equalsIgnoreCase("0")) {
				if (not_action.action_type
						.equalsIgnoreCase("storeurl")
						|| not_action.action_type
								.equalsIgnoreCase("url")
						|| not_action.action_type.equalsIgnoreCase("share")) {
					Intent in = new Intent(Intent.ACTION_VIEW)
							.setData(Uri
									.parse(not_action.redirection_url));
					PendingIntent pIntent = PendingIntent.getActivity(context.get(),
							0, in, PendingIntent.FLAG_UPDATE_CURRENT);
					myremoteview.setOnClickPendingIntent(R.id.RightServe,
							pIntent);
				} else if (not_action.action_type
						.equalsIgnoreCase("deeplink")) {
					Intent in = new Intent().setClassName(context.get(),
							not_action.redirection_url);
					PendingIntent pIntent = PendingIntent.getActivity(context.get(),
							0, in, PendingIntent.FLAG_UPDATE_CURRENT);
					myremoteview.setOnClickPendingIntent(R.id.RightServe,
							pIntent);
				}
			}
		}

		// Posts under the static counter and then advances it; this sequence is separate from the
		// preference-backed ids used by the other builders.
		notificationManager.notify(notification_Id, n);
		notification_Id++;
	}

	/**
	 * Posts a simple notification. The tap opens the push's deep link, or the "com.open.activity"
	 * action when deeplink is "NA". The downloaded bitmap, if any, is the large icon.
	 */
	private void createStandardExpandableNotifications(Bitmap bitmap, Push push) {
		// Resolves the tap intent first, then wraps it according to whether the app is running,
		// then builds and posts with the persisted id.
		System.out
				.println("6776 push time " + push.time);
		System.out.println("imahe is createCustomNotifications here inside" + push);
		
		// Starts as null so that a failure inside the try still leaves the fallback check below
		// able to pick the default action.
		Intent intent = null;
		
		try {
			System.out.println("6776 push again " + push.deeplink);
			System.out.println("pout is in general");
			// A deeplink other than "NA" is resolved through Utility.callDeeplink. Exceptions from
			// that call show a toast and fall through to the fallback intent.
			if (!push.deeplink.equalsIgnoreCase("NA")) {
				intent = Utility.callDeeplink(push.deeplink,
						context.get());
				System.out.println("pout is in if");

			} else {

				// Implicit action restricted to this app's package, so only this app's components
				// can resolve it.
				intent = new Intent("com.open.activity").setPackage(context.get().getPackageName());
				System.out.println("pout is in else");
			}

		} catch (ActivityNotFoundException e) {
			Toast.makeText(context.get(), "No Activity Found", Toast.LENGTH_SHORT)
					.show();
			System.out.println("exception LandingPage " + e);

		} catch (Exception e) {
			Toast.makeText(context.get(), "No Activity Found", Toast.LENGTH_SHORT)
					.show();
			System.out.println("exception Landing " + e);
		}
		// Makes sure a non-null intent always reaches the PendingIntent below, even after an
		// exception in the try.
		if (intent == null)
			intent = new Intent("com.open.activity").setPackage(context.get().getPackageName());
		
		System.out.println("value is here " + Utility.isAppRunning);
		PendingIntent pendingIntent = null;
		// FLAG_CANCEL_CURRENT cancels any existing PendingIntent with the same key before creating
		// this one; the incrementing request code makes such a match unlikely.
		if (Utility.isAppRunning) {
			System.out
					.println("CustomAutomationNotifier.createStandardExpandableNotifications it call for without parant" + Utility.pendingCount);
			pendingIntent = PendingIntent
					.getActivity(
							context.get(),
							Utility.pendingCount++,
							intent, PendingIntent.FLAG_CANCEL_CURRENT);
		} else {
			System.out
					.println("CustomAutomationNotifier.createStandardExpandableNotifications it call for parant" + Utility.pendingCount);
			// When the app is not running, a parent intent from callDeeplinkParant goes below the
			// target. push.deeplink is passed even when it is "NA".
			pendingIntent = PendingIntent
					.getActivities(
							context.get(),
							Utility.pendingCount++,
							new Intent[] {
									Utility.callDeeplinkParant(push.deeplink,
											context.get()), intent },
							PendingIntent.FLAG_CANCEL_CURRENT);
		}
		System.out.println("ding is here for what inside imahe is createCustomNotifications here inside" + push);
		
		Notification.Builder builder = new Notification.Builder(context.get())
				.setSmallIcon(R.drawable.app_small_icon)
				.setContentTitle(push.header)
				.setContentText(push.text)
				.setAutoCancel(true)
				.setContentIntent(pendingIntent);
		
		System.out.println("my ding is testing header " + push.header);
		System.out.println("my ding is testing text " + push.text);
		System.out.println("my ding is testing time " + push.time);
		// Uses the downloaded bitmap when present, otherwise the bundled app_icon.
		builder.setLargeIcon(bitmap != null ? bitmap : BitmapFactory.decodeResource(context.get()
				.getResources(), R.drawable.app_icon));
		System.out.println("katana is check for test " + push.strict + " "
				+ push.time + " "
				+ MegoPushUtility.getFormattedTime(Long.toString(push.time)));
		NotificationManager notificationManager = (NotificationManager) context
				.get().getSystemService(Context.NOTIFICATION_SERVICE);
		try {
			// Priority and default sound, vibration and lights are set only on API 16 and above;
			// any failure is caught so posting continues.
			if (Build.VERSION.SDK_INT >= 16)
				builder.setPriority(Notification.PRIORITY_HIGH).setDefaults(
						Notification.DEFAULT_ALL);

		} catch (Exception e) {
			e.printStackTrace();
		}
		builder.setAutoCancel(true);
		// Shares the preference counter with the rich expandable builder. For example, if the rich
		// path posted as 7 and saved 8, this posts as 8 and saves 9.
		notificationManager.notify(preference.getCustom_id(), builder.build());
		preference.setCustom_id(preference.getCustom_id() + 1);
		System.out.println("json response currentID standard(Custom) "
				+ preference.getCustom_id());
	}

	/**
	 * Posts a notification whose whole content is the notif_tray_large layout, with a tap that
	 * opens DummyNotificationActivity carrying pushType and redirectionLink. Every call posts
	 * under id 0, so each one replaces the previous notification with that id.
	 */
	public void createCustomNotifications(Bitmap bitmap, Push push) {

		RemoteViews views = new RemoteViews(context.get().getPackageName(),
				R.layout.notif_tray_large);
		// Request code 0 with FLAG_UPDATE_CURRENT and the same target class means each call
		// refreshes the extras of one shared PendingIntent.
		PendingIntent pendingIntent = PendingIntent
				.getActivity(context.get(),
						0,
						getPendingIntent(context.get(), push.pushType,
								push.redirectionLink, 0),
						PendingIntent.FLAG_UPDATE_CURRENT);
		Notification.Builder builder = new Notification.Builder(context.get())
				.setSmallIcon(R.drawable.app_small_icon).setAutoCancel(true)
				.setContentIntent(pendingIntent).setContent(views);
		try {
			if (Build.VERSION.SDK_INT >= 16)
				builder.setPriority(Notification.PRIORITY_HIGH).setDefaults(
						Notification.DEFAULT_ALL);

		} catch (Exception e) {
			e.printStackTrace();
		}
		// Each view is filled only when its data is present; "NA" marks an absent field, and a
		// null bitmap leaves the image as laid out.
		if (bitmap != null)
			views.setImageViewBitmap(R.id.content_image, bitmap);
		if (!push.header.equalsIgnoreCase("NA"))
			views.setTextViewText(R.id.content_title,
					TextUtils.htmlEncode(push.header));
		if (!push.text.equalsIgnoreCase("NA"))
			views.setTextViewText(R.id.content_subtitle, push.text);
		if (!push.status.equalsIgnoreCase("NA"))
			views.setTextViewText(R.id.notification_status, push.status);
		if (!Long.toString(push.time).equalsIgnoreCase("NA"))
			views.setTextViewText(R.id.content_date,
					MegoPushUtility.getFormattedTime(Long.toString(push.time)));
		NotificationManager notificationManager = (NotificationManager) context
				.get().getSystemService(Context.NOTIFICATION_SERVICE);
		Notification n;
		// strict "0" makes the notification ongoing and not clearable. Assigning flags with =
		// replaces every flag the builder set, including auto-cancel.
		if (push.strict.equalsIgnoreCase("0")) {
			// getNotification is the older name for build and returns the same kind of
			// Notification.
			n = builder.getNotification();
			n.flags = Notification.FLAG_ONGOING_EVENT
					| Notification.FLAG_NO_CLEAR;
			// The sound URI names only this app's resource root, with no resource path after it.
			n.sound = Uri.parse("android.resource://" + context.get().getPackageName());
			notificationManager.notify(0, n);
		} else {
			// Any strict value other than "0" gives a normal, clearable notification with the
			// system default sound.
			builder.setSound(Settings.System.DEFAULT_NOTIFICATION_URI);
			notificationManager.notify(0, builder.build());
		}
	}

	/**
	 * Builds an explicit intent to MyLandingPage carrying landing page 1 from the database, and
	 * returns it without starting anything.
	 */
	public Intent openLandingPage() {
		// Always reads the row with id 1, whatever the push or action is.
		LandingPage landingPage = location.getLandingPage(1);
		Intent in = new Intent().setClassName(context.get(),
				MyLandingPage.class.getName());
		// NEW_TASK lets the intent be started from a non-Activity context, such as a notification
		// PendingIntent.
		in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		in.putExtra("landdata", landingPage);
		return in;
	}

	/**
	 * Download callback. The map is keyed by the URL strings that were requested, and the stored
	 * push field decides which builder runs.
	 */
	@Override
	public void onImageDownload(Map<String, Bitmap> map) {
		// "rich" goes to the expandable builder with the whole map; "standard" gets only the icon
		// bitmap. Any other notificationtype posts nothing.
		if (push.notificationtype.equalsIgnoreCase("rich"))
			createRichExpandableNotifications(push, map);
		else if (push.notificationtype.equalsIgnoreCase("standard"))
			createStandardExpandableNotifications(map.get(push.imageurl), push);
	}

	/**
	 * Collects the URLs for one batch download, in order: the icon, the banner for rich pushes,
	 * then each action's icon.
	 */
	public ArrayList<String> getAllUrlstobeDownloadedFromPush(Push push) {
		ArrayList<String> urls = new ArrayList<String>();
		// Added even when it is "NA", so the download list always has at least one entry.
		urls.add(push.imageurl);
		if (push.notificationtype.equalsIgnoreCase("rich"))
			urls.add(push.bannerurl);
		// The null check lets pushes without an action list download only the icon and banner.
		if (push.actions != null && push.actions.size() > 0) {
			for (int i = 0; i < push.actions.size(); i++)
				urls.add(push.actions.get(i).icon_url);
		}
		return urls;
	}

	/**
	 * Linear search that returns the first page whose action_type matches case-insensitively, or
	 * null when none does. list must not be null; an empty list yields null.
	 */
	public LandingPage getLandingPage(ArrayList<LandingPage> list,
			String action_type) {
		for (int i = 0; i < list.size(); i++) {
			if (list.get(i).action_type.equalsIgnoreCase(action_type))
				return list.get(i);

		}
		return null;
	}

	/**
	 * Required by IImageDownloader; this notifier does nothing with downloaded sounds.
	 */
	@Override
	public void onSoundDownload(Uri uri) {
	}

}
