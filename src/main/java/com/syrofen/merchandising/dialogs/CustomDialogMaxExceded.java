/*
 * Tells the user a maximum usage limit was reached and offers skip, or a buy choice and an
 * optional watch-ads choice confirmed through done. The constructor stores maxitem and with_ads.
 * onCreate builds the message and hides the ads choice when with_ads is 0. onClick reports skip or
 * unlock to a listener that implements onDialogFinish and then dismisses; for the radio buttons,
 * it stores 1 or 2 in the shared finishWith preference instead.
 */
package com.syrofen.merchandising.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.syrofen.merchandising.R;
import com.syrofen.merchandising.utility.MePreference;

public class CustomDialogMaxExceded extends Dialog implements android.view.View.OnClickListener {

    private OnDialogResult dialogResult;
    private TextView description, skip, done, unlockfree;
    private RadioButton unlockWithAdsRadioButton,buyRadioBtn;
    private CheckBox dontShowCheckBox;
    private RadioGroup radioGroup;
    private Context context;
    /**
     * maxitem is the per-selection cap shown in the text; 0 means no uses remain.
     */
    private int maxitem;
    private int with_ads;


        public CustomDialogMaxExceded(Context context, int themeId, int maxitem, int with_ads) {
            super(context, themeId);
            this.context = context;
            this.maxitem = maxitem;
            this.with_ads = with_ads;
        }

        public interface OnDialogResult {

        }

        public void setOnDialogResult(OnDialogResult dialogResult) {
            this.dialogResult = dialogResult;
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            setContentView(R.layout.customdialog_max_exceded_layout);
            System.out.println("check<<<<<CustomDialogMaxExceded.onCreate<<<<<<<<<<<");

            description = (TextView) findViewById(R.id.content);
            skip = (TextView) findViewById(R.id.skip);
            done = (TextView) findViewById(R.id.done);
            radioGroup = (RadioGroup) findViewById(R.id.radioBuyGroup);
            buyRadioBtn = (RadioButton) findViewById(R.id.buy);
            unlockWithAdsRadioButton = (RadioButton) findViewById(R.id.unlock_with_ads);
            unlockfree=(TextView)findViewById(R.id.free_text);
            dontShowCheckBox=(CheckBox)findViewById(R.id.dontshow);

            String text = "" ;
            // A nonzero maxitem, e.g. 3, reads "you can select only 3 items at a time"; 0 gives
            // the all-consumed text. The two conditions cover every int, so some message is always
            // set.
            if(maxitem!=0){
                 text = "Maximum usage limit reached. From now, you can select only " + maxitem + " items at a time." ;
            }else if(maxitem == 0){
                text = "Maximum usage limit reached. You have consumed all the usages." ;
            }
            description.setText(text);


            skip.setOnClickListener(this);
            dontShowCheckBox.setOnClickListener(this);

            // Both branches wire the radio group, buy and done. Only a nonzero with_ads also wires
            // the ads button, while 0 hides it along with its free label. Skip and the don't-show
            // box are wired regardless.
            if ( with_ads!= 0) {

                radioGroup.setOnClickListener(this);
                unlockWithAdsRadioButton.setOnClickListener(this);
                buyRadioBtn.setOnClickListener(this);
                done.setOnClickListener(this);
            } else {

                unlockWithAdsRadioButton.setVisibility(View.GONE);
                unlockfree.setVisibility(View.GONE);
                radioGroup.setOnClickListener(this);
                buyRadioBtn.setOnClickListener(this);
                done.setOnClickListener(this);
            }
        }

        @Override
        public void onClick(View v) {


            // The listener gets its string before dismiss, and finishWith is zeroed only
            // afterwards, so during the callback it still holds the last radio choice.
            if (v.getId() == R.id.skip) {

                if (dialogResult != null && dialogResult instanceof onDialogFinish) {
                    ((onDialogFinish) dialogResult).finish("skip");
                }


                dismiss();
                MePreference.getInstance(context).setFinishWith(0);

            }else if (v.getId() == R.id.buy) {
                ((RadioButton) v).setChecked(true);
                // Picking buy stores 1 and picking ads stores 2. Neither closes the dialog, so
                // done must follow to report unlock.
                MePreference.getInstance(context).setFinishWith(1);

                int finishVsalue = MePreference.getInstance(context).getFinishWith();
                System.out.println("value of finishWith got here..."+finishVsalue);

            } else if (v.getId() == R.id.unlock_with_ads) {
                ((RadioButton) v).setChecked(true);
                MePreference.getInstance(context).setFinishWith(2);
                int finishVsalue = MePreference.getInstance(context).getFinishWith();
                System.out.println("value of finishWith got here..."+finishVsalue);
            }

            else if (v.getId() == R.id.done) {
                if (dialogResult != null && dialogResult instanceof onDialogFinish) {
                    ((onDialogFinish) dialogResult).finish("unlock");
                }

                dismiss();
                MePreference.getInstance(context).setFinishWith(0);

            }
            else if (v.getId() == R.id.dontshow) {
                // The box only keeps its own checked state here; nothing is saved for it.
                CheckBox checkBox = (CheckBox) v;
                if (checkBox.isChecked()) {
                    checkBox.setChecked(true);

                } else {
                    checkBox.setChecked(false);
                }
            }

        }

        public interface onDialogFinish extends OnDialogResult {
            public void finish(String action);
        }
    }
