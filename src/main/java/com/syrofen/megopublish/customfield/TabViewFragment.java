package com.syrofen.megopublish.customfield;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.syrofen.megopublish.R;
import com.syrofen.megopublish.customfield.bean.Field;
import com.syrofen.megopublish.customfield.bean.Tab;

import java.util.ArrayList;

public class TabViewFragment extends Fragment {


    private String tab_json;
    private CustomViewWrapper customViewWrapper;

    public TabViewFragment() {
    }

    /**
     * The JSON is also kept in the arguments, so a fragment the system rebuilds with the default
     * constructor reads it back in onCreateView.
     */
    public TabViewFragment(String _tab_json) {
        tab_json = _tab_json;
        Bundle args = new Bundle();
        args.putString("tab_json", _tab_json);
        setArguments(args);
        System.out.println("TabViewFragment.onCreateView check value" + tab_json);

    }

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        // Created here because the fragment has no context until it is attached.
        customViewWrapper = new CustomViewWrapper(context, true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, final Bundle savedInstanceState) {

        tab_json = getArguments().getString("tab_json");
        Gson gson = new Gson();
        // The tab is read from JSON on every view creation; JSON that reads as no tab gives an
        // empty page.
        Tab tab = gson.fromJson(tab_json, Tab.class);

        System.out.println("TabViewFragment.onCreateView check value w" + (tab != null ? tab.tabTitle : null));
        View view = inflater.inflate(R.layout.megopublish_customfield_tab, container, false);
        LinearLayout fieldmain_layout = (LinearLayout) view.findViewById(R.id.main_layout_tab1);

        if (tab != null)
            customViewWrapper.addAllFields_tab((ArrayList<Field>) tab.fields, fieldmain_layout);
        return view;
    }


}
