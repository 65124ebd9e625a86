/*
 * Shows one grid cell per folder that holds videos known to the media store. onCreateView reads
 * the file path and bucket name of every video and turns each path into its folder. It removes
 * duplicate folders and names, then passes the name list and folder list to GallaryRecAdapter.
 * When the hosting Gallery's type is video, the adapter later counts the .mp4 files in each
 * folder.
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

import com.syrofen.messagecenter.R;

import java.util.ArrayList;
import java.util.HashSet;

public class FragmentrootVideo extends Fragment {
    public RecyclerView recyclerView;
    Uri uri;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {


        View rootView = inflater.inflate(R.layout.fragment, container, false);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.galleryroot);
        ArrayList<String> folder = new ArrayList<>();
        ArrayList<String> folderpath = new ArrayList<>();
        uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        String[] projection = {MediaStore.Video.Media.DATA,
                MediaStore.Video.Media.BUCKET_DISPLAY_NAME};
        // No selection and no sort order, so every video row comes back in the provider's default
        // order.
        Cursor cursor = getActivity().getContentResolver().query(uri, projection, null, null, null);
        // getColumnIndexOrThrow throws IllegalArgumentException when a column is absent instead of
        // returning -1.
        int datacol = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA);
        int bucketcol = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.BUCKET_DISPLAY_NAME);
        while (cursor.moveToNext()) {
            String path = cursor.getString(datacol);
            // Cuts the path at its last slash to keep the folder, so /sdcard/Movies/a.mp4 gives
            // /sdcard/Movies. A folder with several videos is added once per video until the set
            // below merges the copies.
            folderpath.add(path.substring(0, path.lastIndexOf("/")));
            String bucket = cursor.getString(bucketcol);
            folder.add(bucket);


        }
        cursor.close();
        // Names and paths pass through separate sets, and each ends in its own hash order.
        HashSet<String> hashSet = new HashSet<String>(folder);
        folder.clear();
        folder.addAll(hashSet);

        HashSet<String> hashSet1 = new HashSet<String>(folderpath);
        folderpath.clear();
        folderpath.addAll(hashSet1);
        System.out.println("Gallery.onCreate filenamearray " + folder);
        System.out.println("Gallery.onCreate fileurl " + folderpath);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3);
        recyclerView.setLayoutManager(gridLayoutManager);
        GallaryRecAdapter gallaryDeclaredtiondapter = new GallaryRecAdapter(folder, folderpath, getActivity());
        recyclerView.setAdapter(gallaryDeclaredtiondapter);
        return rootView;
    }
}
