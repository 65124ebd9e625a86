/*
 * Binds gallery images to grid cells and loads each one with Picasso into the holder's image view.
 * The item list is the caller's list, held by reference. addData appends to it and notifies only
 * the inserted range, so the cells already shown stay in place.
 */
package com.syrofen.megobase.gallery.adaptors;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.syrofen.megobase.R;
import com.syrofen.megobase.handler.MeBaseUtility;
import com.syrofen.megobase.rest.incoming.GalleryImages;

import java.util.ArrayList;

/**
 * Grid of the thumbnails of one gallery account; starts empty and grows with addData.
 */
public class HouzzGalleryRecyclerAdaptor extends RecyclerView.Adapter<HouzzGalleryRecyclerAdaptor.GalleryHolder> {

    private final FragmentActivity activity;
    /**
     * Typed Object but bound as GalleryImages, so any other element fails the cast in
     * onBindViewHolder.
     */
    private final ArrayList<Object> items;

    public HouzzGalleryRecyclerAdaptor(FragmentActivity activity, ArrayList<Object> items) {
        this.activity = activity;
        this.items = items;
    }

    public void addData(ArrayList<GalleryImages> galleryImages) {
        // The old size is the first inserted position: with 20 items and 10 new ones, positions 20
        // to 29 are notified.
        int start = items.size();
        items.addAll(galleryImages);
        notifyItemRangeInserted(start, galleryImages.size());
    }

    @Override
    public GalleryHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.megobase_gallery_item, parent, false);
        return new GalleryHolder(view);
    }

    @Override
    public void onBindViewHolder(GalleryHolder holder, int position) {
        GalleryImages image = (GalleryImages) items.get(position);
        // Uses the thumbnail, and falls back to the full image when the thumbnail is not valid.
        String url = MeBaseUtility.isValid(image.thumb) ? image.thumb : image.image;
        // Holders are recycled, so the placeholder is reset first; otherwise a cell with no valid
        // url would keep the previous item's picture.
        holder.galleryImage.setImageResource(R.drawable.megobase_gallery_placeholder);
        if (MeBaseUtility.isValid(url)) {
            // fit() waits for the view's measured size before decoding, and centerCrop fills the
            // cell without distortion.
            Picasso.with(activity).load(url).placeholder(R.drawable.megobase_gallery_placeholder)
                    .fit().centerCrop().into(holder.galleryImage);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class GalleryHolder extends RecyclerView.ViewHolder {
        final ImageView galleryImage;

        GalleryHolder(View itemView) {
            super(itemView);
            galleryImage = (ImageView) itemView.findViewById(R.id.galleryImage);
        }
    }
}
