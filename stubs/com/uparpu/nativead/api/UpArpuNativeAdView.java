/*
 * Plain stand-in for the UpArpu ad SDK, which no registry serves: only what the adapter calls.
 */
package com.uparpu.nativead.api;

import android.content.Context;
import android.widget.FrameLayout;

public class UpArpuNativeAdView extends FrameLayout {

    public UpArpuNativeAdView(Context context) {
        super(context);
    }
}
