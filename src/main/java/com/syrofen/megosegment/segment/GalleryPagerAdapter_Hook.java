/*
 * Pages through a list of GalleryData images, inflating one pager item per page and loading its
 * image URL through Utility.makeImageRequest with the application context. The ViewPager adds and
 * removes pages through instantiateItem and destroyItem, and the page count is the size of the
 * list.
 */
package com.syrofen.megosegment.segment;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.syrofen.megosegment.R;
import com.syrofen.megosegment.segment.bean.GalleryData;
import com.syrofen.megosegment.util.Utility;

import java.util.ArrayList;

public class GalleryPagerAdapter_Hook extends PagerAdapter {

    Context mContext;
    LayoutInflater mLayoutInflater;
    ArrayList<GalleryData> galleryDatas;

    public GalleryPagerAdapter_Hook(Context context, ArrayList<GalleryData> galleryDatas) {
        mContext = context;
        mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.galleryDatas = galleryDatas;
    }

    @Override
    public int getCount() {
        return galleryDatas.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the inflated view itself as the page key, so an identity
        // comparison is enough. The cast expects the root of the item layout to be a LinearLayout.
        return view == ((LinearLayout) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View itemView = mLayoutInflater.inflate(R.layout.megosegment_megopublish_pager_item, container, false);

        ImageView imageView = (ImageView) itemView.findViewById(R.id.full_image111);
        LoadImageTheme(imageView, galleryDatas.get(position).image, mContext);

        container.addView(itemView);
        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the view that instantiateItem added; without this step, pages scrolled away
        // would stay attached to the pager.
        container.removeView((LinearLayout) object);
    }

    public void LoadImageTheme(ImageView image, String image_url,
                               Context context) {
        Utility.makeImageRequest(image_url, context.getApplicationContext(),
                image);
    }
}
