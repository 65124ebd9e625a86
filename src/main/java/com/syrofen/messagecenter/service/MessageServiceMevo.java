package com.syrofen.messagecenter.service;

import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.IBinder;
import android.provider.MediaStore;
import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.syrofen.messagecenter.bean.incoming.AddMessageResponse;
import com.syrofen.messagecenter.bean.outgoing.AddMessageCenter;
import com.syrofen.messagecenter.socket.Response;
import com.syrofen.messagecenter.socket.RestApiController;
import com.syrofen.messagecenter.utility.Utility;

import java.io.File;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Uploads every file found in the MevoLogs folder on external storage as a message with base64
 * media.
 */
public class MessageServiceMevo extends Service implements Response {

    private Timer timer;
    private TimerTask timerTask;


    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String str = Environment.getExternalStorageDirectory().toString() + "/" + "MevoLogs";

        File f = new File(str);

        // listFiles() returns null when the folder is missing or unreadable, which is why the loop
        // is guarded; an empty folder sends nothing.
        File[] files = f.listFiles();
        if (files != null) {
            for (int i = 0; i < files.length; i++) {
                System.out.println("MessageServiceMevo.onStartCommand check value " + files[i].getPath());
                // Each file starts its own AsyncTask and request, so n files produce n separate
                // uploads.
                sendTextMessage(files[i].getPath());
            }
        }

        // START_STICKY asks the system to recreate the service after it is killed.
        return START_STICKY;
    }

    public void sendTextMessage(String images) {

        // Request code 1 matches the branch in onResponseObtained that parses an
        // AddMessageResponse.
        RestApiController APIController = new RestApiController(this, this, 1, true, false);
        AddMessageCenter ks = new AddMessageCenter(this);
        ks.msg = "";
        // The media type is just the text after the last dot, e.g. "clip.mp4" gives "mp4".
        ks.mediatype =getExtention(images);
        new Base64Image(APIController, ks, images).execute();
        System.out.println("MessageCenterActivity.sendTextMessage check value call base64");
        System.out.println("MessageCenterActivity.sendTextMessage check value call mian  " + ks.msg + "\t\t" + ks.media);
    }

    /**
     * Base64 encoding of the file and its thumbnail runs off the UI thread; the upload starts only
     * after both are set.
     */
    public class Base64Image extends AsyncTask<Integer, Integer, String> {
        private AddMessageCenter chatMessage;
        private RestApiController restApiController;
        private Bitmap bitmap;
        private String file;

        public Base64Image(RestApiController restApiController, AddMessageCenter CHATMESSAGE, String file) {
            this.chatMessage = CHATMESSAGE;
            this.restApiController = restApiController;
            this.file = file;
            System.out.println("Base64Image.Base64Image check call main sss wwwwwww ");
        }

        @Override
        protected String doInBackground(Integer... params) {
            // A file path means video: the whole file is encoded as media and a micro thumbnail is
            // added when one can be made.
            if (file != null) {
                chatMessage.media = Utility.convertVideoToBase64(file);
                System.out.println("Base64Image.doInBackground check it call doInBackground   qqqq" + file.toString());
                Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(file, MediaStore.Video.Thumbnails.MICRO_KIND);
                // createVideoThumbnail returns null for files it cannot decode, in which case the
                // message goes out without a thumb.
                if (bitmap != null) {
                    chatMessage.thumb = Utility.convertImagetoBase64(bitmap);
                }
            } else {
                chatMessage.media = Utility.convertImagetoBase64(bitmap);

            }
            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // onPostExecute runs on the main thread, after doInBackground has filled media and
            // thumb.
            restApiController.fetchMessageCenter(chatMessage);
        }
    }

    @Override
    public void onDestroy() {
        System.out.println("MessageService.onStartCommand>>>>>>>>>>>>>>>>  destroy");
    }

    @Override
    public void onResponseObtained(Object data, int requestType, boolean status) {
        System.out.println("MessageService.onResponseObtained check value call >>");
        // Null data means the request failed; nothing is parsed then.
        if (data != null) {
            //data object will come null in case of error otherwise some response
            Gson gson = new Gson();
            if (requestType == 1) {
                AddMessageResponse responses = gson.fromJson(data.toString(), AddMessageResponse.class);
                System.out.println("MessageCenterActivity.onResponseObtained check " + responses.status);
                if (responses.status) {

                    System.out.println("MessageServiceMevo.onResponseObtained success server");

                }
            }
        }
    }


    @Override
    public void onErrorObtained(String errorMessage, int requestCode) {

    }

    /**
     * Returns the part after the last dot, or "" when there is no dot or splitting throws.
     */
    public String getExtention(String uri) {
        try {
            String filePath = uri;
            String[] uris = filePath.split("\\.");// Get the end of the file
            System.out.println("MessageCenterActivity.onActivityResult >>>>>>>" + uri + "\t\t" + uris[uris.length - 1]);
            // A name with no dot splits into a single element, so length > 1 is needed to have an
            // extension.
            if (uris != null && uris.length > 1) {
                return uris[uris.length - 1];
            } else {
                return "";
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
    public void getMessageServer(String type) {

    }

}
