/*
 * Feeds an ExpandableListView from FAQData groups, turning each header_title into a group row in
 * the leo_help_head colour and each QuestionFAQ in mWords into a child row. A child row loads its
 * answer HTML into a WebView, hides it on every bind, and lets a tap on the question show or hide
 * it while swapping the end icon between expand and collapse. No open state is kept outside the
 * views, so a row that is rebound after scrolling shows closed again. Each row's holder is its
 * view tag, so recycled rows are rebound without inflating.
 */
package com.syrofen.megohelper.Handler.faqtheme;

import android.content.Context;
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

public class FAQExpandableAdapterLeo3 extends BaseExpandableListAdapter {

	Context context;
	ArrayList<FAQData> faqDataList = null;
	
	public FAQExpandableAdapterLeo3(Context context, ArrayList<FAQData> faqDataList) {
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
		// Child ids start at 0 in every group and so repeat across groups, matching hasStableIds
		// returning false.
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
					R.layout.faqitemlist_leo3, null);
			holder.header= (TextView) convertView
					.findViewById(R.id.header);
			
			// The colour is set once, on inflate; recycled headers keep it and only the title is
			// rebound.
			holder.header.setTextColor(context.getResources().getColor(R.color.leo_help_head));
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
			convertView = inflater.inflate(R.layout.faqchild_leo3, null);
			holderChild.question = (TextView) convertView.findViewById(R.id.question);
			holderChild.answer = (WebView) convertView
						.findViewById(R.id.answer);
			convertView.setTag(holderChild);
		}
		else{
			holderChild=(ViewHolderChild)convertView.getTag();
		}

		holderChild.question.setText(context.getString(R.string.Question, item.question));
		// Loaded as UTF-8 HTML with an empty base URL; the WebView reloads on every bind, even
		// when the row is reused for the same question.
		holderChild.answer.loadDataWithBaseURL("", item.answer, "text/html", "utf-8", "");
		// A recycled row starts closed, as a new row does.
		holderChild.answer.setVisibility(View.GONE);
		// Clears the icon a recycled row may still show from a tap, so each bound row starts
		// without one.
		holderChild.question.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
	    holderChild.question.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
					// Whether the answer is shown is read from the WebView itself.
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
