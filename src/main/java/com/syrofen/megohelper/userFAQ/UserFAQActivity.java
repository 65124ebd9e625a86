/*
 * Shows a help query section read from shared preferences as JSON, lets the user pick a question
 * (and, unless the section is basic, a sub-question whose answer is shown), lists that question's
 * comments and submits a new comment with an optional attachment. The theme id read in onCreate
 * picks both the layout and the styling applied to its views. Selecting a question stores its id
 * in detailForSub and fetches comments through RestApiController, which calls back
 * onResponseObtained or onErrorObtained by request code. onActivityResult leaves a bitmap or
 * Base64 file text plus an extension, and the send handlers encode a bitmap just before
 * submitting.
 */
package com.syrofen.megohelper.userFAQ;

import android.annotation.SuppressLint;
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
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.text.method.ScrollingMovementMethod;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megohelper.Handler.HelpConstant;
import com.syrofen.megohelper.Handler.MeHelpSharedPref;
import com.syrofen.megohelper.Handler.MeHelperCustomDialog;
import com.syrofen.megohelper.Handler.MeHelperCustomDialog.onDialogFinish;
import com.syrofen.megohelper.Handler.RippleView;
import com.syrofen.megohelper.R;
import com.syrofen.megohelper.imageloader.ImageLoader;
import com.syrofen.megohelper.rest.incoming.FeedSubmitValue;
import com.syrofen.megohelper.rest.outgoing.UserDetailForSub;
import com.syrofen.megohelper.socket.Response;
import com.syrofen.megohelper.socket.RestApiController;
import com.syrofen.megohelper.userFetchComment.FetchAllComments;
import com.syrofen.megohelper.userFetchComment.FetchAllCommentsMaxim;
import com.syrofen.megohelper.userFetchComment.FetchCommentDetail;
import com.syrofen.megohelper.userFetchComment.FetchFAQCommentRequest;
import com.syrofen.megohelper.userFetchComment.FetchFAQCommentResponse;
import com.syrofen.megohelper.userFetchComment.FetchUserFaqAdapter;
import com.syrofen.watermark.Watermark;
import com.syrofen.watermark.WatermarkUtill;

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
import java.net.URISyntaxException;
import java.net.URL;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * Receives network results through the Response interface: each RestApiController built here gets
 * this activity as its callback, and the request code it was built with tells onResponseObtained
 * which result arrived.
 */
public class UserFAQActivity extends Activity implements Response {


    private static final int PICK_FROM_GALLERY = 101;
    /**
     * Comments of the selected question, rebuilt from each fetch response; it stays null until the
     * first fetch returns, and setListViewAllComments does nothing while it is null.
     */
    ArrayList<FetchCommentDetail> commentdetailAll;
    FetchUserFaqAdapter fatchCommentAdapter;
    UserDetailForSub detailForSub;
    CustomAdapter adapter_one;
    CustomAdapter adapter_two;
    ImageView faq_back_megohelper_skyblue;
    private TextView textview_1, textview_2, textview_3;
    private LinearLayout query_layout1, query_layout2, query_layout3;

    private FrameLayout queryLevel_two, queryLevel_one;
    private ArrayList<String> level_two, level_one;
    /**
     * Index of the question chosen in the first spinner; the second spinner's listener reads it to
     * find the parent of the chosen sub-question.
     */
    private int level_one_pos;
    private Spinner spinnerLevelOne, spinnerLevelTwo;
    private TextView parent_Answer, query_header;
    private EditText comment;
    private Button send, send1;
    private ListView listView;
    /**
     * Parsed query section; it stays null when no section JSON was stored, and then no spinner is
     * populated.
     */
    private UserFAQResponse faq;
    private MeHelpSharedPref share;
    private TextView attatchedFile, attatchedFileclick;

    /**
     * Compared case-insensitively with the section type; a basic section shows no sub-questions,
     * while any other value uses both spinners.
     */
    public static final String QUERY_TYPE_BASIC = "basic";
    public static final String QUERY_TYPE_ADVANCE = "advanced";
    /**
     * Request codes handed to startActivityForResult and matched again in onActivityResult,
     * together with REQUEST_FILE_CHOOSER.
     */
    public static final int REQUEST_CAMERA = 0;
    public static final int REQUEST_GALLERY = 1;
    private RelativeLayout attachFile;
    /**
     * Theme id, taken from the authorised preferences in helper-module mode or from HelpConstant
     * otherwise; values 1 to 15 select the layouts and styling below.
     */
    int themetype;
    int width;
    RestApiController apiController;
    Gson gson;
    private static final int REQUEST_FILE_CHOOSER = 2;
    ImageView attach_main;
    Object faqresponce;
    /**
     * sbitmap holds the full decoded image that is encoded for upload; photo is its 50 by 50 copy
     * shown as the attachment preview.
     */
    Bitmap sbitmap, photo;
    private TextView bottm_text;
    LinearLayout lcamera, lgallery, lfile;
    /**
     * Kind of the current attachment. txt, pdf or doc mean encodedImage already holds the file's
     * Base64 text and must not be rebuilt; any other value, including the starting "NA" and the
     * "png" set for images, makes the send handlers encode sbitmap instead.
     */
    String extension = "NA";
    boolean isattachment_get;
    TextView idmoretxt;
    RippleView btn_ripple_send;
    String colour_theme;

    LinearLayout idAllcomments;

    String[] attachmentModes;
    /**
     * Only assigned for theme 15 in setBacgroundTheme, and only read in setListViewAllComments
     * under the same theme check, so other themes never touch it while it is null.
     */
    LinearLayout linearcomment;
    File file;
    private Uri imageUri;
    /**
     * Base64 payload sent with the comment; image_convert_base64 sets it to "NA" when no bitmap
     * has been picked.
     */
    String encodedImage;
    TextView attachfilename;
    LinearLayout underlineid;
    MeHelperCustomDialog dialog;
    ImageView faq_back_megohelper;
    private LinearLayout includeHeader;
    TextView titleactionbar;

    /**
     * Progress dialog created by submitUserComment and dismissed by onResponseObtained when the
     * submit result arrives.
     */
    SpotsDialog spotsDialog;
    TextView bottm_text_recent;
    MeHelpSharedPref helpSharedPref;
    LinearLayout fileAttaich;
    AuthorisedPreference authorisedPreference;
    /**
     * Shared click handler that tells views apart by identity: the three attachment views open the
     * source chooser, and send1 encodes an image attachment, copies the comment text into
     * detailForSub and opens MeHelperCustomDialog, whose result is submitted.
     */
    View.OnClickListener listener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {


            if (attatchedFileclick == view) {

                openGallery();

            } else if (attatchedFile == view) {

                openGallery();

            } else if (attachFile == view) {

                openGallery();
            } else if (send == view) {

            } else if (send1 == view) {
                // Skipped for document attachments so the file's Base64 text in encodedImage is
                // not overwritten by image_convert_base64.
                if (!(extension.equalsIgnoreCase("txt") || extension.equalsIgnoreCase("pdf") || extension.equalsIgnoreCase("doc"))) {
                    image_convert_base64();
                }
                detailForSub.usercomments = comment.getText().toString();
                dialog = new MeHelperCustomDialog(UserFAQActivity.this,
                        detailForSub, getWidth(), encodedImage, colour_theme);
                dialog.show();
                // The dialog hands back the completed details object, which is submitted before
                // the dialog is dismissed.
                dialog.setOnDialogResult(new onDialogFinish() {
                    @Override
                    public void finish(UserDetailForSub userDetailForSub) {
                        Toast.makeText(UserFAQActivity.this, "submit user comment for values", Toast.LENGTH_SHORT).show();
                        submitUserComment(userDetailForSub);
                        dialog.dismiss();
                    }
                });

            }
        }

    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, which setContentViewTheme calls below.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        authorisedPreference = new AuthorisedPreference(this);
        // The colour must be a string Color.parseColor accepts, such as "#RRGGBB", because several
        // methods here parse it and would throw IllegalArgumentException otherwise.
        if (HelpConstant.Is_Helper_Module) {
            colour_theme = authorisedPreference.getThemeColor();
            themetype = authorisedPreference.getThemeId();
        } else {
            colour_theme = HelpConstant.theme_color;
            themetype = HelpConstant.theme_type;
        }
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        width = displaymetrics.widthPixels;
        // Order matters: the layout must be set before initViews looks up views, initViews must
        // run before setBacgroundTheme styles them, and gson and share must exist before
        // initializeValues parses the stored section.
        setContentViewTheme(themetype);
        initViews();
        setBacgroundTheme(themetype);
        gson = new Gson();
        share = MeHelpSharedPref.getInstance(this);
        attach_main = (ImageView) findViewById(R.id.attach_main);
        initializeValues();
        // helpSharedPref is only read in userQuiriesDetail, which runs when a fetch response
        // arrives.
        helpSharedPref = MeHelpSharedPref.getInstance(this);
    }

    /**
     * Shows a themed message dialog whose OK button dismisses it and then finishes the activity,
     * so every prompt shown here ends this screen.
     */
    public void showPrompt(String message) {
        final Dialog dialog = new Dialog(this, R.style.inapp_ThemeWithCorners);
        dialog.setContentView(R.layout.mehelpdialog);
        TextView text = (TextView) dialog.findViewById(R.id.msg);
        text.setText(message);
        Button button = (Button) dialog.findViewById(R.id.dialog_ok);
        button.setBackgroundColor(Color.parseColor(colour_theme));
        button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                finish();
            }
        });
        dialog.show();
    }

    @Override
    public void onResponseObtained(Object response, int requestCode, boolean status) {
        // Handles both requests this screen sends; the response's string form must be JSON for the
        // Gson parsing below.
        System.out.println("here is the response " + response.toString() + "======" + requestCode + "=====" + status);
        if (requestCode == RestApiController.GET_IDSCOMMENT) {// fetch all comment base on quiry id
            // Keeps the raw fetched JSON under "FetchIdBaseComments" before parsing, so it is
            // saved even if parsing fails.
            share.setUserObject("FetchIdBaseComments", response.toString());
            // userQuiriesDetail rebuilds commentdetailAll and already refreshes the list; the next
            // call refreshes it once more.
            userQuiriesDetail(response);
            setListViewAllComments();

        } else if (requestCode == RestApiController.SUBMIT_COMMENT) {
            FeedSubmitValue feedSubmienValue = null;
            String msg = "";
            try {
                // Success is decided only by whether the response parses as FeedSubmitValue: msg
                // gets the success text only when fromJson does not throw, and the parsed value
                // itself is never inspected.
                feedSubmienValue = gson.fromJson(response.toString(), FeedSubmitValue.class);
                msg = "Your message has been successfully sent. We will contact you very soon!";
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (msg.contains("successfully")) {
                // spotsDialog was created by submitUserComment before this request was sent, so it
                // is set whenever this branch runs.
                spotsDialog.dismiss();
                showPrompt("Your query has been sent successfully!");

            } else {
                spotsDialog.dismiss();
                showPrompt("Unfortunately, Your query has not been posted. Please try later");
            }
        }
    }

    @Override
    public void onErrorObtained(String msg, int requestCode) {
        if (requestCode == RestApiController.SUBMIT_COMMENT) {
            showPrompt("Unfortunately, your comment is not submitted. Please try later");
        }
        if (commentdetailAll != null && commentdetailAll.size() > 0) {
            commentdetailAll.clear();
        }
        setListViewAllComments();

    }

    /**
     * Reads the section JSON stored under "Userquiery", fills the first spinner with question
     * titles and wires both spinners; any exception, such as malformed JSON or a missing field,
     * finishes the activity.
     */
    private void initializeValues() {
        try {
            level_one = new ArrayList<String>();

            // "na" in any case marks that no section was stored; then nothing below runs and faq
            // stays null.
            if (!share.getUserObject("Userquiery").equalsIgnoreCase("na")) {
                String queryjson = share.getUserObject("Userquiery");
                faq = gson.fromJson(queryjson.toString(), UserFAQResponse.class);

                query_header.setText(faq.querysection);

                // A basic section hides the second spinner and the answer text, so comments are
                // fetched from the first spinner's listener rather than the second.
                if (faq.type.equalsIgnoreCase(QUERY_TYPE_BASIC)) {
                    queryLevel_two.setVisibility(View.GONE);
                    parent_Answer.setVisibility(View.GONE);

                }
                // The attachment button appears only when the section allows attachments.
                if (faq.allowattachment.isattachment != true) {
                    attachFile.setVisibility(View.GONE);
                } else {
                    attachFile.setVisibility(View.VISIBLE);
                    if (themetype != 13) {    //     for   Maxim_theme_2
                        attach_main.setBackgroundColor(Color.parseColor(colour_theme));
                    }

                }
                // Titles are copied in order, so spinner position i matches faq.addquery index i.
                for (int i = 0; i < faq.addquery.size(); i++) {
                    String temp = faq.addquery.get(i).question_title;
                    level_one.add(temp);
                }

                if (themetype == 8) {
                    adapter_one = new CustomAdapter(UserFAQActivity.this,
                            level_one);
                } else {
                    adapter_one = new CustomAdapter(UserFAQActivity.this,
                            level_one);
                }

                spinnerLevelOne.setAdapter(adapter_one);
                spinnerLevelOne.setOnItemSelectedListener(new OnItemSelectedListener() {

                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view,
                                               int position, long id) {

                        level_one_pos = position;
                        // A fresh list is built on each selection, so sub-questions of the
                        // previously chosen question never remain.
                        level_two = new ArrayList<String>();

                        for (int i = 0; i < faq.addquery.get(position).subQueries
                                .size(); i++) {

                            level_two
                                    .add(faq.addquery.get(position).subQueries.get(i).querySubquery);
                        }
                        // Basic sections fetch comments here; other types wait for the second
                        // spinner, whose listener sets the query id and fetches.
                        if (faq.type.equalsIgnoreCase(QUERY_TYPE_BASIC)) {

                            detailForSub.queryid = faq.addquery.get(level_one_pos).queryid;
                            requestFetchComments(faq.addquery.get(level_one_pos).queryid);

                        }

                        if (themetype == 8) {
                            adapter_two = new CustomAdapter(
                                    UserFAQActivity.this, level_two);
                        } else {
                            adapter_two = new CustomAdapter(
                                    UserFAQActivity.this, level_two);
                        }
                        // The second spinner always lists the sub-questions of the question just
                        // chosen in the first.
                        spinnerLevelTwo.setAdapter(adapter_two);
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });

                spinnerLevelTwo
                        .setOnItemSelectedListener(new OnItemSelectedListener() {

                            @Override
                            public void onItemSelected(AdapterView<?> parent,
                                                       View view, int position, long id) {
                                try {
                                    // The sub-question position indexes into the parent at
                                    // level_one_pos; any index error is caught and ignored,
                                    // leaving the previous answer shown.
                                    String answer = faq.addquery
                                            .get(level_one_pos).subQueries
                                            .get(position).queryanswer;
                                    parent_Answer.setText(answer);
                                    // The query id always belongs to the parent question, so every
                                    // sub-question of one question shows and posts to the same
                                    // comments.
                                    detailForSub.queryid = faq.addquery.get(level_one_pos).queryid;
                                    requestFetchComments(faq.addquery.get(level_one_pos).queryid);
                                } catch (Exception e) {
                                }

                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> parent) {

                            }

                        });

            }
        } catch (Exception e) {
            // Any failure while reading the section closes the screen instead of leaving empty
            // spinners.
            finish();
        }
    }

    /**
     * Each fetch builds a new controller tagged GET_IDSCOMMENT so its result reaches
     * onResponseObtained under that code; the id is also saved as the current query id in shared
     * preferences.
     */
    private void requestFetchComments(String id) {

        apiController = new RestApiController(this, this, RestApiController.GET_IDSCOMMENT, false);
        apiController.requestFetchComments(new FetchFAQCommentRequest(this, id));
        share.setQuiryId(id);

    }

    private void initViews() {
        titleactionbar = (TextView) findViewById(R.id.titleactionbar);
        faq_back_megohelper = (ImageView) findViewById(R.id.faq_back_megohelper);
        attatchedFileclick = (TextView) findViewById(R.id.attatchedFileclick);
        attatchedFile = (TextView) findViewById(R.id.attatchedFile);
        query_header = (TextView) findViewById(R.id.query_header);
        parent_Answer = (TextView) findViewById(R.id.parent_Answer);
        // Lets a long answer scroll inside its own text view.
        parent_Answer.setMovementMethod(new ScrollingMovementMethod());
        attachFile = (RelativeLayout) findViewById(R.id.attatchFile);
        queryLevel_one = (FrameLayout) findViewById(R.id.queryLevel_one);
        queryLevel_two = (FrameLayout) findViewById(R.id.queryLevel_two);
        comment = (EditText) findViewById(R.id.comment);
        send = (Button) findViewById(R.id.send);
        send1 = (Button) findViewById(R.id.send1);
        listView = (ListView) findViewById(R.id.listViewrecentcomment);
        spinnerLevelOne = (Spinner) findViewById(R.id.spinner_level_one);
        spinnerLevelTwo = (Spinner) findViewById(R.id.spinner_level_two);
        bottm_text_recent = (TextView) findViewById(R.id.bottm_text_recent);
        attatchedFileclick.setOnClickListener(listener);
        attatchedFile.setOnClickListener(listener);
        attachFile.setOnClickListener(listener);
        // Created here, before any spinner listener or send handler writes the query id and
        // comment text into it.
        detailForSub = new UserDetailForSub(this);
        send.setOnClickListener(listener);
        send1.setOnClickListener(listener);
        includeHeader = (LinearLayout) findViewById(R.id.actionHeaderId);
        textview_1 = (TextView) findViewById(R.id.textview_1);
        textview_2 = (TextView) findViewById(R.id.textview_2);
        textview_3 = (TextView) findViewById(R.id.textview_3);
        query_layout1 = (LinearLayout) findViewById(R.id.query_layout1);
        query_layout2 = (LinearLayout) findViewById(R.id.query_layout2);
        query_layout3 = (LinearLayout) findViewById(R.id.query_layout3);
        attach_main = (ImageView) findViewById(R.id.attach_main);

        idAllcomments = (LinearLayout) findViewById(R.id.idAllcomments);
        idmoretxt = (TextView) findViewById(R.id.idmoretxt);
        underlineid = (LinearLayout) findViewById(R.id.underlineid);

        btn_ripple_send = (RippleView) findViewById(R.id.btn_ripple_send);
        // Send path for the ripple button, run once its ripple animation completes.
        btn_ripple_send.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                // Documents keep their Base64 text; for anything else encodedImage is rebuilt from
                // sbitmap, or becomes "NA" when no image was picked.
                if (extension.equalsIgnoreCase("txt") || extension.equalsIgnoreCase("pdf") || extension.equalsIgnoreCase("doc")) {
                } else {
                    image_convert_base64();
                }
                String getCommentString = comment.getText().toString();
                // An empty comment is refused with a toast and nothing is sent.
                if (getCommentString != null && getCommentString.length() <= 0) {
                    Toast.makeText(UserFAQActivity.this, getResources().getString(R.string.comment_empty),
                            Toast.LENGTH_SHORT).show();
                } else {
                    detailForSub.usercomments = comment.getText().toString();
                    // When faq.input is set, the comment goes through MeHelperCustomDialog and the
                    // details object it returns is submitted before the box is cleared; otherwise
                    // detailForSub is sent at once with encodedImage as its attachment.
                    if (faq != null && faq.input != null) {
                        dialog = new MeHelperCustomDialog(UserFAQActivity.this, detailForSub, getWidth(), encodedImage, colour_theme);
                        dialog.show();
                        dialog.setOnDialogResult(new onDialogFinish() {
                            @Override
                            public void finish(UserDetailForSub userDetailForSub) {
                                submitUserComment(userDetailForSub);
                                comment.setText("");
                                dialog.dismiss();
                            }
                        });
                    } else {
                        detailForSub.attaichimage = encodedImage;
                        submitUserComment(detailForSub);
                        comment.setText("");
                    }
                }
            }
        });

        // Theme 1 hides the show-all-comments link and its underline; other themes open the full
        // list, as a dialog for themes 4 and 6 or as a separate activity otherwise.
        if (themetype != 1) {
            idAllcomments.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (themetype == 4 || themetype == 6) {
                        FetchAllCommentsMaxim fatchAllCommenttMaxim = new FetchAllCommentsMaxim(UserFAQActivity.this, R.style.CustomDialog, commentdetailAll);
                        fatchAllCommenttMaxim.show();
                    } else {
                        // The list travels as a Serializable extra under "commentList", the same
                        // key used for row clicks in userQuiriesDetail.
                        Intent intent = new Intent(UserFAQActivity.this, FetchAllComments.class);
                        Bundle args = new Bundle();
                        args.putSerializable("commentList", commentdetailAll);
                        intent.putExtras(args);
                        startActivity(intent);

                    }
                }
            });

            // Theme 13 uses a white link colour; all other themes here use the theme colour.
            if (themetype == 13) {
                idmoretxt.setTextColor(this.getResources().getColor(R.color.megohelp_white));
            } else {
                idmoretxt.setTextColor(Color.parseColor(colour_theme));
            }

        } else {
            idmoretxt.setVisibility(View.GONE);
            underlineid.setVisibility(View.GONE);
            idAllcomments.setVisibility(View.GONE);
        }

        faq_back_megohelper.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // The header title is the all-comments string for every theme.
        titleactionbar.setText(getString(R.string.all_comments));

    }

    // Shows the fetched comments in the list view.
    public void setListViewAllComments() {
        int size = 0;
        if (commentdetailAll != null)
            size = commentdetailAll.size();
        // Before the first fetch, while the list is null, nothing changes; afterwards a non-empty
        // list shows the comment section and an empty one hides it.
        if (commentdetailAll != null) {
            if (commentdetailAll.size() > 0) {
                // For theme 15 the comment container is shown only when currently hidden, and
                // hidden again when the list empties.
                if (themetype == 15 && linearcomment.getVisibility() == View.GONE) {
                    linearcomment.setVisibility(View.VISIBLE);
                }
                idAllcomments.setVisibility(View.VISIBLE);
                bottm_text_recent.setVisibility(View.VISIBLE);
                underlineid.setVisibility(View.VISIBLE);
            } else {
                if (themetype == 15) {
                    linearcomment.setVisibility(View.GONE);
                }
                idAllcomments.setVisibility(View.GONE);
                bottm_text_recent.setVisibility(View.GONE);
                underlineid.setVisibility(View.GONE);
            }
            // A new adapter is built on each refresh, so the list always reflects the current
            // commentdetailAll object.
            fatchCommentAdapter = new FetchUserFaqAdapter(this, commentdetailAll);
            listView.setAdapter(fatchCommentAdapter);
            fatchCommentAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Opens the attachment source dialog; all three attachment views in listener come through
     * here.
     */
    public void openGallery() {
        showGalleryBox();
    }

    /**
     * Resolves a content URI to a file path by reading the DATA column of the first row; when the
     * resolver returns no cursor, the URI's own path is used.
     */
    public String getPath(Context context, Uri contentUri) throws URISyntaxException {
        String fileName = "";
        Cursor cursor = context.getContentResolver().query(contentUri, null, // All columns
                null, // WHERE clause; which rows to return (all rows)
                null, // WHERE clause selection arguments (none)
                null); // Order-by clause (ascending by name)
        if (cursor == null) {
            fileName = contentUri.getPath();
        } else {
            cursor.moveToFirst();
            int column_index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
            fileName = cursor.getString(column_index);
            cursor.close();
        }
        return fileName;
    }

    /**
     * Convert file to Base64 (e.g. when uploading a PDF file as attachment)
     *
     * @param file File to be converted
     * @return String Base64 encoded data
     */
    public static String getBase64String(File file) {
        byte[] fileByteArray = null;
        try {
            // A failed read is logged and yields "NA" instead of Base64 text.
            fileByteArray = loadFile(file);
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (fileByteArray == null) {
            return "NA";
        }
        // Flag 0 is Base64.DEFAULT, which wraps the output into lines.
        return Base64.encodeToString(fileByteArray, 0);
    }


    /**
     * Reads a whole file into one array sized from file.length(); the loop is needed because a
     * single read may return fewer bytes than asked.
     */
    private static byte[] loadFile(File file) throws IOException {
        InputStream is = new FileInputStream(file);

        long length = file.length();
        byte[] bytes = new byte[(int) length];

        int offset = 0;
        int numRead = 0;
        // read returns -1 at end of stream, which ends the loop even when the array is not yet
        // full.
        while (offset < bytes.length
                && (numRead = is.read(bytes, offset, bytes.length - offset)) >= 0) {
            offset += numRead;
        }

        // A file that yields fewer bytes than its reported length throws instead of returning a
        // partly filled array.
        if (offset < bytes.length) {
            throw new IOException("Could not completely read file " + file.getName());
        }

        is.close();
        return bytes;
    }


    /**
     * Builds the attachment source dialog, sized 50 pixels narrower than the screen with the
     * cancel button tinted, and shows only the sources the section allows.
     */
    public void showGalleryBox() {
        final Dialog galleryDialog = new Dialog(this);
        galleryDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        galleryDialog.setContentView(R.layout.helper_inapp_send_gift);

        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        int screenWidth = displaymetrics.widthPixels;
        LinearLayout rootLinearLayout = (LinearLayout) galleryDialog.findViewById(R.id.rootLinearLayout);

        ViewGroup.LayoutParams params = rootLinearLayout.getLayoutParams();
        params.width = screenWidth - 50;

        Button btnCancel = (Button) galleryDialog.findViewById(R.id.btn_cancel);

        // getCurrent picks the active state's drawable when the background is a selector; the cast
        // needs that drawable to be a shape drawable.
        GradientDrawable drawable = (GradientDrawable) btnCancel.getBackground().getCurrent();
        drawable.setColor(Color.parseColor(colour_theme));

        lcamera = (LinearLayout) galleryDialog.findViewById(R.id.lcamera);

        lgallery = (LinearLayout) galleryDialog.findViewById(R.id.lgellary);
        lfile = (LinearLayout) galleryDialog.findViewById(R.id.lfile);
        // attachmentmode is a comma-separated list of codes, 1 for camera, 2 for gallery and 3 for
        // file picker, so "1,3" shows camera and file.
        if (faq != null && faq.allowattachment.attachmentmode != null) {
            attachmentModes = faq.allowattachment.attachmentmode.split(",");

        }

        if (faq != null && faq.allowattachment.attachmentmode != null) {
            // Only lists of one to three entries are handled; four or more entries change no
            // visibility, and entries are compared whole, so " 3" with a leading space matches
            // nothing.
            if (attachmentModes.length == 1) {
                if (attachmentModes[0] != null) {
                    if (attachmentModes[0].equalsIgnoreCase("1")) {
                        lcamera.setVisibility(View.VISIBLE);
                    } else if (attachmentModes[0].equalsIgnoreCase("2")) {
                        lgallery.setVisibility(View.VISIBLE);
                    } else if (attachmentModes[0].equalsIgnoreCase("3")) {
                        lfile.setVisibility(View.VISIBLE);
                    }

                }

            }
            if (attachmentModes.length == 2) {
                if (attachmentModes[0] != null) {
                    if (attachmentModes[0].equalsIgnoreCase("1")) {
                        lcamera.setVisibility(View.VISIBLE);
                    } else if (attachmentModes[0].equalsIgnoreCase("2")) {
                        lgallery.setVisibility(View.VISIBLE);
                    } else if (attachmentModes[0].equalsIgnoreCase("3")) {
                        lfile.setVisibility(View.VISIBLE);
                    }

                }

                if (attachmentModes[1] != null) {
                    if (attachmentModes[1].equalsIgnoreCase("1")) {
                        lcamera.setVisibility(View.VISIBLE);
                    } else if (attachmentModes[1].equalsIgnoreCase("2")) {
                        lgallery.setVisibility(View.VISIBLE);
                    } else if (attachmentModes[1].equalsIgnoreCase("3")) {
                        lfile.setVisibility(View.VISIBLE);
                    }
                }

            }
            if (attachmentModes.length == 3) {
                if (attachmentModes[0] != null) {
                    if (attachmentModes[0].equalsIgnoreCase("1")) {
                        lcamera.setVisibility(View.VISIBLE);
                    } else if (attachmentModes[0].equalsIgnoreCase("2")) {
                        lgallery.setVisibility(View.VISIBLE);
                    } else if (attachmentModes[0].equalsIgnoreCase("3")) {
                        lfile.setVisibility(View.VISIBLE);
                    }

                }

                if (attachmentModes[1] != null) {
                    if (attachmentModes[1].equalsIgnoreCase("1")) {
                        lcamera.setVisibility(View.VISIBLE);
                    } else if (attachmentModes[1].equalsIgnoreCase("2")) {
                        lgallery.setVisibility(View.VISIBLE);
                    } else if (attachmentModes[1].equalsIgnoreCase("3")) {
                        lfile.setVisibility(View.VISIBLE);
                    }
                }
                if (attachmentModes[2] != null) {
                    if (attachmentModes[2].equalsIgnoreCase("1")) {
                        lcamera.setVisibility(View.VISIBLE);
                    } else if (attachmentModes[2].equalsIgnoreCase("2")) {
                        lgallery.setVisibility(View.VISIBLE);
                    } else if (attachmentModes[2].equalsIgnoreCase("3")) {
                        lfile.setVisibility(View.VISIBLE);
                    }
                }

            }

        }

        lcamera.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Without an output URI the camera app returns a small bitmap in the "data" extra,
                // which onActivityResult reads.
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                startActivityForResult(intent, REQUEST_CAMERA);
                galleryDialog.dismiss();

            }

        });

        lgallery.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Picks from the shared image collection; onActivityResult decodes the result
                // locally or, for http paths, downloads it.
                Intent intent = new Intent(Intent.ACTION_PICK,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(intent, REQUEST_GALLERY);
                galleryDialog.dismiss();

            }

        });

        lfile.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Any openable type is offered, but onActivityResult accepts only names ending in
                // pdf, txt or doc.
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType("*/*");
                Intent fileChooser = Intent.createChooser(intent, "File");
                startActivityForResult(fileChooser, REQUEST_FILE_CHOOSER);
                galleryDialog.dismiss();
            }

        });

        btnCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                galleryDialog.dismiss();
            }
        });

        galleryDialog.show();
    }

    /**
     * Parses a fetch response into FetchCommentDetail rows, records status changes per list
     * position, refreshes the list, and wires list taps to the full comment view.
     */
    private void userQuiriesDetail(Object response) {

        FetchFAQCommentResponse fetchComment = null;
        fetchComment = gson.fromJson(response.toString(),
                FetchFAQCommentResponse.class);
        commentdetailAll = new ArrayList<FetchCommentDetail>();
        // A response without a comments array leaves commentdetailAll empty, which hides the
        // comment section.
        if (fetchComment.comments != null)
            for (int i = 0; i < fetchComment.comments.size(); i++) {
                FetchCommentDetail commentDetail = new FetchCommentDetail();
                commentDetail.setUserId(fetchComment.comments.get(i).userid);
                commentDetail.setName(fetchComment.comments.get(i).username);
                commentDetail.setImageIcon(fetchComment.comments.get(i).userpic);
                commentDetail
                        .setComment(fetchComment.comments.get(i).comments);

                commentDetail.setCommentstatus(fetchComment.comments.get(i).commentstatus);
                commentDetail.setAttachment(fetchComment.comments.get(i).attachment);
                commentDetail.setCreated(fetchComment.comments.get(i).created);
                System.out.println("UserFAQActivity.userQuiriesDetail==outside=" + helpSharedPref.getTimeChangeStatus(i + ""));
                // Status is tracked per list position under keys "0", "1" and so on: when the
                // stored status for a position differs from the current one, the new status and
                // getDate() replace it, so the stored date marks when that position's status last
                // changed.
                if (!helpSharedPref.getTimeChangeStatus(i + "").equalsIgnoreCase(fetchComment.comments.get(i).commentstatus)) {
                    helpSharedPref.setTimeChangeStatus(fetchComment.comments.get(i).commentstatus + "", i + "");
                    System.out.println("UserFAQActivity.userQuiriesDetail==inside=" + helpSharedPref.getTimeChangeStatus(i + ""));
                    helpSharedPref.setChengeTimeStatus(getDate(), i + "");

                }
                // A comment with no reply gets "NA" as its response text, and its reply name and
                // date stay unset.
                if (fetchComment.comments.get(i).responce == null) {
                    commentDetail.setResponce("NA");
                } else if (fetchComment.comments.get(i).responce != null) {
                    commentDetail.setResponce(fetchComment.comments.get(i).responce.response);
                    commentDetail.setResponcename(fetchComment.comments.get(i).responce.responsename);
                    commentDetail.setResponsecreate(fetchComment.comments.get(i).responce.created);
                }

                commentdetailAll.add(commentDetail);
            }
        setListViewAllComments();
        listView.setScrollContainer(true);
        // Setting the click event on Listview
        listView.setOnItemClickListener((new AdapterView.OnItemClickListener() {
                                             @Override
                                             public void onItemClick(AdapterView<?> adapterView, View view, int pos,
                                                                     long id) {
                                                 // Tapping any row opens the full comment list, not
                                                 // just the tapped comment.
                                                 Intent intent = new Intent(UserFAQActivity.this, FetchAllComments.class);
                                                 Bundle args = new Bundle();
                                                 args.putSerializable("commentList", commentdetailAll);
                                                 intent.putExtras(args);
                                                 startActivity(intent);
                                             }
                                         })
        );
        // Move events are consumed so the list does not scroll by itself; taps still reach the
        // click listener.
        listView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // Consume move events so the list itself does not scroll
                return event.getAction() == MotionEvent.ACTION_MOVE;
            }

        });
    }


    /**
     * Current display width in pixels, passed to MeHelperCustomDialog.
     */
    public int getWidth() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();

        display.getMetrics(dm);
        return dm.widthPixels;
    }

    /**
     * Sends the comment with a SUBMIT_COMMENT controller, whose result comes back through
     * onResponseObtained or onErrorObtained; the progress dialog is kept in spotsDialog so the
     * response handler can dismiss it.
     */
    public void submitUserComment(UserDetailForSub uderDetail) {
        spotsDialog = startProgressDialog(this, getResources().getString(R.string.userquiery_submit_process));

        apiController = new RestApiController(this,
                this, RestApiController.SUBMIT_COMMENT, false);
        apiController.requestSubmitComments(uderDetail);

        spotsDialog.show();

    }

    /**
     * Builds a progress dialog the user may cancel with back or an outside tap; the caller shows
     * it.
     */
    public static SpotsDialog startProgressDialog(Context context, String message) {
        SpotsDialog progress = new SpotsDialog(context, message);
        progress.setCancelable(true);
        progress.setCanceledOnTouchOutside(true);
        return progress;
    }

    /**
     * JPEG at quality 100 keeps the most detail JPEG allows but drops any transparency; the result
     * is line-wrapped Base64.
     */
    public void image_convert_base64() {
        if (sbitmap != null) {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            sbitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
            byte[] b = baos.toByteArray();
            encodedImage = Base64.encodeToString(b, Base64.DEFAULT);

        } else {
            encodedImage = "NA";
        }
    }

    /**
     * Like image_convert_base64 but lossless PNG, and the text is returned instead of stored.
     */
    public String BitMapToString(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        byte[] b = baos.toByteArray();
        return Base64.encodeToString(b, Base64.DEFAULT);
    }

    /**
     * Turns a gallery result into a downsampled bitmap by resolving its content URI to a file
     * path; any failure, such as an unreadable URI, yields null.
     */
    private Bitmap picImageFromGallery(Intent data) {

        Bitmap bitmap = null;
        try {

            // Opening the descriptor throws for a URI that cannot be read, sending control to the
            // catch before any decoding.
            ParcelFileDescriptor parcelFileDescriptor = getContentResolver().openFileDescriptor(data.getData(), "r");

            parcelFileDescriptor.getFileDescriptor();
            Uri imageUri = data.getData();
            // A null cursor means the resolver gave no rows, so the URI's own path is used as the
            // file name.
            Cursor cursor = getContentResolver().query(imageUri, null, null, null, null);
            String fileName = null;
            if (cursor == null) {
                fileName = imageUri.getPath();
            } else {
                cursor.moveToFirst();
                int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                fileName = cursor.getString(idx);
                cursor.close();
            }
            File file = null;
            // Paths of two characters or fewer are treated as missing, leaving the result null.
            if (fileName != null) {
                if (fileName.length() > 2)
                    file = new File(fileName);
            }
            Bitmap image = null;
            if (file != null) {
                // 128 is the target side length for decodeFile's downsampling.
                image = decodeFile(file, 128);
            }
            bitmap = image;

            parcelFileDescriptor.close();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * Decodes the file at full size.
     */
    private Bitmap getBitmap(String path, int w, int h) {
        String imgPath = path;
        File imgFile = new File(imgPath);
        imgPath = imgFile.toString();

        return BitmapFactory.decodeFile(imgPath);
    }


    /**
     * Handles the three pickers; each success leaves an attachment in sbitmap or encodedImage and
     * sets extension to match.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // "NA" remains when the intent is null, as after a cancelled pick, or when the path cannot
        // be resolved.
        String path = "NA";
        try {
            path = getRealPathFromURI(this, intent.getData());

        } catch (Exception e) {

        }
        ImageLoader imgLoader = new ImageLoader(this);
        if (requestCode == REQUEST_GALLERY && resultCode == Activity.RESULT_OK) {

            // Gallery entries that resolve to a web address are downloaded in the background;
            // MyAsyncTask sets sbitmap and the preview when done.
            if (path != null && path.startsWith("http")) {
                new MyAsyncTask(path).execute();
            } else {
                sbitmap = picImageFromGallery(intent);
                if (sbitmap != null) {
                    photo = Bitmap.createScaledBitmap(sbitmap, 50, 50, true);
                    attach_main.setImageBitmap(photo);
                }
                // "png" only marks this as an image so send encodes sbitmap;
                // detailForSub.extension is cleared so no document extension goes with it.
                extension = "png";
                detailForSub.extension = null;
            }
        }
        if (requestCode == REQUEST_CAMERA && resultCode == Activity.RESULT_OK) {
            // The camera's small returned bitmap becomes the attachment itself, so camera uploads
            // keep that size.
            sbitmap = (Bitmap) intent.getExtras().get("data");
            System.out.println("bp////" + sbitmap);

            Bitmap photo = Bitmap.createScaledBitmap(sbitmap, 50, 50, true);
            attach_main.setImageBitmap(photo);
            extension = "png";
            detailForSub.extension = null;

        }
        if (requestCode == REQUEST_FILE_CHOOSER && resultCode == Activity.RESULT_OK) {
            attach_main.setImageBitmap(null);
            Uri selectedFileUri = intent.getData();
            String selectedFilePath = UserQueryNewActivity.getDisplayName(this, selectedFileUri);
            // The extension is the text after the last dot; a name with no dot yields the whole
            // name.
            extension = selectedFilePath.substring(selectedFilePath.lastIndexOf(".") + 1);
            // For "report.PDF" the extension is "PDF", which passes the case-insensitive check;
            // "notes.docx" gives "docx" and is refused.
            if (extension.equalsIgnoreCase("pdf") || extension.equalsIgnoreCase("txt") || extension.equalsIgnoreCase("doc")) {
                detailForSub.extension = selectedFilePath.substring(selectedFilePath.lastIndexOf(".") + 1);
                encodedImage = UserQueryNewActivity.readBase64(this, selectedFileUri);
            } else {
                // The prompt closes the screen when acknowledged.
                showPrompt("Please select  doc, pdf or txt file only.");
            }

        }
    }


    /**
     * Reads the DATA column of the first row; a missing column throws, and a null cursor throws a
     * NullPointerException, both caught by onActivityResult. The finally block closes the cursor
     * on every path.
     */
    public String getRealPathFromURI(Context context, Uri contentUri) {
        Cursor cursor = null;
        try {
            String[] proj = {MediaStore.Images.Media.DATA};
            cursor = context.getContentResolver().query(contentUri, proj, null, null, null);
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
     * Inserts the bitmap into the device image collection with the title "Title" and returns the
     * parsed URI string that insertImage gives back.
     */
    public Uri getImageUri(Context context, Bitmap bitmap) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        String path = MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, "Title", null);
        System.out.println("check_Attachfile_extension=camera=getImageUri=" + path);
        return Uri.parse(path);
    }

    /**
     * Applies the theme colour to the status bar and header, then per-theme tweaks; the
     * GradientDrawable casts require the send button in that theme's layout to have a shape
     * background, else a ClassCastException is thrown.
     */
    public void setBacgroundTheme(int theme) {
        // The status bar gets a darker shade of the theme colour through changeColorHSB.
        setstatusBarColor(Color.parseColor(colour_theme), this);
        includeHeader.setBackgroundColor(Color.parseColor(colour_theme));
        titleactionbar.setTextColor(this.getResources().getColor(R.color.megohelp_white));
        switch (theme) {

            case 1:
                GradientDrawable drawable = (GradientDrawable) send.getBackground().getCurrent();
                drawable.setColor(Color.parseColor(colour_theme));
                faq_back_megohelper.setImageResource(R.drawable.mhelp_back);
                bottm_text_recent.setTextColor(this.getResources().getColor(R.color.megohelp_maxim_color9));
                break;

            case 2:
                GradientDrawable drawableIliuan = (GradientDrawable) send.getBackground().getCurrent();
                drawableIliuan.setColor(Color.parseColor(colour_theme));
                send.setTextColor(this.getResources().getColor(R.color.megohelp_white));
                faq_back_megohelper.setImageResource(R.drawable.btn_back_illuana);
                break;
            case 3:
                comment.setTextColor(this.getResources().getColor(R.color.leo_faq_que_color));
                send.setBackgroundColor(Color.parseColor(colour_theme));
                titleactionbar.setTextColor(this.getResources().getColor(R.color.megohelp_white));
                break;

            case 4:
                GradientDrawable drawableMaxim = (GradientDrawable) send.getBackground().getCurrent();
                drawableMaxim.setColor(Color.parseColor(colour_theme));
                comment.setTextColor(this.getResources().getColor(R.color.userquiery_maximtext));
                parent_Answer.setTextColor(this.getResources().getColor(R.color.userquiery_maximtext));
                break;

            case 6:
                faq_back_megohelper.setImageResource(R.drawable.back_pinterest);
            case 7:
                GradientDrawable drawable_zomoto = (GradientDrawable) send.getBackground();
                drawable_zomoto.setColor((Color.parseColor(colour_theme)));
                faq_back_megohelper.setImageResource(R.drawable.googleuserqueri_back);
                bottm_text_recent.setText("All Tickets");

                break;
            case 8:
                bottm_text_recent.setBackgroundColor(Color.parseColor(colour_theme));
                faq_back_megohelper.setImageResource(R.drawable.googleuserqueri_back);
                break;


            case 9:
                faq_back_megohelper.setImageResource(R.drawable.mhelp_back);
                break;
            case 10:
                // Theme 10 swaps the back button for a separate view and gives that view the
                // finishing click handler.
                faq_back_megohelper_skyblue = (ImageView) findViewById(R.id.faq_back_megohelper_skyblue);
                faq_back_megohelper.setVisibility(View.GONE);
                faq_back_megohelper_skyblue.setVisibility(View.VISIBLE);
                faq_back_megohelper_skyblue.setImageResource(R.drawable.googleuserqueri_back);
                faq_back_megohelper_skyblue.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        finish();
                    }
                });
                break;
            case 11:
                GradientDrawable drawablegooglethemesix = (GradientDrawable) send.getBackground();
                drawablegooglethemesix.setColor((Color.parseColor(colour_theme)));
                faq_back_megohelper.setImageResource(R.drawable.googleuserqueri_back);
                break;
            case 12:
                send.setBackgroundColor(Color.parseColor(colour_theme));
                send.setTextColor(this.getResources().getColor(R.color.megohelp_white));
                faq_back_megohelper.setImageResource(R.drawable.googleuserqueri_back);
                break;
            case 13:
                GradientDrawable drawableMaximone = (GradientDrawable) send.getBackground().getCurrent();
                drawableMaximone.setColor(Color.parseColor(colour_theme));
                break;
            case 14:
                GradientDrawable drawableMaximTwo = (GradientDrawable) send.getBackground();
                drawableMaximTwo.setColor(Color.parseColor(colour_theme));
                attach_main.setBackgroundColor(Color.parseColor(colour_theme));
                send.setTextColor(this.getResources().getColor(R.color.megohelp_white));
                faq_back_megohelper.setImageResource(R.drawable.googleuserqueri_back);
                break;
            case 15:
                // The only place linearcomment is set; setListViewAllComments depends on it for
                // theme 15.
                linearcomment = (LinearLayout) findViewById(R.id.getcomment_trulia);
                GradientDrawable truliahelper = (GradientDrawable) send.getBackground().getCurrent();
                truliahelper.setColor((Color.parseColor(colour_theme)));
                send.setTextColor(this.getResources().getColor(R.color.megohelp_white));
                faq_back_megohelper.setImageResource(R.drawable.back_megogase_theme6blu_app);
                break;

            default:
                break;
        }
    }

    /**
     * Picks the layout for the theme id; ids 1, 5 and any unknown value share the default layout.
     * Must run before any findViewById.
     */
    public void setContentViewTheme(int theme) {
        switch (theme) {
            case 1:
                setContentView(R.layout.faq_user);
                break;

            case 2:
                setContentView(R.layout.iluiana_faq_user);
                break;
            case 3:
                setContentView(R.layout.leo_faq_user);
                break;
            case 4:
                setContentView(R.layout.maxim_faq_user);
                break;


            case 5:
                setContentView(R.layout.faq_user);
                break;
            case 6:
                setContentView(R.layout.faq_userpinterest);
                break;
            case 7:
                setContentView(R.layout.faq_userzomato);
                break;
            case 8:
                setContentView(R.layout.faq_usergoogle);
                break;
            case 9:
                setContentView(R.layout.themebluefive_faq_user);
                break;
            case 10:
                setContentView(R.layout.faq_user_skybluetheme);
                break;
            case 11:
                setContentView(R.layout.faq_userleofirst);
                break;
            case 12:
                setContentView(R.layout.leosecond_faquser);
                break;

            case 13:
                setContentView(R.layout.maximtwo_faq_user);
                break;


            case 14:
                setContentView(R.layout.faq_usermaximone);
                break;

            case 15:
                setContentView(R.layout.trulia_faq_user);
                break;

            default:
                setContentView(R.layout.faq_user);
                break;
        }
    }


    /**
     * Converts pixels to density-independent pixels: at density 2.0, 32 px gives 16 dp.
     */
    public static float dpFromPx(final Context context, final float px) {
        return px / context.getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // The watermark goes into the view with id idwatermark; any exception from it is
            // ignored.
            Watermark.getInstance(this).setWatermark((ViewGroup) findViewById(R.id.idwatermark), WatermarkUtill.WatermarkType.FOOTER);
        } catch (Exception e) {
        }
        // Refreshes the list on each return to the screen, such as after the full comment activity
        // closes.
        setListViewAllComments();
    }

    /**
     * Inverse of dpFromPx: at density 2.0, 16 dp gives 32 px.
     */
    public static float pxFromDp(final Context context, final float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }


    @SuppressLint("NewApi")
    public static void setstatusBarColor(int colour, Activity activity) {
        // The status bar colour can only be set from API 21, and the system-bar-background flag is
        // needed for setStatusBarColor to take effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(changeColorHSB(colour));
        }
    }

    /**
     * Multiplier that darkens each colour channel by 20 percent.
     */
    private static final float SHADE_FACTOR = 0.8f;

    /**
     * Scales red, green and blue and returns an opaque colour, since Color.rgb sets full alpha.
     * Example: 0xFF64C8FF gives red 100 to 80, green 200 to 160, blue 255 to 204.
     */
    public static int changeColorHSB(int color) {
        int red = Color.red(color);
        int blue = Color.blue(color);
        int green = Color.green(color);


        red = (int) (red * SHADE_FACTOR);
        green = (int) (green * SHADE_FACTOR);
        blue = (int) (blue * SHADE_FACTOR);

        return Color.rgb(red, green, blue);
    }

    /**
     * Decodes an image at reduced sample size: it first reads only the bounds, then decodes with
     * inSampleSize and applies the EXIF rotation; IO errors and out-of-memory yield null.
     */
    public static Bitmap decodeFile(File imgFile, int size) {

        try {
            BitmapFactory.Options optionsBitmap = new BitmapFactory.Options();
            optionsBitmap.inJustDecodeBounds = true;
            FileInputStream stream = new FileInputStream(imgFile);
            BitmapFactory.decodeStream(stream, null, optionsBitmap);
            stream.close();
            int width = optionsBitmap.outWidth, height = optionsBitmap.outHeight, scale = 1;
            // Halves while both halves stay at or above size. With size 128 and a 1024 by 768
            // image: 512 by 384 at scale 2, 256 by 192 at scale 4, then 192/2 = 96 is below 128 so
            // the loop stops.
            while (true) {
                if (width / 2 < size || height / 2 < size)
                    break;
                width /= 2;
                height /= 2;
                scale *= 2;
            }
            // Steps back one halving, so the 1024 by 768 example decodes at scale 2 as 512 by 384;
            // an image already near size keeps scale 1.
            if (scale >= 2)
                scale = scale / 2;
            BitmapFactory.Options optionsPic = new BitmapFactory.Options();
            // BitmapFactory rounds inSampleSize down to a power of two, and the scale built here
            // already is one.
            optionsPic.inSampleSize = scale;
            stream = new FileInputStream(imgFile);
            Bitmap image = BitmapFactory.decodeStream(stream, null, optionsPic);
            stream.close();
            // Width and height are the decoded bitmap's own, so the whole bitmap is rotated.
            image = setImgOrientation(imgFile.getPath(), image,
                    image.getWidth(), image.getHeight());
            return image;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (java.lang.OutOfMemoryError e) {
        }
        return null;
    }

    /**
     * Rotates the bitmap by the angle named in the file's EXIF orientation tag; any other tag
     * value, including flips, leaves it unrotated, and an unreadable file returns null.
     */
    public static Bitmap setImgOrientation(String filePath, Bitmap bitmap,
                                           int width, int height) {
        try {
            ExifInterface exif = new ExifInterface(filePath);
            String orientString = exif
                    .getAttribute(ExifInterface.TAG_ORIENTATION);
            int orientation = orientString != null ? Integer
                    .parseInt(orientString) : ExifInterface.ORIENTATION_NORMAL;
            int rotationAngle = 0;
            if (orientation == ExifInterface.ORIENTATION_ROTATE_90)
                rotationAngle = 90;
            if (orientation == ExifInterface.ORIENTATION_ROTATE_180)
                rotationAngle = 180;
            if (orientation == ExifInterface.ORIENTATION_ROTATE_270)
                rotationAngle = 270;
            Matrix matrix = new Matrix();
            matrix.setRotate(rotationAngle, (float) bitmap.getWidth() / 2,
                    (float) bitmap.getHeight() / 2);
            // For 90 or 270 degrees the result has width and height swapped, since createBitmap
            // sizes its output to the transformed bounds.
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix,
                    true);
            return bitmap;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Downloads an image from a URL into external storage off the main thread, then decodes it and
     * installs it as the attachment with its preview.
     */
    class MyAsyncTask extends AsyncTask<Void, Void, File> {

        File fileToReturn = null;
        String UrlDownload;
        String filname;

        MyAsyncTask(String UrlDownload) {
            this.UrlDownload = UrlDownload;
        }

        /**
         * Runs on the main thread after the download; a null file means the download failed and
         * the current attachment stays as it was.
         */
        @Override
        protected void onPostExecute(File file) {
            if (file == null) {
                return;
            }
            // The file is decoded at full size for upload, while only the preview is scaled to 50
            // by 50.
            Bitmap bitmap = getBitmap(file.getAbsolutePath(), 0, 0);
            sbitmap = bitmap;
            photo = Bitmap.createScaledBitmap(sbitmap, 50, 50, true);
            attach_main.setImageBitmap(photo);
            extension = "png";
            detailForSub.extension = null;
        }

        /**
         * The file name is the current time as "yyyy-MM-dd HH:mm:ss" plus ".png", set on the main
         * thread before the download starts.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Calendar c = Calendar.getInstance();
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String formattedDate = df.format(c.getTime());
            filname = formattedDate + ".png";
        }

        @Override
        protected File doInBackground(Void... params) {
            try {

                URL url = new URL(UrlDownload);
                HttpURLConnection urlConnection = (HttpURLConnection) url
                        .openConnection();
                urlConnection.setRequestMethod("GET");
                urlConnection.setDoOutput(false);
                urlConnection.connect();

                // The file is written directly under the external storage root, which is created
                // if absent.
                File SDCardRoot = Environment.getExternalStorageDirectory();
                if (!SDCardRoot.exists())
                    SDCardRoot.mkdir();
                File file = new File(SDCardRoot, filname);
                FileOutputStream fileOutput = new FileOutputStream(file);
                InputStream inputStream = urlConnection.getInputStream();
                urlConnection.getContentLength();
                byte[] buffer = new byte[1024];
                int bufferLength = 0;

                // Copies in 1 KB chunks until read reports end of stream.
                while ((bufferLength = inputStream.read(buffer)) > 0) {
                    fileOutput.write(buffer, 0, bufferLength);
                }
                fileOutput.close();
                fileToReturn = file;

            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Null unless the whole copy finished without an exception.
            return fileToReturn;
        }
    }

    /**
     * Today's date as day, full month name and year separated by dots, stored as the time a
     * comment's status last changed.
     */
    private String getDate() {
        String dateformat = "dd.MMMM.yyyy";
        DateFormat sdf = new SimpleDateFormat(dateformat);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        String strDate = sdf.format(calendar.getTime());

        return strDate;
    }
}
