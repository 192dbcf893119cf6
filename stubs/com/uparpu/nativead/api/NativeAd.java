/*
 * Plain stand-in for the UpArpu ad SDK, which no registry serves: only what the adapter calls.
 */
package com.uparpu.nativead.api;

import android.view.View;

/**
 * One loaded native ad; the stand-in's ad is titled with its unit id.
 */
public class NativeAd {

    private String mTitle;

    NativeAd(String title) {
        mTitle = title;
    }

    public String getTitle() {
        return mTitle;
    }

    /**
     * Puts the renderer's view, filled from this ad, into view. A destroyed ad renders nothing.
     */
    public void renderAdView(UpArpuNativeAdView view, UpArpuNativeAdRenderer renderer) {
        if (mTitle == null) {
            return;
        }
        View adView = renderer.createView();
        renderer.renderAdView(adView, this);
        view.removeAllViews();
        view.addView(adView);
    }

    public void prepare(UpArpuNativeAdView view) {
        // The stand-in tracks no impressions or clicks, so there is nothing to prepare.
    }

    public void destory() {
        mTitle = null;
    }
}
