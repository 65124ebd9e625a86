/*
 * Binds a grid of folder or file cells, each showing an entry count and a thumbnail, and opens a
 * Fragmenchild when a cell is tapped. It takes a list of names, used only for the item count, and
 * a list of paths, used for binding. The activity must be a Gallery, because its type field
 * chooses how the count is made. The constructor fixes the cell width once from the screen width,
 * and every cell and thumbnail is sized to that square.
 */
package com.syrofen.messagecenter.GalleryAdapter;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.syrofen.messagecenter.Gallery;
import com.syrofen.messagecenter.R;
import com.syrofen.messagecenter.utility.Utility;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;

public class GallaryRecAdapter extends RecyclerView.Adapter<GalleryViewholder> {
    ArrayList<String> filename;
    ArrayList<String> filepath;
    private int width;
    private int height;
    Activity context;

    public GallaryRecAdapter(ArrayList<String> filename, ArrayList<String> filepath, Activity context) {
        this.context = context;
        this.filename = filename;
        this.filepath = filepath;
        // Worked example: on a 1080-pixel display with 7.5 px padding, 1080 / 3 = 360. The cast
        // binds before the multiply, so the padding truncates to 7, times 2 is 14, and width is
        // 346.
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // three columns, minus padding on both sides
        width = wm.getDefaultDisplay().getWidth() / 3 - (int) context.getResources().getDimension(R.dimen.image_size_padding) * 2;
        System.out.println("GallarychildRecAdapter.GallarychildRecAdapter check value main >>>>>" + width);
    }

    @Override
    public GalleryViewholder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.galleryitem, parent, false);
        GalleryViewholder vh = new GalleryViewholder(itemView);
        return vh;
    }

    @Override
    public void onBindViewHolder(GalleryViewholder holder, final int position) {

        // Each bind checks the path again, since it may have gone after the list was built.
        File file = new File(filepath.get(position));
        if (file.exists()) {
            // file.list() is null for a plain file; such a row is treated as having no entries.
            String[] filenames = file.list();
            if (filenames == null) {
                filenames = new String[0];
            }

            // The context is cast to Gallery, and its type chooses between counting the .mp4 files
            // found by Utility.searchVid and counting all direct entries. For any other type the
            // count text is not set here.
            if (((Gallery) context).type.equalsIgnoreCase("video")) {
                ArrayList<String> myFiles = Utility.searchVid(file, ".mp4");
                holder.count.setText(String.valueOf(myFiles.size()));
            } else if (((Gallery) context).type.equalsIgnoreCase("image")) {
                holder.count.setText(String.valueOf(filenames.length));
            }

            // The first entry listed stands as the folder thumbnail; it may not be an image.
            // With no entries, the path itself is loaded instead.
            File file1 = filenames.length > 0 ? new File(file.getPath() + "/" + filenames[0]) : file;
            System.out.println("GallaryRecAdapter.onBindViewHolder ouetr");
            // Forces a square cell of the constructor width, and Picasso resizes and center-crops
            // the image to the same size.
            holder.image.getLayoutParams().height = width;
            holder.image.getLayoutParams().width = width;
            Picasso.with(context).load(Uri.fromFile(file1)).resize(width, width).placeholder(R.drawable.image_dummy).centerCrop().into(holder.image);
            // The listener captures the position from this bind, so it opens the fragment for the
            // path held at that index.
            holder.Itemview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    System.out.println("GallaryRecAdapterRoot.onClick check it call main 1");

                    // Fragmenchild is a framework Fragment, so it goes through the activity's
                    // framework FragmentManager, not a support one.
                    Fragment fragment= new Fragmenchild();
                    Bundle bundle= new Bundle();

                    bundle.putString("path", filepath.get(position));
                    fragment.setArguments(bundle);
                    android.app.FragmentManager fmdetail = context.getFragmentManager();
                    FragmentTransaction fts = fmdetail.beginTransaction();
                    fts.replace(R.id.placeholder, fragment);
                    // Adding to the back stack lets Back return to this grid instead of leaving
                    // the activity.
                    fts.addToBackStack(null).commit();
                    System.out.println("GallaryRecAdapterRoot.onClick check it call main 2");
                }
            });
        } else {
            holder.count.setText("0");
            // An earlier Picasso load on this recycled holder may still be pending; cancelling it
            // stops that image landing on this empty cell. The listener is also cleared, so
            // tapping the cell does nothing.
            Picasso.with(context).cancelRequest(holder.image);
            holder.image.setImageResource(R.drawable.image_dummy);
            holder.Itemview.setOnClickListener(null);
        }
    }

    @Override
    public int getItemCount() {
        // The count comes from filename, while binding reads filepath at the same index.
        return filename.size();
    }


}
