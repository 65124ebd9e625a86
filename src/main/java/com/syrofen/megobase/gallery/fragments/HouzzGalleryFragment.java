/*
 * Shows the galleries listed in the stored base config as scrollable tabs, with one page per
 * gallery entry. onAttach creates the config supplier and preference helpers. onCreateView then
 * inflates the layout, colours the tabs with the theme colour, reads the gallery from the config,
 * and builds one page fragment per entry. Each page gets its entry as the "galleryData" argument
 * and its account as the tab title. If the config, its app functions or the entry list is missing
 * or empty, no adapter is set and the pager stays blank.
 */
package com.syrofen.megobase.gallery.fragments;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megobase.R;
import com.syrofen.megobase.beans.Gallery;
import com.syrofen.megobase.gallery.adaptors.GalleryViewPagerAdapter;
import com.syrofen.megobase.rest.incoming.MeBaseConfig;
import com.syrofen.megobase.util.BaseDataSupplier;

import java.util.ArrayList;
import java.util.List;

public class HouzzGalleryFragment extends Fragment {


    private Gallery gallery;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private BaseDataSupplier baseDataSupplier;
    private View view;
    private AuthorisedPreference authorisedPreference;



    /**
     * onAttach runs before onCreateView, so both helpers exist by the time initView and fetch use
     * them.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        baseDataSupplier = new BaseDataSupplier(context);
        authorisedPreference = new AuthorisedPreference(context);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_gallery_houzz, container, false);
        initView();
        fetch();
        setViews();
        return view;
    }

    private void initView() {
        viewPager =(ViewPager)view.findViewById(R.id.viewPager);
        tabLayout = (TabLayout) view.findViewById(R.id.tabLayout);
        // Color.parseColor throws IllegalArgumentException when the stored theme colour is not a
        // parsable colour string.
        tabLayout.setSelectedTabIndicatorColor(Color.parseColor(authorisedPreference.getThemeColor()));
        // Unselected tab text is grey and selected tab text uses the theme colour.
        tabLayout.setTabTextColors(Color.parseColor("#838383"), Color.parseColor(authorisedPreference.getThemeColor()));
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
    }

    /**
     * gallery stays null when the config or its app functions are absent, and setViews then builds
     * nothing.
     */
    private void fetch(){
        MeBaseConfig meBaseConfig =baseDataSupplier.getMeBaseConfig();
        if (meBaseConfig!=null&&meBaseConfig.appfunctions!=null){
            gallery =meBaseConfig.appfunctions.gallery;
        }
    }

    private void setViews() {
        if (gallery!=null&&gallery.gallery_data!=null&&!gallery.gallery_data.isEmpty()){
            // The limit is set to the entry count, for example 4 for four entries, so pages
            // already loaded stay attached instead of being rebuilt on swipe.
            viewPager.setOffscreenPageLimit(gallery.gallery_data.size());
            System.out.println("HouzzGalleryFragment.setViews "+gallery.gallery_data.size());
            List<Fragment> fragmentList = new ArrayList<>();
            List<String> titleList = new ArrayList<>();
            // Fragments and titles are added in the same order, so index i in both lists describes
            // the same entry.
            for (int i=0;i<gallery.gallery_data.size(); i++){
                HouzzGalleryViewPagerFragment houzzGalleryViewPagerFragment =new HouzzGalleryViewPagerFragment();
                Bundle bundle =new Bundle();
                bundle.putSerializable("galleryData",gallery.gallery_data.get(i));
                houzzGalleryViewPagerFragment.setArguments(bundle);
                fragmentList.add(houzzGalleryViewPagerFragment);
                titleList.add(gallery.gallery_data.get(i).account);
            }
            // Uses this fragment's child fragment manager, so the page fragments are owned by
            // this fragment rather than by the activity.
            GalleryViewPagerAdapter galleryViewPagerAdapter = new GalleryViewPagerAdapter(getChildFragmentManager(), fragmentList, titleList);
            viewPager.setAdapter(galleryViewPagerAdapter);
            // Builds the tabs from the pager's adapter and keeps tab selection and the current
            // page in step.
            tabLayout.setupWithViewPager(viewPager);
        }

    }
}
