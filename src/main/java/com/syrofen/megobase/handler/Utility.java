/*
 * Static helpers for an Android home-page module. They cover connectivity checks, service link
 * building, status bar tinting, screen and banner sizing, Picasso image loading with an
 * offline-first retry, and routing of colon-separated deeplink strings to screens. The instance
 * part reads two stored home-page configurations (one per sex value) from MeSharedPrefMegoBase
 * through getConfig and getData into card lists, and callDeeplinkTitle later searches those lists
 * by title. Banner sizing shares MainApplication's screen size: getDevice buckets the height, and
 * the theme id from AuthorisedPreference picks a per-mille factor. Deeplink handlers split on ':'
 * and dispatch on the first part to MegoBaseController, MegoPublishSDK or an activity intent.
 */
package com.syrofen.megobase.handler;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.dranemex.admobad.ChocoAnalytics;
import com.dranemex.admobad.EngineHandler;
import com.syrofen.mecomapp.MainApplication;
import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megobase.homepage.BlurTransformation;
import com.syrofen.megobase.homepage.MegoDefaultConstant;
import com.syrofen.megobase.homepage.RoundedTransformation;
import com.syrofen.megobase.homepage.RoundedTransformationNew;
import com.syrofen.megobase.rest.incoming.Card_configuration;
import com.syrofen.megobase.rest.incoming.HomeConfigResponse;
import com.syrofen.megobase.rest.incoming.HomeFilter;
import com.syrofen.megobase.rest.incoming.MainDefaultConfig;
import com.syrofen.megobase.util.MeSharedPrefMegoBase;
import com.syrofen.megopublish.MegoPublishSDK;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import dmax.dialog.SpotsDialog;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class Utility {
	public static String LOCAL_URL ="http://10.25.11.128/megogridservices/me_base/MeBase/mebase";

	/**
	 * Type codes for getLink. MASTER selects MASTER_EXTENSION, and any other value, including
	 * MEUSER, selects MEUSER_EXTENSION.
	 */
	public static final int MASTER = 1;
	public static String BASE_URL = "api.example";
	public static final String MASTER_EXTENSION = "/MasterService/syrofen";

	public static final int MEUSER = 2;
	public static final String MEUSER_EXTENSION = "/me_users/MeUser/meuser/";


	static Activity activity;

	/**
	 * Checked by getInstance, which returns it when it is non-null and otherwise constructs a new
	 * Utility.
	 */
	private static Utility utility;
	/**
	 * Factor to alter the statusBar color
	 */
	private static final float SHADE_FACTOR = 0.8f;
	/**
	 * Holds the stored male and female home-page JSON strings that getConfig reads. It is created
	 * in the constructor before getConfig runs.
	 */
	private MeSharedPrefMegoBase meSharedPrefMegoBase;
	/**
	 * Parsed male home configuration. It stays null when the stored male string is "NA" or empty.
	 */
	private HomeConfigResponse homeConfigResponsemale;
	/**
	 * Parsed female home configuration. It stays null when the stored female string is "NA" or
	 * empty.
	 */
	private HomeConfigResponse homeConfigResponsefemale;

	public static LoadCallBack loadCallBack;
	/**
	 * Filtered male cards in config order, built by getData and searched by callDeeplinkTitle. It
	 * stays null until a male configuration has been loaded, so a male lookup needs that load
	 * first.
	 */
	public ArrayList<Card_configuration> card_configurationsmale;
	/**
	 * Sex keys, compared case-insensitively against the sextype given to callDeeplinkTitle and the
	 * TYPE given to getData.
	 */
	private static String TYPE_MALE = "male";
	private static String TYPE_FEMALE = "female";
	public ArrayList<Card_configuration> card_configurationsfemale;

	/**
	 * Context captured by the constructor. callDeeplinkTitle casts it to Activity for the ad call,
	 * analytics and intents, so the context given to getInstance has to be an Activity for that
	 * method to work.
	 */
	private static Context context;
	/**
	 * Returns true for a network that is connected or still connecting, so it can report true
	 * before data can flow. isNetworkAvailable is the stricter check that needs isConnected. With
	 * no active network the result is false.
	 */
	public static boolean isOnline(Context  context) {
		final ConnectivityManager connectivity = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		final android.net.NetworkInfo netinfo = connectivity
				.getActiveNetworkInfo();
		if (netinfo != null && netinfo.isConnectedOrConnecting()) {
			System.out.println("<<<checking InAppAccountUtility.isOnline() "
					+ netinfo.getTypeName() + "----"
					+ netinfo.getSubtypeName());
			return true;
		}
		return false;
	}

	/**
	 * The service of the given type on Url, a stored service base such as the "megobasekey"
	 * preference.
	 */
	public static String getLink(int type, String Url) {
		// Plain concatenation with no separator handling. A base "B" with MASTER gives
		// "B/MasterService/syrofen", and any other type gives "B/me_users/MeUser/meuser/", keeping
		// its trailing slash.
		if (type == MASTER) {
			System.out.println("<<<<<<<<<<<<<<<<<master=link" + Url
					+ MASTER_EXTENSION);
			return Url + MASTER_EXTENSION;
		} else {
			return Url + MEUSER_EXTENSION;
		}

	}

	/**
	 * Returns whatever WifiInfo.getMacAddress reports for the current Wi-Fi connection info. The
	 * Context must provide WIFI_SERVICE.
	 */
	public static String getMacAddr(Context context) {

		WifiManager wifiManager = (WifiManager) context
				.getSystemService(Context.WIFI_SERVICE);
		WifiInfo wInfo = wifiManager.getConnectionInfo();
		String macAddress = wInfo.getMacAddress();
		return macAddress;
	}

	/**
	 * Returns null when there is no active network, or when the active network is neither
	 * connected nor connecting. A non-mobile network yields its type name in lower case, so "WIFI"
	 * becomes "wifi". A mobile network is mapped by its telephony subtype.
	 */
	public static String getConnectionType(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		android.net.NetworkInfo info = manager.getActiveNetworkInfo();
		if (info != null && info.isConnectedOrConnecting()) {
			if (ConnectivityManager.TYPE_MOBILE == info.getType()) {
				/** Map the mobile network type to a generation name */
				TelephonyManager tm = (TelephonyManager) context
						.getSystemService(Context.TELEPHONY_SERVICE);

				// Only four subtypes get their own label. Any other mobile subtype, for example
				// LTE or UMTS, falls through to the final "2g" branch.
				if (tm.getNetworkType() == TelephonyManager.NETWORK_TYPE_HSDPA)
					return "3g";
				else if (tm.getNetworkType() == TelephonyManager.NETWORK_TYPE_HSPAP)
					return "4g";
				else if (tm.getNetworkType() == TelephonyManager.NETWORK_TYPE_GPRS)
					return "gprs";
				else if (tm.getNetworkType() == TelephonyManager.NETWORK_TYPE_EDGE)
					return "edge 2g";
				else
					return "2g";
			} else {
				// Lower-casing uses the default locale, so the result follows the device
				// language's case rules.
				Locale locale = Locale.getDefault();
				return info.getTypeName().toLowerCase(locale);
			}
		}
		return null;
	}

	public static void display(final Context context, final String msg) {
		((Activity) context).runOnUiThread(new Runnable() {
			public void run() {
			}
		});
	}

	/**
	 * Sets the status bar color, darkened by SHADE_FACTOR.
	 * 
	 * @param statusBarColor
	 * @param activity
	 */
	@SuppressLint("NewApi")
	public static void setstatusBarColor(int statusBarColor, Activity activity) {
		// Status bar colouring exists only from Lollipop on, and earlier releases leave the bar
		// untouched. FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS has to be set before setStatusBarColor
		// takes effect, which is why the flag is added first.
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
			Window window = activity.getWindow();
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.setStatusBarColor(changeColorHSB(statusBarColor));
		}
	}

	/**
	 * function to alter the statusBar Color
	 * 
	 * @param statusBarColor
	 * @return
	 */
	public static int changeColorHSB(int statusBarColor) {
		// Each RGB channel is scaled by SHADE_FACTOR and truncated toward zero. Alpha is dropped,
		// because Color.rgb always produces an opaque colour. Example: 0xFF3366, which is (255,
		// 51, 102), becomes (204, 40, 81).
		return Color.rgb((int) (Color.red(statusBarColor) * SHADE_FACTOR),
				(int) (Color.green(statusBarColor) * SHADE_FACTOR),
				(int) (Color.blue(statusBarColor) * SHADE_FACTOR));
	}

	/**
	 * Loads the stored home page configurations.
	 * 
	 * @param context
	 */
	private Utility(Context context) {
		// The preference helper must exist before getConfig runs, because getConfig reads both
		// stored responses from it.
		meSharedPrefMegoBase = new MeSharedPrefMegoBase(context);
		// Written to a static field, so the most recently constructed instance's context replaces
		// any earlier one for every later callDeeplinkTitle call.
		Utility.context = context;
		getConfig();
	}

	/**
	 * 
	 * @param context
	 * @return utility
	 */
	public static Utility getInstance(Context context) {
		// Returns the static instance when set. Otherwise it builds a new Utility, whose
		// constructor reparses both stored configurations.
		return utility == null ? new Utility(context) : utility;
	}

	/**
	 * @return false for null, blank or "NA"
	 */
	public static boolean isValid(String con) {
		// Trims before comparing, so "   " and " na " are both invalid. The "NA" comparison
		// ignores case, so "Na" is rejected too.
		return con != null && !con.trim().equalsIgnoreCase("")
				&& !con.trim().equalsIgnoreCase("NA");
	}

	/**
	 * Finds the first card in the list for the given sex whose title contains action as a
	 * case-sensitive substring, then splits that card's deeplink on ':'. With at least two parts
	 * it requests a media ad and navigates in the ad callback. A null or unknown sextype, no
	 * matching title, or a deeplink without ':' leaves the parts empty and only logs.
	 */
	public void callDeeplinkTitle(final String action, final String sextype) {

		System.out.println("Utility.callDeeplinkTitle " + action
				+ " sextype= " + sextype);

		// Starts empty so that the length check further down fails when nothing matched.
		String[] deeplinkParts = {};

		if (sextype != null && sextype.equalsIgnoreCase(TYPE_MALE)) {

			if (card_configurationsmale.size() > 0) {
				System.out.println("Utility.callDeeplinkTitle male 1 "
						+ card_configurationsmale.size());
				for (int i = 0; i < card_configurationsmale.size(); i++) {
					System.out
							.println("Utility.callDeeplinkTitle male  2 "
									+ card_configurationsmale.get(i).type);

					// Cards without a title are skipped, so contains is never called on null.
					if (card_configurationsmale.get(i).title != null) {
						System.out
								.println("Utility.callDeeplinkTitle male 3 "
										+ card_configurationsmale.get(i).title);
						if (card_configurationsmale.get(i).title
								.contains(action)) {
							System.out
									.println("Utility.callDeeplinkTitle male 4 "
											+ card_configurationsmale.get(i).deeplink);
							deeplinkParts = card_configurationsmale.get(i).deeplink
									.split(":");

							// Stops at the first match, so an earlier card wins when several
							// titles contain action.
							break;
						}
					}
				}

			}
		} else if (sextype != null && sextype.equalsIgnoreCase(TYPE_FEMALE)) {

			if (card_configurationsfemale.size() > 0) {
				System.out.println("Utility.callDeeplinkTitle female 1 "
						+ card_configurationsfemale.size());
				for (int i = 0; i < card_configurationsfemale.size(); i++) {
					System.out
							.println("Utility.callDeeplinkTitle female 2 "
									+ card_configurationsfemale.get(i).type);

					if (card_configurationsfemale.get(i).title != null) {
						System.out
								.println("Utility.callDeeplinkTitle female 3 "
										+ card_configurationsfemale.get(i).title);
						if (card_configurationsfemale.get(i).title
								.contains(action)) {
							System.out
									.println("Utility.callDeeplinkTitle female 4 "
											+ card_configurationsfemale.get(i).deeplink);
							deeplinkParts = card_configurationsfemale.get(i).deeplink
									.split(":");
							break;
						}
					}
				}

			}
		}

		if (deeplinkParts.length > 1) {
			// Copied into a final local, because the anonymous callback can only capture variables
			// that are never reassigned, and deeplinkParts is reassigned above.
			final String[] str = deeplinkParts;

			// Navigation waits for onDone, so nothing opens until the ad engine reports
			// completion. The static context serves as the Activity for the ad request, the
			// analytics event and every screen launch.
			EngineHandler.getInstance((Activity) context).callMediaAd("204",
					new EngineHandler.AdsCallBAck() {

						@Override
						public void onDone() {

							// The event is logged before dispatch, whichever branch runs. For
							// example, sextype "male" and action "heart" give category "Anatomy
							// male" and label "Anatomy_male_heart".
							ChocoAnalytics.LogEvent((Activity) context,
									"Anatomy " + sextype, "", "Anatomy_"
											+ sextype + "_" + action);

							// Dispatch is on the first part. This branch treats that part as a
							// class name, loads it with Class.forName and starts it with the
							// second part as the title and pos_tab fixed at "1". Any failure while
							// loading or starting is printed and swallowed.
							if (str[0]
									.equalsIgnoreCase("com.syrofen.megobase.handler.MegoBaseDeepLinkActivity")) {

								try {
									Class classToInvoke = Class
											.forName(str[0]);
									Intent i = new Intent(context,
											classToInvoke);
									i.putExtra("title", str[1]);
									i.putExtra("pos_tab", "1");
									context.startActivity(i);
								} catch (Exception e) {
									e.printStackTrace();
									System.out
											.println("MainFragment.callDeeplink  e--"
													+ e);
								}

							} else if (str[0].equalsIgnoreCase("pages")) {
								try {
									// Controller branches act only on three-part links and
									// otherwise do nothing. A MegoBaseException from the
									// controller is printed and not rethrown.
									if (str.length > 2) {
										MegoBaseController.getInstance(context)
												.getpagebuilder(str[1], str[2]);
									}

								} catch (MegoBaseException e1) {
									e1.printStackTrace();
								}

							} else if (str[0].equalsIgnoreCase("events")) {
								try {
									if (str.length > 2) {
										MegoBaseController.getInstance(context)
												.getevent(str[1], str[2]);
									}

								} catch (MegoBaseException e1) {
									e1.printStackTrace();
								}

							} else if (str[0].equalsIgnoreCase("url")) {
								try {

									if (str.length > 2) {
										MegoBaseController.getInstance(context)
												.getmyUrl(str[1], str[2]);

									}

								} catch (MegoBaseException e1) {

									e1.printStackTrace();
								}

							} else if (str[0].equalsIgnoreCase("web")) {

								try {
									if (str.length > 2) {
										MegoBaseController
												.getInstance(context)
												.getwebview(str[1], str[2]);

									}

								} catch (MegoBaseException e1) {

									e1.printStackTrace();
								}

							} else if (str[0].equalsIgnoreCase("contactus")) {
								try {
									if (str.length > 2) {
										MegoBaseController
												.getInstance(context)
												.getcontactUs(str[1],
												str[2]);
									}

								} catch (MegoBaseException e1) {

									e1.printStackTrace();
								}

							}

							else if (str[0].equalsIgnoreCase("detail")) {// to call product detail

								try {
									System.out
											.println("yyyyyyyuuu mainfragment thumbnail onclick--- hhh"
													+ str);

									// The detail and instance branches read the third part without
									// a length check. A two-part link throws there, and the catch
									// prints the exception without opening anything.
									MegoPublishSDK.callProductDetail(context,
											str[1], str[2]);

								} catch (Exception e) {
									e.printStackTrace();
								}

							} else if (str[0].equalsIgnoreCase("instance")) {

								try {
									MegoPublishSDK.callCategoryList(context,
											str[1], str[2]);

								} catch (Exception e) {
									e.printStackTrace();
								}

							} else if (str[0].equalsIgnoreCase("gallery")) {
								try {
									if (str.length > 2) {
										MegoBaseController.getInstance(context)
												.getgallery(str[1], str[2]);

									}

								} catch (MegoBaseException e1) {

									e1.printStackTrace();
								}

							} else if (str[0].equalsIgnoreCase("products")) {

								try {
									if (str.length > 2) {
										MegoBaseController.getInstance(context)
												.getproduct(str[1], str[2]);
									}

								} catch (MegoBaseException e1) {
									e1.printStackTrace();
								}

							} else {
								// Fallback for any other prefix: callList gets the second part
								// first and the prefix as the third argument, so a two-part link
								// is enough here.
								MegoPublishSDK.callList(context, str[1],
										str[0]);
							}

						}
					});
		} else {
			System.out.println("Utility.callDeeplink is not proper set");
		}

	}

	@SuppressWarnings("deprecation")
	public static int deviceheight(Activity activity) {
		int height;

		Point point = new Point();

		// Display.getSize exists from Honeycomb on, and earlier releases use the deprecated
		// getWidth and getHeight. Both paths read the default display of the activity's window
		// manager. The width computed alongside is not returned.
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
			Display display = activity.getWindowManager().getDefaultDisplay();
			display.getSize(point);
			int width = point.x;
			height = point.y;
		} else {
			Display display = activity.getWindowManager().getDefaultDisplay();
			int width = display.getWidth();
			height = display.getHeight();
		}

		return height;

	}

	@SuppressWarnings("deprecation")
	public static int devicewidth(Activity activity) {
		int width;

		Point point = new Point();

		// Same version split as deviceheight, returning the x size of the default display instead.
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
			Display display = activity.getWindowManager().getDefaultDisplay();
			display.getSize(point);
			width = point.x;
		} else {
			Display display = activity.getWindowManager().getDefaultDisplay();
			width = display.getWidth();

		}

		return width;

	}

	public static void callDeeplink(final String deeplink,
			final String _currentTitle, final Context context,
			ArrayList<HomeFilter> filter) {

		// The link has the form "prefix:second[:third]". String.split drops trailing empty parts,
		// so "pages:home:" gives only two parts, and any ':' inside a value produces extra parts.
		// Example: "web:About:42" gives ["web", "About", "42"].
		String[] str = deeplink.split(":");
		Log.d("HomePrage Deeplink", deeplink);

		System.out.println("surender mainfragment thumbnail onclick---"
				+ deeplink);

		// A link without ':' splits into one part and is only logged.
		if (str.length > 1) {

			// The prefix is itself a class name here. After the intent is started, a HomePage
			// analytics event labelled with the second part is logged. If the context is not an
			// Activity, that cast throws inside the try, and the catch prints it.
			if (str[0]
					.equalsIgnoreCase("com.syrofen.megobase.handler.MegoBaseDeepLinkActivity")) {

				try {
					Class classToInvoke = Class.forName(str[0]);
					Intent i = new Intent(context, classToInvoke);
					i.putExtra("title", str[1]);
					i.putExtra("pos_tab", "1");
					context.startActivity(i);
					ChocoAnalytics.LogEvent((Activity) context, "HomePage", "",
							"HomePage_" + str[1]);
				} catch (Exception e) {
					e.printStackTrace();
					System.out.println("MainFragment.callDeeplink  e--" + e);
				}

			} else if (str[0].equalsIgnoreCase("detail")) {// to call product detail

				try {
					System.out
							.println("surender mainfragment thumbnail onclick--- hhh="
									+ deeplink);

					// This branch passes the prefix, not a third part, to callProductDetail, so a
					// two-part link is enough to open the detail screen.
					MegoPublishSDK.callProductDetail(context, str[1], str[0]);

				} catch (Exception e) {
					e.printStackTrace();
				}

			} else if (str[0].equalsIgnoreCase("pages")) {
				// no action for pages here

			} else if (str[0].equalsIgnoreCase("events")) {
				// no action for events here

			} else if (str[0].equalsIgnoreCase("url")) {

				try {

					// Navigation needs a third part, but the analytics event below uses only the
					// first two parts. A two-part link is therefore logged without navigating.
					if (str.length > 2) {
						MegoBaseController.getInstance(context).getmyUrl(str[1],
								str[2]);

					}
					ChocoAnalytics.LogEvent((Activity) context, "HomePage", "",
							"HomePage_" + str[0] + str[1]);

				} catch (MegoBaseException e1) {

					e1.printStackTrace();
				}

			} else if (str[0].equalsIgnoreCase("web")) {

				try {
					if (str.length > 2) {
						// Same pattern as the url branch: navigation only with three parts, and
						// logging with the prefix joined directly to the second part, e.g.
						// "HomePage_webAbout".
						MegoBaseController.getInstance(context).getwebview(
								str[1], str[2]);

					}

					ChocoAnalytics.LogEvent((Activity) context, "HomePage", "",
							"HomePage_" + str[0] + str[1]);

				} catch (MegoBaseException e1) {
					e1.printStackTrace();
				}

			} else if (str[0].equalsIgnoreCase("contactus")) {

				try {
					if (str.length > 2) {
						MegoBaseController.getInstance(context).getcontactUs(
								str[1],
								str[2]);
					}

					ChocoAnalytics.LogEvent((Activity) context, "HomePage", "",
							"HomePage_" + str[0] + str[1]);

				} catch (MegoBaseException e1) {
					e1.printStackTrace();
				}

			}

			else if (str[0].equalsIgnoreCase("detail")) {// to call product detail

				try {
					System.out
							.println("yyyyyyyuuu mainfragment thumbnail onclick--- hhh"
									+ deeplink);

					MegoPublishSDK.callProductDetail(context, str[1], str[2]);

					ChocoAnalytics.LogEvent((Activity) context, "HomePage", "",
							"HomePage_" + str[0] + "_" + str[2]);

				} catch (Exception e) {
					e.printStackTrace();
				}

			} else if (str[0].equalsIgnoreCase("instance")) {

				try {
					// A two-part link throws when reading the third part, so the analytics call
					// after it is skipped, and the catch prints the exception.
					MegoPublishSDK.callCategoryList(context, str[1], str[2]);

					ChocoAnalytics.LogEvent((Activity) context, "HomePage", "",
							"HomePage_" + str[0] + "_" + str[2]);

				} catch (Exception e) {
					e.printStackTrace();
				}

			} else if (str[0].equalsIgnoreCase("gallery")) {
				try {
					if (str.length > 2) {
						MegoBaseController.getInstance(context).getgallery(
								str[1], str[2]);

					}
					// Logging reads str[2], so it runs only when the link has a third part.
					if (str.length > 2) {
						ChocoAnalytics.LogEvent((Activity) context, "HomePage", "",
								"HomePage_" + str[0] + "_" + str[2]);
					}

				} catch (MegoBaseException e1) {

					e1.printStackTrace();
				}

			} else if (str[0].equalsIgnoreCase("products")) {

				try {
					if (str.length > 2) {
						// Here logging sits inside the length check, so only three-part product
						// links are recorded.
						MegoBaseController.getInstance(context).getproduct(
								str[1], str[2]);
						ChocoAnalytics.LogEvent((Activity) context, "HomePage", "",
								"HomePage_" + str[0] + "_" + str[2]);
					}

				} catch (MegoBaseException e1) {
					e1.printStackTrace();
				}

			} else if (str[0].equalsIgnoreCase("homepage")) {

				System.out.println("Utility.onDone homepage");
				try {
					if (str.length > 2) {
						// The argument order differs from the other controller calls: context
						// first, then the third part, then the second. The analytics event below
						// is logged even for two-part links.
						MegoBaseController.getInstance(context).getHomebuilder(
								context, str[2], str[1]);
					}

					ChocoAnalytics.LogEvent((Activity) context, "HomePage", "",
							"HomePage_" + str[0] + "_" + str[1]);

				} catch (MegoBaseException e1) {
					e1.printStackTrace();
				}

			} else if (str[0].equalsIgnoreCase("shopproduct")
					|| str[0].equalsIgnoreCase("shopdetail")) {

			} else if (str[0].equalsIgnoreCase("bodypart")) {

				// Only an analytics event and a console print. No screen is opened for this
				// prefix.
				ChocoAnalytics
						.LogEvent((Activity) context, "HomePage", "",
								"HomePage_" + str[0] + "_" + str[1]);

				System.out.println("Utility.onDone bodypart " + str[1]);

			} else {

				// Any other prefix opens a list. Without filters, the second part and the prefix
				// go straight to callList. With filters, Gson serialises the HomeFilter list to a
				// JSON array, which is wrapped as {"filterall": [...]} and passed as a fourth
				// argument.
				try {
					System.out.println("Utility.callDeeplink filter sdv "
							+ filter);
					// A null filter and an empty list are treated alike, and neither logs
					// analytics.
					if (filter == null || filter.size() < 1) {
						System.out.println("Utility.callDeeplink check value "
								+ str[1] + "\t\t" + str[0]);
						MegoPublishSDK.callList(context, str[1], str[0]);
					} else {
						Gson gson = new Gson();
						String jsonFromPojo = gson.toJson(filter);

						// for filter
						JSONObject object_filter = new JSONObject();
						JSONArray jsonArr_filter = new JSONArray(jsonFromPojo);
						object_filter.put("filterall", jsonArr_filter);
						MegoPublishSDK.callList(context, str[1], str[0],
								object_filter.toString());

						ChocoAnalytics.LogEvent((Activity) context,
								"HomePage", "", "HomePage_" + str[0]);
					}

				} catch (Exception ex) {
					// If building the JSON or the filtered call throws, this falls back to the
					// unfiltered callList, so the tap still opens a list without filters.
					System.out.println("Utility.callDeeplink ex filter " + ex);
					MegoPublishSDK.callList(context, str[1], str[0]);
					ex.printStackTrace();
				}

			}

		} else {
			System.out.println("Utility.callDeeplink is not proper set");
		}

	}

	// same as above, without filter support
	public static void callDeeplink(final String deeplink,
			final String _currentTitle, final Context context) {

		// Uses the same splitting as the filtered overload, but logs no analytics. It also routes
		// pages and events to the controller, and its fallback always calls the three-argument
		// callList.
		String[] str = deeplink.split(":");
		Log.d("HomePrage Deeplink", deeplink);

		if (str.length > 1) {

			if (str[0]
					.equalsIgnoreCase("com.syrofen.megobase.handler.MegoBaseDeepLinkActivity")) {

				try {
					Class classToInvoke = Class.forName(str[0]);
					Intent i = new Intent(context, classToInvoke);
					i.putExtra("title", str[1]);
					i.putExtra("pos_tab", "1");
					context.startActivity(i);
				} catch (Exception e) {
					e.printStackTrace();
					System.out.println("MainFragment.callDeeplink  e--" + e);
				}

			} else if (str[0].equalsIgnoreCase("pages")) {

				try {
					if (str.length > 2) {
						MegoBaseController.getInstance(context).getpagebuilder(
								str[1], str[2]);
					}

				} catch (MegoBaseException e1) {
					e1.printStackTrace();
				}

			} else if (str[0].equalsIgnoreCase("events")) {
				try {
					if (str.length > 2) {
						MegoBaseController.getInstance(context).getevent(
								str[1], str[2]);
					}

				} catch (MegoBaseException e1) {

					e1.printStackTrace();
				}

			} else if (str[0].equalsIgnoreCase("url")) {

				try {

					if (str.length > 2) {
						MegoBaseController.getInstance(context).getmyUrl(str[1],
								str[2]);

					}

				} catch (MegoBaseException e1) {

					e1.printStackTrace();
				}

			} else if (str[0].equalsIgnoreCase("web")) {

				try {
					if (str.length > 2) {
						MegoBaseController.getInstance(context).getwebview(
								str[1], str[2]);

					}

				} catch (MegoBaseException e1) {
					e1.printStackTrace();
				}

			} else if (str[0].equalsIgnoreCase("contactus")) {

				try {
					if (str.length > 2) {
						MegoBaseController.getInstance(context).getcontactUs(
								str[1],
								str[2]);
					}

				} catch (MegoBaseException e1) {
					e1.printStackTrace();
				}

			}

			else if (str[0].equalsIgnoreCase("gallery")) {
				try {
					if (str.length > 2) {
						MegoBaseController.getInstance(context).getgallery(
								str[1], str[2]);

					}

				} catch (MegoBaseException e1) {

					e1.printStackTrace();
				}

			} else if (str[0].equalsIgnoreCase("products")) {

				try {
					if (str.length > 2) {
						MegoBaseController.getInstance(context).getproduct(
								str[1], str[2]);
					}

				} catch (MegoBaseException e1) {
					e1.printStackTrace();
				}

			} else if (str[0].equalsIgnoreCase("detail")) {// to call product detail

				try {
					System.out
							.println("yyyyyyyuuu mainfragment thumbnail onclick--- hhh"
									+ deeplink);

					// Like the filtered overload, a missing third part makes this throw, and the
					// catch only prints it.
					MegoPublishSDK.callProductDetail(context, str[1], str[2]);
				} catch (Exception e) {
					e.printStackTrace();
				}

			} else if (str[0].equalsIgnoreCase("instance")) {

				try {
					MegoPublishSDK.callCategoryList(context, str[1], str[2]);

				} catch (Exception e) {
					e.printStackTrace();
				}

			} else if (str[0].equalsIgnoreCase("shopproduct")
					|| str[0].equalsIgnoreCase("shopdetail")) {

			} else if (str[0].equalsIgnoreCase("bodypart")) {

				System.out.println("Utility.callDeeplink bodypart");

			} else {
				if (str.length > 1) {
					MegoPublishSDK.callList(context, str[1], str[0]);
				}

			}

		} else {
			System.out.println("Utility.callDeeplink is not proper set");
		}

	}

	/**
	 * check network availability
	 * 
	 * @return boolean
	 */
	public static boolean isNetworkAvailable(Context activity) {
		// Stricter than isOnline: a network that is only connecting counts as unavailable. The
		// parameter can be any Context despite its name.
		ConnectivityManager cm = (ConnectivityManager) activity
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		android.net.NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
		return activeNetwork != null && activeNetwork.isConnected();
	}

	/**
	 * 
	 * @param defaultimg
	 * @param imageView
	 * @param url
	 * @param context
	 */

	public static void makeImageRequest(final ImageView defaultimg,
			final ImageView imageView, final String url, final Context context) {

		// Two-stage load, and an invalid url does nothing at all. The first request uses
		// NetworkPolicy.OFFLINE, which reads only Picasso's disk cache, and MemoryPolicy.NO_CACHE,
		// which skips the memory-cache lookup. If it fails, the default image is shown and a
		// second request goes to the network with NetworkPolicy.NO_CACHE, which skips the
		// disk-cache read.
		if (isValid(url)) {

			final int width = imageView.getMeasuredWidth();
			int height = imageView.getMeasuredHeight();

			System.out.println("prasoon loadimage width " + width + " height "
					+ height);

			// A view that has not been measured reports 0x0, and Picasso's resize rejects two zero
			// dimensions, so this branch loads at the image's own size. When only one dimension is
			// zero, the other branch resizes, and Picasso keeps the aspect ratio from the non-zero
			// side.
			if (height == 0 && width == 0) {

				if (defaultimg != null) {
					// The default image is hidden up front and made visible again only after the
					// offline attempt fails.
					defaultimg.setVisibility(View.INVISIBLE);
				}

				// Picasso.with returns its shared singleton, so the application context here and
				// the plain context in the retry reach the same caches.
				Picasso.with(context.getApplicationContext())
						.load(url).memoryPolicy(MemoryPolicy.NO_CACHE)
						.networkPolicy(NetworkPolicy.OFFLINE).stableKey(url)
						.into(imageView, new com.squareup.picasso.Callback() {
							@Override
							public void onSuccess() {
								// The url is evicted from the memory cache after a successful
								// load, so a later call for the same url does not find a stale
								// bitmap in memory.
								Picasso.with(context.getApplicationContext())
										.invalidate(url);
								Log.v("Picasso",
										"fetch image success in first time.");
							}

							@Override
							public void onError() {
								Log.v("Picasso",
										"Could not fetch image in first time...");
								if (defaultimg != null) {
									defaultimg.setVisibility(View.VISIBLE);
								}
								// Retries with the same stable key over the network. On success
								// the default image is hidden again, and on failure it stays
								// visible with only a log line.
								Picasso.with(context).load(url).stableKey(url)
										.memoryPolicy(MemoryPolicy.NO_CACHE)
										.networkPolicy(NetworkPolicy.NO_CACHE)
										.into(imageView,
												new com.squareup.picasso.Callback() {

													@Override
													public void onSuccess() {
														Picasso.with(
																context.getApplicationContext())
																.invalidate(url);
														Log.v("Picasso",
																"fetch image success in try again.");
														if (defaultimg != null) {
															defaultimg
																	.setVisibility(View.INVISIBLE);
														}
													}

													@Override
													public void onError() {
														Log.v("Picasso",
																"Could not fetch image again...");
													}
												});
							}
						});
			} else {

				if (defaultimg != null) {
					defaultimg.setVisibility(View.INVISIBLE);
				}

				// onlyScaleDown resizes only when the source is larger than the target, and it
				// never enlarges. A 300x200 image into a 500x400 view stays 300x200, while a
				// 2000x1000 image is scaled to the 500x400 target.
				Picasso.with(context).load(url).stableKey(url)
						.resize(width, height).onlyScaleDown()
						.memoryPolicy(MemoryPolicy.NO_CACHE)
						.networkPolicy(NetworkPolicy.OFFLINE)
						.into(imageView, new com.squareup.picasso.Callback() {
							@Override
							public void onSuccess() {
								Log.v("Picasso",
										"fetch image success in first time.");
								Picasso.with(context.getApplicationContext())
										.invalidate(url);
							}

							@Override
							public void onError() {
								Log.v("Picasso",
										"Could not fetch image in first time...");

								if (defaultimg != null) {
									defaultimg.setVisibility(View.VISIBLE);
								}

								Picasso.with(context).load(url).stableKey(url)
										.resize(width, height).onlyScaleDown()
										.memoryPolicy(MemoryPolicy.NO_CACHE)
										.networkPolicy(NetworkPolicy.NO_CACHE)
										.into(imageView,
												new com.squareup.picasso.Callback() {

													@Override
													public void onSuccess() {
														Log.v("Picasso",
																"fetch image success in try again.");
														Picasso.with(
																context.getApplicationContext())
																.invalidate(url);

														if (defaultimg != null) {
															defaultimg
																	.setVisibility(View.INVISIBLE);
														}
													}

													@Override
													public void onError() {
														Log.v("Picasso",
																"Could not fetch image again...");
													}
												});
							}
						});
			}
		}
	}

	/**
	 * Loads an image into the view; a measured view gets a center-cropped
	 * image.
	 * 
	 * @param defaultimg
	 * @param imageView
	 * @param url
	 * @param context
	 */
	public static void makeImageRequestGoogle(final ImageView defaultimg,
			final ImageView imageView, final String url, final Context context) {

		// Same offline-then-network retry and cache eviction as makeImageRequest. Only the
		// measured branch differs: it adds centerCrop.
		if (isValid(url)) {

			final int width = imageView.getMeasuredWidth();
			int height = imageView.getMeasuredHeight();

			System.out.println("prasoon loadimage width " + width + " height "
					+ height);

			if (height == 0 && width == 0) {

				if (defaultimg != null) {
					defaultimg.setVisibility(View.INVISIBLE);
				}

				Picasso.with(context.getApplicationContext())
						.load(url).memoryPolicy(MemoryPolicy.NO_CACHE)
						.networkPolicy(NetworkPolicy.OFFLINE).stableKey(url)
						.into(imageView, new com.squareup.picasso.Callback() {
							@Override
							public void onSuccess() {
								Picasso.with(context.getApplicationContext())
										.invalidate(url);
								Log.v("Picasso",
										"fetch image success in first time.");
							}

							@Override
							public void onError() {
								Log.v("Picasso",
										"Could not fetch image in first time...");
								if (defaultimg != null) {
									defaultimg.setVisibility(View.VISIBLE);
								}
								Picasso.with(context).load(url).stableKey(url)
										.memoryPolicy(MemoryPolicy.NO_CACHE)
										.networkPolicy(NetworkPolicy.NO_CACHE)
										.into(imageView,
												new com.squareup.picasso.Callback() {

													@Override
													public void onSuccess() {
														Picasso.with(
																context.getApplicationContext())
																.invalidate(url);
														Log.v("Picasso",
																"fetch image success in try again.");
														if (defaultimg != null) {
															defaultimg
																	.setVisibility(View.INVISIBLE);
														}
													}

													@Override
													public void onError() {
														Log.v("Picasso",
																"Could not fetch image again...");
													}
												});
							}
						});
			} else {

				if (defaultimg != null) {
					defaultimg.setVisibility(View.INVISIBLE);
				}

				// centerCrop scales to cover the whole target box and trims the overflow instead
				// of stretching. Example: 2000x1000 into 500x400 scales by max(0.25, 0.4) = 0.4 to
				// 800x400, then trims 150 px from each side.
				Picasso.with(context).load(url).stableKey(url)
						.resize(width, height).onlyScaleDown()
						.memoryPolicy(MemoryPolicy.NO_CACHE).centerCrop()
						.networkPolicy(NetworkPolicy.OFFLINE)
						.into(imageView, new com.squareup.picasso.Callback() {
							@Override
							public void onSuccess() {
								Log.v("Picasso",
										"fetch image success in first time.");
								Picasso.with(context.getApplicationContext())
										.invalidate(url);
							}

							@Override
							public void onError() {
								Log.v("Picasso",
										"Could not fetch image in first time...");

								if (defaultimg != null) {
									defaultimg.setVisibility(View.VISIBLE);
								}

								Picasso.with(context).load(url)
										.stableKey(url).resize(width, height)
										.onlyScaleDown()
										.memoryPolicy(MemoryPolicy.NO_CACHE)
										.centerCrop()
										.networkPolicy(NetworkPolicy.NO_CACHE)
										.into(imageView,
												new com.squareup.picasso.Callback() {

													@Override
													public void onSuccess() {
														Log.v("Picasso",
																"fetch image success in try again.");
														Picasso.with(
																context.getApplicationContext())
																.invalidate(url);

														if (defaultimg != null) {
															defaultimg
																	.setVisibility(View.INVISIBLE);
														}
													}

													@Override
													public void onError() {
														Log.v("Picasso",
																"Could not fetch image again...");
													}
												});
							}
						});
			}
		}
	}

	/**
	 * this function is to show progress dialog...
	 * 
	 * @param context
	 * @param message
	 * @return
	 */
	public static SpotsDialog startProgressDialog(Context context,
			String message) {

		// The dialog is created but not shown, so the caller must call show. Both the back key and
		// a touch outside the dialog dismiss it.
		SpotsDialog materialProgressDialog = new SpotsDialog(context, message);

		materialProgressDialog.setCancelable(true);
		materialProgressDialog.setCanceledOnTouchOutside(true);

		return materialProgressDialog;
	}

	/**
	 * Removes the given image urls from the Picasso cache in the background.
	 * 
	 * @param images
	 */
	public static void invalidatePicassoImages(Context context,
			ArrayList<String> images) {

		System.out.println("<<<<<<<<<<Utility.invalidatePicassoImages");

		// The loop over urls runs in the AsyncTask's doInBackground, off the calling thread. There
		// is no completion callback, so callers cannot tell when eviction has finished.
		new TaskInvalidateAsynch(context, images)
				.execute(new Void[0]);
	}

	/**
	 * Loads an image with blur and rounded corners.
	 * 
	 * @param imageView
	 * @param imgurl
	 * @param context
	 */
	public static void makeImageRequestBlur(final ImageView defaultimg,
			final ImageView imageView, final String imgurl,
			final Context context, int cardType) {

		// Invalidates the url before loading, so any memory-cached copy is dropped first. The
		// success callbacks do not invalidate again. Otherwise it follows the same
		// offline-then-network retry and default image handling as makeImageRequest.
		if (isValid(imgurl)) {
			int width = imageView.getMeasuredWidth();
			int height = imageView.getMeasuredHeight();

			System.out.println("prasoon loadimage width " + width + " height "
					+ height);
			Picasso.with(context.getApplicationContext()).invalidate(imgurl);
			if (height == 0 && width == 0) {

				if (defaultimg != null) {
					defaultimg.setVisibility(View.INVISIBLE);
				}

				// Transformations run in the order they are added, so the blur is applied first
				// and the rounded corners are cut from the blurred bitmap. The card type is passed
				// through to RoundedTransformation.
				Picasso.with(context.getApplicationContext())
						.load(imgurl).memoryPolicy(MemoryPolicy.NO_CACHE)
						.networkPolicy(NetworkPolicy.OFFLINE).stableKey(imgurl)
						.transform(new BlurTransformation(context))
						.transform(new RoundedTransformation(5, 5, cardType, context))
						.into(imageView, new com.squareup.picasso.Callback() {
							@Override
							public void onSuccess() {
								Log.v("Picasso",
										"fetch image success in first time.");
							}

							@Override
							public void onError() {
								Log.v("Picasso",
										"Could not fetch image in first time...");
								if (defaultimg != null) {
									defaultimg.setVisibility(View.VISIBLE);
								}
								Picasso.with(context)
										.load(imgurl).stableKey(imgurl)
										.memoryPolicy(MemoryPolicy.NO_CACHE)
										.networkPolicy(NetworkPolicy.NO_CACHE)
										.transform(new BlurTransformation(context))
										.transform(new RoundedTransformation(5, 5, cardType, context))
										.into(imageView,
												new com.squareup.picasso.Callback() {

													@Override
													public void onSuccess() {
														Log.v("Picasso",
																"fetch image success in try again.");
														if (defaultimg != null) {
															defaultimg
																	.setVisibility(View.INVISIBLE);
														}
													}

													@Override
													public void onError() {
														Log.v("Picasso",
																"Could not fetch image again...");
													}
												});
							}
						});
			} else {

				if (defaultimg != null) {
					defaultimg.setVisibility(View.INVISIBLE);
				}

				Picasso.with(context)
						.load(imgurl).stableKey(imgurl)
						.resize(width, height)
						.onlyScaleDown()
						.memoryPolicy(MemoryPolicy.NO_CACHE)
						.networkPolicy(NetworkPolicy.OFFLINE)
						.transform(new BlurTransformation(context))
						.transform(new RoundedTransformation(5, 5, cardType, context))
						.into(imageView, new com.squareup.picasso.Callback() {
							@Override
							public void onSuccess() {
								Log.v("Picasso",
										"fetch image success in first time.");
							}

							@Override
							public void onError() {
								Log.v("Picasso",
										"Could not fetch image in first time...");

								if (defaultimg != null) {
									defaultimg.setVisibility(View.VISIBLE);
								}

								Picasso.with(context)
										.load(imgurl).stableKey(imgurl)
										.resize(width, height)
										.onlyScaleDown()
										.memoryPolicy(MemoryPolicy.NO_CACHE)
										.networkPolicy(NetworkPolicy.NO_CACHE)
										.transform(new BlurTransformation(context))
										.transform(new RoundedTransformation(5, 5, cardType, context))
										.into(imageView,
												new com.squareup.picasso.Callback() {

													@Override
													public void onSuccess() {
														Log.v("Picasso",
																"fetch image success in try again.");
														if (defaultimg != null) {
															defaultimg
																	.setVisibility(View.INVISIBLE);
														}
													}

													@Override
													public void onError() {
														Log.v("Picasso",
																"Could not fetch image again...");
													}
												});

							}
						});
			}
		}
	}

	/**
	 * Loads an image with rounded corners.
	 * 
	 * @param imageView
	 * @param imgurl
	 * @param context
	 * @param cardType
	 */
	public static void makeImageRequestpint1(final ImageView defaultimg,
			final ImageView imageView, final String imgurl,
			final Context context, int cardType) {

		// Same flow as makeImageRequestBlur, including the up-front invalidation, but only the
		// rounded transformation is applied, built with the card type.
		if (isValid(imgurl)) {
			int width = imageView.getMeasuredWidth();
			int height = imageView.getMeasuredHeight();

			System.out.println("prasoon loadimage width " + width + " height "
					+ height);

			Picasso.with(context.getApplicationContext()).invalidate(imgurl);
			if (height == 0 && width == 0) {

				if (defaultimg != null) {
					defaultimg.setVisibility(View.INVISIBLE);
				}

				Picasso.with(context.getApplicationContext())
						.load(imgurl).memoryPolicy(MemoryPolicy.NO_CACHE)
						.networkPolicy(NetworkPolicy.OFFLINE).stableKey(imgurl)
						.transform(new RoundedTransformation(5, 5, cardType, context))
						.into(imageView, new com.squareup.picasso.Callback() {
							@Override
							public void onSuccess() {
								Log.v("Picasso",
										"fetch image success in first time.");
							}

							@Override
							public void onError() {
								Log.v("Picasso",
										"Could not fetch image in first time...");

								if (defaultimg != null) {
									defaultimg.setVisibility(View.VISIBLE);
								}

								Picasso.with(context)
										.load(imgurl).stableKey(imgurl)
										.memoryPolicy(MemoryPolicy.NO_CACHE)
										.networkPolicy(NetworkPolicy.NO_CACHE)
										.transform(new RoundedTransformation(5, 5, cardType, context))
										.into(imageView,
												new com.squareup.picasso.Callback() {

													@Override
													public void onSuccess() {
														Log.v("Picasso",
																"fetch image success in try again.");
														if (defaultimg != null) {
															defaultimg
																	.setVisibility(View.INVISIBLE);
														}
													}

													@Override
													public void onError() {
														Log.v("Picasso",
																"Could not fetch image again...");
													}
												});
							}
						});
			} else {

				if (defaultimg != null) {
					defaultimg.setVisibility(View.INVISIBLE);
				}

				Picasso.with(context)
						.load(imgurl).stableKey(imgurl)
						.resize(width, height)
						.onlyScaleDown()
						.memoryPolicy(MemoryPolicy.NO_CACHE)
						.networkPolicy(NetworkPolicy.OFFLINE)
						.transform(new RoundedTransformation(5, 5, cardType, context))
						.into(imageView, new com.squareup.picasso.Callback() {
							@Override
							public void onSuccess() {
								Log.v("Picasso",
										"fetch image success in first time.");
							}

							@Override
							public void onError() {
								Log.v("Picasso",
										"Could not fetch image in first time...");

								if (defaultimg != null) {
									defaultimg.setVisibility(View.VISIBLE);
								}

								Picasso.with(context)
										.load(imgurl).stableKey(imgurl)
										.resize(width, height)
										.onlyScaleDown()
										.memoryPolicy(MemoryPolicy.NO_CACHE)
										.networkPolicy(NetworkPolicy.NO_CACHE)
										.transform(new RoundedTransformation(5, 5, cardType, context))
										.into(imageView,
												new com.squareup.picasso.Callback() {

													@Override
													public void onSuccess() {
														Log.v("Picasso",
																"fetch image success in try again.");
														if (defaultimg != null) {
															defaultimg
																	.setVisibility(View.INVISIBLE);
														}
													}

													@Override
													public void onError() {
														Log.v("Picasso",
																"Could not fetch image again...");
													}
												});

							}
						});
			}
		}
	}

	/**
	 * Loads an image with the given corner rounding.
	 * 
	 * @param imageView
	 * @param imgurl
	 * @param context
	 * @param cornerType
	 * @param radius
	 * @param margin
	 */
	public static void makeImageRequestpintcheck(final ImageView defaultimg,
			final ImageView imageView, final String imgurl,
			final Context context, RoundedTransformationNew.CornerType cornerType, int radius, int margin) {

		// Same flow again, but with RoundedTransformationNew built from the caller's radius,
		// margin and corner type instead of a card type.
		if (isValid(imgurl)) {
			int width = imageView.getMeasuredWidth();
			int height = imageView.getMeasuredHeight();

			System.out.println("prasoon loadimage width " + width + " height "
					+ height);
			Picasso.with(context.getApplicationContext()).invalidate(imgurl);
			if (height == 0 && width == 0) {

				if (defaultimg != null) {
					defaultimg.setVisibility(View.INVISIBLE);
				}

				Picasso.with(context.getApplicationContext())
						.load(imgurl).memoryPolicy(MemoryPolicy.NO_CACHE)
						.networkPolicy(NetworkPolicy.OFFLINE).stableKey(imgurl)
						.transform(new RoundedTransformationNew(radius, margin, cornerType))
						.into(imageView, new com.squareup.picasso.Callback() {
							@Override
							public void onSuccess() {
								Log.v("Picasso",
										"fetch image success in first time.");

							}

							@Override
							public void onError() {
								Log.v("Picasso",
										"Could not fetch image in first time...");
								if (defaultimg != null) {
									defaultimg.setVisibility(View.VISIBLE);
								}

								Picasso.with(context)
										.load(imgurl).stableKey(imgurl)
										.memoryPolicy(MemoryPolicy.NO_CACHE)
										.networkPolicy(NetworkPolicy.NO_CACHE)
										.transform(new RoundedTransformationNew(radius, margin, cornerType))
										.into(imageView,
												new com.squareup.picasso.Callback() {

													@Override
													public void onSuccess() {
														Log.v("Picasso",
																"fetch image success in try again.");
														if (defaultimg != null) {
															defaultimg
																	.setVisibility(View.INVISIBLE);
														}
													}

													@Override
													public void onError() {
														Log.v("Picasso",
																"Could not fetch image again...");
													}
												});
							}
						});
			} else {

				if (defaultimg != null) {
					defaultimg.setVisibility(View.INVISIBLE);
				}

				Picasso.with(context)
						.load(imgurl).stableKey(imgurl)
						.resize(width, height)
						.onlyScaleDown()
						.memoryPolicy(MemoryPolicy.NO_CACHE)
						.networkPolicy(NetworkPolicy.OFFLINE)
						.transform(new RoundedTransformationNew(radius, margin, cornerType))
						.into(imageView, new com.squareup.picasso.Callback() {
							@Override
							public void onSuccess() {
								Log.v("Picasso",
										"fetch image success in first time.");

							}

							@Override
							public void onError() {
								Log.v("Picasso",
										"Could not fetch image in first time...");

								if (defaultimg != null) {
									defaultimg.setVisibility(View.VISIBLE);
								}

								Picasso.with(context)
										.load(imgurl).stableKey(imgurl)
										.resize(width, height)
										.onlyScaleDown()
										.memoryPolicy(MemoryPolicy.NO_CACHE)
										.networkPolicy(NetworkPolicy.NO_CACHE)
										.transform(new RoundedTransformationNew(radius, margin, cornerType))
										.into(imageView,
												new com.squareup.picasso.Callback() {

													@Override
													public void onSuccess() {
														Log.v("Picasso",
																"fetch image success in try again.");
														if (defaultimg != null) {
															defaultimg
																	.setVisibility(View.INVISIBLE);
														}
													}

													@Override
													public void onError() {
														Log.v("Picasso",
																"Could not fetch image again...");
													}
												});

							}
						});
			}
		}
	}

	public static void phone_Calling(final String number, Context context) {

	}

	/**
	 * 
	 * @param context
	 * @param bannerType
	 *            1 large, 2 medium, 3 small
	 * @return height
	 */
	public static int getBannerHeight(Context context, int bannerType) {

		int height = 0;
		// The initial SMALL is replaced by getDevice below before it is read, so it never decides
		// the result.
		Device device = Device.SMALL;

		AuthorisedPreference pS = new AuthorisedPreference(
				context.getApplicationContext());
		device = getDevice();
		int themeId = pS.getThemeId();
		System.out.println("Utility.getBannerHeight " + themeId);
		// Banner type 1 uses the large table, 3 the small table, and 2 or any other value the
		// medium formula. Example: a 1920 px tall screen is LARGE, so theme 1 with type 1 gives
		// 1920 * 425 / 1000 = 816.
		switch (bannerType) {

		case 1:
			height = getLargeBannerHeight(device, themeId);
			break;
		case 2:
			height = getMediumBannerHeight(device, themeId);
			break;
		case 3:
			height = getSmallBannerHeight(device, themeId);

			break;
		default:
			height = getMediumBannerHeight(device, themeId);
			break;
		}

		return height;

	}

	/**
	 * 
	 * @param device
	 * @param themeId
	 * @return
	 */
	private static int getMediumBannerHeight(Device device, int themeId) {

		// Ignores themeId and scales a per-device base height by the screen width, so each branch
		// equals base * width / reference width. Example: a MEDIUM device 720 px wide gives 583 /
		// (1280 / 720) ≈ 327.9, truncated to 327. The arithmetic is float, so a width of 0 yields
		// 0 rather than an exception.
		int height = 0;

		if (device == Device.SMALL) {
			height = (int) (466.0f / (1024.0f / MainApplication.width));

		} else if (device == Device.MEDIUM) {
			height = (int) (583.0f / (1280.0f / MainApplication.width));

		}

		else if (device == Device.LARGE) {
			height = (int) (656.0f / (1440.0f / MainApplication.width));

		} else {
			height = (int) (874.0f / (1920.0f / MainApplication.width));
		}

		return height;

	}

	/**
	 * 
	 * @param device
	 * @param themeId
	 * @return
	 */
	private static int getSmallBannerHeight(Device device, int themeId) {

		int height = 0;

		// Each case takes a per-mille share of the screen height. It uses int arithmetic,
		// multiplying before dividing and truncating the result. Example: theme 5 on a 1920 px
		// LARGE screen gives 1920 * 103 / 1000 = 197. Each case's branches cover all four device
		// classes, and themes not listed return the full screen height.
		switch (themeId) {
		case 2:
		case 7:
		case 9:
		case 10:
		case 11:
		case 12:
		case 13:
		case 14:
		case 15:
		case 16:
			if (device == Device.SMALL) {

				height = (MainApplication.height * 175) / 1000;

			} else if (device == Device.MEDIUM) {
				height = (MainApplication.height * 164) / 1000;

			}

			else if (device == Device.LARGE) {
				height = (MainApplication.height * 163) / 1000;
			} else if (device == Device.XLARGE) {
				height = (MainApplication.height * 187) / 1000;
			}

			break;

		case 5:
			if (device == Device.SMALL) {

				height = (MainApplication.height * 112) / 1000;

			} else if (device == Device.MEDIUM) {
				height = (MainApplication.height * 103) / 1000;

			}

			else if (device == Device.LARGE) {
				height = (MainApplication.height * 103) / 1000;

			} else if (device == Device.XLARGE) {
				height = (MainApplication.height * 117) / 1000;
			}

			break;

		case 1:
			if (device == Device.SMALL) {

				height = (MainApplication.height * 116) / 1000;

			} else if (device == Device.MEDIUM) {
				height = (MainApplication.height * 109) / 1000;

			}

			else if (device == Device.LARGE) {
				height = (MainApplication.height * 109) / 1000;

			} else if (device == Device.XLARGE) {
				height = (MainApplication.height * 117) / 1000;
			}
			break;

		case 6:

			if (device == Device.SMALL) {

				height = (MainApplication.height * 218) / 1000;
			} else if (device == Device.MEDIUM) {
				height = (MainApplication.height * 204) / 1000;

			}

			else if (device == Device.LARGE) {
				height = (MainApplication.height * 205) / 1000;

			} else if (device == Device.XLARGE) {
				height = (MainApplication.height * 234) / 1000;
			}
			break;
		// Themes 3 and 8 give MEDIUM and LARGE the same factor through the final else.
		case 3:

			if (device == Device.SMALL) {

				height = (MainApplication.height * 150) / 1000;
			} else if (device == Device.XLARGE) {
				height = (MainApplication.height * 161) / 1000;
			} else {
				height = (MainApplication.height * 140) / 1000;
			}
			break;
		case 4:

			if (device == Device.SMALL) {

				height = (MainApplication.height * 150) / 1000;
			} else if (device == Device.MEDIUM) {
				height = (MainApplication.height * 140) / 1000;

			}

			else if (device == Device.LARGE) {
				height = (MainApplication.height * 125) / 1000;

			} else if (device == Device.XLARGE) {
				height = (MainApplication.height * 156) / 1000;
			}
			break;

		case 8:

			if (device == Device.SMALL) {

				height = (MainApplication.height * 191) / 1000;
			} else if (device == Device.XLARGE) {
				height = (MainApplication.height * 204) / 1000;
			} else {
				height = (MainApplication.height * 179) / 1000;
			}
			break;
		default:
			height = MainApplication.height;
			break;
		}
		return height;

	}

	/**
	 * 
	 * @param device
	 * @param themeId
	 * @return
	 */
	private static int getLargeBannerHeight(Device device, int themeId) {

		int height = 0;

		// Uses the same per-mille scheme as the small banner with larger factors, and an unlisted
		// theme again returns the whole screen height. Example: theme 2 on an 800 px SMALL screen
		// gives 800 * 330 / 1000 = 264.
		switch (themeId) {
		case 1:
			if (device == Device.SMALL) {

				height = (MainApplication.height * 455) / 1000;

			} else if (device == Device.MEDIUM) {
				height = (MainApplication.height * 425) / 1000;

			}

			else if (device == Device.LARGE) {
				height = (MainApplication.height * 425) / 1000;
			} else if (device == Device.XLARGE) {
				height = (MainApplication.height * 485) / 1000;
			}

			break;

		case 2:
			if (device == Device.SMALL) {

				height = (MainApplication.height * 330) / 1000;

			} else if (device == Device.MEDIUM) {
				height = (MainApplication.height * 325) / 1000;

			}

			else if (device == Device.LARGE) {
				height = (MainApplication.height * 320) / 1000;

			} else if (device == Device.XLARGE) {

				height = (MainApplication.height * 402) / 1000;
			}

			break;

		case 6:
			if (device == Device.SMALL) {

				height = (MainApplication.height * 485) / 1000;

			} else if (device == Device.MEDIUM) {
				height = (MainApplication.height * 454) / 1000;

			}

			else if (device == Device.LARGE) {
				height = (MainApplication.height * 455) / 1000;

			} else if (device == Device.XLARGE) {
				height = (MainApplication.height * 520) / 1000;
			}

			break;

		case 3:

			if (device == Device.SMALL) {

				height = (MainApplication.height * 382) / 1000;
			} else if (device == Device.XLARGE) {
				height = (MainApplication.height * 410) / 1000;
			} else {
				height = (MainApplication.height * 359) / 1000;
			}
			break;

		case 4:

			if (device == Device.SMALL) {

				height = (MainApplication.height * 350) / 1000;
			} else if (device == Device.MEDIUM) {
				height = (MainApplication.height * 328) / 1000;

			}

			else if (device == Device.LARGE) {
				height = (MainApplication.height * 328) / 1000;

			} else if (device == Device.XLARGE) {
				height = (MainApplication.height * 375) / 1000;
			}
			break;
		case 8:

			if (device == Device.SMALL) {

				height = (MainApplication.height * 317) / 1000;
			} else if (device == Device.MEDIUM) {
				height = (MainApplication.height * 298) / 1000;

			}

			else if (device == Device.LARGE) {
				height = (MainApplication.height * 297) / 1000;

			} else if (device == Device.XLARGE) {
				height = (MainApplication.height * 340) / 1000;
			}
			break;
		case 7:
		case 9:
		case 10:
		case 11:
		case 12:
		case 13:
		case 14:
		case 15:
		case 16:

			if (device == Device.SMALL) {

				height = (MainApplication.height * 453) / 1000;
			} else if (device == Device.MEDIUM) {
				height = (MainApplication.height * 468) / 1000;

			} else if (device == Device.LARGE) {
				height = (MainApplication.height * 425) / 1000;

			} else if (device == Device.XLARGE) {
				height = (MainApplication.height * 484) / 1000;
			}
			break;

		case 5:
			if (device == Device.SMALL) {

				height = (MainApplication.height * 445) / 1000;

			} else if (device == Device.MEDIUM) {
				height = (MainApplication.height * 416) / 1000;

			}

			else if (device == Device.LARGE) {
				height = (MainApplication.height * 360) / 1000;

			} else if (device == Device.XLARGE) {
				height = (MainApplication.height * 474) / 1000;
			}

			break;
		default:
			height = MainApplication.height;

		}
		return height;

	}

	/**
	 * 
	 * @return device size class
	 */
	private static Device getDevice() {
		System.out.println("<<<checking Utility.getDevice "
				+ MainApplication.height);
		// Buckets by height in pixels, with inclusive upper bounds: up to 800 is SMALL, up to 1280
		// MEDIUM, up to 1920 LARGE, and anything larger XLARGE. Exactly 1280 is therefore MEDIUM.
		// A height of zero or below fails every range check and lands in XLARGE.
		Device device = Device.SMALL;
		if (MainApplication.height > 0 && MainApplication.height <= 800) {
			device = Device.SMALL;
		} else if (MainApplication.height > 800
				&& MainApplication.height <= 1280) {
			device = Device.MEDIUM;
		} else if (MainApplication.height > 1280
				&& MainApplication.height <= 1920) {
			device = Device.LARGE;
		} else {
			device = Device.XLARGE;
		}

		return device;
	}


	/**
	 * Size classes returned by getDevice; the banner height methods use them to pick per-device
	 * factors.
	 */
	private  enum Device {
		SMALL, MEDIUM, LARGE, XLARGE
	}

	/**
	 * Evicts each valid url from Picasso's cache. Null, blank and "NA" entries are skipped by
	 * isValid. The constructor stores the caller's list itself, so that list is iterated directly
	 * in the background and should not be changed while the task runs.
	 */
	public static class TaskInvalidateAsynch extends AsyncTask<Void, Void, Void> {
		ArrayList<String> images = new ArrayList<String>();
		Context context;

		public TaskInvalidateAsynch(Context context, ArrayList<String> images) {
			this.images = images;
			this.context = context;
		}

		@Override
		protected Void doInBackground(Void... arg0) {
			for (String imgurl : images) {
				if (Utility.isValid(imgurl)) {
					Picasso.with(context).invalidate(imgurl);
				}
			}
			return null;
		}
	}

	public void getSop(String sop)
	{
		System.out.println(sop);
	}

	public interface LoadCallBack {
		public void onSucces(ImageView view);
	}

	private void getConfig() {

		// Loads the male and female responses independently. Each is parsed only when its stored
		// string is neither "NA" (in any case) nor empty, so one sex can be loaded while the other
		// list stays null. Unlike isValid, the strings are not trimmed. A stored string that Gson
		// cannot parse throws out of this method, and so out of the constructor.
		Gson gson = new Gson();
		if (meSharedPrefMegoBase != null
				&& !meSharedPrefMegoBase.getHomePageRequestMale()
						.equalsIgnoreCase("NA")
				&& !meSharedPrefMegoBase.getHomePageRequestMale()
						.equalsIgnoreCase("")) {

			System.out.println("HouzzFragment.onViewCreated male "
					+ meSharedPrefMegoBase.getHomePageRequestMale());
			homeConfigResponsemale = gson.fromJson(
					meSharedPrefMegoBase.getHomePageRequestMale(),
					HomeConfigResponse.class);

			// getData has to run after parsing, because it builds card_configurationsmale from
			// this response.
			getData(homeConfigResponsemale, TYPE_MALE);

			System.out.println("HouzzFragment.onViewCreated male "
					+ homeConfigResponsemale.toString());

		}

		if (meSharedPrefMegoBase != null
				&& !meSharedPrefMegoBase.getHomePageRequestFemale()
						.equalsIgnoreCase("NA")
				&& !meSharedPrefMegoBase.getHomePageRequestFemale()
						.equalsIgnoreCase("")) {
			System.out.println("HouzzFragment.onViewCreated female "
					+ meSharedPrefMegoBase.getHomePageRequestFemale());

			homeConfigResponsefemale = gson.fromJson(
					meSharedPrefMegoBase.getHomePageRequestFemale(),
					HomeConfigResponse.class);
			// Builds card_configurationsfemale from the female response in the same way.
			getData(homeConfigResponsefemale, TYPE_FEMALE);

			System.out.println("HouzzFragment.onViewCreated female "
					+ homeConfigResponsefemale.toString());

		}
	}

	// card types: 1 large, 2 medium, 3 small, 4 thumbnail, 5 icon, 6 illustration
	private void getData(HomeConfigResponse homeConfigResponse,
			final String TYPE) {

		// Flattens default_pages_config into one list per sex. Each page config's card_type picks
		// a branch, and the kept cards get their type field set and are appended. The result
		// follows config order, then card order within each config. Cards are added by reference,
		// so the type change is made on the response's own objects.
		System.out.println("Utility.getData " + TYPE);

		try {
			if (TYPE != null && TYPE.equalsIgnoreCase(TYPE_MALE)) {
				// A fresh list on every call, so reloading replaces the previous cards rather than
				// extending them.
				card_configurationsmale = new ArrayList<>();

				ArrayList<MainDefaultConfig> main_default_config = homeConfigResponse.default_pages_config;

				System.out.println("MainFragment.getData size ----"
						+ main_default_config.size());

				for (int i = 0; i < main_default_config.size(); i++) {

					String size = main_default_config.get(i).card_type;

					// card_type is a string. A null or non-numeric value throws
					// NumberFormatException, which the outer catch prints, leaving only the cards
					// from earlier configs. Values outside 1 to 6 match no branch and add nothing.
					if (Integer.parseInt(size) == 1) {

						ArrayList<Card_configuration>

						card_configurations_temp = new ArrayList<Card_configuration>();

						ArrayList<Card_configuration> card_configurations = main_default_config
								.get(i).card_configuration;

						for (int j = 0; j < card_configurations.size(); j++) {

							// Cards for which MegoDefaultConstant.showItem returns false, given
							// their publish flag, start date and end date, are left out.
							if (MegoDefaultConstant.showItem(
									card_configurations.get(j).publish,
									card_configurations.get(j).start_date,
									card_configurations.get(j).end_date)) {

								card_configurations.get(j).type = 1;

								card_configurations_temp
										.add(card_configurations.get(j));
							}
						}

						if (card_configurations_temp.size() > 0) {
							card_configurationsmale
									.addAll(card_configurations_temp);
						}

						// Clearing the temporary list after addAll does not affect the cards
						// already copied into the result list, because addAll copied the
						// references.
						card_configurations_temp.clear();
						System.out.println("surender list size large "
								+ card_configurations_temp.size());

					}

					else if (Integer.parseInt(size) == 2) {

						ArrayList<Card_configuration>

						card_configurations_temp1 = new ArrayList<Card_configuration>();

						ArrayList<Card_configuration> card_configurations = main_default_config
								.get(i).card_configuration;

						for (int j = 0; j < card_configurations.size(); j++) {

							if (MegoDefaultConstant.showItem(
									card_configurations.get(j).publish,
									card_configurations.get(j).start_date,
									card_configurations.get(j).end_date)) {

								card_configurations.get(j).type = 1;

								card_configurations_temp1
										.add(card_configurations.get(j));

							}
						}

						if (card_configurations_temp1.size() > 0) {

							card_configurationsmale
									.addAll(card_configurations_temp1);
							System.out.println("surender list size medium "
									+ card_configurations_temp1.size());
						}

						card_configurations_temp1.clear();

					} else if (Integer.parseInt(size) == 3) {

						ArrayList<Card_configuration>

						card_configurations_temp1 = new ArrayList<Card_configuration>();

						ArrayList<Card_configuration> card_configurations = main_default_config
								.get(i).card_configuration;

						for (int j = 0; j < card_configurations.size(); j++) {

							if (MegoDefaultConstant.showItem(
									card_configurations.get(j).publish,
									card_configurations.get(j).start_date,
									card_configurations.get(j).end_date)) {

								card_configurations.get(j).type = 3;

								card_configurations_temp1
										.add(card_configurations.get(j));
							}
						}

						if (card_configurations_temp1.size() > 0) {
							card_configurationsmale
									.addAll(card_configurations_temp1);
							System.out.println("surender list size small "
									+ card_configurations_temp1.size());
						}

						card_configurations_temp1.clear();

					}

					else if (Integer.parseInt(size) == 5) {// icon

						ArrayList<Card_configuration>

						card_configurations_temp1 = new ArrayList<Card_configuration>();

						ArrayList<Card_configuration> card_configurations = main_default_config
								.get(i).card_configuration;

						for (int j = 0; j < card_configurations.size(); j++) {

							System.out.println("Utility.getData CARDTYPE_ICON 1"+card_configurations.get(j).title);

							if (MegoDefaultConstant.showItem(
									card_configurations.get(j).publish,
									card_configurations.get(j).start_date,
									card_configurations.get(j).end_date)) {
								System.out.println("Utility.getData CARDTYPE_ICON 2 "+card_configurations.get(j).title);

								card_configurations.get(j).type = 5;

								card_configurations_temp1
										.add(card_configurations.get(j));
							}
						}

						if (card_configurations_temp1.size() > 0) {
							card_configurationsmale
									.addAll(card_configurations_temp1);
						}
						System.out.println("surender list size icon "
								+ card_configurations_temp1.size());
						card_configurations_temp1.clear();

					}

					else if (Integer.parseInt(size) == 4) {

						ArrayList<Card_configuration>

						card_configurations_temp1 = new ArrayList<Card_configuration>();

						ArrayList<Card_configuration> card_configurations = main_default_config
								.get(i).card_configuration;

						for (int j = 0; j < card_configurations.size(); j++) {

							if (MegoDefaultConstant.showItem(
									card_configurations.get(j).publish,
									card_configurations.get(j).start_date,
									card_configurations.get(j).end_date)) {

								card_configurations.get(j).type = 4;

								card_configurations_temp1
										.add(card_configurations.get(j));
							}
						}

						if (card_configurations_temp1.size() > 0) {
							card_configurationsmale
									.addAll(card_configurations_temp1);
							System.out.println("surender list size thumbnail "
									+ card_configurations_temp1.size());
						}

						card_configurations_temp1.clear();

					} else if (Integer.parseInt(size) == 6)

					{
						System.out
								.println("Home IlluianaFragment.getData "
										+ main_default_config.get(i).card_configuration
												.size());
						ArrayList<Card_configuration>

						card_configurations_temp1 = new ArrayList<Card_configuration>();

						ArrayList<Card_configuration> card_configurations = main_default_config
								.get(i).card_configuration;

						// Illustration cards skip the showItem check, so every card of this config
						// is added regardless of its publish flag or dates.
						for (int j = 0; j < card_configurations.size(); j++) {

							System.out
									.println("Home IlluianaFragment.getData "
											+ card_configurations.get(j).title
											+ "--"
											+ card_configurations.get(j).sub_title
											+ "---"
											+ card_configurations.get(j).description);

							card_configurations.get(j).type = 6;
							card_configurations.get(j).title = card_configurations
									.get(j).title;

							card_configurations_temp1
									.add(card_configurations.get(j));
						}

						if (card_configurations_temp1.size() > 0) {
							card_configurationsmale
									.addAll(card_configurations_temp1);
							System.out.println("surender list size small "
									+ card_configurations_temp1.size());
						}

						card_configurations_temp1.clear();

					}
				}
				System.out.println("Utility.getData "+card_configurationsmale.size());
			} else if (TYPE != null && TYPE.equalsIgnoreCase(TYPE_FEMALE)) {
				// Female branch, mirroring the male branch case by case but writing to
				// card_configurationsfemale.
				card_configurationsfemale = new ArrayList<>();

				ArrayList<MainDefaultConfig> main_default_config = homeConfigResponse.default_pages_config;

				System.out.println("MainFragment.getData size ----"
						+ main_default_config.size());

				for (int i = 0; i < main_default_config.size(); i++) {

					String size = main_default_config.get(i).card_type;

					if (Integer.parseInt(size) == 1) {

						ArrayList<Card_configuration>

						card_configurations_temp = new ArrayList<Card_configuration>();

						ArrayList<Card_configuration> card_configurations = main_default_config
								.get(i).card_configuration;

						for (int j = 0; j < card_configurations.size(); j++) {

							if (MegoDefaultConstant.showItem(
									card_configurations.get(j).publish,
									card_configurations.get(j).start_date,
									card_configurations.get(j).end_date)) {

								card_configurations.get(j).type = 1;

								card_configurations_temp
										.add(card_configurations.get(j));
							}
						}

						if (card_configurations_temp.size() > 0) {
							card_configurationsfemale
									.addAll(card_configurations_temp);
						}

						card_configurations_temp.clear();
						System.out.println("surender list size large "
								+ card_configurations_temp.size());

					}

					else if (Integer.parseInt(size) == 2) {

						ArrayList<Card_configuration>

						card_configurations_temp1 = new ArrayList<Card_configuration>();

						ArrayList<Card_configuration> card_configurations = main_default_config
								.get(i).card_configuration;

						for (int j = 0; j < card_configurations.size(); j++) {

							if (MegoDefaultConstant.showItem(
									card_configurations.get(j).publish,
									card_configurations.get(j).start_date,
									card_configurations.get(j).end_date)) {

								card_configurations.get(j).type = 1;

								card_configurations_temp1
										.add(card_configurations.get(j));

							}
						}

						if (card_configurations_temp1.size() > 0) {

							card_configurationsfemale
									.addAll(card_configurations_temp1);
							System.out.println("surender list size medium "
									+ card_configurations_temp1.size());
						}

						card_configurations_temp1.clear();

					} else if (Integer.parseInt(size) == 3) {

						ArrayList<Card_configuration>

						card_configurations_temp1 = new ArrayList<Card_configuration>();

						ArrayList<Card_configuration> card_configurations = main_default_config
								.get(i).card_configuration;

						for (int j = 0; j < card_configurations.size(); j++) {

							if (MegoDefaultConstant.showItem(
									card_configurations.get(j).publish,
									card_configurations.get(j).start_date,
									card_configurations.get(j).end_date)) {

								card_configurations.get(j).type = 3;

								card_configurations_temp1
										.add(card_configurations.get(j));
							}
						}

						if (card_configurations_temp1.size() > 0) {
							card_configurationsfemale
									.addAll(card_configurations_temp1);
							System.out.println("surender list size small "
									+ card_configurations_temp1.size());
						}

						card_configurations_temp1.clear();

					}

					else if (Integer.parseInt(size) == 5) {// icon

						ArrayList<Card_configuration>

						card_configurations_temp1 = new ArrayList<Card_configuration>();

						ArrayList<Card_configuration> card_configurations = main_default_config
								.get(i).card_configuration;

						for (int j = 0; j < card_configurations.size(); j++) {
							System.out.println("Utility.getData CARDTYPE_ICON 1"+card_configurations.get(j).title);
							if (MegoDefaultConstant.showItem(
									card_configurations.get(j).publish,
									card_configurations.get(j).start_date,
									card_configurations.get(j).end_date)) {
								System.out.println("Utility.getData CARDTYPE_ICON 2 "+card_configurations.get(j).title);
								card_configurations.get(j).type = 5;

								card_configurations_temp1
										.add(card_configurations.get(j));
							}
						}

						if (card_configurations_temp1.size() > 0) {
							card_configurationsfemale
									.addAll(card_configurations_temp1);
						}
						System.out.println("surender list size icon "
								+ card_configurations_temp1.size());
						card_configurations_temp1.clear();

					}

					else if (Integer.parseInt(size) == 4) {

						ArrayList<Card_configuration>

						card_configurations_temp1 = new ArrayList<Card_configuration>();

						ArrayList<Card_configuration> card_configurations = main_default_config
								.get(i).card_configuration;

						for (int j = 0; j < card_configurations.size(); j++) {

							if (MegoDefaultConstant.showItem(
									card_configurations.get(j).publish,
									card_configurations.get(j).start_date,
									card_configurations.get(j).end_date)) {

								card_configurations.get(j).type = 4;

								card_configurations_temp1
										.add(card_configurations.get(j));
							}
						}

						if (card_configurations_temp1.size() > 0) {
							card_configurationsfemale
									.addAll(card_configurations_temp1);
							System.out.println("surender list size thumbnail "
									+ card_configurations_temp1.size());
						}

						card_configurations_temp1.clear();

					} else if (Integer.parseInt(size) == 6)

					{
						System.out
								.println("Home IlluianaFragment.getData "
										+ main_default_config.get(i).card_configuration
												.size());
						ArrayList<Card_configuration>

						card_configurations_temp1 = new ArrayList<Card_configuration>();

						ArrayList<Card_configuration> card_configurations = main_default_config
								.get(i).card_configuration;

						// As in the male branch, illustration cards are added without the showItem
						// check.
						for (int j = 0; j < card_configurations.size(); j++) {

							System.out
									.println("Home IlluianaFragment.getData "
											+ card_configurations.get(j).title
											+ "--"
											+ card_configurations.get(j).sub_title
											+ "---"
											+ card_configurations.get(j).description);

							card_configurations.get(j).type = 6;
							card_configurations.get(j).title = card_configurations
									.get(j).title;

							card_configurations_temp1
									.add(card_configurations.get(j));
						}

						if (card_configurations_temp1.size() > 0) {
							card_configurationsfemale
									.addAll(card_configurations_temp1);
							System.out.println("surender list size small "
									+ card_configurations_temp1.size());
						}

						card_configurations_temp1.clear();

					}
				}
				System.out.println("Utility.getData "+card_configurationsfemale.size());
			}
		} catch (Exception e) {
			// Any exception ends processing for this sex. Cards added before the failure stay in
			// the list, and the exception is not rethrown to getConfig.
			System.out.println("surender list size Exception " + e);
			e.printStackTrace();
		}

	}

}
