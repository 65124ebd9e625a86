/*
 * A bare subclass: the fragment manager and fragment list go unchanged to
 * ItemDetails_ViewPagerAdapter, which supplies all paging behaviour.
 */
package com.syrofen.megosegment.eventpage;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.syrofen.megopublish.view.ItemDetails_ViewPagerAdapter;

import java.util.List;

/**
 * Pages of the Maxim event pager, one fragment per event.
 */
public class MyAdapterSegmentMaxim extends ItemDetails_ViewPagerAdapter {

	public MyAdapterSegmentMaxim(FragmentManager fm, List<Fragment> fragments) {
		super(fm, fragments);
	}
}
