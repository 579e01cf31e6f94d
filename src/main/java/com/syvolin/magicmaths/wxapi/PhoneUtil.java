package com.syvolin.magicmaths.wxapi;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;

import java.util.UUID;

/**
 * Facts about the device for the account card and the feedback mail.
 */
public class PhoneUtil {

    /**
     * The device ID can't be read, so this is an ID made once for this install and kept.
     */
    public static String getIMEI(Context context) {
        SharedPreferences sp = context.getSharedPreferences("phone_util", Context.MODE_PRIVATE);
        String imei = sp.getString("imei", "");
        if (TextUtils.isEmpty(imei)) {
            imei = UUID.randomUUID().toString().replace("-", "");
            sp.edit().putString("imei", imei).apply();
        }
        return imei;
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }
}
