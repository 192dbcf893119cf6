/*
 * Plain stand-in for the UpArpu ad SDK, which no registry serves: only what the adapter calls.
 */
package com.uparpu.rewardvideo.api;

import android.content.Context;
import android.text.TextUtils;

import com.uparpu.api.AdError;

public class UpArpuRewardVideoAd {

    private final String mUnitId;
    private UpArpuRewardVideoListener mListener;
    private boolean mLoaded;

    public UpArpuRewardVideoAd(Context context, String unitId) {
        mUnitId = unitId;
    }

    public void setAdListener(UpArpuRewardVideoListener listener) {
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
            mListener.onRewardedVideoAdLoaded();
        } else {
            mListener.onRewardedVideoAdFailed(new AdError("no unit id"));
        }
    }

    public boolean isAdReady() {
        return mLoaded;
    }

    /**
     * Plays a loaded ad at once to its end and closes it with the reward; with nothing loaded
     * the play fails.
     */
    public void show() {
        if (mListener == null) {
            return;
        }
        if (!mLoaded) {
            mListener.onRewardedVideoAdPlayFailed(new AdError("no ad loaded"));
            return;
        }
        // All three fire within show(), and the close always reports the reward as earned. The
        // real SDK plays the video over time and can close unrewarded.
        mListener.onRewardedVideoAdPlayStart();
        mListener.onRewardedVideoAdPlayEnd();
        mListener.onRewardedVideoAdClosed(true);
    }

    public void onDestory() {
        mLoaded = false;
        mListener = null;
    }
}
