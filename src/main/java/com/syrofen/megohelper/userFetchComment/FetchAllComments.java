/*
 * Shows the full comment or ticket list in a themed screen. onCreate picks the theme colour and
 * numeric theme code from AuthorisedPreference when running as the helper module, and from
 * HelpConstant statics otherwise. It then sets the matching layout, styles the header and back
 * button, and hands the comment list from the launching intent to FatchCommentAdapter with the
 * same theme code. onResume adds a footer watermark each time the screen returns.
 */
package com.syrofen.megohelper.userFetchComment;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megohelper.Handler.HelpConstant;
import com.syrofen.megohelper.Handler.MeHelpSharedPref;
import com.syrofen.megohelper.R;
import com.syrofen.watermark.Watermark;
import com.syrofen.watermark.WatermarkUtill;

import java.util.ArrayList;

public class FetchAllComments extends Activity {


	ListView listView;



	Gson gson;

	private MeHelpSharedPref share;

	String UrlDownload;
	ImageView imageView_back_comment;
	TextView txt_headername_commment;
	LinearLayout actionHeaderId,relativeLayoutForHeader;
	String themetypeint;
	String colour_theme;
	FetchFAQCommentResponse responcefaq;
	AuthorisedPreference authorisedPreference;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before content is set, so this comes ahead of
		// setViewForAllComment.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		super.onCreate(savedInstanceState);
		authorisedPreference=new AuthorisedPreference(this);
		if(HelpConstant.Is_Helper_Module ){
			colour_theme = authorisedPreference.getThemeColor();
			themetypeint = String.valueOf(authorisedPreference.getThemeId());
		}else{
			colour_theme=HelpConstant.theme_color;
			themetypeint= String.valueOf(HelpConstant.theme_type);
		}
		// Must run before any findViewById below, because the header and list views exist only in
		// the layout it sets.
		setViewForAllComment(themetypeint);
		// Theme 9 uses its own header include with different view ids from the other themes.
		if (themetypeint.equalsIgnoreCase("9")) {
			relativeLayoutForHeader = (LinearLayout) findViewById(R.id.includethemefive);
			relativeLayoutForHeader.setBackgroundColor(Color.parseColor(colour_theme));

			txt_headername_commment = (TextView) findViewById(R.id.txt_headername_FAQ);
			txt_headername_commment.setTextColor(getResources().getColor(R.color.megohelp_white));
			txt_headername_commment.setText(getString(R.string.all_comments));
			imageView_back_comment = (ImageView) findViewById(R.id.imageView_back_faq);
			imageView_back_comment.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					finish();
				}
			});
		}
		else {

			actionHeaderId=(LinearLayout)findViewById(R.id.actionHeaderId);
			actionHeaderId.setBackgroundColor(Color.parseColor(colour_theme));


			titleactionbar = (TextView) findViewById(R.id.titleactionbar);
			titleactionbar.setText(getResources().getString(R.string.all_comments));
			titleactionbar.setTextColor(getResources().getColor(R.color.helper_white));
			ImageView back = (ImageView) findViewById(R.id.faq_back_megohelper);
			if(themetypeint.equalsIgnoreCase("7")){
				back.setImageResource(R.drawable.googleuserqueri_back);
				// title_recentcomment is assigned only in the theme 7 case of
				// setViewForAllComment, so this guard skips it for any layout without that view.
				if(title_recentcomment!=null){
					title_recentcomment.setText("All Tickets");
				}
			}else if(themetypeint.equalsIgnoreCase("2")){
				back.setImageResource(R.drawable.btn_back_illuana);
			}else if(themetypeint.equalsIgnoreCase("11")||themetypeint.equalsIgnoreCase("12")||themetypeint.equalsIgnoreCase("14")){
				back.setImageResource(R.drawable.googleuserqueri_back);
			}else if(themetypeint.equalsIgnoreCase("15")){
				back.setImageResource(R.drawable.back_megogase_theme6blu_app);
			}
			back.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					finish();
				}
			});

		}
		gson = new Gson();
		share = MeHelpSharedPref.getInstance(this);
		listView = (ListView) findViewById(R.id.listView);

		// The list is passed by the launching screen as a serializable extra under "commentList"
		// and cast without a type check.
		ArrayList<FetchCommentDetail> commentdetailAll = (ArrayList) getIntent().getSerializableExtra("commentList");


		// The same theme code drives the row layouts; the adapter takes its theme 9 card tint from
		// HelpConstant.theme_color, not from colour_theme.
		FatchCommentAdapter Commentadapter = new FatchCommentAdapter(FetchAllComments.this, commentdetailAll,themetypeint);
		listView.setAdapter(Commentadapter);
		Commentadapter.notifyDataSetChanged();
	}

	public void showToast(String string) {
		// The toast text is prefixed with "value of json==".
		Toast.makeText(FetchAllComments.this, "value of json==" + string, Toast.LENGTH_SHORT).show();
	}

	TextView titleactionbar,title_recentcomment;
	/**
	 * Chooses the screen layout by theme code; several codes share a layout, and any unlisted code
	 * uses allcomment.
	 */
	private void setViewForAllComment(String themetypeint){
		switch (themetypeint){

			case "1":
				setContentView(R.layout.allcomment);

				break;

			case "2":
				setContentView(R.layout.allcommentthemeiluiana);

				break;

			case "3":
				setContentView(R.layout.allcommentthemeleo);

				break;
			case "4":
				setContentView(R.layout.allcomment);

				break;
				case "5":
				setContentView(R.layout.allcommentthemeiluiana);

					break;
				case "6":
					setContentView(R.layout.allcomment);

					break;
			case "7":

				setContentView(R.layout.allticketsforzomato);
				// Only the theme 7 layout provides this title view.
				title_recentcomment=(TextView) findViewById(R.id.title_recentcomment);
				break;
			case "9":
				setContentView(R.layout.allcommentthemefive);

				break;
			case "11":

				setContentView(R.layout.allcommentleo_first);
				break;
			case "12":

				setContentView(R.layout.allcomment_leosecond);
				break;
			case "13":

				setContentView(R.layout.maximtwo_allcomment);
				break;
			case "14":
				setContentView(R.layout.allcomment_maximone);
				break;
			case "15":
				setContentView(R.layout.allcomment_trulia);
				break;
			default:

				setContentView(R.layout.allcomment);

				break;

		}


	}

	/**
	 * Adds the footer watermark on every resume; any exception is swallowed so the screen still
	 * shows without it.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		try{
			Watermark watermark=Watermark.getInstance(this);
			watermark.setWatermark((ViewGroup) findViewById(R.id.idallcomentwatermark), WatermarkUtill.WatermarkType.FOOTER);
		}catch (Exception e){

		}
	}
}
