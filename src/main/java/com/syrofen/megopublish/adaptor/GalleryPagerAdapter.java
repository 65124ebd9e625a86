/*
 * Pages through an array of images given as strings. It inflates one page per position and loads
 * its image at the app's full width and a detail height from Utility.
 */
package com.syrofen.megopublish.adaptor;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.syrofen.mecomapp.MainApplication;
import com.syrofen.megopublish.R;
import com.syrofen.megopublish.prefrences.AppPreference;
import com.syrofen.megopublish.util.Utility;

public class GalleryPagerAdapter extends PagerAdapter 
{
    Context mContext;
    LayoutInflater mLayoutInflater;
    String[] images;


    public GalleryPagerAdapter(Context context, String[] images)
    {
        mContext = context;
        mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.images=images;
    }

    @Override
    public int getCount() 
    {
        return images.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) 
    {
        // The page object returned by instantiateItem is the inflated view itself, so identity
        // matches; the cast expects the layout root to be a LinearLayout.
        return view == ((LinearLayout)object);
    }


    @Override
    public Object instantiateItem(ViewGroup container, int position) 
    {
        View itemView = mLayoutInflater.inflate(R.layout.megopublish_pager_item, container, false);


        ImageView imageView = (ImageView) itemView.findViewById(R.id.full_image111);
        LoadImageTheme(imageView,images[position],mContext);
        // The page must be added to the container here; the same view is returned as its key.
        container.addView(itemView);

        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) 
    {
        // Removes the page view that instantiateItem added.
        container.removeView((LinearLayout) object);   
    }
    
    /**
     * Requests the image sized to MainApplication.width by Utility.getDetailHeight through
     * Utility.makeImageRequest, using the application context.
     */
    public void LoadImageTheme(ImageView imageView, String logofull, final Context mContext) {
      new AppPreference(mContext);
      int height= Utility.getDetailHeight();

      Utility.makeImageRequest(imageView,logofull,mContext.getApplicationContext(), MainApplication.width,height);
  }
}
