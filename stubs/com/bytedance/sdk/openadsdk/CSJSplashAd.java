// Stand-in for the ad SDK (com.bytedance.sdk.openadsdk), serving one plain splash ad.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * One plain splash ad: a coloured page with "广告" and a skip word "跳过 N" that counts down from 3.
 * Closed by the skip word (close type 1) or when the countdown ends (close type 2). It is no download
 * ad and has no click-eye view.
 */
public class CSJSplashAd {
    private static final int COUNT_DOWN = 3;

    private final TTAdNative.CSJSplashAdListener mLoadListener;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private SplashAdListener mAdListener;
    private View mSplashView;
    private TextView mSkipView;
    private int mLeft = COUNT_DOWN;
    private boolean mClosed;

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            mLeft--;
            if (mLeft <= 0) {
                close(2);
            } else {
                mSkipView.setText("跳过 " + mLeft);
                mHandler.postDelayed(this, 1000);
            }
        }
    };

    CSJSplashAd(TTAdNative.CSJSplashAdListener loadListener) {
        mLoadListener = loadListener;
    }

    /**
     * Builds the ad page into the container, reports render success, then the show, and starts
     * the countdown.
     */
    public void showSplashView(ViewGroup container) {
        Context context = container.getContext();
        FrameLayout page = new FrameLayout(context);
        page.setBackgroundColor(Color.rgb(63, 81, 181));

        TextView adText = new TextView(context);
        adText.setText("广告");
        adText.setTextColor(Color.WHITE);
        adText.setTextSize(36);
        page.addView(adText, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        mSkipView = new TextView(context);
        mSkipView.setText("跳过 " + mLeft);
        mSkipView.setTextColor(Color.WHITE);
        mSkipView.setBackgroundColor(Color.argb(128, 0, 0, 0));
        mSkipView.setPadding(24, 12, 24, 12);
        mSkipView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                close(1);
            }
        });
        FrameLayout.LayoutParams skipParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.END);
        skipParams.setMargins(0, 48, 48, 0);
        page.addView(mSkipView, skipParams);

        // A page taken away before it closes stops counting down, so no close comes afterwards.
        page.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                mClosed = true;
                mHandler.removeCallbacks(mTick);
            }
        });

        mSplashView = page;
        container.addView(page, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        mLoadListener.onSplashRenderSuccess(this);
        if (mAdListener != null) {
            mAdListener.onSplashAdShow(this);
        }
        mHandler.postDelayed(mTick, 1000);
    }

    private void close(int closeType) {
        if (mClosed) {
            return;
        }
        mClosed = true;
        mHandler.removeCallbacks(mTick);
        if (mAdListener != null) {
            mAdListener.onSplashAdClose(this, closeType);
        }
    }

    public void setSplashAdListener(SplashAdListener listener) {
        mAdListener = listener;
    }

    /**
     * 2: opens a page; 4 would be a download ad.
     */
    public int getInteractionType() {
        return 2;
    }

    /**
     * Not a download ad: the listener is never called.
     */
    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    public View getSplashView() {
        return mSplashView;
    }

    /**
     * No click-eye view: the listener is never called.
     */
    public void setSplashClickEyeListener(SplashClickEyeListener listener) {
    }

    /**
     * No click-eye view: nothing is shown.
     */
    public void showSplashClickEyeView(ViewGroup container) {
    }

    public interface SplashAdListener {
        void onSplashAdShow(CSJSplashAd ad);

        void onSplashAdClick(CSJSplashAd ad);

        void onSplashAdClose(CSJSplashAd ad, int closeType);
    }

    public interface SplashClickEyeListener {
        void onSplashClickEyeReadyToShow(CSJSplashAd ad);

        void onSplashClickEyeClick();

        void onSplashClickEyeClose();
    }
}
