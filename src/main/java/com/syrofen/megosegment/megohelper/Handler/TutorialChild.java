/*
 * Shows a single tutorial page as a Fragment. newInstance packs the theme, powered-by value,
 * position and entry list into the arguments Bundle, and onCreateView reads them back to fill a
 * layout from the entry at that position. Under "Theme 2" it shows the title and content, with
 * markup removed, in both the header and footer views, and makes one of them visible based on the
 * text placement. Every theme loads the image from a URL or a local file.
 */
package com.syrofen.megosegment.megohelper.Handler;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.res.XmlResourceParser;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syrofen.megosegment.R;
import com.syrofen.megosegment.megohelper.imageloader.ImageLoader;
import com.syrofen.megosegment.megohelper.rest.incoming.Tutorial_Obj_Data;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ValidFragment")
public class TutorialChild extends Fragment {
	String theme_id;
	String ispoewrby;
	Context context;
	int position;
	String text;
	String tutorial_logo;
	String url;
	String text_title;
	ImageLoader imageload;
	String tString= "2";
	String sheader = "footer";
	boolean ispowerby_validation = true;
	String textplacement_s1;
	ArrayList<Tutorial_Obj_Data>tutorial_obj;
    private int currentItemID_POS;

    public static final int SWIPE_MIN_DISTANCE = 120;
    public static final int SWIPE_MAX_OFF_PATH = 250;
    public static final int SWIPE_THRESHOLD_VELOCITY = 200;
    public boolean fromRight = false;
    private boolean swipe=false;
	/**
	 * The Bundle keys "theme", "ispower", "i" and "tutorials" must match the ones onCreateView
	 * reads, because the fragment gets its data only from these arguments.
	 */
	public static TutorialChild newInstance(ArrayList<Tutorial_Obj_Data>tutorial_obj, String theme,String ispoewrby,int position) {
		TutorialChild f = new TutorialChild();

		// Put string, int, and object parameters in with a key as string
		Bundle args = new Bundle();
		args.putString("theme", theme);
		args.putString("ispower", ispoewrby);
		args.putInt("i", position);
		args.putSerializable("tutorials", tutorial_obj);
		
		f.setArguments(args);
		return f;
	}

	/**
	 * Casts each element of a List to clazz, and throws ClassCastException on the first element
	 * that does not match. It returns null when obj is not a List, including when obj is null, and
	 * an empty list gives an empty result.
	 */
	private <T> ArrayList<T> castList(Object obj, Class<T> clazz)
	{
		ArrayList<T> result = new ArrayList<T>();
		if(obj instanceof List<?>)
		{
			for (Object o : (List<?>) obj)
			{
				result.add(clazz.cast(o));
			}
			return result;
		}
		return null;
	}

	@SuppressLint("ResourceAsColor")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		Bundle bundle = getArguments();
		theme_id = bundle.getString("theme");
		ispoewrby = bundle.getString("ispower");
		position = bundle.getInt("i");
		tutorial_obj = castList( bundle.getSerializable("tutorials"), Tutorial_Obj_Data.class);
		// Inflating from the parser for segment_viewa builds the same view tree as inflating that
		// layout by id.
		XmlResourceParser parser=getActivity().getResources().getLayout(R.layout.segment_viewa);
		View	rootView = inflater.inflate(parser, container, false);
		imageload = new ImageLoader(getActivity());
		LinearLayout footerlayout = (LinearLayout)rootView.findViewById(R.id.footerlayout);
		LinearLayout headerlayout = (LinearLayout)rootView.findViewById(R.id.headerlayout);
		TextView contents_text  = (TextView)rootView.findViewById(R.id.contents_text);
		TextView title_text  = (TextView)rootView.findViewById(R.id.title_text);
		
		TextView contents_text2  = (TextView)rootView.findViewById(R.id.contents_text2);
		TextView title_text1  = (TextView)rootView.findViewById(R.id.title_text1);
		ImageView	tutorial_img  = (ImageView)rootView.findViewById(R.id.image1);
       

		Activity context = getActivity();
		// The position from the arguments must be a valid index into the entry list.
		url = tutorial_obj.get(position).imageurl;
		textplacement_s1=tutorial_obj.get(position).textplacement;
		tutorial_logo = ispoewrby;
		
		if (theme_id.equals("Theme 2")) {
            title_text.setText(tutorial_obj.get(position).title);
            title_text1.setText(tutorial_obj.get(position).title);
            // Html.fromHtml parses the content's markup, and toString keeps only the plain text,
            // so the text views show no tags.
            String title=Html.fromHtml(tutorial_obj.get(position).content).toString();
            String title3=Html.fromHtml(tutorial_obj.get(position).content).toString();
            String title2 =Html.fromHtml(tutorial_obj.get(position).content).toString();
            contents_text.setText(title2);
            contents_text2.setText(title2);
            title_text.setVisibility(View.VISIBLE);
			title_text1.setVisibility(View.VISIBLE);
			// Only the exact value "footer" shows the footer; any other value shows the header.
			if (textplacement_s1.equals(sheader)) {
				footerlayout.setVisibility(View.VISIBLE);
			} else {
				headerlayout.setVisibility(View.VISIBLE);
			}
            

                // A "http" prefix also matches "https" urls, which are loaded through ImageLoader;
                // any other url is decoded as a local file path.
                if (url.startsWith("http")) {
                    imageload.DisplayImage(url, context, tutorial_img);

                } else {
                    tutorial_img.setImageBitmap(BitmapFactory.decodeFile(url));
                }
        }else {
            if (url.startsWith("http")) {
                imageload.DisplayImage(url, context, tutorial_img);
            } else {
                tutorial_img.setImageBitmap(BitmapFactory.decodeFile(url));
            }  
        }

		tutorial_logo = ispoewrby;


		return rootView;

	}

}
