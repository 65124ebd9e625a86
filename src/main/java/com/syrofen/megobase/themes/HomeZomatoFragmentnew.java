/*
 * Builds a vertically scrolling home page from a stored JSON configuration, then appends extra
 * product cards as the user nears the bottom. onViewCreated reads the fragment arguments and calls
 * makeRequest, whose initializer callback parses the stored response with Gson and hands it to
 * parseData. parseData turns each numbered card_type into a MainDefaultConfigNew in datanew and
 * binds a ZomatoHomeAdaptorSection to the RecyclerView. When the hide argument is set, addCategory
 * either chains category requests one instance id at a time and then sends the LPR request, or
 * sends the LPR request alone. Every card those requests produce waits in itemsToBeAdded until a
 * scroll listener sees the last row and addBottomCards inserts it, and a contact card follows once
 * the LPR step is over.
 */
package com.syrofen.megobase.themes;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.syrofen.mecomapp.MainApplication;
import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megobase.homepage.HomePageIntializer;
import com.syrofen.megobase.rest.incoming.Card_configurationnew;
import com.syrofen.megobase.rest.incoming.HomeConfigResponseNew;
import com.syrofen.megobase.rest.incoming.HomeRecentData;
import com.syrofen.megobase.rest.incoming.HomeVarientProductsData;
import com.syrofen.megobase.rest.incoming.Homepopularproduct;
import com.syrofen.megobase.rest.incoming.MainDefaultConfigNew;
import com.syrofen.megobase.rest.incoming.SetUp;
import com.syrofen.megobase.rest.outgoing.GetRootDetailHome;
import com.syrofen.megobase.rest.outgoing.HomeRecentRequest;
import com.syrofen.megobase.socket.HomePageResponse;
import com.syrofen.megobase.socket.HomePageRestController;
import com.syrofen.megobase.util.BaseDataSupplier;
import com.syrofen.megobase.util.HomeUtility;
import com.syrofen.megobase.util.MeSharedPrefMegoBase;
import com.syrofen.megobase.util.MegoDefaultConstant;
import com.syrofen.megopublish.prefrences.AppPreference;
import com.syrofen.megopublish.util.Utility;
import com.syrofen.rest.outgoing.RootDetail;
import com.syrofen.theme.bean.MecomMainView;

import dmax.dialog.SpotsDialog;

import java.util.ArrayList;

import mig.mebase.handler.R;

/**
 * Lifecycle methods, scroll listeners and every REST callback share the fields below; lastReached,
 * LPRresponded and isContactSetted are only ever set to true in this class, so once reached they
 * stay reached for the life of the instance.
 */
public class HomeZomatoFragmentnew extends Fragment {

    /**
     * Root layout of demo_layout; every teardown callback empties it with removeAllViews.
     */
    private RelativeLayout main_view_zomato;
    /**
     * Shown by makeRequest and again by parseData; cancelled at the end of parseData, on
     * initializer failure, or when no configuration could be parsed.
     */
    private SpotsDialog progressDialog;
    private DisplayMetrics displayMetrics;
    private ZomatoHomeAdaptorSection zomatoHomeAdaptor;
    /**
     * Last successfully parsed configuration; a failed parse in onDone leaves the previous value
     * in place, and addCategory reads its is_cat_config.
     */
    private HomeConfigResponseNew homeConfigResponse;
    /**
     * Set to the hosting activity in onViewCreated; every request, preference object and adapter
     * here is built with it.
     */
    Context context;
    private final ArrayList<ImageView> pager_status = new ArrayList<>();
    private RecyclerView recyclermainview;
    private final Gson gson = new Gson();
    /**
     * Points at the parsed response's default_pages_config list, not a copy, so the data.clear()
     * at the end of parseData empties that list inside the response object as well.
     */
    private ArrayList<MainDefaultConfigNew> data = new ArrayList<>();
    /**
     * Cards actually shown: parseData fills it, both parseData and onResume pass it to a new
     * ZomatoHomeAdaptorSection, and handlePopular compares the last visible position against its
     * size.
     */
    private ArrayList<MainDefaultConfigNew> datanew = new ArrayList<>();
    /**
     * Image URLs gathered during parseData; the delayed runnable reads this field when it fires,
     * so a parse that runs again within those six seconds changes what gets invalidated.
     */
    private ArrayList<String> images = new ArrayList<>();
    private MeSharedPrefMegoBase meSharedPrefMegoBase;
    BaseDataSupplier dataSupplier;
    /**
     * Work list for the category chain, taken from BaseDataSupplier; makeCategoryrequest removes
     * its head before each request, so the list shrinks by one per round.
     */
    ArrayList<String> instance_ids;
    /**
     * Guard that lets insertContactCard add the contact card only once per fragment instance.
     */
    private boolean isContactSetted;
    /**
     * Becomes true when the bottom row is visible while itemsToBeAdded is empty; after that,
     * category and LPR replies insert their cards at once instead of waiting for another scroll.
     */
    private boolean lastReached;
    /**
     * True once the LPR step is over, meaning a reply parsed without exception, an error reply, or
     * no valid meward id; addBottomCards requires it before adding the contact card.
     */
    private boolean LPRresponded;
    /**
     * Page box id from the arguments, or null; it goes to the initializer, and makeLPRrequest
     * sends it as page_boxid with null replaced by "home_page".
     */
    private String box_id;
    /**
     * When true, parseData calls addCategory after binding the adapter, which starts the extra
     * category and LPR loading.
     */
    private boolean hide;
    private boolean isPopularShow;
    /**
     * Stops handlePopular's listener from sending more than one popular request per parse;
     * parseData resets it to false.
     */
    private boolean isPopularHitted;
    /**
     * When true, both the popular request and the contact card are suppressed.
     */
    private boolean isFromHomeActivity;
    private boolean contactShow;
    /**
     * Used as the frontend_title of the card built from the popular reply.
     */
    private String popularText;
    /**
     * Shared by makeCategoryrequest and makePopularRequest: each sets it to null before sending,
     * and its callback overwrites it with the parsed reply.
     */
    private Homepopularproduct homepopularproduct;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.demo_layout, container, false);
        return view;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Everything below needs an activity; without one, no views are found, no request is made
        // and the view fields stay null.
        context = getActivity();

        if (context != null)
        {
            DisplayMetrics metrics = new DisplayMetrics();
            // Screen size in pixels is stored in the static fields MainApplication.width and
            // height, which are shared by the whole process, overwriting whatever was there.
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            wm.getDefaultDisplay().getMetrics(metrics);
            MainApplication.width = metrics.widthPixels;
            MainApplication.height = metrics.heightPixels;
            progressDialog = HomeUtility.startProgressDialog(context, "Please Wait...");
            main_view_zomato= (RelativeLayout) view.findViewById(R.id.main_view_zomato);
            displayMetrics = context.getResources().getDisplayMetrics();
            meSharedPrefMegoBase = new MeSharedPrefMegoBase(context);
            // Missing arguments leave the boolean flags at their field defaults of false on a
            // fresh instance and popularText null; only box_id is reset explicitly.
            if(getArguments()!=null)
            {
                box_id = getArguments().getString("page_box_id");
                isFromHomeActivity = getArguments().getBoolean("isFromHomeActivity");
                hide = getArguments().getBoolean("hide");
                isPopularShow=getArguments().getBoolean("isPopularShow");
                contactShow=getArguments().getBoolean("contactShow");
                popularText=getArguments().getString("popularText");
                System.out.println("HomeZomatoFragmentnew.onCreateView box id " +box_id);
            } else {
                box_id = null;
            }
            // initViews must run before the height line below, because recyclermainview is only
            // looked up there.
            initViews(view);
            // Recycler view takes the full screen height
            ((RelativeLayout.LayoutParams) recyclermainview.getLayoutParams()).height = displayMetrics.heightPixels;
            makeRequest(view, box_id);
        }
    }


    /**
     * Forwards false to HomeViewpager.startStopPaging (stopPaging passes true) and does nothing
     * until an adapter exists; after the first onResume the adapter is always set.
     */
    public void startPaging() {
        System.out.println("123456 callled start paging");
        if (zomatoHomeAdaptor != null) HomeViewpager.startStopPaging(recyclermainview, false);
    }

    public void stopPaging() {
        System.out.println("123456 callled stop paging");
        if (zomatoHomeAdaptor != null) HomeViewpager.startStopPaging(recyclermainview, true);
    }

    private void initViews(View view) {
        System.out.println("MainFragment.onCreateView initViews 3 ");
        recyclermainview = (RecyclerView) view.findViewById(R.id.recyclermainview);
        // Fixed size matches the screen-height layout parameter set in onViewCreated, and up to
        // four off-screen rows keep their bound views instead of going back to the pool.
        recyclermainview.setHasFixedSize(true);
        recyclermainview.setItemViewCacheSize(4);
        recyclermainview.setDrawingCacheEnabled(true);
        recyclermainview.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
    }

    /**
     * Shows the dialog and runs HomePageIntializer for the stored store id and the box_id field;
     * the boxId parameter is only logged, and onDone reads the configuration from
     * MeSharedPrefMegoBase rather than from a callback argument.
     */
    public void makeRequest(final View view, final String boxId) {
        System.out.println("HouzzFragment.onCreateView " + boxId);
        if (progressDialog != null)
            progressDialog.show();
        final HomePageIntializer pageIntializer = new HomePageIntializer(context);
        pageIntializer.intializeHomePage(new HomePageIntializer.IHomeIntializer() {
            @Override
            public void onDone() {
                System.out.println("SplashActivity.onCreate 7");
                System.out.println("HouzzFragment.onDone " + meSharedPrefMegoBase.getHomePageRequest() + "  " + meSharedPrefMegoBase.getHomePageRequest().length());
                // The stored string counts as absent when it is "NA" in any case or empty; then no
                // parse happens.
                if (meSharedPrefMegoBase != null && !meSharedPrefMegoBase.getHomePageRequest().equalsIgnoreCase("NA") && !meSharedPrefMegoBase.getHomePageRequest().equalsIgnoreCase("")) {
                    System.out.println("HomeZomatoFragmentnew.onDone 1 ");
                    // A malformed string is caught and logged, leaving homeConfigResponse as it
                    // was: null on the first load, so the dialog is cancelled and nothing is
                    // drawn.
                    try {
                        homeConfigResponse = gson.fromJson(meSharedPrefMegoBase.getHomePageRequest(), HomeConfigResponseNew.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                        System.out.println("HomeZomatoFragmentnew.onDone " +e.getMessage());
                    }
                }
                System.out.println("HomeZomatoFragmentnew.onDone 3 " + homeConfigResponse);
                if (homeConfigResponse != null) {

                    // Seller status is saved under "is_open" before the cards are parsed, so it is
                    // stored even if parseData later fails.
                    AppPreference appPreference = new AppPreference(getContext());
                    appPreference.setString("is_open" ,  homeConfigResponse.sellerstatus);

                    System.out.println("HomeZomatoFragmentnew.onDone 2 mira");
                    parseData(homeConfigResponse, view);
                } else if (progressDialog != null) {
                    progressDialog.cancel();
                }
            }

            @Override
            public void onFailure() {
                if (progressDialog != null) {
                    progressDialog.cancel();
                }
                System.out.println("SplashActivity.onCreate 8");
                // Resets the shared static HomeUtility.isActivityCalled to false on failure;
                // onDone leaves it untouched.
                HomeUtility.isActivityCalled = false;
            }
        }, MeSharedPrefMegoBase.getInstance(context).getstoreid(), box_id);
    }

    /**
     * Converts default_pages_config into datanew, one card per recognised card_type, gathers image
     * URLs into images, binds the adapter if any card came out, and keeps the passed view
     * invisible while it works. Any exception in the loop ends the whole conversion, but the
     * dialog is still cancelled and the view made visible afterwards.
     */
    private void parseData(final HomeConfigResponseNew hcrn, View v) {
        // Resetting these lets a repeated parse start from empty lists and lets the popular
        // request fire again.
        isPopularHitted = false;
        images.clear();
        datanew.clear();
        v.setVisibility(View.INVISIBLE);
        try {
            if (progressDialog != null)
                progressDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            data = hcrn.default_pages_config;
            System.out.println("MainFragment.parseData size ----" + data.size());
            for (int i = 0; i < data.size(); i++) {
                // card_type is read as text: "NA" skips the entry, a number selects one branch
                // below, and anything else makes Integer.parseInt throw, which the outer catch
                // turns into an end of the whole loop with no adapter bound. Numbers with no
                // branch, such as 8, 10 or 12, are dropped silently, and "01" is treated as 1.
                final String card_type = data.get(i).card_type;
                final String card_type1 = data.get(i).card_type;
                System.out.println("HomeZomatoFragmentnew.parseData type " + card_type1 + "-----" + card_type);
                if (card_type1.equalsIgnoreCase("NA"))
                    continue;

                else if (!card_type1.equalsIgnoreCase("NA") && Integer.parseInt(card_type1) == 1)
                {
                    System.out.println("Data HomeZomatoFragmentnew.parseData type 1");
                    // mdcn shares the setup object with the source entry, so any sub_card_type
                    // written in these branches also changes the parsed response; for type 1 the
                    // value is kept as sent.
                    MainDefaultConfigNew mdcn = new MainDefaultConfigNew();
                    mdcn.id = data.get(i).id;
                    mdcn.card_type = data.get(i).card_type;
                    mdcn.setup = data.get(i).setup;
                    mdcn.setup.sub_card_type = data.get(i).setup.sub_card_type;
                    mdcn.card_configuration = new ArrayList<>();
                    ArrayList<Card_configurationnew> card_configuration = data.get(i).card_configuration;
                    // Only entries that MegoDefaultConstant.showItem accepts by publish flag and
                    // start and end dates are copied, and only their media is queued for
                    // invalidation.
                    for (int j = 0; j < card_configuration.size(); j++) {
                        boolean show = MegoDefaultConstant.showItem(card_configuration.get(j).publish, card_configuration.get(j).start_date, card_configuration.get(j).end_date);
                        if (!show)
                            continue;
                        images.add(card_configuration.get(j).media);
                        mdcn.card_configuration.add(card_configuration.get(j));
                    }
                    datanew.add(mdcn);
                    System.out.println("Data HomeZomatoFragmentnew.parseData datanew large" + datanew.size());
                    // Clearing the source list leaves the card intact because mdcn got its own new
                    // list above; only the response's copy is emptied.
                    card_configuration.clear();
                } else if (!card_type1.equalsIgnoreCase("NA") && Integer.parseInt(card_type1) == 2) {
                    System.out.println("Data HomeZomatoFragmentnew.parseData 2");
                    MainDefaultConfigNew mdcn = new MainDefaultConfigNew();
                    mdcn.id = data.get(i).id;
                    mdcn.card_type = data.get(i).card_type;
                    mdcn.setup = data.get(i).setup;
                    // sub_card_type becomes the card_type text itself, so "2" stays "2", while a
                    // sent "02" also passes the number check and stays "02".
                    if (data.get(i).card_type != null)
                        mdcn.setup.sub_card_type = data.get(i).card_type;
                    else
                        mdcn.setup.sub_card_type = "2";
                    mdcn.card_configuration = new ArrayList<>();
                    ArrayList<Card_configurationnew> card_configuration = data.get(i).card_configuration;
                    for (int j = 0; j < card_configuration.size(); j++) {
                        boolean show = MegoDefaultConstant.showItem(card_configuration.get(j).publish, card_configuration.get(j).start_date, card_configuration.get(j).end_date);
                        if (!show)
                            continue;
                        images.add(card_configuration.get(j).media);
                        mdcn.card_configuration.add(card_configuration.get(j));
                    }
                    datanew.add(mdcn);
                    System.out.println("Data HomeZomatoFragmentnew.parseData datanew medium " + datanew.size());
                    card_configuration.clear();
                } else if (!card_type1.equalsIgnoreCase("NA") && Integer.parseInt(card_type1) == 3) {
                    System.out.println("Data HomeZomatoFragmentnew.parseData 3");
                    MainDefaultConfigNew mdcn = new MainDefaultConfigNew();
                    mdcn.id = data.get(i).id;
                    mdcn.card_type = data.get(i).card_type;
                    mdcn.setup = data.get(i).setup;
                    // Same scheme as type 2: the card_type text, normally "3", becomes the
                    // sub_card_type.
                    if (data.get(i).card_type != null)
                        mdcn.setup.sub_card_type = data.get(i).card_type;
                    else
                        mdcn.setup.sub_card_type = "3";
                    mdcn.card_configuration = new ArrayList<>();
                    ArrayList<Card_configurationnew> card_configuration = data.get(i).card_configuration;
                    for (int j = 0; j < card_configuration.size(); j++) {
                        boolean show = MegoDefaultConstant.showItem(card_configuration.get(j).publish, card_configuration.get(j).start_date, card_configuration.get(j).end_date);
                        if (!show)
                            continue;
                        images.add(card_configuration.get(j).media);
                        mdcn.card_configuration.add(card_configuration.get(j));
                    }
                    datanew.add(mdcn);
                    System.out.println("Data HomeZomatoFragmentnew.parseData datanew small " + datanew.size());
                    card_configuration.clear();
                } else if (!card_type1.equalsIgnoreCase("NA") && Integer.parseInt(card_type1) == 5) {
                    System.out.println("Data HomeZomatoFragmentnew.parseData 5");
                    MainDefaultConfigNew mdcn = new MainDefaultConfigNew();
                    mdcn.id = data.get(i).id;
                    mdcn.card_type = data.get(i).card_type;
                    mdcn.setup = data.get(i).setup;
                    mdcn.card_configuration = new ArrayList<>();
                    // sub_card_type joins card_type and the first no_of_cell value as text:
                    // card_type "5" with no_of_cell ["3"] gives "53". A missing, empty or "NA"
                    // no_of_cell falls back to "52".
                    if (data.get(i).setup.no_of_cell != null && data.get(i).setup.no_of_cell.length > 0 && !data.get(i).setup.no_of_cell[0].equalsIgnoreCase("NA") && !data.get(i).setup.no_of_cell[0].equalsIgnoreCase("NA")) {
                        System.out.println("Data HomeZomatoFragmentnew.parseData " + data.get(i).card_type + "   " + data.get(i).setup.no_of_cell[0]);
                        mdcn.setup.sub_card_type = data.get(i).card_type + data.get(i).setup.no_of_cell[0];
                    } else
                        mdcn.setup.sub_card_type = String.valueOf(52);
                    ArrayList<Card_configurationnew> card_configuration = data.get(i).card_configuration;
                    for (int j = 0; j < card_configuration.size(); j++) {
                        boolean show = MegoDefaultConstant.showItem(card_configuration.get(j).publish, card_configuration.get(j).start_date, card_configuration.get(j).end_date);
                        if (!show)
                            continue;
                        images.add(card_configuration.get(j).media);
                        mdcn.card_configuration.add(card_configuration.get(j));
                    }
                    datanew.add(mdcn);
                    System.out.println("Data HomeZomatoFragmentnew.parseData datanew icon " + datanew.size());
                    card_configuration.clear();
                } else if (!card_type1.equalsIgnoreCase("NA") && Integer.parseInt(card_type1) == 4) {
                    System.out.println("Data HomeZomatoFragmentnew.parseData 4");
                    MainDefaultConfigNew mdcn = new MainDefaultConfigNew();
                    mdcn.id = data.get(i).id;
                    mdcn.card_type = data.get(i).card_type;
                    mdcn.setup = data.get(i).setup;
                    // A valid sub_card_type from the server is kept; otherwise plain "4" is used.
                    if (HomeUtility.isValid(data.get(i).setup.sub_card_type))
                        mdcn.setup.sub_card_type = data.get(i).setup.sub_card_type;
                    else
                        mdcn.setup.sub_card_type = "4";
                    mdcn.card_configuration = new ArrayList<>();
                    ArrayList<Card_configurationnew> card_configuration = data.get(i).card_configuration;
                    for (int j = 0; j < card_configuration.size(); j++) {
                        boolean show = MegoDefaultConstant.showItem(card_configuration.get(j).publish, card_configuration.get(j).start_date, card_configuration.get(j).end_date);
                        if (!show)
                            continue;
                        mdcn.card_configuration.add(card_configuration.get(j));
                        images.add(card_configuration.get(j).media);
                    }
                    datanew.add(mdcn);
                    System.out.println("Data HomeZomatoFragmentnew.parseData datanew thumb" + datanew.size());
                    card_configuration.clear();
                } else if (!card_type1.equalsIgnoreCase("NA") && Integer.parseInt(card_type1) == 6) {
                    System.out.println("text Data HomeZomatoFragmentnew.parseData 6");
                    MainDefaultConfigNew mdcn = new MainDefaultConfigNew();
                    mdcn.id = data.get(i).id;
                    mdcn.card_type = data.get(i).card_type;
                    mdcn.setup = data.get(i).setup;
                    // Text cards skip the showItem date filter, so every entry is copied
                    // regardless of publish state.
                    mdcn.setup.sub_card_type = data.get(i).card_type;
                    mdcn.card_configuration = new ArrayList<>();
                    ArrayList<Card_configurationnew> card_configuration = data.get(i).card_configuration;
                    for (int j = 0; j < card_configuration.size(); j++) {
                        images.add(card_configuration.get(j).media);
                        mdcn.card_configuration.add(card_configuration.get(j));
                    }
                    datanew.add(mdcn);
                    System.out.println("Data HomeZomatoFragmentnew.parseData datanew text " + datanew.size());
                    card_configuration.clear();
                } else if (!card_type1.equalsIgnoreCase("NA") && Integer.parseInt(card_type1) == 7) {
                    System.out.println("Data HomeZomatoFragmentnew.parseData 6");
                    MainDefaultConfigNew mdcn = new MainDefaultConfigNew();
                    mdcn.id = data.get(i).id;
                    mdcn.card_type = data.get(i).card_type;
                    mdcn.setup = data.get(i).setup;
                    // Type 7 follows type 6 exactly, also without the showItem filter.
                    mdcn.setup.sub_card_type = data.get(i).card_type;
                    mdcn.card_configuration = new ArrayList<>();
                    ArrayList<Card_configurationnew> card_configuration = data.get(i).card_configuration;
                    for (int j = 0; j < card_configuration.size(); j++) {
                        images.add(card_configuration.get(j).media);
                        mdcn.card_configuration.add(card_configuration.get(j));
                    }
                    datanew.add(mdcn);
                    System.out.println("Data HomeZomatoFragmentnew.parseData datanew media " + datanew.size());
                    card_configuration.clear();
                }
                else if (Integer.parseInt(card_type1) == 9) {
                    System.out.println("HomeZomatoFragmentnew.parseData CARDTYPE_GRID ");
                    MainDefaultConfigNew mdcn = new MainDefaultConfigNew();
                    mdcn.id = data.get(i).id;
                    mdcn.card_type = data.get(i).card_type;
                    mdcn.setup = data.get(i).setup;
                    // Grid entries are all kept: an "image" entry with a valid file_name adds that
                    // name to images, and every entry's media is added too, so one image entry can
                    // add two strings. Unlike types 1 to 7, the source list is not cleared here.
                    mdcn.setup.sub_card_type = data.get(i).card_type;
                    mdcn.card_configuration = new ArrayList<>();
                    ArrayList<Card_configurationnew> card_configuration = data.get(i).card_configuration;
                    for (int j = 0; j < card_configuration.size(); j++) {
                        System.out.println("HouzzFragment.parseData grid 1");
                        if (card_configuration.get(j).card_type.equalsIgnoreCase("image")) {
                            if (HomeUtility.isValid(card_configuration.get(j).file_name)) {
                                images.add(card_configuration.get(j).file_name);
                            }
                        } else if (card_configuration.get(j).card_type.equalsIgnoreCase("text")) {

                        }
                        mdcn.card_configuration.add(card_configuration.get(j));
                        images.add(card_configuration.get(j).media);
                    }
                    datanew.add(mdcn);
                }
                else if (Integer.parseInt(card_type1) == 13) {
                    MainDefaultConfigNew mdcn = new MainDefaultConfigNew();
                    mdcn.id = data.get(i).id;
                    mdcn.card_type = data.get(i).card_type;
                    mdcn.setup = data.get(i).setup;
                    mdcn.setup.sub_card_type = data.get(i).card_type;
                    // From here on the card reuses the response's own card_configuration list
                    // instead of a filtered copy, so nothing is filtered by date; the later
                    // data.clear() empties only the outer list, not these inner ones.
                    mdcn.card_configuration = data.get(i).card_configuration;
                    ArrayList<Card_configurationnew> card_configuration = data.get(i).card_configuration;
                    for (int j = 0; j < card_configuration.size(); j++) {
                        // Each entry's profile image URL is queued for invalidation when
                        // HomeUtility.isValid accepts it.
                        if (HomeUtility.isValid(card_configuration.get(j).profile.imageUrl))
                            images.add(card_configuration.get(j).profile.imageUrl);
                    }
                    datanew.add(mdcn);
                } else if (Integer.parseInt(card_type1) == 16) {
                    MainDefaultConfigNew mdcn = new MainDefaultConfigNew();
                    mdcn.id = data.get(i).id;
                    mdcn.card_type = data.get(i).card_type;
                    mdcn.setup = data.get(i).setup;
                    mdcn.setup.sub_card_type = data.get(i).card_type;
                    mdcn.card_configuration = data.get(i).card_configuration;
                    ArrayList<Card_configurationnew> card_configuration = data.get(i).card_configuration;
                    for (int j = 0; j < card_configuration.size(); j++) {
                        // Images come from every item detail of each entry; entries without
                        // itemStatus or with an empty itemDetails list add none.
                        if (card_configuration.get(j).itemStatus != null && card_configuration.get(j).itemStatus.itemDetails != null && !card_configuration.get(j).itemStatus.itemDetails.isEmpty()) {
                            for (int k = 0; k < card_configuration.get(j).itemStatus.itemDetails.size(); k++) {
                                if (HomeUtility.isValid(card_configuration.get(j).itemStatus.itemDetails.get(k).image))
                                    images.add(card_configuration.get(j).itemStatus.itemDetails.get(k).image);
                            }
                        }
                    }
                    datanew.add(mdcn);
                } else if (Integer.parseInt(card_type1) == 14) {
                    // Types 14, 15 and 17 pass through unchanged apart from sub_card_type taking
                    // the card_type text, and add no images.
                    MainDefaultConfigNew mdcn = new MainDefaultConfigNew();
                    mdcn.id = data.get(i).id;
                    mdcn.card_type = data.get(i).card_type;
                    mdcn.setup = data.get(i).setup;
                    mdcn.setup.sub_card_type = data.get(i).card_type;
                    mdcn.card_configuration = data.get(i).card_configuration;
                    datanew.add(mdcn);
                } else if (Integer.parseInt(card_type1) == 15) {
                    MainDefaultConfigNew mdcn = new MainDefaultConfigNew();
                    mdcn.id = data.get(i).id;
                    mdcn.card_type = data.get(i).card_type;
                    mdcn.setup = data.get(i).setup;
                    mdcn.setup.sub_card_type = data.get(i).card_type;
                    mdcn.card_configuration = data.get(i).card_configuration;
                    datanew.add(mdcn);
                } else if (Integer.parseInt(card_type1) == 11) {
                    MainDefaultConfigNew mdcn = new MainDefaultConfigNew();
                    mdcn.id = data.get(i).id;
                    mdcn.card_type = data.get(i).card_type;
                    mdcn.setup = data.get(i).setup;
                    // Type 11 alone gets a fixed sub_card_type of "111", whatever its setup said.
                    mdcn.setup.sub_card_type = "111";
                    mdcn.card_configuration = data.get(i).card_configuration;
                    datanew.add(mdcn);
                } else if (Integer.parseInt(card_type1) == 17) {
                    MainDefaultConfigNew mdcn = new MainDefaultConfigNew();
                    mdcn.id = data.get(i).id;
                    mdcn.card_type = data.get(i).card_type;
                    mdcn.setup = data.get(i).setup;
                    mdcn.setup.sub_card_type = data.get(i).card_type;
                    mdcn.card_configuration = data.get(i).card_configuration;
                    datanew.add(mdcn);
                }
            }

            System.out.println("Data HomeZomatoFragmentnew.parseData datanew mira " + datanew.size());

            // With no usable card the RecyclerView keeps whatever adapter it had and addCategory
            // is not run, so no category, LPR or contact cards are loaded.
            if (datanew.size() > 0) {
                LinearLayoutManager systemDefined = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
                recyclermainview.setLayoutManager(systemDefined);
                zomatoHomeAdaptor = new ZomatoHomeAdaptorSection(context, datanew, getChildFragmentManager());
                recyclermainview.setAdapter(zomatoHomeAdaptor);
                // dataSupplier must exist before addCategory, whose instance ids and later contact
                // check both come from it.
                dataSupplier=new BaseDataSupplier(context);
                if(hide)
                {
                    addCategory();
                }
            }

            data.clear();
        } catch (Exception e) {
            System.out.println("tobin list size Exception " + e);
            e.printStackTrace();
        }
        // These run after the try, so the dialog closes and the view reappears even when the loop
        // threw.
        if (progressDialog != null)
            progressDialog.cancel();
        ArrayList<String> data = new ArrayList<>();
        v.setVisibility(View.VISIBLE);

        (new Handler()).postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    Utility.invalidatePicassoImages(context.getApplicationContext(), images);
                } catch (Exception e) {

                }
            }
        }, 6000);
    }

    /**
     * Installs the bottom-of-list listener and starts the first extra request. No valid meward id
     * means no request at all, and LPRresponded is set at once so the contact card can still
     * appear. Otherwise an is_cat_config of 1 starts the category chain, which ends in the LPR
     * request, and any other value goes straight to LPR.
     */
    private void addCategory() {
        instance_ids=dataSupplier.getInstanceids();
        recyclermainview.addOnScrollListener(new RecyclerView.OnScrollListener(){
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int totalItemCount = recyclerView.getLayoutManager().getItemCount();
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int lastVisiblePosition = layoutManager.findLastVisibleItemPosition();

                System.out.println("HomeZomatoFragmentNew.onScrolled " + lastVisiblePosition + "  " + datanew.size());

                // Bottom means the last visible position equals the adapter's item count minus
                // one; with 10 rows that is position 9, and each such scroll event drains the
                // queue.
                if(lastVisiblePosition == totalItemCount -1){
                    // lastReached is set only when the queue is already empty at the bottom; a
                    // non-empty queue is just flushed, and a later bottom scroll with nothing
                    // pending sets the flag.
                    if(!itemsToBeAdded.isEmpty()){
                    }else {
                        lastReached =true;
                    }
                    addBottomCards();
                }
            }
        });
        if(!HomeUtility.isValid((new AuthorisedPreference(getActivity())).getMewardId())){
            LPRresponded=true;
        }
        else {
            if (homeConfigResponse.is_cat_config==1)
                makeCategoryrequest();
            else
                makeLPRrequest();
        }
    }

    /**
     * Inserts queued cards head first in request order, so in the category chain category cards
     * come before LPR cards. It then adds the contact card when a contact exists, contactShow is
     * set, the LPR step is over and the page was not opened from the home activity.
     */
    private void addBottomCards(){
        while (itemsToBeAdded.size()>0){
            zomatoHomeAdaptor.insertItem(itemsToBeAdded.get(0));
            itemsToBeAdded.remove(0);
        }
        if(dataSupplier.getContact()!=null && contactShow && LPRresponded && !isFromHomeActivity)
        {
            insertContactCard();
        }
    }

    /**
     * Cards from category and LPR replies wait here until the user reaches the bottom, or are
     * inserted straight away once lastReached is set.
     */
    ArrayList<MainDefaultConfigNew> itemsToBeAdded = new ArrayList<>();
    /**
     * Adds a listener that sends at most one popular request per parse, when the last visible row
     * is the last entry of datanew and the arguments allow it; it compares against datanew.size(),
     * not the adapter item count used by addCategory's listener.
     */
    private void handlePopular(){
        recyclermainview.addOnScrollListener(new RecyclerView.OnScrollListener(){
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int totalItemCount = recyclerView.getLayoutManager().getItemCount();
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int lastVisiblePosition = layoutManager.findLastVisibleItemPosition();

                System.out.println("HomeZomatoFragmentNew.onScrolled " + lastVisiblePosition + "  " + datanew.size());

                    if(lastVisiblePosition == datanew.size() -1 && !isPopularHitted && !isFromHomeActivity && isPopularShow){
                        isPopularHitted = true;
                        System.out.println("HomeZomatoFragmentnew.onScrolled last reached");
                        makePopularRequest();
                    }
            }
        });
    }

    /**
     * Sends one root-detail request for the next instance id through a GetRootDetailHome carrying
     * that id as its box id; a successful reply becomes one queued category card.
     */
    private void makeCategoryrequest()
    {
        homepopularproduct=null;
        // Entry point of the category chain, reached only from addCategory when is_cat_config is
        // 1; it never loops back into itself directly, only from the callbacks of its own request.
        // Each round reads the head of instance_ids here and removes that same head further down
        // before sending, so every callback sees the list one shorter. When instance_ids is
        // already empty no head is read and the empty check below falls through to LPR.
        final String instanceId=instance_ids.isEmpty() ? null : instance_ids.get(0);
        final HomePageRestController pageRestController = new HomePageRestController(context, new HomePageResponse() {
            @Override
            public void onResponseObtained(Object result, int responseTag, boolean isMoreRecords) {
                // Success or error, the callback advances the chain: another category request
                // while ids remain, otherwise the LPR request, so the requests go out one after
                // another.
                Gson gson=new Gson();
                homepopularproduct = gson.fromJson(result.toString(), Homepopularproduct.class);
                // A reply counts only when msg is "success" in any case and data is non-empty;
                // otherwise no card is queued, but the chain still moves on.
                if(homepopularproduct != null && homepopularproduct.msg.equalsIgnoreCase("success") && homepopularproduct.data!=null && !homepopularproduct.data.isEmpty()){
                    ArrayList<HomeRecentData> productslist = homepopularproduct.data;
                    MainDefaultConfigNew prod = new MainDefaultConfigNew();
                    ArrayList<Card_configurationnew> Card_configuration = new ArrayList<Card_configurationnew>();
                    for(int i=0;i< productslist.size();i++) {
                        HomeRecentData homeRecentData = productslist.get(i);
                        Card_configurationnew card_configurationnew = new Card_configurationnew();
                        card_configurationnew.media = homeRecentData.imageurl;
                        card_configurationnew.title = homeRecentData.title;
                        // Each product's deeplink is its title and box id joined by a colon, so
                        // title "Soup" and boxid "b1" give "Soup:b1"; catID also takes the box id.
                        card_configurationnew.deeplink=homeRecentData.title+":"+homeRecentData.boxid;
                        card_configurationnew.sub_title = "NA";
                        card_configurationnew.description = "NA";
                        card_configurationnew.inAppPrice = homeRecentData.inapp_price;
                        card_configurationnew.discountedPrice = homeRecentData.discounted_price;
                        card_configurationnew.isThumbnailHarcoded=true;
                        card_configurationnew.currency_symbol=homeRecentData.currency_symbol;
                        card_configurationnew.currency_type=homeRecentData.currency_type;
                        card_configurationnew.catID=homeRecentData.boxid;
                        card_configurationnew.filter=new ArrayList<>();
                        Card_configuration.add(card_configurationnew);
                    }
                    prod.card_configuration = Card_configuration;
                    prod.card_type = "4";
                    SetUp setup = new SetUp();
                    setup.sub_card_type = "42";
                    setup.mobile_type_view = "3";
                    setup.frontend_title ="<p><span style=\\\"font-size: 13pt; color: #4d4d4d; font-family: verdana;> Menu Category </span></p>";
                    // instanceId was captured before the head was removed, so it names the id this
                    // reply belongs to: instance id "x7" with reply title "Drinks" gives
                    // "instance:x7:Drinks".
                    setup.element_title = "instance:"+instanceId+":"+homepopularproduct.title;
                    setup.description = "";

                    prod.setup = setup;
                    itemsToBeAdded.add(prod);
                    // If the user has already reached the bottom, the card is inserted now rather
                    // than waiting for another scroll.
                    if(lastReached) addBottomCards();
                }
                if(instance_ids.isEmpty()){
                    makeLPRrequest();
                }
                else
                {
                    makeCategoryrequest();
                }
            }

            @Override
            public void onErrorObtained(String result, int errorTag) {
                if(instance_ids.isEmpty()){
                    makeLPRrequest();
                }
                else
                {
                    makeCategoryrequest();
                }
            }
        },3,false);
        // The GetRootDetailHome is built with "0" before the empty check and gets its box id only
        // on the path that sends it.
        GetRootDetailHome home=new GetRootDetailHome(context,String.valueOf(0));
        if(instance_ids.isEmpty()){
            makeLPRrequest();
        }
        else
        {
            home.setBoxid(instance_ids.get(0));
            instance_ids.remove(0);
            pageRestController.makeRootDetailRequest(home);
        }
    }

    /**
     * Asks for "LPRProducts" on this page's box id, or on "home_page" when the fragment got none,
     * and turns the reply into up to four queued cards.
     */
    private void makeLPRrequest() {
        HomeRecentRequest homeRecentRequest = new HomeRecentRequest(context);
        homeRecentRequest.action = "LPRProducts";
        if(box_id==null)
            homeRecentRequest.page_boxid = "home_page";
        else
            homeRecentRequest.page_boxid = box_id;
        HomePageRestController restController = new HomePageRestController(context, new HomePageResponse() {
            @Override
            public void onResponseObtained(Object result, int responseTag, boolean isMoreRecords) {
                System.out.println("HomeZomatoFragmentnew.onResponseObtained " + result);
                if(result!=null)
                {
                    try {
                        Gson gson=new Gson();
                        HomeVarientProductsData homeVarientProductsData = gson.fromJson(result.toString(), HomeVarientProductsData.class);
                        // Slots are visited in the fixed order latest, popular, recent,
                        // topselling, so queued cards keep that order; a null slot or one without
                        // mecomItems is skipped, so a reply holding only popular and recent gives
                        // two cards.
                        for (int i = 0; i < 4; i++) {
                            RootDetail containers;
                            String frontend_title, action;
                            switch (i){
                                case 0:
                                    containers = homeVarientProductsData.latestproduct;
                                    frontend_title = "Latest Products";
                                    action = "latest";
                                    break;
                                case 1:
                                    containers = homeVarientProductsData.popularproduct;
                                    frontend_title = "Popular Products";
                                    action = "popular";
                                    break;
                                case 2:
                                    containers = homeVarientProductsData.recentlyviewproduct;
                                    frontend_title = "Recently Viewed Products";
                                    action = "recent";
                                    break;
                                default:
                                    containers = homeVarientProductsData.topselling;
                                    frontend_title = "Frequently Bought Together Products";
                                    action = "topselling";
                            }
                            if(containers == null || containers.mecomItems == null || containers.mecomItems.size() <= 0)continue;
                            SetUp setup = new SetUp();
                            // These cards carry the whole RootDetail in rootDetail and an empty
                            // card_configuration, with card_type "00000" and sub_card_type
                            // "00004".
                            setup.sub_card_type = "00004";
                            setup.mobile_type_view = "3";
                            // The title is wrapped in an inline-styled HTML paragraph, and
                            // setup.action names the slot, such as "recent" for the recently
                            // viewed list.
                            setup.frontend_title = "<p><span style=\"font-size: 13pt; color: #4d4d4d; font-family: verdana;\">" + frontend_title + "</span></p>";
                            MecomMainView view = (MecomMainView) containers.mecomItems.iterator().next();
                            setup.element_title = frontend_title;
                            setup.action= action;
                            setup.description = "";
                            MainDefaultConfigNew cell = new MainDefaultConfigNew();
                            cell.rootDetail = containers;
                            cell.card_configuration = new ArrayList<>();
                            cell.card_type = "00000";
                            cell.setup = setup;
                            itemsToBeAdded.add(cell);
                        }
                        // LPRresponded is set only after all four slots are handled; a null result
                        // or an exception while parsing leaves it false, which keeps the contact
                        // card out.
                        LPRresponded = true;
                        if(lastReached) addBottomCards();
                    } catch (Exception e) {
                    }
                }


            }

            @Override
            public void onErrorObtained(String result, int errorTag) {
                // An error still ends the LPR step, so the contact card can follow on the next
                // bottom scroll.
                LPRresponded = true;
            }
        }, 10, false);
        restController.makeRecentPageRequest(homeRecentRequest);
    }

    /**
     * Sends a HomeRecentRequest with no action or box id set in this method and inserts the
     * resulting card straight into the adapter instead of queueing it; error replies are ignored.
     */
    private void makePopularRequest() {
        System.out.println("HouzzFragment.makeRecentRequest");
        homepopularproduct=null;
        HomeRecentRequest homeRecentRequest = new HomeRecentRequest(context);
        HomePageRestController restController = new HomePageRestController(context, new HomePageResponse() {
            @Override
            public void onResponseObtained(Object result, int responseTag, boolean isMoreRecords) {
                System.out.println("HomeZomatoFragmentnew.onResponseObtained " + result);
                if(result!=null)
                {
                    try {
                        Gson gson=new Gson();
                        // A parse failure is printed and leaves homepopularproduct null, which the
                        // check below then rejects.
                        homepopularproduct = gson.fromJson(result.toString(), Homepopularproduct.class);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
                if(homepopularproduct!=null && homepopularproduct.msg.equalsIgnoreCase("success") && homepopularproduct.data!=null && !homepopularproduct.data.isEmpty())
                {
                    ArrayList<HomeRecentData> productslist=homepopularproduct.data;
                    MainDefaultConfigNew prod = new MainDefaultConfigNew();
                    ArrayList<Card_configurationnew> Card_configuration = new ArrayList<Card_configurationnew>();
                    for(int i=0;i< productslist.size();i++) {
                        HomeRecentData homeRecentData = productslist.get(i);
                        Card_configurationnew card_configurationnew = new Card_configurationnew();
                        card_configurationnew.media = homeRecentData.imageurl;
                        card_configurationnew.title = homeRecentData.title;
                        // Unlike the category cards, deeplink and catID use the reply's catID, and
                        // the card's title comes from the popularText argument.
                        card_configurationnew.deeplink=homeRecentData.title+":"+homeRecentData.catID;
                        card_configurationnew.sub_title = "NA";
                        card_configurationnew.description = "NA";
                        card_configurationnew.inAppPrice = homeRecentData.inapp_price;
                        card_configurationnew.discountedPrice = homeRecentData.discounted_price;
                        card_configurationnew.isThumbnailHarcoded=true;
                        card_configurationnew.currency_symbol=homeRecentData.currency_symbol;
                        card_configurationnew.currency_type=homeRecentData.currency_type;
                        card_configurationnew.catID=homeRecentData.catID;
                        Card_configuration.add(card_configurationnew);
                    }
                    prod.card_configuration = Card_configuration;
                    prod.card_type = "4";
                    SetUp setup = new SetUp();
                    setup.sub_card_type = "42";
                    setup.mobile_type_view = "3";
                    setup.frontend_title =popularText ;
                    setup.description = "";
                    prod.setup = setup;
                    zomatoHomeAdaptor.insertItem(prod);
                }
            }

            @Override
            public void onErrorObtained(String result, int errorTag) {
            }
        }, 10, false);
        restController.makeRecentPageRequest(homeRecentRequest);
    }
    /**
     * Adds a card whose card_type and sub_card_type are both "101" through the adapter's
     * insertContactCard, at most once per fragment instance because isContactSetted is never
     * cleared.
     */
    private void insertContactCard() {
        if (!isContactSetted) {
            isContactSetted = true;
            MainDefaultConfigNew mdcn = new MainDefaultConfigNew();
            mdcn.card_type = String.valueOf(101);
            mdcn.setup = new SetUp();
            mdcn.setup.sub_card_type = String.valueOf(101);
            zomatoHomeAdaptor.insertContactCard(mdcn);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Drops pooled row views when the fragment stops, so rows are bound again from scratch on
        // return.
        recyclermainview.getRecycledViewPool().clear();
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // onDestroyView, onDestroy, onDetach and onLowMemory all empty the root layout; repeating
        // removeAllViews on an already empty layout changes nothing.
        main_view_zomato.removeAllViews();
        System.out.println("MainFragment.onDestroy");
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
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        main_view_zomato.removeAllViews();
    }

    @Override
    public void onResume() {
        // Every resume binds a fresh adapter over datanew, even an empty one, replacing the one
        // parseData set; it sets no layout manager and relies on the one parseData installs. Later
        // insertItem, insertContactCard and paging calls go to this newest adapter through
        // zomatoHomeAdaptor.
        zomatoHomeAdaptor = new ZomatoHomeAdaptorSection(context, datanew, getChildFragmentManager());
        recyclermainview.setAdapter(zomatoHomeAdaptor);
        super.onResume();
    }
}
