/*
 * Supplies an expandable list with FAQ groups taken from FAQData and child questions from each
 * group's mWords. Rows are reused through holders stored in the view tag. Group headers use the
 * fixed colour segment_leo_help_head. Each child bind formats the question, loads the HTML answer
 * and resets the row to collapsed. A tap on the question then shows or hides the answer and
 * switches its icon.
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
import com.syrofen.megosegment.megohelper.rest.incoming.FAQData;
import com.syrofen.megosegment.megohelper.rest.incoming.QuestionFAQ;

import java.util.ArrayList;

public class FAQExpandableAdapterLeo3 extends BaseExpandableListAdapter
{
	/**
	 * Supplies the inflater, resources and string formatting.
	 */
	Context context;
	/**
	 * Caller's group list, kept by reference; a group's children are its mWords entries.
	 */
	ArrayList<FAQData>   faqDataList  =  null ;
	
	public FAQExpandableAdapterLeo3(Context context,ArrayList<FAQData> faqDataList) 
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
		// Returns the size of mWords, which is 0 for an empty group.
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
		// Position-based ids repeat between groups, one reason hasStableIds reports false.
		return childPosition ;
	}

	@Override
	public boolean hasStableIds() {
		// Ids are positions, not identities, so the list must not treat them as stable.
		return false;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent)
	{
		FAQData faqData = getGroup(groupPosition) ;
		ViewHolder holder ;
		// Inflate and cache the header only for a brand-new row; reused rows read the holder from
		// their tag.
		if (convertView == null) 
		{
			holder 	= 	new ViewHolder() ;
			LayoutInflater infalInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = infalInflater.inflate(R.layout.segment_faqitemlist_leo3, null);
			holder.header = (TextView) convertView.findViewById(R.id.header);
			// The colour is set once at creation because it is the same for every group.
			holder.header.setTextColor(context.getResources().getColor(R.color.segment_leo_help_head));
			convertView.setTag(holder);
		}
		else 
			holder = (ViewHolder) convertView.getTag() ;

		// Always reset, as a recycled header may carry another group's title.
		holder.header.setText(faqData.header_title) ;

		return convertView ;
	}
	
	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) 
	{		
			// Child taps are handled by the question listener, not by list selection.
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
			// This layout must provide the question TextView and the answer WebView looked up
			// below.
			convertView = infalInflater.inflate(R.layout.segment_faqchild_leo3, null);
			holderChild.question = (TextView) convertView.findViewById(R.id.question);
			holderChild.answer = (WebView) convertView.findViewById(R.id.answer);
			convertView.setTag(holderChild);
		} 
		else 
			holderChild = (ViewHolderChild) convertView.getTag();
		// Formats the question into the segment_Question string resource.
		holderChild.question.setText(context.getString(R.string.segment_Question, child.question));		
		// Renders the answer text as HTML inside the WebView.
		holderChild.answer.loadDataWithBaseURL("", child.answer,"text/html","utf-8", "");
		// Each bind starts collapsed so a recycled row shows no state from its previous question.
		holderChild.answer.setVisibility(View.GONE) ;
		// The collapse icon matches the hidden answer set just above.
		holderChild.question.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.segment_mhelp_collapse, 0) ;
		// Each bind installs a fresh listener bound to this row's holder, replacing the previous
		// one.
		holderChild.question.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
			   // Expanded state lives in the view's visibility and is reset whenever the row is
			   // bound.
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
	 * Caches the header TextView for reuse.
	 */
	class ViewHolder
	{
		TextView header ;
	}
	
	/**
	 * Caches the child row's views; the click listener reads them through this holder.
	 */
	class ViewHolderChild
	{		
		TextView question ;
		WebView  answer ;
	}
  
}
