/*
 * Shows a landing page for a push message, passed in the Intent as a LandingPage parcel under
 * "landdata". The page's type (customupload, media, textmediaboth or text) chooses the layout and
 * which views are visible. The extras action_type, buttonlink, sharedata and color are read once
 * in onCreate. action_type, buttonlink and sharedata later drive a click handler that opens a URL,
 * shares data or opens a deeplink. All setup sits in one try block, so any exception skips the
 * remaining steps and is only printed. LoadImage downloads a bitmap off the main thread, and
 * setWebSetting configures the page's WebView.
 */
package com.syrofen.megopush.slave.landing.attr;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megopush.LandingPage;
import com.syrofen.megopush.R;
import com.syrofen.megopush.slave.utility.ImageLoader;
import com.syrofen.megopush.slave.utility.Utility;
import com.squareup.picasso.Picasso;

import java.io.InputStream;
import java.net.URL;

public class MyLandingPage extends Activity {
	private ImageLoader imageLoader;
	RelativeLayout mainLayout;
	FrameLayout mediaLayout;
	ImageView mediaImage; 
	ImageView mediathumb;
	TextView mediaText,mediaSubText;
	TextView mediaTypeText,mediaDescrptionText; 
	ImageView mainlayoutimage; 
	/**
	 * Filled from the parcel in onCreate and read again by LoadImage when a download finishes.
	 */
	String type="";
	String action_type="";
	/**
	 * Can be rewritten by the click handlers when they add a scheme, so the change persists across
	 * taps.
	 */
	String buttonlink="";
	String buttonText="";
	String sharedata="";
	String color="#000000";
	Button btn_redirection;
	LandingPage landing;
	private WebView web_view;
	ImageView mediaDivider;
	
	int Width, height;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try
		{
			landing=new LandingPage();
			landing=getIntent().getParcelableExtra("landdata");
			type = landing.type;
			// A null type throws here, and control jumps to the catch at the end of onCreate.
			if(type.equalsIgnoreCase("text")){
				setContentView(R.layout.mepush_landingpage_text);
			}else{
				if(type.equalsIgnoreCase("media")){
					// Window features must be requested before setContentView, or Android throws,
					// so this call has to stay ahead of the layout call below.
					getWindow().requestFeature(Window.FEATURE_NO_TITLE);
				}	
				setContentView(R.layout.mepush_landingpage);
			}
			mediaLayout = (FrameLayout) findViewById(R.id.mediaLayout);
			mediaDivider =(ImageView) findViewById(R.id.mediaDivider);
			mediaTypeText= (TextView) findViewById(R.id.mediaTypeText);
			mediaDescrptionText= (TextView) findViewById(R.id.mediaDescrptionText);
			mainLayout = (RelativeLayout) findViewById(R.id.mainLayout);
			mainlayoutimage = (ImageView) findViewById(R.id.mainlayoutimage);
			imageLoader = new ImageLoader(MyLandingPage.this);
			System.out.println("MyLandingPage.onCreate check deta"+landing);
			action_type=getIntent().getStringExtra("action_type");
			buttonlink=getIntent().getStringExtra("buttonlink");
			sharedata=getIntent().getStringExtra("sharedata");
			color=getIntent().getStringExtra("color");
			System.out.println("mylandingpage_buttonlink sharedata "+sharedata);
			
			mediaText=(TextView)findViewById(R.id.mediaText);
			mediaSubText=(TextView)findViewById(R.id.mediaSubText);
			// The header is rendered as HTML, so tags in it are styled rather than shown as text.
			if(landing.header!=null && !landing.header.equalsIgnoreCase("")){
				mediaText.setVisibility(View.VISIBLE);
				mediaText.setText(Html.fromHtml(landing.header));
			}
			
			btn_redirection=(Button)findViewById(R.id.btn_redirection);
			AuthorisedPreference pref= new AuthorisedPreference(this);
			Utility.getDrawableTheme(btn_redirection, pref.getThemeColor());
			
			// One listener instance serves the button in every layout, including the replacement
			// layout used for customupload.
			final View.OnClickListener redirectListener = new View.OnClickListener() {
				
				@SuppressWarnings("deprecation")
				@Override
				public void onClick(View v) {
					
						if(action_type.equalsIgnoreCase("storeurl")||action_type.equalsIgnoreCase("url")||action_type.equalsIgnoreCase("messagecenter")||action_type.equalsIgnoreCase("custom")){
							if(!(buttonlink.startsWith("http://")||buttonlink.startsWith("https://"))){
								buttonlink = "http://"+buttonlink;
							}
							try{
								// Any failure to start the viewer, such as no app handling the
								// URI, is swallowed, and the tap does nothing.
								startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse(buttonlink)));
							}catch(Exception e){

							}
						}else if(action_type.equalsIgnoreCase("share"))	{
							Utility.shareData(getApplicationContext(),sharedata,buttonlink);
						}
						// This check is separate from the chain above, but the action types are
						// distinct, so at most one branch acts on a tap.
						if(action_type.equalsIgnoreCase("deeplink"))
						{
							try{
								// Utility builds the deeplink intent from buttonlink, and any
								// exception from building or starting it is ignored.
								Intent intent = Utility.callDeeplink(buttonlink, MyLandingPage.this);
								startActivity(intent);
							}catch(Exception ex){
								
							}
							
						}						
					}
			};
			btn_redirection.setOnClickListener(redirectListener);

			mediaImage = (ImageView) findViewById(R.id.mediaImage);
			mediathumb = (ImageView) findViewById(R.id.mediathumb);
			// setContentView replaces the whole view tree, so every view found above now belongs
			// to the discarded layout. The button therefore has to be found, themed and wired
			// again.
			if(type.equalsIgnoreCase("customupload"))
			{	setContentView(R.layout.mepush_lading_webview);
				btn_redirection=(Button)findViewById(R.id.btn_redirection);
				Utility.getDrawableTheme(btn_redirection, pref.getThemeColor());
				btn_redirection.setOnClickListener(redirectListener);
				web_view= (WebView)findViewById(R.id.view_web);
				setWebSetting(web_view);
				if(landing.button_text!=null && !landing.button_text.equalsIgnoreCase("")){
					btn_redirection.setVisibility(View.VISIBLE);
					btn_redirection.setText(landing.button_text);
				}
				// The page content comes from customlink, and the button shows only when
				// button_text is non-empty.
				web_view.loadUrl(((LandingPage) landing).customlink);
				
			}else if(type.equalsIgnoreCase("media")){
				// Media pages hide the text, the button and the media frame and show only
				// mainlayoutimage, which becomes the tap target.
				mediaImage.setVisibility(View.GONE);
				mediaText.setVisibility(View.GONE);
				mediaSubText.setVisibility(View.GONE);
				mediaLayout.setVisibility(View.GONE);
				btn_redirection.setVisibility(View.GONE);
				
				mainlayoutimage.setOnClickListener(new View.OnClickListener() {
					
					  @SuppressWarnings("deprecation")
					public void onClick(View v) {
						  System.out.println("MyLandingPage.onClick click cjasjfwked");
						  // Mirrors the button's handler, except for the deeplink branch below.
						  if(action_type.equalsIgnoreCase("storeurl")||action_type.equalsIgnoreCase("url")||action_type.equalsIgnoreCase("messagecenter")||action_type.equalsIgnoreCase("custom")){
								if(!(buttonlink.startsWith("http://")||buttonlink.startsWith("https://"))){
									buttonlink = "http://"+buttonlink;
								}
								try{
									startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse(buttonlink)));
								}catch(Exception e){
								}
					}
								else if(action_type.equalsIgnoreCase("share"))	{
									Utility.shareData(getApplicationContext(),sharedata,buttonlink);
								}
							
							if(action_type.equalsIgnoreCase("deeplink"))
							{
								try{
									// Here the deeplink is treated as an activity class name in
									// this app, not passed to Utility.callDeeplink.
									Intent intent = new Intent().setClassName(MyLandingPage.this, buttonlink);
									startActivity(intent);
									
								}catch(Exception ex){
									
								}
							}
						}
					});
				mainlayoutimage.setVisibility(View.VISIBLE);
				System.out.println("MyLandingPage.onCreate check it run or not"+((LandingPage) landing).media_url);
				// Picasso shows the transparent placeholder until media_url finishes loading.
				Picasso.with(MyLandingPage.this).load(((LandingPage) landing).media_url).placeholder(R.drawable.mepush_transparent_background).into(mainlayoutimage);
			}else if(type.equalsIgnoreCase("textmediaboth")){
				mediaLayout.setVisibility(View.VISIBLE);
				mediaDivider.setVisibility(View.INVISIBLE);
				mediaTypeText.setVisibility(View.GONE);
				mediaDescrptionText.setVisibility(View.VISIBLE);
				// The tagline shows on one line only when it is non-null, non-empty and not "NA"
				// in any letter case. Otherwise its view is removed from the layout.
				if (((LandingPage) landing).tagline != null
						&& !((LandingPage) landing).tagline.equals("")
						&& !((LandingPage) landing).tagline
								.equalsIgnoreCase("NA")) {
					
					mediaSubText.setText(((LandingPage) landing).tagline);
					mediaSubText.setMaxLines(1);
					mediaSubText.setVisibility(View.VISIBLE);
				
				 } else {
						mediaSubText.setVisibility(View.GONE);
					 }
				
				if(landing.button_text!=null && !landing.button_text.equalsIgnoreCase("")){
					btn_redirection.setVisibility(View.VISIBLE);
					btn_redirection.setText(landing.button_text);
				}

				
				// The image goes into mediaImage inside the now-visible media frame, not into
				// mainlayoutimage.
				Picasso.with(MyLandingPage.this).load(((LandingPage) landing).media_url).placeholder(R.drawable.mepush_transparent_background).into(mediaImage);
				if(type!=null)	 {
					mediaImage.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v)	{
							}
					});
				}
				
				
			}
			
			
			
			
			
			
			else if(type.equalsIgnoreCase("text"))
			{
				// The text layout shows the divider and the content view, and each optional field
				// appears only when it is non-null.
				mediaLayout.setVisibility(View.GONE);
				mediaTypeText.setVisibility(View.VISIBLE);
				mediaDivider.setVisibility(View.VISIBLE);
				if(landing.button_text!=null && !landing.button_text.equalsIgnoreCase("")){
					btn_redirection.setVisibility(View.VISIBLE);
					btn_redirection.setText(landing.button_text);
				}
				System.out.println("<<< is value available : "+((LandingPage) landing).subtitle+" : "+((LandingPage) landing).content);
				if(((LandingPage) landing).subtitle != null){
					mediaSubText.setVisibility(View.VISIBLE);
					mediaSubText.setText(((LandingPage) landing).subtitle);
				}
				if(((LandingPage) landing).content != null){
					mediaTypeText.setVisibility(View.VISIBLE);
					mediaTypeText.setText(((LandingPage) landing).content);
				}				
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Downloads a bitmap from the URL given to the constructor and shows it in mediaImage when
	 * done.
	 */
	public class LoadImage extends AsyncTask<String, String, Bitmap> {
		private Bitmap bitmap;
		private String url;

		public LoadImage(Context con, String URL) {
			url = URL;
		}

		@Override
		protected Bitmap doInBackground(String... args) {
			try {
				// URL.getContent opens the connection and is cast to InputStream for decoding. Any
				// failure is printed, and bitmap stays null.
				bitmap = BitmapFactory.decodeStream((InputStream) new URL(url).getContent());
			} catch (Exception e) {
				e.printStackTrace();
			}
			return bitmap;
		}

		@Override
		protected void onPostExecute(Bitmap result) {

			// onPostExecute runs on the main thread, so touching views here is allowed. For video
			// and audio types the app icon is also shown in mediathumb over the image.
			mediaImage.setVisibility(View.VISIBLE);
			if (type.equalsIgnoreCase("video")) {
				mediaImage.setImageBitmap(result);
				mediathumb.setVisibility(View.VISIBLE);
				mediathumb.setImageDrawable(MyLandingPage.this.getResources()
						.getDrawable(R.drawable.app_icon));
			} else if (type.equalsIgnoreCase("audio")) {
				mediaImage.setImageBitmap(result);
				mediathumb.setVisibility(View.VISIBLE);
				mediathumb.setImageDrawable(MyLandingPage.this.getResources()
						.getDrawable(R.drawable.app_icon));
			} else if (type.equalsIgnoreCase("image")) {
				// Other types leave mediaImage visible but with no new bitmap.
				mediaImage.setImageBitmap(result);
			}
		}
	}
	/**
	 * Enables JavaScript and a default chrome client, turns off database, DOM storage, geolocation
	 * and saved form data, and hides scrollbars and zoom controls.
	 */
	private void setWebSetting(WebView view){
		view.getSettings().setJavaScriptEnabled(true);
		view.setWebChromeClient(new WebChromeClient());
		view.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		// Color 0 is fully transparent, so the layout behind the page shows through.
		view.setBackgroundColor(0);
		view.getSettings().setAppCacheEnabled(true);
		view.getSettings().setDatabaseEnabled(false);
		view.getSettings().setDomStorageEnabled(false);
		view.getSettings().setGeolocationEnabled(false);
		view.getSettings().setSaveFormData(false);
		view.getSettings().setSavePassword(false);
		
		view.setVerticalScrollBarEnabled(false);
		view.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		view.getSettings().setBuiltInZoomControls(false);
	}
}
