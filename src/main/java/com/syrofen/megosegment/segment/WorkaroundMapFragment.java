/*
 * Map fragment that lays a transparent overlay across the whole map view and tells a listener
 * whenever a finger goes down or lifts. onCreateView wraps the view from SupportMapFragment by
 * adding a TouchableWrapper as its last child, and the wrapper calls the listener set through
 * setListener.
 */
package com.syrofen.megosegment.segment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.maps.SupportMapFragment;

public class WorkaroundMapFragment extends SupportMapFragment {

	/**
	 * Transparent overlay that reports touch down and up events to the listener.
	 * */
	public class TouchableWrapper extends FrameLayout {

		public TouchableWrapper(Context context) {
			super(context);
		}

		@Override
		public boolean dispatchTouchEvent(MotionEvent ev) {
			// Only down and up events are reported; moves and other actions pass through silently.
			switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				// The listener must be set before the map is touched, since it is called directly.
				mListener.onTouch();
				break;

			case MotionEvent.ACTION_UP:
				mListener.onTouch();
				break;
			}// end switch
			// The event is still dispatched normally, so the map keeps handling the gesture.
			return super.dispatchTouchEvent(ev);
		}// end method
	}// end inner class

	public interface OnTouchListener {
		public abstract void onTouch();
	}
	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {

        View layout = super.onCreateView(inflater, parent, savedInstanceState);

        TouchableWrapper frameLayout = new TouchableWrapper(getActivity());
        frameLayout.setBackgroundColor(getResources().getColor(android.R.color.transparent));

        ((ViewGroup) layout).addView(frameLayout,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        return layout;
    }


	private OnTouchListener mListener;
	public void setListener(OnTouchListener mListener){
		this.mListener=mListener;
	}

}//end class
