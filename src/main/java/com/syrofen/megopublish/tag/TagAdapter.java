/*
 * Shows tag categories as rows, each row listing its tags as tappable chips in a flow layout. The
 * user toggles tags on and off, and the apply button opens the main activity filtered by the
 * chosen tag ids. The host first calls list, which stores the categories, context and button and
 * wires the apply click. Binding then builds chips whose view id and view tag point back into the
 * list. Each chip tap flips the tag's checkStatus, recolors the chip and updates hashMapParent,
 * which is keyed by category position and holds one-entry maps of tag index to tag. The apply
 * click walks hashMapParent to gather tag ids for callCategory.
 */
package com.syrofen.megopublish.tag;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syrofen.mecomapp.MainApplication;
import com.syrofen.megopublish.R;
import com.syrofen.megopublish.dependency.MegoPublishCart;
import com.syrofen.megopublish.util.AppConstant;
import com.syrofen.megopublish.util.Utility;
import com.syrofen.megopublish.view.AppMainActitivty;
import com.syrofen.theme.bean.MecomMainView;
import com.syrofen.megopublish.util.layouts.FlowLayout;

import java.util.ArrayList;
import java.util.HashMap;

public class TagAdapter extends RecyclerView.Adapter<TagAdapter.TagViewHolder> {
    private ArrayList<GetTagResp> mGetTagRespArrayList;
    /**
     * Selected tags, as category position to a list of single-entry maps from tag index to tag
     * data. For example, tapping tag 3 in category 2 on an empty map gives {2=[{3=data}]}.
     */
    private HashMap<Integer, ArrayList<HashMap<Integer, GetTagData>>> hashMapParent = new HashMap<>();
    private HashMap<Integer, ArrayList<GetTagData>> hashMapChild = new HashMap<>();
    private HashMap<Integer, GetTagData> hashMapChildnew = new HashMap<>();

    private Context mContext;
    ArrayList<HashMap<Integer, GetTagData>> fss = new ArrayList<>();
    private LinearLayout ll_applyFilter_click;

    @Override
    public TagViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.tag_main_layout, parent, false);

        return new TagViewHolder(itemView);

    }

    /**
     * Must run before the adapter is attached, because getItemCount and onBindViewHolder read
     * mGetTagRespArrayList. The apply listener captures context and box_id, so calling this again
     * replaces both along with the listener.
     */
    public void list(ArrayList<GetTagResp> getTagRespArrayList, final Context context, LinearLayout ll_applyFilter_click, final String box_id) {

        mGetTagRespArrayList = getTagRespArrayList;
        mContext = context;
        this.ll_applyFilter_click = ll_applyFilter_click;


        System.out.println("TagAdapter.getItemCount size 1=" + mGetTagRespArrayList.size());
        this.ll_applyFilter_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Gathers the tag_id of every entry still held in hashMapParent. With no selection
                // the list stays empty, and callCategory is still called with that empty list.
                ArrayList<String> arrayList = new ArrayList<>();
                if (hashMapParent.size() > 0) {
                    System.out.println(">>morgan TagAdapter.onClick value of hashmap size=" + hashMapParent.size());
                    for (Integer key : hashMapParent.keySet()) {
                        ArrayList<HashMap<Integer, GetTagData>> hashMapArrayListChild = hashMapParent.get(key);
                        System.out.println(">>morgan TagAdapter.onClick value of key=" + key + "==size==" + hashMapArrayListChild.size());
                        for (int g = 0; g < hashMapArrayListChild.size(); g++) {
                            HashMap<Integer, GetTagData> hashMapsubChild = hashMapArrayListChild.get(g);
                            System.out.println(">>morgan TagAdapter.onClick value of hashmap index=" + g + "child hashmap size=" + hashMapsubChild.size() + "==obj==" + hashMapsubChild);
                            for (Integer key2 : hashMapsubChild.keySet()) {
                                GetTagData data = hashMapsubChild.get(key2);
                                System.out.println(">>morgan TagAdapter.onClick value=" + data.tags_title + "==posi==" + key2);
                                arrayList.add(data.tag_id);
                            }
                        }
                    }
                }
                callCategory(context, box_id, "Tag Result", arrayList);

            }
        });

    }

    /**
     * Builds a category MecomMainView with the given title and box id, packs it under details
     * together with from_tag and the tag id list, and starts AppMainActitivty for a result.
     * context must be an Activity, because it is cast for startActivityForResult.
     */
    public static void callCategory(Context context, String box_id, String title, ArrayList<String> listTags) {
        System.out.println("TagAdapter.callCategory check call time " + box_id);
        MainApplication.getInstance().onCreate(context);
        MecomMainView view = new MecomMainView();
        view.tittle = title;
        view.boxId = box_id;
        view.type = "category";

        Intent intent = new Intent(context, AppMainActitivty.class);

        Bundle bundle = new Bundle();
        intent.putExtra("id", "1");
        intent.putExtra("type", "category");

        // The parcelable goes inside a nested bundle, so the receiver reads the details extra as a
        // Bundle and then takes details out of it.
        bundle.putParcelable("details", view);
        intent.putExtra("details", bundle);
        intent.putExtra("from_tag", true);
        intent.putExtra("tags_list", listTags);
        // The request code depends on whether the wallet class is on the classpath. Otherwise the
        // fixed WALLET_REQUEST_CODE_DUMMY is used, and the result handler must check for the same value.
        boolean isWalletAvaibale = Utility.isClassPresent("com.syrofen.megowallet.MegoCartController");
        if (isWalletAvaibale) {
            ((Activity) context).startActivityForResult(intent, MegoPublishCart.getWalletRequestCode());

        } else {
            ((Activity) context).startActivityForResult(intent, AppConstant.WALLET_REQUEST_CODE_DUMMY);

        }

    }

    /**
     * Only swaps the list reference. It neither notifies the RecyclerView nor clears
     * hashMapParent, whose position keys then refer to the new list.
     */
    public void listUpdate(ArrayList<GetTagResp> getTagRespArrayList) {

        mGetTagRespArrayList = getTagRespArrayList;

    }


    @Override
    public void onBindViewHolder(TagViewHolder holder, int position) {

        if (mGetTagRespArrayList.size() > 0 && mGetTagRespArrayList != null) {

            System.out.println("TagAdapter.getItemCount size 5=" + mGetTagRespArrayList.size());

        if (mGetTagRespArrayList.size() > 0) {

            GetTagResp mGetTagResp = mGetTagRespArrayList.get(position);
            holder.groupCount.setText(mGetTagResp.Category);
            // Rows are recycled, so chips from the previous binding are removed before the new
            // ones are added.
            holder.tagsContainer.removeAllViews();

            if (mGetTagResp.tags != null) {
                if (mGetTagResp.tags.size() > 0) {
                    for (int g = 0; g < mGetTagResp.tags.size(); g++) {
                        GetTagData mGetTagData = mGetTagResp.tags.get(g);
                        View listItem = LayoutInflater.from(mContext).inflate(R.layout.tag_layout, null);
                        final TextView textView = (TextView) listItem.findViewById(R.id.tagText);
                        // Null tags are skipped without shifting g, so each later chip's id still
                        // matches its index in tags.
                        if (mGetTagData !=null) {
                            System.out.println("TagAdapter.onClick view=" + mGetTagData.tags_title);
                            textView.setText(mGetTagData.tags_title);
                            // id = tag index, tag = category position; read back in viewClickListener
                            textView.setId(g);
                            textView.setTag(position);
                            // Unselected chips get the light grey background. A tag whose
                            // checkStatus is already true is drawn in the theme color with white
                            // text, so a selection survives scrolling and rebinding.
                            int dynamicColor1 = Color.parseColor("#f4f6f7");
                            if (mGetTagData.checkStatus) {
                                dynamicColor1 = Color.parseColor(MainApplication.getAppStyle().colorType);
                                textView.setTextColor(mContext.getResources().getColor(android.R.color.white));
                            }
                            Utility.getDrawableTheme(textView, dynamicColor1);
                            textView.setOnClickListener(viewClickListener);

                            holder.tagsContainer.addView(listItem);
                        }
                    }
                }
            }


        }
    }

    }

    @Override
    public int getItemCount() {
        System.out.println("TagAdapter.getItemCount size=" + mGetTagRespArrayList.size());
        return mGetTagRespArrayList.size();

    }

    /**
     * Shared by every chip. Flips the tapped tag's checkStatus, recolors the chip to match, then
     * adds or removes its entry in hashMapParent. Selection state lives on the GetTagData object,
     * so onBindViewHolder redraws the chip correctly later.
     */
    private View.OnClickListener viewClickListener = new View.OnClickListener() {
        @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
        @Override
        public void onClick(View v) {
            TextView vTag = (TextView) v;
            int idv = vTag.getId();

            // Unboxes the Integer category position that onBindViewHolder stored as the view tag.
            int posi = (int) vTag.getTag();

            GetTagResp mGetTagResp = mGetTagRespArrayList.get(posi);
            GetTagData mGetTagData = mGetTagResp.tags.get(idv);

            System.out.println("TagAdapter.onClick view state=" + vTag.isSelected() + "==");
            System.out.println("TagAdapter.onClick view=" + idv +
                    "=posi=" + posi + "==status==" + mGetTagData.checkStatus);

            // A tag that was selected goes back to the grey background and the muted text color,
            // and becomes unselected.
            if (mGetTagData.checkStatus) {
                System.out.println("TagAdapter.onClick view if=" + idv + "=posi=" + posi);
                int defaultColorBG = Color.parseColor("#f4f6f7");
                Utility.getDrawableTheme(vTag, defaultColorBG);

                vTag.setTextColor(mContext.getResources().getColor(R.color.color_899297));

                mGetTagData.checkStatus = false;

            } else {
                System.out.println("TagAdapter.onClick view else=" + idv + "=posi=" + posi);
                // not selected yet: apply the app theme color
                int dynamicColor = Color.parseColor(MainApplication.getAppStyle().colorType);
                Utility.getDrawableTheme(vTag, dynamicColor);

                vTag.setTextColor(mContext.getResources().getColor(android.R.color.white));

                mGetTagData.checkStatus = true;

            }

            // Select path: puts {idv=tag} into the category's list, creating the list when the
            // category has no entry yet. The two else branches below both do this for an absent
            // key.
            if (mGetTagData.checkStatus) {
                if (hashMapParent.size() > 0) {

                    if (hashMapParent.containsKey(posi)) {
                        ArrayList<HashMap<Integer, GetTagData>> hashMapArrayListChild = hashMapParent.get(posi);

                        HashMap<Integer, GetTagData> hashMapNew = new HashMap<>();
                        hashMapNew.put(idv, mGetTagData);
                        System.out.println(">>morgan TagAdapter.onClick value of id=" + idv + "==tag value=" + mGetTagData.tags_title);

                        // List.contains compares with HashMap.equals, so a one-entry map with the
                        // same index and an equal tag value is not added twice.
                        if (!hashMapArrayListChild.contains(hashMapNew)) {
                            hashMapArrayListChild.add(hashMapNew);

                            hashMapParent.put(posi, hashMapArrayListChild);

                        }

                    } else {
                        // parent data not present in hash map
                        HashMap<Integer, GetTagData> hashMapRx = new HashMap<>();
                        ArrayList<HashMap<Integer, GetTagData>> hashMapArrayList = new ArrayList<>();
                        hashMapRx.put(idv, mGetTagData);
                        hashMapArrayList.add(hashMapRx);
                        hashMapParent.put(posi, hashMapArrayList);
                    }

                } else {
                    // hash map  size not greater than zero
                    HashMap<Integer, GetTagData> hashMapOne = new HashMap<>();
                    hashMapOne.put(idv, mGetTagData);

                    ArrayList<HashMap<Integer, GetTagData>> hashMapArrayList = new ArrayList<>();
                    hashMapArrayList.add(hashMapOne);
                    hashMapParent.put(posi, hashMapArrayList);

                }


            } else {
                // remove data

                if (hashMapParent.size() > 0) {
                    // check for parent is there or not
                    if (hashMapParent.containsKey(posi)) {
                        // Deselect path: drops the maps keyed by this tag index from the
                        // category's list. The category key itself stays, possibly with an empty
                        // list, which adds no ids on apply.
                        ArrayList<HashMap<Integer, GetTagData>> hashMapArrayListChild = hashMapParent.get(posi);
                        for (int i = 0; i < hashMapArrayListChild.size(); i++) {

                            HashMap<Integer, GetTagData> hashMapNew = hashMapArrayListChild.get(i);

                            if (hashMapNew.containsKey(idv)) {
                                hashMapArrayListChild.remove(i);
                            }

                        }


                    }

                }

            }

            // Only logs the current selection and changes no state.
            if (hashMapParent.size() > 0) {
                System.out.println(">>morgan TagAdapter.onClick value of hashmap size=" + hashMapParent.size());
                for (Integer key : hashMapParent.keySet()) {
                    ArrayList<HashMap<Integer, GetTagData>> hashMapArrayListChild = hashMapParent.get(key);
                    System.out.println(">>morgan TagAdapter.onClick value of key=" + key + "==size==" + hashMapArrayListChild.size());
                    for (int g = 0; g < hashMapArrayListChild.size(); g++) {
                        HashMap<Integer, GetTagData> hashMapsubChild = hashMapArrayListChild.get(g);
                        System.out.println(">>morgan TagAdapter.onClick value of hashmap index=" + g + "child hashmap size=" + hashMapsubChild.size() + "==obj==" + hashMapsubChild);
                        for (Integer key2 : hashMapsubChild.keySet()) {
                            GetTagData data = hashMapsubChild.get(key2);
                            System.out.println(">>morgan TagAdapter.onClick value=" + data.tags_title + "==posi==" + key2);
                        }
                    }
                }
            }

        }
    };

    /**
     * Holds the row's category title view and the FlowLayout that onBindViewHolder fills with
     * chips.
     */
    class TagViewHolder extends RecyclerView.ViewHolder {
        TextView groupCount;
        FlowLayout tagsContainer;
        LinearLayout ll_taglayout;


        public TagViewHolder(View itemView) {
            super(itemView);

            groupCount = (TextView) itemView.findViewById(R.id.groupCount);

            ll_taglayout = (LinearLayout) itemView.findViewById(R.id.ll_taglayout);
            tagsContainer = (FlowLayout) itemView.findViewById(R.id.tagsContainer);


        }
    }
}
