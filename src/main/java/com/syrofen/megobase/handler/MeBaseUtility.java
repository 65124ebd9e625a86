/*
 * Static helpers for an Android app. They cover a lazily cached configuration object parsed from
 * stored JSON, launchers for mail, browser and in-app activities, and checks that treat sentinel
 * strings as absent. They also give network and display queries and a delayed Picasso image load
 * behind a placeholder. The config cache and the theme preference object sit in static fields
 * shared by every caller in the process, so getMeBaseConfigBean parses once and later calls return
 * the same object. isValid, checknull and isNotNull all treat "na"/"NA" and blanks as missing, but
 * each draws that line slightly differently.
 */
package com.syrofen.megobase.handler;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.syrofen.megobase.beans.SocialType;
import com.syrofen.megobase.beans.Stores;
import com.syrofen.megobase.rest.incoming.MeBaseConfig;
import com.squareup.picasso.Picasso;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class MeBaseUtility {
    public static final int RippleDurationTime = 150;
    public static final String FRAGMENTTAG = "basefrag";
    /**
     * One Gson instance, reused for every parse in getMeBaseConfigBean.
     */
    private static Gson mapper = new Gson();
    /**
     * Cache for getMeBaseConfigBean. It stays null until a stored JSON string parses, and nothing
     * here resets it once it is set.
     */
    private static MeBaseConfig meBaseConfig;
    /**
     * Created on the first getThemeColor call and reused after that; getpublishid builds its own
     * instance instead.
     */
    private static com.syrofen.megoauth.AuthorisedPreference authorisedPreference;
    /**
     * The pattern takes a local part of 1 to 256 letters, digits or + . _ % -, then an @. After
     * that comes a domain label that starts with a letter or digit and is up to 65 characters
     * long, then one or more dot-labels of up to 26 characters each. It has no anchors, so a
     * whole-string check needs matcher(...).matches() rather than find().
     */
    public static final Pattern EMAIL_ADDRESS_PATTERN = Pattern
            .compile("[a-zA-Z0-9\\+\\.\\_\\%\\-\\+]{1,256}"
                    + "\\@"
                    + "[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}"
                    + "(" + "\\."
                    + "[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25}"
                    + ")+"
    );
    /**
     * Parses only when nothing is cached yet and the stored string is not "na" in any case;
     * otherwise it returns the cache. The result is null when no config was ever stored or parsing
     * failed, and a failed parse is tried again on the next call.
     */
    public static MeBaseConfig getMeBaseConfigBean(Context context) {
        com.syrofen.megobase.util.MeSharedPrefMegoBase msp= com.syrofen.megobase.util.MeSharedPrefMegoBase.getInstance(context);
        if(meBaseConfig == null && !"na".equalsIgnoreCase(msp.getUserObject1())) {
            String s = msp.getUserObject1();
            try {
                // Any exception from Gson, such as malformed JSON, is caught below and leaves the
                // cache null.
                meBaseConfig = mapper.fromJson(s.toString(),MeBaseConfig.class);
            }catch(Exception e){
                e.printStackTrace();
            }
        }
        return meBaseConfig;
    }
    /**
     * Opens a chooser for ACTION_SEND with the recipient filled into EXTRA_EMAIL; no subject or
     * body is set. If no app can take it, the exception is only printed.
     */
    public static void sendMail(Context context, String email){
        Intent i = new Intent(Intent.ACTION_SEND);
        i.setData(Uri.parse("mailto:"));
        i.setType("text/plain");
        i.putExtra(Intent.EXTRA_EMAIL, new String[]{email});
        try{
            context.startActivity(Intent.createChooser(i, "Send mail..."));
        }catch(android.content.ActivityNotFoundException e){
            e.printStackTrace();
        }
    }
    /**
     * False for null, for a blank string, or for "NA" in any case after trimming. For example, "
     * na " gives false and "n/a" gives true.
     */
    public static boolean isValid(String s){
        return s != null && !s.trim().equalsIgnoreCase("NA") && !s.trim().equalsIgnoreCase("");
    }
    /**
     * API 17 and up use setBackground; older versions fall back to the deprecated
     * setBackgroundDrawable with the same drawable.
     */
    public static  void setBackRoundDrawableImageView(ImageView view,Drawable drawable){
        if (Build.VERSION.SDK_INT> 16){
            view.setBackground(drawable);
        }else {
            view.setBackgroundDrawable(drawable);
        }
    }
    /*
	 * this method is used to call social website page using url. 
	 */
    public static void callSocialPage(Context context,String socialType){
        MeBaseConfig bean=null;
        bean=MeBaseUtility.getMeBaseConfigBean(context);
        // Without a stored config, nothing is opened and the caller gets no signal.
        if(bean == null)
            return;
        // Entries are matched on Type, ignoring case. The first entry whose URL launches ends the
        // method. If launching fails, the loop goes on to any later entry of the same type, and
        // nothing happens when no type matches.
        for(SocialType st : bean.appfunctions.socialactivity.socialType){
            if(st.Type.equalsIgnoreCase(socialType)){
                try{
                    System.out.println("MeBaseUtility.callSocialPage url "+st.Url);
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(st.Url)));
                    return;
                }catch(ActivityNotFoundException e){
                    System.out.println("MeBaseUtility.callSocialPage exception "+e);
                    e.printStackTrace();
                }
            }
        }
    }
    public  static boolean isOnline(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when there is no default network. A network that is
        // still connecting counts as online here, unlike in isNetworkAvailable.
        if (netInfo != null && netInfo.isConnectedOrConnecting()) {
            System.out.println("<<<checking InAppAccountUtility.isOnline() "+netInfo.getTypeName()+"----"+netInfo.getSubtypeName());
            return true;
        }
        return false;
    }
    /**
     * Returns an empty string for null, empty, "na" or "null" values.
     */
    public static String checknull(Context mContext, String str) {
        // "na" and "null" are compared ignoring case but without trimming, so " na " comes back
        // unchanged.
        if (str == null || str.equals("") || str.equals(null)
                || str.equalsIgnoreCase("na") || str.equalsIgnoreCase("null"))
            return "";
        else
            return str;
    }
    /**
     * this method is used to make image request for loading images.
     * @param defaultimg
     * @param imageView
     * @param imageUrl
     * @param context
     */
    public static void makeImageRequest(final LinearLayout defaultimg,final ImageView imageView, final String imageUrl,final Context context){
        // The placeholder is shown first and stays visible if the URL fails isValid, because no
        // load starts in that case.
        defaultimg.setVisibility(View.VISIBLE);
        // A Handler built with no arguments binds to the calling thread's Looper, so the caller
        // must be on a thread that has one, normally the main thread.
        Handler handler=new Handler();
        handler.postAtTime(new Runnable() {
            @Override
            public void run() {
                if(MeBaseUtility.isValid(imageUrl))
                    Picasso.with(context).load(imageUrl).fit().into(imageView,new com.squareup.picasso.Callback() {
                        @Override
                        public void onSuccess() {
                            defaultimg.setVisibility(View.INVISIBLE);
                        }
                        @Override
                        public void onError() {
                            defaultimg.setVisibility(View.VISIBLE);
                        }
                    });
            }
        },4000);
    }
    /**
     * This method used to convert date which is in yyyy-MM-dd format to dd MMM, yyyy format
     * @param date
     * @return String
     */
    public static String parseDateToddMMyyyy(String date){
        // Input must be year-month-day with dashes. Output is a two-digit day, the short month
        // name in the default locale, a comma, then a four-digit year.
        String inputPattern = "yyyy-MM-dd";
        String outputPattern = "dd MMM, yyyy";
        SimpleDateFormat inputFormat = new SimpleDateFormat(inputPattern);
        SimpleDateFormat outputFormat = new SimpleDateFormat(outputPattern);

        String str = null;
        try {
            // A string that does not parse is printed and leaves str null, so the caller gets
            // null.
            str = outputFormat.format(inputFormat.parse(date));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return str;
    }

    /**
     * Maps the theme id, read as a string, through a fixed table. Theme 1 gives "15", theme 3
     * gives "17", and themes 14 and 16 both give "26". Any id outside 1 to 16 returns an empty
     * string.
     */
    public static String getpublishid(Context context){
        // Builds a new preference object on every call, unlike the static one getThemeColor keeps.
        com.syrofen.megoauth.AuthorisedPreference authorisedPreference = new com.syrofen.megoauth.AuthorisedPreference(context);
        String pubdefaultId = String.valueOf(authorisedPreference.getThemeId());
        String Publishid = "";
        if (pubdefaultId.equals("1")) {
            Publishid = "15";
        } else if (pubdefaultId.equals("2")) {
            Publishid = "8";
        } else if (pubdefaultId.equals("3")) {
            Publishid = "17";
        } else if (pubdefaultId.equals("4")) {
            Publishid = "20";
        } else if (pubdefaultId.equals("5")) {
            Publishid = "14";
        } else if (pubdefaultId.equals("6")) {
            Publishid = "13";
        } else if (pubdefaultId.equals("7")) {
            Publishid = "21";
        } else if (pubdefaultId.equals("8")) {
            Publishid = "11";
        } else if (pubdefaultId.equals("9")) {
            Publishid = "22";
        } else if (pubdefaultId.equals("10")) {
            Publishid = "23";
        } else if (pubdefaultId.equals("11")) {
            Publishid = "24";
        } else if (pubdefaultId.equals("12")) {
            Publishid = "28";
        } else if (pubdefaultId.equals("13")) {
            Publishid = "27";
        } else if (pubdefaultId.equals("14")) {
            Publishid = "26";
        } else if (pubdefaultId.equals("15")) {
            Publishid = "25";
        } else if (pubdefaultId.equals("16")) {
            Publishid = "26";
        }
        return Publishid;
    }
    public static String getThemeColor(Context context){
        // Created lazily, so the first Context passed here is the one kept for later calls.
        if(authorisedPreference == null)
            authorisedPreference = new com.syrofen.megoauth.AuthorisedPreference(context);
        return authorisedPreference.getThemeColor();
    }

    /**
     * Returns true as soon as any store has storetype "0", ignoring case. A null list, a null
     * entry or a null storetype throws inside the loop and yields false, even when a later store
     * would have matched.
     */
    public static boolean isStoresShow(ArrayList<Stores> stores){
        try {
            for (int i = 0; i < stores.size(); i++) {
                if (stores.get(i).storetype.equalsIgnoreCase("0")) {
                    return true;
                }
            }
        }catch (Exception e){
            return false;
        }
        return false;
    }

    public static String checknull(String str) {
        // Uses the same sentinels as the Context overload: null, "", and "na" or "null" in any
        // case become "". The input is not trimmed.
        if (str == null || "".equals(str) || "na".equalsIgnoreCase(str) || "null"
                .equalsIgnoreCase(str)){
            return "";
        }else{
            return str;
        }

    }
	/*
	 * this method used to check the data is null or not
	 */
    public static boolean isNotNull(String text){
        // Only a single space counts as blank. Two spaces, or a padded " NA", pass as not null.
        if(text!= null && !text.equalsIgnoreCase("NA") && !text.equalsIgnoreCase("") && !text.equalsIgnoreCase(" ")){
            return  true;
        }
        return false;

    }

    /**
     * @param url
     * @param mContext
     * open Url in browser
     */
    public static void urlHitMethod(String url,Context mContext) {
        // Any exception, including having no activity for the URI, is printed and swallowed.
        try {
            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            mContext.startActivity(i);

        } catch (Exception ex) {
            ex.printStackTrace();

        }
    }

	  /*convert first letter to capital*/

    public static String lowertoupperstring(String text) {
        // Uppercases only the first character, so "hello world" becomes "Hello world". An empty
        // string throws StringIndexOutOfBoundsException and null throws NullPointerException.
        String first = String.valueOf(text.charAt(0));
        String upcase = first.toUpperCase();
        String changeCaseString = upcase + text.substring(1);
        return changeCaseString;
    }

	/*check wheather network is available or not*/

    public static boolean isNetworkAvailable(Context mContext) {
        ConnectivityManager connectivityManager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();


        // Only a fully connected network counts; a network that is still connecting returns false.
        if (activeNetworkInfo == null) {
            return false;
        } else if (!activeNetworkInfo.isConnected()) {
            return false;
        } else {
            return true;
        }


    }

    /**
     * hide keyboard
     */

    public static void hideKeyBoard(Activity mContext, View v) {
        InputMethodManager inputManager = (InputMethodManager) mContext
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // With no flags, even a keyboard the user opened explicitly is hidden. v only supplies the
        // window token, so it must be attached to a window.
        inputManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    /**
     * show keyboard
     */
    public static void showKeyboard(Activity mContext, View view) {
        ((InputMethodManager) mContext.
                getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * Targets the ".NoInternet" suffix with request code 24, which reaches the caller's
     * onActivityResult. When no activity resolves, nothing starts.
     */
    public static void startNoInternetActivity(Activity activity) {
        Intent callingIntent = getIntentWithClassName(activity, ".NoInternet");
        if(callingIntent != null) {
            callingIntent.addCategory(Intent.CATEGORY_DEFAULT);
            activity.startActivityForResult(callingIntent, 24);
        }

    }

    /**
     * Like the one-argument form, but the caller picks the suffix. It is joined directly to the
     * package prefix, so it normally starts with a dot, as ".NoInternet" does.
     */
    public static void startNoInternetActivity(Activity activity, String classname) {
        Intent callingIntent = getIntentWithClassName(activity, classname);
        if(callingIntent != null) {
            callingIntent.addCategory(Intent.CATEGORY_DEFAULT);
            activity.startActivityForResult(callingIntent, 24);
        }
    }

    public static Intent getIntentWithClassName(Context context, String classname) {
        Intent callingIntent = new Intent();
        // The class name is a fixed package prefix plus the suffix, while the component's package
        // is this app's own, so the activity has to be declared in this app.
        callingIntent.setClassName(context.getPackageName(), "com.chocoindiana" + classname);
        callingIntent.setPackage(context.getPackageName());
        // The cast needs an Activity; any other Context throws ClassCastException.
        final boolean result = isCallable( (Activity)context, callingIntent);
        return (result ? callingIntent : null);
    }

    public static boolean isCallable(Activity activity, Intent intent) {
        // True when at least one activity resolves for the intent under MATCH_DEFAULT_ONLY.
        List<ResolveInfo> list = activity.getPackageManager().queryIntentActivities(intent,PackageManager.MATCH_DEFAULT_ONLY);
        return list.size() > 0;
    }

    @SuppressWarnings("deprecation")
    @SuppressLint("NewApi")
    public static int deviceheight(Activity context) {
        int width = 0;
        int height = 0;
        Point point = new Point();
        android.view.WindowManager w = context.getWindowManager();
        // HONEYCOMB and later read the size through getSize; earlier versions use the deprecated
        // getWidth and getHeight.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
            w.getDefaultDisplay().getSize(point);
            width = point.x;
            height = point.y;
        } else {
            android.view.Display d = w.getDefaultDisplay();
            width = d.getWidth();
            height = d.getHeight();

        }
        // Returns the default display's height in pixels.
        return height;
    }

    @SuppressWarnings("deprecation")
    public static int devicewidth(Activity context) {
        int width = 0;
        Point point = new Point();
        android.view.WindowManager w = context.getWindowManager();
        // Uses the same version split as deviceheight and returns the width in pixels.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
            w.getDefaultDisplay().getSize(point);
            width = point.x;
        } else {
            width = w.getDefaultDisplay().getWidth();
        }

        return width;

    }

}
