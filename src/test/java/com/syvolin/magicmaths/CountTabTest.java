/*
 * Robolectric tests that open each entry of the 计算 tab through MainTabs.openEntry, given the tab
 * id, the entry name and the activity class, and then answer as a user would. Questions and
 * choices are read from the screen, so the tests work with whatever numbers the activities draw.
 * The quizzes show a result dialog after every ten answers, read back through ShadowAlertDialog,
 * and each answer's verdict is read from ShadowToast. The magic square test feeds rows of digits
 * into the grid, and the tips test compares the list with the same raw JSON the app uses.
 */
package com.syvolin.magicmaths;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.syvolin.magicmaths.Activity.CalculateActivity;
import com.syvolin.magicmaths.Activity.ChengActivity;
import com.syvolin.magicmaths.Activity.ChuActivity;
import com.syvolin.magicmaths.Activity.JiaActivity;
import com.syvolin.magicmaths.Activity.JianActivity;
import com.syvolin.magicmaths.Activity.ThreeActivity;
import com.syvolin.magicmaths.Bean.bean.MathsBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.function.IntBinaryOperator;

/**
 * The 计算 tab's four quizzes, its magic square and its tips, each reached from the tab as a user would.
 */
@RunWith(RobolectricTestRunner.class)
public class CountTabTest {

    /**
     * parseInt throws if the view shows anything but a whole number, which fails the test.
     */
    private static int num(Activity activity, int id) {
        return Integer.parseInt(text(activity, id));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * The four answer buttons, in the order answer searches them.
     */
    private static final int[] ANSWERS = {R.id.id_answer_one, R.id.id_answer_two, R.id.id_answer_three, R.id.id_answer_four};

    /** The answer button showing value, or one not showing it when right is false. */
    private static View answer(Activity activity, int value, boolean right) {
        // With right true this returns the first button showing value, with false the first
        // showing another number; for value 7 and buttons 5, 7, 9, 11 that is the second and the
        // first button.
        for (int id : ANSWERS) {
            if ((num(activity, id) == value) == right) {
                return activity.findViewById(id);
            }
        }
        // Reached when no button matches, such as when the right answer is not among the choices.
        throw new AssertionError("no such answer: " + value);
    }

    /** Taps a button of the latest dialog and returns its message. */
    private static String clickDialog(int button) {
        // Only the latest dialog is looked at, so it must be the one just opened.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(button).performClick();
        // Lets the work posted by the click run before the message is read.
        ShadowLooper.idleMainLooper();
        return shadowOf(dialog).getMessage().toString();
    }

    @Test
    public void additionCountsARoundAndChangesGrade() {
        JiaActivity jia = MainTabs.openEntry(R.id.id_count, "加法运算", JiaActivity.class);
        answer(jia, num(jia, R.id.id_one) + num(jia, R.id.id_two), true).performClick();
        assertEquals("回答正确！", ShadowToast.getTextOfLatestToast());
        answer(jia, num(jia, R.id.id_one) + num(jia, R.id.id_two), false).performClick();
        assertEquals("回答错误！", ShadowToast.getTextOfLatestToast());
        assertEquals("正确1", text(jia, R.id.id_right));
        assertEquals("错误1", text(jia, R.id.id_wrong));
        // After two answers the counter already shows the third question.
        assertEquals("3/10", text(jia, R.id.id_num));

        // Eight more wrong answers bring the round to ten, one right and nine wrong, which opens
        // the result dialog.
        for (int i = 3; i <= 10; i++) {
            answer(jia, num(jia, R.id.id_one) + num(jia, R.id.id_two), false).performClick();
        }
        assertEquals("答对：1题\n答错：9题", clickDialog(AlertDialog.BUTTON_POSITIVE));
        // The positive button starts a new round; the right count then reads 正确：0, with a colon,
        // unlike the 正确1 form shown mid-round.
        assertEquals("1/10", text(jia, R.id.id_num));
        assertEquals("正确：0", text(jia, R.id.id_right));

        jia.findViewById(R.id.title_bar_menu).performClick();
        // Item 2 of the grade list is its third entry, 三年级.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        ShadowLooper.idleMainLooper();
        assertEquals("三年级", text(jia, R.id.title_bar_menu));
        // In 三年级 both operands stay between 10 and 40; the first button is tapped whatever it
        // shows, just to move on.
        for (int i = 1; i <= 10; i++) {
            assertTrue(num(jia, R.id.id_one) >= 10 && num(jia, R.id.id_one) <= 40);
            assertTrue(num(jia, R.id.id_two) >= 10 && num(jia, R.id.id_two) <= 40);
            jia.findViewById(R.id.id_answer_one).performClick();
        }
        // The negative button of the result dialog closes the quiz.
        clickDialog(AlertDialog.BUTTON_NEGATIVE);
        assertTrue(jia.isFinishing());
    }

    /** Answers three rounds right; rule checks each question's operands and gives its answer. */
    private static void answerRounds(Activity quiz, IntBinaryOperator rule) {
        // Thirty answers make three rounds of ten; at 10, 20 and 30 the result dialog is closed,
        // and otherwise the right count equals i % 10, so answer 13 shows 正确3.
        for (int i = 1; i <= 30; i++) {
            answer(quiz, rule.applyAsInt(num(quiz, R.id.id_one), num(quiz, R.id.id_two)), true).performClick();
            if (i % 10 == 0) {
                clickDialog(AlertDialog.BUTTON_POSITIVE);
            } else {
                assertEquals("正确" + i % 10, text(quiz, R.id.id_right));
            }
        }
    }

    @Test
    public void subtractionIsNeverNegative() {
        answerRounds(MainTabs.openEntry(R.id.id_count, "减法运算", JianActivity.class), (one, two) -> {
            // The difference is at least 1, so no question has a zero or negative result.
            assertTrue(one - two >= 1);
            return one - two;
        });
    }

    /** In 三年级 (products of 100 and more) wrong choices also lie below the product. */
    @Test
    public void multiplicationChoicesAlsoLieBelowTheProduct() {
        ChengActivity cheng = MainTabs.openEntry(R.id.id_count, "乘法运算", ChengActivity.class);
        cheng.findViewById(R.id.title_bar_menu).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        ShadowLooper.idleMainLooper();
        // Counts every choice below the product over ten questions; the right choice equals the
        // product, so only wrong choices add to it.
        int below = 0;
        for (int i = 1; i <= 10; i++) {
            int product = num(cheng, R.id.id_one) * num(cheng, R.id.id_two);
            for (int id : ANSWERS) {
                below += num(cheng, id) < product ? 1 : 0;
            }
            answer(cheng, product, true).performClick();
        }
        assertTrue(below > 0);
    }

    @Test
    public void divisionAlwaysGivesAWholeQuotient() {
        answerRounds(MainTabs.openEntry(R.id.id_count, "除法运算", ChuActivity.class), (one, two) -> {
            // A zero remainder means the quotient is a whole number.
            assertEquals(0, one % two);
            return one / two;
        });
    }

    /** Fills the square row by row; 0 leaves a cell empty. */
    private static void fill(ThreeActivity three, int... nums) {
        // The square's children are rows and each row's children are cells, so index i goes to row
        // i / 3 and column i % 3; i = 5 is row 1, column 2.
        ViewGroup square = three.findViewById(R.id.id_square);
        for (int i = 0; i < nums.length; i++) {
            ((EditText) ((ViewGroup) square.getChildAt(i / 3)).getChildAt(i % 3)).setText(nums[i] == 0 ? "" : "" + nums[i]);
        }
        three.findViewById(R.id.id_check).performClick();
    }

    @Test
    public void threeSquareIsChecked() {
        ThreeActivity three = MainTabs.openEntry(R.id.id_count, "三阶幻方", ThreeActivity.class);
        assertEquals("三阶幻方", text(three, R.id.title_bar_title));
        // Every row, column and diagonal of 2 7 6, 9 5 1, 4 3 8 adds to 15.
        fill(three, 2, 7, 6, 9, 5, 1, 4, 3, 8);
        assertEquals("恭喜你，答对了！", ShadowToast.getTextOfLatestToast());
        // Swapping the first two keeps the rows at 15 but makes the first column 7 + 9 + 4 = 20.
        fill(three, 7, 2, 6, 9, 5, 1, 4, 3, 8);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("不对哦"));
        // The 0 leaves the centre cell empty.
        fill(three, 2, 7, 6, 9, 0, 1, 4, 3, 8);
        assertEquals("请把格子全部填满！", ShadowToast.getTextOfLatestToast());
        // The last cell repeats the 2 of the first.
        fill(three, 2, 7, 6, 9, 5, 1, 4, 3, 2);
        assertEquals("数字2重复了！", ShadowToast.getTextOfLatestToast());
        ViewGroup square = three.findViewById(R.id.id_square);
        ((EditText) ((ViewGroup) square.getChildAt(0)).getChildAt(0)).setText("99999999999");
        // Eleven digits exceed the int range, and the check must answer with the range message
        // rather than crash.
        three.findViewById(R.id.id_check).performClick();
        assertEquals("只能填1到9的数字！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void tipsShowTheirDetailAndAnswers() {
        CalculateActivity calculate = MainTabs.openEntry(R.id.id_count, "速算技巧", CalculateActivity.class);
        // Reads the same raw JSON the activity lists, so the row count and texts can be compared.
        MathsBean[] tips = new Gson().fromJson(new InputStreamReader(
                calculate.getResources().openRawResource(R.raw.maths), StandardCharsets.UTF_8), MathsBean[].class);
        ListView list = calculate.findViewById(R.id.id_listview);
        assertEquals(tips.length, list.getAdapter().getCount());
        MathsBean tip = tips[0];
        View row = list.getChildAt(0);
        assertEquals(tip.getTitle(), ((TextView) row.findViewById(R.id.id_title)).getText().toString());
        // The detail part stays hidden until its row is tapped.
        assertEquals(View.GONE, row.findViewById(R.id.id_show).getVisibility());
        row.performClick();
        assertEquals(View.VISIBLE, row.findViewById(R.id.id_show).getVisibility());

        // The check button shows both test questions with their answers in one dialog message.
        row.findViewById(R.id.id_check).performClick();
        assertEquals("试题1：" + tip.getTest1() + "=" + tip.getAnswer1() + "\n试题2：" + tip.getTest2() + "=" + tip.getAnswer2(),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }
}
