/*
 * Shows remote images in ImageView widgets. A bitmap already in the in-memory map is used
 * directly; otherwise the image is fetched on one background thread. Each Display call tags the
 * view with its URL, then either sets the cached bitmap or pushes a PhotoToLoad onto a shared
 * stack and sets a placeholder. PhotosLoader pops the newest request, and getBitmap reads the disk
 * copy named after the URL's hash or downloads it there; the result goes into the map.
 * BitmapDisplayer then sets the bitmap on the UI thread, but only if the view's tag still equals
 * that URL.
 */
package com.syrofen.megopush.slave.utility;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.os.Environment;
import android.support.v4.app.FragmentActivity;
import android.util.DisplayMetrics;
import android.widget.ImageView;

import com.syrofen.megopush.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Stack;

public class ImageLoader {

    /**
     * Keyed by URL. PhotosLoader stores the result even when it is null, so a failed URL stays in
     * the map with a null value; the Display methods therefore also check the value and queue such
     * URLs again.
     */
    private Map<String, Bitmap> cache;
   
    /**
     * Folder for downloaded files, fixed by the constructor; each file is named with the decimal
     * string of its URL's hashCode.
     */
    private File cacheDir;
    Context mcontext;
    int thumbnail_default = R.drawable.app_icon;
    int img_defalut = R.drawable.app_icon;

    /**
     * Size mode from the most recent Display call. It is one field for the whole loader, so
     * BitmapDisplayer reads whatever mode was set last, not the mode of its own request.
     */
    String from;
    int deviceWidth;
    /**
     * Screen density, written by every constructor; it is static, so all ImageLoader instances
     * share the last value written.
     */
    static float scale;
    /**
     * Static holder for the latest result of getBitmap, shared by every instance and thread that
     * calls it.
     */
    static Bitmap decodedBitmap;
    
    private Drawable transparentDrawable;
    
    private ProgressDialog progressDialog;

    /**
     * Pending requests, written by callers on the UI thread and drained by the worker; the inner
     * Stack object is also the monitor used for wait and notifyAll.
     */
    PhotosQueue photosQueue = new PhotosQueue();
    /**
     * One worker per loader; queuePhoto starts it on the first request that arrives.
     */
    PhotosLoader photoLoaderThread = new PhotosLoader();

    /**
     * Builds a hidden ".Syrofen" folder at the root of external storage; the context argument is
     * not read.
     */
    public static String getFolderPath(Context mContext) {
        return Environment.getExternalStorageDirectory() + File.separator + ".Syrofen";
    }

    public ImageLoader(Context context) {
    	this.mcontext = context;
        // The worker thread stores into this map while the UI thread reads it.
        cache = Collections.synchronizedMap(new HashMap<String, Bitmap>());
        transparentDrawable = new ColorDrawable(mcontext.getResources().getColor(android.R.color.transparent));


        // Priority 4 is one step below Thread.NORM_PRIORITY, which is 5.
        photoLoaderThread.setPriority(4);
        // Uses the Cache subfolder on external storage while it is mounted, else the app's
        // internal cache directory; clearImage repeats this same choice to find the files.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
            cacheDir = new File(getFolderPath(context) + "/Cache");
        else
            cacheDir = context.getCacheDir();

        if (!cacheDir.exists())
            cacheDir.mkdirs();

        // density converts dp to px, for example 2.0 turns 8 dp into 16 px; widthPixels is the
        // screen width in pixels.
        DisplayMetrics metrics = mcontext.getResources().getDisplayMetrics();
        scale = metrics.density;
        deviceWidth = metrics.widthPixels;
    }

    public void DisplayImage(String url, Context activity, ImageView imageView, String from) {
        // The tag must be set before queuing, because the worker compares it with the URL to
        // decide whether the result still belongs to this view.
        imageView.setTag(url);

		 try {
			 this.from = from;
			 
			 // A URL stored with a null value counts as a miss here, so the request is queued
			 // again.
			 if (cache.containsKey(url) && cache.get(url) != null) {
		     		imageView.setImageBitmap(cache.get(url));
			 } else {
				 // On a miss, every value of from ends with the same transparent placeholder. A
				 // null from throws at equalsIgnoreCase after the request is already queued; the
				 // catch then drops the error, and the view keeps what it showed before.
				 queuePhoto(url, activity, imageView);
				 
				 if (this.from.equalsIgnoreCase("THUMB"))
		     			imageView.setImageDrawable(transparentDrawable);
		     		else if (this.from.equalsIgnoreCase("MEDIUM")) {
		     		imageView.setImageDrawable(transparentDrawable);
		     		} else {
		     			// If none, setting the default.
		     			imageView.setImageDrawable(transparentDrawable);
		     		}
			 }

	    } catch (Exception e) {
	    }

    }
    

    /**
     * Forces the MEDIUM mode. Only a memory-cache hit is rounded, and it is rounded again with a
     * new bitmap on each call; an image delivered later by BitmapDisplayer is set exactly as it
     * was decoded.
     */
    public void DisplayRoundedImage(String url, Context activity, ImageView imageView) {
        imageView.setTag(url);

		 try {
			 this.from = "MEDIUM";
			 
			 if (cache.containsKey(url) && cache.get(url) != null) {
		     		imageView.setImageBitmap(getRoundedCornerBitmap(cache.get(url)));
			 } else {
				 queuePhoto(url, activity, imageView);
				 
				 if (this.from.equalsIgnoreCase("THUMB"))
		     			imageView.setImageDrawable(transparentDrawable);
		     		else if (this.from.equalsIgnoreCase("MEDIUM")) {
		     		imageView.setImageDrawable(transparentDrawable);
		     		} 
			 }

	    } catch (Exception e) {
	    }

    }

    

    /**
     * Forces the MEDIUM mode, like DisplayRoundedImage, but sets the placeholder before queuing
     * rather than after.
     */
    public void DisplayImage(String url, Context activity, ImageView imageView) {
        imageView.setTag(url);

		 try {
			 this.from = "MEDIUM";
			 
			 if (cache.containsKey(url) && cache.get(url) != null) {
		     		imageView.setImageBitmap(cache.get(url));
			 } else {
				 if (this.from.equalsIgnoreCase("THUMB"))
		     			imageView.setImageDrawable(transparentDrawable);
		     		else if (this.from.equalsIgnoreCase("MEDIUM")) {
		     		imageView.setImageDrawable(transparentDrawable);
		     		}
				 queuePhoto(url, activity, imageView);
			 }
	    } catch (Exception e) {
	    }
	}

    class PhotosQueue {
        private Stack<PhotoToLoad> photosToLoad = new Stack<PhotoToLoad>();

        /**
         * Removes every pending request for this view, so a view reused for another URL keeps only
         * its latest request. j moves on only when nothing was removed, because remove shifts
         * later items down: with [A, B, A] and view A, the first A goes at j 0, B stays and j
         * becomes 1, then the second A goes, leaving [B].
         */
        public void Clean(ImageView image) {
            for (int j = 0; j < photosToLoad.size(); ) {
                if (photosToLoad.get(j).imageView == image)
                    photosToLoad.remove(j);
                else
                    ++j;
            }
        }
    }

    private void showProgressDialog()
	{
	    progressDialog = new ProgressDialog(mcontext);
	    progressDialog.show();
	    
	}
	private void dismissProgressDialog()
	{
		progressDialog.dismiss();
	}

    
    /**
     * Also replaces the loader-wide thumbnail_default and img_defalut with the given value. In
     * COMMUNITY mode that value goes to setBackgroundColor, so it is read as a color int there,
     * while every other mode reads it as a drawable resource id.
     */
    public void DisplayImage(String url, Context activity, ImageView imageView, String from, int thumbnail_default) {
        imageView.setTag(url);
        this.thumbnail_default = thumbnail_default;
        img_defalut = thumbnail_default;
        
		 try {
			 this.from = from;
			 if (cache.containsKey(url) && cache.get(url) != null) {
		     		imageView.setImageBitmap(cache.get(url));
			 } else {
				 queuePhoto(url, activity, imageView);
				 
				 if (this.from.equalsIgnoreCase("THUMB"))
		     			imageView.setImageResource(thumbnail_default);
		     		else if (this.from.equalsIgnoreCase("MEDIUM")) {
		     			imageView.setImageResource(thumbnail_default);
		     		} 
		     		else if (this.from.equalsIgnoreCase("COMMUNITY")) {
		    			imageView.setBackgroundColor(thumbnail_default);
		    		}
		     		else {
		     			// If none, setting the default.
		     			imageView.setImageResource(thumbnail_default);
		     		}
			 }

	    } catch (Exception e) {
	    }
     
    }

    private void queuePhoto(String url, Context activity,
                            ImageView imageView) {
        // Cleaning first keeps at most one pending request per view.
        photosQueue.Clean(imageView);
        PhotoToLoad p = new PhotoToLoad(url, imageView);
        // The push and notifyAll share the stack's lock so that a worker blocked in wait on the
        // same object is woken.
        synchronized (photosQueue.photosToLoad) {
            photosQueue.photosToLoad.push(p);
            photosQueue.photosToLoad.notifyAll();
        }

        // Only a thread that was never started is started; after stopThread ends run, later
        // requests are pushed but no thread pops them.
        if (photoLoaderThread.getState() == Thread.State.NEW)
            photoLoaderThread.start();
    }

    public Bitmap getBitmap(String url) {
        // Equal hash codes map different URLs to one file, and a negative hash gives a name
        // starting with a minus sign.
        final String name = String.valueOf(url.hashCode());
        final File f = new File(cacheDir, name);
        // The disk copy is tried first; decodeFile returns null when the file is missing or cannot
        // be decoded, and that leads to a download.
        decodedBitmap = decodeFile(f, 256);
        if (decodedBitmap != null)
            return decodedBitmap;
        try {
            Bitmap bitmap = null;
            final URL imageUrl = new URL(url);
            final InputStream is = imageUrl.openStream();
            // The nested finally blocks close the output before the input, and each stream is
            // closed even if the copy throws.
            try {
                final OutputStream os = new FileOutputStream(f);
                try {
                    CopyStream(is, os);
                } finally {
                    os.close();
                }
            } finally {
                is.close();
            }
            // The file just written is decoded through the same path as a disk hit, so both paths
            // give the same size and orientation.
            bitmap = decodeFile(f, 256);
            decodedBitmap = bitmap;

            return decodedBitmap;

        } catch (Exception e) {
            e.printStackTrace();
            // Deletes a partly written file so that the next call downloads it again instead of
            // decoding a broken copy.
            f.delete();
            return null;
        }
    }

    /**
     * Copies until end of stream in 1 KB chunks. An error is passed on to the caller, and neither
     * stream is closed here.
     */
    public static void CopyStream(InputStream is, OutputStream os) throws IOException {
        byte[] buffer = new byte[1024];

        // Stops only at -1 for end of stream; a read that returns 0 bytes writes nothing and reads
        // again.
        while (1 == 1) {
            int count = is.read(buffer, 0, buffer.length);
            if (count == -1)
                break;
            os.write(buffer, 0, count);
        }
    }

    /**
     * Looks in the loader's cache directory, where getBitmap writes.
     */
    public static void clearImage(Context context, String imageUrl) {
        File cacheDir = null;
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
            cacheDir = new File(getFolderPath(context) + "/Cache");
        else
            cacheDir = context.getCacheDir();

        // Only the disk copy is removed; a bitmap still held in some loader's memory map is not
        // affected.
        if (cacheDir.exists()) {
            final String name = String.valueOf(imageUrl.hashCode());
            final File f = new File(cacheDir, name);
            if (f.exists()) {
                f.delete();
            }
        }

    }

    private Bitmap decodeFile1(File f) {
        Bitmap b = null;
        FileInputStream fis = null;
        FileInputStream fis1 = null;
        
        try {

            BitmapFactory.Options o = new BitmapFactory.Options();
            o.inJustDecodeBounds = true;

            fis = new FileInputStream(f);
            BitmapFactory.decodeFileDescriptor(fis.getFD(), null, o);

            final int REQUIRED_SIZE = 250;
            if (from.equalsIgnoreCase("THUMB"))
     		{
            	 final int REQUIRED_SIZE1 = 80;
            	 int scale = 1;
	            	 int width_tmp = o.outWidth, height_tmp = o.outHeight;
	                while (true) {
	                    if (width_tmp / 2 < REQUIRED_SIZE1 || height_tmp / 2 < REQUIRED_SIZE1)
	                        break;
	                    width_tmp /= 2;
	                    height_tmp /= 2;
	                    scale++;
	                }
	
	                BitmapFactory.Options o2 = new BitmapFactory.Options();
	                o2.inSampleSize = scale;
	                o2.inPreferredConfig = Bitmap.Config.ARGB_8888;
	                o2.inJustDecodeBounds = false;
	                o2.inPurgeable = true;
	                o2.inInputShareable = true;
	                fis1 = new FileInputStream(f);
	                b = BitmapFactory.decodeFileDescriptor(fis1.getFD(), null, o2);
            }
            else if (from.equalsIgnoreCase("MEDIUM"))		{
            	 final int REQUIRED_SIZE1 = 150;
            	 int scale = 1;
	          	 int width_tmp = o.outWidth, height_tmp = o.outHeight;
	              while (true) {
	                  if (width_tmp / 2 < REQUIRED_SIZE1 || height_tmp / 2 < REQUIRED_SIZE1)
	                      break;
	                  width_tmp /= 2;
	                  height_tmp /= 2;
	                  scale++;
	              }
	
	              BitmapFactory.Options o2 = new BitmapFactory.Options();
	              o2.inSampleSize = scale;
              
	            o2.inPreferredConfig = Bitmap.Config.ARGB_8888;
	            o2.inJustDecodeBounds = false;
	            o2.inPurgeable = true;
	            o2.inInputShareable = true;
	            fis1 = new FileInputStream(f);
	            b = BitmapFactory.decodeFileDescriptor(fis1.getFD(), null, o2);
            }
            else if (from.equalsIgnoreCase("EXTRALARGE"))		{
           	 int scale = 1;
	          	 int width_tmp = o.outWidth, height_tmp = o.outHeight;
	              while (true) {
	                  if (width_tmp / 2 < deviceWidth || height_tmp / 2 < deviceWidth)
	                      break;
	                  width_tmp /= 2;
	                  height_tmp /= 2;
	                  scale++;
	              }
	
	              BitmapFactory.Options o2 = new BitmapFactory.Options();
	              o2.inSampleSize = scale;
             
	            o2.inPreferredConfig = Bitmap.Config.ARGB_8888;
	            o2.inJustDecodeBounds = false;
	            o2.inPurgeable = true;
	            o2.inInputShareable = true;
	            fis1 = new FileInputStream(f);
	            b = BitmapFactory.decodeFileDescriptor(fis1.getFD(), null, o2);
           }
           else{
        	   int scale = 1;
	             int width_tmp = o.outWidth, height_tmp = o.outHeight;
	              while (true) {
	                  if (width_tmp / 2 < REQUIRED_SIZE || height_tmp / 2 < REQUIRED_SIZE)
	                      break;
	                  width_tmp /= 2;
	                  height_tmp /= 2;
	                  scale++;
	             }
	
	             BitmapFactory.Options o2 = new BitmapFactory.Options();
	             o2.inSampleSize = scale;
	             o2.inPreferredConfig = Bitmap.Config.ARGB_8888;
	             o2.inJustDecodeBounds = false;
	             o2.inPurgeable = true;
	             o2.inInputShareable = true;
	             fis1 = new FileInputStream(f);
           
	             b = BitmapFactory.decodeFileDescriptor(fis1.getFD(), null, o2);
	        }
        } catch (FileNotFoundException e) {
        } catch (Exception e) {
        }

        finally {
            try {
				if(fis != null)
					fis.close();
				if(fis1 != null)
					fis1.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
        }

        return b;
    }

    /**
     * Two passes: the first reads only the bounds, the second decodes with a power-of-two
     * inSampleSize. The loop halves both sides while each half stays at least IMAGE_MAX_SIZE, then
     * the scale is halved once. For 2000x1500 and a limit of 256, the loop reaches 500x375 with
     * scale 4, which drops to 2, so the bitmap is decoded at 1000x750. When any downsampling
     * happens, the shorter side ends up at least twice the limit. OutOfMemoryError is caught and,
     * like a missing file, returns null.
     */
    public static Bitmap decodeFile(File f, int IMAGE_MAX_SIZE) {
        try {
            final BitmapFactory.Options o = new BitmapFactory.Options();
            o.inJustDecodeBounds = true;

            // A stream that inJustDecodeBounds has read cannot be rewound, so the file is opened a
            // second time for the real decode.
            FileInputStream stream1 = new FileInputStream(f);
            BitmapFactory.decodeStream(stream1, null, o);
            stream1.close();

            int scale = 1;
            int width_tmp = o.outWidth, height_tmp = o.outHeight;
            while (true) {
                if (width_tmp / 2 < IMAGE_MAX_SIZE || height_tmp / 2 < IMAGE_MAX_SIZE)
                    break;
                width_tmp /= 2;
                height_tmp /= 2;
                scale *= 2;
            }
            if (scale >= 2)
                scale = scale / 2;
            final BitmapFactory.Options o2 = new BitmapFactory.Options();
            o2.inSampleSize = scale;
            FileInputStream stream2 = new FileInputStream(f);
            Bitmap bitmap = BitmapFactory.decodeStream(stream2, null, o2);
            stream2.close();

            // A file that is not an image leaves bitmap null, which is returned as a failure.
            if (bitmap == null)
                return null;
            // The decoded bitmap's own size is passed, so the whole bitmap is rotated. If
            // setImgOrientation returns null, this whole decode fails.
            Bitmap bmp = setImgOrientation(f.getPath(), bitmap, bitmap.getWidth(), bitmap.getHeight());
            return bmp;

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
        }
        return null;
    }

    /**
     * Maps EXIF orientation 1, 3, 6 and 8 to 0, 180, 90 and 270 degrees. A missing tag is treated
     * as 1, and any other code, such as a mirrored one, leaves 0. createBitmap returns a rotated
     * copy, with width and height swapped for 90 and 270. An IOException from reading the EXIF
     * data returns null.
     */
    public static Bitmap setImgOrientation(String path, Bitmap bm, int dstWidth, int dstHeight) {
        int orientValue = 0;
        try {
            ExifInterface exif = new ExifInterface(path);
            String orientation = exif.getAttribute(ExifInterface.TAG_ORIENTATION);
            if (orientation != null)
                orientValue = Integer.parseInt(orientation);
            else
                orientValue = 1;

            int rotateImage = 0;
            switch (orientValue) {
                case 1:
                    rotateImage = 0;
                    break;
                case 3:
                    rotateImage = 180;
                    break;
                case 6:
                    rotateImage = 90;
                    break;
                case 8:
                    rotateImage = 270;
                    break;
            }


            Matrix matrix = new Matrix();
            matrix.setRotate(rotateImage, (float) bm.getWidth() / 2, (float) bm.getHeight() / 2);
            return Bitmap.createBitmap(bm, 0, 0, dstWidth, dstHeight, matrix, true);
        } catch (IOException e1) {
            e1.printStackTrace();
        }
        return null;
    }

    /**
     * Ends run either by breaking the wait with InterruptedException or through the
     * Thread.interrupted check after the current item.
     */
    public void stopThread() {
       // interrupts thread so the thread class can check and stop the current running thread if any.
        photoLoaderThread.interrupt();
    }

    /**
     * Empties the memory map and deletes the files directly inside cacheDir; views already showing
     * a bitmap keep it.
     */
    public void clearCache() {
        cache.clear();
        File[] files = cacheDir.listFiles();
        for (File f : files) {
            f.delete();
        }
    }

    class PhotosLoader extends Thread {
        /**
         * Loop: wait while the stack is empty, pop one request, load it, store it in the map, then
         * post it to the UI thread.
         */
        public void run() {
            try {
                while (true) {
                    if (photosQueue.photosToLoad.size() == 0){
                        synchronized (photosQueue.photosToLoad) {
                            photosQueue.photosToLoad.wait();
                        }
                        
                    }

                    if (photosQueue.photosToLoad.size() != 0) {
                        PhotoToLoad photoToLoad;
                        synchronized (photosQueue.photosToLoad) {
                            photoToLoad = photosQueue.photosToLoad.pop();
                        }
                        
                        // Runs on this worker thread, so network reads and decoding stay off the
                        // UI thread.
                        Bitmap bmp = getBitmap(photoToLoad.url);
                        cache.put(photoToLoad.url, bmp);
                        
                        // A view reused for another URL since this request was queued now carries
                        // a different tag, so the stale bitmap is cached but not shown.
                        if (photoToLoad.imageView.getTag().equals(photoToLoad.url)) {
                            BitmapDisplayer bd = new BitmapDisplayer(bmp, photoToLoad.imageView);
                            // Takes the UI-thread runner from the view's context if it is an
                            // Activity, otherwise from the loader's context. If neither is an
                            // Activity, nothing is posted and the bitmap is only cached.
                            if(photoToLoad.imageView.getContext() instanceof Activity)
                            {
                                ((Activity) photoToLoad.imageView.getContext()).runOnUiThread(bd);
                            }
                            else if(photoToLoad.imageView.getContext() instanceof FragmentActivity)
                            {
                                ((FragmentActivity) photoToLoad.imageView.getContext()).runOnUiThread(bd);
                            }
                            else if(mcontext instanceof  FragmentActivity)
                            {
                                ((FragmentActivity) mcontext).runOnUiThread(bd);
                            }
                            else if(mcontext instanceof  Activity)
                            {
                                ((Activity) mcontext).runOnUiThread(bd);
                            }
                        }
                    }
                    // Thread.interrupted also clears the flag; a pending interrupt ends the loop
                    // after the current item.
                    if (Thread.interrupted())
                        break;
                }
            } catch (InterruptedException e) {
            }
        }
    }

    /**
     * Runs on the UI thread, posted by PhotosLoader. A null bitmap, meaning a failed load, gets
     * the transparent drawable whatever the mode.
     */
    class BitmapDisplayer implements Runnable {
        Bitmap bitmap;
        ImageView imageView;
        public BitmapDisplayer(Bitmap b, ImageView i) {
            bitmap = b;
            imageView = i;
        }
        public void run() {
                if (bitmap != null){
                	imageView.setImageBitmap(bitmap);	
                }
                else{
            		if (from.equalsIgnoreCase("THUMB"))
		     			imageView.setImageDrawable(transparentDrawable);
		     		else if (from.equalsIgnoreCase("MEDIUM")) {
		     			imageView.setImageDrawable(transparentDrawable);
		     		} else {
		     			// If none, setting the default.
		     			imageView.setImageDrawable(transparentDrawable);
		     		}
            		
                }
        }
    }

    /**
     * Pairs one requested URL with its target view; Clean matches requests by comparing view
     * references.
     */
    private class PhotoToLoad {
        public String url;
        public ImageView imageView;

        public PhotoToLoad(String u, ImageView i) {
            url = u;
            imageView = i;
        }
    }

	/**
	 * Returns a new ARGB_8888 bitmap of the same size; the input bitmap is not changed.
	 */
	public Bitmap getRoundedCornerBitmap(Bitmap bitmap) {
	      
		Bitmap output = Bitmap.createBitmap(bitmap.getWidth(),
				bitmap.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);
	 
		final int color = 0xFF424242;
		final Paint paint = new Paint();
		final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
		final RectF rectF = new RectF(rect);
		final float roundPx = scaledValue(8);
	 
		paint.setAntiAlias(true);
		// Clears the canvas to fully transparent, so the corners outside the rounded shape stay
		// transparent.
		canvas.drawARGB(0, 0, 0, 0);
		paint.setColor(color);
		canvas.drawRoundRect(rectF, roundPx, roundPx, paint);
	 
		// SRC_IN keeps the source pixels only where the rounded rectangle was drawn, so the bitmap
		// takes on its shape.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, rect, rect, paint);
	 
		return output;
	}

	public int scaledValue(int val)
    {
        float scale = ImageLoader.scale;
        return 0;
    }

	
	private void saveAsPNG(String urlString, Bitmap b) {
	    try {
	        File file = new File(cacheDir, "mevo" + "_" + urlString+ ".png");
	       	        
	        FileOutputStream fOut = new FileOutputStream(file);    
	        b.compress(Bitmap.CompressFormat.PNG, 100, fOut);
	        fOut.flush();
	        fOut.close();
	    } catch (IOException e) {
	        e.printStackTrace();
	    }
	}

}
