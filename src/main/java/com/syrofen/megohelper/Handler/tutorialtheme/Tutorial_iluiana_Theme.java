/*
 * Builds one tutorial page on the view_iluina layout from values stored in the arguments Bundle.
 * onCreateView tests the theme in two separate case-insensitive if statements. "Theme 2" shows the
 * header or footer by placement, fills both titles, loads the HTML into two transparent WebViews
 * and loads the image, while "Theme 1" only loads the image. Any other theme leaves the image and
 * text as the layout defines them. Remote "http" images go through ImageLoader, and other values
 * are decoded from a file path.
 */
package com.syrofen.megohelper.Handler.tutorialtheme;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syrofen.megohelper.R;
import com.syrofen.megohelper.imageloader.ImageLoader;

@SuppressLint("ValidFragment")
public class Tutorial_iluiana_Theme extends Fragment {

	Context context;

	
	
	
	
	ImageLoader imageload;
	  WebView webcontent1,webcontent3;
	String tutorial_logo;
	String url,text,text_title;
	String ispoewrby;
	String textplacement_s1;
	String sheader="footer";

	
	int i;
	
	

	String theme_id;
	
	public Tutorial_iluiana_Theme() {
	}
	@SuppressLint("ValidFragment")
	public Tutorial_iluiana_Theme(Context context, String url,
			String text, String text_title, String theme_id, String textplacement_s1) {
		// context is held only in this field and is absent after the framework recreates the
		// fragment with the empty constructor, unlike the values put into the arguments.
		this.context = context;
		Bundle args = new Bundle();
		args.putString("url", url);
		args.putString("text", text);
		args.putString("text_title", text_title);
		args.putString("theme_id", theme_id);
		args.putString("textplacement_s1", textplacement_s1);
		setArguments(args);
		
	}
	@SuppressLint("ResourceAsColor")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Every page value is read back from the arguments, so a rebuilt fragment shows the same
		// content.
		url=getArguments().getString("url");
		text=getArguments().getString("text");
		text_title=getArguments().getString("text_title");
		theme_id=getArguments().getString("theme_id");
		textplacement_s1=getArguments().getString("textplacement_s1");
		View view = inflater.inflate(getActivity().getResources().getLayout(
				R.layout.view_iluina), container, false);
		imageload=new  ImageLoader(getActivity());
		LinearLayout footer = (LinearLayout) view.findViewById(R.id.footerlayout);
		LinearLayout header = (LinearLayout) view
				.findViewById(R.id.headerlayout);
		LinearLayout powerbylayout = (LinearLayout) view
				.findViewById(R.id.tutorial_powerbyLinear_houzz);
	
			
			TextView texttitle,texttitle1;
			ImageView image;
			texttitle=(TextView) view.findViewById(R.id.title_text);
			texttitle1=(TextView) view.findViewById(R.id.title_text1);
			image=(ImageView) view.findViewById(R.id.image1);
			  webcontent1 = (WebView) view.findViewById(R.id.contents_text);
		    webcontent3 = (WebView) view.findViewById(R.id.contents_text2);
		FragmentActivity act=getActivity();
		tutorial_logo=ispoewrby;
		// The two theme tests are plain ifs, not else-if, but one string cannot equal both names
		// ignoring case, so at most one branch runs per view. theme_id must be non-null.
		if(theme_id.equalsIgnoreCase("Theme 2")){

			// sheader here is lowercase "footer" and the match is case-sensitive, so only exactly
			// "footer" shows the footer; any other placement shows the header.
			if(textplacement_s1.equals(sheader))footer.setVisibility(View.VISIBLE);
			else header.setVisibility(View.VISIBLE);
			
			texttitle.setVisibility(View.VISIBLE);
			texttitle1.setVisibility(View.VISIBLE);
			texttitle.setText(text_title);
			texttitle1.setText(text_title);
			webcontent1.loadDataWithBaseURL("", text, "text/html", "utf-8", "");
			webcontent3.loadDataWithBaseURL("", text, "text/html", "utf-8", "");
			// transparent WebView backgrounds, drawn in software
			webcontent1.setBackgroundColor(0x00000000);
			webcontent1.setLayerType(android.view.View.LAYER_TYPE_SOFTWARE,
					null);
			webcontent3.setBackgroundColor(0x00000000);
			webcontent3.setLayerType(android.view.View.LAYER_TYPE_SOFTWARE,
					null);
			// Both "http" and "https" go through ImageLoader, other values are decoded as a local
			// file path, and a null url throws.
			if(url.startsWith("http")){
				imageload.DisplayImage(url, act, image);
			}
			else
				image.setImageBitmap(BitmapFactory.decodeFile(url));

		}
		// "Theme 1" leaves the header, footer, titles and WebViews untouched and only loads the
		// image, by the same URL-or-path rule as above.
		if(theme_id.equalsIgnoreCase("Theme 1")){
			if(url.startsWith("http")){
				imageload.DisplayImage(url, act, image);
			}
			else
				image.setImageBitmap(BitmapFactory.decodeFile(url));
		
			
		}
		tutorial_logo=ispoewrby;


		return view;
	}

	
}
