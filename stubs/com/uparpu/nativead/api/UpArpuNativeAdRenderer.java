/*
 * Plain stand-in for the UpArpu ad SDK, which no registry serves: only what the adapter calls.
 */
package com.uparpu.nativead.api;

import android.view.View;

/**
 * The app's own drawing of a native ad: NativeAd.renderAdView asks it for a view, then has it
 * fill that view from the ad.
 */
public interface UpArpuNativeAdRenderer {

    View createView();

    void renderAdView(View view, NativeAd ad);
}
