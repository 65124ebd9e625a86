/*
 * Row holder that looks up a count label, a WebView title, an image and two relative layouts once,
 * so binding code can reach them without repeated findViewById calls.
 */
package com.syrofen.megobase.themes;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import mig.mebase.handler.R;

class ItemViewHolder extends RecyclerView.ViewHolder {
    TextView count;
    WebView title;
    ImageView image;
    RelativeLayout rootRl,imageRl;
    /**
     * Each cast needs the layout's view with that id to be of the matching type.
     */
    public ItemViewHolder(View itemView) {
        super(itemView);
        count = (TextView) itemView.findViewById(R.id.count);
        title = (WebView) itemView.findViewById(R.id.title);
        rootRl = (RelativeLayout) itemView.findViewById(R.id.rootRl);
        imageRl = (RelativeLayout) itemView.findViewById(R.id.imageRl);
        image = (ImageView) itemView.findViewById(R.id.image);
    }
}
