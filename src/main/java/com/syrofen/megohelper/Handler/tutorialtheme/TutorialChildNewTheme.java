/*
 * Builds one tutorial page from an entry in a serializable list. The constructor packs the list, a
 * theme name, a string and an index into the arguments Bundle. onCreateView unpacks them, inflates
 * view_newtheme and fills two title views and two content views from the chosen entry. The image
 * comes from the entry's imageurl: it is fetched through ImageLoader when it starts with "http"
 * and is otherwise decoded from a local file path. The fragment extends the framework Fragment,
 * not the support-library one.
 */
package com.syrofen.megohelper.Handler.tutorialtheme;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syrofen.megohelper.R;
import com.syrofen.megohelper.imageloader.ImageLoader;
import com.syrofen.megohelper.rest.incoming.Tutorial_Obj_Data;

import java.util.ArrayList;

/**
 * Page fragment for one tutorial entry, picked by index i from the list passed to the constructor.
 * The constructor keeps its values in the arguments, so a fragment recreated by the framework has
 * them too.
 */
@SuppressLint("ValidFragment")
public class TutorialChildNewTheme extends Fragment {

	Context context;

	private int currentItemID_POS;



	ImageLoader imageload;
	String tutorial_logo;
	String url,text,text_title;
	String ispoewrby;
	String tString_2="2";

	String textplacement_s1;
	String sheader="footer";
	boolean ispowerby_validation=true;
	public boolean fromRight = false;
	int i;
	public static final int SWIPE_MIN_DISTANCE = 120;
	public static final int SWIPE_MAX_OFF_PATH = 250;
	public static final int SWIPE_THRESHOLD_VELOCITY = 200;
	ArrayList<Tutorial_Obj_Data> tutorial_obj;
	String theme_id;
	private boolean swipe=false;
	/**
	 * The empty constructor lets the framework recreate the fragment, so onCreateView must take
	 * every value from the arguments and none from fields set by the other constructor.
	 */
	public TutorialChildNewTheme() {
	}
	@SuppressLint("ValidFragment")
	public TutorialChildNewTheme(ArrayList<Tutorial_Obj_Data> tutorial_obj, String theme_id, String ispoewrby, int i) {
		Bundle args = new Bundle();
		args.putSerializable("tutorials", tutorial_obj);
		args.putString("theme", theme_id);
		args.putString("ispower", ispoewrby);
		args.putInt("i", i);
		setArguments(args);
	}
	@SuppressLint("ResourceAsColor")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Reading the values back from the arguments keeps the page correct after the framework
		// rebuilds the fragment with the empty constructor. The cast is unchecked and relies on
		// the "tutorials" key holding the list that the constructor stored.
		tutorial_obj=(ArrayList<Tutorial_Obj_Data>) getArguments().getSerializable("tutorials");
		theme_id=getArguments().getString("theme");
		ispoewrby=getArguments().getString("ispower");
		i=getArguments().getInt("i");
		View view = inflater.inflate(getActivity().getResources().getLayout(
				R.layout.view_newtheme), container, false);
		imageload=new  ImageLoader(getActivity());
		LinearLayout footer = (LinearLayout) view.findViewById(R.id.footerlayout);
		LinearLayout header = (LinearLayout) view
				.findViewById(R.id.headerlayout);
		LinearLayout powerbylayout = (LinearLayout) view
				.findViewById(R.id.tutorial_powerbyLinear_newtheme);

		TextView textcontent,textcontent1;
		TextView texttitle,texttitle1;
		ImageView image;
		textcontent=(TextView) view.findViewById(R.id.contents_text);
		texttitle=(TextView) view.findViewById(R.id.title_text);
		textcontent1=(TextView) view.findViewById(R.id.contents_text2);
		texttitle1=(TextView) view.findViewById(R.id.title_text1);
		image=(ImageView) view.findViewById(R.id.image1);
		texttitle.setText(tutorial_obj.get(i).title);
		texttitle1.setText(tutorial_obj.get(i).title);

		// Html.fromHtml parses the entry's markup, and toString keeps only its text, so tags and
		// styling are dropped; for example "<b>Tap</b> here" is shown as "Tap here".
		Spanned html_spanned = Html.fromHtml(tutorial_obj.get(i).content);
		textcontent.setText(html_spanned.toString());
		html_spanned = Html.fromHtml(tutorial_obj.get(i).content);
		textcontent1.setText(html_spanned.toString());
		html_spanned = Html.fromHtml(tutorial_obj.get(i).content);
		textcontent1.setText(html_spanned.toString());
		textcontent1.setText(html_spanned.toString());

		Activity act=getActivity();
		url=tutorial_obj.get(i).imageurl;
		textplacement_s1=tutorial_obj.get(i).textplacement;
		tutorial_logo=ispoewrby;
		// theme_id must be non-null because equals is called on it, and the match is
		// case-sensitive, so "theme 2" takes the else branch. Both branches load the image the
		// same way; only "Theme 2" also forces both titles visible.
		if(theme_id.equals("Theme 2")){

			texttitle.setVisibility(View.VISIBLE);
			texttitle1.setVisibility(View.VISIBLE);
			// The "http" prefix also covers "https", and those URLs go to ImageLoader. Any other
			// value is treated as a file path and decoded on the calling thread, and a null url
			// throws here.
			if(url.startsWith("http")){

				imageload.DisplayImage(url, act, image);
			}
			else
				image.setImageBitmap(BitmapFactory.decodeFile(url));

		}else{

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
