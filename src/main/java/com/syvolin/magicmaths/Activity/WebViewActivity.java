/*
 * Reads both extras once in onCreate, after initView has found the title bar and the WebView, so
 * both views must exist in the layout. Tapping the title or the menu does nothing, and back
 * finishes the activity.
 */
package com.syvolin.magicmaths.Activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebView;

import com.syvolin.magicmaths.R;
import com.youyi.yyviewsdklibrary.View.TitleBarView;

/**
 * 网页：标题取 extra "title"，网页地址取 extra "url"（服务协议、隐私政策）。
 */
public class WebViewActivity extends AppCompatActivity {

    private TitleBarView mIdTitleBar;
    private WebView mIdWebview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        initView();
        mIdTitleBar.setTitle(getIntent().getStringExtra("title"));
        // The page is loaded once, on create. The title bar's back closes the screen rather than
        // stepping back through the page history.
        mIdWebview.loadUrl(getIntent().getStringExtra("url"));
    }

    private void initView() {
        mIdTitleBar = findViewById(R.id.id_title_bar);
        mIdWebview = findViewById(R.id.id_webview);

        mIdTitleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onBackClick(View view) {
                finish();
            }

            @Override
            public void onTitleClick(View view) {

            }

            @Override
            public void onMenuClick(View view) {

            }
        });
    }
}
