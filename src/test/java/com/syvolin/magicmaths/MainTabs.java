package com.syvolin.magicmaths;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.BottomNavigationView;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.syvolin.magicmaths.Activity.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * What the tab tests share: the main screen on one tab, and the screen that a tap there starts.
 */
public final class MainTabs {

    private MainTabs() {
    }

    /** The first tab's intro plays raw/word: Robolectric plays it as a one-second sound. */
    public static void wordPlaysOneSecond() {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://com.syvolin.magicmaths/" + R.raw.word),
                new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    /** Starts MainActivity and selects the tab tabId. */
    public static ActivityController<MainActivity> open(int tabId) {
        wordPlaysOneSecond();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        ((BottomNavigationView) main.get().findViewById(R.id.navigation)).setSelectedItemId(tabId);
        ShadowLooper.idleMainLooper();
        return main;
    }

    /** Opens the tab tabId, taps its grid entry named name and starts what it opens. */
    public static <T extends Activity> T openEntry(int tabId, String name, Class<T> type) {
        MainActivity main = open(tabId).get();
        GridView grid = main.findViewById(R.id.id_gridview);
        for (int i = 0; i < grid.getChildCount(); i++) {
            View row = grid.getChildAt(i);
            if (name.equals(((TextView) row.findViewById(R.id.id_name)).getText().toString())) {
                row.performClick();
            }
        }
        return next(main, type);
    }

    /** Starts the activity that from started last, which must be a type. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
