/*
 * Pages through card configurations in a ViewPager, one inflated image page per entry.
 * instantiateItem loads the card's media through HomeUtility, makes the whole page open the card's
 * deeplink with its title and filter, then adds the page to the container. The returned page
 * itself is the key object, so isViewFromObject compares by identity and destroyItem removes that
 * same view.
 */
package com.syrofen.megobase.util;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.syrofen.megobase.rest.incoming.Card_configuration;

import java.util.List;

import mig.mebase.handler.R;

public class CustemPagerAdaptor extends PagerAdapter{

    private Context mContext ;
    List<Card_configuration> card_configuration ;

    public CustemPagerAdaptor(Context mContext, List<Card_configuration> card_configuration ){
        this.mContext = mContext ;
        this.card_configuration =card_configuration ;
    }

    @Override
    public int getCount() {
        return card_configuration.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        final Card_configuration card_configuration= this.card_configuration.get(position);
        LayoutInflater inflater = LayoutInflater.from(mContext);
        String media=card_configuration.media;
        ViewGroup layout = (ViewGroup) inflater.inflate(R.layout.megobase_itemdetails_pager, container, false);
        ImageView default_img=(ImageView)layout.findViewById(R.id.default_img);
        ImageView imageView=(ImageView)layout.findViewById(R.id.content_image);
        HomeUtility.makeImageRequest(default_img,imageView,media, mContext.getApplicationContext());
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // The captured final local is this page's own card, so each page opens its own
                // deeplink even after other positions are instantiated.
                HomeUtility.callDeeplink(card_configuration.deeplink, card_configuration.title,  mContext,card_configuration.filter);


            }
        });





        container.addView(layout);
        return layout;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The cast requires the root of megobase_itemdetails_pager to be a LinearLayout.
        container.removeView((LinearLayout) object);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Every page has an empty title.
        return "";
    }
}
