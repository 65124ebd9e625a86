/*
 * Loads a small thumbnail for one MediaStore image bucket: the constructor stores the bucket id,
 * showFolderThumbnail queries external images in that bucket and takes the first row's path, and
 * getBitmap decodes that file downsampled with its EXIF rotation applied. Every failure, including
 * running out of memory, ends in a null bitmap rather than an exception.
 */
package com.syrofen.messagecenter.utility;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileInputStream;

public class Imageload {

	String bucketid;
	Context context;

	public Imageload(String bucketid, Context context) {
		this.bucketid = bucketid;
		this.context = context;
	}

	/**
	 * Column index 2 of Utility.projectionImage is read as the file path, so it depends on that
	 * projection's order; an empty cursor throws on getString and the result is null. Synchronized
	 * so concurrent calls on one instance run one at a time.
	 */
	public synchronized Bitmap showFolderThumbnail() {

		Cursor imagecursor = null;
		Bitmap bitmap = null;
		try {
			String where = MediaStore.Images.Media.BUCKET_ID + " = ?";
			imagecursor = context.getContentResolver().query(
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
					Utility.projectionImage, where, new String[] { bucketid }, null);
			imagecursor.moveToFirst();

			bitmap = getBitmap(imagecursor.getString(2));
		} catch (Exception e) {

		} catch (OutOfMemoryError errror) {

		} finally {

			if (imagecursor != null) {
				imagecursor.close();
			}
		}

		return bitmap;
	}

	/**
	 * Uses a target size of 40 and passes 0 so decodeFile takes the rotation from the EXIF data.
	 */
	public Bitmap getBitmap(String path) {
		Bitmap bm = null;
		try {
			File outFile = new File(path);

			bm = decodeFile(outFile, 40, 0);
			if (bm != null) {
				return bm;
			}

		} catch (Throwable e) {
			bm = null;
		}
		return bm;

	}

	public Bitmap decodeFile(File f, int width, int iorating) {
		Bitmap b = null;
		BitmapFactory.Options o;
		try {
			o = new BitmapFactory.Options();
			o.inJustDecodeBounds = true;

			FileInputStream fis = new FileInputStream(f);
			BitmapFactory.decodeStream(fis, null, o);
			fis.close();

			int width_tmp = o.outWidth, height_tmp = o.outHeight;
			int scale = 1;
			// Halves both sides while each half stays at least width; for a 400x300 image and
			// width 40 the loop stops at scale 8, because 50/2 is below 40.
			while (true) {
				if (width_tmp / 2 < width || height_tmp / 2 < width)
					break;
				width_tmp /= 2;
				height_tmp /= 2;
				scale *= 2;
			}

			// Backs off one step, so the 400x300 example decodes with inSampleSize 4 to about
			// 100x75, keeping both sides above the target.
			if (scale >= 2) {
				scale = scale / 2;
			}
			BitmapFactory.Options o2 = new BitmapFactory.Options();
			o2.inSampleSize = scale;
			FileInputStream fis2 = new FileInputStream(f);
			b = BitmapFactory.decodeStream(fis2, null, o2);
			fis2.close();

			// A zero or negative rotation means "read EXIF"; orientations other than 90, 180 and
			// 270 degrees give 0.
			if (iorating <= 0) {
				ExifInterface ei = new ExifInterface(f.getPath());
				String valuestr = ei.getAttribute("Orientation");
				int orientation = ExifInterface.ORIENTATION_NORMAL;
				if (valuestr != null) {
					orientation = Integer.parseInt(valuestr);
				}
				int rotationAngle = 0;
				if (orientation == ExifInterface.ORIENTATION_ROTATE_90)
					rotationAngle = 90;
				if (orientation == ExifInterface.ORIENTATION_ROTATE_180)
					rotationAngle = 180;
				if (orientation == ExifInterface.ORIENTATION_ROTATE_270)
					rotationAngle = 270;

				iorating = rotationAngle;
			}

			Matrix matrix = new Matrix();
			// Rotates about the bitmap centre; o2.outWidth and outHeight hold the decoded size, so
			// the whole bitmap is copied.
			matrix.setRotate(iorating, b.getWidth() / 2.0f, b.getHeight() / 2.0f);
			return Bitmap.createBitmap(b, 0, 0, o2.outWidth, o2.outHeight,
					matrix, true);
		} catch (Exception e) {
			return null;
		}
	}

}
