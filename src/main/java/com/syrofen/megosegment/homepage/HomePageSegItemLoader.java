/*
 * Builds and refreshes theme-specific home-page segment rows for the numeric theme fixed at
 * construction. getCardConfig parses one tab's JSON card with Gson, overwrites its card type with
 * the tab id, and passes it to one of five builders that keep only items accepted by showItem and
 * shape them into rows: one row per item, paired rows, or a single wrapper row. addView inflates
 * the layout for a row kind from 4 to 8 and primes it through one of five item loaders with no
 * data, and updateSegmentView later fills such a view with row data. The constructor also writes
 * static SegmentUtility fields, which all instances share.
 */
package com.syrofen.megosegment.homepage;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.syrofen.megosegment.R;
import com.syrofen.megosegment.rest.outgoing.SegmentResponse;

import java.util.ArrayList;

/**
 * This is the main class which loads & update the view  according to themes (
 * it loads the actual view according to position the update view according to
 * the position )
 *
 */

public class HomePageSegItemLoader {
    /**
     * Theme number chosen at construction; getLayout, updateSegmentView and getCardConfig each
     * switch on it. Values 1 to 15 have their own branches in all three methods. Value 16 has its
     * own branches only in the two view methods. Any other value takes the default branches: the
     * theme-4 layouts and loaders for views, but an empty list from getCardConfig.
     */
    private int themeId;
    /**
     * Media values of the items the last builder call accepted. Every builder clears it on entry
     * and then appends each accepted item's media, so after a builder runs it holds that one
     * card's media only.
     */
    private ArrayList<String> images = new ArrayList<>();
    /**
     * Five row loaders, one per row kind: large for 4, medium for 5, small for 6 and any unlisted
     * kind, thumb for 7, icon for 8. They are created once per instance and reused for every row
     * this instance inflates or updates, so any state they keep is shared across those rows.
     */
    public LargeSegmentItemLoader largeSegmentItemLoader;
    public SmallSegmentItemLoader smallSegmentItemLoader;
    public ThumbSegmentItemLoader thumbSegmentItemLoader;
    public IconSegmentItemLoader iconSegmentItemLoader;
    public MediumSegmentItemLoader mediumSegmentItemLoader;

    public HomePageSegItemLoader(Context context, int themeId) {
        // The statics are written before the five loaders are created, so they are already set
        // when the loaders' constructors run. Because they are static, a second instance built
        // with another theme replaces these values for the first one as well.
        SegmentUtility.themeId = themeId;
        this.themeId = themeId;
        // The device height is computed here at construction and cached in a static field; this
        // class does not recompute it later.
        SegmentUtility.height = SegmentUtility.deviceheight(context);
        largeSegmentItemLoader = new LargeSegmentItemLoader(context);
        smallSegmentItemLoader = new SmallSegmentItemLoader(context);
        thumbSegmentItemLoader = new ThumbSegmentItemLoader(context);
        iconSegmentItemLoader = new IconSegmentItemLoader(context);
        mediumSegmentItemLoader = new MediumSegmentItemLoader(context);

    }

    /**
     * This API is load the view layout ...
     */
    public void addView(Context context, ViewGroup container, int i) {
        // Inflation and priming happen in getLayout; the returned view is then appended at the end
        // of the container, so repeated calls add rows in call order. Because getLayout inflates
        // with a null parent, the view arrives without layout params and the container applies its
        // own default ones rather than those declared on the layout's root.
        View view = getLayout(context, i);
        container.addView(view);
    }

    /**
     * This API is use to return you the layout according to theme ids & position
     */
    private View getLayout(Context context, int i) {
        // The inflater comes from the caller's context, so the inflated views use that context's
        // theme and resources.
        LayoutInflater inflater = LayoutInflater.from(context);
        // Starts null, but every outer branch, including the default, has an inner default, so
        // each path assigns an inflated view and getLayout never returns null.
        View view = null;
        // The outer switch picks the theme and the inner switch the row kind i: 4 large, 5 medium
        // pager, 6 small, 7 thumb, 8 icon, anything else small. Each branch inflates a layout and
        // then calls a loader method with null data and false as the last argument;
        // updateSegmentView later calls a loader method for the same theme and kind with the row
        // data and true.
        switch (themeId) {
            // this is the houzz theme
            case 1:
                // Theme 1: kinds 4 and 5 use a medium-item layout and the banner header, and any
                // kind other than 4 to 8 falls back to the small-card single row with the same
                // configure call as kind 6.
                switch (i) {
                    case 4:
                        view = inflater.inflate(R.layout.seg_home_houzz_medium_item, null, false);
                        // The large loader receives the view right after inflation, while it still
                        // has no parent; addView attaches it only after getLayout returns.
                        largeSegmentItemLoader.configureViewHolderLargeHouzz(context, null, view, false);
                        break;
                    case 5:
                        view = inflater.inflate(R.layout.seg_zomatobannerheader, null, false);
                        // Kind 5 in every theme except 16 goes through the medium loader's
                        // initPaging, with the same null data and false flag. Only themes 3, 4 and
                        // 13 and the default use their own banner header layouts; the other themes
                        // share one header layout.
                        mediumSegmentItemLoader.initPaging(context, null, view, false);
                        break;
                    case 6:
                        view = inflater.inflate(R.layout.seg_houzz_smallcard_singlerow, null, false);
                        smallSegmentItemLoader.configureViewHolderSmallHouzz(context, null, view, false);
                        break;
                    case 7:
                        // Kinds 7 and 8 here inflate the same icon-row layout but hand it to
                        // different loaders, the thumb loader for 7 and the icon loader for 8, so
                        // how the row is filled depends on the loader method rather than on the
                        // layout file.
                        view = inflater.inflate(R.layout.seg_homezomatoiconlayout, null, false);
                        thumbSegmentItemLoader.configureViewHolderThumbHouzz(context, null, view, false);
                        break;
                    case 8:
                        view = inflater.inflate(R.layout.seg_homezomatoiconlayout, null, false);
                        iconSegmentItemLoader.configureViewHolderHouzz(context, null, view, false);
                        break;
                    default:
                        // Unlisted kinds, including 0 to 3 and anything above 8, fall back to the
                        // small row, the same layout and configure call as kind 6.
                        view = inflater.inflate(R.layout.seg_houzz_smallcard_singlerow, null, false);
                        smallSegmentItemLoader.configureViewHolderSmallHouzz(context, null, view, false);
                        break;
                }
                break;
            // Iluina theme
            case 2:
                // Theme 2 uses its own large, small and thumbnail single-row layouts for kinds 4,
                // 6 and 7, and the shared icon-row layout for kind 8.
                switch (i) {
                    case 4:
                        view = inflater.inflate(R.layout.seg_home_large_singlerow_illuiana, null, false);
                        largeSegmentItemLoader.configureViewHolderLargeIluina(context, null, view, false);
                        break;
                    case 5:
                        view = inflater.inflate(R.layout.seg_zomatobannerheader, null, false);
                        mediumSegmentItemLoader.initPaging(context, null, view, false);
                        break;
                    case 6:
                        view = inflater.inflate(R.layout.seg_home_small_single_row_illuiana, null, false);
                        smallSegmentItemLoader.configureViewHolderSmallIluina(context, null, view, false);
                        break;
                    case 7:
                        view = inflater.inflate(R.layout.seg_home_thumbnail_singlerow_illuiana, null, false);
                        thumbSegmentItemLoader.configureViewHolderThumbIluina(context, null, view, false);
                        break;
                    case 8:
                        view = inflater.inflate(R.layout.seg_homezomatoiconlayout, null, false);
                        iconSegmentItemLoader.configureViewHolderIluina(context, null, view, false);
                        break;
                    default:
                        view = inflater.inflate(R.layout.seg_home_small_single_row_illuiana, null, false);
                        smallSegmentItemLoader.configureViewHolderSmallIluina(context, null, view, false);
                        break;
                }
                break;
            // Leo theme
            case 3:
                // Theme 3 inflates the shared icon-row layout for kind 6, kind 8 and unlisted
                // kinds, so the small and icon loaders both receive views built from the same
                // file. Kind 5 uses this theme's own banner header.
                switch (i) {
                    case 4:
                        view = inflater.inflate(R.layout.seg_home_leo_large_singlerow, null, false);
                        largeSegmentItemLoader.configureViewHolderLargeLeo(context, null, view, false);
                        break;
                    case 5:
                        view = inflater.inflate(R.layout.seg_leobannerheader, null, false);
                        mediumSegmentItemLoader.initPaging(context, null, view, false);
                        break;
                    case 6:
                        view = inflater.inflate(R.layout.seg_homezomatoiconlayout, null, false);
                        smallSegmentItemLoader.configureViewHolderSmallLeo(context, null, view, false);
                        break;
                    case 7:
                        view = inflater.inflate(R.layout.seg_leo_thumbnail_singlerow, null, false);
                        thumbSegmentItemLoader.configureViewHolderThumbLeo(context, null, view, false);
                        break;
                    case 8:
                        view = inflater.inflate(R.layout.seg_homezomatoiconlayout, null, false);
                        iconSegmentItemLoader.configureViewHolderLeo(context, null, view, false);
                        break;
                    default:
                        view = inflater.inflate(R.layout.seg_homezomatoiconlayout, null, false);
                        smallSegmentItemLoader.configureViewHolderSmallLeo(context, null, view, false);
                        break;
                }
                break;
            // Maxim theme
            case 4:
                // Theme 4 and the outer default branch inflate the same layouts and call the same
                // loader methods for every kind, so in the view methods an unknown theme id
                // renders exactly like theme 4.
                switch (i) {
                    case 4:
                        view = inflater.inflate(R.layout.seg_home_large_singlerow, null, false);
                        largeSegmentItemLoader.configureViewHolderLargeMaxim(context, null, view, false);
                        break;
                    case 5:
                        view = inflater.inflate(R.layout.seg_maximbannerheader, null, false);
                        mediumSegmentItemLoader.initPaging(context, null, view, false);
                        break;
                    case 6:
                        view = inflater.inflate(R.layout.seg_home_small_singlerow, null, false);
                        smallSegmentItemLoader.configureViewHolderSmallMaxim(context, null, view, false);
                        break;
                    case 7:
                        view = inflater.inflate(R.layout.seg_home_maxim_thumbnail_singlerow_, null, false);
                        thumbSegmentItemLoader.configureViewHolderThumbMaxim(context, null, view, false);
                        break;
                    case 8:
                        view = inflater.inflate(R.layout.seg_homezomatoiconlayout, null, false);
                        iconSegmentItemLoader.configureViewHolderMaxim(context, null, view, false);
                        break;
                    default:
                        view = inflater.inflate(R.layout.seg_home_small_singlerow, null, false);
                        smallSegmentItemLoader.configureViewHolderSmallMaxim(context, null, view, false);
                        break;
                }
                break;
            // New theme
            case 5:
                // Theme 5 has its own large and small layouts, while the thumb row (7) and the
                // icon row (8) both use the shared icon-row layout.
                switch (i) {
                    case 4:
                        view = inflater.inflate(R.layout.seg_home_newtheme_large_singlerow, null, false);
                        largeSegmentItemLoader.configureViewHolderLargeNewTheme(context, null, view, false);
                        break;
                    case 5:
                        view = inflater.inflate(R.layout.seg_zomatobannerheader, null, false);
                        mediumSegmentItemLoader.initPaging(context, null, view, false);
                        break;
                    case 6:
                        view = inflater.inflate(R.layout.seg_home_small_single_row_newtheme, null, false);
                        smallSegmentItemLoader.configureViewHolderSmallNewTheme(context, null, view, false);
                        break;
                    case 7:
                        view = inflater.inflate(R.layout.seg_homezomatoiconlayout, null, false);
                        thumbSegmentItemLoader.configureViewHolderThumbNewTheme(context, null, view, false);
                        break;
                    case 8:
                        view = inflater.inflate(R.layout.seg_homezomatoiconlayout, null, false);
                        iconSegmentItemLoader.configureViewHolderNewTheme(context, null, view, false);
                        break;
                    default:
                        view = inflater.inflate(R.layout.seg_home_small_single_row_newtheme, null, false);
                        smallSegmentItemLoader.configureViewHolderSmallNewTheme(context, null, view, false);
                        break;
                }
                break;
            // this is pinterest  them -----
            case 6:
                // Theme 6 uses the shared icon-row layout for the small kind 6 and for unlisted
                // kinds, and its own layouts for the large, thumb and icon kinds.
                switch (i) {
                    case 4:
                        view = inflater.inflate(R.layout.seg_home_pintrest_large_singlerow, null, false);
                        largeSegmentItemLoader.configureViewHolderLargePinterest(context, null, view, false);
                        break;
                    case 5:
                        view = inflater.inflate(R.layout.seg_zomatobannerheader, null, false);
                        mediumSegmentItemLoader.initPaging(context, null, view, false);
                        break;
                    case 6:
                        view = inflater.inflate(R.layout.seg_homezomatoiconlayout, null, false);
                        smallSegmentItemLoader.configureViewHolderSmallPinterest(context, null, view, false);
                        break;
                    case 7:
                        view = inflater.inflate(R.layout.seg_home_pintrest_thumbnail_singlerow, null, false);
                        thumbSegmentItemLoader.configureViewHolderThumbPinterest(context, null, view, false);
                        break;
                    case 8:
                        view = inflater.inflate(R.layout.seg_home_pintrest_icon_singlerow, null, false);
                        iconSegmentItemLoader.configureViewHolderPinterest(context, null, view, false);
                        break;
                    default:
                        view = inflater.inflate(R.layout.seg_homezomatoiconlayout, null, false);
                        smallSegmentItemLoader.configureViewHolderSmallPinterest(context, null, view, false);
                        break;
                }

                break;
            // this is the views fo zomato tye
            case 7:
                // Theme 7 uses the generic large, small and thumbnail single-row layouts, the same
                // large and small files that theme 4 inflates, but configures them with its own
                // loader methods.
                switch (i) {
                    case 4:
                        view = inflater.inflate(R.layout.seg_home_large_singlerow, null, false);
                        largeSegmentItemLoader.configureViewHolderLargeZomato(context, null, view, false);
                        break;
                    case 5:
                        view = inflater.inflate(R.layout.seg_zomatobannerheader, null, false);
                        mediumSegmentItemLoader.initPaging(context, null, view, false);
                        break;
                    case 6:
                        view = inflater.inflate(R.layout.seg_home_small_singlerow, null, false);
                        smallSegmentItemLoader.configureViewHolderSmallZomato(context, null, view, false);
                        break;
                    case 7:
                        view = inflater.inflate(R.layout.seg_home_thumbnail_singlerow, null, false);
                        thumbSegmentItemLoader.configureViewHolderThumbZomato(context, null, view, false);
                        break;
                    case 8:
                        view = inflater.inflate(R.layout.seg_homezomatoiconlayout, null, false);
                        iconSegmentItemLoader.configureViewHolderZomato(context, null, view, false);
                        break;
                    default:
                        view = inflater.inflate(R.layout.seg_home_small_singlerow, null, false);
                        smallSegmentItemLoader.configureViewHolderSmallZomato(context, null, view, false);
                        break;
                }
                break;
            // Google theme
            case 8:

                // Theme 8: kind 4 uses a medium-item layout that the large loader configures, kind
                // 6 a small-card single row, and kinds 7 and 8 share the icon-row layout.
                switch (i) {
                    case 4:
                        view = inflater.inflate(R.layout.seg_home_google_medium_item1, null, false);
                        largeSegmentItemLoader.configureViewHolderLargeGoogle(context, null, view, false);
                        break;
                    case 5:
                        view = inflater.inflate(R.layout.seg_zomatobannerheader, null, false);
                        mediumSegmentItemLoader.initPaging(context, null, view, false);
                        break;
                    case 6:
                        view = inflater.inflate(R.layout.seg_google_smallcard_singlerow, null, false);
                        smallSegmentItemLoader.configureViewHolderSmallGoogle(context, null, view, false);
                        break;
                    case 7:
                        view = inflater.inflate(R.layout.seg_homezomatoiconlayout, null, false);
                        thumbSegmentItemLoader.configureViewHolderThumbGoogle(context, null, view, false);
                        break;
                    case 8:
                        view = inflater.inflate(R.layout.seg_homezomatoiconlayout, null, false);
                        iconSegmentItemLoader.configureViewHolderGoogle(context, null, view, false);
                        break;
                    default:
                        view = inflater.inflate(R.layout.seg_google_smallcard_singlerow, null, false);
                        smallSegmentItemLoader.configureViewHolderSmallGoogle(context, null, view, false);
                        break;
                }
                break;
            // 5Blue theme
            case 9:
                // Like themes 10 and 13, theme 9 has dedicated layouts for kinds 4, 6, 7 and 8,
                // including its own icon layout for kind 8; only the kind 5 header is the shared
                // file.
                switch (i) {
                    case 4:
                        view = inflater.inflate(R.layout.seg_home_blue_medium_item, null, false);
                        largeSegmentItemLoader.configureViewHolderLargeBlue5(context, null, view, false);
                        break;
                    case 5:
                        view = inflater.inflate(R.layout.seg_zomatobannerheader, null, false);
                        mediumSegmentItemLoader.initPaging(context, null, view, false);
                        break;
                    case 6:
                        view = inflater.inflate(R.layout.seg_home_small_5blue_singlerow, null, false);
                        smallSegmentItemLoader.configureViewHolderSmallBlue5(context, null, view, false);
                        break;
                    case 7:
                        view = inflater.inflate(R.layout.seg_home_5blue_thumb_layout, null, false);
                        thumbSegmentItemLoader.configureViewHolderThumbBlue5(context, null, view, false);
                        break;
                    case 8:
                        view = inflater.inflate(R.layout.seg_home5blueiconlayout, null, false);
                        iconSegmentItemLoader.configureViewHolderBlue5(context, null, view, false);
                        break;
                    default:
                        view = inflater.inflate(R.layout.seg_home_small_5blue_singlerow, null, false);
                        smallSegmentItemLoader.configureViewHolderSmallBlue5(context, null, view, false);
                        break;
                }

                break;
            // this is the theme for the sky blue them
            case 10:
                // Theme 10 inflates its own sky-blue layouts for kinds 4, 6, 7 and 8, with the
                // shared header for kind 5.
                switch (i) {
                    case 4:
                        view = inflater.inflate(R.layout.seg_home_skyblue_medium, null, false);
                        largeSegmentItemLoader.configureViewHolderLargeSkyBlue(context, null, view, false);
                        break;
                    case 5:
                        view = inflater.inflate(R.layout.seg_zomatobannerheader, null, false);
                        mediumSegmentItemLoader.initPaging(context, null, view, false);
                        break;
                    case 6:
                        view = inflater.inflate(R.layout.seg_home_skyblue_small_row, null, false);
                        smallSegmentItemLoader.configureViewHolderSmallSkyBlue(context, null, view, false);
                        break;
                    case 7:
                        view = inflater.inflate(R.layout.seg_home_skyblue_thumb_layout, null, false);
                        thumbSegmentItemLoader.configureViewHolderThumbSkyBlue(context, null, view, false);
                        break;
                    case 8:
                        view = inflater.inflate(R.layout.seg_home_skyblue_icon_singlerow, null, false);
                        iconSegmentItemLoader.configureViewHolderSkyBlue(context, null, view, false);
                        break;
                    default:
                        view = inflater.inflate(R.layout.seg_home_small_singlerow, null, false);
                        smallSegmentItemLoader.configureViewHolderSmallSkyBlue(context, null, view, false);
                        break;
                }
                break;
            // this is leo first them ttheme----
            case 11:
                // Theme 11 has dedicated large, small and thumb layouts, its large row coming from
                // a medium-row file, and shares the icon-row layout for kind 8.
                switch (i) {
                    case 4:
                        view = inflater.inflate(R.layout.seg_home_leofirst_mediumrow, null, false);
                        largeSegmentItemLoader.configureViewHolderLargeLeoFirst(context, null, view, false);
                        break;
                    case 5:
                        view = inflater.inflate(R.layout.seg_zomatobannerheader, null, false);
                        mediumSegmentItemLoader.initPaging(context, null, view, false);
                        break;
                    case 6:
                        view = inflater.inflate(R.layout.seg_home_leofirst_small_singlerow, null, false);
                        smallSegmentItemLoader.configureViewHolderSmallLeoFirst(context, null, view, false);
                        break;
                    case 7:
                        view = inflater.inflate(R.layout.seg_home_leofirst_thumblayout, null, false);
                        thumbSegmentItemLoader.configureViewHolderThumbLeoFirst(context, null, view, false);
                        break;
                    case 8:
                        view = inflater.inflate(R.layout.seg_homezomatoiconlayout, null, false);
                        iconSegmentItemLoader.configureViewHolderLeoFirst(context, null, view, false);
                        break;
                    default:
                        view = inflater.inflate(R.layout.seg_home_leofirst_small_singlerow, null, false);
                        smallSegmentItemLoader.configureViewHolderSmallLeoFirst(context, null, view, false);
                        break;
                }
                break;
            // this is th second theme for leo
            case 12:
                // Theme 12 follows the same pattern as theme 11 with its own large, small and
                // thumb files and the shared header and icon layouts.
                switch (i) {
                    case 4:
                        view = inflater.inflate(R.layout.seg_home_leosecond_largerow, null, false);
                        largeSegmentItemLoader.configureViewHolderLargeLeoSecond(context, null, view, false);
                        break;
                    case 5:
                        view = inflater.inflate(R.layout.seg_zomatobannerheader, null, false);
                        mediumSegmentItemLoader.initPaging(context, null, view, false);
                        break;
                    case 6:
                        view = inflater.inflate(R.layout.seg_home_leosecond_singlerow, null, false);
                        smallSegmentItemLoader.configureViewHolderSmallLeoSecond(context, null, view, false);
                        break;
                    case 7:
                        view = inflater.inflate(R.layout.seg_homeleosecondthumblayout, null, false);
                        thumbSegmentItemLoader.configureViewHolderThumbLeoSecond(context, null, view, false);
                        break;
                    case 8:
                        view = inflater.inflate(R.layout.seg_homezomatoiconlayout, null, false);
                        iconSegmentItemLoader.configureViewHolderLeoSecond(context, null, view, false);
                        break;
                    default:
                        view = inflater.inflate(R.layout.seg_home_leosecond_singlerow, null, false);
                        smallSegmentItemLoader.configureViewHolderSmallLeoSecond(context, null, view, false);
                        break;
                }
                break;

            // Maxim two theme
            case 13:
                // Theme 13 is the only theme whose kind 5 header and kind 8 icon row both come
                // from its own files, so nothing in this branch uses the shared header or icon
                // layouts.
                switch (i) {
                    case 4:
                        view = inflater.inflate(R.layout.seg_maximtwolargelayout, null, false);
                        largeSegmentItemLoader.configureViewHolderLargeMaximTwo(context, null, view, false);
                        break;
                    case 5:
                        view = inflater.inflate(R.layout.seg_maximtwobannerheader, null, false);
                        mediumSegmentItemLoader.initPaging(context, null, view, false);
                        break;
                    case 6:
                        view = inflater.inflate(R.layout.seg_home_small_maximtwo_singlerow, null, false);
                        smallSegmentItemLoader.configureViewHolderSmallMaximTwo(context, null, view, false);
                        break;
                    case 7:
                        view = inflater.inflate(R.layout.seg_home_maximtwo_thumb_layout, null, false);
                        thumbSegmentItemLoader.configureViewHolderThumbMaximTwo(context, null, view, false);
                        break;
                    case 8:
                        view = inflater.inflate(R.layout.seg_home_maximtwo_icon_layout, null, false);
                        iconSegmentItemLoader.configureViewHolderMaximTwo(context, null, view, false);
                        break;
                    default:
                        view = inflater.inflate(R.layout.seg_home_small_maximtwo_singlerow, null, false);
                        smallSegmentItemLoader.configureViewHolderSmallMaximTwo(context, null, view, false);
                        break;
                }
                break;
            // Maxim one theme
            case 14:
                // Theme 14 has its own large, small and thumbnail rows and uses the shared header
                // and icon-row layouts.
                switch (i) {
                    case 4:
                        view = inflater.inflate(R.layout.seg_home_maximone_large_singlerow, null, false);
                        largeSegmentItemLoader.configureViewHolderLargeMaximOne(context, null, view, false);
                        break;
                    case 5:
                        view = inflater.inflate(R.layout.seg_zomatobannerheader, null, false);
                        mediumSegmentItemLoader.initPaging(context, null, view, false);
                        break;
                    case 6:
                        view = inflater.inflate(R.layout.seg_home_small_maximone_singlerow, null, false);
                        smallSegmentItemLoader.configureViewHolderSmallMaximOne(context, null, view, false);
                        break;
                    case 7:
                        view = inflater.inflate(R.layout.seg_home_maximone_thumbnail_singlerow, null, false);
                        thumbSegmentItemLoader.configureViewHolderThumbMaximOne(context, null, view, false);
                        break;
                    case 8:
                        view = inflater.inflate(R.layout.seg_homezomatoiconlayout, null, false);
                        iconSegmentItemLoader.configureViewHolderMaximOne(context, null, view, false);
                        break;
                    default:
                        view = inflater.inflate(R.layout.seg_home_small_maximone_singlerow, null, false);
                        smallSegmentItemLoader.configureViewHolderSmallMaximOne(context, null, view, false);
                        break;
                }
                break;
            // this is the trulia theme for the home page
            case 15:
                // Theme 15 likewise has dedicated large, small and thumb layouts and shares the
                // header and icon-row layouts.
                switch (i) {
                    case 4:
                        view = inflater.inflate(R.layout.seg_home_trulia_large_singlerow, null, false);
                        largeSegmentItemLoader.configureViewHolderLargeTrulia(context, null, view, false);
                        break;
                    case 5:
                        view = inflater.inflate(R.layout.seg_zomatobannerheader, null, false);
                        mediumSegmentItemLoader.initPaging(context, null, view, false);
                        break;
                    case 6:
                        view = inflater.inflate(R.layout.seg_home_small_trulia_singlerow, null, false);
                        smallSegmentItemLoader.configureViewHolderSmallTrulia(context, null, view, false);
                        break;
                    case 7:
                        view = inflater.inflate(R.layout.seg_home_trulia_thumb_layout, null, false);
                        thumbSegmentItemLoader.configureViewHolderThumbTrulia(context, null, view, false);
                        break;
                    case 8:
                        view = inflater.inflate(R.layout.seg_homezomatoiconlayout, null, false);
                        iconSegmentItemLoader.configureViewHolderTrulia(context, null, view, false);
                        break;
                    default:
                        view = inflater.inflate(R.layout.seg_home_small_trulia_singlerow, null, false);
                        smallSegmentItemLoader.configureViewHolderSmallTrulia(context, null, view, false);
                        break;
                }
                break;
            // theme 16 only inflates the layouts, without configuring them
            case 16:

                // The files inflated here match theme 4's file for file. updateSegmentView also
                // does nothing for this theme, so these rows are not filled by this class at any
                // point.
                switch (i) {
                    case 4:
                        view = inflater.inflate(R.layout.seg_home_large_singlerow, null, false);
                        break;
                    case 5:
                        view = inflater.inflate(R.layout.seg_maximbannerheader, null, false);
                        break;
                    case 6:
                        view = inflater.inflate(R.layout.seg_home_small_singlerow, null, false);
                        break;
                    case 7:
                        view = inflater.inflate(R.layout.seg_home_maxim_thumbnail_singlerow_, null, false);
                        break;
                    case 8:
                        view = inflater.inflate(R.layout.seg_homezomatoiconlayout, null, false);
                        break;
                    default:
                        view = inflater.inflate(R.layout.seg_home_small_singlerow, null, false);
                        break;
                }
                break;
            // Reached for any theme id not listed, including 0 and negative values; it duplicates
            // theme 4, so an unknown id still yields an inflated, configured row instead of a null
            // view.
            default:

                switch (i) {
                    case 4:
                        view = inflater.inflate(R.layout.seg_home_large_singlerow, null, false);
                        largeSegmentItemLoader.configureViewHolderLargeMaxim(context, null, view, false);
                        break;
                    case 5:
                        view = inflater.inflate(R.layout.seg_maximbannerheader, null, false);
                        mediumSegmentItemLoader.initPaging(context, null, view, false);
                        break;
                    case 6:
                        view = inflater.inflate(R.layout.seg_home_small_singlerow, null, false);
                        smallSegmentItemLoader.configureViewHolderSmallMaxim(context, null, view, false);
                        break;
                    case 7:
                        view = inflater.inflate(R.layout.seg_home_maxim_thumbnail_singlerow_, null, false);
                        thumbSegmentItemLoader.configureViewHolderThumbMaxim(context, null, view, false);
                        break;
                    case 8:
                        view = inflater.inflate(R.layout.seg_homezomatoiconlayout, null, false);
                        iconSegmentItemLoader.configureViewHolderMaxim(context, null, view, false);
                        break;
                    default:
                        view = inflater.inflate(R.layout.seg_home_small_singlerow, null, false);
                        smallSegmentItemLoader.configureViewHolderSmallMaxim(context, null, view, false);
                        break;
                }

                break;
        }
        // The view returned here is always non-null; getLayout never attaches it, so the caller
        // must add it to a parent.
        return view;
    }


    /**
     * This API is use to update the segment view previousely loaded in the
     * viewgroup....
     */
    public void updateSegmentView(Context context, SegmentCard_configuration segData1, View view, int i) {
        // Nothing is inflated here: the given view is handed, with segData1 and true, to a loader
        // method chosen by theme and kind i in the same way as in getLayout for most pairs. The
        // view is expected to come from getLayout with the same theme and kind, since that pairing
        // is what matches the loader method to the layout it was built for. Kind 5 calls
        // initPaging again, this time with data.
        switch (themeId) {
            // this is the houzz theme
            case 1:
                // Kind numbering matches getLayout: 4 large, 5 medium paging, 6 small, 7 thumb, 8
                // icon, with any other value updated through the small loader.
                switch (i) {
                    case 4:
                        largeSegmentItemLoader.configureViewHolderLargeHouzz(context, segData1, view, true);
                        break;
                    case 5:
                        // initPaging serves both the priming call in getLayout and this update;
                        // the two calls differ only in the data passed and the boolean, false
                        // there and true here.
                        mediumSegmentItemLoader.initPaging(context, segData1, view, true);
                        break;
                    case 6:
                        smallSegmentItemLoader.configureViewHolderSmallHouzz(context, segData1, view, true);
                        break;
                    case 7:
                        thumbSegmentItemLoader.configureViewHolderThumbHouzz(context, segData1, view, true);
                        break;
                    case 8:
                        iconSegmentItemLoader.configureViewHolderHouzz(context, segData1, view, true);
                        break;
                    default:
                        smallSegmentItemLoader.configureViewHolderSmallHouzz(context, segData1, view, true);
                        break;
                }
                break;
            // Iluina theme
            case 2:
                switch (i) {
                    case 4:
                        largeSegmentItemLoader.configureViewHolderLargeIluina(context, segData1, view, true);
                        break;
                    case 5:
                        mediumSegmentItemLoader.initPaging(context, segData1, view, true);
                        break;
                    case 6:
                        smallSegmentItemLoader.configureViewHolderSmallIluina(context, segData1, view, true);
                        break;
                    case 7:
                        thumbSegmentItemLoader.configureViewHolderThumbIluina(context, segData1, view, true);
                        break;
                    case 8:
                        iconSegmentItemLoader.configureViewHolderIluina(context, segData1, view, true);
                        break;
                    default:
                        smallSegmentItemLoader.configureViewHolderSmallHouzz(context, segData1, view, true);
                        break;
                }
                break;
            // Leo theme
            case 3:
                switch (i) {
                    case 4:
                        largeSegmentItemLoader.configureViewHolderLargeLeo(context, segData1, view, true);
                        break;
                    case 5:
                        mediumSegmentItemLoader.initPaging(context, segData1, view, true);
                        break;
                    case 6:
                        smallSegmentItemLoader.configureViewHolderSmallLeo(context, segData1, view, true);
                        break;
                    case 7:
                        thumbSegmentItemLoader.configureViewHolderThumbLeo(context, segData1, view, true);
                        break;
                    case 8:

                        iconSegmentItemLoader.configureViewHolderLeo(context, segData1, view, true);
                        break;
                    default:
                        smallSegmentItemLoader.configureViewHolderSmallLeo(context, segData1, view, true);
                        break;
                }
                break;
            // Maxim theme
            case 4:
                // The theme-4 update calls are repeated in the outer default below, matching
                // getLayout, where unknown themes also reuse theme 4.
                switch (i) {
                    case 4:
                        largeSegmentItemLoader.configureViewHolderLargeMaxim(context, segData1, view, true);
                        break;
                    case 5:
                        mediumSegmentItemLoader.initPaging(context, segData1, view, true);
                        break;
                    case 6:
                        smallSegmentItemLoader.configureViewHolderSmallMaxim(context, segData1, view, true);
                        break;
                    case 7:
                        thumbSegmentItemLoader.configureViewHolderThumbMaxim(context, segData1, view, true);
                        break;
                    case 8:
                        iconSegmentItemLoader.configureViewHolderMaxim(context, segData1, view, true);
                        break;
                    default:
                        smallSegmentItemLoader.configureViewHolderSmallMaxim(context, segData1, view, true);
                        break;
                }
                break;
            // New theme
            case 5:
                switch (i) {
                    case 4:
                        largeSegmentItemLoader.configureViewHolderLargeNewTheme(context, segData1, view, true);
                        break;
                    case 5:
                        mediumSegmentItemLoader.initPaging(context, segData1, view, true);
                        break;
                    case 6:
                        smallSegmentItemLoader.configureViewHolderSmallNewTheme(context, segData1, view, true);
                        break;
                    case 7:
                        thumbSegmentItemLoader.configureViewHolderThumbNewTheme(context, segData1, view, true);
                        break;
                    case 8:
                        iconSegmentItemLoader.configureViewHolderNewTheme(context, segData1, view, true);
                        break;
                    default:
                        smallSegmentItemLoader.configureViewHolderSmallNewTheme(context, segData1, view, true);
                        break;
                }

                break;
            // this is pinterest  them -----
            case 6:
                switch (i) {
                    case 4:
                        largeSegmentItemLoader.configureViewHolderLargePinterest(context, segData1, view, true);
                        break;
                    case 5:
                        mediumSegmentItemLoader.initPaging(context, segData1, view, true);
                        break;
                    case 6:
                        smallSegmentItemLoader.configureViewHolderSmallPinterest(context, segData1, view, true);
                        break;
                    case 7:
                        thumbSegmentItemLoader.configureViewHolderThumbPinterest(context, segData1, view, true);
                        break;
                    case 8:
                        iconSegmentItemLoader.configureViewHolderPinterest(context, segData1, view, true);
                        break;
                    default:
                        smallSegmentItemLoader.configureViewHolderSmallPinterest(context, segData1, view, true);
                        break;
                }
                break;
            // this is the views fo zomato tye
            case 7:

                switch (i) {
                    case 4:
                        largeSegmentItemLoader.configureViewHolderLargeZomato(context, segData1, view, true);
                        break;
                    case 5:
                        mediumSegmentItemLoader.initPaging(context, segData1, view, true);
                        break;
                    case 6:
                        smallSegmentItemLoader.configureViewHolderSmallZomato(context, segData1, view, true);
                        break;
                    case 7:
                        thumbSegmentItemLoader.configureViewHolderThumbZomato(context, segData1, view, true);
                        break;
                    case 8:
                        iconSegmentItemLoader.configureViewHolderZomato(context, segData1, view, true);
                        break;
                    default:
                        smallSegmentItemLoader.configureViewHolderSmallZomato(context, segData1, view, true);
                        break;
                }
                break;
            // Google theme
            case 8:
                switch (i) {
                    case 4:
                        largeSegmentItemLoader.configureViewHolderLargeGoogle(context, segData1, view, true);
                        break;
                    case 5:
                        mediumSegmentItemLoader.initPaging(context, segData1, view, true);
                        break;
                    case 6:
                        smallSegmentItemLoader.configureViewHolderSmallGoogle(context, segData1, view, true);
                        break;
                    case 7:
                        thumbSegmentItemLoader.configureViewHolderThumbGoogle(context, segData1, view, true);
                        break;
                    case 8:
                        iconSegmentItemLoader.configureViewHolderGoogle(context, segData1, view, true);
                        break;
                    default:
                        smallSegmentItemLoader.configureViewHolderSmallGoogle(context, segData1, view, true);
                        break;
                }
                break;
            // 5Blue theme
            case 9:
                switch (i) {
                    case 4:

                        largeSegmentItemLoader.configureViewHolderLargeBlue5(context, segData1, view, true);
                        break;
                    case 5:
                        mediumSegmentItemLoader.initPaging(context, segData1, view, true);
                        break;
                    case 6:
                        smallSegmentItemLoader.configureViewHolderSmallBlue5(context, segData1, view, true);
                        break;
                    case 7:
                        thumbSegmentItemLoader.configureViewHolderThumbBlue5(context, segData1, view, true);
                        break;
                    case 8:
                        iconSegmentItemLoader.configureViewHolderBlue5(context, segData1, view, true);
                        break;
                    default:
                        smallSegmentItemLoader.configureViewHolderSmallBlue5(context, segData1, view, true);
                        break;
                }
                break;
            // this is the theme for the sky blue them
            case 10:
                switch (i) {
                    case 4:
                        largeSegmentItemLoader.configureViewHolderLargeSkyBlue(context, segData1, view, true);
                        break;
                    case 5:
                        mediumSegmentItemLoader.initPaging(context, segData1, view, true);
                        break;
                    case 6:
                        smallSegmentItemLoader.configureViewHolderSmallSkyBlue(context, segData1, view, true);
                        break;
                    case 7:
                        thumbSegmentItemLoader.configureViewHolderThumbSkyBlue(context, segData1, view, true);
                        break;
                    case 8:
                        iconSegmentItemLoader.configureViewHolderSkyBlue(context, segData1, view, true);
                        break;
                    default:
                        smallSegmentItemLoader.configureViewHolderSmallSkyBlue(context, segData1, view, true);
                        break;
                }

                break;
            // this is leo first them ttheme----
            case 11:
                switch (i) {
                    case 4:
                        largeSegmentItemLoader.configureViewHolderLargeLeoFirst(context, segData1, view, true);
                        break;
                    case 5:
                        mediumSegmentItemLoader.initPaging(context, segData1, view, true);
                        break;
                    case 6:
                        smallSegmentItemLoader.configureViewHolderSmallLeoFirst(context, segData1, view, true);
                        break;
                    case 7:
                        thumbSegmentItemLoader.configureViewHolderThumbLeoFirst(context, segData1, view, true);
                        break;
                    case 8:
                        iconSegmentItemLoader.configureViewHolderLeoFirst(context, segData1, view, true);
                        break;
                    default:
                        smallSegmentItemLoader.configureViewHolderSmallLeoFirst(context, segData1, view, true);
                        break;
                }
                break;
            // this is th second theme for leo
            case 12:
                switch (i) {
                    case 4:
                        largeSegmentItemLoader.configureViewHolderLargeLeoSecond(context, segData1, view, true);
                        break;
                    case 5:
                        mediumSegmentItemLoader.initPaging(context, segData1, view, true);
                        break;
                    case 6:
                        smallSegmentItemLoader.configureViewHolderSmallLeoSecond(context, segData1, view, true);
                        break;
                    case 7:
                        thumbSegmentItemLoader.configureViewHolderThumbLeoSecond(context, segData1, view, true);
                        break;
                    case 8:
                        iconSegmentItemLoader.configureViewHolderLeoSecond(context, segData1, view, true);
                        break;
                    default:
                        smallSegmentItemLoader.configureViewHolderSmallLeoSecond(context, segData1, view, true);
                        break;
                }
                break;

            // Maxim two theme
            case 13:
                switch (i) {
                    case 4:
                        largeSegmentItemLoader.configureViewHolderLargeMaximTwo(context, segData1, view, true);

                        break;
                    case 5:
                        mediumSegmentItemLoader.initPaging(context, segData1, view, true);
                        break;
                    case 6:
                        smallSegmentItemLoader.configureViewHolderSmallMaximTwo(context, segData1, view, true);
                        break;
                    case 7:
                        thumbSegmentItemLoader.configureViewHolderThumbMaximTwo(context, segData1, view, true);
                        break;
                    case 8:
                        iconSegmentItemLoader.configureViewHolderMaximTwo(context, segData1, view, true);
                        break;
                    default:
                        smallSegmentItemLoader.configureViewHolderSmallMaximTwo(context, segData1, view, true);
                        break;
                }
                break;
            // Maxim one theme
            case 14:
                switch (i) {
                    case 4:
                        largeSegmentItemLoader.configureViewHolderLargeMaximOne(context, segData1, view, true);
                        break;
                    case 5:
                        mediumSegmentItemLoader.initPaging(context, segData1, view, true);
                        break;
                    case 6:
                        smallSegmentItemLoader.configureViewHolderSmallMaximOne(context, segData1, view, true);
                        break;
                    case 7:
                        thumbSegmentItemLoader.configureViewHolderThumbMaximOne(context, segData1, view, true);
                        break;
                    case 8:
                        iconSegmentItemLoader.configureViewHolderMaximOne(context, segData1, view, true);
                        break;
                    default:
                        smallSegmentItemLoader.configureViewHolderSmallMaximOne(context, segData1, view, true);
                        break;
                }
                break;
            // this is the trulia theme for the home page
            case 15:
                switch (i) {
                    case 4:
                        largeSegmentItemLoader.configureViewHolderLargeTrulia(context, segData1, view, true);
                        break;
                    case 5:
                        mediumSegmentItemLoader.initPaging(context, segData1, view, true);
                        break;
                    case 6:
                        smallSegmentItemLoader.configureViewHolderSmallTrulia(context, segData1, view, true);
                        break;
                    case 7:
                        thumbSegmentItemLoader.configureViewHolderThumbTrulia(context, segData1, view, true);
                        break;
                    case 8:
                        iconSegmentItemLoader.configureViewHolderTrulia(context, segData1, view, true);
                        break;
                    default:
                        smallSegmentItemLoader.configureViewHolderSmallTrulia(context, segData1, view, true);
                        break;
                }
                break;
            // theme 16 has no view updates
            case 16:
                // The view is left exactly as getLayout inflated it, since no loader method was
                // called for this theme there either.
                break;
            // Unknown theme ids update through the theme-4 loader methods, consistent with the
            // theme-4 layouts getLayout inflated for them.
            default:
                switch (i) {
                    case 4:
                        largeSegmentItemLoader.configureViewHolderLargeMaxim(context, segData1, view, true);
                        break;
                    case 5:
                        mediumSegmentItemLoader.initPaging(context, segData1, view, true);
                        break;
                    case 6:
                        smallSegmentItemLoader.configureViewHolderSmallMaxim(context, segData1, view, true);
                        break;
                    case 7:
                        thumbSegmentItemLoader.configureViewHolderThumbMaxim(context, segData1, view, true);
                        break;
                    case 8:
                        iconSegmentItemLoader.configureViewHolderMaxim(context, segData1, view, true);
                        break;
                    default:
                        smallSegmentItemLoader.configureViewHolderSmallMaxim(context, segData1, view, true);
                        break;
                }


                break;
        }

    }

    /**
     * Returns the rows for one tab's card response. Gson maps the JSON onto HomePageCardConfig,
     * the tab id replaces its card_type, and the theme picks a builder. Each builder returns
     * SegmentCard_configuration rows that are added into a SegmentResponse list, so the former
     * must be a SegmentResponse subtype. The result is a new list on every call; it is empty when
     * the JSON maps to null, when the theme has no builder here, or when the builder keeps
     * nothing.
     */
    public ArrayList<SegmentResponse> getCardConfig(String response, int tabid) {
        ArrayList<SegmentResponse> segmentResponse = new ArrayList<SegmentResponse>();
        // Gson.fromJson throws JsonSyntaxException on malformed JSON and this method does not
        // catch it, so such a response reaches the caller as an exception rather than as an empty
        // list; a null or empty string yields null and skips every builder.
        Gson gson = new Gson();
        HomePageCardConfig homeCard = gson.fromJson(response, HomePageCardConfig.class);
        if (homeCard != null) {
            // card_type from the JSON is discarded and replaced by the tab id as text, so the tab
            // id alone selects the builder branch: 4 through 8 produce rows, and any other tab id
            // gives an empty list. Since it is built from an int, the builders' Integer.parseInt
            // calls on it cannot fail. Example: tabid 7 becomes card_type "7", which each builder
            // reads back as 7 and treats as thumbnail items.
            homeCard.card_type = "" + tabid;
        }

        // Builder per theme: 1, 5, 9 and 11 use the builder that wraps card-4 items in one row
        // tagged 5; 2, 4, 7 and 14 use the builder right after this method with false, and 6 uses
        // it with true; 3 uses the Leo-theme builder with false, 8 and 15 with true; 10 uses the
        // sky-blue builder; 12 and 13 use the Leo-second builder with false and true. Any other
        // theme, including 16, returns an empty list.
        switch (themeId) {
            // houzz theme
            case 1:

                // Each case repeats the null check because homeCard is null for empty input. The
                // builders would also survive a null card, since their read of data.card_type sits
                // inside their try block, but they would clear images first.
                if (homeCard != null) {
                    ArrayList<SegmentCard_configuration> segData = getDataHouzz(homeCard);
                    segmentResponse.addAll(segData);

                }
                break;
            case 2:

                if (homeCard != null) {
                    ArrayList<SegmentCard_configuration> segData = getDataZomato(homeCard, false);
                    segmentResponse.addAll(segData);

                }
                break;
            // this is the them for the leo
            case 3:

                if (homeCard != null) {
                    ArrayList<SegmentCard_configuration> segData = getDataLeoTheme(homeCard, false);
                    segmentResponse.addAll(segData);

                }

                break;
            case 4:

                if (homeCard != null) {
                    ArrayList<SegmentCard_configuration> segData = getDataZomato(homeCard, false);
                    segmentResponse.addAll(segData);

                }

                break;
            case 5:

                if (homeCard != null) {
                    ArrayList<SegmentCard_configuration> segData = getDataHouzz(homeCard);
                    segmentResponse.addAll(segData);

                }

                break;
            // this is pinterest some type of view render....
            case 6:

                // Theme 6 is the only theme that calls the builder right after this method with
                // true, which wraps card-6 items in one row and pairs card-8 items two per row.
                if (homeCard != null) {
                    ArrayList<SegmentCard_configuration> segData = getDataZomato(homeCard, true);
                    segmentResponse.addAll(segData);

                }

                break;
            // this is the theme for the zomato view--------
            case 7:


                if (homeCard != null) {
                    ArrayList<SegmentCard_configuration> segData = getDataZomato(homeCard, false);
                    segmentResponse.addAll(segData);

                }
                break;
            case 8:

                if (homeCard != null) {
                    // Theme 8 passes true, so in the Leo-theme builder its card-6 items each
                    // become their own row instead of being wrapped; theme 15 below does the same.
                    ArrayList<SegmentCard_configuration> segData = getDataLeoTheme(homeCard, true);
                    segmentResponse.addAll(segData);

                }

                break;
            case 9:

                if (homeCard != null) {
                    ArrayList<SegmentCard_configuration> segData = getDataHouzz(homeCard);
                    segmentResponse.addAll(segData);

                }

                break;
            // this is the them for the sky blue
            case 10:
                if (homeCard != null) {
                    // Theme 10 alone uses the sky-blue builder, which wraps card-4 items into one
                    // row tagged 4 and pairs card-8 items.
                    ArrayList<SegmentCard_configuration> segData = getDataHomeSkyBlue(homeCard);
                    segmentResponse.addAll(segData);

                }
                break;
            // this is the them for the loe first them
            case 11:
                if (homeCard != null) {
                    ArrayList<SegmentCard_configuration> segData = getDataHouzz(homeCard);
                    segmentResponse.addAll(segData);

                }

                break;
            // this is the them for the leo second theme
            case 12:
                if (homeCard != null) {
                    // Theme 12 passes false, so its card-4 items become one row each; theme 13
                    // below passes true and gets them wrapped in a single row.
                    ArrayList<SegmentCard_configuration> segData = getDataHomeLeoSecond(homeCard, false);
                    segmentResponse.addAll(segData);

                }

                break;

            // maxim two theme
            case 13:
                if (homeCard != null) {
                    ArrayList<SegmentCard_configuration> segData = getDataHomeLeoSecond(homeCard, true);
                    segmentResponse.addAll(segData);

                }

                break;
            // maxim one theme
            case 14:
                if (homeCard != null) {
                    ArrayList<SegmentCard_configuration> segData = getDataZomato(homeCard, false);
                    segmentResponse.addAll(segData);

                }

                break;
            // this is the trulia theme ..........
            case 15:
                if (homeCard != null) {
                    ArrayList<SegmentCard_configuration> segData = getDataLeoTheme(homeCard, true);
                    segmentResponse.addAll(segData);

                }

                break;
            // Theme 16 and unknown ids run no builder, so images keeps whatever the previous call
            // left in it and the method returns the empty list.
            default:
                break;
        }
        // The returned rows are the item objects Gson created, or new wrappers around them, not
        // copies; the builders have already set their type and viewtype fields, and sometimes
        // card_configuration.
        return segmentResponse;

    }


    /**
     * Turns one card into rows according to its card_type. Accepted items take the card type as
     * their type, except card-5 items, which keep their JSON type. viewType decides two shapes:
     * true wraps card-6 items in one row and pairs card-8 items, while false lists card-6 items
     * singly and wraps card-8 items. Card 7 is always paired, card 4 always gives one row per
     * item, and card 5 always gives one wrapper.
     */
    private ArrayList<SegmentCard_configuration> getDataZomato(HomePageCardConfig data, boolean viewType) {
        // The shared images list is reset before the try, so even when processing fails it does
        // not keep the previous card's media.
        images.clear();
        ArrayList<SegmentCard_configuration> segmentCardConfigurationArrayList = new ArrayList<SegmentCard_configuration>();

        try {
            // card_type is parsed again in each else-if condition; because getCardConfig wrote it
            // from an int it always parses, and a value outside 4 to 8 matches no branch and
            // returns the empty list.
            if (Integer.parseInt(data.card_type) == 4) {
                ArrayList<SegmentCard_configuration> arrayList = data.card_configuration;

                // Items are visited in JSON order, and the result keeps that order. Items that
                // showItem rejects, given their publish, start_date and end_date, are skipped, and
                // their media is not recorded.
                for (int i = 0; i < arrayList.size(); i++) {

                    if (SegHomeDefaultConstant.showItem(arrayList.get(i).publish, arrayList.get(i).start_date, arrayList.get(i).end_date)) {
                        SegmentCard_configuration s = new SegmentCard_configuration();
                        arrayList.get(i).type = 4;
                        images.add(arrayList.get(i).media);
                        // The fresh instance from two lines above is replaced at once: the row
                        // added is the input item itself, so its type and viewtype are changed in
                        // place on the object Gson built.
                        s = arrayList.get(i);
                        s.viewtype = arrayList.get(i).type;
                        segmentCardConfigurationArrayList.add(s);
                    }

                }

            } else if (Integer.parseInt(data.card_type) == 5) {

                // Card 5: every accepted item is gathered, and if at least one exists, a single
                // wrapper row with type and viewtype 5 carries them in cardiconitems. Example:
                // items A, B and C where showItem rejects B give one row whose cardiconitems is A
                // then C; if all three are rejected, no row is added.
                ArrayList<SegmentCard_configuration> cardConfigurations = new ArrayList<SegmentCard_configuration>();
                ArrayList<SegmentCard_configuration> segData = data.card_configuration;

                for (int i = 0; i < segData.size(); i++) {
                    if (SegHomeDefaultConstant.showItem(segData.get(i).publish, segData.get(i).start_date, segData.get(i).end_date)) {

                        cardConfigurations.add(segData.get(i));
                        images.add(segData.get(i).media);


                    }
                }


                if (cardConfigurations.size() > 0) {
                    SegmentCard_configuration s = new SegmentCard_configuration();
                    s.type = 5;
                    s.viewtype = 5;
                    s.cardiconitems.addAll(cardConfigurations);
                    segmentCardConfigurationArrayList.add(s);
                    System.out.println("alex list size medium " + cardConfigurations.size());
                }
                // Both lists are cleared only after addAll has put their item references into the
                // wrapper, so the wrapper keeps its items. Clearing segData empties
                // data.card_configuration itself, so a second pass over the same card object would
                // find no items.
                segData.clear();
                cardConfigurations.clear();
            } else if (Integer.parseInt(data.card_type) == 6) {

                // Card 6: accepted items are typed 6 and always collected in shownItems; viewType
                // decides whether they become individual rows or one wrapper.
                ArrayList<SegmentCard_configuration> segData = data.card_configuration;
                ArrayList<SegmentCard_configuration> shownItems = new ArrayList<SegmentCard_configuration>();
                for (int i = 0; i < segData.size(); i++) {
                    if (SegHomeDefaultConstant.showItem(segData.get(i).publish, segData.get(i).start_date, segData.get(i).end_date)) {
                        segData.get(i).type = 6;
                        shownItems.add(segData.get(i));

                        images.add(segData.get(i).media);
                        // With viewType false, each accepted item is its own row with viewtype 6,
                        // and the wrapper below is skipped because it requires viewType true; the
                        // two shapes never both appear for one card.
                        if (!viewType) {
                            SegmentCard_configuration s = new SegmentCard_configuration();

                            s = segData.get(i);
                            s.viewtype = 6;
                            segmentCardConfigurationArrayList.add(s);
                        }

                    }

                }

                // The grouped row takes only the items showItem accepted.
                // Its guard checks the filtered size.
                if (shownItems.size() > 0 && viewType) {
                    SegmentCard_configuration s = new SegmentCard_configuration();
                    s.type = 6;
                    s.viewtype = 6;
                    s.cardiconitems.addAll(shownItems);
                    segmentCardConfigurationArrayList.add(s);
                }


            } else if (Integer.parseInt(data.card_type) == 8) {

                // Card 8: accepted items are typed 8 and gathered; with viewType true they are
                // paired into rows, and otherwise one wrapper of all of them is added. Nothing is
                // added when no item is accepted.
                ArrayList<SegmentCard_configuration> cardIconItems = new ArrayList<SegmentCard_configuration>();
                ArrayList<SegmentCard_configuration> segData = data.card_configuration;
                for (int i = 0; i < segData.size(); i++) {
                    if (SegHomeDefaultConstant.showItem(segData.get(i).publish, segData.get(i).start_date, segData.get(i).end_date)) {

                        segData.get(i).type = 8;

                        cardIconItems.add(segData.get(i));
                        images.add(segData.get(i).media);
                    }
                }
                System.out.println("alex list size icon " + cardIconItems.size());

                if (cardIconItems.size() > 0) {
                    SegmentCard_configuration s1 = new SegmentCard_configuration();

                    // s1 is filled only in the false branch; in the pairing branch each row is an
                    // existing item rather than a new object.
                    if (viewType) {
                        // items are paired: each row holds an item and the one after it
                        for (int i = 0; i < cardIconItems.size(); i++) {
                            SegmentCard_configuration s = cardIconItems.get(i);
                            // Advancing i inside the body, together with the loop's own increment,
                            // steps two items per pass. Example with five accepted items A to E:
                            // the first pass takes A and links B, the second takes C and links D,
                            // and the third takes E, finds index 5 out of range and adds E with no
                            // partner, giving three rows. The partner items B and D are not added
                            // as rows of their own.
                            i = i + 1;
                            if (i < cardIconItems.size()) {
                                // On an item, card_configuration holds a single partner, unlike
                                // the list of the same name on HomePageCardConfig; an odd last
                                // item keeps whatever card_configuration it had from the JSON.
                                s.card_configuration = cardIconItems.get(i);
                            }

                            s.viewtype = 8;
                            segmentCardConfigurationArrayList.add(s);
                        }
                    } else {
                        // With viewType false, the card-8 items are wrapped in the new s1, typed
                        // and viewtyped 8, as a single row.
                        s1.type = 8;
                        s1.viewtype = 8;
                        s1.cardiconitems.addAll(cardIconItems);
                        segmentCardConfigurationArrayList.add(s1);
                    }
                }
                cardIconItems.clear();
            } else if (Integer.parseInt(data.card_type) == 7) {
                // Card 7 uses the same pairing as card 8 with viewType true, but applies it
                // whatever the flag is, and each paired row gets viewtype 7. Example with two
                // accepted items P and Q: one row P whose card_configuration is Q.
                ArrayList<SegmentCard_configuration> cardThumbItems = new ArrayList<SegmentCard_configuration>();
                ArrayList<SegmentCard_configuration> segData = data.card_configuration;

                for (int i = 0; i < segData.size(); i++) {

                    if (SegHomeDefaultConstant.showItem(segData.get(i).publish, segData.get(i).start_date, segData.get(i).end_date)) {
                        segData.get(i).type = 7;
                        cardThumbItems.add(segData.get(i));
                        images.add(segData.get(i).media);

                    }
                }

                if (cardThumbItems.size() > 0) {
                    // items are paired: each row holds an item and the one after it
                    for (int i = 0; i < cardThumbItems.size(); i++) {
                        SegmentCard_configuration s = new SegmentCard_configuration();

                        s = cardThumbItems.get(i);
                        // The extra increment plus the loop's own moves i by two per pass, so an
                        // odd count leaves the last item unpaired; for example, three items give a
                        // row T0 linked to T1 and a row T2 alone.
                        i = i + 1;
                        if (i < cardThumbItems.size()) {
                            s.card_configuration = cardThumbItems.get(i);
                        }
                        s.viewtype = 7;
                        segmentCardConfigurationArrayList.add(s);
                    }
                    System.out.println("alex list size thumbnail " + cardThumbItems.size());
                }

                cardThumbItems.clear();

            }
        } catch (Exception e) {
            // Any exception, such as a NullPointerException when the JSON has no
            // card_configuration list, is printed and swallowed. The rows built before the failure
            // are still returned, so a failure partway through yields a partial list rather than
            // an error.
            System.out.println("alex list size Exception " + e);
            e.printStackTrace();
        }

        return segmentCardConfigurationArrayList;

    }


    /**
     * Same card-type dispatch and row shapes as the builder above, with different choices: card 4
     * gives one row per item, card 5 one wrapper, card 6 one row per item when viewType is true
     * and one wrapper when it is false, card 8 always one wrapper, and card 7 one row per item
     * with no pairing. For card 6 the flag therefore has the opposite meaning to the builder
     * above, where true wraps.
     */
    private ArrayList<SegmentCard_configuration> getDataLeoTheme(HomePageCardConfig data, boolean viewType) {
        images.clear();
        ArrayList<SegmentCard_configuration> segmentCardConfigurationArrayList = new ArrayList<SegmentCard_configuration>();

        try {
            // Card 4: each accepted item, typed 4, is added directly as its own row with viewtype
            // 4; no wrapper or copy is made.
            if (Integer.parseInt(data.card_type) == 4) {
                ArrayList<SegmentCard_configuration> arrayList = data.card_configuration;

                for (int i = 0; i < arrayList.size(); i++) {


                    if (SegHomeDefaultConstant.showItem(arrayList.get(i).publish, arrayList.get(i).start_date, arrayList.get(i).end_date)) {
                        SegmentCard_configuration s = new SegmentCard_configuration();
                        arrayList.get(i).type = 4;
                        images.add(arrayList.get(i).media);
                        arrayList.get(i).viewtype = arrayList.get(i).type;

                        segmentCardConfigurationArrayList.add(arrayList.get(i));
                    }

                }

            } else if (Integer.parseInt(data.card_type) == 5) {
                // Card 5 matches the builder above: accepted items keep their JSON type and go
                // into one wrapper row typed 5, and no row is added when nothing is accepted.
                ArrayList<SegmentCard_configuration> cardConfigurations = new ArrayList<SegmentCard_configuration>();
                ArrayList<SegmentCard_configuration> segData = data.card_configuration;
                for (int i = 0; i < segData.size(); i++) {

                    if (SegHomeDefaultConstant.showItem(segData.get(i).publish, segData.get(i).start_date, segData.get(i).end_date)) {

                        cardConfigurations.add(segData.get(i));
                        images.add(segData.get(i).media);

                    }
                }


                if (cardConfigurations.size() > 0) {
                    SegmentCard_configuration s = new SegmentCard_configuration();
                    s.type = 5;
                    s.viewtype = 5;
                    s.cardiconitems.addAll(cardConfigurations);
                    segmentCardConfigurationArrayList.add(s);
                }
                // Clearing segData empties data.card_configuration after the wrapper has taken its
                // references, so the input card is left with no items.
                segData.clear();

                cardConfigurations.clear();
            } else if (Integer.parseInt(data.card_type) == 6) {
                // Card 6: accepted items are typed 6 and their media recorded; they are emitted
                // singly when viewType is true, as themes 8 and 15 pass, and wrapped when it is
                // false, as theme 3 passes.
                ArrayList<SegmentCard_configuration> segData = data.card_configuration;
                ArrayList<SegmentCard_configuration> shownItems = new ArrayList<SegmentCard_configuration>();

                for (int i = 0; i < segData.size(); i++) {
                    if (SegHomeDefaultConstant.showItem(segData.get(i).publish, segData.get(i).start_date, segData.get(i).end_date)) {
                        segData.get(i).type = 6;
                        shownItems.add(segData.get(i));

                        images.add(segData.get(i).media);
                        if (viewType) {
                            SegmentCard_configuration segmentCardConfiguration = new SegmentCard_configuration();
                            segmentCardConfiguration = segData.get(i);
                            segmentCardConfiguration.viewtype = 6;
                            segmentCardConfigurationArrayList.add(segmentCardConfiguration);
                        }

                    }

                }


                // The wrapped row takes only the visible items, and its guard
                // checks the filtered size.
                if (shownItems.size() > 0 && !viewType) {

                    SegmentCard_configuration s = new SegmentCard_configuration();
                    s.type = 6;
                    s.viewtype = 6;
                    s.cardiconitems.addAll(shownItems);
                    segmentCardConfigurationArrayList.add(s);
                }


            } else if (Integer.parseInt(data.card_type) == 8) {

                // Card 8 here ignores viewType and always gives one wrapper typed 8 holding every
                // accepted item, or nothing when none is accepted.
                ArrayList<SegmentCard_configuration> cardIconItems = new ArrayList<SegmentCard_configuration>();
                ArrayList<SegmentCard_configuration> segData = data.card_configuration;
                for (int i = 0; i < segData.size(); i++) {
                    if (SegHomeDefaultConstant.showItem(segData.get(i).publish, segData.get(i).start_date, segData.get(i).end_date)) {
                        segData.get(i).type = 8;
                        cardIconItems.add(segData.get(i));
                        images.add(segData.get(i).media);

                    }
                }
                System.out.println("alex list size icon " + cardIconItems.size());

                if (cardIconItems.size() > 0) {
                    SegmentCard_configuration s = new SegmentCard_configuration();

                    s.type = 8;
                    s.viewtype = 8;
                    s.cardiconitems.addAll(cardIconItems);
                    segmentCardConfigurationArrayList.add(s);


                }
                cardIconItems.clear();
            } else if (Integer.parseInt(data.card_type) == 7) {
                // Card 7: each accepted item becomes its own row, typed and viewtyped 7, with no
                // pairing and no wrapper, unlike the other four builders.
                ArrayList<SegmentCard_configuration> segData = data.card_configuration;

                for (int i = 0; i < segData.size(); i++) {

                    if (SegHomeDefaultConstant.showItem(segData.get(i).publish, segData.get(i).start_date, segData.get(i).end_date)) {
                        SegmentCard_configuration segmentCardConfiguration = new SegmentCard_configuration();

                        segData.get(i).type = 7;
                        images.add(segData.get(i).media);
                        segmentCardConfiguration = segData.get(i);
                        segmentCardConfiguration.viewtype = 7;
                        segmentCardConfigurationArrayList.add(segmentCardConfiguration);
                    }
                }
            }
        } catch (Exception e) {
            // As in the builder above, a failure is printed, and any rows built before it are
            // still returned.
            System.out.println("alex list size Exception " + e);
            e.printStackTrace();
        }

        return segmentCardConfigurationArrayList;

    }


    /**
     * Builder for themes 1, 5, 9 and 11, taking no flag. It swaps the tags of the first two card
     * types: card-4 items are typed 4 but wrapped in one row whose type and viewtype are 5, while
     * card-5 items each become their own row, typed and viewtyped 4. Card 6 gives one row per
     * item, and cards 8 and 7 each give a single wrapper of all accepted items.
     */
    private ArrayList<SegmentCard_configuration> getDataHouzz(HomePageCardConfig data) {
        images.clear();
        ArrayList<SegmentCard_configuration> segmentCardConfigurationArrayList = new ArrayList<SegmentCard_configuration>();
        try {
            if (Integer.parseInt(data.card_type) == 4) {
                ArrayList<SegmentCard_configuration> arrayList = data.card_configuration;
                ArrayList<SegmentCard_configuration> cardConfigurations = new ArrayList<SegmentCard_configuration>();
                for (int i = 0; i < arrayList.size(); i++) {
                    if (SegHomeDefaultConstant.showItem(arrayList.get(i).publish, arrayList.get(i).start_date, arrayList.get(i).end_date)) {
                        arrayList.get(i).type = 4;
                        images.add(arrayList.get(i).media);
                        cardConfigurations.add(arrayList.get(i));
                    }

                }
                // Example: card 4 with accepted items X and Y yields one wrapper row with type 5,
                // viewtype 5 and cardiconitems X then Y, while X and Y themselves carry type 4; no
                // row is added if none is accepted.
                if (cardConfigurations.size() > 0) {
                    SegmentCard_configuration s = new SegmentCard_configuration();
                    s.type = 5;
                    s.viewtype = 5;
                    s.cardiconitems.addAll(cardConfigurations);
                    segmentCardConfigurationArrayList.add(s);
                }
            } else if (Integer.parseInt(data.card_type) == 5) {

                // Card 5: each accepted item is retagged type 4 and added as its own row with
                // viewtype 4, so these items' JSON type is overwritten.
                ArrayList<SegmentCard_configuration> segData = data.card_configuration;
                for (int i = 0; i < segData.size(); i++) {

                    if (SegHomeDefaultConstant.showItem(segData.get(i).publish, segData.get(i).start_date, segData.get(i).end_date)) {
                        images.add(segData.get(i).media);

                        SegmentCard_configuration catgorydata1 = new SegmentCard_configuration();
                        segData.get(i).type = 4;
                        images.add(segData.get(i).media);
                        catgorydata1 = segData.get(i);
                        catgorydata1.viewtype = segData.get(i).type;
                        segmentCardConfigurationArrayList.add(catgorydata1);

                    }
                }

                // segData is data.card_configuration, so this empties the input card's list after
                // its items were added to the result by reference; the rows stay intact.
                segData.clear();
            } else if (Integer.parseInt(data.card_type) == 6) {
                // Card 6: each accepted item, typed and viewtyped 6, is its own row.
                ArrayList<SegmentCard_configuration> segData = data.card_configuration;
                for (int i = 0; i < segData.size(); i++) {
                    if (SegHomeDefaultConstant.showItem(segData.get(i).publish, segData.get(i).start_date, segData.get(i).end_date)) {
                        SegmentCard_configuration catgorydata1 = new SegmentCard_configuration();
                        segData.get(i).type = 6;
                        catgorydata1 = segData.get(i);
                        catgorydata1.viewtype = 6;
                        images.add(segData.get(i).media);
                        segmentCardConfigurationArrayList.add(catgorydata1);
                    }

                }
            } else if (Integer.parseInt(data.card_type) == 8) {
                // Card 8 here, like card 7 below, collapses all accepted items into one wrapper
                // row tagged with the card type, holding the items in cardiconitems.
                ArrayList<SegmentCard_configuration> cardIconItems = new ArrayList<SegmentCard_configuration>();
                ArrayList<SegmentCard_configuration> segData = data.card_configuration;
                for (int i = 0; i < segData.size(); i++) {
                    if (SegHomeDefaultConstant.showItem(segData.get(i).publish, segData.get(i).start_date, segData.get(i).end_date)) {
                        segData.get(i).type = 8;
                        cardIconItems.add(segData.get(i));
                        images.add(segData.get(i).media);
                    }
                }
                System.out.println("alex list size icon " + cardIconItems.size());

                if (cardIconItems.size() > 0) {
                    SegmentCard_configuration s1 = new SegmentCard_configuration();
                    s1.type = 8;
                    s1.viewtype = 8;
                    s1.cardiconitems.addAll(cardIconItems);
                    segmentCardConfigurationArrayList.add(s1);
                }
                cardIconItems.clear();
            } else if (Integer.parseInt(data.card_type) == 7) {
                ArrayList<SegmentCard_configuration> cardThumbItems = new ArrayList<SegmentCard_configuration>();
                ArrayList<SegmentCard_configuration> segData = data.card_configuration;
                for (int i = 0; i < segData.size(); i++) {

                    if (SegHomeDefaultConstant.showItem(segData.get(i).publish, segData.get(i).start_date, segData.get(i).end_date)) {
                        segData.get(i).type = 7;
                        cardThumbItems.add(segData.get(i));
                        images.add(segData.get(i).media);

                    }
                }


                if (cardThumbItems.size() > 0) {
                    SegmentCard_configuration catgorydata1 = new SegmentCard_configuration();
                    catgorydata1.viewtype = 7;
                    catgorydata1.type = 7;
                    catgorydata1.cardiconitems.addAll(cardThumbItems);
                    segmentCardConfigurationArrayList.add(catgorydata1);
                }

                cardThumbItems.clear();

            }
        } catch (Exception e) {
            System.out.println("alex list size Exception " + e);
            e.printStackTrace();
        }

        return segmentCardConfigurationArrayList;

    }

    /**
     * Builder used only by theme 10, with no flag, so its shapes are fixed. Card 4 gives one
     * wrapper typed 4, card 5 one wrapper typed 5 whose items are also retagged 5, card 6 one row
     * per item, card 8 paired rows, and card 7 one wrapper typed 7.
     */
    private ArrayList<SegmentCard_configuration> getDataHomeSkyBlue(HomePageCardConfig data) {
        images.clear();
        ArrayList<SegmentCard_configuration> segmentCardConfigurationArrayList = new ArrayList<SegmentCard_configuration>();
        try {
            if (Integer.parseInt(data.card_type) == 4) {
                ArrayList<SegmentCard_configuration> arrayList = data.card_configuration;
                ArrayList<SegmentCard_configuration> cardConfigurations = new ArrayList<SegmentCard_configuration>();
                for (int i = 0; i < arrayList.size(); i++) {
                    if (SegHomeDefaultConstant.showItem(arrayList.get(i).publish, arrayList.get(i).start_date, arrayList.get(i).end_date)) {
                        arrayList.get(i).type = 4;
                        images.add(arrayList.get(i).media);
                        cardConfigurations.add(arrayList.get(i));
                    }

                }
                // Unlike the builder for themes 1, 5, 9 and 11, the wrapper here keeps the card's
                // own number, 4, for both type and viewtype.
                if (cardConfigurations.size() > 0) {
                    SegmentCard_configuration s = new SegmentCard_configuration();
                    s.type = 4;
                    s.viewtype = 4;
                    s.cardiconitems.addAll(cardConfigurations);
                    segmentCardConfigurationArrayList.add(s);
                }
            } else if (Integer.parseInt(data.card_type) == 5) {

                // Card 5: each accepted item is typed 5 and collected in shownItems for a single
                // wrapper; the input list is cleared afterwards, once the wrapper holds the
                // references.
                ArrayList<SegmentCard_configuration> segData = data.card_configuration;
                ArrayList<SegmentCard_configuration> shownItems = new ArrayList<SegmentCard_configuration>();

                for (int i = 0; i < segData.size(); i++) {

                    if (SegHomeDefaultConstant.showItem(segData.get(i).publish, segData.get(i).start_date, segData.get(i).end_date)) {
                        images.add(segData.get(i).media);

                        segData.get(i).type = 5;
                        images.add(segData.get(i).media);
                        shownItems.add(segData.get(i));

                    }
                }
                // The pager row takes only the items showItem accepted,
                // and the guard checks the filtered size.
                if (shownItems.size() > 0) {
                    SegmentCard_configuration s = new SegmentCard_configuration();
                    s.type = 5;
                    s.viewtype = 5;
                    s.cardiconitems.addAll(shownItems);
                    segmentCardConfigurationArrayList.add(s);
                }

                segData.clear();
            } else if (Integer.parseInt(data.card_type) == 6) {

                ArrayList<SegmentCard_configuration> segData = data.card_configuration;

                for (int i = 0; i < segData.size(); i++) {
                    if (SegHomeDefaultConstant.showItem(segData.get(i).publish, segData.get(i).start_date, segData.get(i).end_date)) {
                        SegmentCard_configuration catgorydata1 = new SegmentCard_configuration();
                        // viewtype and type are set on the item itself, and the row added is that
                        // same item rather than the fresh instance created just above.
                        segData.get(i).viewtype = 6;
                        segData.get(i).type = 6;
                        catgorydata1 = segData.get(i);
                        images.add(segData.get(i).media);
                        segmentCardConfigurationArrayList.add(catgorydata1);

                    }

                }


            } else if (Integer.parseInt(data.card_type) == 8) {

                // Card 8: accepted items are typed 8 and then paired two per row; each row is the
                // first item of a pair, with viewtype 8 and card_configuration set to the second.
                ArrayList<SegmentCard_configuration> cardIconItems = new ArrayList<SegmentCard_configuration>();
                ArrayList<SegmentCard_configuration> segData = data.card_configuration;
                for (int i = 0; i < segData.size(); i++) {
                    if (SegHomeDefaultConstant.showItem(segData.get(i).publish, segData.get(i).start_date, segData.get(i).end_date)) {
                        segData.get(i).type = 8;
                        cardIconItems.add(segData.get(i));
                        images.add(segData.get(i).media);
                    }
                }
                System.out.println("alex list size icon " + cardIconItems.size());

                if (cardIconItems.size() > 0) {
                    SegmentCard_configuration s1 = new SegmentCard_configuration();
                    // items are paired: each row holds an item and the one after it
                    for (int i = 0; i < cardIconItems.size(); i++) {
                        SegmentCard_configuration adapterDataItem = cardIconItems.get(i);
                        // The inner increment plus the loop's own moves i by two per pass. For
                        // four items I0 to I3 the rows are I0 linked to I1 and I2 linked to I3; a
                        // single item gives one row with no partner set.
                        i = i + 1;
                        if (i < cardIconItems.size()) {
                            adapterDataItem.card_configuration = cardIconItems.get(i);
                        }
                        adapterDataItem.viewtype = 8;
                        segmentCardConfigurationArrayList.add(adapterDataItem);

                    }

                }
                cardIconItems.clear();
            } else if (Integer.parseInt(data.card_type) == 7) {
                // Card 7: all accepted items are wrapped in one row, typed and viewtyped 7.
                ArrayList<SegmentCard_configuration> cardThumbItems = new ArrayList<SegmentCard_configuration>();
                ArrayList<SegmentCard_configuration> segData = data.card_configuration;
                for (int i = 0; i < segData.size(); i++) {

                    if (SegHomeDefaultConstant.showItem(segData.get(i).publish, segData.get(i).start_date, segData.get(i).end_date)) {
                        segData.get(i).type = 7;
                        cardThumbItems.add(segData.get(i));
                        images.add(segData.get(i).media);

                    }
                }


                if (cardThumbItems.size() > 0) {
                    SegmentCard_configuration catgorydata1 = new SegmentCard_configuration();
                    catgorydata1.viewtype = 7;
                    catgorydata1.type = 7;
                    catgorydata1.cardiconitems.addAll(cardThumbItems);
                    segmentCardConfigurationArrayList.add(catgorydata1);
                }

                cardThumbItems.clear();

            }
        } catch (Exception e) {
            System.out.println("alex list size Exception " + e);
            e.printStackTrace();
        }

        return segmentCardConfigurationArrayList;

    }

    /**
     * Builder for theme 12 (viewtype false) and theme 13 (viewtype true). The flag matters only
     * for card 4: true wraps accepted items in one row typed 4, and false emits each as its own
     * row. Cards 5, 8 and 7 always give one wrapper of the accepted items, and card 6 always gives
     * one row per item.
     */
    private ArrayList<SegmentCard_configuration> getDataHomeLeoSecond(HomePageCardConfig data, boolean viewtype) {
        images.clear();
        ArrayList<SegmentCard_configuration> segmentCardConfigurationArrayList = new ArrayList<SegmentCard_configuration>();
        try {
            if (Integer.parseInt(data.card_type) == 4) {
                ArrayList<SegmentCard_configuration> arrayList = data.card_configuration;
                ArrayList<SegmentCard_configuration> cardConfigurations = new ArrayList<SegmentCard_configuration>();
                for (int i = 0; i < arrayList.size(); i++) {
                    if (SegHomeDefaultConstant.showItem(arrayList.get(i).publish, arrayList.get(i).start_date, arrayList.get(i).end_date)) {
                        arrayList.get(i).type = 4;
                        images.add(arrayList.get(i).media);
                        // Accepted items are typed 4 before the branch, so both paths carry type
                        // 4: with the flag true they are held for the wrapper below, and with it
                        // false each is added at once as a row with viewtype 4.
                        if (viewtype) {
                            cardConfigurations.add(arrayList.get(i));
                        } else {
                            SegmentCard_configuration s = new SegmentCard_configuration();
                            s = arrayList.get(i);
                            s.viewtype = arrayList.get(i).type;
                            segmentCardConfigurationArrayList.add(s);
                        }

                    }

                }
                // cardConfigurations fills only when viewtype is true, so this wrapper appears
                // only for theme 13, and only when at least one item was accepted.
                if (cardConfigurations.size() > 0 && viewtype) {
                    SegmentCard_configuration s = new SegmentCard_configuration();
                    s.type = 4;
                    s.viewtype = 4;
                    s.cardiconitems.addAll(cardConfigurations);
                    segmentCardConfigurationArrayList.add(s);
                }

                // Only the temporary list is cleared here; unlike card 5, card 4 leaves
                // data.card_configuration intact.
                cardConfigurations.clear();
            } else if (Integer.parseInt(data.card_type) == 5) {

                // Card 5 behaves as in the builders above: one wrapper typed 5, with the input
                // list cleared afterwards.
                ArrayList<SegmentCard_configuration> cardConfigurations = new ArrayList<SegmentCard_configuration>();
                ArrayList<SegmentCard_configuration> segData = data.card_configuration;

                for (int i = 0; i < segData.size(); i++) {
                    if (SegHomeDefaultConstant.showItem(segData.get(i).publish, segData.get(i).start_date, segData.get(i).end_date)) {

                        cardConfigurations.add(segData.get(i));
                        images.add(segData.get(i).media);

                    }
                }


                if (cardConfigurations.size() > 0) {
                    SegmentCard_configuration s = new SegmentCard_configuration();
                    s.type = 5;
                    s.viewtype = 5;
                    s.cardiconitems.addAll(cardConfigurations);
                    segmentCardConfigurationArrayList.add(s);
                    System.out.println("alex list size medium " + cardConfigurations.size());
                }
                segData.clear();

                cardConfigurations.clear();
            } else if (Integer.parseInt(data.card_type) == 6) {

                // Card 6: each accepted item is typed and viewtyped 6 and becomes its own row,
                // whatever the flag is.
                ArrayList<SegmentCard_configuration> segData = data.card_configuration;
                for (int i = 0; i < segData.size(); i++) {
                    if (SegHomeDefaultConstant.showItem(segData.get(i).publish, segData.get(i).start_date, segData.get(i).end_date)) {
                        segData.get(i).type = 6;
                        images.add(segData.get(i).media);
                        SegmentCard_configuration catgorydata1 = new SegmentCard_configuration();
                        catgorydata1 = segData.get(i);
                        catgorydata1.viewtype = 6;
                        segmentCardConfigurationArrayList.add(catgorydata1);
                    }

                }


            } else if (Integer.parseInt(data.card_type) == 8) {

                // Card 8: one wrapper typed 8 holding all accepted items; unlike the sky-blue
                // builder, there is no pairing.
                ArrayList<SegmentCard_configuration> cardIconItems = new ArrayList<SegmentCard_configuration>();
                ArrayList<SegmentCard_configuration> segData = data.card_configuration;
                for (int i = 0; i < segData.size(); i++) {
                    if (SegHomeDefaultConstant.showItem(segData.get(i).publish, segData.get(i).start_date, segData.get(i).end_date)) {
                        segData.get(i).type = 8;
                        cardIconItems.add(segData.get(i));
                        images.add(segData.get(i).media);
                    }
                }
                System.out.println("alex list size icon " + cardIconItems.size());

                if (cardIconItems.size() > 0) {
                    SegmentCard_configuration s = new SegmentCard_configuration();
                    s.type = 8;
                    s.viewtype = 8;
                    s.cardiconitems.addAll(cardIconItems);
                    segmentCardConfigurationArrayList.add(s);
                }
                cardIconItems.clear();
            } else if (Integer.parseInt(data.card_type) == 7) {
                // Card 7: one wrapper typed 7 holding all accepted items, or nothing if none was
                // accepted.
                ArrayList<SegmentCard_configuration> cardThumbItems = new ArrayList<SegmentCard_configuration>();
                ArrayList<SegmentCard_configuration> segData = data.card_configuration;

                for (int i = 0; i < segData.size(); i++) {

                    if (SegHomeDefaultConstant.showItem(segData.get(i).publish, segData.get(i).start_date, segData.get(i).end_date)) {
                        segData.get(i).type = 7;
                        cardThumbItems.add(segData.get(i));
                        images.add(segData.get(i).media);

                    }
                }


                if (cardThumbItems.size() > 0) {
                    SegmentCard_configuration catgorydata1 = new SegmentCard_configuration();
                    catgorydata1.viewtype = 7;
                    catgorydata1.type = 7;
                    catgorydata1.cardiconitems.addAll(cardThumbItems);
                    segmentCardConfigurationArrayList.add(catgorydata1);
                }

                cardThumbItems.clear();

            }
        } catch (Exception e) {
            System.out.println("alex list size Exception " + e);
            e.printStackTrace();
        }

        // Returns either the accepted items in their input order, or a single wrapper row; on
        // failure it returns whatever rows were built before the exception.
        return segmentCardConfigurationArrayList;

    }
}
