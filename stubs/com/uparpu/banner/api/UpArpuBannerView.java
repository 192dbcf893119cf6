/*
 * Plain stand-in for the UpArpu ad SDK, which no registry serves: only what the adapter calls.
 */
package com.uparpu.banner.api;

import android.content.Context;
import android.text.TextUtils;
import android.widget.FrameLayout;

import com.uparpu.api.AdError;

public class UpArpuBannerView extends FrameLayout {

    private UpArpuBannerListener mListener;
    private String mUnitId;

    public UpArpuBannerView(Context context) {
        super(context);
    }

    public void setBannerAdListener(UpArpuBannerListener listener) {
        mListener = listener;
    }

    public void setUnitId(String unitId) {
        mUnitId = unitId;
    }

    /**
     * Fails when no unit id is set, else loads at once on the calling thread.
     */
    public void loadAd() {
        if (mListener == null) {
            return;
        }
        if (TextUtils.isEmpty(mUnitId)) {
            mListener.onBannerFailed(new AdError("no unit id"));
        } else {
            // Reported before loadAd returns; the real SDK fetches over the network and calls back
            // later.
            mListener.onBannerLoaded();
        }
    }
}
