/*
 * Shows a store list that the user filters by country, state and a typed city prefix. On creation
 * it asks the server for store data through MegoBaseRestApiController. The response is parsed with
 * Gson and stored through ConfigDao, then the country spinner is filled from the stored data. Each
 * filter change updates the selected fields, and refreshView runs the ConfigDao query that matches
 * which filters are set. Choosing a country reloads the states and clears the state and city
 * filters.
 */
package com.syrofen.megobase.store.activity;

import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.syrofen.megoauth.AuthUtility;
import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megobase.R;
import com.syrofen.megobase.rest.MeBaseResponse;
import com.syrofen.megobase.rest.MegoBaseRestApiController;
import com.syrofen.megobase.rest.outgoing.StoreRequest;
import com.syrofen.megobase.store.adapter.StoreAdapter;
import com.syrofen.megobase.store.database.ConfigDao;
import com.syrofen.megobase.store.server.Incoming.StoreData;
import com.syrofen.megobase.store.server.Incoming.StoreResponse;

import java.util.ArrayList;

public class StoreActivity extends AppCompatActivity implements
MeBaseResponse{


    /**
     * Country and state are picked from lists; city is typed free text.
     */
    Spinner country,state;
    EditText city;
    /**
     * Spinner contents with a placeholder inserted at index 0, so positions line up with the
     * spinner and position 0 means no filter.
     */
    ArrayList<String> countries,states,cities;
    StoreAdapter adapter;
    /**
     * Handed to the adapter at start; refreshView replaces this reference with lists from
     * ConfigDao and passes each new list to the adapter.
     */
    ArrayList<StoreData> storeDataArrayList=new ArrayList<>();
    ConfigDao configDao;
    /**
     * An empty string means the filter is unset; refreshView compares each field against "" to
     * pick the query.
     */
    String selectedCountry="";
    String selectedState="";
    /**
     * Holds the typed text plus a trailing "%", e.g. typing "Par" stores "Par%".
     */
    String selectedCity="";
    private AuthorisedPreference authorisedPreference;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store);
        configDao=ConfigDao.getBackUpInsatance(StoreActivity.this);
        RecyclerView recyclerView=(RecyclerView)findViewById(R.id.recycler);
        country=(Spinner)findViewById(R.id.country);
        state=(Spinner)findViewById(R.id.state);
        city=(EditText)findViewById(R.id.city);
        // Every keystroke re-runs the query, including the setText("") calls made by the spinner
        // listeners.
        city.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                selectedCity=s.toString();
                // Empty text stays "" so refreshView sees no city filter.
                if(!selectedCity.equalsIgnoreCase(""))
                    selectedCity=s+"%";
                refreshView();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter=new StoreAdapter(storeDataArrayList,StoreActivity.this);
        recyclerView.setAdapter(adapter);
        // Request type 1 with progress shown; countries stays null until onResponseObtained calls
        // setCountries.
        MegoBaseRestApiController controller=new MegoBaseRestApiController(StoreActivity.this,StoreActivity.this,1,true);
        controller.makemebasedRequest(new StoreRequest(this));


        country.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Only the closed spinner's selected view is recolored, including the
                    // placeholder at index 0.
                    if(StoreActivity.this.country.getSelectedView()!=null)
                        ((TextView)StoreActivity.this.country.getSelectedView()).setTextColor(Color.parseColor("#717171"));
                // Position 0 is the "Country" placeholder and clears the filter; any other
                // position reads the same index from countries.
                if(position==0)
                    selectedCountry ="";
                else
                    selectedCountry =countries.get(position);
                // setText fires the TextWatcher, which refreshes once with the old state;
                // setStates then clears selectedState, so the final refreshView filters by country
                // alone.
                city.setText("");
                selectedCity="";
                setStates();
                refreshView();

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        state.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if(StoreActivity.this.country.getSelectedView()!=null)
                    ((TextView)StoreActivity.this.country.getSelectedView()).setTextColor(Color.parseColor("#717171"));
                // Position 0 is the "State" placeholder.
                if(position==0)
                    selectedState ="";
                else
                    selectedState =states.get(position);
                // Changing state clears the city filter before the list is refreshed.
                city.setText("");
                selectedCity="";
                refreshView();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Must be set before initHeader, which reads the theme color from it.
        authorisedPreference = new AuthorisedPreference(this);



        initHeader();
    }

    /**
     * The second setHomeAsUpIndicator replaces the back_header icon with back; Color.parseColor
     * throws IllegalArgumentException if the stored theme color cannot be parsed.
     */
    private void initHeader()
    {

        AuthUtility.setThemeColorInStatusBar(this);

        TextView tvTitle;
        Drawable drawableBack;

        Toolbar toolbar=(Toolbar) findViewById(R.id.tool);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle("");
        actionBar.setHomeAsUpIndicator(R.drawable.back_header);

        tvTitle=(TextView)findViewById(R.id.tooltitle);
        drawableBack=getResources().getDrawable(R.drawable.back);

        getSupportActionBar().setHomeAsUpIndicator(drawableBack);
        toolbar.setBackgroundColor(Color.parseColor(authorisedPreference.
                getThemeColor()));
        tvTitle.setTextColor(ContextCompat.getColor(this,R.color.white));
        tvTitle.setGravity(Gravity.LEFT);
    }
    /**
     * Picks one of six DAO queries by which filters are set. Example: country "X", state "", city
     * "Pa%" runs getStoreDataCity("X", "Pa%"). When state is set but country is empty, no branch
     * matches and the adapter gets the cleared list.
     */
    private void refreshView() {
        storeDataArrayList.clear();
        if(selectedCountry.equalsIgnoreCase("")&&selectedState.equalsIgnoreCase("")&&selectedCity.equalsIgnoreCase(""))
            storeDataArrayList=configDao.getStoreData();
        else if(!selectedCountry.equalsIgnoreCase("")&&selectedState.equalsIgnoreCase("")&&selectedCity.equalsIgnoreCase(""))
            storeDataArrayList=configDao.getStoreData(selectedCountry);
        else if(!selectedCountry.equalsIgnoreCase("")&&!selectedState.equalsIgnoreCase("")&&selectedCity.equalsIgnoreCase(""))
            storeDataArrayList=configDao.getStoreData(selectedCountry,selectedState);
        else if(!selectedCountry.equalsIgnoreCase("")&&!selectedState.equalsIgnoreCase("")&&!selectedCity.equalsIgnoreCase(""))
            storeDataArrayList=configDao.getStoreData(selectedCountry,selectedState,selectedCity);
        else if(!selectedCountry.equalsIgnoreCase("")&&selectedState.equalsIgnoreCase("")&&!selectedCity.equalsIgnoreCase(""))
            storeDataArrayList=configDao.getStoreDataCity(selectedCountry,selectedCity);
        else if(selectedState.equalsIgnoreCase("")&&selectedCountry.equalsIgnoreCase("")&&!selectedCity.equalsIgnoreCase(""))
            storeDataArrayList=configDao.getStoreDataForCity(selectedCity);

        adapter.setStoreDataArrayList(storeDataArrayList);
    }
    /**
     * Runs after each server response; the "Country" placeholder is inserted into the list
     * ConfigDao returns.
     */
    private void setCountries(){
        countries=configDao.getCountriesName();
        countries.add(0,"Country");
        ArrayAdapter<String> countryAdapter=new ArrayAdapter<String>(StoreActivity.this, android.R.layout.simple_spinner_item,countries){
            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View view=super.getDropDownView(position, convertView, parent);
                TextView tv=(TextView)view;
                tv.setTextColor(Color.parseColor("#717171"));
                tv.setBackgroundColor(Color.parseColor("#FFFFFF"));
                return view;
            }

            @NonNull
            @Override
            public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
                View view=super.getView(position,convertView,parent);
                TextView tv=(TextView)view;
                // In the closed spinner only the placeholder is recolored; dropdown rows are all
                // styled in getDropDownView.
                if(position==0)
                tv.setTextColor(Color.parseColor("#717171"));
                return view;
            }
        };
        country.setAdapter(countryAdapter);
    }
    /**
     * Clears selectedState first so a stale state never pairs with the new country; with no
     * country chosen, ConfigDao is asked for states of "".
     */
    private void setStates(){
        selectedState ="";
        states=configDao.getCountryStates(selectedCountry);
        states.add(0,"State");
        ArrayAdapter<String> stateAdapter=new ArrayAdapter<String>(StoreActivity.this, android.R.layout.simple_spinner_item,states){
            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View view=super.getDropDownView(position, convertView, parent);
                TextView tv=(TextView)view;
                tv.setTextColor(Color.parseColor("#717171"));
                tv.setBackgroundColor(Color.parseColor("#FFFFFF"));
                return view;
            }

            @NonNull
            @Override
            public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
                View view=super.getView(position,convertView,parent);
                TextView tv=(TextView)view;
                if(position==0)
                    tv.setTextColor(Color.parseColor("#717171"));
                return view;
            }
        };
        state.setAdapter(stateAdapter);
    }
    /**
     * response.toString() is parsed, so any object whose string form is the store JSON works; data
     * is stored before setCountries, which reads it back from ConfigDao.
     */
    @Override
    public void onResponseObtained(Object response, int requestType, boolean isShowError) {
        StoreResponse storeResponse=new Gson().fromJson(response.toString(),StoreResponse.class);
        configDao.insertStoreResponse(storeResponse.getData());
        setCountries();
    }

    /**
     * Errors are ignored, so the country spinner stays unfilled and no message is shown.
     */
    @Override
    public void onErrorObtained(String response, int requestType) {

    }
    /**
     * Code 1 is the call-permission request; any other code goes to the superclass.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        switch (requestCode) {
            case 1: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(this, "Call Permission Granted..Please dial again.", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(this, "Call permission not granted", Toast.LENGTH_SHORT).show();
                }
            }
            break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
    /**
     * The toolbar's up arrow acts as back, and the item still passes to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if(item.getItemId()==android.R.id.home)
        {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

}
