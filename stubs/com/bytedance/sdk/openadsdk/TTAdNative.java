// Stand-in for the ad SDK (com.bytedance.sdk.openadsdk), serving one plain splash ad.
package com.bytedance.sdk.openadsdk;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

/**
 * Loads the splash ad. The ad is at hand at once, so the timeout never runs out; a slot without an
 * id fails.
 */
public class TTAdNative {

    public void loadSplashAd(AdSlot adSlot, final CSJSplashAdListener listener, int timeout) {
        final boolean noId = TextUtils.isEmpty(adSlot.getCodeId());
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (noId) {
                    listener.onSplashLoadFail(new CSJAdError(40006, "广告位ID为空"));
                } else {
                    listener.onSplashLoadSuccess(new CSJSplashAd(listener));
                }
            }
        });
    }

    public interface CSJSplashAdListener {
        void onSplashLoadSuccess(CSJSplashAd ad);

        void onSplashLoadFail(CSJAdError error);

        void onSplashRenderSuccess(CSJSplashAd ad);

        void onSplashRenderFail(CSJSplashAd ad, CSJAdError error);
    }
}
