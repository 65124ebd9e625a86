/*
 * Shows a server-fed product list in a RecyclerView inside whichever host activity holds it, and
 * switches that list between list, grid and compact-list layouts. onCreateView builds the adapter,
 * shows a progress dialog and calls fetchData, which picks a request by host activity type and by
 * the from_web flag. RestApiController answers through onResponseObtained or onErrorObtained,
 * which parse the JSON with Gson and then either fill the adapter through callresponseProduct or
 * show the empty state through nodata. Paging runs through the adapter's load-more listener, and
 * its load-complete callback starts FetchLPR, whose result fills lprProductView and may add a
 * category strip. Layout mode lives in the static Utility.isLisView, which the floating button
 * from getFabButton cycles through its string tag, and onResume reloads from the first page when
 * the store id has changed since onCreate.
 */
package com.syrofen.megopublish.fragment;

import am.appwise.components.ni.NoInternetDialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.Gson;
import com.syrofen.analytics.EventId;
import com.syrofen.analytics.MegoTracker;
import com.syrofen.analytics.sdk.builders.ProductSearchBuilder;
import com.syrofen.mecomapp.MainApplication;
import com.syrofen.megobase.store.server.Incoming.TimingList;
import com.syrofen.megopublish.R;
import com.syrofen.megopublish.adaptor.ThemeAdaptorAdvance;
import com.syrofen.megopublish.dependency.MegoPublishCart;
import com.syrofen.megopublish.util.AppConstant;
import com.syrofen.megopublish.prefrences.AppPreference;
import com.syrofen.megopublish.socket.Response;
import com.syrofen.megopublish.socket.RestApiController;
import com.syrofen.megopublish.suggestion.MegopublishSimilarAdapter;
import com.syrofen.megopublish.tag.TagDataSelect;
import com.syrofen.megopublish.themebaseview.ThemeViewsAdvance;
import com.syrofen.megopublish.themebaseviewAdvance.Type_ThemeAdvance15;
import com.syrofen.megopublish.util.OnLoadMoreListener;
import com.syrofen.megopublish.util.SpacesItemDecoration;
import com.syrofen.megopublish.util.TimeHour;
import com.syrofen.megopublish.util.Utility;
import com.syrofen.megopublish.view.AppMainActitivty;
import com.syrofen.megopublish.view.AppRootDetail;
import com.syrofen.megopublish.view.AppSearchActivity;
import com.syrofen.megopublish.view.Theme;
import com.syrofen.megopublish.view.favourite.FavStatus;
import com.syrofen.megopublish.view.favourite.MyFavActivity;
import com.syrofen.megowallet.slave.utillity.CartPrefrence;
import com.syrofen.rest.incoming.CouponResponse;
import com.syrofen.rest.incoming.GetNextPageDetail;
import com.syrofen.rest.incoming.GetNextPageDetailWeb;
import com.syrofen.rest.incoming.GetRootDetail;
import com.syrofen.rest.incoming.GetRootDetail_web;
import com.syrofen.rest.incoming.ProductsLatest;
import com.syrofen.rest.incoming.SearchDataRequest;
import com.syrofen.rest.incoming.StoreRequest;
import com.syrofen.rest.outgoing.FilterSearchDataHome;
import com.syrofen.rest.outgoing.FilterWrap;
import com.syrofen.rest.outgoing.LprProductResponse;
import com.syrofen.rest.outgoing.MakeFavourite;
import com.syrofen.rest.outgoing.RootDetail;
import com.syrofen.rest.outgoing.store.StoreResponse;
import com.syrofen.rest.outgoing.store.Timing;
import com.syrofen.theme.bean.MecomMainView;
import com.syrofen.theme.bean.ShopSetting;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Implements Response so that each RestApiController built with this as listener reports back to
 * onResponseObtained or onErrorObtained. Requests built with anonymous listeners (store, sections,
 * category strip) never reach those two methods.
 */
public class PackFragmentAdvance extends Fragment implements Response{

    /**
     * Theme view set handed to the adapter at construction; setThemeView fills it with a
     * Type_ThemeAdvance15, and onCreateView calls setThemeView again if it is still null.
     */
    private ThemeViewsAdvance themeViews;
    public ShopSetting shopSettings;
    /**
     * Items currently shown. The first page of a response replaces this reference with the
     * response's item list, and later pages append to it in place. Its size is the offset that the
     * load-more callback passes to fetchData, so it must hold exactly the loaded items for paging
     * to ask for the right page.
     */
    public List<MecomMainView> list = new ArrayList<MecomMainView>();
    private ThemeAdaptorAdvance adaptor;
    public boolean from_coupon;
    /**
     * Static, so one value is shared by every instance; in this class it is only read, by the log
     * line in onActivityResult.
     */
    public static int Click_Product;
    private RecyclerView listView;
    private Dialog progressDialog;
    private ProductSearchBuilder searchBuilder;
    private boolean isSubCat=false;
    /**
     * Set through isFromWeb. When true, fetchData builds the web request classes
     * (GetNextPageDetailWeb, GetRootDetail_web) and skips the tag, coupon and from_Lpr routes that
     * the non-web path offers on AppMainActitivty.
     */
    private boolean from_web;
    private TextView nodatatextVIew;
    private LinearLayout nodata_main_view;
    private Spinner list_gridselector;
    private FrameLayout list_gridselector_main;
    public int custom_iconsize;
    private ImageButton gridlistbutton_frag;
    /**
     * Box id given to the adapter when onCreateView creates it and read again by every root-level
     * request in fetchData, so setBoxid must run before onCreateView for both to see the same
     * value.
     */
    public String boxid;
    private boolean isRatingObtained;
    /**
     * Receives every item whose getType() is 4, from both the favourites response and each product
     * page. The same list object is handed to the adapter constructor. This class only appends to
     * it and never clears it.
     */
    private ArrayList<MecomMainView> allitemsList = new ArrayList<>();
    /**
     * Total item count from the latest product page (totlecount). It is 0 when onCreateView builds
     * the adapter, and callresponseProduct later pushes each new value to the adapter through
     * setTotalCount.
     */
    private int count_total;
    private boolean is_spinner;
    /**
     * Closed-store banner: product and favourites responses hide it when sellerstatus is "open"
     * and show it otherwise, together with top_timing.
     */
    private LinearLayout topview;
    private TextView top_timing;
    /**
     * Floating layout toggle created by getFabButton. It stays null until that method runs, and it
     * stays null for theme 17, which is why callresponseProduct checks it before setting a tag or
     * icon.
     */
    public ImageButton fab;
    /**
     * Store id captured in onCreate and refreshed when onResume reloads; onResume compares it with the current store id to decide
     * whether the list must be reloaded.
     */
    private String isStoreChange;
    /**
     * Built in onAttach and rebuilt in onCreate. It records the "is_open" key as "open" or "close"
     * whenever a seller status or store timing is applied.
     */
    private AppPreference appPreference;
    private Button continuebtn;
    /**
     * Parent of fab in the inflated floating layout. nodata, setthemeFunctionality and
     * onDestroyView hide it, and setthemeFunctionality shows it for the themes it lists.
     */
    private LinearLayout main_fab;
    View viewfab;
    String json;
    /**
     * Parsed GETSTORE answer, written only when such an answer reaches this fragment's
     * onResponseObtained.
     */
    private StoreResponse storeResponse;
    /**
     * Container hidden by changeView for modes 0 and 2; mode 1 leaves its visibility unchanged.
     */
    private LinearLayout gridfragment_;
    /**
     * Holder for the extra product sections that setLprProduct rebuilds on each call.
     */
    private LinearLayout lprProductView;


    /**
     * Does nothing before onCreateView and after onDestroy, because adaptor is null in both
     * periods.
     */
    public void notifyAdapter()
    {
        if(adaptor != null)
            adaptor.notifyDataSetChanged();
    }
    /**
     * Empties list and gives the empty list to the adapter so that the screen blanks before a
     * reload. onResume and the favourite-delete response call this immediately before
     * fetchData(1), so the first-page branch of callresponseProduct runs again.
     */
    public void notifyAdapterList()
    {
        if(adaptor != null)
        {
            if(list != null && list.size() > 0)
                list.clear();
             adaptor.setList(list);
             adaptor.notifyDataSetChanged();
        }
    }
    /**
     * Sorts list by prevprice and gives it back to the adapter. Any argument other than "ASC" (any
     * case) sorts descending. Example with prevprice values 5, missing and 3: ascending gives
     * missing, 3, 5; descending gives 5, 3, missing. Values are compared with getPrevprice's own
     * compareTo. The ascending branch sorts only when an adapter exists and list has items.
     */
    public void SortAdapterItem(String asc)
    {
        if(asc.equalsIgnoreCase("ASC"))
        {
            if(adaptor != null && list.size() > 0)
            {

                Collections.sort(list, new Comparator<MecomMainView>() {
                    @Override
                    public int compare(MecomMainView o1, MecomMainView o2) {
                        // Rows with no prevprice sort before priced rows.
                        if(Utility.isValid(o1.prevprice) && Utility.isValid(o2.prevprice))
                            return o1.getPrevprice().compareTo(o2.getPrevprice());
                        else
                            return !Utility.isValid(o1.prevprice) ? (!Utility.isValid(o2.prevprice) ? 0 : -1) : 1;
                    }
                });
            }
        }
        else
        {
            // Same comparator as the ascending one with o1 and o2 swapped, so priced rows come
            // first, from high to low, and rows without a valid prevprice end up last.
            Collections.sort(list, new Comparator<MecomMainView>() {
                @Override
                public int compare(MecomMainView o1, MecomMainView o2) {
                    if(Utility.isValid(o2.prevprice) && Utility.isValid(o1.prevprice))
                        return o2.getPrevprice().compareTo(o1.getPrevprice());
                    else
                        return !Utility.isValid(o2.prevprice) ? (!Utility.isValid(o1.prevprice) ? 0 : -1) : 1;
                }
            });
        }
        // Runs after either direction and replaces the adapter's list with the sorted one, so the
        // rows are redrawn in the new order.
        adaptor.setList(list);
        adaptor.notifyDataSetChanged();
    }
    /**
     * Deletes the item by id inside the adapter, then points list at the adapter's list so that
     * later sorting, filtering and paging offsets use the shortened data. When no rows remain, it
     * shows the wishlist empty message and, inside MyFavActivity, also strips the fab, the toolbar
     * scroll behaviour, the cart strip and the search menu.
     */
    public void notifyAdapterWishListDelete(int id)
    {
        if(adaptor != null)
        {
            adaptor.delete(id);
            list = adaptor.getList();
            if(adaptor.getItemCount() < 1)
            {
                nodata(getActivity().getResources().getString(R.string.megopublish_nodataproduct_whishlist));
                try {
                    if (getActivity() instanceof MyFavActivity) {

                        Utility.setFabButtonProduct(getActivity(),MainApplication.getAppStyle().themeNumber,false);
                        AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) ((MyFavActivity)getActivity()).toolbar.getLayoutParams();
                        // Flags 0 stop the toolbar from collapsing with the scroll now that there
                        // is nothing left to scroll.
                        params.setScrollFlags(0);
                        ((MyFavActivity)getActivity()).hideCartStrip();
                        ((MyFavActivity)getActivity()).searchView_menu.setVisible(false);
                    }
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        }
    }
    /**
     * Writes the new favourite flag into the item at position and redraws only that row. Calls
     * with isOnline false change nothing. position must lie inside list, because list.get is
     * called without a bounds check.
     */
    public void updateAdapterItem(int position, int favourite, boolean isOnline)
    {
        if(adaptor != null && list.size() > 0)
        {
            if(isOnline)
            {
                if(list.get(position) != null) {
                    list.get(position).favourite = favourite;
                    adaptor.notifyItemChanged(position);
                }
            }
        }
    }
    /**
     * Redraws one row without changing its data; it applies the same bounds requirement on
     * position as updateAdapterItem.
     */
    public void updateAdapterItem1(int position)
    {
        if(adaptor != null && list.size()>0)
        {
            if(list.get(position) != null) {
                adaptor.notifyItemChanged(position);
            }
        }

    }

    /**
     * Replaces the adapter's rows with temp. An empty temp leaves the current rows in place, and
     * list is not touched, so a later sort or page still works on the full loaded data.
     */
    public void updateAdapterItemSearch(List<MecomMainView> temp)
    {
        if(adaptor != null && temp.size() >0)
        {
            adaptor.deleteAll();
            adaptor.addData(temp);
        }
    }
    /**
     * Applies layout mode 0 (list), 1 (grid) or 2 (compact list). It tells the adapter the mode,
     * swaps the layout manager through isList_grid, and sets the adapter again so that rows are
     * re-created for the new manager. The mode is then stored in the static Utility.isLisView,
     * which the next onCreateView reads. Any other value is stored as 0, but the adapter mode and
     * the layout manager stay as they were.
     */
    public void changeView(int isLisView) {
        if (adaptor != null) {
            if (isLisView == 0) {
                adaptor.changeView(0);
                gridfragment_.setVisibility(View.GONE);
                listView.setVisibility(View.VISIBLE);
                isList_grid(listView, true);
                listView.setAdapter(adaptor);
                // The selected state of the grid/list button mirrors the mode: unselected for
                // list, selected for grid; mode 2 leaves it unchanged.
                gridlistbutton_frag.setSelected(false);
            } else if (isLisView == 1) {
                adaptor.changeView(1);
                isList_grid(listView, false);
                listView.setAdapter(adaptor);
                gridlistbutton_frag.setSelected(true);
            } else if (isLisView == 2) {
                gridfragment_.setVisibility(View.GONE);
                adaptor.changeView(2);
                listView.setVisibility(View.VISIBLE);
                isList_grid(listView, true);
                listView.setAdapter(adaptor);
            } else {
                isLisView = 0;
            }

            Utility.isLisView = isLisView;
            adaptor.notifyDataSetChanged();
        }
    }

    /**
     * Records the current store id for onResume's comparison and creates the theme views before
     * onCreateView needs them.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appPreference = new AppPreference(getActivity());
        isStoreChange = MainApplication.getStoreId();
        setThemeView();
    }

    /**
     * Creates the single theme implementation used by this fragment; if construction throws
     * NumberFormatException, themeViews stays null until onCreateView retries.
     */
    private void setThemeView() {

        try {
            themeViews = new Type_ThemeAdvance15();
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    /**
     * Passed unchanged to every getNextLevelDetail and getRootlevelDetail call in fetchData. Only
     * the three-argument constructor sets it, so an instance made with the empty constructor sends
     * false.
     */
    private boolean isFromMySTuff;

    /**
     * Keeps only isFromMySTuff; the id and type arguments are not stored anywhere in this class.
     */
    public PackFragmentAdvance(String id, String type, boolean isFromMySTuff) {
        this.isFromMySTuff = isFromMySTuff;
    }

    /**
     * Public no-argument constructor, which the framework uses when it re-creates the fragment;
     * fields then start at their defaults, for example isFromMySTuff as false and boxid as null.
     */
    public PackFragmentAdvance() {

    }

    public void setBoxid(String boxid) {
        this.boxid = boxid;
    }

    /**
     * Creates appPreference from the host activity as soon as the fragment is attached, before
     * onCreate replaces it with a fresh instance.
     */
    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        Gson gson = new Gson();
        appPreference = new AppPreference(getActivity());
    }

    /**
     * Order matters here: the adapter exists before any layout manager, the progress dialog is
     * showing before fetchData(1) sends the first request, and changeView then installs the layout
     * manager for the stored mode. If Utility.isLisView holds a value outside 0 to 2, this method
     * installs no layout manager. The load-more listener is set last and ties paging to
     * list.size().
     */
    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.app_frag_pack_advance, container, false);
        if (themeViews == null) {
            setThemeView();
        }
        listView = (RecyclerView) v.findViewById(R.id.list);
        // count_total is still 0 for a new instance; the real total reaches the adapter later
        // through setTotalCount. allitemsList is passed by reference and keeps growing as pages
        // arrive.
        adaptor = new ThemeAdaptorAdvance(getActivity(), this, themeViews, listView, allitemsList,boxid,count_total);
        gridfragment_=(LinearLayout)v.findViewById(R.id.gridfragment_);
        lprProductView=(LinearLayout)v.findViewById(R.id.lprProductView);
        list_catagory=(RecyclerView)v.findViewById(R.id.list_catagory);
        menu_name=(TextView)v.findViewById(R.id.menu_name);
        catagory_View=(LinearLayout)v.findViewById(R.id.catagory_View);
        listView.setAdapter(adaptor);
        listView.setHasFixedSize(true);
        gridlistbutton_frag = (ImageButton) v.findViewById(R.id.gridlistbutton_frag);
        topview = (LinearLayout) v.findViewById(R.id.main_header);
        top_timing = (TextView) v.findViewById(R.id.top_timing);
        // The same dialog is later dismissed by nodata and onErrorObtained, and it is handed to
        // the adapter's addData calls.
        progressDialog = Utility.startProgressDialog(getActivity(), getActivity().getResources().getString(R.string.megopublish_pleasewait));
        progressDialog.show();

        ViewCompat.setNestedScrollingEnabled(listView, true);

        // setMargins takes pixel values, so the 5-pixel top gap is not scaled to the screen
        // density.
        if (themeViews instanceof Type_ThemeAdvance15) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) listView.getLayoutParams();
            if(themeViews instanceof Type_ThemeAdvance15)
                params.setMargins(0, 5, 0, 0);
            else
                params.setMargins(0, 0, 0, 0);
            listView.setLayoutParams(params);
        }

        // Home, favourites and search screens get extra bottom padding on the list
        if (getActivity() instanceof AppMainActitivty || (getActivity() instanceof MyFavActivity) || (getActivity() instanceof AppSearchActivity)) {
            listView.setPadding(0, 0, 0, (int) getResources().getDimension(R.dimen.dp10));
        }
        nodatatextVIew = (TextView) v.findViewById(R.id.nodatatextview);
        nodata_main_view = (LinearLayout) v.findViewById(R.id.nodata_main_view);
        continuebtn = (Button) v.findViewById(R.id.continuebtn);


        // 1 is an item offset, not a page number; with lazy loading on, fetchData turns it into
        // page 1 / threshold + 1, for example 1 / 10 + 1 = 1 when the threshold is 10.
        fetchData(1);

        if (Utility.isLisView == 0)
            changeView(0);
        else if (Utility.isLisView == 1)
            changeView(1);
        else  if (Utility.isLisView == 2)
            changeView(2);
        // onLoadMore first appends a loading row, then posts the next request 100 ms later on a
        // Handler created on this thread, so the fetch runs after the current callback has
        // returned. onLoadComplete starts FetchLPR, which loads the extra product sections below
        // the list.
        adaptor.setOnLoadMoreListener(new OnLoadMoreListener()
        {
            @Override
            public void onLoadMore()
            {

                adaptor.addLoading();

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The offset is the number of loaded items. For example, 20 items with a
                        // server threshold of 10 give page 20 / 10 + 1 = 3 in fetchData.
                        loadNextDataFromApi(list.size());

                    }
                }, 100);
            }

            @Override
            public void onLoadComplete() {
                FetchLPR();
            }
        });

        return v;
    }

    /**
     * Dispatches on requestType. PROCESS_FAV fills the favourites list, GETSTORE stores the parsed
     * StoreResponse, PROCESS_FAVDELETE reloads from the first page on a true status,
     * NEXTPAGECOUPON is only parsed, and every other type is handled as a product page. After any
     * branch, the host's updateData runs for AppMainActitivty, AppSearchActivity or MyFavActivity.
     * Exceptions are printed and swallowed, so a response that fails midway stops at the failing
     * step.
     */
    @Override
    public void onResponseObtained(Object response, int requestType, boolean isRelogin) {

        try {
            final Gson gson = new Gson();
            // Newline-stripped copy of the body that only feeds the log line; this local hides the
            // field of the same name.
            String json = response.toString().replaceAll("\n", "");
            System.out.println("got response is here with value " + requestType + " " + json);
            if(requestType == RestApiController.PROCESS_FAV)
            {
                try
                {
                    RootDetail obj = gson.fromJson(response.toString(), RootDetail.class);

                    // Records the seller's state in preferences and toggles the closed banner;
                    // unlike the product-page branch, this one does not fill top_timing.
                    if (obj.sellerstatus.equalsIgnoreCase("open"))
                    {
                        topview.setVisibility(View.GONE);
                        appPreference.setString("is_open","open");

                    } else {
                        topview.setVisibility(View.VISIBLE);
                        appPreference.setString("is_open","close");
                    }
                    if(obj.mecomItems != null && obj.mecomItems.size() > 0)
                    {
                        adaptor.setShopSetting(obj.shopSettings);
                        // product_view must be a numeric string. Otherwise Integer.parseInt
                        // throws, and the inner catch abandons the rest of this branch, including
                        // filling the list.
                        Utility.isLisView = Integer.parseInt(obj.product_view);
                        Utility.isLisView_All = Integer.parseInt(obj.product_view);

                        System.out.println("PackFragmentAdvance.onResponseObtained check it oooooooo"+fab);
                        // Reads the host activity's own fab, which is separate from this
                        // fragment's fab field, so the host must be a Theme.
                        ImageButton fab1 = ((Theme)getActivity()).fab;
                        System.out.println("PackFragmentAdvance.onResponseObtained check it oooooooo after"+fab1);
                        if (fab1 != null)
                        {
                            // The tag names the current mode and drives the next click in
                            // getFabButton's listener: mode 2 gives "list_small", mode 1 gives
                            // "grid", and anything else gives "list". The icon also depends on
                            // whether Utility.isImage is "0".
                            if (Utility.isLisView_All == 2) {
                                fab1.setTag("list_small");
                                if (Utility.isImage.equalsIgnoreCase("0"))
                                    fab1.setImageDrawable(getResources().getDrawable(R.drawable.list_icon));
                                else
                                    fab1.setImageDrawable(getResources().getDrawable(R.drawable.grid_icon));
                            } else if (Utility.isLisView_All == 1) {
                                fab1.setTag("grid");
                                if (Utility.isImage.equalsIgnoreCase("0"))
                                    fab1.setImageDrawable(getResources().getDrawable(R.drawable.megopublish_list2_icon));
                                else
                                    fab1.setImageDrawable(getResources().getDrawable(R.drawable.list_icon));
                            } else {
                                fab1.setTag("list");
                                fab1.setImageDrawable(getResources().getDrawable(R.drawable.grid_icon));
                            }
                        }

                        // Clears the adapter's old rows before the favourites are added, so a
                        // repeated fetch replaces the rows instead of appending to them; the
                        // completion callback re-enables loading through setLoaded.
                        list = (List<MecomMainView>) obj.mecomItems;
                        adaptor.getList().clear();
                        adaptor.addData(list, progressDialog, new ThemeAdaptorAdvance.onLoadingComplete() {
                            @Override
                            public void onComplete() {
                                adaptor.setLoaded();
                            }
                        });
                        // Casts the host to MyFavActivity to toggle its search menu on whether any
                        // favourites arrived.
                        if (list != null && list.size() > 0)
                            ((MyFavActivity)getActivity()).searchView_menu.setVisible(true);
                        else
                            ((MyFavActivity)getActivity()).searchView_menu.setVisible(false);

                        changeView(Utility.isLisView_All);
                        // The product fab is turned on only when images are not switched off; with
                        // Utility.isImage "1" its visibility is left as it was.
                        if(!Utility.isImage.equalsIgnoreCase("1"))
                            Utility.setFabButtonProduct(getActivity(),MainApplication.getAppStyle().themeNumber,true);
                        listView.setAdapter(adaptor);
                        // Adds the type-4 favourites to allitemsList, which was handed to the
                        // adapter in onCreateView.
                        for (MecomMainView com :  list)
                        {
                            if (com.getType() == 4)
                            {
                                allitemsList.add(com);
                            }
                        }

                    }
                    else
                    {
                        // An empty favourites response closes the dialog and shows the wishlist
                        // message inside MyFavActivity, or "Not Available" elsewhere.
                        if (progressDialog != null)
                            progressDialog.dismiss();
                        if((getActivity() instanceof MyFavActivity))
                            nodata(getResources().getString(R.string.megopublish_nodataproduct_whishlist));
                        else
                            nodata("Not Available");
                    }

                }
                catch (Exception e)
                {
                    System.out.println("MyFavActivity.onResponseObtained"+e);
                    e.printStackTrace();
                }
            }
            else if(requestType == RestApiController.NEXTPAGECOUPON)
            {
                System.out.println("PackFragmentAdvance.onResponseObtained check coupon main ");
                CouponResponse response1 = gson.fromJson(response.toString(), CouponResponse.class);

            }
            else if(requestType == RestApiController.GETSTORE) {
                storeResponse = gson.fromJson(response.toString(), StoreResponse.class);
            }
            else if(requestType == RestApiController.PROCESS_FAVDELETE)
            {
                try
                {
                    // status is a Boolean object: null and false both leave the current list as it
                    // is.
                    FavStatus data = gson.fromJson(response.toString(), FavStatus.class);
                    if(data.status != null)
                    {
                        if(data.status != null && data.status)
                        {
                            // Clears the list first, so that fetchData(1)'s answer goes through
                            // the first-page path of the favourites branch.
                            notifyAdapterList();
                            fetchData(1);
                        }
                    }
                }
                catch (Exception e)
                {
                    System.out.println("MyFavActivity.onResponseObtained"+e);
                    e.printStackTrace();
                }
            }
            else
            {
                if(list.size() > 0)
                {
                    System.out.println("<<<checking PackFragmentAdvance.onResponseObtained Remove loading item "+list.size());
                }
                // Product page for every other request type, including home, search, root and
                // coupon listings.
                final RootDetail obj = gson.fromJson(response.toString(), RootDetail.class);
                // An empty page has two meanings. With nothing loaded yet, the host-specific empty
                // message is shown and the sort menu hidden. With items already shown, it ends
                // paging by removing the loading row. A raw body of "Data Not found" additionally
                // marks loading as completed in the adapter.
                if (obj == null || obj.mecomItems == null || obj.mecomItems.size() < 1) {
                    if (response.toString().equalsIgnoreCase("Data Not found")) {
                        System.out.println("PackFragmentAdvance.onResponseObtained setLoadingCompleted ");
                        adaptor.setLoadingCompleted();
                    }
                    if (list.size() == 0)
                    {
                        try {
                            (((Theme) getActivity()).sort_click).setVisible(false);
                            if ((getActivity() instanceof AppMainActitivty))
                                nodata(getActivity().getResources().getString(R.string.megopublish_nodataproduct));
                            else if ((getActivity() instanceof AppSearchActivity)) {
                                AppSearchActivity activity = (AppSearchActivity) getActivity();
                                // Fills the search text into the empty-search string resource so
                                // the message names what was searched.
                                nodata(getActivity().getResources().getString(R.string.megopublish_nodataproductsearch, activity.search_text));
                            } else if ((getActivity() instanceof MyFavActivity))
                                nodata(getActivity().getResources().getString(R.string.megopublish_nodataproduct_whishlist));
                            else
                                nodata("Not Available");
                        }
                        catch (Exception e)
                        {
                            e.printStackTrace();
                        }

                    } else if (list.size() > 0) {
                        adaptor.removeLoading(null);
                        adaptor.setLoaded();
                    }
                }

                else
                {
                    // Same open/closed handling as the favourites branch; a closed seller also
                    // gets "Next open on " followed by the server's NextOpenTime in the banner.
                    if (obj.sellerstatus.equalsIgnoreCase("open"))
                    {
                        appPreference.setString("is_open","open");
                        topview.setVisibility(View.GONE);

                    }
                    else
                    {
                        topview.setVisibility(View.VISIBLE);
                        appPreference.setString("is_open","close");

                        top_timing.setText("Next open on " + obj.NextOpenTime);
                    }
                    // Everything after the seller-status check happens in callresponseProduct,
                    // which tells the first page from later pages by whether list is empty.
                    callresponseProduct(obj);
                }
            }
            // Runs after every branch, including those whose inner catch swallowed an error, so
            // the host refreshes its own widgets on each answer.
            if ((getActivity() instanceof AppMainActitivty)) {
                ((AppMainActitivty) getActivity()).updateData();
            } else if ((getActivity() instanceof AppSearchActivity)) {
                ((AppSearchActivity) getActivity()).updateData();
            } else if ((getActivity() instanceof MyFavActivity)) {
                ((MyFavActivity) getActivity()).updateData();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * First closes the dialog, then shows "Not Available" when nothing is loaded, or loads the
     * extra sections when items are already shown. For "noconnection" inside an AppCompatActivity,
     * it builds a NoInternetDialog whose dismissal finishes the host. Any other status ends paging
     * and shows the host-specific empty text when the list is empty, which replaces the "Not
     * Available" text set at the start.
     */
    @Override
    public void onErrorObtained(String status, int requestType) {
        if (progressDialog != null)
            progressDialog.dismiss();
        if (list.size() < 1)
            nodata("Not Available");
        else
        {
            FetchLPR();
        }
        try {
            if (status != null && status.equalsIgnoreCase("noconnection")) {
                if ((getActivity() instanceof AppCompatActivity))
                {
                    // Kept in noInternetDialog so that onDestroyView can release it. The dismiss
                    // listener returns RESULT_OK with an empty Intent and closes the host. Hosts
                    // that are not AppCompatActivity get the no-connection text in the empty view
                    // instead.
                    noInternetDialog = new NoInternetDialog.Builder(getActivity()).build();
                    noInternetDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            Intent data = new Intent();
                            getActivity().setResult(Activity.RESULT_OK, data);
                            getActivity().finish();
                        }
                    });
                }
                else
                    nodata(getActivity().getResources().getString(R.string.megopublish_noconnection));

            } else {
                // Ends paging before the status is checked: the adapter is marked completed, its
                // loading row is removed and setLoaded is called, so no further load-more request
                // follows this error.
                adaptor.setLoadingCompleted();
                adaptor.removeLoading(null);
                adaptor.setLoaded();
                System.out.println("PackFragmentAdvance.onErrorObtained error message " + status);
                if (status.equalsIgnoreCase("Data Not found")) {
                    System.out.println("PackFragmentAdvance.onErrorObtained setLoadingCompleted");
                    adaptor.setLoadingCompleted();
                }
                if (list.size() > 0) {
                    adaptor.removeLoading(null);
                    adaptor.setLoaded();
                    System.out.println("PackFragmentAdvance.onErrorObtained list.size " + list.size());
                } else {
                    System.out.println("PackFragmentAdvance.onErrorObtained no data show");
                    if ((getActivity() instanceof AppMainActitivty))
                        nodata(getActivity().getResources().getString(R.string.megopublish_nodataproduct));
                    else if ((getActivity() instanceof AppSearchActivity)) {
                        AppSearchActivity activity = (AppSearchActivity) getActivity();
                        nodata(getActivity().getResources().getString(R.string.megopublish_nodataproductsearch, activity.search_text));
                    } else if ((getActivity() instanceof MyFavActivity))
                        nodata(getActivity().getResources().getString(R.string.megopublish_nodataproduct_whishlist));
                    else
                        nodata(getActivity().getResources().getString(R.string.megopublish_nodataproduct));
                }
            }

            // The dialog may already have been dismissed above or through nodata; calling dismiss
            // again is harmless for a Dialog that is not showing.
            if (progressDialog != null)
                progressDialog.dismiss();


        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Applies one product page. Shop settings and the total count are refreshed on every page.
     * When list is empty, it also sets the image and layout modes, the fab, and on
     * AppMainActitivty the search and filter state, then fills the adapter and applies the layout
     * once loading completes. When list has items, it swaps the loading row for the new items and
     * appends them to list.
     */
    public void callresponseProduct(final RootDetail obj)
    {
        try
        {
            // Shop settings come back from the adapter after being set, so shopSettings holds the
            // adapter's copy; a failure here is only printed and the page is still applied.
            adaptor.setShopSetting(obj.shopSettings);
            shopSettings = adaptor.getShopSetting();
            System.out.println("AppMainActitivty.onClick check value main >>>>>>>eeeeeeee rrr" + shopSettings+"\t\t"+shopSettings.purchasing_type);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        // totlecount is taken from every page, so the adapter's total follows the latest response.
        count_total = obj.totlecount;
        adaptor.setTotalCount(count_total);
        if (Utility.isValid(obj.product_view))
        {
            Utility.isLisView_All = Integer.parseInt(obj.product_view);
        }

        for (MecomMainView com : obj.mecomItems) {
            if (com.getType() == 4) {
                allitemsList.add(com);
            }
        }
        // An empty list means this is the first page, after a fresh start or after
        // notifyAdapterList cleared it.
        if (list.size()==0)
        {
            if((getActivity() instanceof AppMainActitivty) || (getActivity() instanceof AppSearchActivity) || (getActivity() instanceof MyFavActivity))
            {
                if((getActivity() instanceof AppMainActitivty)) {
                    // Hands this page's items and the host's parent_view id and title to EventId.
                    // The server's layout mode is then applied unless images are switched off;
                    // show_image falls back to Utility.isImage when the response leaves it
                    // invalid.
                    EventId.initProductListBuilder((List)obj.mecomItems,((AppMainActitivty) getActivity()).parent_view.id,((AppMainActitivty) getActivity()).parent_view.tittle);
                    if(!"1".equalsIgnoreCase(Utility.isValid(obj.show_image) ? obj.show_image : Utility.isImage))
                    {
                        Utility.isLisView = Integer.parseInt(obj.product_view);
                        Utility.isLisView_All =Integer.parseInt(obj.product_view);
                    }
                }

                // Missing show_image takes the current Utility.isImage, so the comparisons below
                // always have a string to compare.
                if(!Utility.isValid(obj.show_image))
                    obj.show_image= Utility.isImage;
                // "0" and "2" both mean images are shown: isImage becomes "0" and the product fab
                // is on. "1" means no images: isImage becomes "1", the layout is forced to list
                // mode 0 and the fab is off. Any other value changes nothing.
                if (obj.show_image.equalsIgnoreCase("0")) {
                    Utility.isImage = "0";
                    Utility.setFabButtonProduct(getActivity(), MainApplication.getAppStyle().themeNumber,true);
                } else if (obj.show_image.equalsIgnoreCase("1")) {
                    Utility.isImage = "1";
                    Utility.isLisView = 0;
                    Utility.setFabButtonProduct(getActivity(), MainApplication.getAppStyle().themeNumber,false);

                } else if (obj.show_image.equalsIgnoreCase("2")) {
                    Utility.isImage = "0";
                    Utility.setFabButtonProduct(getActivity(), MainApplication.getAppStyle().themeNumber,true);

                }
                // Sets the host fab's tag and icon with the same mode-to-tag mapping that the
                // favourites branch uses, so the next toggle click starts from the right mode.
                if (Utility.isLisView == 2)
                {
                    ((Theme) getActivity()).fab.setTag("list_small");
                    if (Utility.isImage.equalsIgnoreCase("0"))
                        ((Theme) getActivity()).fab.setImageDrawable(getResources().getDrawable(R.drawable.list_icon));
                    else
                        ((Theme) getActivity()).fab.setImageDrawable(getResources().getDrawable(R.drawable.grid_icon));
                } else if (Utility.isLisView == 1) {
                    ((Theme) getActivity()).fab.setTag("grid");
                    if (Utility.isImage.equalsIgnoreCase("0"))
                        ((Theme) getActivity()).fab.setImageDrawable(getResources().getDrawable(R.drawable.megopublish_list2_icon));
                    else
                        ((Theme) getActivity()).fab.setImageDrawable(getResources().getDrawable(R.drawable.list_icon));
                } else {
                    ((Theme) getActivity()).fab.setTag("list");
                    ((Theme) getActivity()).fab.setImageDrawable(getResources().getDrawable(R.drawable.grid_icon));
                }
            }
            else
            {
                // Other hosts use this fragment's own fab and setthemeFunctionality instead of
                // Utility.setFabButtonProduct. When show_image is null, both the image mode and
                // the layout mode stay as they were.
                if(obj.show_image != null && !obj.show_image.equalsIgnoreCase("1"))
                    Utility.isLisView = Integer.parseInt(obj.product_view);
                if(obj.show_image != null)
                {
                    if (obj.show_image.equalsIgnoreCase("0")) {
                        Utility.isImage = "0";
                        setthemeFunctionality(MainApplication.getAppStyle().themeNumber, true);
                    } else if (obj.show_image.equalsIgnoreCase("1")) {
                        Utility.isImage = "1";
                        Utility.isLisView = 0;
                        setthemeFunctionality(MainApplication.getAppStyle().themeNumber, false);
                    } else if (obj.show_image.equalsIgnoreCase("2")) {
                        Utility.isImage = "0";
                        setthemeFunctionality(MainApplication.getAppStyle().themeNumber, true);
                    }
                }
                // fab exists only after the host called getFabButton, and never for theme 17.
                if (fab != null)
                {
                    if (Utility.isLisView == 2) {
                        fab.setTag("list_small");
                        if (Utility.isImage.equalsIgnoreCase("0"))
                            fab.setImageDrawable(getResources().getDrawable(R.drawable.list_icon));
                        else
                            fab.setImageDrawable(getResources().getDrawable(R.drawable.grid_icon));
                    } else if (Utility.isLisView == 1) {
                        fab.setTag("grid");
                        if (Utility.isImage.equalsIgnoreCase("0"))
                            fab.setImageDrawable(getResources().getDrawable(R.drawable.megopublish_list2_icon));
                        else
                            fab.setImageDrawable(getResources().getDrawable(R.drawable.list_icon));
                    } else {
                        fab.setTag("list");
                        fab.setImageDrawable(getResources().getDrawable(R.drawable.grid_icon));
                    }
                }
            }


            // On AppMainActitivty, search is enabled and the filter flag is taken from
            // is_customeenable only when the page has more than one item; with one or none, both
            // flags become "2" and search is hidden.
            if (getActivity() instanceof AppMainActitivty)
            {
                if (obj.mecomItems.size() > 1)
                {
                    ((AppMainActitivty) getActivity()).isfilterEnable=obj.is_customeenable;
                    ((AppMainActitivty) getActivity()).isSearchEnable="0";
                    ((AppMainActitivty) getActivity()).searchView1.setVisible(true);
                } else {
                    ((AppMainActitivty) getActivity()).isfilterEnable="2";
                    ((AppMainActitivty) getActivity()).isSearchEnable="2";
                    ((AppMainActitivty) getActivity()).searchView1.setVisible(false);
                }
                // The filter button appears only when is_customeenable is "0" and the page has
                // more than one item. For example, 5 items with "1" hide it, and 1 item with "0"
                // also hides it.
                if(((AppMainActitivty)getActivity()).filter_click != null)
                {
                    if (!obj.is_customeenable.equalsIgnoreCase("0") ||  obj.mecomItems.size() <= 1) {
                        ((AppMainActitivty) getActivity()).filter_click.setVisible(false);
                    }
                    else {
                        ((AppMainActitivty) getActivity()).filter_click.setVisible(true);
                    }
                }

            }

            // list becomes this page's item list. Applying the layout is deferred to the
            // completion callback, so changeView uses the Utility.isLisView value settled by the
            // branches above.
            list = (List<MecomMainView>) obj.mecomItems;
            adaptor.addData(list, progressDialog, new ThemeAdaptorAdvance.onLoadingComplete() {
                @Override
                public void onComplete() {
                    adaptor.setLoaded();
                    changeView(Utility.isLisView);
                }
            });
        } else {

            // The new items are added only after the loading row is gone, so the row is never left
            // between old and new items. The nested null checks matter because onDestroy sets
            // adaptor to null and the callback may fire later. list receives what addAddinList
            // returns, while add_new receives the raw page.
            adaptor.removeLoading(new ThemeAdaptorAdvance.IRemoveLoading() {
                @Override
                public void onLoadingComplete() {
                    try {
                        if (obj != null) {
                            if (obj.mecomItems != null) {
                                if (list != null) {
                                    if (adaptor != null) {
                                        list.addAll(adaptor.addAddinList((List<MecomMainView>) obj.mecomItems));
                                        if (progressDialog != null && progressDialog.isShowing())
                                            progressDialog.dismiss();
                                        adaptor.add_new((List<MecomMainView>) obj.mecomItems);
                                    }
                                }
                            }
                        }


                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });


        }
    }

    /**
     * Sends the list request for the current host. sorted_by is an item offset: 1 for the first
     * load, list.size() for later pages. With lazy loading on, the page is offset / server
     * threshold + 1 (offset 20, threshold 10 gives page 3); with it off, the page is 0. The
     * branches are checked in order, so a home filter wins over tags, coupons and from_Lpr.
     */
    public void fetchData(int sorted_by) {
        if (from_web)
        {
            int scrollCount = 0;
            if (ThemeAdaptorAdvance.isLazyLoadingEnabled)
                scrollCount = (sorted_by / adaptor.getServerThresold()) + 1;

            if ((getActivity() instanceof AppMainActitivty))
            {
                // A stored homepagefilter JSON is decoded into FilterWrap, and its filterall goes
                // out with the page number as a filtered home search.
                if(Utility.isValid(((AppMainActitivty)getActivity()).homepagefilter))
                {
                    RestApiController controller = new RestApiController(getActivity(), this, RestApiController.NEXTPAGEDETAIL, false);
                    Gson gson = new Gson();
                    FilterWrap filterWrap= gson.fromJson(((AppMainActitivty) getActivity()).homepagefilter, FilterWrap.class);
                    controller.getFilferSearchDataHome(new FilterSearchDataHome(filterWrap.filterall,String.valueOf(scrollCount)));
                }
                else
                {
                    RestApiController controller = new RestApiController(getActivity(), this, RestApiController.NEXTPAGEDETAIL, false);
                    AppMainActitivty activity = (AppMainActitivty) getActivity();
                    // Web next-level request built from the host's id_2, type and boxId with the
                    // computed page.
                    controller.getNextLevelDetail(new GetNextPageDetailWeb(activity.id_2, activity.type, activity.boxId, String.valueOf(scrollCount)), isFromMySTuff, 0);

                }
            }
            else if ((getActivity() instanceof AppSearchActivity))
            {
                // The search builder is fetched once and reused; the query is set and built on
                // every fetch. The search request itself carries no page value.
                if(searchBuilder == null){
                    searchBuilder = MegoTracker.getInstance().getProductSearchBuilder();
                }
                AppSearchActivity activity = (AppSearchActivity) getActivity();
                RestApiController controller = new RestApiController(getActivity(), this, RestApiController.REFRESHDATASEARCH, false);
                searchBuilder.setQuery(activity.search_text);
                searchBuilder.build();
                controller.getSearchData(new SearchDataRequest(getActivity(), activity.search_text,activity.search_boxid));
            }
            else if ((getActivity() instanceof MyFavActivity))
            {
                // Favourites use their own request type, so the answer lands in the PROCESS_FAV
                // branch of onResponseObtained rather than the product-page branch.
                RestApiController controller=new RestApiController(getActivity(),this,RestApiController.PROCESS_FAV);
                controller.processFavourite(new MakeFavourite(getActivity(),"", RestApiController.GET_FAV));

            }
            else
            {
                // Any other host asks for root-level detail of boxid for the computed page.
                RestApiController controller = new RestApiController(getActivity(), this, RestApiController.ROOTPAGEDETAIL, false);
                GetRootDetail_web getRootDetail = new GetRootDetail_web(String.valueOf(scrollCount));
                getRootDetail.setBoxid(boxid);
                controller.getRootlevelDetail(getRootDetail, isFromMySTuff);
            }
        }
        else
        {
            int scrollCount = 0;
            if (ThemeAdaptorAdvance.isLazyLoadingEnabled)
                scrollCount = (sorted_by / adaptor.getServerThresold()) + 1;
            if ((getActivity() instanceof AppMainActitivty)) {
                if (Utility.isValid(((AppMainActitivty) getActivity()).homepagefilter))
                {
                    RestApiController controller = new RestApiController(getActivity(), this, RestApiController.NEXTPAGEDETAIL, false);
                    Gson gson = new Gson();
                    FilterWrap filterWrap= gson.fromJson(((AppMainActitivty) getActivity()).homepagefilter, FilterWrap.class);
                    controller.getFilferSearchDataHome(new FilterSearchDataHome(filterWrap.filterall,String.valueOf(scrollCount)));
                }
                else if(((AppMainActitivty)getActivity()).from_tag)
                {
                    RestApiController controller = new RestApiController(getActivity(), this, RestApiController.NEXTPAGEDETAIL, false);
                    TagDataSelect tags=new TagDataSelect(String.valueOf(scrollCount),((AppMainActitivty)getActivity()).tags_list);
                    controller.getNextLevelDetail(tags, isFromMySTuff , 0);
                }
                else if(((AppMainActitivty)getActivity()).from_coupon)
                {
                    RestApiController controller = new RestApiController(getActivity(), this, RestApiController.NEXTPAGEDETAIL, false);
                    AppMainActitivty activity = (AppMainActitivty) getActivity();
                    String coupontype= Utility.isValid(((AppMainActitivty)getActivity()).coupontype)?((AppMainActitivty)getActivity()).coupontype:"";
                    controller.getNextLevelDetail(new GetNextPageDetail(activity.id_2, "coupon", activity.boxId, String.valueOf(scrollCount),false,coupontype), isFromMySTuff, 0);
                }
                else if(((AppMainActitivty) getActivity()).from_Lpr)
                {
                    RestApiController controller = new RestApiController(getActivity(), this, RestApiController.NEXTPAGEDETAIL, false);
                    controller.getLpr(new ProductsLatest(Integer.parseInt(((AppMainActitivty) getActivity()).action_type)),false);
                }
                else
                {
                    RestApiController controller = new RestApiController(getActivity(), this, RestApiController.NEXTPAGEDETAIL, false);
                    AppMainActitivty activity = (AppMainActitivty) getActivity();
                    // Default non-web listing: the host's id_2, type and boxId plus the page.
                    controller.getNextLevelDetail(new GetNextPageDetail(activity.id_2, activity.type, activity.boxId, String.valueOf(scrollCount)), isFromMySTuff, 0);
                }
            } else if ((getActivity() instanceof AppSearchActivity)) {
                if(searchBuilder == null){
                    searchBuilder = MegoTracker.getInstance().getProductSearchBuilder();
                }
                AppSearchActivity activity = (AppSearchActivity) getActivity();
                RestApiController controller = new RestApiController(getActivity(), this, RestApiController.REFRESHDATASEARCH, false);
                searchBuilder.setQuery(activity.search_text);
                searchBuilder.build();
                controller.getSearchData(new SearchDataRequest(getActivity(), activity.search_text,activity.search_boxid));
            }
            else if ((getActivity() instanceof MyFavActivity))
            {
                RestApiController controller=new RestApiController(getActivity(),this,RestApiController.PROCESS_FAV);
                controller.processFavourite(new MakeFavourite(getActivity(),"", RestApiController.GET_FAV));
            }
            else
            {

                RestApiController controller = new RestApiController(getActivity(), this, RestApiController.ROOTPAGEDETAIL, false);
                GetRootDetail getRootDetail = new GetRootDetail(String.valueOf(scrollCount));
                getRootDetail.setBoxid(boxid);
                controller.getRootlevelDetail(getRootDetail, isFromMySTuff);
            }
        }

    }

    /**
     * Hides the list and shows txt in the empty view. It dismisses progressDialog without a null
     * check, so it can only run after onCreateView. On AppMainActitivty and AppRootDetail, the
     * text is grey and a theme-coloured continue button closes the host; on other hosts, the text
     * is black and the button is not shown.
     */
    private void nodata(String txt) {
        listView.setVisibility(View.GONE);
        progressDialog.dismiss();
        nodata_main_view.setVisibility(View.VISIBLE);
        nodatatextVIew.setVisibility(View.VISIBLE);
        if(main_fab != null)
            main_fab.setVisibility(View.GONE);
        nodatatextVIew.setText(txt);

        if(((getActivity() instanceof AppMainActitivty) || ((getActivity() instanceof AppRootDetail))))
        {
            nodatatextVIew.setTextColor(Color.parseColor("#727272"));
            nodatatextVIew.setText(txt);
            continuebtn.setVisibility(View.VISIBLE);
            // The cast requires the continue button's background to be a GradientDrawable;
            // setColor then tints that shape with the theme colour.
            GradientDrawable gradientDrawable = (GradientDrawable) continuebtn.getBackground();
            gradientDrawable.setColor(Color.parseColor(MainApplication.getTheamColor()));
            continuebtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().finish();
                }
            });

        }
        else
            nodatatextVIew.setTextColor(Color.parseColor("#000000"));

    }

    /**
     * Collects every row's imageUrl and label_image URLs and asks Utility.invalidatePicassoImages
     * to drop them; any failure there is ignored. It then detaches the layout manager and adapter
     * from the list and sets adaptor to null, which turns the null-checked helpers into no-ops
     * from then on.
     */
    @Override
    public void  onDestroy() {
        super.onDestroy();
        try{
            if(list!=null && list.size()>0){
                ArrayList<String> mDrawableImagesSet=new ArrayList<>();
                for(MecomMainView view:list){
                    mDrawableImagesSet.add(view.imageUrl);
                    if(view.label_image!=null && view.label_image.size()>0){
                        mDrawableImagesSet.addAll(view.label_image);
                    }
                }
                Utility.invalidatePicassoImages(getActivity().getApplicationContext(),mDrawableImagesSet);
            }
        }catch (Exception e){}

        // listView is null when onCreateView never ran, so the cleanup is skipped in that case.
        if (listView != null) {
            if (listView.getDrawingCache() != null)
                listView.getDrawingCache().recycle();
            if (listView.getRecycledViewPool() != null)
                listView.getRecycledViewPool().clear();
            listView.removeAllViewsInLayout();
            listView.setLayoutManager(null);
            listView.setAdapter(null);
            listView.refreshDrawableState();
            adaptor = null;
        }

        System.out.println("PackFragmentAdvance.onDestroyView");
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Makes sure SpacesItemDecoration is added only the first time the staggered grid is
     * installed; decorations accumulate on a RecyclerView, so each extra add would stack more
     * spacing.
     */
    private boolean isFirstStaggered = false;

    /**
     * Installs the layout manager for list or grid mode and scrolls to the first fully visible
     * position of the manager it replaces. List mode uses WrapContentLinearLayoutManager. Grid
     * mode uses a 2-column staggered grid for themes 13 and 23; other themes get a
     * GridLayoutManager with 2 columns, or 5 for themes 25 and 14, plus a span lookup. Only
     * Resources.NotFoundException is caught.
     */
    private void isList_grid(RecyclerView final_view, boolean isList) {
        // get current position
        int index = 0;
        try {
            if (isList) {
                // GridLayoutManager is a subclass of LinearLayoutManager, so this first check
                // already matches a grid manager.
                if (final_view.getLayoutManager() instanceof LinearLayoutManager) {
                    index = ((LinearLayoutManager) final_view.getLayoutManager()).findFirstCompletelyVisibleItemPosition();

                } else if (final_view.getLayoutManager() instanceof GridLayoutManager) {
                    index = ((GridLayoutManager) final_view.getLayoutManager()).findFirstCompletelyVisibleItemPosition();

                }
                final_view.setLayoutManager(new WrapContentLinearLayoutManager(getActivity()));
                final_view.setItemAnimator(new DefaultItemAnimator());
            } else {
                int count = 2;
                if (MainApplication.getAppStyle().themeNumber == 13||MainApplication.getAppStyle().themeNumber == 23) {
                    StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(count, StaggeredGridLayoutManager.VERTICAL);
                    layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
                    final_view.setLayoutManager(layoutManager);
                    // The staggered branch leaves index at 0, so switching into it scrolls back to
                    // the top.
                    if (!isFirstStaggered)
                        final_view.addItemDecoration(new SpacesItemDecoration(5));
                    isFirstStaggered = true;
                } else {
                    if (final_view.getLayoutManager() != null)
                        index = ((LinearLayoutManager) final_view.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
                    if (MainApplication.getAppStyle().themeNumber == 25 || MainApplication.getAppStyle().themeNumber == 14)
                        count = 5;
                    final GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), count);
                    final int COL_SIZE = count;
                    // For themes 8 and 15 with ads enabled, every fifth position (4, 9, 14 and so
                    // on) spans both columns; view type 1 also spans both, and everything else
                    // takes one. For other themes, view type 1 spans COL_SIZE, view type 0 takes
                    // 1, and any other view type returns -1.
                    gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                        @Override
                        public int getSpanSize(int position) {

                            if (MainApplication.getAppStyle().themeNumber == 8 || MainApplication.getAppStyle().themeNumber == 15) {
                                System.out.println("PackFragmentAdvance.getSpanSize check it call or not   "+position%5);
                                if (adaptor.getAdEnable() && position > 0 && (position + 1) % 5 == 0) {
                                    System.out.println("PackFragmentAdvance.getSpanSize check it call or inner   "+position);
                                    return 2;
                                } else {
                                    if (adaptor.getItemViewType(position) == 1)
                                    {
                                        System.out.println("PackFragmentAdvance.getSpanSize check value for null loader ");

                                        return 2;
                                    }
                                    else
                                        return 1;
                                }
                            } else {
                                switch (adaptor.getItemViewType(position)) {
                                    case 0:
                                        switch (MainApplication.getAppStyle().themeNumber) {
                                            case 25:
                                            case 14:
                                                // In the 5-column themes, position % 5 picks widths
                                                // that fill whole rows. Theme 25 uses 3, 2, 5, 2, 3,
                                                // which gives rows 3+2, 5 and 2+3. Theme 14 uses 2,
                                                // 3, 3, 2, 5, which gives rows 2+3, 3+2 and 5. Every
                                                // 5 positions make three full rows.
                                                int k=position%COL_SIZE;
                                                if (k==0){
                                                    if(MainApplication.getAppStyle().themeNumber == 14)
                                                        return 2;
                                                    return 3;
                                                }
                                                else if (k==1){
                                                    if(MainApplication.getAppStyle().themeNumber == 14)
                                                        return 3;
                                                    return 2;
                                                } else if (k==2){
                                                    if(MainApplication.getAppStyle().themeNumber == 14)
                                                        return 3;
                                                    return 5;
                                                } else if (k==3){
                                                    if(MainApplication.getAppStyle().themeNumber == 14)
                                                        return 2;
                                                    return 2;
                                                } else if (k==4){
                                                    if(MainApplication.getAppStyle().themeNumber == 14)
                                                        return 5;
                                                    return 3;
                                                }
                                        }
                                        return 1;
                                    case 1:
                                        return COL_SIZE;
                                    default:
                                        return -1;
                                }
                            }
                        }
                    });

                    final_view.setLayoutManager(gridLayoutManager);
                    final_view.setItemAnimator(new DefaultItemAnimator());
                }

            }
            // Restores the position captured from the old manager after the new one is in place.
            final_view.scrollToPosition(index);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }


    /**
     * LinearLayoutManager that catches an IndexOutOfBoundsException during layout, logs it and
     * skips that layout pass instead of letting it crash the app. Such exceptions come from the
     * adapter's data and the RecyclerView's cached positions falling out of step, for example when
     * the list is changed without the matching notify call.
     */
    public class WrapContentLinearLayoutManager extends LinearLayoutManager {
        public WrapContentLinearLayoutManager(Context context) {
            super(context);
        }

        public WrapContentLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
            super(context, orientation, reverseLayout);
        }

        public WrapContentLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
            super(context, attrs, defStyleAttr, defStyleRes);
        }

        @Override
        public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
            try {
                super.onLayoutChildren(recycler, state);
            } catch (IndexOutOfBoundsException e) {
                Log.e("probe", "meet a IOOBE in RecyclerView");
            }
        }
    }

    /**
     * Sets this fragment's flag only; fetchData decides the coupon route from the host activity's
     * from_coupon.
     */
    public void isFromCoupon(boolean coupon) {
        this.from_coupon = coupon;

    }
    /**
     * Product screens are opened with startActivityForResult from LaunchActivity, so their results
     * arrive here; this method only logs.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        System.out.println("PackFragmentAdvance.onActivityResult check call backk"+ Click_Product);
    }
    /**
     * An empty query restores every loaded item. Otherwise, the adapter's filter result is shown
     * only when it has matches, so a query with no matches keeps the previous rows on screen. list
     * itself is never replaced, so clearing the query always brings back the full data.
     */
    public void filter_search(String text)
    {

        if(text.equalsIgnoreCase("") || text.length() <= 0)
        {
            adaptor.setList(list);
            adaptor.notifyDataSetChanged();
        }
        else
        {
            List<MecomMainView> temp= adaptor.getFilterResult(list, text);
            if(temp!=null && temp.size() >0){
                adaptor.setList(temp);
                adaptor.notifyDataSetChanged();
            }
        }
    }

    /**
     * When images are shown and MainApplication.getFabCategory() is true, the listed themes show
     * main_fab and recolour fab, but only if getFabButton has created both. Theme 17 hides the
     * button and selects the list_gridselector entry for Utility.isLisView, where any mode above 1
     * picks entry 2. Other themes, or images switched off, hide main_fab.
     */
    public void setthemeFunctionality(int themeNumber,boolean isShowImage) {

        if(isShowImage && MainApplication.getFabCategory()) {
            switch (themeNumber) {
                case 8:
                case 9:
                case 11:
                case 13:
                case 14:
                case 15:
                case 20:
                case 21:
                case 22:
                case 23:
                case 24:
                case 25:
                case 26:
                case 27:
                case 28:
                case 29:
                    if(main_fab!=null && fab!=null){
                        main_fab.setVisibility(View.VISIBLE);
                        Utility.getDrawableTheme(fab,Color.parseColor(MainApplication.getAppStyle().colorType));
                    }
                    break;
                case 17:
                    if(main_fab!=null){
                        main_fab.setVisibility(View.GONE);
                    }
                    if(Utility.isLisView==0)
                        list_gridselector.setSelection(0);
                    else if (Utility.isLisView==1)
                        list_gridselector.setSelection(1);
                    else
                        list_gridselector.setSelection(2);
                    break;
                default:
                    if(main_fab!=null){
                        main_fab.setVisibility(View.GONE);
                    }
                    break;
            }
        }

        else {
            if (main_fab != null) {
                main_fab.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Created by onErrorObtained for lost connections and released in onDestroyView.
     */
    private NoInternetDialog noInternetDialog;
    /**
     * Horizontal category strip filled by setMenuCatagory when a section response has
     * is_cat_config 1.
     */
    private RecyclerView list_catagory;
    private TextView menu_name;
    private LinearLayout catagory_View;

    /**
     * Inflates the floating toggle, stores main_fab and fab for the other methods, and wires the
     * click cycle; the caller has to attach the returned view. Theme 17 returns null before
     * anything is inflated. The listener reads the button's tag, so a tag must be set first, which
     * callresponseProduct does. With images shown, clicks cycle grid, then list_small (mode 2),
     * then list (mode 0), then grid (mode 1); without images, they alternate between list and
     * grid.
     */
    public View getFabButton(Context activity) {
        if (MainApplication.getAppStyle().themeNumber == 17)
            return null;
        viewfab = LayoutInflater.from(activity).inflate(R.layout.megopublish_floatingbutton, null);
        main_fab = (LinearLayout) viewfab.findViewById(R.id.main_fab);
        fab = (ImageButton) viewfab.findViewById(R.id.fab);
        Utility.getDrawableTheme(fab,Color.parseColor(MainApplication.getAppStyle().colorType));
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (view.getTag().toString().equalsIgnoreCase("grid"))
                {
                    if (Utility.isImage.equalsIgnoreCase("0"))
                    {
                        view.setTag("list_small");
                        fab.setImageDrawable(getResources().getDrawable(R.drawable.list_icon));
                        changeView(2);
                    }
                    else
                    {
                        view.setTag("list");
                        fab.setImageDrawable(getResources().getDrawable(R.drawable.grid_icon));
                        changeView(0);
                    }
                } else if (view.getTag().toString().equalsIgnoreCase("list_small")) {
                    view.setTag("list");
                    fab.setImageDrawable(getResources().getDrawable(R.drawable.grid_icon));
                    changeView(0);
                }else {
                    view.setTag("grid");
                    if (Utility.isImage.equalsIgnoreCase("0"))
                        fab.setImageDrawable(getResources().getDrawable(R.drawable.megopublish_list2_icon));
                    else
                        fab.setImageDrawable(getResources().getDrawable(R.drawable.list_icon));
                    changeView(1);
                }
            }
        });
        return viewfab;
    }

    /**
     * Passes the item offset straight to fetchData, which converts it to a page.
     */
    public void loadNextDataFromApi(int page) {
        fetchData(page);
    }

    /**
     * Opens a product or category screen for types 0 and 1. The request code is the wallet's when
     * the wallet cart class is on the classpath, otherwise WALLET_REQUEST_CODE_DUMMY. Other types only apply the
     * transition.
     */
    public void LaunchActivity(Context context, int type, String id, MecomMainView id_2, ArrayList<MecomMainView> list_current, int itemPosition, boolean vartualBox, String productId, String boxId, String parant_parant_name , int advpossition) {
        System.out.println("ActivityResolver.LaunchActivity check it call or not boxx"+boxId+"\t\t"+parant_parant_name+"\t\t"+type);
        // For other types the intent stays null, which is why starting the activity is guarded by
        // the same type check; the transition is still applied, and any exception is swallowed.
        Intent intent = null;
        try {
            // The item is wrapped as a Parcelable under "details" inside a Bundle, which is itself
            // stored under the extra "details", so the receiver has to unwrap both levels.
            Bundle bundle = new Bundle();
            if (type == 0 || type == 1) {
                intent = new Intent(context, AppMainActitivty.class);
                intent.putExtra("id", id);
                intent.putExtra("type", id_2.type);
                bundle.putParcelable("details", id_2);
                intent.putExtra("details", bundle);
                intent.putExtra("box_parant_parant", parant_parant_name);
                intent.putExtra("position", itemPosition);
            }

            if (type == 0 || type == 1) {
                if(Utility.isClassPresent("com.syrofen.megowallet.MegoCartController"))
                    startActivityForResult(intent, MegoPublishCart.getWalletRequestCode());
                else
                    startActivityForResult(intent, AppConstant.WALLET_REQUEST_CODE_DUMMY);
            }
            ((Activity) context).overridePendingTransition(MainApplication.getAppStyle().anim_in, MainApplication.getAppStyle().anim_out1);
        } catch (Exception e) {

        }
    }

    public void isFromWeb(boolean b) {
        this.from_web = b;
    }

    /**
     * Returns the boxId of each item in iteration order. Null or empty input gives an empty list,
     * and duplicate or null ids are kept as they are.
     */
    public ArrayList<String> getSocialPostalData(Collection<MecomMainView> list) {
        ArrayList<String> postalsboxdId = new ArrayList<>();
        if (list != null && list.size() > 0) {
            for (MecomMainView obj : list) {
                postalsboxdId.add(obj.boxId);
            }
        }
        return postalsboxdId;
    }

    /**
     * Requests store data only while online. The listener given here ignores both outcomes, so
     * storeResponse is only set when a GETSTORE answer comes through this fragment's own
     * onResponseObtained.
     */
    private void getStore()
    {
        if(Utility.isOnline(getActivity()))
        {
            StoreRequest request=new StoreRequest();
            RestApiController apiController=new RestApiController(getContext(), new Response() {
                @Override
                public void onResponseObtained(Object response, int requestType, boolean isRelogin) {

                }

                @Override
                public void onErrorObtained(String status, int requestType) {

                }
            },RestApiController.GETSTORE);
            apiController.getStore(request,false);

        }
    }
    /**
     * Decides whether the store is open at the server-reported user time and shows or hides the
     * closed banner. user_time must match "yyyy-MM-dd HH:mm:ss", or the ParseException is printed
     * and nothing changes. The entry whose store_id equals the current store supplies the timing
     * table, the hour slots in value, and the minimum order amount saved in CartPrefrence.
     */
    private void  SetTopTimingText(StoreResponse response, boolean isSeletced)
    {

        ArrayList<TimeHour> value = new ArrayList<>();
        String user_time=response.user_time;
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        try {
            Date date = dateFormat.parse(user_time);
            String dateString = dateFormat.format(date);

            System.out.println(dateString);

            SimpleDateFormat outFormat = new SimpleDateFormat("EEEE", Locale.ENGLISH);
            String dayName = outFormat.format(date);

            dateFormat= new SimpleDateFormat("HH:mm", Locale.ENGLISH);
            String finalDateTime= dateFormat.format(date)+":"+"00";

            Timing timing =new Timing();
            CartPrefrence cartPrefrence= new CartPrefrence(getActivity());
            for (int i = 0; i < response.data.size(); i++)
            {
                if (response.data.get(i).store_id.equalsIgnoreCase(MainApplication.getStoreId()))
                {
                    timing =Utility.gettimeslots(response.data.get(i).timigs);
                    // min_order_price must be a numeric string for Float.parseFloat; anything else
                    // throws, and only ParseException is caught here.
                    cartPrefrence.setMinimumAmount(Float.parseFloat(response.data.get(i).min_order_price));
                    value= new Utility().gethourslots(response.data.get(i).timigs);
                }
            }
            System.out.println("PackFragmentAdvance.SetTopTimingText dfs dayname " + dayName + " time user " + finalDateTime+" int "+finalDateTime.substring(0,2));
            boolean open=false;
            // Current time in minutes, added to what getstartHour returns for the weekday. For
            // example, a user time of 14:35 gives finalDateTime "14:35:00", which adds 14*60 + 35
            // = 875.
            double time1=new Utility().getstartHour(dayName);

            time1 = time1 + (Integer.parseInt(finalDateTime.substring(0,2))*60);
            time1= time1 + Integer.parseInt(finalDateTime.substring(3,5));
            // The store counts as open when the time falls inside any slot, with both ends
            // inclusive; the loop continues after a match, so later slots only add log lines.
            for (int i=0;i<value.size();i++){
                   if ((time1 >= value.get(i).starthour &&  time1 <= value.get(i).endhour))
                    {
                        System.out.println("PackFragmentAdvance.SetTopTimingText sdafs af g a open open "+ value.get(i).starthour+" end "+value.get(i).endhour+" current "+time1);
                        open=true;
                    }
                    else
                    {
                        System.out.println("PackFragmentAdvance.SetTopTimingText sdafs af g a close close "+ value.get(i).starthour+" end "+value.get(i).endhour+" current "+time1);

                    }
                }
            if (open)
                System.out.println("PackFragmentAdvance.SetTopTimingText Restaurant is open");
            else
                System.out.println("PackFragmentAdvance.SetTopTimingText Restaurant is close");
            // Each weekday looks up the following day's first start time, and Sunday wraps to
            // Monday. When that day has no slots, nextTime and nextDay stay empty strings.
            ArrayList<TimingList> dayTiming=new ArrayList<>();
            String nextTime="";
            String nextDay="";
            if (dayName.equalsIgnoreCase("monday")){
                dayTiming=timing.getTuesday();
                if(dayTiming!=null && dayTiming.size()>0){
                    try {
                        nextTime = timing.getTuesday().get(0).getStarttime();
                        nextDay="Tuesday";
                    }catch (Exception e){e.printStackTrace();}
                }
            } else if (dayName.equalsIgnoreCase("tuesday")){
                dayTiming=timing.getWednesday();
                if(dayTiming!=null && dayTiming.size()>0){
                    try {
                        nextTime = timing.getWednesday().get(0).getStarttime();
                        nextDay="Wednesday";
                    }catch (Exception e){e.printStackTrace();}
                }
            } else if (dayName.equalsIgnoreCase("wednesday")){
                dayTiming=timing.getThursday();
                if(dayTiming!=null && dayTiming.size()>0){
                    try {
                        nextTime = timing.getThursday().get(0).getStarttime();
                        nextDay="Thursday";
                    }catch (Exception e){e.printStackTrace();}
                }
            }  else if (dayName.equalsIgnoreCase("thursday")){
                dayTiming=timing.getFriday();
                if(dayTiming!=null && dayTiming.size()>0){
                    try {
                        nextTime = timing.getFriday().get(0).getStarttime();
                        nextDay="Friday";
                    }catch (Exception e){e.printStackTrace();}
                }
            } else if (dayName.equalsIgnoreCase("friday")){
                dayTiming=timing.getSaturday();
                if(dayTiming!=null && dayTiming.size()>0){
                    try {
                        nextTime = timing.getSaturday().get(0).getStarttime();
                        nextDay="Saturday";
                    }catch (Exception e){e.printStackTrace();}
                }
            }  else if (dayName.equalsIgnoreCase("saturday")){
                dayTiming=timing.getSunday();
                if(dayTiming!=null && dayTiming.size()>0){
                    try {
                        nextTime = timing.getSunday().get(0).getStarttime();
                        nextDay="Sunday";
                    }catch (Exception e){e.printStackTrace();}
                }
            }  else if (dayName.equalsIgnoreCase("sunday")){
                dayTiming=timing.getMonday();
                if(dayTiming!=null && dayTiming.size()>0){
                    try {
                        nextTime = timing.getMonday().get(0).getStarttime();
                        nextDay="Monday";
                    }catch (Exception e){e.printStackTrace();}
                }
            }
            // When closed, the banner says "Next open on" with the day and nextTime. If the first
            // slot of value starts later than now, the day becomes "today". value must hold at
            // least one slot here, because get(0) is not guarded.
            if (!open)
            {
                double totaltime = new Utility().getstartHour(dayName);
                double endtotaltime = new Utility().getEndhour(dayName);
                String relatedDay=nextDay;
                if((value.get(0).starthour) > time1)
                {
                    relatedDay="today";
                }
                topview.setVisibility(View.VISIBLE);
                appPreference.setString("is_open","close");
                top_timing.setText("Next open on " + relatedDay + " at " + nextTime);
            }
            else
            {
                topview.setVisibility(View.GONE);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }


    }

    /**
     * Hides the floating toggle, which getFabButton created outside this fragment's own view, and
     * releases the no-internet dialog if one was built.
     */
    @Override
    public void onDestroyView()
    {
        super. onDestroyView();
        if(main_fab!=null && fab!=null){
            main_fab.setVisibility(View.GONE);
        }
        if(noInternetDialog != null)
            noInternetDialog.onDestroy();
    }

    /**
     * If the store id differs from the one recorded, it records the new id, clears the list and
     * reloads from the first page. A section response fetched earlier is applied again, so the
     * sections below the list are rebuilt on every resume.
     */
    @Override
    public void onResume() {
        super.onResume();
        System.out.println("PackFragmentAdvance.onResume store Status "+isStoreChange.equalsIgnoreCase(MainApplication.getStoreId())+" "+isStoreChange+" "+appPreference.getStoreIdState());
        if (!isStoreChange.equalsIgnoreCase(MainApplication.getStoreId())) {
            isStoreChange = MainApplication.getStoreId();
            notifyAdapterList();
            fetchData(1);
        }
        if(lprProductResponse!=null){
            setLprProduct(lprProductResponse);
        }
    }
    /**
     * Last parsed section response, kept so that onResume can rebuild the sections without a new
     * request.
     */
    private LprProductResponse lprProductResponse;
    /**
     * Requests the extra product sections only while online. Both branches send ProductsLatest(3)
     * and differ only in page_boxid: "product_listing_page" on AppMainActitivty and
     * "category_page" elsewhere. A parsed response is stored and shown through setLprProduct, and
     * errors are ignored.
     */
    private void FetchLPR()
    {
        if(Utility.isOnline(getActivity()))
        {
            if(getActivity() instanceof AppMainActitivty)
            {
                ProductsLatest productsLatest = new ProductsLatest(3);
                productsLatest.page_boxid= "product_listing_page";
                RestApiController controller=new RestApiController(getContext(), new Response() {
                    @Override
                    public void onResponseObtained(Object response, int requestType, boolean isRelogin) {
                        Gson gson=new Gson();
                        lprProductResponse=gson.fromJson(response.toString(),LprProductResponse.class);
                        if(lprProductResponse!=null){
                            setLprProduct(lprProductResponse);
                        }
                    }

                    @Override
                    public void onErrorObtained(String status, int requestType) {

                    }
                },RestApiController.GETLPR);
                controller.getLpr(productsLatest,false);
            }
            else
            {
                ProductsLatest productsLatest = new ProductsLatest(3);
                productsLatest.page_boxid= "category_page";
                RestApiController controller=new RestApiController(getContext(), new Response() {
                    @Override
                    public void onResponseObtained(Object response, int requestType, boolean isRelogin) {
                        Gson gson=new Gson();
                        lprProductResponse=gson.fromJson(response.toString(),LprProductResponse.class);
                        if(lprProductResponse!=null){
                            setLprProduct(lprProductResponse);
                        }
                    }

                    @Override
                    public void onErrorObtained(String status, int requestType) {

                    }
                },RestApiController.GETLPR);
                controller.getLpr(productsLatest,false);
            }

        }
    }
    /**
     * Empties and shows lprProductView, then adds the latest, popular, recent and topselling
     * sections through Utility.setLprProducts. Each section has its own try, so a missing section
     * object only skips that section. is_cat_config 1 also starts the category strip.
     * MyFavActivity and AppSearchActivity match no branch, so they are left with an empty, visible
     * container.
     */
    public void setLprProduct(LprProductResponse response)
    {
        Utility utility=new Utility();
        lprProductView.setVisibility(View.VISIBLE);
        lprProductView.removeAllViews();
        if(response.is_cat_config == 1)
        {
          setMenuCatagory();
        }
        if(getActivity() instanceof AppMainActitivty)
        {
            try
            {
                // A null item list skips the section quietly, and a null section object throws
                // inside the try and is skipped the same way.
                if(response.latestproduct.mecomItems!=null)
                {
                    utility.setLprProducts(lprProductView,getActivity(),response.latestproduct.shopSettings,(ArrayList<MecomMainView>) response.latestproduct.mecomItems,"Latest Products","latest");
                }
            }
            catch (Exception e)
            {

            }
            try
            {
                if(response.popularproduct.mecomItems!=null)
                {
                    utility.setLprProducts(lprProductView,getActivity(),response.popularproduct.shopSettings,(ArrayList<MecomMainView>) response.popularproduct.mecomItems,"Popular Products","popular");
                }
            }
            catch (Exception e)
            {

            }
            try
            {
                if(response.recentlyviewproduct.mecomItems!=null)
                {
                    utility.setLprProducts(lprProductView,getActivity(),response.recentlyviewproduct.shopSettings,(ArrayList<MecomMainView>) response.recentlyviewproduct.mecomItems,"Recent Products","recent");
                }
            }
            catch (Exception e)
            {

            }
            try
            {
                if(response.topselling.mecomItems!=null)
                {
                    utility.setLprProducts(lprProductView,getActivity(),response.topselling.shopSettings,(ArrayList<MecomMainView>) response.topselling.mecomItems,"Topselling Products","topselling");
                }
            }
            catch (Exception e)
            {

            }
        }
        else if(getActivity() instanceof AppRootDetail)
        {
            try
            {
                if(response.latestproduct.mecomItems!=null)
                {
                    utility.setLprProducts(lprProductView,getActivity(),response.latestproduct.shopSettings,(ArrayList<MecomMainView>) response.latestproduct.mecomItems,"Latest Products","latest");
                }
            }
            catch (Exception e)
            {

            }
            try
            {
                if(response.popularproduct.mecomItems!=null)
                {
                    utility.setLprProducts(lprProductView,getActivity(),response.popularproduct.shopSettings,(ArrayList<MecomMainView>) response.popularproduct.mecomItems,"Popular Products","popular");
                }
            }
            catch (Exception e)
            {

            }
            try
            {
                if(response.recentlyviewproduct.mecomItems!=null)
                {
                    utility.setLprProducts(lprProductView,getActivity(),response.recentlyviewproduct.shopSettings,(ArrayList<MecomMainView>) response.recentlyviewproduct.mecomItems,"Recent Products","recent");
                }
            }
            catch (Exception e)
            {

            }
            try
            {
                if(response.topselling.mecomItems!=null)
                {
                    utility.setLprProducts(lprProductView,getActivity(),response.topselling.shopSettings,(ArrayList<MecomMainView>) response.topselling.mecomItems,"Topselling Products","topselling");
                }
            }
            catch (Exception e)
            {

            }
        }
        else if(!(getActivity() instanceof AppRootDetail) && !(getActivity() instanceof AppMainActitivty) && !(getActivity() instanceof MyFavActivity) && !(getActivity() instanceof AppSearchActivity))
        {
            try
            {
                if(response.latestproduct.mecomItems!=null)
                {
                    utility.setLprProducts(lprProductView,getActivity(),response.latestproduct.shopSettings,(ArrayList<MecomMainView>) response.latestproduct.mecomItems,"Latest Products","latest");
                }
            }
            catch (Exception e)
            {

            }
            try
            {
                if(response.popularproduct.mecomItems!=null)
                {
                    utility.setLprProducts(lprProductView,getActivity(),response.popularproduct.shopSettings,(ArrayList<MecomMainView>) response.popularproduct.mecomItems,"Popular Products","popular");
                }
            }
            catch (Exception e)
            {

            }
            try
            {
                if(response.recentlyviewproduct.mecomItems!=null)
                {
                    utility.setLprProducts(lprProductView,getActivity(),response.recentlyviewproduct.shopSettings,(ArrayList<MecomMainView>) response.recentlyviewproduct.mecomItems,"Recent Products","recent");
                }
            }
            catch (Exception e)
            {

            }
            try
            {
                if(response.topselling.mecomItems!=null)
                {
                    utility.setLprProducts(lprProductView,getActivity(),response.topselling.shopSettings,(ArrayList<MecomMainView>) response.topselling.mecomItems,"Topselling Products","topselleing");
                }
            }
            catch (Exception e)
            {

            }
        }

    }

    /**
     * Sets the "Our menu" heading, then requests root-level detail for the box id saved in
     * preferences under "catagotyboxid". The returned items appear in a single-row horizontal grid
     * through MegopublishSimilarAdapter in category mode. catagory_View is shown only when items
     * arrive and is never hidden here. Errors from both the setup and the answer are swallowed.
     */
    private void setMenuCatagory()
    {
        menu_name.setText("Our menu");
        try {
            GetRootDetail rootDetail=new GetRootDetail();
            // getContext() is null once the fragment is detached; in that case the box id is not
            // set and the request goes out with the default GetRootDetail.
            if(getContext()!=null){
                AppPreference preference=new AppPreference(getContext());
                rootDetail.setBoxid(preference.getString("catagotyboxid"));
            }
            RestApiController controller=new RestApiController(getActivity(), new Response() {
                @Override
                public void onResponseObtained(Object response, int requestType, boolean isRelogin) {
                    try
                    {
                        Gson gson=new Gson();
                        RootDetail obj = gson.fromJson(response.toString(), RootDetail.class);
                        ArrayList<MecomMainView> mecomMainViewsList= (ArrayList<MecomMainView>) obj.mecomItems;
                        ShopSetting shopSetting;
                        // The response's shop settings are used only when both purchasing_type and
                        // show_visibility are valid; otherwise a fallback ShopSetting with "NA"
                        // and "none" is passed to the adapter.
                        if(obj.shopSettings!=null && Utility.isValid(obj.shopSettings.purchasing_type) && Utility.isValid(obj.shopSettings.show_visibility))
                        {
                            shopSetting=obj.shopSettings;
                        }
                        else
                        {
                            shopSetting=new ShopSetting();
                            shopSetting.purchasing_type="NA";
                            shopSetting.show_visibility="none";
                        }
                        if(mecomMainViewsList.size() > 0)
                        {
                            catagory_View.setVisibility(View.VISIBLE);
                        }
                        // A span count of 1 with HORIZONTAL orientation lays the categories out as
                        // one scrolling row.
                        GridLayoutManager megopublishGridLayoutManager= new GridLayoutManager(getActivity(),1,GridLayoutManager.HORIZONTAL,false);
                        MegopublishSimilarAdapter  similarRecyclerAdapter= new MegopublishSimilarAdapter(mecomMainViewsList,mecomMainViewsList,getActivity(),shopSetting);
                        similarRecyclerAdapter.isTypeCatagory(true);
                        list_catagory.setAdapter(similarRecyclerAdapter);
                        list_catagory.setHasFixedSize(true);
                        list_catagory.setLayoutManager(megopublishGridLayoutManager);
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onErrorObtained(String status, int requestType) {

                }
            },123,false);
            controller.getRootlevelDetail(rootDetail,false);
        }
        catch (Exception e)
        {

        }
    }
}
