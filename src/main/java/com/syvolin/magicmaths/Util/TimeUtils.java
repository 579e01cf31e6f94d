package com.syvolin.magicmaths.Util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Time strings used as keys and file names. Each call takes its own millisecond, so two calls
 * never return the same value while the app runs.
 */
public class TimeUtils {
    private static long lastTime = 0;

    /**
     * The current time in ms, or one more than the last value given out if the clock has not moved
     * on since.
     */
    private static synchronized long nextTime() {
        long time = System.currentTimeMillis();
        if (time <= lastTime) {
            time = lastTime + 1;
        }
        lastTime = time;
        return time;
    }

    /**
     * 生成一次绘图的主键
     */
    public static String createID() {
        return "" + nextTime();
    }

    /**
     * 时间字符串 yyyyMMddHHmmssSSS，也用作文件名
     */
    public static String getTimeThree() {
        return new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.CHINA).format(new Date(nextTime()));
    }
}
