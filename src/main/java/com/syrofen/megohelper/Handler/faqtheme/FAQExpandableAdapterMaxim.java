/*
 * Feeds an ExpandableListView from FAQData groups, with each header_title as a group row in black
 * on the maxim_color5 background and each QuestionFAQ in mWords as a child row. Each child row
 * gets a coloured icon background picked from the colour table by its child position, so the same
 * position has the same colour in every group. The answer WebView is loaded and hidden on each
 * bind, and tapping the question toggles it, swaps the end icon and makes view_maxim_childfaq
 * visible. Holders stored as view tags let recycled rows be rebound without inflating.
 */
package com.syrofen.megohelper.Handler.faqtheme;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.syrofen.megohelper.Handler.HelpConstant;
import com.syrofen.megosegment.megohelper.Handler.SomeDrawable;
import com.syrofen.megohelper.R;
import com.syrofen.megohelper.rest.incoming.FAQData;
import com.syrofen.megohelper.rest.incoming.QuestionFAQ;

import java.util.ArrayList;

public class FAQExpandableAdapterMaxim extends BaseExpandableListAdapter {

	Context context;
	ArrayList<FAQData> faqDataList = null;
	
	
	/**
	 * The list has 35 entries and is indexed by childPosition, wrapping around in a group with
	 * more than 35 questions.
	 */
	String colour [] = {"#de1c1c","#2c785e","#308c65","#EC4F58","#811a13","#d54e6e",
			"#e2bf25","#943d45","#e7e53b","#943d45","#e9b144",
			"#574e83","#4882b0",  "#727aa1",    "#757d7f",    "#56b557",    "#58b05c",    "#3e7562",    "#666a15","#de1c1c","#EC4F58",  "#d54e6e",    "#e7e53b",    "#e2bf25",    "#e9b144",    "#811a13",    "#757d7f",    "#56b557",    "#574e83",    "#4882b0",    "#727aa1",    "#58b05c",    "#2c785e",    "#3e7562",    "#666a15"};
	
	
	public FAQExpandableAdapterMaxim(Context context, ArrayList<FAQData> faqDataList) {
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
		// Child ids start at 0 in each group, so they repeat across groups and hasStableIds
		// returns false.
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
					R.layout.faqitemlist_maxim, null);
			holder.header= (TextView) convertView
					.findViewById(R.id.header);
			
			String th_col=HelpConstant.theme_color;
			// Header colours are applied once on inflate and carried by recycled rows; only the
			// title changes on each call.
			holder.header.setTextColor(context.getResources().getColor(R.color.megohelp_black));
			
			holder.header.setBackgroundColor(context.getResources().getColor(R.color.megohelp_maxim_color5));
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
			convertView = inflater.inflate(R.layout.maxim_faqchild, null);
			holderChild.question = (TextView) convertView.findViewById(R.id.question);
			holderChild.answer = (WebView) convertView
						.findViewById(R.id.answer);
			holderChild.icon_maxim_faz = (ImageView) convertView
					.findViewById(R.id.icon_maxim_faz);
			
			holderChild.view_maxim_childfaq = (View) convertView
					.findViewById(R.id.view_maxim_childfaq);
			
			convertView.setTag(holderChild);
		}
		else{
			holderChild=(ViewHolderChild)convertView.getTag();
		}
		 // The colour index wraps with %, so child position 37 uses entry 37 % 35 = 2, "#308c65".
		 // A new SomeDrawable is built on every bind and replaces the icon's background, so a
		 // recycled row never keeps the previous question's colour.
		 SomeDrawable drawable1 = new SomeDrawable(Color.parseColor(colour[childPosition % colour.length]), Color.GREEN,Color.LTGRAY, 2, Color.RED, 50.0F);
		 holderChild.icon_maxim_faz.setBackgroundDrawable(drawable1);
		holderChild.question.setText(context.getString(R.string.Question, item.question));
		// The answer is loaded as UTF-8 HTML with an empty base URL, and it is reloaded on each
		// bind.
		holderChild.answer.loadDataWithBaseURL("", item.answer, "text/html", "utf-8", "");
		// A recycled row starts closed, as a new row does.
		holderChild.answer.setVisibility(View.GONE);
		// Clears any end icon left from a tap on the row's earlier content, so the row starts
		// without one.
		holderChild.question.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
	    holderChild.question.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
					// The open or closed state is read from the WebView itself, so it holds only
					// for the row as currently bound.
					if (holderChild.answer.getVisibility() == View.VISIBLE) {
						holderChild.question
						.setCompoundDrawablesWithIntrinsicBounds(0, 0,
								R.drawable.mhelp_collapse, 0);
						holderChild.answer.setVisibility(View.GONE);
						// Both branches set view_maxim_childfaq to VISIBLE and no bind resets it,
						// so after the first tap it stays visible, also in recycled rows that show
						// other questions.
						holderChild.view_maxim_childfaq.setVisibility(View.VISIBLE);
					} else 
					{
						holderChild.answer.setVisibility(View.VISIBLE);
						holderChild.view_maxim_childfaq.setVisibility(View.VISIBLE);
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
		ImageView icon_maxim_faz;
		View view_maxim_childfaq;
	}
	
	
}
