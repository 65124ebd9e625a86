/*
 * An Android screen for a message center that shows banner and welcome content, loads and lists
 * messages, sends text or a single attachment, and clears the history. On create it parses a JSON
 * config from AppPreference, uses it to fill the HTML banners and to hide the attachment sources
 * it disables, then asks for the message list. Load, send and clear all go through
 * RestApiController with request codes 0, 1 and 121, and their answers come back to
 * onResponseObtained, which parses them with Gson and updates the adapter and the empty-state
 * views. Attachments picked by gallery, camera or document picker are checked in onActivityResult
 * against the config's size and type limits, shown in the preview, and remembered in media_type
 * and path_upload. The preview drawable serves as the "attachment present" signal, so cancelling
 * and a successful send both clear it together with media_type and path_upload.
 */
package com.syrofen.messagecenter;

import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.messagecenter.bean.incoming.AddMessageResponse;
import com.syrofen.messagecenter.bean.incoming.AllMessage;
import com.syrofen.messagecenter.bean.incoming.BroadcastMessage;
import com.syrofen.messagecenter.bean.incoming.MessageConfigResponse;
import com.syrofen.messagecenter.bean.incoming.ResponseMessageCenter;
import com.syrofen.messagecenter.bean.incoming.SupportedType;
import com.syrofen.messagecenter.bean.outgoing.AddMessageCenter;
import com.syrofen.messagecenter.bean.outgoing.ClearMessage;
import com.syrofen.messagecenter.bean.outgoing.GetMessageCenter;
import com.syrofen.messagecenter.prefrences.AppPreference;
import com.syrofen.messagecenter.socket.Response;
import com.syrofen.messagecenter.socket.RestApiController;
import com.syrofen.messagecenter.utility.Utility;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.Random;

/**
 * Acts as its own click listener and as the Response callback for every RestApiController it
 * creates, so all network results for this screen arrive in onResponseObtained or onErrorObtained.
 */
public class MessageCenterActivityOld extends AppCompatActivity implements View.OnClickListener, Response {


    /**
     * WebViews rather than TextViews because the config texts are loaded as HTML in setinitData.
     */
    private WebView title, bannerText,title_sub,bannerText_sub;
    private TextView file_name;
    private ImageView iconColor, welcomeBanner;
    private LinearLayout gallery, camera, document, layout_send_image;
    private Toolbar toolbar;
    private ImageView imagemessage, cancelimagebtn;
    private FrameLayout imagemessage_main,frameLayout;
    private LinearLayout layout_send_image_id_edit,layoutFooter;
    private LinearLayout textmessaage;
    private EditText message_editText;
    private CardView cardView;
    private RecyclerView recyclerView;
    /**
     * Extension of the chosen attachment, such as "jpg", or "" when there is none; it is copied
     * into the outgoing message and into the local echo after a successful send.
     */
    private String media_type = "";
    /**
     * Request codes passed to startActivityForResult and matched in onActivityResult, so each must
     * stay distinct from the others.
     */
    private static int VIDEO_REQUEST = 8;
    private static int IMAGE_REQUEST = 9;
    private static int CAMERA_REQUEST = 10;
    private static int CHOOSE_FILE_REQUESTCODE = 7;
    private MessageListAdapter messageListAdapter;
    /**
     * Local path of a gallery, video or document attachment; it is reset to "" on cancel, on
     * rejection of a video or document, and after a successful send.
     */
    private String path_upload;
    private boolean isImage = false;
    /**
     * Parsed once in onCreate from the stored JSON; init reads its Supportedtype directly, so a
     * saved config is a precondition for opening this screen.
     */
    private MessageConfigResponse messageConfigResponse;

    /**
     * Latest list response from request code 0; fetchMessage reads it to choose between the list
     * and the empty state.
     */
    private ResponseMessageCenter responseMessageCentermain;
    private Gson gson;
    private Random random;

    String type1 = "send";
    String type2 = "receive";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.messagecenter);
        gson = new Gson();
        AppPreference appPreference = new AppPreference(this);
        // Gson must exist before this parse, and the parsed config must exist before init and
        // setinitData, which both read it.
        messageConfigResponse = gson.fromJson(appPreference.getString("messagecenter_config"), MessageConfigResponse.class);
        System.out.println("DummyActivity.onClick check responseMessageCentermain inner" + messageConfigResponse);
        init_actionBarAdvance(getIntent().getStringExtra("title"));
        // init looks up every view that setinitData and the later callbacks use, so it has to run
        // first.
        init();
        setinitData();
        // The adapter is created before the list request goes out; it is attached to the
        // RecyclerView only when fetchMessage handles the code 0 response.
        messageListAdapter = new MessageListAdapter(this);
        LinearLayoutManager mLayoutManager2 = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(mLayoutManager2);
        recyclerView.setHasFixedSize(false);
        getMessageCenter();

    }

    /**
     * Request code 0 routes the answer to the branch of onResponseObtained that stores
     * responseMessageCentermain and calls fetchMessage.
     */
    public void getMessageCenter() {

        RestApiController apiController = new RestApiController(this, this, 0, true);
        apiController.fetchMessageCenter(new GetMessageCenter(this));
    }

    /**
     * The theme colour comes from AuthorisedPreference; the toolbar's own title is blanked and the
     * action bar title is set from the "title" intent extra instead.
     */
    private void init_actionBarAdvance(String str) {
        AuthorisedPreference authorisedPreference = new AuthorisedPreference(this);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        Utility.setThemeActionBar_Advance(toolbar, this, getSupportActionBar(), 0, "", authorisedPreference.getThemeColor());
        toolbar.setTitle("");
        getSupportActionBar().setTitle(str);
    }

    /**
     * Finds the views and routes the gallery, cancel, both send buttons, camera and document
     * clicks to onClick, then applies the attachment settings from the config.
     */
    public void init() {
        title = (WebView) findViewById(R.id.title);
        title_sub = (WebView) findViewById(R.id.title_sub);
        bannerText_sub = (WebView) findViewById(R.id.bannerText_sub);
        bannerText = (WebView) findViewById(R.id.bannerText);
        file_name = (TextView) findViewById(R.id.file_name);
        iconColor = (ImageView) findViewById(R.id.iconColor);
        welcomeBanner = (ImageView) findViewById(R.id.welcomeBanner);
        layout_send_image_id_edit = (LinearLayout) findViewById(R.id.layout_send_image_id_edit);
        gallery = (LinearLayout) findViewById(R.id.gallery);
        camera = (LinearLayout) findViewById(R.id.camera);
        document = (LinearLayout) findViewById(R.id.document);
        imagemessage = (ImageView) findViewById(R.id.imagemessage);
        imagemessage_main = (FrameLayout) findViewById(R.id.imagemessage_main);
        textmessaage = (LinearLayout) findViewById(R.id.textmessage);
        cancelimagebtn = (ImageView) findViewById(R.id.cancelimage);
        gallery.setOnClickListener(this);
        cancelimagebtn.setOnClickListener(this);
        frameLayout = (FrameLayout) findViewById(R.id.framelayout);
        cardView = (CardView) findViewById(R.id.cardView);
        layoutFooter = (LinearLayout) findViewById(R.id.layoutFooter);
        layoutFooter.setGravity(Gravity.BOTTOM);


        recyclerView = (RecyclerView) findViewById(R.id.recyclerview_message_list);
        message_editText = (EditText) findViewById(R.id.textMessage_id);
        layout_send_image = (LinearLayout) findViewById(R.id.layout_send_image_id);
        layout_send_image.setOnClickListener(this);
        camera.setOnClickListener(this);
        document.setOnClickListener(this);

        // Each source the config turns off is hidden on its own; for example camera false with
        // file and gallery true hides only the camera button. When all three are off, the list
        // gets bottom padding instead.
        if (messageConfigResponse.Supportedtype != null) {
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

            if (!supportedType.camera && !supportedType.file && !supportedType.gallery) {
                recyclerView.setPadding(0,0,0, (int) getResources().getDimension(R.dimen.padding));
            }
        }
        // The edit-row send button is always shown, whatever the supported types are.
        layout_send_image_id_edit.setVisibility(View.VISIBLE);
        layout_send_image_id_edit.setOnClickListener(this);

        // The empty-state frame and card stay hidden until fetchMessage knows whether there are
        // messages.
        frameLayout.setVisibility(View.GONE);
        cardView.setVisibility(View.GONE);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu, menu);
        return true;
    }


    /**
     * Home closes the screen and the clear action starts a request with code 121; true is returned
     * for every item, so each selection counts as handled here.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
        } else if (id == R.id.action_clear) {
            requestClearData();
        }
        return true;
    }


    /**
     * On a successful code 121 response, onResponseObtained empties the adapter and shows the
     * empty state again.
     */
    public void requestClearData() {

        RestApiController restApiController = new RestApiController(this, this, 121, true);
        restApiController.fetchMessageCenter(new ClearMessage(this));
    }


    /**
     * Long presses are consumed and disabled so the HTML cannot be selected; the transparent
     * background lets the layout show through, and the string is loaded as UTF-8 HTML.
     */
    public void setinitData(WebView text, String po) {
        text.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
        text.setLongClickable(false);
        text.setBackgroundColor(Color.TRANSPARENT);
        text.getSettings().setDefaultTextEncodingName("utf-8");
        text.loadData(po, "text/html; charset=utf-8", null);
    }

    /**
     * Does nothing when no config was parsed; otherwise it fills the four WebViews with the banner
     * and welcome text pairs and loads both images with Picasso, the banner resized to 500 by 500.
     */
    public void setinitData() {
        if (messageConfigResponse != null) {
            setinitData(title, messageConfigResponse.bannertext);
            setinitData(bannerText, messageConfigResponse.Welocometext);
            setinitData(title_sub, messageConfigResponse.bannersubtext);
            setinitData(bannerText_sub, messageConfigResponse.Welocomesubtext);
            Picasso.with(this).load(messageConfigResponse.bannermedia).resize(500, 500).into(welcomeBanner);
            Picasso.with(this).load(messageConfigResponse.Welocmebanner).into(iconColor);
        }
    }


    /**
     * A dialog appears only when the broadcast has status true and Utility.isValid accepts its
     * text.
     */
    public void initBroadcastMessage(BroadcastMessage broadcastMessage) {
        if (broadcastMessage.status) {
            if (Utility.isValid(broadcastMessage.msg)) {
                Utility.showDialogBroadcast(this,broadcastMessage);
            }
        }
    }

    /**
     * The adapter is set on every call; a non-empty list hides the empty state, fills the adapter
     * and then shows any broadcast, while a null or empty list shows the empty state, so
     * broadcasts are only checked when messages exist.
     */
    public void fetchMessage() {
        recyclerView.setAdapter(messageListAdapter);
        if (responseMessageCentermain != null && responseMessageCentermain.messages != null && responseMessageCentermain.messages.size() > 0) {
            frameLayout.setVisibility(View.GONE);
            cardView.setVisibility(View.GONE);
            layoutFooter.setGravity(Gravity.BOTTOM);
            messageListAdapter.setList(responseMessageCentermain.messages);
            if(responseMessageCentermain.broadcast!=null){
                initBroadcastMessage(responseMessageCentermain.broadcast);
            }
        } else {
            frameLayout.setVisibility(View.VISIBLE);
            cardView.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void onClick(View v) {
        System.out.println("MessageCenterActivity.onClick");
        int id = v.getId();
        if (id == R.id.layout_send_image_id) {
            layoutFooter.setGravity(Gravity.BOTTOM);
            System.out.println("MessageCenterActivity.onClick check value call progress");
            sendTextMessage();
        } else if (id == R.id.layout_send_image_id_edit) {
            layoutFooter.setGravity(Gravity.BOTTOM);
            System.out.println("MessageCenterActivity.onClick check value call progress");
            sendTextMessage();
        } else if (id == R.id.gallery) {
            Intent i = new Intent(this, Gallery.class);
            i.putExtra("type", "image");
            startActivityForResult(i, IMAGE_REQUEST);
        } else if (id == R.id.cancelimage) {
            // Clearing the drawable matters because sendTextMessage treats any non-null preview
            // drawable as an attachment to send.
            imagemessage.setImageDrawable(null);
            imagemessage_main.setVisibility(View.GONE);
            textmessaage.setVisibility(View.VISIBLE);
            media_type = "";
            path_upload = "";
        } else if (id == R.id.camera) {
            Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
                startActivityForResult(takePictureIntent, CAMERA_REQUEST);
            }
        } else if (id == R.id.document) {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            // Accepts any MIME type; the extension and size are checked afterwards in
            // onActivityResult.
            intent.setType("*/*");
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            if (intent.resolveActivity(getPackageManager()) != null) {
                startActivityForResult(intent, CHOOSE_FILE_REQUESTCODE);
            }
        }
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * Uses request code 1. Sends only when there is a preview drawable or valid text. Image
     * extensions encode the preview bitmap and other types encode the file at path_upload, both
     * through Base64Image, which posts after encoding; plain text goes out at once with mediatype
     * "NA".
     */
    public void sendTextMessage() {
        RestApiController apiController = new RestApiController(this, this, 1, true);
        BitmapDrawable drawable = ((BitmapDrawable) imagemessage.getDrawable());
        System.out.println("MessageCenterActivity.sendTextMessage " + drawable);
        String text = message_editText.getEditableText().toString();
        AddMessageCenter chatMessage = new AddMessageCenter(this);
        chatMessage.msg = text;
        // The empty state is hidden as soon as something is being sent.
        if (drawable != null || Utility.isValid(chatMessage.msg)) {
            frameLayout.setVisibility(View.GONE);
            cardView.setVisibility(View.GONE);
            if (drawable != null) {
                chatMessage.mediatype = media_type;
                // For example, a camera photo has media_type "jpg" and takes the bitmap branch,
                // while a picked "pdf" is read from path_upload.
                if (getImageMedia(media_type)) {
                    System.out.println("Base64Image.Base64Image check call main sss  www "+drawable.getBitmap());
                    new Base64Image(apiController, chatMessage, drawable.getBitmap(), messageConfigResponse).execute();
                } else {
                    new Base64Image(apiController, chatMessage, path_upload, messageConfigResponse).execute();
                }
                System.out.println("MessageCenterActivity.sendTextMessage check value call base64");
            } else {
                // Text-only example: typing "hi" with no preview sends msg "hi" with mediatype
                // "NA" and no Base64 step.
                chatMessage.mediatype = "NA";
                apiController.fetchMessageCenter(chatMessage);
            }
        }

        System.out.println("MessageCenterActivity.sendTextMessage check value call mian  " + chatMessage.msg + "\t\t" + chatMessage.media);

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CAMERA_REQUEST && resultCode == RESULT_OK) {
            // The camera gives only a bitmap in the "data" extra, so its size is the bitmap's byte
            // count from sizeBitmap and its type is fixed to "jpg"; path_upload is not set, and
            // sending uses the bitmap because jpg is an image type.
            Bitmap photo = (Bitmap) data.getExtras().get("data");
            String messageSend = Utility.isMessageSendNew("jpg", messageConfigResponse, sizeBitmap(photo));
            System.out.println("MessageCenterActivity.onActivityResult check value " + messageSend);
            media_type = "jpg";
            if (messageSend.equalsIgnoreCase("1")) {
                isImage = true;
                // The camera photo has no file name, so the current time in milliseconds is shown
                // instead.
                file_name.setText(String.valueOf(System.currentTimeMillis()));
                imagemessage.setImageBitmap(photo);
                imagemessage_main.setVisibility(View.VISIBLE);
                textmessaage.setVisibility(View.GONE);
                cardView.setVisibility(View.GONE);
            } else if (messageSend.equalsIgnoreCase("2")) {
                Utility.showDialog(this, "Your file size exceeded " + Utility.messageSendLimit("jpg", messageConfigResponse, sizeBitmap(photo)) + "KB. Retry with a smaller file.");
            } else {
                Utility.showDialog(this, "Required file should be of the format: " + Utility.messageSendType(messageConfigResponse) + ".");
            }
        } else if (requestCode == IMAGE_REQUEST) {
            if (data != null && data != null) {
                // The Gallery activity returns the chosen path in the "key" extra, and its size is
                // the file length in bytes.
                String path_fetched = data.getStringExtra("key");
                System.out.println("MessageCenterActivity.onActivityResult check " + path_fetched);
                long size = Integer.parseInt(String.valueOf(new File(path_fetched).length()));

                String messageSend = Utility.isMessageSendNew(getExtention(path_fetched), messageConfigResponse, size);
                media_type = getExtention(path_fetched);
                if (messageSend.equalsIgnoreCase("1")) {
                    isImage = true;
                    path_upload = path_fetched;
                    file_name.setText(MessageListAdapter.getName(path_fetched));
                    imagemessage.setImageURI(Uri.parse(path_fetched));
                    imagemessage_main.setVisibility(View.VISIBLE);
                    textmessaage.setVisibility(View.GONE);
                    cardView.setVisibility(View.GONE);
                } else if (messageSend.equalsIgnoreCase("2")) {
                    Utility.showDialog(this, "Your file size exceeded " + Utility.messageSendLimit(getExtention(path_fetched), messageConfigResponse, size) + "KB. Retry with a smaller file.");
                } else {
                    Utility.showDialog(this, "Required file should be of the format: " + Utility.messageSendType(messageConfigResponse) + ".");
                }
            }
        } else if (requestCode == VIDEO_REQUEST) {
            if (data != null && data != null) {
                Bitmap bitmap = null;
                path_upload = data.getStringExtra("key");
                System.out.println("MessageCenterActivity.onActivityResult check " + path_upload);
                long size = Integer.parseInt(String.valueOf(new File(path_upload).length()));
                String messageSend = Utility.isMessageSendNew(getExtention(path_upload), messageConfigResponse, size);
                media_type = getExtention(path_upload);
                if (messageSend.equalsIgnoreCase("1")) {
                    file_name.setText(MessageListAdapter.getName(path_upload));
                    // Videos are previewed with a MICRO_KIND thumbnail built from the file.
                    bitmap = ThumbnailUtils.createVideoThumbnail(path_upload,
                            MediaStore.Video.Thumbnails.MICRO_KIND);
                    imagemessage.setImageBitmap(bitmap);
                    textmessaage.setVisibility(View.GONE);
                    imagemessage_main.setVisibility(View.VISIBLE);
                    cardView.setVisibility(View.GONE);
                } else {
                    if (messageSend.equalsIgnoreCase("2")) {
                        Utility.showDialog(this, "Your file size exceeded " + Utility.messageSendLimit(getExtention(path_upload), messageConfigResponse, size) + "KB. Retry with a smaller file.");
                    } else {
                        Utility.showDialog(this, "Required file should be of the format: " + Utility.messageSendType(messageConfigResponse) + ".");
                    }
                    path_upload = "";
                }
            }

        } else if (requestCode == CHOOSE_FILE_REQUESTCODE) {
            if (data != null) {
                if (data.getData() != null) {
                    // A content Uri is copied to a local file; a file Uri gives its path.
                    path_upload = ContentResolver.SCHEME_CONTENT.equals(data.getData().getScheme()) ? MessageCenterActivity.copyToLocalFile(this, data.getData()) : data.getData().getPath();
                    File file = new File(path_upload);
                    long size = Integer.parseInt(String.valueOf(file.length()));
                    System.out.println("MessageCenterActivity.onActivityResult check " + path_upload + "\t\t" + size);
                    String messageSend = Utility.isMessageSendNew(getExtention(path_upload), messageConfigResponse, size);
                    media_type = getExtention(path_upload);
                    if (messageSend.equalsIgnoreCase("1")) {
                        System.out.println("Base64Image.doInBackground check it call doInBackground   qqqq eee" + path_upload);
                        imagemessage.setVisibility(View.VISIBLE);
                        file_name.setText(MessageListAdapter.getName(path_upload));
                        // Utility.getImageDefaultBig gives a drawable resource for the type or -1;
                        // on -1 a video gets a thumbnail and anything else is loaded directly from
                        // the file.
                        int res = Utility.getImageDefaultBig(media_type);
                        System.out.println("MessageCenterActivity.onActivityResult check value call main " + res);

                        if (res != -1) {
                            imagemessage.setImageDrawable(getResources().getDrawable(res));
                        } else {
                            if (Utility.isVideo(media_type)) {
                                Bitmap bitmap = null;
                                bitmap = ThumbnailUtils.createVideoThumbnail(path_upload,
                                        MediaStore.Video.Thumbnails.MICRO_KIND);
                                imagemessage.setImageBitmap(bitmap);
                            } else {
                                imagemessage.setImageURI(Uri.fromFile(file));
                            }
                        }
                        imagemessage_main.setVisibility(View.VISIBLE);
                        textmessaage.setVisibility(View.GONE);
                        cardView.setVisibility(View.GONE);
                    } else {
                        System.out.println("MessageCenterActivity.onActivityResult check value >>>>>>>" + size);
                        if (messageSend.equalsIgnoreCase("2")) {
                            Utility.showDialog(this, "Your file size exceeded " + Utility.messageSendLimit(getExtention(path_upload), messageConfigResponse, size) + "KB. Retry with a smaller file.");
                        } else {
                            Utility.showDialog(this, "Required file should be of the format: " + Utility.messageSendType(messageConfigResponse) + ".");
                        }
                        // Clearing the path keeps a rejected document from being sent later.
                        path_upload = "";
                    }
                }
            }

        }
    }

    @Override
    public void onResponseObtained(Object message, int requestCode, boolean iserror) {
        System.out.println("MessageCenterActivity.onResponseObtained check " + message);
        if (message != null) {
            if (requestCode == 0) {
                responseMessageCentermain = gson.fromJson(message.toString(), ResponseMessageCenter.class);
                fetchMessage();
            } else if (requestCode == 1) {
                AddMessageResponse addMessageResponse = gson.fromJson(message.toString(), AddMessageResponse.class);
                System.out.println("MessageCenterActivity.onResponseObtained check " + addMessageResponse.status);
                // On success a local AllMessage echo is built from the current text, media_type,
                // path_upload and preview bitmap before those fields are reset, since the reset
                // would otherwise erase them.
                if (addMessageResponse.status) {
                    AllMessage message1 = new AllMessage();
                    message1.message = message_editText.getEditableText().toString();
                    message1.mode = "user";
                    message1.mediatype = media_type;
                    message1.where = true;
                    message1.path_temp = path_upload;
                    if ((BitmapDrawable) imagemessage.getDrawable() != null) {
                        message1.bitmap = ((BitmapDrawable) imagemessage.getDrawable()).getBitmap();
                    }
                    message1.time = String.valueOf(System.currentTimeMillis());
                    message_editText.setText("");
                    message_editText.setHint("Type your Query");
                    messageListAdapter.add(message1);
                    messageListAdapter.notifyDataSetChanged();
                    imagemessage.setImageDrawable(null);
                    imagemessage_main.setVisibility(View.GONE);
                    textmessaage.setVisibility(View.VISIBLE);
                    media_type = "";
                    path_upload = "";
                    // After the add the adapter has at least one item, so count minus one is the
                    // index of the new last row.
                    recyclerView.smoothScrollToPosition(recyclerView.getAdapter().getItemCount() - 1);
                }
            } else if (requestCode == 121) {
                // The clear response uses the same AddMessageResponse shape; only status true
                // empties the list and shows the empty state.
                AddMessageResponse clearMessage = gson.fromJson(message.toString(), AddMessageResponse.class);
                if (clearMessage.status) {
                    messageListAdapter.removeAll();
                    messageListAdapter.notifyDataSetChanged();
                    frameLayout.setVisibility(View.VISIBLE);
                    cardView.setVisibility(View.VISIBLE);
                }
            }

        }
    }

    @Override
    public void onErrorObtained(String message, int requestCode) {
        System.out.println("MessageCenterActivity.onErrorObtained check ");
        frameLayout.setVisibility(View.GONE);
        cardView.setVisibility(View.GONE);
        layoutFooter.setGravity(Gravity.BOTTOM);
    }


    /**
     * Splits on a literal dot and returns the last piece only when there are at least two, keeping
     * its case; "/sdcard/photo.JPG" gives "JPG" and "/sdcard/file" gives "". Any exception also
     * yields "".
     */
    public String getExtention(String path) {
        String ext = "";
        try {
            String[] strings = path.split("\\.");
            System.out.println("MessageCenterActivity.onActivityResult >>>>>>>" + path + "\t\t" + strings[strings.length - 1]);
            if (strings != null && strings.length > 1) {
                ext = strings[strings.length - 1];
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ext;
    }

    //for image
    public boolean getImageMedia(String value) {
        return (value.equalsIgnoreCase("jpg") || value.equalsIgnoreCase("jpeg") || value.equalsIgnoreCase("png"));
    }

    /**
     * Encodes the attachment on a worker thread and then posts the message on the main thread; the
     * bitmap constructor leaves file null and the path constructor leaves bitmap null, and
     * doInBackground branches on that.
     */
    public class Base64Image extends AsyncTask<Integer, Integer, String> {
        private MessageConfigResponse messageConfigResponse;
        private Bitmap bitmap;
        private AddMessageCenter chatMessage;
        private RestApiController restApiController;
        private String file;

        public Base64Image(RestApiController restApiController, AddMessageCenter chatMessage, Bitmap bitmap, MessageConfigResponse messageConfigResponse) {
            System.out.println("Base64Image.Base64Image check call main sss  "+bitmap);
            this.chatMessage = chatMessage;
            this.bitmap = bitmap;
            this.restApiController = restApiController;
            this.messageConfigResponse = messageConfigResponse;
        }


        public Base64Image(RestApiController restApiController, AddMessageCenter chatMessage, String path, MessageConfigResponse messageConfigResponse) {
            this.chatMessage = chatMessage;
            this.restApiController = restApiController;
            this.file = path;
            this.messageConfigResponse = messageConfigResponse;
            System.out.println("Base64Image.Base64Image check call main sss wwwwwww ");



        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // Runs after doInBackground finishes, so media and thumb are already set on
            // chatMessage when it is posted.
            restApiController.fetchMessageCenter(chatMessage);
        }



        @Override
        protected String doInBackground(Integer... params) {
            if(file!=null){
                // The file is encoded whole; a thumbnail is then made from the activity's
                // path_upload and attached only when one could be created.
                chatMessage.media = Utility.convertVideoToBase64(file);
                System.out.println("Base64Image.doInBackground check it call doInBackground   qqqq" + path_upload);
                Bitmap thumb = null;
                thumb = ThumbnailUtils.createVideoThumbnail(path_upload,
                        MediaStore.Video.Thumbnails.MICRO_KIND);
                if(thumb!=null){
                    chatMessage.thumb=Utility.convertImagetoBase64(thumb);
                }
            }else {
                chatMessage.media=Utility.convertImagetoBase64(bitmap);
            }
               // The return value is not used; the results travel on chatMessage.
               return null;
        }


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

    }


    /**
     * Gives the bitmap's size in bytes: getByteCount is used from API 12 on, rowBytes times height
     * before that; for example a 160 by 120 ARGB_8888 bitmap has 640 row bytes, giving 76800. It
     * supplies the size for the camera limit check.
     */
    protected int sizeBitmap(Bitmap data) {
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.HONEYCOMB_MR1) {
            return data.getRowBytes() * data.getHeight();
        } else {
            return data.getByteCount();
        }
    }

}
