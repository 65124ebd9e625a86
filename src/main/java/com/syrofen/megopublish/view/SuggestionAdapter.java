/*
 * A cursor-backed adapter for search suggestions that takes each row's text from a separate list,
 * indexed by the cursor's position, instead of from cursor columns. newView inflates the row
 * layout, and bindView fills its searched_text view.
 */
package com.syrofen.megopublish.view;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.widget.CursorAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syrofen.megopublish.R;

import java.util.List;

public class SuggestionAdapter extends CursorAdapter {

	private TextView text;
	/**
	 * setList must supply this list before binding, with at least as many entries as the cursor
	 * has rows.
	 */
	private List<String> items;

	public SuggestionAdapter(Context context, Cursor cursor) {
		// Passing false turns off automatic requery of the cursor.
		super(context, cursor, false);
	}

	public void setList(List<String> items){
		this.items = items;
	}
	@Override
	public void bindView(View view, Context context, Cursor cursor) {
		text = (TextView) view.findViewById(R.id.searched_text);
		// Cursor row n shows items.get(n), so row 2 displays the third string in the list.
		text.setText(items.get(cursor.getPosition()));
	}

	@Override
	public View newView(Context context, Cursor cursor, ViewGroup parent) {
		final LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		final View view =  inflater.inflate(R.layout.app_searchitem, parent, false);
		text = (TextView) view.findViewById(R.id.searched_text);
		return view;
	}
}
