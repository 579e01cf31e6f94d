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

    public interface OnResultClickListener {
        void result(boolean isOk);
    }

    public static YYPaySDK getInstance() {
        return ourInstance;
    }

    /**
     * The session ("session_id") and the account the stand-in knows ("user_id").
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
     * Logs in with the device: the ID becomes both the session and a known account.
     */
    static void login(Context context, String id) {
        getSp(context).edit().putString("session_id", id).putString("user_id", id).apply();
    }

    /**
     * Deletes the account and ends its session.
     */
    static void delUser(Context context) {
        getSp(context).edit().remove("session_id").remove("user_id").apply();
    }

    /**
     * A session whose account was deleted is no longer known.
     */
    static boolean isKnown(Context context) {
        String sessionID = getSessionID(context);
        return !TextUtils.isEmpty(sessionID) && sessionID.equals(getSp(context).getString("user_id", ""));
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
