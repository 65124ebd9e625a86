/*
 * Caches the views of one galleryitem cell, looking each up by id once when the holder is made so
 * binding need not search the layout again.
 */
package com.syrofen.messagecenter.GalleryAdapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syrofen.messagecenter.R;

class GallerychildViewholder extends RecyclerView.ViewHolder {

    ImageView image, fileicon;
    TextView name, count;
    /**
     * Separate from the inherited itemView: this is the child layout whose id is itemview.
     */
    RelativeLayout Itemview;

    public GallerychildViewholder(View itemView) {
        super(itemView);
        image = (ImageView) itemView.findViewById(R.id.image);
        name = (TextView) itemView.findViewById(R.id.filename);
        count = (TextView) itemView.findViewById(R.id.imagecount);
        Itemview = (RelativeLayout) itemView.findViewById(R.id.itemview);
        fileicon = (ImageView) itemView.findViewById(R.id.fileicon);
    }
}
