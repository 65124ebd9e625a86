/*
 * Screen that hosts a TagFragment under a toolbar titled "Tag". onCreate sets the layout, styles
 * the toolbar, gives the fragment the "box_id" Intent extra and places it in the main container.
 * The toolbar's home button closes the screen.
 */
package com.syrofen.megopublish.tag;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.syrofen.mecomapp.MainApplication;
import com.syrofen.megopublish.R;
import com.syrofen.megopublish.util.Utility;

public class TabMainActivity extends AppCompatActivity {

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tabs_main_lay_infilite);
		init_actionBarAdvance();
		// The box id is set before the transaction commits, so the fragment holds it by the time
		// it starts. A missing extra gives null.
		Fragment tagFrgment = new TagFragment();
		((TagFragment) tagFrgment).setBox_id(getIntent().getStringExtra("box_id"));
		FragmentTransaction fr = getSupportFragmentManager().beginTransaction();
		// replace removes any fragment already in ll_main_layout rather than stacking a second
		// one.
		fr.replace(R.id.ll_main_layout,tagFrgment).setTransitionStyle(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
		fr.commit();
	}

	@Override
	@SuppressLint("NewApi")
	public boolean onOptionsItemSelected(MenuItem item) {


			if (item.getItemId() == android.R.id.home) {
				System.out.println("AppMainActitivty.onCreate check it call for notif 4");
				finish();
			}
		return super.onOptionsItemSelected(item);
	}

	private void init_actionBarAdvance() {
		// Any failure in toolbar setup is printed and swallowed, so the screen still opens without
		// the styled bar.
		try {
			Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
			setSupportActionBar(toolbar);
			toolbar.setTitle("");
			Utility.setThemeActionBar_Advance(toolbar, this,getSupportActionBar(), 0, "Tag",MainApplication.getAppStyle().colorType);
			Utility.setDisplayTitle(getSupportActionBar());

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
