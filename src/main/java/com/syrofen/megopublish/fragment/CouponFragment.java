/*
 * Shows a list of coupons fetched from the server. onCreateView inflates the layout, keeps the
 * list and empty-message views, and then sends a request with id 114 through RestApiController,
 * with this fragment as the Response callback. A successful reply is parsed with Gson into a
 * CouponResponse, and its data is bound to a vertical RecyclerView. An error hides the list and
 * shows the empty message instead.
 */
package com.syrofen.megopublish.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.syrofen.megopublish.R;
import com.syrofen.megopublish.adaptor.CouponAdapter;
import com.syrofen.megopublish.socket.Response;
import com.syrofen.megopublish.socket.RestApiController;
import com.syrofen.rest.incoming.CouponResponse;
import com.syrofen.rest.incoming.GetCouponList;

public class CouponFragment extends Fragment implements Response {

    private RecyclerView listView;
    private TextView nodeals;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.app_frag_pack_advance, container, false);
        this.listView = (RecyclerView) view.findViewById(R.id.list);

        this.nodeals = (TextView) view.findViewById(R.id.nodeals);

        // The request starts only after both view fields are assigned, because either callback
        // dereferences them.
        fetchData();
        return view;
    }

    @Override
    public void onResponseObtained(Object response, int requestId, boolean isResume) {
        if (response != null) {
            Gson gson = new Gson();
            try {
                // The response's toString() must be JSON for CouponResponse; any exception while
                // parsing or binding is caught, so the screen stays as inflated.
                CouponResponse couponResponse = gson.fromJson(response.toString(), CouponResponse.class);
                // A missing or empty data list binds nothing and does not show nodeals, so the
                // user sees an empty list.
                if (couponResponse != null && couponResponse.data != null && couponResponse.data.size() > 0) {
                    CouponAdapter couponAdapter = new CouponAdapter(getActivity(), couponResponse.data);
                    listView.setLayoutManager(new LinearLayoutManager(getActivity()));
                    listView.setAdapter(couponAdapter);
                    listView.setHasFixedSize(true);
                }
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void onErrorObtained(String error, int requestId) {
        // An error takes the same path whatever the requestId.
        listView.setVisibility(View.GONE);
        nodeals.setVisibility(View.VISIBLE);
    }

    public void fetchData() {
        new RestApiController(getActivity(), this, 114, true).getNextLevelDetail(new GetCouponList());
    }
}
