/*
 * Supplies the renderer that NativeAd.renderAdView drives. createView builds a centred
 * black-on-white TextView sized exactly to the constructor's pixel width and height, and
 * renderAdView then writes the ad's title into that view. AdManagerTest checks that this view's
 * width equals the native container's.
 */
package com.talnenix.upsdkplugin;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.uparpu.nativead.api.NativeAd;
import com.uparpu.nativead.api.UpArpuNativeAdRenderer;

/**
 * 原生广告自渲染: draws a native ad as a view of the size that initNative computed, showing the
 * ad's title.
 */
public class UpArpuRender implements UpArpuNativeAdRenderer {

    private final Context mContext;
    private final int mWidth;
    private final int mHeight;

    public UpArpuRender(Context context, int width, int height) {
        mContext = context;
        mWidth = width;
        mHeight = height;
    }

    @Override
    public View createView() {
        TextView titleView = new TextView(mContext);
        titleView.setLayoutParams(new ViewGroup.LayoutParams(mWidth, mHeight));
        titleView.setGravity(Gravity.CENTER);
        titleView.setBackgroundColor(Color.WHITE);
        titleView.setTextColor(Color.BLACK);
        return titleView;
    }

    /**
     * The cast holds because renderAdView only receives the view that createView returned, which
     * is a TextView.
     */
    @Override
    public void renderAdView(View view, NativeAd ad) {
        ((TextView) view).setText(ad.getTitle());
    }
}
