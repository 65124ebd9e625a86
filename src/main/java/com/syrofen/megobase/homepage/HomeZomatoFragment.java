/*
 * Shows the home page as a vertical RecyclerView built from a home-page configuration cached as
 * JSON in shared preferences. onCreateView inflates the layout and prepares the progress dialog
 * and preferences. onViewCreated then parses the cached JSON, flattens its page sections into one
 * card list through getData, and attaches the home adapter over that list. Banner auto-scrolling
 * is started and stopped through HomeViewpager once the adapter exists, and the lifecycle
 * callbacks clear the root layout's children.
 */
package com.syrofen.megobase.homepage;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.syrofen.megobase.handler.HomePageMegoBaseController;
import com.syrofen.megobase.handler.MegoBaseController;
import com.syrofen.megobase.handler.Utility;
import com.syrofen.megobase.rest.incoming.Card_configuration;
import com.syrofen.megobase.rest.incoming.HomeConfigResponse;
import com.syrofen.megobase.rest.incoming.MainDefaultConfig;
import com.syrofen.megobase.util.MeSharedPrefMegoBase;

import dmax.dialog.SpotsDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import mig.mebase.handler.R;

public class HomeZomatoFragment extends Fragment {

    private RelativeLayout  main_view_zomato;


    private LinearLayout ll_small;
    private LinearLayout ll_large;
    private LinearLayout ll_thumbnail;
    private LinearLayout imagesviewpager;
    private RecyclerView recyclermainview;

    private final ArrayList<ImageView> pager_status = new ArrayList<>();
    private int current_content = 0;
    private final Gson gson = new Gson();

    private HomeConfigResponse homeConfigResponse;
    private SpotsDialog progressDialog;
    private MeSharedPrefMegoBase meSharedPrefMegoBase;
    private Timer timer;
    private DisplayMetrics displayMetrics ;
    private ViewPager pager;
    private ZomatoHomeAdaptor zomatoHomeAdaptor;
    /**
     * Media URLs of every card that passed the publish check, collected for the delayed image
     * invalidation at the end of getData.
     */
    private ArrayList<String> images = new ArrayList<>();
    private String contact_no;
    /**
     * The flat card list handed to the adapter; getData replaces it with a new list, so getData
     * must run before the adapter is created for the adapter to receive the filled list.
     */
    private  ArrayList<Card_configuration> card_configurations = new ArrayList<>();


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        System.out.println("MainFragment.onCreateView View 1");
        this.contact_no = MegoBaseController.getInstance(getActivity()).getContactNo();
        View view = inflater.inflate(R.layout.demo_layout,container,false) ;
        // The dialog is only created here; getData shows and cancels it.
        progressDialog = Utility.startProgressDialog(getActivity(), "Please Wait...");
        main_view_zomato = (RelativeLayout) view.findViewById(R.id.main_view_zomato);
        displayMetrics = getActivity().getResources().getDisplayMetrics();
        meSharedPrefMegoBase = new MeSharedPrefMegoBase(getActivity());
        return view ;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        System.out.println("1234567 on view created called");
        initViews(view);
        HomePageMegoBaseController.setLayoutParams((RelativeLayout.LayoutParams) recyclermainview.getLayoutParams(), displayMetrics);
        System.out.println("MainFragment.getData size ----  >>>111 3");
        // "NA" and the empty string both mean no configuration is stored. In that case
        // homeConfigResponse stays null and no adapter is attached, so the list stays empty and
        // startPaging and stopPaging do nothing.
        if (this.meSharedPrefMegoBase != null && !this.meSharedPrefMegoBase.getHomePageRequest().equalsIgnoreCase("NA") && !this.meSharedPrefMegoBase.getHomePageRequest().equalsIgnoreCase(""))
            homeConfigResponse = this.gson.fromJson(this.meSharedPrefMegoBase.getHomePageRequest(), HomeConfigResponse.class);
        if(homeConfigResponse!=null) {
            System.out.println("MainFragment.getData size ----  >>>114 " + homeConfigResponse + "\t\t" + homeConfigResponse.default_pages_config);
            System.out.println("MainFragment.getData size ----  >>>1199 " + homeConfigResponse.default_pages_config.isEmpty());
            getData(homeConfigResponse,view);
            // The layout manager has to be linear because HomeViewpager.startStopPaging casts it
            // to LinearLayoutManager.
            recyclermainview.setLayoutManager(new LinearLayoutManager(getActivity(),LinearLayoutManager.VERTICAL,false));
            zomatoHomeAdaptor = new ZomatoHomeAdaptor(getActivity(),card_configurations,displayMetrics,getChildFragmentManager());
            recyclermainview.setAdapter(zomatoHomeAdaptor);
        }
    }

    /**
     * Packs the given flag under the "back" key for use as a fragment's arguments.
     */
    private Bundle initFragmentBundle(String isback) {
        System.out.println("MainFragment.onCreateView initFragmentBundle 3 ");
        Bundle args = new Bundle();
        args.putString("back", isback);
        return args;
    }


    public void startPaging()
    {
        System.out.println("123456 callled start paging");
        // zomatoHomeAdaptor is set only after a configuration was loaded, so this guard also keeps
        // recyclermainview from being scanned before it has a layout manager.
        if(zomatoHomeAdaptor!=null) {
            HomeViewpager.startStopPaging(recyclermainview, false);
        }

    }

    public void stopPaging()
    {
        System.out.println("123456 callled stop paging");
        if(zomatoHomeAdaptor!=null) {
            HomeViewpager.startStopPaging(recyclermainview, true);
        }
    }

    private void initViews(View view) {
        System.out.println("MainFragment.onCreateView initViews 3 ");
        recyclermainview = (RecyclerView)view.findViewById(R.id.recyclermainview);
    }

    /**
     * Walks each page section in order and appends cards to card_configurations according to the
     * section's numeric card_type, keeping only items that MegoDefaultConstant.showItem accepts.
     * Large and small items are added one by one, medium and icon items are grouped into one
     * wrapper card per section, and thumbnails are added in pairs. Sections of any other type are
     * skipped. A card_type that is not an integer throws NumberFormatException out of this method.
     */
    private void getData(final HomeConfigResponse homeConfigResponse,View view1)
    {
        System.out.println("MainFragment.getData size ----  >>>111");
        images.clear();
        card_configurations = new ArrayList<>();
        // INVISIBLE rather than GONE, so the root keeps its space in the layout while cards are
        // collected.
        view1.setVisibility(View.INVISIBLE);
        if(progressDialog!=null)
            progressDialog.show();
        System.out.println("MainFragment.getData size ----  >>>112");
        ArrayList<MainDefaultConfig> default_pages_config = homeConfigResponse.default_pages_config;
        System.out.println("MainFragment.getData size ----  >>>118");
        System.out.println("MainFragment.getData size ----"+default_pages_config.size());
        for (int i = 0; i <default_pages_config.size() ; i++) {
            String card_type = default_pages_config.get(i).card_type;
            // Each accepted item is tagged with its section type so the adapter can pick a layout
            // per card.
            if (Integer.parseInt(card_type) == MegoDefaultConstant.CARDTYPE_LARGE) {
                ArrayList<Card_configuration> card_configuration = default_pages_config.get(i).card_configuration;
                if(card_configuration!=null && !card_configuration.isEmpty()) {
                    for (int k = 0; k < card_configuration.size(); k++) {
                        if(MegoDefaultConstant.showItem(card_configuration.get(k).publish,card_configuration.get(k).start_date,card_configuration.get(k).end_date)) {
                        card_configuration.get(k).type = MegoDefaultConstant.CARDTYPE_LARGE;
                        images.add(card_configuration.get(k).media);
                        card_configurations.add(card_configuration.get(k));
                        }
                    }
                }
            } else if (Integer.parseInt(card_type) == MegoDefaultConstant.CARDTYPE_MEDIUM) {
                // If a section has four items and three pass, the result is one wrapper card of
                // type CARDTYPE_MEDIUM holding those three in cardiconitems; unlike icons, the
                // items themselves keep their parsed type.
                ArrayList<Card_configuration> list = new ArrayList<>();
                ArrayList<Card_configuration> card_configuration = default_pages_config.get(i).card_configuration;
                if(card_configuration!=null && !card_configuration.isEmpty()) {
                    for (int k = 0; k < card_configuration.size(); k++) {
                        if(MegoDefaultConstant.showItem(card_configuration.get(k).publish,card_configuration.get(k).start_date,card_configuration.get(k).end_date)) {
                            list.add(card_configuration.get(k));
                            images.add(card_configuration.get(k).media);
                        }
                    }
                    if(list.size()>0){
                        Card_configuration card_configuration1 = new Card_configuration() ;
                        card_configuration1.type = MegoDefaultConstant.CARDTYPE_MEDIUM ;
                        card_configuration1.cardiconitems.addAll(list);
                        card_configurations.add(card_configuration1);
                        System.out.println("surender list size medium "+list.size());
                    }
                    // This empties the section's list inside homeConfigResponse too. The wrapper
                    // still keeps its items because addAll copied the references into
                    // cardiconitems.
                    card_configuration.clear();
                    list.clear();
                }
            }
            else if (Integer.parseInt(card_type) == MegoDefaultConstant.CARDTYPE_SMALL) {
                ArrayList<Card_configuration> card_configuration = default_pages_config.get(i).card_configuration;
                        if(card_configuration!=null && !card_configuration.isEmpty())
                                 {
                            for(int k=0;k<card_configuration.size();k++)
                            {
                                if(MegoDefaultConstant.showItem(card_configuration.get(k).publish,card_configuration.get(k).start_date,card_configuration.get(k).end_date)) {
                                    card_configuration.get(k).type = MegoDefaultConstant.CARDTYPE_SMALL;
                                    images.add(card_configuration.get(k).media);
                                    card_configurations.add(card_configuration.get(k));
                                }
                            }
                }
            }
            else if (Integer.parseInt(card_type) == MegoDefaultConstant.CARDTYPE_ICON) {
                ArrayList<Card_configuration> list = new ArrayList<>();

                ArrayList<Card_configuration> card_configuration = default_pages_config.get(i).card_configuration;
                if(card_configuration!=null && !card_configuration.isEmpty()) {
                    for(int k=0;k<card_configuration.size();k++) {
                        if(MegoDefaultConstant.showItem(card_configuration.get(k).publish,card_configuration.get(k).start_date,card_configuration.get(k).end_date)) {
                        card_configuration.get(k).type = MegoDefaultConstant.CARDTYPE_ICON;
                        list.add(card_configuration.get(k));
                        images.add(card_configuration.get(k).media);
                    }
                    }
                    System.out.println("surender list size icon "+list.size());
                    if(list.size()>0){
                        Card_configuration card_configuration1 = new Card_configuration() ;
                        card_configuration1.type = MegoDefaultConstant.CARDTYPE_ICON ;
                        card_configuration1.cardiconitems.addAll(list);
                        card_configurations.add(card_configuration1);
                    }
                    list.clear();

                }
            }
            else if (Integer.parseInt(card_type) == MegoDefaultConstant.CARDTYPE_THUMBNAIL) {
                ArrayList<Card_configuration> list = new ArrayList<>();

                ArrayList<Card_configuration> card_configuration = default_pages_config.get(i).card_configuration;
                if(card_configuration!=null && !card_configuration.isEmpty()) {
                    for(int k=0;k<card_configuration.size();k++) {
                        if(MegoDefaultConstant.showItem(card_configuration.get(k).publish,card_configuration.get(k).start_date,card_configuration.get(k).end_date)) {
                        card_configuration.get(k).type = MegoDefaultConstant.CARDTYPE_THUMBNAIL;
                        list.add(card_configuration.get(k));
                            images.add(card_configuration.get(k).media);
                    }
                    }
                    if(list.size()>0){
                        // thumbnails are shown in pairs: each card carries the next one
                        for(int k=0;k<list.size();k++)
                         {
                             Card_configuration card_configuration2 = new Card_configuration() ;
                             card_configuration2 = list.get(k);
                             // Trace for five accepted thumbnails: item 0 carries item 1, item 2
                             // carries item 3, and item 4 has no partner, so three cards are
                             // added. An odd last item goes in alone with its card_configuration
                             // left as parsed.
                             k++;
                             if(k<list.size()) {
                                 card_configuration2.card_configuration = list.get(k);
                             }
                          card_configurations.add(card_configuration2);
                         }

                        System.out.println("surender list size thumbnail "+list.size());
                    }
                    list.clear();
                }
            }
        }
        // The loop runs synchronously, so the dialog is shown and dismissed within this same call
        // before the root is made visible again.
        if(progressDialog!=null)
            progressDialog.cancel();
            view1.setVisibility(View.VISIBLE);

        // Six seconds after the list is built, the collected image URLs are passed to
        // invalidatePicassoImages. Any exception, for instance getActivity() returning null after
        // the fragment detaches, is swallowed.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    com.syrofen.megopublish.util.Utility.invalidatePicassoImages(getActivity().getApplicationContext(),images);
                }catch (Exception e)
                {

                }
            }
        }, 6000);
    }

    /**
     * stopPaging here and in onDestroyView only reaches banners whose view holders are still
     * visible in recyclermainview.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        main_view_zomato.removeAllViews();
        System.out.println("MainFragment.onDestroy");
        stopPaging();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        main_view_zomato.removeAllViews();
        System.out.println("MainFragment.onDetach");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        System.out.println("MainFragment.onDestroyView");
        main_view_zomato.removeAllViews();
        stopPaging();
    }

    /**
     * Drops the root layout's children to release their views; nothing in this class adds them
     * back.
     */
    @Override
    public void onLowMemory() {
        super.onLowMemory();
        main_view_zomato.removeAllViews();

    }

    /**
     * Serves pages from a fixed fragment list like HomePagerAdaptor does, but without the view
     * cleanup on destroy, and it logs each count and lookup.
     */
    public class MyAdapter extends FragmentPagerAdapter
    {
        final List<Fragment> fragment ;


        public MyAdapter(FragmentManager fragmentManager ,List<Fragment> fragment)
        {
            super(fragmentManager);
            this.fragment = fragment;
        }

        @Override
        public int getCount() {
            System.out.println("surender MyAdapter getCount "+fragment.size());
            return fragment.size();
        }

        @Override
        public Fragment getItem(int position) {
            System.out.println("surender MyAdapter getItem "+position);
            return fragment.get(position);
        }
    }


}
