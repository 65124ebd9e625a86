/*
 * Backs a search box suggestion list from saved search history. The history queue is read from
 * JSON in app preferences at construction. The filter keeps history entries that start with the
 * typed text. Each row's delete icon removes that entry from both the shown list and the queue,
 * then writes the queue back as JSON.
 */
package com.syrofen.megopublish.adaptor;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.syrofen.megopublish.R;
import com.syrofen.megopublish.prefrences.AppPreference;
import com.syrofen.rest.outgoing.SearchDataStore;

import java.util.ArrayList;
import java.util.List;
import java.util.Queue;

public class SearchAdapter extends BaseAdapter implements Filterable {

  LayoutInflater inflater;

  private ArrayList<String> data;
  private Queue<String> typeAheadData;
  private AppPreference appPreference;
  private Gson gson;
  private SearchDataStore searchDataStore;

  public SearchAdapter(Context context) {
    inflater = LayoutInflater.from(context);
    data = new ArrayList<String>();
    appPreference = new AppPreference(context);
    gson = new Gson();
    // No saved history yields null from Gson, so an empty store is created instead.
    searchDataStore = gson.fromJson(appPreference.getString("searchdatahistory"), SearchDataStore.class);

    if (searchDataStore == null)
      searchDataStore = new SearchDataStore();

    // typeAheadData is the store's own queue, so removals from it change the store that is saved
    // later.
    typeAheadData = searchDataStore.searchdata;
  }

  @Override
  public Filter getFilter() {
    Filter filter = new Filter() {
      @SuppressWarnings("unchecked")
      @Override
      protected void publishResults(CharSequence constraint, FilterResults results) {
        // Empty input leaves values null, so the previous suggestions stay shown.
        if (results.values != null) {
          data = (ArrayList<String>) results.values;
          notifyDataSetChanged();
        }
      }

      @Override
      protected FilterResults performFiltering(CharSequence constraint) {
        FilterResults results = new FilterResults();
        if (!TextUtils.isEmpty(constraint)) {
          List<String> tempList = new ArrayList<String>();


          // Case-insensitive prefix match: typing "Sh" keeps "shoes" and "Shirt" but not
          // "T-shirt".
          for (String place : typeAheadData) {
            if (place.toLowerCase().startsWith(constraint.toString().toLowerCase()))
              tempList.add(place);
          }
          results.values = tempList;
          results.count = tempList.size();
        }
        return results;
      }
    };
    return filter;
  }

  @Override
  public int getCount() {
    return data.size();
  }

  @Override
  public Object getItem(int position) {
    return data.get(position);
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  @Override
  public View getView(final int position, View convertView, ViewGroup parent) {
    View view = convertView;
    final MyViewHolder mViewHolder;
    // Rows are reused; a recycled view keeps its holder in the tag, so only new views are
    // inflated.
    if (convertView == null) {
      view = inflater.inflate(R.layout.megopublish_searchdatalist, parent, false);
      mViewHolder = new MyViewHolder(view, position);
      view.setTag(mViewHolder);
    } else {
    /*Get the holder from the view. Helps in displaying the values on views.*/
      mViewHolder = (MyViewHolder) convertView.getTag();
    }

    final String currentListData = (String) getItem(position);
    mViewHolder.textView.setText(currentListData);

    // A fresh listener is set on each bind so it uses this row's current position and text.
    mViewHolder.delete_text_history.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // Matches by the shown text; if the entry is no longer in the history, nothing changes.
        if (typeAheadData.contains(mViewHolder.textView.getText().toString())) {
          typeAheadData.remove(mViewHolder.textView.getText().toString());
          // Removes by index, so the shown list loses exactly this row even when duplicates exist.
          data.remove(position);
          notifyDataSetChanged();
          searchDataStore.searchdata = typeAheadData;
          // Persists the updated queue under the same key read by the constructor.
          appPreference.setString("searchdatahistory", gson.toJson(searchDataStore, SearchDataStore.class));
        }
      }
    });
    return view;
  }


  private class MyViewHolder {
    TextView textView;
    ImageView delete_text_history;
    LinearLayout main_searchlayout;


    public MyViewHolder(View item, int position) {
      textView = (TextView) item.findViewById(R.id.search_text_history);
      delete_text_history = (ImageView) item.findViewById(R.id.delete_text_history);
      main_searchlayout = (LinearLayout) item.findViewById(R.id.main_searchlayout);
      delete_text_history.setTag(Integer.valueOf(position));
    }
  }
}
