/*
 * Works as a stateless helper that screens and services reach through one shared instance. Date
 * helpers parse and format through two private methods that build a fresh US-locale
 * SimpleDateFormat each time. When input does not parse, they fall back to null, 0 or "". Request
 * helpers pair fixed key lists with positional value lists into JSON text, which the blocking POST
 * method then sends. Screen helpers route every launch through one start method, which adds the
 * new-task flag when the context is not an Activity.
 */
package com.syrofen.merchandising.utility;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syrofen.merchandising.MeShoppingCart;
import com.syrofen.merchandising.R;
import com.syrofen.merchandising.dialogs.CustomDialog;
import com.syrofen.merchandising.dialogs.CustomDialogConnectionError;
import com.syrofen.merchandising.dialogs.CustomDialogSuccess;
import com.syrofen.merchandising.handler.MeInappUtility;
import com.syrofen.merchandising.handler.ProItem;
import com.syrofen.merchandising.subscription.UnSubscription;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Dates, sizes, device country and time zone, network state, the plain JSON requests of the
 * intent services, and the dialogs and screens (shop, unsubscribe, deep link) the controllers open.
 * Dates are "yyyy-MM-dd", date-times "yyyy-MM-dd HH:mm:ss".
 */
public class MeUtility {

	/**
	 * Created on the first getInstance call and kept for the process; the object holds no fields,
	 * so any instance behaves the same.
	 */
	private static MeUtility meUtility;

	private static final String DATE = "yyyy-MM-dd";
	private static final String DATE_TIME = "yyyy-MM-dd HH:mm:ss";
	/**
	 * 86,400,000 ms; as a long it makes days * DAY a long product, so 30 days (2,592,000,000 ms,
	 * beyond int range) cannot overflow.
	 */
	private static final long DAY = 24 * 60 * 60 * 1000L;

	private MeUtility() {
	}

	public static MeUtility getInstance() {
		if (meUtility == null)
			meUtility = new MeUtility();
		return meUtility;
	}

	/** The event module's entry class, or null when the app is built without it. */
	public static Class<?> isMeEventExist() {
		return classOrNull("com.syrofen.megoevent.MewardIntializer");
	}

	/** The user module's entry class, or null when the app is built without it. */
	public static Class<?> isMegoUserExist() {
		return classOrNull("com.syrofen.megouser.MegoUser");
	}

	/**
	 * A null result is how callers tell that an optional module is absent; Class.forName also
	 * initializes the class when found.
	 */
	private static Class<?> classOrNull(String name) {
		try {
			return Class.forName(name);
		} catch (ClassNotFoundException e) {
			return null;
		}
	}

	// ---------------------------------------------------------------- dates

	public long getCurrentDate() {
		return System.currentTimeMillis();
	}

	/**
	 * A new formatter per call is needed because SimpleDateFormat is not thread-safe. Locale.US
	 * keeps month names and digits English whatever the device locale. A null text raises
	 * NullPointerException and, like unparsable text, gives null. Parsing reads from the start of
	 * the text and is lenient, so trailing text is ignored.
	 */
	private Date parse(String pattern, String date) {
		try {
			return new SimpleDateFormat(pattern, Locale.US).parse(date);
		} catch (ParseException e) {
			return null;
		} catch (NullPointerException e) {
			return null;
		}
	}

	private String format(String pattern, Date date) {
		// A null date, as from a failed parse, becomes "", so the format helpers below return ""
		// for bad input instead of throwing.
		return date == null ? "" : new SimpleDateFormat(pattern, Locale.US).format(date);
	}

	/** A "yyyy-MM-dd" date text as a Date (null when it is no date). */
	public Date changeDateFormat(String date) {
		return parse(DATE, date);
	}

	/** A "yyyy-MM-dd HH:mm:ss" text in milliseconds (0 when it is no date-time). */
	public long changeDateTimeFormat(String dateTime) {
		Date date = parse(DATE_TIME, dateTime);
		// Returns 0 for unparsable text, which callers cannot tell apart from the epoch itself.
		return date == null ? 0 : date.getTime();
	}

	/**
	 * Formats in the device's default time zone.
	 */
	public String getDateTimeLongToString(long time) {
		return format(DATE_TIME, new Date(time));
	}

	/** "2020-03-12" gives "12/03/2020". */
	public String changeDateToSlashFormat(String date) {
		return format("dd/MM/yyyy", parse(DATE, date));
	}

	/** "2020-03-12" gives "12-Mar-2020". */
	public String changeToDateMonthYearFormat(String date) {
		return format("dd-MMM-yyyy", parse(DATE, date));
	}

	/**
	 * A null date means today; the result is 1 to 31.
	 */
	public int getCurrentSeasonalDay(Date date) {
		Calendar calendar = Calendar.getInstance();
		if (date != null)
			calendar.setTime(date);
		return calendar.get(Calendar.DAY_OF_MONTH);
	}

	public String getCurrentSeasonalMonth(Date date) {
		// Gives an English abbreviation such as "Mar", because format uses Locale.US.
		return format("MMM", date == null ? new Date() : date);
	}

	/** The year the season that starts on this date next begins: this year, or the next one. */
	public int getNextSeasonalYear(String fromDate) {
		// Both calendars start at the current instant, so start keeps today's time of day only
		// until setTime replaces it with midnight of the parsed date.
		Calendar now = Calendar.getInstance();
		Calendar start = Calendar.getInstance();
		Date date = parse(DATE, fromDate);
		if (date == null)
			return now.get(Calendar.YEAR);
		start.setTime(date);
		// Only the month and day of fromDate matter. If today is day 10 of month 6 and the start
		// is day 1 of month 3, the moved start is already past, so the result is next year. A
		// start on today's date sits at midnight, before now, so it also gives next year.
		start.set(Calendar.YEAR, now.get(Calendar.YEAR));
		return start.after(now) ? now.get(Calendar.YEAR) : now.get(Calendar.YEAR) + 1;
	}

	/** Days from the first "yyyy-MM-dd" date to the second, negative when the second is earlier. */
	public int getSignedDiffInDays(String from, String to) {
		Date start = parse(DATE, from);
		Date end = parse(DATE, to);
		if (start == null || end == null)
			return 0;
		// Rounding, not truncation, absorbs daylight-saving days of 23 or 25 hours; 23 h / 24 h =
		// 0.958 rounds to 1. Unparsable input returns 0, the same as two equal dates.
		return (int) Math.round((end.getTime() - start.getTime()) / (double) DAY);
	}

	public long getSubscriptionEndDate(long purchaseTime, int days) {
		// int times long is computed as long; a negative days value gives a time before
		// purchaseTime.
		return purchaseTime + days * DAY;
	}

	/** The date the given number of days from now, as "dd-MMM-yyyy". */
	public String getSubscriptionStartDate(int days) {
		// A negative days value gives a past date; 0 gives today.
		return format("dd-MMM-yyyy", new Date(getCurrentDate() + days * DAY));
	}

	/** "Today" for a date-time of today, else its day and month such as "12 Mar". */
	public String getTime(String dateTime) {
		// A full date-time is tried first; a plain date fails that pattern and is tried again as a
		// date.
		Date date = parse(DATE_TIME, dateTime);
		if (date == null)
			date = parse(DATE, dateTime);
		if (date == null)
			return "";
		// Compares calendar days in the default zone, so "Today" means the same date, not within
		// 24 hours.
		if (format(DATE, date).equals(format(DATE, new Date())))
			return "Today";
		return format("dd MMM", date);
	}

	public String getTimeZone(Context context) {
		// Returns the JVM default zone's ID, not an offset.
		return TimeZone.getDefault().getID();
	}

	// ---------------------------------------------------------------- device

	public int convertDpIntoPixel(Context context, int dp) {
		// The float result is truncated by the cast: 15 dp at density 1.5 is 22.5 px and returns
		// 22.
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
				context.getResources().getDisplayMetrics());
	}

	/** The SIM's country, else the network's, else the locale's, upper case. */
	public String getCountryCode(Context context) {
		String code = null;
		TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		if (manager != null) {
			code = manager.getSimCountryIso();
			// An empty SIM country, common without a SIM, falls through to the network's country.
			if (code == null || code.length() == 0)
				code = manager.getNetworkCountryIso();
		}
		if (code == null || code.length() == 0)
			code = Locale.getDefault().getCountry();
		// Locale.US keeps the upper-casing independent of locale rules such as Turkish dotted i;
		// if the locale has no country, the result is "".
		return code.toUpperCase(Locale.US);
	}

	public boolean isNetworkOnline(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (manager == null)
			return false;
		NetworkInfo info = manager.getActiveNetworkInfo();
		// Reports that a link is connected, not that a server is reachable.
		return info != null && info.isConnected();
	}

	public void setSelectedItemBackGroundColor(Context context, TextView view) {
		view.setBackgroundColor(Color.parseColor(MeConstants.SELECTED_ITEM_BACKGROUND_COLOUR));
		// White text is set together with the highlight background, so both change as a pair.
		view.setTextColor(Color.WHITE);
	}

	public void setSelectedItemHolderBackGroundColor(Context context, LinearLayout layout) {
		layout.setBackgroundColor(Color.parseColor(MeConstants.SELECTED_ITEM_BACKGROUND_COLOUR));
	}

	// ---------------------------------------------------------------- plain requests

	private String json(String[] keys, List<String> values) {
		// Values pair with keys by position; the loop stops at the shorter list, so extra values
		// are dropped and missing ones leave their keys out.
		JSONObject object = new JSONObject();
		try {
			for (int i = 0; i < keys.length && i < values.size(); i++)
				object.put(keys[i], values.get(i));
		} catch (JSONException e) {
			// JSONException comes only from an invalid key; the object built so far is still
			// returned.
			e.printStackTrace();
		}
		return object.toString();
	}

	/** action, mewardid, tokenkey, countrycode. */
	public String makejsonRequestString(List<String> params) {
		// The list must be in the order action, id, token, country; a fifth value is ignored, and
		// three values omit the country key.
		return json(new String[]{MeConstants.ACTION, MeConstants.MEWARD_ID, MeConstants.TOKEN_KEY,
				MeConstants.COUNTRY_CODE}, params);
	}

	public String makejsonRequestStringMeCoin(List<String> params) {
		// The coin, shop and pro variants all build the same four-key body.
		return makejsonRequestString(params);
	}

	public String makejsonRequestStringMeShop(List<String> params) {
		return makejsonRequestString(params);
	}

	public String makejsonRequestStringMePro(List<String> params) {
		return makejsonRequestString(params);
	}

	/** action, mewardid, tokenkey, boxid, countvalue, limitvalue, maxcountvalue. */
	public String makejsonRequestCountUpdate(List<String> params) {
		// Seven positional values; swapping the count and limit entries would silently send them
		// under each other's keys.
		return json(new String[]{MeConstants.ACTION, MeConstants.MEWARD_ID, MeConstants.TOKEN_KEY,
				MeConstants.BOX_ID, MeConstants.COUNTVALUE, MeConstants.LIMITVALUE, MeConstants.MAXVALUE}, params);
	}

	/** Posts the JSON text to the url and returns the reply, or null when it fails. */
	public String getJsonDataFromUrl(String url, String request) {
		// The call blocks for up to 20 s to connect plus 20 s per read. Android rejects network
		// calls on the main thread, so callers must run it in the background.
		HttpURLConnection connection = null;
		try {
			connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setRequestMethod("POST");
			connection.setConnectTimeout(20000);
			connection.setReadTimeout(20000);
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", "application/json");
			OutputStream out = connection.getOutputStream();
			// The body is sent as UTF-8, matching the JSON content type.
			out.write(request.getBytes("UTF-8"));
			out.close();
			// Any status other than 200, including other 2xx codes, gives null, and the error body
			// is not read.
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK)
				return null;
			BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"));
			StringBuilder response = new StringBuilder();
			String line;
			while ((line = reader.readLine()) != null)
				response.append(line);
			reader.close();
			return response.toString();
		} catch (Exception e) {
			e.printStackTrace();
			// Every failure, such as a malformed URL, a timeout or an I/O error, becomes null, the
			// same as a non-200 reply.
			return null;
		} finally {
			// Runs on every path, including the early null return, so the connection is always
			// released.
			if (connection != null)
				connection.disconnect();
		}
	}

	// ---------------------------------------------------------------- screens and dialogs

	/** Starts the intent, in a new task when the context is no screen. */
	private void start(Context context, Intent intent) {
		// Android requires FLAG_ACTIVITY_NEW_TASK when starting an activity from a service or
		// application context.
		if (!(context instanceof Activity))
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	/** Opens the shop on the given item. */
	public void startInapp(Context context, String boxID) {
		// The target screen reads the item under the "boxid" extra key.
		start(context, new Intent(context, MeShoppingCart.class).putExtra("boxid", boxID));
	}

	public void goToUnsubscribe(Context context, String boxID) {
		start(context, new Intent(context, UnSubscription.class).putExtra("boxid", boxID));
	}

	/** Opens the deep link of a MePro feature, if it has one. */
	public void openDeepLink(Context context, String boxID) {
		ProItem item = MeInappUtility.getInstance().getMeProItemList(context, boxID);
		// No link is opened when the item is missing or its URL is empty, "NA" in any case, or
		// "0".
		if (item == null || item.getDeeepLinkUrl() == null || item.getDeeepLinkUrl().length() == 0
				|| item.getDeeepLinkUrl().equalsIgnoreCase("NA") || item.getDeeepLinkUrl().equals("0"))
			return;
		start(context, new Intent(Intent.ACTION_VIEW, Uri.parse(item.getDeeepLinkUrl())));
	}

	/**
	 * The offer of an item that is not (or no longer) bought: unlocking it opens the shop on it,
	 * skipping it closes the screen when finish is set.
	 */
	public void showDialog(final Context context, final String boxID, final boolean finish) {
		MeInappUtility utility = MeInappUtility.getInstance();
		String coins = utility.getCredits(context, boxID);
		String price = utility.getPrice(context, boxID);
		String inappType = utility.getInappType(context, boxID);
		// Null credits or price are shown as "0", so the dialog always gets text for both.
		CustomDialog dialog = new CustomDialog(context, R.style.inapp_ThemeWithCorners, coins == null ? "0" : coins,
				price == null ? "0" : price, inappType, utility.getSubscriptionDurationInWordsMeCoin(context, boxID),
				utility.getPartialDurationInWordsMeCoin(context, boxID), boxID);
		dialog.setOnDialogResult(new CustomDialog.onDialogFinish() {
			@Override
			public void finish(String result) {
				// Only "unlock" opens the shop; any other result closes the screen, and only when
				// finish is set and the context is an Activity.
				if (result.equals("unlock"))
					startInapp(context, boxID);
				else if (finish && context instanceof Activity)
					((Activity) context).finish();
			}
		});
		dialog.show();
	}

	/**
	 * The no-network or relaunch dialog: its action opens the network settings, or starts the app
	 * again when relaunch is set; finishActivity closes the screen on back.
	 */
	public void showConnectionErrorDialog(final Context context, String message, String title, String action,
			boolean finishActivity, final boolean relaunch) {
		CustomDialogConnectionError dialog = new CustomDialogConnectionError(context, R.style.inapp_ThemeWithCorners,
				message, title, action);
		dialog.doFinishActivity(finishActivity);
		dialog.setOnDialogResult(new CustomDialogConnectionError.onDialogFinish() {
			@Override
			public void finish(String which) {
				// The result value is ignored, so every dialog result triggers the same action.
				Intent intent;
				if (relaunch) {
					// Null when the package has no launcher activity, and then nothing is started.
					intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
					if (intent == null)
						return;
					// CLEAR_TOP removes the activities above an existing launch activity, so the
					// app restarts from it instead of stacking a new copy.
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				} else {
					intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
				}
				start(context, intent);
			}
		});
		dialog.show();
	}

	public void showPurchaseSuccessDialog(Context context, String title, String message, String action) {
		// Shown without a result listener, so closing it triggers nothing further.
		new CustomDialogSuccess(context, R.style.inapp_ThemeWithCorners, title, message, action).show();
	}
}
