/*
 * Lets the user tap corners on a picture. Each tap adds a point and redraws a bitmap layer that is
 * set as mIdImg's image, while the question or answer picture stays as its background. The answer
 * button swaps that background without touching the points, and the clear button empties the list
 * and redraws. The screen reuses the one-stroke drawing layout and hides the parts it does not
 * need.
 */
package com.syvolin.magicmaths.Activity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.syvolin.magicmaths.R;
import com.youyi.yyviewsdklibrary.View.TitleBarView;

import java.util.ArrayList;
import java.util.List;

/**
 * 折叠消融：从圆点开始点出图形的各个角，图形外的画面被消融，空间折叠成这个图形
 */
public class PictureActivity extends AppCompatActivity implements View.OnClickListener {

    //标题栏
    TitleBarView mIdTitleBar;
    //题目背景图片，图层画在它上面
    ImageView mIdImg;
    //答案按钮
    ImageView mIdAnswer;
    //清除
    RelativeLayout mIdDel;

    private String Title;
    //背景图题目地址
    private int QuestionImgId;
    //背景图答案地址
    private int AnswerImgId;
    //true显示题目，false显示答案
    private boolean showQuestion = true;

    //图形的角，第一个是起点
    private List<PointF> points = new ArrayList<>();
    //画图形的笔
    private Paint mPaint;
    //消融用的笔（页面背景色）
    private Paint mFadePaint;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //与一笔成画同一布局，不用题目行、后退和保存
        setContentView(R.layout.activity_line);
        initView();

        // The title and both image ids come from the "title", "questionImg" and "answerImg" extras
        // of the starting intent.
        Title = getIntent().getStringExtra("title");
        mIdTitleBar.setTitle(Title);
        // 0 means no image: the background is left as it is.
        QuestionImgId = getIntent().getIntExtra("questionImg", 0);
        AnswerImgId = getIntent().getIntExtra("answerImg", 0);
        if (QuestionImgId != 0) {
            mIdImg.setBackgroundResource(QuestionImgId);
        }

        // Stroke paint for the outline and the start dot. With the round cap, the 10 px point
        // draws as a small disc, and round joins keep the corners smooth.
        mPaint = new Paint();
        mPaint.setStrokeWidth(10);
        mPaint.setColor(Color.GREEN);
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeJoin(Paint.Join.ROUND);
        mPaint.setStrokeCap(Paint.Cap.ROUND);

        mFadePaint = new Paint();
        // Filling with the page background colour makes the area outside the shape look removed.
        mFadePaint.setColor(ContextCompat.getColor(this, R.color.colorBg));
        mFadePaint.setStyle(Paint.Style.FILL);

        // Touches are taken on the image itself, so point coordinates are in mIdImg's space, which
        // matches the bitmap draw creates at the view's size.
        mIdImg.setOnTouchListener(touch);
        mIdDel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_answer:
                //题目答案转换，图形留在上面
                showQuestion = !showQuestion;
                // When the chosen side has no image (0), the old background stays and only the
                // button icon changes.
                int img = showQuestion ? QuestionImgId : AnswerImgId;
                if (img != 0) {
                    mIdImg.setBackgroundResource(img);
                }
                mIdAnswer.setImageResource(showQuestion ? R.drawable.open : R.drawable.close);
                break;
            case R.id.id_del:
                //清除图形
                points.clear();
                // Redrawing with an empty list sets a blank bitmap, which wipes the layer.
                draw();
                break;
        }
    }

    /**
     * 每次点击（按下）添加一个角
     */
    private View.OnTouchListener touch = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Only ACTION_DOWN adds a point, so dragging does not add corners. Returning true
            // claims the whole gesture, so its later events also come here.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                points.add(new PointF(event.getX(), event.getY()));
                draw();
            }
            return true;
        }
    };

    /**
     * Redraws the layer over the picture: from 3 corners on, everything outside the closed shape is
     * painted over with the background colour; then the shape's outline, and a dot at the start.
     * Needs mIdImg laid out with a non-zero size.
     */
    private void draw() {
        // A new transparent bitmap on every call rebuilds the layer from the whole point list
        // instead of adding to the previous one.
        Bitmap baseBitmap = Bitmap.createBitmap(mIdImg.getWidth(), mIdImg.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(baseBitmap);
        if (points.size() > 0) {
            Path path = new Path();
            path.moveTo(points.get(0).x, points.get(0).y);
            for (int i = 1; i < points.size(); i++) {
                path.lineTo(points.get(i).x, points.get(i).y);
            }
            // With one or two points there is no area to keep, so only the open line or the lone
            // dot is drawn.
            if (points.size() >= 3) {
                path.close();
                //图形外的部分消融
                path.setFillType(Path.FillType.INVERSE_WINDING);
                canvas.drawPath(path, mFadePaint);
                // The fill type is set back to normal before the outline is stroked.
                path.setFillType(Path.FillType.WINDING);
            }
            canvas.drawPath(path, mPaint);
            // Marks the starting corner so the user can see where the shape will close.
            canvas.drawPoint(points.get(0).x, points.get(0).y, mPaint);
        }
        mIdImg.setImageBitmap(baseBitmap);
    }

    private void initView() {
        mIdTitleBar = findViewById(R.id.id_title_bar);
        mIdImg = findViewById(R.id.id_img);
        mIdAnswer = findViewById(R.id.id_answer);
        mIdDel = findViewById(R.id.id_del);
        mIdAnswer.setOnClickListener(this);
        //题目在标题栏里
        findViewById(R.id.id_title).setVisibility(View.GONE);
        findViewById(R.id.id_step).setVisibility(View.GONE);
        findViewById(R.id.id_save).setVisibility(View.GONE);

        mIdTitleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onBackClick(View v) {
                finish();
            }

            @Override
            public void onTitleClick(View v) {

            }

            @Override
            public void onMenuClick(View v) {

            }
        });
    }
}
