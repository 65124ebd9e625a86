/*
 * initPaging rebuilds a banner pager from scratch. It clears the old dots, turns each card into a
 * SegmentPagerHomeZomato fragment carrying the card as JSON under "back", and installs a new
 * adapter. Dots are added only for two or more cards, with the first selected. The context must be
 * a FragmentActivity to supply the fragment manager.
 */
package com.syrofen.megosegment.homepage;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.syrofen.megosegment.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Fills a banner pager with one SegmentPagerHomeZomato page per card, and its row of dots.
 */
public class HomeViewpager {

	/**
	 * Held weakly so this helper does not keep the activity alive; get() returns null once the
	 * activity is gone.
	 */
	private WeakReference<Context> context;

	public HomeViewpager(Context context) {
		this.context = new WeakReference<Context>(context);
	}

	public void initPaging(ArrayList<ImageView> pager_status, ViewPager pager, LinearLayout llpaging, List<SegmentCard_configuration> card_configurations) {
		pager_status.clear();
		llpaging.removeAllViews();
		// A null list still clears the dots but leaves the pager's current adapter in place.
		if (card_configurations != null) {
			List<Fragment> fragments = new ArrayList<Fragment>();
			Gson gson = new Gson();
			for (int j = 0; j < card_configurations.size(); j++) {
				Fragment fragment = new SegmentPagerHomeZomato();
				Bundle bundle = new Bundle();
				bundle.putString("back", gson.toJson(card_configurations.get(j)));
				fragment.setArguments(bundle);
				fragments.add(fragment);
				// A single card gets no dots. With three cards, three dots are added and only the
				// first is marked selected.
				if (card_configurations.size() > 1) {
					ImageView paging_status = new ImageView(context.get());
					paging_status.setImageDrawable(ContextCompat.getDrawable(context.get(), R.drawable.themecontent_pagerstatus));
					paging_status.setClickable(false);
					LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
					// Margins are raw pixels, 2 on each side of every dot.
					params1.setMargins(2, 0, 2, 0);
					paging_status.setLayoutParams(params1);
					pager_status.add(paging_status);
					if (j == 0) {
						paging_status.setSelected(true);
					}
					llpaging.addView(paging_status);
				}
			}
			pager.setAdapter(new SegmentHomePagerAdaptor(((FragmentActivity) context.get()).getSupportFragmentManager(), fragments));
		}
	}
}
