/*
 * Displays a pushed landing page whose content arrives as a Parcelable extra "landdata", together
 * with the "action_type" and "buttonlink" string extras. onCreate inflates a base layout, binds
 * its views and fills the header. It then picks a layout variant from the landing page's type: a
 * WebView for "customupload", or different visibility of the shared views for "media",
 * "textmediaboth" and "text". One click listener, attached to the redirect button of whichever
 * layout is active, opens buttonlink either as a web URL or as an activity class name, depending
 * on action_type. LoadImage fetches a bitmap off the main thread and places it according to type.
 */
package com.syrofen.megopush.slave.landing.attr;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.syrofen.megopush.LandingPage;
import com.syrofen.megopush.R;
import com.syrofen.megopush.slave.utility.ImageLoader;
import com.syrofen.megopush.slave.landing.CustomUploadLandingPage;
import com.syrofen.megopush.slave.landing.MediaTextLandingpage;
import com.syrofen.megopush.slave.landing.TextLandingpage;

import java.io.InputStream;
import java.net.URL;

public class MegoPushLanding extends Activity {

	ImageView mainlayoutimage, mediaImage, mediathumb, mediaDivider;
	String type = "";
	String action_type = "";
	String buttonlink = "";
	String buttonText = "";
	private ImageLoader imageLoader;
	TextView mediaText, mediaTypeText, mediaSubText, mediaDescrptionText;
	FrameLayout mediaLayout;
	RelativeLayout mainLayout;
	LandingPage landing;
	Button btn_redirection;
	private WebView web_view;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mepush_landingpage);

		mediaLayout = (FrameLayout) findViewById(R.id.mediaLayout);
		mediaDivider = (ImageView) findViewById(R.id.mediaDivider);
		mediaTypeText = (TextView) findViewById(R.id.mediaTypeText);
		mediaDescrptionText = (TextView) findViewById(R.id.mediaDescrptionText);
		mainLayout = (RelativeLayout) findViewById(R.id.mainLayout);
		mainlayoutimage = (ImageView) findViewById(R.id.mainlayoutimage);

		imageLoader = new ImageLoader(MegoPushLanding.this);

		landing = new LandingPage();
		// The parceled object replaces the freshly constructed one. The casts in the type branches
		// below require its runtime class to match type, for example CustomUploadLandingPage for
		// "customupload".
		landing = getIntent().getParcelableExtra("landdata");
		type = landing.type;
		// Both values are read once here. The click listener calls methods on them, so it expects
		// both extras to be present.
		action_type = getIntent().getStringExtra("action_type");
		buttonlink = getIntent().getStringExtra("buttonlink");

		mediaText = (TextView) findViewById(R.id.mediaText);
		mediaSubText = (TextView) findViewById(R.id.mediaSubText);

		// header
		if (landing.header != null && !landing.header.equalsIgnoreCase("")) {
			mediaText.setVisibility(View.VISIBLE);
			mediaText.setText(Html.fromHtml(landing.header));
		}

		btn_redirection = (Button) findViewById(R.id.btn_redirection);
		final View.OnClickListener redirectListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				if (action_type.equalsIgnoreCase("storeurl")
						|| action_type.equalsIgnoreCase("url")
						|| action_type.equalsIgnoreCase("share")
						|| action_type.equalsIgnoreCase("messagecenter")
						|| action_type.equalsIgnoreCase("custom")) {

					if (!buttonlink.startsWith("http://")
							&& !buttonlink.startsWith("https://"))
						buttonlink = "http://" + buttonlink;
					try {
						Intent intent1 = new Intent(
								android.content.Intent.ACTION_VIEW,
								Uri.parse(buttonlink));
						startActivity(intent1);
					} catch (Exception e) {
						Toast.makeText(getApplicationContext(),
								"Activity not Found", Toast.LENGTH_SHORT)
								.show();
					}

				}

				// For "deeplink", buttonlink is treated as a fully qualified activity class name,
				// resolved against this activity's package. ActivityNotFoundException shows a
				// toast, and other exceptions are swallowed.
				if (action_type.equalsIgnoreCase("deeplink")) {
					try {
						Intent intent = new Intent().setClassName(
								MegoPushLanding.this, buttonlink);
						startActivity(intent);
					} catch (ActivityNotFoundException ae) {
						Toast.makeText(getApplicationContext(),
								"No Activity Found", Toast.LENGTH_SHORT).show();
					} catch (Exception e) {

					}
				}

			}
		};
		btn_redirection.setOnClickListener(redirectListener);

		mediaImage = (ImageView) findViewById(R.id.mediaImage);
		mediathumb = (ImageView) findViewById(R.id.mediathumb);

		// layout by landing page type
		if (type.equalsIgnoreCase("customupload")) {
			// Replacing the content view discards the views bound above. The button is therefore
			// looked up again in the new layout and given the same listener.
			setContentView(R.layout.mepush_lading_webview);
			btn_redirection = (Button) findViewById(R.id.btn_redirection);
			btn_redirection.setOnClickListener(redirectListener);
			web_view = (WebView) findViewById(R.id.view_web);
			setWebSetting(web_view);
			if (landing.button_text != null
					&& !landing.button_text.equalsIgnoreCase("")) {
				btn_redirection.setVisibility(View.VISIBLE);
				btn_redirection.setText(landing.button_text);
			}
			// The cast requires a CustomUploadLandingPage. Its customlink is loaded into the
			// WebView configured just above.
			web_view.loadUrl(((CustomUploadLandingPage) landing).customlink);

		} else if (type.equalsIgnoreCase("media")) {

			// Media pages hide the image, header, subtext and media frame. The button is shown
			// even when button_text is empty, in which case it keeps the text from the layout.
			mediaImage.setVisibility(View.GONE);
			mediaText.setVisibility(View.GONE);
			mediaSubText.setVisibility(View.GONE);
			mediaLayout.setVisibility(View.GONE);
			btn_redirection.setVisibility(View.VISIBLE);

			if (landing.button_text != null
					&& !landing.button_text.equalsIgnoreCase("")) {
				btn_redirection.setVisibility(View.VISIBLE);
				btn_redirection.setText(landing.button_text);
			}

		} else if (type.equalsIgnoreCase("textmediaboth")) {

			mediaLayout.setVisibility(View.VISIBLE);
			mediaDivider.setVisibility(View.INVISIBLE);
			mediaTypeText.setVisibility(View.GONE);
			mediaDescrptionText.setVisibility(View.VISIBLE);

			// Tagline
			if (((MediaTextLandingpage) landing).tagline != null
					&& !((MediaTextLandingpage) landing).tagline.equals("")
					&& !((MediaTextLandingpage) landing).tagline
							.equalsIgnoreCase("NA")) {
				mediaSubText.setText(((MediaTextLandingpage) landing).tagline);
				mediaSubText.setVisibility(View.VISIBLE);
			} else
				mediaSubText.setVisibility(View.GONE);

			if (landing.button_text != null
					&& !landing.button_text.equalsIgnoreCase("")) {
				btn_redirection.setVisibility(View.VISIBLE);
				btn_redirection.setText(landing.button_text);
			}
			if (type != null) {
				
				mediaImage.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
					}
				});

			}

		} else if (type.equalsIgnoreCase("text")) {

			mediaLayout.setVisibility(View.GONE);
			mediaTypeText.setVisibility(View.VISIBLE);
			mediaDivider.setVisibility(View.VISIBLE);

			if (landing.button_text != null
					&& !landing.button_text.equalsIgnoreCase("")) {
				btn_redirection.setVisibility(View.VISIBLE);
				btn_redirection.setText(landing.button_text);
			}
			// Subtitle and content are set only when non-null; otherwise their views keep the text
			// from the layout.
			if (((TextLandingpage) landing).subtitle != null) {
				mediaSubText.setText(((TextLandingpage) landing).subtitle);
			}
			if (((TextLandingpage) landing).content != null) {
				mediaTypeText.setText(((TextLandingpage) landing).content);
			}
		}

	}

	/**
	 * Fetches a bitmap from the URL passed to the constructor on a background thread. It then
	 * hands the bitmap to onPostExecute on the UI thread, which reads the activity's type and
	 * views.
	 */
	public class LoadImage extends AsyncTask<String, String, Bitmap> {

		private Bitmap bitmap;
		private String url;

		public LoadImage(Context context, String imagelink) {
			url = imagelink;
		}

		@Override
		protected Bitmap doInBackground(String... args) {

			try {
				// A failure of any kind (bad URL, network error, undecodable data) is printed and
				// bitmap stays null, so onPostExecute receives null.
				bitmap = BitmapFactory.decodeStream((InputStream) new URL(url)
						.getContent());

			} catch (Exception e) {
				e.printStackTrace();
			}
			return bitmap;
		}

		@Override
		protected void onPostExecute(Bitmap image) {

			// mediaImage is made visible for every type. For "video" and "audio" the app icon is
			// also shown in mediathumb; "image" sets only the bitmap, and any other type leaves
			// the image unset.
			mediaImage.setVisibility(View.VISIBLE);
			if (type.equalsIgnoreCase("video")) {
				mediaImage.setImageBitmap(image);
				mediathumb.setVisibility(View.VISIBLE);
				mediathumb.setImageDrawable(getResources().getDrawable(
						R.drawable.app_icon));
			} else if (type.equalsIgnoreCase("audio")) {
				mediaImage.setImageBitmap(image);
				mediathumb.setVisibility(View.VISIBLE);
				mediathumb.setImageDrawable(getResources().getDrawable(
						R.drawable.app_icon));
			} else if (type.equalsIgnoreCase("image")) {
				mediaImage.setImageBitmap(image);
			}

		}

	}

	/**
	 * Prepares the custom-upload WebView. It turns on JavaScript with a default WebChromeClient,
	 * uses a single-column layout and a transparent background so the layout shows behind the
	 * page, and enables the app cache. Database, DOM storage, geolocation, form-data saving and
	 * password saving are turned off, and the vertical scrollbar and built-in zoom controls are
	 * hidden.
	 */
	private void setWebSetting(WebView web_view) {
		web_view.getSettings().setJavaScriptEnabled(true);
		web_view.setWebChromeClient(new WebChromeClient());
		web_view.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		web_view.setBackgroundColor(Color.TRANSPARENT);
		web_view.getSettings().setAppCacheEnabled(true);
		web_view.getSettings().setDatabaseEnabled(false);
		web_view.getSettings().setDomStorageEnabled(false);
		web_view.getSettings().setGeolocationEnabled(false);
		web_view.getSettings().setSaveFormData(false);
		web_view.getSettings().setSavePassword(false);
		web_view.setVerticalScrollBarEnabled(false);
		web_view.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		web_view.getSettings().setBuiltInZoomControls(false);
	}

}
