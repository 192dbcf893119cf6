/*
 * Both getters read the display metrics afresh on each call and keep nothing, and they give raw
 * pixels, not dp. AdManagerTest multiplies them by ratios to size the native ad.
 */
package com.talnenix.commonsdk.base.utils;

import android.content.Context;

/**
 * Screen size in pixels, from the display metrics of the context's resources.
 */
public class ScreenUtils {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
