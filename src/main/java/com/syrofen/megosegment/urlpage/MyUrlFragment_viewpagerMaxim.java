/*
 * The constructor keeps the link's values in fields. onCreateView inflates one layout and shows
 * either the text or the image by linktype, hiding the other; both share one click listener that
 * opens weburl with an ACTION_VIEW intent.
 */
package com.syrofen.megosegment.urlpage;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.syrofen.megosegment.R;
import com.syrofen.megosegment.megohelper.imageloader.ImageLoader;

/**
 * One page of the Maxim URL pager: the link's text on its colour, or its image; a tap opens the
 * link's web address.
 */
@SuppressLint("ValidFragment")
public class MyUrlFragment_viewpagerMaxim extends Fragment {

	private String text, linktype, weburl, image, colour;

	public MyUrlFragment_viewpagerMaxim(String text, String linktype, String weburl, String image, String colour) {
		this.text = text;
		this.linktype = linktype;
		this.weburl = weburl;
		this.image = image;
		this.colour = colour;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.segment_grid_adapter_myurl, container, false);
		CustomImageView adapter_image = (CustomImageView) v.findViewById(R.id.adapter_image);
		TextView adapter_text = (TextView) v.findViewById(R.id.adapter_text);
		View.OnClickListener open = new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				try {
					// A null weburl, or no app able to open it, throws, and the catch below shows
					// a toast instead.
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(weburl)));
				} catch (Exception e) {
					Toast.makeText(getActivity(), "Link Not Set Proper", Toast.LENGTH_SHORT).show();
				}
			}
		};
		// Case is ignored, so "text" also picks this branch; any other linktype, null included,
		// shows the image.
		if ("Text".equalsIgnoreCase(linktype)) {
			GradientDrawable background = new GradientDrawable();
			// colour must be a string Color.parseColor accepts, such as "#RRGGBB"; otherwise it
			// throws here.
			background.setColor(Color.parseColor(colour));
			// The radius is in pixels, not dp.
			background.setCornerRadius(8);
			adapter_text.setBackgroundDrawable(background);
			adapter_text.setText(text);
			adapter_image.setVisibility(View.GONE);
			adapter_text.setOnClickListener(open);
		} else {
			adapter_text.setVisibility(View.GONE);
			// Only addresses starting with "http", which covers https, are loaded; otherwise the
			// image view keeps what the layout gave it.
			if (image != null && image.startsWith("http"))
				new ImageLoader(getActivity()).DisplayImage(image, getActivity(), adapter_image, "EXTRALARGE", R.drawable.tran_dummy_base);
			// Set even when no image loaded, so the blank image area still opens the link.
			adapter_image.setOnClickListener(open);
		}
		return v;
	}
}
