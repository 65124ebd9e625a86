/*
 * Turns a Datum into an Android view tree and submits the forms it contains. onCreateView inflates
 * the main layout and shows the header image when one is set. It then appends one inflated row per
 * element, set up as a text, media or form block according to the element's type. A form's submit
 * button checks each field against its validation type and mandatory flag, then passes the titles
 * and values to MegoBaseRestApiController with this object as the MeBaseResponse under request
 * code 5. onResponseObtained and onErrorObtained close the progress dialog and show a result
 * dialog, and every button on that dialog calls PagebuilderCallBack.showinitialPageView.
 */
package com.syrofen.megosegment.pagebuilder;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.design.widget.TextInputLayout;
import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megosegment.R;
import com.syrofen.megobase.beans.Field;
import com.syrofen.megobase.beans.Element;
import com.syrofen.megopublish.util.MegoBaseRippleView;
import com.syrofen.megosegment.megohelper.imageloader.ImageLoader;
import com.syrofen.megobase.handler.MeBaseUtility;

import dmax.dialog.SpotsDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class PageBuilderTheme5Blu implements MeBaseResponse {
	private Context context;
	String text_1;
	/**
	 * Stays null unless the context implements PagebuilderCallBack, and the cancel button and
	 * every result-dialog button call showinitialPageView on it.
	 */
	private PagebuilderCallBack pagebuilderCallBack=null;
	private FieldsSub fieldsSubs;
	private List<Field> fields;
	/**
	 * Created on each onCreateView call; a submit overwrites its fieldsSubs and type before
	 * sending it.
	 */
	private FormSubmitionMeBase formSubmitionMeBase;
	private FeedSubmitValueMebase feedSubmitValueMebase;
	private MegoBaseRestApiController megoBaseRestApiController;
	private SpotsDialog progressDialog;
	private String msg;
	private Gson gson;
	/**
	 * Holds the edit texts of the form built last, until a submit click restores the array
	 * belonging to the clicked form.
	 */
	private EditText[] field_text_custom;

	private String email_dev,helper_boxid_type;
	/**
	 * The form's success message as plain text, which onResponseObtained shows when the server
	 * confirms delivery.
	 */
	private String prompt_text;

	String desc_get;
	Datum datum;

	private LinearLayout pagebuilder_parentcontroller_zomato;

	/**
	 * Digits only, checked with matches() against the whole value, so "42" passes while "-5" or
	 * "3.5" fail.
	 */
	private static final Pattern NUMPATTERN = Pattern
			.compile("[0-9]+");
	/**
	 * ASCII letters and digits with no spaces, so "abc12" passes and "abc 12" fails.
	 */
	private static final Pattern NAMENUMPATTERN = Pattern
			.compile("[a-zA-Z0-9]+");
	private static final Pattern EMAIL_ADDRESS_PATTERN = Pattern
			.compile("[a-zA-Z0-9\\+\\.\\_\\%\\-\\+]{1,256}"
					+ "\\@"
					+ "[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}"
					+ "(" + "\\."
					+ "[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25}" + ")+");
	/**
	 * ASCII letters and spaces, so a value of spaces alone passes and accented letters or digits
	 * fail.
	 */
	private static final Pattern NAMEPATTERN = Pattern
			.compile("[a-zA-Z ]+");

	/**
	 * Only stores its arguments; views are built later by onCreateView.
	 */
	public PageBuilderTheme5Blu(Context context,Datum datum){
		this.datum=datum;
		this.context=context;
		if(context instanceof PagebuilderCallBack) this.pagebuilderCallBack=(PagebuilderCallBack) context;
	}
	TextView[] field_text_custom_hold;	
	TextView[] field_text_hold;
	View[] holder_form;
	View view1;

	public View onCreateView(){

		// Every row and form field below is inflated with a null parent, and each is attached
		// explicitly through addView.
		LayoutInflater inflater= (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		View view;
		view = inflater.inflate(R.layout.segment_pagebuilder_main1zomato, null);
		View view1;
		AuthorisedPreference authorisedPreference = new AuthorisedPreference(context);
		ImageLoader imageLoader = new ImageLoader(context);

		formSubmitionMeBase = new FormSubmitionMeBase(context);
		gson = new Gson();

		ImageView image = (ImageView)view.findViewById(R.id.btn_fav);

		LinearLayout linear_main_view = (LinearLayout) view.findViewById(R.id.Linear_page_main1);
		ImageView img_hook_fav = (ImageView) view.findViewById(R.id.helper_hook_pagebuilder);
		pagebuilder_parentcontroller_zomato = (LinearLayout) view.findViewById(R.id.pagebuilder_parentcontroller_zomato);

		// datum.elements must be non-null, because its size drives the row loop.
		List<Element> elements = datum.elements;
		String helper_visibility = datum.helper_boxid;	                                   
		helper_boxid_type = datum.helper_boxid_type;
		String name_str_camp_type = datum.title;
		String url_get_th = datum.headerimage;

		// Show the header image only when a usable value is set.
		if((url_get_th!=null)&&(!url_get_th.equals(""))&&(!url_get_th.equalsIgnoreCase("NA")))
		{
			imageLoader.DisplayImage(url_get_th, context, image,
					"MEDIUM", R.drawable.tran_dummy_base);

			image.setVisibility(ImageView.VISIBLE);

		}else{
			image.setVisibility(ImageView.GONE);
		}
		// The theme colour tints the cancel ripple and fills the submit background, so it must be
		// a string Color.parseColor accepts, such as "#RRGGBB".
		String str_color_fetch=authorisedPreference.getThemeColor();

		for(int i=0;i<elements.size();i++)
		{
			// Each element gets its own row, which is appended to linear_main_view in element
			// order at the end of the loop body.
			view1 = inflater.inflate(R.layout.segment_pagebuilder_adapter_theme5blu, null);

			ImageView img_pagebuilder=(ImageView)view1.findViewById(R.id.media_pagebuilder);					
			WebView txt_decription=(WebView)view1.findViewById(R.id.text_decription);
			LinearLayout field=(LinearLayout)view1.findViewById(R.id.field_layout);
			LinearLayout form_builder=(LinearLayout)view1.findViewById(R.id.form_builder);
			TextView title_form=(TextView)view1.findViewById(R.id.title_form);
			TextView txt_dec_header=(TextView)view1.findViewById(R.id.text_dec_header);
			TextView form_cancel=(TextView)view1.findViewById(R.id.form_cancel);

			RelativeLayout lin_extra_image=(RelativeLayout)view1.findViewById(R.id.linear_image);     
			LinearLayout lin_txt=(LinearLayout)view1.findViewById(R.id.text_layout);

			LinearLayout header_text_visible=(LinearLayout)view1.findViewById(R.id.header_text);
			LinearLayout ln_form=(LinearLayout)view1.findViewById(R.id.form_builder);     
			TextView text_decription_new=(TextView)view1.findViewById(R.id.text_decription_n);              

			MegoBaseRippleView form_submit_main=(MegoBaseRippleView)view1.findViewById(R.id.form_submit_main);
			MegoBaseRippleView form_cancel_main=(MegoBaseRippleView)view1.findViewById(R.id.form_cancel_main);
			LinearLayout pagebuilder_parent_frag = (LinearLayout) view1.findViewById(R.id.pagebuilder_parent_frag);

			form_submit_main.setRippleDuration(100);
			form_cancel_main.setRippleDuration(100);
			form_cancel_main.setRippleColormegobase(str_color_fetch);
			TextView form_submit=(TextView)view1.findViewById(R.id.form_submit);

			// Types are compared ignoring case, so "TEXT" and "text" both match, but every element
			// needs a non-null type.
			if(elements.get(i).type.equalsIgnoreCase("text"))
			{	

				lin_extra_image.setVisibility(View.GONE);

				header_text_visible.setVisibility(View.VISIBLE);
				text_decription_new.setText(elements.get(i).title);

				img_pagebuilder.setVisibility(View.GONE);
				form_builder.setVisibility(View.GONE);	
				lin_txt.setVisibility(View.VISIBLE);
				txt_decription.setVisibility(View.VISIBLE);
				// The description is HTML and is loaded as UTF-8 so non-ASCII characters render
				// correctly.
				if(elements.get(i).description.equals(""))
				{

					txt_decription.getSettings().setDefaultTextEncodingName("utf-8");
					txt_decription.loadDataWithBaseURL(null, elements.get(i).description, "text/html; charset=utf-8", "utf-8", null);

				}
				else
				{

					txt_decription.getSettings().setDefaultTextEncodingName("utf-8");
					txt_decription.loadDataWithBaseURL(null, elements.get(i).description, "text/html; charset=utf-8", "utf-8", null);	

				}
			}
			else if(elements.get(i).type.equalsIgnoreCase("media"))
			{


				lin_extra_image.setVisibility(View.VISIBLE);

				form_builder.setVisibility(View.GONE);
				img_pagebuilder.setVisibility(View.VISIBLE);
				txt_decription.setVisibility(View.GONE);

				txt_dec_header.setText(elements.get(i).title);
				txt_dec_header.setVisibility(View.VISIBLE);

				// A URL starting with "http" (which also covers "https") goes to the image loader;
				// anything else is read as a local file path.
				if(elements.get(i).mediaurl.startsWith("http"))
				{
					imageLoader.DisplayImage(elements.get(i).mediaurl, context, img_pagebuilder,
							"MEDIUM", R.drawable.tran_dummy_base);

				}
				else
				{
					// If the file cannot be decoded, BitmapFactory returns null and the image view
					// shows nothing.
					Bitmap bitmap = BitmapFactory.decodeFile(elements.get(i).mediaurl);
					img_pagebuilder.setImageBitmap(bitmap);

				}	
			}

			else  if( elements.get(i).type.equalsIgnoreCase("form"))

			{


				lin_extra_image.setVisibility(View.GONE);
				ln_form.setVisibility(View.VISIBLE);
				header_text_visible.setVisibility(View.VISIBLE);

				form_builder.setVisibility(View.VISIBLE);
				field.setVisibility(View.VISIBLE);
				img_pagebuilder.setVisibility(View.GONE);
				txt_decription.setVisibility(View.GONE);

				title_form.setText(elements.get(i).title);			

				form_submit.setText(elements.get(i).submittext);

				form_submit.setTextColor(context.getResources().getColor(R.color.white));

				// The submit button gets a rounded background in the theme colour, with the corner
				// radius given in pixels.
				GradientDrawable drawable = new GradientDrawable();
				drawable.setColor(Color.parseColor(str_color_fetch));
				drawable.setCornerRadius(6);
				form_submit.setBackgroundDrawable(drawable);
				// The form's sendInfo is later sent as the submission's type.
				email_dev=elements.get(i).sendInfo;

				// The success message is parsed as HTML and flattened to plain text, so its markup
				// is gone before showPrompt parses it again.
				prompt_text = String.valueOf(Html.fromHtml(elements.get(i).successmsg));

				fields=elements.get(i).fields;
				// Final copies tie this form's fields, inputs and messages to its own submit
				// listener, because several form elements share the instance fields.
				final List<Field> form_fields=fields;
				final String form_email_dev=email_dev;
				final String form_prompt_text=prompt_text;

				// These arrays are indexed in step with fields, so position j pairs field j with
				// its edit text.
				final TextView[] field_name=new TextView[fields.size()];
				field_text_custom=new EditText[fields.size()];
				final EditText[] form_text_custom=field_text_custom;
				final TextInputLayout[] field_text_input_layout=new TextInputLayout[fields.size()];
				for(int j=0;j<fields.size();j++)
				{
					View field_view = inflater.inflate(R.layout.segment_pagebuilder_form_field_theme5blu, null);    		

					field_name[j]=(TextView)field_view.findViewById(R.id.field_name);
					field_text_custom[j]=(EditText)field_view.findViewById(R.id.field_text);
					field_text_input_layout[j]=(TextInputLayout)field_view.findViewById(R.id.edittext_view);
					final String hint_text=(String) field_text_custom[j].getHint();
					// The tag records the index of the element that owns this input.
					field_text_custom[j].setTag(i);
					// The field title becomes the floating hint of the TextInputLayout.
					field_text_input_layout[j].setHint(fields.get(j).title);
					field_text_custom[j].setFocusableInTouchMode(true);     		 
					field_text_custom[j].setClickable(true);     		 
					field_text_custom[j].setSoundEffectsEnabled(true);


					// The listener needs an effectively final copy of j to find its own input.
					final int finalJ = j;
					// Clear the validation error as soon as the user edits the field.
					field_text_custom[j].addTextChangedListener(new TextWatcher() {
						
						@Override
						public void onTextChanged(CharSequence s, int start, int before, int count) {
							form_text_custom[finalJ].setError(null);
						}
						
						@Override
						public void beforeTextChanged(CharSequence s, int start, int count, int after) {
						}
						
						@Override
						public void afterTextChanged(Editable s) {
						}
					});
					field.addView(field_view);
				}
				form_submit_main.setOnRippleCompleteListener(new MegoBaseRippleView.OnRippleCompleteListener() {

					@Override
					public void onComplete(MegoBaseRippleView rippleView) {

						// Restores the clicked form's data into the shared fields, since building
						// a later form would otherwise leave the last form's values there.
						fields=form_fields;
						field_text_custom=form_text_custom;
						email_dev=form_email_dev;
						prompt_text=form_prompt_text;
						String complete_str="";

						String field_title,field_text="";
						List<FieldsSub> fil=new ArrayList<FieldsSub>();
						boolean flag=true; 
						String email_vf="";
						String alphabatic_vf="";
						String num_vf="";
						String alphanum_vf="";
						// Every field is checked, even after one fails, so each bad input shows
						// its own error at once, and every value is collected whether or not it is
						// valid.
						for(int j=0;j<fields.size();j++){
							fieldsSubs=new FieldsSub();
							field_title=fields.get(j).title;                				
							field_text=field_text_custom[j].getText().toString();

							// Fields without a validation type only have to be filled when mandatory.
							if (fields.get(j).validation ==null||fields.get(j).validation.equals("") || fields.get(j).validation.equalsIgnoreCase("na"))

							{

								if(fields.get(j).mandatory.equalsIgnoreCase("true"))
								{
									if(field_text.equals(""))
									{
										complete_str="feild required";
										field_text_custom[j].setError("Not Empty");

										flag=false;
									}
								}

							}
							else if(fields.get(j).validation.equalsIgnoreCase("alphabetic"))
							{

								if(fields.get(j).mandatory.equalsIgnoreCase("true"))
								{  
									if(field_text.equals(""))
									{
										complete_str="feild required";
										field_text_custom[j].setError("Not Empty");

										flag=false;
									}
								}

								// The pattern is skipped for empty values, so an optional field
								// left blank passes; values are not trimmed, so "  " counts as
								// filled.
								if(!field_text.equals(""))
								{

									if(!NAMEPATTERN.matcher(field_text).matches())
									{
										complete_str="not alphabetic";
										field_text_custom[j].setError("not alphabetic");
										alphabatic_vf="not alphabetic";
										flag=false; 	
									}
								}

							}
							else if(fields.get(j).validation.equalsIgnoreCase("email"))
							{

								if(fields.get(j).mandatory.equalsIgnoreCase("true"))
								{  
									if(field_text.equals(""))
									{
										complete_str="feild required";
										field_text_custom[j].setError("Not Empty");

										flag=false;
									}
								}



								if(!field_text.equals(""))
								{
									if(!EMAIL_ADDRESS_PATTERN.matcher(field_text).matches())
									{
										complete_str="not email" ;
										field_text_custom[j].setError("not email" );
										email_vf="not email";
										flag=false; 	
									}
								}
							}

							else if(fields.get(j).validation.equalsIgnoreCase("alphanumeric") || fields.get(j).validation.equalsIgnoreCase("alpha numeric"))
							{

								if(fields.get(j).mandatory.equalsIgnoreCase("true"))
								{  
									if(field_text.equals(""))
									{
										complete_str="feild required";
										field_text_custom[j].setError("Not Empty");

										flag=false;
									}
								}

								if(!field_text.equals(""))
								{
									if(!NAMENUMPATTERN.matcher(field_text).matches())
									{
										complete_str="not alpha numeric" ;
										field_text_custom[j].setError("not alpha numeric" );
										alphanum_vf="not alpha numeric";
										flag=false; 	
									}
								}
							}
							else if(fields.get(j).validation.equalsIgnoreCase("numeric"))
							{

								if(fields.get(j).mandatory.equalsIgnoreCase("true"))
								{  
									if(field_text.equals(""))
									{
										complete_str="feild required";
										field_text_custom[j].setError("required");
											// The second setError replaces the first, so the field
											// shows "Not Empty".
											field_text_custom[j].setError("Not Empty");									
										
										
											flag=false;
									}
								}

								if(!field_text.equals(""))
								{
									if(!NUMPATTERN.matcher(field_text).matches())
									{
										complete_str="not numeric";
										field_text_custom[j].setError("not numeric");
										num_vf="not numeric";
										flag=false; 	
									}
								}
							}

							// The pair is built from the title and the raw text, whatever the
							// validation outcome.
							fieldsSubs.title=field_title;
							fieldsSubs.values=field_text;
							fil.add(fieldsSubs);

						}

						// The request is sent only when no field failed.
						if (flag) 
						{
							progressDialog = MegoBaseRestApiController.startProgressDialog(context,"Please Wait..");
							progressDialog.setCancelable(true);
							// The shared submission object is filled right before sending, so it
							// always carries the values of the form just clicked.
							formSubmitionMeBase.fieldsSubs=fil;
							formSubmitionMeBase.type=email_dev;
							// Request code 5 is the code both response callbacks test for, and
							// passing this object routes the reply back here.
							megoBaseRestApiController = new MegoBaseRestApiController(context, PageBuilderTheme5Blu.this, 5, false);
							megoBaseRestApiController.makemebasedsubmitformmebase(formSubmitionMeBase);
							progressDialog.show();

						}
						else
						{
							// complete_str keeps only the message of the last failing field, while
							// each *_vf string keeps one message per validation kind; for an empty
							// mandatory numeric field followed by a bad email, the toast reads
							// "not email" and then repeats "not email" from email_vf.
							Toast.makeText(context, " "+complete_str+" "+alphabatic_vf+"  "+alphanum_vf+"  "+num_vf+"  "+email_vf, Toast.LENGTH_SHORT).show();
						}
					}
				});                     

				form_cancel_main.setOnRippleCompleteListener(new MegoBaseRippleView.OnRippleCompleteListener() {

					@Override
					public void onComplete(MegoBaseRippleView rippleView) {

						// Cancel skips validation and goes straight back to the initial page view.
						pagebuilderCallBack.showinitialPageView();

					}
				});

			}
			else{

				// Unknown types hide the form, description and image, but the header and the extra
				// image container keep their layout defaults.
				field.setVisibility(View.GONE);
				txt_decription.setVisibility(View.GONE);
				img_pagebuilder.setVisibility(View.GONE);
				form_builder.setVisibility(View.GONE);

			}


			linear_main_view.addView(view1);
		}
		return view;


	}

	@Override
	public void onResponseObtained(Object response, int code, boolean isSuccess) {

		// Only replies to the form request (code 5) are parsed here.
		if (code == 5) {
			try {

				feedSubmitValueMebase = gson.fromJson(response.toString(), FeedSubmitValueMebase.class);

				String getString_failed= feedSubmitValueMebase.msg;
				// Delivery counts as successful only when the server's msg equals this text,
				// ignoring case.
				msg = "Mail send successfully";

			}

			catch (Exception e) {
				// A reply that fails to parse leaves feedSubmitValueMebase null, which sends
				// control to the failure message below.
				feedSubmitValueMebase = null;
				e.printStackTrace();
			}
		}
		// The progress dialog is dismissed on both paths, and success shows the clicked form's own
		// success message.
		if(msg!=null && feedSubmitValueMebase!=null && msg.equalsIgnoreCase(feedSubmitValueMebase.msg)){
			progressDialog.dismiss();
			showPrompt(prompt_text);
		}else{
			progressDialog.dismiss();
			showPrompt("Unfortunately, your Form is not submitted. Please try later");
		}


	}

	@Override
	public void onErrorObtained(String customErrorMessage, int code) {
		// Network errors for the form request show the same failure message as an unmatched reply.
		if (code == 5) {
			progressDialog.dismiss();
			showPrompt("Unfortunately, your Form is not submitted. Please try later");
		}
	}
	@SuppressWarnings("deprecation")
	private void showPrompt(String message)
	{
		// Html.fromHtml returns a Spanned, and it is cast to Spannable because the dialog takes a
		// Spannable.
		Spanned s = Html.fromHtml(message);
		Spannable str = (Spannable)s;
		// OK, cancel and close all return to the initial page view, so the form is left whichever
		// button is pressed.
		MegoBaseDialogSDK formSegementSDK_dialog = new MegoBaseDialogSDK(context, R.style.BaseDialogThemeSdk, MeBaseThemeController.Submission_Text, new MegoBaseDialogSDK.BaseCustomDialogListener() {

			@Override
			public void onClickOk(String customEditTxt) {
				pagebuilderCallBack.showinitialPageView();

			}

			@Override
			public void onClickCancel() {
				pagebuilderCallBack.showinitialPageView();

			}

			@Override
			public void onClickClose() {
				pagebuilderCallBack.showinitialPageView();
			}
		}, MegoBaseDialogSDK.BASE_DILAOG_SPAN, MeBaseUtility.getThemeColor(context),str);

		formSegementSDK_dialog.show();
	}
	private boolean isNetworkAvailable() {
		ConnectivityManager cm = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = cm.getActiveNetworkInfo();
		return networkInfo != null && networkInfo.isConnected();
	}
}
