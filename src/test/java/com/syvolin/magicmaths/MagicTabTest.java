/*
 * Drives the app's first tab through Robolectric and checks four things: the intro text that types
 * itself out, the tips table that counts launches, the menu's 跳过 button, and the three guessing
 * games with their explanation screen. setUp registers the intro sound's length before each test.
 * idle then advances the main looper's clock so the typing and the sound run. The launch count is
 * read straight from the table the app writes. openGame first adds five rows so a fresh main
 * screen skips the intro, then taps a grid entry. answer and explain step through a game's cards
 * and its explanation screen.
 */
package com.syvolin.magicmaths;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.syvolin.magicmaths.Activity.ExplainActivity;
import com.syvolin.magicmaths.Activity.MagicActivity;
import com.syvolin.magicmaths.Activity.MainActivity;
import com.syvolin.magicmaths.Activity.StarActivity;
import com.syvolin.magicmaths.Bean.SQL.TipsBean;
import com.syvolin.magicmaths.Bean.SQL.TipsBeanSqlUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.concurrent.TimeUnit;

/**
 * The 魔术 tab's intro and launch counting, the three guessing games and their explanation.
 */
@RunWith(RobolectricTestRunner.class)
public class MagicTabTest {

    @Before
    public void setUp() {
        // Registers the intro sound as lasting one second, so that idling the looper for a second
        // or more lets the sound complete.
        MainTabs.wordPlaysOneSecond();
    }

    /**
     * Counts the tips rows; the tests compare this count with how many times the app has been
     * launched.
     */
    private static int rows() {
        return TipsBeanSqlUtil.getInstance().searchAll().size();
    }

    /**
     * Gives each added row a distinct text; the field is static and never reset.
     */
    private static int saved;

    /**
     * Inserts n rows directly, so a screen opened afterwards sees n earlier launches. For example,
     * openGame adds five so the intro no longer plays.
     */
    private static void addRows(int n) {
        for (int i = 0; i < n; i++) {
            TipsBeanSqlUtil.getInstance().add(new TipsBean(null, "row" + saved++));
        }
    }

    /**
     * Advances the main looper's clock by the given number of seconds and runs every task posted
     * for that span; this is how the intro's timed typing is moved along.
     */
    private static void idle(long seconds) {
        ShadowLooper.idleMainLooper(seconds, TimeUnit.SECONDS);
    }

    /**
     * Takes started intents off the queue of from until one names target. Intents before it are
     * consumed and lost, and an empty queue fails the test.
     */
    private static Intent started(Activity from, Class<?> target) {
        Intent intent;
        while ((intent = shadowOf(from).getNextStartedActivity()) != null) {
            if (intent.getComponent().getClassName().equals(target.getName())) {
                return intent;
            }
        }
        throw new AssertionError("not started: " + target.getSimpleName());
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static boolean shown(Activity a, int id) {
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /**
     * Returns the menu view inside the included title bar: on the intro it is 跳过, and in the games
     * it opens the explanation.
     */
    private static View menu(Activity a) {
        return a.findViewById(R.id.id_title_bar).findViewById(R.id.title_bar_menu);
    }

    /**
     * Starts the app from its launcher intent as Android would: a started activity covers the one
     * that started it (paused, then stopped), and a finished one uncovers it again (restarted and
     * resumed). Returns the main screen once it is on top and nothing else is pending.
     */
    private static MainActivity launch() {
        Application app = RuntimeEnvironment.getApplication();
        // Holds the controllers of the live activities with the top of the stack first, so it
        // mirrors the back stack.
        Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
        // The first intent is the launcher's; after that, next holds whatever the top activity
        // started last.
        Intent next = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Bounds the loop, so a screen that never hands over ends the test with an error instead
        // of hanging.
        for (int step = 0; step < 100; step++) {
            if (next != null) {
                ActivityController<? extends Activity> below = stack.peek();
                if (below != null) {
                    below.pause();
                }
                // The new activity is created, started and resumed before the one below is
                // stopped, which is the order Android uses when one activity covers another.
                stack.push(Robolectric.buildActivity(activityClass(next), next).setup());
                if (below != null) {
                    below.stop();
                    // An activity that finished itself while starting the next one is destroyed
                    // and dropped, so it never returns to the top.
                    if (below.get().isFinishing()) {
                        below.destroy();
                        stack.remove(below);
                    }
                }
            } else if (stack.peek().get().isFinishing()) {
                stack.pop().pause().stop().destroy();
                stack.peek().restart().resume();
            } else if (stack.peek().get() instanceof MainActivity) {
                return (MainActivity) stack.peek().get();
            } else {
                // Another screen is on top and has started nothing, so one second of clock is
                // advanced to let any delayed work it posted run.
                ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            }
            // Runs the tasks posted by this step before the next started intent is read.
            ShadowLooper.idleMainLooper();
            next = shadowOf(app).getNextStartedActivity();
        }
        throw new AssertionError("the main screen never settled on top");
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The whole intro, as the layout gives it. */
    private static String wholeIntro(Activity a) {
        // Inflates a fresh copy of the layout, so the text comes from the resource and not from
        // the view being typed into.
        return ((TextView) View.inflate(a, R.layout.fragment_magic, null).findViewById(R.id.id_introduce)).getText().toString();
    }

    @Test
    public void firstLaunchTypesTheWholeIntroThenSavesRow() {
        MainActivity main = launch();
        TextView intro = main.findViewById(R.id.id_introduce);
        // On the first launch the game panel stays hidden and no menu is shown while the intro
        // runs.
        assertTrue(!shown(main, R.id.id_part));
        assertTrue(menu(main).getVisibility() != View.VISIBLE);
        // After one second some characters are typed, but the intro is not done, so no row is
        // saved and the panel stays hidden.
        idle(1);
        assertTrue(intro.getText().length() > 0);
        assertTrue(!shown(main, R.id.id_part));
        assertEquals(0, rows());
        // Sixty more seconds finish the text; only then is the row written and the panel shown.
        idle(60);
        assertTrue(shown(main, R.id.id_part));
        assertEquals(1, rows());
        assertEquals(wholeIntro(main), intro.getText().toString());
    }

    @Test
    public void launchesTwoToFiveReplayWithSkipAndTheSixthHasNoIntro() {
        // Runs the first launch to its end so that it saves the first row.
        launch();
        idle(60);
        for (int visit = 2; visit <= 5; visit++) {
            MainActivity main = launch();
            // From the second launch on, the row already exists when the screen appears, so the
            // row count equals the visit number before the intro ends.
            assertEquals(visit, rows());
            assertTrue(!shown(main, R.id.id_part));
            assertEquals("跳过", ((TextView) menu(main)).getText().toString());
            TextView intro = main.findViewById(R.id.id_introduce);
            idle(1);
            // The fifth visit skips through the menu, which then hides; the other visits let the
            // intro finish by time. Either way the whole text ends up shown.
            if (visit == 5) {
                menu(main).performClick();
                assertTrue(menu(main).getVisibility() != View.VISIBLE);
            } else {
                idle(60);
            }
            assertTrue(shown(main, R.id.id_part));
            assertEquals(wholeIntro(main), intro.getText().toString());
        }

        // A sixth launch adds no row: with five rows saved, the panel is shown at once and the
        // menu is hidden.
        MainActivity main = launch();
        assertEquals(5, rows());
        assertTrue(shown(main, R.id.id_part));
        assertTrue(menu(main).getVisibility() != View.VISIBLE);
    }

    /** Opens a game by tapping its grid row on the 魔术 tab (after the intro is used up). */
    private static Activity openGame(int position, Class<? extends Activity> game) {
        // With five rows the intro is skipped, so one second of idling is enough for the grid to
        // lay out its children.
        addRows(5);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        GridView grid = main.findViewById(R.id.id_gridview);
        idle(1);
        // position picks the grid entry; these tests use 0 for the star sign, 1 for surname and 2
        // for age.
        grid.getChildAt(position).performClick();
        // Builds the game from the very intent the tap started, so its type extra reaches the
        // game.
        return Robolectric.buildActivity(game, started(main, game)).setup().get();
    }

    /** Answers the cards in turn: yes for the cards whose bit is set in answer. */
    private static String answer(Activity game, int cards, int answer, String onEveryYes) {
        for (int k = 0; k < cards; k++) {
            assertTrue(shown(game, R.id.id_part_card));
            assertTrue(text(game, R.id.id_card).contains("第" + (k + 1) + "张"));
            // Card k gets yes when bit k of answer is set. For example, 37 is 100101 in binary, so
            // cards 1, 3 and 6 get yes.
            boolean yes = (answer >> k & 1) == 1;
            // When onEveryYes is given, every card answered yes must list that item.
            if (yes && onEveryYes != null) {
                assertTrue(text(game, R.id.id_items).contains(onEveryYes));
            }
            game.findViewById(yes ? R.id.id_yes : R.id.id_no).performClick();
        }
        // After the last card the result panel replaces the card panel, and the result text is
        // returned.
        assertTrue(shown(game, R.id.id_part_result));
        assertTrue(!shown(game, R.id.id_part_card));
        return text(game, R.id.id_result);
    }

    private static Activity explain(Activity game, String title) {
        // The game's menu opens the explanation; the title extra must match, and the explanation
        // screen is built from that same intent.
        menu(game).performClick();
        Intent intent = started(game, ExplainActivity.class);
        assertEquals(title, intent.getStringExtra("title"));
        return Robolectric.buildActivity(ExplainActivity.class, intent).setup().get();
    }

    @Test
    public void guessesAgeAndExplainsAtOnce() {
        Activity game = openGame(2, MagicActivity.class);
        assertEquals("猜年龄", game.getIntent().getStringExtra("type"));
        assertEquals("猜年龄", text(game, R.id.title_bar_title));
        // 37 = 1 + 4 + 32: yes on cards 1, 3 and 6.
        assertEquals("你的年龄是：37", answer(game, 6, 37, "37"));
        // Age and surname share one explanation title; for it the age panel is shown at once and
        // the check button is hidden.
        Activity explain = explain(game, "猜姓氏年龄");
        assertTrue(shown(explain, R.id.id_part_age));
        assertTrue(!shown(explain, R.id.id_check));
    }

    @Test
    public void guessesSurname() {
        Activity game = openGame(1, MagicActivity.class);
        assertEquals("猜姓氏", game.getIntent().getStringExtra("type"));
        // 张 is the third surname: yes on cards 1 and 2.
        assertEquals("你的姓氏是：张", answer(game, 6, 3, "张"));
    }

    @Test
    public void guessesStarSignTellsMistakeAndExplainsAfterCheck() {
        // The star-sign game has four cards, so an answer ranges from 0 to 15.
        Activity game = openGame(0, StarActivity.class);
        assertEquals("猜星座", text(game, R.id.title_bar_title));
        // 8 sets only bit 3, so only the fourth card is answered yes.
        assertEquals("你的星座是：天蝎座（10月24日-11月22日）", answer(game, 4, 8, "天蝎座"));
        // The again button restarts at the first card without leaving the activity.
        game.findViewById(R.id.id_again).performClick();
        // 13 is past the twelve signs: some answer was wrong.
        assertTrue(answer(game, 4, 13, null).contains("答错"));
        game.findViewById(R.id.id_again).performClick();
        assertTrue(text(game, R.id.id_card).contains("第1张"));
        // For the star sign the age panel starts hidden, and tapping the check button reveals it.
        Activity explain = explain(game, "猜星座");
        assertTrue(shown(explain, R.id.id_check));
        assertTrue(!shown(explain, R.id.id_part_age));
        explain.findViewById(R.id.id_check).performClick();
        assertTrue(shown(explain, R.id.id_part_age));
    }
}
