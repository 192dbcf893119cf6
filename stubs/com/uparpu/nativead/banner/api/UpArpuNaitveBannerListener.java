/*
 * Plain stand-in for the UpArpu ad SDK, which no registry serves: only what the adapter calls.
 */
package com.uparpu.nativead.banner.api;

public interface UpArpuNaitveBannerListener {

    void onAdLoaded();

    void onAdError(String errorMsg);

    void onAdClick();

    void onAdClose();

    void onAdShow();

    void onAutoRefresh();

    void onAutoRefreshFail(String errorMsg);
}
