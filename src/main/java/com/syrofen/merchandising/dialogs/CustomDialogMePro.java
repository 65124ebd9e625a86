/*
 * Presents a premium feature, titled with its name, and offers explore, skip, buy or watch-ads
 * choices depending on with_ads and lock_status. The constructor stores those values. onCreate
 * reads the theme to pick a layout, then one of four branches sets the message and decides which
 * of the action button, the skip button and the ads option are shown and wired. onClick reports
 * features, skip or unlock to a listener that implements onDialogFinish and dismisses, or stores a
 * buy (1) or ads (2) choice in the shared finishWith preference. Back presses clear that
 * preference and can finish the host activity.
 */
package com.syrofen.merchandising.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.syrofen.merchandising.R;
import com.syrofen.merchandising.utility.MePreference;

public class CustomDialogMePro extends Dialog implements android.view.View.OnClickListener {
    public static int finishWith;
    private OnDialogResult dialogResult;
    private TextView title, content, action, skip, done, unlockfree;
    private RadioButton unlockWithAdsRadioButton, buyRadioBtn;
    private RadioGroup radioGroup;
    private Context context;
    private String feature_name;
    /**
     * A nonzero with_ads offers the watch-ads option. A nonzero lock_status keeps the action
     * button that explores the feature; zero swaps it for skip.
     */
    private int with_ads, lock_status, themetype;
    /**
     * Set through doFinishActivity; when true, a back press also finishes the host activity.
     */
    private boolean dofinish = false;

    public CustomDialogMePro(Context context, int themeId, String feature_name, int with_ads, int lock_status) {
        super(context, themeId);
        this.context = context;
        this.feature_name = feature_name;
        this.with_ads = with_ads;
        this.lock_status = lock_status;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Read before inflating, since the chosen layout must supply every id looked up below.
        themetype = MePreference.getInstance(context).getThemeTypes();
        System.out.println("check<<<<<CustomDialogBoth.onCreate<<<<<<<<<<<" + themetype);
        setContentViewAccordingToThemes(themetype);
        System.out.println("check<<<<<CustomDialogMePro.onCreate<<<<<<<<<<<");
        title = (TextView) findViewById(R.id.title);
        action = (TextView) findViewById(R.id.action);
        skip = (TextView) findViewById(R.id.skip);
        done = (TextView) findViewById(R.id.done);
        content = (TextView) findViewById(R.id.content);
        radioGroup = (RadioGroup) findViewById(R.id.radioBuyGroup);
        buyRadioBtn = (RadioButton) findViewById(R.id.buy);
        unlockWithAdsRadioButton = (RadioButton) findViewById(R.id.unlock_with_ads);
        unlockfree = (TextView) findViewById(R.id.free_text);

        title.setText(feature_name);


        // The four branches cover every combination of zero and nonzero, so exactly one runs, and
        // done gets the same label in each. E.g. with_ads 0 and lock_status 5 keeps the action
        // button, hides the ads radio and its free label, and asks the user to buy.
        if (with_ads != 0 && lock_status != 0) {
            done.setText(context.getResources().getString(R.string.megocoin_lollipop_done_txt));
            content.setText("This is a premium feature.\n" +
                    "You can explore its components by clicking on features!\n" +
                    "To unlock it for free use unlock with ads else simply buy it!");
            action.setOnClickListener(this);
            radioGroup.setOnClickListener(this);
            buyRadioBtn.setOnClickListener(this);
            unlockWithAdsRadioButton.setOnClickListener(this);
            done.setOnClickListener(this);
        } else if (with_ads == 0 && lock_status != 0) {
            done.setText(context.getResources().getString(R.string.megocoin_lollipop_done_txt));
            content.setText("This is a premium feature.\n" +
                    "You can explore its components by clicking on features!\n" +
                    " Click on buy to unlock it!");
            unlockWithAdsRadioButton.setVisibility(View.GONE);
            action.setOnClickListener(this);
            unlockfree.setVisibility(View.GONE);
            radioGroup.setOnClickListener(this);
            buyRadioBtn.setOnClickListener(this);
            done.setOnClickListener(this);
        } else if (with_ads == 0 && lock_status == 0) {

            done.setText(context.getResources().getString(R.string.megocoin_lollipop_done_txt));
            content.setText("This is a premium feature.\n"
                    + " Click on buy to use it!.");

            // With neither ads nor lock status, only buy, done and skip remain usable.
            unlockWithAdsRadioButton.setVisibility(View.GONE);
            action.setVisibility(View.GONE);
            unlockfree.setVisibility(View.GONE);

            skip.setVisibility(View.VISIBLE);
            radioGroup.setOnClickListener(this);
            buyRadioBtn.setOnClickListener(this);
            done.setOnClickListener(this);
            skip.setOnClickListener(this);
        } else if (with_ads != 0 && lock_status == 0) {

            // With ads but no lock status, skip replaces the action button, and both the buy and
            // ads choices are wired.
            done.setText(context.getResources().getString(R.string.megocoin_lollipop_done_txt));
            content.setText("This is a premium feature.\n" + "To unlock it for free use unlock with ads else simply buy it!");

            action.setVisibility(View.GONE);
            skip.setVisibility(View.VISIBLE);

            skip.setOnClickListener(this);
            radioGroup.setOnClickListener(this);
            buyRadioBtn.setOnClickListener(this);
            unlockWithAdsRadioButton.setOnClickListener(this);
            done.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        // The action button reports "features" and closes without touching finishWith, unlike skip
        // and done, which zero it after dismissing.
        if (v.getId() == R.id.action) {
            if (dialogResult != null && dialogResult instanceof onDialogFinish) {
                ((onDialogFinish) dialogResult).finish("features");
            }
            dismiss();
        } else if (v.getId() == R.id.skip) {

            if (dialogResult != null && dialogResult instanceof onDialogFinish) {
                ((onDialogFinish) dialogResult).finish("skip");
            }


            dismiss();
            MePreference.getInstance(context).setFinishWith(0);

        } else if (v.getId() == R.id.buy) {
            ((RadioButton) v).setChecked(true);
            // Selecting an option turns off clicks on the action button and records the choice in
            // the preference, where the listener can read it while handling the done callback.
            action.setClickable(false);
            MePreference.getInstance(context).setFinishWith(1);

            int finishVsalue = MePreference.getInstance(context).getFinishWith();
            System.out.println("value of finishWith got here..." + finishVsalue);

        } else if (v.getId() == R.id.unlock_with_ads) {
            ((RadioButton) v).setChecked(true);
            action.setClickable(false);
            MePreference.getInstance(context).setFinishWith(2);
            int finishVsalue = MePreference.getInstance(context).getFinishWith();
            System.out.println("value of finishWith got here..." + finishVsalue);
        } else if (v.getId() == R.id.done) {
            // The callback runs before finishWith is zeroed, so the stored 1 or 2 is still
            // available inside it.
            if (dialogResult != null && dialogResult instanceof onDialogFinish) {
                ((onDialogFinish) dialogResult).finish("unlock");
            }

            dismiss();
            MePreference.getInstance(context).setFinishWith(0);
        }
    }

    public void setOnDialogResult(CustomDialogMePro.OnDialogResult dialogResult) {
        this.dialogResult = dialogResult;
    }

    @Override
    public void onBackPressed() {
        // The context is cast to Activity only when dofinish is true, so the kind of context
        // matters only once doFinishActivity(true) has been called.
        if (isFinishActivity()) {
            super.onBackPressed();
            ((Activity) context).finish();
            MePreference.getInstance(context).setFinishWith(0);
        } else {
            super.onBackPressed();
            MePreference.getInstance(context).setFinishWith(0);
        }
    }

    public void doFinishActivity(boolean dofinish) {
        this.dofinish = dofinish;
    }

    public boolean isFinishActivity() {
        return dofinish;
    }

    /**
     * Marker type for setOnDialogResult; only implementations of onDialogFinish receive the action
     * strings.
     */
    public interface OnDialogResult {

    }

    public interface onDialogFinish extends OnDialogResult {
        public void finish(String action);
    }

    private void setContentViewAccordingToThemes(int themeType) {

        // Theme types 1, 2, 6, 7 and 8 each pick their own layout, and any other value falls back
        // to the default one; every layout needs the ids that onCreate looks up.
        switch (themeType) {
            case 1:
                setContentView(R.layout.houzz_custom_dialog_layout_lollipop_pro);
                System.out.println("CustomDialogBoth.onCreate<<<<<<<<<houzz<<" + themetype);
                break;
            case 2:
                setContentView(R.layout.iluina_custom_dialog_layout_lollipop_pro);
                break;
            case 6:
                setContentView(R.layout.zomato_custom_dialog_layout_lollipop_pro);
                break;
            case 7:
                setContentView(R.layout.pinterest_custom_dialog_layout_lollipop_pro);
                break;
            case 8:
                setContentView(R.layout.google_custom_dialog_layout_lollipop_pro);
                break;

            default:
                setContentView(R.layout.custom_dialog_layout_lollipop_pro);
                System.out.println("CustomDialogBoth.onCreate<<<<<<<<<default<<" + themetype);
        }
    }
}
