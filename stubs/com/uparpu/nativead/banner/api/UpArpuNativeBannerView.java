/*
 * Plain stand-in for the UpArpu ad SDK, which no registry serves: only what the adapter calls.
 */
package com.uparpu.nativead.banner.api;

import android.content.Context;
import android.text.TextUtils;
import android.widget.FrameLayout;

import java.util.Map;

public class UpArpuNativeBannerView extends FrameLayout {

    private String mUnitId;
    private UpArpuNaitveBannerListener mListener;

    public UpArpuNativeBannerView(Context context) {
        super(context);
    }

    public void setUnitId(String unitId) {
        mUnitId = unitId;
    }

    public void setBannerConfig(UpArpuNativeBannerConfig config) {
        // The stand-in draws no banner content, so the look it configures is not used.
    }

    public void setAdListener(UpArpuNaitveBannerListener listener) {
        mListener = listener;
    }

    /**
     * Fails when no unit id is set, else loads at once on the calling thread.
     */
    public void loadAd(Map<String, String> requestExtra) {
        if (mListener == null) {
            return;
        }
        if (TextUtils.isEmpty(mUnitId)) {
            mListener.onAdError("no unit id");
        } else {
            // Reported before loadAd returns; the real SDK requests the ad over the network and
            // calls back later.
            mListener.onAdLoaded();
        }
    }
}
