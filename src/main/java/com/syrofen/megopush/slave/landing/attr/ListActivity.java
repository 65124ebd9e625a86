/*
 * Message list screen that loads every stored message through LocationsDbHandler into mymsglist,
 * shows them with MyAdapter and lets a swipe delete one. The adapter, the dismiss callback and the
 * click listener all share that one list object, so a removal must update the list and the
 * database together. Tapping a landing-page message loads its LandingPage from the database and
 * opens MyLandingPage with it. Leaving with back calls setTimeInMillis on AppPrefrences.
 */
package com.syrofen.megopush.slave.landing.attr;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.syrofen.megopush.LandingPage;
import com.syrofen.megopush.R;
import com.syrofen.megopush.slave.db.AppPrefrences;
import com.syrofen.megopush.slave.db.LocationsDbHandler;
import com.syrofen.megopush.slave.landing.MessageCenter;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class ListActivity extends Activity {

	ListView myListView;
	LandingPage myLandingPage;
	ArrayList<MessageCenter> mymsglist;
	LinearLayout alertlayout;
	MyAdapter myadap;
	Context cn;
	private LocationsDbHandler location;

	/**
	 * Called when the activity is first created.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.listviewactivity);
		myListView = (ListView) findViewById(R.id.mylist);

		alertlayout = (LinearLayout) findViewById(R.id.alertlayout);

		location = new LocationsDbHandler(ListActivity.this);

		mymsglist = location.fetchAllMessages();
		
		Gson gs = new Gson();

		try {

			myadap = new MyAdapter(this, mymsglist);
			myListView.setAdapter(myadap);

			SwipeDismissList.OnDismissCallback dismisscallback = new SwipeDismissList.OnDismissCallback() {
				
				@Override 
				public SwipeDismissList.Undoable onDismiss(AbsListView listView, int reversePosition) {
					
					// code to handle delete message
					Toast.makeText(ListActivity.this, "Item deleted successfully", Toast.LENGTH_SHORT).show();
					// The database row is deleted by messageId before the list entry is removed,
					// because after removal the same index would point to the next message.
					location.deleteMessage(mymsglist.get(reversePosition).messageId);
					mymsglist.remove(reversePosition);
					// The adapter is handed the same list again so it redraws without the removed
					// row. The alert view appears once the list is empty.
					myadap.setData(mymsglist);
					if (mymsglist.size() > 0) {
						alertlayout.setVisibility(View.GONE);
					} else {
						alertlayout.setVisibility(View.VISIBLE);
					}

					return null;
				}
			};

			SwipeDismissList swipelist = new SwipeDismissList(myListView, dismisscallback);
			
		} catch (Exception e) {
			e.printStackTrace();
			// If building the adapter or the swipe handler throws, the alert view still reflects
			// whether any messages were loaded.
			if (mymsglist == null) {
				alertlayout.setVisibility(View.VISIBLE);
			} else {
				alertlayout.setVisibility(View.GONE);
			}
		}

		myListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				// Only rows whose isLandingPage flag contains "1" open a page; taps on other rows
				// do nothing.
				if (mymsglist.get(position).isLandingPage.contains("1")) {
					myLandingPage = location.getLandingPage(mymsglist.get(position).messageId);

					startActivity(new Intent(ListActivity.this, MyLandingPage.class)
									.putExtra("landdata", myLandingPage)
									.putExtra("buttonlink",mymsglist.get(position).redirection_url)
									.putExtra("action_type", "messagecenter"));

				}

			}

		});

	}

	/**
	 * Reads assets/<name>.json into a UTF-8 string, sizing the buffer from available() and reading
	 * it in one call. Any IOException yields null.
	 */
	public static String loadJSONFromAsset(Context context, String name) {
		String json = null;
		try {

			InputStream is = context.getAssets().open(name + ".json");

			int size = is.available();

			byte[] buffer = new byte[size];

			is.read(buffer);

			is.close();

			json = new String(buffer, "UTF-8");

		} catch (IOException ex) {
			ex.printStackTrace();
			return null;
		}
		return json;

	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		
		AppPrefrences.getAppPrefrences().setTimeInMillis(ListActivity.this);
		
		
		
	}

}
