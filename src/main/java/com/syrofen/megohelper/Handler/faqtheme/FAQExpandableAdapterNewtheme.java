/*
 * Binds a list of FAQ sections to an expandable list. Each FAQData is a group, and its
 * header_title fills the group row. Each entry of its mWords list is a child row holding a
 * question and an HTML answer. Both view methods inflate a layout only when no recycled row is
 * passed in, and they keep the looked-up views in a holder stored as the row's tag. Each child row
 * starts with its answer hidden, and a tap on the question shows or hides it.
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

public class FAQExpandableAdapterNewtheme extends BaseExpandableListAdapter {
	Context context;
	/**
	 * Shared with the caller rather than copied, so changes the caller makes to this list show up
	 * in the counts and rows here. A null list makes getGroupCount throw.
	 */
	ArrayList<FAQData> faqDataList = null;

	public FAQExpandableAdapterNewtheme(Context context,
			ArrayList<FAQData> faqData) {
		this.context = context;
		this.faqDataList = faqData;
	}

	@Override
	public int getGroupCount() {
		return faqDataList.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		int childCount = 0;

		// Both branches give the size of mWords, so a section with 3 questions yields 3 and an
		// empty one yields 0. mWords must not be null.
		childCount = faqDataList.get(groupPosition).mWords.size() != 0 ? faqDataList
				.get(groupPosition).mWords.size() : 0;

		return childCount;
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
		// Child ids repeat across groups, because the first child of every group is 0.
		// hasStableIds returns false, so the list does not rely on these ids.
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {

		final ViewHolder holder;
		final int position = groupPosition;
		FAQData row_pos = getGroup(position);

		// Inflation and findViewById happen only for a fresh row; a recycled row gets its holder
		// back from the tag instead.
		if (convertView == null) {
			holder = new ViewHolder();
			LayoutInflater mInflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = mInflater.inflate(R.layout.faqitemlist_newtheme,
					null);

			holder.header = (TextView) convertView.findViewById(R.id.header);

			convertView.setTag(holder);
		} else
			holder = (ViewHolder) convertView.getTag();

		// Set on every call, since a recycled row still shows the title of whatever group it held
		// before.
		holder.header.setText(row_pos.header_title);

		return convertView;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {

		LayoutInflater mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		ViewHolderChild holderChild;
		QuestionFAQ word = getChild(groupPosition, childPosition);

		if (convertView == null) {
			holderChild = new ViewHolderChild();
			convertView = mInflater.inflate(R.layout.faqchild_newtheme, null);
			holderChild.question = (TextView) convertView
					.findViewById(R.id.question);
			holderChild.answer = (WebView) convertView.findViewById(R.id.answer);
			holderChild.view_newtheme = convertView.findViewById(R.id.view_newtheme);

			convertView.setTag(holderChild);
		} else {
			holderChild = (ViewHolderChild) convertView.getTag();
		}

		// The question text is passed as a format argument to the Question string resource, not
		// shown as is.
		holderChild.question.setText(context.getString(R.string.Question,
				word.question));
		holderChild.answer.loadDataWithBaseURL("", word.answer, "text/html",
				"utf-8", "");

		// The listener captures this final reference, so each tap toggles the views of the row it
		// was bound to.
		final ViewHolderChild holderChild1 = holderChild;
		// A recycled row starts closed, as a new row does.
		holderChild.answer.setVisibility(View.GONE);
		// An untouched row shows no arrow. After a tap it shows mhelp_expand while open and
		// mhelp_collapse once closed again.
		holderChild.question.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
		// A new listener replaces the old one on each bind, so a recycled row reacts only to its
		// current question.
		holderChild.question.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The toggle changes only the answer's visibility and the arrow drawable.
				if (holderChild1.answer.getVisibility() == View.VISIBLE) {
					holderChild1.question
							.setCompoundDrawablesWithIntrinsicBounds(0, 0,
									R.drawable.mhelp_collapse, 0);
					holderChild1.answer.setVisibility(View.GONE);
				} else {
					holderChild1.answer.setVisibility(View.VISIBLE);
					holderChild1.question
							.setCompoundDrawablesWithIntrinsicBounds(0, 0,
									R.drawable.mhelp_expand, 0);
				}
			}
		});

		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Child rows can't be selected; the answer opens through the question's own click listener
		// instead.
		return false;
	}

	class ViewHolder {
		TextView header;

	}

	class ViewHolderChild {
		TextView question;
		WebView answer;
		View view_newtheme;
	}

}
