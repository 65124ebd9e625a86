/*
 * Builds a Dialog in code, without a layout file: a white vertical LinearLayout holds an optional
 * title, then a spinner (STYLE_LOADER), the message, and a button (STYLE_ONE). The caller shows
 * the returned dialog itself. The instance keeps the last button it built, so buttonOne() only
 * returns something after a STYLE_ONE build on the same object.
 */
package com.selrivik.megobooking.Utillity;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.syrofen.megoauth.AuthorisedPreference;

/**
 * Builds the booking screens' dialogs: STYLE_LOADER shows the message under a spinner, STYLE_ONE
 * shows it with one button, reached afterwards through buttonOne().
 */
public class DialougeUtilityBooking {

    public static final int STYLE_LOADER = 0;
    public static final int STYLE_ONE = 1;

    /**
     * Replaced by every STYLE_ONE build; a STYLE_LOADER build leaves the earlier button in place.
     */
    private Button buttonOne;

    public Dialog DialougeUtility(Activity activity, String title, String message, int style, String buttonText, boolean cancelable) {
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(cancelable);
        // A touch outside never closes the dialog; the back key closes it only when cancelable is
        // true.
        dialog.setCanceledOnTouchOutside(false);

        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER_HORIZONTAL);
        // 16dp converted to pixels: at density 2.0 the padding is 32 px on each side.
        int padding = (int) (16 * activity.getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        layout.setBackgroundColor(Color.WHITE);

        // The title row appears only for text that isValid accepts and that is not blank after
        // trimming, so a title of spaces adds nothing.
        if (Util.isValid(title) && title.trim().length() > 0) {
            TextView titleView = new TextView(activity);
            titleView.setText(title);
            titleView.setTextColor(Color.BLACK);
            titleView.setTextSize(18);
            layout.addView(titleView);
        }
        // Any style other than STYLE_LOADER or STYLE_ONE gives only the title and the message.
        if (style == STYLE_LOADER) {
            layout.addView(new ProgressBar(activity));
        }
        TextView messageView = new TextView(activity);
        messageView.setText(message);
        messageView.setTextColor(Color.DKGRAY);
        messageView.setGravity(Gravity.CENTER);
        layout.addView(messageView);

        if (style == STYLE_ONE) {
            buttonOne = new Button(activity);
            buttonOne.setText(buttonText);
            buttonOne.setTextColor(Color.WHITE);
            // Color.parseColor throws IllegalArgumentException when the stored theme colour is not
            // a colour string it can parse.
            buttonOne.setBackgroundColor(Color.parseColor(new AuthorisedPreference(activity).getThemeColor()));
            layout.addView(buttonOne);
        }
        dialog.setContentView(layout);
        return dialog;
    }

    /**
     * The button of the last STYLE_ONE dialog built; null before one is built.
     */
    public View buttonOne() {
        return buttonOne;
    }
}
