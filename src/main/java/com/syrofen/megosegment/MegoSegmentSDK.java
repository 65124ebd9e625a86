/*
 * Static entry points that turn segment data into views and report the result through a callback.
 * Each overload either takes a ready list of Segment objects or parses a JSON string with Gson
 * into ParentSegment and uses its arrayList. It then hands the list, the position and any page
 * type and subtype to a new SegmentLoader, whose initSegment result goes to ISegmentPage.onDone.
 * In the ISegmentPage overloads, null or empty input goes to onFailure("No Segment"); the
 * RecyclerView and single-segment overloads call nothing in that case.
 */
package com.syrofen.megosegment;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.Gson;
import com.syrofen.megosegment.rest.ParentSegment;
import com.syrofen.megosegment.rest.outgoing.Segment;
import com.syrofen.megosegment.segment.SegmentLoader;

import java.util.ArrayList;

public class MegoSegmentSDK {
    /**
     * This is the simplest list form, with no page type. The NestedScrollView is passed to
     * initSegment, which returns the view given to onDone.
     */
    public static void getSegemnt(Context context, ArrayList<Segment> segmentArrayList, final NestedScrollView layout, final ISegmentPage page, int position) {
        if (segmentArrayList != null && segmentArrayList.size() > 0) {
            System.out.println("MegoBaseTheme21Basic.onDone get view from segment" + segmentArrayList.size());
            SegmentLoader segmentLoader = new SegmentLoader(context, segmentArrayList, position);
            View v = segmentLoader.initSegment(layout);
            page.onDone(v);
        } else {
            page.onFailure("No Segment");
        }


    }

    public static void getSegemnt(Context context, String segmentArrayList, final NestedScrollView layout, final ISegmentPage page, int position) {
        // Gson returns null for a null string, and the check below sends that to onFailure.
        // Malformed JSON instead throws JsonSyntaxException out of this method and never reaches
        // the callback.
        ParentSegment parentSegment = new Gson().fromJson(segmentArrayList, ParentSegment.class);
        // A parsed object whose arrayList is missing or empty counts as having no segments.
        if (parentSegment != null && parentSegment.arrayList != null && parentSegment.arrayList.size() > 0) {
            System.out.println("MegoBaseTheme21Basic.onDone get view from segment" + parentSegment.arrayList.size());
            SegmentLoader segmentLoader = new SegmentLoader(context, parentSegment.arrayList, position);
            View v = segmentLoader.initSegment(layout);
            page.onDone(v);
        } else {
            page.onFailure("No Segment");
        }
    }


    public static void getSegemnt(Context context, String segmentArrayList, final NestedScrollView layout, final ISegmentPage page, int position, String pagetype) {
        ParentSegment parentSegment = new Gson().fromJson(segmentArrayList, ParentSegment.class);
        if (parentSegment != null && parentSegment.arrayList != null && parentSegment.arrayList.size() > 0) {
            System.out.println("MegoBaseTheme21Basic.onDone get view from segment" + parentSegment.arrayList.size());
            // The page type is the only difference from the overload above; it is forwarded to the
            // four-argument SegmentLoader constructor.
            SegmentLoader segmentLoader = new SegmentLoader(context, parentSegment.arrayList, position, pagetype);
            View v = segmentLoader.initSegment(layout);
            page.onDone(v);
        } else {
            page.onFailure("No Segment");
        }
    }

    public static void getSegemnt(Context context, ArrayList<Segment> segmentArrayList, final NestedScrollView layout, final ISegmentPage page, int position, String pagetype) {
        if (segmentArrayList != null && segmentArrayList.size() > 0) {
            System.out.println("MegoBaseTheme21Basic.onDone get view from segment" + segmentArrayList.size());
            SegmentLoader segmentLoader = new SegmentLoader(context, segmentArrayList, position, pagetype);
            View v = segmentLoader.initSegment(layout);
            page.onDone(v);
        } else {
            page.onFailure("No Segment");
        }


    }


    public static void getSegemnt(Context context, ArrayList<Segment> segmentArrayList, final NestedScrollView layout, final ISegmentPage page, int position, String pagetype, String PageSubType) {
        if (segmentArrayList != null && segmentArrayList.size() > 0) {
            System.out.println("MegoBaseTheme21Basic.onDone get view from segment" + segmentArrayList.size() + "\t\t" + PageSubType);
            // The subtype is also echoed in the log line and passed to the five-argument loader
            // constructor.
            SegmentLoader segmentLoader = new SegmentLoader(context, segmentArrayList, position, pagetype, PageSubType);
            View v = segmentLoader.initSegment(layout);
            page.onDone(v);
        } else {
            page.onFailure("No Segment");
        }


    }


    public static void getSegemnt(Context context, String segmentArrayList, final NestedScrollView layout, final ISegmentPage page, int position, String pagetype, String PageSubType) {
        ParentSegment parentSegment = new Gson().fromJson(segmentArrayList, ParentSegment.class);
        if (parentSegment != null && parentSegment.arrayList != null && parentSegment.arrayList.size() > 0) {
            System.out.println("MegoBaseTheme21Basic.onDone get view from segment" + parentSegment.arrayList.size() + "\t\t" + PageSubType);
            SegmentLoader segmentLoader = new SegmentLoader(context, parentSegment.arrayList, position, pagetype, PageSubType);
            View v = segmentLoader.initSegment(layout);
            page.onDone(v);
        } else {
            page.onFailure("No Segment");
        }
    }


    /**
     * In the RecyclerView form the loader fills the given RecyclerView itself, so onDone receives
     * only a status string. An empty or null list ends with no callback at all.
     */
    public static void getSegemnt(Context context, ArrayList<Segment> segmentArrayList, final RecyclerView layout, final ISegmentRecyclarPage page, int position) {
        if (segmentArrayList != null && segmentArrayList.size() > 0) {
            System.out.println("MegoBaseTheme21Basic.onDone get view from segment" + segmentArrayList.size());
            SegmentLoader segmentLoader = new SegmentLoader(context, segmentArrayList, position);

            // Both settings are applied before initSegment so they are in force when the loader
            // fills the list. A cache size of 0 keeps no off-screen item views outside the
            // recycled pool, and fixed size tells RecyclerView that adapter changes do not alter
            // its own size.
            layout.setItemViewCacheSize(0);
            layout.setHasFixedSize(true);
            segmentLoader.initSegment(layout);
            page.onDone("successfully added");
        }


    }


    /**
     * In the single-segment form the segment is wrapped in a one-element list and initSegment is
     * called without a layout. A null segment produces no callback.
     */
    public static void getSegemnt(Context context, Segment segment, final ISegmentPage page, int position) {
        if (segment != null) {
            ArrayList<Segment> segmentArrayList = new ArrayList<>();
            segmentArrayList.add(segment);
            System.out.println("MegoBaseTheme21Basic.onDone get view from segment" + segmentArrayList.size());
            SegmentLoader segmentLoader = new SegmentLoader(context, segmentArrayList, position);
            View v = segmentLoader.initSegment();
            page.onDone(v);
        }

    }


    public interface ISegmentPage {
        void onDone(View view);

        void onFailure(String msg);
    }


    public interface ISegmentRecyclarPage {
        void onDone(String recyclerView);
    }
}
