/*
 * Shows the locations passed in the fragment's arguments as markers on an embedded Google map.
 * onCreateView reads the locations list, and init asks the child SupportMapFragment for the map
 * asynchronously. onMapReady stores the map in map_view and runs updateMapView; that converts the
 * locations to PlaceBean points, draws them in onPlaceUpdate and fits the camera in
 * setMapWithInScreen. map_view is set in onMapReady and cleared in onDestroy, so the marker code
 * depends on running in between. A transparent image over the map lets the enclosing RecyclerView
 * hand drag gestures to the map.
 */
package com.syrofen.megosegment.segment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.syrofen.megosegment.R;
import com.syrofen.megosegment.segment.bean.PlaceBean;
import com.syrofen.megosegment.segment.bean.SegmentLocation;
import com.syrofen.megosegment.util.Utility;

import dmax.dialog.SpotsDialog;

import java.util.ArrayList;
import java.util.List;

public class PublishNearMeMapFragment extends Fragment implements
        OnMapReadyCallback {
	
	private static final int PERMISSION_REQUEST_CODE = 1;

	private SeekBar distanceseekBar;

	public static final String CURRENTLOC = "Your Current Location";
	private BitmapDescriptor bitmapDiscriptor = null;

	private LinearLayout ll_nearby_places;

	private ImageView listopen;

	public CardView sliderlayout;
	public CardView nearbymem;
	public CardView listcardview;
	public CardView layout_opnelist;
	public CardView filtercardmain;
	public CardView card_current;

	ArrayList<PlaceBean> placeList1;
	private int MAP_NORMAL = 0;
	private int MAP_ZOOMED = 0;
	private Marker prevMarker = null;

	/**
	 * Positions of the markers drawn by onPlaceUpdate, in the same order as placeList1; these are
	 * also the points the camera is fitted to.
	 */
	private final ArrayList<LatLng> latlngList = new ArrayList<LatLng>();

	private Activity activity;
	private Context context;

	private long radius;

	int screenwidth;
	int screenHeight;
	WorkaroundMapFragment mMap;
	private GoogleMap map_view;
	private Intent send_current;

	private boolean isDialogCame = false;
	private SpotsDialog spotsDialog;
	private CountDownTimer countDownTimer;
	static private Marker customMarker;

	private TextView seekradiusheader;

	private ImageView custom_location;

	String destinationName = "";
	String destinationNameSearch = "";
	LatLng gp = null;

	LayoutInflater inflater;

	private boolean isFromCurrent = false;

	private LatLng centerpositionLatlng = null;

	private ArrayList<SegmentLocation> locations;

	public PublishNearMeMapFragment() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {

		View rootView = inflater.inflate(R.layout.megosegment_contactus_map_fragment, container, false);
		// Requires a "locations" argument; the log line below reads element 0 only when the list
		// has entries.
		locations = (ArrayList<SegmentLocation>) getArguments().getSerializable("locations");
		if (locations != null && !locations.isEmpty()) {
			System.out.println("PublishNearMeMapFragment.onCreateView check location values for map" + locations.size() + "\t\t" + locations.get(0));
		}

		// The RecyclerView is found as the parent of the activity's main_all_card view, so this
		// fragment expects to be hosted inside that list.
		final RecyclerView rs = (RecyclerView) getActivity().findViewById(R.id.main_all_card).getParent();

		context = getActivity().getApplicationContext();
		activity = getActivity();

		send_current = new Intent();

		init(rootView);

		ImageView transparent_image = (ImageView) rootView.findViewById(R.id.transparent_image);

		if (rs != null) {
			// keep the parent list from stealing touch gestures meant for the map
			transparent_image.setOnTouchListener(new View.OnTouchListener() {

				@Override
				public boolean onTouch(View v, MotionEvent event) {
					// DOWN and MOVE return false so the events still reach the map underneath,
					// while UP releases the parent and consumes the event.
					switch (event.getAction()) {
						case MotionEvent.ACTION_DOWN:
							rs.requestDisallowInterceptTouchEvent(true);
							return false;
						case MotionEvent.ACTION_UP:
							rs.requestDisallowInterceptTouchEvent(false);
							return true;
						case MotionEvent.ACTION_MOVE:
							rs.requestDisallowInterceptTouchEvent(true);
							return false;
						default:
							return true;
					}
				}
			});
		}
		return rootView;
	}

	private void init(View view) {
		MAP_NORMAL=screenHeight/2;
		MAP_ZOOMED = screenHeight;


		SupportMapFragment map = ((SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map_viewf));

		// onMapReady is called back on this fragment once the map is available; no markers can be
		// drawn before then.
		map.getMapAsync(this);
		System.out.println("12345678Init Ready");
	}


	/**
	 * Draws one marker from a drawable resource, centred on the point by the 0.5 anchors. Its
	 * snippet is destinationName when the field gp is set, and CURRENTLOC otherwise.
	 */
	private Marker showCurrentMarker(LatLng gp, int id, Bitmap img) {
		bitmapDiscriptor = BitmapDescriptorFactory.fromResource(id);
		Marker marker = map_view.addMarker(new MarkerOptions().position(gp)
				.icon(bitmapDiscriptor).anchor(0.5f, 0.5f));
		if (this.gp != null) {
			marker.setSnippet(destinationName);
		} else {
			marker.setSnippet(CURRENTLOC);
		}
		return marker;
	}

	/**
	 * Replaces every marker on the map with one per place and refits the camera. A null list only
	 * dismisses the progress dialog. map_view must already be set.
	 */
	public void onPlaceUpdate(ArrayList<PlaceBean> placeList) {
		System.out.println("<<<<<<<<<<<onPlaceUpdate called initially");
		if (spotsDialog != null) {
			spotsDialog.dismiss();
		}
		if (placeList != null) {
			System.out.println("<<<<<<<<<<<onPlaceUpdate Called");
			map_view.clear();
			
			if (latlngList != null)
				latlngList.clear();

			prevMarker = null;
			// Copies the input so that later changes to the caller's list do not shift the indices
			// the markers refer to.
			placeList1 = new ArrayList<PlaceBean>();
			placeList1.addAll(placeList);

			int i = 0;

			for (PlaceBean place : placeList1) {
				latlngList.add(new LatLng(place.latitude, place.longitude));
				bitmapDiscriptor = BitmapDescriptorFactory
						.fromResource(R.drawable.megosegment_nearme_location_nearby);
				// Each marker's title is its index as text, matching its position in placeList1
				// and latlngList; for example, the third place gets the title 2.
				map_view.addMarker(
						new MarkerOptions()
								.position(new LatLng(place.latitude,
										place.longitude))
								.icon(bitmapDiscriptor).anchor(0.5f, 0.5f))
						.setTitle(i + "");
				i++;

			}
			setMapWithInScreen(latlngList);
		}
	}

	@Override
	public void onMapReady(GoogleMap map) {
		System.out.println("12345678OnMap Ready");

		map_view=map;
		map_view.getUiSettings().setCompassEnabled(true);
		map_view.getUiSettings().setZoomControlsEnabled(false);
		map_view.getUiSettings().setAllGesturesEnabled(true);
		map_view.getUiSettings().setCompassEnabled(false);
		updateMapView();
	}
	
	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
		System.out.println("1989OnonPause called ");
	}

	@Override
	public void onDestroy() {
		if (map_view != null) {
			map_view.clear();
		}
		map_view = null;

		super.onDestroy();
	}

	/**
	 * Only toggles the soft keyboard through InputMethodManager.
	 */
	protected final void searchLocationByName(String address) {
		((InputMethodManager) getActivity().getSystemService(
				Context.INPUT_METHOD_SERVICE)).toggleSoftInput(
				InputMethodManager.SHOW_IMPLICIT, 0);
	}

	private void showMarkerNearbyAll(LatLng centerpositionLatlng){

		try {

			// Locations whose latitude or longitude fails Utility.isValid are skipped. A value
			// that does not parse as a double throws NumberFormatException, which the catch logs,
			// and in that case no new markers are drawn.
			ArrayList<PlaceBean> placeList = new ArrayList<>();
			if (locations != null && locations.size() > 0) {
				for (SegmentLocation segmentLocation : locations) {
					PlaceBean placeBean = new PlaceBean();
					if (Utility.isValid(segmentLocation.latitude) && Utility.isValid(segmentLocation.longitude)) {
						placeBean.latitude = Double.parseDouble(segmentLocation.latitude);
						placeBean.longitude = Double.parseDouble(segmentLocation.longitude);
						placeList.add(placeBean);
					}
				}
				// onPlaceUpdate is called only with at least one point, so the bounds builder is
				// never empty on this path.
				if (placeList.size() > 0) {
					onPlaceUpdate(placeList);
				}
			}
		}
		catch(Exception e){
			System.out.println("Error on Show Marker==="+e.getMessage());
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		// The Up button sets a cancelled result carrying the empty send_current intent, and normal
		// handling then continues.
		if (id == android.R.id.home) {
			FragmentActivity activity = getActivity();
			activity.setResult(Activity.RESULT_CANCELED, send_current);
		}
		return super.onOptionsItemSelected(item);
	}

	private void setMapWithInScreen(List<LatLng> latlngList) {
		try {

			// First fits all points with 80 pixels of padding, then animates to zoom 14 on the
			// first point. The final view is therefore centred on the first location rather than
			// showing every marker. Any exception, such as build() on an empty list, is logged.
			LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();
			for (LatLng latLng : latlngList) {
				boundsBuilder.include(latLng);
			}
			map_view.moveCamera(CameraUpdateFactory.newLatLngBounds(
					boundsBuilder.build(), 80));
			if(latlngList.size()>0) {
				map_view.animateCamera(CameraUpdateFactory.newLatLngZoom(
						latlngList.get(0), 14));
			}
		} catch (Exception e) {
			System.out.println("Exception at bound=="+e.getMessage());
		}
	}

	private void updateMapView(){
		// Draws every location from the arguments; it is called from onMapReady, once the map
		// exists.
		showMarkerNearbyAll(null);
	}
	
	
	
}
