/*
 * Shows a themed confirmation dialog for an in-app offer and builds its HTML text from the coin
 * count, price, currency and billing period. The constructor only stores the offer values, and
 * onCreate does all the view work. onCreate picks a layout from the stored theme type and looks up
 * the currency symbol. It then builds three candidate texts (subscription, partial, permanent) and
 * fills the views with the one that matches inapptype. A tap on either button reports "skip" or
 * "unlock" to the listener set through setOnDialogResult, then dismisses the dialog.
 */
package com.syrofen.merchandising.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.syrofen.merchandising.R;
import com.syrofen.merchandising.handler.MeInappUtility;
import com.syrofen.merchandising.utility.MeConstants;
import com.syrofen.merchandising.utility.MePreference;
import com.syrofen.merchandising.utility.MeUtility;

public class CustomDialog extends Dialog implements android.view.View.OnClickListener {
	private TextView title, cancel, subscribe, content;
	private TextView freeTrialDays;
	/**
	 * coins and price are compared as strings against "0", so "0" marks the side of the offer that
	 * is absent. inapptype and the duration codes are matched case-insensitively in onCreate.
	 */
	private String coins, duration, price, durationPartial,inapptype,box_id;
	private Context context;
	private int themetype;
	private OnDialogResult dialogResult;
	/**
	 * These are filled only on the seasonal-subscription branch of onCreate and are used only to
	 * build that branch's text.
	 */
	private int nextSeasonYear, currentSeasonDay;
	private String currentSeasonMonth;  

	/**
	 * Only stores the arguments and logs them. Views cannot be touched here because setContentView
	 * runs later, in onCreate.
	 */
	public CustomDialog(Context context, int theme, String coins,String price,String inapptype,String duration, String durationpartial,String boxId) {
		super(context, theme);
		this.coins = coins;
		this.price = price;
		this.inapptype = inapptype;
		this.duration = duration;
		this.durationPartial = durationpartial;
		this.context = context;
		this.box_id=boxId;
		System.out.println("Hello CustomDialog.CustomDialog() coins >>>>> "+coins);
		System.out.println("Hello CustomDialog.CustomDialog() price>>>>> "+price);
		System.out.println("Hello CustomDialog.CustomDialog() inapptype>>>>> "+inapptype);
		System.out.println("Hello CustomDialog.CustomDialog() duration>>>>> "+duration);
		System.out.println("Hello CustomDialog.CustomDialog() durationPartial>>>>> "+durationPartial);
		System.out.println("Hello CustomDialog.CustomDialog() boxid>>>>> "+boxId);
		
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Android requires window features to be requested before any content is set, so this must
		// stay ahead of setContentViewAccordingToThemes.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		// The theme type is read from preferences on every creation, so a changed preference takes
		// effect the next time a dialog is built.
		themetype = MePreference.getInstance(context).getThemeTypes();

		System.out.println("check<<<<<CustomDialog.onCreate<<<<<<<<<<<" + themetype);
		
		setContentViewAccordingToThemes(themetype);

		// These lookups work only after the layout is set. Every themed layout needs these ids, or
		// the later setText and setOnClickListener calls fail on null.
		title = (TextView) findViewById(R.id.title);
		cancel = (TextView) findViewById(R.id.cancel);
		subscribe = (TextView) findViewById(R.id.subscribe);
		content = (TextView) findViewById(R.id.content);
		freeTrialDays = (TextView) findViewById(R.id.freeTrialDays);
		// The currency stays an empty string unless one of the shop flags is set. In that case the
		// price templates receive "" in place of a symbol.
		String currency = "";
		
		// A full_permanent offer takes its symbol from the full-shop lookup, and every other type
		// uses the regular lookup for the same box_id.
		if (MeConstants.IS_MESHOP || MeConstants.IS_MESHOP_MECOIN || MeConstants.IS_MEPRO_MESHOP || MeConstants.IS_ALL) {
			if(inapptype.equalsIgnoreCase("full_permanent")){
				currency=MeInappUtility.getInstance().getCurrencySymbolMeShopFull(context, box_id);
				System.out.println("Hello CustomDialog.CustomDialog() currency >>>>>1 " + currency);
			}else{
				currency=MeInappUtility.getInstance().getCurrencySymbol(context, box_id);
				System.out.println("Hello CustomDialog.CustomDialog() currency >>>>>2 " + currency);
			}
		}
			

		String firstText = context.getString(R.string.megopro_firstText);
		String middileText = "";
		String lastText = "";
		
		
		// The seasonal check runs before the free-trial check. A seasonal subscription therefore
		// always gets the seasonal text, even if a trial is active, and its middle and last parts
		// stay empty.
		if (inapptype.equalsIgnoreCase("subscription") && MeInappUtility.getInstance().isSeasonal(context, box_id)) {
			
			
			String from_date = MeInappUtility.getInstance().getSeasonalFromDate(context, box_id);
			
			String to_date = MeInappUtility.getInstance().getSeasonalToDate(context, box_id);
			
			// The to_date becomes the displayed end of the current season. The day, month and year
			// of the next season are all derived from from_date.
			String currDate = MeUtility.getInstance().changeToDateMonthYearFormat(to_date);
			nextSeasonYear = MeUtility.getInstance().getNextSeasonalYear(from_date);
			currentSeasonDay = MeUtility.getInstance().getCurrentSeasonalDay(MeUtility.getInstance().changeDateFormat(from_date));
			currentSeasonMonth = MeUtility.getInstance().getCurrentSeasonalMonth(MeUtility.getInstance().changeDateFormat(from_date));

			// This replaces the default first text completely. The next start is written as day,
			// month and year joined by hyphens, and coins appear as "coins N/season".
			firstText = "Your access for this season ends on <font color='#37a3c5'>" + currDate
					+ "</font>. At the start of each season, you will be charged at the full price, currently coins <font color='#37a3c5'>"
					+ coins + "/season</font>, unless you cancel it. The next season currently starts on <font color='#37a3c5'>" + currentSeasonDay + "-"
					+ currentSeasonMonth + "-" + nextSeasonYear + "</font>.";

		} else if (inapptype.equalsIgnoreCase("subscription") && MeInappUtility.getInstance().isFreeTrialActive(context,box_id)) {
			// The trial badge is made visible only on this branch. The trial length also fixes the
			// start date shown for the first paid period.
			freeTrialDays.setVisibility(View.VISIBLE);
			int days = MeInappUtility.getInstance().getFreeTrialPeriod(context, box_id);
			
			String newDate = MeUtility.getInstance().getSubscriptionStartDate(days);
			  
			freeTrialDays.setText(Html.fromHtml("Free " + days + "<br><small>days trial</small>"));
			middileText = "<font color='#37a3c5'>" + coins + " coins</font>";
			// The raw duration code is still intact here, and getSubscriptionDuration turns it
			// into a phrase. For example, "qtr" gives "3 months".
			lastText = " for  <font color='#37a3c5'> " + getSubscriptionDuration(duration) + "</font> starting <font color='#37a3c5'>" + newDate
					+ "</font>. You can cancel your trial at any time.";

		}  else {
			// For a plain subscription, the code picks the unit word and the count passed to the
			// last-text template: wk is 1 week, mo is 1 month, yr is 1 year, hly is 6 months and
			// qtr is 3 months. An unknown code leaves the middle and last parts empty, so only the
			// first text shows.
			if (duration.equalsIgnoreCase("wk")) {
				// The field is overwritten with the unit word, so anything that reads duration
				// after this line sees "week", not "wk".
				duration = "week";
				// The coin and price values choose the middle template. With both set, for example
				// coins "50" and price "0.99", the three-variable template gets coins, currency
				// and price. With only price set, it gets currency and price. With only coins set,
				// it gets coins alone. If both are "0", no branch matches and the middle and last
				// parts stay empty.
				if (!coins.equalsIgnoreCase("0") && !price.equalsIgnoreCase("0")) {
					middileText = String.format(context.getString(R.string.megopro_middileWith3Variables), coins, currency, price);
					lastText  = String.format(context.getString(R.string.megocoin_subscription_last_text), 1, duration);
				} else if (coins.equalsIgnoreCase("0") && !price.equalsIgnoreCase("0")) {
					middileText = String.format(context.getString(R.string.megopro_middileWith2Variables), currency, price);
					lastText  = String.format(context.getString(R.string.megocoin_subscription_last_text), 1, duration);
				} else if (!coins.equalsIgnoreCase("0") && price.equalsIgnoreCase("0")) {
					middileText = String.format(context.getString(R.string.megopro_middileWith1Variable), coins);
					lastText  = String.format(context.getString(R.string.megocoin_subscription_last_text), 1, duration);
				}
			} else if (duration.equalsIgnoreCase("mo")) {
				duration = "month";
				if (!coins.equalsIgnoreCase("0") && !price.equalsIgnoreCase("0")) {
					middileText = String.format(context.getString(R.string.megopro_middileWith3Variables), coins, currency, price);
					lastText  = String.format(context.getString(R.string.megocoin_subscription_last_text), 1, duration);
				} else if (coins.equalsIgnoreCase("0") && !price.equalsIgnoreCase("0")) {
					middileText = String.format(context.getString(R.string.megopro_middileWith2Variables), currency, price);
					lastText  = String.format(context.getString(R.string.megocoin_subscription_last_text), 1, duration);
				} else if (!coins.equalsIgnoreCase("0") && price.equalsIgnoreCase("0")) {
					middileText = String.format(context.getString(R.string.megopro_middileWith1Variable), coins);
					lastText  = String.format(context.getString(R.string.megocoin_subscription_last_text), 1, duration);
				}

			} else if (duration.equalsIgnoreCase("yr")) {
				duration = "year";
				if (!coins.equalsIgnoreCase("0") && !price.equalsIgnoreCase("0")) {
					middileText = String.format(context.getString(R.string.megopro_middileWith3Variables), coins, currency, price);
					lastText  = String.format(context.getString(R.string.megocoin_subscription_last_text), 1, duration);
				} else if (coins.equalsIgnoreCase("0") && !price.equalsIgnoreCase("0")) {
					middileText = String.format(context.getString(R.string.megopro_middileWith2Variables), currency, price);
					lastText  = String.format(context.getString(R.string.megocoin_subscription_last_text), 1, duration);
				} else if (!coins.equalsIgnoreCase("0") && price.equalsIgnoreCase("0")) {
					middileText = String.format(context.getString(R.string.megopro_middileWith1Variable), coins);
					lastText  = String.format(context.getString(R.string.megocoin_subscription_last_text), 1, duration);
				}
			} else if (duration.equalsIgnoreCase("hly")) {
				
				duration = "months";
				if (!coins.equalsIgnoreCase("0") && !price.equalsIgnoreCase("0")) {
					middileText = String.format(context.getString(R.string.megopro_middileWith3Variables), coins, currency, price);
					lastText  = String.format(context.getString(R.string.megocoin_subscription_last_text), 6, duration);
				} else if (coins.equalsIgnoreCase("0") && !price.equalsIgnoreCase("0")) {
					middileText = String.format(context.getString(R.string.megopro_middileWith2Variables), currency, price);
					lastText  = String.format(context.getString(R.string.megocoin_subscription_last_text), 6, duration);
				} else if (!coins.equalsIgnoreCase("0") && price.equalsIgnoreCase("0")) {
					middileText = String.format(context.getString(R.string.megopro_middileWith1Variable), coins);
					lastText  = String.format(context.getString(R.string.megocoin_subscription_last_text), 6, duration);
				}

			} else if (duration.equalsIgnoreCase("qtr")) {
				duration = "months";
				if (!coins.equalsIgnoreCase("0") && !price.equalsIgnoreCase("0")) {
					middileText = String.format(context.getString(R.string.megopro_middileWith3Variables), coins, currency, price);
					lastText  = String.format(context.getString(R.string.megocoin_subscription_last_text), 3, duration);
				} else if (coins.equalsIgnoreCase("0") && !price.equalsIgnoreCase("0")) {
					middileText = String.format(context.getString(R.string.megopro_middileWith2Variables), currency, price);
					lastText  = String.format(context.getString(R.string.megocoin_subscription_last_text), 3, duration);
				} else if (!coins.equalsIgnoreCase("0") && price.equalsIgnoreCase("0")) {
					middileText = String.format(context.getString(R.string.megopro_middileWith1Variable), coins);
					lastText  = String.format(context.getString(R.string.megocoin_subscription_last_text), 3, duration);
				}
			}

		}

		// The partial text is built whatever inapptype is, and it uses durationPartial with the
		// same coin and price rule as above. Codes map to counts and units: wk is 1 week, mo is 1
		// month, yr is 12 months, hly is 6 months, qtr is 3 months, 2wk is 2 with "week", 9mo is 9
		// months and 4mo is 4 months.
		String firstPartialText = context.getString(R.string.megopro_firstText);
		String middilePartialText = "";
		String lastPartialText = "";
		if (durationPartial.equalsIgnoreCase("wk")) {
			durationPartial = "week";
			if (!coins.equalsIgnoreCase("0") && !price.equalsIgnoreCase("0")) {
				middilePartialText = String.format(context.getString(R.string.megopro_middileWith3Variables), coins, currency, price);
				lastPartialText = String.format(context.getString(R.string.megocoin_partial_last_text), 1, durationPartial);
			} else if (coins.equalsIgnoreCase("0") && !price.equalsIgnoreCase("0")) {
				middilePartialText = String.format(context.getString(R.string.megopro_middileWith2Variables), currency, price);
				lastPartialText = String.format(context.getString(R.string.megocoin_partial_last_text), 1, durationPartial);
			} else if (!coins.equalsIgnoreCase("0") && price.equalsIgnoreCase("0")) {
				middilePartialText = String.format(context.getString(R.string.megopro_middileWith1Variable), coins);
				lastPartialText = String.format(context.getString(R.string.megocoin_partial_last_text), 1, durationPartial);
			}
		} else if (durationPartial.equalsIgnoreCase("mo")) {
			durationPartial = "month";
			if (!coins.equalsIgnoreCase("0") && !price.equalsIgnoreCase("0")) {
				middilePartialText = String.format(context.getString(R.string.megopro_middileWith3Variables), coins, currency, price);
				lastPartialText = String.format(context.getString(R.string.megocoin_partial_last_text), 1, durationPartial);
			} else if (coins.equalsIgnoreCase("0") && !price.equalsIgnoreCase("0")) {
				middilePartialText = String.format(context.getString(R.string.megopro_middileWith2Variables), currency, price);
				lastPartialText = String.format(context.getString(R.string.megocoin_partial_last_text), 1, durationPartial);
			} else if (!coins.equalsIgnoreCase("0") && price.equalsIgnoreCase("0")) {
				middilePartialText = String.format(context.getString(R.string.megopro_middileWith1Variable), coins);
				lastPartialText = String.format(context.getString(R.string.megocoin_partial_last_text), 1, durationPartial);
			}
		} else if (durationPartial.equalsIgnoreCase("yr")) {
			// In the partial text a year is written as 12 months. The subscription branch writes
			// it as 1 year.
			durationPartial = "months";
			if (!coins.equalsIgnoreCase("0") && !price.equalsIgnoreCase("0")) {
				middilePartialText = String.format(context.getString(R.string.megopro_middileWith3Variables), coins, currency, price);
				lastPartialText = String.format(context.getString(R.string.megocoin_partial_last_text), 12, durationPartial);
			} else if (coins.equalsIgnoreCase("0") && !price.equalsIgnoreCase("0")) {
				middilePartialText = String.format(context.getString(R.string.megopro_middileWith2Variables), currency, price);
				lastPartialText = String.format(context.getString(R.string.megocoin_partial_last_text), 12, durationPartial);
			} else if (!coins.equalsIgnoreCase("0") && price.equalsIgnoreCase("0")) {
				middilePartialText = String.format(context.getString(R.string.megopro_middileWith1Variable), coins);
				lastPartialText = String.format(context.getString(R.string.megocoin_partial_last_text), 12, durationPartial);
			}
		} else if (durationPartial.equalsIgnoreCase("hly")) {
			durationPartial = "months";
			if (!coins.equalsIgnoreCase("0") && !price.equalsIgnoreCase("0")) {
				middilePartialText = String.format(context.getString(R.string.megopro_middileWith3Variables), coins, currency, price);
				lastPartialText = String.format(context.getString(R.string.megocoin_partial_last_text), 6, durationPartial);
			} else if (coins.equalsIgnoreCase("0") && !price.equalsIgnoreCase("0")) {
				middilePartialText = String.format(context.getString(R.string.megopro_middileWith2Variables), currency, price);
				lastPartialText = String.format(context.getString(R.string.megocoin_partial_last_text), 6, durationPartial);
			} else if (!coins.equalsIgnoreCase("0") && price.equalsIgnoreCase("0")) {
				middilePartialText = String.format(context.getString(R.string.megopro_middileWith1Variable), coins);
				lastPartialText = String.format(context.getString(R.string.megocoin_partial_last_text), 6, durationPartial);
			}
		} else if (durationPartial.equalsIgnoreCase("qtr")) {
			durationPartial = "months";
			if (!coins.equalsIgnoreCase("0") && !price.equalsIgnoreCase("0")) {
				middilePartialText = String.format(context.getString(R.string.megopro_middileWith3Variables), coins, currency, price);
				lastPartialText = String.format(context.getString(R.string.megocoin_partial_last_text), 3, durationPartial);
			} else if (coins.equalsIgnoreCase("0") && !price.equalsIgnoreCase("0")) {
				middilePartialText = String.format(context.getString(R.string.megopro_middileWith2Variables), currency, price);
				lastPartialText = String.format(context.getString(R.string.megocoin_partial_last_text), 3, durationPartial);
			} else if (!coins.equalsIgnoreCase("0") && price.equalsIgnoreCase("0")) {
				middilePartialText = String.format(context.getString(R.string.megopro_middileWith1Variable), coins);
				lastPartialText = String.format(context.getString(R.string.megocoin_partial_last_text), 3, durationPartial);
			}
		} else if (durationPartial.equalsIgnoreCase("2wk")) {
			// The count 2 goes into the template with the singular unit word "week". Any plural
			// wording comes from the template itself.
			durationPartial = "week";
			if (!coins.equalsIgnoreCase("0") && !price.equalsIgnoreCase("0")) {
				middilePartialText = String.format(context.getString(R.string.megopro_middileWith3Variables), coins, currency, price);
				lastPartialText = String.format(context.getString(R.string.megocoin_partial_last_text), 2, durationPartial);
			} else if (coins.equalsIgnoreCase("0") && !price.equalsIgnoreCase("0")) {
				middilePartialText = String.format(context.getString(R.string.megopro_middileWith2Variables), currency, price);
				lastPartialText = String.format(context.getString(R.string.megocoin_partial_last_text), 2, durationPartial);
			} else if (!coins.equalsIgnoreCase("0") && price.equalsIgnoreCase("0")) {
				middilePartialText = String.format(context.getString(R.string.megopro_middileWith1Variable), coins);
				lastPartialText = String.format(context.getString(R.string.megocoin_partial_last_text), 2, durationPartial);
			}
		} else if (durationPartial.equalsIgnoreCase("9mo")) {
			durationPartial = "months";
			if (!coins.equalsIgnoreCase("0") && !price.equalsIgnoreCase("0")) {
				middilePartialText = String.format(context.getString(R.string.megopro_middileWith3Variables), coins, currency, price);
				lastPartialText = String.format(context.getString(R.string.megocoin_partial_last_text), 9, durationPartial);
			} else if (coins.equalsIgnoreCase("0") && !price.equalsIgnoreCase("0")) {
				middilePartialText = String.format(context.getString(R.string.megopro_middileWith2Variables), currency, price);
				lastPartialText = String.format(context.getString(R.string.megocoin_partial_last_text), 9, durationPartial);
			} else if (!coins.equalsIgnoreCase("0") && price.equalsIgnoreCase("0")) {
				middilePartialText = String.format(context.getString(R.string.megopro_middileWith1Variable), coins);
				lastPartialText = String.format(context.getString(R.string.megocoin_partial_last_text), 9, durationPartial);
			}
		} else if (durationPartial.equalsIgnoreCase("4mo")) {
			durationPartial = "months";
			if (!coins.equalsIgnoreCase("0") && !price.equalsIgnoreCase("0")) {
				middilePartialText = String.format(context.getString(R.string.megopro_middileWith3Variables), coins, currency, price);
				lastPartialText = String.format(context.getString(R.string.megocoin_partial_last_text), 4, durationPartial);
			} else if (coins.equalsIgnoreCase("0") && !price.equalsIgnoreCase("0")) {
				middilePartialText = String.format(context.getString(R.string.megopro_middileWith2Variables), currency, price);
				lastPartialText = String.format(context.getString(R.string.megocoin_partial_last_text), 4, durationPartial);
			} else if (!coins.equalsIgnoreCase("0") && price.equalsIgnoreCase("0")) {
				middilePartialText = String.format(context.getString(R.string.megopro_middileWith1Variable), coins);
				lastPartialText = String.format(context.getString(R.string.megocoin_partial_last_text), 4, durationPartial);
			}
		}

		// The permanent text has no period. Its last part is a fixed string resource, and only the
		// middle part varies with coins and price.
		String firstPermanentText = context.getString(R.string.megopro_firstText);
		String middilePermanentText = "";
		String lastPermanentText = context.getString(R.string.megocoin_permanent_last_text);

		// The same three-way choice applies here. When both values are "0", the middle part stays
		// empty.
		if (!coins.equalsIgnoreCase("0") && !price.equalsIgnoreCase("0")) {
			middilePermanentText = String.format(context.getString(R.string.megopro_middileWith3Variables), coins, currency, price);
		} else if (coins.equalsIgnoreCase("0") && !price.equalsIgnoreCase("0")) {
			middilePermanentText = String.format(context.getString(R.string.megopro_middileWith2Variables), currency, price);
		} else if (!coins.equalsIgnoreCase("0") && price.equalsIgnoreCase("0")) {
			middilePermanentText = String.format(context.getString(R.string.megopro_middileWith1Variable), coins);
		}

		// inapptype chooses the title, the button label and which prebuilt text is shown. Any
		// other value leaves the layout's own text and attaches no click listeners, so neither
		// button responds.
		if (inapptype.equalsIgnoreCase("permanent")) {
			title.setText(context.getString(R.string.megopro_title_onetime));
			subscribe.setText(context.getString(R.string.megopro_confirm));
			subscribe.setOnClickListener(this);
			cancel.setOnClickListener(this);
			content.setText(Html.fromHtml(firstPermanentText + middilePermanentText + lastPermanentText));
			
		} else if (inapptype.equalsIgnoreCase("partial")) {
			
			title.setText(context.getString(R.string.megopro_title_partial));
			subscribe.setText(context.getString(R.string.megopro_confirm));
			subscribe.setOnClickListener(this);
			cancel.setOnClickListener(this);
			content.setText(Html.fromHtml(firstPartialText + middilePartialText + lastPartialText));
			
		} else if (inapptype.equalsIgnoreCase("subscription")) {
			title.setText(context.getString(R.string.megopro_title_subscription));
			subscribe.setText(context.getString(R.string.megopro_confirm));
			subscribe.setOnClickListener(this);
			cancel.setOnClickListener(this);
			content.setText(Html.fromHtml(firstText + middileText + lastText));
		} else if (inapptype.equalsIgnoreCase("full_permanent")) {
			// full_permanent reuses the permanent first and middle parts but ends with a literal
			// premium sentence. It also labels the button as an unlock, not a confirm.
			title.setText(context.getString(R.string.megopro_title_premimum));
			subscribe.setText(context.getString(R.string.megopro_new_unlock));
			subscribe.setOnClickListener(this);
			cancel.setOnClickListener(this);
			content.setText(Html.fromHtml(firstPermanentText + middilePermanentText + " for the premium version. All the paid features can be accessed now."));

			
		}

	}

	@Override
	public void onClick(View v) {

		// A skip is reported only when the listener implements onDialogFinish, and a bare
		// OnDialogResult receives nothing. The dialog is dismissed in every case.
		if (v.getId() == R.id.cancel) {
			if (dialogResult != null)
				if (dialogResult instanceof onDialogFinish)
					((onDialogFinish) dialogResult).finish("skip");

			dismiss();
		} else if (v.getId() == R.id.subscribe) {

			// A confirm reports "unlock" under the same listener rule, and then the dialog is
			// dismissed.
			if (dialogResult != null) {
				if (dialogResult instanceof onDialogFinish) {
					((onDialogFinish) dialogResult).finish("unlock");
				}
			}
			dismiss();
		}
	}

	/**
	 * The listener can be set at any time before a tap, and null is accepted. A null listener
	 * means taps only dismiss the dialog.
	 */
	public void setOnDialogResult(OnDialogResult dialogResult) {
		this.dialogResult = dialogResult;
	}

	/**
	 * This marker type declares nothing. onClick delivers results only to listeners that also
	 * implement onDialogFinish.
	 */
	public interface OnDialogResult {
	}

	public interface onDialogFinish extends OnDialogResult {

		/**
		 * The argument is "skip" when the cancel view is tapped and "unlock" when the subscribe
		 * view is tapped.
		 */
		void finish(String nextActivity);

	}

	/**
	 * Maps a duration code to the phrase used in the free-trial text. "wk" gives "week" with no
	 * count, the other known codes give a count with a unit, for example "hly" gives "6 months",
	 * and unknown codes give "".
	 */
	private String getSubscriptionDuration(String duration) {
		String newDaration = "";
		if (duration.equalsIgnoreCase("wk")) {
			newDaration = "week";
		} else if (duration.equalsIgnoreCase("mo")) {
			newDaration = "1 month";
		} else if (duration.equalsIgnoreCase("hly")) {
			newDaration = "6 months";
		} else if (duration.equalsIgnoreCase("yr")) {
			newDaration = "12 months";
		} else if (duration.equalsIgnoreCase("qtr")) {
			newDaration = "3 months";
		}

		return newDaration;
	}

	/**
	 * Theme types 1 through 8 each select their own layout. Any other value, including 0, falls
	 * back to the default layout, and every layout must expose the view ids that onCreate looks
	 * up.
	 */
	private void setContentViewAccordingToThemes(int themeType) {
		switch (themeType) {
		case 1:
			setContentView(R.layout.houzz_subscription_dialog_layout);

			break;
		case 2:
			setContentView(R.layout.subscription_dialog_layout_iluiana);
			break;
		case 3:
			setContentView(R.layout.subscription_dialog_layout_leo);

			break;
		case 4:

			setContentView(R.layout.maxim_subscription_dialog_layout);

			break;
		case 5:
			setContentView(R.layout.subscription_dialog_layout_new);
			break;
		case 6:
			setContentView(R.layout.subscription_dialog_layout_zomato);
			break;
		case 7:
			setContentView(R.layout.subscription_dialog_layout_pinterest);
			break;
		case 8:
			setContentView(R.layout.subscription_dialog_layout_google);
			break;

		default:
			setContentView(R.layout.subscription_dialog_layout);
			break;
		}
	}

}
