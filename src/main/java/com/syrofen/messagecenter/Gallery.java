/*
 * Screen that shows one gallery fragment, chosen by the "type" intent extra, and returns the
 * user's pick to its caller. onCreate sets up the themed toolbar, builds the fragment through
 * getFragment and puts it in R.id.placeholder on the back stack. The fragments pass a pick through
 * imagerecive, which stores the string under "key" and finishes with RESULT_OK.
 */
package com.syrofen.messagecenter;

import android.annotation.SuppressLint;
import android.app.FragmentManager;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.messagecenter.GalleryAdapter.Fragmentroot;
import com.syrofen.messagecenter.GalleryAdapter.FragmentrootFiles;
import com.syrofen.messagecenter.GalleryAdapter.FragmentrootVideo;
import com.syrofen.messagecenter.utility.Utility;

public class Gallery extends AppCompatActivity implements Imagecallbak {
 public String ab;
 public String type;
 @Override
 protected void onCreate(Bundle savedInstanceState) {
  super.onCreate(savedInstanceState);
  setContentView(R.layout.activity_gallery_message);
  init_actionBarAdvance("Gallery");
  // Only "image", "video" and "file" produce a fragment; a missing extra is null and makes the
  // string switch throw a NullPointerException.
  type=getIntent().getStringExtra("type");
  Fragment fragment=getFragment(type);
  FragmentTransaction transaction=getSupportFragmentManager().beginTransaction();
  transaction.replace(R.id.placeholder,fragment);
  transaction.addToBackStack(null).commit();

 }

 private void init_actionBarAdvance(String title) {
  // Setup failures are caught and printed, so the screen still opens without a styled toolbar.
  try {
   AuthorisedPreference megoPreferenceCore = new AuthorisedPreference(this);
   Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
   setSupportActionBar(toolbar);
   Utility.setThemeActionBar_Advance(toolbar, this,
           getSupportActionBar(), 0, "",
           megoPreferenceCore.getThemeColor());
   getSupportActionBar().setTitle(title);
  } catch (Exception e) {
   e.printStackTrace();
  }
 }

 public Fragment getFragment(String type){
    Fragment fragment=null;

    switch (type){
     case "image":
      fragment=new Fragmentroot();
      break;
     case "video":
      fragment=new FragmentrootVideo();
     break;
     case "file":
      fragment=new FragmentrootFiles();
      break;
     default:

    }
   return fragment;
 }
 @Override
 public void onBackPressed() {
  // This is the framework fragment manager, not the support manager used in onCreate, so its count
  // does not include the support fragment added there.
  FragmentManager fm=getFragmentManager();
  System.out.println("Gallery.onBackPressed check value call "+fm.getBackStackEntryCount());
  if(fm.getBackStackEntryCount()>0){
    fm.popBackStack();
  }
  else{
   finish();
  }
 }

 @Override
 public void imagerecive(String bm) {
  Intent in=getIntent();
  // The launching intent is reused, so its original extras go back together with "key".
  in.putExtra("key",bm);
  setResult(RESULT_OK,in);
  finish();
 }

 @SuppressLint("NewApi")
 @Override
 public boolean onOptionsItemSelected(MenuItem item) {
  if (item.getItemId() == android.R.id.home) {
   System.out.println("AppMainActitivty.onCreate check it call for notif 4");
   // Leaving through the home button sets no result, so the caller receives RESULT_CANCELED.
   finish();
  }
  return super.onOptionsItemSelected(item);
 }
}
