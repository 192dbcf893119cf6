/*
 * Plain stand-in for the UpArpu ad SDK, which no registry serves: only what the adapter calls.
 */
package com.uparpu.nativead.api;

import android.content.Context;
import android.text.TextUtils;

import com.uparpu.api.AdError;

import java.util.Map;

public class UpArpuNative {

    private final String mUnitId;
    private final UpArpuNativeNetworkListener mListener;
    private NativeAd mNativeAd;

    public UpArpuNative(Context context, String unitId, UpArpuNativeNetworkListener listener) {
        mUnitId = unitId;
        mListener = listener;
    }

    public void setLocalExtra(Map<String, Object> localExtra) {
        // The stand-in serves no ad network that reads local extras.
    }

    /**
     * Fails when the unit id is null or empty, else loads at once on the calling thread.
     */
    public void makeAdRequest(Map<String, String> requestExtra) {
        if (TextUtils.isEmpty(mUnitId)) {
            mNativeAd = null;
            if (mListener != null) {
                mListener.onNativeAdLoadFail(new AdError("no unit id"));
            }
            return;
        }
        // The ad exists before makeAdRequest returns; the real SDK fetches it over the network and
        // calls onNativeAdLoaded later.
        mNativeAd = new NativeAd(mUnitId);
        if (mListener != null) {
            mListener.onNativeAdLoaded();
        }
    }

    /**
     * @return the loaded ad, handed over once; null when none is loaded
     */
    public NativeAd getNativeAd() {
        NativeAd nativeAd = mNativeAd;
        mNativeAd = null;
        return nativeAd;
    }
}
