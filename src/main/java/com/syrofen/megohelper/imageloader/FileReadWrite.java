/*
 * Reads and writes small text files and base64-encoded images under a hidden folder on external
 * storage, and falls back to the app's private internal files when external storage is not
 * mounted. The constructor fixes the base folder and creates it; external paths are built as base
 * folder, subfolder, then file name, while on internal storage only the bare name is used, so the
 * subfolder argument has no effect there. isSdCardPresent chooses the branch at each call, so a
 * file written on one storage is not found by a read made after the mount state changes. Read and
 * write failures are caught inside and turned into fallback results.
 */
package com.syrofen.megohelper.imageloader;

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

public class FileReadWrite 
{
	public final String folderpath_saved;
	public static final String FILE_NAME = "points.txt";
	public static final String PATH_MYMEAL = "mymeal";
	public static String inAppFile = "purchaseStatus.txt";
	
	
	File outputFile;
	FileOutputStream fos;
	
	/**
	 * The context is not used; the path is the external storage root plus a hidden folder name,
	 * built the same way whether or not storage is mounted.
	 */
	public static String getFolderPath(Context mcontext) {
		return Environment.getExternalStorageDirectory() + File.separator
				+ ".Syrofen";
	}
	
	public FileReadWrite (Context mcontext)
	{
		folderpath_saved = getFolderPath(mcontext);
		File folder = new File(folderpath_saved);
		// mkdir creates only the last level of the path, so it needs the storage root to exist
		// already.
		if (!folder.exists()) {
			folder.mkdir();
		}
	}
	
	/**
	 * Creates the WorkoutVideo subfolder under the base folder when it is missing, then returns
	 * that subfolder's path.
	 */
	public static String getWorkoutFolderPath(Context mcontext) {
		File folder = new File(getFolderPath(mcontext)
				+ "/WorkoutVideo");
		if (!folder.exists())
		{
			folder.mkdir();
		}

		return getFolderPath(mcontext) + "/WorkoutVideo";
		
	}

	public String getParentPath() {
		return folderpath_saved;
	}
	
	public String readFile(Context mcontext ,String path, String name)
	{
		FileInputStream fis;
		String filedata="";
		try
		{
			if (isSdCardPresent()) {
				
				String url = getParentPath() + "/" + path + "/" + name;
				File file = new File(url);
				fis = new FileInputStream(file);
				InputStreamReader inputStreamReader = new InputStreamReader(fis);
				// The buffer is sized to the file's byte count, which is at least the number of
				// decoded chars, and trim then strips the unused trailing zero chars along with
				// any outer whitespace.
				char[] inputBuffer = new char[(int) fis.getChannel().size()];
				inputStreamReader.read(inputBuffer);
				filedata = new String(inputBuffer).trim();
				Log.v("Test", "File Data from file "+file+"  is =  "+filedata);
				
				
			}else{
				
				File parentPath = new File(getParentPath() + "/" + path+"/");
				outputFile = new File(parentPath, name);
				

				File myFile = new File(parentPath,name);

				// On internal storage only the bare name is used, as in writeFile.
				fis = mcontext.openFileInput(name);
				InputStreamReader inputStreamReader = new InputStreamReader(fis);
				char[] inputBuffer = new char[(int) fis.getChannel().size()];
				inputStreamReader.read(inputBuffer);
				filedata = new String(inputBuffer).trim();
				Log.v("Test", "Data from file "+FILE_NAME+"  is =  "+filedata);
			}
			}
		catch(Exception e)
		{
			// Any failure, including a missing file, returns the text "Point" in place of the
			// file's contents.
			filedata = "Point";
		}
		return filedata;
	}
	
	
	/**
	 * On external storage, creates one level of subfolder and overwrites the named file with the
	 * text; otherwise it overwrites a private file of that name. Exceptions are printed and
	 * swallowed, so callers get no signal of failure.
	 */
	public void writeFile(Context mcontext,String newdata, String path,String name)
	{
		
		
		try {

			if (isSdCardPresent()) {
				String url = getParentPath() + "/" + path;
				File parentPath = new File(url);
			
				if (!parentPath.exists()) {
					parentPath.mkdir();
				}
				outputFile = new File(parentPath, name);
				OutputStreamWriter osw = new OutputStreamWriter(
						new FileOutputStream(outputFile));
				osw.write(newdata);
				osw.close();

			} else {

				// The private file is opened by its bare name.
				fos = mcontext.openFileOutput(name,
						Context.MODE_PRIVATE);

				Log.v(newdata, "data written in file "+name+" is = "+newdata);
				FileOutputStream stream = fos;
				OutputStreamWriter osw = new OutputStreamWriter(stream);

				osw.write(newdata);
				osw.flush();
				osw.close();

			}

		} catch (Exception e) {
			System.out.println("File ReadWrite exception = " + e.getMessage());
			e.printStackTrace();
		}
	}

	
	/**
	 * Returns the absolute path of the saved PNG, or an empty string when storage is not mounted,
	 * the data does not decode to an image, or an IOException occurs. The target file is created
	 * before decoding, so undecodable data leaves an empty file in place.
	 */
	public String writeImageFile(Context mcontext,String newdata,String path,String name)
	{

		String imagePath = "";

		try {

			if (!isSdCardPresent()) {
				Toast.makeText(mcontext, "No Data Storage", Toast.LENGTH_SHORT).show();

			} else {

				File parentPath = new File(getParentPath() + "/" + path);
				if (!parentPath.exists()) {
					parentPath.mkdir();
				}
				outputFile = new File(parentPath, name);
				if (!outputFile.exists()) {
					outputFile.createNewFile();
				}

				// Data that does not decode to an image yields a null bitmap, so nothing is written.
				Bitmap bmp = decodeBase64(newdata);
				if (bmp == null) {
					return imagePath;
				}
				FileOutputStream fileOutputStream = new FileOutputStream(
						outputFile);
				bmp.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
				fileOutputStream.flush();
				fileOutputStream.close();
				imagePath = outputFile.getAbsolutePath();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}

		return imagePath;
	}
	

	/**
	 * Flag 0 selects Base64.DEFAULT. Text that is not valid base64 makes Base64.decode throw
	 * IllegalArgumentException, which writeImageFile lets through to its caller.
	 */
	public static Bitmap decodeBase64(String input) {
		byte[] decodedByte = Base64.decode(input, 0);
		return BitmapFactory.decodeByteArray(decodedByte, 0,
				decodedByte.length);
	}

	
	
	public void deleteFile(Context mcontext,String path,String name)
	{
		if(isSdCardPresent())
		{

			File parentPath = new File(getParentPath() + "/" + path+"/"+name);
			parentPath.delete();
		}
		else
		{
			// Resolves the private file by its bare name; rebuilding the File from its own string
			// yields the same path before deleting.
			File myFile = mcontext.getFileStreamPath(name);
			String path1 = myFile.toString();
			myFile = new File(path1);
			myFile .delete();
		}
	}
	
	public boolean isSdCardPresent() {
		// Only the MEDIA_MOUNTED state counts as present, so read-only or removed storage takes
		// the internal branches.
		if (Environment.getExternalStorageState() != null) {
			return Environment.getExternalStorageState().equals(
					Environment.MEDIA_MOUNTED);
		} else
			return false;

	}

	
	/**
	 * Returns false whenever external storage is not mounted, even if the path exists.
	 */
	public boolean isFolder(String folderPath) {
		boolean present = false;

		if (isSdCardPresent()) {
			File file = new File(folderPath);
			if (file.exists()) {
				
				present = true;
			}
		}

		return present;

	}
	
	public String readExternal(String path)
	{
		FileInputStream fis;
		String filedata="";
		try
		{
				fis = new FileInputStream(path);
				InputStreamReader inputStreamReader = new InputStreamReader(fis);
				// Reads at most 30 chars from the absolute path, so longer content is cut off; for
				// shorter content the unused zero slots are removed by trim.
				char[] inputBuffer = new char[30];
				inputStreamReader.read(inputBuffer);
				filedata = new String(inputBuffer).trim();
				Log.v("Test", "File Data from file "+path+"  is =  "+filedata);
		}
		catch(Exception e)
		{
			// Any failure, such as a missing file, returns "0".
			filedata = "0";
		}
		return filedata;
	}
}
