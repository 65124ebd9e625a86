/*
 * Static helpers shared across the app: network and screen-size checks, colour and stroke changes
 * on GradientDrawable view backgrounds, Picasso image loading, intent builders for internal
 * screens, email, SMS and calls, price and discount text, and status bar tinting. Each image
 * loader tries Picasso's disk cache first and, only on failure, repeats the same request against
 * the network, dropping the URL's memory-cache entries before or after loading. The price helpers
 * read currency settings from MegoSegmentPreference on every call, and isValid is the common gate
 * for missing strings.
 */
package com.syrofen.megosegment.util;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.syrofen.megosegment.R;
import com.syrofen.megosegment.prefrences.MegoSegmentPreference;
import com.syrofen.megosegment.segment.bean.GalleryData;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import dmax.dialog.SpotsDialog;

import java.util.ArrayList;

/**
 * Class responsible for holding Utility methods..!
 */

public class Utility {

    /**
     * Reports true only when the system has an active network that is connected or in the middle
     * of connecting; with no active network it returns false.
     */
    public static boolean isOnline(Context yourContext)
    {
        ConnectivityManager cm = (ConnectivityManager)yourContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return (netInfo != null && netInfo.isConnectedOrConnecting());
    }

    /**
     * Reads the full pixel width from the metrics of the window service's default display;
     * getHeight below does the same for the height.
     */
    @SuppressWarnings("deprecation")
    public static int getWidth(Context context) {
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager window = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        window.getDefaultDisplay().getMetrics(metrics);
        int windowwidth = metrics.widthPixels;
        return windowwidth;
    }

    @SuppressWarnings("deprecation")
    public static int getHeight(Context context) {
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager window = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        window.getDefaultDisplay().getMetrics(metrics);
        int windowheight = metrics.heightPixels;
        return windowheight;
    }

    /**
     * Treats null, the empty string and the literal text NA as missing; anything else, including
     * whitespace, counts as valid. The image loaders and price helpers gate on this.
     */
    public static boolean isValid(String string){
        if (string != null && !string.equals("") && !string.equals("NA"))
            return true;
        else
            return false;
    }

    /**
     * The view's background must be a GradientDrawable, such as a shape drawable, or the cast
     * throws ClassCastException; this holds for every tint helper below. Color.parseColor accepts
     * forms like #RRGGBB and throws IllegalArgumentException on text it cannot parse.
     */
    public static void getDrawableTheme(View view, String color) {
        GradientDrawable grad = (GradientDrawable) view.getBackground();
        grad.setColor(Color.parseColor(color));
    }

    public static void getDrawableTheme(View view, int color) {
        GradientDrawable grad = (GradientDrawable) view.getBackground();
        grad.setColor(color);
    }

    /**
     * Same as the int overload, but typed for a ViewGroup background.
     */
    public static void getDrawableThemeGroup(ViewGroup view, int color) {
        GradientDrawable grad = (GradientDrawable) view.getBackground();
        grad.setColor(color);
    }

    /**
     * Sets a one-pixel border in the given colour and leaves the fill as it is.
     */
    public static void getDrawableThemeStrokeGradient(View view,int color)
    {
        GradientDrawable grad = (GradientDrawable) view.getBackground();
        grad.setStroke(1, color);
    }

    /**
     * Adds a 7 pixel corner radius to the one-pixel border.
     */
    public static void getDrawableTheme8StrokeGradient(View view,int color)
    {
        GradientDrawable grad = (GradientDrawable) view.getBackground();
        grad.setStroke(1, color);
        grad.setCornerRadius(7.0f);
    }

    public static void getDrawableThemeStrokeGradient(View view,int color,int size)
    {
        GradientDrawable grad = (GradientDrawable) view.getBackground();
        grad.setStroke(size, color);
    }

    /**
     * Border and fill get the same colour, so the border does not stand out from the fill.
     */
    public static void getDrawableThemeStrokeGradientback(View view,int color)
    {
        GradientDrawable grad = (GradientDrawable) view.getBackground();
        grad.setStroke(1, color);
        grad.setColor(color);
    }



    /**
     * Loads the image first from Picasso's disk cache only (OFFLINE), scaled down to fit inside
     * width by height and rounded by RoundedTransformation, with the placeholder hidden while the
     * request runs. If the cache has no copy, the error callback shows the placeholder and repeats
     * the request with NO_CACHE, which skips the disk cache and goes to the network. Nothing
     * happens when the URL fails isValid.
     */
    public static void makeImageRequest_pinterest(final ImageView content_image,final ImageView placeholder, final String imageUrl, final Context context, final int width, final int height, int type, int radius, int margin){
        if (isValid(imageUrl)) {


            placeholder.setVisibility(View.INVISIBLE);
            // onlyScaleDown leaves smaller images at their size, and stableKey makes the URL the
            // cache key, so both attempts share entries.
            Picasso.with(context)
                    .load(imageUrl)
                    .networkPolicy(NetworkPolicy.OFFLINE)
                    .resize(width, height).onlyScaleDown()
                    .centerInside()
                    .stableKey(imageUrl).transform(new RoundedTransformation(radius, margin, type))

                    .into(content_image, new com.squareup.picasso.Callback() {
                        // After a successful load, the memory-cache entries for this URL are
                        // dropped, so the next request reads from disk or network again instead of
                        // reusing the memory copy.
                        @Override
                        public void onSuccess() {
                            //Fetch image success
                            Picasso.with(context)
                                    .invalidate(imageUrl);
                            Log.v("Picasso", "fetch image success in first time.");
                        }

                        @Override
                        public void onError() {
                            //Try again online if cache failed
                            Log.v("Picasso", "Could not fetch image in first time...");
                            // Shown before the network retry; neither retry callback changes its
                            // visibility.
                            placeholder.setVisibility(View.VISIBLE);

                            // The retry builds the same request with NO_CACHE; when it also fails,
                            // only a log line is written.
                            Picasso.with(context)
                                    .load(imageUrl)
                                    .networkPolicy(NetworkPolicy.NO_CACHE)
                                    .resize(width, height).onlyScaleDown()
                                    .stableKey(imageUrl).centerInside()
                                    .transform(new RoundedTransformation(radius, margin, type))
                                    .into(content_image, new com.squareup.picasso.Callback() {

                                        @Override
                                        public void onSuccess() {
                                            Log.v("Picasso", "fetch image success in try again.");
                                            Picasso.with(context)
                                                    .invalidate(imageUrl);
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

    /**
     * Same cache-then-network flow with rounding as the overload above, without a placeholder view
     * to toggle.
     */
    public static void makeImageRequest_pinterest(final ImageView content_image,final String imageUrl, final Context context, final int width, final int height,int type,int radius,int margin){
        if (isValid(imageUrl)) {


            Picasso.with(context)
                    .load(imageUrl)
                    .networkPolicy(NetworkPolicy.OFFLINE)
                    .resize(width, height).onlyScaleDown()
                    .centerInside()
                    .stableKey(imageUrl).transform(new RoundedTransformation(radius, margin, type))

                    .into(content_image, new com.squareup.picasso.Callback() {
                        @Override
                        public void onSuccess() {
                            //Fetch image success
                            Picasso.with(context)
                                    .invalidate(imageUrl);
                            Log.v("Picasso", "fetch image success in first time.");
                        }

                        @Override
                        public void onError() {
                            //Try again online if cache failed
                            Log.v("Picasso", "Could not fetch image in first time...");

                            Picasso.with(context)
                                    .load(imageUrl)
                                    .networkPolicy(NetworkPolicy.NO_CACHE)
                                    .resize(width, height).onlyScaleDown()
                                    .stableKey(imageUrl).centerInside()
                                    .transform(new RoundedTransformation(radius, margin, type))
                                    .into(content_image, new com.squareup.picasso.Callback() {

                                        @Override
                                        public void onSuccess() {
                                            Log.v("Picasso", "fetch image success in try again.");
                                            Picasso.with(context)
                                                    .invalidate(imageUrl);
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







    /**
     * Clears the memory cache for the URL before loading, then tries the disk cache and falls back
     * to the network, with no resize or transformation applied.
     */
    public static void makeImageRequest(final String imageUrl, final Context context, final ImageView content_image) {
        if (isValid(imageUrl)) {
            Picasso.with(context)
                    .invalidate(imageUrl);

            Picasso.with(context)
                    .load(imageUrl)
                    .stableKey(imageUrl)
                    .networkPolicy(NetworkPolicy.OFFLINE)
                    .into(content_image, new com.squareup.picasso.Callback() {


                        @Override
                        public void onSuccess() {
                            //Fetch image success
                            Log.v("Picasso", "fetch image success in first time.");
                        }

                        @Override
                        public void onError() {
                            //Try again online if cache failed
                            Log.v("Picasso", "Could not fetch image in first time...");

                            Picasso.with(context)
                                    .load(imageUrl)
                                    .networkPolicy(NetworkPolicy.NO_CACHE)
                                    .stableKey(imageUrl)
                                    .into(content_image, new com.squareup.picasso.Callback() {

                                        @Override
                                        public void onSuccess() {
                                            Log.v("Picasso", "fetch image success in try again.");
                                            Picasso.with(context)
                                                    .invalidate(imageUrl);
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

    /**
     * Makes the view visible, then runs the cache-then-network flow resized to fit inside width by
     * height, without rounding.
     */
    public static void makeImageRequest(final ImageView imageView, final String imageUrl, final Context context, final int width, final int height) {
        if (isValid(imageUrl)) {
            imageView.setVisibility(View.VISIBLE);

            Picasso.with(context)
                    .load(imageUrl)
                    .networkPolicy(NetworkPolicy.OFFLINE)
                    .resize(width, height).onlyScaleDown()
                    .centerInside()
                    .stableKey(imageUrl)
                    .into(imageView, new com.squareup.picasso.Callback() {

                        @Override
                        public void onSuccess() {
                            //Fetch image success
                            Picasso.with(context)
                                    .invalidate(imageUrl);
                            Log.v("Picasso", "fetch image success in first time.");
                        }

                        @Override
                        public void onError() {
                            //Try again online if cache failed
                            Log.v("Picasso", "Could not fetch image in first time...");

                            Picasso.with(context)
                                    .load(imageUrl)
                                    .networkPolicy(NetworkPolicy.NO_CACHE)
                                    .resize(width, height).onlyScaleDown()
                                    .stableKey(imageUrl).centerInside()
                                    .into(imageView, new com.squareup.picasso.Callback() {

                                        @Override
                                        public void onSuccess() {
                                            Log.v("Picasso", "fetch image success in try again.");
                                            Picasso.with(context)
                                                    .invalidate(imageUrl);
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

    /**
     * Placeholder variant of the resized loader: it hides the placeholder, shows it if the disk
     * cache misses, then retries from the network, without rounding.
     */
    public static void makeImageRequest(final ImageView content_image,final ImageView placeholder, final String imageUrl, final Context context, final int width, final int height){
        if (isValid(imageUrl)) {

            placeholder.setVisibility(View.INVISIBLE);
            Picasso.with(context)
                    .load(imageUrl)
                    .networkPolicy(NetworkPolicy.OFFLINE)
                    .resize(width, height).onlyScaleDown()
                    .centerInside()
                    .stableKey(imageUrl)
                    .into(content_image, new com.squareup.picasso.Callback() {
                        @Override
                        public void onSuccess() {
                            //Fetch image success
                            Picasso.with(context)
                                    .invalidate(imageUrl);
                            Log.v("Picasso", "fetch image success in first time.");
                        }

                        @Override
                        public void onError() {
                            //Try again online if cache failed
                            Log.v("Picasso", "Could not fetch image in first time...");
                            placeholder.setVisibility(View.VISIBLE);

                            Picasso.with(context)
                                    .load(imageUrl)
                                    .networkPolicy(NetworkPolicy.NO_CACHE)
                                    .resize(width, height).onlyScaleDown()
                                    .stableKey(imageUrl).centerInside()
                                    .into(content_image, new com.squareup.picasso.Callback() {

                                        @Override
                                        public void onSuccess() {
                                            Log.v("Picasso", "fetch image success in try again.");
                                            Picasso.with(context)
                                                    .invalidate(imageUrl);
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

    /**
     * Builds an explicit intent for an activity in this app's own package; classname must be the
     * fully qualified class name and the activity must be declared in the manifest, or
     * startActivity throws ActivityNotFoundException.
     */
    public static Intent getIntentMegobaseActivity(Context context,String classname)
    {
        Intent intent = new Intent();
        intent.setClassName(context.getPackageName(), classname);
        intent.setPackage(context.getPackageName());
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        return intent;
    }

    /**
     * Maps a page type to a fixed activity class by exact, case-sensitive match, for example web
     * to WebViewActivity. An unknown type returns an intent with no component set, and a null type
     * throws NullPointerException from the string switch.
     */
    public static Intent getBaseDeepLink( String page_Type,Context context)
    {
        Intent intent=new Intent();
        switch (page_Type)
        {
            case "pages":
                intent.setClassName(context, "com.syrofen.megosegment.pagebuilder.PageBuilderActivity").addCategory(Intent.CATEGORY_DEFAULT );

                break;

            case "events":
                intent.setClassName(context, "com.syrofen.megobase.handler.EventsActivity").addCategory(Intent.CATEGORY_DEFAULT );
                break;

            case "url":
                intent.setClassName(context, "com.syrofen.megobase.handler.MyurlActivity").addCategory(Intent.CATEGORY_DEFAULT );
                break;

            case "web":
                intent.setClassName(context, "com.syrofen.megobase.handler.WebViewActivity").addCategory(Intent.CATEGORY_DEFAULT );
                break;
            case "contactus":
                intent.setClassName(context, "com.syrofen.megobase.contact.ContactActivity").addCategory(Intent.CATEGORY_DEFAULT );
                break;
            case "gallery":
                intent.setClassName(context, "com.syrofen.megobase.gallery.activity.GalleryActivity").addCategory(Intent.CATEGORY_DEFAULT );
                break;
        }
        return intent;
    }

    /**
     * Decimal formatting happens only when both the currency symbol and decimal preferences are
     * valid, and the decimal value becomes the precision in the format pattern. The price-show
     * preference then places the symbol: 0 puts it before, 1 after, and any other or missing value
     * falls back to before.
     */
    public static String getPricewithSymbol(String symbol,String price,Context context)
    {
        MegoSegmentPreference pref=new MegoSegmentPreference(context);
        if(isValid(pref.getString("segment_curency_symbol")) && isValid(pref.getString("segment_curency_Decimal"))){
            // With decimal 2 the pattern is %.2f, so price 12.5 becomes 12.50. A non-numeric price
            // throws NumberFormatException, and String.format uses the default locale, so the
            // separator may be a comma.
            price=  String.format("%." + pref.getString("segment_curency_Decimal")+ "f", Double.parseDouble(price));
        }

        if(isValid(pref.getString("segment_price_show"))){

            if(pref.getString("segment_price_show").equalsIgnoreCase("0")){
                return symbol+" "+price;
            }else if(pref.getString("segment_price_show").equalsIgnoreCase("1")){
                return price+" "+symbol;
            }
        }
        return symbol+" "+price;
    }

    /**
     * Applies only the decimal preference, without the symbol settings; without that preference
     * the price is returned as given.
     */
    public static String getPricewithDecimal( String price,Context context){
        MegoSegmentPreference pref=new MegoSegmentPreference(context);
        if(isValid(pref.getString("segment_curency_Decimal"))){

            price=  String.format("%." + pref.getString("segment_curency_Decimal")+ "f", Double.parseDouble(price));
            return price;
        }
        return price;
    }

    /**
     * Treats discount as the reduced price and returns the percentage off, truncated to a whole
     * number: original 200 and discount 150 give 100 - 75 = 25, returned as 25. When the reduced
     * price is not lower, the result is 0 with a leading space. Non-numeric input throws
     * NumberFormatException.
     */
    public static String calcDiscount(String priceOriginal, String discount)
    {
        Float price1 = Float.parseFloat(priceOriginal);
        Float price2 = Float.parseFloat(discount);
        float percentage;
        if (price1 > price2)
        {
            percentage = 100f - (price2 / price1 * 100f);
            return String.valueOf((int) percentage);
        } else
            return  " " + String.valueOf(0);
    }

    /**
     * Opens a chooser for sending plain text with the address as the recipient; if no app can take
     * it, the ActivityNotFoundException is swallowed and nothing happens.
     */
    public static void sendMail(Context context,String sendmail)
    {
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setData(Uri.parse("mailto:"));
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{sendmail});

        try {
            context.startActivity(Intent.createChooser(sharingIntent, "Send mail..."));
        }catch(ActivityNotFoundException exception){

        }

    }


    /**
     * Opens the sms: URI with the given value as the number; a missing handler is ignored the same
     * way.
     */
    public static void sendMail1(Context context,String sendmail)
    {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("sms:" + sendmail));
        try {
            context.startActivity(intent);
        }catch(ActivityNotFoundException exception){

        }
    }

    /**
     * Places a call directly with ACTION_CALL; without the CALL_PHONE permission it returns
     * quietly and does not request it.
     */
    public static void phone_Calling(String phoneNumber,Context context){

        String number = phoneNumber;
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        context.startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + number)));
    }

    /**
     * Ignores both sizes and returns the same drawable resource every time.
     */
    public static int getDefaultTypeImage(int height, int width){
        return R.drawable.megosegment_demo_plate_small1;
    }

    /**
     * Turns text made of a literal backslash, the letter u and hex digits into the single
     * character for that code point, so backslash-u0041 becomes A; other text passes through
     * unchanged. Any failure, including a null symbol or bad hex, prints the stack trace and
     * returns a single space.
     */
    public static String getCurrencySymbol(String symbol) {
        try {
            if (symbol.contains("\\u")) {
                // Every backslash-u pair is stripped, and what remains is parsed as one
                // hexadecimal number.
                int codePoint = Integer.parseInt(symbol.replace("\\u", "").trim(), 16);
                symbol = String.valueOf((char) codePoint);
            }
        }catch (Exception  e){
            e.printStackTrace();
            return " ";
        }
        return symbol;
    }


    /**
     * Creates the dialog but does not show it; the caller calls show() and later dismisses it. A
     * back press or a touch outside cancels it.
     */
    public static SpotsDialog startProgressDialog(Context context,String msg){
        SpotsDialog progress=new SpotsDialog(context, "Please Wait.....");
        progress.setCancelable(true);
        progress.setCanceledOnTouchOutside(true);
        return progress;

    }


    /**
     * Runs only on API 21 and above; on older versions the status bar is left as it is. The bar
     * gets a darker shade of the given colour from changeColorHSB.
     */
    @SuppressLint("NewApi")
    public static void setstatusBarColor(int  colorStatusbar, Activity activityContext){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activityContext.getWindow();
            // let the window draw the system bar backgrounds
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // finally change the color
            window.setStatusBarColor(changeColorHSB(colorStatusbar));
        }
    }

    // darkens a color by scaling each channel
    private static final float SHADE_FACTOR = 0.80f;
    /**
     * Scales red, green and blue by 0.8 and truncates, and Color.rgb sets alpha to full. For
     * 0x3366CC: 51 becomes 40, 102 becomes 81, and 204 becomes 163.
     */
    public static int changeColorHSB(int color) {
        return Color.rgb((int) (Color.red(color) * SHADE_FACTOR),
                (int) (Color.green(color) * SHADE_FACTOR),
                (int) (Color.blue(color) * SHADE_FACTOR));
    }

    /**
     * Queues the invalidation on an AsyncTask and returns at once.
     */
    public static void invalidatePicassoImages(Context context, ArrayList<GalleryData> list){
        System.out.println("<<<<<<<<<<Utility.invalidatePicassoImages");
        new TaskInvalidateAsynch(context, list).execute();
    }

    /**
     * Holds the caller's list and context; the initial empty list is replaced in the constructor.
     */
    public static class TaskInvalidateAsynch extends AsyncTask<Void,Void,Void>{
        ArrayList<GalleryData> list = new ArrayList<>() ;
        Context context;
        public  TaskInvalidateAsynch(Context c, ArrayList<GalleryData> listt){
            list  = listt;
            context  =  c;

        }

        @Override
        protected Void doInBackground(Void... voids) {
            // Drops Picasso memory-cache entries for every gallery image whose URL passes isValid;
            // a null list throws NullPointerException here.
            for(GalleryData al : list ){
                if(Utility.isValid(al.image))
                Picasso.with(context).invalidate(al.image);
            }
            return null;
        }
    }



}
