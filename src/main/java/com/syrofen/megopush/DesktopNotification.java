/*
 * Shows a push payload, saved earlier in AppPrefrences as JSON, as a full-screen prompt, then
 * sends the user to whatever target the payload names. On every resume, callMainPrompt reads the
 * stored string and overwrites it with "none" so the same payload is consumed only once. It parses
 * the string into a Push with Gson, collects the icon and banner URLs, and hands them to LoadImage
 * with this activity as listener. onImageDownload passes the resulting URL-to-Bitmap map to sort,
 * which picks a layout by promptId, binds text, colors and images, and wires up to three action
 * buttons plus a whole-card tap. The fields push and not_action are shared between these steps and
 * the click handlers, and every view field is valid only after sort has inflated a layout.
 */
package com.syrofen.megopush;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils.TruncateAt;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.syrofen.megopush.slave.db.AppPrefrences;
import com.syrofen.megopush.slave.downloader.IImageDownloader;
import com.syrofen.megopush.slave.utility.ImageLoader;
import com.syrofen.megopush.slave.ui.LoadImage;
import com.syrofen.megopush.slave.utility.MegoPushUtility;
import com.syrofen.megopush.slave.utility.Utility;

import java.util.ArrayList;
import java.util.Map;

/**
 * Implements IImageDownloader so that LoadImage can report finished downloads straight back to
 * this activity, which is the route by which sort gets its bitmaps.
 */
public class DesktopNotification extends Activity implements IImageDownloader{

	/**
	 * Scratch slot reused while binding button labels and again inside every click handler; it
	 * only holds whichever action was read last, so no step may rely on its value from an earlier
	 * step.
	 */
	private NotificationActions not_action;

	/**
	 * The view fields below are filled by initView from whatever layout sort last inflated; before
	 * the first sort call they are null.
	 */
	private TextView title;
	private TextView subtitle;
	/**
	 * Two image slots: depending on the design, imageIcon holds either the small icon or the
	 * banner bitmap, while banner is used only by the medium and large rich layouts that have a
	 * dedicated banner view.
	 */
	private ImageView imageIcon,banner;
	/**
	 * The three action buttons map by position to push.actions entries 0, 1 and 2; a layout
	 * without one of these ids leaves the matching field null.
	 */
	private TextView action_one;
	private TextView action_two;

	private TextView action_three;

	/**
	 * Root container of the inflated prompt; it is recoloured by several designs and finally gets
	 * the card-wide click handler that opens push.deeplink.
	 */
	private LinearLayout parentLayout;
	private ImageLoader imageLoader;
	/**
	 * Parsed payload, kept as a field because onImageDownload and every click handler read it
	 * later, after callMainPrompt has returned.
	 */
	private Push push;
	/**
	 * Coloured accent strip; designs 9, 12, 15 and 18 show and tint it, while designs 8, 10, 11
	 * and 13 hide it.
	 */
	private View leftBorder;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature only works before any content view is set, and that holds here
		// because setContentView is first called from sort, which runs after onResume.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		System.out.println("<<<<555 MainActivity.run check it call in activity");

	}

	/*
	 * This methods is always called. 
	 */
	@Override
	protected void onResume() {
		// callMainPrompt runs on every resume, not just the first. Because it replaces the stored
		// payload with "none", a later resume normally finds nothing that parses into a Push and
		// leaves the screen as it was.
		super.onResume();

		//decides whether to visible desktip notification or not.
		callMainPrompt();
	}

	/**
	 * It is object which holds the all data if desktop notification with list of actions
	 * @param data
	 * @return
	 */
	public Push getDesktopObject(String data)
	{
		// Gson fills a Push by matching JSON keys to field names. Keys the JSON lacks keep the
		// field default, which is why callMainPrompt has to supply a colour when push.color comes
		// back null.
		Gson  gson = new Gson();

		// Any failure becomes a null return, which callMainPrompt treats as "nothing to show".
		// That covers a null data string, since data.toString() throws inside the try, and JSON
		// that fromJson rejects.
		try {
			return	gson.fromJson(data.toString(),Push.class);  
		} catch (Exception e) {
			return null;
		}
	} 


	/**
	 * Its is used to initialize the view.
	 */

	private void initView()
	{

		// Must run after every setContentView, because findViewById searches only the layout
		// currently inflated. An id that the chosen layout lacks leaves its field null, and that
		// is why sort null-checks the action buttons before attaching listeners.
		title=(TextView) findViewById(R.id.title);
		subtitle=(TextView) findViewById(R.id.subTitle);
		imageIcon=(ImageView) findViewById(R.id.imageIcon);
		leftBorder=(View)findViewById(R.id.leftBorder);
		parentLayout=(LinearLayout)findViewById(R.id.parentLayout);
		banner=(ImageView)findViewById(R.id.banner);
		action_two=(TextView)findViewById(R.id.action_two);
		action_one=(TextView)findViewById(R.id.action_one);
		action_three=(TextView)findViewById(R.id.action_three);

	}

	/**
	 * It gives the LandingPage whose action type matches the given one.
	 * @param page ArrayList of LandingPage
	 * @param action action type
	 * @return Landingpage
	 */
	public LandingPage getLandingPage(ArrayList<LandingPage> page, String action)
	{
		// Linear scan comparing action_type without regard to case; the first match wins when
		// types repeat, and an empty list or no match gives null. Example: with entries of type
		// "URL" and "share", asking for "url" returns the first entry.
		for(int i=0;i<page.size();i++)
		{
			if(page.get(i).action_type.equalsIgnoreCase(action))
				return page.get(i);
		}

		return null;
	}

	/**
	 * It decide which design should be display if push notification with image or without image.
	 */
	private void callMainPrompt()
	{
		// The stored payload is read and then immediately replaced with "none" before it is
		// parsed. As a result, even a payload that fails to parse is discarded, and a given
		// payload is shown at most once.
		AppPrefrences pref = AppPrefrences.getAppPrefrences();
		String data = pref.getDesktopNotification(this); //get the data string from preference
		pref.setDesktopNotification(this, "none");

		// A fresh ImageLoader is built on each resume, tied to this activity as its context.
		imageLoader=new ImageLoader(this);
		// Stored in the field rather than a local, so the later onImageDownload callback can hand
		// the same object to sort.
		push= getDesktopObject(data); //push object prepared

		// If the payload is null (missing or unparseable), nothing is inflated and the activity
		// keeps an empty window.
		if(push!=null)//Not null push data.
		{
			System.out.println("DesktopNotification.sort check value is default color pre"+push.color);
			// Supplies a hex colour when the payload has none, so that designs which pass
			// push.color to Color.parseColor or Utility.getDrawableTheme always receive a hex
			// string.
			if(push.color==null)
				push.color="#ff9600";
			
			System.out.println("DesktopNotification.sort check value is default color"+push.color);


			// LoadImage is given the icon and banner URLs together with this activity as its
			// IImageDownloader. Its results come back through onImageDownload, which is the path
			// that calls sort with the bitmap map.
			LoadImage load=new LoadImage(this, getAllUrlstobeDOwnloadedFromPush(push),this);//here we are declare load image object to download images from url(array).

			if(getAllUrlstobeDOwnloadedFromPush(push).size()>=0)
				load.downloadImage();
			else
				sort(push,null);//else call sort so the which design should be sort.

		}//endif


	}

	/**
	 * It extracts the image urls from the prompt data 
	 * @param push_object
	 * @return arrayList of Strings a
	 */
	public ArrayList<String > getAllUrlstobeDOwnloadedFromPush(Push push_object)
	{

		// Builds the download list in a fixed order: the icon first, then the banner for rich
		// payloads. Example: imageurl "a.png", notificationtype "RICH" and bannerurl "b.png" give
		// ["a.png", "b.png"]. imageurl "NA" with any type other than rich gives an empty list.
		// sort later looks bitmaps up by these same strings.
		ArrayList<String> url_array = new ArrayList<String>();

		System.out.println("kaboom_inside");
		// The literal "NA", in any case, marks an absent icon. A null imageurl throws here
		// instead, because equalsIgnoreCase is called on it.
		if(!push_object.imageurl.equalsIgnoreCase("NA"))
			url_array.add(push_object.imageurl);

		// Banners are fetched only when notificationtype is "rich", ignoring case; for other types
		// bannerurl is never read, so it may be anything.
		if(push_object.notificationtype.equalsIgnoreCase("rich"))
		{
			if(!push_object.bannerurl.equalsIgnoreCase("NA"))
			{
				url_array.add(push_object.bannerurl);
				System.out.println("kaboom rich image "+push_object.bannerurl);
			}
		}	

		// Besides logging, this line dereferences push_object.actions, so a payload with no
		// actions list makes this method throw.
		System.out.println("kaboom_ :size"+push_object.actions.size());

		return url_array;
	}

	/**
	 * This method sorts which type of design needed to display.
	 * @param push
	 * @param bitmap
	 */
	private void sort(Push push,Map<String,Bitmap> bitmap)
	{
		// One try covers the whole switch. An exception in any design (a bad colour string, a
		// missing view, a null map lookup) is printed, and the remaining steps of that case are
		// skipped, leaving a partly bound layout. The card click handler below is still attached
		// if parentLayout exists.
		try {

			// promptId is matched as an exact string. A value with no case, such as "7", inflates
			// nothing. A null promptId makes the string switch throw a NullPointerException, which
			// the catch below absorbs.
			switch(push.promptId)//promptId represent the type of the design to be display
			{
			// Text-only card on the basic layout: no icon, no accent strip, header and text only.
			case "8":
				setContentView(R.layout.promt);
				initView();
				imageIcon.setVisibility(View.GONE);
				title.setText(push.header);
				subtitle.setText(push.text);
				leftBorder.setVisibility(View.GONE);
				// Long subtitle text is cut at the end with an ellipsis rather than at the start
				// or middle.
				subtitle.setEllipsize(TruncateAt.END);

				break;

			// Same as design 8 but with the accent strip shown and themed from push.color through
			// Utility.getDrawableTheme.
			case "9":
				setContentView(R.layout.promt);
				initView();
				imageIcon.setVisibility(View.GONE);
				title.setText(push.header);
				subtitle.setText(push.text);
				leftBorder.setVisibility(View.VISIBLE);
				Utility.getDrawableTheme(leftBorder, push.color);
				subtitle.setEllipsize(TruncateAt.END);

				break;

			// The whole card is themed with push.color, a formatted timestamp is shown, and both
			// text lines turn white so they stay readable on the coloured background.
			case "10":
				setContentView(R.layout.promt);
				initView();
				imageIcon.setVisibility(View.GONE);
				Utility.getDrawableTheme(parentLayout, push.color);
				// The date lookup has its own try. If the layout has no main_date view
				// (findViewById returns null) or formatting fails, only the date is lost and the
				// rest of the design is still bound.
				TextView date = null;
				try {	date=(TextView)findViewById(R.id.main_date);
				date.setVisibility(View.VISIBLE);
				// push.time is a long, turned into its decimal string because
				// MegoPushUtility.getFormattedTime takes a String.
				date.setText(MegoPushUtility.getFormattedTime(Long.toString(push.time)));
				}
				catch(Exception e)
				{
					e.printStackTrace();
				}
				title.setTextColor(Color.parseColor("#FFFFFF"));
				subtitle.setTextColor(Color.parseColor("#FFFFFF"));
				title.setText(push.header);
				subtitle.setText(push.text);
				leftBorder.setVisibility(View.GONE);
				subtitle.setEllipsize(TruncateAt.END);

				break;
			// First design that uses the downloaded icon. The bitmap is looked up by the exact
			// imageurl string; if it was not downloaded (for example imageurl was "NA"), the
			// layout's own image stays.
			case "11":
				setContentView(R.layout.promt);
				initView();
				if(bitmap.get((push.imageurl))!=null)
					imageIcon.setImageBitmap(bitmap.get((push.imageurl)));
				title.setText(push.header);
				subtitle.setText(push.text);
				leftBorder.setVisibility(View.GONE);
				subtitle.setEllipsize(TruncateAt.END);

				break;
			// Icon plus themed accent strip, with header and text forced to black.
			case "12":
				setContentView(R.layout.promt);
				initView();
				if(bitmap.get((push.imageurl))!=null)
					imageIcon.setImageBitmap(bitmap.get((push.imageurl)));
				leftBorder.setVisibility(View.VISIBLE);
				Utility.getDrawableTheme(leftBorder, push.color);
				title.setText(push.header);
				title.setTextColor(Color.parseColor("#000000"));
				subtitle.setText(push.text);
				subtitle.setTextColor(Color.parseColor("#000000"));
				subtitle.setEllipsize(TruncateAt.END);

				break;
			// Combines design 11's icon with design 10's themed background, date line and white
			// text.
			case "13":
				setContentView(R.layout.promt);
				initView();
				if(bitmap.get((push.imageurl))!=null)
					imageIcon.setImageBitmap(bitmap.get((push.imageurl)));
				Utility.getDrawableTheme(parentLayout, push.color);
				TextView date1=null;
				try {	date1=(TextView)findViewById(R.id.main_date);
				date1.setVisibility(View.VISIBLE);
				date1.setText(MegoPushUtility.getFormattedTime(Long.toString(push.time)));
				}
				catch(Exception e)
				{
					e.printStackTrace();
				}
				title.setTextColor(Color.parseColor("#FFFFFF"));
				subtitle.setTextColor(Color.parseColor("#FFFFFF"));
				title.setText(push.header);
				subtitle.setText(push.text);
				leftBorder.setVisibility(View.GONE);
				subtitle.setEllipsize(TruncateAt.END);

				break;

			// Large standard layout with the header aligned left and no colour or image binding.
			case "14":
				setContentView(R.layout.promt_large_st);
				initView();
				title.setGravity(Gravity.LEFT);
				title.setText(push.header);
				subtitle.setText(push.text);
				break;
			// Like design 14 but with a centred header and a solid accent strip. Color.parseColor
			// throws IllegalArgumentException for a string it cannot read, which the outer catch
			// absorbs before the strip is made visible.
			case "15":
				setContentView(R.layout.promt_large_st);
				initView();
				title.setGravity(Gravity.CENTER);
				title.setText(push.header);
				subtitle.setText(push.text);
				leftBorder.setBackgroundColor(Color.parseColor(push.color));
				leftBorder.setVisibility(View.VISIBLE);
				break;
			// White header and text on a card filled with push.color, with the same isolated date
			// lookup used by designs 10 and 13.
			case "16":
				setContentView(R.layout.promt_large_st);
				initView();
				title.setGravity(Gravity.LEFT);
				title.setText(push.header);
				subtitle.setText(push.text);
				title.setTextColor(Color.parseColor("#ffffff"));
				subtitle.setTextColor(Color.parseColor("#ffffff"));
				TextView date11=null;
				try {	date11=(TextView)findViewById(R.id.main_date);
				date11.setVisibility(View.VISIBLE);
				date11.setText(MegoPushUtility.getFormattedTime(Long.toString(push.time)));
				}
				catch(Exception e)
				{
					e.printStackTrace();
				}
				// setBackgroundColor replaces the container's background with a flat colour taken
				// from push.color.
				parentLayout.setBackgroundColor(Color.parseColor(push.color));
				break;
			// Medium layout with header and text only.
			case "17":
				setContentView(R.layout.promt_medium_st);
				initView();
				title.setText(push.header);
				subtitle.setText(push.text);
				break;
			// Medium layout with the downloaded icon forced visible and a solid accent strip in
			// push.color.
			case "18":
				setContentView(R.layout.promt_medium_st);
				initView();
				if(bitmap.get((push.imageurl))!=null)
					imageIcon.setImageBitmap(bitmap.get((push.imageurl)));
				title.setText(push.header);
				imageIcon.setVisibility(View.VISIBLE);
				subtitle.setText(push.text);

				leftBorder.setBackgroundColor(Color.parseColor(push.color));

				leftBorder.setVisibility(View.VISIBLE);
				break;
			// Medium layout with the icon, white text and a card background in push.color.
			case "19":
				setContentView(R.layout.promt_medium_st);
				initView();
				if(bitmap.get((push.imageurl))!=null)
					imageIcon.setImageBitmap(bitmap.get((push.imageurl)));
				title.setText(push.header);
				imageIcon.setVisibility(View.VISIBLE);
				subtitle.setText(push.text);
				subtitle.setTextColor(Color.WHITE);
				title.setTextColor(Color.WHITE);
				parentLayout.setBackgroundColor(Color.parseColor(push.color));
				break;
			// Medium layout variant showing the icon, header and text, with no colour binding.
			case "20":
				setContentView(R.layout.promt_medium_st_four);
				initView();
				if(bitmap.get((push.imageurl))!=null)
					imageIcon.setImageBitmap(bitmap.get((push.imageurl)));
				title.setText(push.header);
				imageIcon.setVisibility(View.VISIBLE);
				subtitle.setText(push.text);
				break;
			// First design with action buttons. The icon, header and text bind as in the plain
			// designs; the block below shows between zero and three buttons depending on how many
			// actions the payload carries.
			case "21":
				setContentView(R.layout.prompt_small_rich_one);
				initView();
				if(bitmap.get((push.imageurl))!=null)
					imageIcon.setImageBitmap(bitmap.get((push.imageurl)));
				imageIcon.setVisibility(View.VISIBLE);
				title.setText(push.header);	
				subtitle.setText(push.text);
				subtitle.setEllipsize(TruncateAt.END);

				// The action count decides which buttons are visible and labelled. Example: two
				// actions show buttons one and two with their content text and hide button three.
				// A count above three matches no branch, so all three buttons keep the layout's
				// own visibility and text.
				if(push.actions.size()==0)
				{

					action_one.setVisibility(View.GONE);
					action_two.setVisibility(View.GONE);
					action_three.setVisibility(View.GONE);


				}else if(push.actions.size()==1)
				{
					action_one.setVisibility(View.VISIBLE);
					action_two.setVisibility(View.GONE);
					action_three.setVisibility(View.GONE);

					// toArray returns Object[], hence the cast; the index follows the collection's
					// iteration order, so button one always shows the first action in that order.
					not_action = (NotificationActions) push.actions.toArray()[0];
					action_one.setText(not_action.content);
				}
				else if(push.actions.size()==2)
				{
					action_one.setVisibility(View.VISIBLE);
					action_two.setVisibility(View.VISIBLE);
					action_three.setVisibility(View.GONE);

					not_action = (NotificationActions) push.actions.toArray()[0];
					action_one.setText(not_action.content);

					not_action = (NotificationActions) push.actions.toArray()[1];
					action_two.setText(not_action.content);
				}
				else if(push.actions.size()==3)
				{
					action_one.setVisibility(View.VISIBLE);
					action_two.setVisibility(View.VISIBLE);
					action_three.setVisibility(View.VISIBLE);

					not_action = (NotificationActions) push.actions.toArray()[0];
					action_one.setText(not_action.content);

					not_action = (NotificationActions) push.actions.toArray()[1];
					action_two.setText(not_action.content);

					not_action = (NotificationActions) push.actions.toArray()[2];
					action_three.setText(not_action.content);

				}

				// Listeners are attached whatever the action count; buttons hidden with GONE
				// receive no taps, so a handler only runs for a button that was shown.
				if(action_one!=null)
				{
					action_one.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View arg0) {

							// The action is fetched again at tap time rather than captured when
							// the button was bound, so it reflects push as it is when the user
							// taps.
							not_action = (NotificationActions) push.actions.toArray()[0];
							// url, storeurl and custom are all handled the same way:
							// redirection_url is opened with an ACTION_VIEW intent.
							if (not_action.action_type.equalsIgnoreCase("url")|| not_action.action_type.equalsIgnoreCase("storeurl")|| not_action.action_type.equalsIgnoreCase("custom")) 
							{
								String url = not_action.redirection_url;
							       if(!url.startsWith("http://") && !url.startsWith("https://"))
							           url = "http://" + url;
							       
							       Intent browserIntent = new Intent(
											Intent.ACTION_VIEW).setData(Uri.parse(url));
									// Unlike the deeplink branch, this startActivity is not
									// wrapped in a catch, so an ActivityNotFoundException skips
									// the finish call below.
									startActivity(browserIntent);

							} else if (not_action. action_type.equalsIgnoreCase("share"))
								Utility.shareData(getApplicationContext(),not_action.content_data, not_action.redirection_url);

							else if (not_action.action_type.equalsIgnoreCase("deeplink")) 
							{

								// Utility.callDeeplink builds the intent from redirection_url. If
								// no activity can handle it, the exception is swallowed so the
								// prompt still closes.
								try {
									Intent intent = Utility.callDeeplink( not_action.redirection_url, DesktopNotification.this);
									startActivity(intent);
								} catch (ActivityNotFoundException nfe) {
								}
							}

							// Runs after every branch, including action types that match none of
							// them, so a tap on an action normally closes the prompt.
							finish();
						}
					});

				}


				if(action_two!=null)
				{
					action_two.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View arg0) {
							// Same dispatch as button one, but it reads the second action; share
							// goes to Utility.shareData with content_data and redirection_url.
							not_action = (NotificationActions) push.actions.toArray()[1];
							if (not_action.action_type.equalsIgnoreCase("url")|| not_action.action_type.equalsIgnoreCase("storeurl")|| not_action.action_type.equalsIgnoreCase("custom")) 
							{
								String url = not_action.redirection_url;
							       if(!url.startsWith("http://") && !url.startsWith("https://"))
							           url = "http://" + url;
							       
							       Intent browserIntent = new Intent(
											Intent.ACTION_VIEW).setData(Uri.parse(url));
									// As with button one, a missing handler for this view intent
									// throws out of onClick before finish is reached.
									startActivity(browserIntent);

							} else if (not_action. action_type.equalsIgnoreCase("share"))
								Utility.shareData(getApplicationContext(),not_action.content_data, not_action.redirection_url);

							else if (not_action.action_type.equalsIgnoreCase("deeplink")) 
							{

								try {
									Intent intent = Utility.callDeeplink( not_action.redirection_url, DesktopNotification.this);
									startActivity(intent);
								} catch (ActivityNotFoundException nfe) {
								}
							}

							// The prompt closes once the second action has been dispatched.
							finish();
						}
					});

				}

				if(action_three!=null)
				{
					action_three.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View arg0) {
							// Button three reads the third action; the index matches the label
							// bound earlier from toArray()[2].
							not_action = (NotificationActions) push.actions.toArray()[2];

							if (not_action.action_type.equalsIgnoreCase("url")|| not_action.action_type.equalsIgnoreCase("storeurl")|| not_action.action_type.equalsIgnoreCase("custom")) 
							{
								String url = not_action.redirection_url;
							       if(!url.startsWith("http://") && !url.startsWith("https://"))
							           url = "http://" + url;
							       
							       Intent browserIntent = new Intent(
											Intent.ACTION_VIEW).setData(Uri.parse(url));
									startActivity(browserIntent);

							} else if (not_action. action_type.equalsIgnoreCase("share"))
								Utility.shareData(getApplicationContext(),not_action.content_data, not_action.redirection_url);

							else if (not_action.action_type.equalsIgnoreCase("deeplink")) 
							{

								try {
									Intent intent = Utility.callDeeplink( not_action.redirection_url, DesktopNotification.this);
									startActivity(intent);
								} catch (ActivityNotFoundException nfe) {
								}
							}

							// The prompt closes once the third action has been dispatched.
							finish();
						}
					});

				}

				break;

			// Same layout and action binding as design 21. The only difference is that the icon is
			// made visible after the header is set, which gives the same end result.
			case "22":
				setContentView(R.layout.prompt_small_rich_one);
				initView();
				if(bitmap.get((push.imageurl))!=null)
					imageIcon.setImageBitmap(bitmap.get((push.imageurl)));
				title.setText(push.header);	
				imageIcon.setVisibility(View.VISIBLE);
				subtitle.setText(push.text);
				subtitle.setEllipsize(TruncateAt.END);

				// Zero actions hide all three buttons; one to three show that many in order, and
				// larger counts leave the layout's defaults.
				if(push.actions.size()==0)
				{

					action_one.setVisibility(View.GONE);
					action_two.setVisibility(View.GONE);
					action_three.setVisibility(View.GONE);

				}else if(push.actions.size()==1)
				{
					action_one.setVisibility(View.VISIBLE);
					action_two.setVisibility(View.GONE);
					action_three.setVisibility(View.GONE);

					not_action = (NotificationActions) push.actions.toArray()[0];
					action_one.setText(not_action.content);

				}
				else if(push.actions.size()==2)
				{
					action_one.setVisibility(View.VISIBLE);
					action_two.setVisibility(View.VISIBLE);
					action_three.setVisibility(View.GONE);

					not_action = (NotificationActions) push.actions.toArray()[0];
					action_one.setText(not_action.content);

					not_action = (NotificationActions) push.actions.toArray()[1];
					action_two.setText(not_action.content);

				}
				else if(push.actions.size()==3)
				{
					action_one.setVisibility(View.VISIBLE);
					action_two.setVisibility(View.VISIBLE);
					action_three.setVisibility(View.VISIBLE);

					not_action = (NotificationActions) push.actions.toArray()[0];
					action_one.setText(not_action.content);

					not_action = (NotificationActions) push.actions.toArray()[1];
					action_two.setText(not_action.content);

					not_action = (NotificationActions) push.actions.toArray()[2];
					action_three.setText(not_action.content);

				}

				if(action_one!=null)
				{
					action_one.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View arg0) {

							// Button one of design 22 uses the same url, share and deeplink
							// dispatch as design 21.
							not_action = (NotificationActions) push.actions.toArray()[0];
							if (not_action.action_type.equalsIgnoreCase("url")|| not_action.action_type.equalsIgnoreCase("storeurl")|| not_action.action_type.equalsIgnoreCase("custom")) 
							{
								String url = not_action.redirection_url;
							       if(!url.startsWith("http://") && !url.startsWith("https://"))
							           url = "http://" + url;
							       
							       Intent browserIntent = new Intent(
											Intent.ACTION_VIEW).setData(Uri.parse(url));
									startActivity(browserIntent);

							} else if (not_action. action_type.equalsIgnoreCase("share"))
								Utility.shareData(getApplicationContext(),not_action.content_data, not_action.redirection_url);

							else if (not_action.action_type.equalsIgnoreCase("deeplink")) 
							{

								try {
									Intent intent = Utility.callDeeplink( not_action.redirection_url, DesktopNotification.this);
									startActivity(intent);
								} catch (ActivityNotFoundException nfe) {
								}
							}

							// Every action tap in this design closes the prompt.
							finish();
						}
					});

				}


				if(action_two!=null)
				{
					action_two.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View arg0) {
							// Second action, dispatched in the same way as button one of this
							// design.
							not_action = (NotificationActions) push.actions.toArray()[1];
							if (not_action.action_type.equalsIgnoreCase("url")|| not_action.action_type.equalsIgnoreCase("storeurl")|| not_action.action_type.equalsIgnoreCase("custom")) 
							{
								String url = not_action.redirection_url;
							       if(!url.startsWith("http://") && !url.startsWith("https://"))
							           url = "http://" + url;
							       
							       Intent browserIntent = new Intent(
											Intent.ACTION_VIEW).setData(Uri.parse(url));
									startActivity(browserIntent);

							} else if (not_action. action_type.equalsIgnoreCase("share"))
								Utility.shareData(getApplicationContext(),not_action.content_data, not_action.redirection_url);

							else if (not_action.action_type.equalsIgnoreCase("deeplink")) 
							{

								try {
									Intent intent = Utility.callDeeplink( not_action.redirection_url, DesktopNotification.this);
									startActivity(intent);
								} catch (ActivityNotFoundException nfe) {
								}
							}

							finish();
						}
					});

				}

				if(action_three!=null)
				{
					action_three.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View arg0) {
							// Third action, dispatched in the same way as button one of this
							// design.
							not_action = (NotificationActions) push.actions.toArray()[2];

							if (not_action.action_type.equalsIgnoreCase("url")|| not_action.action_type.equalsIgnoreCase("storeurl")|| not_action.action_type.equalsIgnoreCase("custom")) 
							{
								String url = not_action.redirection_url;
							       if(!url.startsWith("http://") && !url.startsWith("https://"))
							           url = "http://" + url;
							       
							       Intent browserIntent = new Intent(
											Intent.ACTION_VIEW).setData(Uri.parse(url));
									startActivity(browserIntent);

							} else if (not_action. action_type.equalsIgnoreCase("share"))
								Utility.shareData(getApplicationContext(),not_action.content_data, not_action.redirection_url);

							else if (not_action.action_type.equalsIgnoreCase("deeplink")) 
							{

								try {
									Intent intent = Utility.callDeeplink( not_action.redirection_url, DesktopNotification.this);
									startActivity(intent);
								} catch (ActivityNotFoundException nfe) {
								}
							}

							finish();
						}
					});

				}

				break;
			case "23":
				// Small rich layout that shows the banner bitmap in the imageIcon slot, shows
				// underlined action labels, and binds no header or subtitle text.
				setContentView(R.layout.prompt_small_rich_three);
				initView();
				// Row that holds the three buttons; it is hidden as a whole when there are no
				// actions, so no empty strip is left.
				LinearLayout action_layone1=(LinearLayout)findViewById(R.id.main_actionlayout);
				// The banner is looked up by bannerurl, which was downloaded only when
				// notificationtype was "rich".
				if(bitmap.get((push.bannerurl))!=null)
				{
					final Bitmap bitmap_data = bitmap.get((push.bannerurl));
					imageIcon.setImageBitmap(bitmap_data);

					System.out.println("DesktopNotification.sort check banner url  rich eee rrr "+push.bannerurl+ getResources().getDimensionPixelSize(R.dimen.prompt_left_padding_top));
				}

				// OR-ing the underline flag into the existing paint flags keeps any other flags
				// the layout set.
				action_one.setPaintFlags(action_one.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
				action_two.setPaintFlags(action_two.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
				action_three.setPaintFlags(action_three.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

				subtitle.setEllipsize(TruncateAt.END);


				// Same count rule as the other action designs, except that zero actions also hide
				// the surrounding row.
				if(push.actions.size()==0)
				{
					action_layone1.setVisibility(View.GONE);
					action_one.setVisibility(View.GONE);
					action_two.setVisibility(View.GONE);
					action_three.setVisibility(View.GONE);

				}else if(push.actions.size()==1)
				{
					action_one.setVisibility(View.VISIBLE);
					action_two.setVisibility(View.GONE);
					action_three.setVisibility(View.GONE);

					not_action = (NotificationActions) push.actions.toArray()[0];
					action_one.setText(not_action.content);

				}
				else if(push.actions.size()==2)
				{
					action_one.setVisibility(View.VISIBLE);
					action_two.setVisibility(View.VISIBLE);
					action_three.setVisibility(View.GONE);

					not_action = (NotificationActions) push.actions.toArray()[0];
					action_one.setText(not_action.content);

					not_action = (NotificationActions) push.actions.toArray()[1];
					action_two.setText(not_action.content);

				}
				else if(push.actions.size()==3)
				{
					action_one.setVisibility(View.VISIBLE);
					action_two.setVisibility(View.VISIBLE);
					action_three.setVisibility(View.VISIBLE);

					not_action = (NotificationActions) push.actions.toArray()[0];
					action_one.setText(not_action.content);

					not_action = (NotificationActions) push.actions.toArray()[1];
					action_two.setText(not_action.content);

					not_action = (NotificationActions) push.actions.toArray()[2];
					action_three.setText(not_action.content);

				}

				if(action_one!=null)
				{
					action_one.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View arg0) {

							not_action = (NotificationActions) push.actions.toArray()[0];
							// In this design share is grouped with url, storeurl and custom, so
							// its redirection_url is opened in a browser instead of being passed
							// to Utility.shareData.
							if (not_action.action_type.equalsIgnoreCase("url")|| not_action.action_type.equalsIgnoreCase("storeurl")|| not_action.action_type.equalsIgnoreCase("share")|| not_action.action_type.equalsIgnoreCase("custom")) 
							{
								String url = not_action.redirection_url;
							       if(!url.startsWith("http://") && !url.startsWith("https://"))
							           url = "http://" + url;
							       
							       Intent browserIntent = new Intent(
											Intent.ACTION_VIEW).setData(Uri.parse(url));
									startActivity(browserIntent);

							} 
							else if (not_action.action_type.equalsIgnoreCase("deeplink")) 
							{

								try {
									Intent intent = Utility.callDeeplink( not_action.redirection_url, DesktopNotification.this);
									startActivity(intent);
								} catch (ActivityNotFoundException nfe) {
								}
							}

							// Any tap on an action closes the prompt.
							finish();
						}
					});

				}


				if(action_two!=null)
				{
					action_two.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View arg0) {
							not_action = (NotificationActions) push.actions.toArray()[1];
							// Second action, with share again opened as a web URL.
							if (not_action.action_type.equalsIgnoreCase("url")|| not_action.action_type.equalsIgnoreCase("storeurl")|| not_action.action_type.equalsIgnoreCase("share")|| not_action.action_type.equalsIgnoreCase("custom")) 
							{
								String url = not_action.redirection_url;
							       if(!url.startsWith("http://") && !url.startsWith("https://"))
							           url = "http://" + url;
							       
							       Intent browserIntent = new Intent(
											Intent.ACTION_VIEW).setData(Uri.parse(url));
									startActivity(browserIntent);

							}
							else if (not_action.action_type.equalsIgnoreCase("deeplink")) 
							{

								try {
									Intent intent = Utility.callDeeplink( not_action.redirection_url, DesktopNotification.this);
									startActivity(intent);
								} catch (ActivityNotFoundException nfe) {
								}
							}

							finish();
						}
					});

				}

				if(action_three!=null)
				{
					action_three.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View arg0) {
							// Third action, with the same four-way grouping that treats share as a
							// URL.
							not_action = (NotificationActions) push.actions.toArray()[2];

							if (not_action.action_type.equalsIgnoreCase("url")|| not_action.action_type.equalsIgnoreCase("storeurl")|| not_action.action_type.equalsIgnoreCase("share")|| not_action.action_type.equalsIgnoreCase("custom")) 
							{
								String url = not_action.redirection_url;
							       if(!url.startsWith("http://") && !url.startsWith("https://"))
							           url = "http://" + url;
							       
							       Intent browserIntent = new Intent(
											Intent.ACTION_VIEW).setData(Uri.parse(url));
									startActivity(browserIntent);

							}
							else if (not_action.action_type.equalsIgnoreCase("deeplink")) 
							{

								try {
									Intent intent = Utility.callDeeplink( not_action.redirection_url, DesktopNotification.this);
									startActivity(intent);
								} catch (ActivityNotFoundException nfe) {
								}
							}

							finish();
						}
					});

				}



				break;

			case "24":
				// Large rich layout that shows the banner bitmap in the imageIcon slot and hides
				// the header line.
				setContentView(R.layout.prompt_large_rich_one);
				System.out.println("DesktopNotification.sort check it call  hhhhhh");
				initView();

				// The action row's weight sum is set to the number of visible buttons. With each
				// button weighted 1 in the layout, two actions would split the row in halves and
				// three in thirds.
				LinearLayout action_layone=(LinearLayout)findViewById(R.id.action_main);

				if(bitmap.get((push.bannerurl))!=null)
				{
					final Bitmap bitmap_data = bitmap.get((push.bannerurl));
					imageIcon.setImageBitmap(bitmap_data);

				}	

				title.setText(push.header);
				subtitle.setText(push.text);

				// The header is set and then hidden, so only the subtitle text shows in this
				// design.
				title.setVisibility(View.GONE);
				if(push.actions.size()==0)
				{
					// With no actions, the row is hidden and its weight sum set to 0.
					action_layone.setVisibility(View.GONE);
					action_layone.setWeightSum(0);
					action_one.setVisibility(View.GONE);
					action_two.setVisibility(View.GONE);
					action_three.setVisibility(View.GONE);

				}else if(push.actions.size()==1)
				{
					// One action: weight sum 1, so the single visible button can take the whole
					// row width.
					action_layone.setWeightSum(1);
					action_one.setVisibility(View.VISIBLE);
					action_two.setVisibility(View.GONE);
					action_three.setVisibility(View.GONE);

					not_action = (NotificationActions) push.actions.toArray()[0];
					action_one.setText(not_action.content);

				}
				else if(push.actions.size()==2)
				{
					action_layone.setWeightSum(2);
					action_one.setVisibility(View.VISIBLE);
					action_two.setVisibility(View.VISIBLE);
					action_three.setVisibility(View.GONE);

					not_action = (NotificationActions) push.actions.toArray()[0];
					action_one.setText(not_action.content);

					not_action = (NotificationActions) push.actions.toArray()[1];
					action_two.setText(not_action.content);

				}
				else if(push.actions.size()==3)
				{
					action_layone.setWeightSum(3);
					action_one.setVisibility(View.VISIBLE);
					action_two.setVisibility(View.VISIBLE);
					action_three.setVisibility(View.VISIBLE);

					not_action = (NotificationActions) push.actions.toArray()[0];
					action_one.setText(not_action.content);

					not_action = (NotificationActions) push.actions.toArray()[1];
					action_two.setText(not_action.content);

					not_action = (NotificationActions) push.actions.toArray()[2];
					action_three.setText(not_action.content);

				}

				if(action_one!=null)
				{
					action_one.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View arg0) {

							// Button one dispatch: share goes to Utility.shareData here, unlike
							// designs 23, 30 and 31.
							not_action = (NotificationActions) push.actions.toArray()[0];
							if (not_action.action_type.equalsIgnoreCase("url")|| not_action.action_type.equalsIgnoreCase("storeurl")|| not_action.action_type.equalsIgnoreCase("custom"))
							{
								String url = not_action.redirection_url;
							       if(!url.startsWith("http://") && !url.startsWith("https://"))
							           url = "http://" + url;
							       
							       Intent browserIntent = new Intent(
											Intent.ACTION_VIEW).setData(Uri.parse(url));
									startActivity(browserIntent);
							} else if (not_action. action_type.equalsIgnoreCase("share"))
								Utility.shareData(getApplicationContext(),not_action.content_data, not_action.redirection_url);

							else if (not_action.action_type.equalsIgnoreCase("deeplink")) 
							{

								try {
									Intent intent = Utility.callDeeplink( not_action.redirection_url, DesktopNotification.this);
									startActivity(intent);
								} catch (ActivityNotFoundException nfe) {
								}
							}

							// The prompt closes once the action has been dispatched.
							finish();
						}
					});

				}


				if(action_two!=null)
				{
					action_two.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View arg0) {
							// Second action, dispatched like button one.
							not_action = (NotificationActions) push.actions.toArray()[1];
							if (not_action.action_type.equalsIgnoreCase("url")|| not_action.action_type.equalsIgnoreCase("storeurl")|| not_action.action_type.equalsIgnoreCase("custom")) 
							{
								String url = not_action.redirection_url;
							       if(!url.startsWith("http://") && !url.startsWith("https://"))
							           url = "http://" + url;
							       
							       Intent browserIntent = new Intent(
											Intent.ACTION_VIEW).setData(Uri.parse(url));
									startActivity(browserIntent);

							} else if (not_action. action_type.equalsIgnoreCase("share"))
								Utility.shareData(getApplicationContext(),not_action.content_data, not_action.redirection_url);

							else if (not_action.action_type.equalsIgnoreCase("deeplink")) 
							{

								try {
									Intent intent = Utility.callDeeplink( not_action.redirection_url, DesktopNotification.this);
									startActivity(intent);
								} catch (ActivityNotFoundException nfe) {
								}
							}

							finish();
						}
					});

				}

				if(action_three!=null)
				{
					action_three.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View arg0) {
							// Third action, dispatched like button one.
							not_action = (NotificationActions) push.actions.toArray()[2];

							if (not_action.action_type.equalsIgnoreCase("url")|| not_action.action_type.equalsIgnoreCase("storeurl")|| not_action.action_type.equalsIgnoreCase("custom")) 
							{
								String url = not_action.redirection_url;
							       if(!url.startsWith("http://") && !url.startsWith("https://"))
							           url = "http://" + url;
							       
							       Intent browserIntent = new Intent(
											Intent.ACTION_VIEW).setData(Uri.parse(url));
									startActivity(browserIntent);

							} else if (not_action. action_type.equalsIgnoreCase("share"))
								Utility.shareData(getApplicationContext(),not_action.content_data, not_action.redirection_url);

							else if (not_action.action_type.equalsIgnoreCase("deeplink"))
							{

								try {
									Intent intent = Utility.callDeeplink( not_action.redirection_url, DesktopNotification.this);
									startActivity(intent);
								} catch (ActivityNotFoundException nfe) {
								}
							}

							finish();
						}
					});

				}

				break;

			case "25":
				// Large rich layout with a dedicated banner view whose container is sized to the
				// banner image.
				setContentView(R.layout.prompt_large_rich_two);

				// These lookups come before initView, which is fine because they search the layout
				// that was just inflated.
				RelativeLayout layone=(RelativeLayout)findViewById(R.id.mainlayout11);

				LinearLayout action_layone2=(LinearLayout)findViewById(R.id.action_main);

				LinearLayout main_bottom =(LinearLayout)findViewById(R.id.main_bottom);
				RelativeLayout main_rel=(RelativeLayout)findViewById(R.id.main_headerimage);

				initView();
				if(bitmap.get((push.bannerurl))!=null)
				{
					final Bitmap bitmap_data1 = bitmap.get((push.bannerurl));

					// The container's layout width is set to the bitmap's pixel width. Example: a
					// 640-pixel-wide banner gives a 640-pixel-wide container.
					android.view.ViewGroup.LayoutParams params=	layone.getLayoutParams();
					params.width=bitmap_data1.getWidth();
					System.out.println("DesktopNotification.sort check width ggggggggggg"+bitmap_data1.getWidth());
					banner.setImageBitmap(bitmap_data1);

				}	

				title.setText(push.header);
				subtitle.setText(push.text);
				// The action row is weighted by count exactly as in design 24, and hidden when
				// there are no actions.
				if(push.actions.size()==0)
				{
					action_layone2.setWeightSum(0);
					action_one.setVisibility(View.GONE);
					action_two.setVisibility(View.GONE);
					action_three.setVisibility(View.GONE);
					action_layone2.setVisibility(View.GONE);

				}else if(push.actions.size()==1)
				{
					action_layone2.setWeightSum(1);
					action_one.setVisibility(View.VISIBLE);
					action_two.setVisibility(View.GONE);
					action_three.setVisibility(View.GONE);

					not_action = (NotificationActions) push.actions.toArray()[0];
					action_one.setText(not_action.content);

				}
				else if(push.actions.size()==2)
				{
					action_layone2.setWeightSum(2);
					action_one.setVisibility(View.VISIBLE);
					action_two.setVisibility(View.VISIBLE);
					action_three.setVisibility(View.GONE);

					not_action = (NotificationActions) push.actions.toArray()[0];
					action_one.setText(not_action.content);

					not_action = (NotificationActions) push.actions.toArray()[1];
					action_two.setText(not_action.content);

				}
				else if(push.actions.size()==3)
				{
					action_layone2.setWeightSum(3);
					action_one.setVisibility(View.VISIBLE);
					action_two.setVisibility(View.VISIBLE);
					action_three.setVisibility(View.VISIBLE);

					not_action = (NotificationActions) push.actions.toArray()[0];
					action_one.setText(not_action.content);

					not_action = (NotificationActions) push.actions.toArray()[1];
					action_two.setText(not_action.content);

					not_action = (NotificationActions) push.actions.toArray()[2];
					action_three.setText(not_action.content);

				}

				if(action_one!=null)
				{
					action_one.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View arg0) {

							// Button one dispatch, with share handled by Utility.shareData.
							not_action = (NotificationActions) push.actions.toArray()[0];
							if (not_action.action_type.equalsIgnoreCase("url")|| not_action.action_type.equalsIgnoreCase("storeurl")|| not_action.action_type.equalsIgnoreCase("custom")) 
							{
								String url = not_action.redirection_url;
							       if(!url.startsWith("http://") && !url.startsWith("https://"))
							           url = "http://" + url;
							       
							       Intent browserIntent = new Intent(
											Intent.ACTION_VIEW).setData(Uri.parse(url));
									startActivity(browserIntent);

							} else if (not_action. action_type.equalsIgnoreCase("share"))
								Utility.shareData(getApplicationContext(),not_action.content_data, not_action.redirection_url);

							else if (not_action.action_type.equalsIgnoreCase("deeplink")) 
							{

								try {


									// The deeplink target is redirection_url, as in every other
									// deeplink branch; the card-wide tap uses push.deeplink
									// instead.
									Intent intent = Utility.callDeeplink( not_action.redirection_url,DesktopNotification.this);
									startActivity(intent);
								} catch (ActivityNotFoundException nfe) {
								}
							}

							// The prompt closes once the action has been dispatched.
							finish();
						}
					});

				}


				if(action_two!=null)
				{
					action_two.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View arg0) {
							// Second action, dispatched like button one.
							not_action = (NotificationActions) push.actions.toArray()[1];
							if (not_action.action_type.equalsIgnoreCase("url")|| not_action.action_type.equalsIgnoreCase("storeurl")|| not_action.action_type.equalsIgnoreCase("custom")) 
							{
								String url = not_action.redirection_url;
							       if(!url.startsWith("http://") && !url.startsWith("https://"))
							           url = "http://" + url;
							       
							       Intent browserIntent = new Intent(
											Intent.ACTION_VIEW).setData(Uri.parse(url));
									startActivity(browserIntent);

							} else if (not_action. action_type.equalsIgnoreCase("share"))
								Utility.shareData(getApplicationContext(),not_action.content_data, not_action.redirection_url);

							else if (not_action.action_type.equalsIgnoreCase("deeplink")) 
							{

								try {
									Intent intent = Utility.callDeeplink( not_action.redirection_url, DesktopNotification.this);
									startActivity(intent);
								} catch (ActivityNotFoundException nfe) {
								}
							}

							finish();
						}
					});

				}

				if(action_three!=null)
				{
					action_three.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View arg0) {
							// Third action, dispatched like button one.
							not_action = (NotificationActions) push.actions.toArray()[2];

							if (not_action.action_type.equalsIgnoreCase("url")|| not_action.action_type.equalsIgnoreCase("storeurl")|| not_action.action_type.equalsIgnoreCase("custom")) 
							{
								String url = not_action.redirection_url;
							       if(!url.startsWith("http://") && !url.startsWith("https://"))
							           url = "http://" + url;
							       
							       Intent browserIntent = new Intent(
											Intent.ACTION_VIEW).setData(Uri.parse(url));
									startActivity(browserIntent);

							} else if (not_action. action_type.equalsIgnoreCase("share"))
								Utility.shareData(getApplicationContext(),not_action.content_data, not_action.redirection_url);

							else if (not_action.action_type.equalsIgnoreCase("deeplink")) 
							{

								try {
									Intent intent = Utility.callDeeplink( not_action.redirection_url, DesktopNotification.this);
									startActivity(intent);
								} catch (ActivityNotFoundException nfe) {
								}
							}

							finish();
						}
					});

				}				




				break;

			case "31":
				// Large rich variant with the card filled in push.color and the small icon taken
				// from imageurl; share is opened as a URL here.
				setContentView(R.layout.prompt_large_rich_three_);
				initView();
				title.setText(push.header);
				subtitle.setText(push.text);
				// Color.parseColor is applied straight to push.color, so only a colour string that
				// Android can parse reaches the rest of this case.
				parentLayout.setBackgroundColor(Color.parseColor(push.color));

				// The icon is looked up by imageurl even though the log line below prints
				// bannerurl.
				if(bitmap.get((push.imageurl))!=null)
				{
					System.out.println("DesktopNotification.sort check banner url    "+push.bannerurl);
					final Bitmap bitmap_data = bitmap.get((push.imageurl));
					imageIcon.setImageBitmap(bitmap_data);
				}


				subtitle.setEllipsize(TruncateAt.END);


				// Zero to three actions map to the number of visible buttons, as in the other rich
				// designs.
				if(push.actions.size()==0)
				{

					action_one.setVisibility(View.GONE);
					action_two.setVisibility(View.GONE);
					action_three.setVisibility(View.GONE);

				}else if(push.actions.size()==1)
				{
					action_one.setVisibility(View.VISIBLE);
					action_two.setVisibility(View.GONE);
					action_three.setVisibility(View.GONE);

					not_action = (NotificationActions) push.actions.toArray()[0];
					action_one.setText(not_action.content);

				}
				else if(push.actions.size()==2)
				{
					action_one.setVisibility(View.VISIBLE);
					action_two.setVisibility(View.VISIBLE);
					action_three.setVisibility(View.GONE);

					not_action = (NotificationActions) push.actions.toArray()[0];
					action_one.setText(not_action.content);

					not_action = (NotificationActions) push.actions.toArray()[1];
					action_two.setText(not_action.content);

				}
				else if(push.actions.size()==3)
				{
					action_one.setVisibility(View.VISIBLE);
					action_two.setVisibility(View.VISIBLE);
					action_three.setVisibility(View.VISIBLE);

					not_action = (NotificationActions) push.actions.toArray()[0];
					action_one.setText(not_action.content);

					not_action = (NotificationActions) push.actions.toArray()[1];
					action_two.setText(not_action.content);

					not_action = (NotificationActions) push.actions.toArray()[2];
					action_three.setText(not_action.content);

				}

				if(action_one!=null)
				{
					action_one.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View arg0) {

							not_action = (NotificationActions) push.actions.toArray()[0];
							// share is grouped with url, storeurl and custom and opened in a
							// browser.
							if (not_action.action_type.equalsIgnoreCase("url")|| not_action.action_type.equalsIgnoreCase("storeurl")|| not_action.action_type.equalsIgnoreCase("share")|| not_action.action_type.equalsIgnoreCase("custom")) 
							{
								String url = not_action.redirection_url;
							       if(!url.startsWith("http://") && !url.startsWith("https://"))
							           url = "http://" + url;
							       
							       Intent browserIntent = new Intent(
											Intent.ACTION_VIEW).setData(Uri.parse(url));
									startActivity(browserIntent);

							}
							else if (not_action.action_type.equalsIgnoreCase("deeplink")) 
							{

								try {
									Intent intent = Utility.callDeeplink( not_action.redirection_url, DesktopNotification.this);
									startActivity(intent);
								} catch (ActivityNotFoundException nfe) {
								}
							}

							// The prompt closes once the action has been dispatched.
							finish();
						}
					});

				}


				if(action_two!=null)
				{
					action_two.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View arg0) {
							// Second action, with the same grouping that treats share as a URL.
							not_action = (NotificationActions) push.actions.toArray()[1];
							if (not_action.action_type.equalsIgnoreCase("url")|| not_action.action_type.equalsIgnoreCase("storeurl")|| not_action.action_type.equalsIgnoreCase("share")|| not_action.action_type.equalsIgnoreCase("custom")) 
							{
								String url = not_action.redirection_url;
							       if(!url.startsWith("http://") && !url.startsWith("https://"))
							           url = "http://" + url;
							       
							       Intent browserIntent = new Intent(
											Intent.ACTION_VIEW).setData(Uri.parse(url));
									startActivity(browserIntent);

							}
							else if (not_action.action_type.equalsIgnoreCase("deeplink")) 
							{

								try {
									Intent intent = Utility.callDeeplink( not_action.redirection_url, DesktopNotification.this);
									startActivity(intent);
								} catch (ActivityNotFoundException nfe) {
								}
							}

							finish();
						}
					});

				}

				if(action_three!=null)
				{
					action_three.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View arg0) {
							// Third action, with the same grouping that treats share as a URL.
							not_action = (NotificationActions) push.actions.toArray()[2];

							if (not_action.action_type.equalsIgnoreCase("url")|| not_action.action_type.equalsIgnoreCase("storeurl")|| not_action.action_type.equalsIgnoreCase("share")|| not_action.action_type.equalsIgnoreCase("custom")) 
							{
								String url = not_action.redirection_url;
							       if(!url.startsWith("http://") && !url.startsWith("https://"))
							           url = "http://" + url;
							       
							       Intent browserIntent = new Intent(
											Intent.ACTION_VIEW).setData(Uri.parse(url));
									startActivity(browserIntent);

							}
							else if (not_action.action_type.equalsIgnoreCase("deeplink")) 
							{

								try {
									Intent intent = Utility.callDeeplink( not_action.redirection_url, DesktopNotification.this);
									startActivity(intent);
								} catch (ActivityNotFoundException nfe) {
								}
							}

							finish();
						}
					});

				}				


				break;

			case "26":
				// Large rich layout that binds header, text and the small icon, with no colour
				// theming.
				setContentView(R.layout.prompt_large_rich_four);

				initView();
				subtitle.setText(push.text);

				title.setText(push.header);


				if(bitmap.get((push.imageurl))!=null)
					imageIcon.setImageBitmap(bitmap.get((push.imageurl)));
				// Button visibility follows the action count as in design 21; no weight sum is set
				// for this layout.
				if(push.actions.size()==0)
				{

					action_one.setVisibility(View.GONE);
					action_two.setVisibility(View.GONE);
					action_three.setVisibility(View.GONE);


				}else if(push.actions.size()==1)
				{
					action_one.setVisibility(View.VISIBLE);
					action_two.setVisibility(View.GONE);
					action_three.setVisibility(View.GONE);

					not_action = (NotificationActions) push.actions.toArray()[0];
					action_one.setText(not_action.content);
				}
				else if(push.actions.size()==2)
				{
					action_one.setVisibility(View.VISIBLE);
					action_two.setVisibility(View.VISIBLE);
					action_three.setVisibility(View.GONE);

					not_action = (NotificationActions) push.actions.toArray()[0];
					action_one.setText(not_action.content);

					not_action = (NotificationActions) push.actions.toArray()[1];
					action_two.setText(not_action.content);
				}
				else if(push.actions.size()==3)
				{
					action_one.setVisibility(View.VISIBLE);
					action_two.setVisibility(View.VISIBLE);
					action_three.setVisibility(View.VISIBLE);

					not_action = (NotificationActions) push.actions.toArray()[0];
					action_one.setText(not_action.content);

					not_action = (NotificationActions) push.actions.toArray()[1];
					action_two.setText(not_action.content);

					not_action = (NotificationActions) push.actions.toArray()[2];
					action_three.setText(not_action.content);

				}

				if(action_one!=null)
				{
					action_one.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View arg0) {

							// Button one dispatch, with share handled by Utility.shareData.
							not_action = (NotificationActions) push.actions.toArray()[0];
							if (not_action.action_type.equalsIgnoreCase("url")|| not_action.action_type.equalsIgnoreCase("storeurl")|| not_action.action_type.equalsIgnoreCase("custom")) 
							{
								String url = not_action.redirection_url;
							       if(!url.startsWith("http://") && !url.startsWith("https://"))
							           url = "http://" + url;
							       
							       Intent browserIntent = new Intent(
											Intent.ACTION_VIEW).setData(Uri.parse(url));
									startActivity(browserIntent);

							} else if (not_action. action_type.equalsIgnoreCase("share"))
								Utility.shareData(getApplicationContext(),not_action.content_data, not_action.redirection_url);

							else if (not_action.action_type.equalsIgnoreCase("deeplink")) 
							{

								try {
									Intent intent = Utility.callDeeplink( not_action.redirection_url, DesktopNotification.this);
									startActivity(intent);
								} catch (ActivityNotFoundException nfe) {
								}
							}

							// The prompt closes once the action has been dispatched.
							finish();
						}
					});

				}


				if(action_two!=null)
				{
					action_two.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View arg0) {
							// Second action, dispatched like button one.
							not_action = (NotificationActions) push.actions.toArray()[1];
							if (not_action.action_type.equalsIgnoreCase("url")|| not_action.action_type.equalsIgnoreCase("storeurl")|| not_action.action_type.equalsIgnoreCase("custom")) 
							{
								String url = not_action.redirection_url;
							       if(!url.startsWith("http://") && !url.startsWith("https://"))
							           url = "http://" + url;
							       
							       Intent browserIntent = new Intent(
											Intent.ACTION_VIEW).setData(Uri.parse(url));
									startActivity(browserIntent);

							} else if (not_action. action_type.equalsIgnoreCase("share"))
								Utility.shareData(getApplicationContext(),not_action.content_data, not_action.redirection_url);

							else if (not_action.action_type.equalsIgnoreCase("deeplink")) 
							{

								try {
									Intent intent = Utility.callDeeplink( not_action.redirection_url, DesktopNotification.this);
									startActivity(intent);
								} catch (ActivityNotFoundException nfe) {
								}
							}

							finish();
						}
					});

				}

				if(action_three!=null)
				{
					action_three.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View arg0) {
							// Third action, dispatched like button one.
							not_action = (NotificationActions) push.actions.toArray()[2];

							if (not_action.action_type.equalsIgnoreCase("url")|| not_action.action_type.equalsIgnoreCase("storeurl")|| not_action.action_type.equalsIgnoreCase("custom")) 
							{
								String url = not_action.redirection_url;
							       if(!url.startsWith("http://") && !url.startsWith("https://"))
							           url = "http://" + url;
							       
							       Intent browserIntent = new Intent(
											Intent.ACTION_VIEW).setData(Uri.parse(url));
									startActivity(browserIntent);

							} else if (not_action. action_type.equalsIgnoreCase("share"))
								Utility.shareData(getApplicationContext(),not_action.content_data, not_action.redirection_url);

							else if (not_action.action_type.equalsIgnoreCase("deeplink")) 
							{

								try {
									Intent intent = Utility.callDeeplink( not_action.redirection_url, DesktopNotification.this);
									startActivity(intent);
								} catch (ActivityNotFoundException nfe) {
								}
							}

							finish();
						}
					});

				}

				break;

			case "27":
				// Medium rich layout that puts the banner bitmap in the dedicated banner view and
				// binds header and text.
				setContentView(R.layout.prompt_med_rich_one);
				initView();

				// Only a banner that was actually downloaded is shown; otherwise the banner view
				// keeps its layout image.
				if(bitmap.get((push.bannerurl))!=null)
					banner.setImageBitmap(bitmap.get((push.bannerurl)));

				title.setText(push.header);
				subtitle.setText(push.text);

				// Button visibility follows the action count, with no weight sum.
				if(push.actions.size()==0)
				{

					action_one.setVisibility(View.GONE);
					action_two.setVisibility(View.GONE);
					action_three.setVisibility(View.GONE);

				}else if(push.actions.size()==1)
				{
					action_one.setVisibility(View.VISIBLE);
					action_two.setVisibility(View.GONE);
					action_three.setVisibility(View.GONE);

					not_action = (NotificationActions) push.actions.toArray()[0];
					action_one.setText(not_action.content);
				}
				else if(push.actions.size()==2)
				{
					action_one.setVisibility(View.VISIBLE);
					action_two.setVisibility(View.VISIBLE);
					action_three.setVisibility(View.GONE);

					not_action = (NotificationActions) push.actions.toArray()[0];
					action_one.setText(not_action.content);

					not_action = (NotificationActions) push.actions.toArray()[1];
					action_two.setText(not_action.content);
				}
				else if(push.actions.size()==3)
				{
					action_one.setVisibility(View.VISIBLE);
					action_two.setVisibility(View.VISIBLE);
					action_three.setVisibility(View.VISIBLE);

					not_action = (NotificationActions) push.actions.toArray()[0];
					action_one.setText(not_action.content);

					not_action = (NotificationActions) push.actions.toArray()[1];
					action_two.setText(not_action.content);

					not_action = (NotificationActions) push.actions.toArray()[2];
					action_three.setText(not_action.content);

				}

				if(action_one!=null)
				{
					action_one.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View arg0) {

							// Button one dispatch, with share handled by Utility.shareData.
							not_action = (NotificationActions) push.actions.toArray()[0];
							if (not_action.action_type.equalsIgnoreCase("url")|| not_action.action_type.equalsIgnoreCase("storeurl")|| not_action.action_type.equalsIgnoreCase("custom")) 
							{
								String url = not_action.redirection_url;
							       if(!url.startsWith("http://") && !url.startsWith("https://"))
							           url = "http://" + url;
							       
							       Intent browserIntent = new Intent(
											Intent.ACTION_VIEW).setData(Uri.parse(url));
									startActivity(browserIntent);

							} else if (not_action. action_type.equalsIgnoreCase("share"))
								Utility.shareData(getApplicationContext(),not_action.content_data, not_action.redirection_url);

							else if (not_action.action_type.equalsIgnoreCase("deeplink")) 
							{

								try {
									Intent intent = Utility.callDeeplink( not_action.redirection_url, DesktopNotification.this);
									startActivity(intent);
								} catch (ActivityNotFoundException nfe) {
								}
							}

							// The prompt closes once the action has been dispatched.
							finish();
						}
					});

				}


				if(action_two!=null)
				{
					action_two.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View arg0) {
							// Second action, dispatched like button one.
							not_action = (NotificationActions) push.actions.toArray()[1];
							if (not_action.action_type.equalsIgnoreCase("url")|| not_action.action_type.equalsIgnoreCase("storeurl")|| not_action.action_type.equalsIgnoreCase("custom")) 
							{
								String url = not_action.redirection_url;
							       if(!url.startsWith("http://") && !url.startsWith("https://"))
							           url = "http://" + url;
							       
							       Intent browserIntent = new Intent(
											Intent.ACTION_VIEW).setData(Uri.parse(url));
									startActivity(browserIntent);

							} else if (not_action. action_type.equalsIgnoreCase("share"))
								Utility.shareData(getApplicationContext(),not_action.content_data, not_action.redirection_url);

							else if (not_action.action_type.equalsIgnoreCase("deeplink")) 
							{

								try {
									Intent intent = Utility.callDeeplink( not_action.redirection_url, DesktopNotification.this);
									startActivity(intent);
								} catch (ActivityNotFoundException nfe) {
								}
							}

							finish();
						}
					});

				}

				if(action_three!=null)
				{
					action_three.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View arg0) {
							// Third action, dispatched like button one.
							not_action = (NotificationActions) push.actions.toArray()[2];

							if (not_action.action_type.equalsIgnoreCase("url")|| not_action.action_type.equalsIgnoreCase("storeurl")|| not_action.action_type.equalsIgnoreCase("custom")) 
							{
								String url = not_action.redirection_url;
							       if(!url.startsWith("http://") && !url.startsWith("https://"))
							           url = "http://" + url;
							       
							       Intent browserIntent = new Intent(
											Intent.ACTION_VIEW).setData(Uri.parse(url));
									startActivity(browserIntent);

							} else if (not_action. action_type.equalsIgnoreCase("share"))
								Utility.shareData(getApplicationContext(),not_action.content_data, not_action.redirection_url);

							else if (not_action.action_type.equalsIgnoreCase("deeplink")) 
							{

								try {
									Intent intent = Utility.callDeeplink( not_action.redirection_url, DesktopNotification.this);
									startActivity(intent);
								} catch (ActivityNotFoundException nfe) {
								}
							}

							finish();
						}
					});

				}



				break;
			case "28":
				// Medium rich layout with both banner and icon, a bottom strip in push.color, and
				// white text.
				setContentView(R.layout.prompt_med_rich_two);
				RelativeLayout layone3=	(RelativeLayout)findViewById(R.id.mainlayout11);

				LinearLayout main_bottom2 =(LinearLayout)findViewById(R.id.main_bottom);

				// This local banner shadows the field for the rest of the case. Both refer to
				// R.id.banner in the same inflated layout, so they reach the same view.
				ImageView banner=(ImageView)findViewById(R.id.banner);


				// The strip is coloured before initView, which is possible because main_bottom2
				// was looked up directly. A bad colour string throws here and skips everything
				// below, including initView.
				main_bottom2.setBackgroundColor(Color.parseColor(push.color));
				initView();

				title.setTextColor(Color.parseColor("#ffffff"));
				subtitle.setTextColor(Color.parseColor("#ffffff"));

				// The container is sized to the banner's pixel width, as in design 25, before the
				// banner bitmap is set.
				if(bitmap.get((push.bannerurl))!=null)
				{
					android.view.ViewGroup.LayoutParams params=	layone3.getLayoutParams();
					params.width=	bitmap.get((push.bannerurl)).getWidth();
					System.out.println("DesktopNotification.sort check width ggggggggggg"+bitmap.get((push.bannerurl)).getWidth());
					banner.setImageBitmap(bitmap.get((push.bannerurl)));
				}
				// The icon and the banner are looked up independently, so either one can be
				// missing without affecting the other.
				if(bitmap.get((push.imageurl))!=null)
					imageIcon.setImageBitmap(bitmap.get((push.imageurl)));



				if(push.actions.size()==0)
				{

					action_one.setVisibility(View.GONE);
					action_two.setVisibility(View.GONE);
					action_three.setVisibility(View.GONE);

				}else if(push.actions.size()==1)
				{
					action_one.setVisibility(View.VISIBLE);
					action_two.setVisibility(View.GONE);
					action_three.setVisibility(View.GONE);

					not_action = (NotificationActions) push.actions.toArray()[0];
					action_one.setText(not_action.content);
				}
				else if(push.actions.size()==2)
				{
					action_one.setVisibility(View.VISIBLE);
					action_two.setVisibility(View.VISIBLE);
					action_three.setVisibility(View.GONE);

					not_action = (NotificationActions) push.actions.toArray()[0];
					action_one.setText(not_action.content);

					not_action = (NotificationActions) push.actions.toArray()[1];
					action_two.setText(not_action.content);
				}
				else if(push.actions.size()==3)
				{
					action_one.setVisibility(View.VISIBLE);
					action_two.setVisibility(View.VISIBLE);
					action_three.setVisibility(View.VISIBLE);

					not_action = (NotificationActions) push.actions.toArray()[0];
					action_one.setText(not_action.content);

					not_action = (NotificationActions) push.actions.toArray()[1];
					action_two.setText(not_action.content);

					not_action = (NotificationActions) push.actions.toArray()[2];
					action_three.setText(not_action.content);

				}

				if(action_one!=null)
				{
					action_one.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View arg0) {

							// Button one dispatch, with share handled by Utility.shareData.
							not_action = (NotificationActions) push.actions.toArray()[0];
							if (not_action.action_type.equalsIgnoreCase("url")|| not_action.action_type.equalsIgnoreCase("storeurl")|| not_action.action_type.equalsIgnoreCase("custom")) 
							{
								String url = not_action.redirection_url;
							       if(!url.startsWith("http://") && !url.startsWith("https://"))
							           url = "http://" + url;
							       
							       Intent browserIntent = new Intent(
											Intent.ACTION_VIEW).setData(Uri.parse(url));
									startActivity(browserIntent);

							} else if (not_action. action_type.equalsIgnoreCase("share"))
								Utility.shareData(getApplicationContext(),not_action.content_data, not_action.redirection_url);

							else if (not_action.action_type.equalsIgnoreCase("deeplink")) 
							{

								try {
									Intent intent = Utility.callDeeplink( not_action.redirection_url, DesktopNotification.this);
									startActivity(intent);
								} catch (ActivityNotFoundException nfe) {
								}
							}

							// The prompt closes once the action has been dispatched.
							finish();
						}
					});

				}


				if(action_two!=null)
				{
					action_two.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View arg0) {
							// Second action, dispatched like button one.
							not_action = (NotificationActions) push.actions.toArray()[1];
							if (not_action.action_type.equalsIgnoreCase("url")|| not_action.action_type.equalsIgnoreCase("storeurl")|| not_action.action_type.equalsIgnoreCase("custom")) 
							{
								String url = not_action.redirection_url;
							       if(!url.startsWith("http://") && !url.startsWith("https://"))
							           url = "http://" + url;
							       
							       Intent browserIntent = new Intent(
											Intent.ACTION_VIEW).setData(Uri.parse(url));
									startActivity(browserIntent);

							} else if (not_action. action_type.equalsIgnoreCase("share"))
								Utility.shareData(getApplicationContext(),not_action.content_data, not_action.redirection_url);

							else if (not_action.action_type.equalsIgnoreCase("deeplink")) 
							{

								try {
									Intent intent = Utility.callDeeplink( not_action.redirection_url, DesktopNotification.this);
									startActivity(intent);
								} catch (ActivityNotFoundException nfe) {
								}
							}

							finish();
						}
					});

				}

				if(action_three!=null)
				{
					action_three.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View arg0) {
							// Third action, dispatched like button one.
							not_action = (NotificationActions) push.actions.toArray()[2];

							if (not_action.action_type.equalsIgnoreCase("url")|| not_action.action_type.equalsIgnoreCase("storeurl")|| not_action.action_type.equalsIgnoreCase("custom")) 
							{
								String url = not_action.redirection_url;
							       if(!url.startsWith("http://") && !url.startsWith("https://"))
							           url = "http://" + url;
							       
							       Intent browserIntent = new Intent(
											Intent.ACTION_VIEW).setData(Uri.parse(url));
									startActivity(browserIntent);

							} else if (not_action. action_type.equalsIgnoreCase("share"))
								Utility.shareData(getApplicationContext(),not_action.content_data, not_action.redirection_url);

							else if (not_action.action_type.equalsIgnoreCase("deeplink")) 
							{

								try {
									Intent intent = Utility.callDeeplink( not_action.redirection_url, DesktopNotification.this);
									startActivity(intent);
								} catch (ActivityNotFoundException nfe) {
								}
							}

							finish();
						}
					});

				}




				// Header and text are bound after the listeners; the order does not matter,
				// because nothing is drawn until sort returns.
				title.setText(push.header);
				subtitle.setText(push.text);

				break;

			case "30":
				// Medium rich layout that shows the banner bitmap in the imageIcon slot, binds no
				// header or text, and opens share as a URL.
				setContentView(R.layout.prompt_med_rich_three);
				initView();

				// Action row that is hidden when there are no actions and otherwise weighted by
				// the button count.
				LinearLayout action_layone4=(LinearLayout)findViewById(R.id.main_actionlayout);
				if(bitmap.get((push.bannerurl))!=null)
				{
					System.out.println("DesktopNotification.sort check banner url    "+push.bannerurl);
					final Bitmap bitmap_data = bitmap.get((push.bannerurl));
					imageIcon.setImageBitmap(bitmap_data);

				}


				subtitle.setEllipsize(TruncateAt.END);


				// Counts 0 to 3 set the weight sum to the same number, so each visible button gets
				// an equal share of the row if the layout weights them equally.
				if(push.actions.size()==0)
				{
					action_layone4.setVisibility(View.GONE);
					action_layone4.setWeightSum(0);
					action_one.setVisibility(View.GONE);
					action_two.setVisibility(View.GONE);
					action_three.setVisibility(View.GONE);

				}else if(push.actions.size()==1)
				{
					action_one.setVisibility(View.VISIBLE);
					action_layone4.setWeightSum(1);
					action_two.setVisibility(View.GONE);
					action_three.setVisibility(View.GONE);

					not_action = (NotificationActions) push.actions.toArray()[0];
					action_one.setText(not_action.content);

				}
				else if(push.actions.size()==2)
				{
					action_one.setVisibility(View.VISIBLE);
					action_two.setVisibility(View.VISIBLE);
					action_layone4.setWeightSum(2);
					action_three.setVisibility(View.GONE);

					not_action = (NotificationActions) push.actions.toArray()[0];
					action_one.setText(not_action.content);

					not_action = (NotificationActions) push.actions.toArray()[1];
					action_two.setText(not_action.content);

				}
				else if(push.actions.size()==3)
				{
					action_one.setVisibility(View.VISIBLE);
					action_layone4.setWeightSum(3);
					action_two.setVisibility(View.VISIBLE);
					action_three.setVisibility(View.VISIBLE);

					not_action = (NotificationActions) push.actions.toArray()[0];
					action_one.setText(not_action.content);

					not_action = (NotificationActions) push.actions.toArray()[1];
					action_two.setText(not_action.content);

					not_action = (NotificationActions) push.actions.toArray()[2];
					action_three.setText(not_action.content);

				}

				if(action_one!=null)
				{
					action_one.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View arg0) {

							not_action = (NotificationActions) push.actions.toArray()[0];
							// share is grouped with url, storeurl and custom and opened in a
							// browser.
							if (not_action.action_type.equalsIgnoreCase("url")|| not_action.action_type.equalsIgnoreCase("storeurl")|| not_action.action_type.equalsIgnoreCase("share")|| not_action.action_type.equalsIgnoreCase("custom")) 
							{
								String url = not_action.redirection_url;
							       if(!url.startsWith("http://") && !url.startsWith("https://"))
							           url = "http://" + url;
							       
							       Intent browserIntent = new Intent(
											Intent.ACTION_VIEW).setData(Uri.parse(url));
									startActivity(browserIntent);

							}
							else if (not_action.action_type.equalsIgnoreCase("deeplink")) 
							{

								try {
									Intent intent = Utility.callDeeplink( not_action.redirection_url, DesktopNotification.this);
									startActivity(intent);
								} catch (ActivityNotFoundException nfe) {
								}
							}

							// The prompt closes once the action has been dispatched.
							finish();
						}
					});

				}


				if(action_two!=null)
				{
					action_two.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View arg0) {
							not_action = (NotificationActions) push.actions.toArray()[1];
							// Second action, with the same grouping that treats share as a URL.
							if (not_action.action_type.equalsIgnoreCase("url")|| not_action.action_type.equalsIgnoreCase("storeurl")|| not_action.action_type.equalsIgnoreCase("share")|| not_action.action_type.equalsIgnoreCase("custom")) 
							{
								String url = not_action.redirection_url;
							       if(!url.startsWith("http://") && !url.startsWith("https://"))
							           url = "http://" + url;
							       
							       Intent browserIntent = new Intent(
											Intent.ACTION_VIEW).setData(Uri.parse(url));
									startActivity(browserIntent);

							}
							else if (not_action.action_type.equalsIgnoreCase("deeplink")) 
							{

								try {
									Intent intent = Utility.callDeeplink( not_action.redirection_url, DesktopNotification.this);
									startActivity(intent);
								} catch (ActivityNotFoundException nfe) {
								}
							}

							finish();
						}
					});

				}

				if(action_three!=null)
				{
					action_three.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View arg0) {
							// Third action, with the same grouping that treats share as a URL.
							not_action = (NotificationActions) push.actions.toArray()[2];

							if (not_action.action_type.equalsIgnoreCase("url")|| not_action.action_type.equalsIgnoreCase("storeurl")|| not_action.action_type.equalsIgnoreCase("share")|| not_action.action_type.equalsIgnoreCase("custom")) 
							{
								String url = not_action.redirection_url;
							       if(!url.startsWith("http://") && !url.startsWith("https://"))
							           url = "http://" + url;
							       
							       Intent browserIntent = new Intent(
											Intent.ACTION_VIEW).setData(Uri.parse(url));
									startActivity(browserIntent);

							}
							else if (not_action.action_type.equalsIgnoreCase("deeplink")) 
							{

								try {
									Intent intent = Utility.callDeeplink( not_action.redirection_url, DesktopNotification.this);
									startActivity(intent);
								} catch (ActivityNotFoundException nfe) {
								}
							}

							finish();
						}
					});

				}				


				break;

			case "29":
				// Medium rich layout with the small icon, a weighted action row, and header and
				// text bound at the end of the case.
				setContentView(R.layout.prompt_med_rich_four);

				LinearLayout action_layone3=(LinearLayout)findViewById(R.id.action_main);

				initView();

				if(bitmap.get((push.imageurl))!=null)
					imageIcon.setImageBitmap(bitmap.get((push.imageurl)));

				// The weight sum follows the action count. The row itself is never hidden here;
				// with zero actions its three buttons are simply gone.
				if(push.actions.size()==0)
				{
					action_one.setVisibility(View.GONE);
					action_two.setVisibility(View.GONE);
					action_three.setVisibility(View.GONE);
					action_layone3.setWeightSum(0);

				}else if(push.actions.size()==1)
				{
					action_one.setVisibility(View.VISIBLE);
					action_two.setVisibility(View.GONE);
					action_three.setVisibility(View.GONE);
					action_layone3.setWeightSum(1);

					not_action = (NotificationActions) push.actions.toArray()[0];
					action_one.setText(not_action.content);

				}
				else if(push.actions.size()==2)
				{
					action_one.setVisibility(View.VISIBLE);
					action_two.setVisibility(View.VISIBLE);
					action_three.setVisibility(View.GONE);
					action_layone3.setWeightSum(2);

					not_action = (NotificationActions) push.actions.toArray()[0];
					action_one.setText(not_action.content);

					not_action = (NotificationActions) push.actions.toArray()[1];
					action_two.setText(not_action.content);

				}
				else if(push.actions.size()==3)
				{
					action_one.setVisibility(View.VISIBLE);
					action_two.setVisibility(View.VISIBLE);
					action_three.setVisibility(View.VISIBLE);
					action_layone3.setWeightSum(3);

					not_action = (NotificationActions) push.actions.toArray()[0];
					action_one.setText(not_action.content);

					not_action = (NotificationActions) push.actions.toArray()[1];
					action_two.setText(not_action.content);

					not_action = (NotificationActions) push.actions.toArray()[2];
					action_three.setText(not_action.content);

				}

				if(action_one!=null)
				{
					action_one.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View arg0) {

							// Button one dispatch, with share handled by Utility.shareData.
							not_action = (NotificationActions) push.actions.toArray()[0];
							if (not_action.action_type.equalsIgnoreCase("url")|| not_action.action_type.equalsIgnoreCase("storeurl")|| not_action.action_type.equalsIgnoreCase("custom")) 
							{
								String url = not_action.redirection_url;
							       if(!url.startsWith("http://") && !url.startsWith("https://"))
							           url = "http://" + url;
							       
							       Intent browserIntent = new Intent(
											Intent.ACTION_VIEW).setData(Uri.parse(url));
									startActivity(browserIntent);

							} else if (not_action. action_type.equalsIgnoreCase("share"))
								Utility.shareData(getApplicationContext(),not_action.content_data, not_action.redirection_url);

							else if (not_action.action_type.equalsIgnoreCase("deeplink")) 
							{

								try {
									Intent intent = Utility.callDeeplink( not_action.redirection_url, DesktopNotification.this);
									startActivity(intent);
								} catch (ActivityNotFoundException nfe) {
								}
							}

							// The prompt closes once the action has been dispatched.
							finish();
						}
					});

				}


				if(action_two!=null)
				{
					action_two.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View arg0) {
							// Second action, dispatched like button one.
							not_action = (NotificationActions) push.actions.toArray()[1];
							if (not_action.action_type.equalsIgnoreCase("url")|| not_action.action_type.equalsIgnoreCase("storeurl")|| not_action.action_type.equalsIgnoreCase("custom")) 
							{
								String url = not_action.redirection_url;
							       if(!url.startsWith("http://") && !url.startsWith("https://"))
							           url = "http://" + url;
							       
							       Intent browserIntent = new Intent(
											Intent.ACTION_VIEW).setData(Uri.parse(url));
									startActivity(browserIntent);

							} else if (not_action. action_type.equalsIgnoreCase("share"))
								Utility.shareData(getApplicationContext(),not_action.content_data, not_action.redirection_url);

							else if (not_action.action_type.equalsIgnoreCase("deeplink")) 
							{

								try {
									Intent intent = Utility.callDeeplink( not_action.redirection_url, DesktopNotification.this);
									startActivity(intent);
								} catch (ActivityNotFoundException nfe) {
								}
							}

							finish();
						}
					});

				}

				if(action_three!=null)
				{
					action_three.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View arg0) {
							// Third action, dispatched like button one.
							not_action = (NotificationActions) push.actions.toArray()[2];

							if (not_action.action_type.equalsIgnoreCase("url")|| not_action.action_type.equalsIgnoreCase("storeurl")|| not_action.action_type.equalsIgnoreCase("custom")) 
							{
								String url = not_action.redirection_url;
							       if(!url.startsWith("http://") && !url.startsWith("https://"))
							           url = "http://" + url;
							       
							       Intent browserIntent = new Intent(
											Intent.ACTION_VIEW).setData(Uri.parse(url));
									startActivity(browserIntent);

							} else if (not_action. action_type.equalsIgnoreCase("share"))
								Utility.shareData(getApplicationContext(),not_action.content_data, not_action.redirection_url);

							else if (not_action.action_type.equalsIgnoreCase("deeplink")) 
							{

								try {
									Intent intent = Utility.callDeeplink( not_action.redirection_url, DesktopNotification.this);
									startActivity(intent);
								} catch (ActivityNotFoundException nfe) {
								}
							}

							finish();
						}
					});

				}

				// Because these lines come last, an exception earlier in this case leaves the
				// header and text unset.
				title.setText(push.header);
				subtitle.setText(push.text);
				subtitle.setEllipsize(TruncateAt.END);

				break;
			}
		} catch (Exception e) {

			// Prints the failure and then goes on to the card click handler, so a partly built
			// design can still be tapped.
			e.printStackTrace();
		}// end switch.


		// parentLayout is null only if no layout was inflated in any sort call so far. The field
		// keeps its view from an earlier call, and a layout without that id also leaves it null.
		if (parentLayout != null) {

			// A tap on the card outside the action buttons opens push.deeplink through
			// Utility.callDeeplink. push is read at tap time from the field.
			parentLayout.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View arg0) {					
					System.out.println("DesktopNotification.onClick check it click ");
					try {
						// Any failure, including a missing handler, is printed, and finish is
						// skipped, so the prompt stays open.
						Intent intent = Utility.callDeeplink(push.deeplink, DesktopNotification.this);
						startActivity(intent);
						finish();
					} catch (Exception e) {
						e.printStackTrace();
					}	



				}


			});

		}

	}


	private void dings()
	{
		ArrayList[] array = new ArrayList[3];

		array[0] = new ArrayList<TextView>();
		array[1] = new ArrayList<TextView>();
		array[2] = new ArrayList<TextView>();

		for(int i=0;i<array.length;i++)
		{
			ArrayList list = array[i];

			for(int j=0;j<list.size();j++)
			{
				String s= (String)list.get(j);
			}

		}

		int arr2[];
		arr2 = new int[2];

		arr2[0] = new Integer(12);

	}

	/**
	 * Entry point for rendering. The map is keyed by the URL strings built in
	 * getAllUrlstobeDOwnloadedFromPush, and the payload comes from the push field set in
	 * callMainPrompt, not from this callback.
	 */
	@Override
	public void onImageDownload(Map<String, Bitmap> imageBitmap) 
	{

		sort(push, imageBitmap);


	}

	/**
	 * Sound downloads are not used by this prompt, so this callback does nothing.
	 */
	@Override
	public void onSoundDownload(Uri uri) {

	}

}
