/*
 * Shows the user's stored background images in a ViewPager, one child page per background path
 * from MegoUserData. When there is more than one background, a row of indicator images is added,
 * one per page. Page-change callbacks then move the selected indicator. onAttach loads the data
 * first, and onViewCreated finds the views before building the pages, because paging uses both the
 * data and the views.
 */
package com.syrofen.activities;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.syrofen.megouser.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

public class ViewpagerFragment extends Fragment {

	private MegoUserData megoUserData;
	private LinearLayout imagesviewpager;
	private ViewPager pager;
	/**
	 * Indicator at index i stands for page i. The list stays empty when there are fewer than two
	 * backgrounds.
	 */
	private final ArrayList<ImageView> pager_status = new ArrayList<ImageView>();
	private int current_content = 0;
	/**
	 * Page recorded when the pager starts settling. setViewPagerStatus compares against it to tell
	 * the scroll direction.
	 */
	private int prevPagerStatus = 0;
	private boolean isSwipe = true;

	@Override
	public void onAttach(Activity activity) {

		super.onAttach(activity);
		megoUserData = MegoUserData.getInstance(activity);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {


		return inflater.inflate(R.layout.megouser_themec_viewpager_fragment, container, false);
	}


	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {


		super.onViewCreated(view, savedInstanceState);
		// initViews must come first, since initPaging adds indicators to imagesviewpager and sets
		// the adapter on pager.
		initViews(view);
		initPaging();
	}


	/**
	 * Each page gets its background path under the key "user_bg".
	 */
	private Bundle initFragmentBundle(String user_bg) {

		final Bundle b = new Bundle();
		b.putString("user_bg", user_bg);
		return b;
	}


	private void initPaging() {

		final List<Fragment> fragments = new Vector<Fragment>();
		// Makes one page per background: zero backgrounds give an empty pager, and one background
		// gives a single page with no indicators.
		for (int i = 0; i < megoUserData.getTotalBackground(); i++) {

			final Fragment fragment = new Theme8ItemMedia_Pager();
			fragment.setArguments(initFragmentBundle(megoUserData
					.getUserBgPath(i)));
			fragments.add(fragment);
			if (megoUserData.getTotalBackground() > 1) {

				final ImageView header_selector = new ImageView(getActivity());
				header_selector.setBackgroundResource(R.drawable.megouser_viewpagerselector);
				header_selector.setClickable(false);
				final LinearLayout.LayoutParams layoutparam = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				layoutparam.setMargins(2, 0, 2, 0);
				header_selector.setLayoutParams(layoutparam);
				pager_status.add(header_selector);

				// The first indicator starts selected to match the pager's initial page 0.
				if (i == 0) {
					header_selector.setSelected(true);
				}
				imagesviewpager.addView(header_selector);
			}
		}
		// The child fragment manager is used because the pages are nested inside this fragment.
		final MyAdapter mAdapter = new MyAdapter(getChildFragmentManager(), fragments);
		pager.setAdapter(mAdapter);
	}

	private class MyAdapter extends FragmentPagerAdapter {

		final List<Fragment> fragments;

		public MyAdapter(FragmentManager fm, List<Fragment> fragments) {


			super(fm);
			this.fragments = fragments;
		}


		@Override
		public int getCount() {


			return fragments.size();
		}


		@Override
		public Fragment getItem(int position) {


			return fragments.get(position);
		}
	}


	/**
	 * Selects the new indicator and deselects its neighbour on the side the user came from,
	 * assuming a one-page move. For example, with prevPagerStatus 1, imgpos 2 deselects index 1,
	 * and imgpos 0 deselects index 1.
	 */
	private void setViewPagerStatus(int imgpos) {

		pager_status.get(imgpos).setSelected(true);
		if (imgpos > prevPagerStatus) {

			pager_status.get(imgpos - 1).setSelected(false);
		} else {

			pager_status.get(imgpos + 1).setSelected(false);
		}
	}


	private void initViews(View view) {

		pager = (ViewPager) view.findViewById(R.id.pager);
		imagesviewpager = (LinearLayout) view.findViewById(R.id.imagesviewpager);

		pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {


			@Override
			public void onPageSelected(int position) {

				current_content = position;
				setViewPagerStatus(current_content);
			}


			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}


			@Override
			public void onPageScrollStateChanged(int state) {


				// While settling, current_content is saved as the previous page so that the next
				// selection knows which neighbour to clear.
				if (state == ViewPager.SCROLL_STATE_SETTLING && isSwipe) {

					prevPagerStatus = current_content;
				} else {

					isSwipe = true;
				}
			}
		});
	}
}
