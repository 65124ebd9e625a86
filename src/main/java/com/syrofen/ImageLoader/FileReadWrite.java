/*
 * Reads and writes small text files and PNG images under a hidden ".Syrofen" folder at the root of
 * external storage. When external storage is not mounted, text goes to app-private files named
 * only by fileName. The constructor creates the root folder, and subfolders are created per call
 * by the write methods. Read methods swallow every exception and return fixed fallback strings,
 * while write methods log and continue. outputFile and fos keep the last file or stream touched by
 * a write.
 */
package com.syrofen.ImageLoader;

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

public class FileReadWrite {

    public static final String FILE_NAME = "points.txt";
    public static final String PATH_MYMEAL = "mymeal";
    public static String inAppFile = "purchaseStatus.txt";
    /**
     * Absolute path of the root folder, computed once in the constructor.
     */
    public final String folderpath_saved;
    File outputFile;
    FileOutputStream fos;

    public static String getFolderPath(Context context) {
        return Environment.getExternalStorageDirectory()
                + File.separator + ".Syrofen";

    }



    public FileReadWrite(Context context) {

        folderpath_saved = getFolderPath(context);

        // mkdir creates only the last path component, and its result is ignored; if it fails,
        // later writes into subfolders fail too.
        File filenew = new File(folderpath_saved);
        if (filenew != null) {
            if (!filenew.exists()) {
                filenew.mkdir();

            }
        }
    }


    /**
     * Creates the WorkoutVideo subfolder if it is missing and returns its path whether or not
     * creation succeeded; it relies on the root folder already existing, because mkdir does not
     * create parents.
     */
    public static String getWorkoutFolderPath(Context context){
        File filenew = new File(getFolderPath(context)+"/WorkoutVideo");
        if(filenew!=null){
            if(!filenew.exists()){
                filenew.mkdir();
            }
        }
        return getFolderPath(context)+"/WorkoutVideo";

    }

    public String getParentPath() {
        return folderpath_saved;
    }


    public String readFile(Context context, String dir, String fileName) {


        FileInputStream fIn;
        InputStreamReader isr;
        try {

            if (isSdCardPresent()) {


                File dir1 = new File(getParentPath() + "/" + dir + "/" + fileName);

                fIn = new FileInputStream(dir1);

                isr = new InputStreamReader(fIn);

                char[] inputBuffer = new char[(int) fIn.getChannel().size()];
                isr.read(inputBuffer);
                String getData = new String(inputBuffer).trim();
                Log.v("Test", "File Data from file " + dir1 + "  is =  " + getData);

                return getData;

            } else {
                // Taken only when external storage is not mounted; the file is read from
                // app-private storage.
                File dir1 = new File(getParentPath() + "/" + dir + "/");
                outputFile = new File(dir1, fileName);

                File fil = new File(dir1, fileName);

                // Ignores dir and opens the app-private file by name alone.
                fIn = context.openFileInput(fileName);
                isr = new InputStreamReader(fIn);
                char[] inputBuffer = new char[(int) fIn.getChannel().size()];

                isr.read(inputBuffer);

                String getData = new String(inputBuffer).trim();
                Log.v("Test", "Data from file " + FILE_NAME + "  is =  " + getData);
                return getData;
            }
        } catch (Exception ignored) {

            // Any failure, including a missing file, yields "Point" rather than an exception.
            return "Point";
        }


    }

    public void writeFile(Context context, String data, String dir, String fileName) {


        FileOutputStream fOut;
        OutputStreamWriter osw;
        try {


            if (isSdCardPresent()) {

                File dir1 = new File(getParentPath() + "/" + dir);
                if (!dir1.exists()) {
                    // Creates one level under the root; if the root is missing, the
                    // FileOutputStream below throws and the catch only logs.
                    dir1.mkdir();

                }

                outputFile = new File(dir1, fileName);
                OutputStreamWriter outt = new OutputStreamWriter(new FileOutputStream(outputFile));

                outt.write(data);
                outt.close();


            } else {


                Log.v(data, "data written in file " + fileName + " is = " + data);

                // MODE_PRIVATE truncates any existing app-private file; as in readFile, dir is not
                // used here.
                fOut = context.openFileOutput(fileName, Context.MODE_PRIVATE);
                fos = fOut;
                osw = new OutputStreamWriter(fOut);
                osw.write(data);

                osw.flush();
                osw.close();
            }

        } catch (Exception e) {
            System.out.println("File ReadWrite exception = " + e.getMessage());
            e.printStackTrace();
        }
    }


    /**
     * Returns the saved PNG's absolute path, or "" when storage is not mounted, decoding yields no
     * bitmap, or an IOException occurs.
     */
    public String writeImageFile(Context context, String imageDataString, String dir, String fileName) {
        String path = "";

        try {
            {
                if (isSdCardPresent()) {

                    File dir1 = new File(getParentPath() + "/" + dir);
                    if (!dir1.exists()) {
                        dir1.mkdir();
                    }

                    outputFile = new File(dir1, fileName);
                    if (!outputFile.exists()) {
                        outputFile.createNewFile();
                    }
                    FileOutputStream out = new FileOutputStream(outputFile);
                    Bitmap b;
                    // Invalid Base64 makes decodeBase64 throw IllegalArgumentException, which the
                    // IOException catch does not handle, so it reaches the caller.
                    b = decodeBase64(imageDataString);
                    if (b == null) {
                        // The file was already created and opened, so it is left empty on disk
                        // when the data is not an image.
                        out.close();
                        return path;
                    }
                    // The image is re-encoded as PNG whatever its source format; PNG is lossless,
                    // so the quality value has no effect.
                    b.compress(Bitmap.CompressFormat.PNG, 100, out);
                    out.flush();
                    out.close();

                    path = outputFile.getAbsolutePath();
                } else {
                    Toast.makeText(context, "No Data Storage", Toast.LENGTH_SHORT).show();
                    return path;
                }

            }

        } catch (IOException e) {
            e.printStackTrace();
            System.out.println("Exception is === " + e.getMessage());
        }
        return path;
    }

    public static Bitmap decodeBase64(String input) {
        byte[] decodedByte = Base64.decode(input, Base64.DEFAULT);
        // BitmapFactory returns null when the bytes are not a decodable image.
        return BitmapFactory.decodeByteArray(decodedByte, 0, decodedByte.length);
    }


    public void deleteFile(Context context, String location, String fileName) {


        if (isSdCardPresent()) {
            File fill = new File(getParentPath() + "/" + location + "/" + fileName);
            fill.delete();
        } else {
            // The private branch ignores location, and the result of delete is discarded, so a
            // missing file is not reported.
            File fill = new File(context.getFileStreamPath(fileName).toString());
            fill.delete();
        }
    }

    /**
     * A read-only mount reports a different state, so it counts as not present.
     */
    public boolean isSdCardPresent() {
        if (Environment.getExternalStorageState() != null)
            return Environment.getExternalStorageState().equals(
                    Environment.MEDIA_MOUNTED);
        else
            return false;

    }


    /**
     * Returns true for any existing path, file or folder, and only while external storage is
     * mounted.
     */
    public boolean isFolder(String str_path) {

        if (isSdCardPresent()) {
            File fil = new File(str_path);
            return fil.exists();
        } else {
            return false;
        }
    }

    public String readExternal(String path) {
        FileInputStream fIn;
        InputStreamReader isr;
        try {

            File dir1 = new File(path);

            fIn = new FileInputStream(dir1);

            isr = new InputStreamReader(fIn);

            // Reads at most 30 chars, so longer content is cut; trim() removes the unused padding,
            // and any failure returns "0".
            char[] inputBuffer = new char[30];

            isr.read(inputBuffer);
            String getData = new String(inputBuffer).trim();
            Log.v("Test", "File Data from file " + dir1 + "  is =  " + getData);
        return getData;
    } catch(Exception ignored){

        return "0";
    }

}

}
