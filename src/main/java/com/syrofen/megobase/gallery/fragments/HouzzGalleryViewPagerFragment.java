/*
 * Shows one gallery account's images in a grid and loads them only once the page is both created
 * and visible. The public flags coordinate setUserVisibleHint and onCreateView: whichever of the
 * two runs second, with the page visible and created, starts the request. fragmentSetted keeps the
 * request to one per instance. The request goes through MegoBaseRestApiController with result code
 * 5, and onResponseObtained parses it with Gson into galleryResponse and fills a three-column
 * grid. A loading dialog is shown while the request runs and is dismissed on response or error.
 */
package com.syrofen.megobase.gallery.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.syrofen.megobase.R;
import com.syrofen.megobase.beans.GalleryData;
import com.syrofen.megobase.gallery.adaptors.HouzzGalleryRecyclerAdaptor;
import com.syrofen.megobase.handler.MeBaseUtility;
import com.syrofen.megobase.rest.MeBaseResponse;
import com.syrofen.megobase.rest.MegoBaseRestApiController;
import com.syrofen.megobase.rest.incoming.GalleryImages;
import com.syrofen.megobase.rest.incoming.GalleryResponse;
import com.syrofen.megobase.rest.outgoing.GalleryRequest;

import dmax.dialog.SpotsDialog;

import java.util.ArrayList;

public class HouzzGalleryViewPagerFragment extends Fragment implements MeBaseResponse{

    private View view;
    private RecyclerView galleryRecyclerView;
    private GalleryData galleryData;
    private String account;
    private GalleryResponse galleryResponse;
    private SpotsDialog spotsDialog;
    public boolean fragmentSetted=false;
    public boolean visibleToUser =false;
    public boolean fragmentCreated=false;
    HouzzGalleryRecyclerAdaptor adaptor;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Requires a "galleryData" argument holding a GalleryData, as HouzzGalleryFragment
        // supplies.
        galleryData = (GalleryData) getArguments().getSerializable("galleryData");
        account =galleryData.account;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_view_pager_houzz,null);

        initViews();
        // When the view is rebuilt after a request was already sent, the saved response is reused
        // instead of fetching again. If that response has not arrived yet, nothing is added here,
        // and onResponseObtained fills the new list later.
        if (fragmentSetted){
            setGalleryRecyclerView();
        }

        // Handles a visibility hint that arrived before the view existed, such as the page shown
        // first.
        if (visibleToUser&&!fragmentSetted){
            System.out.println("HouzzGalleryViewPagerFragment.setUserVisibleHint  "+account);
            fragmentSetted=true;
            fetch();
        }
        fragmentCreated=true;
        return view;
    }

    private void initViews() {
        spotsDialog = new SpotsDialog(getContext(),"Loading");
        galleryRecyclerView =(RecyclerView)view.findViewById(R.id.galleryRecyclerView);
        // The adapter starts empty, so the list has an adapter before any data arrives.
        adaptor =new HouzzGalleryRecyclerAdaptor(getActivity(),new ArrayList<>());
        galleryRecyclerView.setAdapter(adaptor);
    }

    private void setGalleryRecyclerView(){
        // The grid layout manager is attached only when there are images, so an empty or failed
        // response leaves the list showing nothing.
        if (galleryResponse!=null&&galleryResponse.galleryImages!=null&&!galleryResponse.galleryImages.isEmpty()){
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(),3);
            galleryRecyclerView.setLayoutManager(gridLayoutManager);
            adaptor.addData(galleryResponse.galleryImages);
        }
    }

    private void fetch() {
        if (MeBaseUtility.isValid(account)){
            GalleryRequest galleryRequest = new GalleryRequest(getActivity());
            // Any casing of "facebook" uses the fbgallerylist action with no type. Every other
            // account uses galleryinfo with the account as its type.
            if (account.equalsIgnoreCase("facebook")){
                galleryRequest.action = "fbgallerylist";
            }else {
                galleryRequest.action = "galleryinfo";
                galleryRequest.type =account;
            }
            // Result code 5 is the value onResponseObtained checks before parsing.
            new MegoBaseRestApiController(getActivity(),this, 5,true).makeGalleryRequest(galleryRequest);
            startDialog();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        visibleToUser =isVisibleToUser;
        // The request starts here only once the view exists; otherwise onCreateView starts it when
        // it runs.
        if (visibleToUser&&fragmentCreated&&!fragmentSetted) {
            System.out.println("HouzzGalleryViewPagerFragment.setUserVisibleHint  "+account);
            fragmentSetted=true;
            fetch();
        }
    }


    @Override
    public void onResponseObtained(Object response, int resultCode, boolean from_cache) {
        stopDialog();
       // Responses with any other result code only dismiss the dialog.
       if (resultCode ==5){
            try {
                galleryResponse =new Gson().fromJson(response.toString(),GalleryResponse.class);
                // For Facebook galleries each thumb is replaced with the full image URL.
                if (account.equalsIgnoreCase("facebook")){
                    ArrayList<GalleryImages> galleryImages = galleryResponse.galleryImages;
                    for (int i=0; i<galleryImages.size();i++){
                        galleryResponse.galleryImages.get(i).thumb = galleryResponse.galleryImages.get(i).image;
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
                // A parse failure, or a null image list on the Facebook path, clears the response,
                // so setGalleryRecyclerView adds nothing.
                galleryResponse =null;
            }
           setGalleryRecyclerView();
       }

    }

    @Override
    public void onErrorObtained(String error, int resultCode) {
        stopDialog();

    }

    private void startDialog() {
        // Dismisses a dialog that may still be showing before showing it again. initViews has
        // created it before fetch can run.
        if (spotsDialog != null) {
            spotsDialog.dismiss();
        }
        spotsDialog.show();
    }

    public void stopDialog() {
        // Exceptions are ignored so that dismissing a dialog whose window is already gone does not
        // break the callbacks.
        try {
            if (spotsDialog != null) {
                spotsDialog.dismiss();
                spotsDialog.cancel();
            }
        } catch (Exception ignored) {
        }
    }
}
