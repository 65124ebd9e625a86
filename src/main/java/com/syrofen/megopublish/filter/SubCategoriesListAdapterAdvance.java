/*
 * Shows sub-category entries as checkbox rows, each taking its name and checked state from a
 * SubCategoryBean. Row clicks are forwarded to an optional AdapterView.OnItemClickListener, and
 * the adapter itself never toggles a bean's checked flag. getFilterResult builds a prefix-filtered
 * copy of a given list, and setList swaps the displayed list and redraws. Together these two
 * methods support type-ahead narrowing of the rows.
 */
package com.syrofen.megopublish.filter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.syrofen.mecomapp.MainApplication;
import com.syrofen.megopublish.R;

import java.util.ArrayList;

public class SubCategoriesListAdapterAdvance extends RecyclerView.Adapter<SubCategoriesListAdapterAdvance.SubCategoryListHolder> {

    private AdapterView.OnItemClickListener onItemClickListener;
    private ArrayList<SubCategoryBean> mySubCategories;
    /**
     * Value supplied at construction and attached as a tag to every row's name view.
     */
    private int pos_parant;
    public class SubCategoryListHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public AppCompatCheckBox subcategory_check;
        public TextView  subcategory_name;


        public SubCategoryListHolder(View view) {
            super(view);
            subcategory_check = (AppCompatCheckBox) view.findViewById(R.id.subcategory_check);
            subcategory_name = (TextView) view.findViewById(R.id.subcategory_name);
            view.setOnClickListener(this);
            // Both the unchecked and checked states map to the same app style color, so the
            // checkbox tint stays the same whether or not the box is ticked.
            int[][] states = new int[][]{
                    new int[]{-android.R.attr.state_checked}, // unchecked
                    new int[]{android.R.attr.state_checked},  // checked
            };

            int[] colors = new int[]{
                    Color.parseColor(MainApplication.getAppStyle().colorType),
                    Color.parseColor(MainApplication.getAppStyle().colorType)
            };
            ColorStateList myList=new ColorStateList(states,colors);
            subcategory_check.setSupportButtonTintList(myList);


        }

        @Override
        public void onClick(View v) {

            onItemHolderClick(this);
        }
    }

    public SubCategoriesListAdapterAdvance(Context myContext, ArrayList<SubCategoryBean> subCategories, String sortableString,int pos_parant) {

        this.mySubCategories = subCategories;
        this.pos_parant=pos_parant;
    }

    @Override
    public SubCategoryListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.listitem_subcategory, parent, false);
        return new SubCategoryListHolder(view);
    }

    @Override
    public void onBindViewHolder(SubCategoryListHolder holder, int position) {
        // The check state is set on every bind, because a recycled row would otherwise keep the
        // previous row's state.
        holder.subcategory_check.setChecked(mySubCategories.get(position).subCategoryCheck);
        holder.subcategory_name.setText(mySubCategories.get(position).subCategoryName);
        // Code that holds a row's view can read pos_parant back through getTag() on the name view.
        holder.subcategory_name.setTag(pos_parant);
        System.out.println("FilteringActivity.defaultFirstCall check for item click firstrrrrr");
    }

    @Override
    public int getItemCount() {
        // A null list reports no rows, since onBindViewHolder reads from it directly.
        return mySubCategories == null ? 0 : mySubCategories.size();
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    private void onItemHolderClick(SubCategoryListHolder itemHolder) {

        if (onItemClickListener != null) {
            // The listener receives a null parent, the row view, the holder's current adapter
            // position and its item id.
            onItemClickListener.onItemClick(null, itemHolder.itemView, itemHolder.getAdapterPosition(), itemHolder.getItemId());
        }
    }

    @Override
    public void onViewDetachedFromWindow(SubCategoryListHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // Stops any animation left on the row view before it is detached and possibly reused.
        holder.itemView.clearAnimation();
    }


    /**
     * Returns, in their original order, the entries whose trimmed, lower-cased name starts with
     * the trimmed, lower-cased query; a null list gives null. For example, the query " Sh "
     * becomes "sh", which keeps "Shoes" but drops "Ash", and an empty query keeps every entry. The
     * result is a new list, and the given list is not modified.
     */
    ArrayList<SubCategoryBean> getFilterResult(ArrayList<SubCategoryBean> mSubCategoryBean_clone, CharSequence charSequence) {
        String filterString;
        ArrayList<SubCategoryBean> filterResult=new ArrayList<>();

        if (mSubCategoryBean_clone == null) {
            return null;
        }
        else {

            filterString = charSequence.toString().trim().toLowerCase();

            for (SubCategoryBean star: mSubCategoryBean_clone){

                // treat non-breaking spaces as ordinary spaces
                String temp = star.subCategoryName.replace((char)160, ' ').trim().toLowerCase();

                int sLength = filterString.length();

                // A query longer than the name can never be its prefix, so this length test only
                // skips such names early.
                if(sLength<= temp.length()) {
                    if (temp.startsWith(filterString)) {
                        filterResult.add(star);
                    }
                }
            }

            return filterResult;
        }
    }

    void setList(ArrayList<SubCategoryBean> typeAheadList) {
        // Passing null here shows no rows, because getItemCount treats a null list as empty.
        mySubCategories=typeAheadList;
        notifyDataSetChanged();
    }

}
