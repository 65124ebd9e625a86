package com.syrofen.megosegment.eventpage;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * Pages of the Maxim event pager, one fragment per event.
 */
public class MyAdapterSegmentMaxim extends FragmentStatePagerAdapter {

	private final List<Fragment> fragments;

	public MyAdapterSegmentMaxim(FragmentManager fm, List<Fragment> fragments) {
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
