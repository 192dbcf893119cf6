/*
 * Declares the operations each ad network adapter must implement, grouped by kind: interstitial,
 * banner, reward video, native and native banner. Each kind runs in order: init, set a listener,
 * load, then show, hide or close, and finally destroy. AdManagerTest shows that calls made before
 * their init give no callback and add no view.
 */
package com.talnenix.commonsdk.base.adapter;

import android.app.Activity;

import com.talnenix.commonsdk.base.listener.MyAdListener;
import com.talnenix.commonsdk.base.listener.MyRewardListener;

/**
 * Base of every ad adapter. AdManager creates the adapter by class name and calls these methods
 * by reflection on the UI thread, so each adapter declares them with exactly these parameters.
 */
public abstract class AbstractADAdapter {

    public abstract void initAd(Activity activity, String gameId);

    /******************** 插屏广告 **********************/
    public abstract void initInterstitial(Activity activity, String unitID);

    public abstract void loadInterstitial(String unitID);

    public abstract void showInterstitial(Activity activity, int direction, String unitID);

    public abstract void closeInterstitial();

    public abstract void destroyInterstitial();

    public abstract void setInterstitialListener(MyAdListener myAdListener);

    /******************** banner广告 **********************/
    public abstract void initBanner(Activity activity, String unitID, int position);

    /**
     * The banner is placed by initBanner's position. In AdManagerTest, 1 gives top centre and any
     * other value gives bottom centre, and the view stays hidden until showBanner.
     */
    public abstract void loadBanner(Activity activity, int direction, String unitID, String fallUnitId);

    public abstract void showBanner();

    /**
     * Hiding leaves the view in the content frame as GONE; only destroyBanner removes it.
     */
    public abstract void hideBanner(Activity activity);

    public abstract void destroyBanner();

    public abstract void setBannerListener(MyAdListener myAdListener);

    /******************** 激励视频广告 **********************/
    public abstract void initReward(Activity activity, String unitID);

    public abstract void loadReward(Activity activity, int direction, String appId, String unitIds);

    public abstract void showReward(Activity activity, String unitId);

    public abstract void setRewardListener(MyRewardListener myAdListener);

    /**
     * In AdManagerTest it answers false before any load and after destroyReward.
     */
    public abstract boolean isReady(String unitId);

    public abstract void destroyReward();

    public abstract void onDestory();

    /******************** 原生广告 **********************/
    public abstract void initNative(Activity activity, String unitID, int x, int y, float width, float height);

    /**
     * initNative sets the layout: x and y become pixel margins, and width and height are fractions
     * of the screen's pixel size. Passing 0 for both gives a fixed 1080 by 960 view.
     */
    public abstract void loadNative(String unitID);

    public abstract void showNative();

    public abstract void destroyNative();

    public abstract void setNativeListener(MyAdListener myAdListener);

    /******************** 原生banner **********************/
    public abstract void initNativeBanner(Activity activity, String unitID, int position);

    public abstract void loadNativeBanner(Activity activity, int direction, String unitID, String fallUnitId);

    public abstract void showNativeBanner();

    public abstract void hideNativeBanner(Activity activity);

    public abstract void destroyNativeBanner();

    public abstract void setNativeBannerListener(MyAdListener myAdListener);
}
