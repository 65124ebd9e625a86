/*
 * Runs a support chat screen on top of Firebase Realtime Database. Under a node named by the
 * seller id, Messages/<token> holds the conversation, and Users and LiveUsers hold one summary row
 * per user with unread counts. onCreate builds the views, writes a pending first exchange once,
 * then keeps a value listener on the conversation that redraws the list on every change. Text goes
 * straight to Firebase from sendTextMessage, while attachments picked through onActivityResult are
 * staged in path_upload and media_type, encoded by Base64Image and posted through
 * RestApiController, whose reply adds the media message to Firebase. A delayed runnable sends an
 * admin push ten seconds after the last send, or at once from onDestroy.
 */
package com.syrofen.messagecenter;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;
import com.syrofen.activities.MegoUserData;
import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megouser.MegoUser;
import com.syrofen.megouser.MegoUserException;
import com.syrofen.messagecenter.bean.incoming.AddMessageResponse;
import com.syrofen.messagecenter.bean.incoming.AllMessage;
import com.syrofen.messagecenter.bean.incoming.BroadcastMessage;
import com.syrofen.messagecenter.bean.incoming.MessageConfigResponse;
import com.syrofen.messagecenter.bean.incoming.QuestionFAQ;
import com.syrofen.messagecenter.bean.incoming.RecentUser;
import com.syrofen.messagecenter.bean.incoming.ResponseMessageCenter;
import com.syrofen.messagecenter.bean.incoming.SupportedType;
import com.syrofen.messagecenter.bean.outgoing.AddMessageCenter;
import com.syrofen.messagecenter.bean.outgoing.SendAdminPush;
import com.syrofen.messagecenter.compress.ImageCompression;
import com.syrofen.messagecenter.faq.FaQ;
import com.syrofen.messagecenter.prefrences.AppPreference;
import com.syrofen.messagecenter.socket.Response;
import com.syrofen.messagecenter.socket.RestApiController;
import com.syrofen.messagecenter.utility.FileReadWrite;
import com.syrofen.messagecenter.utility.TintResources;
import com.syrofen.messagecenter.utility.Utility;
import com.squareup.picasso.Picasso;

import dmax.dialog.SpotsDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Random;

/**
 * Acts as the click listener for the composer views and as the Response callback for every
 * RestApiController it creates, so replies for request codes 1 and 555 both arrive in
 * onResponseObtained and onErrorObtained.
 */
public class MessageCenterActivity extends AppCompatActivity implements View.OnClickListener, Response {

    private MessageListAdapter messageListAdapter;
    private RecyclerView recyclerView;
    private LinearLayout openquestion;
    private EditText message_editText;
    private LinearLayout layout_send_image, layout_send_image_id_edit;
    private WebView title, title_sub;
    private LinearLayout attachmentLayout;
    private ImageView click_attachment, iconColor;
    private ImageView imagemessage;
    private FrameLayout imagemessage_main, main_item;
    private ImageView cancelimagebtn;
    private LinearLayout textmessaage;
    private FrameLayout frameLayout;
    private CardView cardView;
    private LinearLayout layoutFooter;
    private CardView main_footer_;
    private TextView file_name, text_header;
    private Gson gson;
    private boolean isFirst = true;
    private AuthorisedPreference authorisedPreference;
    /**
     * path_upload_som and media_type_som copy the staged attachment at send time;
     * onResponseObtained reads these copies because Base64Image's onPostExecute runs setDataClear,
     * which empties path_upload and media_type before the server replies.
     */
    private String path_upload_som, media_type_som, countryCode;
    private MessageConfigResponse messageConfigResponse;
    private String cameraimagepath;
    /**
     * Request codes passed to startActivityForResult and matched in onActivityResult; the FAQ
     * screen uses the literal 101 instead.
     */
    private static int CAMERA_REQUEST = 10, VIDEO_REQUEST = 8, IMAGE_REQUEST = 9, CHOOSE_FILE_REQUESTCODE = 7;

    private boolean isHidden = true;
    private boolean from_camera, isImage;
    private ResponseMessageCenter responseMessageCentermain;
    private String bulkMessage;
    private SpotsDialog spotsDialog;
    private AppPreference appPreference;
    /**
     * The staged attachment: set in onActivityResult when a pick passes the size and type checks,
     * and reset to empty on rejection, on cancel and in setDataClear.
     */
    private String path_upload;
    private String media_type = "";
    private RelativeLayout mainmessage_option;
    private String DeviceMOdel;
    private ArrayList<AddMessageCenter> addMessageCentersList;
    private WebView bannerText, bannerText_sub;
    private ImageView welcomeBanner;
    /**
     * Cache for getResources, so the TintResources wrapper is built once per activity instead of
     * on every call.
     */
    Resources res;
    private boolean from_faq;
    /**
     * Static, so FAQ questions outlive this instance; init shows the banner only when the list is
     * non-empty, and the list is nulled when the FAQ screen opens, on every send, and in onDestroy
     * when the banner was hidden.
     */
    private static ArrayList<QuestionFAQ> faqArrayList;
    private Intent intent;
    /**
     * Number of messages the Firebase listener last reported; sendTextMessage adds the default
     * admin reply only while it is 0, and both places that write that reply set it nonzero at once
     * so a second quick send does not add another.
     */
    private int arraysize = 0;
    public static String MESSAGEBROADVAST = "message_broadcast";
    /**
     * Static draft carried across instances: onDestroy stores the editor text here and init puts
     * it back into the next instance's editor.
     */
    public static String data_notsend;
    private DatabaseReference mDatabase;
    /**
     * Kept so onDestroy can detach the conversation listener; otherwise the callback would keep
     * updating views of a destroyed activity.
     */
    private DatabaseReference messagesReference;
    private ValueEventListener messagesListener;
    private Date lastSendDate;
    /**
     * True while an admin push is pending; the runnable and onDestroy send the push only when it
     * is set, and the runnable clears it after firing.
     */
    private boolean isvalid;
    private Random random;
    private Toolbar toolbar;
    String type1 = "send";
    String type2 = "receive";


    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.messagecenter);

        gson = new Gson();
        DeviceMOdel = getDeviceName();
        countryCode = getCountryCode(this);
        authorisedPreference = new AuthorisedPreference(this);
        appPreference = new AppPreference(this);
        // Configuration cached as JSON under messagecenter_config; Gson yields null when nothing
        // is stored, so later users of messageConfigResponse test it before reading fields.
        messageConfigResponse = gson.fromJson(appPreference.getString("messagecenter_config"), MessageConfigResponse.class);
        System.out.println("DummyActivity.onClick check responseMessageCentermain inner" + messageConfigResponse);
        spotsDialog = new SpotsDialog(MessageCenterActivity.this, getResources().getString(R.string.megopublish_pleasewait));
        addMessageCentersList = new ArrayList<>();
        // The wait dialog cannot be dismissed by the back key or by a touch outside it.
        spotsDialog.setCancelable(false);
        spotsDialog.setCanceledOnTouchOutside(false);

        // The toolbar title comes from the title extra of the launching intent.
        init_actionBarAdvance(getIntent().getStringExtra("title"));


        // init must run first: it binds every view used below and by the Firebase listener, and it
        // hides the empty-state banner, which the next two lines show again until messages arrive.
        init();
        frameLayout.setVisibility(View.VISIBLE);
        cardView.setVisibility(View.VISIBLE);
        setinitData();
        messageListAdapter = new MessageListAdapter(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(false);

        // Every Firebase path in this class hangs under the node named by the app_sellerrid
        // preference.
        mDatabase = FirebaseDatabase.getInstance().getReference(new AuthorisedPreference(this).getString("app_sellerrid"));
        System.out.println("MessageCenterActivity.onCreate seller id messagecenter " + new AuthorisedPreference(this).getString("app_sellerrid"));
        System.out.println("MessageCenterActivity.onCreate" + Utility.getTokenKey(MessageCenterActivity.this));
        final DatabaseReference databaseReference = mDatabase.child("Messages").child(Utility.getTokenKey(MessageCenterActivity.this));

        // Resets the user_unread field of this user's Users entry to 0 each time the screen opens.
        removeBatchCount(mDatabase);

        // A pending firstmessage preference is written once as the user's opening message followed
        // by the configured default_message from the admin, after which the preference is set to
        // NA.
        if (Utility.isValid(new AppPreference(this).getString("firstmessage"))) {

            String key_push = String.valueOf(System.currentTimeMillis());
            AllMessage allMessageuser = new AllMessage();
            allMessageuser.message = new AppPreference(this).getString("firstmessage");
            allMessageuser.time = String.valueOf(System.currentTimeMillis());
            allMessageuser.mediatype = "NA";
            allMessageuser.mode = "user";
            allMessageuser.type = "msg";
            databaseReference.child(key_push).setValue(allMessageuser);
            addUser(Utility.getTokenKey(MessageCenterActivity.this));


            // The reply key is the user key plus one, so it sorts right after the user message: if
            // key_push is 1000, the reply is stored under 1001.
            String key = String.valueOf(Long.parseLong(key_push) + 1);
            AllMessage allMessage = new AllMessage();
            allMessage.message = messageConfigResponse.default_message;
            allMessage.time = String.valueOf(System.currentTimeMillis());
            allMessage.mediatype = "NA";
            allMessage.mode = "Admin";
            allMessage.type = "msg";
            databaseReference.child(key).setValue(allMessage);
            // Any nonzero value stops sendTextMessage from adding the default reply again before
            // the listener reports the real count.
            arraysize = 43;
            new AppPreference(this).setString("firstmessage", "NA");
        }

        messagesReference = databaseReference;
        // Fires once with the current data and again after every change under the conversation,
        // including this activity's own writes and a clear.
        messagesListener = databaseReference.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {

                ArrayList<AllMessage> messages = new ArrayList<>();
                // Children arrive in key order; the keys are millisecond strings of equal length,
                // so that order is send order.
                for (DataSnapshot postSnapshot : dataSnapshot.getChildren()) {
                    AllMessage message = postSnapshot.getValue(AllMessage.class);
                    messages.add(message);
                    messageListAdapter.notifyDataSetChanged();
                }
                System.out.println("MessageCenterActivity.onReceive check size >>>>" + messages.size());
                messageListAdapter.addAll(messages);

                // The real count replaces the placeholder set when the default reply was written;
                // after a clear it drops to 0, so the next send adds the default reply again.
                arraysize = messages.size();
                // With no messages the banner shown by onCreate stays up and the adapter is not
                // attached here.
                if (messages.size() != 0) {
                    frameLayout.setVisibility(View.GONE);
                    cardView.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    recyclerView.setAdapter(messageListAdapter);
                    if (messages.size() > 0)
                        recyclerView.scrollToPosition(recyclerView.getAdapter().getItemCount() - 1);
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                // On a read failure only the banner content is reloaded; the list is left as it
                // was.
                setinitData();

            }
        });
    }


    @Override
    protected void onStart() {
        super.onStart();


    }

    private void init_actionBarAdvance(String titleName) {
        AuthorisedPreference authorisedPreference = new AuthorisedPreference(this);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        Utility.setThemeActionBar_Advance(toolbar, this, getSupportActionBar(), 0, "", authorisedPreference.getThemeColor());
        toolbar.setTitle("");
        getSupportActionBar().setTitle(titleName);
    }


    public void init() {

        main_item = (FrameLayout) findViewById(R.id.main_item);
        // Clicks on main_item are consumed and only logged.
        main_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                System.out.println("MessageCenterActivity.onClick>>>>>>>>>>>>>>>>");

            }
        });
        attachmentLayout = (LinearLayout) findViewById(R.id.menu_attachments);
        title = (WebView) findViewById(R.id.title);
        title_sub = (WebView) findViewById(R.id.title_sub);
        bannerText = (WebView) findViewById(R.id.bannerText);
        bannerText_sub = (WebView) findViewById(R.id.bannerText_sub);
        file_name = (TextView) findViewById(R.id.file_name);
        mainmessage_option = (RelativeLayout) findViewById(R.id.mainmessage_option);
        text_header = (TextView) findViewById(R.id.text_header);
        openquestion = (LinearLayout) findViewById(R.id.openquestion);
        click_attachment = (ImageView) findViewById(R.id.click_attachment);
        iconColor = (ImageView) findViewById(R.id.iconColor);
        welcomeBanner = (ImageView) findViewById(R.id.welcomeBanner);
        main_footer_ = (CardView) findViewById(R.id.main_footer_);

        layout_send_image_id_edit = (LinearLayout) findViewById(R.id.layout_send_image_id_edit);
        imagemessage = (ImageView) findViewById(R.id.imagemessage);
        imagemessage_main = (FrameLayout) findViewById(R.id.imagemessage_main);
        textmessaage = (LinearLayout) findViewById(R.id.textmessage);
        cancelimagebtn = (ImageView) findViewById(R.id.cancelimage);
        cancelimagebtn.setOnClickListener(this);
        frameLayout = (FrameLayout) findViewById(R.id.framelayout);
        cardView = (CardView) findViewById(R.id.cardView);
        layoutFooter = (LinearLayout) findViewById(R.id.layoutFooter);
        layoutFooter.setGravity(Gravity.BOTTOM);

        recyclerView = (RecyclerView) findViewById(R.id.recyclerview_message_list);
        recyclerView.setOnClickListener(this);
        message_editText = (EditText) findViewById(R.id.textMessage_id);
        layout_send_image = (LinearLayout) findViewById(R.id.layout_send_image_id);
        layout_send_image.setOnClickListener(this);
        // Restores a draft left by an earlier instance; setSendButtonColor(false) paints the send
        // button active because there is text to send.
        if (Utility.isValid(data_notsend)) {
            message_editText.setText(data_notsend);
            setSendButtonColor(false);
        } else {
            setSendButtonColor(true);
        }
        // The selection highlight is the theme colour passed through Utility.manipulateColor with
        // factor 0.8.
        message_editText.setHighlightColor(Utility.manipulateColor(Color.parseColor(authorisedPreference.getThemeColor()), 0.8f));
        message_editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                System.out.println("MessageCenterActivity.beforeTextChanged check value caal beforeTextChanged " + s);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                System.out.println("MessageCenterActivity.beforeTextChanged check value caal onTextChanged " + s);
                // Any non-empty text, whitespace included, activates the send button; emptying the
                // field greys it again.
                if (!s.toString().equalsIgnoreCase("")) {
                    setSendButtonColor(false);
                } else {
                    setSendButtonColor(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                System.out.println("MessageCenterActivity.beforeTextChanged check value caal afterTextChanged " + s.toString());
            }
        });
        layout_send_image_id_edit.setVisibility(View.VISIBLE);
        layout_send_image_id_edit.setOnClickListener(this);
        click_attachment.setOnClickListener(this);

        // The banner starts hidden here; onCreate turns it back on right after init returns.
        frameLayout.setVisibility(View.GONE);
        cardView.setVisibility(View.GONE);
        if (messageConfigResponse != null && messageConfigResponse.Supportedtype != null) {
            SupportedType supportedType = messageConfigResponse.Supportedtype;
            // The attachment icon is hidden only when camera, file and gallery are all disabled;
            // with no config or no Supportedtype it stays visible.
            if (!supportedType.camera && !supportedType.file && !supportedType.gallery) {
                click_attachment.setVisibility(View.GONE);
            }
        }

        // The FAQ banner needs a non-empty static list and from_faq false; its header string is
        // filled with the question count.
        if (faqArrayList != null) {
            if (faqArrayList.size() > 0) {
                if (!from_faq)
                    mainmessage_option.setVisibility(View.VISIBLE);

                text_header.setText(getResources().getString(R.string.headerquestion, faqArrayList.size()));
                mainmessage_option.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mainmessage_option.setVisibility(View.GONE);
                        AddMessageResponse addMessageResponse = new AddMessageResponse();
                        // Questions travel to the FaQ screen inside an AddMessageResponse under
                        // faq_data; the chosen question comes back through onActivityResult with
                        // code 101.
                        addMessageResponse.FAQResponse = faqArrayList;

                        Intent intent = new Intent(MessageCenterActivity.this, FaQ.class);
                        intent.putExtra("faq_data", addMessageResponse);
                        startActivityForResult(intent, 101);
                        System.out.println("MessageCenterActivity.onClick>>>>>>>>>>>>");
                        hideMenu();
                        // Nulling the static list keeps the banner from appearing again in later
                        // instances.
                        faqArrayList = null;
                    }
                });
            }
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home finishes the screen and action_clear wipes the conversation; every item is reported
        // as handled, unknown ones included.
        int id = item.getItemId();

        if (id == android.R.id.home) {
            finish();
        } else if (id == R.id.action_clear) {
            requestClearData();
        }

        return true;
    }

    public void requestClearData() {
        try {
            // Removes the whole Messages node for this token; the value listener then fires with
            // no children, which sets arraysize back to 0. Any exception is swallowed.
            mDatabase.child("Messages").child(Utility.getTokenKey(MessageCenterActivity.this)).removeValue();
        } catch (Exception e) {

        }
    }


    public void setinitData(WebView web, String htmltext) {

        // Long presses are consumed and long click is turned off, so banner text cannot be
        // selected.
        web.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
        web.setLongClickable(false);
        // A fully transparent background lets the layout behind the WebView show through.
        web.setBackgroundColor(0x00000000);
        web.getSettings().setDefaultTextEncodingName("utf-8");
        // With a null encoding the text is not treated as base64; the charset in the MIME type
        // keeps non-ASCII text intact.
        web.loadData(htmltext, "text/html; charset=utf-8", null);

    }

    /**
     * Fills the four banner WebViews and two images from the config; does nothing when the config
     * is missing.
     */
    public void setinitData() {
        if (messageConfigResponse != null) {
            setinitData(title, messageConfigResponse.bannertext);
            setinitData(bannerText, messageConfigResponse.Welocometext);

            setinitData(title_sub, messageConfigResponse.bannersubtext);
            setinitData(bannerText_sub, messageConfigResponse.Welocomesubtext);
            // Banner media is resized to 500 by 500 by Picasso before it is shown; the icon image
            // is loaded at its own size.
            Picasso.with(this).load(messageConfigResponse.bannermedia).resize(500, 500).into(welcomeBanner);
            Picasso.with(this).load(messageConfigResponse.Welocmebanner).into(iconColor);
        }
    }

    //broadcast message
    public void initBroadcastMessage(BroadcastMessage message) {
        // A broadcast dialog appears only when the status flag is set and msg passes
        // Utility.isValid.
        if (message.status && Utility.isValid(message.msg))
            Utility.showDialogBroadcast(this, message);
    }


    /**
     * Attaches the adapter and applies the response's time zone; when responseMessageCentermain
     * holds messages they are shown scrolled to the last one and any broadcast is raised,
     * otherwise the empty-state banner is shown.
     */
    public void fetchMessage() {
        recyclerView.setAdapter(messageListAdapter);
        if (responseMessageCentermain != null)
            messageListAdapter.setTimeZone(responseMessageCentermain.timezone);
        if (responseMessageCentermain != null && responseMessageCentermain.messages != null && responseMessageCentermain.messages.size() > 0) {
            frameLayout.setVisibility(View.GONE);
            cardView.setVisibility(View.GONE);
            layoutFooter.setGravity(Gravity.BOTTOM);
            messageListAdapter.setList(responseMessageCentermain.messages);
            recyclerView.scrollToPosition(recyclerView.getAdapter().getItemCount() - 1);

            if (responseMessageCentermain.broadcast != null)
                initBroadcastMessage(responseMessageCentermain.broadcast);
        } else {
            frameLayout.setVisibility(View.VISIBLE);
            cardView.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void onClick(View view) {

        System.out.println("MessageCenterActivity.onClick");

        // Both send views behave the same: each pins the footer to the bottom and runs
        // sendTextMessage.
        int id = view.getId();
        if (id == R.id.layout_send_image_id) {
            layoutFooter.setGravity(Gravity.BOTTOM);
            System.out.println("MessageCenterActivity.onClick check value call progress");
            sendTextMessage();
        } else if (id == R.id.layout_send_image_id_edit) {
            layoutFooter.setGravity(Gravity.BOTTOM);
            System.out.println("MessageCenterActivity.onClick check value call progress rrrrrr");
            sendTextMessage();
        } else if (id == R.id.gallery) {
            hideMenu();
            Intent intent = new Intent(MessageCenterActivity.this, Gallery.class);
            intent.putExtra("type", "image");
            startActivityForResult(intent, IMAGE_REQUEST);
        } else if (id == R.id.cancelimage) {
            hideMenu();
            imagemessage.setImageDrawable(null);
            imagemessage_main.setVisibility(View.GONE);
            textmessaage.setVisibility(View.VISIBLE);
            setSendButtonColor(true);
            media_type = "";
            path_upload = "";
            from_camera = false;
        } else if (id == R.id.camera) {
            hideMenu();
            Intent intent1 = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
            // The camera intent is started only when some activity can handle it; otherwise the
            // tap does nothing.
            if (intent1.resolveActivity(getPackageManager()) != null) {
                startActivityForResult(intent1, CAMERA_REQUEST);
            }
        } else if (id == R.id.document) {
            hideMenu();
            Intent intent2 = new Intent(Intent.ACTION_GET_CONTENT);
            // Any MIME type is accepted here; type and size are checked when the result comes back
            // in onActivityResult.
            intent2.setType("*/*");
            intent2.addCategory(Intent.CATEGORY_DEFAULT);
            if (intent2.resolveActivity(getPackageManager()) != null)
                startActivityForResult(intent2, CHOOSE_FILE_REQUESTCODE);
        } else if (id == R.id.click_attachment) {
            System.out.println("MessageCenterActivity.onClick Build.MANUFACTURER " + android.os.Build.MANUFACTURER);

            // on Xiaomi devices the popup is shown only after the keyboard is hidden
            if (android.os.Build.MANUFACTURER.equalsIgnoreCase("Xiaomi")) {
                // On this branch, when no view has focus, no popup is shown at all.
                View view1 = this.getCurrentFocus();
                if (view1 != null) {
                    InputMethodManager inputManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);

                    System.out.println("MessageCenterActivity.onClick check value caal main " + message_editText.isFocusable() + "\t\t" + message_editText.isFocused());
                    if (inputManager.isAcceptingText()) {
                        // The popup is scheduled 300 ms ahead and the keyboard is then hidden, so
                        // the popup opens after the keyboard has gone.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                initButtonCall(main_footer_);
                            }
                        }, 300);
                        inputManager.hideSoftInputFromWindow(view1.getWindowToken(), 0);
                    } else {
                        initButtonCall(main_footer_);
                    }
                }
            } else {
                initButtonCall(main_footer_);
            }
        } else if (id == R.id.recyclerview_message_list) {
            System.out.println("MessageCenterActivity.onClick>>>>>>>>>>>>");
            hideMenu();
        }
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    public void sendTextMessage() {
        // Each send marks a push as pending and restarts the 10-second timer, so the push follows
        // the last send: sends at 0 s and 4 s give one push at 14 s.
        isvalid = true;
        handler.removeCallbacks(runnable);
        handler.postDelayed(runnable, 10000);
        faqArrayList = null;
        from_faq = false;
        // Request code 1 routes the server reply for an attachment into the media branch of
        // onResponseObtained.
        final RestApiController restApiController = new RestApiController(this, this, 1, true);
        // A non-null preview drawable means an attachment is staged.
        BitmapDrawable bitmapDrawable = (BitmapDrawable) imagemessage.getDrawable();
        System.out.println("MessageCenterActivity.sendTextMessage " + bitmapDrawable);
        String message = message_editText.getEditableText().toString();
        // The button greys at once, before anything is written.
        setSendButtonColor(true);
        // Text and attachment can go together: the text is written to Firebase directly and the
        // attachment is uploaded separately; with neither present, nothing is sent.
        if (bitmapDrawable != null || Utility.isValid(message)) {
            if (Utility.isValid(message)) {

                final DatabaseReference databaseReference = mDatabase.child("Messages").child(Utility.getTokenKey(MessageCenterActivity.this));
                String key_push = String.valueOf(System.currentTimeMillis());
                AllMessage allMessageuser = new AllMessage();
                allMessageuser.message = message;
                allMessageuser.time = String.valueOf(System.currentTimeMillis());
                allMessageuser.mediatype = "NA";
                allMessageuser.mode = "user";
                allMessageuser.type = "msg";
                databaseReference.child(key_push).setValue(allMessageuser);
                addUser(Utility.getTokenKey(MessageCenterActivity.this));
                // The configured default reply follows the user's message only when the listener
                // has seen no messages, that is, in a new or cleared conversation.
                if (arraysize == 0 && messageConfigResponse != null) {
                    String key = String.valueOf(Long.parseLong(key_push) + 1);
                    AllMessage allMessage = new AllMessage();
                    allMessage.message = messageConfigResponse.default_message;
                    allMessage.time = String.valueOf(System.currentTimeMillis());
                    allMessage.mediatype = "NA";
                    allMessage.mode = "Admin";
                    allMessage.type = "msg";
                    databaseReference.child(key).setValue(allMessage);
                    arraysize = 43;
                }

                // setDataText reads the editor again for the local bubble and then clears it.
                setDataText("NA");

            }
            frameLayout.setVisibility(View.GONE);
            cardView.setVisibility(View.GONE);

            if (bitmapDrawable != null) {
                final AddMessageCenter chatMessage = new AddMessageCenter(this);
                // Snapshot taken before upload, because Base64Image's onPostExecute clears
                // path_upload and media_type before the reply arrives.
                path_upload_som = path_upload;
                media_type_som = media_type;
                chatMessage.mediatype = media_type;
                // jpg, jpeg and png are compressed first when a path exists; other types are
                // passed by path_upload as they are.
                if (getImageMedia(media_type)) {
                    System.out.println("Base64Image.Base64Image check call main sss  www " + bitmapDrawable.getBitmap() + "\t\t" + path_upload);
                    chatMessage.title = MessageListAdapter.getNameFull(path_upload);
                    if (Utility.isValid(path_upload)) {
                        // Compression runs on the main thread after a one-second delay; if it
                        // throws, the uncompressed path is used.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                String path_value = null;
                                try {
                                    path_value = new ImageCompression(MessageCenterActivity.this).compressImage(path_upload);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    path_value = path_upload;
                                }
                                System.out.println("MessageCenterActivity.sendTextMessage check main value call >>>" + path_value);
                                new Base64Image(restApiController, chatMessage, path_value, messageConfigResponse).execute();
                            }
                        }, 1000);
                    } else {
                        // With no path, only the bitmap in the preview is encoded.
                        new Base64Image(restApiController, chatMessage, bitmapDrawable.getBitmap(), messageConfigResponse).execute();
                    }
                } else {
                    new Base64Image(restApiController, chatMessage, path_upload, messageConfigResponse).execute();
                }

                System.out.println("MessageCenterActivity.sendTextMessage check value call base64");
            }
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        System.out.println("MessageCenterActivity.onActivityResult check value  " + requestCode);


        // Camera results carry only the small bitmap in the data extra; its in-memory byte size,
        // not a file size, is checked against the limits.
        if (requestCode == CAMERA_REQUEST && resultCode == RESULT_OK) {
            Bitmap bitmap = null;
            bitmap = (Bitmap) data.getExtras().get("data");
            // As the branches below read it, Utility.isMessageSendNew answers 1 to accept, 2 when
            // the size limit is exceeded, and anything else for an unsupported format.
            String isMessageSendNew = Utility.isMessageSendNew("jpg", messageConfigResponse, sizeBitmap(bitmap));
            System.out.println("MessageCenterActivity.onActivityResult check value " + isMessageSendNew);

            media_type = "jpg";
            if (isMessageSendNew.equalsIgnoreCase("1")) {
                from_camera = true;
                String postfix = ".jpg";
                // The bitmap is written under the hidden folder with a millisecond file name, so
                // path_upload points at a real file for compression and upload.
                String imageFileName = System.currentTimeMillis() + postfix;
                File from = new File(FileReadWrite.getFolderPathHidden(this));

                File file = new File(from, imageFileName);

                path_upload = file.getPath();
                try {
                    FileOutputStream out = new FileOutputStream(file);
                    bitmap.compress(Bitmap.CompressFormat.PNG, 90, out);
                    out.flush();
                    out.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Accepted: the preview and file name are shown and the banner card is hidden so
                // the preview is visible.
                isImage = true;
                file_name.setText(String.valueOf(System.currentTimeMillis()));
                imagemessage.setImageBitmap(bitmap);
                imagemessage_main.setVisibility(View.VISIBLE);
                setSendButtonColor(false);
                cardView.setVisibility(View.GONE);
            } else {
                from_camera = false;
                if (isMessageSendNew.equalsIgnoreCase("2"))
                    Utility.showDialog(this, "Your file size exceeded " + Utility.messageSendLimit("jpg", messageConfigResponse, sizeBitmap(bitmap)) + "KB. Retry with a smaller file.");
                else
                    Utility.showDialog(this, "Required file should be of the format: " + Utility.messageSendType(messageConfigResponse) + ".");
                media_type = "";
                path_upload = "";
            }
            cameraimagepath = "";

        } else if (requestCode == IMAGE_REQUEST) {

            // The in-app Gallery returns a file path in the key extra; this branch runs for any
            // result code, and a return with no data does nothing.
            if (data != null && data != null) {

                path_upload = data.getStringExtra("key");
                System.out.println("MessageCenterActivity.onActivityResult check " + path_upload);
                // The file length becomes an int through a String; a path to a missing file has
                // length 0.
                int size = Integer.parseInt(String.valueOf(new File(path_upload).length()));
                String isMessageSendNew = Utility.isMessageSendNew(getExtention(path_upload), messageConfigResponse, size);
                media_type = getExtention(path_upload);
                if (isMessageSendNew.equalsIgnoreCase("1")) {
                    isImage = true;
                    file_name.setText(MessageListAdapter.getName(path_upload));
                    imagemessage.setImageURI(Uri.parse(path_upload));
                    imagemessage_main.setVisibility(View.VISIBLE);
                    setSendButtonColor(false);
                } else {
                    if (isMessageSendNew.equalsIgnoreCase("2"))
                        Utility.showDialog(MessageCenterActivity.this, "Your file size exceeded " + Utility.messageSendLimit(getExtention(path_upload), messageConfigResponse, size) + "KB. Retry with a smaller file.");
                    else
                        Utility.showDialog(MessageCenterActivity.this, "Required file should be of the format: " + Utility.messageSendType(messageConfigResponse) + ".");
                    media_type = "";
                    path_upload = "";
                }
            }

        } else if (requestCode == VIDEO_REQUEST) {
            if (data != null && data != null) {
                path_upload = data.getStringExtra("key");
                System.out.println("MessageCenterActivity.onActivityResult check " + path_upload);
                int size = Integer.parseInt(String.valueOf(new File(path_upload).length()));
                String isMessageSendNew = Utility.isMessageSendNew(getExtention(path_upload), messageConfigResponse, size);
                media_type = getExtention(path_upload);
                if (isMessageSendNew.equalsIgnoreCase("1")) {
                    file_name.setText(MessageListAdapter.getName(path_upload));
                    // The preview is a micro video thumbnail made from the picked file.
                    Bitmap mThumbnailFull = ThumbnailUtils.createVideoThumbnail(path_upload, MediaStore.Video.Thumbnails.MICRO_KIND);
                    imagemessage.setImageBitmap(mThumbnailFull);
                    setSendButtonColor(false);
                    imagemessage_main.setVisibility(View.VISIBLE);
                } else {
                    if (isMessageSendNew.equalsIgnoreCase("2"))
                        Utility.showDialog(MessageCenterActivity.this, "Your file size exceeded " + Utility.messageSendLimit(getExtention(path_upload), messageConfigResponse, size) + "KB. Retry with a smaller file.");
                    else
                        Utility.showDialog(MessageCenterActivity.this, "Required file should be of the format: " + Utility.messageSendType(messageConfigResponse) + ".");
                    media_type = "";
                    path_upload = "";
                }
            }


        } else if (requestCode == CHOOSE_FILE_REQUESTCODE) {
            if (data != null && data.getData() != null) {
                // content URIs are copied into the hidden temp folder so a real file path exists;
                // other URIs use their path directly.
                path_upload = ContentResolver.SCHEME_CONTENT.equals(data.getData().getScheme()) ? copyToLocalFile(this, data.getData()) : data.getData().getPath();
                int size = Integer.parseInt(String.valueOf(new File(path_upload).length()));
                System.out.println("MessageCenterActivity.onActivityResult check " + path_upload + "\t\t" + size);
                String isMessageSendNew = Utility.isMessageSendNew(getExtention(path_upload), messageConfigResponse, size);
                media_type = getExtention(path_upload);
                if (isMessageSendNew.equalsIgnoreCase("1")) {
                    System.out.println("Base64Image.doInBackground check it call doInBackground   qqqq eee" + path_upload);
                    imagemessage.setVisibility(View.VISIBLE);
                    file_name.setText(MessageListAdapter.getName(path_upload));
                    // Utility.getImageDefaultBig gives a type icon, or -1 when the preview should
                    // come from the content: a video thumbnail, or else the file itself as an
                    // image.
                    int drawable = Utility.getImageDefaultBig(media_type);
                    System.out.println("MessageCenterActivity.onActivityResult check value call main " + drawable);
                    if (drawable != -1) {
                        imagemessage.setImageDrawable(getResources().getDrawable(drawable));
                    } else {
                        if (Utility.isVideo(media_type)) {
                            Bitmap mThumbnailFull = ThumbnailUtils.createVideoThumbnail(path_upload, MediaStore.Video.Thumbnails.MICRO_KIND);
                            imagemessage.setImageBitmap(mThumbnailFull);
                        } else {
                            imagemessage.setImageURI(Uri.fromFile(new File(path_upload)));
                        }
                    }
                    imagemessage_main.setVisibility(View.VISIBLE);
                    setSendButtonColor(false);
                } else {
                    System.out.println("MessageCenterActivity.onActivityResult check value >>>>>>>" + size);

                    if (isMessageSendNew.equalsIgnoreCase("2"))
                        Utility.showDialog(MessageCenterActivity.this, "Your file size exceeded " + Utility.messageSendLimit(getExtention(path_upload), messageConfigResponse, size) + "KB. Retry with a smaller file.");
                    else
                        Utility.showDialog(MessageCenterActivity.this, "Required file should be of the format: " + Utility.messageSendType(messageConfigResponse) + ".");
                    media_type = "";
                    path_upload = "";
                }
            }
        } else if (requestCode == 101) {
            System.out.println("MessageCenterActivity.onActivityResult checl value main " + data);
            if (data != null) {
                // from_faq records that the user came back from the FAQ screen; init skips showing
                // the FAQ banner while it is true.
                from_faq = true;

                String res = data.getStringExtra("type");
                System.out.println("MessageCenterActivity.onActivityResult checl value main " + res);
                // The chosen question, returned in type, is posted through the REST controller
                // with request code 1 and echoed locally; it is not written to Firebase here.
                RestApiController restApiController = new RestApiController(this, this, 1, true);
                AddMessageCenter addMessageCenter = new AddMessageCenter(this);
                addMessageCenter.msg = res;
                addMessageCenter.mediatype = "NA";
                restApiController.fetchMessageCenter(addMessageCenter);
                System.out.println("MessageCenterActivity.onActivityResult checl value main " + res);
                setDataText("NA", res);
                System.out.println("MessageCenterActivity.onActivityResult checl value main " + res);
            }
        }
    }

    @Override
    public void onResponseObtained(Object response, int requestCode, boolean loadMore) {
        System.out.println("MessageCenterActivity.onResponseObtained check " + response.toString());
        if (response != null && response != null) {

            // Only request code 1 is handled; the reply to the admin push (555) is ignored.
            if (requestCode == 1) {
                AddMessageResponse addMessageResponse = gson.fromJson(response.toString(), AddMessageResponse.class);
                if (addMessageResponse != null) {
                    // A reply with a media URL becomes a user media message under a new
                    // millisecond key, and both summary trees are updated; a reply without media
                    // adds nothing.
                    if (Utility.isValid(addMessageResponse.media)) {
                        AllMessage allMessage = new AllMessage();
                        allMessage.message = "";
                        allMessage.title = MessageListAdapter.getNameFull(path_upload_som);
                        allMessage.mode = "user";
                        allMessage.mediatype = media_type_som;
                        allMessage.mediaThumb = "NA";
                        allMessage.isLoad = false;
                        allMessage.mediaUrl = addMessageResponse.media;
                        allMessage.time = String.valueOf(System.currentTimeMillis());
                        String key_push = String.valueOf(System.currentTimeMillis());
                        mDatabase.child("Messages").child(Utility.getTokenKey(MessageCenterActivity.this)).child(key_push).setValue(allMessage);

                        addUser(Utility.getTokenKey(MessageCenterActivity.this));

                    }
                }
            }

        }
    }

    @Override
    public void onErrorObtained(String msg, int req) {
        System.out.println("MessageCenterActivity.onErrorObtained check ");
        // On any error the banner is hidden and the footer pinned; the local bubble added by
        // setData stays in the list.
        frameLayout.setVisibility(View.GONE);
        cardView.setVisibility(View.GONE);
        layoutFooter.setGravity(Gravity.BOTTOM);
    }

    /**
     * Adds a local bubble for the attachment being sent, with the preview bitmap and path;
     * Base64Image calls it in onPreExecute, before setDataClear empties the preview.
     */
    public void setData() {
        System.out.println("MessageCenterActivity.setData check value main  " + media_type + "\t\t" + path_upload + "www\t\t" + message_editText.getEditableText().toString());
        AllMessage allMessage = new AllMessage();
        allMessage.message = message_editText.getEditableText().toString();
        allMessage.mode = "user";
        allMessage.mediatype = media_type;
        allMessage.where = true;
        allMessage.path_temp = path_upload;
        if (((BitmapDrawable) imagemessage.getDrawable()) != null) {
            allMessage.bitmap = ((BitmapDrawable) imagemessage.getDrawable()).getBitmap();
        }
        allMessage.time = String.valueOf(System.currentTimeMillis());
        messageListAdapter.add(allMessage);
        messageListAdapter.notifyDataSetChanged();


        // Unlike setDataText, this leaves the editor text in place; setDataClear clears it later.
        setSendButtonColor(true);
        try {
            recyclerView.scrollToPosition(recyclerView.getAdapter().getItemCount() - 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Resets the composer after an upload is handed to the REST controller: preview, staged path
     * and type, and editor text.
     */
    public void setDataClear() {

        imagemessage.setImageDrawable(null);
        imagemessage_main.setVisibility(View.GONE);
        textmessaage.setVisibility(View.VISIBLE);
        media_type = "";
        path_upload = "";
        message_editText.setText("");
        message_editText.setHint("Type your Query");
        from_camera = false;
    }

    /**
     * Echoes the typed text as a local user bubble, then clears the editor; reading before
     * clearing is what keeps the text in the bubble.
     */
    public void setDataText(String mediatype) {
        System.out.println("MessageCenterActivity.setData check value main  " + mediatype + "\t\t" + path_upload + "www\t\t" + message_editText.getEditableText().toString());
        AllMessage allMessage = new AllMessage();
        allMessage.message = message_editText.getEditableText().toString();
        allMessage.mode = "user";
        allMessage.mediatype = mediatype;
        allMessage.where = true;
        allMessage.time = String.valueOf(System.currentTimeMillis());
        message_editText.setText("");
        message_editText.setHint("Type your Query");
        messageListAdapter.add(allMessage);
        messageListAdapter.notifyDataSetChanged();
        imagemessage_main.setVisibility(View.GONE);
        textmessaage.setVisibility(View.VISIBLE);
        setSendButtonColor(true);
        try {
            recyclerView.scrollToPosition(recyclerView.getAdapter().getItemCount() - 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        from_camera = false;
    }

    /**
     * Same as the one-argument form, but the text comes from the caller and the editor is left as
     * it is.
     */
    public void setDataText(String mediatype, String textMessage) {
        System.out.println("MessageCenterActivity.setData check value main  " + mediatype + "\t\t" + path_upload + "www\t\t" + message_editText.getEditableText().toString());
        AllMessage allMessage = new AllMessage();
        allMessage.message = textMessage;
        allMessage.mode = "user";
        allMessage.mediatype = mediatype;
        allMessage.where = true;
        allMessage.time = String.valueOf(System.currentTimeMillis());
        messageListAdapter.add(allMessage);
        messageListAdapter.notifyDataSetChanged();


        imagemessage_main.setVisibility(View.GONE);
        textmessaage.setVisibility(View.VISIBLE);
        setSendButtonColor(true);
        try {
            recyclerView.scrollToPosition(recyclerView.getAdapter().getItemCount() - 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        from_camera = false;
    }


    /**
     * Returns the text after the last dot: /x/photo.jpg gives jpg; a name with no dot, or an empty
     * string, gives an empty result, and a null path is caught and also gives empty.
     */
    public String getExtention(String fileURI) {
        try {
            String extension = "";

            String uri[] = fileURI.split("\\.");
            System.out.println("MessageCenterActivity.onActivityResult >>>>>>>" + fileURI + "\t\t" + uri[uri.length - 1]);
            if (uri != null && uri.length > 1) {
                extension = uri[uri.length - 1];
            }
            return extension;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Case-insensitive, so JPG and Png count; any other extension, gif included, is not treated as
     * an image.
     */
    public boolean getImageMedia(String ext) {
        return (ext.equalsIgnoreCase("jpg") || ext.equalsIgnoreCase("jpeg") || ext.equalsIgnoreCase("png"));
    }


    /**
     * Names the copy after the provider's display name, or the current milliseconds when that is
     * missing or invalid; a later pick with the same name overwrites the earlier copy.
     */
    static String copyToLocalFile(Context context, Uri uri) {
        String name = String.valueOf(System.currentTimeMillis());
        Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);
        if (cursor != null) {
            int index = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
            if (index != -1 && cursor.moveToFirst() && Utility.isValid(cursor.getString(index)))
                name = cursor.getString(index);
            cursor.close();
        }
        File file = new File(FileReadWrite.getWorkoutTempFolderPathHidden(context), name);
        // Copies in 8 KB chunks. On any failure the trace is printed and the path is still
        // returned, so the caller may size a partial or absent file, which reads as length 0.
        try {
            InputStream in = context.getContentResolver().openInputStream(uri);
            FileOutputStream out = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1)
                out.write(buffer, 0, read);
            out.close();
            in.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return file.getPath();
    }

    /**
     * Before API 12 getByteCount is not available, so row bytes times height is used; a 100 by 50
     * ARGB_8888 bitmap gives 400 * 50 = 20000 either way.
     */
    protected int sizeBitmap(Bitmap bmp) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB_MR1) {
            return bmp.getRowBytes() * bmp.getHeight();
        } else {
            return bmp.getByteCount();
        }
    }

    /**
     * Hides the inline attachment menu and records it as hidden.
     */
    private void hideMenu() {
        attachmentLayout.setVisibility(View.GONE);
        isHidden = true;
    }


    @Override
    protected void onStop() {
        super.onStop();
    }


    /**
     * Like fetchMessage, but it leaves the list content alone and only updates the banner, the
     * footer and the broadcast dialog.
     */
    public void fetchMessageBroadcast() {
        recyclerView.setAdapter(messageListAdapter);

        if (responseMessageCentermain != null && responseMessageCentermain.messages != null && responseMessageCentermain.messages.size() > 0) {
            frameLayout.setVisibility(View.GONE);
            cardView.setVisibility(View.GONE);
            layoutFooter.setGravity(Gravity.BOTTOM);
            if (responseMessageCentermain.broadcast != null)
                initBroadcastMessage(responseMessageCentermain.broadcast);
        }
    }


    /**
     * Builds a new popup from attachment_popupwindow on each call, as wide as the footer card and
     * shown beneath it.
     */
    public void initButtonCall(final CardView view) {
        System.out.println("MessageCenterActivity.initButtonCall check popup " + main_footer_.getWidth());


        final View view1 = View.inflate(MessageCenterActivity.this, R.layout.attachment_popupwindow, null);
        popup = new PopupWindow(MessageCenterActivity.this);
        popup.setContentView(view1);

        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(metrics);

        // Uses the measured width, so the footer must already be laid out when this runs.
        popup.setWidth(view.getWidth());

        popup.setHeight((int) getResources().getDimension(R.dimen.megosegment_segment_buttonpopup_height));

        // Focusable with a background drawable set, so back and outside touches dismiss the popup.
        popup.setFocusable(true);

        popup.setBackgroundDrawable(new ColorDrawable(0x00000000));

        // The x offset is half the declared layout width; with MATCH_PARENT, which is -1, integer
        // division gives 0. The y offset is the declared height.
        int gravity = view.getLayoutParams().width / 2;
        System.out.println("MessageCenterActivity.initButtonCall check value " + view.getLayoutParams().height);
        popup.showAsDropDown(view, gravity, view.getLayoutParams().height);
        LinearLayout gallery = (LinearLayout) view1.findViewById(R.id.gallery);
        LinearLayout camera = (LinearLayout) view1.findViewById(R.id.camera);
        LinearLayout document = (LinearLayout) view1.findViewById(R.id.document);
        camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popup.dismiss();
                Intent intent1 = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
                if (intent1.resolveActivity(getPackageManager()) != null) {
                    startActivityForResult(intent1, CAMERA_REQUEST);
                }
            }
        });
        document.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popup.dismiss();
                Intent intent2 = new Intent(Intent.ACTION_GET_CONTENT);
                intent2.setType("*/*");
                intent2.addCategory(Intent.CATEGORY_DEFAULT);
                if (intent2.resolveActivity(getPackageManager()) != null)
                    startActivityForResult(intent2, CHOOSE_FILE_REQUESTCODE);
            }
        });
        gallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popup.dismiss();
                Intent intent = new Intent(MessageCenterActivity.this, Gallery.class);
                intent.putExtra("type", "image");
                startActivityForResult(intent, IMAGE_REQUEST);
            }
        });

        // Each source is hidden when the config disables it; with no config all three stay
        // visible.
        if (messageConfigResponse != null && messageConfigResponse.Supportedtype != null) {
            SupportedType supportedType = messageConfigResponse.Supportedtype;
            if (!supportedType.camera) {
                camera.setVisibility(View.GONE);
            }
            if (!supportedType.file) {
                document.setVisibility(View.GONE);
            }
            if (!supportedType.gallery) {
                gallery.setVisibility(View.GONE);
            }
        }


    }

    /**
     * The most recent attachment popup; onBackPressed dismisses it.
     */
    PopupWindow popup;


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The popup is dismissed after the default back handling has run.
        if (popup != null) {
            popup.dismiss();
        }
    }


    /**
     * false paints the send button in the theme colour and true in un_text; callers pass true when
     * nothing is ready to send. The parameter shadows the isvalid field.
     */
    public void setSendButtonColor(boolean isvalid) {
        if (!isvalid) {
            Utility.getDrawableTheme(layout_send_image_id_edit, authorisedPreference.getThemeColor());
        } else {
            Utility.getDrawableTheme(layout_send_image_id_edit, getResources().getColor(R.color.un_text));
        }

    }


    /**
     * Posts a SendAdminPush with request code 555; its reply reaches onResponseObtained, which
     * ignores that code.
     */
    public void sendAdminPush() {
        RestApiController apiController = new RestApiController(this, this, 555, false);
        SendAdminPush sendAdminPush = new SendAdminPush(this);
        apiController.fetchMessageCenter(sendAdminPush);

    }


    private Handler handler = new Handler();
    // sends the admin push once no message was sent for a while
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            System.out.println("MessageCenterActivity.run check call main >>>> ");
            // Cleared after firing, so onDestroy does not send the same push a second time.
            if (isvalid) {
                sendAdminPush();
            }
            isvalid = false;
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the conversation listener so it stops updating this activity.
        if (messagesReference != null && messagesListener != null)
            messagesReference.removeEventListener(messagesListener);
        // The pending timer is cancelled; if a push was still due, it is sent now instead.
        handler.removeCallbacks(runnable);
        if (handler != null)
            handler = null;
        if (isvalid) {
            sendAdminPush();
        }
        // The static FAQ list survives only while its banner was still showing.
        if (mainmessage_option.getVisibility() == View.GONE)
            faqArrayList = null;


        // Resets unread_count to 0 in both summary trees for this user on leaving.
        addToPreviousUser(Utility.getTokenKey(MessageCenterActivity.this), false);
        addToRecentMessage(Utility.getTokenKey(MessageCenterActivity.this), false);

        // Keeps the unsent text for the next instance; init restores it.
        data_notsend = message_editText.getText().toString();
    }


    @Override
    public Resources getResources() {
        // Built lazily and cached, so every resource lookup in this activity goes through
        // TintResources.
        if (res == null) {
            res = new TintResources(super.getResources(), this);
        }
        return res;
    }


    /**
     * Upload pipeline for one attachment: onPreExecute echoes it locally, doInBackground fills
     * media and, for videos, thumb as base64 off the main thread, and onPostExecute stamps ids,
     * posts through the REST controller and clears the composer. The constructor used decides
     * whether bitmap or file is set.
     */
    public class Base64Image extends AsyncTask<Integer, Integer, String> {
        private AddMessageCenter chatMessage;
        private Bitmap bitmap;
        private RestApiController restApiController;
        private MessageConfigResponse messageConfigResponse;
        private String file;

        public Base64Image(final RestApiController restApiController, AddMessageCenter chatMessage, Bitmap bitmap, MessageConfigResponse messageConfigResponse1) {
            System.out.println("Base64Image.Base64Image check call main sss  " + bitmap);
            this.chatMessage = chatMessage;
            this.bitmap = bitmap;
            this.restApiController = restApiController;
            this.messageConfigResponse = messageConfigResponse1;
        }

        public Base64Image(final RestApiController apiController, final AddMessageCenter chatMessage, final String file, MessageConfigResponse messageConfigResponse) {
            this.chatMessage = chatMessage;
            this.restApiController = apiController;
            this.file = file;
            this.messageConfigResponse = messageConfigResponse;
            System.out.println("Base64Image.Base64Image check call main sss wwwwwww ");
        }

        @Override
        protected void onPostExecute(String aVoid) {
            super.onPostExecute(aVoid);
            // mewardid and tokenkey are read from AppPreference just before posting.
            chatMessage.mewardid = appPreference.getMewwardId();
            chatMessage.tokenkey = appPreference.getTokenKey();
            restApiController.fetchMessageCenter(chatMessage);
            setDataClear();
        }

        @Override
        protected String doInBackground(Integer... integers) {
            // The file path takes priority; a thumb is added only when a video frame can be made
            // from path_upload, otherwise it stays unset.
            if (file != null) {
                chatMessage.media = Utility.convertVideoToBase64(file);
                System.out.println("Base64Image.doInBackground check it call doInBackground   qqqq" + path_upload);
                Bitmap mThumbnailFull = ThumbnailUtils.createVideoThumbnail(path_upload, MediaStore.Video.Thumbnails.MICRO_KIND);
                if (mThumbnailFull != null)
                    chatMessage.thumb = Utility.convertImagetoBase64(mThumbnailFull);

            } else {
                chatMessage.media = Utility.convertImagetoBase64(bitmap);

            }
            Utility.copyFile(MessageCenterActivity.this, path_upload);
            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            setData();
        }
    }

    /**
     * Records a new user message in both summary trees, Users and LiveUsers.
     */
    private void addUser(final String tokenKey) {
        addToPreviousUser(tokenKey, true);
        addToRecentMessage(tokenKey, true);
    }

    /**
     * Reads LiveUsers once. With flag set, an existing entry gets unread_count plus one (stored as
     * text, so 4 becomes 5) and fresh times, and a missing entry is created with count 1; with
     * flag clear, an existing count is reset to 0 and a missing entry stays absent.
     */
    private void addToRecentMessage(final String tokenKey, final boolean flag) {
        final DatabaseReference myitemref = mDatabase.child("LiveUsers");
        myitemref.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                if (dataSnapshot.hasChild(tokenKey)) {
                    RecentUser recentUser = dataSnapshot.child(tokenKey).getValue(RecentUser.class);
                    if (flag) {
                        myitemref.child(tokenKey).child("unread_count").setValue(String.valueOf(Integer.valueOf(recentUser.unread_count) + 1));
                        myitemref.child(tokenKey).child("actual_time").setValue(getDateTime());
                        myitemref.child(tokenKey).child("last_msg_time").setValue(String.valueOf(System.currentTimeMillis()));
                    } else {
                        myitemref.child(tokenKey).child("unread_count").setValue("0");
                    }
                } else if (flag) {
                    myitemref.child(tokenKey).setValue(getRecentUserObj(tokenKey, "1"));
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

            }
        });
    }

    /**
     * The same update as addToRecentMessage, applied to the Users tree.
     */
    private void addToPreviousUser(final String tokenKey, final boolean flag) {
        final DatabaseReference myitemref = mDatabase.child("Users");
        myitemref.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                if (dataSnapshot.hasChild(tokenKey)) {
                    RecentUser recentUser = dataSnapshot.child(tokenKey).getValue(RecentUser.class);
                    if (flag) {
                        myitemref.child(tokenKey).child("unread_count").setValue(String.valueOf(Integer.valueOf(recentUser.unread_count) + 1));
                        myitemref.child(tokenKey).child("actual_time").setValue(getDateTime());
                        myitemref.child(tokenKey).child("last_msg_time").setValue(String.valueOf(System.currentTimeMillis()));
                    } else {
                        myitemref.child(tokenKey).child("unread_count").setValue("0");
                    }
                } else if (flag) {
                    myitemref.child(tokenKey).setValue(getRecentUserObj(tokenKey, "1"));
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

            }
        });
    }

    /**
     * Builds a new summary row with the given count, the current times, the device model and the
     * network country.
     */
    private RecentUser getRecentUserObj(String tokenKey, String count) {
        RecentUser chatFeedMaster = new RecentUser();
        chatFeedMaster.actual_time = getDateTime();
        chatFeedMaster.last_msg_time = String.valueOf(System.currentTimeMillis());
        chatFeedMaster.os = "Android";
        chatFeedMaster.device_model = DeviceMOdel;
        chatFeedMaster.unread_count = count;
        chatFeedMaster.user_tk = tokenKey;
        // A missing first name is stored as a single space.
        if (Utility.isValid(MegoUserData.getInstance(MessageCenterActivity.this).getFirstName())) {
            chatFeedMaster.user_name = MegoUserData.getInstance(MessageCenterActivity.this).getFirstName();
        } else {
            chatFeedMaster.user_name = " ";
        }
        String emailID = MegoUserData.getInstance(MessageCenterActivity.this).getUserEmailId();
        // A user email without an @ is replaced by the anonymous email.
        if (emailID.contains("@")) {
            chatFeedMaster.email_id = emailID;
        } else {
            chatFeedMaster.email_id = MegoUserData.getInstance(MessageCenterActivity.this).getAnonEmailId();
        }
        System.out.println("MessageCenterActivity.getRecentUserObj sdfs emialid " + MegoUserData.getInstance(MessageCenterActivity.this).getAnonEmailId() + "  dfs user emailid " + MegoUserData.getInstance(MessageCenterActivity.this).getUserEmailId());
        try {
            // When logged in, an anonymous user whose anonymous email contains an @ is marked
            // anonymous and everyone else regstered; not logged in, or a MegoUserException, gives
            // anonymous.
            if (MegoUser.isLoggedIn(MessageCenterActivity.this)) {
                if (MegoUser.isAnonymous() &&
                        Utility.isValid(MegoUserData.getInstance(MessageCenterActivity.this).getAnonEmailId())
                        && MegoUserData.getInstance(MessageCenterActivity.this).getAnonEmailId().contains("@")) {

                    chatFeedMaster.user_type = "anonymous";
                } else {
                    chatFeedMaster.user_type = "regstered";
                }
            } else {
                chatFeedMaster.user_type = "anonymous";
            }
        } catch (MegoUserException e) {
            e.printStackTrace();
            chatFeedMaster.user_type = "anonymous";
        }
        chatFeedMaster.country = getCountryCode(MessageCenterActivity.this);
        return chatFeedMaster;
    }

    /**
     * Returns the ISO country code of the current mobile network as TelephonyManager reports it.
     */
    private String getCountryCode(Context c) {

        String CountryID = "";
        TelephonyManager manager = (TelephonyManager) c.getSystemService(Context.TELEPHONY_SERVICE);
        CountryID = manager.getNetworkCountryIso();
        return CountryID;
    }

    /**
     * If the model already starts with the manufacturer, ignoring case, only the model is used:
     * Abc with abc X1 gives Abc X1, while Abc with X1 gives Abc X1 as well.
     */
    public String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        if (model.toLowerCase().startsWith(manufacturer.toLowerCase())) {
            return capitalize(model);
        } else {
            return capitalize(manufacturer) + " " + model;
        }
    }

    /**
     * Uppercases only the first character: abc gives Abc, Abc is returned unchanged, and null or
     * empty gives an empty string.
     */
    private String capitalize(String s) {
        if (s == null || s.length() == 0) {
            return "";
        }
        char first = s.charAt(0);
        if (Character.isUpperCase(first)) {
            return s;
        } else {
            return Character.toUpperCase(first) + s.substring(1);
        }
    }

    /**
     * Posts the last queued AddMessageCenter through the REST controller with request code 1 and
     * removes it from the queue; a null or empty queue does nothing.
     */
    private void SendTextMessagell() {
        if (addMessageCentersList != null && addMessageCentersList.size() > 0) {
            RestApiController restApiController = new RestApiController(this, this, 1, true);
            restApiController.fetchMessageCenter(addMessageCentersList.get(addMessageCentersList.size() - 1));
            addMessageCentersList.remove(addMessageCentersList.get(addMessageCentersList.size() - 1));
            System.out.println("MessageCenterActivity.SendTextMessagell message send " + addMessageCentersList.get(addMessageCentersList.size() - 1).msg);
        }
    }

    /**
     * Formats the current time, in the device's default zone and locale, with the pattern
     * yyyy-MM-dd hh:mm:ss.
     */
    private String getDateTime() {
        // get date time in custom format
        Date c = Calendar.getInstance().getTime();
        System.out.println("Current time => " + c);

        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
        String formattedDate = df.format(c);
        return formattedDate;
    }

    /**
     * Reads Users once and sets user_unread to 0 on this user's entry when it exists; a missing
     * entry is not created. The token comes from AuthorisedPreference.
     */
    private void removeBatchCount(DatabaseReference mDatabase) {

        final String tokenKey = new AuthorisedPreference(this).getTokenKey();

        final DatabaseReference myitemref = mDatabase.child("Users");
        myitemref.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                RecentUser recentUser = dataSnapshot.child(tokenKey).getValue(RecentUser.class);
                if (dataSnapshot.hasChild(tokenKey)) {
                    myitemref.child(tokenKey).child("user_unread").setValue("0");
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

            }
        });
    }

}
