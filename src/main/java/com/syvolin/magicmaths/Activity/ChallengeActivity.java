/*
 * Shows a shuffled list of picture puzzles and, once one is tapped, a detail panel with its title,
 * its question image and a finger-drawing pad for working it out. showList builds the list through
 * setData and MyAdapter. Each row's click handler copies its image ids into imgQuestionId and
 * imgAnswerId, which onClick later uses to enlarge the picture or switch between question and
 * answer. The pad is an ImageView whose bitmap is created on the first touch and drawn on by the
 * touch listener with the shared mPaint; the eraser toggle changes that paint's width and colour.
 * Clearing the pad and leaving the panel both renew mainTime and call del, which removes the
 * matching PointBean rows and swaps in a blank bitmap.
 */
package com.syvolin.magicmaths.Activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.syvolin.magicmaths.AD.MyApp;
import com.syvolin.magicmaths.Bean.SQL.PointBean;
import com.syvolin.magicmaths.Bean.SQL.PointBeanSqlUtil;
import com.syvolin.magicmaths.Bean.bean.ChallengeBean;
import com.syvolin.magicmaths.R;
import com.syvolin.magicmaths.Util.TimeUtils;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnCancelListener;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnConfirmListener;
import com.youyi.yyviewsdklibrary.View.TitleBarView;
import com.youyi.yyviewsdklibrary.YYSDK;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Acts as the click listener for the question image, eraser, cancel and check views registered in
 * initView; onClick dispatches on the view id.
 */
public class ChallengeActivity extends AppCompatActivity implements View.OnClickListener {

    private TitleBarView mIdTitleBar;
    private ListView mIdListview;
    private TextView mIdTitle;
    private ImageView mIdImgQuestion;
    private ImageView mIdPaint;
    private ImageView mIdEraser;
    private ImageView mIdClean;
    private TextView mIdCancle;
    private TextView mIdCheck;
    private LinearLayout mIdShowModel;
    private TextView mIdTips;
    /**
     * Holds the puzzles in shuffled order; the adapter reads this same list, so row positions
     * index into it.
     */
    private List<ChallengeBean> allList;
    /**
     * Drawing surface shown in mIdPaint; it stays null until the first touch, and del replaces it
     * only when it already exists.
     */
    private Bitmap baseBitmap;
    private Canvas canvas;
    private Path path;
    private Paint mPaint;
    /**
     * Current line width in pixels: 5 for the red pen, 50 for the grey eraser stroke.
     */
    private float strokeWidth;
    /**
     * Key from TimeUtils.createID that del uses to look up PointBean rows; it is replaced each
     * time the pad is cleared or the panel is left.
     */
    private String mainTime;
    /**
     * Marks which image mIdImgQuestion shows. onClick compares it by value with the question-image
     * string, and any other value means the answer image.
     */
    private String Check = "题目图片";
    /**
     * Drawable ids of the puzzle opened from the list; they stay 0 until a row has been tapped.
     */
    private int imgQuestionId;
    private int imgAnswerId;
    /**
     * True while the red pen is active; the eraser click flips it and, with it, the icon, the tip,
     * the width and the colour.
     */
    private boolean eraser = true;
    private boolean AD = true;
    /**
     * Reset to 0 together with mainTime whenever the pad is cleared or the panel is left.
     */
    private int num = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_challenge);
        // Views must be looked up before showList runs, because it sets the adapter on
        // mIdListview.
        initView();
        showList();
        // Hidden at start because the pad opens in pen mode; only the eraser toggle shows it.
        mIdTips.setVisibility(View.GONE);

        //画笔粗细
        strokeWidth = 5;
        //maintime记录玩游戏的主时间
        mainTime = TimeUtils.createID();
        // The path is only ever reset, here and in del; strokes go straight onto the canvas as
        // line segments.
        path = new Path();
        path.reset();
        // One paint is shared by every segment. The eraser toggle changes its width and colour in
        // place, so later segments pick up the new mode.
        mPaint = new Paint();
        mPaint.setStrokeWidth(strokeWidth);    //画笔粗细
        mPaint.setColor(Color.RED);
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeJoin(Paint.Join.ROUND);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        //画布监听
        mIdPaint.setOnTouchListener(touch);
        //清空画布
        mIdClean.setOnClickListener(clear);
    }


    //画布监听
    private View.OnTouchListener touch = new View.OnTouchListener() {
        // Last touch point of the current stroke, in the view's own coordinates as given by
        // MotionEvent.getX and getY.
        float startX;
        float startY;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // The bitmap is made on the first touch rather than in onCreate, using the
                    // view's width and height as laid out. Later touches reuse it until del
                    // replaces it.
                    if (baseBitmap == null) {
                        // 新建图层
                        baseBitmap = Bitmap.createBitmap(mIdPaint.getWidth(),
                                mIdPaint.getHeight(), Bitmap.Config.ARGB_8888);
                        // 新建一个画布
                        canvas = new Canvas(baseBitmap);
                    }
                    // A press only records the start point; nothing is drawn until the finger
                    // moves.
                    startX = event.getX();
                    startY = event.getY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Each move draws one straight segment from the previous point to this one.
                    // For example, points (10,10) then (14,12) give a line between them, so many
                    // short segments follow the curve of the finger.
                    float endx = event.getX();
                    float endy = event.getY();
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                Thread.sleep(1000);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }).start();
                    // The width is read from strokeWidth on every segment, so a switch between pen
                    // and eraser applies from the next segment of a stroke already in progress.
                    mPaint.setStrokeWidth(strokeWidth);
                    canvas.drawLine(startX, startY, endx, endy, mPaint);
                    // Moving the start point forward chains the segments; without it every line
                    // would fan out from the press point.
                    startX = event.getX();
                    startY = event.getY();
                    // Setting the bitmap again makes the ImageView show the new segment.
                    mIdPaint.setImageBitmap(baseBitmap);
                    break;
            }
            // Returning true for every event, including ACTION_DOWN, keeps the following move
            // events coming to this listener.
            return true;
        }
    };

    //清空画布监听
    private View.OnClickListener clear = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The pad button renews the session key and counter, then wipes the pad through del.
            mainTime = TimeUtils.createID();
            num = 0;
            del();
        }
    };

    /**
     * Rebuilds the 40 puzzles with setData, shows the list and hides the detail panel.
     */
    private void showList() {
        setData();
        //显示列表
        mIdListview.setVisibility(View.VISIBLE);
        //隐藏内容模块
        mIdShowModel.setVisibility(View.GONE);

        // Shuffling before the adapter is built gives a new order on each call, and the row clicks
        // read their beans from this shuffled list.
        Collections.shuffle(allList);
        MyAdapter myAdapter = new MyAdapter(allList);
        mIdListview.setAdapter(myAdapter);
    }

    @Override
    public void onClick(View view) {
        // Check and the check button's label together record whether the answer is showing; each
        // branch that changes one also changes the other.
        switch (view.getId()) {
            case R.id.id_img_question:
                if (Check.equals("题目图片")) {
                    // Enlarges whichever image Check says is currently shown, so the big view
                    // matches the panel.
                    YYSDK.getInstance().showBigImg(this, mIdImgQuestion, imgQuestionId, true);
                } else {
                    YYSDK.getInstance().showBigImg(this, mIdImgQuestion, imgAnswerId, true);
                }
                break;
            case R.id.id_check:
                // The label text sets the direction. While it reads the view-answer label, a
                // confirmation dialog guards the switch to the answer; otherwise a tap goes
                // straight back to the question.
                if (mIdCheck.getText().toString().equals("查看答案")) {
                    YYSDK.getInstance().showSure(this, "确定要查看答案吗？", "", "取消", "确定", true, true, new OnConfirmListener() {
                        @Override
                        public void onConfirm() {
                            // The label, Check and image change only on confirm; cancelling the
                            // dialog leaves all three as they were.
                            mIdCheck.setText("查看题目");
                            Check = "答案图片";
                            Glide.with(ChallengeActivity.this).load(imgAnswerId).into(mIdImgQuestion);
                        }
                    }, new OnCancelListener() {
                        @Override
                        public void onCancel() {

                        }
                    });
                } else {
                    mIdCheck.setText("查看答案");
                    Check = "题目图片";
                    Glide.with(ChallengeActivity.this).load(imgQuestionId).into(mIdImgQuestion);
                }
                break;
            // Leaving the panel brings back the list and resets the answer state, so the next
            // puzzle opens on its question image. It then renews the session key and wipes the
            // pad.
            case R.id.id_cancle:
                mIdListview.setVisibility(View.VISIBLE);
                mIdShowModel.setVisibility(View.GONE);
                mIdCheck.setText("查看答案");
                Check = "题目图片";
                mainTime = TimeUtils.createID();
                num = 0;
                del();
                onStart();
                break;
            case R.id.id_eraser:
                // Pen to eraser: the stroke becomes 50 pixels of opaque light grey that paints
                // over earlier marks instead of clearing their pixels, so those marks are covered,
                // not removed.
                if (eraser) {
                    eraser = false;
                    mIdEraser.setImageResource(R.drawable.eraser2);
                    mIdTips.setVisibility(View.VISIBLE);
                    //画笔粗细
                    strokeWidth = 50;
                    mPaint.setStrokeWidth(strokeWidth);
                    mPaint.setColor(0xFFE6E6E6);
                } else {
                    // Eraser back to pen: restores the 5-pixel red stroke and hides the tip.
                    eraser = true;
                    mIdEraser.setImageResource(R.drawable.eraser);
                    mIdTips.setVisibility(View.GONE);
                    //画笔粗细
                    strokeWidth = 5;
                    mPaint.setStrokeWidth(strokeWidth);
                    mPaint.setColor(Color.RED);
                }
                break;
        }
    }


    //准备数据
    private void setData() {
        // A new list is made on each call, so repeated showList calls never duplicate entries.
        // Each bean pairs a title with its question and answer drawables.
        allList = new ArrayList<>();
        ChallengeBean bean = new ChallengeBean(
                "移动三个圆，使得三角形的塔尖在上。"
                , R.drawable.challenge_question_1
                , R.drawable.challenge_answer_1
        );
        allList.add(bean);
        bean = new ChallengeBean(
                "移动两根线段，使得圆在凹槽外面，且线段组成的形状不变。"
                , R.drawable.challenge_question_2
                , R.drawable.challenge_answer_2
        );
        allList.add(bean);
        bean = new ChallengeBean(
                "将9个圆摆成一行一列，且每行每列的圆都是5个。"
                , R.drawable.challenge_question_3
                , R.drawable.challenge_answer_3
        );
        allList.add(bean);
        bean = new ChallengeBean(
                "将7个圆任意排成三行（或列），使得每行每列都有3个圆。"
                , R.drawable.challenge_question_4
                , R.drawable.challenge_answer_4
        );
        allList.add(bean);
        bean = new ChallengeBean(
                "将相同的数字连线，不能交叉。"
                , R.drawable.challenge_question_5
                , R.drawable.challenge_answer_5
        );
        allList.add(bean);
        bean = new ChallengeBean(
                "避开红点，一笔串联所有的灰色点，每个点不能重复经过。"
                , R.drawable.challenge_question_6
                , R.drawable.challenge_answer_6
        );
        allList.add(bean);
        bean = new ChallengeBean(
                "避开所有红点，一笔串联所有的灰色点，每个点不能重复经过。"
                , R.drawable.challenge_question_7
                , R.drawable.challenge_answer_7
        );
        allList.add(bean);
        bean = new ChallengeBean(
                "用6根火柴拼出4个相同正三角形。"
                , R.drawable.challenge_question_8
                , R.drawable.challenge_answer_8
        );
        allList.add(bean);

        bean = new ChallengeBean(
                "移动一根火柴，将数字变成最大的数字。"
                , R.drawable.challenge_question_9
                , R.drawable.challenge_answer_9
        );
        allList.add(bean);
        bean = new ChallengeBean(
                "移动一根火柴，使等式成立（一）。"
                , R.drawable.challenge_question_10
                , R.drawable.challenge_answer_10
        );
        allList.add(bean);
        bean = new ChallengeBean(
                "移动一根火柴，使等式成立（二）。"
                , R.drawable.challenge_question_11
                , R.drawable.challenge_answer_11
        );
        allList.add(bean);
        bean = new ChallengeBean(
                "移动一根火柴，使等式成立（三）。"
                , R.drawable.challenge_question_12
                , R.drawable.challenge_answer_12
        );
        allList.add(bean);
        bean = new ChallengeBean(
                "根据等式的规律推理（一）。"
                , R.drawable.challenge_question_13
                , R.drawable.challenge_answer_13
        );
        allList.add(bean);
        bean = new ChallengeBean(
                "根据等式的规律推理（二）。"
                , R.drawable.challenge_question_14
                , R.drawable.challenge_answer_14
        );
        allList.add(bean);
        bean = new ChallengeBean(
                "这是一辆在行驶在北京市区的大巴车，你知道大巴车向哪个方向开吗？"
                , R.drawable.challenge_question_15
                , R.drawable.challenge_answer_15
        );
        allList.add(bean);
        bean = new ChallengeBean(
                "有两个两杯，一个7升，一个11升，怎样才能装到2升的水呢？"
                , R.drawable.challenge_question_16
                , R.drawable.challenge_answer_16
        );
        allList.add(bean);
        bean = new ChallengeBean(
                "在临上刑场前，国王对预言家说：“我给你一个机会，你可以预言一下今天我将如何处死你。你如果预言对了，我就让你服毒死；否则，我就绞死你。”请问预言家应该如何预言才不会被杀死?"
                , R.drawable.challenge_question_17
                , R.drawable.challenge_answer_17
        );
        allList.add(bean);
        bean = new ChallengeBean(
                "一笔成画（一）"
                , R.drawable.challenge_question_18
                , R.drawable.challenge_answer_18
        );
        allList.add(bean);
        bean = new ChallengeBean(
                "一笔成画（二）"
                , R.drawable.challenge_question_19
                , R.drawable.challenge_answer_19
        );
        allList.add(bean);
        bean = new ChallengeBean(
                "从图中找出16个文字。"
                , R.drawable.challenge_question_20
                , R.drawable.challenge_answer_20
        );
        allList.add(bean);
        bean = new ChallengeBean(
                "猎人带着一只羊，一只狼，一筐白菜准备过河；河边有一条小船，猎人每次只能带一样东西上船，但如果猎人不在，狼会吃羊，羊会吃白菜，怎样才可以将所有东西安全带过对面呢？"
                , R.drawable.challenge_question_21
                , R.drawable.challenge_answer_21
        );
        allList.add(bean);
        bean = new ChallengeBean(
                "一次走完所有的门，每个门只能进一次（一）"
                , R.drawable.challenge_question_22
                , R.drawable.challenge_answer_22
        );
        allList.add(bean);
        bean = new ChallengeBean(
                "一次走完所有的门，每个门只能进一次（二）"
                , R.drawable.challenge_question_23
                , R.drawable.challenge_answer_23
        );
        allList.add(bean);
        bean = new ChallengeBean(
                "将颜色相同的点连线，线不能交叉。"
                , R.drawable.challenge_question_24
                , R.drawable.challenge_answer_24
        );
        allList.add(bean);
        bean = new ChallengeBean(
                "移动一个圆，使得4321的排列阵型变成1234。"
                , R.drawable.challenge_question_25
                , R.drawable.challenge_answer_25
        );
        allList.add(bean);
        bean = new ChallengeBean(
                "将9个圆排成3行（列），使得每行（列）都有4个圆，不能重叠。"
                , R.drawable.challenge_question_26
                , R.drawable.challenge_answer_26
        );
        allList.add(bean);
        bean = new ChallengeBean(
                "将粉色的圆分配到每行每列，使得每行每列的圆都是8个，可任意调整原来分配。"
                , R.drawable.challenge_question_27
                , R.drawable.challenge_answer_27
        );
        allList.add(bean);
        bean = new ChallengeBean(
                "仔细观察，看看小车停在几号车库？"
                , R.drawable.challenge_question_28
                , R.drawable.challenge_answer_28
        );
        allList.add(bean);
        bean = new ChallengeBean(
                "3个人3天喝3通水，9个人9天喝几桶水？"
                , R.drawable.challenge_question_29
                , R.drawable.challenge_answer_29
        );
        allList.add(bean);

        bean = new ChallengeBean(
                "移动三个火柴，拼出三个大小一样的正方形。"
                , R.drawable.challenge_question_30
                , R.drawable.challenge_answer_30
        );
        allList.add(bean);
        bean = new ChallengeBean(
                "移动四根火柴，拼出两个大小一样的正方形。"
                , R.drawable.challenge_question_31
                , R.drawable.challenge_answer_31
        );
        allList.add(bean);
        bean = new ChallengeBean(
                "移动一根火柴，拼出一个正方形。"
                , R.drawable.challenge_question_32
                , R.drawable.challenge_answer_32
        );
        allList.add(bean);
        bean = new ChallengeBean(
                "移动两根火柴，使等式成立。"
                , R.drawable.challenge_question_33
                , R.drawable.challenge_answer_33
        );
        allList.add(bean);
        bean = new ChallengeBean(
                "根据等式，推算出每个图形代表的数字。"
                , R.drawable.challenge_question_34
                , R.drawable.challenge_answer_34
        );
        allList.add(bean);
        bean = new ChallengeBean(
                "有三个圆点，每两个圆点之间的距离为5，有3根木棍，每跟木棍长度为4，有什么方法可以用3根木棍将三个点连起来？"
                , R.drawable.challenge_question_35
                , R.drawable.challenge_answer_35
        );
        allList.add(bean);
        bean = new ChallengeBean(
                "3个人3天吃3袋米，9个人9天吃几袋米？"
                , R.drawable.challenge_question_36
                , R.drawable.challenge_answer_36
        );
        allList.add(bean);
        bean = new ChallengeBean(
                "移动一根木棍，改变小狗的朝向。"
                , R.drawable.challenge_question_37
                , R.drawable.challenge_answer_37
        );
        allList.add(bean);
        bean = new ChallengeBean(
                "有5顶帽子，3顶红色，2顶蓝色，有3个人排成一列，他们都看不到自己帽子的颜色，3号只能看见墙，2号能看见3号帽子的颜色，1号能看见2号和3号帽子的颜色。1号先说，我不知道自己的颜色，2号也不知道自己的颜色，3号却说他知道自己的颜色，为什么呢？"
                , R.drawable.challenge_question_38
                , R.drawable.challenge_answer_38
        );
        allList.add(bean);
        bean = new ChallengeBean(
                "用9枚硬币，排成3排，使得每一排都有4枚硬币。"
                , R.drawable.challenge_question_39
                , R.drawable.challenge_answer_39
        );
        allList.add(bean);
        // The newlines in this title put the four statements on separate lines in both the row and
        // the panel text.
        bean = new ChallengeBean(
                "有甲乙丙丁4个人，他们中只有一个人是小偷，只有一个人说了真话，你知道分别是谁吗？\n" +
                        "甲说：我不是小偷；\n" +
                        "乙说：丁是小偷；\n" +
                        "丙说：乙是小偷；\n" +
                        "丁说：我不是小偷"
                , R.drawable.challenge_question_40
                , R.drawable.challenge_answer_40
        );
        allList.add(bean);
    }

    /**
     * Binds each ChallengeBean to a row and gives that row the click handler that opens the puzzle
     * in the detail panel.
     */
    private class MyAdapter extends BaseAdapter {

        List<ChallengeBean> challengeBeanList;

        public MyAdapter(List<ChallengeBean> challengeBeanList) {
            this.challengeBeanList = challengeBeanList;
        }

        @Override
        public int getCount() {
            return challengeBeanList.size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {
            // A new row is inflated on every call; the recycled view passed in is not reused.
            View inflate = View.inflate(ChallengeActivity.this, R.layout.item_challenge, null);
            ChallengeBean bean = challengeBeanList.get(position);
            TextView mTitle = inflate.findViewById(R.id.id_title);
            ImageView mImg = inflate.findViewById(R.id.id_img);

            String Title = bean.getTitle();
            int ImgQuestion = bean.getImgQuestion();
            int ImgAnswer = bean.getImgAnswer();
            mTitle.setText(Title);
            Glide.with(ChallengeActivity.this).load(ImgQuestion).into(mImg);
            // The handler captures this row's title and image ids and writes the ids into the
            // fields that onClick reads later.
            inflate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //隐藏列表
                    mIdListview.setVisibility(View.GONE);
                    //显示内容模块
                    mIdShowModel.setVisibility(View.VISIBLE);
                    mIdTitle.setText(Title);
                    Glide.with(ChallengeActivity.this).load(ImgQuestion).into(mIdImgQuestion);
                    // Stored in fields because the enlarge and answer toggles in onClick read them
                    // from here, not from the bean.
                    imgQuestionId = ImgQuestion;
                    imgAnswerId = ImgAnswer;
                }
            });
            return inflate;
        }
    }


    /**
     * Returns true only when a context is given, an active network exists and that network reports
     * itself available. A null context or no active network gives false.
     */
    public boolean isNetworkConnected(Context context) {
        if (context != null) {

            ConnectivityManager mConnectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);

            NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();

            if (mNetworkInfo != null) {
                return mNetworkInfo.isAvailable();
            }
        }
        return false;
    }


    //清除画布
    private void del() {
        // Removes each stored PointBean found under the current mainTime, deleting it by its own
        // pointTime rather than by mainTime.
        List<PointBean> list = PointBeanSqlUtil.getInstance().searchList(mainTime);
        for (int i = 0; i < list.size(); i++) {
            PointBeanSqlUtil.getInstance().delByID(list.get(i).pointTime);
        }
        path.reset();
        // Only a pad that has been drawn on has a bitmap; before the first touch nothing is
        // replaced and no toast appears.
        if (baseBitmap != null) {
            // A fresh transparent bitmap of the view's current size replaces the old one. The
            // canvas must be rebuilt on it so the touch listener draws on the new surface.
            baseBitmap = Bitmap.createBitmap(mIdPaint.getWidth(),
                    mIdPaint.getHeight(), Bitmap.Config.ARGB_8888);
            canvas = new Canvas(baseBitmap);
            mIdPaint.setImageBitmap(baseBitmap);//重新设置画布，相当于清空画布
            Toast.makeText(this, "清除画板", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Reads a raw resource through the application context from MyApp. Returns its text, or null
     * after printing the stack trace if opening or reading throws.
     */
    public static String readFromRaw(int res_id) {
        // try-with-resources closes the stream on both the normal path and the exception path.
        try (InputStream is = MyApp.getContext().getResources().openRawResource(res_id)) {
            return readText(is);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * Reads lines until the end of the stream and adds a newline after each one, so every line
     * ending becomes a single newline and a non-empty result always ends in one. For example, a,
     * CRLF, b gives a, newline, b, newline; an empty stream gives an empty string.
     */
    private static String readText(InputStream is)
            throws Exception {
        InputStreamReader reader = new InputStreamReader(is);
        BufferedReader bufferedReader = new BufferedReader(reader);
        StringBuffer buffer = new StringBuffer("");
        String str;
        while ((str = bufferedReader.readLine()) != null) {
            buffer.append(str);
            buffer.append("\n");
        }
        return buffer.toString();
    }

    /**
     * Looks up every view and wires the click listeners; the pad's touch and clear listeners are
     * attached in onCreate instead.
     */
    private void initView() {
        mIdTitleBar = findViewById(R.id.id_title_bar);
        mIdListview = findViewById(R.id.id_listview);
        mIdTitle = findViewById(R.id.id_title);
        mIdImgQuestion = findViewById(R.id.id_img_question);
        mIdPaint = findViewById(R.id.id_paint);
        mIdTips = findViewById(R.id.id_tips);
        mIdEraser = findViewById(R.id.id_eraser);
        mIdClean = findViewById(R.id.id_clean);
        mIdCancle = findViewById(R.id.id_cancle);
        mIdCheck = findViewById(R.id.id_check);
        mIdShowModel = findViewById(R.id.id_show_model);
        mIdImgQuestion.setOnClickListener(this);
        mIdEraser.setOnClickListener(this);
        mIdCancle.setOnClickListener(this);
        mIdCheck.setOnClickListener(this);

        // Only the back action does anything; title and menu taps are ignored.
        mIdTitleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onTitleClick(View v) {
            }

            @Override
            public void onMenuClick(View v) {
            }

            @Override
            public void onBackClick(View v) {
                finish();
            }
        });
    }
}
