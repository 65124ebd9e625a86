/*
 * Both methods hand a container to the Watermark singleton, along with the watermark type for that
 * place. The footer container is looked up by an id from the mig.mebase.handler module's
 * resources, so the main layout must contain that view.
 */
package com.dralero;

import android.view.ViewGroup;

import com.syrofen.watermark.Watermark;
import com.syrofen.watermark.WatermarkUtill;

/**
 * Puts the plan's watermark into the main screen's footer and into the menu; Watermark shows it
 * only on the free plan.
 */
public class WaterMarkHandler {

    private final MainActivity activity;

    public WaterMarkHandler(MainActivity activity) {
        this.activity = activity;
    }

    public void setFooterWaterMark() {
        Watermark.getInstance(activity).setWatermark((ViewGroup) activity.findViewById(mig.mebase.handler.R.id.watermark_id), WatermarkUtill.WatermarkType.FOOTER);
    }

    public void setMenuWaterMark(ViewGroup container) {
        Watermark.getInstance(activity).setWatermark(container, WatermarkUtill.WatermarkType.MENU);
    }
}
