/*
 * A view-pager page fragment that shows one image from a URL list, picked by its page index. While
 * the image loads, a progress panel sized to the detail height is shown, tinted with a palette
 * colour chosen by the page index. Loading goes through Utility.makeImageRequest_, which receives
 * the progress panel, the share button and the constructor's sizes. Tapping the image opens
 * GalleryViewAdvance with the whole list and a start index. getImageBitMap hands the loaded bitmap
 * back to callers once the image is set.
 */
package com.syrofen.megopublish.view.Details;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import com.github.ybq.android.spinkit.SpinKitView;
import com.syrofen.mecomapp.MainApplication;
import com.syrofen.megopublish.R;
import com.syrofen.megopublish.util.Utility;
import com.syrofen.megopublish.view.GalleryViewAdvance;

import java.util.ArrayList;

public class BasicItem_VPager extends Fragment implements View.OnClickListener
{
    private ImageView content_image;
    private ImageView shareBtn;
    private FrameLayout main_youtube;
    private LinearLayout main_progress;
    private int width;
    private int height;
    /**
     * Index into image_urls for the image this page shows; it also picks the placeholder colour.
     */
    private int position;
    private String image_url;
    private ArrayList<String> image_urls;
    private String boxid;
    private VideoView mVideoView;
    private RelativeLayout main_videofragment;
    private String title;
    private ImageView share_image;
    private ImageView content_fav;
    private String imageurl;
    private String imageurl_;
    /**
     * Start index sent to the gallery; it is kept apart from position and may differ from it.
     */
    public int pos;

    public BasicItem_VPager() {
    }

    /**
     * Keeps the sizes, the page index, the URL list, the gallery start index and the share button
     * in fields only; the share button is later handed to the image loader.
     */
    public BasicItem_VPager(int height,int width,int position, ArrayList<String> image_url,int pos,ImageView shareBtn) {
        this.height=height;
        this.width=width;
        this.image_urls=image_url;
        this.position=position;
        this.pos=pos;
        this.shareBtn = shareBtn;

    }

    /**
     * Leaves image_urls null and position 0, so onCreateView loads no image for a page built this
     * way.
     */
    public BasicItem_VPager(int height,int width,String image_url,int pos) {
        this.height=height;
        this.width=width;
        this.image_url=image_url;
        this.pos=pos;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootview = inflater.inflate(R.layout.itemdetails_pager, container, false);
        content_image = (ImageView) rootview.findViewById(R.id.content_image);

        main_youtube = (FrameLayout) rootview.findViewById(R.id.main_youtube);
        ImageView publish_image=(ImageView)rootview.findViewById(R.id.publish_pholder);

        main_progress = (LinearLayout) rootview.findViewById(R.id.main_progress);
        SpinKitView spinKitView = (SpinKitView) rootview.findViewById(R.id.spin_kit);
        // This local value shadows the height field; the image request later uses the
        // constructor's field value, not this one.
        int height = Utility.getDetailHeight();
        main_progress.getLayoutParams().height = height;
        String[] allColors = getResources().
                getStringArray(R.array.megopublish_color_code_new);

        // placeholder background colour cycles through the palette by page position
        int temp_value = (position) % allColors.length;
        // For example, with five colours page 7 uses index 7 % 5 = 2; Color.parseColor throws
        // IllegalArgumentException on a malformed entry.
        main_progress.setBackgroundColor((Color.parseColor(allColors[temp_value])));

        spinKitView.setVisibility(View.VISIBLE);
        main_progress.getLayoutParams().height = height;

        // Themes 21 and 8 keep the layout's scale type; every other theme stretches the image to
        // the view bounds, ignoring aspect ratio.
        if(MainApplication.getAppStyle().themeNumber != 21 && MainApplication.getAppStyle().themeNumber != 8) {
            content_image.setScaleType(ImageView.ScaleType.FIT_XY);
        }
        // position must be below the list size, or get throws IndexOutOfBoundsException.
        if (image_urls != null && image_urls.size() > 0) {
            String image_url = image_urls.get(position);

                LoadImageTheme(content_image,publish_image, image_url, getActivity().getApplicationContext());

        }

        content_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                open_gallery();
            }
        });

        return rootview;
    }

    @Override
    public void onClick(View view) {
    }

    public Bitmap getImageBitMap(){

        // Call only after the image has loaded, since the cast needs the view to hold a
        // BitmapDrawable.
        Bitmap bm = ((BitmapDrawable)content_image.getDrawable()).getBitmap();
        System.out.println("BasicItem_VPager.getImageBitMap check is bbb"+bm);

        return bm;
    }

    public void LoadImageTheme(ImageView content_image, ImageView publish_image, String url, Context applicationContext) {
        System.out.println("BasicItem_VPager.LoadImageTheme check url "+url);

        // The context comes from the attached activity, so this must run while the fragment is
        // attached.
        Utility.makeImageRequest_(content_image, main_progress,shareBtn, url, getActivity().getApplicationContext(),share_image,width, height);

    }

    private void open_gallery() {

        try
        {
            Intent intent = new Intent(getActivity(), GalleryViewAdvance.class);
            // The gallery receives the list as a String array under "list_big_images" and the
            // start index under "position".
            String[] urls=image_urls.toArray(new String[image_urls.size()]);
            intent.putExtra("list_big_images", urls);
            intent.putExtra("position",pos);
            startActivity(intent);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

    }
}
