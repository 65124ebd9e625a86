/*
 * Shows a titleless, themed dialog whose body is picked by DILAOG_TYPE: onCreate sets the base
 * layout, then inflateView swaps one of several layouts into a ViewStub and wires its buttons.
 * Each variant reports through CustomDialogListener, passing "NA", a chosen or typed string, or a
 * cancel, and then closes the dialog. Colours mostly come from CartPrefrence's theme colour, read
 * through the instance fetched in the constructor. Touching outside never closes it, and back
 * reports a cancel only for one theme and type.
 */
package com.syrofen.megowallet.slave.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.AppCompatRadioButton;
import android.text.Spannable;
import android.view.View;
import android.view.ViewStub;
import android.view.Window;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.syrofen.megowallet.R;
import com.syrofen.megowallet.slave.utillity.CartPrefrence;
import com.syrofen.megowallet.slave.utillity.MeCartUtill;

public class CartDialog extends Dialog 
{

	public static int DIALOG_CART = 1;
	public static int DILAOG_MAXIM_UPDATE_CART = 2;
	public static int DILAOG_HOUZZ_CARTSUMMARY = 4;
	public static int DILAOG_INVOICE= 7;
	public static int DILAOG_DELIVERY = 6;
	/**
	 * Matched against the static codes in inflateView; a value matching none, such as the default
	 * 0, leaves the stub uninflated and no buttons wired.
	 */
	public int DILAOG_TYPE = 0;

	public static int DILAOG_SPAN = 5;
	/**
	 * A ViewStub can be inflated only once, so each dialog instance gets one body, set up in
	 * onCreate.
	 */
	private ViewStub viewStub;
	private String title;
	private String msg= "";
	private CustomDialogListener dialogListener;
 	private Context context;
 	private String color = "NA";
 	private CartPrefrence cartPrefrence;
 	private boolean showCancel = true;

	private Spannable spannbleMsg;
	public CartDialog(Context context, int themeResId,String msg, String title,CustomDialogListener dialogListener,int DILAOG_TYPE) 
	{
		super(context, themeResId);
		this.context=context;
		this.DILAOG_TYPE = DILAOG_TYPE;
		this.msg=msg;
		this.title=title;
		this.dialogListener=dialogListener;
		cartPrefrence = CartPrefrence.getInstance(context);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);

		// Window features must be requested before content is set, hence this order.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.mecart_dilaog_custom_menu);
		viewStub = (ViewStub) findViewById(R.id.view_stub_prompt);
		inflateView();

		setCanceledOnTouchOutside(false);
	}
	
	/**
	 * Ignores its argument and always passes false, so outside touches never cancel this dialog
	 * even if a caller asks for it.
	 */
	@Override
	public void setCanceledOnTouchOutside(boolean cancel) 
	{
		super.setCanceledOnTouchOutside(false);
	}

	
	private void inflateView()
	{
		// Plain confirmation: title and message appear only when MeCartUtill.isNotNull accepts
		// them, and OK answers "NA" since there is no input.
		if (DILAOG_TYPE == CartDialog.DIALOG_CART)
		{
			viewStub.setLayoutResource(R.layout.mecart_dialog_confirmation);
			viewStub.inflate();
			findViewById(R.id.rl_cart_dialog).setBackgroundColor(Color.parseColor(cartPrefrence.getThemeColor()));

			TextView titleTv = (TextView) findViewById(R.id.title);
			TextView msgTv = (TextView) findViewById(R.id.msg);
			
			if(MeCartUtill.isNotNull(title))
			{
				titleTv.setText(title);
				titleTv.setVisibility(View.VISIBLE);
			}
			
			if(MeCartUtill.isNotNull(msg))
			{
				msgTv.setText(msg);
				msgTv.setVisibility(View.VISIBLE);
			}
			

			// The names are crossed with the ids: okButton holds tv_cancel and cancalButton holds
			// tv_ok; clicks are taken by the ll_btn_ok and ll_btn_cancel containers, not by these
			// text views.
			TextView okButton = (TextView) findViewById(R.id.tv_cancel);
			TextView cancalButton = (TextView) findViewById(R.id.tv_ok);
			okButton.setTextColor(Color.parseColor(cartPrefrence.getThemeColor()));
			cancalButton.setTextColor(Color.parseColor(cartPrefrence.getThemeColor()));

			findViewById(R.id.ll_btn_ok).setOnClickListener(new android.view.View.OnClickListener() 
			{
				@Override
				public void onClick(View arg0)
				{
					if(dialogListener!=null)
					{
						dialogListener.onClickOk("NA");
					}
					
					// dismiss() closes the window; cancel() still fires any registered cancel
					// listener, and its own dismiss is then a no-op.
					CartDialog.this.dismiss();
					CartDialog.this.cancel();
				}
			});
			findViewById(R.id.ll_btn_cancel).setOnClickListener(new android.view.View.OnClickListener() 
			{
				@Override
				public void onClick(View v)
				{
					if(dialogListener!=null)
					{
						dialogListener.onClickCancel();
					}
					CartDialog.this.dismiss();
					CartDialog.this.cancel();
				}
			});
		}
		
		
		else if( DILAOG_TYPE == CartDialog.DILAOG_MAXIM_UPDATE_CART)
		{
			viewStub.setLayoutResource(R.layout.cart_dialog_maxim);
			viewStub.inflate();
			
			final RadioGroup radioGroup = (RadioGroup)findViewById(R.id.maxim_radioGroup);
			final EditText editText = (EditText)findViewById(R.id.editText);
			TextView apply = (TextView)findViewById(R.id.apply_dialog);
			TextView cancel = (TextView)findViewById(R.id.cancel_dialog);
			View dialog_view = (View)findViewById(R.id.maxim_dialog_container);
 			// setBackground exists from API 16; older devices use setBackgroundDrawable with the
 			// same drawable built from "#FFFFFF".
 			if(Build.VERSION.SDK_INT>=16)
 				dialog_view.setBackground(MeCartUtill.initThemeDrawable(context,"#FFFFFF"));
			else
				dialog_view.setBackgroundDrawable(MeCartUtill.initThemeDrawable(context, "#FFFFFF"));
			
 			apply.setTextColor(Color.parseColor(cartPrefrence.getThemeColor()));
 			cancel.setTextColor(Color.parseColor(cartPrefrence.getThemeColor()));
 			
			//RadioButton 
 			AppCompatRadioButton radioBtn1 = (AppCompatRadioButton)findViewById(R.id.radio_btn_1);
 			AppCompatRadioButton radioBtn2 = (AppCompatRadioButton)findViewById(R.id.radio_btn_2);
 			AppCompatRadioButton radioBtn3 = (AppCompatRadioButton)findViewById(R.id.radio_btn_3);
 			AppCompatRadioButton radioBtn4 = (AppCompatRadioButton)findViewById(R.id.radio_btn_4);
 			AppCompatRadioButton radioMore = (AppCompatRadioButton)findViewById(R.id.radio_more);
 			
 			radioBtn1.setSupportButtonTintList(MeCartUtill.setCompoundColor(cartPrefrence.getThemeColor()));
 			radioBtn2.setSupportButtonTintList(MeCartUtill.setCompoundColor(cartPrefrence.getThemeColor()));
 			radioBtn3.setSupportButtonTintList(MeCartUtill.setCompoundColor(cartPrefrence.getThemeColor()));
 			radioBtn4.setSupportButtonTintList(MeCartUtill.setCompoundColor(cartPrefrence.getThemeColor()));
 			radioMore.setSupportButtonTintList(MeCartUtill.setCompoundColor(cartPrefrence.getThemeColor()));
 			
			radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener()
			{
				@Override
				public void onCheckedChanged(RadioGroup group, int checkedId)
				{
					// Only radio_more shows the free-text field; the four preset buttons hide it.
					if (checkedId == R.id.radio_btn_1) 
					{
						editText.setVisibility(View.GONE);
					}
					
					else if (checkedId == R.id.radio_btn_2) 
					{
						editText.setVisibility(View.GONE);
					}
					
					else if (checkedId == R.id.radio_btn_3)
					{
						editText.setVisibility(View.GONE);
					}
					
					else if (checkedId == R.id.radio_btn_4) 
					{
						editText.setVisibility(View.GONE);
					}
					
					else if (checkedId == R.id.radio_more)
					{
						editText.setVisibility(View.VISIBLE);
					}
				}
			});
			
			apply.setOnClickListener(new View.OnClickListener() 
	 		{
				public void onClick(View v)
				{
					// The answer is the typed text when radio_more is checked, otherwise the label
					// of the checked button, so a button labelled 10 sends "10".
					int selectedId=radioGroup.getCheckedRadioButtonId();
					String text = "";
					if(selectedId == R.id.radio_more)
					{
						text = editText.getText().toString();
					}
					else
					{
						RadioButton radioButton = (RadioButton)findViewById(selectedId);
						text = radioButton.getText().toString();
					}
					// Here the dialog is dismissed before the listener runs, while the other
					// buttons call the listener first.
					CartDialog.this.dismiss();
					
					if(dialogListener!=null)
					{
						dialogListener.onClickOk(text);
					}
					
					CartDialog.this.dismiss();
					CartDialog.this.cancel();
				}
			});
			
			cancel.setOnClickListener(new View.OnClickListener() 
			{
				public void onClick(View v) 
				{
					if(dialogListener!=null)
					{
						dialogListener.onClickCancel();
					}
					
					CartDialog.this.dismiss();
					CartDialog.this.cancel();
				}
			});
		}
		
		else if(DILAOG_TYPE ==CartDialog.DILAOG_HOUZZ_CARTSUMMARY )
		{
			// Reuses the confirmation layout with the message hidden and the item-count field
			// shown; OK sends the text as typed, so 3 sends "3" and an empty field sends "".
			viewStub.setLayoutResource(R.layout.mecart_dialog_confirmation);
			viewStub.inflate();
			findViewById(R.id.rl_cart_dialog).setBackgroundColor(Color.parseColor(cartPrefrence.getThemeColor()));
			findViewById(R.id.msg).setVisibility(View.GONE);
			final EditText editText = (EditText)findViewById(R.id.et_houz_noofitem);
			editText.setVisibility(View.VISIBLE);
			
			TextView okButton = (TextView) findViewById(R.id.tv_cancel);
			TextView cancalButton = (TextView) findViewById(R.id.tv_ok);
			okButton.setTextColor(Color.parseColor(cartPrefrence.getThemeColor()));
			cancalButton.setTextColor(Color.parseColor(cartPrefrence.getThemeColor()));
			
			findViewById(R.id.ll_btn_ok).setOnClickListener(new android.view.View.OnClickListener()
			{
				@Override
				public void onClick(View arg0)
				{
					if(dialogListener!=null)
					{
						dialogListener.onClickOk(editText.getText().toString());
					}
					
					CartDialog.this.dismiss();
					CartDialog.this.cancel();
				}
			});
			
			findViewById(R.id.ll_btn_cancel).setOnClickListener(new android.view.View.OnClickListener() 
			{
				@Override
				public void onClick(View v)
				{
					if(dialogListener!=null)
					{
						dialogListener.onClickCancel();
					}
					
					CartDialog.this.dismiss();
					CartDialog.this.cancel();
				}
			});
		}
		
		else if(DILAOG_TYPE == CartDialog.DILAOG_SPAN)
		{
			// Uses color for the background instead of the theme colour when MeCartUtill.isNotNull
			// accepts it, and shows spannbleMsg rather than msg, only when it is non-null.
			viewStub.setLayoutResource(R.layout.mecart_dialog_confirmation);
			viewStub.inflate();
			
			if(MeCartUtill.isNotNull(color))
				findViewById(R.id.rl_cart_dialog).setBackgroundColor(Color.parseColor(color));

			TextView titleTv = (TextView) findViewById(R.id.title);
			TextView msgTv = (TextView) findViewById(R.id.msg);
			
			if(MeCartUtill.isNotNull(title))
			{
				titleTv.setText(title);
				
				titleTv.setVisibility(View.VISIBLE);
			}
			
			if(spannbleMsg!=null)
			{
				msgTv.setText(spannbleMsg);
				msgTv.setVisibility(View.VISIBLE);
			}
			
			TextView okButton = (TextView) findViewById(R.id.tv_cancel);
			TextView cancalButton = (TextView) findViewById(R.id.tv_ok);
			// With showCancel false the cancel container is hidden and tv_ok reads "OK", leaving a
			// single button.
			if(!showCancel)
			{
				findViewById(R.id.ll_btn_cancel).setVisibility(View.GONE);
				cancalButton.setText("OK");
			}
			// Without a set color the buttons fall back to the theme colour.
			int buttonColor = Color.parseColor(MeCartUtill.isNotNull(color) ? color : cartPrefrence.getThemeColor());
			okButton.setTextColor(buttonColor);
			cancalButton.setTextColor(buttonColor);
			findViewById(R.id.ll_btn_ok).setOnClickListener(new android.view.View.OnClickListener()
			{
				@Override
				public void onClick(View arg0)
				{
					if(dialogListener!=null)
					{
						dialogListener.onClickOk("NA");
					}
					
					CartDialog.this.dismiss();
					CartDialog.this.cancel();
				}
			});
			
			findViewById(R.id.ll_btn_cancel).setOnClickListener(new android.view.View.OnClickListener() 
			{
				@Override
				public void onClick(View v)
				{
					if(dialogListener!=null)
					{
						dialogListener.onClickCancel();
					}
					
					CartDialog.this.dismiss();
					CartDialog.this.cancel();
				}
			});
		}
		
		else if(DILAOG_TYPE ==CartDialog.DILAOG_DELIVERY)
		{
			// Uses its own layout, with the title shown in msg1 and the message in msg; OK answers
			// "NA".
			viewStub.setLayoutResource(R.layout.mecart_dialog_item_not_aval);
			viewStub.inflate();
			
			findViewById(R.id.rl_cart_dialog).setBackgroundColor(Color.parseColor(cartPrefrence.getThemeColor()));

			TextView titleTv = (TextView) findViewById(R.id.msg1);
			TextView msgTv = (TextView) findViewById(R.id.msg);
			
			if(MeCartUtill.isNotNull(title))
			{
				titleTv.setText(title);
				titleTv.setVisibility(View.VISIBLE);
			}
			
			if(MeCartUtill.isNotNull(msg))
			{
				msgTv.setText(msg);
				msgTv.setVisibility(View.VISIBLE);
			}
			

			TextView okButton = (TextView) findViewById(R.id.tv_cancel);
			TextView cancalButton = (TextView) findViewById(R.id.tv_ok);
			okButton.setTextColor(Color.parseColor(cartPrefrence.getThemeColor()));
			cancalButton.setTextColor(Color.parseColor(cartPrefrence.getThemeColor()));

			findViewById(R.id.ll_btn_ok).setOnClickListener(new android.view.View.OnClickListener() 
			{
				@Override
				public void onClick(View arg0)
				{
					if(dialogListener!=null)
					{
						dialogListener.onClickOk("NA");
					}
					
					CartDialog.this.dismiss();
					CartDialog.this.cancel();
				}
			});
			findViewById(R.id.ll_btn_cancel).setOnClickListener(new android.view.View.OnClickListener() 
			{
				@Override
				public void onClick(View v)
				{
					if(dialogListener!=null)
					{
						dialogListener.onClickCancel();
					}
					CartDialog.this.dismiss();
					CartDialog.this.cancel();
				}
			});
		}
		
		else if(DILAOG_TYPE ==CartDialog.DILAOG_INVOICE)
		{
			// Collects a typed value from ev_email and sends it on OK exactly as entered; this
			// code does no checking of its format.
			viewStub.setLayoutResource(R.layout.cart_dialog_invoice);
			viewStub.inflate();
			findViewById(R.id.rl_cart_dialog).setBackgroundColor(Color.parseColor(cartPrefrence.getThemeColor()));
			final EditText ev_email= (EditText) findViewById(R.id.ev_email);
			
			TextView okButton = (TextView) findViewById(R.id.tv_cancel);
			TextView cancalButton = (TextView) findViewById(R.id.tv_ok);
			okButton.setTextColor(Color.parseColor(cartPrefrence.getThemeColor()));
			cancalButton.setTextColor(Color.parseColor(cartPrefrence.getThemeColor()));
			
			findViewById(R.id.ll_btn_ok).setOnClickListener(new android.view.View.OnClickListener()
			{
				@Override
				public void onClick(View arg0)
				{
					if(dialogListener!=null)
					{
						dialogListener.onClickOk(ev_email.getText().toString());
					}
					
					CartDialog.this.dismiss();
					CartDialog.this.cancel();
				}
			});
			
			findViewById(R.id.ll_btn_cancel).setOnClickListener(new android.view.View.OnClickListener() 
			{
				@Override
				public void onClick(View v)
				{
					if(dialogListener!=null)
					{
						dialogListener.onClickCancel();
					}
					
					CartDialog.this.dismiss();
					CartDialog.this.cancel();
				}
			});
		}


 
	}
	 
	 
	/**
	 * Receives the result: onClickOk gets the answer string of the active type, onClickCancel gets
	 * nothing.
	 */
	public interface CustomDialogListener 
	{
		public void onClickOk(String ans);
		public void onClickCancel();

	}
 
	@Override
	public void onBackPressed()
	{
		super.onBackPressed();
		// super.onBackPressed() already cancels the dialog when it is cancelable; only with theme
		// id 1 and the item-count type is the listener also told, and other combinations give it
		// no callback.
		if(cartPrefrence.getThemeId() == 1 && DILAOG_TYPE ==CartDialog.DILAOG_HOUZZ_CARTSUMMARY)
		{
			if(dialogListener!=null)
			{
				dialogListener.onClickCancel();
			}
			
			CartDialog.this.dismiss();
			CartDialog.this.cancel();
		}
		
	}
}
