/*
 * Background job that downloads a Base64 text body from the "url" extra, decodes it, and writes
 * the bytes into a fixed com.syrofen.megouser folder in external storage, named by the "name"
 * extra. The outcome goes to the ResultReceiver in the "receiver" extra: DOWNLOAD_SUCCESS with the
 * file path and the echoed "mode", or DOWNLOAD_ERROR with an empty bundle for any failure.
 */
package com.syrofen.activities;

import android.app.IntentService;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.ResultReceiver;
import android.util.Base64;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;

public class MegoUser_BackupService extends IntentService{
	
	/**
	 * Result codes sent to the ResultReceiver.
	 */
	public static final int DOWNLOAD_SUCCESS=11;
	public static final int DOWNLOAD_ERROR=10;

	public MegoUser_BackupService() {
		super(MegoUser_BackupService.class.getName());
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		StringBuilder builder=new StringBuilder();
		String url=intent.getStringExtra("url");
		ResultReceiver resultReceiver=intent.getParcelableExtra("receiver");
		String filename=intent.getStringExtra("name");
		String mode=intent.getStringExtra("mode");
		Bundle bundle=new Bundle();
		File f = new File(Environment.getExternalStorageDirectory().getAbsolutePath()+File.separator+"com.syrofen.megouser"+File.separator);
		
		if(f.exists())
			f.delete();

		try {
			f.mkdir();
			URL urlObj= new URL(url);
			urlObj.openConnection().connect();
			BufferedReader bufferedReader=new BufferedReader(new InputStreamReader(urlObj.openStream()));
			// Lines are joined without separators, which Base64 decoding accepts because line
			// breaks carry no data.
			String line = bufferedReader.readLine();
			while(line!=null) {
				builder.append(line);
				line = bufferedReader.readLine();
			}
			byte[] imageArry=Base64.decode(builder.toString(), Base64.DEFAULT);
			File target=new File(f.getAbsolutePath()+File.separator+filename);
			// Canonical paths resolve ".." and links, so a name such as "../x" that would leave
			// the folder is rejected and reported as DOWNLOAD_ERROR.
			if(!target.getCanonicalPath().startsWith(f.getCanonicalPath()+File.separator))
				throw new IOException("Invalid file name");
			File file=writeByteArraysToFile(target.getPath(), imageArry);
			bufferedReader.close();
			bundle.putString("filePath", file.getPath());
			bundle.putString("mode", mode);
			resultReceiver.send(DOWNLOAD_SUCCESS, bundle);
		} catch (Exception e) {
			resultReceiver.send(DOWNLOAD_ERROR, Bundle.EMPTY);
		}


	}

	/**
	 * Overwrites any existing file at fileName and returns it.
	 */
	public static File writeByteArraysToFile(String fileName, byte[] content) throws IOException {

		File file = new File(fileName);
		BufferedOutputStream writer = new BufferedOutputStream(new FileOutputStream(file));
		writer.write(content);
		writer.flush();
		writer.close();

		return file;
	}

}
