/*
 * Turns a list of Segment beans into JSON and asks MegoSegmentSDK to build a view from it,
 * scrolling with the given NestedScrollView. The SDK reports back through ISegmentPage: onDone
 * appends the view to the given ViewGroup, and onFailure only prints. Each overload first builds a
 * MegoSegmentConfig with store id "NA". The overloads differ only in the JSON shape and the extra
 * arguments passed after the 7.
 */
package com.syrofen.megopublish.dependency;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.syrofen.megosegment.MegoSegmentConfig;
import com.syrofen.megosegment.MegoSegmentSDK;
import com.syrofen.theme.bean.Segment;

import java.util.ArrayList;

public class MegopublishSegment {

    private Context context;

    public MegopublishSegment(Context context) {
        this.context = context;
    }

    public void initSegment(ArrayList<Segment> segment, final ViewGroup viewGroup, NestedScrollView _scrollView) {

        // The segment list is sent to the SDK serialized as JSON, under the "arrayList" key it reads.
        String segemntConfig = "{\"arrayList\":" + new Gson().toJson(segment) + "}";
        new MegoSegmentConfig.Builder(context).setStoreId("NA").
                build();
        MegoSegmentSDK.getSegemnt(context, segemntConfig, _scrollView, new MegoSegmentSDK.ISegmentPage() {


            @Override
            public void onDone(View view) {

                // Views are appended at the end of viewGroup, in the order the SDK calls back.
                viewGroup.addView(view);
                System.out.println("MegoBaseTheme21Basic.onDone get view from segment" + view);
            }

            @Override
            public void onFailure(String error) {
                // The error text is not printed, so failures leave no detail in the log.
                System.out.println("MegoBaseTheme21Basic.onDone get view from segment on fauiler");
            }
        }, 7);

    }
    /**
     * Sends the bare JSON array with no "arrayList" wrapper and passes author and datatheme after
     * the 7.
     */
    public void initSegment(ArrayList<Segment> segment, final ViewGroup viewGroup, NestedScrollView _scrollView, String author,String datatheme) {

        String segemntConfig = new Gson().toJson(segment);
        new MegoSegmentConfig.Builder(context).setStoreId("NA").
                build();
        MegoSegmentSDK.getSegemnt(context, segemntConfig, _scrollView, new MegoSegmentSDK.ISegmentPage() {


            @Override
            public void onDone(View view) {

                viewGroup.addView(view);
                System.out.println("MegoBaseTheme21Basic.onDone get view from segment" + view);
            }

            @Override
            public void onFailure(String error) {
                System.out.println("MegoBaseTheme21Basic.onDone get view from segment on fauiler");
            }
        }, 7,author,datatheme);

    }

    /**
     * Sends the bare JSON array and passes the edition id after the 7.
     */
    public void initSegment(ArrayList<Segment> segment, final ViewGroup viewGroup, NestedScrollView _scrollView, String edittionID) {

        String segemntConfig = new Gson().toJson(segment);
        new MegoSegmentConfig.Builder(context).setStoreId("NA").
                build();
        MegoSegmentSDK.getSegemnt(context, segemntConfig, _scrollView, new MegoSegmentSDK.ISegmentPage() {


            @Override
            public void onDone(View view) {

                viewGroup.addView(view);
                System.out.println("MegoBaseTheme21Basic.onDone get view from segment" + view);
            }

            @Override
            public void onFailure(String error) {
                System.out.println("MegoBaseTheme21Basic.onDone get view from segment on fauiler");
            }
        }, 7, edittionID);

    }


}
