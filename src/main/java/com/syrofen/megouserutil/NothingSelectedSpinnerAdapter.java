/*
 * Wraps another SpinnerAdapter and adds one row at position 0 that stands for no selection,
 * shifting every wrapped item down by EXTRA. Position 0 shows the supplied TextView in the closed
 * spinner. In the drop-down it shows either an inflated layout or an empty spacer View. All other
 * positions go to the wrapped adapter at position minus one. Observers, stable ids and emptiness
 * are passed straight through, so changes in the wrapped adapter's data refresh the spinner.
 */
package com.syrofen.megouserutil;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

public class NothingSelectedSpinnerAdapter implements SpinnerAdapter, ListAdapter {
	/**
	 * Number of rows added in front of the wrapped items; every index mapping subtracts it.
	 */
	protected static final int EXTRA = 1;
	protected SpinnerAdapter adapter;
	protected TextView nothingSelectedLayout;
	/**
	 * -1 means no drop-down layout was given, so the drop-down shows a blank View at position 0.
	 */
	protected int nothingSelectedDropdownLayout =-1;
	protected LayoutInflater layoutInflater;
	protected Context context;
	
	public NothingSelectedSpinnerAdapter(SpinnerAdapter spinnerAdapter,
			TextView nothingSelectedView, Context context) {
		this(spinnerAdapter, nothingSelectedView, -1,  context);
	}

	public NothingSelectedSpinnerAdapter(SpinnerAdapter spinnerAdapter,
			TextView nothingSelectedView, int nothingSelectedDropdownView,  Context context) {
		adapter = spinnerAdapter;
		this.context = context;
		nothingSelectedLayout = nothingSelectedView;
		nothingSelectedDropdownLayout = nothingSelectedDropdownView;

		layoutInflater = LayoutInflater.from(context);
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		View view = null;

		if (position == 0)
			view = getNothingSelectedView(parent);
		else
			view = adapter.getView(position - EXTRA,null,  parent);

		return view;
	}

	/**
	 * Returns the same TextView instance each time instead of creating a new one.
	 */
	protected View getNothingSelectedView(ViewGroup parent) {
		return nothingSelectedLayout;
	}

	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent) {
		View view = null;

		if (position == 0)
		{
			if (nothingSelectedDropdownLayout == -1) 
			{
				// Create an empty View for spacing
				view = new View(context);
			} 
			else 
			{
				view = getNothingSelectedDropdownView(parent);
			}
		} 
		else 
		{
			view = adapter.getDropDownView(position - EXTRA, null, parent);
		}

		return view;
	}

	protected View getNothingSelectedDropdownView(ViewGroup parent) {
		return layoutInflater.inflate(nothingSelectedDropdownLayout, parent, false);
	}

	@Override
	public int getCount() {
		int count = adapter.getCount();
		return count == 0 ? 0 : count + EXTRA;
	}

	@Override
	public Object getItem(int position) {
		return position == 0 ? null : adapter.getItem(position - EXTRA);
	}

	@Override
	public long getItemId(int position) {
		// Position 0 yields 0 - EXTRA = -1, and position 2 yields the wrapped adapter's id for
		// item 1.
		return position >= EXTRA ? adapter.getItemId(position - EXTRA) : position - EXTRA;
	}

	@Override
	public boolean hasStableIds() {
		return adapter.hasStableIds();
	}

	@Override
	public int getItemViewType(int position) {
		return 0;
	}

	@Override
	public int getViewTypeCount() {

		return 1;
	}

	@Override
	public boolean isEmpty() {
		return adapter.isEmpty();
	}

	@Override
	public void registerDataSetObserver(DataSetObserver observer) {
		adapter.registerDataSetObserver(observer);
	}

	@Override
	public void unregisterDataSetObserver(DataSetObserver observer) {
		adapter.unregisterDataSetObserver(observer);
	}

	@Override
	public boolean areAllItemsEnabled() {
		return false;
	}

	/**
	 * Position 0 is disabled so the hint row cannot be picked from the drop-down;
	 * areAllItemsEnabled returns false for the same reason.
	 */
	@Override
	public boolean isEnabled(int position) {
		return position != 0;
	}

}
