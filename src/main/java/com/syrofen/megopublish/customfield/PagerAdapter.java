/*
 * Serves one TabViewFragment per tab to a ViewPager, built from two parallel lists: tab JSON
 * strings and tab titles. getItem and getPageTitle index both lists by the same position, and the
 * count comes from the title list, so the lists must match in length and order. Fragments that
 * leave the screen can be destroyed and rebuilt through getItem.
 */
package com.syrofen.megopublish.customfield;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

public class PagerAdapter extends FragmentStatePagerAdapter {


    private ArrayList<TabViewFragment> tabList;
    private ArrayList<String> json;
    private ArrayList<String> titleList;

    public PagerAdapter(FragmentManager fm, ArrayList<String> json, ArrayList<String> productList) {
        super(fm);
        this.titleList = productList;
        this.json = json;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        System.out.println("PagerAdapter.getItem check title "+titleList.size());
        return titleList.get(position );

    }

    @Override
    public Fragment getItem(int position) {


        System.out.println("PagerAdapter.getItem check product" + titleList.get(position));
        // The constructor keeps the JSON in the fragment's arguments.
        return new TabViewFragment(json.get(position));
    }

    @Override
    public int getCount() {

        return titleList.size();
    }
}
