/*
 * In AdManagerTest a load gives onRewardedReadyAd. Showing a loaded video gives
 * onRewardedVideoStarted, onRewarded, onRewardedVideoAdClosed and onRewardedVideoCompleted in that
 * order. A show with nothing loaded gives onRewardedVideoAdOpenFailed, then
 * onRewardedVideoAdClosed.
 */
package com.talnenix.commonsdk.base.listener;

/**
 * Callbacks that a game receives for reward video ads.
 */
public interface MyRewardListener {

    void onRewardedReadyAd();

    void onRewardedVideoAdFailedToLoad(String msg);

    void onRewardedVideoStarted();

    void onRewardedVideoAdOpenFailed();

    void onRewardedVideoAdClosed();

    /**
     * @param rewardState "1" when the video earned the reward, "0" when it did not
     * @param msg extra information, may be empty
     */
    void onRewarded(String rewardState, String msg);

    void onRewardedVideoCompleted();

    void onRewardedVideoClickAd();
}
