/*
 * Downloads one or more images off the main thread and returns them as a map keyed by URL. Either
 * constructor fills the URL list, and downloadImage starts the task. doInBackground fetches and
 * decodes each URL in order. onPostExecute then hands the finished map to the IImageDownloader
 * callback on the main thread.
 */
package com.syrofen.megopush.slave.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import com.syrofen.megopush.slave.downloader.IImageDownloader;

import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class LoadImage extends AsyncTask<Void, Void, Void>
{
	private WeakReference<Context> reference;
	private IImageDownloader imageDownloader;
	private Map<String, Bitmap> bitmap;
	private ArrayList<String> imageURL;
	public LoadImage(Context context, ArrayList<String> url, IImageDownloader imageDownloader)
	{
		this.reference = new WeakReference<Context>(context);
		this.imageDownloader = imageDownloader;
		bitmap = new HashMap<String, Bitmap>();
		this.imageURL = url;
	}
	public LoadImage(Context context, String url, IImageDownloader imageDownloader)
	{
		this.reference = new WeakReference<Context>(context);
		this.imageDownloader = imageDownloader;
		bitmap = new HashMap<String, Bitmap>();
		this.imageURL = new ArrayList<String>();
		this.imageURL.add(url);
	}
	@Override
	protected Void doInBackground(Void... params)
	{
		
		Bitmap flat_bmp = null;
		for(int i = 0; i < imageURL.size(); i++)
		{
			try
			{
				// A duplicate URL is fetched only once if its first fetch finished. A URL whose
				// fetch threw is never put in the map, so a later duplicate of it is tried again.
				if(!bitmap.containsKey(imageURL.get(i)))
				{
					URL url =  null;
					url= new URL(imageURL.get(i));
					flat_bmp = BitmapFactory.decodeStream((InputStream) url.getContent());
					// If decodeStream cannot decode the data it returns null, and that null is
					// still stored under the URL.
					bitmap.put(imageURL.get(i), flat_bmp);
				}
			}
			catch (Exception e)
			{
				// A failure on one URL is only logged, so the callback still receives every image
				// that did load.
				e.printStackTrace();
			}
		}
		return null;
	}
	@Override
	protected void onPostExecute(Void result)
	{
		super.onPostExecute(result);
		imageDownloader.onImageDownload(bitmap);		
	}
	@Override
	protected void onPreExecute()
	{
		super.onPreExecute();
	}
	public void downloadImage()
	{
		this.execute();
	}
}
