/*
 * Shows a given list of comment details in a full-screen dialog, styled from the global theme
 * settings in HelpConstant. The constructor only stores the context and the list. onCreate later
 * picks the header set-up by theme type. Theme 9 gets a coloured include header, and every other
 * theme gets a coloured action bar plus a list area sized to 70% of the screen height. It then
 * attaches a list adapter built from the stored list and the theme type as text.
 */
package com.syrofen.megohelper.userFetchComment;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.syrofen.megohelper.Handler.HelpConstant;
import com.syrofen.megohelper.Handler.MeHelpSharedPref;
import com.syrofen.megohelper.R;

import java.util.ArrayList;

/**
 * The Class FetchAllCommentsMaxim.
 */
public class FetchAllCommentsMaxim extends Dialog{
	ListView listView;
	TextView txt_headername_commment;
	ImageView imageView_back_comment;
	TextView headrecentcomment;
	String themetypeint;
	private Context context;
	String UrlDownload;
	String colour_theme;
	/**
	 * Kept as the same reference the caller passed in, and handed on unchanged to the list adapter
	 * in onCreate.
	 */
	ArrayList<FetchCommentDetail> commentdetailAll;
	Gson gson;
	FetchFAQCommentResponse responcefaq;
	private MeHelpSharedPref share;
	View includethemefive;
	TextView titleactionbar;
	LinearLayout actionHeaderId;
	LinearLayout linearmaximid;
	/**
	 * Instantiates a new fetch all comments maxim.
	 *
	 * @param context the context
	 * @param themeResId the dialog theme resource
	 * @param commentdetailAll the commentdetail all
	 */
	public FetchAllCommentsMaxim(Context context,int themeResId,ArrayList<FetchCommentDetail> commentdetailAll) {
		super(context,themeResId);
		this.context = context;
		this.commentdetailAll=commentdetailAll;
	}

	/* (non-Javadoc)
	 * @see android.app.Dialog#onCreate(android.os.Bundle)
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Android requires window features to be requested before any content view is set, so this
		// call has to stay ahead of setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.allcomment);
		// Color.parseColor below throws IllegalArgumentException if this string is not a colour it
		// recognises, such as "#RRGGBB".
		colour_theme = HelpConstant.theme_color;
		// The theme number is compared as text below, so theme_type 9 becomes "9" and matches the
		// first branch.
		themetypeint=String.valueOf(HelpConstant.theme_type);
		// This replaces the layout set just above, so every findViewById call below resolves
		// against allcommentmaximdialog.
		setViewForAllComment();
		if(themetypeint.equalsIgnoreCase("9")){
			includethemefive =findViewById(R.id.includethemefive);
			includethemefive.setBackgroundColor(Color.parseColor(colour_theme));
			txt_headername_commment=(TextView)findViewById(R.id.txt_headername_FAQ);
			txt_headername_commment.setTextColor(context.getResources().getColor(R.color.megohelp_white));
			txt_headername_commment.setText(context.getString(R.string.helper_user_queries));
			imageView_back_comment=(ImageView)findViewById(R.id.imageView_back_faq);
			imageView_back_comment.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
				}
			});
		}
		else{
			actionHeaderId = (LinearLayout) findViewById(R.id.actionHeaderId);
			linearmaximid=(LinearLayout)findViewById(R.id.linearmaximid);
			// The list area is set to 70% of the screen height, truncated by the int cast: a 1920
			// px display gives 1344 px.
			int height=getDisplay(context).heightPixels;
			ViewGroup.LayoutParams params=linearmaximid.getLayoutParams();
			params.height=(int) (height*0.70);
			linearmaximid.setLayoutParams(params);

			actionHeaderId.setBackgroundColor(Color.parseColor(colour_theme));
			titleactionbar=(TextView)findViewById(R.id.titleactionbar);
			headrecentcomment=(TextView)findViewById(R.id.headrecentcomment);
			// Only theme 6 relabels and recolours the recent-comment heading; other themes keep
			// the text and colour from the layout.
			if(themetypeint.equalsIgnoreCase("6")){
			headrecentcomment.setText(context.getString(R.string.helper_RECENT_COMENT));
			headrecentcomment.setTextColor(context.getResources().getColor(R.color.pinterest_color_faq1));
			}
			titleactionbar.setText(context.getResources().getString(R.string.all_comments));
			titleactionbar.setTextColor(context.getResources().getColor(R.color.helper_white));
			ImageView back=(ImageView)findViewById(R.id.faq_back_megohelper);
			back.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
				}
			});
		}
		gson=new Gson();
		

		// Takes the shared-preference singleton for this context.
		share=MeHelpSharedPref.getInstance(context);
		listView=(ListView)findViewById(R.id.listView);
		// The adapter gets the same list reference and the theme type as a string, for example
		// "6".
		FatchCommentAdapter fatchComment=new FatchCommentAdapter(context, commentdetailAll,themetypeint);
		listView.setAdapter(fatchComment);
		fatchComment.notifyDataSetChanged();
	}
	

	/**
	 * Sets the view for all comment.
	 */
	private void setViewForAllComment(){
		setContentView(R.layout.allcommentmaximdialog);
	}

	/**
	 * Gets the display.
	 *
	 * @param context the context
	 * @return the display
	 */
	//Returns the DisplayMetrics object of the device from the context of your activity
	public static DisplayMetrics getDisplay(Context context)
	{
	    // Fills a fresh DisplayMetrics from the default display of the window service; callers
	    // read heightPixels from it.
	    DisplayMetrics dm = new DisplayMetrics();
	    WindowManager wm = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE));
	    wm.getDefaultDisplay(). getMetrics(dm);
	    return dm;
	}

}
