/*
 * Shows the entries directly inside the external storage root as a three-column grid. onCreateView
 * lists that directory and collects each entry's name and full path into two lists. It removes
 * duplicates from each list and passes both to GallaryRecAdapter, which counts and thumbnails each
 * entry.
 */
package com.syrofen.messagecenter.GalleryAdapter;

import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.syrofen.messagecenter.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;

public class FragmentrootFiles extends Fragment {
    public RecyclerView recyclerView;
    Uri uri;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment, container, false);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.galleryroot);

        ArrayList<String> filename = new ArrayList<>();
        ArrayList<String> filepath = new ArrayList<>();
        String filepathStr = Environment.getExternalStorageDirectory() + File.separator;
        /*Gets all entries in the chosen folder*/
        File photoDirectory = new File(filepathStr);
        // listFiles() returns null when the directory can't be read, for example without storage
        // permission, so the loop checks for that.
        File[] photoFiles = photoDirectory.listFiles();
        for (int i = 0; photoFiles != null && i < photoFiles.length; i++) {
            // Only the top level is read; subfolders are not walked.
            String name = photoFiles[i].getName();
            filepath.add(photoFiles[i].toString());
            filename.add(name);
        }

        // Each list is copied through a HashSet and back. This drops duplicates but leaves the
        // entries in the set's iteration order, not the listing order.
        HashSet<String> hashSet = new HashSet<String>(filename);
        filename.clear();
        filename.addAll(hashSet);

        HashSet<String> hashSet1 = new HashSet<String>(filepath);
        filepath.clear();
        filepath.addAll(hashSet1);
        System.out.println("Gallery.onCreate filenamearray " + filename);
        System.out.println("Gallery.onCreate fileurl " + filepath);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3);
        recyclerView.setLayoutManager(gridLayoutManager);
        // The adapter takes its item count from filename and binds each cell from filepath at the
        // same position.
        GallaryRecAdapter gallaryDeclaredtiondapter = new GallaryRecAdapter(filename, filepath, getActivity());
        recyclerView.setAdapter(gallaryDeclaredtiondapter);
        return rootView;
    }
}
