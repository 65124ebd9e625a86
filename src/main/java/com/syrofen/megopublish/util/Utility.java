/*
 * Provides static and instance helpers for the publishing screens. They theme action bars and
 * system bars, format prices and currency symbols, load images through Picasso, send cart calls to
 * whichever host activity is passed in, and turn weekly opening hours into slots split at midnight
 * or into minute offsets within a week. Most helpers read global state from MainApplication (app
 * style, theme number, screen size, currency options) and AppPreference, so that state must be
 * filled before they run. The cart helpers first check by reflection that the wallet cart
 * controller class can be loaded, and return 0 or null when it cannot. Most image helpers follow
 * one pattern: a disk-cache-only load, then a network retry that skips the disk cache, and in some
 * overloads a bundled default image as the last step.
 */
package com.syrofen.megopublish.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.RelativeSizeSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.github.ybq.android.spinkit.SpinKitView;
import com.syrofen.analytics.EventId;
import com.syrofen.mecomapp.MainApplication;
import com.syrofen.megobase.store.server.Incoming.TimingList;
import com.syrofen.megopublish.R;
import com.syrofen.megopublish.adaptor.ThemeAdaptorAdvance;
import com.syrofen.megopublish.dependency.MegoPublishBooking;
import com.syrofen.megopublish.dependency.MegoPublishCart;
import com.syrofen.megopublish.homepageview.PubHomeView;
import com.syrofen.megopublish.prefrences.AppPreference;
import com.syrofen.megopublish.suggestion.MegopublishSimilarAdapter;
import com.syrofen.megopublish.view.AppMainActitivty;
import com.syrofen.megopublish.view.AppSearchActivity;
import com.syrofen.megopublish.view.GalleryViewAdvance;
import com.syrofen.megopublish.view.ItemDetailActivity;
import com.syrofen.megopublish.view.favourite.MyFavActivity;
import com.syrofen.megopublish.view.media.DemoAudioSample;
import com.syrofen.megopublish.view.media.DemoSimpleMediaPlayerActivity;
import com.syrofen.megowallet.slave.cart_database.CartItemBooking;
import com.syrofen.rest.outgoing.store.Timing;
import com.syrofen.theme.bean.MecomMainView;
import com.syrofen.theme.bean.Packbean.CartIAddontemPublish;
import com.syrofen.theme.bean.ShopSetting;
import com.squareup.picasso.Callback;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import dmax.dialog.SpotsDialog;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Holds no instance fields; all shared state is in the public static fields below, which any
 * caller may change. The few instance methods, such as the week-minute calculations, need an
 * instance created with new Utility().
 */
public class Utility {

    public static int isLisView;
    public static int isLisView_All;
    public static String currency_parent;
    public static String isImage = "0";
    /**
     * Shared across all callers: each holder-based makeImageRequest overload sets it to true on
     * entry and returns it.
     */
    public static boolean isImageSuccess;
    public static String isOpenRes = "open";
    public static boolean isVideoopen;
    public static final String itembottomTransp = "#CC";
    public static int randomColor;
    public static int randomColornew;
    /**
     * Used by changeColorHSB as the multiplier for each RGB channel, so 80% of each channel is
     * kept; for example, a red channel of 200 becomes 160.
     */
    private static final float SHADE_FACTOR = 0.8f;


    /**
     * A bundled drawable that some makeImageRequest overloads load when both the cache-only
     * attempt and the network retry fail. It is public and not final, so reassigning it changes
     * that fallback for every one of those overloads.
     */
    public static int defaultimageID = R.drawable.picasso_default_image;

    /**
     * Screen-height buckets that getDevice returns and getHeight uses to choose between two ratios
     * for each theme group.
     */
    private enum Device {
        SMALL, MEDIUM, LARGE, XLARGE
    }

    /**
     * Shows a short toast. It must be called from a thread with a Looper, in practice the main
     * thread, because Toast.makeText needs one.
     */
    public static void toast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    /**
     * The common guard used throughout the class. It returns false for null, for the empty string
     * and for the exact, case-sensitive text "NA". A string of only spaces, or "na", counts as
     * valid.
     */
    public static boolean isValid(String check_text) {
        boolean flag = true;
        if (check_text == null || check_text.equals("") || check_text.equals("NA"))
            flag = false;
        return flag;
    }

    /**
     * Adds exactly "0.0" to the strings that isValid rejects. The check compares strings, so "0",
     * "0.00" and "0.0 " still pass. Each call prints the result to standard output.
     */
    public static boolean isValid_cart(String check_text) {
        boolean flag = true;
        if (check_text == null || check_text.equals("") || check_text.equals("NA") || check_text.equals("0.0"))
            flag = false;
        System.out.println("Utility.isValid_cart check valid value" + flag);
        return flag;
    }

    /**
     * Wraps the text in a font tag and parses it with Html.fromHtml, using white when the colour
     * fails isValid. The text is put into the markup as it is, so any tags inside it are parsed as
     * well.
     */
    public static Spanned getHtmlTitle(final String color, final String text) {
        String pre_title_color = "#FFFFFF";
        if (isValid(color)) {
            pre_title_color = color;
        }
        return Html.fromHtml("<font color='" + pre_title_color + "'>" + text
                + "</font>");
    }

    /**
     * Themes a plain ActionBar. The context must be an Activity, or the cast below throws
     * ClassCastException. The title colour comes from the saved "main_page_titlecolor" preference,
     * not from the color argument. The color argument sets the bar background and the first
     * status-bar colour.
     */
    public static void setThemeActionBar(final Context context, final ActionBar actionBar, final String title, final String color) {
        AppPreference appPreference = new AppPreference(context);

        actionBar.setTitle(Utility.getHtmlTitle(appPreference.getString("main_page_titlecolor"), title));
        // Color.parseColor throws IllegalArgumentException for text it cannot parse, such as a
        // missing '#'. Nothing in this method catches it.
        actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor(color)));
        actionBar.setDisplayShowCustomEnabled(true);

        int colorr = Color.parseColor(color);
        Activity activity = (Activity) context;
        // The darkened bar colour is applied first, so the preference overrides below can replace
        // it. For example, "#FF0000" gives a status bar of rgb(204,0,0) unless an override
        // follows.
        setstatusBarColor(colorr, activity);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // When themecolor_navigationbar is set, the app style colour wins. Otherwise a
            // non-empty saved navigation bar colour is used, and an empty one leaves the system
            // default.
            if (appPreference.getBoolean("themecolor_navigationbar")) {
                activity.getWindow().setNavigationBarColor(Color.parseColor(MainApplication.getAppStyle().colorType));
            } else {
                if (!appPreference.getString("mainpage_navigationbar_color").equals("")) {
                    activity.getWindow().setNavigationBarColor(Color.parseColor(appPreference.getString("mainpage_navigationbar_color")));
                }

            }
            // In this method the theme-colour branch sets the app style colour directly, not
            // darkened, and replaces the darkened colour set by setstatusBarColor above.
            if (appPreference.getBoolean("themecolor_statusbar")) {
                activity.getWindow().setStatusBarColor(Color.parseColor(MainApplication.getAppStyle().colorType));
            } else {
                if (!appPreference.getString("mainpage_statusbar_color").equals("")) {
                    activity.getWindow().setStatusBarColor(Color.parseColor(appPreference.getString("mainpage_statusbar_color")));
                }
            }
        }


    }


    /**
     * Does the same theming as setThemeActionBar, but also installs the toolbar as the support
     * action bar, sets an optional logo and sets a themed up indicator. The context must be an
     * AppCompatActivity.
     */
    public static void setThemeActionBar_Advance(Toolbar toolbar, final Context context, final ActionBar actionBar, int logo, final String title, final String color) {
        // Every step runs inside one try with an empty catch. A bad colour string or a failed cast
        // silently skips every step after it, including the up indicator.
        try {
            Resources resources = context.getResources();
            AppPreference pref = new AppPreference(context);
            ((AppCompatActivity) context).setSupportActionBar(toolbar);
            // A resource id of 0 means no logo, and the ActionBar keeps whatever logo it had.
            if (logo != 0) {
                actionBar.setLogo(resources.getDrawable(logo));
            }
            // The title is coloured by getHtmlTitle.
            actionBar.setTitle(Utility.getHtmlTitle(pref.getString("main_page_titlecolor"), title));
            actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor(color)));
            actionBar.setDisplayShowCustomEnabled(true);

            // As in setThemeActionBar, the darkened colour is set first so the overrides below can
            // replace it.
            setstatusBarColor(Color.parseColor(color), (Activity) context);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                if (pref.getBoolean("themecolor_navigationbar")) {
                    ((Activity) context).getWindow().setNavigationBarColor(Color.parseColor(MainApplication.getAppStyle().colorType));
                } else {
                    if (!pref.getString("mainpage_navigationbar_color").equals("")) {
                        ((Activity) context).getWindow().setNavigationBarColor(Color.parseColor(pref.getString("mainpage_navigationbar_color")));
                    }

                }
                if (pref.getBoolean("themecolor_statusbar")) {
                    // Unlike setThemeActionBar, this branch goes through setstatusBarColor, so the
                    // status bar gets the app style colour darkened by SHADE_FACTOR.
                    setstatusBarColor(Color.parseColor(MainApplication.getAppStyle().colorType), (Activity) context);
                } else {
                    if (!pref.getString("mainpage_statusbar_color").equals("")) {
                        ((Activity) context).getWindow().setStatusBarColor(Color.parseColor(pref.getString("mainpage_statusbar_color")));
                    }
                }

            }

            // Runs last, so it only happens if none of the steps above threw.
            setHomeIconActioBar(MainApplication.getAppStyle().themeNumber, context, actionBar);
        } catch (Exception e) {
        }
    }

    /**
     * getDimension returns pixels. With getpixelValue false the result is divided by
     * MainApplication.screenDensity to give dp. For example, a 48dp resource on a density-3.0
     * screen gives 144 px, or 48 when dp is asked for. The cast truncates fractions, and
     * screenDensity must be set and non-zero.
     */
    public static int getDimen(Context ctx, int dimenID, boolean getpixelValue) {
        int dpValue = 0;
        if (getpixelValue) {
            dpValue = (int) ctx.getResources().getDimension(dimenID);
        } else {
            dpValue = (int) (ctx.getResources().getDimension(dimenID) / MainApplication.screenDensity);
        }
        return dpValue;
    }

    /**
     * Does the same thing as the Context overload; the compiler picks this one when the argument's
     * static type is FragmentActivity.
     */
    public static int getDimen(FragmentActivity ctx, int dimenID, boolean getpixelValue) {
        int dpValue = 0;
        if (getpixelValue) {
            dpValue = (int) ctx.getResources().getDimension(dimenID);
        } else {
            dpValue = (int) (ctx.getResources().getDimension(dimenID) / MainApplication.screenDensity);
        }
        return dpValue;
    }

    /**
     * Builds a two-state icon for the list/grid switch: the grid icon when the view is not
     * selected, the list icon when it is. Every listed theme number uses the same pair. Any other
     * theme gets a StateListDrawable with no states, which draws nothing.
     */
    public static StateListDrawable getViewChangerType(Context context) {
        StateListDrawable stateListDrawable = new StateListDrawable();
        // The theme number is read from the global app style on each call, so that style must
        // already be loaded.
        switch (MainApplication.getAppStyle().themeNumber) {

            case 8:
                stateListDrawable.addState(new int[]{-android.R.attr.state_selected},
                        context.getResources().getDrawable(R.drawable.grid_icon));
                stateListDrawable.addState(new int[]{android.R.attr.state_selected},
                        context.getResources().getDrawable(R.drawable.list_icon));
                break;
            case 11:
                stateListDrawable.addState(new int[]{-android.R.attr.state_selected},
                        context.getResources().getDrawable(R.drawable.grid_icon));
                stateListDrawable.addState(new int[]{android.R.attr.state_selected},
                        context.getResources().getDrawable(R.drawable.list_icon));
                break;
            case 13:
                stateListDrawable.addState(new int[]{-android.R.attr.state_selected},
                        context.getResources().getDrawable(R.drawable.grid_icon));
                stateListDrawable.addState(new int[]{android.R.attr.state_selected},
                        context.getResources().getDrawable(R.drawable.list_icon));
                break;
            case 14:
                stateListDrawable.addState(new int[]{-android.R.attr.state_selected},
                        context.getResources().getDrawable(R.drawable.grid_icon));
                stateListDrawable.addState(new int[]{android.R.attr.state_selected},
                        context.getResources().getDrawable(R.drawable.list_icon));
                break;
            case 15:
                stateListDrawable.addState(new int[]{-android.R.attr.state_selected},
                        context.getResources().getDrawable(R.drawable.grid_icon));
                stateListDrawable.addState(new int[]{android.R.attr.state_selected},
                        context.getResources().getDrawable(R.drawable.list_icon));
                break;
            case 21:
                stateListDrawable.addState(new int[]{-android.R.attr.state_selected},
                        context.getResources().getDrawable(R.drawable.grid_icon));
                stateListDrawable.addState(new int[]{android.R.attr.state_selected},
                        context.getResources().getDrawable(R.drawable.list_icon));
                break;
            case 22:
                stateListDrawable.addState(new int[]{-android.R.attr.state_selected},
                        context.getResources().getDrawable(R.drawable.grid_icon));
                stateListDrawable.addState(new int[]{android.R.attr.state_selected},
                        context.getResources().getDrawable(R.drawable.list_icon));
                break;
            case 23:
                stateListDrawable.addState(new int[]{-android.R.attr.state_selected},
                        context.getResources().getDrawable(R.drawable.grid_icon));
                stateListDrawable.addState(new int[]{android.R.attr.state_selected},
                        context.getResources().getDrawable(R.drawable.list_icon));
                break;
            case 24:
                stateListDrawable.addState(new int[]{-android.R.attr.state_selected},
                        context.getResources().getDrawable(R.drawable.grid_icon));
                stateListDrawable.addState(new int[]{android.R.attr.state_selected},
                        context.getResources().getDrawable(R.drawable.list_icon));
                break;
            case 25:
                stateListDrawable.addState(new int[]{-android.R.attr.state_selected},
                        context.getResources().getDrawable(R.drawable.grid_icon));
                stateListDrawable.addState(new int[]{android.R.attr.state_selected},
                        context.getResources().getDrawable(R.drawable.list_icon));
                break;
            case 27:
                stateListDrawable.addState(new int[]{-android.R.attr.state_selected},
                        context.getResources().getDrawable(R.drawable.grid_icon));
                stateListDrawable.addState(new int[]{android.R.attr.state_selected},
                        context.getResources().getDrawable(R.drawable.list_icon));
                break;
            case 28:
                stateListDrawable.addState(new int[]{-android.R.attr.state_selected},
                        context.getResources().getDrawable(R.drawable.grid_icon));
                stateListDrawable.addState(new int[]{android.R.attr.state_selected},
                        context.getResources().getDrawable(R.drawable.list_icon));
                break;
            case 29:
                stateListDrawable.addState(new int[]{-android.R.attr.state_selected},
                        context.getResources().getDrawable(R.drawable.grid_icon));
                stateListDrawable.addState(new int[]{android.R.attr.state_selected},
                        context.getResources().getDrawable(R.drawable.list_icon));
                break;
            default:
                break;
        }

        return stateListDrawable;
    }

    /**
     * Returns the percentage off as a string. For example, prev "300" and latest "200" give res
     * 66.67, roundoff gives 67, and the result is "33". Both inputs must parse as floats, or
     * NumberFormatException reaches the caller.
     */
    public static String calcDiscount(String prev, String latest) {
        float pre = Float.parseFloat(prev);
        float late = Float.parseFloat(latest);
        System.out.println("Utility.calcDiscount pre " + pre + " curr " + late);

        // When the price did not fall (latest equal to or above prev), the result is " 0" with a
        // leading space. The non-zero result has no leading space.
        if (pre > late) {
            float res = (late / pre) * 100;
            // A drop of under one percent also gives " 0". For example, 100 to 99.5 gives res
            // 99.5, and (int) 0.5 is 0.
            if ((int) (100 - res) == 0) {
                return (" " + String.valueOf(0));
            } else {
                System.out.println("Utility.calcDiscount else " + (100 - roundoff(res)) + " dis " + roundoff(res));
                return String.valueOf((100 - roundoff(res)));
            }
        } else {
            return (" " + String.valueOf(0));
        }
    }

    /**
     * Gives the physical diagonal in inches from pixel size and densityDpi. For example, 1080x1920
     * at 480 dpi gives 2.25 and 4.0 inches per side, and sqrt(5.0625 + 16) is about 4.59.
     */
    public static double getScreenInches(Activity a) {
        DisplayMetrics dm = new DisplayMetrics();
        a.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        int dens = dm.densityDpi;
        double wi = (double) width / (double) dens;
        double hi = (double) height / (double) dens;
        double x = Math.pow(wi, 2);
        double y = Math.pow(hi, 2);
        double screenDiagonal = Math.sqrt(x + y);
        return screenDiagonal;
    }


    @SuppressLint("NewApi")
    public static void setstatusBarColor(int color, Activity activity) {
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = activity.getWindow();
            // The window must draw the system bar backgrounds itself for setStatusBarColor to have
            // an effect, so this flag is added before the colour is set.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(changeColorHSB(color));
        }
    }

    /**
     * Scales red, green and blue by SHADE_FACTOR and truncates each result. For example,
     * rgb(255,51,102) becomes rgb(204,40,81).
     */
    public static int changeColorHSB(int color) {
        // darken each channel by SHADE_FACTOR
        int red = (int) (Color.red(color) * SHADE_FACTOR);
        int green = (int) (Color.green(color) * SHADE_FACTOR);
        int blue = (int) (Color.blue(color) * SHADE_FACTOR);
        // Color.rgb builds a fully opaque colour, so any alpha in the input is dropped.
        color = Color.rgb(red, green, blue);
        return color;
    }

    /**
     * Returns the dialog without showing it, so the caller must call show(). The text shown comes
     * from the megopublish_pleasewait string resource. Back and a touch outside both cancel it.
     */
    public static SpotsDialog startProgressDialog(Context context, String message) {
        String pleasewait = context.getResources().getString(R.string.megopublish_pleasewait);
        SpotsDialog pd = new SpotsDialog(context, pleasewait);
        pd.setCancelable(true);
        pd.setCanceledOnTouchOutside(true);
        return pd;
    }


    /**
     * Sets the selected-tab indicator colour by reflection. It reads TabLayout's private mTabStrip
     * field and calls setSelectedIndicatorColor on the inner SlidingTabStrip class.
     */
    public static void setTabBackground(TabLayout tabLayout, String color) {
        try {
            Field field_mTabStrip;
            // getDeclaredField only searches the runtime class itself, so a subclass of TabLayout
            // throws NoSuchFieldException here. That exception lands in the catch below and leaves
            // the colour unchanged.
            field_mTabStrip = tabLayout.getClass().getDeclaredField("mTabStrip");
            field_mTabStrip.setAccessible(true);
            Object tabStripObject = field_mTabStrip.get(tabLayout);
            Method method_setSelectedIndicatorColor;
            Class typeTabStrip = Class
                    .forName("android.support.design.widget.TabLayout$SlidingTabStrip");
            method_setSelectedIndicatorColor = typeTabStrip.getDeclaredMethod(
                    "setSelectedIndicatorColor", int.class);
            method_setSelectedIndicatorColor.setAccessible(true);
            method_setSelectedIndicatorColor.invoke(tabStripObject,
                    Color.parseColor(color));

        } catch (Exception e) {
            // A missing field or method, or a colour string that cannot be parsed, is printed
            // here, and the indicator keeps its current colour.
            e.printStackTrace();
        }
    }

    /**
     * Tries the app-specific URI scheme first and falls back to the public watch page when no
     * activity handles it. The fallback startActivity is not inside the try, so its own
     * ActivityNotFoundException reaches the caller.
     */
    public static void watchYoutubeVideo(Context ctx, String YoutubeId) {
        Intent appIntent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("vnd.youtube:" + YoutubeId));
        Intent webIntent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("http://www.youtube.com/watch?v=" + YoutubeId));
        try {
            ctx.startActivity(appIntent);
        } catch (ActivityNotFoundException ex) {
            ctx.startActivity(webIntent);
        }
    }

    /**
     * Opens a custom field's first value according to its fieldTypeName: the gallery for "image",
     * a hosted document viewer for "pdf" and "doc", a video or audio player for media, and nothing
     * for other types.
     */
    public static void callItem_CustomField(Context ctx, com.syrofen.megopublish.customfield.bean.Field field) {
        try {
            String type = field.fieldTypeName;
            String title = field.fieldName;
            // Only the first entry of fieldValue is used. An empty list throws here, and the catch
            // below prints it.
            String Url = field.fieldValue.get(0);
            if (type.equalsIgnoreCase("image")) {
                Intent i = new Intent(ctx, GalleryViewAdvance.class);
                // The gallery expects an array under "list_big_images", so the single URL is
                // wrapped in a one-element array.
                String list_big_images[] = new String[1];
                list_big_images[0] = Url;
                i.putExtra("list_big_images", list_big_images);
                ctx.startActivity(i);
            } else if (type.equalsIgnoreCase("pdf")) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // Uri.encode keeps ':' and '/' unescaped and escapes other reserved characters, so
                // the document URL stays readable inside the viewer's url query parameter.
                intent.setDataAndType(Uri.parse("http://docs.google.com/gview?embedded=true&url="
                        + Uri.encode(Url, ":/")), "text/html");
                ctx.startActivity(intent);

            } else if (type.equalsIgnoreCase("doc")) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(Uri.parse("http://docs.google.com/gview?embedded=true&url="
                        + Uri.encode(Url, ":/")), "text/html");
                ctx.startActivity(intent);

            } else {
                Intent i = null;
                if (type.equalsIgnoreCase("video")) {
                    // For a YouTube-format video, the field value is passed as the video id and no
                    // player intent is built, so i stays null.
                    if (isValid(field.format) && field.format.equalsIgnoreCase("YOUTUBE")) {
                        Utility.watchYoutubeVideo(ctx, Url);
                    } else {
                        i = new Intent(ctx, DemoSimpleMediaPlayerActivity.class);
                    }
                } else if (type.equalsIgnoreCase("audio")) {
                    i = new Intent(ctx, DemoAudioSample.class);
                }
                // i is null for YouTube videos and for types other than video and audio; in those
                // cases nothing more is started here.
                if (i != null) {
                    i.putExtra("id", "0");
                    i.putExtra("type", 3);
                    i.putExtra("url", Url);
                    i.putExtra("thumb", title);
                    ctx.startActivity(i);
                }

            }

        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    /**
     * Fills the view's background. The background must be a GradientDrawable, or the cast throws
     * ClassCastException.
     */
    public static void getDrawableTheme(View view, int color) {

        ((GradientDrawable) view.getBackground()).setColor(color);

    }

    /**
     * Draws a 1-pixel stroke in the given colour around the view's background, which must be a
     * GradientDrawable.
     */
    public static void getDrawableThemeStrokeGradient(View view, int color) {

        ((GradientDrawable) view.getBackground()).setStroke(1, color);

    }

    /**
     * Always turns on the up button. It then sets a theme-specific back icon for the listed theme
     * numbers; any other theme keeps the default up indicator.
     */
    public static void setHomeIconActioBar(int themeId, Context context, ActionBar actionBar) {
        actionBar.setDisplayHomeAsUpEnabled(true);
        switch (themeId) {

            case 8:
                actionBar.setHomeAsUpIndicator(context.getResources().getDrawable(R.drawable.back_illuana_megobase));
                break;
            case 11:
                actionBar.setHomeAsUpIndicator(context.getResources().getDrawable(R.drawable.megobase_back_zomato));
                break;
            case 13:
                actionBar.setHomeAsUpIndicator(context.getResources().getDrawable(R.drawable.megobase_back_zomato));
                break;
            case 14:
                actionBar.setHomeAsUpIndicator(context.getResources().getDrawable(R.drawable.megobase_back_maxima));
                break;
            case 15:
                actionBar.setHomeAsUpIndicator(context.getResources().getDrawable(R.drawable.megobase_back_zomato));
                break;
            case 17:
                actionBar.setHomeAsUpIndicator(context.getResources().getDrawable(R.drawable.megobase_back_maxima));
                break;
            case 20:
                actionBar.setHomeAsUpIndicator(context.getResources().getDrawable(R.drawable.megobase_back_maxima));
                break;
            case 21:
                actionBar.setHomeAsUpIndicator(context.getResources().getDrawable(R.drawable.megobase_back_zomato));
                break;
            case 22:
                actionBar.setHomeAsUpIndicator(context.getResources().getDrawable(R.drawable.megobase_back_maxima));
                break;
            case 23:
                actionBar.setHomeAsUpIndicator(context.getResources().getDrawable(R.drawable.back_megogase_theme6blu_app));
                break;
            case 24:
                actionBar.setHomeAsUpIndicator(context.getResources().getDrawable(R.drawable.back_megogase_theme6blu_app));
                break;
            case 25:
                actionBar.setHomeAsUpIndicator(context.getResources().getDrawable(R.drawable.back_megogase_theme6blu_app));
                break;
            case 26:
                actionBar.setHomeAsUpIndicator(context.getResources().getDrawable(R.drawable.back_megogase_theme6blu_app));
                break;
            case 27:
                actionBar.setHomeAsUpIndicator(context.getResources().getDrawable(R.drawable.megobase_back_maxima));
                break;
            case 28:
                actionBar.setHomeAsUpIndicator(context.getResources().getDrawable(R.drawable.back_megogase_theme6blu_app));
                break;
            case 29:
                actionBar.setHomeAsUpIndicator(context.getResources().getDrawable(R.drawable.megopublish_back_zomato));
                break;
            default:
                break;
        }
    }

    public static String getCurrencySymbol(String currencySymbol) {
        String CurrencySymbol = "";
        try {
            // The check is for a real backslash followed by 'u' in the string data, not for a Java
            // escape in source code.
            if (currencySymbol.contains("\\u")) {
                currencySymbol = currencySymbol.replace("\\u", "").trim();
                // The text left after removing the prefix is read as hexadecimal, and the cast to
                // char keeps only the low 16 bits.
                int code = Integer.parseInt(currencySymbol, 16);
                CurrencySymbol = String.valueOf((char) code);
            } else {
                CurrencySymbol = currencySymbol;
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Bad hex text, or a null argument (the NullPointerException is caught here as well),
            // gives a single space, so callers always get a non-null string.
            CurrencySymbol = " ";
        }
        return CurrencySymbol;
    }

    /**
     * Buckets MainApplication.height: 1 to 800 is SMALL, 801 to 1280 MEDIUM, 1281 to 1920 LARGE,
     * and anything else XLARGE. That includes 0 or a negative height when the height has not been
     * set.
     */
    private static Device getDevice() {

        if (MainApplication.height > 0 && MainApplication.height <= 800) {
            return Device.SMALL;
        } else if (MainApplication.height > 800 && MainApplication.height <= 1280) {
            return Device.MEDIUM;
        } else if (MainApplication.height > 1280 && MainApplication.height <= 1920) {
            return Device.LARGE;
        } else {
            return Device.XLARGE;
        }
    }

    public static boolean isBookingEnable(Context activity, String className) {
        boolean isPresent = false;
        isClassPresent("com.selrivik.megobooking.BookingController");
        return isPresent;
    }

    /**
     * Passes the booking request to MegoPublishBooking. Any exception, including one raised when
     * the booking module cannot be used, is printed and not rethrown.
     */
    public static void callBookingInstance(Context activity, String Product_id, String providerId, String brandId, String requestDate_provider, String timestampString) {
        try {
            MegoPublishBooking.getBooking(activity).callBooking(Product_id, providerId, brandId, requestDate_provider, timestampString);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds the item to the cart (isAdd true) or removes it (isAdd false) through the host
     * activity, and returns that activity's count. quantity and packagePrice are only used for the
     * event reported on the main activity.
     */
    public static int getCartCount(Context context, MecomMainView item, boolean isAdd, int quantity, String packagePrice) {
        // Items without a boxId fall back to their product_cubeid. This changes the caller's item
        // object as well.
        if (item.boxId == null || item.boxId.equalsIgnoreCase("")) {
            item.boxId = item.product_cubeid;
        }
        System.out.println("MegopublishSimilarAdapter.onClick check >>>>>qq 8");
        // Returns 0 without touching the cart when the wallet cart controller class cannot be
        // loaded.
        if (isClassPresent("com.syrofen.megowallet.MegoCartController")) {

            if (context instanceof AppMainActitivty) {
                if (isAdd) {
                    // Only the main activity reports an add or remove event through EventId, with
                    // the parent view's id and title; the other hosts change the cart without
                    // reporting.
                    EventId.initAddonCart(((AppMainActitivty) context).parent_view.id, ((AppMainActitivty) context).parent_view.tittle, item.tittle, null, null, item.currentinappprice, item.stock_quantity, String.valueOf(quantity), packagePrice, null);
                } else {
                    EventId.initRemoveonCart(((AppMainActitivty) context).parent_view.id, ((AppMainActitivty) context).parent_view.tittle, item.tittle, null, null, item.currentinappprice, item.stock_quantity, String.valueOf(quantity), packagePrice, null);
                }
                return ((AppMainActitivty) context).addtoCart(item, isAdd);
            } else if (context instanceof MyFavActivity) {
                return ((MyFavActivity) context).addtoCart(item, isAdd);
            } else if (context instanceof AppSearchActivity) {
                return ((AppSearchActivity) context).addtoCart(item, isAdd);
            } else if (context instanceof ItemDetailActivity) {
                System.out.println("MegopublishSimilarAdapter.onClick check >>>>>qq 5");
                return ((ItemDetailActivity) context).addtoCart_bottom(item, isAdd);
            } else if (context instanceof ItemDetailActivity) {
                System.out.println("MegopublishSimilarAdapter.onClick check >>>>>qq 5");

                return ((ItemDetailActivity) context).addtoCart_bottom(item, isAdd);
            } else {
                // A context that is none of the known activities goes straight to a new
                // MegoPublishCart, which passes the item's currency symbol.
                if (isClassPresent("com.syrofen.megowallet.MegoCartController")) {
                    return new MegoPublishCart(context).addtoCart(item, isAdd, item.currencysymbol);
                }
            }


        }
        return 0;
    }

    /**
     * Does the same dispatch as getCartCount but returns the CartItemBooking produced by the host.
     * It returns null when the cart module is missing or the context is not one of the four listed
     * activities, so callers must check for null.
     */
    public static CartItemBooking getCartCount_Return(Context context, MecomMainView item, boolean isAdd, int quantity, String packagePrice) {

        if (item.boxId == null || item.boxId.equalsIgnoreCase("")) {
            item.boxId = item.product_cubeid;
        }
        if (isClassPresent("com.syrofen.megowallet.MegoCartController")) {

            if (context instanceof AppMainActitivty) {
                return ((AppMainActitivty) context).addtoCart_return(item, isAdd);
            } else if (context instanceof MyFavActivity) {
                return ((MyFavActivity) context).addtoCart_return(item, isAdd);
            } else if (context instanceof AppSearchActivity) {
                return ((AppSearchActivity) context).addtoCart_return(item, isAdd);
            } else if (context instanceof ItemDetailActivity) {
                return ((ItemDetailActivity) context).addtoCart_return(item, isAdd);
            }
        }
        return null;
    }

    /**
     * Returns the host activity's stored count for the item, or 0 when the cart module is missing
     * or the context is not a known activity.
     */
    public static int getCount(Context context, MecomMainView mecomObj) {

        if (mecomObj.boxId == null || mecomObj.boxId.equalsIgnoreCase("")) {
            mecomObj.boxId = mecomObj.product_cubeid;
        }
        // boxId is always replaced with product_cubeid before the lookup, so the lookup is keyed
        // by product_cubeid whatever boxId held.
        mecomObj.boxId = mecomObj.product_cubeid;
        if (isClassPresent("com.syrofen.megowallet.MegoCartController")) {
            if (context instanceof AppMainActitivty) {
                return ((AppMainActitivty) context).getCount(mecomObj);
            } else if (context instanceof MyFavActivity) {
                return ((MyFavActivity) context).getCount(mecomObj);
            } else if (context instanceof AppSearchActivity) {
                return ((AppSearchActivity) context).getCount(mecomObj);
            } else if (context instanceof ItemDetailActivity) {
                return ((ItemDetailActivity) context).getCountBottom(mecomObj);
            }
        }
        return 0;
    }

    public static Boolean isCartPresent(Context mainPublishActivity, String className) {
        return true;
    }

    /**
     * Returns 0 when parsing fails, including for null (Float.parseFloat throws
     * NullPointerException, which is caught here). A bad value therefore looks the same as a real
     * zero.
     */
    public static Float getStringtoFloat(String data) {
        float number = 0;
        try {
            number = Float.parseFloat(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return number;

    }

    /**
     * Logs the store id and view type, then returns whether the store id passes isValid; it does
     * not return the id itself.
     */
    public static boolean getStoreId() {
        System.out.printf("Utility.getStoreId get store id = %s   get store type = %s", MainApplication.getStoreId(), MainApplication.getStoreViewType());
        return isValid(MainApplication.getStoreId());

    }

    /**
     * Formats the price and places the currency symbol before or after it, following the global
     * price settings.
     */
    public static String getPricewithSymbol(String symbol, String price1) {

        // Rounding happens only when a currency decimal count is configured. It is whole numbers
        // by default, or that many places when decimals are enabled. For example, decimal "2" and
        // "12.5" give "12.50", while decimals disabled give "13". A non-numeric price throws
        // NumberFormatException.
        if (isValid(MainApplication.getCurrencyDecimal())) {
            String pformat = "%.0f";
            if (MainApplication.isDecimalEnable()) {
                pformat = "%." + MainApplication.getCurrencyDecimal() + "f";
            }
            // String.format uses the default locale, so the decimal separator follows the device
            // locale.
            price1 = String.format(pformat, Double.parseDouble(price1));
        }

        String final_price = symbol + " " + price1;
        // A priceShow of "2" puts the symbol after the price, as in "12.50 $". A priceShow of "1",
        // an invalid setting or any other value gives "$ 12.50".
        if (isValid(MainApplication.getPriceShow())) {
            if (MainApplication.getPriceShow().equalsIgnoreCase("1")) {
                final_price = symbol + " " + price1;
            } else if (MainApplication.getPriceShow().equalsIgnoreCase("2")) {
                final_price = price1 + " " + symbol;
            }
        } else {
            final_price = symbol + " " + price1;
        }

        return final_price;
    }


    /**
     * Builds the same text as getPricewithSymbol but returns it with the symbol shrunk to 90%
     * size.
     */
    public static SpannableString getPricewithSymbolNew(String symbol, String price1) {
        // Uses the same rounding rules as getPricewithSymbol: none unless a decimal count is
        // configured.
        if (isValid(MainApplication.getCurrencyDecimal())) {
            String pformat = "%.0f";
            if (MainApplication.isDecimalEnable()) {
                pformat = "%." + MainApplication.getCurrencyDecimal() + "f";
            }
            price1 = String.format(pformat, Double.parseDouble(price1));
        }

        // A priceShow that passes isValid but is neither "1" nor "2" leaves this as a single
        // space, and no size span is added below.
        String final_price = " ";
        if (isValid(MainApplication.getPriceShow())) {
            if (MainApplication.getPriceShow().equalsIgnoreCase("1")) {
                final_price = symbol + " " + price1;
            } else if (MainApplication.getPriceShow().equalsIgnoreCase("2")) {
                final_price = price1 + " " + symbol;
            }
        } else {
            final_price = symbol + " " + price1;
        }
        SpannableString spanString = new SpannableString(final_price);
        if (isValid(MainApplication.getPriceShow())) {
            if (MainApplication.getPriceShow().equalsIgnoreCase("1")) {
                // For symbol-first layout, the span covers the first character. With "$ 12.50",
                // that is "$". An empty symbol puts the span on the first character of the price.
                spanString.setSpan(new RelativeSizeSpan(0.9f), 0, 1, 0);
            } else if (MainApplication.getPriceShow().equalsIgnoreCase("2")) {
                // For price-first layout, the span runs from the end of the price to the end of
                // the text. With "12.50 $", that covers " $".
                spanString.setSpan(new RelativeSizeSpan(0.9f), price1.length(), final_price.length(), 0); // set size
            }
        } else {
            spanString.setSpan(new RelativeSizeSpan(0.9f), price1.length(), final_price.length(), 0); // set size

        }
        return spanString;
    }

    /**
     * Works like getPricewithSymbol but takes the decimal count and symbol position as arguments
     * instead of reading global settings. Unlike the other overloads, it rounds whenever decimal
     * passes isValid, with no decimal-enabled flag.
     */
    public static String getPricewithSymbolNew(String symbol, String price1, String decimal, String priceShow) {
        if (isValid(decimal)) {
            String pformat = "%." + decimal + "f";
            price1 = String.format(pformat, Double.parseDouble(price1));
        }

        String final_price = symbol + " " + price1;
        if (isValid(priceShow)) {
            if (priceShow.equalsIgnoreCase("1")) {
                final_price = symbol + " " + price1;
            } else if (priceShow.equalsIgnoreCase("2")) {
                final_price = price1 + " " + symbol;
            }
        } else {
            final_price = symbol + " " + price1;
        }
        return final_price;
    }


    /**
     * Rounds the price to the configured decimal count. It returns the input unchanged when no
     * count is configured. A non-numeric price throws NumberFormatException.
     */
    public static String getPricewithDecimal(String price1) {

        if (isValid(MainApplication.getCurrencyDecimal())) {
            price1 = String.format("%." + MainApplication.getCurrencyDecimal() + "f", Double.parseDouble(price1));
        }
        return price1;

    }

    /**
     * Builds an explicit intent for an activity inside this app's own package. It returns null
     * when nothing resolves for it.
     */
    public static Intent getIntentWithClassName(Context appContext, String className) {
        boolean flag = false;
        Intent intent = null;
        intent = new Intent();
        String applicationId;
        applicationId = "com.chocoindiana";
        // The fixed package prefix is joined to the given suffix. For example, ".YourLocation"
        // becomes that prefix followed by ".YourLocation". The resolved class must exist under
        // that prefix, whatever the app's package name is.
        className = applicationId + className;
        intent.setClassName(appContext.getPackageName(), className);
        intent.setPackage(appContext.getPackageName());
        // The context must be an Activity, or the cast throws ClassCastException.
        flag = isCallable((Activity) appContext, intent);
        if (flag) {
            return intent;
        } else {
            return null;
        }

    }

    /**
     * Asks the PackageManager for activities that match with MATCH_DEFAULT_ONLY. A non-empty
     * result means startActivity can resolve the intent.
     */
    public static boolean isCallable(Activity activity, Intent intent) {
        List<ResolveInfo> list = activity.getPackageManager().queryIntentActivities(
                intent, PackageManager.MATCH_DEFAULT_ONLY);
        return list.size() > 0;
    }

    /**
     * Opens the location screen for a result with request code 24. The host's onActivityResult
     * must handle that code. Contexts other than the four listed activities, or a target that does
     * not resolve, start nothing.
     */
    public static void startLocationActivity(Context ctx) {
        Intent location_intent = getIntentWithClassName(ctx, ".YourLocation");
        if (location_intent != null) {
            location_intent.addCategory(Intent.CATEGORY_DEFAULT);
            // The CATEGORY_DEFAULT is added only after the resolvability check, so that check was
            // made without it.
            if (ctx instanceof AppMainActitivty) {
                ((AppMainActitivty) ctx).startActivityForResult(location_intent, 24);
            } else if (ctx instanceof MyFavActivity) {
                ((MyFavActivity) ctx).startActivityForResult(location_intent, 24);
            } else if (ctx instanceof AppSearchActivity) {
                ((AppSearchActivity) ctx).startActivityForResult(location_intent, 24);
            } else if (ctx instanceof ItemDetailActivity) {
                ((ItemDetailActivity) ctx).startActivityForResult(location_intent, 24);
            }

        }
    }

    /**
     * Forwards the category id and visibility to the host's setthemeFunctionality. Any other
     * context type is silently ignored.
     */
    public static void setFabButtonProduct(Context ctx, int catId, boolean isVisible) {
        if (ctx instanceof AppMainActitivty) {
            ((AppMainActitivty) ctx).setthemeFunctionality(catId, isVisible);
        } else if (ctx instanceof AppSearchActivity) {
            ((AppSearchActivity) ctx).setthemeFunctionality(catId, isVisible);
        } else if (ctx instanceof MyFavActivity) {
            ((MyFavActivity) ctx).setthemeFunctionality(catId, isVisible);
        }
    }

    /**
     * Hides the up button. A null ActionBar is ignored.
     */
    public static void setDisplayHome(ActionBar actionBar) {
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(false);
        }
    }

    /**
     * Hides the title. A null ActionBar is ignored.
     */
    public static void setDisplayTitle(ActionBar actionBar) {
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
        }
    }


    /**
     * Reports whether an active network exists and is connected or connecting. A connected network
     * may still have no internet access.
     */
    public static boolean isOnline(Context context) {
        ConnectivityManager cm =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();

        return activeNetwork != null && activeNetwork.isConnectedOrConnecting();
    }

    /**
     * Does the same check as isOnline.
     */
    public static boolean isOnline1(Context ctx) {
        ConnectivityManager cm = (ConnectivityManager) ctx
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnectedOrConnecting();
    }

    /**
     * The message is a fixed English string, not a resource, so it is not localised.
     */
    public static void displayNoInternet(Context context) {
        Toast.makeText(context, "No Internet Connection", Toast.LENGTH_SHORT).show();
    }


    /**
     * Removes each URL from Picasso's cache on a background thread. execute() runs the task on
     * AsyncTask's default serial executor.
     */
    public static void invalidatePicassoImages(Context context, ArrayList<String> allurl) {
        System.out.println("<<<<<<<<<<Utility.invalidatePicassoImages");
        TaskInvalidateAsynch command = new TaskInvalidateAsynch(context, allurl);
        command.execute();

    }

    /**
     * Holds the list and context given to it. It is static, so it keeps no reference to an
     * enclosing Utility.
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
            // Null, empty and "NA" entries are skipped. The list must not change while the task
            // runs.
            for (String imageUrl : images) {
                if (Utility.isValid(imageUrl)) {
                    Picasso.with(context).invalidate(imageUrl);
                }
            }
            return null;
        }
    }

    /**
     * Like startProgressDialog, but shows the caller's message. The dialog is returned unshown.
     */
    public static SpotsDialog startProgressDialogDownload(Context context, String message) {
        SpotsDialog pd = new SpotsDialog(context, message);
        pd.setCancelable(true);
        pd.setCanceledOnTouchOutside(true);
        return pd;
    }

    /**
     * Loads an item image into a theme holder, first from the disk cache only, then from the
     * network, and last the bundled default. Every attempt uses the availability-based
     * ColorTransformation.
     */
    public static boolean makeImageRequest(final ThemeAdaptorAdvance.Type_Theme_holder hyolder, final String url, final Context context, int width, int height, boolean isavailable) {
        // The value returned at the end is read right after the request is queued, before either
        // callback runs, and the callbacks never change it.
        isImageSuccess = true;
        if (hyolder.main_progress != null) {
            hyolder.main_progress.setVisibility(View.VISIBLE);
        }
        // An invalid URL leaves the progress view visible and the placeholder unchanged.
        if (isValid(url)) {
            hyolder.placeholder.setVisibility(View.INVISIBLE);
            // OFFLINE lets Picasso use only its disk cache. Resizing is to at most width by height
            // (onlyScaleDown with centerInside), and stableKey makes the cache key the URL string.
            Picasso.with(context).load(url).networkPolicy(NetworkPolicy.OFFLINE).
                    resize(width, height).
                    centerInside().
                    stableKey(url).
                    transform(new ColorTransformation(isavailable)).
                    onlyScaleDown().
                    into(hyolder.content_image,
                            new Callback() {

                                @Override
                                public void onSuccess() {
                                    Log.v("Picasso", "fetch image success in first time.");
                                    // The progress view is hidden on success only for these three
                                    // host activities. In other hosts it stays visible after a
                                    // successful load.
                                    if (context instanceof AppMainActitivty || context instanceof AppSearchActivity || context instanceof MyFavActivity) {
                                        if (hyolder.main_progress != null) {
                                            hyolder.main_progress.setVisibility(View.GONE);
                                        }
                                    }
                                    // After a successful display, the memory-cache entry for the
                                    // URL is dropped. Later loads of the same URL then go through
                                    // the disk cache or the network again.
                                    Picasso.with(context).invalidate(url);
                                }

                                @Override
                                public void onError() {
                                    Log.v("Picasso", "Could not fetch image in first time...");
                                    // NO_CACHE skips reading the disk cache, so this retry fetches
                                    // from the network with the same size and transformation.
                                    Picasso.with(context).load(url).networkPolicy(NetworkPolicy.NO_CACHE).
                                            resize(width, height).onlyScaleDown().stableKey(url).transform(new ColorTransformation(isavailable)).centerInside().
                                            into(hyolder.content_image,
                                                    new Callback() {
                                                        @Override
                                                        public void onSuccess() {
                                                            Log.v("Picasso", "fetch image success in try again.");
                                                            if (context instanceof AppMainActitivty || context instanceof AppSearchActivity || context instanceof MyFavActivity) {
                                                                System.out.println("Utility.onSuccess check call again or not yyy");
                                                                if (hyolder.main_progress != null) {
                                                                    hyolder.main_progress.setVisibility(View.GONE);
                                                                }
                                                            }
                                                            Picasso.with(context).invalidate(url);
                                                        }

                                                        @Override
                                                        public void onError() {
                                                            // When both attempts fail, the default drawable is
                                                            // shown with the same size and transformation. The
                                                            // progress view is then hidden for every host.
                                                            Picasso.with(context).load(defaultimageID).
                                                                    networkPolicy(NetworkPolicy.NO_CACHE).
                                                                    resize(width, height).transform(new ColorTransformation(isavailable)).centerInside().
                                                                    into(hyolder.content_image);
                                                            if (hyolder.main_progress != null) {
                                                                hyolder.main_progress.setVisibility(View.GONE);
                                                            }
                                                        }
                                                    });
                                }
                            });
        }
        return isImageSuccess;
    }

    /**
     * Follows the same three-step pattern for the suggestion adapter's holder, but with no colour
     * transformation. The default image here also uses onlyScaleDown and a stable key.
     */
    public static boolean makeImageRequest(final MegopublishSimilarAdapter.Type_Theme_holder hyolder, final String url, final Context context, int width, int height) {
        isImageSuccess = true;
        if (hyolder.main_progress != null) {
            hyolder.main_progress.setVisibility(View.VISIBLE);
        }
        if (isValid(url)) {
            hyolder.placeholder.setVisibility(View.INVISIBLE);
            Picasso.with(context).load(url).networkPolicy(NetworkPolicy.OFFLINE).
                    resize(width, height).
                    centerInside().
                    stableKey(url).
                    onlyScaleDown().
                    into(hyolder.content_image,
                            new Callback() {

                                @Override
                                public void onSuccess() {
                                    Log.v("Picasso", "fetch image success in first time.");
                                    if (context instanceof AppMainActitivty || context instanceof AppSearchActivity || context instanceof MyFavActivity) {
                                        if (hyolder.main_progress != null) {
                                            hyolder.main_progress.setVisibility(View.GONE);
                                        }
                                    }
                                    Picasso.with(context).invalidate(url);
                                }

                                @Override
                                public void onError() {
                                    Log.v("Picasso", "Could not fetch image in first time...");
                                    Picasso.with(context).load(url).networkPolicy(NetworkPolicy.NO_CACHE).
                                            resize(width, height).onlyScaleDown().stableKey(url).centerInside().
                                            into(hyolder.content_image,
                                                    new Callback() {
                                                        @Override
                                                        public void onSuccess() {
                                                            Log.v("Picasso", "fetch image success in try again.");
                                                            if (context instanceof AppMainActitivty || context instanceof AppSearchActivity || context instanceof MyFavActivity) {
                                                                System.out.println("Utility.onSuccess check call again or not yyy");
                                                                if (hyolder.main_progress != null) {
                                                                    hyolder.main_progress.setVisibility(View.GONE);
                                                                }
                                                            }
                                                            Picasso.with(context).invalidate(url);
                                                        }

                                                        @Override
                                                        public void onError() {
                                                            Picasso.with(context).load(defaultimageID).
                                                                    networkPolicy(NetworkPolicy.NO_CACHE).
                                                                    resize(width, height).
                                                                    onlyScaleDown().
                                                                    stableKey(url).
                                                                    centerInside().
                                                                    into(hyolder.content_image);
                                                            if (hyolder.main_progress != null) {
                                                                hyolder.main_progress.setVisibility(View.GONE);
                                                            }
                                                        }
                                                    });
                                }
                            });
        }
        return isImageSuccess;
    }


    /**
     * Loads into a plain ImageView: the disk cache first, then a network retry. There is no
     * default image, so the view keeps whatever it showed when both attempts fail.
     */
    public static void makeImageRequest(final ImageView imgview, final String url, final Context context, int width, int height) {
        if (isValid(url)) {
            // The view is made visible before loading starts. An invalid URL leaves its visibility
            // unchanged.
            imgview.setVisibility(View.VISIBLE);

            Picasso.with(context).load(url).
                    networkPolicy(NetworkPolicy.OFFLINE).
                            resize(width, height).
                            onlyScaleDown().
                            centerInside().
                            stableKey(url).
                            into(imgview, new Callback() {

                        @Override
                        public void onSuccess() {
                            // The memory-cache entry for the URL is dropped after each successful
                            // display.
                            Picasso.with(context).invalidate(url);
                            Log.v("Picasso", "fetch image success in first time.");
                        }

                        @Override
                        public void onError() {
                            Log.v("Picasso", "Could not fetch image in first time...");
                            // The retry skips the disk cache and keeps the same bounds.
                            Picasso.with(context).load(url).
                                    networkPolicy(NetworkPolicy.NO_CACHE).
                                    resize(width, height).onlyScaleDown().stableKey(url).
                                    centerInside().
                                    into(imgview, new Callback() {
                                        @Override
                                        public void onSuccess() {
                                            Log.v("Picasso", "fetch image success in try again.");
                                            Picasso.with(context).invalidate(url);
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
     * Does the same two attempts as makeImageRequest for an ImageView but without resizing, so
     * Picasso decodes the image at full size.
     */
    public static void makeImageRequest1(final ImageView imgview, final String url, final Context context, int width, int height) {
        if (isValid(url)) {
            imgview.setVisibility(View.VISIBLE);
            Picasso.with(context).load(url)
                    .networkPolicy(NetworkPolicy.OFFLINE)
                    .stableKey(url).into(imgview, new Callback() {

                        @Override
                        public void onSuccess() {
                            Picasso.with(context).invalidate(url);
                            Log.v("Picasso", "fetch image success in first time.");
                        }

                        @Override
                        public void onError() {
                            Log.v("Picasso", "Could not fetch image in first time...");
                            Picasso.with(context).load(url).networkPolicy(NetworkPolicy.NO_CACHE)
                                    .stableKey(url).into(imgview, new Callback() {
                                @Override
                                public void onSuccess() {
                                    Log.v("Picasso", "fetch image success in try again.");
                                    Picasso.with(context).invalidate(url);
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
     * Loads a product image: the placeholder is hidden, then a cache-only attempt, then a network
     * retry, and the default image last.
     */
    public static void makeImageRequest(final ImageView content_image, final ImageView placeholder, final String url, final Context context, int width, int height, String cubeid) {
        if (isValid(url)) {
            // The placeholder is hidden at once and comes back only when the cache-only attempt
            // fails.
            placeholder.setVisibility(View.INVISIBLE);
            Picasso.with(context).load(url)
                    .networkPolicy(NetworkPolicy.OFFLINE)
                    .resize(width, height).onlyScaleDown().centerInside()
                    .stableKey(url).into(content_image, new Callback() {

                        @Override
                        public void onSuccess() {
                            Picasso.with(context).invalidate(url);
                            Log.v("Picasso", "fetch image success in first time.");
                        }

                        @Override
                        public void onError() {
                            Log.v("Picasso", "Could not fetch image in first time...");
                            // The placeholder is shown while the network retry runs and stays
                            // visible even if the retry succeeds.
                            placeholder.setVisibility(View.VISIBLE);
                            Picasso.with(context).load(url).networkPolicy(NetworkPolicy.NO_CACHE)
                                    .resize(width, height).
                                            onlyScaleDown().
                                            stableKey(url).
                                            centerInside().
                                            into(content_image, new Callback() {
                                                @Override
                                                public void onSuccess() {
                                                    Log.v("Picasso", "fetch image success in try again.");
                                                    Picasso.with(context).invalidate(url);
                                                }

                                                @Override
                                                public void onError() {
                                                    // This last fallback has no network policy or stable
                                                    // key, and is resized to the same bounds.
                                                    Picasso.with(context).load(defaultimageID).resize(width, height).centerInside().into(content_image);
                                                }
                                            });
                        }
                    });
        }
    }

    /**
     * Loads a video thumbnail and shows the play button before loading starts.
     */
    public static void makeImageRequest1(final ImageView content_image, final LinearLayout main_playvideo_button, final String url, final Context context, int width, int height) {
        System.out.println("Utility.makeImageRequest1 check for url youtube" + url);
        if (isValid(url)) {
            if (main_playvideo_button != null) {
                main_playvideo_button.setVisibility(View.VISIBLE);
            }
            Picasso.with(context).
                    load(url).
                    networkPolicy(NetworkPolicy.OFFLINE).
                    resize(width, height).
                    stableKey(url).
                    into(content_image, new Callback() {
                        @Override
                        public void onSuccess() {
                            // A thumbnail found in the disk cache hides the play button.
                            if (main_playvideo_button != null)
                                main_playvideo_button.setVisibility(View.GONE);
                            Picasso.with(context).invalidate(url);
                            Log.v("Picasso", "fetch image success in first time.");
                        }
                        @Override
                        public void onError() {
                            Log.v("Picasso", "Could not fetch image in first time...");
                            Picasso.with(context).
                                    load(url).
                                    networkPolicy(NetworkPolicy.NO_CACHE).
                                    resize(width, height).
                                    onlyScaleDown().
                                    into(content_image, new Callback() {
                                        @Override
                                        public void onSuccess() {
                                            Log.v("Picasso", "fetch image success in try again.");
                                            if (main_playvideo_button != null) {
                                                main_playvideo_button.setVisibility(View.VISIBLE);
                                            }
                                            Picasso.with(context).invalidate(url);
                                        }

                                        @Override
                                        public void onError() {
                                            Log.v("Picasso", "Could not fetch image again...");
                                        }
                                    });
                        }});
        }
    }


    /**
     * Loads at full size: the disk cache first, then the network. The placeholder may be null;
     * when given, it is hidden at the start and shown again if the cache-only attempt fails.
     */
    public static void makeImageRequest(final ImageView content_image, final ImageView placeholder, final String url, final Context context) {
        if (isValid(url)) {
            if (placeholder != null) {
                placeholder.setVisibility(View.INVISIBLE);
            }
            Picasso.with(context).
                    load(url).
                    networkPolicy(NetworkPolicy.OFFLINE).
                    stableKey(url).
                    into(content_image,
                            new Callback() {
                                @Override
                                public void onSuccess() {
                                    Picasso.with(context).invalidate(url);
                                    Log.v("Picasso", "fetch image success in first time.");
                                }

                                @Override
                                public void onError() {
                                    Log.v("Picasso", "Could not fetch image in first time...");
                                    if (placeholder != null) {
                                        placeholder.setVisibility(View.VISIBLE);
                                    }
                                    Picasso.with(context).
                                            load(url).
                                            networkPolicy(NetworkPolicy.NO_CACHE).
                                            stableKey(url).
                                            into(content_image, new Callback() {
                                                @Override
                                                public void onSuccess() {
                                                    Log.v("Picasso", "fetch image success in try again.");
                                                    Picasso.with(context).invalidate(url);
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
     * Loads media with the play button shown and the share icon hidden. On either successful
     * attempt they swap: the play button goes and the share icon appears. Both views may be null.
     */
    public static void makeImageRequest_(final ImageView content_image, final LinearLayout main_playvideo_button, final ImageView share, String
            url, final Context context, ImageView placeholder, int width, int height) {
        if (isValid(url)) {
            if (main_playvideo_button != null) {
                main_playvideo_button.setVisibility(View.VISIBLE);

            }
            if (share != null) {
                share.setVisibility(View.INVISIBLE);
            }
            Picasso.with(context).load(url)
                    .networkPolicy(NetworkPolicy.OFFLINE)
                    .resize(width,height)
                    .onlyScaleDown()
                    .stableKey(url)
                    .into(content_image, new Callback() {

                        @Override
                        public void onSuccess() {
                            if (main_playvideo_button != null) {
                                main_playvideo_button.setVisibility(View.GONE);
                            }
                            if (share != null) {
                                share.setVisibility(View.VISIBLE);
                            }
                            Picasso.with(context).invalidate(url);
                            Log.v("Picasso", "fetch image success in first time.");
                        }

                        @Override
                        public void onError() {
                            Log.v("Picasso", "Could not fetch image in first time...");

                            Picasso.with(context).load(url)
                                    .networkPolicy(NetworkPolicy.NO_CACHE)
                                    .resize(width,height)
                                    .onlyScaleDown()
                                    .stableKey(url)
                                    .into(content_image, new Callback() {
                                        @Override
                                        public void onSuccess() {
                                            Log.v("Picasso", "fetch image success in try again.");

                                            if (main_playvideo_button != null) {
                                                main_playvideo_button.setVisibility(View.GONE);
                                            }
                                            Picasso.with(context).invalidate(url);
                                            if (share != null) {
                                                share.setVisibility(View.VISIBLE);
                                            }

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


    public static int getDetailHeight() {
        return MainApplication.width;
    }

    /**
     * Picks the first or second custom icon view of the holder: the image view when isCustomImage
     * is true, otherwise the title view. Any index other than 0 or 1 gives null.
     */
    public static View getCustomImageView(ThemeAdaptorAdvance.Type_Theme_holder type_ThemeAdvance15, int i, boolean isCustomImage) {
        switch (i) {
            case 0:
                if (isCustomImage) {
                    return type_ThemeAdvance15.customicon_image1;
                } else {
                    return type_ThemeAdvance15.customicon_title1;
                }

            case 1:
                if (isCustomImage) {
                    return type_ThemeAdvance15.customicon_image2;
                } else {
                    return type_ThemeAdvance15.customicon_title2;
                }
        }
        return null;
    }

    /**
     * Returns an item height in pixels as a fraction of MainApplication.height. The fraction
     * depends on the theme group, and SMALL and XLARGE screens get the larger one. Themes not
     * listed get the full screen height.
     */
    public static int getHeight() {
        int themeNumber = MainApplication.getAppStyle().themeNumber;
        int tempheight = MainApplication.height;
        Device device = Utility.getDevice();
        System.out.println("<<<checking Utility.getHeight " + device);
        switch (themeNumber) {
            case 8:
            case 11:
            case 14:
            case 17:
            case 22:
            case 24:
            case 25:
            case 28:
                // For example, on a 1920 px screen (LARGE), 1920 * 221 / 1000 is 424 after integer
                // division. On an 800 px screen (SMALL), 800 * 232 / 1000 is 185.
                if (device == Device.SMALL || device == Device.XLARGE) {
                    tempheight = MainApplication.height * 232 / 1000;
                } else {
                    tempheight = MainApplication.height * 221 / 1000;
                }
                break;
            case 13:
            case 20:
            case 26:
            case 27:
                // For example, on a 1280 px screen (MEDIUM), 1280 * 48 / 100 is 614.
                if (device == Device.SMALL || device == Device.XLARGE) {
                    tempheight = MainApplication.height * 50 / 100;
                } else {
                    tempheight = MainApplication.height * 48 / 100;
                }
                break;

            case 15:
            case 21:
            case 23:
            case 29:
                // For example, on a 2560 px screen (XLARGE), 2560 * 511 / 1000 is 1308.
                if (device == Device.SMALL || device == Device.XLARGE) {
                    tempheight = MainApplication.height * 511 / 1000;
                } else {
                    tempheight = MainApplication.height * 480 / 1000;
                }
                break;
        }
        return tempheight;
    }

    /**
     * Picks one of four demo plate drawables by index: small ones for arraypostion 0 and large
     * ones for 1. An index outside 0 to 3 with those positions returns -1, which is not a valid
     * resource id. Any other arraypostion returns demo_defaultimage12.
     */
    public static int getDefaultTypeImage(int index, int arraypostion) {
        System.out.println("Utility.getDefaultTypeImage check for imageee" + MainApplication.getDefaultType());
        if (arraypostion == 0) {
            if (index == 0) {
                return R.drawable.megopublish_demo_plate_small1;
            } else if (index == 1) {
                return R.drawable.megopublish_demo_plate_small2;
            } else if (index == 2) {
                return R.drawable.megopublish_demo_plate_small3;
            } else if (index == 3) {
                return R.drawable.megopublish_demo_plate_small4;
            }
        } else if (arraypostion == 1) {
            if (index == 0) {
                return R.drawable.megopublish_demo_plate_large1;
            } else if (index == 1) {
                return R.drawable.megopublish_demo_plate_large2;
            } else if (index == 2) {
                return R.drawable.megopublish_demo_plate_large3;
            } else if (index == 3) {
                return R.drawable.megopublish_demo_plate_large4;
            }
        } else if (arraypostion == 0) {
            return R.drawable.demo_defaultimage12;
        } else {
            return R.drawable.demo_defaultimage12;
        }
        return -1;
    }

    // Checks the store type against the supported store types.
    public static boolean isVAlidStoreType(String storeType) {
        // The comparison ignores case, so "FOOD" and "food" both pass. Null, empty or "NA" fail
        // through isValid before any comparison.
        if (Utility.isValid(storeType) && (storeType.equalsIgnoreCase("food") || storeType.equalsIgnoreCase("Realtors") || storeType.equalsIgnoreCase("SpaSaloon") || storeType.equalsIgnoreCase("Events") || storeType.equalsIgnoreCase("Occasions") || storeType.equalsIgnoreCase("Fashion") || storeType.equalsIgnoreCase("Profession") || storeType.equalsIgnoreCase("Brands"))) {
            return true;
        } else {

            return false;
        }
    }

    /**
     * Shows a confirmation dialog whose buttons use the app style colour. The callback must not be
     * null, because both buttons call it after dismissing the dialog.
     */
    public static void callDialog(final Context context, final DialogCallBack dialogCallBAck) {

        final Dialog alertDialog = new Dialog(context);
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alertDialog.setContentView(R.layout.megopublish_placeorder_dialog);

        TextView main_content = (TextView) alertDialog.findViewById(R.id.main_content);
        MegoBaseRippleView cancel = (MegoBaseRippleView) alertDialog.findViewById(R.id.cancel);
        LinearLayout linearLayout = (LinearLayout) alertDialog.findViewById(R.id.main_orderid);
        MegoBaseRippleView ok = (MegoBaseRippleView) alertDialog.findViewById(R.id.ok);
        TextView orderidwer = (TextView) alertDialog.findViewById(R.id.orderidwer);
        System.out.println("ItemDetailActivity.callEmalDialog check value" + orderidwer);
        cancel.setRippleDuration(150);
        cancel.setRippleColormegobase(MainApplication.getAppStyle().colorType);
        ok.setRippleDuration(150);
        ok.setRippleColormegobase(MainApplication.getAppStyle().colorType);

        // Cancel only dismisses and reports no(); the cart is left as it is.
        cancel.setOnRippleCompleteListener(new MegoBaseRippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(MegoBaseRippleView rippleView) {
                alertDialog.dismiss();
                dialogCallBAck.no();
            }
        });
        ok.setOnRippleCompleteListener(new MegoBaseRippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(MegoBaseRippleView rippleView) {
                // Confirming clears the cart table before dismissing and before calling yes(), so
                // yes() sees an empty cart.
                new MegoPublishCart(context).getCartInstance().clearTable("");
                alertDialog.dismiss();
                dialogCallBAck.yes();
            }
        });

        alertDialog.show();

    }

    /**
     * Receives the choice from callDialog: yes() after the cart is cleared, no() after a cancel.
     */
    public interface DialogCallBack {
        public void yes();

        public void no();
    }

    /**
     * Returns pending as a whole percentage of total, rounded and capped at 100. For example, 3 of
     * 8 gives 37.5, which rounds to 38, and 12 of 10 gives 100.
     */
    public static int getVauePercent(float totalRecords, float pendingRecords) {
        System.out.println("Utility.getVauePercent check value-    first" + totalRecords + "\t\t" + pendingRecords + "\t\t" + pendingRecords / totalRecords);


        int percentage = 0;
        // A total of 0 or less returns 0. The debug print above still divides by it, but float
        // division gives NaN or Infinity rather than an exception.
        if (totalRecords > 0) {
            float percent = (pendingRecords / totalRecords) * 100;
            System.out.println("Utility.getVauePercent check value--   second" + percent);
            percentage = Math.round(percent);
            System.out.println("Utility.getVauePercent check value--- third" + percent + "\t\t" + percentage);
            if (percentage > 100) {
                percentage = 100;
            }
        }
        return percentage;
    }

    /**
     * Builds the public high-quality thumbnail URL for a YouTube video id. The id is inserted
     * without encoding.
     */
    public static String getDefaultvideoThumb(String vID) {
        String hightestRes = "http://img.youtube.com/vi/" + vID + "/hqdefault.jpg";
        System.out.println("Utility.getDefaultvideoThumb" + hightestRes);
        return hightestRes;

    }

    /**
     * On the search screen, returns the given parent box id when it passes isValid, otherwise the
     * screen's search_boxid. On the main screen, always returns that screen's boxId and ignores
     * the argument. Any other context gets the empty string.
     */
    public static String getParentBox_is(Context context, String pBoxId) {

        if (context instanceof AppSearchActivity) {
            if (isValid(pBoxId)) {
                return pBoxId;
            } else {
                return ((AppSearchActivity) context).search_boxid;
            }
        } else if (context instanceof AppMainActitivty) {
            return ((AppMainActitivty) context).boxId;
        }
        return "";
    }


    /**
     * Cuts the text to a number of lines and adds a clickable expandText at the end. Clicking it
     * switches between a three-line "View More" form and a full "View Less" form. maxLine 0 means
     * one line; a negative value keeps all lines.
     */
    public static void makeTextViewResizable(final TextView tv, final int maxLine, final String expandText, final boolean viewMore, final Context context) {

        // The first call saves the full text in the view's tag. Later calls reuse it, so the
        // original text must be set before the first call, and the tag must not be used for
        // anything else.
        if (tv.getTag() == null) {
            tv.setTag(tv.getText());
        }
        ViewTreeObserver vto = tv.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @SuppressWarnings("deprecation")
            @Override
            public void onGlobalLayout() {
                String text;
                int lineEndIndex;
                ViewTreeObserver obs = tv.getViewTreeObserver();
                // The listener removes itself on its first run, so each call cuts the text once,
                // after the next layout pass when getLayout() is ready.
                obs.removeGlobalOnLayoutListener(this);
                if (maxLine == 0) {
                    lineEndIndex = tv.getLayout().getLineEnd(0);
                    // Keeps the first line minus room for expandText, then appends it. The first
                    // line must be at least expandText.length() - 1 characters long, or
                    // subSequence gets a negative end and throws.
                    text = tv.getText().subSequence(0, lineEndIndex - expandText.length() + 1) + " " +expandText;
                    tv.setText(text);
                    tv.setMovementMethod(LinkMovementMethod.getInstance());
                    tv.setText(
                            addClickablePartTextViewResizable(Html.fromHtml(tv.getText().toString()), tv, maxLine, expandText,
                                    viewMore, context), TextView.BufferType.SPANNABLE);
                } else if (maxLine > 0 && tv.getLineCount() >= maxLine) {
                    // For example, maxLine 3, "View More" (9 characters) and a third line ending
                    // at index 150 keep characters 0 to 141 (150 - 9 + 1 = 142 as the end), then
                    // add " View More".
                    lineEndIndex = tv.getLayout().getLineEnd(maxLine - 1);
                    text = tv.getText().subSequence(0, lineEndIndex - expandText.length() + 1) + " " + expandText;
                    tv.setText(text);
                    tv.setMovementMethod(LinkMovementMethod.getInstance());
                    tv.setText(
                            addClickablePartTextViewResizable(Html.fromHtml(tv.getText().toString()), tv, maxLine, expandText,
                                    viewMore, context), TextView.BufferType.SPANNABLE);
                } else {
                    // Text shorter than maxLine, or a negative maxLine, keeps everything and just
                    // adds the link text.
                    lineEndIndex = tv.getLayout().getLineEnd(tv.getLayout().getLineCount() - 1);
                    text = tv.getText().subSequence(0, lineEndIndex) + " " + expandText;
                    tv.setText(text);
                    tv.setMovementMethod(LinkMovementMethod.getInstance());
                    tv.setText(
                            addClickablePartTextViewResizable(Html.fromHtml(tv.getText().toString()), tv, lineEndIndex, expandText,
                                    viewMore, context), TextView.BufferType.SPANNABLE);
                }
            }
        });

    }

    /**
     * Makes the first occurrence of the link text clickable. If the text does not contain it, the
     * builder is returned without any span.
     */
    private static SpannableStringBuilder addClickablePartTextViewResizable(final Spanned strSpanned, final TextView tv,
                                                                            final int maxLine, final String spanableText, final boolean viewMore, final Context context) {
        String str = strSpanned.toString();
        SpannableStringBuilder ssb = new SpannableStringBuilder(strSpanned);

        if (str.contains(spanableText)) {
            ssb.setSpan(new ClickableSpan() {

                @Override
                public void onClick(View widget) {
                    // Each click restores the full text from the tag and calls
                    // makeTextViewResizable again with the other mode. That lays the view out
                    // again and adds a new link.
                    if (viewMore) {
                        tv.setLayoutParams(tv.getLayoutParams());
                        tv.setText(tv.getTag().toString(), TextView.BufferType.SPANNABLE);
                        tv.invalidate();
                        makeTextViewResizable(tv, -1, "View Less", false, context);
                    } else {
                        tv.setLayoutParams(tv.getLayoutParams());
                        tv.setText(tv.getTag().toString(), TextView.BufferType.SPANNABLE);
                        tv.invalidate();
                        makeTextViewResizable(tv, 3, "View More", true, context);
                    }

                }
            }, str.indexOf(spanableText), str.indexOf(spanableText) + spanableText.length(), 0);

        }
        return ssb;

    }



    /**
     * Class.forName loads and initialises the named class. This is how optional modules such as
     * the cart controller are detected at run time.
     */
    public static boolean isClassPresent(String pack) {
        try {
            Class testClass = Class.forName(pack);
            System.out.println("Utility.isClassPresent check class present" + testClass.getName());
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    /**
     * Returns the item's imageUrl and prints it to standard output.
     */
    public static String getImageUrl(MecomMainView data) {
        String url = data.imageUrl;
        System.out.println("Utility.getImageUrl from main " + url);
        return url;
    }

    public static String isavailable(MecomMainView data) {
        String url = data.imageUrl;
        System.out.println("Utility.getImageUrl from main " + url);
        return url;
    }


    /**
     * Loads at full size, first from the disk cache and then from the network, with no progress
     * view and no default image.
     */
    public static void makeImageRequest_(final ImageView content_image, String url, final Context context) {
        if (isValid(url)) {
            Picasso.with(context).load(url)
                    .networkPolicy(NetworkPolicy.OFFLINE)
                    .stableKey(url)
                    .into(content_image, new Callback() {

                        @Override
                        public void onSuccess() {
                            Picasso.with(context).invalidate(url);
                            Log.v("Picasso", "fetch image success in first time.");
                        }

                        @Override
                        public void onError() {
                            Log.v("Picasso", "Could not fetch image in first time...");

                            Picasso.with(context).load(url)
                                    .networkPolicy(NetworkPolicy.NO_CACHE)
                                    .stableKey(url)
                                    .into(content_image, new Callback() {
                                        @Override
                                        public void onSuccess() {
                                            Log.v("Picasso", "fetch image success in try again.");
                                            Picasso.with(context).invalidate(url);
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
     * Shows a titleless dialog with the message and one button that dismisses it.
     */
    public static void showDialog(Context context, String msg) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.megopublish_parchasestatus);
        dialog.setCancelable(true);
        // The window attributes are copied from the dialog and changed to full width and content
        // height, centred. They are set after setContentView.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        dialog.getWindow().setAttributes(lp);

        Button buttonDone = (Button) dialog.findViewById(R.id.save_button);
        TextView msgtxt = (TextView) dialog.findViewById(R.id.main_title);
        msgtxt.setText(msg);
        buttonDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // The button background must be a GradientDrawable for getDrawableTheme; it is filled with
        // the app style colour.
        Utility.getDrawableTheme(buttonDone, Color.parseColor(MainApplication.getAppStyle().colorType));
        dialog.show();

    }

    /**
     * The spinner is hidden on a cache hit or after a successful network retry. It stays visible
     * when the retry fails.
     */
    public static void makeImageRequestSpinKit(final ImageView content_image, final SpinKitView placeholder, final String url, final Context context) {
        if (isValid(url)) {
            Picasso.with(context).load(url).
                    networkPolicy(NetworkPolicy.OFFLINE).
                    stableKey(url).into(content_image,
                    new Callback() {
                        @Override
                        public void onSuccess() {
                            // The memory-cache entry for the URL is dropped right after the first
                            // successful display.
                            Picasso.with(context).invalidate(url);
                            System.out.println("Utility.onSuccess gone");
                            if (placeholder != null) {
                                placeholder.setVisibility(View.GONE);
                            }
                            Log.v("Picasso", "fetch image success in first time. www     " + url);
                        }

                        @Override
                        public void onError() {
                            System.out.println("Utility.onError visible yyyyyy");
                            Log.v("Picasso", "Could not fetch image in first time...  " + url);
                            if (placeholder != null) {
                                placeholder.setVisibility(View.VISIBLE);
                            }
                            Picasso.with(context).load(url).
                                    networkPolicy(NetworkPolicy.NO_CACHE).
                                    stableKey(url).
                                    into(content_image,
                                            new Callback() {
                                                @Override
                                                public void onSuccess() {
                                                    Log.v("Picasso", "fetch image success in try again.  kkk   " + url);
                                                    if (placeholder != null) {
                                                        placeholder.setVisibility(View.GONE);
                                                    }
                                                    Picasso.with(context).invalidate(url);
                                                }

                                                @Override
                                                public void onError() {
                                                    Log.v("Picasso", "Could not fetch image again... hhh    " + url);
                                                }
                                            });
                        }
                    });
        }
    }

    /**
     * Formats epoch milliseconds as a two-digit day, a short month name and a four-digit year. The
     * device's default locale and time zone are used. A null argument makes format throw.
     */
    public static String getDateFormet(Long lastSyncTime) {
        SimpleDateFormat formatter = new SimpleDateFormat("dd MMM yyyy");
        String dateString = formatter.format(lastSyncTime);
        return dateString;
    }

    /**
     * An instance method that makes the image grey by setting a colour filter with zero
     * saturation. The item is only used in the debug print.
     */
    public void makeBWImage(ImageView p, MecomMainView current_offers_data) {

        System.out.println("121 Type_ThemeAdvance15.makeItemUnavailable somnath is available " + current_offers_data.is_availabletime + "\t\t" + current_offers_data.tittle);
        ColorMatrix bwMatrix = new ColorMatrix();
        bwMatrix.setSaturation(0);
        ColorMatrixColorFilter f = new ColorMatrixColorFilter(bwMatrix);
        p.setColorFilter(f);
    }

    /**
     * open_time and close_time must be "HH:mm", because ":00" is appended and the check inside
     * throws IllegalArgumentException for any other form. The check's result is only printed; the
     * returned text depends only on open_time.
     */
    public static String makeRestaurantCloseText(final String open_time, String close_time, String currentDateTime, String dayofweek) throws ParseException {
        System.out.println("212 Utility.makeRestaurantCloseText check value >>>>> " + dayofweek + isTimeBetweenTwoTime(open_time + ":00", close_time + ":00", currentDateTime));
        return "Next available at " + open_time;
    }

    /**
     * Only the text "false", in any case, means unavailable; every other value counts as
     * available. A null field throws NullPointerException.
     */
    public static boolean isItemAvailable(MecomMainView current_offers_data) {
        return current_offers_data.is_availabletime.equalsIgnoreCase("false") ? false : true;
    }

    /**
     * Tells whether currentTime falls in [initialTime, finalTime), with all three in 24-hour
     * "HH:MM:SS" form. A window where the end comes before the start is taken to cross midnight.
     */
    public static boolean isTimeBetweenTwoTime(String initialTime, String finalTime, String currentTime) throws ParseException {
        System.out.println("Utility.isTimeBetweenTwoTime check >>>>>>>" + initialTime.matches("^([0-1][0-9]|2[0-3]):([0-5][0-9]):([0-5][0-9])$") + "\t\t" + finalTime.matches("^([0-1][0-9]|2[0-3]):([0-5][0-9]):([0-5][0-9])$") + "\t\t" + currentTime.matches("^([0-1][0-9]|2[0-3]):([0-5][0-9]):([0-5][0-9])$"));
        // Each value must have two digits for every part, with hours 00 to 23. Anything else
        // throws IllegalArgumentException before parsing.
        if (!initialTime.matches("^([0-1][0-9]|2[0-3]):([0-5][0-9]):([0-5][0-9])$")
                || !finalTime.matches("^([0-1][0-9]|2[0-3]):([0-5][0-9]):([0-5][0-9])$")
                || !currentTime.matches("^([0-1][0-9]|2[0-3]):([0-5][0-9]):([0-5][0-9])$")) {
            throw new IllegalArgumentException("Not a valid time, expecting HH:MM:SS format");
        }
        //Start Time
        Date inTime = new SimpleDateFormat("HH:mm:ss").parse(initialTime);
        // All three parsed times fall on the same epoch day, so only their time of day matters
        // until the midnight adjustment below.
        Calendar calendar1 = Calendar.getInstance();
        calendar1.setTime(inTime);

        //Current Time
        Date checkTime = new SimpleDateFormat("HH:mm:ss").parse(currentTime);
        Calendar calendar3 = Calendar.getInstance();
        calendar3.setTime(checkTime);

        //End Time
        Date finTime = new SimpleDateFormat("HH:mm:ss").parse(finalTime);
        Calendar calendar2 = Calendar.getInstance();
        calendar2.setTime(finTime);

        // window crosses midnight: move end, and current time if past midnight, to the next day
        if (finalTime.compareTo(initialTime) < 0) {
            // The string comparison works as time order because the regex forces zero-padded
            // fields. For example, 22:00:00 to 02:00:00 moves the end to the next day. A current
            // time of 01:00:00 is moved too and gives true, while 03:00:00 is moved and gives
            // false.
            calendar2.add(Calendar.DATE, 1);
            if (currentTime.compareTo(initialTime) < 0) {
                calendar3.add(Calendar.DATE, 1);
            }
        }

        java.util.Date actualTime = calendar3.getTime();
        // The start is included and the end is not. Equal start and end give an empty window, so
        // the result is always false for them.
        return ((actualTime.after(calendar1.getTime()) || actualTime.compareTo(calendar1.getTime()) == 0) && actualTime.before(calendar2.getTime()));
    }


    // Returns true when open_time is before close_time.
    public static boolean checktimings(String open_time, String close_time) {
        boolean valid = false;
        // Uses the 24-hour "HH:mm" format. Equal times give false, and so do windows that cross
        // midnight, such as 22:00 to 02:00. A parse failure is printed and gives false.
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        Date convertedDate = null;
        try {
            convertedDate = sdf.parse(open_time);
            Date convertedDate2 = sdf.parse(close_time);
            valid = convertedDate.before(convertedDate2);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        if (valid) {
            return true;
        }
        return false;
    }


    /**
     * Turns each cart add-on into a physical MecomMainView with stock "-1", whose box and product
     * ids are both the add-on's cubeid. A null or empty list returns null, not an empty list.
     */
    public static ArrayList<MecomMainView> getMecomlistAddon(ArrayList<CartIAddontemPublish> arrayList) {
        if (arrayList != null && arrayList.size() > 0) {
            ArrayList<MecomMainView> addonList = new ArrayList<>();
            for (int i = 0; i < arrayList.size(); i++) {
                MecomMainView item = new MecomMainView();
                CartIAddontemPublish cartIAddontemPublish = arrayList.get(i);
                item.product_type = "Physical";
                item.product_cubeid = cartIAddontemPublish.cubeid;
                item.stock_quantity = "-1";
                item.tittle = cartIAddontemPublish.title;
                item.prevprice = cartIAddontemPublish.price;
                item.subtittle = cartIAddontemPublish.subtitle;
                item.currentinappprice = cartIAddontemPublish.discounted_price;
                item.boxId = cartIAddontemPublish.cubeid;
                item.imageUrl = cartIAddontemPublish.imageUrlAddon;
                item.variant_detials = cartIAddontemPublish.variant_detials;
                addonList.add(item);
            }
            return addonList;
        }
        return null;
    }

    /**
     * Builds a minimal physical item whose box id doubles as its product id. The stock "-1"
     * matches getMecomlistAddon.
     */
    public static MecomMainView getMecomobject(String tittle, String currentinappprice, String boxId) {
        MecomMainView item = new MecomMainView();
        item.product_type = "Physical";
        item.stock_quantity = "-1";
        item.tittle = tittle;
        item.subtittle = "";
        item.currentinappprice = currentinappprice;
        item.boxId = boxId;
        item.product_cubeid = boxId;
        return item;
    }

    /**
     * Like getMecomobject, but keeps the box id and the add-on's product id apart.
     */
    public static MecomMainView getMecomobjectForAddon(String tittle, String currentinappprice, String boxId, String addonProductId) {
        MecomMainView item = new MecomMainView();
        item.product_type = "Physical";
        item.stock_quantity = "-1";
        item.tittle = tittle;
        item.subtittle = "";
        item.currentinappprice = currentinappprice;
        item.boxId = boxId;
        item.product_cubeid = addonProductId;
        return item;
    }

    /**
     * Looks only at the first add-on: true when it has at least one variant. A null list or a null
     * variant_detials throws NullPointerException.
     */
    public static boolean checkAddonVarientstatus(ArrayList<CartIAddontemPublish> adoonList) {

        if (adoonList.size() > 0) {
            CartIAddontemPublish cartIAddontemPublish = adoonList.get(0);
            if (cartIAddontemPublish.variant_detials.size() > 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * ACTION_CALL dials straight away and needs the CALL_PHONE permission. Without it,
     * startActivity throws SecurityException, and that exception reaches the caller.
     */
    public static void callPhonecall(Context context, String address) {
        Intent callIntent = new Intent(Intent.ACTION_CALL);
        callIntent.setData(Uri.parse("tel:" + address));
        context.startActivity(callIntent);
    }

    /**
     * If no app handles mailto, the exception is caught and nothing happens.
     */
    public static void openEmail(Context mContext, String mailTo) {
        try {
            Intent emailIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("mailto:" + mailTo));
            mContext.startActivity(emailIntent);
        } catch (ActivityNotFoundException e) {
            // no app can handle the mailto link
        }
    }

    /**
     * An instance method that builds a PubHomeView from the list, sets its two header strings and
     * adds the result to root. root must be a LinearLayout, or the cast throws.
     */
    public void setLprProducts(View root, Context context, ShopSetting shopSetting, ArrayList<MecomMainView> LrpList, final String humPick, final String gh) throws CloneNotSupportedException {


        PubHomeView recentSingle = new PubHomeView(context, shopSetting, LrpList);
        recentSingle.setHeader(humPick,gh);
        View view = (View) recentSingle.getView(false);
        ((LinearLayout) root).addView(view);
    }

    /**
     * Rebuilds the weekly timing so that each day's slots lie within that day. Only the first slot
     * of each day is read. Any part after midnight moves to the start of the next day, and
     * Sunday's moves to Monday.
     */
    public static Timing gettimeslots(Timing timing) {

        System.out.println("Utility.gettimeslots call inter " + timing);


        ArrayList<TimingList> moday = timing.getMonday();
        ArrayList<TimingList> tuday = timing.getTuesday();
        ArrayList<TimingList> wedday = timing.getWednesday();
        ArrayList<TimingList> thday = timing.getThursday();
        ArrayList<TimingList> fridayday = timing.getFriday();
        ArrayList<TimingList> satureday = timing.getSaturday();
        ArrayList<TimingList> sunday = timing.getSunday();
        ArrayList<TimingList> moday1 = new ArrayList<>();
        ArrayList<TimingList> tuday1 = new ArrayList<>();
        ArrayList<TimingList> wedday1 = new ArrayList<>();
        ArrayList<TimingList> thday1 = new ArrayList<>();
        ArrayList<TimingList> fridayday1 = new ArrayList<>();
        ArrayList<TimingList> satureday1 = new ArrayList<>();
        ArrayList<TimingList> sunday1 = new ArrayList<>();

        // The days are handled in order, so each day's list gets the previous day's overflow first
        // and its own slot second. For example, Tuesday can hold [12:01 AM-02:00 AM, 09:00
        // AM-11:00 PM].
        for (int i = 1; i < 8; i++) {
            if (i == 1) {
                // execute time of monday
                try {
                    // A missing or empty day list throws here. The per-day catch skips that day
                    // and the loop goes on.
                    ArrayList<TimingList> timingObject = getTimmingObject(moday.get(0).getStarttime(), moday.get(0).getEnd());
                    if (timingObject != null && timingObject.size() > 0) {
                        moday1.add(timingObject.get(0));
                        System.out.println("Utility.gettimeslots monday add " + timingObject.get(0).getStarttime() + " " + timingObject.get(0).getEnd());
                    }
                    // getTimmingObject returns a second element only for a slot that crosses
                    // midnight. Here that element is Monday's after-midnight part, and it goes to
                    // Tuesday.
                    if (timingObject != null && timingObject.size() > 1) {
                        tuday1.add(timingObject.get(1));
                        System.out.println("Utility.gettimeslots tues add " + timingObject.get(1).getStarttime() + " " + timingObject.get(1).getEnd());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (i == 2) {
                // execute of tuesday
                try {
                    ArrayList<TimingList> timingObject = getTimmingObject(tuday.get(0).getStarttime(), tuday.get(0).getEnd());
                    if (timingObject != null && timingObject.size() > 0) {
                        tuday1.add(timingObject.get(0));
                        System.out.println("Utility.gettimeslots tues add " + timingObject.get(0).getStarttime() + " " + timingObject.get(0).getEnd());
                    }
                    if (timingObject != null && timingObject.size() > 1) {
                        // Tuesday's overflow is carried into wedday1.
                        wedday1.add(timingObject.get(1));
                        System.out.println("Utility.gettimeslots wed add " + timingObject.get(1).getStarttime() + " " + timingObject.get(1).getEnd());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else if (i == 3) {
                // execute of weday
                try {
                    ArrayList<TimingList> timingObject = getTimmingObject(wedday.get(0).getStarttime(), wedday.get(0).getEnd());
                    if (timingObject != null && timingObject.size() > 0) {
                        wedday1.add(timingObject.get(0));
                        System.out.println("Utility.gettimeslots wed add " + timingObject.get(0).getStarttime() + " " + timingObject.get(0).getEnd());
                    }
                    if (timingObject != null && timingObject.size() > 1) {
                        thday1.add(timingObject.get(1));
                        System.out.println("Utility.gettimeslots thurs add " + timingObject.get(1).getStarttime() + " " + timingObject.get(1).getEnd());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else if (i == 4) {
                // execute of thursdays
                try {

                    ArrayList<TimingList> timingObject = getTimmingObject(thday.get(0).getStarttime(), thday.get(0).getEnd());
                    if (timingObject != null && timingObject.size() > 0) {
                        thday1.add(timingObject.get(0));
                        System.out.println("Utility.gettimeslots thurs add " + timingObject.get(0).getStarttime() + " " + timingObject.get(0).getEnd());
                    }
                    if (timingObject != null && timingObject.size() > 1) {
                        fridayday1.add(timingObject.get(1));
                        System.out.println("Utility.gettimeslots fri add " + timingObject.get(1).getStarttime() + " " + timingObject.get(1).getEnd());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else if (i == 5) {
                //execute of friday
                try {
                    String start = fridayday.get(0).getStarttime();
                    String end = fridayday.get(0).getEnd();
                    // a midnight close is treated as the end of friday
                    if (end.equalsIgnoreCase("12:00 AM")) {
                        // A Friday closing of "12:00 AM" becomes "11:59 PM". Friday then stays one
                        // same-day slot and nothing overflows into Saturday.
                        end = "11:59 PM";
                    }

                    ArrayList<TimingList> timingObject = getTimmingObject(start, end);
                    if (timingObject != null && timingObject.size() > 0) {
                        fridayday1.add(timingObject.get(0));
                        System.out.println("Utility.gettimeslots fri add " + timingObject.get(0).getStarttime() + " " + timingObject.get(0).getEnd());
                    }
                    if (timingObject != null && timingObject.size() > 1) {
                        satureday1.add(timingObject.get(1));
                        System.out.println("Utility.gettimeslots sat add " + timingObject.get(1).getStarttime() + " " + timingObject.get(1).getEnd());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else if (i == 6) {
                //execute of saturaday
                try {
                    ArrayList<TimingList> timingObject = getTimmingObject(satureday.get(0).getStarttime(), satureday.get(0).getEnd());
                    if (timingObject != null && timingObject.size() > 0) {
                        satureday1.add(timingObject.get(0));
                        System.out.println("Utility.gettimeslots satur add " + timingObject.get(0).getStarttime() + " " + timingObject.get(0).getEnd());
                    }
                    if (timingObject != null && timingObject.size() > 1) {
                        sunday1.add(timingObject.get(1));
                        System.out.println("Utility.gettimeslots sun add " + timingObject.get(1).getStarttime() + " " + timingObject.get(1).getEnd());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else if (i == 7) {
                //execute of sunday

                try {
                    ArrayList<TimingList> timingObject = getTimmingObject(sunday.get(0).getStarttime(), sunday.get(0).getEnd());
                    if (timingObject != null && timingObject.size() > 0) {
                        sunday1.add(timingObject.get(0));
                        System.out.println("Utility.gettimeslots sunday add " + timingObject.get(0).getStarttime() + " " + timingObject.get(0).getEnd());

                    }
                    if (timingObject != null && timingObject.size() > 1) {
                        // Monday already holds its own slot by now, so Sunday's overflow is put at
                        // index 0 to keep Monday in time order.
                        moday1.add(0, timingObject.get(1));
                        System.out.println("Utility.gettimeslots mon add " + timingObject.get(1).getStarttime() + " " + timingObject.get(1).getEnd());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }
        // A new Timing is returned, and the input's day lists are left unchanged.
        Timing timings = new Timing();
        timings.setMonday(moday1);
        timings.setTuesday(tuday1);
        timings.setWednesday(wedday1);
        timings.setThursday(thday1);
        timings.setFriday(fridayday1);
        timings.setSaturday(satureday1);
        timings.setSunday(sunday1);
        return timings;
    }

    /**
     * Splits a 12-hour "hh:mm a" slot at midnight. A same-day slot gives one element. A slot that
     * crosses midnight gives [start-11:59 PM] and [12:01 AM-end]. A parse failure is printed and
     * gives an empty list.
     */
    private static ArrayList<TimingList> getTimmingObject(String start, String end) {
        ArrayList<TimingList> arrayList = new ArrayList<>();

        // With "hh", "12:30 AM" parses as 00:30. For example, 11:00 AM to 12:30 AM compares as
        // "large", so it is split.
        SimpleDateFormat format = new SimpleDateFormat("hh:mm a");
        try {
            Date date1 = format.parse(start);
            Date date2 = format.parse(end);
            String dataaStatus = comparedate(date1, date2);
            System.out.println("Utility.getTimmingObje start " + date1 + " end " + date2 + " " + dataaStatus);
            // The AM/PM checks look for upper-case markers in the raw strings. Input without them,
            // such as lower-case markers, matches no branch and gives an empty list.
            if (start.contains("AM")) {
                if (end.contains("AM")) {
                    // A start later than an end with the same marker means the slot runs into the
                    // next day. For example, 11:00 PM to 12:30 PM gives [11:00 PM-11:59 PM] and
                    // [12:01 AM-12:30 PM].
                    if (dataaStatus.equalsIgnoreCase("large")) {
                        System.out.println("Utility.getTimmingObject next day ");
                        TimingList list = new TimingList();
                        list.setStarttime(start);
                        list.setEnd("11:59 PM");
                        arrayList.add(list);
                        TimingList list1 = new TimingList();
                        list1.setStarttime("12:01 AM");
                        list1.setEnd(end);
                        arrayList.add(list1);
                    } else if (dataaStatus.equalsIgnoreCase("small")) {
                        System.out.println("Utility.getTimmingObject same day ");
                        TimingList list = new TimingList();
                        list.setStarttime(start);
                        list.setEnd(end);
                        arrayList.add(list);
                    } else if (dataaStatus.equalsIgnoreCase("equal")) {
                        System.out.println("Utility.getTimmingObject next day 24 ");
                        TimingList list = new TimingList();
                        list.setStarttime(start);
                        list.setEnd("11:59 PM");
                        arrayList.add(list);
                        TimingList list1 = new TimingList();
                        list1.setStarttime("12:01 AM");
                        list1.setEnd(end);
                        arrayList.add(list1);
                    }
                } else if (end.contains("PM")) {
                    System.out.println("Utility.getTimmingObject same   ");
                    TimingList list = new TimingList();
                    list.setStarttime(start);
                    list.setEnd(end);
                    arrayList.add(list);
                }
            } else if (start.contains("PM")) {
                if (end.contains("PM")) {
                    if (dataaStatus.equalsIgnoreCase("large")) {
                        System.out.println("Utility.getTimmingObject next day below");
                        TimingList list = new TimingList();
                        list.setStarttime(start);
                        list.setEnd("11:59 PM");
                        arrayList.add(list);
                        TimingList list1 = new TimingList();
                        list1.setStarttime("12:01 AM");
                        list1.setEnd(end);
                        arrayList.add(list1);
                    } else if (dataaStatus.equalsIgnoreCase("small")) {
                        System.out.println("Utility.getTimmingObject same day below");
                        TimingList list = new TimingList();
                        list.setStarttime(start);
                        list.setEnd(end);
                        arrayList.add(list);
                    } else if (dataaStatus.equalsIgnoreCase("equal")) {
                        System.out.println("Utility.getTimmingObject next day 24 below");
                        TimingList list = new TimingList();
                        list.setStarttime(start);
                        list.setEnd("11:59 PM");
                        arrayList.add(list);
                        TimingList list1 = new TimingList();
                        list1.setStarttime("12:01 AM");
                        list1.setEnd(end);
                        arrayList.add(list1);
                    }
                } else if (end.contains("AM")) {
                    // A PM start with an AM end always crosses midnight. For example, 06:00 PM to
                    // 02:00 AM gives [06:00 PM-11:59 PM] and [12:01 AM-02:00 AM].
                    System.out.println("Utility.getTimmingObject next  below");
                    TimingList list = new TimingList();
                    list.setStarttime(start);
                    list.setEnd("11:59 PM");
                    arrayList.add(list);
                    // A "12:00 AM" end means the slot closes at midnight, so the after-midnight
                    // part is left out.
                    if (end.equalsIgnoreCase("12:00 AM")) {
                        // do not add list. do nothing
                    } else {
                        TimingList list1 = new TimingList();
                        list1.setStarttime("12:01 AM");
                        list1.setEnd(end);
                        arrayList.add(list1);
                    }
                }

            }


        } catch (Exception e) {
            e.printStackTrace();
        }
        System.out.println("Utility.getTimmingObject timming array list " + arrayList.size());
        return arrayList;
    }

    /**
     * Returns "large" when date1 is after date2, "small" when it is before, and "equal" otherwise.
     * For non-null dates, exactly one of the three checks matches.
     */
    private static String comparedate(Date date1, Date date2) {
        String dataaStatus = "";
        if (date1.after(date2)) {
            dataaStatus = "large";
        }
        if (date1.before(date2)) {
            dataaStatus = "small";
        }
        if (date1.equals(date2)) {
            dataaStatus = "equal";
        }
        System.out.println("Utility.comparedate date start " + date1 + " enddate " + date2);

        return dataaStatus;
    }

    /**
     * Day keys for getstartHour and getEndhour, which compare them ignoring case. They are public
     * and not final, so reassigning one changes which names those methods accept.
     */
    public static String MONDAY = "monday";
    public static String TUESDAY = "tuesday";
    public static String WEDNESDAY = "wednesday";
    public static String THURSDAY = "thursday";
    public static String FRIDAY = "friday";
    public static String SATUREDAY = "saturday";
    public static String SUNDAY = "sunday";

    /**
     * Converts a day's 12-hour slot into minutes from Monday 00:00. The start uses the day's
     * offset; the end uses the next day's offset when the slot crosses midnight. An unknown day
     * name counts as Monday.
     */
    public TimeHour timeCalulation(String start, String end, String day) {
        double startfloat = 0;
        TimeHour timeHour = new TimeHour();
        SimpleDateFormat format = new SimpleDateFormat("hh:mm a");
        // Formatting back in 24-hour "HH:mm" gives fixed positions: hours at 0 to 2 and minutes at
        // 3 to 5. For example, "02:30 PM" becomes "14:30", which is 14 * 60 + 30 = 870.
        SimpleDateFormat format1 = new SimpleDateFormat("HH:mm");

        try {
            Date date1 = format.parse(start);
            Date date2 = format.parse(end);
            String dataaStatus = comparedate(date1, date2);
            System.out.println("Utility.getTimmingObje start " + date1 + " end " + date2 + " " + dataaStatus);
            int hourdate1 = 0;
            int hourdate2 = 0;
            int mindate1 = 0;
            int mindate2 = 0;

            // minutes since midnight for start and end
            try {
                String date1string = format1.format(date1);
                hourdate1 = Integer.parseInt(date1string.substring(0, 2));
                hourdate1 = hourdate1 * 60;
                mindate1 = Integer.parseInt(date1string.substring(3, 5));
                hourdate1 = mindate1 + hourdate1;

                String date2string = format1.format(date2);
                hourdate2 = Integer.parseInt(date2string.substring(0, 2));
                hourdate2 = hourdate2 * 60;
                mindate2 = Integer.parseInt(date2string.substring(3, 5));
                hourdate2 = mindate2 + hourdate2;
            } catch (Exception e) {
                e.printStackTrace();
            }


            if (start.contains("AM")) {
                if (end.contains("AM")) {
                    // Uses the same "large", "small" and "equal" cases as getTimmingObject. For
                    // example, Tuesday 09:00 AM to 05:00 PM gives 1440 + 540 = 1980 and 1440 +
                    // 1020 = 2460.
                    if (dataaStatus.equalsIgnoreCase("large")) {
                        System.out.println("Utility.getTimmingObject next day ");
                        startfloat = getstartHour(day);
                        timeHour.starthour = startfloat + hourdate1;
                        startfloat = getEndhour(day);
                        timeHour.endhour = startfloat + hourdate2 ;
                    } else if (dataaStatus.equalsIgnoreCase("small")) {
                        System.out.println("Utility.getTimmingObject same day ");
                        startfloat = getstartHour(day);
                        timeHour.starthour = startfloat + hourdate1;
                        timeHour.endhour = startfloat + hourdate2;
                        // same day then
                    } else if (dataaStatus.equalsIgnoreCase("equal")) {
                        System.out.println("Utility.getTimmingObject next day 24 ");
                        // next day then
                        startfloat = getstartHour(day);
                        timeHour.starthour = startfloat + hourdate1;
                        // For equal times the end is a full day after the start. For example,
                        // Monday 09:00 AM to 09:00 AM gives 540 and 1980.
                        timeHour.endhour = 1440 + startfloat + hourdate2;
                    }
                } else if (end.contains("PM")) {
                    System.out.println("Utility.getTimmingObject same   ");
                    startfloat = getstartHour(day);
                    timeHour.starthour = startfloat + hourdate1;
                    timeHour.endhour = startfloat + hourdate2;
                }
            } else if (start.contains("PM")) {
                if (end.contains("PM")) {
                    if (dataaStatus.equalsIgnoreCase("large")) {
                        System.out.println("Utility.getTimmingObject next day below");
                        startfloat = getstartHour(day);
                        timeHour.starthour = startfloat + hourdate1;
                        startfloat = getEndhour(day);
                        timeHour.endhour = startfloat + hourdate2;
                    } else if (dataaStatus.equalsIgnoreCase("small")) {
                        System.out.println("Utility.getTimmingObject same day below");
                        startfloat = getstartHour(day);
                        timeHour.starthour = startfloat + hourdate1;
                        timeHour.endhour = startfloat + hourdate2;
                        // same day then
                    } else if (dataaStatus.equalsIgnoreCase("equal")) {
                        System.out.println("Utility.getTimmingObject next day 24 below");
                        // next day then
                        startfloat = getstartHour(day);
                        timeHour.starthour = startfloat + hourdate1;
                        startfloat = getstartHour(day);
                        timeHour.endhour = startfloat + 1440 + hourdate2;
                    }
                } else if (end.contains("AM")) {
                    // For example, Tuesday 10:00 PM to 02:00 AM gives a start of 1440 + 1320 =
                    // 2760 and an end of 2880 + 120 = 3000. A Sunday slot that crosses midnight
                    // ends past 10080, the length of one week in minutes.
                    startfloat = getstartHour(day);
                    timeHour.starthour = startfloat + hourdate1;
                    startfloat = getEndhour(day);
                    timeHour.endhour = startfloat + hourdate2;
                    System.out.println("Utility.getTimmingObject next  below");

                }


            }


        } catch (Exception e) {
            // When parsing fails, the TimeHour is returned with whatever values its constructor
            // left.
            e.printStackTrace();
        }

        System.out.println("Utility.timeCalulation data print " + day + " start " + timeHour.starthour + " end " + timeHour.endhour);

        return timeHour;
    }

    /**
     * Returns the minutes from Monday 00:00 to the start of the named day: 0 for Monday, 1440 for
     * Tuesday, up to 8640 for Sunday. Unknown names give 0.
     */
    public double getstartHour(String message) {
        int hour = 0;
        if (message.equalsIgnoreCase(MONDAY)) {
            hour = 0;
        } else if (message.equalsIgnoreCase(TUESDAY)) {
            hour = 60 * 24;
        } else if (message.equalsIgnoreCase(WEDNESDAY)) {
            hour = 60 * 24 * 2;
        } else if (message.equalsIgnoreCase(THURSDAY)) {
            hour = 60 * 24 * 3;
        } else if (message.equalsIgnoreCase(FRIDAY)) {
            hour = 60 * 24 * 4;
        } else if (message.equalsIgnoreCase(SATUREDAY)) {
            hour = 60 * 24 * 5;
        } else if (message.equalsIgnoreCase(SUNDAY)) {
            hour = 60 * 24 * 6;
        }
        return hour;
    }

    /**
     * Returns the minutes from Monday 00:00 to the end of the named day, which is the start of the
     * next day: 1440 for Monday up to 10080 for Sunday. Unknown names give 0.
     */
    public double getEndhour(String message) {
        int hour = 0;
        if (message.equalsIgnoreCase(MONDAY)) {
            hour = 60 * 24;
        } else if (message.equalsIgnoreCase(TUESDAY)) {
            hour = 60 * 24 * 2;
        } else if (message.equalsIgnoreCase(WEDNESDAY)) {
            hour = 60 * 24 * 3;
        } else if (message.equalsIgnoreCase(THURSDAY)) {
            hour = 60 * 24 * 4;
        } else if (message.equalsIgnoreCase(FRIDAY)) {
            hour = 60 * 24 * 5;
        } else if (message.equalsIgnoreCase(SATUREDAY)) {
            hour = 60 * 24 * 6;
        } else if (message.equalsIgnoreCase(SUNDAY)) {
            hour = 60 * 24 * 7;
        }
        return hour;
    }

    /**
     * Returns one TimeHour for each day's first slot, in order from Monday to Sunday. Any later
     * slots in a day are ignored.
     */
    public ArrayList<TimeHour> gethourslots(Timing timing) {
        System.out.println("Utility.gettimeslots call inter " + timing);


        ArrayList<TimingList> moday = timing.getMonday();
        ArrayList<TimingList> tuday = timing.getTuesday();
        ArrayList<TimingList> wedday = timing.getWednesday();
        ArrayList<TimingList> thday = timing.getThursday();
        ArrayList<TimingList> fridayday = timing.getFriday();
        ArrayList<TimingList> satureday = timing.getSaturday();
        ArrayList<TimingList> sunday = timing.getSunday();
        ArrayList<TimeHour> arrayList = new ArrayList<>();

        for (int i = 1; i < 8; i++) {
            if (i == 1) {
                // execute time of monday
                try {
                    // A day whose list is null or empty throws, and the catch skips it. The result
                    // can then hold fewer than seven entries, so its indices do not always map to
                    // weekdays.
                    arrayList.add(timeCalulation(moday.get(0).getStarttime(), moday.get(0).getEnd(), MONDAY));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (i == 2) {
                // execute of tuesday
                try {
                    arrayList.add(timeCalulation(tuday.get(0).getStarttime(), tuday.get(0).getEnd(), TUESDAY));

                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else if (i == 3) {
                // execute of weday
                try {
                    arrayList.add(timeCalulation(wedday.get(0).getStarttime(), wedday.get(0).getEnd(), WEDNESDAY));

                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else if (i == 4) {
                // execute of thursdays
                try {
                    arrayList.add(timeCalulation(thday.get(0).getStarttime(), thday.get(0).getEnd(), THURSDAY));

                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else if (i == 5) {
                //execute of friday
                try {

                    arrayList.add(timeCalulation(fridayday.get(0).getStarttime(), fridayday.get(0).getEnd(), FRIDAY));

                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else if (i == 6) {
                //execute of saturaday
                try {
                    arrayList.add(timeCalulation(satureday.get(0).getStarttime(), satureday.get(0).getEnd(), SATUREDAY));
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else if (i == 7) {
                //execute of sunday
                try {
                    arrayList.add(timeCalulation(sunday.get(0).getStarttime(), sunday.get(0).getEnd(), SUNDAY));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }
        return arrayList;
    }

    public static boolean isBookingPresent(Context ctx, String booking) {
        boolean isBooking = false;
        isBooking = false;
        return isBooking;
    }

    public static boolean isHaveCustomeProduct(MecomMainView toShow) {
        boolean isHave = false;
        isHave = true;
        return isHave;
    }

    /**
     * Adds 0.5 and truncates. A result with no fractional part falls back to truncating the input,
     * so exact halves round down. For example, 66.67 gives 67, 2.4 gives 2 and 2.5 gives 2.
     */
    public static int roundoff(float num) {
        float reminder = num + (float) 0.5;
        int result = (int) reminder;
        float res = reminder - result;
        // res is the fractional part of num + 0.5, so it equals 0 only when num has a fractional
        // part of exactly .5.
        if (res % 2 == 0) {
            return (int) num;
        } else {
            return result;
        }
    }
}
