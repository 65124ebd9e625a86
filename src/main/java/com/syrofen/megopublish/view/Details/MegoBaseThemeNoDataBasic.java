/*
 * A fragment that shows an empty-state screen with a themed toolbar. The isnetwork flag picks the
 * message: 1 shows the no-connection text, 0 the no-data text, and any other value keeps the
 * layout's own text. Title and flag are stored in the arguments and read back in onCreateView. The
 * toolbar becomes the activity's support action bar before the title is styled, so the host must
 * be an AppCompatActivity.
 */
package com.syrofen.megopublish.view.Details;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syrofen.mecomapp.MainApplication;
import com.syrofen.megopublish.R;
import com.syrofen.megopublish.prefrences.AppPreference;
import com.syrofen.megopublish.util.Utility;

public class MegoBaseThemeNoDataBasic extends Fragment {
    private TextView btn_title;
    private String title;
    private boolean fromdirect;
    /**
     * -1 means neither message is set.
     */
    private int isnetwork=-1;
    public MegoBaseThemeNoDataBasic() {
    }

    /**
     * Stores only the title, so isnetwork is read back as the default -1.
     */
    public MegoBaseThemeNoDataBasic(String title) {
        this.title=title;
        Bundle args = new Bundle();
        args.putString("title", title);
        setArguments(args);
    }

    /**
     * looptype is stored as the isnetwork flag. Both are also kept in the arguments, so a fragment
     * the system rebuilds reads them back.
     */
    public MegoBaseThemeNoDataBasic(String title,int looptype) {
        this.title=title;
        this.isnetwork=looptype;
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putInt("isnetwork", looptype);
        setArguments(args);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        if (getArguments() != null) {
            title = getArguments().getString("title");
            // Defaults to -1 when the key is absent, as with the title-only constructor.
            isnetwork = getArguments().getInt("isnetwork", -1);
        }

        View view = inflater.inflate(R.layout.megopublish_nodata_item, container, false);

        TextView textView=(TextView)view.findViewById(R.id.nodatatextview);
        if (isnetwork==1){
            textView.setText(getResources().getString(R.string.megopublish_noconnection));
        }
        else if (isnetwork==0){
            textView.setText(getResources().getString(R.string.megopublish_nodataproduct));
        }

        init_actionBarAdvance(title, view);

        return view;
    }

    public void init_actionBarAdvance(String title, View rootview) {

        Toolbar toolbar = (Toolbar) rootview.findViewById(R.id.toolbar);
        btn_title = (TextView) rootview.findViewById(R.id.btn_title);

        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        // Passes the title field, which onCreateView has already filled from the arguments.
        Utility.setThemeActionBar_Advance(toolbar, getActivity(), ((AppCompatActivity) getActivity()).getSupportActionBar(), 0, this.title, MainApplication.getAppStyle().colorType);


        setTitle(title, toolbar);
    }

    public void setTitle(String title, Toolbar toolbar_) {

        // The title colour comes from the "main_page_titlecolor" preference and is applied through
        // Utility.getHtmlTitle.
        AppPreference preference = new AppPreference(getActivity());
        Utility.setDisplayTitle(((AppCompatActivity) getActivity()).getSupportActionBar());
        if (toolbar_ != null)
            btn_title.setText(Utility.getHtmlTitle(preference.getString("main_page_titlecolor"), title));
    }


}
