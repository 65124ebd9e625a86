/*
 * Static helpers for a home screen: network checks, status-bar tinting, screen size queries,
 * intent launches, Picasso image loading with cache and fallback rules, and banner heights looked
 * up from ratio tables keyed by theme and screen size. The banner methods read the mutable static
 * fields themeId and height; nothing in this class assigns them, so unless a caller sets them the
 * defaults 7 and 1280 apply. Most image loaders share one pattern: read the view's measured size,
 * try Picasso's disk cache only, and on a miss show a default view and retry from the network.
 * loadImageCheck keeps its callback in a static field that the Picasso success handler reads
 * later.
 */
package com.syrofen.megosegment.homepage;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.syrofen.megosegment.R;
import com.syrofen.megobase.homepage.BlurTransformation;
import com.syrofen.megobase.homepage.RoundedTransformationNew;
import com.syrofen.megobase.rest.incoming.HomeFilter;
import com.syrofen.megosegment.segment.SegmentRecyclerActivity;
import com.syrofen.megosegment.util.Utility;
import com.squareup.picasso.Callback;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import dmax.dialog.SpotsDialog;

import java.util.ArrayList;
import java.util.Locale;

public class SegmentUtility {
	/**
	 * Theme number used by getBannerHeight to pick a row in each ratio table. The default 7 falls
	 * into the grouped 7 and 9–16 case in all three tables.
	 */
	public static int themeId = 7;
	/**
	 * Screen height in pixels. It is the base of every banner height and the input to getDevice;
	 * the default 1280 classifies as MEDIUM because that bucket includes its upper bound.
	 */
	public static int height = 1280;
	public static String BASE_URL = "services.example";
	public static String LOCAL_URL = "http://203.0.113.10/services/base/Base/base";
	/**
	 * Overwritten by each loadImageCheck call and read only when a Picasso load succeeds. A
	 * success therefore reaches whichever callback the latest call stored, which may not be the
	 * one passed with that load.
	 */
	public static LoadCallBack loadCallBack;
	static Activity activity;

	public static final int MEUSER = 2;
	public static final int MASTER = 1;
	public static final String MEUSER_EXTENSION = "/me_users/MeUser/meuser/";
	public static final String MASTER_EXTENSION = "/MasterService/platform";
	Context context;

	/**
	 * Screen-size buckets that getDevice derives from the static height. Each banner table gives
	 * one ratio per bucket.
	 */
	private enum Device {
		SMALL, MEDIUM, LARGE, XLARGE;
	}

	/**
	 * Checks whether internet connectivity is available or not.
	 */
	public static boolean isOnline(Context context) {

		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(
				Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = cm.getActiveNetworkInfo();

		// Counts a network that is still connecting as online, unlike isNetworkAvailable, which
		// requires a finished connection. A null active network, as in airplane mode, returns
		// false.
		if (netInfo != null && netInfo.isConnectedOrConnecting()) {

			System.out.println("<<<checking InAppAccountUtility.isOnline() "
					+ netInfo.getTypeName() + "----"
					+ netInfo.getSubtypeName());
			return true;
		}

		else {
			return false;
		}
	}

	/**
	 * The service of the given type on appName, a stored service base such as the "megobasekey"
	 * preference.
	 */
	public static String getLink(int type, String appName) {
		// Any type other than MASTER, including MEUSER or an unknown number, takes the me-user
		// extension. The result is plain concatenation, so appName "base" with MASTER gives
		// "base/MasterService/platform".
		if (type == MASTER) {
			System.out.println("<<<<<<<<<<<<<<<<<master=link"
					+ appName + MASTER_EXTENSION);
			return appName + MASTER_EXTENSION;
		} else {
			return appName + MEUSER_EXTENSION;
		}
	}

	/**
	 * The result comes straight from WifiInfo.getMacAddress for the current connection info, with
	 * no further processing.
	 */
	public static String getMacAddr(Context context) {
		WifiManager wifiManager = (WifiManager) context
				.getSystemService(context.WIFI_SERVICE);
		WifiInfo wInfo = wifiManager.getConnectionInfo();
		return wInfo.getMacAddress();
	}

	/**
	 * Labels the active connection with a short lowercase string, or returns null when nothing is
	 * connected or connecting. Mobile links are mapped by radio type: HSDPA gives "3g", HSPAP
	 * gives "4g", GPRS gives "gprs", EDGE gives "edge 2g", and every other mobile type gives "2g".
	 * Any non-mobile link returns its type name in lowercase under the default locale, so a Wi-Fi
	 * link gives "wifi".
	 */
	public static String getConnectionType(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(
				Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = cm.getActiveNetworkInfo();
		if (netInfo != null && netInfo.isConnectedOrConnecting()) {
			if (netInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
				TelephonyManager telephonyManager = ((TelephonyManager) context
						.getSystemService(Context.TELEPHONY_SERVICE));
				if (telephonyManager
						.getNetworkType() == TelephonyManager.NETWORK_TYPE_HSDPA) {
					return "3g";
				} else if (telephonyManager
						.getNetworkType() == TelephonyManager.NETWORK_TYPE_HSPAP) {
					return "4g";
				} else if (telephonyManager
						.getNetworkType() == TelephonyManager.NETWORK_TYPE_GPRS) {
					return "gprs";
				} else if (telephonyManager
						.getNetworkType() == TelephonyManager.NETWORK_TYPE_EDGE) {
					return "edge 2g";
				} else {
					return "2g";
				}
			} else {
				// Uses the default locale rather than a fixed one, so the lowercase conversion
				// follows the device's language rules.
				Locale locale = Locale.getDefault();
				String type = netInfo.getTypeName().toLowerCase(locale);
				return type;
			}
		} else {
			return null;
		}
	}

	public static void display(Context context, final String message) {
		final Activity activity = (Activity) context;
		activity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
			}
		});

	}

	/**
	 * On API 21 and later, tints the status bar with the given color darkened by changeColorHSB.
	 * Older versions leave the status bar unchanged.
	 */
	@SuppressLint("NewApi")
	public static void setstatusBarColor(int color, Activity activity) {
		if (Build.VERSION.SDK_INT >= 21) {
			Window window = activity.getWindow();

			// The window must draw system bar backgrounds itself, or the color set on the next
			// line is not shown.
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.setStatusBarColor(changeColorHSB(color));

		}
	}

	/**
	 * Multiplier applied to each RGB channel by changeColorHSB. A value below 1 darkens; 0.8 keeps
	 * 80 percent of each channel.
	 */
	private static final float SHADE_FACTOR = 0.8f;

	/**
	 * Scales red, green and blue each by SHADE_FACTOR and truncates. For example, 0xFF3366 gives
	 * red 255 to 204, green 51 to 40 and blue 102 to 81. Color.rgb builds an opaque color, so any
	 * alpha in the input is dropped.
	 */
	public static int changeColorHSB(int color) {
		float factor = SHADE_FACTOR;
		int r = Color.red(color);
		int g = Color.green(color);
		int b = Color.blue(color);

		return Color.rgb((int) (r * factor), (int) (g * factor),
				(int) (b * factor));
	}

	/**
	 * Returns the default display's height in pixels. The context must be an Activity, or the cast
	 * throws ClassCastException. The local variable height hides the static field of the same
	 * name, so this method does not update SegmentUtility.height.
	 */
	public static int deviceheight(Context context) {

		int height = 0;
		Point size = new Point();
		WindowManager w = ((Activity) context).getWindowManager();

		// The newer path fills a Point through getSize; the older path reads the deprecated
		// Display.getHeight. Both report the same display, so the result is a pixel height either
		// way.
		if (Build.VERSION.SDK_INT >= 11) {
			w.getDefaultDisplay().getSize(size);

			int measuredWidth = size.x;
			int measuredHeight = size.y;
			height = measuredHeight;
		} else {
			Display d = w.getDefaultDisplay();

			int measuredWidth = d.getWidth();
			int measuredHeight = d.getHeight();
			height = measuredHeight;
		}

		return height;

	}

	/**
	 * Width counterpart of deviceheight, with the same two-path lookup. It is typed to take an
	 * Activity, so the cast cannot fail.
	 */
	public static int devicewidth(Activity context) {
		int width = 0;
		Point size = new Point();
		WindowManager w = ((Activity) context).getWindowManager();
		if (Build.VERSION.SDK_INT >= 11) {
			w.getDefaultDisplay().getSize(size);

			int measuredWidth = size.x;
			int measuredHeight = size.y;

			width = measuredWidth;

		} else {
			Display d = w.getDefaultDisplay();

			int measuredWidth = d.getWidth();

			width = measuredWidth;

		}

		return width;

	}

	public static void callDeeplink(String deepLink, String tag_type,
			Context context, ArrayList<HomeFilter> filterList) {
		Intent intent = new Intent(context, SegmentRecyclerActivity.class);
		context.startActivity(intent);

	}

	/**
	 * Places a call directly with ACTION_CALL to "tel:" plus the given string. If CALL_PHONE is
	 * not granted, it returns silently without calling and without asking for the permission.
	 */
	public static void phone_Calling(String url, Context context) {
		if (ActivityCompat.checkSelfPermission(context,
				Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
			return;
		}
		Intent callIntent = new Intent(Intent.ACTION_CALL);
		callIntent.setData(Uri.parse("tel:" + url));
		context.startActivity(callIntent);

	}

	/**
	 * Returns true only when the active network has finished connecting. A network that is still
	 * connecting counts as offline here, unlike isOnline.
	 */
	public static boolean isNetworkAvailable(Context context) {
		boolean connected = false;
		ConnectivityManager connectivityManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeInfo = connectivityManager.getActiveNetworkInfo();
		if (activeInfo != null && activeInfo.isConnected()) {
			connected = true;
		}
		return connected;
	}

	/**
	 * Loads url into view while skipping both caches: NetworkPolicy.NO_CACHE skips the disk cache
	 * read and MemoryPolicy.NO_CACHE skips the memory lookup, so every call downloads again. On
	 * success it passes defaultview to the static loadCallBack. Load errors are ignored.
	 */
	public static void loadImageCheck(String url, final ImageView view,
			final Context context, LoadCallBack loadCallBack, final ImageView defaultview) {
		// Stored statically because the anonymous Picasso callbacks read
		// SegmentUtility.loadCallBack when they fire, not when they are created.
		SegmentUtility.loadCallBack = loadCallBack;
		int height, width;
		width = view.getMeasuredWidth();
		height = view.getMeasuredHeight();

		System.out.println("alex loadimage width " + width + " height " + height);
		// Both sizes are zero before the view's first measure pass, so the image loads at its
		// natural size. Otherwise it is resized to the measured box. onlyScaleDown keeps an image
		// that is already smaller than the box at its own size, so a 200×100 image in a 400×300
		// view is not enlarged.
		if (height == 0 && width == 0) {
			Picasso.with(context).load(url).networkPolicy(NetworkPolicy.NO_CACHE)
					.memoryPolicy(MemoryPolicy.NO_CACHE).into(view, new Callback() {
				@Override
				public void onSuccess() {
					SegmentUtility.loadCallBack.onSucces(defaultview);

				}

				@Override
				public void onError() {

				}
			});
		} else {
			Picasso.with(context).load(url).resize(width, height).onlyScaleDown()
					.networkPolicy(NetworkPolicy.NO_CACHE).memoryPolicy(MemoryPolicy.NO_CACHE)
					.into(view, new Callback() {
				@Override
				public void onSuccess() {
					SegmentUtility.loadCallBack.onSucces(defaultview);

				}

				@Override
				public void onError() {

				}
			});
		}

	}

	/**
	 * Loads a URL in two stages and does nothing for a URL that isValid rejects. The first stage
	 * reads only Picasso's disk cache, keyed by the URL through stableKey. If that misses,
	 * defaultimg is shown and a second request goes to the network. defaultimg may be null, and
	 * every visibility change checks for it.
	 */
	public static void makeImageRequest(final ImageView defaultimg, final ImageView imageView, final String imageUrl,
			final Context context) {
		if (isValid(imageUrl)) {

			int width, height;
			width = imageView.getMeasuredWidth();
			height = imageView.getMeasuredHeight();
			System.out.println("alex loadimage width " + width + " height " + height);

			// When the view is unmeasured the image is loaded unresized. In both branches
			// defaultimg is hidden before the first attempt, so it only appears after a cache
			// miss.
			if (height == 0 && width == 0) {
				if (defaultimg != null)
					defaultimg.setVisibility(View.INVISIBLE);
				// NetworkPolicy.OFFLINE limits this attempt to the disk cache, and
				// MemoryPolicy.NO_CACHE skips the memory lookup. On success the URL's memory-cache
				// entry is removed, so a later load does not pick up a stale bitmap from memory.
				Picasso.with(context.getApplicationContext()).load(imageUrl).memoryPolicy(MemoryPolicy.NO_CACHE)
						.networkPolicy(NetworkPolicy.OFFLINE).stableKey(imageUrl).into(imageView, new Callback() {
					@Override
					public void onSuccess() {
						Picasso.with(context.getApplicationContext()).invalidate(imageUrl);
						Log.v("Picasso", "fetch image success in first time.");

					}

					@Override
					public void onError() {
						Log.v("Picasso", "Could not fetch image in first time...");
						// After a cache miss, the default view stays visible as a placeholder
						// while the retry runs. NetworkPolicy.NO_CACHE on the retry skips the disk
						// cache and forces a network fetch.
						if (defaultimg != null)
							defaultimg.setVisibility(View.VISIBLE);
						Picasso.with(context).load(imageUrl).stableKey(imageUrl).memoryPolicy(MemoryPolicy.NO_CACHE)
								.networkPolicy(NetworkPolicy.NO_CACHE).into(imageView, new Callback() {

							@Override
							public void onSuccess() {
								Picasso.with(context.getApplicationContext()).invalidate(imageUrl);
								Log.v("Picasso", "fetch image success in try again.");
								// The default view is hidden only when the retry succeeds. If both
								// attempts fail it stays visible, and the failure is only logged.
								if (defaultimg != null)
									defaultimg.setVisibility(View.INVISIBLE);
							}

							@Override
							public void onError() {
								Log.v("Picasso", "Could not fetch image again...");
							}
						});
					}
				});

			} else {
				if (defaultimg != null)
					defaultimg.setVisibility(View.INVISIBLE);
				// Sized branch with the same two stages. Both requests resize to the width and
				// height measured before the first attempt; the retry callback uses those captured
				// values, not a fresh measurement.
				Picasso.with(context).load(imageUrl).stableKey(imageUrl).resize(width, height).onlyScaleDown()
						.memoryPolicy(MemoryPolicy.NO_CACHE).networkPolicy(NetworkPolicy.OFFLINE).into(imageView,
						new Callback() {

							@Override
							public void onSuccess() {
								Log.v("Picasso", "fetch image success in first time.");
								Picasso.with(context.getApplicationContext()).invalidate(imageUrl);
							}

							@Override
							public void onError() {
								Log.v("Picasso", "Could not fetch image in first time...");
								if (defaultimg != null)
									defaultimg.setVisibility(View.VISIBLE);
								// try again
								Picasso.with(context).load(imageUrl).stableKey(imageUrl).resize(width, height)
										.onlyScaleDown().memoryPolicy(MemoryPolicy.NO_CACHE)
										.networkPolicy(NetworkPolicy.NO_CACHE).into(imageView, new Callback() {
									@Override
									public void onSuccess() {
										Log.v("Picasso", "fetch image success in try again.");
									Picasso.with(context.getApplicationContext()).invalidate(imageUrl);
										if (defaultimg != null)
											defaultimg.setVisibility(View.INVISIBLE);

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
	}

	/**
	 * Same flow as makeImageRequest. The only difference is that the sized branch adds centerCrop:
	 * the image is scaled to fill the width×height box and the overflow is cropped, instead of the
	 * image being stretched to the box.
	 */
	public static void makeImageRequestGoogle(final ImageView defaultimg, final ImageView imageView, final String imageUrl,
			final Context context) {
		if (isValid(imageUrl)) {

			int width, height;
			width = imageView.getMeasuredWidth();
			height = imageView.getMeasuredHeight();
			System.out.println("alex loadimage width " + width + " height " + height);

			if (height == 0 && width == 0) {
				if (defaultimg != null)
					defaultimg.setVisibility(View.INVISIBLE);
				Picasso.with(context.getApplicationContext()).load(imageUrl).memoryPolicy(MemoryPolicy.NO_CACHE)
						.networkPolicy(NetworkPolicy.OFFLINE).stableKey(imageUrl).into(imageView, new Callback() {
					@Override
					public void onSuccess() {
						Picasso.with(context.getApplicationContext()).invalidate(imageUrl);
						Log.v("Picasso", "fetch image success in first time.");

					}

					@Override
					public void onError() {
						Log.v("Picasso", "Could not fetch image in first time...");
						if (defaultimg != null)
							defaultimg.setVisibility(View.VISIBLE);
						Picasso.with(context).load(imageUrl).stableKey(imageUrl).memoryPolicy(MemoryPolicy.NO_CACHE)
								.networkPolicy(NetworkPolicy.NO_CACHE).into(imageView, new Callback() {

							@Override
							public void onSuccess() {
								Picasso.with(context.getApplicationContext()).invalidate(imageUrl);
								Log.v("Picasso", "fetch image success in try again.");
								if (defaultimg != null)
									defaultimg.setVisibility(View.INVISIBLE);
							}

							@Override
							public void onError() {
								Log.v("Picasso", "Could not fetch image again...");
							}
						});
					}
				});

			} else {
				if (defaultimg != null)
					defaultimg.setVisibility(View.INVISIBLE);
				// centerCrop requires resize on the same request; here both the cache attempt and
				// the network retry carry the same resize, onlyScaleDown and centerCrop settings.
				Picasso.with(context).load(imageUrl).stableKey(imageUrl).resize(width, height).onlyScaleDown()
						.memoryPolicy(MemoryPolicy.NO_CACHE).centerCrop().networkPolicy(NetworkPolicy.OFFLINE).into(imageView,
						new Callback() {

							@Override
							public void onSuccess() {
								Log.v("Picasso", "fetch image success in first time.");
								Picasso.with(context.getApplicationContext()).invalidate(imageUrl);
							}

							@Override
							public void onError() {
								Log.v("Picasso", "Could not fetch image in first time...");
								if (defaultimg != null)
									defaultimg.setVisibility(View.VISIBLE);
								// try again
								Picasso.with(context).load(imageUrl).stableKey(imageUrl).resize(width, height)
										.onlyScaleDown().memoryPolicy(MemoryPolicy.NO_CACHE).centerCrop()
										.networkPolicy(NetworkPolicy.NO_CACHE).into(imageView, new Callback() {
									@Override
									public void onSuccess() {
										Log.v("Picasso", "fetch image success in try again.");
										Picasso.with(context.getApplicationContext()).invalidate(imageUrl);
										if (defaultimg != null)
											defaultimg.setVisibility(View.INVISIBLE);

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
	}

	/**
	 * Rejects null, "NA" in any case, an empty string and a string of only whitespace.
	 */
	public static boolean isValid(String s) {

		// The "NA" comparison runs on the untrimmed string. " NA " with surrounding spaces
		// therefore passes, while "na" or "Na" is rejected.
		if (s != null && !s.equalsIgnoreCase("NA") && s.trim().length() > 0

				) {

			return true;

		}
		return false;

	}

	/**
	 * Always fetches over the network, skipping both the disk and the memory cache, and resizes to
	 * the measured size when the view has one. On success the URL is removed from the memory
	 * cache. Errors are ignored, and the url is not checked with isValid first.
	 */
	public static void loadImage(String url, final ImageView view, final Context context) {

		int height, width;
		width = view.getMeasuredWidth();
		height = view.getMeasuredHeight();

		System.out.println("alex loadimage width " + width + " height " + height);
		if (height == 0 && width == 0) {
			Picasso.with(context).load(url).networkPolicy(NetworkPolicy.NO_CACHE)
					.memoryPolicy(MemoryPolicy.NO_CACHE).into(view, new Callback() {
				@Override
				public void onSuccess() {
					Picasso.with(context.getApplicationContext()).invalidate(url);

				}

				@Override
				public void onError() {

				}
			});
		} else {
			Picasso.with(context).load(url).resize(width, height).onlyScaleDown()
					.networkPolicy(NetworkPolicy.NO_CACHE).memoryPolicy(MemoryPolicy.NO_CACHE)
					.into(view, new Callback() {
				@Override
				public void onSuccess() {
					Picasso.with(context.getApplicationContext()).invalidate(url);
				}

				@Override
				public void onError() {

				}
			});
		}

	}

	/**
	 * Builds a SpotsDialog with the given message that closes on back press or on a touch outside
	 * it. The dialog is not shown here; the caller must call show() and later dismiss it.
	 */
	public static SpotsDialog startProgressDialog(Context ctx, String msg) {
		SpotsDialog progress = null;
		progress = new SpotsDialog(ctx, msg);
		progress.setCancelable(true);
		progress.setCanceledOnTouchOutside(true);


		return progress;
	}

	/**
	 * Loads a card image with RoundedTransformation(5, 5, cardType, context), skipping disk-cache
	 * reads. No memory policy is set, so the memory cache is still checked. On success the URL is
	 * removed from the memory cache.
	 */
	public static void loadImage_pinterest(String url, final ImageView view,
			final Context context, final int cardType) {
		int height, width;
		// Passing UNSPECIFIED as the spec for both axes measures the view with no limits. The
		// measured size read next is the view's wanted size, not its laid-out size.
		view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
		width = view.getMeasuredWidth();
		height = view.getMeasuredHeight();

		System.out.println("sam loadimage  width " + width + " -height- " + height);

		if (height == 0 && width == 0) {

			// Unmeasured views show home_default_icon as the placeholder. Measured views get a
			// transparent placeholder instead. Both use home_default_icon when loading fails.
			Picasso.with(context).load(url).placeholder(R.drawable.home_default_icon)
					.error(R.drawable.home_default_icon).networkPolicy(NetworkPolicy.NO_CACHE)
					.transform(new RoundedTransformation(5, 5, cardType, context))

					.into(view, new Callback() {
						@Override
						public void onSuccess() {
							System.out.println("su");
							Picasso.with(context.getApplicationContext()).invalidate(url);
						}

						@Override
						public void onError() {

						}
					});
		} else {
			Picasso.with(context).load(url)

					.placeholder(android.R.color.transparent).resize(width, height)
					.onlyScaleDown().error(R.drawable.home_default_icon).networkPolicy(NetworkPolicy.NO_CACHE)
					.transform(new RoundedTransformation(5, 5, cardType, context))

					.into(view, new Callback() {
						@Override
						public void onSuccess() {
							Picasso.with(context.getApplicationContext()).invalidate(url);
						}

						@Override
						public void onError() {

						}
					});
		}

	}

	/**
	 * Returns at once. The invalidation runs on an AsyncTask background thread, so entries may
	 * still be in the memory cache right after this call.
	 */
	public static void invalidatePicassoImages(Context context, ArrayList<String> imagList) {
		System.out.println("<<<<<<<<<<Utility.invalidatePicassoImages");
		new TaskInvalidateAsynch(context, imagList).execute();

	}

	/**
	 * Removes each URL in the list from Picasso's memory cache on a background thread. The task
	 * keeps a reference to the caller's list rather than a copy. Changing that list from another
	 * thread during the loop may throw ConcurrentModificationException.
	 */
	public static class TaskInvalidateAsynch extends AsyncTask<Void, Void, Void> {
		ArrayList<String> images = new ArrayList<String>();
		Context context;

		public TaskInvalidateAsynch(Context context, ArrayList<String> images) {
			this.images = images;
			this.context = context;
		}

		@Override
		protected Void doInBackground(Void... params) {

			for (String image : images) {
				// Entries that Utility.isValid rejects are skipped instead of being passed to
				// invalidate.
				if (Utility.isValid(image)) {
					Picasso.with(context).invalidate(image);
				}
			}

			return null;
		}
	}

	/**
	 * Same two-stage disk-then-network flow as makeImageRequest, with RoundedTransformation(5, 5,
	 * cardType, context) applied on both attempts. The URL is removed from the memory cache before
	 * loading, not after success.
	 */
	public static void makeImageRequestpint(final ImageView defaultimg, final ImageView imageView, final String imageUrl,
			final Context context, final int cardType) {

		if (isValid(imageUrl)) {

			int width, height;
			width = imageView.getMeasuredWidth();
			height = imageView.getMeasuredHeight();

			System.out.println("alex loadimage width " + width + " height " + height);

			// Runs before either request is made. Since both requests also use
			// MemoryPolicy.NO_CACHE, no earlier in-memory bitmap for this URL is reused.
			Picasso.with(context.getApplicationContext()).invalidate(imageUrl);

			if (height == 0 && width == 0) {
				if (defaultimg != null)
					defaultimg.setVisibility(View.INVISIBLE);
				Picasso.with(context.getApplicationContext()).load(imageUrl).memoryPolicy(MemoryPolicy.NO_CACHE)
						.networkPolicy(NetworkPolicy.OFFLINE).stableKey(imageUrl)
						.transform(new RoundedTransformation(5, 5, cardType, context)).into(imageView, new Callback() {
					@Override
					public void onSuccess() {
						Log.v("Picasso", "fetch image success in first time.");

					}

					@Override
					public void onError() {
						Log.v("Picasso", "Could not fetch image in first time...");
						if (defaultimg != null)
							defaultimg.setVisibility(View.VISIBLE);
						Picasso.with(context).load(imageUrl).stableKey(imageUrl).memoryPolicy(MemoryPolicy.NO_CACHE)
								.networkPolicy(NetworkPolicy.NO_CACHE).transform(new RoundedTransformation(5, 5, cardType, context))

								.into(imageView, new Callback() {

									@Override
									public void onSuccess() {
										Log.v("Picasso", "fetch image success in try again.");
										if (defaultimg != null)
											defaultimg.setVisibility(View.INVISIBLE);
									}

									@Override
									public void onError() {
										Log.v("Picasso", "Could not fetch image again...");
									}
								});
					}
				});

			} else {
				if (defaultimg != null)
					defaultimg.setVisibility(View.INVISIBLE);
				Picasso.with(context).load(imageUrl).stableKey(imageUrl).resize(width, height).onlyScaleDown()
						.memoryPolicy(MemoryPolicy.NO_CACHE).networkPolicy(NetworkPolicy.OFFLINE)
						.transform(new RoundedTransformation(5, 5, cardType, context)).into(imageView, new Callback() {

					@Override
					public void onSuccess() {
						Log.v("Picasso", "fetch image success in first time.");
					}

					@Override
					public void onError() {
						Log.v("Picasso", "Could not fetch image in first time...");
						if (defaultimg != null)
							defaultimg.setVisibility(View.VISIBLE);
						// try again
						Picasso.with(context).load(imageUrl).stableKey(imageUrl).resize(width, height)
								.onlyScaleDown().memoryPolicy(MemoryPolicy.NO_CACHE)
								.networkPolicy(NetworkPolicy.NO_CACHE).transform(new RoundedTransformation(5, 5, cardType, context))

								.into(imageView, new Callback() {
									@Override
									public void onSuccess() {
										Log.v("Picasso", "fetch image success in try again.");
										if (defaultimg != null)
											defaultimg.setVisibility(View.INVISIBLE);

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

	}

	/**
	 * Same two-stage flow as makeImageRequestpint, but each request applies BlurTransformation and
	 * then RoundedTransformation. Picasso runs transformations in the order they are added, so the
	 * corners are cut from the blurred bitmap.
	 */
	public static void makeImageRequestBlur(final ImageView defaultimg, final ImageView imageView, final String imageUrl,
			final Context context, final int cardType) {

		if (isValid(imageUrl)) {

			int width, height;
			width = imageView.getMeasuredWidth();
			height = imageView.getMeasuredHeight();

			System.out.println("alex loadimage width " + width + " height " + height);

			Picasso.with(context.getApplicationContext()).invalidate(imageUrl);

			if (height == 0 && width == 0) {
				if (defaultimg != null)
					defaultimg.setVisibility(View.INVISIBLE);
				Picasso.with(context.getApplicationContext()).load(imageUrl).memoryPolicy(MemoryPolicy.NO_CACHE)
						.networkPolicy(NetworkPolicy.OFFLINE).stableKey(imageUrl)
						.transform(new BlurTransformation(context))
						.transform(new RoundedTransformation(5, 5, cardType, context)).into(imageView, new Callback() {
					@Override
					public void onSuccess() {
						Log.v("Picasso", "fetch image success in first time.");

					}

					@Override
					public void onError() {
						Log.v("Picasso", "Could not fetch image in first time...");
						if (defaultimg != null)
							defaultimg.setVisibility(View.VISIBLE);
						Picasso.with(context).load(imageUrl).stableKey(imageUrl).memoryPolicy(MemoryPolicy.NO_CACHE)
								.networkPolicy(NetworkPolicy.NO_CACHE).transform(new BlurTransformation(context))

								.transform(new RoundedTransformation(5, 5, cardType, context)).into(imageView, new Callback() {

									@Override
									public void onSuccess() {
										Log.v("Picasso", "fetch image success in try again.");
										if (defaultimg != null)
											defaultimg.setVisibility(View.INVISIBLE);
									}

									@Override
									public void onError() {
										Log.v("Picasso", "Could not fetch image again...");
									}
								});
					}
				});

			} else {
				if (defaultimg != null)
					defaultimg.setVisibility(View.INVISIBLE);
				Picasso.with(context).load(imageUrl).stableKey(imageUrl).resize(width, height).onlyScaleDown()
						.memoryPolicy(MemoryPolicy.NO_CACHE).networkPolicy(NetworkPolicy.OFFLINE)
						.transform(new BlurTransformation(context)).transform(new RoundedTransformation(5, 5, cardType, context)).into(imageView, new Callback() {

					@Override
					public void onSuccess() {
						Log.v("Picasso", "fetch image success in first time.");
					}

					@Override
					public void onError() {
						Log.v("Picasso", "Could not fetch image in first time...");
						if (defaultimg != null)
							defaultimg.setVisibility(View.VISIBLE);
						// try again
						Picasso.with(context).load(imageUrl).stableKey(imageUrl).resize(width, height)
								.onlyScaleDown().memoryPolicy(MemoryPolicy.NO_CACHE)
								.networkPolicy(NetworkPolicy.NO_CACHE).transform(new BlurTransformation(context)).transform(new RoundedTransformation(5, 5, cardType, context))

								.into(imageView, new Callback() {
									@Override
									public void onSuccess() {
										Log.v("Picasso", "fetch image success in try again.");
										if (defaultimg != null)
											defaultimg.setVisibility(View.INVISIBLE);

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

	}

	/**
	 * Follows makeImageRequestpint step for step: invalidate the URL, try the disk cache only,
	 * then retry over the network. Both attempts use RoundedTransformation(5, 5, cardType,
	 * context), and defaultimg is handled the same way.
	 */
	public static void makeImageRequestpint1(final ImageView defaultimg, final ImageView imageView, final String imageUrl,
			final Context context, final int cardType) {

		if (isValid(imageUrl)) {

			int width, height;
			width = imageView.getMeasuredWidth();
			height = imageView.getMeasuredHeight();

			System.out.println("alex loadimage width " + width + " height " + height);

			Picasso.with(context.getApplicationContext()).invalidate(imageUrl);

			if (height == 0 && width == 0) {
				if (defaultimg != null)
					defaultimg.setVisibility(View.INVISIBLE);
				Picasso.with(context.getApplicationContext()).load(imageUrl).memoryPolicy(MemoryPolicy.NO_CACHE)
						.networkPolicy(NetworkPolicy.OFFLINE).stableKey(imageUrl)

						.transform(new RoundedTransformation(5, 5, cardType, context)).into(imageView, new Callback() {
					@Override
					public void onSuccess() {
						Log.v("Picasso", "fetch image success in first time.");

					}

					@Override
					public void onError() {
						Log.v("Picasso", "Could not fetch image in first time...");
						if (defaultimg != null)
							defaultimg.setVisibility(View.VISIBLE);
						Picasso.with(context).load(imageUrl).stableKey(imageUrl).memoryPolicy(MemoryPolicy.NO_CACHE)
								.networkPolicy(NetworkPolicy.NO_CACHE)

								.transform(new RoundedTransformation(5, 5, cardType, context)).into(imageView, new Callback() {

									@Override
									public void onSuccess() {
										Log.v("Picasso", "fetch image success in try again.");
										if (defaultimg != null)
											defaultimg.setVisibility(View.INVISIBLE);
									}

									@Override
									public void onError() {
										Log.v("Picasso", "Could not fetch image again...");
									}
								});
					}
				});

			} else {
				if (defaultimg != null)
					defaultimg.setVisibility(View.INVISIBLE);
				Picasso.with(context).load(imageUrl).stableKey(imageUrl).resize(width, height).onlyScaleDown()
						.memoryPolicy(MemoryPolicy.NO_CACHE).networkPolicy(NetworkPolicy.OFFLINE).
						transform(new RoundedTransformation(5, 5, cardType, context)).into(imageView, new Callback() {

					@Override
					public void onSuccess() {
						Log.v("Picasso", "fetch image success in first time.");
					}

					@Override
					public void onError() {
						Log.v("Picasso", "Could not fetch image in first time...");
						if (defaultimg != null)
							defaultimg.setVisibility(View.VISIBLE);
						// try again
						Picasso.with(context).load(imageUrl).stableKey(imageUrl).resize(width, height)
								.onlyScaleDown().memoryPolicy(MemoryPolicy.NO_CACHE)
								.networkPolicy(NetworkPolicy.NO_CACHE).transform(new RoundedTransformation(5, 5, cardType, context))

								.into(imageView, new Callback() {
									@Override
									public void onSuccess() {
										Log.v("Picasso", "fetch image success in try again.");
										if (defaultimg != null)
											defaultimg.setVisibility(View.INVISIBLE);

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

	}

	/**
	 * Same two-stage flow as makeImageRequestpint, but the corners come from
	 * RoundedTransformationNew built with the caller's radius, margin and cornerType. This lets
	 * each call choose its own corner shape and inset.
	 */
	public static void makeImageRequestpintcheck(final ImageView defaultimg, final ImageView imageView, final String imageUrl,
			final Context context, final RoundedTransformationNew.CornerType cornerType, final int radius, final int margin) {

		if (isValid(imageUrl)) {

			int width, height;
			width = imageView.getMeasuredWidth();
			height = imageView.getMeasuredHeight();

			System.out.println("alex loadimage width " + width + " height " + height);

			Picasso.with(context.getApplicationContext()).invalidate(imageUrl);

			if (height == 0 && width == 0) {
				if (defaultimg != null)
					defaultimg.setVisibility(View.INVISIBLE);
				Picasso.with(context.getApplicationContext()).load(imageUrl).memoryPolicy(MemoryPolicy.NO_CACHE)
						.networkPolicy(NetworkPolicy.OFFLINE).stableKey(imageUrl)

						.transform(new RoundedTransformationNew(radius, margin, cornerType)).into(imageView, new Callback() {
					@Override
					public void onSuccess() {
						Log.v("Picasso", "fetch image success in first time.");

					}

					@Override
					public void onError() {
						Log.v("Picasso", "Could not fetch image in first time...");
						if (defaultimg != null)
							defaultimg.setVisibility(View.VISIBLE);
						Picasso.with(context).load(imageUrl).stableKey(imageUrl).memoryPolicy(MemoryPolicy.NO_CACHE)
								.networkPolicy(NetworkPolicy.NO_CACHE)

								.transform(new RoundedTransformationNew(radius, margin, cornerType)).into(imageView, new Callback() {

									@Override
									public void onSuccess() {
										Log.v("Picasso", "fetch image success in try again.");
										if (defaultimg != null)
											defaultimg.setVisibility(View.INVISIBLE);
									}

									@Override
									public void onError() {
										Log.v("Picasso", "Could not fetch image again...");
									}
								});
					}
				});

			} else {
				if (defaultimg != null)
					defaultimg.setVisibility(View.INVISIBLE);
				Picasso.with(context).load(imageUrl).stableKey(imageUrl).resize(width, height).onlyScaleDown()
						.memoryPolicy(MemoryPolicy.NO_CACHE).networkPolicy(NetworkPolicy.OFFLINE).
						transform(new RoundedTransformationNew(radius, margin, cornerType)).into(imageView, new Callback() {

					@Override
					public void onSuccess() {
						Log.v("Picasso", "fetch image success in first time.");
					}

					@Override
					public void onError() {
						Log.v("Picasso", "Could not fetch image in first time...");
						if (defaultimg != null)
							defaultimg.setVisibility(View.VISIBLE);
						// try again
						Picasso.with(context).load(imageUrl).stableKey(imageUrl).resize(width, height)
								.onlyScaleDown().memoryPolicy(MemoryPolicy.NO_CACHE)
								.networkPolicy(NetworkPolicy.NO_CACHE).transform(new RoundedTransformationNew(radius, margin, cornerType))

								.into(imageView, new Callback() {
									@Override
									public void onSuccess() {
										Log.v("Picasso", "fetch image success in try again.");
										if (defaultimg != null)
											defaultimg.setVisibility(View.INVISIBLE);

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

	}

	/**
	 * Maps viewType 4 to the large table, 6 to the small table, and 5 or any other value to the
	 * medium table. Each table uses themeId and the device bucket. With the defaults (height 1280,
	 * so MEDIUM, and theme 7), the results are 599 for large, 209 for small and 474 for medium.
	 */
	public static int getBannerHeight(Context context, int viewType) {
		Device device = getDevice();
		switch (viewType) {
			// large banner
			case 4:
				return getLargeBannerHeight(device, themeId);

			// small banner
			case 6:
				return getSmallBannerHeight(device, themeId);

			// medium banner
			case 5:
				return getMediumBannerHeight(device, themeId);

			default: {
				return getMediumBannerHeight(device, themeId);
			}
		}
	}

	/**
	 * Every case covers all four Device values, and getDevice always returns one of them, so a
	 * listed theme never falls through to the next case. Each value is height × ratio / 1000 with
	 * integer division. Multiplying first keeps precision, and the result is truncated, not
	 * rounded.
	 */
	private static int getMediumBannerHeight(Device device, int themeId) {
		switch (themeId) {

			case 1: {
				if (device == Device.SMALL) {
					return (SegmentUtility.height * 390) / 1000;
				} else if (device == Device.MEDIUM) {
					return (SegmentUtility.height * 363) / 1000;
				} else if (device == Device.LARGE) {
					return (SegmentUtility.height * 362) / 1000;
				} else if (device == Device.XLARGE) {
					return (SegmentUtility.height * 411) / 1000;
				}
			}

			case 2: {
				if (device == Device.SMALL) {
					return (SegmentUtility.height * 255) / 1000;
				} else if (device == Device.MEDIUM) {
					return (SegmentUtility.height * 237) / 1000;
				} else if (device == Device.LARGE) {
					return (SegmentUtility.height * 231) / 1000;
				} else if (device == Device.XLARGE) {
					return (SegmentUtility.height * 269) / 1000;
				}
			}

			case 3: {
				if (device == Device.SMALL) {
					return (SegmentUtility.height * 253) / 1000;
				} else if (device == Device.XLARGE) {
					return (SegmentUtility.height * 272) / 1000;
				}
				// MEDIUM and LARGE share one ratio for theme 3. With height 1280 this gives 1280 ×
				// 238 / 1000 = 304.64, truncated to 304.
				return (SegmentUtility.height * 238) / 1000;
			}

			case 4: {
				if (device == Device.SMALL) {
					return (SegmentUtility.height * 237) / 1000;
				} else if (device == Device.MEDIUM) {
					return (SegmentUtility.height * 222) / 1000;
				} else if (device == Device.LARGE) {
					return (SegmentUtility.height * 197) / 1000;
				} else if (device == Device.XLARGE) {
					return (SegmentUtility.height * 241) / 1000;
				}
			}

			case 5: {
				if (device == Device.SMALL) {
					return (SegmentUtility.height * 112) / 1000;
				} else if (device == Device.MEDIUM) {
					return (SegmentUtility.height * 410) / 1000;
				} else if (device == Device.LARGE) {
					return (SegmentUtility.height * 103) / 1000;
				} else if (device == Device.XLARGE) {
					return (SegmentUtility.height * 410) / 1000;
				}
			}

			case 6: {
				if (device == Device.SMALL) {
					return (SegmentUtility.height * 310) / 1000;
				} else if (device == Device.XLARGE) {
					return (SegmentUtility.height * 331) / 1000;
				}
				return (SegmentUtility.height * 290) / 1000;
			}

			case 8: {
				if (device == Device.SMALL) {
					return (SegmentUtility.height * 247) / 1000;
				} else if (device == Device.XLARGE) {
					return (SegmentUtility.height * 265) / 1000;
				}
				return (SegmentUtility.height * 231) / 1000;
			}

			// Themes 7 and 9–16 share one row. At the default height of 1280 on MEDIUM, the result
			// is 1280 × 371 / 1000 = 474.88, truncated to 474.
			case 9:
			case 10:
			case 7:
			case 11:
			case 12:
			case 13:
			case 14:
			case 15:
			case 16: {
				if (device == Device.SMALL) {
					return (SegmentUtility.height * 396) / 1000;
				} else if (device == Device.XLARGE) {
					return (SegmentUtility.height * 424) / 1000;
				}
				return (SegmentUtility.height * 371) / 1000;
			}

		}
		// Reached only for themes outside 1–16. For those the banner takes the full height; for
		// example, themeId 0 returns 1280.
		return SegmentUtility.height;
	}

	/**
	 * The small table also covers themes 1–16 with a full set of ratios, and any other theme
	 * returns the full height. With the defaults, theme 7 on MEDIUM gives 1280 × 164 / 1000 =
	 * 209.92, truncated to 209.
	 */
	private static int getSmallBannerHeight(Device device, int themeId) {
		switch (themeId) {

			// Themes 9, 10 and 16 use the same ratios as theme 2 and the 7 and 11–15 group: 175,
			// 164, 163 and 187 per thousand.
			case 9:
			case 10:

			case 16: {
				if (device == Device.SMALL) {
					return (SegmentUtility.height * 175) / 1000;
				} else if (device == Device.MEDIUM) {
					return (SegmentUtility.height * 164) / 1000;
				} else if (device == Device.LARGE) {
					return (SegmentUtility.height * 163) / 1000;
				} else if (device == Device.XLARGE) {
					return (SegmentUtility.height * 187) / 1000;
				}
			}

			case 1: {
				if (device == Device.SMALL) {
					return (SegmentUtility.height * 112) / 1000;
				} else if (device == Device.MEDIUM) {
					return (SegmentUtility.height * 128) / 1000;
				} else if (device == Device.LARGE) {
					return (SegmentUtility.height * 104) / 1000;
				} else if (device == Device.XLARGE) {
					return (SegmentUtility.height * 117) / 1000;
				}
			}

			case 5: {
				if (device == Device.SMALL) {
					return (SegmentUtility.height * 112) / 1000;
				} else if (device == Device.MEDIUM) {
					return (SegmentUtility.height * 103) / 1000;
				} else if (device == Device.LARGE) {
					return (SegmentUtility.height * 103) / 1000;
				} else if (device == Device.XLARGE) {
					return (SegmentUtility.height * 117) / 1000;
				}
			}

			case 2: {
				if (device == Device.SMALL) {
					return (SegmentUtility.height * 175) / 1000;
				} else if (device == Device.MEDIUM) {
					return (SegmentUtility.height * 164) / 1000;
				} else if (device == Device.LARGE) {
					return (SegmentUtility.height * 163) / 1000;
				} else if (device == Device.XLARGE) {
					return (SegmentUtility.height * 187) / 1000;
				}
			}

			case 3: {
				if (device == Device.SMALL) {
					return (SegmentUtility.height * 150) / 1000;
				} else if (device == Device.XLARGE) {
					return (SegmentUtility.height * 161) / 1000;
				}
				return (SegmentUtility.height * 140) / 1000;
			}

			case 7:
			case 13:
			case 14:
			case 15:
			case 11:
			case 12: {
				if (device == Device.SMALL) {
					return (SegmentUtility.height * 175) / 1000;
				} else if (device == Device.MEDIUM) {
					return (SegmentUtility.height * 164) / 1000;
				} else if (device == Device.LARGE) {
					return (SegmentUtility.height * 163) / 1000;
				} else if (device == Device.XLARGE) {
					return (SegmentUtility.height * 187) / 1000;
				}
			}

			case 6: {
				if (device == Device.SMALL) {
					return (SegmentUtility.height * 218) / 1000;
				} else if (device == Device.MEDIUM) {
					return (SegmentUtility.height * 204) / 1000;
				} else if (device == Device.LARGE) {
					return (SegmentUtility.height * 205) / 1000;
				} else if (device == Device.XLARGE) {
					return (SegmentUtility.height * 234) / 1000;
				}
			}

			case 8: {
				if (device == Device.SMALL) {
					return (SegmentUtility.height * 191) / 1000;
				} else if (device == Device.XLARGE) {
					return (SegmentUtility.height * 204) / 1000;
				}
				return (SegmentUtility.height * 179) / 1000;
			}

			case 4: {
				if (device == Device.SMALL) {
					return (SegmentUtility.height * 150) / 1000;
				} else if (device == Device.MEDIUM) {
					return (SegmentUtility.height * 140) / 1000;
				} else if (device == Device.LARGE) {
					return (SegmentUtility.height * 125) / 1000;
				} else if (device == Device.XLARGE) {
					return (SegmentUtility.height * 156) / 1000;
				}
			}

		}
		return SegmentUtility.height;
	}

	/**
	 * The parameter receives themeId from getBannerHeight. All themes 1–16 are listed, and any
	 * other theme returns the full height. With the defaults, theme 7 on MEDIUM gives 1280 × 468 /
	 * 1000 = 599.04, truncated to 599.
	 */
	private static int getLargeBannerHeight(Device device, int themeType) {
		switch (themeType) {

			case 7:
			case 9:
			case 10:
			case 11:
			case 12:
			case 13:
			case 14:
			case 15:
			case 16: {
				if (device == Device.SMALL) {
					return (SegmentUtility.height * 453) / 1000;
				} else if (device == Device.MEDIUM) {
					return (SegmentUtility.height * 468) / 1000;
				} else if (device == Device.LARGE) {
					return (SegmentUtility.height * 425) / 1000;
				} else if (device == Device.XLARGE) {
					return (SegmentUtility.height * 484) / 1000;
				}
			}

			case 1: {
				if (device == Device.SMALL) {
					return (SegmentUtility.height * 455) / 1000;
				} else if (device == Device.MEDIUM) {
					return (SegmentUtility.height * 425) / 1000;
				} else if (device == Device.LARGE) {
					return (SegmentUtility.height * 425) / 1000;
				} else if (device == Device.XLARGE) {
					return (SegmentUtility.height * 485) / 1000;
				}
			}

			case 5: {
				if (device == Device.SMALL) {
					return (SegmentUtility.height * 445) / 1000;
				} else if (device == Device.MEDIUM) {
					return (SegmentUtility.height * 416) / 1000;
				} else if (device == Device.LARGE) {
					return (SegmentUtility.height * 360) / 1000;
				} else if (device == Device.XLARGE) {
					return (SegmentUtility.height * 474) / 1000;
				}
			}

			case 2: {
				if (device == Device.SMALL) {
					return (SegmentUtility.height * 330) / 1000;
				} else if (device == Device.MEDIUM) {
					return (SegmentUtility.height * 325) / 1000;
				} else if (device == Device.LARGE) {
					return (SegmentUtility.height * 320) / 1000;
				} else if (device == Device.XLARGE) {
					return (SegmentUtility.height * 402) / 1000;
				}
			}

			case 3: {
				if (device == Device.SMALL) {
					return (SegmentUtility.height * 382) / 1000;
				} else if (device == Device.XLARGE) {
					return (SegmentUtility.height * 410) / 1000;
				}
				return (SegmentUtility.height * 359) / 1000;
			}

			case 4: {
				if (device == Device.SMALL) {
					return (SegmentUtility.height * 350) / 1000;
				} else if (device == Device.MEDIUM) {
					return (SegmentUtility.height * 328) / 1000;
				} else if (device == Device.LARGE) {
					return (SegmentUtility.height * 328) / 1000;
				} else if (device == Device.XLARGE) {
					return (SegmentUtility.height * 375) / 1000;
				}
			}

			case 6: {
				if (device == Device.SMALL) {
					return (SegmentUtility.height * 485) / 1000;
				} else if (device == Device.MEDIUM) {
					return (SegmentUtility.height * 454) / 1000;
				} else if (device == Device.LARGE) {
					return (SegmentUtility.height * 455) / 1000;
				} else if (device == Device.XLARGE) {
					return (SegmentUtility.height * 520) / 1000;
				}
			}

			case 8: {
				if (device == Device.SMALL) {
					return (SegmentUtility.height * 317) / 1000;
				} else if (device == Device.MEDIUM) {
					return (SegmentUtility.height * 298) / 1000;
				} else if (device == Device.LARGE) {
					return (SegmentUtility.height * 297) / 1000;
				} else if (device == Device.XLARGE) {
					return (SegmentUtility.height * 340) / 1000;
				}
			}

		}
		return SegmentUtility.height;
	}

	/**
	 * Buckets the static height, logging it on every call. Each range includes its upper bound:
	 * 800 is SMALL, 801 and 1280 are MEDIUM, 1920 is LARGE, and 2560 is XLARGE. A height of zero
	 * or below fails the first test and falls to XLARGE.
	 */
	private static Device getDevice() {
		System.out.println("<<<checking Utility.getDevice " + height);
		if (height > 0 && height <= 800) {
			return Device.SMALL;
		} else if (height > 800 && height <= 1280) {
			return Device.MEDIUM;
		} else if (height > 1280 && height <= 1920) {
			return Device.LARGE;
		} else {
			return Device.XLARGE;
		}
	}

	/**
	 * Notified by loadImageCheck after a successful load. The argument is the defaultview passed
	 * to that call, not the view that received the image.
	 */
	public interface LoadCallBack {
		public void onSucces(ImageView defaultview);
	}

}
