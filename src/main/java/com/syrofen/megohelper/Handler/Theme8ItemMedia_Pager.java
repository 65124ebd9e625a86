/*
 * Builds one tutorial page from values passed through its constructors: an image URL or file path,
 * a title, HTML content, a theme id, a text placement and a powered-by flag. onCreateView inflates
 * the viewa layout and fills both title views and both content views. The theme id then decides
 * which of the header or footer block and the image are shown. The powered-by bar is revealed only
 * when the flag is "1".
 */
package com.syrofen.megohelper.Handler;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syrofen.megohelper.R;
import com.syrofen.megohelper.imageloader.ImageLoader;

@SuppressLint("ValidFragment")
public class Theme8ItemMedia_Pager extends Fragment {
	String url,text,text_title,theme_id,textplacement_s1,ispoewrby;
	String tutorial_logo;
	String tString_2="2";
	String sheader = "footer";
	boolean ispowerby_validation=true;
	ImageLoader imageload;
	Context context;
	/**
	 * Sets only url, theme_id and ispoewrby; text, text_title, textplacement_s1 and context stay
	 * null with this constructor.
	 */
	public  Theme8ItemMedia_Pager( String url,String theme_id,String ispoewrby) {
		this.ispoewrby=ispoewrby;
		this.theme_id=theme_id;
		this.url=url;
	}
	/**
	 * Keeps every value for onCreateView; context is what the ImageLoader is built with there.
	 */
	public Theme8ItemMedia_Pager( Context context,String url,String text,String text_title,String theme_id,String textplacement_s1,String ispoewrby){
		this.url=url;
		this.text=text;
		this.text_title=text_title;
		this.theme_id=theme_id;
		this.textplacement_s1=textplacement_s1;
		this.ispoewrby=ispoewrby;
		this.context=context;
	}

	@SuppressLint("ResourceAsColor")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The layout carries two title views and two content views, and both pairs get the same
		// text; the theme branch below only changes visibility.
		View view=inflater.inflate(getActivity().getResources().getLayout(R.layout.viewa), container, false);	
		imageload = new ImageLoader(context);
		LinearLayout footerlayout=(LinearLayout) view.findViewById(R.id.footerlayout);
		LinearLayout headerlayout=(LinearLayout) view.findViewById(R.id.headerlayout);
		LinearLayout tutorial_powerby=(LinearLayout) view.findViewById(R.id.tutorial_powerbyLinear_houzz);
		TextView contents_text=(TextView) view.findViewById(R.id.contents_text);
		TextView title_text=(TextView) view.findViewById(R.id.title_text);

		TextView contents_text2=(TextView) view.findViewById(R.id.contents_text2);
		TextView title_text1=(TextView) view.findViewById(R.id.title_text1);

		ImageView image1=(ImageView) view.findViewById(R.id.image1);
		title_text.setText(text_title);
		title_text1.setText(text_title);
		// content may be HTML-escaped several times, so it is decoded repeatedly
		String s=Html.fromHtml(Html.fromHtml(Html.fromHtml(Html.fromHtml(text).toString()).toString()).toString()).toString();
		contents_text.setText(s);
		contents_text2.setText(s);
		FragmentActivity activity=getActivity();
		// In Theme 2 the titles are made visible. The text block is placed by textplacement_s1:
		// exactly "footer" (case-sensitive, via sheader) shows footerlayout, and any other value
		// shows headerlayout.
		if(theme_id.equals("Theme 2")){
			title_text.setVisibility(View.VISIBLE);
			title_text1.setVisibility(View.VISIBLE);
			if(textplacement_s1.equals(sheader))
			{
				footerlayout.setVisibility(View.VISIBLE);
			}
			else
			{
				headerlayout.setVisibility(View.VISIBLE);
			}

			// Values beginning with "http" go to the ImageLoader; anything else is treated as a
			// local file path and decoded on the UI thread.
			if(url.startsWith("http"))
				imageload.DisplayImage(url, activity, image1);
			else
				image1.setImageBitmap(BitmapFactory.decodeFile(url));

		}
		else if(theme_id.equals("Theme 1"))
		{
			if(url.startsWith("http"))
				imageload.DisplayImage(url, activity, image1);
			else
				image1.setImageBitmap(BitmapFactory.decodeFile(url));

		}
		tutorial_logo=ispoewrby;
		// Only "1", in any case, shows the powered-by bar; otherwise it keeps its visibility from
		// the layout.
		if (tutorial_logo.equalsIgnoreCase("1"))
		{
			tutorial_powerby.setVisibility(View.VISIBLE);
		}

		return view;
	}
}
