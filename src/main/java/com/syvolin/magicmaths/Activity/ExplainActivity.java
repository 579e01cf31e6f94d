/*
 * Shows one of two sections depending on the "title" extra of the starting intent. The age section
 * opens at once for one title; for any other title a check view is shown first, and tapping it
 * swaps in the age section.
 */
package com.syvolin.magicmaths.Activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.syvolin.magicmaths.R;
import com.youyi.yyviewsdklibrary.View.TitleBarView;

public class ExplainActivity extends AppCompatActivity implements View.OnClickListener{
    private TitleBarView mIdTitleBar;
    private ScrollView mIdPartAge;
    private LinearLayout mIdCheck;
    private String Title;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_explain);
        initView();
        // The title extra is read after initView because the branch below needs the bound views.
        Title=getIntent().getStringExtra("title");
        if (Title.equals("猜姓氏年龄")){
            mIdPartAge.setVisibility(View.VISIBLE);
            mIdCheck.setVisibility(View.GONE);
        }else {
            mIdPartAge.setVisibility(View.GONE);
            mIdCheck.setVisibility(View.VISIBLE);
        }
        mIdTitleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onBackClick(View v) {
                finish();
            }

            @Override
            public void onMenuClick(View v) {

            }

            @Override
            public void onTitleClick(View v) {

            }
        });
    }
    private void initView(){
        mIdTitleBar=findViewById(R.id.id_title_bar);
        mIdPartAge=findViewById(R.id.id_part_age);
        mIdCheck=findViewById(R.id.id_check);
        // This activity listens only on the check view, so onClick handles that single view
        // without checking the id.
        mIdCheck.setOnClickListener(this);
    }
    @Override
    public void onClick(View v){
        // Reveals the age section and hides the check view, the same state a matching title
        // produces at start.
        mIdPartAge.setVisibility(View.VISIBLE);
        mIdCheck.setVisibility(View.GONE);
    }
}
