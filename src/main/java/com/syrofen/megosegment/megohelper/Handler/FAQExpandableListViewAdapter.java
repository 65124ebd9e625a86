/*
 * Adapts a list of FAQData groups, each holding QuestionFAQ children, to an ExpandableListView:
 * group rows show a header title, child rows show a question and an HTML answer in a WebView. Row
 * layouts and colors are picked from HelpConstant.theme_type. Tapping a question toggles its
 * answer, and canScroll then waits through pre-draw passes until the answer's measured height
 * settles before growing or shrinking the outer list held by faqZomatoTheme by that height. The
 * pass counter and previous height used for settling are static, so every adapter instance and
 * every canScroll call shares them.
 */
package com.syrofen.megosegment.megohelper.Handler;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.WebView;
import android.widget.BaseExpandableListAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syrofen.megosegment.R;
import com.syrofen.megosegment.megohelper.Handler.faqtheme.FaqZomatoTheme;
import com.syrofen.megosegment.megohelper.rest.incoming.FAQData;
import com.syrofen.megosegment.megohelper.rest.incoming.QuestionFAQ;

import java.util.ArrayList;

public class FAQExpandableListViewAdapter extends BaseExpandableListAdapter {
	Context context;
	FaqZomatoTheme faqZomatoTheme;
	/**
	 * Group positions index straight into this caller-supplied list; it is not copied.
	 */
	ArrayList<FAQData> faqDataList = null;
	/**
	 * Pre-draw pass counter for the current canScroll run; static and reset at the start of each
	 * run.
	 */
	private static int i;
	/**
	 * Height seen on the previous pre-draw pass; static, reset to 0 before each expand but not
	 * before a collapse.
	 */
	private static  int hight_prev;
	 /**
	  * Last measured height; canScroll returns this field.
	  */
	 int height;
	 /**
	  * Captured once at construction, so later changes to HelpConstant.theme_type do not change
	  * which layouts this adapter inflates.
	  */
	 int themetype;

	   /**
	    * With this constructor faqZomatoTheme stays null, and canScroll reads Expandable_list_faq
	    * from it.
	    */
	   public FAQExpandableListViewAdapter(Context context, ArrayList<FAQData> faqDataList) {
	      this.context = context;
	      this.faqDataList = faqDataList;
	      this.themetype = HelpConstant.theme_type;
	   }
	   
	   public FAQExpandableListViewAdapter(Context context, ArrayList<FAQData> faqDataList , FaqZomatoTheme faqZomatoTheme) {
		      this.context = context;
		      this.faqDataList = faqDataList;
		      this.themetype = HelpConstant.theme_type;
		      this.faqZomatoTheme = faqZomatoTheme;
		   }

	   
	 class ViewHolderChild {
		 WebView answer;
	      TextView question;

	   }

	   class ViewHolder {
	      TextView header;
	   }

	   @Override
	   public int getGroupCount() {
	      return faqDataList.size();
	   }

	   @Override
	   public int getChildrenCount(int i) {
		   // Returns the list size, which is 0 for an empty word list, so both branches give the
		   // same value.
		   if (faqDataList.get(i).mWords.size() != 0) {
			   return faqDataList.get(i).mWords.size();
		   }
		   return 0;
	   }

	   @Override
	   public FAQData getGroup(int groupPosition) {

	      return faqDataList.get(groupPosition);
	   }

	   @Override
	   public QuestionFAQ getChild(int i, int childPosition) {

	      return faqDataList.get(i).mWords.get(childPosition);
	   }

	   @Override
	   public long getGroupId(int groupPosition) {
	      return groupPosition;
	   }

	   @Override
	   public long getChildId(int groupPosition, int childPosition) {
	      return childPosition;
	   }

	   @Override
	   public boolean hasStableIds() {
	      return true;
	   }

	   @SuppressLint("InflateParams")
	   @Override
	   public View getGroupView(int groupPosition, boolean isLastChild, View convertView, ViewGroup parent) {

	      FAQData headerInfo = getGroup(groupPosition);
	      
	      ViewHolder holder = null;
	      // A layout is inflated only for a fresh row; a recycled row reuses the holder stored in
	      // its tag.
	      if (convertView == null) {
	    	  
	         holder = new ViewHolder();
	         
	         LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	         
	         
	         // Themes 1, 6, 9, 10, 14 and 15 use the segment_faqitempintrest header layout; every
	         // other theme uses segment_faqitemlist.
	         if (themetype == 1 || themetype == 6 || themetype == 9 || themetype == 10 || themetype == 14 || themetype == 15 ) {
	        	 convertView = inflater.inflate(R.layout.segment_faqitempintrest, null);
	         }else {
	        	 convertView = inflater.inflate(R.layout.segment_faqitemlist, null);
	         }
	 
	         

	         holder.header = (TextView) convertView.findViewById(R.id.header);
	         
	         String theme_color =  HelpConstant.theme_color;
	         // The color is set only at inflation, so recycled rows keep it without resetting.
	         holder.header.setTextColor(context.getResources().getColor(R.color.segment_megohelp_black));
	         
	         convertView.setTag(holder);
	         
	      } else {
	         holder = (ViewHolder) convertView.getTag();
	         
	      }
	      

	      // Set on every bind because a recycled row still shows the title of the group it last
	      // held.
	      holder.header.setText(headerInfo.header_title);
	      return convertView;
	   }

	   @SuppressLint("InflateParams")
	   @Override
	   public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		   LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);	   
	      final QuestionFAQ wordsInfo = getChild(groupPosition, childPosition);
	      final ViewHolderChild holder;
	      if (convertView == null) {
	         holder = new ViewHolderChild();

	         // Themes 12, 14 and 15 share one child layout, theme 6 has its own, and the rest use
	         // segment_faqchild.
	         if (themetype == 14 || themetype == 15  || themetype == 12) {
	        	 convertView = inflater.inflate(R.layout.segment_faqchildmaximone, null);	        	
	         } else if (themetype == 6) {
	        	 convertView = inflater.inflate(R.layout.segment_faqchild_pinterest, null);	
	         } else {
	        	 convertView = inflater.inflate(R.layout.segment_faqchild, null);	        	 
	        }
	         
	         holder.question = (TextView) convertView.findViewById(R.id.question);
	         holder.answer = (WebView) convertView.findViewById(R.id.answer);
	         
	         // Wrap-content with weight 1 lets the answer size to its content until canScroll pins
	         // its height in pixels.
	         LinearLayout.LayoutParams  LayoutParams= new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
	         holder.answer.setLayoutParams(LayoutParams);
	         
	         convertView.setTag(holder);

	      } else {
	         holder = (ViewHolderChild) convertView.getTag();

	      }
	   
	      // The question text is formatted through the segment_Question string resource.
	      holder.question.setText(context.getString(R.string.segment_Question, wordsInfo.question));
	      String pish="#F7F6FC";
	      String style="<body bgcolor="+pish+">";
	      // Only an exact lowercase "<body>" tag is replaced; for example "<body><p>Hi</p></body>"
	      // becomes "<body bgcolor=#F7F6FC><p>Hi</p></body>", and any other HTML passes through
	      // unchanged.
	      String templatedisplay=wordsInfo.answer.replace("<body>", style);
	      // This reads the live HelpConstant value, not the themetype field; for theme 1 the
	      // WebView turns transparent so the page's body color shows.
	      if(HelpConstant.theme_type == 1){
	    	  holder.answer.setBackgroundColor(Color.TRANSPARENT);
	    	  holder.answer.loadDataWithBaseURL("", templatedisplay, "text/html", "utf-8", "");
	      } else {
	    	  holder.answer.loadDataWithBaseURL("", wordsInfo.answer, "text/html", "utf-8", "");
	      }
	       
	      
	      // Only themes 6 and 1 recolor the question; other themes keep the layout's own
	      // background.
	      if(HelpConstant.theme_type==6)
          {
              holder.question.setBackgroundColor(context.getResources().getColor(R.color.segment_pinterest_color_faq));
          } else if(HelpConstant.theme_type == 1) {
  				holder.question.setBackgroundColor(context.getResources().getColor(R.color.segment_theme_blue_helpDetailBack));
  		   }
	    
	      
	      
	      // A new listener is attached on each bind and replaces the old one, so a recycled row
	      // toggles the views in its own holder.
	      holder.question.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (holder.answer.getVisibility() == View.VISIBLE) {
					
					holder.question.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.segment_mhelp_collapse, 0);
					holder.answer.setVisibility(View.GONE);

					// Passing false makes canScroll subtract the answer's settled height from the
					// outer list.
					canScroll(holder.answer, false);

				}
				else {
					
					
					holder.answer.setVisibility(View.VISIBLE);

					holder.question.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.segment_mhelp_expand, 0);

					// Clears the previous height so the settle check for this expansion starts
					// from 0.
					hight_prev = 0;
					
					final Handler handler = new Handler();
					// The 120 ms delay gives the WebView time to lay out the loaded HTML before
					// measuring begins; the Handler posts to the looper of the thread running
					// onClick.
					handler.postDelayed(new Runnable() {
						@Override
						public void run() {
							
							System.out.println("FAQExpandableListViewAdapter.onPageFinished page wwwwwwfinished");
							canScroll(holder.answer, true);
						}
					}, 120);
					
				}
				
				
				
			}
		});
					
	      
	      return convertView;
	   }

	   // Waits until the measured height stops growing, then resizes the view and the outer list by that height
	   public int canScroll(View v,final boolean isvisible) {
			 // The returned value is the height from an earlier measurement, because the listener
			 // registered below runs later, on later frames.
			 i = 0;
			final ViewTreeObserver viewTreeObserver = v.getViewTreeObserver();
			
			System.out.println("FAQExpandableListViewAdapter.onPreDraw find demo hight"+ hight_prev+ "\t\t"+ height+ "\t\t"+ i);
			
			viewTreeObserver.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
				
				
				@Override
				public boolean onPreDraw() {

					height = v.getMeasuredHeight();
					
					System.out.println("FAQExpandableListViewAdapter.onPreDraw find demo hight"+ hight_prev+ "\t\t" + i + "\t\t" + v.getMeasuredHeight() + "\t\t" + v.getMinimumHeight());

					// Passes that measure 0 are skipped without counting toward the three needed.
					if (height != 0) {
						// Settles once the height stops growing after at least three counted
						// passes. For example, measurements of 200, 450, 450 and 450 take i from 0
						// to 3 and settle on the fourth pass with height 450.
						if (hight_prev >= height && i >= 3) {
							
							System.out.println("FAQExpandableListViewAdapter.onPreDraw check i value ggggggg"+ hight_prev + "\t\t" + height);

							
							// Both casts need the list and the answer to sit in LinearLayout
							// parents, or a ClassCastException is thrown.
							LinearLayout.LayoutParams parms = (LinearLayout.LayoutParams)faqZomatoTheme.Expandable_list_faq.getLayoutParams();
							LinearLayout.LayoutParams parmans = (LinearLayout.LayoutParams)v.getLayoutParams();
							parmans.height = height;
							v.setLayoutParams(parmans);
							
							if (isvisible) {
								
								System.out.println("FAQExpandableListViewAdapter.onPreDraw height "	+ parms.height	+ "\t\t"	+ height);
								System.out.println("FAQExpandableListViewAdapter.onPreDraw check i value gggggggkkkkkkk"	+ hight_prev	+ "\t\t"	+ height);
								
								// The sum is in pixels only when the list's layout height is a
								// fixed size, not WRAP_CONTENT or MATCH_PARENT.
								parms.height = faqZomatoTheme.Expandable_list_faq.getLayoutParams().height +height;
								faqZomatoTheme.Expandable_list_faq.setLayoutParams(parms);
								System.out.println("FAQExpandableListViewAdapter.onPreDraw height after if" + parms.height	+ "\t\t" + height);
								
							}else {

								System.out.println("FAQExpandableListViewAdapter.onPreDraw height else"	+ parms.height	+ "\t\t"	+ height);

								parms.height = faqZomatoTheme.Expandable_list_faq.getLayoutParams().height - height;
								faqZomatoTheme.Expandable_list_faq.setLayoutParams(parms);
								
								System.out.println("FAQExpandableListViewAdapter.onPreDraw height after else" + parms.height + "\t\t" + height);
								
							}
							

							// The listener is removed only after settling; until then it runs on
							// every pre-draw pass.
							v.getViewTreeObserver().removeOnPreDrawListener(this);
						} else {
							hight_prev = height;
							i++;
						}
					}

					// Returning false cancels the current draw, and the framework schedules
					// another traversal, which keeps passes coming until the listener is removed.
					return false;
				}
			});

			
			return height;
	   }

	   @Override
	   public boolean isChildSelectable(int i, int childPosition) {
	      // Child rows are not selectable; the question's click listener handles taps.
	      return false;
	   }
	}
