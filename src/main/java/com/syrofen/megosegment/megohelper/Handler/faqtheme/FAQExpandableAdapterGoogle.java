/*
 * Backs an expandable FAQ list in which each FAQData in the supplied list becomes a group row
 * showing its header_title, and each QuestionFAQ in that group's mWords becomes a child row. A
 * child row shows the question text and renders its HTML answer in a WebView. The list widget
 * calls the count and getter methods to size the list, then getGroupView and getChildView to build
 * or refill rows, reusing views through holders kept in each row's tag. The group layout is picked
 * from the shared HelpConstant.theme_type. The adapter keeps the caller's list reference, so it
 * reads whatever that list holds at each call.
 */
package com.syrofen.megosegment.megohelper.Handler.faqtheme;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.syrofen.megosegment.R;
import com.syrofen.megosegment.megohelper.Handler.HelpConstant;
import com.syrofen.megosegment.megohelper.rest.incoming.FAQData;
import com.syrofen.megosegment.megohelper.rest.incoming.QuestionFAQ;

import java.util.ArrayList;

public class FAQExpandableAdapterGoogle extends BaseExpandableListAdapter
{
	/**
	 * Used for the inflater service, string formatting and colour lookups.
	 */
	Context context;
	/**
	 * Group data, set only by the constructor; each element's mWords list holds that group's child
	 * questions.
	 */
	ArrayList<FAQData>   faqDataList  =  null ;
	public FAQExpandableAdapterGoogle(Context context,ArrayList<FAQData> faqDataList) 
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
		// Number of questions in the group; an empty mWords gives 0, so the group expands to
		// nothing.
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
		// Positions serve as ids, so child ids repeat across groups: child 2 of group 0 and child
		// 2 of group 1 both get 2.
		return childPosition ;
	}

	@Override
	public boolean hasStableIds() {
		// Ids are plain positions and cannot follow an item when the data changes, so the list is
		// told not to rely on them.
		return false;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent)
	{
		FAQData faqData = getGroup(groupPosition) ;
		ViewHolder holder ;
		// With no recycled row, inflate one, look up the header once and store it in a ViewHolder
		// on the tag; a reused row gets its holder back from the tag.
		if (convertView == null) 
		{
			holder 	= 	new ViewHolder() ;
			LayoutInflater infalInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// Theme types 6 and 1 use the alternate group layout; both layouts must hold a
			// TextView with id header for the lookup below.
			if(HelpConstant.theme_type == 6 || HelpConstant.theme_type == 1)
			{
				convertView =  infalInflater.inflate(R.layout.segment_faqitempintrest, null);
			}
			else 
			{
			convertView = infalInflater.inflate(R.layout.segment_faqitemlist, null);
			}
			holder.header = (TextView) convertView.findViewById(R.id.header);
			String theme_color = HelpConstant.theme_color;
			// The colours do not depend on position, so they are set only when the row is created
			// and carry over on reuse.
			holder.header.setTextColor(context.getResources().getColor(R.color.segment_megohelp_black));			
			holder.header.setBackgroundColor(context.getResources().getColor(R.color.segment_megohelp_white));			
			convertView.setTag(holder);
		}
		else 
			holder = (ViewHolder) convertView.getTag() ;

		// Set on every call because a reused row may still show another group's title.
		holder.header.setText(faqData.header_title) ;

		return convertView ;
	}
	
	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Child rows are not selectable through the list; interaction goes through the click
		// listener on the question text.
		return false;
	}

	@Override
	public View getChildView(final int groupPosition, final int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) 
	{
		 
		LayoutInflater infalInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		final QuestionFAQ child = getChild(groupPosition, childPosition);
		ViewHolderChild holderChild ;
		if (convertView == null) {

			holderChild = new ViewHolderChild();
			convertView = infalInflater.inflate(R.layout.segment_faqchildgoogle, null);
			holderChild.question = (TextView) convertView.findViewById(R.id.question);
			holderChild.answer = (WebView) convertView.findViewById(R.id.answer);

			convertView.setTag(holderChild);
		} 
		else {

			holderChild = (ViewHolderChild) convertView.getTag();
		}
		// The question is passed as the format argument of the segment_Question string resource.
		holderChild.question.setText(context.getString(R.string.segment_Question, child.question));
		
		// Loads the answer string as HTML into the WebView again on every bind.
		holderChild.answer.loadDataWithBaseURL("", child.answer, "text/html","utf-8", "");
		
		 
		holderChild.question.setBackgroundColor(context.getResources().getColor(R.color.segment_megohelp_white));

		// Tapping the question toggles the answer's visibility
		holderChild.question.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
			   // The WebView's visibility is the only expand state, and the icon is switched to
			   // match it: an expand icon while the answer shows, a collapse icon while it is
			   // hidden.
			   if(holderChild.answer.getVisibility() == View.VISIBLE)
			   {
				   holderChild.question.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.segment_mhelp_collapse, 0) ;
				   holderChild.answer.setVisibility(View.GONE) ;
			   }
			   else
			   {
				   holderChild.answer.setVisibility(View.VISIBLE) ;
				   holderChild.question.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.segment_mhelp_expand, 0) ;
			   }
			}
		});
		
		return convertView;
	}
	
	/**
	 * Caches the header view so findViewById runs once per row view.
	 */
	class ViewHolder
	{
		TextView header ;
	}
	
	/**
	 * Child-row cache captured by the click listener, so each listener acts on the views of the
	 * row it was set on.
	 */
	class ViewHolderChild
	{		
		TextView question ;
		WebView  answer ;
	}
  
}
