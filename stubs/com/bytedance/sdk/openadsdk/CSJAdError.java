// Stand-in for the ad SDK (com.bytedance.sdk.openadsdk), serving one plain splash ad.
package com.bytedance.sdk.openadsdk;

/**
 * Why a load failed: a code and a message.
 */
public class CSJAdError {
    private final int mCode;
    private final String mMsg;

    public CSJAdError(int code, String msg) {
        mCode = code;
        mMsg = msg;
    }

    public int getCode() {
        return mCode;
    }

    public String getMsg() {
        return mMsg;
    }
}
