/*
 * Opens each entry of the 推理 tab through MainTabs, as a tap on the tab's grid would, and checks
 * the screen it starts. The entries are the four-by-four magic square check, an equation question
 * with its answer dialog, and a logic puzzle with its answer picture and eraser. The tab's menu
 * leads to the settings screen and its service agreement page. Pictures that Glide loads in the
 * background are awaited by polling, and dialogs and toasts are read through Robolectric's
 * shadows.
 */
package com.syvolin.magicmaths;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.syvolin.magicmaths.Activity.AoShuActivity;
import com.syvolin.magicmaths.Activity.ChallengeActivity;
import com.syvolin.magicmaths.Activity.FourActivity;
import com.syvolin.magicmaths.Activity.MainActivity;
import com.syvolin.magicmaths.Activity.QuestionActivity;
import com.syvolin.magicmaths.Activity.SettingActivity;
import com.syvolin.magicmaths.Activity.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

/**
 * The 推理 tab's three puzzles and its settings screen, each reached from the tab as a user would.
 */
@RunWith(RobolectricTestRunner.class)
public class TuiliTabTest {

    /**
     * Returns the text of the TextView with the given id inside view.
     */
    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * Searches the activity's whole window, title bar included.
     */
    private static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /**
     * Waits for Glide to put a picture into the view, then tells whether its centre has the colour
     * of the resource's centre (Glide may keep fewer bits a colour).
     */
    private static boolean showsPicture(ImageView view, int res) throws InterruptedException {
        // Polls for up to 250 rounds of 20 milliseconds, about five seconds in all. Each round
        // sleeps the real thread so Glide's background work can progress, then idles the looper so
        // its callbacks run.
        for (int i = 0; i < 250 && view.getDrawable() == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        }
        // No picture by then counts as a mismatch.
        if (view.getDrawable() == null) {
            return false;
        }
        // Draws the drawable into a 64 by 64 bitmap, so any kind of drawable can be sampled at its
        // centre, (32, 32).
        Bitmap shown = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        view.getDrawable().setBounds(0, 0, 64, 64);
        view.getDrawable().draw(new Canvas(shown));
        Bitmap picture = BitmapFactory.decodeResource(view.getResources(), res);
        int a = shown.getPixel(32, 32);
        int b = picture.getPixel(picture.getWidth() / 2, picture.getHeight() / 2);
        // Each colour channel may differ by at most 8.
        return Math.abs(Color.red(a) - Color.red(b)) < 9 && Math.abs(Color.green(a) - Color.green(b)) < 9
                && Math.abs(Color.blue(a) - Color.blue(b)) < 9;
    }

    private static AlertDialog latestDialog() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /** Fills the square row by row and taps 检查. */
    private static void fill(FourActivity four, int... nums) {
        // The square holds four row groups of four fields each: i / 4 is the row and i % 4 the
        // column, so the sixth number, at index 5, lands in row 1, column 1.
        ViewGroup square = four.findViewById(R.id.id_square);
        for (int i = 0; i < nums.length; i++) {
            ((EditText) ((ViewGroup) square.getChildAt(i / 4)).getChildAt(i % 4)).setText(String.valueOf(nums[i]));
        }
        four.findViewById(R.id.id_check).performClick();
    }

    @Test
    public void fourSquareIsChecked() {
        FourActivity four = MainTabs.openEntry(R.id.id_tuili, "四阶幻方", FourActivity.class);
        assertEquals("四阶幻方", text(four, R.id.title_bar_title));
        // Each line of this square sums to 34, so it gets the congratulation toast; swapping the
        // first two numbers breaks it, and the toast then mentions 34.
        fill(four, 16, 3, 2, 13, 5, 10, 11, 8, 9, 6, 7, 12, 4, 15, 14, 1);
        assertEquals("恭喜你，答对了！", ShadowToast.getTextOfLatestToast());
        fill(four, 3, 16, 2, 13, 5, 10, 11, 8, 9, 6, 7, 12, 4, 15, 14, 1);
        assertTrue(ShadowToast.getTextOfLatestToast().contains("34"));
    }

    @Test
    public void equationItemShowsItsAnswer() {
        QuestionActivity question = MainTabs.openEntry(R.id.id_tuili, "等式推理", QuestionActivity.class);
        ListView list = question.findViewById(R.id.id_listview);
        // The equation list holds six questions; the first opens an AoShuActivity whose answer
        // dialog gives each shape's number.
        assertEquals(6, list.getAdapter().getCount());
        list.getChildAt(0).performClick();

        AoShuActivity aoShu = MainTabs.next(question, AoShuActivity.class);
        assertEquals("根据等式，计算出每个形状代表的数字。", text(aoShu, R.id.id_title));
        aoShu.findViewById(R.id.id_answer).performClick();
        assertEquals("正方形为1\n三角形为3\n圆形为8", shadowOf(latestDialog()).getMessage().toString());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void logicPuzzleOpensShowsItsAnswerAndSwitchesEraser() throws InterruptedException {
        ChallengeActivity challenge = MainTabs.openEntry(R.id.id_tuili, "逻辑推理", ChallengeActivity.class);
        ListView list = challenge.findViewById(R.id.id_listview);
        View panel = challenge.findViewById(R.id.id_show_model);
        // There are forty puzzles; choosing one hides the list and shows the puzzle panel with the
        // row's title.
        assertEquals(40, list.getAdapter().getCount());
        View row = list.getChildAt(0);
        row.performClick();
        assertEquals(View.GONE, list.getVisibility());
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertEquals(text(row, R.id.id_title), text(challenge, R.id.id_title));
        ImageView picture = challenge.findViewById(R.id.id_img_question);
        assertTrue("the puzzle's picture shows", showsPicture(picture, R.drawable.challenge_question_1));

        TextView check = challenge.findViewById(R.id.id_check);
        // Check asks before it shows the answer: the label changes only after OK, and the answer
        // picture appears. A second check returns to the question without a new dialog.
        check.performClick();
        AlertDialog ask = latestDialog();
        assertEquals("查看答案", check.getText().toString());
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("查看题目", check.getText().toString());
        assertTrue("the answer's picture shows", showsPicture(picture, R.drawable.challenge_answer_1));
        check.performClick();
        assertEquals("查看答案", check.getText().toString());
        assertEquals(ask, latestDialog());

        View tips = challenge.findViewById(R.id.id_tips);
        assertEquals(View.GONE, tips.getVisibility());
        // Each tap on the eraser toggles the tips view.
        challenge.findViewById(R.id.id_eraser).performClick();
        assertEquals(View.VISIBLE, tips.getVisibility());
        challenge.findViewById(R.id.id_eraser).performClick();
        assertEquals(View.GONE, tips.getVisibility());

        // Cancel returns from the puzzle panel to the list.
        challenge.findViewById(R.id.id_cancle).performClick();
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(View.GONE, panel.getVisibility());
    }

    @Test
    public void settingsShowVersionAndOpenTheAgreement() {
        MainActivity main = MainTabs.open(R.id.id_tuili).get();
        // On this tab the title bar menu opens the settings screen.
        main.findViewById(R.id.title_bar_menu).performClick();
        SettingActivity setting = MainTabs.next(main, SettingActivity.class);
        assertEquals("1.0", text(setting, R.id.id_version));

        setting.findViewById(R.id.id_server).performClick();
        // Peeks without taking, so MainTabs.next can still read the same intent.
        Intent intent = shadowOf(setting).peekNextStartedActivity();
        assertEquals("file:///android_asset/server.html", intent.getStringExtra("url"));
        assertEquals("《服务协议》", intent.getStringExtra("title"));
        WebViewActivity web = MainTabs.next(setting, WebViewActivity.class);
        assertEquals("《服务协议》", text(web, R.id.title_bar_title));
        WebView webView = web.findViewById(R.id.id_webview);
        // The web view loads the URL that the intent carried.
        assertEquals("file:///android_asset/server.html", shadowOf(webView).getLastLoadedUrl());
    }
}
