/*
 * Shows the images passed in the launching Intent as a full-screen swipeable pager with forward
 * and backward arrows and a close control, or a coloured placeholder showing the title's first
 * letter when no images arrive. onCreate reads the "list_big_images", "position" and "list_title"
 * extras and fills a GalleryPagerAdapter with the URLs. The page-change listener keeps
 * current_content in step with the pager, and the arrow buttons step from that value. onDestroy
 * asks Utility to invalidate the same URLs in the Picasso cache, and onBackPressed detaches the
 * pager's views and adapter.
 */
package com.syrofen.megopublish.view;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syrofen.mecomapp.MainApplication;
import com.syrofen.megopublish.R;
import com.syrofen.megopublish.adaptor.GalleryPagerAdapter;
import com.syrofen.megopublish.util.Utility;

import java.util.ArrayList;
import java.util.Arrays;

public class GalleryViewAdvance extends FragmentActivity {

	/**
	 * position is the starting index from the "position" extra, defaulting to 0; in the
	 * placeholder branch it also picks the background and the colour.
	 */
	int position, position_get;
	String title;
	/**
	 * Index of the page being shown, written by onPageSelected and by the arrow buttons just
	 * before they move the pager.
	 */
	private int current_content = 0;
	
	ImageView cross_image;
	private ViewPager full_imagespager;
	 String [] image_urls;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Android requires window features to be requested before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		// Color.parseColor throws IllegalArgumentException if the app style's colour string is
		// malformed.
		Utility.setstatusBarColor(Color.parseColor(MainApplication.getAppStyle().colorType), this);
		setContentView(R.layout.megopublish_galleryviewadvance);
		
		full_imagespager = (ViewPager)findViewById(R.id.full_imagespager);
		cross_image = (ImageView)findViewById(R.id.cross_image);
		cross_image.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		Intent intent = getIntent();
		image_urls = intent.getStringArrayExtra("list_big_images");
		position = intent.getIntExtra("position", 0);
		title = intent.getStringExtra("list_title");
	
		// A title that fails Utility.isValid becomes a single space, so the trim and charAt below
		// never see null.
		if(Utility.isValid(title)){
			
		}else{
			title = " ";
		}
		if (image_urls != null && image_urls.length >0) {
			ImageButton content_forward = (ImageButton) findViewById(R.id.content_forward);
			ImageButton content_backward = (ImageButton) findViewById(R.id.content_backward);
			full_imagespager.setVisibility(View.VISIBLE);
		
			// With only one image there is nothing ahead, so the forward arrow is left as the
			// layout sets it.
			if(image_urls.length > 1){
				content_forward.setVisibility(View.VISIBLE);	
			}
			
			full_imagespager.setOnPageChangeListener(new OnPageChangeListener() {
				@Override
				public void onPageSelected(int selectedPage) {
					
					 current_content = selectedPage;
					 // With 3 images, page 0 shows only the forward arrow, page 2 only the
					 // backward arrow, and page 1 shows both.
					 if(selectedPage == 0){
						 content_backward.setVisibility(View.GONE);
					 }else{
						 content_backward.setVisibility(View.VISIBLE);
					 }
					 if(selectedPage == (image_urls.length - 1)) {
						 content_forward.setVisibility(View.GONE);
					 }else{
						 content_forward.setVisibility(View.VISIBLE);
					 }
				}
				
				@Override
				public void onPageScrollStateChanged(int state) {

				}
				
				@Override
				public void onPageScrolled(int page, float positionOffset, int positionOffsetPixels) {

				}
			});
			
			content_forward.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// The pre-increment stores the new index in current_content before the pager
					// moves.
					if(current_content <image_urls.length )
						full_imagespager.setCurrentItem(++current_content);
				 }
			});
			
			content_backward.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					if(current_content > 0 )
						full_imagespager.setCurrentItem(--current_content);
				 }
			});
			
			GalleryPagerAdapter adapter = new GalleryPagerAdapter(getApplicationContext(), image_urls);
			full_imagespager.setAdapter(adapter);
			// The adapter is set first so that the requested page exists to be selected.
			full_imagespager.setCurrentItem(position);
		
		}else
		{
			LinearLayout content_first = null;
			LinearLayout plate_image_back_first = null;
			TextView content_title_new = null;
			ImageView publish_image = null;
	
			content_first = (LinearLayout) findViewById(R.id.content_title_first_main);
			plate_image_back_first = (LinearLayout) findViewById(R.id.plate_image_back);
			content_title_new = (TextView) findViewById(R.id.content_title_first_new);
			publish_image = (ImageView) findViewById(R.id.publish_pholder);
			
			content_first.setVisibility(View.VISIBLE);
			// position % 4 keeps the index in 0..3; for example, position 6 gives 2.
			plate_image_back_first.setBackgroundResource(Utility.getDefaultTypeImage(position % 4, 1));
	
			String[] colors = getResources().getStringArray(R.array.megopublish_color_code);
			// a blank title has no first letter to show
			String trimmedTitle = title.trim();
			Character mStr = trimmedTitle.isEmpty() ? ' ' : trimmedTitle.charAt(0);
			// The letter is shown only when the default store type passes
			// Utility.isVAlidStoreType, and the text is cleared otherwise.
			if(Utility.isVAlidStoreType(MainApplication.getDefaultType()))
				 content_title_new.setText(mStr.toString());
			else
				content_title_new.setText("");
	
			content_first.setVisibility(View.VISIBLE);
			// The index wraps over the colour array; with 5 colours, position 7 picks colors[2].
			content_first.setBackgroundColor(Color.parseColor(colors[position % colors.length]));
			content_first.getLayoutParams().height= Utility.getDetailHeight(); 

		}
		
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Any exception during invalidation is swallowed, so destruction finishes regardless.
		try {
			if(image_urls != null) {
				ArrayList<String> list = new ArrayList<String>();
				list.addAll(Arrays.asList(image_urls));
				Utility.invalidatePicassoImages(getApplicationContext(), list);
			}
		} catch (Exception e) {

		}
	
	}

	@Override
	public void onBackPressed()
	{
		super.onBackPressed();
		
		// Recycles any drawing-cache bitmap, then removes the views and the adapter so the pager
		// no longer holds its pages.
		if(full_imagespager != null)
		{
			if(full_imagespager.getDrawingCache() != null)
				full_imagespager.getDrawingCache().recycle();
			
			full_imagespager.removeAllViewsInLayout();
			full_imagespager.setAdapter(null);
			full_imagespager.refreshDrawableState();
		}
	}
}
