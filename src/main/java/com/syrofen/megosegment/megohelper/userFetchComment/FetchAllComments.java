/*
 * Activity that lists every comment passed to it in the Intent extra commentList, styled by the
 * global theme code and color in HelpConstant. onCreate picks a layout with setViewForAllComment,
 * then colors and titles a header whose view ids depend on whether the theme is 9. It wires the
 * back image to finish and hands the list to FatchCommentAdapter with the same theme string.
 */
package com.syrofen.megosegment.megohelper.userFetchComment;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.syrofen.megosegment.R;
import com.syrofen.megosegment.megohelper.Handler.HelpConstant;
import com.syrofen.megosegment.megohelper.Handler.MeHelpSharedPref;

import java.util.ArrayList;

public class FetchAllComments  extends Activity{
	ArrayList<FetchCommentDetail> commentlist;
	ListView listView;
	Gson gson;
	FatchCommentAdapter adapter;
	FetchFAQCommentResponse responcefaq;
	String UrlDownload;
	private MeHelpSharedPref share;
	// theme
	String colour_theme;
	String themetypeint;
	LinearLayout relativeLayoutForHeader,actionHeaderId;
	TextView txt_headername_commment,titleactionbar;
	ImageView imageView_back_comment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The title feature is requested before super.onCreate and setContentView, since window
		// features must be requested before content is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		super.onCreate(savedInstanceState);
		colour_theme = HelpConstant.theme_color;
		themetypeint=String.valueOf(HelpConstant.theme_type);
		// The layout must be set before any findViewById below, and the header ids looked up next
		// must exist in the chosen layout.
		setViewForAllComment(themetypeint);    
		if (themetypeint.equalsIgnoreCase("9")) {
			//theme five
			relativeLayoutForHeader=(LinearLayout) findViewById(R.id.includethemefive);
			relativeLayoutForHeader.setBackgroundColor(Color.parseColor(colour_theme));
			txt_headername_commment=(TextView)findViewById(R.id.txt_headername_FAQ);
			txt_headername_commment.setTextColor(getResources().getColor(R.color.segment_megohelp_white));
			txt_headername_commment.setText(getString(R.string.segment_all_comments));
			imageView_back_comment=(ImageView)findViewById(R.id.imageView_back_faq);
			imageView_back_comment.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					finish();  
				}
			});
		} else {
			actionHeaderId=(LinearLayout)findViewById(R.id.actionHeaderId);
			actionHeaderId.setBackgroundColor(Color.parseColor(colour_theme));			
			titleactionbar=(TextView)findViewById(R.id.titleactionbar);
			titleactionbar.setText(getResources().getString(R.string.segment_all_comments));	
			titleactionbar.setTextColor(getResources().getColor(R.color.segment_helper_white));
			ImageView back = (ImageView) findViewById(R.id.faq_back_megohelper);
			  // Only themes 7, 2 and 14 replace the back icon; other themes keep the image set in
			  // the layout.
			  if (themetypeint.equalsIgnoreCase("7")) {
				 back.setImageResource(R.drawable.segment_googleuserqueri_back);
			}else if (themetypeint.equalsIgnoreCase("2")) {
				 back.setImageResource(R.drawable.segment_btn_back_illuana);
			}else if (themetypeint.equalsIgnoreCase("14")) {
				 back.setImageResource(R.drawable.segment_googleuserqueri_back);
			}   
			back.setOnClickListener(new View.OnClickListener() {
				@Override 
				public void onClick(View v) {  
					finish();
				}
			});   
		}
 
		gson=new Gson();
		share=MeHelpSharedPref.getInstance(this);
		listView=(ListView)findViewById(R.id.listView);
		// The extra is read as a Serializable and cast, and the adapter is given this list
		// directly.
		commentlist=(ArrayList<FetchCommentDetail>) getIntent().getSerializableExtra("commentList");
		adapter=new FatchCommentAdapter(FetchAllComments.this, commentlist,themetypeint);
		listView.setAdapter(adapter);
		adapter.notifyDataSetChanged();
	} 
 
	public void showToast(String message)
	{
		// Prefixes the message with a fixed label and shows it briefly.
		Toast.makeText(FetchAllComments.this,"value of json=="+message,Toast.LENGTH_SHORT).show();
	}

	private void setViewForAllComment(String themeType) {
		// Themes 1, 4, 11 and the default case share one layout, as do themes 2 and 5.
		switch (themeType) {
		case "1":
			setContentView(R.layout.segment_segment_);
			break; 
		case "2":
			setContentView(R.layout.segment_allcommentthemeiluiana);
			break;
		// Theme 7 has no case here, so it gets the default layout even though onCreate gives it
		// its own back icon.
		case "3": 
			setContentView(R.layout.segment_allcommentthemeleo);
			break;  
		case "4":
			setContentView(R.layout.segment_segment_);      
			break;   
		case "5":
			setContentView(R.layout.segment_allcommentthemeiluiana);      
			break;     
		case "9":
			setContentView(R.layout.segment_allcommentthemefive);
			break;
		case "11":
			setContentView(R.layout.segment_segment_);
			break;
		case "12":
			setContentView(R.layout.segment_allcomment_leosecond);
			break;
		case "13":
			setContentView(R.layout.segment_maximtwo_allcomment);	
			break;
		case "14":
			setContentView(R.layout.segment_allcomment_maximone);
			break;  
		case "15":
			setContentView(R.layout.segment_allcomment_trulia);
			break;	
		default:  
			setContentView(R.layout.segment_segment_);
			break;    
		}
	} 
}
