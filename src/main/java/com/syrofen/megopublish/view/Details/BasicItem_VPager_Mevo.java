/*
 * A view-pager page fragment that shows the image at its page index from a URL list, with a
 * placeholder, and opens GalleryViewAdvance with the whole list on tap. The list constructor also
 * stores position, list and availability flag in the arguments, and onCreateView reads them back
 * before building the view. Loading goes through Utility.makeImageRequest, with a square size
 * taken from the app width and the availability flag passed as text.
 */
package com.syrofen.megopublish.view.Details;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.syrofen.mecomapp.MainApplication;
import com.syrofen.megopublish.R;
import com.syrofen.megopublish.util.Utility;
import com.syrofen.megopublish.view.GalleryViewAdvance;

import java.util.ArrayList;

public class BasicItem_VPager_Mevo extends Fragment implements android.view.View.OnClickListener {
    private int height;
    private int width;
    private int position;
    /**
     * True only when the constructor received "1"; onCreateView restores it from the arguments.
     */
    public boolean is_available = false;
    private String image_url;
    private ArrayList<String> image_urls;
    public static final String VIEW_NAME_HEADER_IMAGE = "detail:header:image";
    public BasicItem_VPager_Mevo() {
    }

    /**
     * is_available must be non-null; only "1", ignoring case, counts as available. The page's
     * values are also kept in the arguments, so a page the system rebuilds reads them back.
     */
    public BasicItem_VPager_Mevo(int height,int width,int position, ArrayList<String> image_url,String is_available) {
        this.height=height;
        this.width=width;
        this.image_urls=image_url;
        this.position=position;
        if(is_available.equalsIgnoreCase("1")) {
            this.is_available = true;
        }
        else {
            this.is_available = false;
        }
        Bundle args = new Bundle();
        args.putInt("position", position);
        args.putStringArrayList("image_urls", image_url);
        args.putBoolean("is_available", this.is_available);
        setArguments(args);
    }

    /**
     * Keeps only the sizes and one URL; no arguments are set, so onCreateView reads nothing back.
     */
    public BasicItem_VPager_Mevo(int height,int width,String image_url) {
        this.height=height;
        this.width=width;
        this.image_url=image_url;

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Argument values overwrite the fields, so a page the system rebuilds with the no-argument
        // constructor still knows its image and flag.
        if (getArguments() != null) {
            position = getArguments().getInt("position");
            image_urls = getArguments().getStringArrayList("image_urls");
            is_available = getArguments().getBoolean("is_available");
        }

        View rootview = inflater.inflate(R.layout.itemdetails_pager_mevo, container, false);
        ImageView content_image = (ImageView) rootview.findViewById(R.id.content_image);
        ImageView publish_pholder = (ImageView) rootview.findViewById(R.id.publish_pholder);

            // position must be within image_urls, or get throws IndexOutOfBoundsException.
            LoadImageTheme(content_image,publish_pholder, image_urls.get(position), getActivity().getApplicationContext());


        content_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                open_gallery();
            }
        });

        return rootview;
    }

    public void onClick(View view) {


    }

    /**
     * Opens the gallery only for themes 20 and 21; for any other theme number nothing happens.
     */
    public void open_clickimage() {
        switch(MainApplication.getAppStyle().themeNumber)
        {
            case 20:
                open_gallery();

                break;
            case 21:
                open_gallery();

                break;
        }
    }

    private void open_gallery() {
        Intent intent = new Intent(getActivity(), GalleryViewAdvance.class);
        String[] urls=image_urls.toArray(new String[image_urls.size()]);
        System.out.println("BasicItem_VPager.open_gallery\t\t"+urls.length);
        // image_url is set only by the single-URL constructor, so for list pages this extra is
        // null.
        intent.putExtra("list_big_image", image_url);
        intent.putExtra("list_big_images", urls);
        startActivity(intent);

    }

    public void LoadImageTheme(ImageView content_image,ImageView publish_pholder, String url, Context applicationContext) {
        // MainApplication.width is passed for both dimensions, so the requested size is square;
        // the flag is sent as "true" or "false".
        Utility.makeImageRequest(content_image, publish_pholder, url, getActivity().getApplicationContext(),MainApplication.width,MainApplication.width,String.valueOf(is_available));
    }
}
