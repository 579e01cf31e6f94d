/*
 * Shows a list of puzzles for one category, chosen by the "title" intent extra, and builds that
 * list in memory from question/answer drawable pairs and texts. onCreate binds the views through
 * initView, settles the category in Type, fills aoshuBeanList and hands it to MyAdapter, which
 * draws each row with its question image loaded by Glide. Type is the shared state read later by
 * both click listeners. A row tap opens LineActivity, PictureActivity or AoShuActivity depending
 * on the category. The title bar's menu shows a tips dialog for some categories and a toast for
 * the rest. readFromRaw and readText are a static helper that loads a raw text resource.
 */
package com.syvolin.magicmaths.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.syvolin.magicmaths.AD.MyApp;
import com.syvolin.magicmaths.Bean.bean.AoshuBean;
import com.syvolin.magicmaths.R;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnCancelListener;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnConfirmListener;
import com.youyi.yyviewsdklibrary.View.TitleBarView;
import com.youyi.yyviewsdklibrary.YYSDK;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class QuestionActivity extends AppCompatActivity {

    /**
     * Starts empty, so a category whose branch adds nothing, or an unrecognised category, ends up
     * with zero rows.
     */
    private List<AoshuBean> aoshuBeanList = new ArrayList<>();
    /**
     * Category key, set once in onCreate and compared with equals() in onCreate, in the menu
     * listener and in every row's click handler, so the Chinese strings must match exactly
     * everywhere.
     */
    private String Type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question);
        // Must run before any use of mIdTitleBar below, because that field is only assigned inside
        // initView; the listeners it installs read Type only when clicked, by which time it has
        // been set.
        initView();

        Type = getIntent().getStringExtra("title");
        // Both a missing extra (null) and an empty string fall back to "阴影面积", so Type is never
        // null afterwards and the equals() calls below cannot throw.
        if (TextUtils.isEmpty(Type)) {
            Type = "阴影面积";
        }
        // Default menu label; the "三阶幻方", "发现规律" and "阴影面积" branches overwrite it with "帮助", so
        // the label matches what onMenuClick will do for that category.
        mIdTitleBar.setMenu("题库");
        if (Type.equals("一笔成画")) {
            // Each puzzle set is built from a fresh list in this order, and the adapter shows rows
            // in exactly this order; the last string argument is empty for every entry of this
            // set.
            aoshuBeanList = new ArrayList<>();
            aoshuBeanList.add(new AoshuBean("1", "画四条首尾相接的线段，将9个点连接起来", R.drawable.line_question_1,
                    R.drawable.line_answer_1, ""));
            aoshuBeanList.add(new AoshuBean("2", "一次性穿过所有的门，每个门只能进一次", R.drawable.line_question_2,
                    R.drawable.line_answer_2, ""));
            aoshuBeanList.add(new AoshuBean("3", "任意选择起点，一次走完所有路线，每条路线不能重复", R.drawable.line_question_3,
                    R.drawable.line_answer_3, ""));
            aoshuBeanList.add(new AoshuBean("4", "任意选择起点，一次走完所有路线，每条路线不能重复", R.drawable.line_question_4,
                    R.drawable.line_answer_4, ""));
            aoshuBeanList.add(new AoshuBean("5", "任意选择起点，一次走完所有路线，每条路线不能重复", R.drawable.line_question_5,
                    R.drawable.line_answer_5, ""));
            aoshuBeanList.add(new AoshuBean("6", "任意选择起点，一次走完所有路线，每条路线不能重复", R.drawable.line_question_6,
                    R.drawable.line_answer_6, ""));
            aoshuBeanList.add(new AoshuBean("7", "任意选择起点，一次走完所有路线，每条路线不能重复", R.drawable.line_question_7,
                    R.drawable.line_answer_7, ""));
            aoshuBeanList.add(new AoshuBean("8", "任意选择起点，一次走完所有路线，每条路线不能重复", R.drawable.line_question_8,
                    R.drawable.line_answer_8, ""));
            aoshuBeanList.add(new AoshuBean("9", "任意选择起点，一次走完所有路线，每条路线不能重复", R.drawable.line_question_9,
                    R.drawable.line_answer_9, ""));
            aoshuBeanList.add(new AoshuBean("10", "任意选择起点，一次走完所有路线，每条路线不能重复", R.drawable.line_question_10,
                    R.drawable.line_answer_10, ""));
            aoshuBeanList.add(new AoshuBean("11", "任意选择起点，一次走完所有路线，每条路线不能重复", R.drawable.line_question_11,
                    R.drawable.line_answer_11, ""));
            aoshuBeanList.add(new AoshuBean("12", "任意选择起点，一次走完所有路线，每条路线不能重复", R.drawable.line_question_12,
                    R.drawable.line_answer_12, ""));
            aoshuBeanList.add(new AoshuBean("13", "任意选择起点，一次走完所有路线，每条路线不能重复", R.drawable.line_question_13,
                    R.drawable.line_answer_13, ""));
            aoshuBeanList.add(new AoshuBean("14", "任意选择起点，一次走完所有路线，每条路线不能重复", R.drawable.line_question_14,
                    R.drawable.line_answer_14, ""));
            aoshuBeanList.add(new AoshuBean("15", "不经过红点，一笔串联起所有的灰色点，每个点不能重复经过。", R.drawable.line_question_15,
                    R.drawable.line_answer_15, ""));
            aoshuBeanList.add(new AoshuBean("16", "任意选择起点，一次走完所有路线，每条路线不能重复", R.drawable.line_question_16,
                    R.drawable.line_answer_16, ""));
            aoshuBeanList.add(new AoshuBean("17", "任意选择起点，一次走完所有路线，每条路线不能重复", R.drawable.line_question_17,
                    R.drawable.line_answer_17, ""));
            aoshuBeanList.add(new AoshuBean("18", "任意选择起点，一次走完所有路线，每条路线不能重复", R.drawable.line_question_18,
                    R.drawable.line_answer_18, ""));
            aoshuBeanList.add(new AoshuBean("19", "任意选择起点，一次走完所有路线，每条路线不能重复", R.drawable.line_question_19,
                    R.drawable.line_answer_19, ""));
            aoshuBeanList.add(new AoshuBean("20", "避开红点，一笔串联所有的灰色点，每个点不能重复经过。", R.drawable.line_question_20,
                    R.drawable.line_answer_20, ""));
            aoshuBeanList.add(new AoshuBean("21", "一次走完所有的门，每个门只能进一次", R.drawable.line_question_21,
                    R.drawable.line_answer_21, ""));
        } else if (Type.equals("折叠消融")) {
            aoshuBeanList = new ArrayList<>();
            // Entry "1" passes zoom_bg as both of its images, while entries "2" to "13" pair
            // zoom_question_N with zoom_answer_N, so the drawable number is one less than the
            // entry's label.
            aoshuBeanList.add(new AoshuBean("1", "自由创作", R.drawable.zoom_bg, R.drawable.zoom_bg, ""));
            aoshuBeanList.add(new AoshuBean("2", "以圆点为起点，画3个点，让空间折叠成一个三角形", R.drawable.zoom_question_1,
                    R.drawable.zoom_answer_1, ""));
            aoshuBeanList.add(new AoshuBean("3", "以圆点为起点，画4个点，让空间折叠成一个四边形", R.drawable.zoom_question_2,
                    R.drawable.zoom_answer_2, ""));
            aoshuBeanList.add(new AoshuBean("4", "以圆点为起点，画4个点，让空间折叠成一个漏斗", R.drawable.zoom_question_3,
                    R.drawable.zoom_answer_3, ""));
            aoshuBeanList.add(new AoshuBean("5", "以圆点为起点，画5个点，让空间折叠成一个五角星", R.drawable.zoom_question_4,
                    R.drawable.zoom_answer_4, ""));
            aoshuBeanList.add(new AoshuBean("6", "以圆点为起点，画5个点，让空间折叠成一个高脚杯", R.drawable.zoom_question_5,
                    R.drawable.zoom_answer_5, ""));
            aoshuBeanList.add(new AoshuBean("7", "以圆点为起点，画7个点，让空间折叠成一个皇冠", R.drawable.zoom_question_6,
                    R.drawable.zoom_answer_6, ""));
            aoshuBeanList.add(new AoshuBean("8", "以圆点为起点，画5个点，让空间折叠成三个三角形", R.drawable.zoom_question_7,
                    R.drawable.zoom_answer_7, ""));
            aoshuBeanList.add(new AoshuBean("9", "以圆点为起点，画6个点，让空间折叠成一个奖杯", R.drawable.zoom_question_8,
                    R.drawable.zoom_answer_8, ""));
            aoshuBeanList.add(new AoshuBean("10", "以圆点为起点，画6个点，让空间折叠成一颗糖果", R.drawable.zoom_question_9,
                    R.drawable.zoom_answer_9, ""));
            aoshuBeanList.add(new AoshuBean("11", "以圆点为起点，画6个点，让空间折叠成一个风车", R.drawable.zoom_question_10,
                    R.drawable.zoom_answer_10, ""));
            aoshuBeanList.add(new AoshuBean("12", "以圆点为起点，画6个点，让空间折叠成一个风筝", R.drawable.zoom_question_11,
                    R.drawable.zoom_answer_11, ""));
            aoshuBeanList.add(new AoshuBean("13", "以圆点为起点，画8个点，让空间折叠成一个青蛙", R.drawable.zoom_question_12,
                    R.drawable.zoom_answer_12, ""));
        } else if (Type.equals("三阶幻方")) {
            // Only the menu label changes here; no entries are added, so this category shows an
            // empty list.
            mIdTitleBar.setMenu("帮助");
        } else if (Type.equals("等式推理")) {
            aoshuBeanList = new ArrayList<>();
            // Unlike the two sets above, this set and the "阴影面积" set pass non-empty text as the
            // last argument, using "\n" to put one assignment per line.
            aoshuBeanList.add(new AoshuBean("1", "根据等式，计算出每个形状代表的数字。", R.drawable.dengshi_question1,
                    R.drawable.dengshi_answer1, "正方形为1\n三角形为3\n圆形为8"));
            aoshuBeanList.add(new AoshuBean("2", "根据等式，计算出每个字母代表的数字。", R.drawable.dengshi_question2,
                    R.drawable.dengshi_answer2, "A = 1\nB = 0\nC = 8\nD = 9"));
            aoshuBeanList.add(new AoshuBean("3", "根据等式，计算出每个文字代表的数字。", R.drawable.dengshi_question3,
                    R.drawable.dengshi_answer3, "吃=1\n饭=0\n早=5\n上=2\n做=4"));
            aoshuBeanList.add(new AoshuBean("4", "根据等式，推算出每个字母代表的数字。", R.drawable.dengshi_question4,
                    R.drawable.dengshi_answer4, "正方形=2\n三角形=7\n圆形=8"));
            aoshuBeanList.add(new AoshuBean("5", "用0-9这10个数字补充下面的加法竖式，使等式成立，注意，每个数字只能用一次。",
                    R.drawable.dengshi_question5, R.drawable.dengshi_answer5, "A=7\nB=6\nC=9\nD=1\nE=0\nF=5\nG=3"));
            aoshuBeanList.add(new AoshuBean("6", "在下面乘法竖式的□里填入合适的数字。", R.drawable.dengshi_question6,
                    R.drawable.dengshi_answer6, "A=7\nB=6\nC=8\nD=0\nE=8\nF=8\nG=7\nH=4\nK=4"));
        } else if (Type.equals("发现规律")) {
            // Like "三阶幻方", this only changes the menu label and adds no entries, so the list stays
            // empty.
            mIdTitleBar.setMenu("帮助");
        } else if (Type.equals("阴影面积")) {
            // This branch also serves as the fallback when no category was passed in.
            mIdTitleBar.setMenu("帮助");
            aoshuBeanList = new ArrayList<>();
            aoshuBeanList.add(new AoshuBean("1", "下图由两个正方形组成，求A比B的面积大多少？", R.drawable.mianji_question1,
                    R.drawable.mianji_answer1, "37.5cm²"));
            aoshuBeanList.add(new AoshuBean("2", "ABCD、阴影部分均为正方形，求阴影面积", R.drawable.mianji_question2,
                    R.drawable.mianji_answer2, "阴影面积为：9"));
            aoshuBeanList.add(new AoshuBean("3", "如图，根据已知条件求阴影面积", R.drawable.mianji_question3,
                    R.drawable.mianji_answer3, "阴影面积为：100π- 200 = 114"));
            aoshuBeanList.add(new AoshuBean("4", "如图，根据已知条件求阴影面积", R.drawable.mianji_question4,
                    R.drawable.mianji_answer4, "阴影面积为：32π- 64 = 36.48"));
            aoshuBeanList.add(new AoshuBean("5", "ABC为直角三角形，面积为12，求阴影面积", R.drawable.mianji_question5,
                    R.drawable.mianji_answer5, "阴影面积为：5.13"));
            aoshuBeanList.add(new AoshuBean("6", "空白部分为正方形，AB=4,BC=3，求阴影面积", R.drawable.mianji_question6,
                    R.drawable.mianji_answer6, "阴影面积为：6"));
            aoshuBeanList.add(new AoshuBean("7", "如图，根据已知条件，求阴影面积", R.drawable.mianji_question7,
                    R.drawable.mianji_answer7, "阴影面积为：35.5"));
            aoshuBeanList.add(new AoshuBean("8", "如图，1/4圆的半径为2，OA=OB，求阴影面积", R.drawable.mianji_question8,
                    R.drawable.mianji_answer8, "阴影面积为：π- 2 = 1.14"));
            aoshuBeanList.add(new AoshuBean("9", "如图，求阴影部分的面积", R.drawable.mianji_question9,
                    R.drawable.mianji_answer9, "阴影面积为：11.69"));
            aoshuBeanList.add(new AoshuBean("10", "如图，大长方形的面积为100，求阴影面积", R.drawable.mianji_question10,
                    R.drawable.mianji_answer10, "阴影面积为：44"));
            aoshuBeanList.add(new AoshuBean("11", "如图，长方形ABCD的面积为72，求阴影面积", R.drawable.mianji_question11,
                    R.drawable.mianji_answer11, "阴影面积为：31.5"));
            aoshuBeanList.add(new AoshuBean("12", "如图，根据已知条件，求阴影面积", R.drawable.mianji_question12,
                    R.drawable.mianji_answer12, "阴影面积为：120"));
            aoshuBeanList.add(new AoshuBean("13", "如图，根据已知条件，求阴影面积", R.drawable.mianji_question13,
                    R.drawable.mianji_answer13, "阴影面积为：8"));
            aoshuBeanList.add(new AoshuBean("14", "如图，正方形的边长为10，求两个阴影面积之差。", R.drawable.mianji_question14,
                    R.drawable.mianji_answer14, "阴影面积为：57"));
            aoshuBeanList.add(new AoshuBean("15", "ABC为扇形，且AB=2，求阴影面积。", R.drawable.mianji_question15,
                    R.drawable.mianji_answer15, "阴影面积为：2"));
            aoshuBeanList.add(new AoshuBean("16", "已知图中3个边长为3的正方形，求阴影面积。", R.drawable.mianji_question16,
                    R.drawable.mianji_answer16, "阴影面积为：9"));
            aoshuBeanList.add(new AoshuBean("17", "已知图中3个边长为3的正方形，求阴影面积。", R.drawable.mianji_question17,
                    R.drawable.mianji_answer17, "阴影面积为：4"));
            aoshuBeanList.add(new AoshuBean("18", "图中每个小方格的面积为1，求阴影面积。", R.drawable.mianji_question18,
                    R.drawable.mianji_answer18, "阴影面积为：6"));
            aoshuBeanList.add(new AoshuBean("19", "如图，根据已知条件求阴影面积", R.drawable.mianji_question19,
                    R.drawable.mianji_answer19, "阴影面积为：86"));
            aoshuBeanList.add(new AoshuBean("20", "如图，根据已知条件求阴影面积", R.drawable.mianji_question20,
                    R.drawable.mianji_answer20, "阴影面积为：9.12"));
        }
        // Runs after the branches for every category, so the title bar always shows the category
        // string itself.
        mIdTitleBar.setTitle(Type);
        // The adapter keeps a reference to the list as it stands now; the list is not reassigned
        // after this point.
        MyAdapter adapter = new MyAdapter(aoshuBeanList);
        mIdListview.setAdapter(adapter);
    }

    /**
     * Both callbacks are empty, so the dialog only presents title and msg and pressing either
     * button triggers no further action in this class.
     */
    private void TipsDialog(String title, String msg) {
        YYSDK.getInstance().showSure(QuestionActivity.this, title, msg, "取消", "确定", false, false, new OnConfirmListener() {
            @Override
            public void onConfirm() {

            }
        }, new OnCancelListener() {
            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * Opens a raw resource through the application context from MyApp, so it needs no Activity;
     * try-with-resources closes the stream on both the normal and the failing path.
     */
    public static String readFromRaw(int raw) {

        try (InputStream is = MyApp.getContext().getResources().openRawResource(raw)) {

            return readText(is);

        } catch (Exception e) {
            // Any failure (for example a missing resource id or a read error) is printed and
            // turned into a null return, so callers must check for null instead of catching.
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Reads with the platform default charset, because InputStreamReader is built without one.
     */
    private static String readText(InputStream is) throws Exception {
        InputStreamReader reader = new InputStreamReader(is);
        BufferedReader bufferedReader = new BufferedReader(reader);
        StringBuffer buffer = new StringBuffer("");
        String str;
        while ((str = bufferedReader.readLine()) != null) {
            // readLine strips "\n", "\r" or "\r\n", and a "\n" is appended after every line, so
            // "a\r\nb" comes back as "a\nb\n"; empty input yields "" and any non-empty result ends
            // with "\n".
            buffer.append(str);
            buffer.append("\n");
        }
        return buffer.toString();
    }

    private void initView() {
        mIdTitleBar = findViewById(R.id.id_title_bar);
        mIdListview = findViewById(R.id.id_listview);

        // Both views must be found before this call, and the listener is attached once for the
        // Activity's lifetime.
        mIdTitleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onBackClick(View view) {
                // The back button only finishes this Activity.
                QuestionActivity.this.finish();
            }

            @Override
            public void onMenuClick(View view) {
                // Dispatch follows the same Type strings as onCreate; for "三阶幻方", "发现规律" and
                // "阴影面积" the menu was labelled "帮助" and shows tips here.
                if (Type.equals("三阶幻方")) {
                    TipsDialog("三阶幻方技巧", "1.中国古代九宫格填法口诀：二四为肩，六八为足，左七右三，戴九履一，五居中央。该方法只适用于9个连续的自然数，或者9个等差的自然数数列。\n\n2.幻方的性质：a.幻和等于中心数的3倍;b.幻和等于9个数字相加除以3；c.与中心数对应的上下、左右、对角线的两个数的和相等，且等于中心数的2倍；d.角上的数字等于它对角相邻的两数字和的一半;");
                } else if (Type.equals("发现规律")) {
                    TipsDialog("找规律技巧", "1.递增关系；\n2.递减关系；\n3.对对碰关系(分组)；\n4.隔项关系；\n5.累加关系；\n6.倍数关系；\n7.指数关系；");
                } else if (Type.equals("数独")) {
                    TipsDialog("数独技巧", "1.排除法；\n2.假设法；");
                } else if (Type.equals("阴影面积")) {
                    TipsDialog("求阴影面积技巧", "1.割补法：分割内部连线，补全外部连线；\n2.求差，同增同减差不变；\n3.蝴蝶模型：在任意四边形ABCD中，连接对角线形成的图形形似蝴蝶，被称为蝴蝶模型；\n4.风筝模型；\n5.一半模型；");
                } else {
                    // Reached by "一笔成画", "折叠消融", "等式推理" and any other category, all of which keep
                    // the "题库" menu label.
                    YYSDK.toast(YYSDK.YToastEnum.success, "您还不是会员，请联系作者解锁全部题目！");
                }
            }

            @Override
            public void onTitleClick(View view) {

            }
        });
    }

    /**
     * Both views are null until initView runs in onCreate.
     */
    ListView mIdListview;
    TitleBarView mIdTitleBar;

    /**
     * Inner class so that getView can reach the Activity as a Context and read Type when a row is
     * clicked.
     */
    private class MyAdapter extends BaseAdapter {

        List<AoshuBean> aoshuBeanList;

        public MyAdapter(List<AoshuBean> aoshuBeanList) {
            this.aoshuBeanList = aoshuBeanList;
        }

        @Override
        public int getCount() {
            // Row count comes straight from the list given at construction, so an empty category
            // renders an empty ListView without error.
            return aoshuBeanList.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Each call inflates a new row from item_question, so the views and click listener set
            // below belong to that row alone.
            View view = View.inflate(QuestionActivity.this, R.layout.item_question, null);

            // position comes from the ListView and lies in 0..getCount()-1, so get() stays within
            // bounds.
            AoshuBean aoshuBean = aoshuBeanList.get(position);
            TextView idTitle = view.findViewById(R.id.id_title);
            ImageView idImg = view.findViewById(R.id.id_img);
            final String title = aoshuBean.getTitle();
            final String answer = aoshuBean.getAnswer();
            int imgQuestion = aoshuBean.getImgQuestion();

            idTitle.setText(title);
            // The question image is a drawable resource id, which Glide loads into the row's
            // ImageView with this Activity as its lifecycle owner.
            Glide.with(QuestionActivity.this).load(imgQuestion).into(idImg);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The category is read when the row is clicked, not when the row is built; for
                    // "一笔成画" and "折叠消融" the answer text is not sent, because those entries carry
                    // an empty string there.
                    if (Type.equals("一笔成画")) {
                        Intent intent = new Intent(QuestionActivity.this, LineActivity.class);
                        intent.putExtra("title", title);
                        intent.putExtra("questionImg", aoshuBean.getImgQuestion());
                        intent.putExtra("answerImg", aoshuBean.getImgAnswer());
                        startActivity(intent);
                    } else if (Type.equals("折叠消融")) {
                        Intent intent = new Intent(QuestionActivity.this, PictureActivity.class);
                        intent.putExtra("title", title);
                        intent.putExtra("questionImg", aoshuBean.getImgQuestion());
                        intent.putExtra("answerImg", aoshuBean.getImgAnswer());
                        startActivity(intent);
                    } else {
                        // Every other category, including "等式推理" and "阴影面积", opens AoShuActivity,
                        // which receives the answer text as an extra alongside both images.
                        Intent intent = new Intent(QuestionActivity.this, AoShuActivity.class);
                        intent.putExtra("title", title);
                        intent.putExtra("answer", answer);
                        intent.putExtra("questionImg", aoshuBean.getImgQuestion());
                        intent.putExtra("answerImg", aoshuBean.getImgAnswer());
                        startActivity(intent);
                    }
                }
            });

            // The row is returned with its title, image and click handler already set, so the
            // ListView needs no further setup per row.
            return view;
        }
    }
}
