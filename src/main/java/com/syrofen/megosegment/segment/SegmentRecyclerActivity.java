/*
 * Demo screen that builds a fixed, ordered list of segments and hands it, with its RecyclerView,
 * to MegoSegmentSDK.getSegemnt. Store configuration is built first with store id "1", then the SDK
 * call receives the list, a callback whose onDone does nothing, and the value 7. The list order is
 * the order in which segments are requested, because the loader walks it by index. Segment types
 * cover hook, external, eventpage, urlpage, pageelement, the card types and testimonial, so each
 * parsing branch of the loader gets exercised.
 */
package com.syrofen.megosegment.segment;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.syrofen.megosegment.MegoSegmentConfig;
import com.syrofen.megosegment.MegoSegmentSDK;
import com.syrofen.megosegment.R;
import com.syrofen.megosegment.rest.outgoing.Segment;

import java.util.ArrayList;

public class SegmentRecyclerActivity extends AppCompatActivity {

	private RecyclerView listView;
	public ArrayList<Segment> segments=new ArrayList<>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.recyclerlayout);
		listView= (RecyclerView) findViewById(R.id.list);
        // The list gets its layout manager before initSegments runs.
        listView.setLayoutManager(new LinearLayoutManager(this));

		initSegments();
	}

	private void initSegments(){

		// Starts from a fresh list, replacing the one made by the field initializer.
		segments=new ArrayList<>();
		Segment segment1=new Segment();
		segment1.segmentid=101;
		// "hook" matches no named branch in the loader, so its reply is read as a
		// SegmentHookResponse.
		segment1.segmenttype="hook";
		segments.add(segment1);

        segment1=new Segment();
        segment1.segmentid=1011;
        segment1.segmenttype="hook";
        segments.add(segment1);

		segment1=new Segment();
		segment1.segmentid=102;
		segment1.segmenttype="hook";
		segments.add(segment1);

		segment1=new Segment();
		segment1.segmentid=103;
		segment1.segmenttype="hook";
		segments.add(segment1);

		segment1=new Segment();
		segment1.segmentid=104;
		segment1.segmenttype="hook";
		segments.add(segment1);

		segment1=new Segment();
		segment1.segmentid=106;
		segment1.segmenttype="hook";
		segments.add(segment1);

		segment1=new Segment();
		segment1.segmentid=105;
		// "external" likewise falls through to the hook response parsing.
		segment1.segmenttype="external";
		segments.add(segment1);

		segment1=new Segment();
		segment1.segmentid=1051;
		segment1.segmenttype="external";
		segments.add(segment1);

		segment1=new Segment();
		segment1.segmentid=107;
		segment1.segmenttype="hook";
		segments.add(segment1);

		segment1=new Segment();
		segment1.segmentid=108;
		segment1.segmenttype="hook";
		segments.add(segment1);

		segment1=new Segment();
		segment1.segmentid=401;
		segment1.segmenttype="eventpage";
		segments.add(segment1);

		segment1=new Segment();
		segment1.segmentid=601;
		segment1.segmenttype="urlpage";
		segments.add(segment1);

		segment1=new Segment();
		segment1.segmentid=201;
		segment1.segmenttype="largecard";
		segments.add(segment1);

		segment1=new Segment();
		segment1.segmentid=301;
		segment1.segmenttype="pageelement";
		segments.add(segment1);

        segment1=new Segment();
        segment1.segmentid=203;
        segment1.segmenttype="smallcard";
        segments.add(segment1);

        segment1=new Segment();
        segment1.segmentid=202;
        segment1.segmenttype="mediumcard";
        segments.add(segment1);

        segment1=new Segment();
        segment1.segmentid=205;
        segment1.segmenttype="iconcard";
        segments.add(segment1);

        segment1=new Segment();
        segment1.segmentid=204;
        segment1.segmenttype="thumbcard";
        segments.add(segment1);

        segment1=new Segment();
        // Segment 203 of type smallcard appears a second time, so it is requested and shown twice.
        segment1.segmentid=203;
        segment1.segmenttype="smallcard";
        segments.add(segment1);

        segment1=new Segment();
        segment1.segmentid=501;
        segment1.segmenttype="testimonial";
        segments.add(segment1);

		segment1=new Segment();
		segment1.segmentid=109;
		segment1.segmenttype="hook";
		segments.add(segment1);

		segment1=new Segment();
		segment1.segmentid=110;
		segment1.segmenttype="hook";
		segments.add(segment1);

		segment1=new Segment();
		segment1.segmentid=111;
		segment1.segmenttype="hook";

        if (segments!=null && segments.size()>0) {
            // Configuration is built before the SDK call that uses it.
            new MegoSegmentConfig.Builder(this).setStoreId("1").build();
            MegoSegmentSDK.getSegemnt(SegmentRecyclerActivity.this, segments, listView, new MegoSegmentSDK.ISegmentRecyclarPage() {
				@Override
				public void onDone(String swiperefresh) {

				}
			}, 7);
        }
	}


}
