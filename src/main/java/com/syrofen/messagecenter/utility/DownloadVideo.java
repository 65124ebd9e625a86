package com.syrofen.messagecenter.utility;

import android.content.Context;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ProgressBar;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

/**
 * Downloads an attachment of the chat into the message center folder, under the name that
 * FileReadWrite.isVideo_exist and getFilePath look for, showing the progress on the given bar.
 */
public class DownloadVideo {

    public interface VideoDownload {
        void onSuccess();

        void onError();
    }

    private Context context;
    private String url;
    private boolean isHidden;
    private ProgressBar progressBar;
    private String mainUrl;
    private String hiddenName;
    private String thumbUrl;

    public DownloadVideo(Context context, String url, boolean isHidden, ProgressBar progressBar, String mainUrl,
                         String hiddenName, String thumbUrl) {
        this.context = context;
        this.url = url;
        this.isHidden = isHidden;
        this.progressBar = progressBar;
        this.mainUrl = mainUrl;
        this.hiddenName = hiddenName;
        this.thumbUrl = thumbUrl;
    }

    /**
     * Saves the file at url as the attachment of mainUrl; the callback runs on the main thread.
     */
    public void startVideoDownload(final String downloadUrl, final VideoDownload videoDownload) {
        String[] parts = mainUrl.split("/");
        String name = FileReadWrite.getHiddenName(parts[parts.length - 1], hiddenName);
        String folder = isHidden ? FileReadWrite.getWorkoutTempFolderPathHidden(context)
                : FileReadWrite.getWorkoutFolderPath(context);
        final File target = new File(folder, name);
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
        new AsyncTask<Void, Integer, Boolean>() {
            @Override
            protected Boolean doInBackground(Void... params) {
                File partial = new File(target.getPath() + ".part");
                try {
                    URLConnection connection = new URL(downloadUrl != null ? downloadUrl : url).openConnection();
                    int length = connection.getContentLength();
                    InputStream in = connection.getInputStream();
                    OutputStream out = new FileOutputStream(partial);
                    try {
                        byte[] buffer = new byte[8192];
                        long done = 0;
                        int count;
                        while ((count = in.read(buffer)) != -1) {
                            out.write(buffer, 0, count);
                            done += count;
                            if (length > 0) {
                                publishProgress((int) (done * 100 / length));
                            }
                        }
                    } finally {
                        out.close();
                        in.close();
                    }
                    return partial.renameTo(target);
                } catch (Exception e) {
                    e.printStackTrace();
                    partial.delete();
                    return false;
                }
            }

            @Override
            protected void onProgressUpdate(Integer... values) {
                if (progressBar != null) {
                    progressBar.setProgress(values[0]);
                }
            }

            @Override
            protected void onPostExecute(Boolean success) {
                if (progressBar != null) {
                    progressBar.setVisibility(View.GONE);
                }
                if (success) {
                    videoDownload.onSuccess();
                } else {
                    videoDownload.onError();
                }
            }
        }.execute();
    }
}
