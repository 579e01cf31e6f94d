package com.syvolin.magicmaths.AD.TouTiao;

import com.bytedance.sdk.openadsdk.TTAdManager;

/**
 * Holds the one ad manager, made on first use.
 */
public class TTAdManagerHolder {
    private static TTAdManager mTTAdManager;

    public static TTAdManager get() {
        if (mTTAdManager == null) {
            mTTAdManager = new TTAdManager();
        }
        return mTTAdManager;
    }
}
