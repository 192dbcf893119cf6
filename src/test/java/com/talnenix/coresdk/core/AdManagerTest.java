/*
 * Runs AdManager end to end under Robolectric against the UpArpu classes in stubs, recording each
 * callback the game would get as a string in events and checking the views added to the content
 * frame. AdManager comes from getInstance, so one object serves every test; only the Activity, its
 * content frame and the events list are new each time. The stubs load within the load call, so
 * load callbacks are checked at once, while reward show callbacks are checked only after idling
 * the main looper.
 */
package com.talnenix.coresdk.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.talnenix.commonsdk.base.listener.MyAdListener;
import com.talnenix.commonsdk.base.listener.MyRewardListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Runs each ad job as a game does: a fresh Activity, AdManager.init, then the AdManager calls,
 * with the settings shipped in src/main/assets/talnenix.properties.
 */
@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {

    private final AdManager adManager = AdManager.getInstance();
    /**
     * Callback names in arrival order. Tests compare it with an exact list, so an extra, missing
     * or reordered callback fails them.
     */
    private final List<String> events = new ArrayList<>();
    private final Listener listener = new Listener();
    private Activity activity;
    /**
     * android.R.id.content, the FrameLayout that every ad view is expected to join as a direct
     * child with FrameLayout.LayoutParams.
     */
    private ViewGroup content;

    @Before
    public void setUp() {
        // setup() takes the Activity through create, start and resume. init runs here, before
        // every test body, which is why the consent tests only inspect the dialog it left.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        adManager.init(activity, "test_app");
        content = activity.findViewById(android.R.id.content);
    }

    /**
     * The de-rDE qualifier makes the locale country DE, which the stub's isEUTraffic counts as EU,
     * so init must have shown the consent dialog.
     */
    @Test
    @Config(qualifiers = "de-rDE")
    public void initShowsConsentDialogForEuTraffic() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog != null && dialog.isShowing());
    }

    @Test
    @Config(qualifiers = "en-rUS")
    public void initShowsNoConsentDialogOutsideEu() {
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void bannerLoadsHiddenAtTopThenShowsHidesAndGoes() {
        // The empty unit ids still load, so a configured id is used instead: the stubs fail on an
        // empty id, and the native ad's title, which the stub copies from its unit id, reads
        // up_native_unit.
        adManager.initBanner(activity, "", 1);
        adManager.setBannerListener(activity, listener);
        adManager.loadBanner(activity, 0, "", "");

        // onAdLoaded is already recorded without idling the looper, because the stub banner loads
        // within loadAd.
        assertEquals(Arrays.asList("onAdLoaded"), events);
        View banner = onlyAdView();
        // Position 1 puts the 320 by 50 dp banner at the top centre.
        assertLayout(banner, 320, 50, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        assertShowsHidesAndGoes(banner, () -> adManager.showBanner(activity),
                () -> adManager.hideBanner(activity), () -> adManager.destroyBanner(activity));
    }

    @Test
    public void interstitialLoadsOpensClosesAndIsReleased() {
        adManager.initInterstitial(activity, "");
        adManager.setInterstitialListener(activity, listener);
        adManager.loadInterstitial(activity, "");
        adManager.showInterstitial(activity, 0, "");
        // The stub interstitial opens and closes within show(), so all three events exist once
        // showInterstitial returns.
        assertEquals(Arrays.asList("onAdLoaded", "onAdOpened", "onAdClosed"), events);

        adManager.closeInterstitial(activity);
        adManager.destroyInterstitial(activity);
        // After close and destroy, a further show must add nothing, so the count stays at 3.
        adManager.showInterstitial(activity, 0, "");
        assertEquals(3, events.size());
    }

    @Test
    public void rewardLoadsPlaysRewardsAndIsReleased() throws InterruptedException {
        adManager.initReward(activity, "");
        adManager.setRewardListener(activity, listener);
        // isReady asked on the UI thread before any load answers false.
        assertFalse(adManager.isReady(activity, ""));
        adManager.loadReward(activity, 0, "test_app", "");
        assertTrue(adManager.isReady(activity, ""));

        adManager.showReward(activity, "");
        // Right after showReward only the load's onRewardedReadyAd is recorded. The show's
        // callbacks arrive later on the main looper, and idling it for 500 ms delivers them.
        assertEquals(Arrays.asList("onRewardedReadyAd"), events);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // onRewarded carries "1" for an earned reward and an empty message, hence the trailing
        // space in its entry.
        assertEquals(Arrays.asList("onRewardedReadyAd", "onRewardedVideoStarted", "onRewarded 1 ",
                "onRewardedVideoAdClosed", "onRewardedVideoCompleted"), events);

        adManager.destroyReward(activity);
        // Asked from a game thread while the UI thread is busy, the query has not run yet:
        // false, not the last answer.
        boolean[] fromGameThread = {true};
        Thread gameThread = new Thread(() -> fromGameThread[0] = adManager.isReady(activity, ""));
        gameThread.start();
        // join also makes the thread's write to the array visible here.
        gameThread.join();
        assertFalse(fromGameThread[0]);
        // On the UI thread too, the answer is false once destroyReward has run.
        assertFalse(adManager.isReady(activity, ""));
    }

    @Test
    public void nativeLoadsHiddenAtItsPlaceAndShowsTheRenderedAd() {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        // Margins 10 and 20 are pixels. 0.5 and 0.25 scale the screen's pixel width and height,
        // truncated by an int cast, so a 1080 by 1920 screen gives 540 by 480.
        adManager.initNative(activity, "", 10, 20, 0.5f, 0.25f);
        adManager.setNativeListener(activity, listener);
        adManager.loadNative(activity, "");

        assertEquals(Arrays.asList("onAdLoaded"), events);
        ViewGroup nativeView = (ViewGroup) onlyAdView();
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) nativeView.getLayoutParams();
        assertEquals((int) (metrics.widthPixels * 0.5f), params.width);
        assertEquals((int) (metrics.heightPixels * 0.25f), params.height);
        assertEquals(10, params.leftMargin);
        assertEquals(20, params.topMargin);
        assertEquals(View.GONE, nativeView.getVisibility());

        adManager.showNative(activity);
        assertEquals(View.VISIBLE, nativeView.getVisibility());
        // The container's first child is the TextView that UpArpuRender made, showing the ad
        // title.
        TextView adView = (TextView) nativeView.getChildAt(0);
        assertEquals("up_native_unit", adView.getText().toString());
        assertEquals(params.width, adView.getLayoutParams().width);
        adManager.destroyNative(activity);
    }

    @Test
    public void nativeBannerLoadsHiddenWithDefaultHeightThenShowsHidesAndGoes() {
        adManager.initNativeBanner(activity, "", 1);
        adManager.setNativeBannerListener(activity, listener);
        adManager.loadNativeBanner(activity, 0, "", "");

        assertEquals(Arrays.asList("onAdLoaded"), events);
        View banner = onlyAdView();
        // The native banner is 65 dp high where the banner is 50, at the same top centre for
        // position 1.
        assertLayout(banner, 320, 65, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        assertShowsHidesAndGoes(banner, () -> adManager.showNativeBanner(activity),
                () -> adManager.hideNativeBanner(activity), () -> adManager.destroyNativeBanner(activity));
    }

    @Test
    public void anyPositionButOnePutsBothBannersAtTheBottom() {
        // Position 0 stands for any value other than 1. The banner is child 0 and the native
        // banner, added later, is child 1, both at the bottom centre.
        adManager.initBanner(activity, "", 0);
        adManager.loadBanner(activity, 0, "", "");
        assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, gravityOf(content.getChildAt(0)));
        adManager.initNativeBanner(activity, "", 0);
        adManager.loadNativeBanner(activity, 0, "", "");
        assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, gravityOf(content.getChildAt(1)));
    }

    @Test
    public void nativeRatioOfZeroGivesTheFixedSize() {
        // Ratios of 0 give a fixed 1080 by 960 pixel view instead of an empty one, and the view is
        // already in the frame after initNative alone.
        adManager.initNative(activity, "", 0, 0, 0f, 0f);
        ViewGroup.LayoutParams params = onlyAdView().getLayoutParams();
        assertEquals(1080, params.width);
        assertEquals(960, params.height);
    }

    @Test
    public void callsBeforeTheirInitDoNothing() {
        // No init ran for any ad kind, so none of these calls may give a callback or add a view.
        adManager.setInterstitialListener(activity, listener);
        adManager.setRewardListener(activity, listener);
        adManager.setNativeListener(activity, listener);
        adManager.setNativeBannerListener(activity, listener);
        adManager.loadInterstitial(activity, "");
        adManager.showInterstitial(activity, 0, "");
        adManager.loadReward(activity, 0, "test_app", "");
        assertFalse(adManager.isReady(activity, ""));
        adManager.showReward(activity, "");
        // Idling catches a reward callback that would arrive late.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        adManager.loadNative(activity, "");
        adManager.showNative(activity);
        adManager.showBanner(activity);
        adManager.showNativeBanner(activity);
        // Destroying a native banner that was never made must not throw.
        adManager.destroyNativeBanner(activity);

        assertTrue(events.isEmpty());
        assertEquals(0, content.getChildCount());
    }

    @Test
    public void rewardShowWithNothingLoadedReportsOpenFailureAndClose() {
        // initReward runs without loadReward. The stub's show reports a play failure, which the
        // game hears as open failed, then closed, once the looper runs.
        adManager.initReward(activity, "");
        adManager.setRewardListener(activity, listener);
        adManager.showReward(activity, "");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(Arrays.asList("onRewardedVideoAdOpenFailed", "onRewardedVideoAdClosed"), events);
    }

    private View onlyAdView() {
        assertEquals(1, content.getChildCount());
        return content.getChildAt(0);
    }

    private void assertLayout(View view, int widthDp, int heightDp, int gravity) {
        float density = activity.getResources().getDisplayMetrics().density;
        // Expected pixels are dp times density plus 0.5, truncated. At density 1.5, 50 dp gives
        // 75.5, truncated to 75, and 65 dp gives 98.
        assertEquals((int) (widthDp * density + 0.5f), view.getLayoutParams().width);
        assertEquals((int) (heightDp * density + 0.5f), view.getLayoutParams().height);
        assertEquals(gravity, gravityOf(view));
    }

    /** A banner starts hidden; show, hide and destroy act on it in turn. */
    private void assertShowsHidesAndGoes(View banner, Runnable show, Runnable hide, Runnable destroy) {
        assertEquals(View.GONE, banner.getVisibility());
        show.run();
        assertEquals(View.VISIBLE, banner.getVisibility());
        hide.run();
        assertEquals(View.GONE, banner.getVisibility());
        // Destroy must take the view out of the content frame, not just hide it.
        destroy.run();
        assertEquals(0, content.getChildCount());
    }

    private static int gravityOf(View view) {
        // The cast throws, failing the test, if the view was added with another LayoutParams type.
        return ((FrameLayout.LayoutParams) view.getLayoutParams()).gravity;
    }

    /** Records each callback the game hears, with its arguments. */
    private class Listener implements MyAdListener, MyRewardListener {
        @Override public void onAdLoaded() { events.add("onAdLoaded"); }
        /**
         * Only onAdFailedToLoad and onRewarded keep their arguments. The other entries are bare
         * names, so messages are never checked.
         */
        @Override public void onAdFailedToLoad(int errorCode) { events.add("onAdFailedToLoad " + errorCode); }
        @Override public void onClick(String msg) { events.add("onClick"); }
        @Override public void onAdOpened() { events.add("onAdOpened"); }
        @Override public void onAdClosed() { events.add("onAdClosed"); }
        @Override public void onShowSuccess(String msg) { events.add("onShowSuccess"); }
        @Override public void onShowFailed(String msg) { events.add("onShowFailed"); }
        @Override public void onRewardedReadyAd() { events.add("onRewardedReadyAd"); }
        @Override public void onRewardedVideoAdFailedToLoad(String msg) { events.add("onRewardedVideoAdFailedToLoad"); }
        @Override public void onRewardedVideoStarted() { events.add("onRewardedVideoStarted"); }
        @Override public void onRewardedVideoAdOpenFailed() { events.add("onRewardedVideoAdOpenFailed"); }
        @Override public void onRewardedVideoAdClosed() { events.add("onRewardedVideoAdClosed"); }
        @Override public void onRewarded(String rewardState, String msg) { events.add("onRewarded " + rewardState + " " + msg); }
        @Override public void onRewardedVideoCompleted() { events.add("onRewardedVideoCompleted"); }
        @Override public void onRewardedVideoClickAd() { events.add("onRewardedVideoClickAd"); }
    }
}
