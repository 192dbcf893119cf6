/*
 * Connects a game's generic ad calls to the UpArpu SDK for five formats: interstitial, banner,
 * reward video, native and native banner. Callers drive each format through init, load and show
 * calls. For interstitial and reward, the listener has to be set after init, because it attaches
 * to the SDK object that init creates. Banner, native and native banner views are added straight
 * into the activity's content view, stay hidden after loading, and appear only when the show calls
 * change their visibility. SDK callbacks are turned into MyAdListener or MyRewardListener calls,
 * and error details are only logged. The activity saved by initAd is shared by the banner, native
 * and native banner paths, so initAd must come first.
 */
package com.talnenix.upsdkplugin;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.talnenix.commonsdk.base.adapter.AbstractADAdapter;
import com.talnenix.commonsdk.base.listener.MyAdListener;
import com.talnenix.commonsdk.base.listener.MyRewardListener;
import com.talnenix.commonsdk.base.utils.TalnenixPropertiesUtils;
import com.talnenix.commonsdk.base.utils.ScreenUtils;
import com.talnenix.upsdkplugin.base.ContansKey;
import com.uparpu.api.AdError;
import com.uparpu.api.UpArpuSDK;
import com.uparpu.banner.api.UpArpuBannerListener;
import com.uparpu.banner.api.UpArpuBannerView;
import com.uparpu.interstitial.api.UpArpuInterstitial;
import com.uparpu.interstitial.api.UpArpuInterstitialListener;
import com.uparpu.nativead.api.NativeAd;
import com.uparpu.nativead.api.UpArpuNative;
import com.uparpu.nativead.api.UpArpuNativeAdView;
import com.uparpu.nativead.api.UpArpuNativeNetworkListener;
import com.uparpu.nativead.banner.api.UpArpuNaitveBannerListener;
import com.uparpu.nativead.banner.api.UpArpuNaitveBannerSize;
import com.uparpu.nativead.banner.api.UpArpuNativeBannerConfig;
import com.uparpu.nativead.banner.api.UpArpuNativeBannerView;
import com.uparpu.rewardvideo.api.UpArpuRewardVideoAd;
import com.uparpu.rewardvideo.api.UpArpuRewardVideoListener;

import java.util.HashMap;
import java.util.Map;

/**
 * Adapter that maps the UpArpu SDK onto AbstractADAdapter for interstitial, banner, reward video,
 * native and native banner ads. Unit ids are read from TalnenixPropertiesUtils; the unitID arguments
 * passed in are not used for the SDK calls.
 */
public class UpSDKADAdapter extends AbstractADAdapter {

    /**
     * Log tag for every message this adapter writes; all of them are logged at error level.
     */
    public static final String TAG = "UpSDKADAdapter";

    /**
     * 视频激励广告完成
     * */
    private static final String REWARD_SUCCESS = "1";
    /**
     * 视频激励广告未完成
     * */
    private static final String REWARD_FAILURE = "0";

    /**
     * 原生banner默认的高度
     * */
    private static final float DEF_NATIVE_BANNER_HEIGHT = 65f;

    /**
     * Activity saved by initAd. The banner, native and native banner code builds its views and
     * finds the content root through it instead of through the activity argument it receives, so
     * initAd has to run before them.
     */
    private Activity mActivity;

    /**
     * Gravity bits saved by initBanner and OR'ed into the layout gravity when loadBanner adds the
     * view; the field stays 0 until initBanner runs.
     */
    private int mBannerPosition;


    /**
     * Same role as mBannerPosition, for the native banner: set by initNativeBanner and read by
     * loadNativeBanner.
     */
    private int mNativeBannerPosition;

    /******************** 插屏广告 **********************/
    UpArpuInterstitial mInterstitialAd;




    /**
     * Saves the activity and, when the SDK reports the user as EU traffic, shows the SDK's GDPR
     * authorization dialog. Any throwable is caught and printed, so a failure here does not reach
     * the caller.
     */
    @Override
    public void initAd(Activity activity, String gameId) {
        try {
            mActivity = activity;
            if (UpArpuSDK.isEUTraffic(activity)){
                UpArpuSDK.showGdprAuth(activity);
                Log.e(TAG, "UpSDK 欧盟流量弹窗");
            }

            Log.e(TAG, "UpSDK init");
        }catch (Throwable e){
            e.printStackTrace();
        }
    }


    /**
     * 初始化插屏广告
     *
     * @param activity
     * @param unitID
     */
    @Override
    public void initInterstitial(Activity activity, String unitID) {
        // Read on every call, so a changed config value takes effect on the next initInterstitial.
        String  interstitialUnitId = TalnenixPropertiesUtils.getInstance().getBasicConfigValue(ContansKey.UP_AD_INTERS_UNITID);

        Log.e(TAG, "UpSDK initInterstitial interstitialUnitId:"+interstitialUnitId );

        //销毁插屏广告
        if(mInterstitialAd != null){
            // The old instance is destroyed before it is replaced so its SDK resources are
            // released. The new instance starts without any listener, so setInterstitialListener
            // must be called again after each init.
            mInterstitialAd.onDestory();
            mInterstitialAd = null;
        }

        mInterstitialAd =  new UpArpuInterstitial(activity, interstitialUnitId);
    }

    /**
     * 加载插屏广告
     * */

    @Override
    public void loadInterstitial(String unitID) {
        Log.e(TAG, "UpSDK loadInterstitial start" );

        // Covers a load before initInterstitial: the call is only logged and dropped, and no
        // listener is told.
        if(mInterstitialAd == null){
            Log.e(TAG, "UpSDK loadInterstitial=null return" );
            return;
        }

        // The result comes back through onInterstitialAdLoaded or onInterstitialAdLoadFail on the
        // listener attached in setInterstitialListener.
        mInterstitialAd.load();

        Log.e(TAG, "UpSDK loadInterstitial end" );

    }
    /**
     * 显示插屏广告
     * */
    @Override
    public void showInterstitial(Activity activity, int direction, String unitID) {
        Log.e(TAG, "UpSDK showInterstitial start" );

        if(mInterstitialAd == null){
            Log.e(TAG, "UpSDK showInterstitial=null return" );
            return;
        }

        // The activity, direction and unitID arguments are not used; the instance shows with the
        // activity it was constructed with in initInterstitial.
        mInterstitialAd.show();

        Log.e(TAG, "UpSDK showInterstitial end" );
    }

    /**
     * 关闭插屏广告
     *
     * */
    @Override
    public void closeInterstitial() {
        // Closing is handled as a full destroy of the SDK instance.
        destroyInterstitial();
    }

    /**
     * 销毁插屏广告
     *
     * */
    @Override
    public void destroyInterstitial() {
        Log.e(TAG, "UpSDK destroyInterstitial" );
        // The null check makes destroy a no-op before any initInterstitial.
        if(mInterstitialAd != null){
            mInterstitialAd.onDestory();
        }
    }
    /**
     * 设置插屏广告监听器
     *
     * @param myAdListener
     */
    @Override
    public void setInterstitialListener(final MyAdListener myAdListener) {
        // The listener is attached to the current SDK instance, so this must follow
        // initInterstitial. Called earlier, the null check skips it and no callbacks reach
        // myAdListener.
        if(mInterstitialAd != null){
            mInterstitialAd.setAdListener(new UpArpuInterstitialListener() {
                @Override
                public void onInterstitialAdLoaded() {
                    if(myAdListener != null){
                        myAdListener.onAdLoaded();
                    }

                    Log.e(TAG, "UpSDK onInterstitialAdLoaded" );

                }

                @Override
                public void onInterstitialAdLoadFail(AdError adError) {
                    if(myAdListener != null){
                        // Only the fact of failure is passed on: the code is always 0 and the
                        // AdError text goes to the log.
                        myAdListener.onAdFailedToLoad(0);
                    }
                    Log.e(TAG, "UpSDK onInterstitialAdLoadFail:"+adError.printStackTrace() );
                }

                @Override
                public void onInterstitialAdClicked() {
                    if(myAdListener != null){
                        myAdListener.onClick("");
                    }
                    Log.e(TAG, "UpSDK onInterstitialAdClicked" );

                }

                @Override
                public void onInterstitialAdShow() {
                    if(myAdListener != null){
                        myAdListener.onAdOpened();
                    }
                    Log.e(TAG, "UpSDK onInterstitialAdShow" );
                }

                @Override
                public void onInterstitialAdClose() {
                    if(myAdListener != null){
                        myAdListener.onAdClosed();
                    }
                    Log.e(TAG, "UpSDK onInterstitialAdClose" );
                }

                @Override
                public void onInterstitialAdVideoStart() {
                    // Video start maps to onAdOpened just as onInterstitialAdShow does, so the
                    // listener gets one onAdOpened for each of these two callbacks the SDK fires.
                    if(myAdListener != null){
                        myAdListener.onAdOpened();
                    }
                    Log.e(TAG, "UpSDK onInterstitialAdVideoStart" );

                }

                @Override
                public void onInterstitialAdVideoEnd() {
                    if(myAdListener != null){
                        // Reaching the end of the video is what gets reported as a successful
                        // show, with an empty string argument.
                        myAdListener.onShowSuccess("");
                    }
                    Log.e(TAG, "UpSDK onInterstitialAdVideoEnd" );
                }

                @Override
                public void onInterstitialAdVideoError(AdError adError) {
                    if(myAdListener != null){
                        // Video playback errors become onShowFailed with an empty string; the
                        // AdError description is only logged.
                        myAdListener.onShowFailed("");
                    }

                    Log.e(TAG, "UpSDK onInterstitialAdVideoError:"+adError.getDesc() );

                }
            });
        }
    }

    /**************************banner广告**************************************/

    private UpArpuBannerView mBannerView;
    /**
     * Content root found in loadBanner; destroyBanner removes the view from this same parent.
     */
    private ViewGroup bannerRootView;
    /**
     * The banner listener is held in a field and read inside each callback, so setBannerListener
     * works whether it is called before or after loadBanner.
     */
    private MyAdListener mMyAdListener;
    /**
     * 初始化banner广告
     *
     * @param activity
     * @param unitID
     * @param position
     */
    @Override
    public void initBanner(Activity activity, String unitID, int position) {
        // Only the position is saved here; the view is built in loadBanner. For example,
        // Gravity.BOTTOM (80) later becomes gravity 81 once CENTER_HORIZONTAL (1) is OR'ed in.
        mBannerPosition = position;

    }
    /**
     * 加载banner广告
     *
     * @param activity
     * @param direction
     * @param unitID
     */
    @Override
    public void loadBanner(Activity activity, int direction, String unitID,String fallUnitId) {
        Log.e(TAG, "UpSDK loadBanner start" );
        // The content root is looked up through the activity saved by initAd, not through the
        // activity argument.
        bannerRootView = mActivity.getWindow().getDecorView().findViewById(android.R.id.content);
        // Every load builds a fresh banner view, and the previous one is detached from the root
        // first so banners do not pile up in the layout.
        if (mBannerView != null && bannerRootView != null) {
            if (mBannerView.getParent() != null) {
                bannerRootView.removeView(mBannerView);
            }
            mBannerView = null;
        }

        //1、创建banner广告
        mBannerView = new UpArpuBannerView(mActivity);
        //2、设置广告监听器
         mBannerView.setBannerAdListener(new UpArpuBannerListener() {
             @Override
             public void onBannerLoaded() {
                 if(mMyAdListener != null){
                     mMyAdListener.onAdLoaded();
                 }
                 Log.e(TAG, "UpSDK onBannerLoaded" );
             }

             @Override
             public void onBannerFailed(AdError adError) {
                 if(mMyAdListener != null){
                     mMyAdListener.onAdFailedToLoad(0);
                 }
                 Log.e(TAG, "UpSDK onBannerFailed："+adError.printStackTrace() );
             }

             @Override
             public void onBannerClicked() {
                 if(mMyAdListener != null){
                     mMyAdListener.onClick("");
                 }
                 Log.e(TAG, "UpSDK onBannerClicked" );

             }

             @Override
             public void onBannerShow() {
                 if(mMyAdListener != null){
                     mMyAdListener.onAdOpened();
                 }
                 Log.e(TAG, "UpSDK onBannerShow" );

             }

             @Override
             public void onBannerClose() {
                 if(mMyAdListener != null){
                     mMyAdListener.onAdClosed();
                 }
                 Log.e(TAG, "UpSDK onBannerClose" );
             }

             // Auto refresh results are only logged; the caller's listener hears nothing about
             // them.
             @Override
             public void onBannerAutoRefreshed() {

                 Log.e(TAG, "UpSDK onBannerAutoRefreshed" );
             }

             @Override
             public void onBannerAutoRefreshFail(AdError adError) {

                 Log.e(TAG, "UpSDK onBannerAutoRefreshFail:"+adError.getDesc()  );
             }
          });


        String  bannerUnitId = TalnenixPropertiesUtils.getInstance().getBasicConfigValue(ContansKey.UP_AD_BANNER_UNITID);

        Log.e(TAG, "UpSDK loadBanner unitid:"+bannerUnitId  );
        //3、设置banner的属性，并且将将banner设置给rootView
        if (bannerRootView != null) {
            // A fixed 320 x 50 dp size, converted with dip2px; at density 3.0 this gives 960 x 150
            // px.
            FrameLayout.LayoutParams bannerLayoutParams = new FrameLayout.LayoutParams(dip2px(mActivity,320), dip2px(mActivity,50));
             // The position from initBanner is OR'ed in as a vertical gravity flag. Horizontal
             // centering is always added, so the banner sits centred horizontally at the top or
             // bottom edge that the caller picked.
             bannerLayoutParams.gravity = mBannerPosition |  Gravity.CENTER_HORIZONTAL;
             // The view is attached before loading and kept GONE, so the caller decides when it
             // appears by calling showBanner.
             bannerRootView.addView(mBannerView, bannerLayoutParams);
             // 先将banner设置为不可见的，当展示广告时，将banner设置为可见。
             mBannerView.setVisibility(View.GONE);
             // 先设置unit id，再进行广告的加载。
             mBannerView.setUnitId(bannerUnitId);
            //4、加载广告
             mBannerView.loadAd();

            Log.e(TAG, "UpSDK loadBanner end" );
         }

    }
    /**
     * 显示banner广告
     */
    @Override
    public void showBanner() {
        Log.e(TAG, "UpSDK showBanner strat" );
        // Show only changes visibility and does not look at the load state; the caller learns
        // about loading through onAdLoaded.
        if(mBannerView != null){
            mBannerView.setVisibility(View.VISIBLE);
            Log.e(TAG, "UpSDK showBanner end" );
        }
    }

    /**
     * 隐藏banner广告
     *
     * @param activity
     */
    @Override
    public void hideBanner(Activity activity) {
        Log.e(TAG, "UpSDK hideBanner strat" );
        if(mBannerView != null){
            mBannerView.setVisibility(View.GONE);
            Log.e(TAG, "UpSDK hideBanner end" );
        }
    }

    /**
     * 销毁banner广告
     */
    @Override
    public void destroyBanner() {
       // Hides, detaches and drops the view. The stored position and listener are kept, so a later
       // loadBanner reuses them.
       if(mBannerView != null){
            mBannerView.setVisibility(View.GONE);
            if(mBannerView.getParent() != null && bannerRootView != null){
                 bannerRootView.removeView(mBannerView);
            }
            mBannerView = null;
        }
         Log.e(TAG, "UpSDK destroyBanner" );
    }

    /**
     * 设置banner监听器
     *
     * @param myAdListener
     */
    @Override
    public void setBannerListener(MyAdListener myAdListener) {
        // Stored, not attached: the banner callbacks read this field when they fire.
        this.mMyAdListener = myAdListener;
    }

    /**
     * -------------------------激励视频广告--------------------------
     */
    private  UpArpuRewardVideoAd mRewardVideoAd;
    private MyRewardListener mMyRewardAdListener;



    /**
     * 初始化激励视频
     */
    @Override
    public void initReward(Activity activity, String unitID) {
         // The config value takes the place of the unitID argument. As on the interstitial path,
         // replacing the instance means setRewardListener must be called again afterwards.
         String rewardUnitId = TalnenixPropertiesUtils.getInstance().getBasicConfigValue(ContansKey.UP_AD_REWARD_UNITID);

         Log.e(TAG, "UpSDK initReward rewardUnitId:"+rewardUnitId );

         //销毁激励视频广告
         if(mRewardVideoAd != null){
            mRewardVideoAd.onDestory() ;
            mRewardVideoAd = null;
         }
         mRewardVideoAd = new UpArpuRewardVideoAd(activity, rewardUnitId);

    }
    /**
     * 加载激励视频广告
     */
    @Override
    public void loadReward(Activity activity, int direction, String appId, String unitIds) {
        Log.e(TAG, "UpSDK loadReward start" );
           // The appId and unitIds arguments are not used; a load without initReward is only
           // logged.
           if(mRewardVideoAd == null){
               Log.e(TAG, "UpSDK mRewardVideoAd=null return"  );
               return;
           }

           mRewardVideoAd.load();

    }




    @Override
    public void showReward(Activity activity, String unitId) {
        Log.e(TAG, "UpSDK showReward start" );
        // If initReward never ran, the call is logged and the caller's listener gets no callback
        // at all.
        if(mRewardVideoAd == null){
            Log.e(TAG, "UpSDK mRewardVideoAd=null return"  );

            return;
        }else{
            mRewardVideoAd.show();
            Log.e(TAG, "UpSDK showReward end" );
        }
    }

    /**
     * 设置激励视频广告监听器
     * @param myAdListener
     */
    @Override
    public void setRewardListener(final MyRewardListener myAdListener) {
         // Attaches to the instance from initReward. Called before init or after destroyReward,
         // the field is null and no callbacks are wired.
         if(mRewardVideoAd != null){
             /**
              * 设置监听
              */
              mRewardVideoAd.setAdListener(new UpArpuRewardVideoListener() {
                  @Override
                  public void onRewardedVideoAdLoaded() {
                      Log.e(TAG, "UpSDK onRewardedVideoAdLoaded"  );
                      if(myAdListener != null){
                          // Load success is reported as the ad being ready, which isReady can then
                          // confirm through isAdReady.
                          myAdListener.onRewardedReadyAd();
                      }
                  }

                  @Override
                  public void onRewardedVideoAdFailed(AdError adError) {
                      Log.e(TAG, "UpSDK onRewardedVideoAdFailed error:"+adError.printStackTrace()  );
                      if(myAdListener != null){
                          // Load failure reaches the listener with an empty message; the AdError
                          // is only logged.
                          myAdListener.onRewardedVideoAdFailedToLoad("");
                      }
                  }

                  @Override
                  public void onRewardedVideoAdPlayStart() {
                      Log.e(TAG, "UpSDK onRewardedVideoAdPlayStart" );

                      if(myAdListener != null){
                          myAdListener.onRewardedVideoStarted();
                      }
                  }

                  @Override
                  public void onRewardedVideoAdPlayEnd() {

                      // Play end is only logged; the reward outcome is reported later from
                      // onRewardedVideoAdClosed.
                      Log.e(TAG, "UpSDK onRewardedVideoAdPlayEnd" );
                    }

                  @Override
                  public void onRewardedVideoAdPlayFailed(AdError adError) {
                            Log.e(TAG, "UpSDK onRewardedVideoAdPlayFailed error:" +adError.printStackTrace());

                            // A play failure sends two callbacks in order, open failed and then
                            // closed, so the caller can run its usual close handling.
                            if(myAdListener != null){
                                    myAdListener.onRewardedVideoAdOpenFailed();
                            }

                            if(myAdListener != null){
                                    myAdListener.onRewardedVideoAdClosed();
                             }


                  }

                  @Override
                  public void onRewardedVideoAdClosed(boolean isReward) {
                      Log.e(TAG, "UpSDK onRewardedVideoAdClosed reward:" +isReward );
                      if(myAdListener != null){
                               // The SDK's isReward flag becomes the reward code: true sends
                               // REWARD_SUCCESS "1" and false sends REWARD_FAILURE "0", both with
                               // an empty second argument.
                               if(isReward){
                                         myAdListener.onRewarded(REWARD_SUCCESS,"");
                               }else{
                                        myAdListener.onRewarded(REWARD_FAILURE,"");
                                 }
                      }
                      // After the reward result come onRewardedVideoAdClosed and then
                      // onRewardedVideoCompleted, in that fixed order, whether or not the reward
                      // was earned.
                      if(myAdListener != null){
                                 myAdListener.onRewardedVideoAdClosed();
                      }
                      if(myAdListener != null){
                                 myAdListener.onRewardedVideoCompleted();
                      }
                  }

                @Override
                  public void onRewardedVideoAdPlayClicked() {
                     Log.e(TAG, "UpSDK onRewardedVideoAdPlayClicked" );
                     if(myAdListener != null){
                              myAdListener.onRewardedVideoClickAd();
                     }
                   }
              });
        }

    }

    /**
     *
     * @param unitId
     *   判断激励视频广告是否准备好
     * @return
     */
    @Override
    public boolean isReady(String unitId) {
        // The unitId argument is not consulted. Readiness is that of the single reward instance,
        // and the result is false when no instance exists.
        Log.e(TAG, "UPSDK isReady start "+"mRewardVideoAd!=null"+(mRewardVideoAd!=null) );

        if (mRewardVideoAd != null) {
                boolean isReady = mRewardVideoAd.isAdReady();
                Log.e(TAG, "UPSDK isReady:"+isReady );
                return isReady;
        }

        return false;
     }

    /**
     * 销毁激励视频广告
     */
    @Override
    public void destroyReward() {
        Log.e(TAG, "UpSDK destroyReward" );
        // The field is cleared, so load, show, isReady and setRewardListener fall to their null
        // branches until initReward runs again.
        if(mRewardVideoAd != null){
            mRewardVideoAd.onDestory();
            mRewardVideoAd = null;
        }
    }



    @Override
    public void onDestory() {
        // This activity-level teardown covers only the interstitial and reward instances; banner,
        // native and native banner views go through their own destroy methods.
        if(mInterstitialAd != null){
            mInterstitialAd.onDestory();
        }

        if(mRewardVideoAd != null){
                mRewardVideoAd.onDestory();
                mRewardVideoAd = null;
        }
    }
    /**************************** 原生广告*************************************************************/
    private UpArpuNativeAdView mUpArpuNativeAdView;
    /**
     * SDK native loader: created in initNative, asked for ads in loadNative, and its cached ad is
     * taken in showNative.
     */
    private UpArpuNative upArpuNative;
    /**
     * Render helper sized in pixels in initNative and passed to renderAdView for each ad that is
     * shown.
     */
    private UpArpuRender upArpuRender;
    /**
     * Native listener read inside the network callbacks when they fire, so it may be set before or
     * after initNative.
     */
    private MyAdListener mNativeListener;
    /**
     * The ad currently rendered, kept so that the next showNative or destroyNative can release it.
     */
    private NativeAd mNativeAd;
    /**
     * Content root the native ad view is added to.
     */
    private ViewGroup mNativeRootView;


    /**
     * 初始化原生广告
     * @param activity
     * @param unitID
     * @param x
     * @param y
     * @param width
     * @param height
     */
    @Override
    public void initNative(Activity activity, String unitID, int x, int y, float width, float height) {
        try{

            // The unit id comes from config, while the x, y, width and height arguments set the
            // view's place and size below.
            String nativeUnitId = TalnenixPropertiesUtils.getInstance().getBasicConfigValue(ContansKey.UP_AD_NATIVE_UNITID);


            Log.e(TAG, "UPSDK initNative start unitid:"+nativeUnitId+" left:"+x+" top:"+y+" widthRatio:"+width+" heightRadio:"+height );

            //1、创建原生广告 (unitId)
            upArpuNative = new UpArpuNative(mActivity,nativeUnitId,new UpArpuNativeNetworkListener() {
                @Override
                public void onNativeAdLoaded() {
                    Log.e(TAG, "UPSDK onNativeAdLoaded" );
                    if(mNativeListener != null)
                            mNativeListener.onAdLoaded();
                }
                @Override
                public void onNativeAdLoadFail(AdError adError) {
                    Log.e(TAG, "UPSDK onNativeAdLoadFail:"+adError.printStackTrace());
                    // Load failures report code 0; the AdError is only logged.
                    if(mNativeListener != null)
                       mNativeListener.onAdFailedToLoad(0);
                }
            });
            //2、设置本地拓展 设置gdt的广告尺寸，gdtad_width和gdtad_height通过setLocalExtra设置
            Map<String, Object> localMap = new HashMap<String, Object>();
            // Extras are handed to the loader once, before any request. The width and height
            // entries use MATCH_PARENT (-1).
            localMap.put("gdtadtype", "3");
            localMap.put("gdtad_width", ViewGroup.LayoutParams.MATCH_PARENT);
            localMap.put("gdtad_height",ViewGroup.LayoutParams.MATCH_PARENT);


             upArpuNative.setLocalExtra(localMap);


            //3、创建 NativeAdView
             mNativeRootView = mActivity.getWindow().getDecorView().findViewById(android.R.id.content);
               // Repeated initNative calls detach the previous ad view first, so only one native
               // view sits in the root.
               if(mNativeRootView != null && mUpArpuNativeAdView != null){
                  if(mUpArpuNativeAdView.getParent() != null){
                          mNativeRootView.removeView(mUpArpuNativeAdView);
                  }
                  mUpArpuNativeAdView = null;
             }
             mUpArpuNativeAdView = new UpArpuNativeAdView(mActivity);
             // Starts hidden; showNative makes it visible only when a cached ad is available.
             mUpArpuNativeAdView.setVisibility(View.GONE);

           //4、设置自渲染相关属性
            int widthInt = (int) (ScreenUtils.getScreenWidth(mActivity) * width);
            // width and height are fractions of the screen. For example, 0.5 and 0.25 on a 1080 x
            // 2340 screen give 540 x 585 px, and the int cast drops any fractional part.
            int heightInt = (int) (ScreenUtils.getScreenHeight(mActivity) * height);

            Log.e(TAG, "width:"+widthInt+"  height:"+heightInt );

            // A zero or negative result, such as from a width fraction of 0, falls back to 1080 px
            // wide; heights fall back to 960 px the same way.
            if(widthInt<=0){
                     widthInt = 1080;
                    Log.e(TAG, "width<=0 取默认宽度:"+widthInt );
            }

            if(heightInt<=0){
                   heightInt = 960;
                   Log.e(TAG, "height<=0 取默认高度:"+heightInt );
            }


             // The render helper and the layout are given the same pixel size.
             upArpuRender = new UpArpuRender(mActivity,widthInt,heightInt);
             FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(widthInt,heightInt);

            // x and y are used as raw pixel margins from the root's top-left corner; they are not
            // converted from dp.
            layoutParams.leftMargin = x;

            layoutParams.topMargin = y;


            // This step relies on the root lookup above having found a view. Any exception lands
            // in the catch below and is only printed.
            mNativeRootView.addView(mUpArpuNativeAdView,layoutParams);

            Log.e(TAG, "UPSDK initNative end"  );
         }catch (Throwable t){
             t.printStackTrace();
        }
    }
    /**
     * 加载原生广告
     */
    @Override
    public void loadNative(String unitID) {
        Log.e(TAG, "UPSDK loadNative" );
            if(upArpuNative != null){
                // The request is made with null extras, and results come back through the network
                // listener set in initNative. Before initNative this call does nothing.
                upArpuNative.makeAdRequest(null);

                Log.e(TAG, "UPSDK loadNative end"  );

            }


    }
    /**
     * 显示原生广告
     */
    @Override
    public void showNative() {
       try{
           Log.e(TAG, "UPSDK showNative" );

           // Takes a cached ad from the loader; null means nothing has loaded yet, and the view
           // stays hidden. Before initNative the loader is null, and the catch below absorbs the
           // failure.
           NativeAd nativeAd = upArpuNative.getNativeAd();
             if (nativeAd != null) {
                 // The ad shown before is released before it is replaced.
                 if (mNativeAd != null) {
                     mNativeAd.destory();
                 }
                 mNativeAd = nativeAd;
                 /**
                  * 5、自渲染接入
                  * */
                  mNativeAd.renderAdView(mUpArpuNativeAdView,upArpuRender);
                  mUpArpuNativeAdView.setVisibility(View.VISIBLE);
                 /**
                  * 6、准备Prepare。(提前准备好需要显示的内容)
                  * */
                  mNativeAd.prepare(mUpArpuNativeAdView);

              Log.e(TAG, "UPSDK showNative success" );

            } else {

                  Log.e(TAG, "UPSDK showNative this placement no cache!" );

            }
        }catch (Throwable throwable){
             throwable.printStackTrace();
        }
    }
    /**
     * 销毁原生广告
     */
    @Override
    public void destroyNative() {
        Log.e(TAG, "UPSDK destroyNative" );

        // Releases the current ad; the view and the loader stay in place, so showNative can
        // display another cached ad.
        if(mNativeAd != null){
            mNativeAd.destory();
        }
    }
    /**
     * 设置原生广告监听器
     * @param myAdListener
     */
    @Override
    public void setNativeListener(MyAdListener myAdListener) {
       Log.e(TAG, "UPSDK setNativeListener" );
       //设置监听
       mNativeListener = myAdListener;
    }

    /******************************************  原生banner*****************************************/

    private UpArpuNativeBannerView mNativeBannerView;
    /**
     * Native banner listener, read inside each callback when it fires.
     */
    private MyAdListener mNativeBannerListener;
    /**
     * Content root found in loadNativeBanner and used by destroyNativeBanner to detach the view.
     */
    private ViewGroup mNativeBannerRootView;

    /**
     * 初始化原生banner
     *
     * @param activity
     * @param unitID
     * @param position
     */
    @Override
    public void initNativeBanner(Activity activity, String unitID, int position) {
        // Only the gravity is stored here; the view and its config are built in loadNativeBanner.
        mNativeBannerPosition = position;
    }

    /**
     * 加载原生banner
     *
     * @param activity
     * @param direction
     * @param unitID
     * @param fallUnitId
     */
    @Override
    public void loadNativeBanner(Activity activity, int direction, String unitID,String fallUnitId) {
        Log.e(TAG, "UPSDK nativeBanner loadNativeBanner start"  );

        //根布局
        mNativeBannerRootView = mActivity.getWindow().getDecorView().findViewById(android.R.id.content);

        // As in loadBanner, a previous native banner is detached before a new one is built.
        if(mNativeBannerView != null && mNativeBannerRootView != null){

            if(mNativeBannerView.getParent() != null){
                 mNativeBannerRootView.removeView(mNativeBannerView);
            }
             mNativeBannerView = null;

        }

        String nativeBannerUnitId = TalnenixPropertiesUtils.getInstance().getBasicConfigValue(ContansKey.UP_AD_NATIVE_BANNER_UNITID);

        float banHeight = DEF_NATIVE_BANNER_HEIGHT;

        // Optional height override in dp from config. Blank, unparseable or non-positive values
        // keep the 65 dp default: "80" gives 80, "abc" throws inside the try and stays 65, and
        // "-5" stays 65.
        String heightStr = TalnenixPropertiesUtils.getInstance().getBasicConfigValue(ContansKey.UP_AD_NATIVE_BANNER_HEIGHT);

        //通过配置参数控制banner的高度
        if(heightStr != null ){
            try{
                if(!TextUtils.isEmpty(heightStr)){
                    float height = Float.parseFloat(heightStr);
                    if(height > 0){
                         banHeight = height;
                    }
                }
            }catch (Throwable t){
                  t.printStackTrace();
            }

        }

        Log.e(TAG, "UPSDK nativeBanner loadNativeBanner unitid:"+nativeBannerUnitId+" bannerHeight:"+banHeight  );
        /**
         * 原生banner的使用
         * */

        mNativeBannerView = new UpArpuNativeBannerView(mActivity);
        //1、为banner设置unitid

        mNativeBannerView.setUnitId(nativeBannerUnitId);
        //2、将banner隐藏
        mNativeBannerView.setVisibility(View.GONE);
        //3、配置banner属性
        UpArpuNativeBannerConfig upArpuNativeBannerConfig = new UpArpuNativeBannerConfig();
        //横幅尺寸（AUTO模式 高度自适应）
        upArpuNativeBannerConfig.bannerSize = UpArpuNaitveBannerSize.BANNER_SIZE_AUTO;
        //是否显示CTA按钮
        upArpuNativeBannerConfig.isCtaBtnShow = true;
        //CTA按钮背景颜色
        upArpuNativeBannerConfig.ctaBgColor = Color.BLACK;
        ///CTA文字颜色
        upArpuNativeBannerConfig.ctaColor = Color.GREEN;

        //标题文字颜色
        upArpuNativeBannerConfig.titleColor = Color.WHITE;

         //4、配置添加
        mNativeBannerView.setBannerConfig(upArpuNativeBannerConfig);
        //5、设置背景颜色
        mNativeBannerView.setBackgroundColor(Color.WHITE);
        //6、添加到activity上
        FrameLayout.LayoutParams  bannerLayoutParams = new FrameLayout.LayoutParams(dip2px(mActivity,320), dip2px(mActivity,banHeight));
        // Same gravity rule as the plain banner: the position from initNativeBanner gives the
        // vertical edge, and horizontal centering is always added.
        bannerLayoutParams.gravity = mNativeBannerPosition |  Gravity.CENTER_HORIZONTAL;

        // Added to the root while hidden, 320 dp wide and banHeight dp tall; at density 2.0 with
        // the default height this is 640 x 130 px.
        mNativeBannerRootView.addView(mNativeBannerView, bannerLayoutParams);

        // The listener is attached after the view is in the layout but before loadAd, so the load
        // result reaches it.
        mNativeBannerView.setAdListener(new UpArpuNaitveBannerListener() {
            @Override
            public void onAdLoaded() {
                Log.e(TAG, "UPSDK nativeBanner onAdLoaded"  );

                if(mNativeBannerListener != null){
                      mNativeBannerListener.onAdLoaded();
                }

            }

            @Override
            public void onAdError(String errorMsg) {
                Log.e(TAG, "UPSDK nativeBanner onAdError:"+errorMsg);

                if(mNativeBannerListener != null){
                    // The error text is only logged; the caller sees code 0.
                    mNativeBannerListener.onAdFailedToLoad(0);
                }

            }

            @Override
            public void onAdClick() {

                Log.e(TAG, "UPSDK nativeBanner onAdClick");

                if(mNativeBannerListener != null){
                     mNativeBannerListener.onClick("");
                }

            }

            @Override
            public void onAdClose() {

                Log.e(TAG, "UPSDK nativeBanner onAdClose");

                if(mNativeBannerListener != null){
                    mNativeBannerListener.onAdClosed();
                }

            }

            @Override
            public void onAdShow() {
                Log.e(TAG, "UPSDK nativeBanner onAdShow");
                if(mNativeBannerListener != null){
                    mNativeBannerListener.onAdOpened();
                }
            }
            // Auto refresh outcomes are only logged.
            @Override
            public void onAutoRefresh() {

                Log.e(TAG, "UPSDK nativeBanner onAutoRefresh");
            }

            @Override
            public void onAutoRefreshFail(String errorMsg) {

                Log.e(TAG, "UPSDK nativeBanner onAutoRefreshFail:" +errorMsg);
            }
        });

        //7、加载广告(先隐藏，展示时手动显示)
        mNativeBannerView.loadAd(null);

    }

    /**
     * 展示原生banner
     */
    @Override
    public void showNativeBanner() {
        Log.e(TAG, "UPSDK nativeBanner showNativeBanner start"  );


        // As with showBanner, only visibility changes; loading is signalled separately through
        // onAdLoaded.
        if(mNativeBannerView != null){
            mNativeBannerView.setVisibility(View.VISIBLE);

            Log.e(TAG, "UPSDK nativeBanner showNativeBanner end"  );
        }

    }

    /**
     * 隐藏原生banner
     * @param activity
     */
    @Override
    public void hideNativeBanner(Activity activity) {

        Log.e(TAG, "UPSDK nativeBanner hideNativeBanner start"  );

        if(mNativeBannerView != null){
            mNativeBannerView.setVisibility(View.GONE);
            Log.e(TAG, "UPSDK nativeBanner hideNativeBanner end"  );
        }
    }

    /**
     * 销毁原生banner
     */
    @Override
    public void destroyNativeBanner() {

        Log.e(TAG, "UpSDK nativeBanner destroyNativeBanner start" );
        if(mNativeBannerView != null){
            mNativeBannerView.setVisibility(View.GONE);
            // The field is cleared only when the view was attached and the root is known.
            // Otherwise it stays set and hidden, and the next loadNativeBanner replaces it.
            if(mNativeBannerView.getParent() != null && mNativeBannerRootView != null){
                mNativeBannerRootView.removeView(mNativeBannerView);
                mNativeBannerView = null;
                Log.e(TAG, "UpSDK nativeBanner destroyNativeBanner end" );
            }

        }
    }

    /**
     * 设置原生banner监听
     *
     * @param myAdListener
     */
    @Override
    public void setNativeBannerListener(MyAdListener myAdListener) {
       // Stored only; the callbacks read it when they fire, so the order relative to
       // loadNativeBanner does not matter.
       mNativeBannerListener = myAdListener;
    }

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     * @param dpValue
     *          dp大小值。
     * @return 相当于 dp 的像素值。
     */
    public static int dip2px(Context context, float dpValue) {
        // 获取当前手机的像素密度（1个dp对应几个px）
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive values to the nearest pixel: 50 dp at
        // density 2.75 is 137.5, plus 0.5 is 138.0, giving 138 px.
        return (int) (dpValue * scale + 0.5f); // 四舍五入取整
    }



}
