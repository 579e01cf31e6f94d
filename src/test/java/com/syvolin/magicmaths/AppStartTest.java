/*
 * Robolectric tests that walk the app's start from the launcher's splash screen to the main
 * screen. Nothing runs on its own: idleMainLooper runs queued main-thread work and, given a time,
 * moves the clock forward so delayed work fires. Activities started by the app are only recorded,
 * so each test reads the recorded intent and builds the next activity itself. One test follows the
 * whole path through every tab; the other covers a splash that fails and one that is skipped. The
 * texts helper lays out a grid so its cells exist before they are read.
 */
package com.syvolin.magicmaths;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.design.widget.BottomNavigationView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.TextView;

import com.syvolin.magicmaths.AD.TouTiao.TTSplashActivity;
import com.syvolin.magicmaths.Activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The app's start: the launcher activity, its splash ad until it closes, then the main screen with
 * its tabs. Also the README's way to start the app here: it prints what the main screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void startsThroughTheSplashAdToTheTabs() {
        // Robolectric's MediaPlayer plays any media it is told about: the intro's sound.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        Application app = RuntimeEnvironment.getApplication();
        // The intent comes from the manifest, so this fails as soon as the launcher activity
        // changes.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(TTSplashActivity.class.getName(), launch.getComponent().getClassName());
        // setup takes the activity through create, start and resume.
        ActivityController<TTSplashActivity> splash = Robolectric.buildActivity(TTSplashActivity.class, launch).setup();
        // Runs the posted work that puts the ad into its container.
        ShadowLooper.idleMainLooper();
        FrameLayout container = splash.get().findViewById(R.id.splash_container);
        assertTrue("the ad shows", container.getChildCount() > 0);
        // peek leaves the recorded intent in place, so this only checks that no activity has
        // started yet.
        assertNull("nothing else yet", shadowOf(app).peekNextStartedActivity());
        // Ten seconds of clock time lets the ad's countdown run out.
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        assertTrue("the ad closes by its countdown", splash.get().isFinishing());
        // getNext takes the intent off the record, so the later peek sees only starts made after
        // it.
        Intent mainIntent = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), mainIntent.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, mainIntent).setup().get();
        assertNull("no second ad", shadowOf(app).peekNextStartedActivity());

        BottomNavigationView navigation = main.findViewById(R.id.navigation);
        // tabs and entries pair up by index, so their orders must match.
        int[] tabs = {R.id.id_magic, R.id.id_photo, R.id.id_tuili, R.id.id_count};
        String[][] entries = {{"猜星座", "猜姓氏", "猜年龄"}, {"对称构图", "折叠消融", "一笔成画", "阴影面积"},
                {"四阶幻方", "等式推理", "逻辑推理"}, {"加法运算", "减法运算", "乘法运算", "除法运算", "三阶幻方", "速算技巧"}};
        for (int i = 0; i < tabs.length; i++) {
            navigation.setSelectedItemId(tabs[i]);
            // Lets the tab's fragment come up before its grid is read.
            ShadowLooper.idleMainLooper();
            List<String> shown = texts(main.findViewById(R.id.id_gridview));
            System.out.println(navigation.getMenu().findItem(tabs[i]).getTitle() + ": " + shown);
            // List equality checks the order and the count of entries as well as their names.
            assertEquals(java.util.Arrays.asList(entries[i]), shown);
        }
        navigation.setSelectedItemId(R.id.id_mine);
        ShadowLooper.idleMainLooper();
        TextView userName = main.findViewById(R.id.id_user_name);
        System.out.println("我的: " + userName.getText());
        // In a fresh test run the 我的 tab's name field reads 登录账号.
        assertEquals("登录账号", userName.getText().toString());
    }

    @Test
    public void splashEndsAtOnceWhenTheAdFailsAndOnItsSkipWord() {
        Application app = RuntimeEnvironment.getApplication();
        // The test stores an empty T_SPLASH_ID in the ADSDK preferences and expects the splash to
        // finish at once with no ad.
        app.getSharedPreferences("ADSDK", 0).edit().putString("T_SPLASH_ID", "").commit();
        ActivityController<TTSplashActivity> failed = Robolectric.buildActivity(TTSplashActivity.class).setup();
        ShadowLooper.idleMainLooper();
        assertTrue("no ad: straight on", failed.get().isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // Removing the key lets the next splash load its ad again.
        app.getSharedPreferences("ADSDK", 0).edit().remove("T_SPLASH_ID").commit();
        ActivityController<TTSplashActivity> skipped = Robolectric.buildActivity(TTSplashActivity.class).setup();
        ShadowLooper.idleMainLooper();
        // The container's first child is the ad view; each of its children is cast to TextView
        // below.
        ViewGroup ad = (ViewGroup) ((FrameLayout) skipped.get().findViewById(R.id.splash_container)).getChildAt(0);
        assertFalse(skipped.get().isFinishing());
        for (int i = 0; i < ad.getChildCount(); i++) {
            // Clicks every child whose text starts with 跳过.
            if (((TextView) ad.getChildAt(i)).getText().toString().startsWith("跳过")) {
                ad.getChildAt(i).performClick();
            }
        }
        assertTrue("the skip word closes the ad", skipped.get().isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * A GridView creates its cells only when laid out, so it is measured and laid out at 1080 by
     * 1920 first; only cells that fit on that screen are read.
     */
    private static List<String> texts(GridView grid) {
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            texts.add(((TextView) ((ViewGroup) grid.getChildAt(i)).findViewById(R.id.id_name)).getText().toString());
        }
        return texts;
    }
}
