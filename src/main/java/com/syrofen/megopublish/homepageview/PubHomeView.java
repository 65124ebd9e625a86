/*
 * Builds a horizontally scrolling strip of products, with an optional title and a "view all" link.
 * The constructor stores clones of the given items and normalises the shop settings through
 * setShopSetting. setHeader supplies the title and type, which getView reads to decide header
 * visibility and which the view-all listener reads at click time. getView inflates the strip,
 * binds a MegopublishSimilarAdapter either to every item or, when stored products exist, to the
 * first eleven items, and then nudges the scroll position.
 */
package com.syrofen.megopublish.homepageview;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.syrofen.mecomapp.MainApplication;
import com.syrofen.megopublish.MegoPublishSDK;
import com.syrofen.megopublish.R;
import com.syrofen.megopublish.suggestion.MegopublishSimilarAdapter;
import com.syrofen.megopublish.util.Utility;
import com.syrofen.megopublish.util.db.MegoPublishDatabase;
import com.syrofen.theme.bean.MecomMainView;
import com.syrofen.theme.bean.ShopSetting;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class PubHomeView {
    String titel, type;
    Context context;
    /**
     * Holds the clones made in the constructor; it stays empty when the caller passes null or an
     * empty list.
     */
    ArrayList<MecomMainView> arrayList = new ArrayList<>();
    ShopSetting shopSetting;

    /**
     * Any CloneNotSupportedException thrown by MecomMainView.clone() propagates out of this
     * constructor.
     */
    public PubHomeView(Context context, ShopSetting shopSetting, ArrayList<MecomMainView> arrayList) throws CloneNotSupportedException {

        if(arrayList!=null&&arrayList.size()>0)
        {
            for (MecomMainView mv: arrayList
                    ) {
                // The list keeps the objects returned by clone(), not the caller's instances.
                this.arrayList.add( mv.clone() );

            }
        }

        // Null or incomplete settings are replaced by defaults here, so shopSetting is never null
        // afterwards.
        setShopSetting( shopSetting );
        this.context = context;

    }

    public void setHeader(String titel, String type) {
        this.titel = titel;
        this.type = type;
    }

    public View getView(boolean isShow_recent) {
        View view = LayoutInflater.from( context ).inflate( R.layout.home_page_pub_view, null );
        GridLayoutManager gridLayoutManager = new GridLayoutManager( context, 1, GridLayoutManager.HORIZONTAL, false );
        final RecyclerView list_homepage = (RecyclerView) view.findViewById( R.id.itemlist );
        TextView textViewtitel = (TextView) view.findViewById( R.id.titelLpr );
        TextView textViewviewall = (TextView) view.findViewById( R.id.viewall );
        textViewviewall.setTag( R.id.viewall );
        textViewviewall.setOnClickListener( new View.OnClickListener() {

            public void onClick(View v) {
                // titel and type are read when the link is clicked, so a setHeader call made after
                // getView changes where the link leads.
                MegoPublishSDK.callLprProductList( context, titel, type );
            }
        } );
        // A null title, or one equal to a single space, hides both the title and the view-all
        // link.
        if (titel!=null&&!titel.equalsIgnoreCase( " " )) {
            textViewtitel.setVisibility( View.VISIBLE );
            textViewtitel.setText( titel );
            textViewviewall.setVisibility( View.VISIBLE );
        } else {
            textViewtitel.setVisibility( View.GONE );
            textViewviewall.setVisibility( View.GONE );
        }


        if (isShow_recent) {
            // The database is opened on every call, and getAllProducts is queried twice: once for
            // the log line and once for the set.
            MegoPublishDatabase helper = new MegoPublishDatabase( context );
            String checkrecent = "MegoBaseTheme15Basic.initBottomSuggestion check size values " + helper.getAllProducts().size();
            System.out.println( checkrecent );
            // Duplicates, as judged by MecomMainView's equals and hashCode, collapse here, and the
            // stored order is lost.
            Set<MecomMainView> set = new HashSet<>(helper.getAllProducts());
            ArrayList<MecomMainView> finallist = new ArrayList<> (set);

            // Show at most eleven items, and only when stored products exist
            ArrayList<MecomMainView> finalreciview = new ArrayList<>();
            // Stored products only decide whether anything is copied; the items themselves come
            // from arrayList. With 15 items, the loop adds items until the list holds 11 and then
            // breaks.
            if(finallist.size()>0) {

                for(int i=0;i< arrayList.size();i++) {
                    finalreciview.add( arrayList.get( i ) );
                    if (finalreciview.size() > 10)
                        break;
                }
            }
            // set and finallist have the same size, so with no stored products no adapter is set
            // and the strip stays empty.
            if (set.size() > 0) {
                MegopublishSimilarAdapter megopublishSimilarAdapter = new MegopublishSimilarAdapter( finalreciview, finalreciview, context, shopSetting );
                list_homepage.setAdapter( megopublishSimilarAdapter );
            }

        } else {
            final MegopublishSimilarAdapter megopublishSimilarAdapter = new MegopublishSimilarAdapter( arrayList, arrayList, context, shopSetting );
            list_homepage.setAdapter( megopublishSimilarAdapter );
        }


        list_homepage.setHasFixedSize( true );
        list_homepage.setLayoutManager( gridLayoutManager );
        // Posting defers the scroll until the list has been laid out; it then scrolls horizontally
        // by a third of MainApplication.width.
        list_homepage.post( new Runnable() {
            @Override
            public void run() {
                list_homepage.smoothScrollBy( MainApplication.width / 3, 0 );
            }
        } );
        list_homepage.setNestedScrollingEnabled( false );
        return view;
    }

    public void setShopSetting(ShopSetting shopSetting) {
        // The given settings are kept only when they are non-null and Utility.isValid accepts both
        // purchasing_type and show_visibility. Otherwise a fresh ShopSetting with defaults
        // replaces them whole, so other fields of an incomplete input are dropped.
        if (shopSetting != null && Utility.isValid( shopSetting.purchasing_type ) && Utility.isValid( shopSetting.show_visibility )) {
            this.shopSetting = shopSetting;
        } else {
            this.shopSetting = new ShopSetting();
            this.shopSetting.purchasing_type = "cart_page";
            this.shopSetting.show_visibility = "add_cart";
        }

    }
}
