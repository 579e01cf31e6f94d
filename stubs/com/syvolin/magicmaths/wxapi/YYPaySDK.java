// Stand-in for the sign-in and billing service, which is not rebuilt: the session is kept on the
// device in shared preferences, nobody signs in with WeChat and nothing is ever paid.
package com.syvolin.magicmaths.wxapi;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.syvolin.magicmaths.AD.MyApp;
import com.syvolin.magicmaths.Util.ActivityUtil;
import com.syvolin.magicmaths.Util.LayoutDialogUtil;

public class YYPaySDK {

    private static final YYPaySDK ourInstance = new YYPaySDK();
    private static boolean sVipForTest;
    /**
     * How long a session lasts from login: 30 days.
     */
    private static final long SESSION_TIME = 30L * 24 * 60 * 60 * 1000;

    public interface OnResultClickListener {
        void result(boolean isOk);
    }

    public static YYPaySDK getInstance() {
        return ourInstance;
    }

    /**
     * The session ("session_id") and when it began ("login_time").
     */
    static SharedPreferences getSp(Context context) {
        return context.getSharedPreferences("yypaysdk", Context.MODE_PRIVATE);
    }

    public static String getSessionID(Context context) {
        return getSp(context).getString("session_id", "");
    }

    public static boolean getLoginByWx(Context context) {
        return false;
    }

    public static String getWxNickName(Context context) {
        return "";
    }

    public static String getWxImg(Context context) {
        return "";
    }

    public static boolean getVip(Context context) {
        return sVipForTest;
    }

    /**
     * For tests only: nothing in the app can make a member.
     */
    public static void setVipForTest(boolean vip) {
        sVipForTest = vip;
    }

    public static String getOffTime(Context context) {
        return "";
    }

    /**
     * Logs in with the device: the ID becomes the session, which starts now.
     */
    static void login(Context context, String id) {
        getSp(context).edit().putString("session_id", id).putLong("login_time", System.currentTimeMillis()).apply();
    }

    /**
     * A session has expired once SESSION_TIME has passed since its login.
     */
    static boolean isExpired(Context context) {
        return System.currentTimeMillis() - getSp(context).getLong("login_time", 0) > SESSION_TIME;
    }

    public void showSureDialog(Context context, boolean showTitle, String title, String msg, boolean cancelable,
                               boolean showCancel, String cancelText, String sureText,
                               final OnResultClickListener listener) {
        LayoutDialogUtil.showSureDialog(context, showTitle ? title : null, msg, cancelable, showCancel,
                cancelText, sureText, listener::result);
    }

    public void loginOut() {
        getSp(MyApp.getContext()).edit().remove("session_id").apply();
    }

    /**
     * Opens LoginActivity and answers true when no one is logged in, else false.
     */
    public boolean checkLogin(Context context) {
        if (TextUtils.isEmpty(getSessionID(context))) {
            ActivityUtil.skipActivity(context, LoginActivity.class);
            return true;
        }
        return false;
    }
}
