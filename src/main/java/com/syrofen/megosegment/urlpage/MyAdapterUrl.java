/*
 * Adds nothing: the fragment manager and page fragments go straight to
 * ItemDetails_ViewPagerAdapter, so all paging behaviour is the parent's.
 */
package com.syrofen.megosegment.urlpage;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.syrofen.megopublish.view.ItemDetails_ViewPagerAdapter;

import java.util.List;

/**
 * Pages of the URL page's pager, one fragment per link.
 */
public class MyAdapterUrl extends ItemDetails_ViewPagerAdapter {

	public MyAdapterUrl(FragmentManager fm, List<Fragment> fragments) {
		super(fm, fragments);
	}
}
