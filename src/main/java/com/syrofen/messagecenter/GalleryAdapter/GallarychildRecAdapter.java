/*
 * Binds a grid of single images, each a square thumbnail loaded from its file path. A tap passes
 * that path to the Imagecallbak given in the constructor. Items are shown in the order received,
 * so any sorting happens before construction. The class also implements Imagecallbak itself, but
 * its own imagerecive does nothing; clicks go to the supplied callback.
 */
package com.syrofen.messagecenter.GalleryAdapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.syrofen.messagecenter.Imagecallbak;
import com.syrofen.messagecenter.R;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;

public class GallarychildRecAdapter extends RecyclerView.Adapter<GallerychildViewholder> implements Imagecallbak {

    private ArrayList<MediaData> mediaDatas;
    private int width;
    Bitmap mBitmap;
    Activity context;
    private int height;
    Imagecallbak imagecallbak;


    public GallarychildRecAdapter(ArrayList<MediaData> mediaDatas, Activity context, Imagecallbak imagecallbak) {
        this.context = context;
        this.mediaDatas = mediaDatas;
        this.imagecallbak=imagecallbak;
        // Same sizing as the folder grid: display width / 3, minus twice the truncated padding.
        // For example, 720 px with 10 px padding gives 240 - 20 = 220.
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // three columns, minus padding on both sides
        width = wm.getDefaultDisplay().getWidth() / 3 - (int) context.getResources().getDimension(R.dimen.image_size_padding) * 2;
        System.out.println("GallarychildRecAdapter.GallarychildRecAdapter check value main " + width);


    }

    @Override
    public GallerychildViewholder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.galleryitem, parent, false);
        GallerychildViewholder vh = new GallerychildViewholder(itemView);
        return vh;
    }

    @Override
    public void onBindViewHolder(GallerychildViewholder holder, int position) {
        System.out.println("Fragmenchild.onCreateView check value dddd>>>>>");
        // The count and file icon are hidden, since a single image has neither.
        holder.count.setVisibility(View.GONE);
        holder.fileicon.setVisibility(View.GONE);

        System.out.println("GallarychildRecAdapter.onBindViewHolder check value main " + mediaDatas.get(position).getPath());
        // Final so the click listener can read it. Each item must carry a path, because File
        // rejects null.
        final File file = new File(mediaDatas.get(position).getPath());
        holder.image.getLayoutParams().height = width;
        holder.image.getLayoutParams().width = width;
        Picasso.with(context).load(Uri.fromFile(file)).resize(width, width).placeholder(R.drawable.image_dummy).centerCrop().into(holder.image);
        // Uses the inherited itemView, so the whole cell responds to a tap.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imagecallbak.imagerecive(file.getPath());
            }
        });

    }

    @Override
    public int getItemCount() {
        return mediaDatas.size();
    }

    @Override
    public void imagerecive(String imagepath) {

    }
}
