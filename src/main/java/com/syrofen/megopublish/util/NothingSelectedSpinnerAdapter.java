/*
 * Wraps a SpinnerAdapter and puts a placeholder row at position 0, moving every wrapped row down
 * by EXTRA. Views, items and ids for position 0 come from this class; all other positions are
 * shifted back and passed to the wrapped adapter. Observers and stable-id and empty checks go
 * straight to the wrapped adapter. The placeholder is disabled, so the user cannot pick it from
 * the dropdown.
 */
package com.syrofen.megopublish.util;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

public class NothingSelectedSpinnerAdapter implements SpinnerAdapter, ListAdapter
{
	/**
	 * Number of placeholder rows before the wrapped items; every position handed to the wrapped
	 * adapter is reduced by this.
	 */
	protected static final int	EXTRA	= 1;

	protected SpinnerAdapter	adapter;
	protected Context			context;
	protected int				nothingSelectedDropdownLayout;
	/**
	 * The same TextView instance is returned for position 0 on every call.
	 */
	protected TextView 	nothingSelectedLayout;
	protected LayoutInflater	layoutInflater;

	/**
	 * Use this constructor to show an empty row instead of a 'Select One...'
	 * item in the dropdown
	 */
	public NothingSelectedSpinnerAdapter(SpinnerAdapter spinnerAdapter, TextView nothingSelectedLayout, Context context)
	{
		// -1 means no dropdown layout: position 0 in the dropdown then shows an empty View.
		this(spinnerAdapter, nothingSelectedLayout, -1, context);
	}

	/**
	 * Use this constructor to Define your 'Select One...' layout for dropdown
	 */
	public NothingSelectedSpinnerAdapter(SpinnerAdapter spinnerAdapter, TextView nothingSelectedLayout, int nothingSelectedDropdownLayout, Context context)
	{
		this.adapter = spinnerAdapter;
		this.context = context;
		this.nothingSelectedLayout = nothingSelectedLayout;
		this.nothingSelectedDropdownLayout = nothingSelectedDropdownLayout;
		layoutInflater = LayoutInflater.from(context);
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent)
	{
		if (position == 0)
		{
			return getNothingSelectedView(parent);
		}
		// No recycled view is handed to the wrapped adapter; convertView is dropped and null is
		// passed.
		return adapter.getView(position - EXTRA, null, parent);
	}

	protected View getNothingSelectedView(ViewGroup parent)
	{
		return nothingSelectedLayout;
	}

	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent)
	{
		if (position == 0)
		{
			return nothingSelectedDropdownLayout == -1 ? new View(context) : getNothingSelectedDropdownView(parent);
		}
		return adapter.getDropDownView(position - EXTRA, null, parent);
	}

	protected View getNothingSelectedDropdownView(ViewGroup parent)
	{
		// Inflated fresh with parent for layout params but not attached.
		return layoutInflater.inflate(nothingSelectedDropdownLayout, parent, false);
	}

	@Override
	public int getCount()
	{
		int count = adapter.getCount();
		// An empty wrapped adapter gives 0, so no placeholder shows either; 3 items give 4 rows.
		return count == 0 ? 0 : count + EXTRA;
	}

	@Override
	public Object getItem(int position)
	{
		// Position 0 has no data item and returns null.
		return position == 0 ? null : adapter.getItem(position - EXTRA);
	}

	@Override
	public long getItemId(int position)
	{
		// Position 0 yields 0 - 1 = -1 as its id; later positions use the wrapped adapter's ids.
		return position >= EXTRA ? adapter.getItemId(position - EXTRA) : position - EXTRA;
	}

	@Override
	public boolean hasStableIds()
	{
		return adapter.hasStableIds();
	}

	@Override
	public int getItemViewType(int position)
	{
		// All rows report one view type, which matches getViewTypeCount returning 1.
		return 0;
	}

	@Override
	public boolean isEmpty()
	{
		return adapter.isEmpty();
	}

	@Override
	public void registerDataSetObserver(DataSetObserver observer)
	{
		adapter.registerDataSetObserver(observer);
	}

	@Override
	public void unregisterDataSetObserver(DataSetObserver observer)
	{
		adapter.unregisterDataSetObserver(observer);
	}

	@Override
	public boolean areAllItemsEnabled()
	{
		// False because position 0 is disabled.
		return false;
	}

	@Override
	public boolean isEnabled(int position)
	{
		return position != 0;
	}

	@Override
	public int getViewTypeCount()
	{
		return 1;
	}
}
