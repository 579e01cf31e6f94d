package com.syvolin.magicmaths.AD;

import android.content.Context;

/**
 * Ad settings shared by the splash screen and the account page.
 */
public class ADSDK {
    /**
     * Told when the splash screen ends; MyApp sets it to open the main screen.
     */
    public static OnBasicListener mOnADResultListener;
    /**
     * false: the account rows show.
     */
    public static boolean mIsGDT = false;
    /**
     * Where the agreement and privacy pages are: the app's assets.
     */
    public static final String HOST = "file:///android_asset";

    private static final String T_SPLASH_ID = "magicmaths_splash";

    /**
     * The splash slot id: the setting "T_SPLASH_ID" in the preferences "ADSDK", by default T_SPLASH_ID.
     */
    public static String getT_SPLASH_ID(Context context) {
        return context.getSharedPreferences("ADSDK", Context.MODE_PRIVATE).getString("T_SPLASH_ID", T_SPLASH_ID);
    }
}
