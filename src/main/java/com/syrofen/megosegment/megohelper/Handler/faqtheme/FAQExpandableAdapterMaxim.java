/*
 * Renders FAQ groups from FAQData and their mWords questions as an expandable list, with rows
 * reused through holders in the view tag. Group headers use fixed text and background colours set
 * when a row is created. Each child row has an icon whose background is built from the colour
 * table, picked by the child's position within its group, plus a view named view_maxim_childfaq.
 * Tapping the question toggles the HTML answer and switches the question icon.
 */
package com.syrofen.megosegment.megohelper.Handler.faqtheme;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.syrofen.megosegment.R;
import com.syrofen.megosegment.megohelper.Handler.HelpConstant;
import com.syrofen.megosegment.megohelper.Handler.SomeDrawable;
import com.syrofen.megosegment.megohelper.rest.incoming.FAQData;
import com.syrofen.megosegment.megohelper.rest.incoming.QuestionFAQ;

import java.util.ArrayList;

public class FAQExpandableAdapterMaxim extends BaseExpandableListAdapter
{
	Context context;
	/**
	 * Caller's group list; each group's children are its mWords entries.
	 */
	ArrayList<FAQData>   faqDataList  =  null ;
	// Icon background colours, picked by child position
	String colour[]={"#de1c1c","#2c785e","#308c65","#EC4F58","#811a13","#d54e6e","#e2bf25","#943d45",
			"#e7e53b","#943d45","#e9b144","#574e83","#4882b0","#727aa1","#757d7f","#56b557","#58b05c","#3e7562",
			"#666a15","#de1c1c","#EC4F58","#d54e6e","#e7e53b","#e2bf25","#e9b144","#811a13","#757d7f","#56b557",
			"#574e83","#4882b0","#727aa1","#58b05c","#2c785e","#3e7562","#666a15"};
	public FAQExpandableAdapterMaxim(Context context,ArrayList<FAQData> faqDataList) 
	{
		this.context 		= context ;		
		this.faqDataList 	= faqDataList ;	
	
	}

	@Override
	public int getGroupCount() {
		return faqDataList.size() ;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// Child count equals the group's mWords size, 0 when it is empty.
		return  faqDataList.get(groupPosition).mWords.size() != 0 ? faqDataList.get(groupPosition).mWords.size() : 0 ;
	}

	@Override
	public FAQData getGroup(int groupPosition) {
		return faqDataList.get(groupPosition) ;
	}

	@Override
	public QuestionFAQ getChild(int groupPosition, int childPosition) {
		return faqDataList.get(groupPosition).mWords.get(childPosition) ;
	}

	@Override
	public long getGroupId(int groupPosition) {
		return  groupPosition ;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Ids are positions, so child ids repeat between groups.
		return childPosition ;
	}

	@Override
	public boolean hasStableIds() {
		// Position ids cannot identify items across data changes.
		return false;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent)
	{
		FAQData faqData = getGroup(groupPosition) ;
		ViewHolder holder ;
		// A new row is inflated only when none is offered for reuse; its header is cached in the
		// tag.
		if (convertView == null) 
		{	holder 	= 	new ViewHolder() ;
			LayoutInflater infalInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView =  infalInflater.inflate(R.layout.segment_faqitemlist_maxim, null);
			holder.header = (TextView) convertView.findViewById(R.id.header);
			
			String theme_color = HelpConstant.theme_color;
			holder.header.setTextColor(context.getResources().getColor(R.color.segment_megohelp_black));
			// Fixed colours are applied once, at creation, and kept when the row is reused.
			holder.header.setBackgroundColor(context.getResources().getColor(R.color.segment_megohelp_maxim_color5));
			convertView.setTag(holder);
		}
		else 
			holder = (ViewHolder) convertView.getTag() ;

		// Reset on every call because the row may be reused for another group.
		holder.header.setText(faqData.header_title) ;

		return convertView ;
	}
	
	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) 
	{				
			// Selection is not used; the question's click listener handles taps.
			return false;
	}

	@Override
	public View getChildView(final int groupPosition, final int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) 
	{
		LayoutInflater infalInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		final QuestionFAQ child = getChild(groupPosition, childPosition);
		ViewHolderChild holderChild ;
		if (convertView == null) 
		{
			holderChild = new ViewHolderChild();
			// This layout must hold the question, answer, icon_maxim_faz and view_maxim_childfaq
			// views.
			convertView = infalInflater.inflate(R.layout.segment_maxim_faqchild, null);
			holderChild.question = (TextView) convertView.findViewById(R.id.question);
			holderChild.answer = (WebView) convertView.findViewById(R.id.answer);
			holderChild.icon_maxim_faz=(ImageView)convertView.findViewById(R.id.icon_maxim_faz);
			holderChild.view_maxim_childfaq=convertView.findViewById(R.id.view_maxim_childfaq);
			
			convertView.setTag(holderChild);
		} 
		else 
			holderChild = (ViewHolderChild) convertView.getTag();
		// colour is indexed by childPosition, wrapping round when a group has more children than
		// the array holds (35); child 0 gets "#de1c1c", child 1 "#2c785e".
		SomeDrawable sd_back = new SomeDrawable(Color.parseColor(colour[childPosition % colour.length]),Color.GREEN,Color.LTGRAY,2,Color.RED ,50);
		// A new drawable is built on each bind, replacing the recycled row's previous background;
		// child 35 wraps to index 0 and child 37 to index 2.
		holderChild.icon_maxim_faz.setBackgroundDrawable(sd_back);
		// The question is formatted through the segment_Question string resource.
		holderChild.question.setText(context.getString(R.string.segment_Question, child.question));		
		// The answer string is loaded into the WebView as HTML.
		holderChild.answer.loadDataWithBaseURL("", child.answer, "text/html","utf-8", "");
		// The new listener replaces the earlier one and captures this row's holder.
		holderChild.question.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
			   // The answer's visibility is the only expand state; the icon is switched to match
			   // it.
			   if(holderChild.answer.getVisibility() == View.VISIBLE)
			   {
				   holderChild.question.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.segment_mhelp_collapse, 0) ;
				   holderChild.answer.setVisibility(View.GONE) ;
				   // view_maxim_childfaq is set visible in both branches, so after any tap it
				   // stays shown.
				   holderChild.view_maxim_childfaq.setVisibility(View.VISIBLE) ;
			   }
			   else
			   {
				   holderChild.answer.setVisibility(View.VISIBLE) ;
				   holderChild.view_maxim_childfaq.setVisibility(View.VISIBLE) ;
				   holderChild.question.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.segment_mhelp_expand, 0) ;
			   }
			}
			
			
		});
		
		return convertView;
	}	
	/**
	 * Caches the header TextView for reuse.
	 */
	class ViewHolder
	{
		TextView header ;
	}	
	/**
	 * Caches the child row's views for the bind code and its click listener.
	 */
	class ViewHolderChild
	{		
		TextView question ;
		WebView  answer ;
		ImageView icon_maxim_faz;
		View view_maxim_childfaq;
	}
  
}
