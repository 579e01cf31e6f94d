/*
 * Shows the app name and the version that SettingActivity.getAppVersionName reads for this
 * context, under a title bar whose back button closes the screen.
 */
package com.syvolin.magicmaths.wxapi;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.syvolin.magicmaths.Activity.SettingActivity;
import com.syvolin.magicmaths.R;
import com.youyi.yyviewsdklibrary.View.TitleBarView;

/**
 * 关于我们: the app's name and version.
 */
public class AboutUsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        TitleBarView titleBar = findViewById(R.id.id_title_bar);
        TextView idAppName = findViewById(R.id.id_app_name);
        TextView idVersion = findViewById(R.id.id_version);
        idAppName.setText(getString(R.string.app_name));
        // The version is shown after the fixed prefix 版本：.
        idVersion.setText("版本：" + SettingActivity.getAppVersionName(this));
        // Only the back button acts; clicks on the title and the menu are ignored.
        titleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onBackClick(View v) {
                finish();
            }

            @Override
            public void onTitleClick(View v) {

            }

            @Override
            public void onMenuClick(View v) {

            }
        });
    }
}
