/*
 * Shows one pending push prompt as a full-window activity. onCreate reads a JSON string kept in
 * app preferences, resets the stored value to "none" at once, parses the JSON into a Push with
 * Gson and picks a layout from push.promptId. It then binds the header, text, time and icon views,
 * but only those the chosen layout contains, and wires up to two action buttons. Each button takes
 * the action at index 0 or 1 of push.actions and, depending on action_type, opens a URL, shares
 * content or starts an activity by class name. init() has to run after setContentView so its
 * findViewById lookups search the chosen layout.
 */
package com.syrofen.megopush;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.syrofen.megopush.slave.db.AppPrefrences;
import com.syrofen.megopush.slave.utility.ImageLoader;
import com.syrofen.megopush.slave.utility.Utility;

import java.util.ArrayList;

public class EventDesktopNotification extends Activity{

	
	/**
	 * Shared by both click listeners and overwritten on every click, so it always holds the action
	 * of the most recent click.
	 */
	private NotificationActions not_action;
	private TextView action1,action2;
	private ImageLoader imageLoader;
	private Push push;
	private ImageView icon;
	private TextView header, text, time;
	private LinearLayout parentLayout;
	private View leftBorder;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Zero marks "no layout chosen" and stays zero when promptId matches no case.
		int layout = 0;
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		AppPrefrences appPref = AppPrefrences.getAppPrefrences();
		String temp = appPref.getDesktopNotification(EventDesktopNotification.this);
		// The stored value is consumed before parsing, so each push is shown at most once even if
		// parsing fails or no layout matches; opening the activity again reads "none" and shows
		// nothing.
		appPref.setDesktopNotification(EventDesktopNotification.this, "none");


		imageLoader = new ImageLoader(EventDesktopNotification.this);
		if(!temp.equalsIgnoreCase("none")){
			// Null when the JSON cannot be parsed, which the check below treats as no push.
			push = this.getDesktopObject(temp);	

		if(push != null && push.promptId != null) {

			// Ids without a case, such as "23", "30", "44" and "50", fall through with layout left
			// at 0.
			switch (push.promptId) {

			case "0":
				layout = R.layout.small_action_one;
				break;
			case "1":
				layout = R.layout.small_action_two;
				break;
			case "2":
				layout = R.layout.small_action_three;
				break;
			case "3":
				layout = R.layout.prompt_megopush;
				break;
			case "4":
				layout = R.layout.prompt_small_rich_one;
				break;
			case "5":
				layout = R.layout.small_action_six;
				break;
				
			case "6":
				layout = R.layout.small_nonaction_one;
				break;
			case "7":
				layout = R.layout.small_nonaction_two;
				break;
			case "8":
				layout = R.layout.small_nonaction_three;
				break;
			case "9":
				layout = R.layout.small_nonaction_four;
				break;
			case "10":
				layout = R.layout.small_nonaction_five;
				break;
			case "11":
				layout = R.layout.medium_action_one;
				break;
			case "12":
				layout = R.layout.medium_action_two;
				break;
			case "13":
				layout = R.layout.medium_action_three;
				break;
			case "14":
				layout = R.layout.medium_action_four;
				break;
			case "15":
				layout = R.layout.medium_action_five;
				break;
			case "16":
				layout = R.layout.medium_action_six;
				break;
			case "17":
				layout = R.layout.medium_action_seven;
				break;
			case "18":
				layout = R.layout.medium_action_eight;
				break;
			case "19":
				layout = R.layout.medium_action_nine;
				break;
			case "20":
				layout = R.layout.medium_action_ten;
				break;
			case "21":
				layout = R.layout.medium_action_eleven;
				break;
			case "22":
				layout = R.layout.medium_action_twelve;
				break;
			case "24":
				layout = R.layout.medium_action_fourteen;				
				break;               
			case "25":                 
				layout = R.layout.medium_action_fifteen;
				break;
			case "26":
				layout = R.layout.medium_action_sixteen;
				break;
			case "27":
				layout = R.layout.medium_action_seventeen;
				break;
			case "28":
				layout = R.layout.medium_action_eighteen;
				break;
			case "29":
				layout = R.layout.medium_action_nineteen;
				break;
				
			case "31":
				layout = R.layout.medium_action_twentyone;
				break;
			case "32":
				layout = R.layout.medium_action_twentytwo;
				break;
			case "33":
				layout = R.layout.medium_action_twentythree;
				break;
			case "34":
				layout = R.layout.medium_action_twentyfour;
				break;
			case "35":
				layout = R.layout.medium_action_twentyfive;
				break;
			case "36":
				layout = R.layout.medium_action_twentysix;
				break;
				
			case "37":
				layout = R.layout.medium_action_twentyseven;
				break;
			case "38":
				layout = R.layout.medium_action_twentyeight;
				break;
			case "39":
				layout = R.layout.medium_action_twentynine;
				break;
			case "40":
				layout = R.layout.medium_nonaction_one;
				break;
			case "41":
				layout = R.layout.medium_nonaction_two;
				break;
			
			case "42":
				layout = R.layout.medium_nonaction_three;
				break;
			case "43":
				layout = R.layout.medium_nonaction_four;
				break;
					
			case "45":
				layout = R.layout.medium_nonaction_six;
				break;
			case "46":
				layout = R.layout.medium_nonaction_seven;
				break;
			case "47":
				layout = R.layout.medium_nonaction_eight;
				break;
			case "48":
				layout = R.layout.medium_nonaction_nine;
				break;
				
			case "49":
				layout = R.layout.large_action_one;
				break;
			case "51":
				layout = R.layout.large_action_three;
				break;
			case "52":
				layout = R.layout.large_action_six;
				break;
			case "53":
				layout = R.layout.large_action_seven;
				break;
			case "54":
				layout = R.layout.large_action_eight;
				break;
			case "55":
				layout = R.layout.large_nonaction_one;
				break;
			case "56":
				layout = R.layout.large_nonaction_two;
				break;
			case "57":
				layout = R.layout.large_nonaction_four;
				break;
			case "58":
				layout = R.layout.large_nonaction_five;
				break;
			case "59":
				layout = R.layout.large_nonaction_six;
				break;
			case "60":
				layout = R.layout.large_nonaction_seven;
				break;
			
			}

			// unknown prompt ids keep the window without a content view
			if(layout != 0){
				setContentView(layout);
			}
			// With no content view set, every lookup in init() returns null, so all the binding
			// and listener steps below are skipped.
			init();
			// "NA" in any text field, compared case-insensitively, keeps whatever text the layout
			// already declares.
			if(header != null && !(push.header.equalsIgnoreCase("NA"))){
				header.setText(push.header);
			}

			if(text != null && !(push.text.equalsIgnoreCase("NA"))){
				text.setText(push.text);
			}
			// The time is shown as its raw decimal value, e.g. a push.time of 42 displays "42".
			if(time != null && !Long.toString(push.time).equalsIgnoreCase("NA")){
				time.setText(Long.toString(push.time));
			}
			
			// The image URL is not loaded; any value other than "NA" only switches the icon to the
			// bundled app_icon drawable.
			if(icon != null && !push.imageurl.equalsIgnoreCase("NA")){
				icon.setImageResource(R.drawable.app_icon);
			}

			if(action1 != null){
				action1.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {

						// The first button always runs the element at index 0 in the iteration
						// order of push.actions.
						not_action =   (NotificationActions) push.actions.toArray()[0];

						// storeurl, url and custom are handled alike: the redirection URL is
						// opened with an ACTION_VIEW intent.
						if(not_action.action_type.equalsIgnoreCase("storeurl")|| not_action.action_type.equalsIgnoreCase("url") ||  not_action.action_type.equalsIgnoreCase("custom")){
							String url = not_action.redirection_url;
							if (!url.startsWith("http://") && !url.startsWith("https://"))
								url = "http://" + url; 

							Intent reIntent = new Intent(Intent.ACTION_VIEW).setData(Uri.parse(url));
							startActivity(reIntent);
						}

						else if(not_action.action_type.equalsIgnoreCase("share")){
							// Share hands the action's content and redirection URL to
							// Utility.shareData, using the application context.
							Utility.shareData(getApplicationContext(),not_action.content,not_action.redirection_url);
						}

						else if(not_action.action_type.equalsIgnoreCase("deeplink")){
							// the redirection url holds the class name of the activity to open
							Intent intent = new Intent().setClassName(EventDesktopNotification.this, not_action.redirection_url);
							startActivity(intent);

						}
					}
				});
			}
			if(action2 != null){
				action2.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {

						// The second button runs the element at index 1 and otherwise follows the
						// same branches as the first.
						not_action = (NotificationActions) push.actions.toArray()[1];

						if(not_action.action_type.equalsIgnoreCase("storeurl")|| not_action.action_type.equalsIgnoreCase("url") ||  not_action.action_type.equalsIgnoreCase("custom")){
							String url = not_action.redirection_url; 
							if (!url.startsWith("http://") && !url.startsWith("https://")) 
								url = "http://" + url; 

							Intent reIntent = new Intent(Intent.ACTION_VIEW).setData(Uri.parse(url));
							startActivity(reIntent);
						}
						else if(not_action.action_type.equalsIgnoreCase("share")){
							Utility.shareData(getApplicationContext(),not_action.content,not_action.redirection_url);
						}
						else if(not_action.action_type.equalsIgnoreCase("deeplink")){
							// the redirection url holds the class name of the activity to open
							Intent intent = new Intent().setClassName(EventDesktopNotification.this, not_action.redirection_url);
							startActivity(intent);

						}
					}
				});
			}
		}
		}
	}

	/**
	 * Any exception from Gson is swallowed, and null is returned in its place.
	 */
	public Push getDesktopObject(String json){
		Gson gson = new Gson();
		Push temppush = null;

		try {
			temppush = gson.fromJson(json.toString(), Push.class);
		}catch(Exception e){
		}

		return temppush;
	}

	
	/**
	 * Linear scan that returns the first page whose action_type matches, ignoring case; returns
	 * null for an empty list or when nothing matches.
	 */
	public LandingPage getLandingPage(ArrayList<LandingPage> pages, String action_type){

		for(int i=0; i<pages.size(); i++){
			if(pages.get(i).action_type.equalsIgnoreCase(action_type)){
				return pages.get(i);
			}
		}		
		return null;
	}

	/**
	 * Each field becomes null when the current layout lacks that id, and onCreate relies on this
	 * to skip views a template does not have.
	 */
	private void init(){
		header = (TextView) findViewById(R.id.tv_header);
		text = (TextView)findViewById(R.id.tv_header_desc);
		time = (TextView)findViewById(R.id.tv_time);
		icon = (ImageView)findViewById(R.id.iv_credits);
		action1 = (TextView) findViewById(R.id.tv_action1);
		action2 = (TextView) findViewById(R.id.tv_action2);
	}

}
