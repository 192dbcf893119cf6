/*
 * Plain stand-in for the UpArpu ad SDK, which no registry serves: only what the adapter calls.
 */
package com.uparpu.nativead.banner.api;

public class UpArpuNativeBannerConfig {

    public UpArpuNaitveBannerSize bannerSize;
    public boolean isCtaBtnShow;
    public int ctaBgColor;
    public int ctaColor;
    public int titleColor;
}
