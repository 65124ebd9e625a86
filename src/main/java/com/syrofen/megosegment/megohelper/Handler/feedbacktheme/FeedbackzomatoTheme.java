/*
 * Builds and runs a themed feedback form view in one of two modes: when feedbackreview is null it
 * is driven by a feedback configuration stored as JSON in shared preferences, and otherwise it is
 * a rating review form with a prompt, star count and developer email supplied by the caller. The
 * constructor only stores these inputs, and onCreateView must be called next. That call parses the
 * configuration, inflates and tints the layout, restores or clears a saved draft in config mode,
 * and wires the image and submit handlers. Tapping the image opens a picker screen whose result
 * comes back through a singleton callback into onActivityResult, which decodes, orients and
 * shrinks the photo. Submit checks the email and text, sends a FeedbackSubmition through
 * RestApiController with this object as listener, and the Response callbacks close the progress
 * dialog and show a result prompt.
 */
package com.syrofen.megosegment.megohelper.Handler.feedbacktheme;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.GradientDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.syrofen.megosegment.R;
import com.syrofen.megosegment.megohelper.Handler.HelpConstant;
import com.syrofen.megosegment.megohelper.Handler.MeHelpSharedPref;
import com.syrofen.megohelper.Handler.RippleView;
import com.syrofen.megohelper.Handler.Utility;
import com.syrofen.megosegment.megohelper.helperinterface.FeedbackGetImageResult;
import com.syrofen.megosegment.megohelper.imageloader.ImageLoader;
import com.syrofen.megosegment.megohelper.rest.incoming.FeedBack_Config;
import com.syrofen.megosegment.megohelper.rest.incoming.FeedSubmitValue;
import com.syrofen.megosegment.megohelper.rest.outgoing.FeedbackSubmition;
import com.syrofen.megosegment.megohelper.rest.outgoing.ReviewSubmitFeedback;
import com.syrofen.megosegment.megohelper.socket.Response;
import com.syrofen.megosegment.megohelper.socket.RestApiController;

import dmax.dialog.SpotsDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public class FeedbackzomatoTheme implements Response {

    /**
     * Rebuilt on each submit; the same type carries plain feedback and, in review mode, a star
     * rating as well.
     */
    private FeedbackSubmition feedbacksubmition;
    private ReviewSubmitFeedback reviewsubmitfeefback;
    /**
     * Parsed by showDialogfeedback from the "FeedBack" preference. Config mode reads its Prompt,
     * email, buttontext flags and addscreenshot, so it must be set before those reads in
     * onCreateView.
     */
    private FeedBack_Config feedback;
    private FeedBack_Config feedBack_config;
    /**
     * Last parsed server reply; onResponseObtained compares its Massage against two fixed success
     * texts.
     */
    private FeedSubmitValue Submit;
    SpotsDialog spotsDialog;
    ExifInterface exif;
    /**
     * Set when the server confirms a submission, and reset when the OK button of the prompt dialog
     * is pressed.
     */
    private boolean finishActivity = false;
    String path_inage_help;
    /**
     * Filled only by ecifinterface_method, together with exif.
     */
    int orientation;
    String Event_Id = "CGH6V1U9U";
    String msg;
    String ratmsg;
    private EditText feedBackeditText, emaiEditText;
    private RippleView submitRipple, cancelRipple;
    RelativeLayout RelativeLayout01;
    ImageButton closebutton;
    private LinearLayout linearpowerby, linearsnapshot;
    private Button submitButton, cancelButton;
    /**
     * Holds the 50 by 50 thumbnail of the picked photo. image_convert_base64 sends it, and sends
     * "NA" while it is null.
     */
    private Bitmap sbitmap;
    private ImageLoader imageLoader;
    LinearLayout feedlinearlayout;
    private TextView textprompt, textprompt1;
    /**
     * save_share_image is the PNG Base64 of the thumbnail, kept so it can be stored with the
     * draft.
     */
    private String encodedImage, EMail, Desc, save_share_image;
    /**
     * Developer address sent as devemail. In config mode it comes from the configuration and in
     * review mode from review_emailid; it stays null if neither supplies one.
     */
    String Email_dev;
    private Bitmap photo;
    private ImageView picimage;

    private RestApiController api;
    private Gson gson;
    private MeHelpSharedPref share;
    String theme_id;
    LayoutInflater inflater;
    FeedBackgetActivityResult feedacti;
    Context mContext;

    /**
     * A non-null value switches the form into review mode and becomes the prompt text.
     */
    private String feedbackreview;
    /**
     * In review mode the snapshot row is shown only when this equals 1.
     */
    private int snapshotreview;
    /**
     * Sent as rating_star, as a decimal string, only in review mode.
     */
    private int ratingcount;
    /**
     * Must be a string Color.parseColor accepts, such as "#RRGGBB". Otherwise building the view or
     * showing the prompt throws IllegalArgumentException.
     */
    String colour_feed;
    String review_emailid;


    /**
     * Only stores the arguments and prepares the inflater; no view exists until onCreateView runs.
     */
    public FeedbackzomatoTheme(Context mContext, String feedbackreview, int snapshotreview, int ratingcount, String colour_feed, String review_emailid) {
        this.mContext = mContext;
        this.feedbackreview = feedbackreview;
        this.snapshotreview = snapshotreview;
        this.ratingcount = ratingcount;
        this.colour_feed = colour_feed;
        this.review_emailid = review_emailid;
        inflater = LayoutInflater.from(mContext);
    }

    /**
     * Step order matters here: showDialogfeedback needs share and gson, which are created just
     * above it, and the mode checks below need feedback to be parsed already.
     */
    public View onCreateView() {
        // The theme type is turned into text so it can be compared with "7" below.
        theme_id = String.valueOf(HelpConstant.theme_type);

        View view = inflater.inflate(R.layout.segment_feedback_zomatonew, null, false);
        imageLoader = new ImageLoader(mContext);
        share = MeHelpSharedPref.getInstance(mContext);
        gson = new Gson();
        showDialogfeedback();

        feedBackeditText = (EditText) view.findViewById(R.id.EditText_feedback_text);
        emaiEditText = (EditText) view.findViewById(R.id.EditText_feedback_email);
        submitRipple = (RippleView) view.findViewById(R.id.postbtn);
        cancelRipple = (RippleView) view.findViewById(R.id.cancelbtn);
        submitButton = (Button) view.findViewById(R.id.postbtnforText);
        cancelButton = (Button) view.findViewById(R.id.cancelbtnforText);
        linearsnapshot = (LinearLayout) view.findViewById(R.id.linearSnapshot);
        linearpowerby = (LinearLayout) view.findViewById(R.id.linearpowerdby);
        textprompt = (TextView) view.findViewById(R.id.textView11);
        textprompt1 = (TextView) view.findViewById(R.id.textView12);
        LinearLayout layout = (LinearLayout) view.findViewById(R.id.linearpowerdby1);
        ImageView imagepoweredby = (ImageView) view.findViewById(R.id.imagepoweredby);
        picimage = (ImageView) view.findViewById(R.id.imagesnapshot);
        feedlinearlayout = (LinearLayout) view.findViewById(R.id.feedlinearlayout);
        // The cast requires the layout's background to be a GradientDrawable, whose fill is then
        // replaced by colour_feed.
        GradientDrawable bgfeed = (GradientDrawable) feedlinearlayout.getBackground();
        bgfeed.setColor(Color.parseColor(colour_feed));

        // Hidden by default. Only the configuration's iscancel flag makes it visible again, so in
        // review mode it stays hidden.
        cancelRipple.setVisibility(RippleView.GONE);



        // Theme "7" also tints both button labels with the feedback colour.
        if (theme_id.equalsIgnoreCase("7")) {
            submitButton.setTextColor(Color.parseColor(colour_feed));
            cancelButton.setTextColor(Color.parseColor(colour_feed));

        }

        // Config mode takes the prompt and the developer email from the configuration when they
        // are present.
        if (feedbackreview == null)
        {
            if(feedback.Prompt != null)
            {
                textprompt.setText(feedback.Prompt);
            }

            if(feedback.email != null)
            {
                Email_dev=feedback.email;
            }

        }



        if (feedbackreview == null) {


            if (feedback.Prompt != null) {
                textprompt.setText(feedback.Prompt);
            }
            // Later mode keeps a draft across openings. If the saved email is anything other than
            // "na", the email, text and image are put back into the form; otherwise only hints are
            // shown.
            if (feedback.buttontext.islater.equalsIgnoreCase("true")) {
                cancelButton.setText(mContext.getResources().getString(R.string.segment_later));// From FEEDBACK Data model (later)
                if (!share.get_Email_id().equalsIgnoreCase("na")) {
                    emaiEditText.setText(share.get_Email_id());
                    feedBackeditText.setText(share.get_content());
                    // Restores the image saved with the draft, stored as Base64 PNG data.
                    Bitmap bitmap = null;
                    try {
                        // Base64.decode throws IllegalArgumentException on bad input; the catch
                        // leaves bitmap null, so the image view is simply cleared.
                        byte[] imageBytes = Base64.decode(share.get_imageurl(), Base64.DEFAULT);
                        bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                    }
                    picimage.setImageBitmap(bitmap);

                } else {
                    emaiEditText.setHint(R.string.segment_mehelp_Email_help);
                    feedBackeditText.setHint(mContext.getResources().getString(R.string.segment_mehelp_feedbackcomment_hint));
                }


            } else if (feedback.buttontext.iscancel.equalsIgnoreCase("true")) {
                // Cancel mode discards any saved draft by nulling the stored image, email and
                // text.
                cancelButton.setText(mContext.getResources().getString(R.string.segment_mehelp_cancel));
                share.set_image_url(null);
                share.set_Email_id(null);
                share.set_content(null);// From feedback Data model (cancel)
            }

            // Button visibility follows the flags independently of the label chosen above. Each
            // flag is compared with "true", ignoring case.
            if (feedback.buttontext.iscancel.equalsIgnoreCase("true")) {
                cancelRipple.setVisibility(RippleView.VISIBLE);
            } else {
                cancelRipple.setVisibility(RippleView.GONE);
            }

            if (feedback.buttontext.issubmit.equalsIgnoreCase("true")) {
                submitRipple.setVisibility(RippleView.VISIBLE);
            } else {
                submitRipple.setVisibility(RippleView.GONE);
            }

            // The screenshot row appears only when the configuration asks for it.
            if (feedback.addscreenshot.equalsIgnoreCase("true")) {
                linearsnapshot.setVisibility(LinearLayout.VISIBLE);
            } else {
                linearsnapshot.setVisibility(LinearLayout.GONE);
            }

        } else {
            textprompt.setText(feedbackreview);
            // Any value other than 1 leaves the snapshot row at the layout's own visibility.
            if (snapshotreview == 1) {
                linearsnapshot.setVisibility(RippleView.VISIBLE);
            }
            cancelButton.setText(mContext.getResources().getString(R.string.segment_mehelp_cancel));

            if (review_emailid != null) {
                Email_dev = review_emailid;

            }

        }



        // A tap starts the picker screen and registers a callback on the FeedBackgetActivityResult
        // singleton that routes the result into onActivityResult.
        picimage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                Intent intetn = new Intent(mContext, FeedBackImageResultActivity.class);
                mContext.startActivity(intetn);
                // Stores the thumbnail picked before this tap as the draft image, or null if
                // nothing was picked yet.
                share.set_image_url(save_share_image);
                FeedBackgetActivityResult.getInstance().setFeedbackGetImageResult(new FeedbackGetImageResult() {

                    @Override
                    public void getImageResult(int requestCode,
                                               int resultCode, Intent data) {
                        onActivityResult(requestCode, resultCode, data);

                    }
                });
            }
        });


        // Submission runs when the ripple animation completes, not on the raw click.
        submitRipple.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                // EMail is read here, and validate and submitFeedBack both rely on this field
                // being current.
                EMail = emaiEditText.getText().toString();
                // Special code typed in the email field opens the details screen
                if (EMail.equalsIgnoreCase("*201617#")) {

                    Intent intent = new Intent();
                    intent.setAction("com.mig.action.details");
                    intent.addCategory(Intent.CATEGORY_DEFAULT);
                    mContext.startActivity(intent);

                } else {
                    if (validate()) {
                        submitFeedBack();
                        // The draft in preferences is cleared as soon as the request has been
                        // started, before any reply arrives.
                        share.set_image_url(null);
                        share.set_Email_id(null);
                        share.set_content(null);

                    }
                }

            }

        });



        emaiEditText.setBackgroundResource(R.drawable.segment_mhelptheme1_editext_border);
        feedBackeditText.setBackgroundResource(R.drawable.segment_mhelptheme1_editext_border);

        setListenerWithEditText();
        return view;
    }

    /**
     * Parses the JSON stored under "FeedBack" into feedback. When the stored value is "na" or
     * parsing throws, feedback keeps its previous value.
     */
    public void showDialogfeedback() {
        if (!share.getUserObject("FeedBack").equalsIgnoreCase("na")) {
            String success = share.getUserObject("FeedBack");
            try {
                feedback = gson.fromJson(success.toString(),
                        FeedBack_Config.class);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Saves the email and text as a draft first. It accepts only when the email passes
     * validateEmailID, the text is non-empty and Utility.isOnline returns true. The first failing
     * field check sets an error on that field, while being offline returns false with no message.
     */
    public boolean validate() {
        Desc = feedBackeditText.getText().toString();
        share.set_Email_id(EMail);
        share.set_content(Desc);
        boolean flag = false;
        if (!validateEmailID(EMail)) {

            emaiEditText.setError(mContext.getResources().getString(R.string.segment_valid_email_id));

        } else if (!(Desc == null) && Desc.length() <= 0) {
            feedBackeditText.setError(mContext.getResources().getString(R.string.segment_enter_your_feedback));
        } else if (Utility.isOnline(mContext)) {
            flag = true;
        }

        return flag;
    }

    /**
     * Character-by-character email check that returns true only if every rule below holds.
     */
    private boolean validateEmailID(String Email) {
        boolean result = true;

        // Strings shorter than six characters fail, though the loop still runs.
        if (Email.length() < 6) {
            result = false;
        }

        int Atcount = 0;
        int IndexofAt = -1;
        int Indexofdot = -1;
        boolean flag = false;
        // The loop stops at the first space or at any of # % ^ & * ( ) + = ] [ } { > < / |, each
        // of which fails the check.
        for (int i = 0; i < Email.length(); i++) {
            if (Email.charAt(i) == ' ') {
                result = false;
                break;
            }



            if (Email.charAt(i) == '#') {
                result = false;
                break;
            }

            if (Email.charAt(i) == '%') {
                result = false;
                break;
            }
            if (Email.charAt(i) == '^') {
                result = false;
                break;
            }

            if (Email.charAt(i) == '&') {
                result = false;
                break;
            }

            if (Email.charAt(i) == '*') {
                result = false;
                break;
            }
            if (Email.charAt(i) == '(') {
                result = false;
                break;
            }
            if (Email.charAt(i) == ')') {
                result = false;
                break;
            }

            if (Email.charAt(i) == '+') {
                result = false;
                break;
            }

            if (Email.charAt(i) == '=') {
                result = false;
                break;
            }

            if (Email.charAt(i) == ']') {
                result = false;
                break;
            }

            if (Email.charAt(i) == '[') {
                result = false;
                break;
            }

            if (Email.charAt(i) == '}') {
                result = false;
                break;
            }

            if (Email.charAt(i) == '{') {
                result = false;
                break;
            }

            if (Email.charAt(i) == '>') {
                result = false;
                break;
            }

            if (Email.charAt(i) == '<') {
                result = false;
                break;
            }

            if (Email.charAt(i) == '/') {
                result = false;
                break;
            }
            if (Email.charAt(i) == '|') {
                result = false;
                break;
            }
            // Counts every @ and remembers the latest position of @ and of '.'.
            if (Email.charAt(i) == '@') {
                Atcount++;
                IndexofAt = i;
            }
            if (Email.charAt(i) == '.') {
                Indexofdot = i;
                flag = true;
            }
            // Runs on every pass with the positions seen so far. A dot right after the latest @
            // fails, and so does a dot at index 0, because with no @ yet IndexofAt + 1 is 0.
            if (Indexofdot == IndexofAt + 1) {
                result = false;
                break;
            }
        } // for end
        if (Atcount != 1) {
            result = false;
        } else if (Indexofdot < IndexofAt) {
            result = false;
        } else if (Indexofdot > Email.length() - 2) {
            result = false;
        } else if (!flag) {
            result = false;
        }
        return result;
    }

    /**
     * Fills encodedImage for the request with the JPEG (quality 100) Base64 of the thumbnail, or
     * with the literal "NA" when no image was picked.
     */
    public void image_convert_base64() {

        Bitmap bitmap = null;
        if (this.sbitmap != null) {
            bitmap = this.sbitmap;
        }

        if (bitmap != null) {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
            byte[] byteArray = byteArrayOutputStream.toByteArray();
            encodedImage = Base64.encodeToString(byteArray, Base64.DEFAULT);
        } else {
            String blank = "NA";
            encodedImage = blank;
        }
    }

    /**
     * Uses PNG Base64, the format onCreateView decodes when it restores a draft image.
     */
    public String BitMapToString(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        byte[] b = baos.toByteArray();
        return Base64.encodeToString(b, Base64.DEFAULT);
    }

    /**
     * Only request code 0 with RESULT_OK is handled. The photo is forced to 50 by 50 pixels
     * whatever its aspect ratio, then shown and kept both as sbitmap and as a PNG Base64 draft
     * string.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 0) {
            if (resultCode == Activity.RESULT_OK) {
                photo = picImageFromGallery(data);
                if (photo != null) {
                sbitmap = Bitmap.createScaledBitmap(photo, 50, 50, true);
                picimage.setImageBitmap(sbitmap);
                save_share_image = BitMapToString(sbitmap);
                }
            }
        }

    }

    /**
     * Resolves the picked URI to a file path and decodes it with a target size of 128. Returns
     * null on any exception or when no usable path is found.
     */
    private Bitmap picImageFromGallery(Intent data) {
        Bitmap selectedimage = null;


        try {
            File f;
            // Opening the descriptor in read mode throws if the URI can't be read, and the catch
            // turns that into a null result.
            ParcelFileDescriptor parcelFileDescriptor = mContext.getContentResolver().openFileDescriptor(data.getData(), "r");
            parcelFileDescriptor.getFileDescriptor();

            Uri selectedImage = data.getData();
            String[] filePathColumn = {MediaStore.Images.Media.DATA};
            Cursor cursor = mContext.getContentResolver().query(selectedImage, null, null, null, null);

            String filePath = null;
            // Without a cursor the URI's own path is used; otherwise the DATA column of the first
            // row gives the file path.
            if (cursor == null) {
                filePath = selectedImage.getPath();
            } else {
                cursor.moveToFirst();
                int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                filePath = cursor.getString(columnIndex);
                cursor.close();
            }
            // Paths of two characters or fewer are ignored and leave the result null.
            if (filePath != null && filePath.length() > 2) {

                f = new File(filePath);
                selectedimage = decodeFile(f, 128);

            }
            parcelFileDescriptor.close();
        } catch (Exception e) {
            e.printStackTrace();

        }
        return selectedimage;
    }

    /**
     * Creates the progress dialog and encodes the image, then sends the same fields in both modes,
     * adding rating_star only in review mode. Event id 12 is passed to RestApiController, and this
     * object receives its callbacks.
     */
    public void submitFeedBack() {

        spotsDialog = startProgressDialog(mContext, mContext.getResources().getString(R.string.segment_feedback_submit_process));
        image_convert_base64();
        if (feedbackreview == null) {

            feedbacksubmition = new FeedbackSubmition(mContext);
            feedbacksubmition.email = EMail;
            feedbacksubmition.devemail = Email_dev;
            feedbacksubmition.message = Desc;
            feedbacksubmition.image = encodedImage;
            api = new RestApiController(mContext, this, 12, false);
            api.makeSubmitResponce(feedbacksubmition);

        } else {
            feedbacksubmition = new FeedbackSubmition(mContext);
            feedbacksubmition.email = EMail;
            feedbacksubmition.devemail = Email_dev;
            feedbacksubmition.message = Desc;
            feedbacksubmition.image = encodedImage;
            feedbacksubmition.rating_star = String.valueOf(ratingcount);
            api = new RestApiController(mContext, this, 12, false);
            api.makeSubmitResponce(feedbacksubmition);

        }
        // The dialog is shown after the request call; onResponseObtained and onErrorObtained both
        // dismiss it.
        spotsDialog.show();
    }

    /**
     * Both a back press and a touch outside can close the dialog.
     */
    public static SpotsDialog startProgressDialog(Context context, String Message) {
        SpotsDialog spotsDialog = new SpotsDialog(context, Message);
        spotsDialog.setCancelable(true);
        spotsDialog.setCanceledOnTouchOutside(true);
        return spotsDialog;

    }

    /**
     * Shows msg in a themed dialog whose OK button uses the feedback colour. Pressing OK closes
     * the dialog and resets finishActivity.
     */
    public void showPrompt(String msg) {
        final Dialog dialog = new Dialog(mContext, R.style.megohelper_ThemeWithCorners);
        dialog.setContentView(R.layout.segment_mehelpdialog);
        TextView message_tv = (TextView) dialog.findViewById(R.id.msg);
        message_tv.setText(msg);
        Button dismis = (Button) dialog.findViewById(R.id.dialog_ok);
        dismis.setBackgroundColor(Color.parseColor(colour_feed));
        dismis.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();

                if(finishActivity)
                {
                    finishActivity=false;
                }

            }
        });
        dialog.show();

    }

    /**
     * Parses the reply as FeedSubmitValue. It counts as success only when Massage equals, ignoring
     * case, either the email-sent text or the rating-saved text. Every branch dismisses the
     * progress dialog, then shows either the thanks prompt or the not-submitted prompt.
     */
    @Override
    public void onResponseObtained(Object result, int eventID, boolean isSucess) {
        try {
            Submit = gson.fromJson(result.toString(),
                    FeedSubmitValue.class);
            msg = "Email has been sent to Application Developer!";
            ratmsg = "Rating saved successfully";
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (Submit != null && msg.equalsIgnoreCase(Submit.Massage)) {
            spotsDialog.dismiss();
            finishActivity = true;
            showPrompt(mContext.getResources().getString(R.string.segment_Thanks_valuable_feedback));


        } else if (Submit != null && ratmsg.equalsIgnoreCase(Submit.Massage)) {
            spotsDialog.dismiss();
            finishActivity = true;
            showPrompt(mContext.getResources().getString(R.string.segment_Thanks_valuable_feedback));

        } else {
            spotsDialog.dismiss();
            showPrompt(mContext.getResources().getString(R.string.segment_your_feedback_is_not_submitted));
        }
    }


    @Override
    public void onErrorObtained(String message, int eventID) {
        spotsDialog.dismiss();
        showPrompt(mContext.getResources().getString(R.string.segment_your_feedback_is_not_submitted));
    }

    private void getTextValue() {

    }

    /**
     * Applies an EXIF orientation code from 1 to 8: 2 mirrors horizontally, 3 turns 180 degrees, 4
     * turns 180 then mirrors, 5 turns 90 then mirrors, 6 turns 90, 7 turns -90 then mirrors, and 8
     * turns -90. Code 1 and unknown codes return the same bitmap.
     */
    public static Bitmap rotateBitmap(Bitmap paramBitmap, int paramInt) {
        Matrix localMatrix = new Matrix();
        switch (paramInt) {
            case 1:
                return paramBitmap;
            case 2:
                localMatrix.setScale(-1.0F, 1.0F);
                break;
            case 3:
                localMatrix.setRotate(180.0F);
                break;
            case 4:
                localMatrix.setRotate(180.0F);
                localMatrix.postScale(-1.0F, 1.0F);
                break;
            case 5:
                localMatrix.setRotate(90.0F);
                localMatrix.postScale(-1.0F, 1.0F);
                break;
            case 6:
                localMatrix.setRotate(90.0F);
                break;
            case 7:
                localMatrix.setRotate(-90.0F);
                localMatrix.postScale(-1.0F, 1.0F);
                break;
            default:
                return paramBitmap;
            // Placing default before case 8 does not change matching, so code 8 still reaches its
            // own case.
            case 8:
                localMatrix.setRotate(-90.0F);
        }
        try {
            // On success the source bitmap is recycled, so callers must use only the returned one.
            // Running out of memory gives null and leaves the source intact.
            Bitmap localBitmap = Bitmap.createBitmap(paramBitmap, 0, 0, paramBitmap.getWidth(), paramBitmap.getHeight(), localMatrix, true);
            paramBitmap.recycle();
            return localBitmap;
        } catch (OutOfMemoryError localOutOfMemoryError) {
            localOutOfMemoryError.printStackTrace();
        }
        return null;

    }

    /**
     * Reads the file's EXIF orientation into the orientation field, defaulting to 0 when the tag
     * is absent.
     */
    private void ecifinterface_method(String path) {
        try {
            exif = new ExifInterface(path);
        } catch (IOException e) {
            e.printStackTrace();
        }
        orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 0);

    }

    /**
     * Any edit clears the error that validate set on the field being edited.
     */
    public void setListenerWithEditText() {
        emaiEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                emaiEditText.setError(null);
            }
        });

        feedBackeditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                feedBackeditText.setError(null);
            }
        });
    }

    /**
     * Decodes in two passes, first reading only the bounds, then decoding with a power-of-two
     * sample size. Example with size 128 and a 1000 by 800 image: halving gives 500x400 and then
     * 250x200, and stops because 125 is below 128. scaleTemp reaches 4 and is halved to 2, so
     * about 500 by 400 is decoded. A 200 by 200 image stops at once and decodes at full size.
     */
    public static Bitmap decodeFile(File f1, int size) {

        try {
            Bitmap b2 = null;
            BitmapFactory.Options o = new BitmapFactory.Options();

            /**
             *
             * Decode image size
             */
            o.inJustDecodeBounds = true;
            FileInputStream fis = new FileInputStream(f1);
            BitmapFactory.decodeStream(fis, null, o);
            fis.close();

            int scale = 1;

            int width = o.outWidth;
            int height = o.outHeight;
            int scaleTemp = scale;
            while (true) {
                if (width / 2 < size || height / 2 < size) {
                    break;
                }
                width /= 2;
                height /= 2;
                scaleTemp *= 2;

            }
            // Backing off one step keeps the decoded image at about twice the loop's last
            // dimensions rather than near size itself.
            if (scaleTemp >= 2)
                scaleTemp = scaleTemp / 2;

            /**
             *
             * Decode with inSampleSize
             */
            BitmapFactory.Options o2 = new BitmapFactory.Options();
            o2.inSampleSize = scaleTemp;
            fis = new FileInputStream(f1);
            b2 = BitmapFactory.decodeStream(fis, null, o2);
            fis.close();

            // The decoded image is then rotated according to its EXIF tag.
            Bitmap bitmap = setImgOrientation(f1.getPath(), b2, b2.getWidth(), b2.getHeight());
            return bitmap;

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();

        } catch (OutOfMemoryError m) {

        }

        // Any caught failure, including running out of memory, yields null.
        return null;
    }

    /**
     * Rotates bm by 90, 180 or 270 degrees about its centre for the matching EXIF codes. Mirrored
     * and other codes give an angle of 0 and a plain copy. w and h must fit inside bm, and the
     * result is null if the EXIF data can't be read.
     */
    public static Bitmap setImgOrientation(String path, Bitmap bm, int w, int h) {
        Bitmap bitmapRes = null;
        try {
            ExifInterface ei = new ExifInterface(path);
            String orientString = ei.getAttribute(ExifInterface.TAG_ORIENTATION);
            int orientation = orientString != null ? Integer.parseInt(orientString) : ExifInterface.ORIENTATION_NORMAL;

            int rotateAngle = 0;
            if (orientation == ExifInterface.ORIENTATION_ROTATE_90)
                rotateAngle = 90;
            if (orientation == ExifInterface.ORIENTATION_ROTATE_180)
                rotateAngle = 180;
            if (orientation == ExifInterface.ORIENTATION_ROTATE_270)
                rotateAngle = 270;

            Matrix matrix = new Matrix();
            matrix.setRotate(rotateAngle, (float) bm.getWidth() / 2, (float) bm.getHeight() / 2);

            // With a 90 or 270 degree matrix the new bitmap has its width and height swapped, so
            // 500x400 becomes 400x500.
            bitmapRes = Bitmap.createBitmap(bm, 0, 0, w, h, matrix, true);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmapRes;
    }


}
