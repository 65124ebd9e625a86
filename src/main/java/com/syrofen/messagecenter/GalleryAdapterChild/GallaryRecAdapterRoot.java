/*
 * Shows media buckets as a grid of square thumbnails and opens a child fragment when one is
 * tapped. The constructor computes the tile side once from the display width. Each binding sizes
 * the image view to that side, loads the bucket's file through Picasso at the same size, and fills
 * in the name and count. Tapping a bucket whose file exists replaces R.id.placeholder with a
 * Fragmenchild that is given the bucket id.
 */
package com.syrofen.messagecenter.GalleryAdapterChild;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.syrofen.messagecenter.GalleryAdapter.Fragmenchild;
import com.syrofen.messagecenter.GalleryAdapter.GalleryViewholder;
import com.syrofen.messagecenter.GalleryAdapter.MediaData;
import com.syrofen.messagecenter.R;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;

public class GallaryRecAdapterRoot extends RecyclerView.Adapter<GalleryViewholder> {
    Activity context;
    private ArrayList<MediaData> mediaDatas;

    /**
     * Tile side in pixels, computed once and used for both width and height.
     */
    private int width;
    private int height;


    /**
     * Example: a 1080 px display and an image_size_padding of 8.6 give 1080 / 3 = 360. The padding
     * is cast to int before doubling (8 * 2 = 16), so width = 344. Integer division drops any
     * remainder of the screen width.
     */
    public GallaryRecAdapterRoot(ArrayList<MediaData> mediaDatas, Activity context) {
        this.context = context;
        this.mediaDatas = mediaDatas;
        // Three tiles per row, minus padding on both sides
        width = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth() / 3 - ((int) context.getResources().getDimension(R.dimen.image_size_padding) * 2);
        System.out.println("GallarychildRecAdapter.GallarychildRecAdapter check value main " + width);
    }

    @Override
    public GalleryViewholder onCreateViewHolder(ViewGroup parent, int viewType) {

        View ItemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.galleryitem, parent, false);
        GalleryViewholder galleryViewholder = new GalleryViewholder(ItemView);
        return galleryViewholder;
    }

    @Override
    public void onBindViewHolder(GalleryViewholder holder, int position) {
        final MediaData mediaData = mediaDatas.get(position);
        File file = new File(mediaData.getPath());
        // Entries whose path no longer exists on disk get their text and the placeholder image,
        // with no click listener.
        if (file.exists()) {

            holder.count.setText(String.valueOf(mediaData.getBucket_count()));
            System.out.println("GallaryRecAdapterRoot.onBindViewHolder check ssss " + mediaData.getPath());
            // The layout params are forced square before loading, and Picasso resizes and
            // center-crops to the same side, so every tile fills width x width whatever the
            // image's shape.
            holder.image.getLayoutParams().height = width;
            holder.image.getLayoutParams().width = width;
            Picasso.with(context).load(Uri.fromFile(file)).resize(width, width).placeholder(R.drawable.image_dummy).centerCrop().into(holder.image);
            holder.name.setText(mediaDatas.get(position).getBucketName());

            View.OnClickListener number = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    System.out.println("GallaryRecAdapterRoot.onClick check it call main 1");

                    // The child fragment gets the bucket id under the key "bucketid". replace
                    // swaps out whatever sits in R.id.placeholder, and addToBackStack lets Back
                    // return to this grid.
                    Fragment fragment = new Fragmenchild();
                    Bundle bundle = new Bundle();
                    bundle.putString("bucketid", mediaData.getBucketId());
                    fragment.setArguments(bundle);
                    FragmentManager fragmentManager = context.getFragmentManager();
                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    fragmentTransaction.replace(R.id.placeholder, fragment);
                    fragmentTransaction.addToBackStack(null).commit();
                    System.out.println("GallaryRecAdapterRoot.onClick check it call main 2");
                }
            };
            holder.Itemview.setOnClickListener(number);
        } else {
            holder.count.setText(String.valueOf(mediaData.getBucket_count()));
            holder.name.setText(mediaData.getBucketName());
            // Holders are recycled, so a Picasso load still pending from an earlier binding is
            // cancelled, or it could overwrite the placeholder. Clearing the listener stops a
            // recycled tile from opening its previous bucket.
            Picasso.with(context).cancelRequest(holder.image);
            holder.image.setImageResource(R.drawable.image_dummy);
            holder.Itemview.setOnClickListener(null);
        }
    }

    @Override
    public int getItemCount() {
        return mediaDatas.size();
    }
}
