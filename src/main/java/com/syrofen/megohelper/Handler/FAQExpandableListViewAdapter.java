/*
 * Feeds FAQ data to an ExpandableListView. Each FAQData is a group that shows its header_title,
 * and each QuestionFAQ in its mWords list is a child row with a question text and an HTML answer
 * in a WebView. The constructor reads the theme number from HelpConstant.theme_type once, and it
 * picks the row layouts and some colours. Rows are recycled through ViewHolder and ViewHolderChild
 * tags. Each child row is bound with its answer hidden and opens or closes when its question is
 * tapped.
 */
package com.syrofen.megohelper.Handler;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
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

public class FAQExpandableListViewAdapter extends BaseExpandableListAdapter {

    Context context;
    /**
     * Holds the caller's list by reference, so the fragments' faqDatalist and this adapter see the
     * same groups.
     */
    ArrayList<FAQData> faqDataList = null;

    int themetype;

    public FAQExpandableListViewAdapter(Context context, ArrayList<FAQData> faqDataList) {

        this.context = context;
        this.faqDataList = faqDataList;
        // Read only here, so a later change to HelpConstant.theme_type does not alter an existing
        // adapter's layouts or colours.
        themetype=HelpConstant.theme_type;
    }

    @Override
    public int getGroupCount() {
        return this.faqDataList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // The count equals the size of the group's mWords list, and 0 when that list is empty.
        int childcount=0;
        if (faqDataList.get(groupPosition).mWords.size() != 0) {
            childcount = faqDataList.get(groupPosition).mWords.size();
        } else {
            childcount = 0;
        }
        return childcount;
    }

    @Override
    public FAQData getGroup(int groupPosition) {
        return faqDataList.get(groupPosition);
    }

    @Override
    public QuestionFAQ getChild(int groupPosition, int childPosititon) {
        return faqDataList.get(groupPosition).mWords.get(childPosititon);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Positions serve as ids; child ids repeat across groups, and hasStableIds returns false,
        // so ids are not relied on across data changes.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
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
        FAQData faqDataNew = getGroup(groupPosition);
        // A new row is inflated only when there is no view to reuse. Layout, text colour and
        // typeface are set once here and carried by recycled views, which holds because themetype
        // never changes for this adapter.
        if (convertView == null) {
            holder = new ViewHolder();
            LayoutInflater infalInflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            // Themes 1, 6, 9, 10, 12, 14 and 15 use the faqitempintrest group layout, and every
            // other theme uses faqitemlist.
            if(themetype == 1 || themetype == 6 || themetype == 9 || themetype == 10 || themetype == 12 || themetype == 14
                    || themetype == 15){
                convertView = infalInflater.inflate(R.layout.faqitempintrest, null);
            }else {
                convertView = infalInflater.inflate(R.layout.faqitemlist, null);
            }

            holder.header = (TextView) convertView.findViewById(R.id.header);

            String fontname=HelpConstant.theme_color;

            // Theme 15 gets its own header colour and theme 14 a bold header; other themes use
            // black, normal text.
            if(themetype==15){
                holder.header.setTextColor(context.getResources().getColor(R.color.pinterest_color_faq1));
            }else {
                holder.header.setTextColor(context.getResources().getColor(R.color.megohelp_black));
            }

            if(themetype ==14){
                holder.header.setTypeface(null, Typeface.BOLD);
            }
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Set on every call, because a reused view still shows the text of the group it last
        // displayed.
        holder.header.setText(faqDataNew.header_title);

        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        LayoutInflater inflater1 = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        final QuestionFAQ questionFAQ = getChild(groupPosition, childPosition);
        ViewHolderChild holderChild;

        if (convertView == null) {

            holderChild = new ViewHolderChild();
            // Themes 12, 14 and 15 share faqchildmaximone, theme 6 uses faqchild_pinterest, theme
            // 13 uses faqchildmaximtwo, and the rest use faqchild. Each layout must contain views
            // with the ids question and answer.
            if(themetype == 14 || themetype ==15 || themetype==12)
            {
                convertView = inflater1.inflate(R.layout.faqchildmaximone, null);
            }else if(themetype==6){
                convertView = inflater1.inflate(R.layout.faqchild_pinterest, null);
            }else if(themetype==13){
                convertView =inflater1.inflate(R.layout.faqchildmaximtwo, null);
            }else {
                convertView = inflater1.inflate(R.layout.faqchild, null);
            }

            holderChild.question = (TextView) convertView.findViewById(R.id.question);

            if(themetype ==14 || themetype ==15){
                holderChild.question.setTextColor(context.getResources().getColor(R.color.megohelp_black));

            }else {
                holderChild.question.setTextColor(context.getResources().getColor(R.color.megohelp_black));
            }

            holderChild.answer = (WebView) convertView.findViewById(R.id.answer);
            convertView.setTag(holderChild);

        } else {
            holderChild = (ViewHolderChild) convertView.getTag();
        }

        // The question is shown through the Question string resource, with the question text as
        // its format argument.
        holderChild.question.setText(context.getString(R.string.Question, questionFAQ.question));

        // Every literal <body> tag in the answer gets a #F7F6FC background attribute, and answers
        // without that exact tag are unchanged. Only theme 1 loads this rewritten HTML, and it
        // loads it into a transparent WebView.
        String value=questionFAQ.answer.replace("<body>","<body bgcolor="+"#F7F6FC"+">");

        if(themetype==1){
            holderChild.answer.setBackgroundColor(Color.TRANSPARENT);
            holderChild.answer.loadDataWithBaseURL("", value, "text/html", "utf-8", "");
        }else {
            // Other themes load the answer HTML as stored, with an empty base URL, as text/html in
            // UTF-8.
            holderChild.answer.loadDataWithBaseURL("", questionFAQ.answer, "text/html", "utf-8", "");
        }

        // The question background is set only for themes 6 and 1. Because the theme is fixed per
        // adapter, a recycled row never carries a different background.
        if (themetype==6)
        {
            holderChild.question.setBackgroundColor(context.getResources().getColor(R.color.pinterest_color_faq));
        }else if (themetype==1){
            holderChild.question.setBackgroundColor(context.getResources().getColor(R.color.theme_blue_helpDetailBack));
        }

       // The listener is reset on every bind, so it always toggles the holder of the current view.
       // Visibility and icon are reset as a new row has them, so a recycled row starts closed.
       holderChild.answer.setVisibility(View.GONE);
       holderChild.question.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
       holderChild.question.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               // A tap toggles the answer's visibility and sets a right-hand icon, the collapse
               // drawable when hiding and the expand drawable when showing. Theme 13 uses its own
               // pair of drawables for this.
               if(themetype==13)
               {

                   if(holderChild.answer.getVisibility() == View.VISIBLE) {
                       holderChild.question.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.mehelp_maximtwocollapse, 0);
                       holderChild.answer.setVisibility(View.GONE);
                   }else {
                       holderChild.answer.setVisibility(View.VISIBLE);
                       holderChild.question.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.mehelp_maximtwoexpand, 0);
                   }

               }else
               {

                   if(holderChild.answer.getVisibility() == View.VISIBLE) {
                       holderChild.question.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.mhelp_collapse, 0);
                       holderChild.answer.setVisibility(View.GONE);
                   }else {
                       holderChild.answer.setVisibility(View.VISIBLE);
                       holderChild.question.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.mhelp_expand, 0);
                   }
               }

           }
       });

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children are not selectable, so a child row reacts only through the question's own click
        // listener.
        return false;
    }

    /*
    GROUP HOLDER
     */
    class ViewHolder {
        TextView header;
    }

    /*
    CHILD HOLDER
     */
    class ViewHolderChild {
        TextView question;
        WebView answer;
    }

}
