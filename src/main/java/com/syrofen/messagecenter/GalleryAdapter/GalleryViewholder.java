package com.syrofen.messagecenter.GalleryAdapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syrofen.messagecenter.R;

/**
 * Caches the views of one galleryitem tile of the folder and bucket grids.
 */
public class GalleryViewholder extends RecyclerView.ViewHolder {

    public ImageView image;
    public TextView name, count;
    public RelativeLayout Itemview;

    public GalleryViewholder(View itemView) {
        super(itemView);
        image = (ImageView) itemView.findViewById(R.id.image);
        name = (TextView) itemView.findViewById(R.id.filename);
        count = (TextView) itemView.findViewById(R.id.imagecount);
        Itemview = (RelativeLayout) itemView.findViewById(R.id.itemview);
    }
}
