/*
 * RecyclerView adapter that inflates resultsubmitrowitem rows and labels each one only by its
 * position. The answer list and context are stored but binding reads neither.
 */
package com.syrofen.megohelper.staticsurvey;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syrofen.megohelper.R;

import java.util.ArrayList;

public class SubmitResultAdapter extends RecyclerView.Adapter<SubmitResultAdapter.ViewHolderForSubmitResult> {
	
	ArrayList<String> allcorrectanswer;
	LayoutInflater layoutInflater;
	Context context;
	ViewHolderForSubmitResult vh;
	@Override
	public int getItemCount() {
		// The row count is fixed at ten whatever the list size, so positions 0 to 9 are bound.
		return 10;
	}
	public  SubmitResultAdapter(ArrayList<String> allcorrectanswer,Context context)
	{
		this.allcorrectanswer=allcorrectanswer;
		this.context=context;
	}
	@Override
	public void onBindViewHolder(ViewHolderForSubmitResult holder, int position) {
		String str=""+position;
		// Position 3, for example, shows "item====3".
		holder.tv.setText("item===="+str);
	}

	@Override
	public ViewHolderForSubmitResult onCreateViewHolder(ViewGroup viewGroup, int arg1) {
		layoutInflater=LayoutInflater.from(viewGroup.getContext());
		View vHolder=layoutInflater.inflate(R.layout.resultsubmitrowitem, viewGroup, false);
		 // The vh field keeps only the most recently created holder.
		 vh=new ViewHolderForSubmitResult(vHolder);
		return vh;
	}
	
	
 public class ViewHolderForSubmitResult extends RecyclerView.ViewHolder
 {
 /**
  * The txtcorrectanswer view is looked up once per holder, so binding does not search the row
  * again.
  */
 TextView tv;
 public ViewHolderForSubmitResult(View itemView)
 {
	 super(itemView);
	 tv=(TextView)itemView.findViewById(R.id.txtcorrectanswer);
	 
 }
}
}
