// Stand-in for the ad SDK (com.bytedance.sdk.openadsdk), serving one plain splash ad.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

/**
 * Entry point of the ad service: hands out the loader.
 */
public class TTAdManager {

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative();
    }
}
