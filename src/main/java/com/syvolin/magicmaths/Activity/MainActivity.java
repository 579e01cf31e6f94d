/*
 * Shows one of five fragments in a single frame layout, chosen by the selected bottom-navigation
 * item. setMenu creates all five fragments once, then installs a listener that replaces the
 * frame's content with the matching instance. Finally it selects the magic tab, which sends the
 * first page through that same listener.
 */
package com.syvolin.magicmaths.Activity;

import android.os.Bundle;
import android.support.design.widget.BottomNavigationView;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.widget.FrameLayout;

import com.syvolin.magicmaths.Fragment.CountFragment;
import com.syvolin.magicmaths.Fragment.MagicFragment;
import com.syvolin.magicmaths.Fragment.PhotoFragment;
import com.syvolin.magicmaths.Fragment.TuiliFragment;
import com.syvolin.magicmaths.R;
import com.syvolin.magicmaths.wxapi.PaySettingFragment;

/**
 * Hosts five tabs, swapping fragments inside one frame layout.
 */
public class MainActivity extends AppCompatActivity {

    /*===========================================系统组件=============================================*/

    FrameLayout mIdMainFramelayout;

    BottomNavigationView mNavigation;

    /*===========================================碎片=============================================*/
    private MagicFragment magicFragment;
    private PhotoFragment photoFragment;
    private TuiliFragment tuiliFragment;
    private CountFragment countFragment;
    private PaySettingFragment paySettingFragment;

    /*===========================================基础框架==========================================*/

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // initView must run before setMenu, because setMenu uses mNavigation.
        initView();
        setMenu();
    }



    /*===========================================自定义函数=============================================*/

    /**
     * 设置菜单被选择情况
     */
    private void setMenu() {
        // Each fragment receives the activity and is kept in a field. Going back to a tab reuses
        // its instance instead of creating a new one.
        magicFragment = new MagicFragment(this);
        photoFragment = new PhotoFragment(this);
        tuiliFragment = new TuiliFragment(this);
        countFragment = new CountFragment(this);
        paySettingFragment = new PaySettingFragment(this);

        mNavigation.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.id_magic:
                        // commitAllowingStateLoss lets the swap go through even after the
                        // activity's state has been saved. The cost is that this change can be
                        // lost if that saved state is restored.
                        getSupportFragmentManager().beginTransaction().replace(R.id.id_main_framelayout,magicFragment).commitAllowingStateLoss();
                        break;
                    case R.id.id_photo:
                        getSupportFragmentManager().beginTransaction().replace(R.id.id_main_framelayout,photoFragment).commitAllowingStateLoss();
                        break;
                    case R.id.id_tuili:
                        getSupportFragmentManager().beginTransaction().replace(R.id.id_main_framelayout,tuiliFragment).commitAllowingStateLoss();
                        break;
                    case R.id.id_count:
                        getSupportFragmentManager().beginTransaction().replace(R.id.id_main_framelayout,countFragment).commitAllowingStateLoss();
                        break;
                    case R.id.id_mine:
                        getSupportFragmentManager().beginTransaction().replace(R.id.id_main_framelayout,paySettingFragment).commitAllowingStateLoss();
                        break;
                }
                // Returning true marks the tapped item as selected; an id not listed above also
                // returns true but changes nothing.
                return true;
            }
        });
        // This must come after the listener is set. Selecting the item triggers the listener,
        // which loads the first fragment into the empty frame.
        mNavigation.setSelectedItemId(R.id.id_magic);
    }

    private void initView() {
        //框架布局
        mIdMainFramelayout = findViewById(R.id.id_main_framelayout);
        //菜单布局
        mNavigation = findViewById(R.id.navigation);

    }
}
