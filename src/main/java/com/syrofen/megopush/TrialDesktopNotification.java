package com.syrofen.megopush;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.syrofen.megopush.slave.db.AppPrefrences;
import com.syrofen.megopush.slave.utility.ImageLoader;

import java.util.ArrayList;

/**
 * Shows the prompt stored in preferences once, then resets the stored value to "none" so it is not
 * shown again.
 */
public class TrialDesktopNotification extends Activity {
	Push push;

	private TextView title, subtitle;
	private ImageView imageIcon;
	private View leftBorder;
	private LinearLayout parentLayout;
	private NotificationActions action;
	private ImageLoader imageLoader;

	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.promt);
		AppPrefrences myPrefs = AppPrefrences.getAppPrefrences();

		String prompt = myPrefs.getDesktopNotification(this);
		// The stored value is cleared before it is parsed, so a prompt that fails to parse is
		// still dropped.
		myPrefs.setDesktopNotification(this, "none");

		imageLoader = new ImageLoader(this);

		initView();

		// "none" marks that no prompt is pending.
		if (!prompt.equalsIgnoreCase("none")) {
			push = getDesktopObject(prompt);
			if (push != null && push.promptId != null) {
				// A prompt without a promptId is skipped; ids other than "1" and "2" leave the
				// layout unchanged.
				switch (push.promptId) {
				case "1":
					imageIcon.setVisibility(View.GONE);
					title.setText(push.header);
					subtitle.setText(push.text);
					break;
				case "2":
					imageIcon.setVisibility(View.GONE);
					title.setText(push.header);
					subtitle.setText(push.text);
					// Prompt "2" differs from "1" only by showing the left border.
					leftBorder.setVisibility(View.VISIBLE);
					break;
				}
			}
		}
		parentLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

			}
		});

	}

	/*
	 * This function parse Json and converts Json to Desktop Object
	 * 
	 * @param prompt Json String
	 * 
	 * @return Desktop Object
	 */
	public Push getDesktopObject(String prompt) {

		// Returns null when Gson fails, so the caller must check for null.
		Push push = null;
		Gson gson = new Gson();
		try {
			push = gson.fromJson(prompt.toString(), Push.class);
		} catch (Exception e) {

		}

		return push;
	}

	/*
	 * This function initialize Desktop View
	 */
	private void initView() {
		title = (TextView) findViewById(R.id.title);
		subtitle = (TextView) findViewById(R.id.subTitle);
		imageIcon = (ImageView) findViewById(R.id.imageIcon);
		leftBorder = (View) findViewById(R.id.leftBorder);
		parentLayout = (LinearLayout) findViewById(R.id.parentLayout);

	}

	/*
	 * This function return LandingPage Object that is used to show on landing
	 * page based on the action type
	 * 
	 * @param page : collection of landing pages
	 * 
	 * @param action_type : action type attach with the notification
	 * 
	 * @return: Landing page object from the landing page collection
	 */

	public LandingPage getLandingPage(ArrayList<LandingPage> page,
			String action_type) {
		// Matching ignores case; a page with a null action_type throws here.
		for (int i = 0; i < page.size(); i++) {
			if (page.get(i).action_type.equalsIgnoreCase(action_type))
				return page.get(i);
		}
		return null;
	}
}
