/*
 * Shows one pager page: a title, text stripped of HTML, and an image loaded from a web URL or a
 * local file path. The theme id decides what is shown: "Theme 2" reveals the titles and a header
 * or footer block, "Theme 1" only loads the image, and any other value shows no image. The
 * powered-by block appears when ispoewrby is "1". Constructor arguments are kept in fields, saved
 * in onSaveInstanceState, and read back in onCreateView when the fragment was recreated without
 * them.
 */
package com.syrofen.megosegment.megohelper.Handler;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syrofen.megosegment.R;
import com.syrofen.megosegment.megohelper.imageloader.ImageLoader;

@SuppressLint("ValidFragment")
public class Theme8ItemMedia_Pager extends Fragment {
	String  url, text, text_title;
	String theme_id,textplacement_s1,ispoewrby, tutorial_logo;
    String  themeTwoId="2",footerPlacement = "footer";
    Context context;
	ImageLoader  imageload;
    boolean ispowerby_validation = true;

    /**
     * context may be null; onCreateView then gives the image loader the activity instead.
     */
    public Theme8ItemMedia_Pager(Context context, String url, String text, String text_tag,
                                 String theme_id, String textplacement_s1, String ispoewrby)

    {
        this.url = url;
        this.text = text;
        this.text_title = text_tag;
        this.theme_id = theme_id;
        this.textplacement_s1 = textplacement_s1;
        this.ispoewrby = ispoewrby;
        this.context = context;

    }

    /**
     * Leaves context, text, text_title and textplacement_s1 null; onCreateView falls back to the
     * activity, empty text and the header for them.
     */
    public Theme8ItemMedia_Pager(String url, String theme_id, String ispoewrby)

    {
        this.ispoewrby = ispoewrby;
        this.theme_id = theme_id;
        this.url = url;
    }

    /**
     * Used when the system recreates the fragment; all fields start null and are restored from the
     * saved Bundle in onCreateView.
     */
    public Theme8ItemMedia_Pager() {
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("url", url);
        outState.putString("text", text);
        outState.putString("text_title", text_title);
        outState.putString("theme_id", theme_id);
        outState.putString("textplacement_s1", textplacement_s1);
        outState.putString("ispoewrby", ispoewrby);
    }

    @SuppressLint("ResourceAsColor")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Restores only while url is still null, so a fragment built with arguments keeps them
		// even when a saved state exists.
		if (savedInstanceState != null && url == null) {
			url = savedInstanceState.getString("url");
			text = savedInstanceState.getString("text");
			text_title = savedInstanceState.getString("text_title");
			theme_id = savedInstanceState.getString("theme_id");
			textplacement_s1 = savedInstanceState.getString("textplacement_s1");
			ispoewrby = savedInstanceState.getString("ispoewrby");
		}
		View v = inflater
				.inflate(getActivity().getResources().getLayout(
						R.layout.segment_viewa), container, false);

		 imageload = new ImageLoader(context != null ? context : getActivity());
		 LinearLayout bottom_layout = (LinearLayout) v.findViewById(R.id.footerlayout);
		 LinearLayout header_layout = (LinearLayout) v.findViewById(R.id.headerlayout);
		 LinearLayout tutorial_powerbyLinear_houzz = (LinearLayout) v
			 .findViewById(R.id.tutorial_powerbyLinear_houzz);
		 TextView content_text = (TextView) v.findViewById(R.id.contents_text);
		TextView title_text = (TextView) v.findViewById(R.id.title_text);

		TextView content_text2 = (TextView) v.findViewById(R.id.contents_text2);
		TextView title_text1 = (TextView) v.findViewById(R.id.title_text1);
		ImageView image = (ImageView) v.findViewById(R.id.image1);
		 title_text.setText(text_title);
		 title_text1.setText(text_title);




             // Each fromHtml pass decodes one level of entity escaping or strips tags, so four
             // passes handle text escaped up to three times. For example, "&amp;lt;b&amp;gt;Hi"
             // becomes "&lt;b&gt;Hi", then "<b>Hi", then "Hi". Null text is shown as empty.
             String ss = android.text.Html.fromHtml(android.text.Html
                     .fromHtml(
                             android.text.Html.fromHtml(
                                     android.text.Html.fromHtml(text == null ? "" : text).toString()).toString())
                     .toString()).toString();

		  content_text.setText(ss);

		  content_text2.setText(ss);
			FragmentActivity activity = getActivity();


		// theme_id must be non-null here, and url must be non-null in both theme branches, or a
		// NullPointerException follows.
		if (theme_id.equals("Theme 2")) {

			title_text.setVisibility(View.VISIBLE);
			title_text1.setVisibility(View.VISIBLE);

			  // Only the exact value "footer" puts the text block at the bottom; any other value,
			  // null included, uses the header.
			  if (footerPlacement.equals(textplacement_s1)){
				  bottom_layout.setVisibility(View.VISIBLE);
			  }else {
				  header_layout.setVisibility(View.VISIBLE);
			  }

			// Any url starting with "http", which includes "https", goes through the ImageLoader;
			// everything else is read as a file path.
			if (url.startsWith("http")) {

				  // loading image from url
				  imageload.DisplayImage(url, activity, image);

			}else {
				image.setImageBitmap(BitmapFactory.decodeFile(url));
			}

		}

		if (theme_id.equals("Theme 1")) {
			if (url.startsWith("http")) {
				// loading image from url
				imageload.DisplayImage(url,activity, image);

			}else {
            image.setImageBitmap(BitmapFactory.decodeFile(url));

			}

		}

        tutorial_logo = ispoewrby;
        // ispoewrby must be non-null here. Only "1", in any letter case, shows the powered-by
        // block; otherwise it keeps its layout visibility.
        if (tutorial_logo.equalsIgnoreCase("1")) {
            tutorial_powerbyLinear_houzz.setVisibility(View.VISIBLE);
        }


        return v;
	}

}
