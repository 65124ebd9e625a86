/*
 * Builds folder paths under the external storage root, named after the app_name string resource
 * with a "Message Center" subfolder, and reads, writes and deletes small text files there. The
 * static path helpers create missing folders one level at a time, so the hidden variants make the
 * app folder first and then the subfolder. Instance methods work under the root fixed in the
 * constructor when external storage is mounted, and otherwise fall back to the app's private files
 * by bare file name. The outputFile and fos fields are overwritten by each write or read call.
 * Helpers derive a hidden or plain file name from a URL and look it up in the Message Center
 * folder.
 */
package com.syrofen.messagecenter.utility;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import com.syrofen.messagecenter.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.ArrayList;

public class FileReadWrite {

	public static String inAppFile = "purchaseStatus.txt";

	FileOutputStream fos;
	File outputFile;
	/**
	 * Root folder resolved once in the constructor; every instance read, write and delete on
	 * external storage builds its path from it through getParentPath.
	 */
	public final String folderpath_saved;

	public static final String FILE_NAME = "points.txt";

	public static final String PATH_MYMEAL = "mymeal";

	/**
	 * File.mkdir makes only the last path level, so this works only if the external storage root
	 * already exists; a failure is not reported.
	 */
	public FileReadWrite(Context mContext) {
		this.mContext = mContext;
		folderpath_saved = getFolderPath(mContext);
		File f = new File(folderpath_saved);
		if (!f.exists()) {
			f.mkdir();
		}
	}
	
	

	/**
	 * Any exception, for example while reading the string resource, yields an empty string, so
	 * callers that append "/Message Center" end up with the bare path "/Message Center".
	 */
	public static String getFolderPath(Context activity) {
		String folderPath = null;
		try {
			folderPath=Environment.getExternalStorageDirectory()
				 +File.separator  + activity.getResources().getString(R.string.app_name);
		} catch (Exception e) {
			folderPath = "";
		}
		return folderPath;
	}
	
	
	
	/**
	 * Returns the same string as getFolderPathHiddenthumb: the app folder followed by "/Message
	 * Center".
	 */
	public static String getFolderPathHidden(Context activity) {
		String folderPath = null;
		try {
			folderPath=Environment.getExternalStorageDirectory()
				 +File.separator  + activity.getResources().getString(R.string.app_name)+"/Message Center";
		} catch (Exception e) {
			folderPath = "";
		}
		return folderPath;
	}
	
	
	/**
	 * Returns the same string as getFolderPath; it is used to create the app folder before its
	 * subfolder.
	 */
	public static String getFolderPathHiddenFirst(Context activity) {
		String folderPath = null;
		try {
			folderPath=Environment.getExternalStorageDirectory()
				 +File.separator  + activity.getResources().getString(R.string.app_name);
		} catch (Exception e) {
			folderPath = "";
		}
		return folderPath;
	}
	
	
	
	
	public static String getFolderPathHiddenthumb(Context activity) {
		String folderPath = null;
		try {
			folderPath=Environment.getExternalStorageDirectory()
				 +File.separator  + activity.getResources().getString(R.string.app_name)+"/Message Center";
		} catch (Exception e) {
			folderPath = "";
		}
		return folderPath;
	}

	

	
	/**
	 * Creates only the Message Center subfolder, not the app folder above it, so on a device
	 * without the app folder mkdir fails and the returned path does not exist yet;
	 * getWorkoutTempFolderPath behaves identically.
	 */
	public static String getWorkoutFolderPath(Context activity) {
		File wofolder = new File(getFolderPath(activity) + "/Message Center");
		if (!wofolder.exists()) {
			wofolder.mkdir();
		}
		return getFolderPath(activity) + "/Message Center";
	}
	
	public static String getWorkoutTempFolderPath(Context activity) {
		File wofolder = new File(getFolderPath(activity)+ "/Message Center");
		if (!wofolder.exists()) {
			wofolder.mkdir();
		}
		return getFolderPath(activity) + "/Message Center";
		
		
	}
	
	
	/** hidden folder path  */
	
	public static String getWorkoutTempFolderPathHidden(Context activity) {
		// Creating the parent first is required because File.mkdir makes a single level; without
		// this call the subfolder could not be made on a fresh install.
		getWorkoutTempFolderPathHiddenfirst(activity);
		
		File wofolder = new File(getFolderPathHidden(activity));
		if (!wofolder.exists()) {
			wofolder.mkdir();
		}
		// Prints whether the folder exists after the create attempt, not before it.
		System.out.println("FileReadWrite.getWorkoutTempFolderPathHidden check is exist main  "+wofolder.exists());
		return getFolderPathHidden(activity);
	}
	
	
	public static void getWorkoutTempFolderPathHiddenfirst(Context activity) {
		File wofolder = new File(getFolderPathHiddenFirst(activity));
		if (!wofolder.exists()) {
			wofolder.mkdir();
		}
		System.out.println("FileReadWrite.getWorkoutTempFolderPathHidden check is exist main  "+wofolder.exists());
	}

	
	
	/**
	 * Same flow as getWorkoutTempFolderPathHidden with extra logging; the mkdir inside the second
	 * print runs again and reports false once the first call has made the folder.
	 */
	public static String getWorkoutTempFolderPathHidden12(Context activity) {
		getWorkoutTempFolderPathHiddenfirst(activity);
		
		File wofolder = new File(getFolderPathHidden(activity));
		
		
		if (!wofolder.exists()) {
			System.out.println("FileReadWrite.getWorkoutTempFolderPathHidden12 check go iner "+wofolder.exists());
			wofolder.mkdir();
			System.out.println("FileReadWrite.getWorkoutTempFolderPathHidden12 check go inerggg "+wofolder.mkdir());
		}
		System.out.println("FileReadWrite.getWorkoutTempFolderPathHidden check is exist main  "+wofolder.exists());
		return getFolderPathHidden(activity);
	}
	
	
	/**
	 * Creates and returns the same folder as getWorkoutTempFolderPathHidden, since both path
	 * getters build the same string.
	 */
	public static String getWorkoutTempFolderPathHiddenthumb(Context activity) {
		getWorkoutTempFolderPathHiddenfirst(activity);
		
		File wofolder = new File(getFolderPathHiddenthumb(activity));
		if (!wofolder.exists()) {
			wofolder.mkdir();
		}
		return getFolderPathHiddenthumb(activity);
	}
	
	public String getParentPath() {
		return folderpath_saved;
	}

	Context mContext;

	/**
	 * With external storage mounted, writes str to root/folderName/filename, creating folderName
	 * one level deep and replacing any existing content; otherwise folderName is ignored and the
	 * private file named filename is replaced. Exceptions are printed and not rethrown, so callers
	 * cannot tell whether the write succeeded.
	 */
	public void writeFile(Context c, String str, String folderName,
			String filename) {
		try {
			if (isSdCardPresent()) {
				String storageCard = getParentPath() + "/" + folderName;
				File folder = new File(storageCard);
				if (!folder.exists()) {
					folder.mkdir();
				}

				outputFile = new File(folder, filename);

				System.out.println("Write file to =" + outputFile.toString());
				OutputStreamWriter oswriter = new OutputStreamWriter(
						new FileOutputStream(outputFile));
				oswriter.write(str);
				oswriter.close();
			}

			else {
				// The private file is opened by its bare name.
				fos = c.openFileOutput(filename,
						c.MODE_PRIVATE);
				Log.v(str, "data written in file " + filename + " is = " + str);

				FileOutputStream fOut = fos;
				OutputStreamWriter osw = new OutputStreamWriter(fOut);

				// Write the string to the file
				osw.write(str);

				osw.flush();
				osw.close();
			}
		} catch (Exception e) {
			System.out.println("File ReadWrite exception = " + e.getMessage());
			e.printStackTrace();
		}

	}

	/**
	 * Same two branches as writeFile, fixed to folder "Debug" and file "debug.txt", and using the
	 * Context stored by the constructor instead of a parameter.
	 */
	public void writeDebugFileFile(String str) {
		try {
			if (isSdCardPresent()) {
				String storageCard = getParentPath() + "/" + "Debug";
				File folder = new File(storageCard);
				if (!folder.exists()) {
					folder.mkdir();
				}
				String filename = "debug.txt";
				outputFile = new File(folder, filename);

				System.out.println("Write file to =" + outputFile.toString());
				OutputStreamWriter oswriter = new OutputStreamWriter(
						new FileOutputStream(outputFile));
				oswriter.write(str);
				oswriter.close();
			}

			else {
				String filename = "debug.txt";
				// As in writeFile, the private file is opened by its bare name.
				fos = mContext.openFileOutput(filename,
						mContext.MODE_PRIVATE);

				FileOutputStream fOut = fos;
				OutputStreamWriter osw = new OutputStreamWriter(fOut);

				// Write the string to the file
				osw.write(str);

				osw.flush();
				osw.close();
			}
		} catch (Exception e) {
			System.out.println("File ReadWrite exception = " + e.getMessage());
			e.printStackTrace();
		}

	}

	/**
	 * Returns the trimmed file content, reading the external path root/folderName/filename when
	 * storage is mounted, else the private file by bare name. Any exception, such as a missing
	 * file, returns the literal "Point" instead of the empty string, so a missing file and a file
	 * holding "Point" look the same to callers.
	 */
	public String readFile(Context c, String folderName, String filename) {
		String point_str = "";
		try {
			if (isSdCardPresent()) {
				File externalFile = new File(getParentPath() + "/" + folderName + "/" + filename);
				FileInputStream externalFis = new FileInputStream(externalFile);
				InputStreamReader externalReader = new InputStreamReader(externalFis);
				// The buffer is sized in bytes, which is at least the number of decoded
				// characters, so unused slots stay as NUL characters; trim removes them along with
				// surrounding whitespace.
				char[] externalOutput = new char[(int) externalFis.getChannel().size()];
				externalReader.read(externalOutput);
				String externalData = new String(externalOutput).trim();
				Log.v("Test", "File Data from file " + externalFile + "  is =  " + externalData);
				System.out.println("File read external success " + externalFile);
				return externalData;
			}

			// These File objects only feed the log line; the private read below uses the bare file
			// name.
			File file = new File(getParentPath() + "/" + folderName + "/");
			outputFile = new File(file, filename);
			System.out.println("Read file from: =" + outputFile.toString());
			File mainDirectory = new File(file, filename);
			// On private storage only the bare name is used, as in writeFile.
			FileInputStream fis = c.openFileInput(filename);

			InputStreamReader reader = new InputStreamReader(fis);
			char[] output = new char[(int) fis.getChannel().size()];
			System.out.println("lenght is: " + fis.toString().length());
			reader.read(output);
			String readData = new String(output);
			String str = readData.trim();
			Log.v("Test", "Data from file " + FILE_NAME + "  is =  " + str);
			point_str = str;
		} catch (Exception e) {
			System.out.println("Exception on reading file=" + e);

			return "Point";

		}
		return point_str;
	}

	/**
	 * On external storage deletes root/folderName/filename, otherwise the private file named
	 * filename; the result is only printed, and a missing file simply gives false.
	 */
	public void deleteFile(Context context, String folderName, String filename) {

		if (isSdCardPresent()) {
			String storageCard = getParentPath() + "/" + folderName + "/";
			File file = new File(storageCard, filename);
			boolean deleted = file.delete();
			System.out.println("file path is: "
					+ context.getFileStreamPath(filename).toString()
					+ " file deleted: " + deleted);
		} else {
			File file = new File(context.getFileStreamPath(filename).toString());
			boolean deleted = file.delete();
			System.out.println("file path is: "
					+ context.getFileStreamPath(filename).toString()
					+ " file deleted: " + deleted);
		}

	}
	
	/**
	 * Deletes whatever absolute path string it is given; the outcome is printed, not returned.
	 */
	public static void deleteFilenew(Context context,boolean isVideo, String fileurlstr) {
		
		File file=new File(fileurlstr);
		System.out.println("FileReadWrite.deleteFilenew chck value path main "+file.exists()+"\t\t"+file.toString()+"\t\t"+fileurlstr);
		boolean deleted = file.delete();
		System.out.println("file path is: " +" file deleted: " + deleted);
		

	}

	/**
	 * Returns true only when a URL-derived file name, or the given hidden name, exists in the
	 * Message Center folder. A null hiddenName returns false without checking, and the lookup
	 * creates the folders as a side effect of getWorkoutTempFolderPathHidden.
	 */
	public static boolean isVideo_exist(Context context,String mainUrl,String hiddenName) {
		
		
		if(Utility.isValid(mainUrl)){ 
			System.out.println("FileReadWrite.isVideo_exist check wrong value main 1"+mainUrl+"\t\t"+hiddenName);
			// Drops the first eight characters, then the text after the last slash becomes the
			// plain name; for example "abcdefgh/a/b/c.mp4" gives "/a/b/c.mp4" and then "c.mp4".
			String checkstr=mainUrl.substring(8,mainUrl.length()); 
			System.out.println("FileReadWrite.isVideo_exist check wrong value main 2"+checkstr);
			String[] values=checkstr.split("/");
			String normalName=values[values.length-1];
			System.out.println("FileReadWrite.isVideo_exist check wrong value main 3"+normalName);
			
			if(FileReadWrite.getHiddenName(normalName, hiddenName)!=null){
			
				
				File file=new File(FileReadWrite.getWorkoutTempFolderPathHidden(context)+"/"+FileReadWrite.getHiddenName(normalName, hiddenName));
				System.out.println("FileReadWrite.deleteFile_new file for delete "+file+"\t\t"+file.exists()+"\t\t"+file.isFile());
				if(file.exists()){
					return true;
				}
			}
		}
		
		
		return false;
	
	}
	
	/**
	 * Hands the Message Center folder to voidDeleteWholeDir, which walks its direct entries and
	 * prints each name with the given path.
	 */
	public static void deleteFile_new(Context context,String path){
		
		
		voidDeleteWholeDir(new File(getWorkoutFolderPath(context)),path);

	}
	
	public static void voidDeleteWholeDir(File file,String path) {
		
		if(file.isDirectory()){
			for (File file2: file.listFiles()) {
				System.out.println("FileReadWrite.voidDeleteWholeDir check value call main"+file2.getName()+"\t\t"+path);
			}
			
		}
		
	}
	
	   /**
	    * Returns the full path string of every direct entry, files and subfolders alike, in the
	    * order listFiles gives them; a non-directory gives an empty list.
	    */
	   public static ArrayList getWhileFileImage(File file){
		
		   ArrayList ls=new ArrayList<String>();
		if(file.isDirectory()){
			for (File file2: file.listFiles()) {
				
				
				String path=file2.toString();
				
				System.out.println("FileReadWrite.getWhileFileImage check file before"+path);
				
				System.out.println("FileReadWrite.getWhileFileImage check file before after"+path);
				ls.add(path);
				
				System.out.println("FileReadWrite.voidDeleteWholeDir check value call main"+file2);
			}
		}
		
		return ls;
		
	}
	   
	   
	   /**
	    * Returns true only for the fully mounted state, so storage mounted read-only counts as
	    * absent and the instance methods then use private storage.
	    */
	   public static boolean isSdCardPresent() {

			if (Environment.getExternalStorageState() != null) {
				return Environment.getExternalStorageState().equals(
						Environment.MEDIA_MOUNTED);
			} else {

				return false;
			}

		}

	   
	  
	    /**
	     * True for any existing path, file or directory, and always false when external storage is
	     * not mounted, even if the path exists.
	     */
	    public boolean isFolder(String path) {
		   System.out.println("### isImageExist block1");
	       if (!isSdCardPresent()) {
	           return false;
	       } else {
	           File f = new File(path);
	           System.out.println("### isImageExist block2 ="+ f.exists());
	           if (f.exists()) {
	               return true;
	           } else {
	               return false;
	           }
	       }
	   }
	   
	   
	   /**
	    * Reads at most 30 characters in one read and trims them, so longer content is cut; any
	    * exception returns "0". For example, a file holding "12345" and a newline gives "12345".
	    */
	   public String readExternal(String path) {
			String point_str = "";
			try {

				FileInputStream fis = new FileInputStream(path);

				InputStreamReader reader = new InputStreamReader(fis);
				char[] output = new char[30];
				reader.read(output);
				String readData = new String(output);
				String str = readData.trim();
				Log.v("Test", "File Data from file " + path + "  is =  "
						+ str);
				point_str = str;
				System.out.println("File read external success " + path);
			} catch (Exception e) {

				return "0";

			}
			return point_str;

		}

	   
		/**
		 * Derives the name exactly as isVideo_exist does but returns the existing file's path
		 * instead of true, and "" in every other case.
		 */
		public static String getFilePath(Context context, String mainUrl,
				String hiddenName) {

			if (Utility.isValid(mainUrl)) {
				System.out.println("FileReadWrite.isVideo_exist check wrong value main 1"
						+ mainUrl + "\t\t" + hiddenName);
				String checkstr = mainUrl.substring(8, mainUrl.length());
				System.out.println("FileReadWrite.isVideo_exist check wrong value main 2"
						+ checkstr);
				String[] values = checkstr.split("/");
				String normalName = values[values.length - 1];
				System.out.println("FileReadWrite.isVideo_exist check wrong value main 3"
						+ normalName);

				if (FileReadWrite.getHiddenName(normalName, hiddenName) != null) {

					File file = new File(
							FileReadWrite.getWorkoutTempFolderPathHidden(context)
									+ "/"
									+ FileReadWrite.getHiddenName(normalName,
											hiddenName));
					System.out.println("FileReadWrite.deleteFile_new file for delete "
							+ file + "\t\t" + file.exists() + "\t\t" + file.isFile());
					if (file.exists()) {
						return file.getPath();
					}
				}
			}

			return "";
		}

		
		/**
		 * Returns null when hiddenName is null or when Utility.isValid throws; otherwise
		 * hiddenName if Utility.isValid accepts it, else normalName.
		 */
		public static String getHiddenName(String normalName,String hiddenName){
			
			if(hiddenName!=null){
			try {
					if(Utility.isValid(hiddenName)){
						return hiddenName;
					}else{
						return normalName;
			          }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}		
			return null;
		}
}
