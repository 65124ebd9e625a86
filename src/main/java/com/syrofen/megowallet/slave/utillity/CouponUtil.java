/*
 * Static helpers for the coupon screens: toasts that tell the user how to use a coupon, clipboard
 * copy from a string or a TextView, day-level date conversion and formatting, theme color and
 * currency symbol lookup, a small "COPY" popup, and spannable strings that put an image before
 * text. The popup and the two preference objects live in static fields, so they outlive the calls
 * that create them. setCopyPasteWindow and dismissCopyPasteWindow share that one popup.
 */
package com.syrofen.megowallet.slave.utillity;

import android.content.Context;
import android.text.ClipboardManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megowallet.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Utility class containing static function to use through out the module
 */
public final class CouponUtil {

    /**
     * FINISH_AND_GET_RESULT and ALLOW_COPY_PASTE select the toast text in displayActionInfo; any
     * other value shows nothing.
     */
    public static final int FINISH_AND_GET_RESULT = 250;
    public static final int ALLOW_COPY_PASTE = 251;
    public static final int resultCode = 220;
    public static final String fromCart = "Tap to use this code";
    public static final String fromMenu = "Tap on the coupon to copy the code";
    private static AuthorisedPreference authorisedPreference;
    private static CouponPreference couponPreference;
    private static PopupWindow popUp;
    /**
     * Read once when the class loads. Both clipboard methods branch on it: below HONEYCOMB they
     * use the text ClipboardManager, and from that level on they use ClipData.
     */
    private static int sdk = android.os.Build.VERSION.SDK_INT;

    /**
     * Toast to be displayed to notify user what he needs to perform on the coupon
     *
     * @param context
     * @param actionType
     */
    public static void displayActionInfo(Context context, int actionType) {
        if (actionType == FINISH_AND_GET_RESULT)
            Toast.makeText(context.getApplicationContext(), fromCart, Toast.LENGTH_LONG).show();
        else if (actionType == ALLOW_COPY_PASTE)
            Toast.makeText(context.getApplicationContext(), fromMenu, Toast.LENGTH_LONG).show();
    }

    /**
     * Copies text to clipboard from String input
     *
     * @param context
     * @param text
     */
    @SuppressWarnings("deprecation")
    public static void copyTextToClipboardFromString(Context context, String text) {
        if (sdk < android.os.Build.VERSION_CODES.HONEYCOMB) {
            android.text.ClipboardManager clipboard = (android.text.ClipboardManager) context
                    .getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setText(text);
        } else {
            android.content.ClipboardManager clipboard = (android.content.ClipboardManager) context
                    .getSystemService(Context.CLIPBOARD_SERVICE);
            android.content.ClipData clip = android.content.ClipData.newPlainText("Clip", text);
            clipboard.setPrimaryClip(clip);
        }

    }

    /**
     * Returns Date stripping of Time from date in milliseconds
     *
     * @param milli
     * @return
     */
    public static Date getDateFromMilli(long milli) {

        // Clearing the time fields leaves them unset, so getTime recomputes from the date fields
        // and yields the start of that day in the default time zone. Clearing DAY_OF_WEEK keeps it
        // out of that recomputation.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(milli);
        calendar.clear(Calendar.HOUR_OF_DAY);
        calendar.clear(Calendar.HOUR);
        calendar.clear(Calendar.MINUTE);
        calendar.clear(Calendar.MILLISECOND);
        calendar.clear(Calendar.AM_PM);
        calendar.clear(Calendar.SECOND);
        calendar.clear(Calendar.DAY_OF_WEEK);
        Date today = calendar.getTime();
        System.out.println("<<<Date from milliseconds " + today.toString());

        return today;
    }

    /**
     * Converts date in milles seconds to format dd MMM yyyy
     *
     * @param milli
     * @return
     */

    public static String getDateFromMilliInddmmmyyyy(long milli) {
        // The time is first cut to the start of the day by getDateFromMilli. It is then formatted
        // as a two-digit day, a short month name in the default locale and a four-digit year.
        Date now = getDateFromMilli(milli);
        SimpleDateFormat sdf = null;
        try {

            sdf = new SimpleDateFormat("dd MMM yyyy", Locale.getDefault());
            System.out.println("Output date is = " + sdf.format(now));
        } catch (Exception e) {
            System.out.println("Parse Exception " + e.getMessage());
        }
        return sdf.format(now);
    }

    /**
     * Retrieves theme color set in widgets display from server
     *
     * @param context
     * @return
     */

    public static String getThemeColor(Context context) {
        // The AuthorisedPreference is created on the first call and kept, so contexts passed on
        // later calls are not used. An empty stored color returns "#FF0000".
        if (authorisedPreference == null)
            authorisedPreference = new AuthorisedPreference(context);
        String color = authorisedPreference.getThemeColor();

        if (color.equals("")) {
            return "#FF0000";
        } else {
            return color;
        }
    }

    /**
     * Creates and shows a copy popup window below the desired view
     *
     * @param context
     * @param addview
     */
    @SuppressWarnings("deprecation")
    public static void setCopyPasteWindow(Context context, View addview, TextView textView) {
        // Each call builds a new popup and stores it in the static popUp, replacing the reference
        // to any earlier one, so dismissCopyPasteWindow reaches only the latest popup.
        TextView copy = new TextView(context);
        popUp = new PopupWindow(context);
        RelativeLayout layout = new RelativeLayout(context);
        RelativeLayout.LayoutParams lllp = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lllp.addRule(RelativeLayout.CENTER_IN_PARENT);
        copy.setTextColor(context.getResources().getColor(R.color.megocoupon_white));
        copy.setText("COPY");
        copy.setTextSize(12);
        copy.setGravity(Gravity.CENTER);
        // The whole layout takes the tap: it copies the TextView's text as it is at tap time and
        // then dismisses the popup.
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                copyTextToClipboard(context, textView);
                popUp.dismiss();
            }
        });

        layout.setBackgroundColor(context.getResources().getColor(R.color.megocoupon_black));
        layout.addView(copy, lllp);
        popUp.setContentView(layout);
        // The popup drops below the anchor shifted 5 pixels upward. update then resizes the
        // window, which is already showing, to 100 by 60 pixels.
        popUp.showAsDropDown(addview, 0, -5);
        popUp.update(100, 60);
    }

    /**
     * Dismisses the copy popup window present on view
     */

    public static void dismissCopyPasteWindow() {
        // Any exception is swallowed, including the one raised when no popup has been created yet,
        // so this call is harmless before a window exists.
        try {
            popUp.dismiss();
        } catch (Exception e) {
        }
    }

    /**
     * Reads the symbol through the CouponPreference singleton on every call; an unset symbol comes
     * back as a single space.
     */
    public static String getCouponCurrencySymbol(Context context) {
        couponPreference = CouponPreference.getInstance(context);
        return couponPreference.getCouponCurrencySymbol();
    }

    /**
     * Converts a dimension resource to pixels using the screen density
     * @param context
     * @param dpValue
     * @return
     */
    public static int getPxFromDp(Context context, int dpValue) {
        // Get the screen's density scale
        final float scale = context.getResources().getDisplayMetrics().density;
        // getDimension already returns pixels scaled by the density, so only round
        return (int) (context.getResources().getDimension(dpValue) + 0.5f);
    }

    /**
     * Copies the text of the given textview to the clipboard
     * @param context
     * @param textView
     */

    @SuppressWarnings("deprecation")
    public static void copyTextToClipboard(Context context, TextView textView) {

        // Same branching as copyTextToClipboardFromString, but the text is read from the TextView
        // at call time.
        if (sdk < android.os.Build.VERSION_CODES.HONEYCOMB) {
            ClipboardManager clipboard = (ClipboardManager) context
                    .getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setText((textView).getText());
        } else {
            android.content.ClipboardManager clipboard = (android.content.ClipboardManager) context
                    .getSystemService(Context.CLIPBOARD_SERVICE);
            android.content.ClipData clip = android.content.ClipData.newPlainText("Clip", textView.getText());
            clipboard.setPrimaryClip(clip);
        }
    }

    /**
     * Prepends two spaces and puts a CenteredImageSpan over index 0 only, so the first space is
     * drawn as the image and the second space stays as a gap before the text. For example, "Valid"
     * becomes "  Valid", of length 7, with the image spanning 0 to 1.
     */
    public static SpannableString getStringWithDot(Context context, String text) {
        System.out.println("<<<<<getStringWithDot called");
        String stringToDot = "  " + text;
        SpannableString spannablestring = new SpannableString(
                stringToDot);
        spannablestring.setSpan(new CenteredImageSpan(context, R.drawable.megocoupon_text_dot),
                0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        System.out.println("spanned dot in method = " + spannablestring);
        return spannablestring;
    }

    /**
     * Same layout as getStringWithDot, using the megocoupon_dot_color drawable.
     */
    public static SpannableString getStringWithDotColor(Context context, String text,String themeColor) {
        System.out.println("<<<<<getStringWithDot color  called");
        String stringToDot = "  " + text;
        SpannableString spannablestring = new SpannableString(
                stringToDot);
        spannablestring.setSpan(new CenteredImageSpan(context, R.drawable.megocoupon_dot_color),
                0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        System.out.println("spanned dot in method = " + spannablestring);
        return spannablestring;
    }


    /**
     * Same layout as getStringWithDot, using the megocoupon_text_rect drawable.
     */
    public static SpannableString getStringWithRect(Context context, String text) {
        System.out.println("<<<<<getStringWithDot called");
        String stringToDot = "  " + text;
        SpannableString spannablestring = new SpannableString(
                stringToDot);
        spannablestring.setSpan(new CenteredImageSpan(context, R.drawable.megocoupon_text_rect),
                0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        System.out.println("spanned dot in method = " + spannablestring);
        return spannablestring;
    }
}
