/*
 * Builds a full-screen dialog in code, with a search box over a RecyclerView, loads one level of
 * address data and hands the tapped row back to the caller. The caller picks the level with one of
 * the setDetails overloads before the dialog is first shown, because onCreate runs load at once.
 * load either reuses the list AddressDataLists holds for the same parents or sends one of four
 * requests through RestApiController. The reply comes back to onResponseObtained or
 * onErrorObtained on this object. Each keystroke filters the loaded items again, and a tap reports
 * the level and the row through IOnItemSelected and closes the dialog.
 */
package com.syrofen.megowallet.slave.activity.cartaddress;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.syrofen.megowallet.slave.appicontroller.Response;
import com.syrofen.megowallet.slave.appicontroller.RestApiController;
import com.syrofen.megowallet.slave.rest.incoming.AddressListResponse;
import com.syrofen.megowallet.slave.rest.outgoing.AddressList;
import com.syrofen.megowallet.slave.rest.outgoing.CityRequest;
import com.syrofen.megowallet.slave.rest.outgoing.CountryRequest;
import com.syrofen.megowallet.slave.rest.outgoing.FindLocalityRequest;
import com.syrofen.megowallet.slave.rest.outgoing.StateRequest;
import com.syrofen.megowallet.slave.utillity.CartPrefrence;

import java.util.ArrayList;

/**
 * Searchable pick list of countries (type 1), the states of a country (2), the cities of a state
 * (3) or the localities of a city (4). Lists already loaded for the same parents are reused.
 */
class SearchDialog extends Dialog implements Response {

    /**
     * Receives the level the dialog was opened at (1 to 4) together with the tapped row.
     */
    interface IOnItemSelected {
        void onItemSelected(int itemType, AddressList data);
    }

    private Activity activity;
    private IOnItemSelected listener;
    private int searchType = 1;
    private String countryId, stateId;
    private String countryName, stateName, cityName;
    /**
     * Holds the full, unfiltered list of the current level; show replaces it whole, and the text
     * watcher always filters from it.
     */
    private ArrayList<AddressList> items = new ArrayList<>();
    private SearchAdapter adapter = new SearchAdapter();
    private EditText searchText;

    SearchDialog(Activity activity, IOnItemSelected listener) {
        super(activity);
        this.activity = activity;
        this.listener = listener;
    }

    /**
     * Country list with no ids, states with a country id, cities with a state id.
     */
    void setDetails(String countryId, String stateId) {
        this.countryId = countryId;
        this.stateId = stateId;
        // The deepest id given wins. For example, setDetails("5", null) gives 2, the states of
        // country 5, and setDetails("5", "9") gives 3, since the city request needs only the state
        // id.
        searchType = stateId != null ? 3 : countryId != null ? 2 : 1;
    }

    /**
     * Localities of the named city.
     */
    void setDetails(String countryName, String stateName, String cityName) {
        this.countryName = countryName;
        this.stateName = stateName;
        this.cityName = cityName;
        // Localities are requested by names rather than ids, so this overload always selects type
        // 4.
        searchType = 4;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before content is set, so this call comes ahead of
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.WHITE);
        searchText = new EditText(activity);
        searchText.setHint("Search");
        searchText.setSingleLine(true);
        layout.addView(searchText);
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        layout.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(layout);
        // Set after setContentView so the dialog window fills the screen instead of wrapping a
        // short list.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        searchText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Filters the whole loaded list again on every change, so deleting characters
                // widens the results again.
                adapter.updateData(SearchAdapter.filter(items, s.toString()));
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        adapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Guards against a negative position, which would not index any row.
                if (position < 0) {
                    return;
                }
                // searchType is passed as it stands, so the caller can tell whether a country,
                // state, city or locality was picked.
                listener.onItemSelected(searchType, adapter.getDetails(position));
                dismiss();
            }
        });
        load();
    }

    private void load() {
        AddressDataLists lists = AddressDataLists.getInstance();
        // Only types 1 to 3 are looked up in the shared lists, with null ids passed as empty
        // strings; localities are always fetched anew.
        if (searchType < 4 && lists.isPrevious(searchType, countryId == null ? "" : countryId, stateId == null ? "" : stateId)) {
            show(lists.getList(searchType));
            return;
        }
        // searchType doubles as the response type, so the reply arrives tagged with the level that
        // was asked for.
        RestApiController controller = new RestApiController(activity, this, searchType, true);
        switch (searchType) {
            case 1:
                CountryRequest countryRequest = new CountryRequest(activity);
                countryRequest.type = "allcountry";
                controller.makeCountryRequest(countryRequest);
                break;
            case 2:
                StateRequest stateRequest = new StateRequest(activity);
                stateRequest.id = countryId;
                controller.makeStateRequest(stateRequest);
                break;
            case 3:
                CityRequest cityRequest = new CityRequest(activity);
                cityRequest.id = stateId;
                controller.makeCityRequest(cityRequest);
                break;
            default:
                FindLocalityRequest localityRequest = new FindLocalityRequest(activity);
                localityRequest.countryName = countryName;
                localityRequest.stateName = stateName;
                localityRequest.cityName = cityName;
                localityRequest.storeid = CartPrefrence.getInstance(activity).getStoreId();
                controller.makeLocalityRequest(localityRequest);
                break;
        }
    }

    private void show(ArrayList<AddressList> list) {
        // A null list (the error path) becomes an empty one, so the adapter and later filtering
        // never see null.
        items = list == null ? new ArrayList<AddressList>() : list;
        // Applies whatever the user typed while the request was pending, so early typing still
        // filters the data when it arrives.
        adapter.updateData(SearchAdapter.filter(items, searchText.getText().toString()));
    }

    @Override
    public void onResponseObtained(Object response, int responseType, boolean isToUpdateOldValue) {
        AddressListResponse result = response == null ? null : new Gson().fromJson(response.toString(), AddressListResponse.class);
        // A null reply, or a body without data, gives an empty list, never null.
        ArrayList<AddressList> list = result == null || result.data == null ? new ArrayList<AddressList>() : result.data;
        // The list is stored under this level and these parent ids even when it is empty, so a
        // later open may be served from it without a request.
        AddressDataLists.getInstance().setList(searchType, countryId, stateId, list);
        show(list);
    }

    @Override
    public void onErrorObtained(String message, int responseType) {
        // Errors show an empty list and store nothing, so the next open asks the server again.
        show(null);
    }
}
