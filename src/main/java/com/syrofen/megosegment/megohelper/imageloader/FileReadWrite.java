/*
 * Every read, write and delete first calls isSdCardPresent to pick a location. On external storage
 * the path is built from the parent folder, the folder name and the file name; the private branch
 * uses only the file name. Text reads swallow failures and return a default string, and text
 * writes only print their failures. Image writes turn Base64 data into a PNG file and return its
 * path or an empty string. The constructor creates the parent folder, and the writes that create
 * subfolders rely on it existing.
 */
package com.syrofen.megosegment.megohelper.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.util.Base64;
import android.util.Log;
import android.widget.Toast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

/**
 * Reads and writes small text and image files under a hidden ".Syrofen" folder on external
 * storage, falling back to app-private storage when it is not mounted.
 */
public class FileReadWrite {

	public final static String PATH_MYMEAL = "mymeal";
	public static final String FILE_NAME = "points.txt";
	public static String inAppFile = "purchaseStatus.txt";
	/**
	 * Target of the most recent file operation; writeImageFile returns this file's path on
	 * success.
	 */
	File outputFile;
	/**
	 * Stream opened by the private-storage branch of writeFile.
	 */
	FileOutputStream fos;

	/**
	 * The context argument is not used; the path depends only on the external storage root.
	 */
	public static String getFolderPath(Context context) {
		return Environment.getExternalStorageDirectory()
				+ File.separator + ".Syrofen";
	}

	public final String folderpath_saved;

	/**
	 * mkdir creates only the last path level, and its result is not checked.
	 */
	public FileReadWrite(Context context) {
		String path = getFolderPath(context);
		folderpath_saved = path;
		File myFolder = new File(path);
		if (!myFolder.exists()) {
			myFolder.mkdir();
		}

	}

	/**
	 * Creates the WorkoutVideo subfolder when it is missing and returns its path. The parent
	 * folder must already exist, because mkdir makes only one level.
	 */
	public static String getWorkoutFolderPath(Context context) {

		File myFolder = new File(getFolderPath(context) + "/WorkoutVideo");

		if (!myFolder.exists()) {
			myFolder.mkdir();
		}

		return getFolderPath(context) + "/WorkoutVideo";
	}

	public String getParentPath() {
		return folderpath_saved;
	}

	/**
	 * Returns the trimmed file contents, or "Point" when anything fails, such as a missing file or
	 * unmounted storage with no private file.
	 */
	public String readFile(Context context, String folderName, String fileName) {
		String data = "Point";
		try {
			if (isSdCardPresent()) {
				File file = new File(getParentPath() + "/" + folderName + "/"
						+ fileName);
				FileInputStream fIn = new FileInputStream(file);
				InputStreamReader isr = new InputStreamReader(fIn);
				// The buffer is sized in bytes. For example, a 5-byte file gets a 5-char buffer,
				// and any chars left unfilled stay '\0', which trim then strips.
				char[] inputBuffer = new char[(int) fIn.getChannel().size()];
				isr.read(inputBuffer);
				data = new String(inputBuffer).trim();
				Log.v("Test", "File Data from file " + file + "  is =  " + data);
				return data;

			} else {

				File myFolder = new File(getParentPath() + "/" + folderName
						+ "/");

				outputFile = new File(myFolder, fileName);
				File file = new File(myFolder, fileName);
				// openFileInput takes a bare name, as in writeFile.
				FileInputStream fIn = context.openFileInput(fileName);
				InputStreamReader isr = new InputStreamReader(fIn);
				char[] inputBuffer = new char[(int) fIn.getChannel().size()];
				isr.read(inputBuffer);
				data = new String(inputBuffer).trim();
				Log.v("Test", "Data from file points.txt  is =  " + data);
				return data;

			}
		}

		catch (Exception e) {
			return data;
		}

	}

	/**
	 * Replaces the file's content with data. On external storage the folder is created if needed;
	 * in private storage the folder name is ignored. Failures are only printed, so callers cannot
	 * tell that a write failed.
	 */
	public void writeFile(Context context, String data, String folderName,
			String fileName) {

		try {
			if (isSdCardPresent()) {
				File myFolder = new File(getParentPath() + "/" + folderName);
				if (!myFolder.exists()) {
					myFolder.mkdir();
				}
				outputFile = new File(myFolder, fileName);
				// FileOutputStream truncates an existing file, so each write replaces the previous
				// content rather than appending to it.
				OutputStreamWriter osw = new OutputStreamWriter(
						new FileOutputStream(outputFile));
				osw.write(data);
				osw.close();
			} else {
				// The private file is opened by its bare name.
				fos = context.openFileOutput(fileName,
						Context.MODE_PRIVATE);
				Log.v(data, "data written in file " + fileName + " is = " + data);
				FileOutputStream fOut = fos;
				OutputStreamWriter osw = new OutputStreamWriter(fOut);
				osw.write(data);
				osw.flush();
				osw.close();

			}
		} catch (Exception ec) {
			System.out.println("File ReadWrite exception = " + ec.getMessage());
			ec.printStackTrace();
		}
	}

	/**
	 * Returns the absolute path of the saved PNG. It returns "" when storage is not mounted (after
	 * showing a toast), when the data does not decode to an image, or when an IOException occurs.
	 */
	public String writeImageFile(Context context, String imageData,
			String folderName, String fileName) {
		boolean flag = true;
		Bitmap bitmap;
		FileOutputStream file_output_stream;
		try {
			if (isSdCardPresent()) {
				File myFolder = new File(getParentPath() + "/" + folderName);
				if (!myFolder.exists()) {
					myFolder.mkdir();
				}
				outputFile = new File(myFolder, fileName);

				if (!outputFile.exists()) {
					outputFile.createNewFile();
				}
				// Data that does not decode to an image yields a null bitmap, so nothing is written.
				bitmap = decodeBase64(imageData);
				if (bitmap == null) {
					return "";
				}
				file_output_stream = new FileOutputStream(outputFile);
				// PNG is lossless, so the quality value 100 has no effect on the output.
				bitmap.compress(Bitmap.CompressFormat.PNG, 100,
						file_output_stream);
				file_output_stream.flush();
				file_output_stream.close();
				flag = true;

			} else {
				flag = false;
				Toast.makeText(context, "No Data Storage", Toast.LENGTH_SHORT)
						.show();
			}

		} catch (IOException e) {

			e.printStackTrace();
			flag = false;

		}

		if (flag) {
			return outputFile.getAbsolutePath();
		} else {
			return "";
		}

	}

	/**
	 * Flag 0 is Base64.DEFAULT. Bytes that are not an image give null. Malformed Base64 makes
	 * Base64.decode throw IllegalArgumentException, which is not an IOException, so it propagates
	 * out of writeImageFile.
	 */
	public static Bitmap decodeBase64(String input) {
		byte[] decodedByte = Base64.decode(input, 0);
		return BitmapFactory
				.decodeByteArray(decodedByte, 0, decodedByte.length);
	}

	/**
	 * The external branch deletes parent/folder/file. The private branch ignores folderName and
	 * deletes the app file with that name. A missing file causes no error, because the boolean
	 * result of delete is ignored.
	 */
	public void deleteFile(Context context, String folderName, String fileName) {
		if (isSdCardPresent()) {

			new File(getParentPath() + "/" + folderName + "/" + fileName)
					.delete();

		} else {

			File file = context.getFileStreamPath(fileName);
			new File(file.toString()).delete();

		}

	}

	/**
	 * Only the MEDIA_MOUNTED state, which means readable and writable, counts as present. Every
	 * other state, including null, sends callers to private storage.
	 */
	public boolean isSdCardPresent() {
		if (Environment.getExternalStorageState() != null) {
			return Environment.getExternalStorageState().equals(
					Environment.MEDIA_MOUNTED);
		} else {
			return false;
		}

	}

	/**
	 * Returns false whenever external storage is not mounted, even if the path exists.
	 */
	public boolean isFolder(String path) {
		if (isSdCardPresent()) {
			return new File(path).exists();

		}
		return false;
	}

	/**
	 * Reads at most the first 30 characters of an absolute path and trims them; returns "0" on
	 * failure. For example, a file containing "12\n" yields "12".
	 */
	public String readExternal(String path) {
		String data = "0";
		try {
			FileInputStream fIn = new FileInputStream(path);
			InputStreamReader isr = new InputStreamReader(fIn);
			char[] inputBuffer = new char[30];
			isr.read(inputBuffer);
			data = new String(inputBuffer).trim();
			Log.v("Test", "File Data from file " + path + "  is =  " + data);
			return data;
		} catch (Exception e) {
			return data;
		}

	}
}
