/*
 * Routes ad calls from the game to one ad adapter object that is found, created and called only
 * through reflection, so this class has no compile-time link to any adapter. init walks a fixed
 * list of adapter class names on the UI thread and stores the chosen instance and its Class in two
 * fields that every later call reads. Each public method records the activity, moves to the UI
 * thread with runOnUiThread, looks up an adapter method by name and exact parameter types, and
 * invokes it, printing and swallowing any failure. Nothing reaches an adapter until init has
 * stored one, so init must come first. Apart from getInstance, isReady is the only public method
 * that returns a result.
 */
package com.talnenix.coresdk.core;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;

import com.talnenix.commonsdk.base.listener.MyAdListener;
import com.talnenix.commonsdk.base.listener.MyRewardListener;
import com.talnenix.commonsdk.base.utils.TalnenixPropertiesUtils;
import com.talnenix.coresdk.utils.CheckUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.ReentrantLock;

public class AdManager {

    /**
     * The adapter instance that every call is forwarded to. It is null until initAdapterInstance
     * creates one, and it is replaced when init runs again with a different activity. Every
     * forwarding method checks this field and mAdapterCLZ for null before reflecting.
     */
    private Object mADAdapterObject;

    /**
     * Bound to the main looper and used only by showReward to delay the show call by 500 ms, so
     * the delayed work runs on the UI thread whichever thread first built the singleton.
     */
    Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Last activity passed to any method. In this class it is read only by initAdapterInstance,
     * where a different activity forces the adapter to be rebuilt. Some methods write it on the
     * caller's thread, while init and the native-ad methods write it inside the UI-thread
     * runnable.
     */
    private Activity mActivity;

    /**
     * Static lock taken only inside isReady's UI-thread runnable, around the query sent to the
     * adapter.
     */
    private static ReentrantLock lock = new ReentrantLock();


    private String TAG = "AdManager";

    /**
     * Class of the current adapter, set by Class.forName in initAdapterInstance. Each forwarding
     * method resolves its target with getDeclaredMethod on this class. The adapter must therefore
     * declare each method itself with the exact parameter types listed, because inherited methods
     * are not found this way.
     */
    private Class mAdapterCLZ;

    /**
     * Holder idiom: StaticClassHold is initialised on the first call, and JVM class initialisation
     * creates exactly one AdManager even when the first calls arrive at the same time.
     */
    public static AdManager getInstance() {
        return StaticClassHold.instance;
    }

    private static class StaticClassHold {
        public static AdManager instance = new AdManager();
    }

    /**
     * Private, so the holder's field holds the only instance.
     */
    private AdManager() {
        Log.e(TAG , "AdManager 创建admanager");
    }

    /**
     * 反射初始化adapter。
     *
     * @param activity
     * @return
     */
    private boolean initAdapterInstance(String adapterClassName, Activity activity, String appId) {
        // Starts true, so a call that builds nothing (an adapter already exists for this activity)
        // still reports success. Only a thrown failure turns it false.
        boolean isLoadSuccess = true;
        try {

            Log.e(TAG ,  "activity != null:" + (activity != null)
                    + "  activity != mActivity:"+ (activity != mActivity)
                    +  "  mADAdapterObject == null:" + (mADAdapterObject == null)
                    + "  adapterClassName:" + adapterClassName
            );
            // Rebuilds when there is no adapter yet or the activity has changed. Example: the
            // first init with activity A, while mActivity is null, builds the adapter. A later
            // init with A, after mActivity was set to A, skips it. An init with activity B builds
            // a new instance, so listeners set on the old instance are not carried over.
            if (mADAdapterObject == null || (activity != null && activity != mActivity)) {

                // Called with the current activity each time an adapter is about to be built,
                // before the adapter class is loaded.
                TalnenixPropertiesUtils.getInstance().initProperties(activity);

                //广告adpter类
                mAdapterCLZ = Class.forName(adapterClassName);
                //初始化广告SDK方法
                Method m1 = mAdapterCLZ.getDeclaredMethod("initAd", Activity.class, String.class);
                //adapter实例化
                mADAdapterObject = mAdapterCLZ.newInstance();
                // newInstance needs a public no-argument constructor. Both fields are assigned
                // before initAd runs. If initAd throws, the new instance stays stored while the
                // method returns false, and mAdapterCLZ is already replaced if the method lookup
                // or construction fails.
                m1.invoke(mADAdapterObject, activity, appId);
                Log.e(TAG, "initAdapterInstance adapterClassName:" + adapterClassName);

            }
        } catch (Throwable e) {
            // Catching Throwable also covers ClassNotFoundException, NoSuchMethodException and
            // linkage errors raised while loading the class. InvocationTargetException wraps
            // anything initAd itself throws.
            e.printStackTrace();

            isLoadSuccess = false;
        }
        return isLoadSuccess;
    }





    /**
     * 初始化渠道
     *  @param activity
     *
     */
    public void init(final Activity activity, final String appId) {
        Log.e(TAG , "===init" + appId);

        // Everything below runs on the UI thread. On that thread runOnUiThread runs the task at
        // once; from any other thread it queues it. Later calls made from the same thread
        // therefore queue behind this task, and their null checks see the adapter set here.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                //b站
                if(CheckUtils.checkClassExist("com.talnenix.biliplugin.adapter.BiliAdAdapter")) {
                    // Candidates are tried in this fixed order, and each class that is present
                    // goes through initAdapterInstance. mActivity is updated only at the end of
                    // this runnable, so on a first init every present candidate passes the
                    // activity-changed test, gets built and gets initAd. The last present one is
                    // left in the fields. If mActivity already equals this activity but no adapter
                    // exists, the first present candidate is kept and the rest are skipped.
                    if(initAdapterInstance("com.talnenix.biliplugin.adapter.BiliAdAdapter" , activity , appId)) {
                        // Logged whenever initAdapterInstance returns true, including when it
                        // built nothing.
                        Log.e(TAG , "=============初始化bili sdk");
                    }
                }

                //taptap 广告
                if(CheckUtils.checkClassExist("com.talnenix.taptapplugin.adapter.TapAdAdapter")) {
                    if(initAdapterInstance("com.talnenix.taptapplugin.adapter.TapAdAdapter" , activity , appId)) {
                        Log.e(TAG , "=============初始化taptap sdk");
                    }
                }

                //阿里广告
                if(CheckUtils.checkClassExist("com.talnenix.aliplugin.adapter.AliADAdapter")) {
                    if(initAdapterInstance("com.talnenix.aliplugin.adapter.AliADAdapter" , activity , appId)) {
                        Log.e(TAG , "=============初始化ali sdk");
                    }
                }

                //4399广告
                if(CheckUtils.checkClassExist("com.talnenix.a4399plugin.a4399ADAdapter")) {
                    if(initAdapterInstance("com.talnenix.a4399plugin.a4399ADAdapter" , activity , appId)) {
                        Log.e(TAG , "=============初始化4399 sdk");
                    }
                }

                //yyb广告
                if(CheckUtils.checkClassExist("com.talnenix.yybadplugin.YYBADAdapter")) {
                    if(initAdapterInstance("com.talnenix.yybadplugin.YYBADAdapter" , activity , appId)) {
                        Log.e(TAG , "=============初始化yyb sdk");
                    }
                }


                //oppo 广告
                if(CheckUtils.checkClassExist("com.talnenix.oppoadplugin.OppoAdAdapter")) {
                    if(initAdapterInstance("com.talnenix.oppoadplugin.OppoAdAdapter" , activity , appId)) {
                        Log.e(TAG , "=============初始化oppo sdk");
                    }
                }

                //小米广告
                if(CheckUtils.checkClassExist("com.talnenix.miadplugin.MiADAdapter")) {
                    if(initAdapterInstance("com.talnenix.miadplugin.MiADAdapter" , activity , appId)) {
                        Log.e(TAG , "=============初始化mi sdk");
                    }
                }

                //mz广告
                if(CheckUtils.checkClassExist("com.talnenix.mzadplugin.MZADAdapter")) {
                    if(initAdapterInstance("com.talnenix.mzadplugin.MZADAdapter" , activity , appId)) {
                        Log.e(TAG , "=============初始化mz sdk");
                    }
                }

                //vivo广告
                if(CheckUtils.checkClassExist("com.talnenix.vivoadplugin.VIVOADAdapter")) {
                    if(initAdapterInstance("com.talnenix.vivoadplugin.VIVOADAdapter" , activity , appId)) {
                        Log.e(TAG , "=============初始化vivo sdk");
                    }
                }

                //vivo广告
                if(CheckUtils.checkClassExist("com.talnenix.vivoadplugin.VIVOADAdapter")) {
                    // Checks the same class name as the block above. When that class is present
                    // and the activity changed, it is built and initialised a second time, and the
                    // second instance replaces the first.
                    if(initAdapterInstance("com.talnenix.vivoadplugin.VIVOADAdapter" , activity , appId)) {
                        Log.e(TAG , "=============初始化vivo sdk");
                    }
                }


                //uparpu 广告
                if(CheckUtils.checkClassExist("com.talnenix.upsdkplugin.UpSDKADAdapter")) {
                    // Last candidate, so when it is present and the activity changed it becomes
                    // the stored adapter.
                    if(initAdapterInstance("com.talnenix.upsdkplugin.UpSDKADAdapter" , activity , appId)) {
                        Log.e(TAG , "=============初始化uparpu sdk");
                    }
                }



                // Set only after every candidate has been tried, which is what lets each one pass
                // the activity-changed check during this run. A later init with the same activity
                // then rebuilds nothing.
                mActivity = activity;

            }
        });
    }



    /**
     * 初始化banner类型广告
     *  @param activity
     * @param position
     */
    public void initBanner(final Activity activity, final String unitId, final int position) {
        Log.e(TAG , "===initBanner" + unitId);
        // Set on the caller's thread before the hop to the UI thread, unlike the native-ad
        // methods, which set it inside the runnable.
        mActivity = activity;

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // When init has not stored an adapter, the call is dropped with no sign to the
                    // caller. The catch below likewise swallows a missing or mismatched method and
                    // anything the adapter throws, which arrives wrapped in
                    // InvocationTargetException.
                    if (mADAdapterObject != null && mAdapterCLZ != null) {
                        Method m1 = mAdapterCLZ.getDeclaredMethod("initBanner", Activity.class , String.class , int.class);

                        // position 1 maps to Gravity.TOP and every other value, for example 0 or
                        // 2, maps to Gravity.BOTTOM. The adapter receives the Gravity constant,
                        // not the raw position.
                        m1.invoke(mADAdapterObject, activity, unitId, position == 1 ? Gravity.TOP : Gravity.BOTTOM);

                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        });
    }
    /**
     * 初始化插屏广告
     * @param activity
     */

    public void initInterstitial(final Activity activity , final String unitId) {
        mActivity = activity;
        Log.e(TAG , "===initInterstitial" + unitId);
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (mAdapterCLZ != null && mADAdapterObject != null) {
                        // Looked up as (Activity, String). An adapter that declares a different
                        // signature makes getDeclaredMethod throw, which is caught, and the call
                        // is ignored.
                        Method m1 = mAdapterCLZ.getDeclaredMethod("initInterstitial", Activity.class, String.class);

                        m1.invoke(mADAdapterObject, activity, unitId);
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        });
    }



    /**
     * 初始化视频广告
     *
     * @param activity
     */
    public void initReward(final Activity activity , final String unitId) {
        mActivity = activity;
        Log.e(TAG , "===initReward" + unitId);
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (mAdapterCLZ != null && mADAdapterObject != null) {
                        // Same (Activity, String) lookup as initInterstitial, aimed at the
                        // adapter's reward setup.
                        Method m1 = mAdapterCLZ.getDeclaredMethod("initReward", Activity.class , String.class);
                        m1.invoke(mADAdapterObject, activity, unitId );
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 加载banner广告
     *
     * @param activity
     * @param direction
     */
    public void loadBanner(final Activity activity , final int direction , final String unitId ,
                        final String postion) {
        mActivity = activity;
        Log.e(TAG , "===loadBanner" + unitId);
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {

                    if (mAdapterCLZ != null && mADAdapterObject != null) {
                        // direction and postion are forwarded unchanged, unlike initBanner, which
                        // converts its position to a Gravity constant.
                        Method m1 = mAdapterCLZ.getDeclaredMethod("loadBanner", Activity.class, int.class, String.class , String.class);
                        m1.invoke(mADAdapterObject, activity, direction , unitId , postion);
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * 加载插屏
     *
     * @param activity
     */
    public void loadInterstitial(final Activity activity ,  final String unitId) {
        mActivity = activity;
        Log.e(TAG , "===loadInterstitial");
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (mAdapterCLZ != null && mADAdapterObject != null) {
                        // Unlike the other load methods, the adapter's loadInterstitial takes only
                        // the unit id. The activity argument is used only for the thread hop and
                        // for mActivity.
                        Method m1 = mAdapterCLZ.getDeclaredMethod("loadInterstitial", String.class);
                        m1.invoke(mADAdapterObject, unitId);
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 加载视频广告
     *
     * @param activity
     * @param appId
     */
    public void loadReward(final Activity activity ,final int direction ,  final String appId , final String unitId) {
        mActivity = activity;
        Log.e(TAG , "===loadReward unitid:" + unitId);
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {

                    if (mAdapterCLZ != null && mADAdapterObject != null) {
                        // appId travels with the unit id here, so the adapter must declare
                        // loadReward as (Activity, int, String, String) in exactly that order.
                        Method m1 = mAdapterCLZ.getDeclaredMethod("loadReward", Activity.class, int.class , String.class , String.class);
                        m1.invoke(mADAdapterObject, activity , direction , appId , unitId);
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        });

    }


    /**
     * 关闭插屏
     * @param activity
     */
    public void closeInterstitial(final Activity activity) {
        mActivity = activity;
        Log.e(TAG , "===closeInterstitial");
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (mAdapterCLZ != null && mADAdapterObject != null) {
                        // closeInterstitial and destroyInterstitial call no-argument adapter
                        // methods, so which interstitial they act on depends only on what the
                        // adapter holds.
                        Method m1 = mAdapterCLZ.getDeclaredMethod("closeInterstitial");
                        m1.invoke(mADAdapterObject);
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 销毁插屏广告
     * @param activity
     */
    public void destroyInterstitial(final Activity activity) {

        mActivity = activity;
        Log.e(TAG , "===destroyInterstitial");
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (mAdapterCLZ != null && mADAdapterObject != null) {
                        Method m1 = mAdapterCLZ.getDeclaredMethod("destroyInterstitial");
                        m1.invoke(mADAdapterObject);
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 显示插屏广告
     *  @param activity
     *
     */
    public void showInterstitial(final Activity activity, final int direction, final String unitId) {
        mActivity = activity;
        Log.e(TAG , "===showInterstitial:" + unitId);
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (mAdapterCLZ != null && mADAdapterObject != null) {
                        // direction and unitId are passed through as they are; the activity is
                        // passed as well so the adapter can show on it.
                        Method m1 = mAdapterCLZ.getDeclaredMethod("showInterstitial", Activity.class , int.class , String.class);
                        m1.invoke(mADAdapterObject, activity , direction , unitId);
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 显示banner广告
     *  @param activity
     *
     */
    public void showBanner(final Activity activity) {
        mActivity = activity;
        Log.e(TAG , "===showBanner");
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (mAdapterCLZ != null && mADAdapterObject != null) {
                        Method m1 = mAdapterCLZ.getDeclaredMethod("showBanner");
                        m1.invoke(mADAdapterObject);
                    }
                    // Logged on every run, even when no adapter exists, because it sits outside
                    // the null check.
                    Log.e(TAG , "===showAndroidBanner:");
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 隐藏banner广告
     *  @param activity
     *
     */
    public void hideBanner(final Activity activity) {
        mActivity = activity;
        Log.e(TAG , "====hideBanner");
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (mAdapterCLZ != null && mADAdapterObject != null) {
                        // Unlike showBanner and destroyBanner, the hide call hands the activity to
                        // the adapter, so the adapter's hideBanner takes an Activity parameter.
                        Method m1 = mAdapterCLZ.getDeclaredMethod("hideBanner", Activity.class);
                        m1.invoke(mADAdapterObject , activity);
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * 销毁banner广告
     *  @param activity
     *
     */
    public void destroyBanner(final Activity activity) {
        mActivity = activity;
        Log.e(TAG , "====destroyBanner");
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (mAdapterCLZ != null && mADAdapterObject != null) {
                        Method m1 = mAdapterCLZ.getDeclaredMethod("destroyBanner");
                        m1.invoke(mADAdapterObject);
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     *  显示视频广告
     *  @param activity
     *
     */
    public void showReward(final Activity activity  , final String unitId) {
        mActivity = activity;
        Log.e(TAG , "====showReward unitid:" + unitId);
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (mAdapterCLZ != null && mADAdapterObject != null) {

                        // The adapter call is delayed 500 ms on the main handler. The null check
                        // above happens now, but both fields are read again when the delayed task
                        // runs, so an adapter replaced in between is the one that gets called.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {

                                // This try catches only the three checked reflection exceptions.
                                // InvocationTargetException wraps what the adapter throws, but an
                                // unchecked exception from the lookup or from invoke itself is not
                                // caught here. The outer catch cannot cover it, because that catch
                                // has already finished by the time the task runs.
                                try {
                                    Method m1 = mAdapterCLZ.getDeclaredMethod("showReward", Activity.class, String.class);
                                    m1.invoke(mADAdapterObject, activity, unitId);
                                } catch (IllegalAccessException e) {
                                    e.printStackTrace();
                                } catch (InvocationTargetException e) {
                                    e.printStackTrace();
                                } catch (NoSuchMethodException e) {
                                    e.printStackTrace();
                                }
                            }
                        } , 500);
                    }
                } catch (Throwable e) {
                    // Covers only failures while checking the fields and posting the task, not the
                    // delayed call.
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     *  查询广告是否就绪（在UI线程查询，等待150毫秒后返回结果）
     *  @param activity
     *
     */
    public boolean isReady(final Activity activity , final String unitId) {
        // Behaviour depends on the caller's thread. On the UI thread the query runs synchronously
        // inside runOnUiThread, so the result is fresh, and the UI thread then sleeps 150 ms. From
        // another thread the query is queued and the caller waits 150 ms. If the UI thread has not
        // run the query by then, false is returned.
        final AtomicBoolean isReady = new AtomicBoolean(false);
        // The AtomicBoolean is written on the UI thread and read on the caller's thread, so the
        // value written there is visible here. If the runnable runs only after this method
        // returns, its result goes into a local that nothing reads.
        try {

            mActivity = activity;
            Log.e(TAG , "====isReady unitid:" + unitId);

            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Taken inside the try, so the unlock in finally also runs when the
                        // adapter call fails.
                        lock.lock();
                        if (mAdapterCLZ != null && mADAdapterObject != null) {
                            Method m1 = mAdapterCLZ.getDeclaredMethod("isReady" , String.class);
                            // The adapter's isReady takes only the unit id and is expected to
                            // return a boolean.
                            Object object = m1.invoke(mADAdapterObject , unitId);

                            // A null result fails on unboxing and a non-Boolean result fails the
                            // cast. Both are caught and leave isReady false.
                            isReady.set((boolean)object);
                            Log.e(TAG , "admanager isReady isAndroidReady:" + isReady);
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                        Log.e(TAG,"admanager isReady 异常");
                    }finally {
                        lock.unlock();
                    }
                }
            });
            Log.e(TAG , "admanager isReady isAndroidReady: end");
            // An interrupt during the sleep is caught below, and the value as it stands is
            // returned. That value is false unless the query has already run.
            Thread.sleep(150);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        return isReady.get();
    }

    /**
     * 销毁视频广告
     *  @param activity
     *
     */
    public void destroyReward(final Activity activity) {
        mActivity = activity;
        Log.e(TAG , "====destroyReward");
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (mAdapterCLZ != null && mADAdapterObject != null) {
                        Method m1 = mAdapterCLZ.getDeclaredMethod("destroyReward");
                        m1.invoke(mADAdapterObject);
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 初始化原生广告
     *
     * @param activity
     */
    public void initNative(final Activity activity , final String unitId , final int left , final int top ,
                           final float widthRatio , final float heightRatio) {
        Log.e(TAG,"initNative start unitId:" + unitId + " left:" + left + " top:" + top +
                " widthRatio:" + widthRatio + " heightRatio:" + heightRatio);
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The native-ad methods set mActivity here on the UI thread rather than on the
                    // caller's thread.
                    mActivity = activity;
                    if (mADAdapterObject != null && mAdapterCLZ != null) {
                        Method m1 = mAdapterCLZ.getDeclaredMethod("initNative", Activity.class ,
                                String.class , int.class , int.class , float.class , float.class);
                        // left and top are ints and the ratios are floats, matching the primitive
                        // types in the lookup. invoke unboxes the captured values back into those
                        // primitives.
                        m1.invoke(mADAdapterObject, activity , unitId , left ,top ,
                                widthRatio , heightRatio);
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * 加载原生广告
     *
     * @param activity
     */
    public void loadNative(final Activity activity , final String unitId) {
        Log.e(TAG,"loadNative start:" + unitId);
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    mActivity = activity;
                    if (mADAdapterObject != null && mAdapterCLZ != null) {
                        // Only the unit id reaches the adapter, so its loadNative is declared with
                        // a single String.
                        Method m1 = mAdapterCLZ.getDeclaredMethod("loadNative" , String.class);
                        m1.invoke(mADAdapterObject,unitId);
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * 显示原生广告
     *
     * @param activity
     */
    public void showNative(final Activity activity) {
        Log.e(TAG,"showNative start");
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    mActivity = activity;
                    if (mADAdapterObject != null && mAdapterCLZ != null) {
                        // showNative and destroyNative pass nothing, so they act only on what the
                        // adapter holds from initNative and loadNative.
                        Method m1 = mAdapterCLZ.getDeclaredMethod("showNative");
                        m1.invoke(mADAdapterObject);
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * 销毁原生广告
     *
     * @param activity
     */
    public void destroyNative(final Activity activity ) {
        Log.e(TAG,"destroyNative start");
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    mActivity = activity;
                    if (mADAdapterObject != null && mAdapterCLZ != null) {
                        Method m1 = mAdapterCLZ.getDeclaredMethod("destroyNative");
                        m1.invoke(mADAdapterObject);
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }

            }
        });
    }


    /**
     * 初始化原生banner广告
     *
     * @param activity
     * @param position
     */
    public void initNativeBanner(final Activity activity , final String unitId , final int position) {
        Log.e(TAG,"===initNativeBanner start");
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    mActivity = activity;
                    if (mADAdapterObject != null && mAdapterCLZ != null) {

                        Method m1 = mAdapterCLZ.getDeclaredMethod("initNativeBanner", Activity.class , String.class , int.class);
                        int gravityPosition ;

                        // Same mapping as initBanner: 1 gives Gravity.TOP and anything else gives
                        // Gravity.BOTTOM.
                        if(position == 1) {
                            gravityPosition = Gravity.TOP;
                        }else {
                            gravityPosition = Gravity.BOTTOM;
                        }
                        m1.invoke(mADAdapterObject, activity , unitId , gravityPosition);
                        Log.e(TAG,"===initNativeBanner end");
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * 加载原生banner广告
     *
     * @param activity
     * @param direction
     */
    public void loadNativeBanner(final Activity activity , final int direction ,
                           final String unitId , final String postion) {

        Log.e(TAG,"===loadNativeBanner start");
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    mActivity = activity;
                    if (mAdapterCLZ != null && mADAdapterObject != null) {
                        Method m1 = mAdapterCLZ.getDeclaredMethod("loadNativeBanner", Activity.class, int.class, String.class , String.class);
                        // direction and postion are passed through unchanged, with the same
                        // signature as loadBanner but aimed at the adapter's native-banner method.
                        m1.invoke(mADAdapterObject, activity, direction ,  unitId , postion);

                        Log.e(TAG,"===loadNativeBanner end");
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 显示原生banner广告
     *
     * @param activity
     */
    public void showNativeBanner(final Activity activity) {
        Log.e(TAG,"===showNativeBanner start");
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    mActivity = activity;
                    if (mAdapterCLZ != null && mADAdapterObject != null) {
                        Method m1 = mAdapterCLZ.getDeclaredMethod("showNativeBanner");
                        m1.invoke(mADAdapterObject);
                    }
                    // Logged even when no adapter exists, because it sits outside the null check.
                    Log.e(TAG,"===showNativeBanner end");
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * 隐藏原生banner广告
     *
     * @param activity
     */
    public void hideNativeBanner(final Activity activity) {
        Log.e(TAG,"====hideNativeBanner start");
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    mActivity = activity;
                    if (mAdapterCLZ != null && mADAdapterObject != null) {
                        // Like hideBanner, the hide call passes the activity to the adapter, while
                        // show and destroy take no arguments.
                        Method m1 = mAdapterCLZ.getDeclaredMethod("hideNativeBanner", Activity.class);
                        m1.invoke(mADAdapterObject , activity);
                        Log.e(TAG,"====hideNativeBanner end");
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * 销毁原生banner广告
     *  @param activity
     *
     */
    public void destroyNativeBanner(final Activity activity) {
        // Unlike the other native-banner methods, this one sets mActivity on the caller's thread
        // before the hop to the UI thread.
        mActivity = activity;
        Log.e(TAG,"====destroyNativeBanner start");
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (mAdapterCLZ != null && mADAdapterObject != null) {
                        Method m1 = mAdapterCLZ.getDeclaredMethod("destroyNativeBanner");
                        m1.invoke(mADAdapterObject);
                        Log.e(TAG,"====destroyNativeBanner end");
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        });
    }



    /**
     * 传入 回掉
     *
     * @param myAdListener
     */
    public void setNativeBannerListener(final Activity activity , final MyAdListener myAdListener) {
        // Does not update mActivity, unlike setBannerListener, setInterstitialListener and
        // setRewardListener.
        Log.e(TAG,"setNativeBannerListener start");
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Listener setters reach only an adapter that exists when their runnable runs,
                    // so they must follow init. If init later builds a new adapter for another
                    // activity, each listener has to be set again.
                    if (mAdapterCLZ != null && mADAdapterObject != null) {
                        Method m1 = mAdapterCLZ.getDeclaredMethod("setNativeBannerListener", MyAdListener.class);
                        m1.invoke( mADAdapterObject ,myAdListener);
                        Log.e(TAG,"setNativeBannerListener end");
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 设置原生广告的回调
     *
     * @param activity
     * @param myAdListener
     */
    public void setNativeListener(final Activity activity , final MyAdListener myAdListener) {
        Log.e(TAG,"setNativeListener start");
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (mAdapterCLZ != null && mADAdapterObject != null) {
                        Method m1 = mAdapterCLZ.getDeclaredMethod("setNativeListener", MyAdListener.class);
                        // Same pattern as setNativeBannerListener, but targets the adapter's
                        // setNativeListener; it also leaves mActivity untouched.
                        m1.invoke( mADAdapterObject , myAdListener);
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        });

    }


    /**
     * 传入 回掉
     *
     * @param myBannerAdListener
     */
    public void setBannerListener(final Activity activity , final MyAdListener myBannerAdListener) {
        mActivity = activity;
        Log.e(TAG,"====setBannerListener");

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The helper is called only from this runnable, so its reflective call runs on the
                // UI thread.
                setInterBannerListener(myBannerAdListener);
            }
        });
    }

    /**
     * Looks up setBannerListener(MyAdListener) on the adapter and passes the listener as given,
     * null included.
     */
    private void setInterBannerListener(MyAdListener myBannerAdListener) {

        try {
            if (mAdapterCLZ != null && mADAdapterObject != null) {
                Method m1 = mAdapterCLZ.getDeclaredMethod("setBannerListener", MyAdListener.class);
                m1.invoke(mADAdapterObject ,myBannerAdListener);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }


    /**
     * 传入 回掉
     *
     * @param myInterstitialAdListener
     */
    public void setInterstitialListener(final Activity activity , final MyAdListener myInterstitialAdListener) {
        Log.e(TAG,"====setInterstitialListener");
        mActivity = activity;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                setInterInterstitialListener(myInterstitialAdListener);
            }
        });

    }

    /**
     * Same pattern as the banner helper, with an extra log of both fields before the null check
     * that shows whether an adapter was present.
     */
    private void setInterInterstitialListener(MyAdListener myInterstitialAdListener) {
        try {
            Log.e("ad manager adapter " ," 反射 参数判断前" + mAdapterCLZ + "\n-" + mADAdapterObject + "\n-");
            if (mAdapterCLZ != null && mADAdapterObject != null) {
                Method m1 = mAdapterCLZ.getDeclaredMethod("setInterstitialListener", MyAdListener.class);
                m1.invoke(mADAdapterObject ,myInterstitialAdListener);
                Log.e("ad manager adapter " ," 反射 完成后");
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    /*
     * 传入 回掉
     *  @param myRewardListener
     *
     */

    public void setRewardListener(final Activity activity , final MyRewardListener myRewardListener) {
        Log.e(TAG,"====setRewardListener");
        mActivity = activity;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                setInterRewardListener(myRewardListener);
            }
        });

    }

    /**
     * Reward callbacks use MyRewardListener rather than MyAdListener, so the lookup uses that
     * parameter type. An adapter that declares setRewardListener with MyAdListener would not be
     * found.
     */
    private void setInterRewardListener(MyRewardListener myRewardListener) {

        try {
            if (mAdapterCLZ != null && mADAdapterObject != null) {
                Method m1 = mAdapterCLZ.getDeclaredMethod("setRewardListener", MyRewardListener.class);
                m1.invoke(mADAdapterObject ,myRewardListener);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }


}
