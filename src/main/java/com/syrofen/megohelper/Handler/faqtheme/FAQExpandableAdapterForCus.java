/*
 * Feeds an ExpandableListView from a list of FAQData groups, showing each header_title as a group
 * row and each question in mWords as a child row. A child row holds a question TextView and an
 * answer WebView; tapping the question toggles the answer, and the new visibility is stored in
 * answerVisibility keyed by the QuestionFAQ instance. getChildView reads that map on every bind,
 * so open or closed state follows the item rather than the recycled row. Each row's holder is kept
 * as its view tag, so later binds skip inflating and view lookups.
 */
package com.syrofen.megohelper.Handler.faqtheme;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.syrofen.megohelper.R;
import com.syrofen.megohelper.rest.incoming.FAQData;
import com.syrofen.megohelper.rest.incoming.QuestionFAQ;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.Map;

public class FAQExpandableAdapterForCus extends BaseExpandableListAdapter {

	Context context;
	ArrayList<FAQData> faqDataList = null;
	/**
	 * Keys are compared by object identity, not equals, so two questions with equal content keep
	 * separate states, and replacing the list with new instances starts every answer from the
	 * layout default again.
	 */
	Map<QuestionFAQ, Integer> answerVisibility = new IdentityHashMap<QuestionFAQ, Integer>();
	
	public FAQExpandableAdapterForCus(Context context, ArrayList<FAQData> faqDataList) {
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
		// Returns the size of the group's mWords list, which is 0 when that list is empty.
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
		// Child ids start at 0 in every group, so they repeat across groups; hasStableIds returns
		// false to match.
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
			convertView = inflater.inflate(
					R.layout.faqitemlist_newtheme, null);
			holder.header= (TextView) convertView
					.findViewById(R.id.header);
			
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Set on every call, because a recycled row still carries the previous group's title.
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
			convertView = inflater.inflate(R.layout.faqchild_newcust, null);
			holderChild.question = (TextView) convertView.findViewById(R.id.question);
			holderChild.answer = (WebView) convertView
						.findViewById(R.id.answer);
			holderChild.view_newtheme=(View)convertView.findViewById(R.id.view_newtheme);
			// Read right after inflating and before any tap, so it holds the layout's own starting
			// visibility and serves as the fallback for items never tapped.
			holderChild.defaultAnswerVisibility = holderChild.answer.getVisibility();
			convertView.setTag(holderChild);
		}
		else{
			holderChild=(ViewHolderChild)convertView.getTag();
		}

		holderChild.question.setText(context.getString(R.string.Question, item.question));
		holderChild.question.setTextColor(context.getResources().getColor(R.color.megohelp_white));
	    // Inserts a font tag just after the opening body tag to colour the answer text; an answer
	    // with no literal "<body>" is loaded unchanged.
	    String ans = item.answer.replace("<body>", "<body><font color="+"#FFFFFFF"+">");
	    System.out.println("FAQExpandableAdapterForCus.getChildView==="+ans);
	    holderChild.answer.setBackgroundColor(Color.TRANSPARENT);
	    Integer savedVisibility = answerVisibility.get(item);
	    // Example: an item tapped open earlier maps to VISIBLE and shows open here, even in a row
	    // recycled from a closed item.
	    holderChild.answer.setVisibility(savedVisibility != null ? savedVisibility : holderChild.defaultAnswerVisibility);
	    holderChild.answer.loadDataWithBaseURL("",ans,"text/html", "utf-8", "");
	    // A new listener is set on each bind so it captures the current item and holder, not those
	    // of the row's earlier content.
	    holderChild.question.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
					// Answer visibility is recorded per item, so a recycled row restores the
					// open or closed state of the item it now shows.
					if (holderChild.answer.getVisibility() == View.VISIBLE) {
						
						   holderChild.answer.setVisibility(View.GONE);
					} else 
					{
						   holderChild.answer.setVisibility(View.VISIBLE);
					}
					answerVisibility.put(item, holderChild.answer.getVisibility());
					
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
		View view_newtheme;
		int defaultAnswerVisibility;
	}
	
	
}
