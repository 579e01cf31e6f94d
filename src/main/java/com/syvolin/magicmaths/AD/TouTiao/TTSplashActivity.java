/*
 * Shows a full-screen splash ad from the CSJ ad SDK and then closes itself. onCreate builds the ad
 * client and calls loadSplashAd. Its callback puts the ad into mSplashContainer on load, and on
 * render attaches the show/click/close listener, an optional download listener and the click-eye
 * listener, which it registers with the SplashClickEyeManager singleton. Every load or render
 * failure, every ad close and any resume after the activity was stopped ends in goToMainActivity,
 * which reports true to ADSDK.mOnADResultListener and finishes. The static click-eye listener
 * holds only a soft reference to the activity and clears the manager's static data when its view
 * closes.
 */
package com.syvolin.magicmaths.AD.TouTiao;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.syvolin.magicmaths.AD.ADSDK;
import com.syvolin.magicmaths.AD.MyApp;
import com.syvolin.magicmaths.R;

import java.lang.ref.SoftReference;
import java.lang.ref.WeakReference;

public class TTSplashActivity extends Activity {
    private static final String TAG = "SplashActivity00";
    /**
     * Load timeout handed to mTTAdNative.loadSplashAd together with the ad slot and the load
     * callback.
     */
    private static final int AD_TIME_OUT = 3000;

    /**
     * Set only in onSplashLoadSuccess; onSplashRenderSuccess uses this field rather than its own
     * argument, so it relies on the load callback having run first.
     */
    private CSJSplashAd mSplashAd;
    private TTAdNative mTTAdNative;
    private FrameLayout mSplashContainer;

    /**
     * 是否强制跳转到主页面
     */
    private boolean mForceGoMain;
    /**
     * Both are assigned in initSplashClickEyeData once rendering succeeds and stay null until
     * then.
     */
    private CSJSplashAd.SplashClickEyeListener mSplashClickEyeListener;
    private SplashClickEyeManager mSplashClickEyeManager;

    private FrameLayout mSplashSplashContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        //设置全屏

        setContentView(R.layout.ad_splash_tt);
        mSplashContainer = findViewById(R.id.splash_container);
        // The ad client must exist before loadSplashAd runs, because loadSplashAd calls it
        // straight away.
        mTTAdNative = TTAdManagerHolder.get().createAdNative(this);
        loadSplashAd();
    }

    @Override
    protected void onResume() {
        // mForceGoMain only turns true in onStop, so the first onResume after onCreate shows the
        // splash normally. Any onResume after the activity was hidden, e.g. after the user
        // switched away, finishes the splash instead of showing it again.
        if (mForceGoMain) {
            goToMainActivity();
        }
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        mForceGoMain = true;
    }

    private void loadSplashAd() {
        // Resets the shared click-eye flag so that it becomes true only when this ad's click-eye
        // listener reports it is ready.
        SplashClickEyeManager.getInstance().setSupportSplashClickEye(false);
        final DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getRealMetrics(dm);
        // The template size is given in dp: the screen width in dp and the pixel height converted
        // to dp. The image size is given in raw pixels.
        float expressWidth = UIUtils.getScreenWidthDp(this);
        int realWidth = UIUtils.getScreenWidthInPx(this);
        int realHeight = UIUtils.getScreenHeight(this);
        float expressHeight = UIUtils.px2dip(this, realHeight);

        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(ADSDK.getT_SPLASH_ID(MyApp.getContext()))
                .setExpressViewAcceptedSize(expressWidth, expressHeight)
                //模板广告期望的大小，单位dp
                .setImageAcceptedSize(realWidth, realHeight)//按实际屏幕尺寸设置
                .build();
        // One listener instance handles show, click and close; it is attached only in
        // onSplashRenderSuccess.
        CSJSplashAd.SplashAdListener listener = new SplashAdListener(this);

        mTTAdNative.loadSplashAd(adSlot, new TTAdNative.CSJSplashAdListener() {
            @SuppressLint("LongLogTag")
            @Override
            public void onSplashLoadSuccess(CSJSplashAd ad) {
                Log.e(TAG, "CSJActivity-onSplashLoadSuccess");
                // A null ad is ignored and nothing is put into the container.
                if (ad == null) {
                    return;
                }
                mSplashAd = ad;
                // The view is shown as soon as the ad loads, while the listeners are attached
                // later, when rendering succeeds.
                mSplashAd.showSplashView(mSplashContainer);
            }

            @SuppressLint("LongLogTag")
            @Override
            public void onSplashLoadFail(CSJAdError csjAdError) {
                Log.e(TAG, "CSJActivity-onSplashLoadFail, errorCode: " + csjAdError.getCode()
                        + ", errorMsg: " + csjAdError.getMsg());
                // A load failure skips the ad: the SDK message is only logged, and the splash
                // closes through goToMainActivity.
                showToast(csjAdError.getMsg());
                goToMainActivity();
            }

            @SuppressLint("LongLogTag")
            @Override
            public void onSplashRenderSuccess(CSJSplashAd ad) {
                Log.e(TAG, "CSJActivity-onSplashRenderSuccess");
                // This attaches the listener to the ad stored on load; the render callback's own
                // argument is used only for the type check and the view.
                mSplashAd.setSplashAdListener(listener);
                // 4：下载类广告
                if (ad.getInteractionType() == 4) {
                    SplashDownloadListener downloadListener = new SplashDownloadListener();
                    mSplashAd.setDownloadListener(downloadListener);
                }
                View splashView = ad.getSplashView();
                // The rendered splash view is handed to the click-eye setup, which stores it with
                // the manager and later animates it when the click-eye view is ready.
                initSplashClickEyeData(mSplashAd, splashView);
            }

            @Override
            public void onSplashRenderFail(CSJSplashAd csjSplashAd, CSJAdError csjAdError) {
                Log.e(TAG, "CSJActivity-onSplashRenderFail, errorCode: " + csjAdError.getCode()
                        + ", errorMsg: " + csjAdError.getMsg());
                showToast(csjAdError.getMsg());
                // A render failure ends the splash the same way a load failure does.
                goToMainActivity();
            }

        }, AD_TIME_OUT);
    }

    /**
     * 跳转到主页面
     */
    private void goToMainActivity() {
        // The result listener is a static field on ADSDK and may be unset; when it is present, it
        // receives true with an empty message.
        if (ADSDK.mOnADResultListener != null) {
            ADSDK.mOnADResultListener.result(true, "");
        }
        // The splash view is removed from the container before finish().
        if (mSplashContainer != null) {
            mSplashContainer.removeAllViews();
        }
        // The method only finishes this activity and starts nothing itself, so the result listener
        // decides what comes next.
        finish();
    }

    private void showToast(String msg) {
        // Despite its name, this only writes the message to the debug log.
        Log.d(TAG, "ADSDK=" + msg);
    }

    /**
     * 开屏广告展示、点击、关闭的回调
     */
    public class SplashAdListener implements CSJSplashAd.SplashAdListener {
        /**
         * A weak reference to the activity; once it is cleared, showToast stops logging.
         */
        public WeakReference<Activity> mContextRef;

        public SplashAdListener(Activity context) {
            mContextRef = new WeakReference<Activity>(context);
        }

        private void showToast(Context context, String msg) {
            // Logs only while the activity is still reachable and the message is non-empty.
            if (context != null && !TextUtils.isEmpty(msg)) {
                Log.d(TAG, "ADSDK=" + msg);
            }
        }

        @SuppressLint("LongLogTag")
        @Override
        public void onSplashAdShow(CSJSplashAd ad) {
            Log.d(TAG, "onAdShow");
            showToast(mContextRef.get(), "开屏广告展示");
        }

        @SuppressLint("LongLogTag")
        @Override
        public void onSplashAdClick(CSJSplashAd ad) {
            Log.d(TAG, "onAdClicked");
            showToast(mContextRef.get(), "开屏广告点击");
        }

        @SuppressLint("LongLogTag")
        @Override
        public void onSplashAdClose(CSJSplashAd ad, int closeType) {
            // closeType values 1, 2 and 3 each log their own message, and any other value logs
            // nothing; every close type then leaves the splash.
            if (closeType == 1) {
                showToast(mContextRef.get(), "开屏广告点击跳过 ");
            } else if (closeType == 2) {
                showToast(mContextRef.get(), "开屏广告点击倒计时结束");
            } else if (closeType == 3) {
                showToast(mContextRef.get(), "点击跳转");
            }
            goToMainActivity();
        }
    }

    /**
     * 点睛广告监听
     */
    public static class SplashClickEyeListener implements CSJSplashAd.SplashClickEyeListener {
        /**
         * A soft reference, so the activity can still be reclaimed under memory pressure while
         * this listener is registered on the ad.
         */
        private SoftReference<Activity> mActivity;
        private CSJSplashAd mSplashAd;
        private ViewGroup mSplashContainer;
        private View mSplashView;

        public SplashClickEyeListener(Activity activity, CSJSplashAd splashAd, ViewGroup mSplashContainer, View mSplashView) {
            this.mActivity = new SoftReference<>(activity);
            this.mSplashAd = splashAd;
            this.mSplashContainer = mSplashContainer;
            this.mSplashView = mSplashView;
        }

        @SuppressLint("LongLogTag")
        @Override
        public void onSplashClickEyeReadyToShow(final CSJSplashAd bean) {
            Log.d("TTSplashActivity", "onSplashClickEyeCanShow ");
            // This is the flag that loadSplashAd reset to false; it turns true only for an ad
            // whose click-eye view is ready.
            SplashClickEyeManager.getInstance().setSupportSplashClickEye(true);
            // The splash view animates first, and the click-eye view is shown only when that
            // animation ends.
            startSplashAnimationStart(bean);
        }

        @SuppressLint("LongLogTag")
        @Override
        public void onSplashClickEyeClick() {
            Log.d("TTSplashActivity", "onSplashClickEyeClick 点睛点击");
        }

        @SuppressLint("LongLogTag")
        @Override
        public void onSplashClickEyeClose() {
            Log.d("TTSplashActivity", "onSplashClickEyeClose");
            // Clears the manager's static splash data, undoing setCSJSplashInfo from
            // initSplashClickEyeData.
            SplashClickEyeManager.getInstance().clearCSJSplashStaticData();
        }

        private void finishActivity() {
            if (mActivity.get() == null) {
                return;
            }
            mActivity.get().finish();

        }

        /**
         * 开始开屏点睛动画，结束后展示点睛视图
         */
        private void startSplashAnimationStart(final CSJSplashAd bean) {
            final Activity activity = mActivity.get();
            // Returns silently if the activity was reclaimed, the ad is null or no container was
            // passed; the click-eye view is then never shown.
            if (activity == null || bean == null || mSplashContainer == null) {
                return;
            }
            SplashClickEyeManager.getInstance().startSplashClickEyeAnimation(mSplashView, mSplashContainer, new SplashClickEyeManager.AnimationCallBack() {
                @Override
                public void animationStart(int animationTime) {

                }

                @Override
                public void animationEnd() {
                    // The click-eye view goes into the same container the splash used, and only
                    // after that is the manager's static data cleared.
                    bean.showSplashClickEyeView(mSplashContainer);
                    SplashClickEyeManager.getInstance().clearCSJSplashStaticData();
                }
            });
        }
    }

    private void initSplashClickEyeData(CSJSplashAd ad, View splashView) {

        // Without both the ad and its view, the whole click-eye setup is skipped and no listener
        // is registered.
        if (ad == null || splashView == null) {
            return;
        }
        mSplashClickEyeListener = new SplashClickEyeListener(this, ad, mSplashContainer, splashView);
        ad.setSplashClickEyeListener(mSplashClickEyeListener);
        mSplashClickEyeManager = SplashClickEyeManager.getInstance();
        mSplashClickEyeManager.setCSJSplashInfo(ad, splashView, getWindow().getDecorView());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back and Home return false without calling super, so Activity's own key-down handling is
        // skipped for them; all other keys go to the default handling.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                return false;
            case KeyEvent.KEYCODE_HOME:
                return false;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }


    /**
     * 下载监听
     */
    public static class SplashDownloadListener implements TTAppDownloadListener {
        /**
         * A per-instance flag, so "downloading" is logged once even though progress callbacks
         * repeat; a new listener is created for each rendered download ad.
         */
        private boolean hasShow = false;

        @SuppressLint("LongLogTag")
        @Override
        public void onIdle() {

        }

        @SuppressLint("LongLogTag")
        @Override
        public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
            if (!hasShow) {
                Log.d(TAG, "下载中...");
                hasShow = true;
            }
        }

        @SuppressLint("LongLogTag")
        @Override
        public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
            Log.d(TAG, "下载暂停...");
        }

        @SuppressLint("LongLogTag")
        @Override
        public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
            Log.d(TAG, "下载失败...");
        }

        @SuppressLint("LongLogTag")
        @Override
        public void onDownloadFinished(long totalBytes, String fileName, String appName) {
            Log.d(TAG, "下载完成...");
        }

        @SuppressLint("LongLogTag")
        @Override
        public void onInstalled(String fileName, String appName) {
            Log.d(TAG, "安装完成...");
        }
    }
}
