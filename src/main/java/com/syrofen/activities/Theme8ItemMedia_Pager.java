/*
 * Fragment that shows one background image as a pager page. It reads a file path from its
 * arguments under user_bg, decodes that file with MegoUserUtility.decodeFile and puts the bitmap
 * into the layout's image view.
 */
package com.syrofen.activities;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.syrofen.megouser.R;

import java.io.File;

public class Theme8ItemMedia_Pager extends Fragment
implements View.OnClickListener
{
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		// Arguments must be set before the view is created. If the key is missing it yields null,
		// and the image view stays empty.
		String user_bg = getArguments().getString("user_bg");
		
		View rootview = inflater.inflate(R.layout.megouser_itemdetails_pager, container, false);
		ImageView content_image = (ImageView) rootview.findViewById(R.id.content_image);
		if(user_bg!=null){
			Bitmap item_bitmap = MegoUserUtility.decodeFile(new File(user_bg), 128);
			content_image.setImageBitmap(item_bitmap);
		}
		return rootview;
	}
	@Override
	public void onClick(View v) {
		
	}
}
