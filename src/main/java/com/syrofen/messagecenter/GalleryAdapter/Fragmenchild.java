/*
 * Shows every image of one media-store bucket in a three-column grid. onCreate reads the bucket id
 * from the fragment arguments and queries the external image table for that bucket. It keeps the
 * rows whose file still exists and sorts them newest first into arrayList. onCreateView hands that
 * list to GallarychildRecAdapter. The framework calls onCreate before onCreateView, so the list is
 * ready before the grid needs it. Taps on a picture go to the hosting activity, which must be a
 * Gallery.
 */
package com.syrofen.messagecenter.GalleryAdapter;

import android.app.Fragment;
import android.content.ContentResolver;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.syrofen.messagecenter.Gallery;
import com.syrofen.messagecenter.R;
import com.syrofen.messagecenter.utility.Utility;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;

public class Fragmenchild extends Fragment {

    public RecyclerView recyclerView;
    /**
     * Raw list of MediaData, built in onCreate and read in onCreateView; it stays null until
     * onCreate has run.
     */
    private ArrayList arrayList;
    private String bucketid;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        System.out.println("Fragmenchild.onCreateView check call on view oncreate");
        // The arguments must carry a "bucketid" string before the fragment is attached, or
        // getArguments() is null here.
        bucketid = getArguments().getString("bucketid");
        ContentResolver cr = getActivity().getContentResolver();

        // Selects only rows whose bucket id equals the argument, newest first by date taken. The
        // id is bound as a query parameter rather than joined into the selection text.
        Cursor cur = cr.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, Utility.projectionImage, MediaStore.Images.Media.BUCKET_ID + " = ?", new String[]{String.valueOf(bucketid)}, MediaStore.Images.Media.DATE_TAKEN + " DESC");
        System.out.println("Fragmenchild.onCreateView >>>>" + bucketid + "\t\t" + cur.getCount());
        System.out.println("Fragmenchild.onCreate check loading time value 1");
        // MediaData defines no equals or hashCode, so the set keeps every object added. It only
        // discards the query order, which is why the list is sorted again below.
        HashSet<MediaData> hashSet = new HashSet<MediaData>();

        if (cur != null) {
            cur.moveToFirst();
            // Columns are read by position, so Utility.projectionImage must list them in this
            // order: 0 id, 1 name, 2 file path, 3 date taken, 4 mime type, 5 bucket id, 6 bucket
            // name.
            for (int row = 0; row < cur.getCount(); row++) {
                MediaData mediaData = new MediaData();
                String id = cur.getString(0);
                String name = cur.getString(1);
                mediaData.setId(id);
                mediaData.setName(name);
                System.out.println("Fragmenchild.onCreateView check>>>>>>>>>>>>>>>4");
                String filepath = cur.getString(2);
                // Rows whose file is gone from disk are skipped, but the cursor still advances
                // below.
                if (Utility.isFileExits(filepath)) {
                    System.out.println("GalleryLoderActivity.onCreate check gallery loader calll 4 k middle" + Utility.isFileExits(filepath));
                    mediaData.setPath(filepath);
                    System.out.println("Fragmenchild.onCreateView check>>>>>>>>>>>>>>>2  " + cur.getString(3));

                    mediaData.setDate(cur.getString(3));

                    mediaData.setMime(cur.getString(4));
                    mediaData.setBucketId(cur.getString(5));
                    mediaData.setBucketName(cur.getString(6));
                    System.out.println("Fragmenchild.onCreateView check>>>>>>>>>>>>>>>3");
                    System.out.println("Fragmenchild.onCreateView check>>>>>>>>>>>>>>>1");
                    hashSet.add(mediaData);

                }
                // Moves on for every row, kept or not, so the loop count matches getCount().
                cur.moveToNext();

            }
            cur.close();

        }

        System.out.println("Fragmenchild.onCreate check loading time value 2");
        arrayList = new ArrayList(hashSet);
        Collections.sort(arrayList, new Comparator<MediaData>() {
            @Override
            public int compare(MediaData lhs, MediaData rhs) {

                // Dates are compared as numbers, so every stored date must be a decimal long.
                long s1 = Long.parseLong(lhs.getDate());

                long s2 = Long.parseLong(rhs.getDate());

                // Sorts newest first; equal dates compare as equal.
                if (s2 > s1) {
                    return 1;
                } else if (s2 < s1) {
                    return -1;
                } else {
                    return 0;
                }
            }
        });

        System.out.println("Fragmenchild.onCreate check loading time value 3");
        System.out.println("Fragmenchild.onCreateView check value dddd>>>>>" + hashSet.size());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment, container, false);
        System.out.println("Fragmenchild.onCreateView check call on view");

        recyclerView = (RecyclerView) view.findViewById(R.id.galleryroot);
        // Three columns; the adapter works out each cell's size from the screen width.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3);
        recyclerView.setLayoutManager(gridLayoutManager);
        // The activity is cast to Gallery to serve as the image callback, so only a Gallery may
        // host this fragment.
        GallarychildRecAdapter gallaryRecAdapterRoot = new GallarychildRecAdapter(arrayList, getActivity(), (Gallery) getActivity());
        recyclerView.setAdapter(gallaryRecAdapterRoot);
        return view;
    }


}
