package com.talnenix.upsdkplugin.base;

/**
 * Keys of the UpArpu unit ids in talnenix.properties.
 */
public class ContansKey {

    /** 插屏广告 unit id */
    public static final String UP_AD_INTERS_UNITID = "up_ad_inters_unitid";
    /** banner广告 unit id */
    public static final String UP_AD_BANNER_UNITID = "up_ad_banner_unitid";
    /** 激励视频广告 unit id */
    public static final String UP_AD_REWARD_UNITID = "up_ad_reward_unitid";
    /** 原生广告 unit id */
    public static final String UP_AD_NATIVE_UNITID = "up_ad_native_unitid";
    /** 原生banner广告 unit id */
    public static final String UP_AD_NATIVE_BANNER_UNITID = "up_ad_native_banner_unitid";
    /** 原生banner的高度(dp) */
    public static final String UP_AD_NATIVE_BANNER_HEIGHT = "up_ad_native_banner_height";
}
