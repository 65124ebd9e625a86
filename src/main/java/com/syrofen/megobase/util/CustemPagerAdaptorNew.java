/*
 * Gives a ViewPager one page per card configuration. Each page is inflated from a layout and gets
 * a background colour picked by its position from a resource string array. Up to three HTML
 * snippets are rendered in WebViews, an image is loaded from the card's media value, and a click
 * opens the card's deeplink. The page view itself is the key object the pager tracks.
 */
package com.syrofen.megobase.util;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.github.ybq.android.spinkit.SpinKitView;
import com.syrofen.megobase.rest.incoming.Card_configurationnew;

import java.util.List;

import mig.mebase.handler.R;

public class CustemPagerAdaptorNew extends PagerAdapter {

	List<Card_configurationnew> card_configuration;
	/**
	 * Read once in the constructor; each entry must be a string Color.parseColor accepts, or
	 * instantiateItem throws.
	 */
	private String[] megobase_color_code_new;
	/**
	 * These are overwritten on every instantiateItem call, so they only refer to the views of the
	 * most recently built page.
	 */
	private WebView title, subtitle, desc;

	public CustemPagerAdaptorNew(Context mContext2,
			List<Card_configurationnew> card_configuration) {
		this.mContext = mContext2;
		this.card_configuration = card_configuration;
		megobase_color_code_new = mContext2.getResources().getStringArray(
				R.array.homepage_color_code);
	}

	private Context mContext;

	@Override
	public int getCount() {
		return card_configuration.size();
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		// instantiateItem returns the inflated page itself, so the key object and the page view
		// are the same instance.
		return arg0 == arg1;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return "";
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// background colours cycle through the configured colour list
		int color_code_position = position % megobase_color_code_new.length;
		// This local copy shadows the field and is final so the click listener below keeps this
		// page's card.
		final Card_configurationnew card_configuration = this.card_configuration
				.get(position);
		LayoutInflater inflater = LayoutInflater.from(mContext);
		String media = card_configuration.media;

		// The page is inflated without attaching, so the page view rather than the container is
		// returned; it is added to the container at the end.
		ViewGroup itemView = (ViewGroup) inflater.inflate(
				R.layout.megobase_itemdetails_pager, container, false);
		ImageView contentImage = (ImageView) itemView
				.findViewById(R.id.content_image);
		SpinKitView progressView = (SpinKitView) itemView
				.findViewById(R.id.main_progress);
		FrameLayout frameLayout = (FrameLayout) itemView.findViewById(R.id.fl);
		// With five colours, for example, position 7 uses index 2, so pages 2 and 7 share a
		// background.
		frameLayout.setBackgroundColor(Color
				.parseColor(megobase_color_code_new[color_code_position]));
		title = (WebView) itemView.findViewById(R.id.title);
		subtitle = (WebView) itemView.findViewById(R.id.subtitle);
		desc = (WebView) itemView.findViewById(R.id.desc);
		// Each text block is shown only when HomeUtility.isValid accepts its string; it is
		// rendered as UTF-8 HTML on a transparent background so the frame colour shows through.
		if (HomeUtility.isValid(card_configuration.title)) {
			System.out
					.println("CustemPagerAdaptorNew.instantiateItem title "
							+ (card_configuration.title));
			title.setVisibility(View.VISIBLE);

			title.getSettings().setDefaultTextEncodingName("utf-8");
			title.setBackgroundColor(Color.TRANSPARENT);
			title.loadDataWithBaseURL(null, card_configuration.title,
					"text/html; charset=utf-8", null, null);
		} else {
			title.setVisibility(View.GONE);
		}
		if (HomeUtility.isValid(card_configuration.sub_title)) {
			System.out
					.println("CustemPagerAdaptorNew.instantiateItem sub_title "
							+ (card_configuration.sub_title));
			subtitle.getSettings().setDefaultTextEncodingName("utf-8");
			subtitle.setBackgroundColor(Color.TRANSPARENT);
			subtitle.loadDataWithBaseURL(null, card_configuration.sub_title,
					"text/html; charset=utf-8", null, null);
		} else {
			subtitle.setVisibility(View.GONE);
		}
		if (HomeUtility.isValid(card_configuration.description)) {
			System.out
					.println("CustemPagerAdaptorNew.instantiateItem description "
							+ (card_configuration.description));
			desc.setVisibility(View.VISIBLE);
			desc.getSettings().setDefaultTextEncodingName("utf-8");
			desc.setBackgroundColor(Color.TRANSPARENT);
			desc.loadDataWithBaseURL(null, card_configuration.description,
					"text/html; charset=utf-8", null, null);
		} else {
			desc.setVisibility(View.GONE);
		}

		// Hands the spinner, frame and image view to HomeUtility along with the media value and
		// the application context.
		HomeUtility.makeImageRequestLoader(progressView, frameLayout, null,
				contentImage, media, mContext.getApplicationContext(), null);
		System.out
				.println("CustemPagerAdaptorNew.instantiateItem " + (media));

		itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				System.out.println("CustemPagerAdaptorNew.onClick");
				HomeUtility.callDeeplink(card_configuration.deeplink,
						card_configuration.title, mContext,
						card_configuration.filter);
			}
		});

		// PagerAdapter requires instantiateItem to add the page to the container itself.
		container.addView(itemView);
		return itemView;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((LinearLayout) object);
	}
}
