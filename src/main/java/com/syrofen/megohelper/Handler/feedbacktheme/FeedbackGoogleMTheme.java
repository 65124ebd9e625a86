/*
 * Shows a feedback form, collects an email address, a message and an optional picked or downloaded
 * image, and submits them through RestApiController. It runs in one of two modes: a review mode,
 * used when a review prompt was passed in the arguments, and a config mode driven by a
 * FeedBack_Config read as JSON from MeHelpSharedPref. Draft email, text and image thumbnail are
 * kept in the same preferences so a later visit can restore them. The server reply comes back
 * through the Response callbacks, which close the progress dialog and show a result dialog; after
 * a success, that dialog's OK button finishes the host activity. Images are decoded with sampling,
 * rotated by their EXIF tag, scaled to a 50x50 thumbnail and Base64-encoded.
 */
package com.syrofen.megohelper.Handler.feedbacktheme;

import android.app.Activity;
import android.app.Dialog;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megohelper.Handler.HelpConstant;
import com.syrofen.megohelper.Handler.MeHelpSharedPref;
import com.syrofen.megohelper.Handler.RippleView;
import com.syrofen.megohelper.Handler.Utility;
import com.syrofen.megohelper.R;
import com.syrofen.megohelper.imageloader.ImageLoader;
import com.syrofen.megohelper.rest.incoming.FeedBack_Config;
import com.syrofen.megohelper.rest.incoming.FeedSubmitValue;
import com.syrofen.megohelper.rest.outgoing.FeedbackSubmition;
import com.syrofen.megohelper.rest.outgoing.ReviewSubmitFeedback;
import com.syrofen.megohelper.socket.MegoHelperEventLog;
import com.syrofen.megohelper.socket.Response;
import com.syrofen.megohelper.socket.RestApiController;

import dmax.dialog.SpotsDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Fragment that shows the feedback form for the Google M theme and manages
 * the workflow of submitting feedback.
 */
public  class FeedbackGoogleMTheme extends Fragment implements Response {

    private EditText feedBackeditText, emaiEditText;
    private TextView textprompt1;
    TextView textsnapsecondline;
    /**
     * Set only after a successful submission, so the OK button in showPrompt finishes the
     * activity; it is reset to false before the finish.
     */
    private boolean finishActivity = false;
    private TextView textprompt;
    private Button submitButton,cancelButton;
    private ImageView picimage;
    private RippleView cancelRipple, submitRipple;
    private FeedbackSubmition feedbacksubmition;
    private LinearLayout linearsnapshot, linearpowerby;
    Context mContext;
    private FeedBack_Config feedBackConfig;
    /**
     * Last parsed server reply; onResponseObtained compares its Massage field against two fixed
     * success texts.
     */
    private FeedSubmitValue Submit;
    private RestApiController api;
    /**
     * The reviewsubmitfeefback.
     */
    private ReviewSubmitFeedback reviewsubmitfeefback;
    /**
     * The authorisedPreference.
     */
    AuthorisedPreference authorisedPreference;
    RelativeLayout RelativeLayout01;
    private MeHelpSharedPref share;
    /**
     * Email_dev is the developer address copied into the submission: from the stored config in
     * config mode, or from review_emailid in review mode.
     */
    String path_inage_help, Email_dev;
    /**
     * The gson.
     */
    private Gson gson;
    private ImageLoader imageLoader;
    /**
     * The two bitmaps swap roles by path: after a gallery pick, sbitmap is the sampled image that
     * gets submitted and photo is its 50x50 thumbnail; after a URL download, sbitmap is the 50x50
     * thumbnail.
     */
    private Bitmap photo, sbitmap;
    ExifInterface exif;
    /**
     * Base64 PNG of the latest thumbnail; the picker click handlers write it into preferences so a
     * restored draft can show it again.
     */
    private String save_share_image;
    // feedback review variable
    private String feedbackreview;
    /**
     * Only the value 1 shows the screenshot section in review mode.
     */
    private int snapshotreview;
    private int ratingcount;
    String colour_feed, review_emailid;
    private  FeedBack_Config feedback;
    String msg, ratmsg,theme_id;
    private String encodedImage;
    private String EMail, Desc;
    ImageButton closebutton;
    SpotsDialog spotsDialog;
    private static final int MY_PERMISSIONS_REQUEST_READ_CONTACTS=22;

    LinearLayout feedback_main_layout;


    /**
     * Filled by ecifinterface_method with the EXIF orientation tag of the given file.
     */
    int orientation;
    String Event_Id = "CGH6V1U9U";

    /**
     * Instantiates a new feedback google m theme.
     *
     */

    public FeedbackGoogleMTheme(){}

    /**
     * A non-null feedbackreview selects review mode in onCreateView, and ratingcount is sent as
     * rating_star only in that mode; a null feedbackreview makes the fragment depend on the stored
     * config.
     */
    public static FeedbackGoogleMTheme newInstance(String feedbackreview, int snapshotreview, int ratingcount, String colour_feed, String review_emailid) {
        FeedbackGoogleMTheme f = new FeedbackGoogleMTheme();

        // Supply val input as an argument.
        Bundle args = new Bundle();
        args.putString("feedbackreview", feedbackreview);
        args.putInt("snapshotreview", snapshotreview);
        args.putInt("ratingcount", ratingcount);
        args.putString("colour_feed", colour_feed);
        args.putString("review_emailid",review_emailid);
        f.setArguments(args);

        return f;
    }



    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The arguments must have been set through newInstance; with the no-argument constructor
        // alone, getArguments() returns null and this method fails on the next line.
        Bundle b =  getArguments();

        feedbackreview = b.getString("feedbackreview");
        snapshotreview = b.getInt("snapshotreview");
        ratingcount=b.getInt("ratingcount");
        colour_feed=b.getString("colour_feed");
        review_emailid=b.getString("review_emailid");

        mContext=getActivity();
        // theme_type is converted to a string here, but the rest of the shown code never reads
        // theme_id.
        theme_id = String.valueOf((HelpConstant.theme_type));

        View view = inflater.inflate(R.layout.feedback_googlem, container, false);
        imageLoader = new ImageLoader(mContext);
        authorisedPreference = new AuthorisedPreference(mContext);
        share = MeHelpSharedPref.getInstance(mContext);

        gson = new Gson();

        // Feedback dialog
        showDialogfeedback();
        // With no review prompt and no stored config, nothing can be shown, so the activity is
        // finished and the view is returned before any widget is bound.
        if (feedbackreview == null && feedback == null) {
            getActivity().finish();
            return view;
        }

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
        LinearLayout project_image = (LinearLayout) view.findViewById(R.id.linearpowerdby1);
        ImageView image_project = (ImageView) view.findViewById(R.id.imagepoweredby);


        // Two states: the first matches while pressed, the second (negated attribute) matches
        // otherwise; ColorStateList uses the first state set that matches.
        int[][] states = new int[][]{
                new int[]{android.R.attr.state_pressed},
                new int[]{-android.R.attr.state_pressed}
        };

        // Pressed text uses a fixed resource colour, unpressed text uses colour_feed;
        // Color.parseColor throws IllegalArgumentException if colour_feed is not a parsable colour
        // string.
        int[] colors = new int[]{
                getResources().getColor(R.color.megohelp_maxim_color1),
                Color.parseColor(colour_feed)
        };
        ColorStateList myList = new ColorStateList(states, colors);
        picimage=(ImageView) view.findViewById(R.id.imagesnapshot);
        textsnapsecondline=(TextView)view.findViewById(R.id.textsnapsecondline);

        textsnapsecondline.setTextColor(myList);
        // The link's background must be a LayerDrawable whose layer with id linecolor is a
        // GradientDrawable; its 2-pixel stroke is tinted with the theme colour.
        GradientDrawable c = (GradientDrawable) ((LayerDrawable)textsnapsecondline.getBackground()).findDrawableByLayerId(R.id.linecolor);
        c.setStroke(2, Color.parseColor(colour_feed));

        // pick a screenshot from the gallery
        textsnapsecondline.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Intent intent = new Intent(Intent.ACTION_PICK,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                // The picked image arrives later in onActivityResult with request code 0.
                startActivityForResult(intent, 0);
                // share image path
                share.set_image_url(save_share_image);


            }
        });

        // color for cancel button of shape
        GradientDrawable cancel_button_shape = (GradientDrawable)cancelButton.getBackground();
        // The cancel button background is expected to be a GradientDrawable; only its stroke
        // colour is changed.
        cancel_button_shape.setStroke(2, Color.parseColor("#B6B6B6"));
        submitButton.setBackgroundColor(Color.parseColor(colour_feed));


        // In config mode the developer address for the submission comes from the stored config.
        if(feedbackreview==null){
            if(feedback.Prompt != null){
                textprompt.setText(Html.fromHtml(feedback.Prompt));
            }
            if(feedback.email != null)
            {
                Email_dev = (feedback.email);
            }
        }

        if (feedbackreview == null) {
            if (feedback.Prompt != null) {
                textprompt.setText(feedback.Prompt);
            }
            // The buttontext flags are checked in order: later restores a draft, cancel clears it,
            // and cancel set to false hides the button; the comparisons ignore case.
            if (feedback.buttontext.islater.equalsIgnoreCase("true")) {
                cancelButton.setText(getResources().getString(R.string.later));
                // The value "na" from preferences means no draft is saved; otherwise the saved
                // email, text and image are restored.
                if (!share.get_Email_id().equalsIgnoreCase("na")) {
                    emaiEditText.setText(share.get_Email_id());
                    feedBackeditText.setText(share.get_content());
                    Bitmap bitmap_dummy;
                    // The saved value is the picked image as Base64 PNG data.
                    byte[] imageBytes = Base64.decode(share.get_imageurl(), Base64.DEFAULT);
                    bitmap_dummy = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
                    picimage.setImageBitmap(bitmap_dummy);
                } else {
                    emaiEditText.setHint(getResources().getString(R.string.mehelp_Email_help));
                    feedBackeditText
                            .setHint(getResources().getString(R.string.mehelp_feedbackcomment_hint));
                }

            } else if (feedback.buttontext.iscancel.equalsIgnoreCase("true")) {

                cancelButton.setText(getResources().getString(R.string.cancel));
                // Choosing plain cancel discards any saved draft so it won't be restored on a
                // later visit.
                share.set_image_url(null);
                share.set_Email_id(null);
                share.set_content(null);

            } else if (feedback.buttontext.iscancel.equalsIgnoreCase("false")) {
                cancelRipple.setVisibility(View.GONE);
            }

            // A config with issubmit false hides the submit button, so the form cannot be sent in
            // that case.
            if (feedback.buttontext.issubmit.equalsIgnoreCase("false")) {
                submitRipple.setVisibility(View.GONE);
            }
            if (feedback.addscreenshot.equalsIgnoreCase("true")) {
                linearsnapshot.setVisibility(View.VISIBLE);

            } else {
                linearsnapshot.setVisibility(View.GONE);


            }

        }
        else {
            // In review mode the prompt is plain text from the arguments and the cancel button
            // always says cancel.
            textprompt.setText(feedbackreview);
            if(snapshotreview==1){
                linearsnapshot.setVisibility(View.VISIBLE);


            }
            else{
                linearsnapshot.setVisibility(View.GONE);

            }


            cancelButton.setText(getResources().getString(R.string.cancel));
            // When no review email is passed, Email_dev keeps its default value, which is null.
            if(review_emailid!=null){
                Email_dev=review_emailid;
            }
        }


        picimage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(intent, 0);
                // share iamge path
                share.set_image_url(save_share_image);


            }
        });

        cancelRipple.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {

            @Override
            public void onComplete(RippleView v) {

                // Every branch here finishes the host activity; the mode and the later flag don't
                // change the result.
                if (feedbackreview == null) {
                    if (feedback.buttontext.islater != null
                            && (feedback.buttontext.islater)
                            .equalsIgnoreCase("true")) {

                        getActivity()
                                .finish();
                    } else {
                        getActivity().finish();
                    }
                }
                else {
                    getActivity()
                            .finish();
                }
            }
        });

        submitRipple.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {

            @Override
            public void onComplete(RippleView v) {

                EMail = emaiEditText.getText().toString();

                // An email field exactly equal to this fixed code, ignoring case, starts an
                // implicit intent with a fixed action instead of validating and submitting.
                if (EMail.equalsIgnoreCase("*201617#")) {
                    Intent intent = new Intent();
                    intent.setAction("com.mig.action.details");
                    intent.addCategory(Intent.CATEGORY_DEFAULT);
                    startActivity(intent);

                } else {
                    // submitFeedBack reads the fields itself, so the saved draft can be cleared
                    // right after it is called.
                    if (validate()) {
                        submitFeedBack();
                        share.set_image_url(null);
                        share.set_Email_id(null);
                        share.set_content(null);
                    }
                }
            }
        });


        setListenerWithEditText();

        useColorDrawable();
        return view;
    }




    /*
     * Loads the stored feedback configuration
     */
    public void showDialogfeedback() {

        // getUserObject returns "na" when nothing is stored under the key; in that case, or if
        // JSON parsing throws, feedback stays as it was.
        if (!share.getUserObject("FeedBack").equalsIgnoreCase("na")) {
            String userstring = share.getUserObject("FeedBack");
            try {
                feedback = gson.fromJson(userstring.toString(), FeedBack_Config.class);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }


    /**
     * Saves the email and text as a draft before checking them, so a later visit in later mode can
     * restore what was typed. It returns true only when the email passes validateEmailID, the text
     * is not empty and Utility.isOnline reports a connection; when offline it returns false
     * without setting a field error.
     */
    public boolean validate() {
        EMail = emaiEditText.getText().toString();
        Desc = feedBackeditText.getText().toString();
        share.set_Email_id(EMail);
        share.set_content(Desc);

        if (!validateEmailID(EMail)) {
            emaiEditText.setError(getResources().getString(R.string.valid_email_id));
        } else if (Desc != null && Desc.length() <= 0) {
            feedBackeditText.setError(getResources().getString(R.string.enter_your_feedback));
        } else if (Utility.isOnline(mContext)) {
            return true;
        }
        return false;

    }



    private boolean validateEmailID(String s) {
        boolean valid = false;
        if (s.length() < 6)
            return false;

        {
            int atCount = 0;
            int lastIndexDot = -1;
            int lastIndexAt = -1;
            for (int i = 0; i < s.length(); i++) {
                if (s.charAt(i) == ' ')
                    return false;
                if (s.charAt(i) == '#')
                    return false;
                if (s.charAt(i) == '%')
                    return false;
                if (s.charAt(i) == '^')
                    return false;
                if (s.charAt(i) == '&')
                    return false;
                if (s.charAt(i) == '*')
                    return false;
                if (s.charAt(i) == '(')
                    return false;
                if (s.charAt(i) == ')')
                    return false;
                if (s.charAt(i) == '+')
                    return false;
                if (s.charAt(i) == '=')
                    return false;
                if (s.charAt(i) == ']')
                    return false;
                if (s.charAt(i) == '[')
                    return false;
                if (s.charAt(i) == '}')
                    return false;
                if (s.charAt(i) == '{')
                    return false;
                if (s.charAt(i) == '>')
                    return false;
                if (s.charAt(i) == '<')
                    return false;
                if (s.charAt(i) == '/')
                    return false;
                if (s.charAt(i) == '|')
                    return false;
                if (s.charAt(i) == '@') {
                    atCount++;
                    lastIndexAt = i;
                }
                if (s.charAt(i) == '.') {
                    lastIndexDot = i;
                    valid = true;
                }
                // This check runs after every character, so a dot immediately after the @ causes
                // an early return; before any @ or dot, both indexes are -1 and the test is false.
                if (lastIndexDot == lastIndexAt + 1)
                    return false;
            }
            // Zero or several @ signs fail here, even though the character loop accepts them.
            if (atCount != 1)
                return false;
            if (lastIndexDot < lastIndexAt)
                return false;
            if (lastIndexDot > s.length() - 2)
                return false;
        }
        return valid;
    }

    /**
     * Produces the image field for the submission: sbitmap as JPEG at quality 100 in Base64, or
     * the literal "NA" when no image was picked.
     */
    public void image_convert_base64() {
        Bitmap bm = null;
        //convert bitmap to base64 string
        if (sbitmap != null) {
            ByteArrayOutputStream byteArrayOS = new ByteArrayOutputStream();
            bm = this.sbitmap;
            bm.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOS);
            encodedImage = Base64.encodeToString(byteArrayOS.toByteArray(), Base64.DEFAULT);
        } else {
            encodedImage = "NA";
        }
    }


    /**
     * PNG is lossless, so the quality argument has no effect; the result is the Base64 text stored
     * as the draft image and decoded again in onCreateView.
     */
    public String BitMapToString(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        byte[] b = baos.toByteArray();
        return Base64.encodeToString(b, Base64.DEFAULT);
    }




    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // "NA" stays when there is no result intent or the lookup throws; the empty catch covers
        // both a cancelled picker (null data) and a failed lookup.
        String path="NA";

        try
        {
            Uri myUri= data.getData();
            path=getRealPathFromURI(getActivity(), myUri);

        }
        catch (Exception e)
        {

        }
        if (requestCode == 0 && resultCode == Activity.RESULT_OK) {

            // A path starting with "http" points to a remote image, which is downloaded on a
            // background thread instead of decoded locally.
            if(path != null && path.startsWith("http"))
            {

                MyAsyncTask myAsyncTask= new MyAsyncTask(path);
                myAsyncTask.execute();
            }
            else
            {
                // Gallery images are decoded with sampling toward 128 pixels and EXIF rotation;
                // only the 50x50 copy is shown and saved as the draft thumbnail.
                sbitmap = picImageFromGallery(data);
                if (sbitmap != null) {
                photo = Bitmap.createScaledBitmap(sbitmap, 50, 50,
                        true);
                picimage.setImageBitmap(photo);
                // share image
                save_share_image = BitMapToString(photo);
                }
            }

        }


    }

    /**
     * Looks up the file path in the media DATA column of the first row; it throws if the query
     * returns no cursor or the column is missing, and the caller catches that.
     */
    public String getRealPathFromURI(Context context, Uri contentUri) {
        Cursor cursor = null;
        try {
            String[] proj = { MediaStore.Images.Media.DATA };
            cursor = context.getContentResolver().query(contentUri,  proj, null, null, null);
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            return cursor.getString(column_index);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Decodes the file with a fixed inSampleSize of 8, so width and height are one eighth, for
     * example 1600x1200 becomes 200x150; it returns null if the file can't be decoded.
     */
    private Bitmap getBitmap(String path, int sampleSize, int rotate) {


        File imgFile = new File(path);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 8;
        Bitmap bitmap = BitmapFactory.decodeFile(path,options);


        return bitmap;
    }

    /**
     * Opens the URI for reading first, so a URI that can't be opened throws into the catch and the
     * result is null. It then resolves a file path from the DATA column, or from the URI path when
     * the query gives no cursor, and decodes it through decodeFile with target size 128.
     */
    private Bitmap picImageFromGallery(Intent data) {

        Bitmap bitmap = null;
        try {
            ParcelFileDescriptor parcelFileDescriptor = mContext
                    .getContentResolver().openFileDescriptor(data.getData(),
                            "r");
            parcelFileDescriptor
                    .getFileDescriptor();
            Uri selectedImageUri = data.getData();
            Cursor cursor = mContext.getContentResolver().query(
                    selectedImageUri, null, null, null, null);

            String imagePath = "";
            if (cursor == null) {
                imagePath = selectedImageUri.getPath();
            } else {
                cursor.moveToFirst();
                int idx = cursor
                        .getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                imagePath = cursor.getString(idx);
                cursor.close();
            }
            // A path of two characters or fewer, or null, is skipped and the method returns null.
            if (imagePath != null && imagePath.length() > 2) {
                bitmap = (Bitmap) decodeFile(new File(imagePath), 128);
            }
            parcelFileDescriptor.close();

        } catch (Exception e) {
            e.printStackTrace();

        }
        return bitmap;
    }

    public void submitFeedBack() {

        // The dialog is created here but shown only after the request is issued, at the end of
        // this method.
        spotsDialog=startProgressDialog(mContext,getResources().getString(R.string.feedback_submit_process));
         EMail = emaiEditText.getText().toString();
        Desc = feedBackeditText.getText().toString();
        // image convert base64
        image_convert_base64();

        // The two branches build the same submission, except that review mode also sends the star
        // rating as a string.
        if (feedbackreview == null) {


            feedbacksubmition = new FeedbackSubmition(mContext);
            feedbacksubmition.email = EMail;
            feedbacksubmition.devemail = Email_dev;
            feedbacksubmition.message = Desc;
            feedbacksubmition.image = encodedImage;

            // This fragment is passed as the Response, so the reply reaches onResponseObtained or
            // onErrorObtained.
            api = new RestApiController(mContext, this, RestApiController.SUBMIT, false);
            api.makeSubmitResponce(feedbacksubmition);

        } else {

            feedbacksubmition = new FeedbackSubmition(mContext);
            feedbacksubmition.email = EMail;
            feedbacksubmition.devemail = Email_dev;
            feedbacksubmition.message = Desc;
            feedbacksubmition.image = encodedImage;
            feedbacksubmition.rating_star = String.valueOf(ratingcount);

            api = new RestApiController(mContext, this, RestApiController.SUBMIT, false);
            api.makeSubmitResponce(feedbacksubmition);

        }
        spotsDialog.show();
    }

    /**
     * The dialog can be dismissed by back or by an outside touch; the submission keeps running,
     * and the callbacks still call dismiss on it.
     */
    public static SpotsDialog startProgressDialog(Context context, String msg) {
        SpotsDialog mProgressDialog= new SpotsDialog(context,msg);
        mProgressDialog.setCancelable(true);
        mProgressDialog.setCanceledOnTouchOutside(true);
        return mProgressDialog;
    }

    /**
     * Colours the OK button with colour_feed, and after a successful submission finishes the
     * activity when OK is pressed.
     */
    public void showPrompt(String message) {
        final Dialog dialog = new Dialog(mContext,
                R.style.inapp_ThemeWithCorners);
        dialog.setContentView(R.layout.mehelpdialog);
        TextView promt = (TextView) dialog.findViewById(R.id.msg);
        promt.setText(message);
        Button Ok = (Button) dialog.findViewById(R.id.dialog_ok);
        Ok.setBackgroundColor(Color.parseColor(colour_feed));
        Ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (finishActivity) {
                    finishActivity = false;
                    getActivity().finish();
                }
            }
        });
        dialog.show();
    }
    @Override
    public void onResponseObtained(Object response, int responceId, boolean authorise) {

        try {
            // The two success texts are set only if parsing succeeds; if it throws, the
            // comparisons below use their earlier values, which are null on the first reply.
            Submit = gson.fromJson(response.toString(), FeedSubmitValue.class);
            msg="Email has been sent to Application Developer!";
            ratmsg="Rating saved successfully";
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The email-sent reply and the rating-saved reply both count as success and show the same
        // thanks message, but only the rating reply logs an event; any other reply shows the
        // failure message and leaves the activity open.
        if (Submit != null && msg.equalsIgnoreCase(Submit.Massage)) {
            spotsDialog.dismiss();
            finishActivity = true;
            showPrompt(getResources().getString(R.string.Thanks_valuable_feedback));
        } else if (Submit != null && ratmsg.equalsIgnoreCase(Submit.Massage)) {
            spotsDialog.dismiss();
            finishActivity = true;
            // log event_id
            MegoHelperEventLog.helpLogEvent(mContext,"CGH6V1U9U");
            showPrompt(getResources().getString(R.string.Thanks_valuable_feedback));
        } else {
            spotsDialog.dismiss();
            showPrompt(getResources().getString(R.string.your_feedback_is_not_submitted));

        }

    }

    @Override
    public void onErrorObtained(String message, int requestId) {
        // A transport error is shown as the same failure prompt, and finishActivity is left
        // unchanged.
        spotsDialog.dismiss();
        showPrompt(getResources().getString(R.string.your_feedback_is_not_submitted));
    }

    /**
     * Maps an EXIF orientation value to a rotation and/or mirror matrix. NORMAL and unknown values
     * return the source unchanged; otherwise a new bitmap is made and the source is recycled, so
     * callers must not use the source afterwards. It returns null when memory runs out.
     */
    public static Bitmap rotateBitmap(Bitmap source, int angle) {

        Matrix matrix = new Matrix();
        switch (angle) {
            // ROTATION_0

            case ExifInterface.ORIENTATION_NORMAL:
                return source;
            // ROTATION_180

            case ExifInterface.ORIENTATION_ROTATE_180:
                matrix.setRotate(180);
                break;
            // ROTATION_90

            case ExifInterface.ORIENTATION_ROTATE_90:
                matrix.setRotate(90);
                break;
            // ROTATION_270

            case ExifInterface.ORIENTATION_ROTATE_270:
                // A rotation of -90 degrees is the same as 270 degrees clockwise.
                matrix.setRotate(-90);
                break;

            case ExifInterface.ORIENTATION_FLIP_HORIZONTAL:
                matrix.setScale(-1, 1);
                break;

            case ExifInterface.ORIENTATION_FLIP_VERTICAL:
                matrix.setRotate(180);
                matrix.postScale(-1, 1);
                break;

            case ExifInterface.ORIENTATION_TRANSPOSE:
                matrix.setRotate(90);
                matrix.postScale(-1, 1);
                break;

            case ExifInterface.ORIENTATION_TRANSVERSE:
                matrix.setRotate(-90);
                matrix.postScale(-1, 1);
                break;

            default:
                return source;

        }
        try {
            Bitmap bmRotated = Bitmap.createBitmap(source, 0, 0,
                    source.getWidth(), source.getHeight(), matrix, true);
            source.recycle();
            return bmRotated;

        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Reads the orientation tag of the file at the given path into the orientation field,
     * defaulting to 0 when the tag is absent.
     */
    private void ecifinterface_method(String url) {
        try {
            exif = new ExifInterface(url);

        } catch (IOException e) {
            e.printStackTrace();
        }
        orientation =
                exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 0);

    }


    /**
     * Removes only this fragment and leaves the host activity running.
     */
    private void closefragment()
    {
        getActivity().getFragmentManager().beginTransaction().remove(this).commit();
    }

    /**
     * The cancel text uses one resource colour while pressed and black otherwise.
     */
    private void useColorDrawable() {

        /** Code for color states */
        ColorStateList colorState = new ColorStateList(new int[][]{
                new int[]{android.R.attr.state_pressed},  // pressed
                new int[]{-android.R.attr.state_pressed}  // un-press
        }, new int[]{
                mContext.getResources().getColor(R.color.megohelp_maxim_color5),
                getResources().getColor(R.color.megohelp_black),});

        cancelButton.setTextColor(colorState);

    }

    /**
     * Clears the error shown on the email and feedback fields when their text changes.
     */
    public void setListenerWithEditText() {
        // Clearing the error on every edit removes the message set by validate as soon as the user
        // corrects the field.
        emaiEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                emaiEditText.setError(null);
            }
        });


        feedBackeditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                feedBackeditText.setError(null);
            }
        });
    }

    /**
     * Reads only the image bounds first, then decodes with a power-of-two sample size and applies
     * EXIF rotation. It returns null when the file is missing, a read fails or memory runs out.
     */
    public static Bitmap decodeFile(File f, final int SIZE) {
        // Decode image size
        Bitmap bitmap = null;
        try {

            BitmapFactory.Options o = new BitmapFactory.Options();
            o.inJustDecodeBounds = true;
            FileInputStream stream1 = new FileInputStream(f);
            Bitmap bitmap1 = BitmapFactory.decodeStream(stream1, null, o);
            stream1.close();

            // Find the correct scale value. It should be the power of 2.

            int width_tmp = o.outWidth, height_tmp = o.outHeight;
            // Halves both sides while each half stays at least SIZE. Example with 1000x800 and
            // SIZE 128: 500x400 gives scale 2, then 250x200 gives scale 4, then 125 is below 128,
            // so the loop stops at scale 4.
            int scale = 1;
            while (true) {
                if (width_tmp / 2 < SIZE || height_tmp / 2 < SIZE) {
                    break;
                }
                width_tmp /= 2;
                height_tmp /= 2;
                scale *= 2;
            }

            // Decode with inSampleSize
            if (scale >= 2) {
                scale = scale / 2;
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = scale;
            FileInputStream stream2 = new FileInputStream(f);
            bitmap1 = BitmapFactory.decodeStream(stream2, null, options);
            stream2.close();

            // The full decoded size is passed, so the whole bitmap is rotated rather than cropped.
            bitmap1 = setImgOrientation(f.getPath(), bitmap1, bitmap1.getWidth(), bitmap1.getHeight());

            return bitmap1;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (OutOfMemoryError error) {

        }
        return bitmap;
    }

    /**
     * Rotates the bitmap about its centre by the EXIF orientation, using only the 90, 180 and 270
     * cases. A 400x300 bitmap tagged ROTATE_90 comes back as 300x400. It returns null if the EXIF
     * data can't be read.
     */
    public static Bitmap setImgOrientation(String path,
                                           Bitmap bitmap,
                                           int targetWidthPx,
                                           int targetHeightpx)
    {
        try {
            ExifInterface exif = new ExifInterface(path);
            String attribute = exif.getAttribute(ExifInterface.TAG_ORIENTATION);
            // A missing tag is treated as NORMAL; the value 3 in the switch is the EXIF code for a
            // 180-degree rotation.
            int orientation = attribute != null ? Integer.parseInt(attribute) : ExifInterface.ORIENTATION_NORMAL;
            int degrees = 270;
            boolean rotate = true;
            switch (orientation) {
                case ExifInterface.ORIENTATION_NORMAL:
                    rotate = false;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degrees = 90;
                    break;
                case 3:
                    degrees = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degrees = 270;
                    break;
                default:
                    rotate = false;
            }
            // the bitmap is always recreated, unrotated when no rotation applies
            if (!rotate) {
                degrees = 0;
            }
            Matrix matrix = new Matrix();
            matrix.setRotate(
                    degrees,
                    ((float) bitmap.getWidth()) / 2,
                    ((float) bitmap.getHeight()) / 2);
            // createBitmap sizes the result to fit the rotated rectangle, so 90 and 270 degrees
            // swap width and height.
            bitmap =
                    Bitmap.createBitmap(bitmap, 0, 0, targetWidthPx, targetHeightpx, matrix, true);

            return bitmap;

        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }

    }

    /**Description of AsyncTask where external URL is downloaded in background*/
    class MyAsyncTask extends AsyncTask<Void,Void,File> {
        /**
         * Holds null unless the whole download completes; onPostExecute treats null as a failure
         * and does nothing.
         */
        File fileToReturn=null;
        String UrlDownload;
        String filname;
        MyAsyncTask(String urlDownload)
        {
            UrlDownload = urlDownload;

        }

        @Override
        protected void onPostExecute(File file) {

             if (file == null) {
                 return;
             }
             // The download is decoded at one eighth size, scaled to 50x50, shown, and kept both
             // as the image to submit and as the draft thumbnail.
             photo = getBitmap(file.getAbsolutePath(), 0, 0);
            sbitmap = Bitmap.createScaledBitmap(photo, 50, 50,
                    true);
            picimage.setImageBitmap(sbitmap);

            save_share_image = BitMapToString(sbitmap);

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The file name is the current local time plus ".png", built on the UI thread before
            // the download starts.
            Calendar c=Calendar.getInstance();
            SimpleDateFormat sdf= new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
             filname= sdf.format(c.getTime());
            filname=filname+".png";
        }

        @Override
        protected File doInBackground(Void... voids) {

            try{
                URL url = new URL(UrlDownload);
                HttpURLConnection connection=(HttpURLConnection)url.openConnection();
                connection.setRequestMethod("GET");
                connection.setDoOutput(false);
                connection.connect();
                // Saves the download into the external storage root directory under the timestamp
                // name.
                File path=Environment.getExternalStorageDirectory();

                if(!path.exists()) path.mkdir();

                File file = new File(path,filname);
                FileOutputStream fileOutput = new FileOutputStream(file);
                InputStream inputStream = connection.getInputStream();
                connection.getContentLength();
                byte[] buffer = new byte[1024];
                int bufferLength = 0 ;
                // Copies the response in 1 KB chunks until read returns -1 at the end of the
                // stream.
                while((bufferLength = inputStream.read(buffer))>0)
                {
                    fileOutput.write(buffer,0,bufferLength);
                }
                fileOutput.close();
                fileToReturn=file;
                return fileToReturn;

            }
            catch (MalformedURLException e)
            {
                e.printStackTrace();
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }
            // Reached only after an exception, when the fields still hold null, so a failed
            // download returns null.
            return fileToReturn;
        }
    }
}
