/*
 * A settings screen where each row is routed through onClick. The rows open a feedback dialog,
 * show an up-to-date toast, open the service or privacy page in WebViewActivity, go back, or quit
 * the process. initView binds the rows and fills the version label from getAppVersionName. Both
 * web rows reuse the intent field and set only a title and a bundled page address.
 */
package com.syvolin.magicmaths.Activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvolin.magicmaths.R;
import com.youyi.yyviewsdklibrary.YYSDK;

/**
 * 设置Activitiy
 */

public class SettingActivity extends AppCompatActivity implements View.OnClickListener {

    /*===========================================系统组件=============================================*/

    private LinearLayout mIdBtQuetion;

    private TextView mIdVersion;

    private LinearLayout mIdBtUpdate;

    private LinearLayout mIdServer;

    private LinearLayout mIdPrivate;

    private TextView mIdBack;

    private TextView mIdQuit;

    /*===========================================基础框架==========================================*/

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        //初始化组件
        initView();

    }

    private Intent intent;

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_bt_quetion:
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                // The positive button's handler is empty; pressing it just closes the dialog.
                builder.setMessage("软件使用过程中，如有问题、建议、个性化定制，欢迎联系作者:\n微信：demo_contact\nQQ：100000000");

                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                builder.create().show();
                break;
            case R.id.id_bt_update:
                // No version lookup is made; this row always shows the same success toast.
                YYSDK.toast(YYSDK.YToastEnum.success, "当前为最新版本！");
                break;
            case R.id.id_server:
                // The page title and address travel as the extras "title" and "url"; the two web
                // rows differ only in these values.
                intent = new Intent(SettingActivity.this, WebViewActivity.class);
                intent.putExtra("title", "《服务协议》");
                //从assets文件夹中加载网页
                intent.putExtra("url", "file:///android_asset/server.html");
                startActivity(intent);
                break;
            case R.id.id_private:
                intent = new Intent(SettingActivity.this, WebViewActivity.class);
                intent.putExtra("title", "《隐私政策》");
                //从assets文件夹中加载网页
                intent.putExtra("url", "file:///android_asset/private.html");
                startActivity(intent);
                break;
            case R.id.id_back:
                finish();
                break;
            case R.id.id_quit:
                // Ends the whole process, not just this screen. The back row, by contrast, only
                // finishes this activity.
                System.exit(0);
                break;
        }
    }


    /**
     * 获取应用版本名，获取失败时返回null
     *
     * @param context
     * @return String
     */
    public static String getAppVersionName(Context context) {
        String versionName;
        try {
            // ---get the package info---
            PackageManager pm = context.getPackageManager();
            // Flag 0 requests basic package info only. Any exception, such as the package not
            // being found, is logged under VersionInfo and makes the result null.
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            versionName = pi.versionName;
        } catch (Exception e) {
            Log.e("VersionInfo", "Exception", e);
            versionName = null;
        }
        return versionName;
    }

    /*===========================================初始化UI显示框架=============================================*/
    /**
     * 初始化窗口
     */
    private void initView() {
        //问题反馈
        mIdBtQuetion = findViewById(R.id.id_bt_quetion);
        //版本显示
        mIdVersion = findViewById(R.id.id_version);
        // A null version name just leaves the label empty, because TextView shows no text for
        // null.
        mIdVersion.setText(getAppVersionName(this));
        //检测更新
        mIdBtUpdate = findViewById(R.id.id_bt_update);
        //服务协议
        mIdServer = findViewById(R.id.id_server);
        //隐私政策
        mIdPrivate = findViewById(R.id.id_private);
        //返回
        mIdBack = findViewById(R.id.id_back);

        //事件绑定
        mIdBtQuetion.setOnClickListener(this);
        mIdBtUpdate.setOnClickListener(this);
        mIdServer.setOnClickListener(this);
        mIdPrivate.setOnClickListener(this);
        mIdBack.setOnClickListener(this);

        // The quit row is found and bound after the others but is handled in the same onClick.
        mIdQuit = findViewById(R.id.id_quit);
        mIdQuit.setOnClickListener(this);

    }
}
