/*
 * A configurable confirmation dialog. onCreate installs a fixed shell layout, and inflateView then
 * picks a layout for its ViewStub from five type codes. It fills in the title, the message, the
 * button colours and the click handlers. Plain-text messages come from the first constructor's msg
 * and styled ones from the second constructor's msg1, and each branch reads only one of the two.
 * Every button reports to the optional BaseCustomDialogListener first and then closes the dialog,
 * while back presses and outside touches close it without notifying the listener.
 */
package com.syrofen.megosegment.pagebuilder;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.syrofen.megosegment.R;
import com.syrofen.megobase.handler.MeBaseUtility;
import com.syrofen.megosegment.homepage.SegmentUtility;

public class MegoBaseDialogSDK extends Dialog {
    /**
     * Type codes compared one by one with DILAOG_TYPE in inflateView. They are static but not
     * final, so whatever value they hold when onCreate runs decides the match.
     */
    public static int BASE_DILAOG_SPAN = 1;
    public static int BASE_DILAOG_NORMAL = 2;
    public static int BASE_DILAOG_NORMAL_NEW = 3;
    public static int BASE_DILAOG_NORMAL_NEW1 = 4;
    public static int BASE_DILAOG_NORMAL_NEW_NOTE = 5;
    /**
     * Starts at 0, which matches none of the type codes. A dialog given 0 or any other unknown
     * type never inflates its stub and shows only the shell layout.
     */
    public int DILAOG_TYPE = 0;
    private Context context;
    private ViewStub viewStub;
    private String msg = "";
    private String title;
    /**
     * Used both as a background and as button text colour through Color.parseColor, so it must be
     * a form that method accepts, such as "#RRGGBB"; an unparseable value throws while the dialog
     * is being created, and null, empty or "NA" leaves the layout's colours.
     */
    private String color = "NA";
    /**
     * Styled message set only by the second constructor. It is read by the SPAN, NEW1 and NOTE
     * branches, while NORMAL and NEW read the plain msg instead.
     */
    private Spannable spannbleMsg;
    /**
     * Starts false and is checked in every branch. SPAN hides the cancel row when it is false, and
     * the other branches make that row visible.
     */
    private boolean showCancel = false;
    private BaseCustomDialogListener dialogListener ;
    Spannable msg1;
    ImageView close_button;

    /**
     * Stores a plain-text message for the NORMAL and NEW types. msg1 stays null here, so a SPAN,
     * NEW1 or NOTE dialog built this way leaves the message view as its layout defines it.
     */
    public MegoBaseDialogSDK(Context context, int themeResId, String msg, String title, BaseCustomDialogListener dialogListener, int dialogType, String colorCode) {
        super(context, themeResId);
        this.context = context;
        this.DILAOG_TYPE = dialogType;
        this.msg = msg;
        this.title = title;
        this.dialogListener = dialogListener;
        this.color = colorCode;
    }


    public MegoBaseDialogSDK(Context context, int themeResId, String title, BaseCustomDialogListener dialogListener, int dialogType, String colorCode, Spannable msg1) {
        // Delegates with msg null and then stores the styled message. A dialog built this way with
        // type NORMAL finds msg null and leaves the message view untouched.
        this(context, themeResId, null, title, dialogListener, dialogType, colorCode);
        this.msg1 = msg1;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because Android throws an AndroidRuntimeException when
        // a window feature is requested after content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.segment_megobaseapp_dilaog_custom_menu_sdk);
        // Only resolvable after setContentView. A ViewStub can be inflated only once, which
        // matches inflateView running a single time per onCreate.
        viewStub = (ViewStub)findViewById(R.id.view_stub_prompt);
        inflateView();

        // Dismiss the dialog when touching outside of it
        setCanceledOnTouchOutside(true);
    }

    @Override
    public void setCanceledOnTouchOutside(boolean cancel) {
        super.setCanceledOnTouchOutside(cancel);
    }

    /**
     * Chooses the stub layout by DILAOG_TYPE and inflates it first, so that the findViewById calls
     * that follow can reach the title, message, button and background views inside it.
     */
    private void inflateView(){
        if(DILAOG_TYPE == BASE_DILAOG_SPAN){
            viewStub.setLayoutResource(R.layout.segment_megobase_dialog_confirmation_sdk);
            viewStub.inflate();

          // In this branch a non-empty colour turns the card background white rather than the
          // given colour. The given colour is applied only to the button text further down.
          if(MeBaseUtility.isNotNull(color))
            findViewById(R.id.rl_cart_dialog).setBackgroundColor(Color.parseColor("#ffffff"));

            TextView title_txt = (TextView)findViewById(R.id.title);
            TextView msg_txt = (TextView)findViewById(R.id.msg);

            if(MeBaseUtility.isNotNull(title)){
                title_txt.setText(title);
                title_txt.setVisibility(View.VISIBLE);
            }
            // This branch shows only the styled msg1. A plain msg passed to the first constructor
            // is ignored for SPAN dialogs.
            if(msg1 != null){
                msg_txt.setText(msg1);
                msg_txt.setVisibility(View.VISIBLE);
            }

            TextView tv_cancel = (TextView)findViewById(R.id.tv_cancel);
            TextView tv_ok = (TextView)findViewById(R.id.tv_ok);


            // With showCancel false, the whole cancel row is removed from the layout and only the
            // button labelled "OK" remains.
            if(!showCancel){
                findViewById(R.id.ll_btn_cancel).setVisibility(View.GONE);
                tv_ok.setText("OK");
            }
            // Like the background, the button colours are set only when a colour is given.
            if(MeBaseUtility.isNotNull(color)) {
                tv_cancel.setTextColor(Color.parseColor(color));
                tv_ok.setTextColor(Color.parseColor(color));
            }
            // The listener is optional, and with null the button just closes the dialog. onClickOk
            // always receives the literal "NA" from this class, never any text the user entered.
            findViewById(R.id.ll_btn_ok).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(dialogListener != null)
                    dialogListener.onClickOk("NA");
                    dismiss();
                    cancel();
                }
            });
            findViewById(R.id.ll_btn_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(dialogListener != null)
                    dialogListener.onClickCancel();
                    dismiss();
                    cancel();
                }
            });
        }
        else if(DILAOG_TYPE == BASE_DILAOG_NORMAL){

            viewStub.setLayoutResource(R.layout.segment_megobase_dialog_confirmation_sdk);
            viewStub.inflate();

            if(MeBaseUtility.isNotNull(color))
                findViewById(R.id.rl_cart_dialog).setBackgroundColor(Color.parseColor(color));
            TextView title_txt = (TextView)findViewById(R.id.title);
            TextView msg_txt = (TextView)findViewById(R.id.msg);

            if(MeBaseUtility.isNotNull(title)){
                title_txt.setText(title);
                title_txt.setVisibility(View.VISIBLE);
            }
            if(msg != null){
                msg_txt.setText(msg);
                msg_txt.setVisibility(View.VISIBLE);
            }

            TextView tv_cancel = (TextView)findViewById(R.id.tv_cancel);
            TextView tv_ok = (TextView)findViewById(R.id.tv_ok);


            // Unlike SPAN, this sets the cancel row visible when showCancel is false, so both
            // buttons show and the OK label becomes "OK".
            if(!showCancel){
                findViewById(R.id.ll_btn_cancel).setVisibility(View.VISIBLE);
                tv_ok.setText("OK");
            }
            if(MeBaseUtility.isNotNull(color)) {
                tv_cancel.setTextColor(Color.parseColor(color));
                tv_ok.setTextColor(Color.parseColor(color));
            }
            findViewById(R.id.ll_btn_ok).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(dialogListener != null)
                        dialogListener.onClickOk("NA");
                    dismiss();
                    cancel();
                }
            });
            findViewById(R.id.ll_btn_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(dialogListener != null)
                        dialogListener.onClickCancel();
                    dismiss();
                    cancel();
                }
            });
        }
        else if(DILAOG_TYPE == BASE_DILAOG_NORMAL_NEW){

            viewStub.setLayoutResource(R.layout.segment_megobase_dialog_confirmation_new_sdk);
            viewStub.inflate();

            if(MeBaseUtility.isNotNull(color))
                findViewById(R.id.rl_cart_dialog).setBackgroundColor(Color.parseColor(color));
            TextView title_txt = (TextView)findViewById(R.id.title);
            TextView msg_txt = (TextView)findViewById(R.id.msg);

            if(MeBaseUtility.isNotNull(title)){
                title_txt.setText(title);
                title_txt.setVisibility(View.VISIBLE);
            }
            if(msg != null){
                msg_txt.setText(msg);
                msg_txt.setVisibility(View.VISIBLE);
            }

            TextView tv_cancel = (TextView)findViewById(R.id.tv_cancel);
            TextView tv_ok = (TextView)findViewById(R.id.tv_ok);


            if(!showCancel){
                findViewById(R.id.ll_btn_cancel).setVisibility(View.VISIBLE);
                tv_ok.setText("OK");
            }
            if(MeBaseUtility.isNotNull(color)) {
                tv_cancel.setTextColor(Color.parseColor(color));
                tv_ok.setTextColor(Color.parseColor(color));
            }
            findViewById(R.id.ll_btn_ok).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(dialogListener != null)
                        dialogListener.onClickOk("NA");
                    dismiss();
                    cancel();
                }
            });
            findViewById(R.id.ll_btn_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(dialogListener != null)
                        dialogListener.onClickCancel();
                    dismiss();
                    cancel();
                }
            });
        }
        else if(DILAOG_TYPE == BASE_DILAOG_NORMAL_NEW1){
            viewStub.setLayoutResource(R.layout.segment_megobase_dialog_confirmation_prompt_sdk);
            viewStub.inflate();

            if(MeBaseUtility.isNotNull(color))
                findViewById(R.id.rl_cart_dialog).setBackgroundColor(Color.parseColor(color));
            TextView title_txt = (TextView)findViewById(R.id.title);
            TextView msg_txt = (TextView)findViewById(R.id.msg);

            if(MeBaseUtility.isNotNull(title)){
                title_txt.setText(title);
                title_txt.setVisibility(View.VISIBLE);
            }
            if(msg1 != null){
                msg_txt.setText(msg1);
                msg_txt.setVisibility(View.VISIBLE);
            }

            TextView tv_cancel = (TextView)findViewById(R.id.tv_cancel);
            TextView tv_ok = (TextView)findViewById(R.id.tv_ok);


            if(!showCancel){
                findViewById(R.id.ll_btn_cancel).setVisibility(View.VISIBLE);
                tv_ok.setText("OK");
            }
            if(MeBaseUtility.isNotNull(color)) {
                tv_cancel.setTextColor(Color.parseColor(color));
                tv_ok.setTextColor(Color.parseColor(color));
            }
            findViewById(R.id.ll_btn_ok).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(dialogListener != null)
                        dialogListener.onClickOk("NA");
                    dismiss();
                    cancel();
                }
            });
            findViewById(R.id.ll_btn_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(dialogListener != null)
                        dialogListener.onClickCancel();
                    dismiss();
                    cancel();
                }
            });
        }
        else if(DILAOG_TYPE == BASE_DILAOG_NORMAL_NEW_NOTE){
            viewStub.setLayoutResource(R.layout.segment_megobase_dialog_confirmation_prompt_note_sdk);
            viewStub.inflate();

            if(MeBaseUtility.isNotNull(color))
                findViewById(R.id.rl_cart_dialog).setBackgroundColor(Color.parseColor(color));

            // context must be an Activity for this type, otherwise the cast throws
            // ClassCastException while the dialog is being created.
            int devicewidth = SegmentUtility.devicewidth((Activity) context);
            View nonCod = findViewById(R.id.parent_view);
            ViewGroup.LayoutParams params = nonCod.getLayoutParams();
            // Changes the width on the view's own LayoutParams object to the full device width,
            // for example 1080 on a 1080-pixel-wide screen.
            params.width = devicewidth;


            TextView title_txt = (TextView)findViewById(R.id.title);
            TextView msg_txt = (TextView)findViewById(R.id.msg);
            ImageView close_img = (ImageView) findViewById(R.id.close_button);

            if(MeBaseUtility.isNotNull(title)){
                title_txt.setText(title);
                title_txt.setVisibility(View.VISIBLE);
            }

            // The message view is made visible even when msg1 is null, in which case it keeps
            // whatever text the layout provides.
            msg_txt.setVisibility(View.VISIBLE);

            if(msg1 != null){
                msg_txt.setText(msg1);
                msg_txt.setVisibility(View.VISIBLE);
            }

            TextView tv_cancel = (TextView)findViewById(R.id.tv_cancel);
            TextView tv_ok = (TextView)findViewById(R.id.tv_ok);


            if(!showCancel){
                findViewById(R.id.ll_btn_cancel).setVisibility(View.VISIBLE);
                tv_ok.setText("OK");
            }
            if(MeBaseUtility.isNotNull(color)) {
                tv_cancel.setTextColor(Color.parseColor(color));
                tv_ok.setTextColor(Color.parseColor(color));
            }
            findViewById(R.id.ll_btn_ok).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(dialogListener != null)
                        dialogListener.onClickOk("NA");
                    dismiss();
                    cancel();
                }
            });
            findViewById(R.id.ll_btn_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(dialogListener != null)
                        dialogListener.onClickCancel();
                    dismiss();
                    cancel();
                }
            });

            // Third exit for this type only. It reports onClickClose to the listener and then
            // closes the dialog like the other buttons.
            findViewById(R.id.close_button).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(dialogListener != null)
                        dialogListener.onClickClose();
                    dismiss();
                    cancel();
                }
            });

        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        dismiss();
        cancel();
    }

    /**
     * Callbacks fired by the dialog's buttons. onClickOk always receives "NA", and only NOTE
     * dialogs ever call onClickClose.
     */
    public interface BaseCustomDialogListener{
        public void onClickOk(String email);
        public void onClickCancel();
        public void onClickClose();
    }


    /**
     * Variant of the listener in which every callback carries a string. Nothing in this class
     * calls it.
     */
    public interface BaseCustomDialogListenerNew{
        public void onClickOk(String email);
        public void onClickCancel(String email);
        public void onClickClose(String email);
    }
}
