package com.syvolin.magicmaths.AD;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.syvolin.magicmaths.Activity.MainActivity;
import com.syvolin.magicmaths.Bean.SQL.PhotoBeanSqlUtil;
import com.syvolin.magicmaths.Bean.SQL.PointBeanSqlUtil;
import com.syvolin.magicmaths.Bean.SQL.TipsBeanSqlUtil;
import com.youyi.yyviewsdklibrary.YYSDK;

/**
 * The application: opens the databases, sets up the view SDK, opens the main screen when the splash
 * screen ends and gives the app context to code without one.
 */
public class MyApp extends Application {
    private static MyApp mMyApp;

    public static Context getContext() {
        return mMyApp.getApplicationContext();
    }

    public static MyApp getInstance() {
        return mMyApp;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mMyApp = this;
        YYSDK.init(this);
        TipsBeanSqlUtil.getInstance().initDbHelp(this);
        PointBeanSqlUtil.getInstance().initDbHelp(this);
        PhotoBeanSqlUtil.getInstance().initDbHelp(this);
        ADSDK.mOnADResultListener = new OnBasicListener() {
            @Override
            public void result(boolean flag, String message) {
                startActivity(new Intent(MyApp.this, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
        };
    }

    /**
     * Ends the whole process at once, as the quit of SettingActivity does.
     */
    public void exit() {
        System.exit(0);
    }
}
