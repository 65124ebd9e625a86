/*
 * The builder method named like the class creates the dialog and keeps it and its button in
 * fields. buttonOne(), getInstant() and cancel() read those fields, so they only work after that
 * call. Views are made in code: a vertical white panel holding the title, message and button,
 * padded by 16 dp.
 */
package util;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syrofen.megoauth.AuthorisedPreference;

/**
 * Builds the app's message dialog: a title, a message and one button in the theme colour. The
 * caller sets the button's action through buttonOne(). STYLE_ONE puts the button across the
 * bottom, STYLE_TWO at the right under the message.
 */
public class DialougeUtility {

    public static final int STYLE_ONE = 1;
    public static final int STYLE_TWO = 2;

    /**
     * Null until the builder method runs; each call replaces both fields with a new dialog and
     * button.
     */
    private Dialog dialog;
    private TextView buttonOne;

    public Dialog DialougeUtility(Activity activity, String title, String message, int style, String buttonText, boolean cancelable) {
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 16 dp in pixels, truncated; example: density 2.0 gives 32 px, so the message gets 16 px
        // above it and 32 px below.
        int padding = (int) (16 * activity.getResources().getDisplayMetrics().density);

        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.WHITE);
        layout.setPadding(padding, padding, padding, padding);

        TextView titleView = new TextView(activity);
        titleView.setText(title);
        titleView.setTextColor(Color.BLACK);
        titleView.setTextSize(18);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        layout.addView(titleView);

        TextView messageView = new TextView(activity);
        messageView.setText(message);
        messageView.setTextColor(Color.DKGRAY);
        messageView.setPadding(0, padding / 2, 0, padding);
        layout.addView(messageView);

        buttonOne = new TextView(activity);
        buttonOne.setText(buttonText);
        buttonOne.setTextColor(Color.WHITE);
        // The theme colour text from AuthorisedPreference goes through Color.parseColor, which
        // throws IllegalArgumentException for text it can't read.
        buttonOne.setBackgroundColor(Color.parseColor(new AuthorisedPreference(activity).getThemeColor()));
        buttonOne.setPadding(padding, padding / 2, padding, padding / 2);
        buttonOne.setGravity(Gravity.CENTER);
        // Any style other than STYLE_ONE is laid out as STYLE_TWO: wrapped width, pushed to the
        // end.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                style == STYLE_ONE ? LinearLayout.LayoutParams.MATCH_PARENT : LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = style == STYLE_ONE ? Gravity.CENTER : Gravity.END;
        layout.addView(buttonOne, params);

        dialog.setContentView(layout);
        // One flag sets both dismissal by the back button and dismissal by a touch outside.
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelable);
        return dialog;
    }

    public TextView buttonOne() {
        // Callers attach the click action here; null before the dialog is built.
        return buttonOne;
    }

    public Dialog getInstant() {
        return dialog;
    }

    public void cancel() {
        if (dialog != null)
            dialog.cancel();
    }
}
