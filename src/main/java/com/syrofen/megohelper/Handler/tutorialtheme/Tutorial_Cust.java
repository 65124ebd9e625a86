/*
 * Shows one custom tutorial page built from plain values rather than a list entry. The constructor
 * stores a URL, HTML text, a title, a theme, a text placement and an int in the arguments Bundle,
 * and onCreateView reads them back and inflates view_custtutorial. For "Theme 2" it hides the
 * header or the footer depending on placement, sets both titles and loads the HTML into two
 * transparent WebViews. In both branches the image is set from the int argument. It extends the
 * support-library Fragment.
 */
package com.syrofen.megohelper.Handler.tutorialtheme;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syrofen.megohelper.R;
import com.syrofen.megohelper.imageloader.ImageLoader;

public class Tutorial_Cust extends Fragment {

	Context context;

	private int currentItemID_POS;



	ImageLoader imageload;
	WebView webcontent1,webcontent3;
	String tutorial_logo;
	String url,text,text_title;
	String ispoewrby;
	String textplacement_s1;
	String sheader="Footer";

	public boolean fromRight = false;
	int position;
	public static final int SWIPE_MIN_DISTANCE = 120;
	public static final int SWIPE_MAX_OFF_PATH = 250;
	public static final int SWIPE_THRESHOLD_VELOCITY = 200;

	String theme_id;
	private boolean swipe=false;
	public Tutorial_Cust() {
	}
	@SuppressLint("ValidFragment")
	public Tutorial_Cust(Context context, String url, String text,
			String text_title, String theme_id, String textplacement_s1, int position) {
		// context is kept only in a field, not in the arguments, so it is null when the framework
		// recreates the fragment through the empty constructor.
		this.context = context;
		Bundle args = new Bundle();
		args.putString("url", url);
		args.putString("text", text);
		args.putString("text_title", text_title);
		args.putString("theme_id", theme_id);
		args.putString("textplacement_s1", textplacement_s1);
		args.putInt("position", position);
		setArguments(args);
	}
	@SuppressLint("ResourceAsColor")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Every displayed value comes from the arguments, so a recreated fragment shows the same
		// page.
		url=getArguments().getString("url");
		text=getArguments().getString("text");
		text_title=getArguments().getString("text_title");
		theme_id=getArguments().getString("theme_id");
		textplacement_s1=getArguments().getString("textplacement_s1");
		position=getArguments().getInt("position");
		View view = inflater.inflate(getActivity().getResources().getLayout(
				R.layout.view_custtutorial), container, false);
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
		Activity act=getActivity();
		tutorial_logo=ispoewrby;
		// The theme match ignores case, so "theme 2" also takes this branch; a null theme_id would
		// throw.
		if(theme_id.equalsIgnoreCase("Theme 2")){

			// sheader is "Footer" and equals is case-sensitive, so only exactly "Footer" hides the
			// footer layout. Any other placement, including "footer", hides the header instead,
			// and textplacement_s1 must be non-null.
			if(textplacement_s1.equals(sheader))footer.setVisibility(View.GONE);
			else header.setVisibility(View.GONE);


			texttitle.setVisibility(View.VISIBLE);
			texttitle1.setVisibility(View.VISIBLE);
			texttitle.setText(text_title);
			texttitle1.setText(text_title);
			// An empty base URL and an empty history URL are passed, and the text is loaded as an
			// HTML document in UTF-8.
			webcontent1.loadDataWithBaseURL("", text, "text/html", "utf-8", "");
			webcontent3.loadDataWithBaseURL("", text, "text/html", "utf-8", "");


			// transparent WebView backgrounds, drawn in software
			webcontent1.setBackgroundColor(0x00000000);
			webcontent1.setLayerType(android.view.View.LAYER_TYPE_SOFTWARE,
					null);
			webcontent3.setBackgroundColor(0x00000000);
			webcontent3.setLayerType(android.view.View.LAYER_TYPE_SOFTWARE,
					null);
			// setImageResource takes a resource id, so the caller must pass a drawable id in the
			// position argument, not a page index.
			image.setImageResource(position);





		}else{

			// Outside "Theme 2" the header is always hidden, and the titles and WebViews stay as
			// the layout defines them.
			header.setVisibility(View.GONE);
			image.setImageResource(position);

		}
		tutorial_logo=ispoewrby;



		return view;
	}



}
