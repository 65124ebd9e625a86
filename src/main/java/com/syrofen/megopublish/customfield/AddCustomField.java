/*
 * Builds the view for an item's custom fields by inflating a container layout and letting a
 * CustomViewWrapper fill it with one view per field. Each getCustomFields call creates a new
 * wrapper, stores the given Custom and then inflates. The bordered style is chosen when the format
 * is "Table" in any case, or when there is no format. A ScrollView passed earlier to setParent is
 * handed on to each new wrapper. getCustomFields_url returns the first video field's value instead
 * of building views.
 */
package com.syrofen.megopublish.customfield;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.syrofen.megopublish.R;
import com.syrofen.megopublish.customfield.bean.Custom;
import com.syrofen.megopublish.customfield.bean.Field;

import java.util.ArrayList;

/**
 * Wrapper class of CustomViewWrapper. provides the View to UI by passing items
 */
public class AddCustomField {
    private Context context;
    private CustomViewWrapper customViewWrapper;
    private Custom custom;
    private ScrollView mParentView;

    public AddCustomField(Context context) {
        this.context = context;
    }

    /**
     * To get View
     */
    public View getCustomFields(Custom custom) {

        // A null Custom still gets a wrapper here, but getView reads custom.fields, so callers
        // must pass a non-null Custom with a field list.
        if (custom != null && custom.format != null) {
            customViewWrapper = new CustomViewWrapper(context, custom.format.equalsIgnoreCase("Table"));
        } else {
            customViewWrapper = new CustomViewWrapper(context, true);
        }

        // setParent has to be called before this method for the ScrollView to reach the wrapper; a
        // later setParent call only affects the next wrapper.
        if (mParentView != null)
            customViewWrapper.setParent(mParentView);

        this.custom = custom;
        return getView();
    }

    /**
     * To get View
     */
    public View getCustomFields(Custom custom, String imageurl, String boxid, String title) {

        if (custom != null && custom.format != null) {
            customViewWrapper = new CustomViewWrapper(context, custom.format.equalsIgnoreCase("Table"), imageurl, boxid, title);
        } else {
            customViewWrapper = new CustomViewWrapper(context, true, imageurl, boxid, title);
        }

        if (mParentView != null)
            customViewWrapper.setParent(mParentView);

        this.custom = custom;
        return getView();
    }

    public void setParent(ScrollView _parentView) {

        mParentView = _parentView;
    }

    private View getView() {
        // The layout is inflated without a parent, so the returned view gets its layout params
        // only when the caller adds it to a container.
        ViewGroup inflatedView = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.megopublish_add_customfield, null);

        LinearLayout mainfieldlayout = (LinearLayout) inflatedView.findViewById(R.id.fieldmain_layout);

        mainfieldlayout.removeAllViews();

        // The cast requires custom.fields to be an ArrayList at runtime.
        customViewWrapper.addAllFields((ArrayList<Field>) custom.fields, mainfieldlayout);

        return inflatedView;
    }

    public Custom getCustom() {

        return custom;
    }


    public String getCustomFields_url(Custom custom) {

        if (custom != null && custom.format != null) {
            customViewWrapper = new CustomViewWrapper(context, custom.format.equalsIgnoreCase("Table"), "", "", "");
        } else {
            customViewWrapper = new CustomViewWrapper(context, true, "", "", "");
        }
        this.custom = custom;
        // Builds a throwaway wrapper with empty strings only to scan the fields; custom must be
        // non-null here.
        return customViewWrapper.getVideoBoxid((ArrayList<Field>) custom.fields);
    }


}
