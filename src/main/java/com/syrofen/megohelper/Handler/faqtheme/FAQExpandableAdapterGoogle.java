/*
 * Feeds an ExpandableListView from FAQData groups, showing each header_title as a group row and
 * each question in mWords as a child row. Group rows pick their layout from
 * HelpConstant.theme_type and get fixed black-on-white colours. Child rows load the answer HTML
 * into a WebView that is hidden on every bind. Tapping the question shows or hides the answer and
 * swaps the end icon, reading the current state straight from the WebView, so no open state is
 * kept outside the views. Each row's holder is stored as its tag so recycled rows skip inflating.
 */
package com.syrofen.megohelper.Handler.faqtheme;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.syrofen.megohelper.Handler.HelpConstant;
import com.syrofen.megohelper.R;
import com.syrofen.megohelper.rest.incoming.FAQData;
import com.syrofen.megohelper.rest.incoming.QuestionFAQ;

import java.util.ArrayList;

public class FAQExpandableAdapterGoogle extends BaseExpandableListAdapter {

	Context context;
	ArrayList<FAQData> faqDataList = null;
	
	public FAQExpandableAdapterGoogle(Context context, ArrayList<FAQData> faqDataList) {
		super();
		this.context = context;		
		this.faqDataList = faqDataList;
	}

	@Override
	public int getGroupCount() {
		return faqDataList.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// Returns the size of the group's mWords list, 0 when it is empty.
		int sz=0;
		if(faqDataList.get(groupPosition).mWords.size()!=0)
			sz=faqDataList.get(groupPosition).mWords.size();
		
		return sz;
	}

	@Override
	public FAQData getGroup(int groupPosition) {
		return faqDataList.get(groupPosition);
	}

	@Override
	public QuestionFAQ getChild(int groupPosition, int childPosition) {
		return faqDataList.get(groupPosition).mWords.get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Child ids start at 0 in every group and so repeat across groups, which is why
		// hasStableIds returns false.
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		ViewHolder holder;
		FAQData item=getGroup(groupPosition);
		if (convertView == null) {
			holder = new ViewHolder();
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			
			// Theme types 6 and 1 use the faqitempintrest layout and any other value uses
			// faqitemlist. The choice is made only when a row is inflated, so a recycled row keeps
			// the layout it was built with.
			if(HelpConstant.theme_type==6||HelpConstant.theme_type==1)
			{
				   convertView =inflater.inflate(
						R.layout.faqitempintrest, null);
			}else
				convertView =inflater.inflate(
					R.layout.faqitemlist, null);
					
					
			holder.header= (TextView) convertView
					.findViewById(R.id.header);
			
			String th_col=HelpConstant.theme_color;
			// Colours are set once at inflate time since they are the same for every group; only
			// the title below is rebound on each call.
			holder.header.setTextColor(context.getResources().getColor(R.color.megohelp_black));
    		holder.header.setBackgroundColor(context.getResources().getColor(R.color.megohelp_white));
			
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.header.setText(item.header_title);
		return convertView;
	}

	@Override
	public View getChildView(int groupPosition, final int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		final QuestionFAQ item = getChild(groupPosition,childPosition);
		final ViewHolderChild holderChild;
		if (convertView == null){
			holderChild=new ViewHolderChild();
			convertView = inflater.inflate(R.layout.faqchildgoogle, null);
			holderChild.question = (TextView) convertView.findViewById(R.id.question);
			holderChild.answer = (WebView) convertView
						.findViewById(R.id.answer);
			convertView.setTag(holderChild);
		}
		else{
			holderChild=(ViewHolderChild)convertView.getTag();
		}

		holderChild.question.setText(context.getString(R.string.Question, item.question));
		// The answer string is loaded as UTF-8 HTML with an empty base URL, and it is reloaded on
		// every bind.
		holderChild.answer.loadDataWithBaseURL("", item.answer, "text/html", "utf-8", "");
		holderChild.question.setBackgroundColor(context
				.getResources().getColor(R.color.megohelp_white));
		// A recycled row starts closed, as a new row does.
		holderChild.answer.setVisibility(View.GONE);
		// Clears any icon a recycled row kept from an earlier tap, so each bound row has no end
		// icon until its first tap.
		holderChild.question.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
		// A new listener per bind captures this holder; because the state is read from the
		// WebView, a tap affects only the row as it is now bound.
		holderChild.question.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
					// The end icon shows the collapse drawable while the answer is hidden and the
					// expand drawable while it is shown.
					if (holderChild.answer.getVisibility() == View.VISIBLE) {
						holderChild.question
						.setCompoundDrawablesWithIntrinsicBounds(0, 0,
								R.drawable.mhelp_collapse, 0);
						   holderChild.answer.setVisibility(View.GONE);
					} else 
					{
						   holderChild.answer.setVisibility(View.VISIBLE);
						holderChild.question
						.setCompoundDrawablesWithIntrinsicBounds(0, 0,
								R.drawable.mhelp_expand, 0);
					}
					
			}
		});
	    
		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return false;
	}

	class ViewHolder {
		TextView header;
	}
	
	class ViewHolderChild {
		TextView question;
		WebView answer;
	}
	
	
}
