/*
 * Feeds a RecyclerView chat screen from a list of AllMessage entries, choosing one of seven row
 * layouts per entry and binding text, media or HTML broadcast content into it. getItemViewType
 * picks the layout from the message's type, mediatype and mode. onCreateViewHolder inflates the
 * matching layout and holder, and onBindViewHolder casts the holder back and calls its bind. Every
 * holder reads the theme color from AuthorisedPreference and the timezone given to setTimeZone, so
 * setTimeZone should run before rows are bound. Media rows download an attachment on the first tap
 * and open it with an external viewer on later taps.
 */
package com.syrofen.messagecenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Build;
import android.os.StrictMode;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.MimeTypeMap;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.syrofen.activities.MegoUserData;
import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.messagecenter.bean.incoming.AllMessage;
import com.syrofen.messagecenter.utility.DownloadVideo;
import com.syrofen.messagecenter.utility.FileReadWrite;
import com.syrofen.messagecenter.utility.Utility;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;

public class MessageListAdapter extends RecyclerView.Adapter {
    private static final int VIEW_TYPE_MESSAGE_SENT = 1;
    private static final int VIEW_TYPE_MESSAGE_RECEIVED = 2;
    /**
     * View type ids. The four media ids all map to the sendImage holder and differ only in layout,
     * and BROADCASTTYPE is tested before any media check.
     */
    private static final int IMAGE_MESSAGE =3, IMAGE_MESSAGE_SENDER =4,DOC_MESSAGE =5,DOC_MESSAGE_SENDER =6,BROADCASTTYPE =7;

    Context ctx;
    /**
     * Shared row source: setList replaces it with a filtered copy, while add, addAll and removeAll
     * change it in place.
     */
    ArrayList<AllMessage> messages;
    private AuthorisedPreference authorisedPreference;
    /**
     * Passed to Utility.miliSecondToData in every bind; it stays null until setTimeZone is called.
     */
    private String timezone;
    public MessageListAdapter(Context context) {
        ctx = context;
        messages = new ArrayList<>();
        authorisedPreference = new AuthorisedPreference(context);
    }

    public void setTimeZone(String value) {
        System.out.println("MessageListAdapter.setTimeZone check value main " + value);
        this.timezone = value;
    }
    @Override
    public int getItemViewType(int position) {
        // Order of tests: a broadcastmsg type wins over any media, then a valid mediatype picks a
        // media layout, and only rows without media fall to the text pair. Mode "user" picks the
        // layouts without the _right suffix and the received text layout.
        AllMessage message = messages.get(position);
        if(Utility.isValid(message.type) && message.type.equalsIgnoreCase("broadcastmsg")){
            return BROADCASTTYPE;
        }
        System.out.println("MessageListAdapter.getItemViewType check value main  "+message.mediatype);
        if(message.mediatype!=null && Utility.isValid(message.mediatype)){
            if (message.mode.equalsIgnoreCase("user"))
            {
                // For user messages a document row also needs Utility.isEnable, so a mediatype
                // with a default icon that is not enabled falls back to the image layout; the
                // other branch below skips that check.
                if(Utility.getImageDefault(message.mediatype)!= -1 && Utility.isEnable(message.mediatype)){
                    return DOC_MESSAGE;
                }else {
                    return IMAGE_MESSAGE;
                }

            }
            else
            {
                if(Utility.getImageDefault(message.mediatype)!= -1){
                    return DOC_MESSAGE_SENDER;
                }else {
                    return IMAGE_MESSAGE_SENDER;
                }
            }
        }else {
            // message.mode must be non-null here, or equalsIgnoreCase throws a
            // NullPointerException.
            if (message.mode.equalsIgnoreCase("user"))
                return VIEW_TYPE_MESSAGE_RECEIVED;
            else
                return VIEW_TYPE_MESSAGE_SENT;
        }
    }

    public void setList(ArrayList<AllMessage> messages) {
        // filterList builds a new list, so later changes to the caller's list do not reach the
        // adapter; notifyDataSetChanged then rebinds every row.
        this.messages = filterList(messages);
        notifyDataSetChanged();
    }
    public int getListSize(){
        // A null list gives -1 and an empty one gives 0.
        if(messages!=null)
            return messages.size();
        else
            return -1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Each branch inflates with attachToRoot false because RecyclerView attaches the row
        // itself; an unknown viewType returns null.
        if (viewType == VIEW_TYPE_MESSAGE_SENT) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_message_sent, parent, false);

            return new SendMessageHolder(view);
        } else if (viewType == VIEW_TYPE_MESSAGE_RECEIVED) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_message_received, parent, false);
            return new ReceivedMessageHolder(view);
        }
        else if (viewType == IMAGE_MESSAGE) {
            // All four media types share sendImage and only the layout differs, so each of those
            // layouts must contain the ids sendImage looks up, above all layoutbase, whose gravity
            // is set without a null check.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.imagemessage, parent, false);
            return new sendImage(view);
        }
        else if (viewType == IMAGE_MESSAGE_SENDER) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.imagemessage_right, parent, false);
            return new sendImage(view);
        }
        else if (viewType == DOC_MESSAGE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.docmessage, parent, false);
            return new sendImage(view);
        }
        else if (viewType == DOC_MESSAGE_SENDER) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.docmessage_right, parent, false);
            return new sendImage(view);
        }
        else if (viewType == BROADCASTTYPE) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.broadcasttype, parent, false);
            return new ReceivedMessageBroadHolder(view);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        final AllMessage chatMessage = messages.get(position);
        System.out.println("MessageListAdapter.onBindViewHolder check value call "+ chatMessage.mode+"\t\t"+ holder.getItemViewType());
        // Dispatch uses the holder's own view type, which RecyclerView records from
        // getItemViewType, so each cast matches the holder made for it.
        switch (holder.getItemViewType()) {
            case VIEW_TYPE_MESSAGE_SENT:
                ((SendMessageHolder) holder).bind(chatMessage);
                break;
            case VIEW_TYPE_MESSAGE_RECEIVED:
                ((ReceivedMessageHolder) holder).bind(chatMessage);
                break;
            case IMAGE_MESSAGE:
            case IMAGE_MESSAGE_SENDER:
            case DOC_MESSAGE:
            case DOC_MESSAGE_SENDER:
                // A fresh click listener is attached on every bind because it captures this
                // position's chatMessage; a recycled holder keeping an old listener would act on
                // the message it showed before.
                System.out.println("sendImage.bind check media type "+holder.getItemViewType());
                System.out.println("MessageListAdapter.onClick check call mian 1 inner");
                ((sendImage) holder).bind(chatMessage);
                ((sendImage) holder).setClickListener(new ItemClickListener() {
                    @Override
                    public void onClick(View view, int position, boolean isLongClick) {
                        System.out.println("MessageListAdapter.onClick check call mian 1");
                        // Looks for a local copy keyed by mediaUrl and title; it is computed even
                        // when mediaUrl is empty, in which case only the path_temp branch below is
                        // used.
                        boolean ischeck = FileReadWrite.isVideo_exist(ctx,chatMessage.mediaUrl,chatMessage.title);
                        if(Utility.isValid(chatMessage.mediaUrl)) {

                            // No local copy yet: show the spinner and start the download, and
                            // onSuccess hides the spinner again.
                            if (!ischeck) {
                                ((sendImage) holder).progress_bar.setVisibility(View.VISIBLE);
                                DownloadVideo downloadVideo = new DownloadVideo(ctx, chatMessage.mediaUrl, true, ((sendImage) holder).progress_bar, chatMessage.mediaUrl, chatMessage.title, "");
                                downloadVideo.startVideoDownload(chatMessage.mediaUrl, new DownloadVideo.VideoDownload() {
                                    @Override
                                    public void onSuccess() {
                                        ((sendImage) holder).progress_bar.setVisibility(View.GONE);
                                        System.out.println("MegoBaseTheme15Basic.onSuccess check false call ");
                                    }

                                    @Override
                                    public void onError() {

                                    }
                                });
                            }else
                            {
                                // Allow passing file:// URIs to other apps on API 24+
                                if (Build.VERSION.SDK_INT >= 24) {
                                    try {
                                        Method m = StrictMode.class.getMethod("disableDeathOnFileUriExposure");
                                        m.invoke(null);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }

                                // Later taps open the downloaded copy stored under mediaUrl and
                                // title.
                                String filePath = FileReadWrite.getFilePath(ctx, chatMessage.mediaUrl, chatMessage.title);
                                android.webkit.MimeTypeMap myMime = android.webkit.MimeTypeMap.getSingleton();
                                System.out.println("MessageListAdapter.onClick check file path "+filePath);
                                File newFile = new File(filePath);
                                Intent newIntent = new Intent();
                                newIntent.setAction(Intent.ACTION_VIEW);
                                // The MIME type comes from the file's extension; when getMimeType
                                // returns null the intent carries no type.
                                newIntent.setDataAndType(Uri.fromFile(newFile),getMimeType(newFile.getAbsolutePath()));
                                // resolveActivity guards startActivity, so with no matching viewer
                                // the tap does nothing instead of throwing
                                // ActivityNotFoundException.
                                if (newIntent.resolveActivity(ctx.getPackageManager()) != null) {
                                    ctx.startActivity(newIntent);
                                }
                            }
                        }
                        else if(Utility.isValid(chatMessage.mediatype) && Utility.isValid(chatMessage.path_temp)){
                            // Without a mediaUrl, the file at path_temp is opened directly with no
                            // download step.
                            String filePath = chatMessage.path_temp;
                            android.webkit.MimeTypeMap myMime = android.webkit.MimeTypeMap.getSingleton();
                            System.out.println("MessageListAdapter.onClick check file path "+filePath);
                            File newFile = new File(filePath);
                            Intent newIntent = new Intent();
                            newIntent.setAction(Intent.ACTION_VIEW);
                            newIntent.setDataAndType(Uri.fromFile(newFile),getMimeType(newFile.getAbsolutePath()));
                            if (newIntent.resolveActivity(ctx.getPackageManager()) != null) {
                                ctx.startActivity(newIntent);
                            }
                        }

                    }
                });
                break;
            case BROADCASTTYPE:
                ((ReceivedMessageBroadHolder) holder).bind(chatMessage);
                break;
        }
    }
    /**
     * Takes the text after the last dot: "/data/files/report.pdf" splits into "/data/files/report"
     * and "pdf", and MimeTypeMap maps "pdf" to "application/pdf". A path with no dot yields the
     * whole path as the extension, and an unknown extension yields null.
     */
    private String getMimeType(String url)
    {
        String[] urlParts = url.split("\\.");
        String mimeType = null;
        String extension = urlParts[urlParts.length -1];
        if (extension != null) {
            MimeTypeMap mime = MimeTypeMap.getSingleton();
            mimeType = mime.getMimeTypeFromExtension(extension);
        }
        return mimeType;
    }
    @Override
    public int getItemCount() {
        // messages is never null here: the constructor creates it and filterList always returns a
        // list.
        return messages.size();
    }

    // Custom ViewHolder which extends RecyclerView's ViewHolder
    public class sendImage extends RecyclerView.ViewHolder implements View.OnClickListener{
        TextView  send_date,file_name,media_type,send_time;
        LinearLayout main_listback,layout_parent_receive;
        ImageView send_message_image,receive_profileimage_id_cir,receive_profileimage_id,play_button,traingle;
        /**
         * Spinner shown while the attachment downloads; the click handler in onBindViewHolder
         * shows and hides it.
         */
        ProgressBar progress_bar;
        /**
         * Set by onBindViewHolder on every bind; onClick uses it without a null check.
         */
        private ItemClickListener clickListener;

        public sendImage(View itemView) {
            super(itemView);

            main_listback=(LinearLayout)itemView.findViewById(R.id.main_listback);
            play_button=(ImageView)itemView.findViewById(R.id.play_button);
            send_message_image=(ImageView)itemView.findViewById(R.id.imagemess);
            receive_profileimage_id=(ImageView)itemView.findViewById(R.id.receive_profileimage_id);
            receive_profileimage_id_cir=(ImageView)itemView.findViewById(R.id.receive_profileimage_id_cir);
            traingle=(ImageView)itemView.findViewById(R.id.traingle);
            send_time=(TextView)itemView.findViewById(R.id.send_time);
            progress_bar=(ProgressBar)itemView.findViewById(R.id.progress_bar);
            layout_parent_receive=(LinearLayout)itemView.findViewById(R.id.layoutbase);
            media_type=(TextView)itemView.findViewById(R.id.media_type);
            file_name=(TextView)itemView.findViewById(R.id.file_name);
            // Runs once per holder, so layoutbase must exist in all four media layouts or this
            // throws.
            layout_parent_receive.setGravity(Gravity.RIGHT);
            itemView.setOnClickListener(this);
        }
        public void setClickListener(ItemClickListener itemClickListener) {
            this.clickListener = itemClickListener;
        }
        @Override
        public void onClick(View view) {
            // isLongClick is always false; getPosition gives the row's current position.
            clickListener.onClick(view, getPosition(), false);
        }
        void bind(final AllMessage message) {

            // Theme tinting applies only to user messages. main_listback and traingle may be
            // absent from a layout, hence the null checks, while receive_profileimage_id is
            // assumed present.
            if(message.mode.equalsIgnoreCase("user"))
            {
                if(main_listback!=null)
                    Utility.getDrawableTheme(main_listback,authorisedPreference.getThemeColor());
                receive_profileimage_id.setBackgroundColor(Color.parseColor(authorisedPreference.getThemeColor()));
                if(traingle!=null)
                    traingle.setBackgroundColor(Color.parseColor(authorisedPreference.getThemeColor()));
            }
            System.out.println("sendImage.bind check media type "+message.mediatype);
            // Color.parseColor throws IllegalArgumentException on a malformed theme string;
            // MULTIPLY tints the spinner drawable with that color.
            progress_bar.getIndeterminateDrawable().setColorFilter
                    (Color.parseColor(authorisedPreference.getThemeColor()), android.graphics.PorterDuff.Mode.MULTIPLY);
            // message.time must be a numeric millisecond string, or Long.parseLong throws
            // NumberFormatException.
            send_time.setText(Utility.miliSecondToData(Long.parseLong(message.time), message.where, timezone,ctx));
            // play_button is optional per layout and is shown only for video media types.
            if(play_button!=null) {
                if (Utility.isVideo(message.mediatype))
                {
                    System.out.println("sendImage.bind check call video value main ");
                    play_button.setVisibility(View.VISIBLE);
                } else {
                    play_button.setVisibility(View.GONE);
                }
            }

            // User rows show the profile photo in the circular view when a path exists, or else
            // the default icon in the square view, so exactly one of the two is visible.
            if(message.mode.equalsIgnoreCase("user")) {
                if(Utility.isValid(MegoUserData.getInstance(ctx).getUser_ImgPath())) {
                    receive_profileimage_id_cir.setVisibility(View.VISIBLE);
                    receive_profileimage_id.setVisibility(View.GONE);
                    Picasso.with(ctx)
                            .load(MegoUserData.getInstance(ctx).getUser_ImgPath())
                            .into(receive_profileimage_id_cir);
                }else {
                    receive_profileimage_id.setVisibility(View.VISIBLE);
                    receive_profileimage_id_cir.setVisibility(View.GONE);
                    receive_profileimage_id.setImageDrawable(ctx.getResources().getDrawable(R.drawable.user_chat_icon));
                }
            }
            System.out.println("sendImage.bind check value call main >>>>>>>>>>"+message.bitmap);
            // Document-style media shows the file name and a type icon instead of content; the
            // name comes from mediaUrl, or from path_temp when mediaUrl is empty.
            if(Utility.isValid(message.mediatype) && Utility.isEnable(message.mediatype))
            {
                if(Utility.isValid(message.mediaUrl))
                    file_name.setText(getNameFull(message.mediaUrl));
                else
                    file_name.setText(getNameFull(message.path_temp));
                // getImageDefault gives a drawable id, or -1 when the type has no icon, in which
                // case the launcher icon is shown.
                int media=Utility.getImageDefault(message.mediatype);
                if(media!=-1)
                    send_message_image.setImageDrawable(ctx.getResources().getDrawable(media));
                else
                    send_message_image.setImageDrawable(ctx.getResources().getDrawable(R.drawable.ic_launcher));
            }
            else {
                System.out.println("sendImage.bind check innter call main ssssssss "+message.bitmap);
                // A bitmap already held by the message is shown directly, with no network load.
                if(message.bitmap!=null) {
                    System.out.println("sendImage.bind check innter call main ");
                    send_message_image.setImageBitmap(message.bitmap);
                }else{
                    // mediatype must be non-null here. For jpg, png and jpeg the full image is
                    // requested, then a thumbnail, when present, is requested into the same view;
                    // Picasso keeps only the latest request per target, so the thumbnail wins.
                    // RGB_565 uses 2 bytes per pixel instead of 4 for ARGB_8888.
                    if(message.mediatype.equalsIgnoreCase("jpg") || message.mediatype.equalsIgnoreCase("png")
                            || message.mediatype.equalsIgnoreCase("jpeg")) {
                        Picasso.with(ctx).load(message.mediaUrl).config(Bitmap.Config.RGB_565).into(send_message_image);
                    }
                    if(message.mediaThumb!=null && Utility.isValid(message.mediaThumb)) {
                        Picasso.with(ctx).load(message.mediaThumb).config(Bitmap.Config.RGB_565).into(send_message_image);
                    }
                }
            }
        }
    }
    /**
     * Text row for messages whose mode is not "user", aligned right, with the text in an EditText.
     */
    public class SendMessageHolder extends RecyclerView.ViewHolder {
        ImageView send_profile_image;
        EditText send_message_text;
        TextView send_date_text;

        LinearLayout layout_inbox_parent;

        public SendMessageHolder(View itemView) {
            super(itemView);

            send_message_text = (EditText) itemView.findViewById(R.id.send_message_text_id);
            send_date_text = (TextView) itemView.findViewById(R.id.send_date_text_id);
            layout_inbox_parent = (LinearLayout)itemView.findViewById(R.id.layout_inbox_parent_id);

        }

        void bind(final AllMessage message) {
            // The selection highlight is the theme color passed through Utility.manipulateColor
            // with a factor of 0.8f.
            send_message_text.setHighlightColor(Utility.manipulateColor(Color.parseColor(authorisedPreference.getThemeColor()),0.8f));
            System.out.println("SendMessageHolder.bind check value  >>>>>>>>"+message.message+"\t\t"+message.mode);

            send_message_text.setText(message.message);
            send_date_text.setText(Utility.miliSecondToData(Long.parseLong(message.time), message.where, timezone,ctx));
            // Tapping the text focuses it, then hides the soft keyboard if one is accepting text;
            // ctx must be an Activity, or the cast throws ClassCastException.
            send_message_text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    System.out.println("SendMessageHolder.onClick chec click mian ");
                    EditText view = (EditText)v;
                    view.requestFocus();
                    View view1 = ((Activity)ctx).getCurrentFocus();
                    if (view1 != null) {
                        InputMethodManager imm = (InputMethodManager)ctx. getSystemService(Context.INPUT_METHOD_SERVICE);
                        if(imm.isAcceptingText())
                            imm.hideSoftInputFromWindow(view1.getWindowToken(),0);
                    }
                }
            });
            layout_inbox_parent.setGravity(Gravity.RIGHT);
        }
    }
    /**
     * Text row for user messages, aligned left, with a themed bubble, tail and profile picture;
     * unlike sendImage, every view here is assumed present in the layout.
     */
    public class ReceivedMessageHolder extends RecyclerView.ViewHolder {
        AppCompatEditText receive_message_text;
        TextView receive_time_text_id;
        ImageView receive_profileimage,traingle,receive_profileimage_id_cir;
        LinearLayout main_listback;
        LinearLayout layout_parent_receive;
        public ReceivedMessageHolder(View itemView) {
            super(itemView);

            receive_message_text = (AppCompatEditText)itemView.findViewById(R.id.receive_message_text_id);
            receive_time_text_id = (TextView) itemView.findViewById(R.id.receive_time_text_id);
            receive_profileimage = (ImageView) itemView.findViewById(R.id.receive_profileimage_id);
            traingle=(ImageView)itemView.findViewById(R.id.traingle);
            layout_parent_receive=(LinearLayout)itemView.findViewById(R.id.layout_parent_receive);
            main_listback=(LinearLayout)itemView.findViewById(R.id.main_listback);
            receive_profileimage_id_cir = (ImageView) itemView.findViewById(R.id.receive_profileimage_id_cir);
            layout_parent_receive.setGravity(Gravity.LEFT);

        }

        void bind(AllMessage message) {
            receive_message_text.setHighlightColor(Utility.manipulateColor(Color.parseColor(authorisedPreference.getThemeColor()),0.8f));

            // Bubble and tail take the theme color on every bind, because a recycled row may carry
            // an older tint.
            Utility.getDrawableTheme(main_listback,authorisedPreference.getThemeColor());
            receive_profileimage.setBackgroundColor(Color.parseColor(authorisedPreference.getThemeColor()));
            traingle.setBackgroundColor(Color.parseColor(authorisedPreference.getThemeColor()));
            receive_message_text.setText(message.message);
            receive_time_text_id.setText(Utility.miliSecondToData(Long.parseLong(message.time), message.where, timezone,ctx));
            // Same photo rule as sendImage: circular photo when a path exists, otherwise the
            // default icon, with the other view hidden.
            if(Utility.isValid(MegoUserData.getInstance(ctx).getUser_ImgPath())) {
                receive_profileimage_id_cir.setVisibility(View.VISIBLE);
                receive_profileimage.setVisibility(View.GONE);
                Picasso.with(ctx)
                        .load(MegoUserData.getInstance(ctx).getUser_ImgPath())
                        .into(receive_profileimage_id_cir);
            }else {
                System.out.println("ReceivedMessageHolder.bind check >>>>>>>>>>>>");
                receive_profileimage.setVisibility(View.VISIBLE);
                receive_profileimage_id_cir.setVisibility(View.GONE);
                receive_profileimage.setImageDrawable(ctx.getResources().getDrawable(R.drawable.user_chat_icon));
            }
            // Same focus-then-hide-keyboard handling as the sent row, with the same need for ctx
            // to be an Activity.
            receive_message_text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    System.out.println("SendMessageHolder.onClick chec click mian ");
                    EditText view = (EditText)v;
                    view.requestFocus();
                    View view1 = ((Activity)ctx).getCurrentFocus();
                    if (view1 != null) {
                        InputMethodManager imm = (InputMethodManager)ctx. getSystemService(Context.INPUT_METHOD_SERVICE);
                        if(imm.isAcceptingText())
                            imm.hideSoftInputFromWindow(view1.getWindowToken(),0);
                    }
                }
            });
        }
    }
    /**
     * Renders a broadcast message body as HTML in a WebView, next to its timestamp.
     */
    public class ReceivedMessageBroadHolder extends RecyclerView.ViewHolder {
        WebView webView;
        TextView receive_time_text_id;
        ImageView receive_profileimage;
        LinearLayout layout_parent_receive;
        public ReceivedMessageBroadHolder(View itemView) {
            super(itemView);

            webView = (WebView)itemView.findViewById(R.id.send_message_text_id);
            receive_time_text_id = (TextView) itemView.findViewById(R.id.send_date_text_id);
            receive_profileimage = (ImageView) itemView.findViewById(R.id.receive_profileimage_id);
        }

        void bind(AllMessage message) {
            receive_time_text_id.setText(Utility.miliSecondToData(Long.parseLong(message.time), message.where, timezone,ctx));
            // Returning true consumes long clicks, so the WebView does not start text selection or
            // open its context menu.
            webView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    return true;
                }
            });
            // Gives each bound WebView an id derived from its position, so position 3 gets 11114;
            // the reference held in webView is unaffected.
            webView.setId(getAdapterPosition()+ 11111);
            // A fully transparent background lets the row's own background show through.
            webView.setBackgroundColor(0x00000000);
            webView.getSettings().setDefaultTextEncodingName("utf-8");
            System.out.println("ReceivedMessageBroadHolder.bind >>>>>>>>"+message.message);
            // message.message is loaded as HTML markup declared as UTF-8.
            webView.loadData(message.message, "text/html; charset=utf-8", null);
        }
    }

    /**
     * Callback for sendImage rows; position is the holder's position and isLongClick is always
     * false here.
     */
    public interface ItemClickListener {
        void onClick(View view, int position, boolean isLongClick);
    }

    /**
     * Appends without notifying the RecyclerView, so the caller must call a notify method for the
     * row to appear.
     */
    public void add(AllMessage object) {
        System.out.println("MessageListAdapter.add check value add ");
        messages.add(object);
        System.out.println("MessageListAdapter.add check value add aaaaaa "+ messages.size());
    }
    /**
     * Replaces the whole list and refreshes. Unlike setList, entries do not pass through
     * filterList, so band_logs titles stay, and the elements are copied into the held list rather
     * than keeping the caller's list.
     */
    public void addAll(ArrayList<AllMessage> object) {
        System.out.println("MessageListAdapter.add check value add ");
        messages.clear();
        int sizec= messages.size();
        messages.addAll(object);
        notifyDataSetChanged();
        System.out.println("MessageListAdapter.add check value add aaaaaa "+ messages.size());
    }
    /**
     * Empties the list without notifying, so the view keeps its old rows until a notify call.
     */
    public void removeAll() {
        messages.clear();
        System.out.println("MessageListAdapter.add check value add aaaaaa "+ messages.size());
    }
    public static String getName(String url)
    {
        String fileName="";
        try {
            if (Utility.isValid(url)) {
                String afterScheme = url.substring(8, url.length());
                String[] pathParts = afterScheme.split("/");
                String lastSegment = pathParts[pathParts.length - 1];
                String[] nameParts = lastSegment.split("\\.");
                fileName = nameParts[0];
            }
        }catch (Exception e)
        {
            e.printStackTrace();
        }
        return fileName;
    }
    public static String getNameFull(String url)
    {
        String fileName="";
        try {
            if (Utility.isValid(url)) {
                String afterScheme = url.substring(8, url.length());
                String[] pathParts = afterScheme.split("/");
                String lastSegment = pathParts[pathParts.length - 1];
                fileName = lastSegment;
            }
        }catch (Exception e)
        {
            e.printStackTrace();
        }
        return fileName;
    }
    /**
     * Keeps every entry except those whose title starts with "band_logs"; untitled entries stay
     * and order is kept. A null list makes the loop throw, which is caught, so an empty list comes
     * back.
     */
    public ArrayList<AllMessage> filterList(ArrayList<AllMessage> list)
    {
        ArrayList<AllMessage> list1=new ArrayList<AllMessage>();
        try {

            for (AllMessage messageData : list) {
                if (Utility.isValid(messageData.title)) {
                    if (!messageData.title.startsWith("band_logs"))
                        list1.add(messageData);
                } else
                    list1.add(messageData);
            }

        }catch (Exception e)
        {
            e.printStackTrace();
        }
        return list1;
    }
}
