/*
 * Shared static helpers for the user screens: toasts, connectivity and re-verification checks,
 * phone and postal validation, country lookup, profile-field rows, image scaling and saving,
 * Base64 encoding and view tinting. Most state comes from MegoUserData, a per-context store read
 * for user status, storage location, store id and screen orientation. Country lookups rebuild the
 * list from three parallel string arrays, and the position methods return indexes into that same
 * list, so the arrays must stay aligned. Image saving and encoding return "NA" instead of
 * throwing, and isValid treats "NA" as empty, so callers can test results with isValid.
 */
package com.syrofen.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.syrofen.megouser.R;
import com.google.gson.Gson;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.syrofen.beans.CountryInfo;
import com.syrofen.beans.CustomFeildValues;
import com.syrofen.beans.ProfileCustomField;
import com.syrofen.rest.incoming.PostalCodeDataUser;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * Helpers of the user screens: messages, validation patterns, the country list, the standard profile
 * fields as custom-field rows, images and theme colours.
 */
public final class MegoUserUtility {

	/**
	 * Local part of 1 to 256 allowed characters, an "@", then a label of up to 65 characters that
	 * starts with a letter or digit, followed by one or more dot-separated labels; it has no
	 * anchors, so matcher().matches() is needed to test a whole string.
	 */
	public static final Pattern EMAIL_ADDRESS_PATTERN = Pattern.compile(
			"[a-zA-Z0-9\\+\\.\\_\\%\\-\\+]{1,256}" + "\\@"
					+ "[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}" + "(" + "\\."
					+ "[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25}" + ")+");

	/**
	 * Letters, spaces, dots, apostrophes and hyphens.
	 */
	public static final Pattern NAMEPATTERN = Pattern.compile("^[\\p{L} .'-]+$");

	public static final String CmsUnit = "cms";
	public static final String feetUnit = "ft";
	public static final String kgUnit = "kgs";
	public static final String poundUnit = "lbs";

	/**
	 * Created lazily by getInstance and then reused; only needed for the instance method
	 * getBase64String(Bitmap, IImageEncoder).
	 */
	private static MegoUserUtility megoUserUtility;

	private MegoUserUtility() {
	}

	/**
	 * The first call creates the instance and later calls return that same object.
	 */
	public static MegoUserUtility getInstance() {
		if (megoUserUtility == null) {
			megoUserUtility = new MegoUserUtility();
		}
		return megoUserUtility;
	}

	/**
	 * Receives the Base64 text, or "NA" when there was no bitmap, from getBase64String(Bitmap,
	 * IImageEncoder).
	 */
	public interface IImageEncoder {
		void onDone(String encoded);
	}

	public static void display(Context context, String msg) {
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}

	/**
	 * True for a value that is not null, not empty and not "NA".
	 */
	public static boolean isValid(String s) {
		return s != null && !s.trim().equals("") && !s.equalsIgnoreCase("NA");
	}

	public static boolean isOnline(Context context) {
		// A null ConnectivityManager or a missing active network both count as offline rather than
		// throwing.
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	/**
	 * The user service on the given host: type 1 for the delete call, 2 for every other call; both
	 * go to the same service, whose action field names the call.
	 */
	public static String getLink(int type, String ip) {
		String host = ip == null ? "" : ip;
		if (!host.endsWith("/")) {
			host = host + "/";
		}
		return host + "me_users/MeUser/meuser/";
	}

	public static String writeValueAsString(Object object) {
		// A new Gson is built on every call, so its default settings apply, including leaving out
		// null fields.
		return new Gson().toJson(object);
	}

	// *************************** user status ***************************//

	public static void setUserStatus(int status, Context context) {
		// Only stores the status; userStatusChanged must be called separately if listeners should
		// hear of the change.
		MegoUserData.getInstance(context).setUser_Status(status);
	}

	/**
	 * Tells the app that the user status changed (MegoUserConstants.USER_STATUS_BCAST).
	 */
	public static void userStatusChanged(Context context, int status) {
		Intent intent = new Intent(MegoUserConstants.USER_STATUS_BCAST);
		intent.putExtra(MegoUserConstants.MSG_STATUS, status);
		context.sendBroadcast(intent);
	}

	/**
	 * Re-verification is due when it is enabled, the user is registered and the last login is older
	 * than the configured time (minutes).
	 */
	public static boolean isReverificationRequired(Context context) {
		MegoUserData share = MegoUserData.getInstance(context);
		// The configured time is in minutes, so 30 becomes 30 * 60 * 1000 = 1,800,000 ms; a user
		// with status 0 or below is never asked to re-verify.
		return share.getReverificationOpEnabled() && share.getUserStatus() > 0
				&& (System.currentTimeMillis() - share.getLastLoginTime()) >= share.getReverificationTime() * 60 * 1000;
	}

	// *************************** countries ***************************//

	/**
	 * The countries of R.array.megouser_countries_array with their dialling codes and ISO ids, in
	 * that order.
	 */
	public static ArrayList<CountryInfo> getCounteryInfoList(Context context) {
		// The three arrays are read by the same index, so codes and ids must be at least as long
		// as names or the loop throws.
		String[] names = context.getResources().getStringArray(R.array.megouser_countries_array);
		String[] codes = context.getResources().getStringArray(R.array.megouser_country_codes);
		String[] ids = context.getResources().getStringArray(R.array.megouser_country_ids);
		ArrayList<CountryInfo> list = new ArrayList<CountryInfo>();
		for (int i = 0; i < names.length; i++) {
			CountryInfo info = new CountryInfo();
			info.name = names[i];
			info.zipcode = codes[i];
			info.countery_id = ids[i];
			list.add(info);
		}
		return list;
	}

	/**
	 * Position of the device's country (SIM, else locale) in the country list; 0 when not found.
	 */
	public static int GetCountryZipCodePos(Context context) {
		String iso = null;
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		if (tm != null) {
			iso = tm.getSimCountryIso();
		}
		// getSimCountryIso can be null or empty without a SIM, and isValid then sends the lookup
		// to the locale's country instead.
		if (!isValid(iso)) {
			iso = Locale.getDefault().getCountry();
		}
		ArrayList<CountryInfo> list = getCounteryInfoList(context);
		for (int i = 0; i < list.size(); i++) {
			// Compared ignoring case because the SIM gives a lowercase ISO code while the locale
			// gives uppercase.
			if (list.get(i).countery_id.equalsIgnoreCase(iso)) {
				return i;
			}
		}
		// 0 is also the index of the first country, so a failed lookup can't be told apart from a
		// match on the first entry.
		return 0;
	}

	/**
	 * Position of the given dialling code in the country list, else that of the device's country.
	 */
	public static int GetCountryZipCodePosAddress(Context context, String countryCode) {
		if (isValid(countryCode)) {
			// The list stores codes without the plus sign, so "+44 " becomes "44" before the exact
			// comparison.
			String code = countryCode.replace("+", "").trim();
			ArrayList<CountryInfo> list = getCounteryInfoList(context);
			for (int i = 0; i < list.size(); i++) {
				if (list.get(i).zipcode.equals(code)) {
					return i;
				}
			}
		}
		// Reached for an invalid code and for a code that matches no entry.
		return GetCountryZipCodePos(context);
	}

	public static boolean isValidNumber(String number, String countryId) {
		try {
			PhoneNumberUtil util = PhoneNumberUtil.getInstance();
			// Any failure, including a null countryId or an unparsable number, lands in the catch
			// and counts as invalid.
			return util.isValidNumber(util.parse(number, countryId.toUpperCase(Locale.ENGLISH)));
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * Checks the postal code against the pattern of the country in assets/postalcodes.json; a
	 * country with no entry is invalid.
	 */
	public static boolean isValidPostal(Context context, String postal, String countryId) {
		try {
			// The whole asset is read and parsed again on every call; available() is taken as its
			// full size for the single read.
			InputStream is = context.getAssets().open("postalcodes.json");
			byte[] buffer = new byte[is.available()];
			is.read(buffer);
			is.close();
			PostalCodeDataUser postalData = new Gson().fromJson(new String(buffer, "UTF-8"), PostalCodeDataUser.class);
			for (int i = 0; i < postalData.postalcode.size(); i++) {
				if (postalData.postalcode.get(i).ISO.equalsIgnoreCase(countryId)) {
					// The first entry with a matching ISO code decides; matches() requires the
					// whole postal string to fit the regex.
					return Pattern.compile(postalData.postalcode.get(i).Regex).matcher(postal).matches();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Reached when no entry matches and after any failure in reading, parsing or matching,
		// such as a null postal.
		return false;
	}

	public static Date getInDateFormate(String date, String format) {
		try {
			// Locale.ENGLISH keeps month and day names in English whatever the device language;
			// only ParseException is caught, so other failures reach the caller.
			return new SimpleDateFormat(format, Locale.ENGLISH).parse(date);
		} catch (ParseException e) {
			return null;
		}
	}

	// *************************** profile fields ***************************//

	/**
	 * The row a standard profile field gets in the custom fields table.
	 */
	public static CustomFeildValues getCustomFieldInsertion(String id) {
		CustomFeildValues values = new CustomFeildValues();
		values.id = id;
		// Standard fields get their display hint as the name; any other id is used as its own
		// name.
		values.name = getHint(id);
		values.show_in = "profile";
		return values;
	}

	private static String getHint(String id) {
		if (id.equals(MegoUserConstants.ANON_EMAIL)) return MegoUserConstants.EMAILIDHINT;
		if (id.equals(MegoUserConstants.PHONEID)) return MegoUserConstants.PHONEIDHINT;
		if (id.equals(MegoUserConstants.EMAILID)) return MegoUserConstants.EMAILIDHINT;
		if (id.equals(MegoUserConstants.FIRSTNAMEID)) return MegoUserConstants.FIRSTNAMEIDHINT;
		if (id.equals(MegoUserConstants.LASTNAMEID)) return MegoUserConstants.LASTNAMEIDHINT;
		if (id.equals(MegoUserConstants.AGEGROUPID)) return MegoUserConstants.AGEGROUPIDHINT;
		if (id.equals(MegoUserConstants.GENDERID)) return MegoUserConstants.GENDERIDHINT;
		if (id.equals(MegoUserConstants.BIRTHDAYID)) return MegoUserConstants.BIRTHDAYIDHINT;
		if (id.equals(MegoUserConstants.ANNIVERSARYID)) return MegoUserConstants.ANNIVERSARYIDHINT;
		if (id.equals(MegoUserConstants.ADDRESSID)) return MegoUserConstants.ADDRESSIDHINT;
		if (id.equals(MegoUserConstants.ADDRESSL2ID)) return MegoUserConstants.ADDRESSL2IDHINT;
		if (id.equals(MegoUserConstants.CITYID)) return MegoUserConstants.CITYIDHINT;
		if (id.equals(MegoUserConstants.STATEID)) return MegoUserConstants.STATEIDHINT;
		if (id.equals(MegoUserConstants.COUNTRYID)) return MegoUserConstants.COUNTRYIDHINT;
		if (id.equals(MegoUserConstants.COUNTRYCODEID)) return MegoUserConstants.COUNTRYCODEIDHINT;
		if (id.equals(MegoUserConstants.POSTALID)) return MegoUserConstants.POSTALIDHINT;
		if (id.equals(MegoUserConstants.RELATIONSHIPID)) return MegoUserConstants.RELATIONSHIPIDHINT;
		// Unknown ids fall through to themselves, so a custom field id still gets a non-null name.
		return id;
	}

	private static ProfileCustomField getField(String id, String value) {
		ProfileCustomField field = new ProfileCustomField();
		field.id = id;
		field.name = getHint(id);
		field.value = value;
		// "NA" marks the field as having no unit, which isValid reads as absent.
		field.unit = "NA";
		return field;
	}

	public static ProfileCustomField getEmailFeild(String value) {
		return getField(MegoUserConstants.EMAILID, value);
	}

	public static ProfileCustomField getAnonEmailField(String value) {
		return getField(MegoUserConstants.ANON_EMAIL, value);
	}

	public static ProfileCustomField getPhoneFeild(String value) {
		return getField(MegoUserConstants.PHONEID, value);
	}

	public static ProfileCustomField getFirstNameField(String value) {
		return getField(MegoUserConstants.FIRSTNAMEID, value);
	}

	public static ProfileCustomField getLastNameField(String value) {
		return getField(MegoUserConstants.LASTNAMEID, value);
	}

	public static ProfileCustomField getAgeGroupField(String value) {
		return getField(MegoUserConstants.AGEGROUPID, value);
	}

	public static ProfileCustomField getGenderField(String value) {
		return getField(MegoUserConstants.GENDERID, value);
	}

	public static ProfileCustomField getBirthdayField(String value) {
		return getField(MegoUserConstants.BIRTHDAYID, value);
	}

	public static ProfileCustomField getAnniversaryField(String value) {
		return getField(MegoUserConstants.ANNIVERSARYID, value);
	}

	public static ProfileCustomField getAddressField(String value) {
		return getField(MegoUserConstants.ADDRESSID, value);
	}

	public static ProfileCustomField getAddressL2Field(String value) {
		return getField(MegoUserConstants.ADDRESSL2ID, value);
	}

	public static ProfileCustomField getCityField(String value) {
		return getField(MegoUserConstants.CITYID, value);
	}

	public static ProfileCustomField getStateField(String value) {
		return getField(MegoUserConstants.STATEID, value);
	}

	public static ProfileCustomField getCountryField(String value) {
		return getField(MegoUserConstants.COUNTRYID, value);
	}

	public static ProfileCustomField getCountryCodeField(String value) {
		return getField(MegoUserConstants.COUNTRYCODEID, value);
	}

	public static ProfileCustomField getPostalField(String value) {
		return getField(MegoUserConstants.POSTALID, value);
	}

	public static ProfileCustomField getRelationshipField(String value) {
		return getField(MegoUserConstants.RELATIONSHIPID, value);
	}

	/**
	 * The store custom field: Base64 of {"user_store": storeId}, as AccountHandler reads it back.
	 */
	public static ProfileCustomField getStoreCubeField(Context context, String storeId) {
		JSONObject object = new JSONObject();
		try {
			object.put("user_store", storeId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		ProfileCustomField field = new ProfileCustomField();
		// The id comes from the stored store cube id rather than a constant, and unlike getField
		// no name is set.
		field.id = MegoUserData.getInstance(context).getStoreCubeId();
		// NO_WRAP keeps the Base64 on one line; getBytes uses the platform default charset.
		field.value = Base64.encodeToString(object.toString().getBytes(), Base64.NO_WRAP);
		field.unit = "NA";
		return field;
	}

	// *************************** images ***************************//

	public static Bitmap decodeFile(File f, int requiredSize) {
		BitmapFactory.Options o = new BitmapFactory.Options();
		// The first pass only reads the image size; no pixels are loaded.
		o.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(f.getAbsolutePath(), o);
		int scale = 1;
		// The scale doubles while both halved sides still reach requiredSize: for 2000x1500 and
		// 300 it goes 1, 2, 4 and stops, since 2000/4/2 = 250 < 300, giving a decoded 500x375
		// image. Powers of two suit inSampleSize.
		while (o.outWidth / scale / 2 >= requiredSize && o.outHeight / scale / 2 >= requiredSize) {
			scale *= 2;
		}
		BitmapFactory.Options o2 = new BitmapFactory.Options();
		o2.inSampleSize = scale;
		// When the bounds could not be read the loop never ran, and this decode returns null for
		// an unreadable file.
		return BitmapFactory.decodeFile(f.getAbsolutePath(), o2);
	}

	public static Bitmap drawableToBitmap(Drawable drawable) {
		// An existing bitmap is returned as is, not copied, so changes to it show in the drawable.
		if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
			return ((BitmapDrawable) drawable).getBitmap();
		}
		// Drawables without a size, such as plain colours, report -1, which is raised to 1 so
		// createBitmap gets a valid size.
		int w = Math.max(drawable.getIntrinsicWidth(), 1);
		int h = Math.max(drawable.getIntrinsicHeight(), 1);
		Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		// Setting the bounds to the canvas makes the drawable fill the bitmap; it also changes the
		// bounds of the drawable passed in.
		drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
		drawable.draw(canvas);
		return bitmap;
	}

	/**
	 * Saves the bitmap under the app's storage (external when MegoUserData says so), as PNG for a
	 * ".png" name and JPEG otherwise.
	 *
	 * @return the file path, or "NA" when it could not be written
	 */
	public static String saveImage(Context context, Bitmap bitmap, String name, boolean replace) {
		// External storage is used only when the stored setting is "external" and the external
		// files folder is available; otherwise internal files are used.
		File dir = MegoUserData.getInstance(context).getStorage().equals("external")
				&& context.getExternalFilesDir(null) != null ? context.getExternalFilesDir(null) : context.getFilesDir();
		return writeImage(bitmap, new File(dir, name), replace);
	}

	/**
	 * Saves the bitmap in a folder of the external storage.
	 */
	public static String saveImagetoSD(Bitmap bitmap, String folder, String name, boolean replace) {
		File dir = new File(Environment.getExternalStorageDirectory(), folder);
		dir.mkdirs();
		return writeImage(bitmap, new File(dir, name), replace);
	}

	private static String writeImage(Bitmap bitmap, File file, boolean replace) {
		if (bitmap == null) {
			return "NA";
		}
		// An existing file is kept unless replace is true, and its path is returned without
		// writing.
		if (file.exists() && !replace) {
			return file.getAbsolutePath();
		}
		try {
			FileOutputStream out = new FileOutputStream(file);
			// The extension check ignores case, so "A.PNG" is saved as PNG; the quality of 90
			// affects only JPEG.
			bitmap.compress(file.getName().toLowerCase(Locale.ENGLISH).endsWith(".png")
					? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 90, out);
			out.flush();
			out.close();
			return file.getAbsolutePath();
		} catch (Exception e) {
			e.printStackTrace();
			return "NA";
		}
	}

	public static String getBase64String(File file) {
		try {
			FileInputStream in = new FileInputStream(file);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			int read;
			while ((read = in.read(buffer)) != -1) {
				out.write(buffer, 0, read);
			}
			in.close();
			// DEFAULT inserts line breaks into the output, unlike the NO_WRAP used for bitmaps
			// below.
			return Base64.encodeToString(out.toByteArray(), Base64.DEFAULT);
		} catch (Exception e) {
			e.printStackTrace();
			return "NA";
		}
	}

	/**
	 * JPEG-encodes the bitmap to Base64 and hands it to the encoder ("NA" for no bitmap).
	 */
	public void getBase64String(Bitmap bitmap, IImageEncoder encoder) {
		// The callback runs at once on the calling thread; no background work is started.
		if (bitmap == null) {
			encoder.onDone("NA");
			return;
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
		encoder.onDone(Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP));
	}

	/**
	 * Fetches a bitmap from a url; the result is null when it can't be had.
	 */
	public static class DownloadImage extends AsyncTask<String, Void, Bitmap> {
		/**
		 * Only the first url is used, and a missing one ends in the catch and a null result, which
		 * callers get through onPostExecute.
		 */
		@Override
		protected Bitmap doInBackground(String... urls) {
			try {
				HttpURLConnection connection = (HttpURLConnection) new URL(urls[0]).openConnection();
				connection.setDoInput(true);
				connection.connect();
				InputStream input = connection.getInputStream();
				Bitmap bitmap = BitmapFactory.decodeStream(input);
				input.close();
				return bitmap;
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}
		}
	}

	// *************************** looks ***************************//

	public static int getDimen(Context context, int dimenId, boolean inPixels) {
		float value = context.getResources().getDimension(dimenId);
		// With inPixels the size is rounded to whole pixels; otherwise it is turned back into dp
		// and truncated, so 48 px at density 2.0 gives 24.
		return inPixels ? context.getResources().getDimensionPixelSize(dimenId)
				: (int) (value / context.getResources().getDisplayMetrics().density);
	}

	public static ColorStateList setCompoundColor(String color) {
		int themeColor = Color.parseColor(color);
		// The first matching state set wins: checked gets the theme colour and every unchecked
		// state gets grey. parseColor throws IllegalArgumentException for an unreadable colour
		// string.
		return new ColorStateList(new int[][]{new int[]{android.R.attr.state_checked},
				new int[]{-android.R.attr.state_checked}}, new int[]{themeColor, Color.GRAY});
	}

	/**
	 * Fills the view's background with the theme colour, keeping its shape when it has one.
	 */
	public static void setDrawableColor(View view, String color, String themeType) {
		int themeColor = Color.parseColor(color);
		Drawable background = view.getBackground();
		// mutate() gives this view its own copy, so other views sharing the same background
		// resource keep their colour.
		if (background instanceof GradientDrawable) {
			((GradientDrawable) background.mutate()).setColor(themeColor);
		} else {
			view.setBackgroundColor(themeColor);
		}
	}

	public static void setDrawableStroke(EditText editText, String color, String themeType, int width) {
		Drawable background = editText.getBackground();
		// A view whose background is not a shape gets a new, unfilled GradientDrawable, so its old
		// background is replaced by the outline alone.
		GradientDrawable drawable = background instanceof GradientDrawable
				? (GradientDrawable) background.mutate() : new GradientDrawable();
		drawable.setStroke(width, Color.parseColor(color));
		editText.setBackground(drawable);
	}

	public static void setstatusBarColor(int color, Activity activity) {
		// setStatusBarColor only exists from API 21, so older devices keep their status bar
		// colour.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			activity.getWindow().setStatusBarColor(color);
		}
	}

	/**
	 * Locks the screen to the app type of the configuration: "portrait" or "landscape".
	 */
	public static void setScreenOrientation(Activity activity) {
		String type = MegoUserData.getInstance(activity).getScreenOrientation();
		// Any value other than "portrait" or "landscape" leaves the requested orientation
		// unchanged.
		if (type.equalsIgnoreCase("portrait")) {
			activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		} else if (type.equalsIgnoreCase("landscape")) {
			activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		}
	}
}
