package com.syrofen.megosegment.urlpage;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * Pages of the URL page's pager, one fragment per link.
 */
public class MyAdapterUrl extends FragmentStatePagerAdapter {

	private final List<Fragment> fragments;

	public MyAdapterUrl(FragmentManager fm, List<Fragment> fragments) {
		super(fm);
		this.fragments = fragments;
	}

	@Override
	public Fragment getItem(int position) {
		return fragments.get(position);
	}

	@Override
	public int getCount() {
		return fragments.size();
	}
}
