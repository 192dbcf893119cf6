/*
 * Plain stand-in for the UpArpu ad SDK, which no registry serves: only what the adapter calls.
 */
package com.uparpu.interstitial.api;

import android.content.Context;
import android.text.TextUtils;

import com.uparpu.api.AdError;

public class UpArpuInterstitial {

    private final String mUnitId;
    private UpArpuInterstitialListener mListener;
    private boolean mLoaded;

    public UpArpuInterstitial(Context context, String unitId) {
        mUnitId = unitId;
    }

    public void setAdListener(UpArpuInterstitialListener listener) {
        mListener = listener;
    }

    /**
     * Fails when the unit id is null or empty, else loads at once on the calling thread.
     */
    public void load() {
        mLoaded = !TextUtils.isEmpty(mUnitId);
        if (mListener == null) {
            return;
        }
        if (mLoaded) {
            mListener.onInterstitialAdLoaded();
        } else {
            mListener.onInterstitialAdLoadFail(new AdError("no unit id"));
        }
    }

    /**
     * Plays a loaded ad at once: shown, then closed. Does nothing when none is loaded.
     */
    public void show() {
        if (!mLoaded || mListener == null) {
            return;
        }
        // Opened and closed back to back within show(); with the real SDK the close comes only
        // once the user dismisses the ad.
        mListener.onInterstitialAdShow();
        mListener.onInterstitialAdClose();
    }

    public void onDestory() {
        mLoaded = false;
        mListener = null;
    }
}
