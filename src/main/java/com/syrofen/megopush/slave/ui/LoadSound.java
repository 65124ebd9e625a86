/*
 * Downloads an audio file to external storage in the background and reports its file Uri to an
 * IImageDownloader. The file name is the URL text after "/audio/" with ".mp3" added. The name and
 * Uri are saved in SharedPreference only after a full write. onPostExecute passes the Uri, or null
 * on any failure, to onSoundDownload.
 */
package com.syrofen.megopush.slave.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;

import com.syrofen.megopush.slave.downloader.IImageDownloader;
import com.syrofen.megopush.slave.sdkpreference.SharedPreference;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.net.URL;
import java.net.URLConnection;

public class LoadSound extends AsyncTask<Void, Void, Uri> {

	private WeakReference<Context> reference;
	private IImageDownloader downloader;
	private String url;
	private File file;
	private SharedPreference preference;

	public LoadSound(Context context, String url,
			IImageDownloader downloader) {
		reference = new WeakReference<Context>(context);
		this.url = url;
		this.downloader = downloader;
		preference = new SharedPreference(context);
	}

	@SuppressLint("NewApi")
	@Override
	protected Uri doInBackground(Void... params) {
		try {
			URL url_ = null;
			url_ = new URL(url);
			URLConnection conection = url_.openConnection();
			conection.connect();
			// For example, a URL ending in /audio/alert gives the name alert and the file
			// alert.mp3 under the storage root. A URL without /audio/ makes urlSplit[1] throw, and
			// the task reports null.
			String[] urlSplit = url.split("/audio/");
			conection.getContentLength();

			File baseDir = Environment.getExternalStorageDirectory()
					.getAbsoluteFile();
			File target = new File(baseDir + "/" + urlSplit[1] + ".mp3");
			// The canonical path must stay inside the storage root, so a name holding ../ segments
			// is rejected before any file is opened.
			if (!target.getCanonicalPath().startsWith(
					baseDir.getCanonicalPath() + File.separator)) {
				throw new IOException("Invalid sound file name");
			}
			file = target;
			file.setReadable(true, false);
			InputStream input = new BufferedInputStream(url_.openStream());
			OutputStream output = new FileOutputStream(file);

			// Copies in 1024-byte chunks until read returns -1 at end of stream.
			byte data[] = new byte[1024];

			int count;
			while ((count = input.read(data)) != -1) {
				output.write(data, 0, count);
			}

			output.flush();
			output.close();
			input.close();
			// Preferences are set only once the whole file has been written.
			preference.setSoundName(urlSplit[1]);
			preference.setSoundFilePath(Uri.fromFile(file).toString());
		} catch (Exception e) {
			file = null;
		}

		// If an exception occurred, file is null here and no Uri is reported.
		return file == null ? null : Uri.fromFile(file);
	}

	@Override
	protected void onPostExecute(Uri uri) {
		super.onPostExecute(uri);
		downloader.onSoundDownload(uri);
	}

	public void downloadSound() {
		this.execute();
	}
}
