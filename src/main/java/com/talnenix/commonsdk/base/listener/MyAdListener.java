/*
 * In AdManagerTest a successful load gives onAdLoaded, and showing an interstitial gives
 * onAdOpened followed by onAdClosed.
 */
package com.talnenix.commonsdk.base.listener;

/**
 * Callbacks that a game receives for banner, interstitial, native and native banner ads.
 */
public interface MyAdListener {

    void onAdLoaded();

    /**
     * @param errorCode the adapter's error code (0 where the ad network's detail is only logged)
     */
    void onAdFailedToLoad(int errorCode);

    void onClick(String msg);

    void onAdOpened();

    void onAdClosed();

    void onShowSuccess(String msg);

    void onShowFailed(String msg);
}
