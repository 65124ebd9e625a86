/*
 * Fetches tag categories from the server and shows them in a RecyclerView through TagAdapter, with
 * an apply button tinted in the app theme color. onCreateView starts the GET_TAG request and binds
 * the views. onResponseObtained parses the JSON with Gson and, when data is non-empty, builds a
 * fresh adapter. setBox_id has to be called before the response arrives, because box_id is handed
 * to the adapter at that point.
 */
package com.syrofen.megopublish.tag;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.syrofen.mecomapp.MainApplication;
import com.syrofen.megopublish.R;
import com.syrofen.megopublish.socket.Response;
import com.syrofen.megopublish.socket.RestApiController;

import dmax.dialog.SpotsDialog;

import java.util.ArrayList;

public class TagFragment extends Fragment implements Response {

    private RecyclerView recyclerView;
    private TagAdapter tagAdapter;
    private TextView notavail;
    private LinearLayoutManager mLayoutManager;
    private SpotsDialog progressBar;
    private LinearLayout ll_applyFilter_click;
    private String box_id;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {


        View view = inflater.inflate(R.layout.tag_frag_layout, container, false);
        // The callbacks below read recyclerView, notavail and ll_applyFilter_click, so they depend
        // on initViews having run by the time the response arrives.
        hitgetTagService();
        initViews(view);

        return view;
    }

    private void hitgetTagService() {

        GetTagReq tagReq = new GetTagReq();

        // The fragment itself receives the result, and the GET_TAG tag lets onResponseObtained
        // pick out this request.
        RestApiController controller = new RestApiController(getActivity(), TagFragment.this, RestApiController.GET_TAG, true);
        controller.getTagDta(tagReq);

    }

    public void setBox_id(String box_id) {
        this.box_id = box_id;
    }

    private void initViews(View view) {
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        notavail = (TextView) view.findViewById(R.id.notavail);
        ll_applyFilter_click = (LinearLayout) view.findViewById(R.id.ll_applyFilter_click);
        int dynamicColor = Color.parseColor(MainApplication.getAppStyle().colorType);
        ll_applyFilter_click.setBackgroundColor(dynamicColor);
    }

    @Override
    public void onResponseObtained(Object obj, int tag, boolean status) {

        final Gson gson = new Gson();

        if (tag == RestApiController.GET_TAG) {

            // obj is turned into a string and parsed as GetTagMainResp. A null or empty data list
            // leaves notavail and the list as they were.
            GetTagMainResp tagResp = gson.fromJson(obj.toString(), GetTagMainResp.class);

            if (tagResp != null) {

                if (tagResp.data != null) {
                    if (tagResp.data.size() > 0) {
                        sendDataToAdapter(tagResp.data);
                        System.out.println("TagAdapter.getItemCount size 3=" + tagResp.data.size());
                        notavail.setVisibility(View.GONE);


                    }
                }
            }


        }
    }


    @Override
    public void onErrorObtained(String msg, int tag) {
        // On any error, the placeholder text replaces the list.
        notavail.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);


    }

    private void sendDataToAdapter(ArrayList<GetTagResp> dataList) {
        System.out.println("TagAdapter.getItemCount size 2=" + dataList.size());
        // A new adapter is built for each successful response, so tag selections held in the old
        // adapter's hashMapParent are dropped.
        tagAdapter = new TagAdapter();
        tagAdapter.list(dataList, getActivity(), ll_applyFilter_click, box_id);
        mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setHasFixedSize(false);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(tagAdapter);
    }

}
