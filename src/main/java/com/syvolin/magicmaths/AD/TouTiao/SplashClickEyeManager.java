/*
 * Holds one process-wide instance that keeps a flag for whether the splash ad supports the
 * click-eye view. It also keeps the ad, the splash view and the decor view handed over by
 * setCSJSplashInfo, until clearCSJSplashStaticData drops them. Separately, it plays the shrink
 * animation on a given splash view and reports the animation's start and end through
 * AnimationCallBack.
 */
package com.syvolin.magicmaths.AD.TouTiao;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

import com.bytedance.sdk.openadsdk.CSJSplashAd;

/**
 * Keeps the splash ad for its click-eye (small) view and shrinks the splash view into the
 * bottom-right corner of its container.
 */
public class SplashClickEyeManager {
    private static final int ANIMATION_TIME = 300;
    private static final float SMALL_SCALE = 0.3f;

    /**
     * Made once when the class loads. The private constructor keeps it the only instance, so the
     * flag and views set on it are shared by every caller of getInstance.
     */
    private static final SplashClickEyeManager ourInstance = new SplashClickEyeManager();

    private boolean mSupportSplashClickEye;
    /**
     * These references keep the ad and both views reachable until clearCSJSplashStaticData sets
     * them to null.
     */
    private CSJSplashAd mSplashAd;
    private View mSplashView;
    private View mDecorView;

    public static SplashClickEyeManager getInstance() {
        return ourInstance;
    }

    private SplashClickEyeManager() {
    }

    public void setSupportSplashClickEye(boolean support) {
        mSupportSplashClickEye = support;
    }

    public boolean isSupportSplashClickEye() {
        return mSupportSplashClickEye;
    }

    public void setCSJSplashInfo(CSJSplashAd splashAd, View splashView, View decorView) {
        mSplashAd = splashAd;
        mSplashView = splashView;
        mDecorView = decorView;
    }

    /**
     * Scales the splash view down towards the container's bottom-right corner.
     */
    public void startSplashClickEyeAnimation(View splashView, ViewGroup container, final AnimationCallBack callBack) {
        // ABSOLUTE pivots are in pixels from the view's own left and top. With a 1080x1920
        // container and the splash view at left 0 and top 0, the pivot is (1080, 1920), so the
        // view shrinks to 30% toward the container's bottom-right corner.
        ScaleAnimation animation = new ScaleAnimation(1f, SMALL_SCALE, 1f, SMALL_SCALE,
                Animation.ABSOLUTE, container.getWidth() - splashView.getLeft(),
                Animation.ABSOLUTE, container.getHeight() - splashView.getTop());
        animation.setDuration(ANIMATION_TIME);
        // Keeps the view at 30% once the animation ends; without it the view would jump back to
        // full size.
        animation.setFillAfter(true);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // Passes the 300 ms duration so the caller can time its own steps to the
                // animation.
                callBack.animationStart(ANIMATION_TIME);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                callBack.animationEnd();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        splashView.startAnimation(animation);
    }

    /**
     * Drops the ad and both views so they can be collected. The support flag is left as it was.
     */
    public void clearCSJSplashStaticData() {
        mSplashAd = null;
        mSplashView = null;
        mDecorView = null;
    }

    public interface AnimationCallBack {
        void animationStart(int animationTime);

        void animationEnd();
    }
}
