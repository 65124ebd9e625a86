/*
 * Shows a custom confirmation dialog whose content is inflated into a ViewStub when the dialog is
 * created. Which layout is used depends on DILAOG_TYPE: 5 inflates the note layout and 2 inflates
 * the normal layout, while any other value leaves the stub empty. The constructors only store the
 * message, title, listener and color, and all views are built later in onCreate. The note layout's
 * message comes from the Spannable constructor, and both layouts tint their background and button
 * text when a color is given. Button clicks notify the listener if one is set, then dismiss and
 * cancel the dialog.
 */
package com.dralero.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.view.View;
import android.view.ViewStub;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.silvi.megobasene.R;
import com.syrofen.megobase.handler.MeBaseUtility;

public class MegoBaseDialogApp extends Dialog {
    ImageView close_button;
    public static int BASE_DILAOG_SPAN = 1;
    public static int BASE_DILAOG_NORMAL = 2;
    public static int BASE_DILAOG_NORMAL_NEW = 3;
    public static int BASE_DILAOG_NORMAL_NEW1 = 4;
    public static int BASE_DILAOG_NORMAL_NEW_NOTE = 5;
    /**
     * Chooses the branch in inflateView and is compared against the constants above; the default 0
     * matches no branch.
     */
    public int DILAOG_TYPE = 0;
    private Spannable spannbleMsg;
    private String msg = "";
    /**
     * Holds a color string for Color.parseColor; "NA" and empty are treated as no color by
     * isNotNull, and any other unparseable text makes parseColor throw IllegalArgumentException.
     */
    private String color = "NA";
    private String title;
    private MegoBaseDialogApp.BaseCustomDialogListener dialogListener;
    private Context context;
    private ViewStub viewStub;
    private boolean showCancel = true;

    public MegoBaseDialogApp(Context context, int themeResId, String msg, String title, BaseCustomDialogListener dialogListener, int dialogType, String color) {
        super(context, themeResId);

        this.context = context;
        DILAOG_TYPE = dialogType;
        this.msg = msg;
        this.title = title;
        this.dialogListener = dialogListener;
        this.color = color;
    }

    public MegoBaseDialogApp(Context context, int themeResId, String title, BaseCustomDialogListener dialogListener, int dialogType, String color, Spannable msg1) {
        // Passes null as msg, so isNotNull(msg) is false for dialogs built this way and the
        // Spannable is shown only through msg1.
        this(context, themeResId, null, title, dialogListener, dialogType, color);
        this.msg1 = msg1;
    }

    /**
     * Styled message read only by the note branch, where it is set on the msg view.
     */
    Spannable msg1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The content view must be set before the stub lookup, and viewStub must be assigned
        // before inflateView uses it.
        setContentView(R.layout.megobaseapp_dilaog_custom_menu);

        viewStub = (ViewStub) findViewById(mig.mebase.handler.R.id.view_stub_prompt);


        inflateView();

        setCanceledOnTouchOutside(true);

    }

    @Override
    public void setCanceledOnTouchOutside(boolean cancel) {
        super.setCanceledOnTouchOutside(cancel);
    }


    /**
     * Returns false for null, "" and any casing of "NA", so "na" also means no value.
     */
    private boolean isNotNull(String txt) {
        return (txt != null && !txt.equals("") && !txt.equalsIgnoreCase("NA")) ? true : false;
    }

    @SuppressLint("WrongViewCast")
    private void inflateView() {


        if (DILAOG_TYPE == BASE_DILAOG_NORMAL_NEW_NOTE) {
            viewStub.setLayoutResource(R.layout.megobase_dialog_confirmation_prompt_note);
            viewStub.inflate();

            if (isNotNull(color))
                findViewById(mig.mebase.handler.R.id.rl_cart_dialog).setBackgroundColor(Color.parseColor(color));

            // Casts the stored context to Activity, so the note dialog must be created with an
            // Activity context or this throws ClassCastException.
            findViewById(mig.mebase.handler.R.id.parent_view).getLayoutParams().width =
                    MeBaseUtility.devicewidth((Activity) context);

            TextView title_txt = (TextView) findViewById(com.wang.avi.R.id.title);
            TextView msg_txt = (TextView) findViewById(mig.mebase.handler.R.id.msg);
            ImageView closeButton = (ImageView) findViewById(mig.mebase.handler.R.id.close_button);


            if (isNotNull(title)) {
                title_txt.setText(title);
                title_txt.setVisibility(View.VISIBLE);
            }
            // The message view is made visible even when msg1 is null, so it may show whatever the
            // layout holds.
            msg_txt.setVisibility(View.VISIBLE);
            if (msg1 != null) {
                msg_txt.setText(msg1);
                msg_txt.setVisibility(View.VISIBLE);
            }


            TextView cancel = (TextView) findViewById(mig.mebase.handler.R.id.tv_cancel);
            TextView ok = (TextView) findViewById(mig.mebase.handler.R.id.tv_ok);


            // When showCancel is false, the cancel row is removed and the OK label is replaced;
            // showCancel starts as true.
            if (!showCancel) {
                findViewById(mig.mebase.handler.R.id.ll_btn_cancel).setVisibility(View.GONE);
                ok.setText("OK");
            }

            if (isNotNull(color)) {
                cancel.setTextColor(Color.parseColor(color));
                ok.setTextColor(Color.parseColor(color));
            }

            // The listener receives the fixed string "NA"; in this branch the listener runs before
            // the dialog is dismissed.
            findViewById(mig.mebase.handler.R.id.ll_btn_ok).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    if (dialogListener != null)
                        dialogListener.onClickOk("NA");

                    dismiss();
                    cancel();
                }
            });

            findViewById(mig.mebase.handler.R.id.ll_btn_cancel).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    if (dialogListener != null)
                        dialogListener.onClickCancel();

                    dismiss();
                    cancel();
                }
            });

            // The close icon reports onClickClose, which only the note layout wires up.
            findViewById(mig.mebase.handler.R.id.close_button).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    if (dialogListener != null)
                        dialogListener.onClickClose();

                    dismiss();
                    cancel();
                }
            });




        }



        else if (DILAOG_TYPE == BASE_DILAOG_NORMAL) {
            viewStub.setLayoutResource(R.layout.megobase_dialog_confirmation_new_sdk);
            viewStub.inflate();

            if (isNotNull(color))
                findViewById(mig.mebase.handler.R.id.rl_cart_dialog).setBackgroundColor(Color.parseColor(color));

            TextView title_txt = (TextView) findViewById(com.wang.avi.R.id.title);
            TextView msg_txt = (TextView) findViewById(mig.mebase.handler.R.id.msg);


            if (isNotNull(msg)) {
                title_txt.setText(msg);
                title_txt.setVisibility(View.VISIBLE);
            }
            if (title != null) {
                msg_txt.setText(title);
                msg_txt.setVisibility(View.VISIBLE);
            }


            TextView cancel = (TextView) findViewById(mig.mebase.handler.R.id.tv_cancel);
            TextView ok = (TextView) findViewById(mig.mebase.handler.R.id.tv_ok);


            if (!showCancel) {
                findViewById(mig.mebase.handler.R.id.ll_btn_cancel).setVisibility(View.VISIBLE);
                ok.setText("OK");
            }

            if (isNotNull(color)) {
                cancel.setTextColor(Color.parseColor(color));
                ok.setTextColor(Color.parseColor(color));
            }

            // Unlike the note branch, this branch dismisses the dialog first and calls the
            // listener afterwards.
            findViewById(mig.mebase.handler.R.id.ll_btn_ok).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    dismiss();
                    cancel();
                    if (dialogListener != null)
                        dialogListener.onClickOk("NA");
                }
            });

            findViewById(mig.mebase.handler.R.id.ll_btn_cancel).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    dismiss();
                    cancel();
                    if (dialogListener != null)
                        dialogListener.onClickCancel();
                }
            });




        }
    }

    public interface BaseCustomDialogListener {

        void onClickOk(String emailId);

        void onClickCancel();

        void onClickClose();

    }

    /**
     * A variant of the listener in which every callback takes a string argument.
     */
    public interface BaseCustomDialogListenerNew {
        void onClickOk(String emailId);

        void onClickCancel(String emailId);

        void onClickClose(String emailId);
    }

    /**
     * Runs the default back handling, then explicitly dismisses and cancels the dialog.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        dismiss();
        cancel();
    }
}
