/*
 * Builds the top-level image gallery, with one grid cell per media-store bucket (folder) that
 * holds images. onCreateView queries the external image table grouped by bucket id and keeps the
 * rows whose file exists. For each bucket it fills a MediaData with path, date, mime, bucket id,
 * name and file count. It sorts these newest first and gives them to GallaryRecAdapterRoot in a
 * three-column grid. All of this runs synchronously inside onCreateView.
 */
package com.syrofen.messagecenter.GalleryAdapter;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.syrofen.messagecenter.GalleryAdapterChild.GallaryRecAdapterRoot;
import com.syrofen.messagecenter.R;
import com.syrofen.messagecenter.utility.Utility;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;

public class Fragmentroot extends Fragment {
    public RecyclerView recyclerView;
    Uri uri;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {



        View rootView = inflater.inflate(R.layout.fragment, container, false);


        recyclerView = (RecyclerView) rootView.findViewById(R.id.galleryroot);
        // selection trick: closes the WHERE clause and groups rows by bucket
        String BUCKET_GROUP_BY = "0==0"
                + ") GROUP BY (" + MediaStore.Images.Media.BUCKET_ID;


        HashSet<MediaData> hashSet = new HashSet<MediaData>();
        // The provider wraps the selection in parentheses, so the clause reads WHERE (0==0) GROUP
        // BY (bucket_id) and the cursor returns one row per bucket. Which image of a bucket
        // supplies that row is left to the database.
        Cursor cur = getActivity().getContentResolver().query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                Utility.projectionImage,
                BUCKET_GROUP_BY,
                null,
                MediaStore.Images.Media.DATE_TAKEN + " DESC");

        if (cur != null) {
            cur.moveToFirst();
            // Columns are read by position, in the order 0 id, 1 name, 2 path, 3 date, 4 mime, 5
            // bucket id, 6 bucket name.
            for (int row = 0; row < cur.getCount(); row++) {
                MediaData mediaData = new MediaData();
                String id = cur.getString(0);
                String name = cur.getString(1);
                mediaData.setId(id);
                mediaData.setName(name);

                String filepath = cur.getString(2);
                if (Utility.isFileExits(filepath)) {
                    System.out.println("GalleryLoderActivity.onCreate check gallery loader calll 4 k middle" + cur.getString(3));
                    mediaData.setPath(filepath);
                    // When Utility.isValid rejects the date, -1 is stored so the comparator below
                    // can still parse it. Such buckets sort after every bucket with a positive
                    // timestamp.
                    if (Utility.isValid(cur.getString(3))) {
                        mediaData.setDate(cur.getString(3));
                    } else {
                        mediaData.setDate("-1");

                    }
                    mediaData.setMime(cur.getString(4));
                    mediaData.setBucketId(cur.getString(5));
                    mediaData.setBucketName(cur.getString(6));
                    // The file count is fetched for each bucket and stored as text by joining it
                    // to an empty string.
                    mediaData.setBucket_count("" + Utility.getTotalFilesInFolder(null, cur.getString(5), getActivity()));
                    // MediaData has no equals or hashCode, so the set merges no rows; the sort
                    // below restores an order.
                    hashSet.add(mediaData);

                }
                cur.moveToNext();

            }
            cur.close();

        }
        ArrayList<MediaData> mediaDatas = new ArrayList<MediaData>(hashSet);
        Collections.sort(mediaDatas, new Comparator<MediaData>() {
            @Override
            public int compare(MediaData lhs, MediaData rhs) {

                long s1 = Long.parseLong(lhs.getDate());

                long s2 = Long.parseLong(rhs.getDate());

                // Newest first; ties return 0.
                if (s2 > s1) {
                    return 1;
                } else if (s2 < s1) {
                    return -1;
                } else {
                    return 0;
                }
            }
        });
        System.out.println("Fragmentroot.onCreateView gallery data");

        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3);
        recyclerView.setLayoutManager(gridLayoutManager);
        // The adapter gets the sorted list and the activity, and a new one is made on each
        // onCreateView.
        GallaryRecAdapterRoot gallaryRecAdapterRoot = new GallaryRecAdapterRoot(mediaDatas, getActivity());
        recyclerView.setAdapter(gallaryRecAdapterRoot);

        return rootView;
    }
}
