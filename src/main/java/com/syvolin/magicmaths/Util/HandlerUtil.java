package com.syvolin.magicmaths.Util;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs a callback on the main thread after a delay.
 */
public class HandlerUtil {

    /**
     * 延时 delayMs 毫秒后在主线程回调 result(true)
     */
    public static void start(long delayMs, final OnTimeResult onTimeResult) {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                onTimeResult.result(true);
            }
        }, delayMs);
    }

    public interface OnTimeResult {
        void result(boolean bln);
    }
}
