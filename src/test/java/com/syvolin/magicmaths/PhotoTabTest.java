/*
 * Exercises the 图形 tab from the main screen and checks the point and photo tables directly. The
 * tab covers four tasks: saving and deleting a symmetric drawing, shading a folding shape from
 * three taps, placing points for a one-stroke puzzle, and reading the shaded-area answers. Native
 * graphics mode makes bitmaps real, so the tests compare pixels and decoded resources. photoTab
 * fills the main field, question then opens a tile's question list and checks its length, and open
 * taps a row and builds whatever activity that tap started. Each screen is therefore reached
 * through the same taps a user would make.
 */
package com.syvolin.magicmaths;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvolin.magicmaths.Activity.AoShuActivity;
import com.syvolin.magicmaths.Activity.LineActivity;
import com.syvolin.magicmaths.Activity.MainActivity;
import com.syvolin.magicmaths.Activity.PictureActivity;
import com.syvolin.magicmaths.Activity.QuestionActivity;
import com.syvolin.magicmaths.Bean.SQL.PhotoBean;
import com.syvolin.magicmaths.Bean.SQL.PhotoBeanSqlUtil;
import com.syvolin.magicmaths.Bean.SQL.PointBean;
import com.syvolin.magicmaths.Bean.SQL.PointBeanSqlUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

/**
 * The 图形 tab's four jobs, from MainActivity on, and the queries they rest on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoTabTest {

    /**
     * Set by photoTab; the tests read it after opening the tab.
     */
    private MainActivity main;

    private void photoTab() {
        main = MainTabs.open(R.id.id_photo).get();
    }

    /**
     * Returns the row the adapter view has laid out at position; only rows that are laid out exist
     * as children.
     */
    private static View row(Activity activity, int listId, int position) {
        return ((AdapterView<?>) activity.findViewById(listId)).getChildAt(position);
    }

    /** Clicks the row and starts the activity it opened. */
    private static <T extends Activity> T open(Activity from, int listId, int position, Class<T> cls) {
        row(from, listId, position).performClick();
        return MainTabs.next(from, cls);
    }

    /**
     * tile picks the grid entry on the tab, and count is the number of questions its list must
     * hold.
     */
    private QuestionActivity question(int tile, int count) {
        photoTab();
        QuestionActivity q = open(main, R.id.id_gridview, tile, QuestionActivity.class);
        assertEquals(count, ((AdapterView<?>) q.findViewById(R.id.id_listview)).getAdapter().getCount());
        return q;
    }

    /**
     * Depth-first search for the first TextView whose text equals text, returning null if none
     * matches; it finds a dialog button by its label.
     */
    private static View withText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /**
     * Sends only a down event at (x, y); the tests rely on a press alone to place a point.
     */
    private static void tap(View view, float x, float y) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
    }

    /** A pixel of the layer drawn over the picture. */
    private static int layer(ImageView view, int x, int y) {
        // Reads the bitmap the view holds as its drawable, so the picture set as the background is
        // not part of the result.
        return ((BitmapDrawable) view.getDrawable()).getBitmap().getPixel(x, y);
    }

    private static boolean shows(Drawable drawable, int res) {
        // Decodes res afresh and compares it pixel by pixel with the shown bitmap.
        Bitmap expected = BitmapFactory.decodeResource(RuntimeEnvironment.getApplication().getResources(), res);
        return ((BitmapDrawable) drawable).getBitmap().sameAs(expected);
    }

    private static void confirm() {
        // Presses the positive button of the latest alert dialog, then runs whatever that press
        // posts.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleMainLooper();
    }

    @Test
    public void symmetricDrawingIsSavedListedAndDeleted() {
        photoTab();
        View history = main.findViewById(R.id.id_part_history);
        // The first tile opens a dialog, not an activity, and its 保存 button writes both a file and
        // a photo row.
        row(main, R.id.id_gridview, 0).performClick();
        idleMainLooper();
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "保存").performClick();
        idleMainLooper();
        List<PhotoBean> photos = PhotoBeanSqlUtil.getInstance().searchAll();
        assertEquals(1, photos.size());
        // The saved row points at a real file, and the history panel appears once there is a
        // photo.
        assertTrue(new File(photos.get(0).imgPath).isFile());
        assertEquals(View.VISIBLE, history.getVisibility());

        // Deleting from the history grid asks for confirmation first; once confirmed, the row is
        // removed, and with no photos left the history panel is hidden.
        row(main, R.id.id_gridview2, 0).findViewById(R.id.id_del).performClick();
        confirm();
        assertEquals(0, PhotoBeanSqlUtil.getInstance().searchAll().size());
        assertEquals(View.GONE, history.getVisibility());
    }

    @Test
    public void foldingShapeFromThreeTapsDissolvesOutside() {
        // Tile 1 lists 13 questions, and its second row opens the folding picture.
        PictureActivity picture = open(question(1, 13), R.id.id_listview, 1, PictureActivity.class);
        ImageView img = picture.findViewById(R.id.id_img);
        int w = img.getWidth(), h = img.getHeight();
        assertTrue(shows(img.getBackground(), R.drawable.zoom_question_1));

        // The three taps are top middle, bottom left and bottom right, which make a triangle 10
        // pixels in from the edges.
        tap(img, w / 2f, 10);
        tap(img, 10, h - 10);
        // After two taps there is no shape yet, so the corner pixel stays transparent.
        assertEquals(0, Color.alpha(layer(img, 3, 3)));
        tap(img, w - 10, h - 10);
        // After the third tap the area outside the triangle is filled with colorBg, while a point
        // inside, at half width and two thirds height, stays clear.
        assertEquals(picture.getResources().getColor(R.color.colorBg), layer(img, 3, 3));
        assertEquals(0, Color.alpha(layer(img, w / 2, h * 2 / 3)));

        // The answer button swaps the background picture, and del clears the layer back to
        // transparent.
        picture.findViewById(R.id.id_answer).performClick();
        assertTrue(shows(img.getBackground(), R.drawable.zoom_answer_1));
        picture.findViewById(R.id.id_del).performClick();
        assertEquals(0, Color.alpha(layer(img, 3, 3)));
    }

    /** The intent that the list's row at position starts. */
    private static Intent rowIntent(QuestionActivity q, int position) {
        AdapterView<?> list = q.findViewById(R.id.id_listview);
        list.getAdapter().getView(position, null, list).performClick();
        return shadowOf(q).getNextStartedActivity();
    }

    @Test
    public void oneStrokePointsUndoSaveAndAnswer() throws Exception {
        QuestionActivity q = question(2, 21);
        // The last of the 21 rows carries the question and answer drawables numbered 21.
        Intent last = rowIntent(q, 20);
        assertEquals(R.drawable.line_question_21, last.getIntExtra("questionImg", 0));
        assertEquals(R.drawable.line_answer_21, last.getIntExtra("answerImg", 0));
        LineActivity line = open(q, R.id.id_listview, 0, LineActivity.class);
        ImageView img = line.findViewById(R.id.id_img);
        View step = line.findViewById(R.id.id_step);
        // Reads the key under which this drawing's points are stored from the activity's private
        // field.
        String mainTime = ReflectionHelpers.getField(line, "mainTime");
        PointBeanSqlUtil db = PointBeanSqlUtil.getInstance();

        // Undo with no points warns that drawing has not begun; with a single point, it says this
        // is already the first step.
        step.performClick();
        assertEquals("您还没开始绘图！", ShadowToast.getTextOfLatestToast());
        tap(img, 20, 20);
        step.performClick();
        assertEquals("这已经是第一步！", ShadowToast.getTextOfLatestToast());
        tap(img, 100, 20);
        tap(img, 100, 100);
        // Each tap stores one point under the key. After three taps, one undo removes the last
        // point, which shows once the looper has run for 300 milliseconds.
        assertEquals(3, db.searchList(mainTime).size());
        step.performClick();
        idleMainLooper(300, TimeUnit.MILLISECONDS);
        assertEquals(2, db.searchList(mainTime).size());

        // A file where the folder goes makes the first save fail: the drawing stays.
        File dir = new File(Environment.getExternalStorageDirectory(), "宝宝学习");
        // Creates the parent folders so createNewFile can put a plain file where the folder
        // belongs.
        dir.getParentFile().mkdirs();
        assertTrue(dir.createNewFile());
        line.findViewById(R.id.id_save).performClick();
        // The user allows both at the system's question, and that 保存 goes on.
        ShadowActivity.PermissionsRequest asked = shadowOf(line).getLastRequestedPermission();
        // Saving asks for write and read storage permission, in that order.
        assertEquals(Arrays.asList(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE),
                Arrays.asList(asked.requestedPermissions));
        shadowOf(line.getApplication()).grantPermissions(asked.requestedPermissions);
        // Delivers the permission result by hand, as the system would after the user answers.
        line.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        // The blocking file makes that save fail, and both points are kept.
        assertEquals("保存失败！", ShadowToast.getTextOfLatestToast());
        assertEquals(2, db.searchList(mainTime).size());
        // With the file removed, the second save creates the folder, writes exactly one file into
        // it and reports that the board is cleared.
        assertTrue(dir.delete());
        line.findViewById(R.id.id_save).performClick();
        assertEquals(1, dir.listFiles().length);
        assertEquals("清除画板", ShadowToast.getTextOfLatestToast());

        // The answer button sets the first question's answer drawable as the background.
        line.findViewById(R.id.id_answer).performClick();
        assertTrue(shows(img.getBackground(), R.drawable.line_answer_1));
    }

    @Test
    public void shadedAreaAnswerDialogLeadsToSolutionAndBack() {
        QuestionActivity q = question(3, 20);
        // Row 8 carries its answer as a text extra, which is checked without opening the row.
        assertEquals("阴影面积为：π- 2 = 1.14", rowIntent(q, 7).getStringExtra("answer"));
        AoShuActivity aoshu = open(q, R.id.id_listview, 0, AoShuActivity.class);
        ImageView img = aoshu.findViewById(R.id.id_img);
        View answer = aoshu.findViewById(R.id.id_answer), close = aoshu.findViewById(R.id.id_closeanswer);

        // The answer button first shows the area in a dialog. Confirming it swaps in the answer
        // picture and replaces the answer button with the close button.
        answer.performClick();
        TextView message = ShadowAlertDialog.getLatestAlertDialog().findViewById(android.R.id.message);
        assertEquals("37.5cm²", message.getText().toString());
        confirm();
        assertTrue(shows(img.getDrawable(), R.drawable.mianji_answer1));
        assertEquals(View.VISIBLE, close.getVisibility());
        assertEquals(View.GONE, answer.getVisibility());

        // Close restores the question picture and brings back the answer button.
        close.performClick();
        assertTrue(shows(img.getDrawable(), R.drawable.mianji_question1));
        assertEquals(View.VISIBLE, answer.getVisibility());
    }

    @Test
    public void pointsComeInTapOrderPerDrawingAndPhotosGoBySaveTime() {
        PointBeanSqlUtil points = PointBeanSqlUtil.getInstance();
        // Stores points with times 1 to 3 under key A and one point under key B; searchList
        // returns only A's points, sorted by time.
        points.add(new PointBean(null, "1", "A", 1, 1));
        points.add(new PointBean(null, "1", "B", 5, 5));
        points.add(new PointBean(null, "2", "A", 2, 2));
        points.add(new PointBean(null, "3", "A", 3, 3));
        List<PointBean> a = points.searchList("A");
        assertEquals(3, a.size());
        for (int i = 0; i < 3; i++) assertEquals("" + (i + 1), a.get(i).pointTime);
        assertEquals(1, points.searchList("B").size());
        // Deleting with the key 3 leaves two of A's points.
        points.delByID("3");
        assertEquals(2, points.searchList("A").size());

        PhotoBeanSqlUtil photos = PhotoBeanSqlUtil.getInstance();
        // Photos are deleted by their save-time string, so removing t1 leaves /p2 first.
        photos.add(new PhotoBean(null, "t1", "/p1"));
        photos.add(new PhotoBean(null, "t2", "/p2"));
        photos.delByID("t1");
        assertEquals("/p2", photos.searchAll().get(0).imgPath);
    }
}
