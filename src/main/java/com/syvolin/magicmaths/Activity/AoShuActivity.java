/*
 * Shows one puzzle passed in through the intent and lets the user scribble working in red over a
 * scratch image. The title, answer text and the question and answer drawable ids come from the
 * extras; an id of 0 means no image, and the current one stays. Touches on mIdTest draw into a
 * bitmap created on the first touch, and the clear button swaps in a blank bitmap. The answer
 * button opens a dialog whose confirm replaces the question image with the answer image and shows
 * the close button, which swaps the images back.
 */
package com.syvolin.magicmaths.Activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvolin.magicmaths.R;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnCancelListener;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnConfirmListener;
import com.youyi.yyviewsdklibrary.View.TitleBarView;
import com.youyi.yyviewsdklibrary.YYSDK;

public class AoShuActivity extends AppCompatActivity implements View.OnClickListener {

    TitleBarView mIdTitleBar;
    TextView mIdTitle;
    ImageView mIdImg;
    ImageView mIdTest;
    TextView mIdAnswer;
    TextView mIdCloseanswer;
    TextView mIdClear;
    private String Title;
    private String Answer;
    private int QuestionImgId;
    private int AnswerImgId;
    private boolean value = true;

    private Bitmap baseBitmap;
    private Canvas canvas;
    private Paint paint;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aoshu);
        initView();

        Intent intent = getIntent();
        Title = intent.getStringExtra("title");
        Answer = intent.getStringExtra("answer");
        QuestionImgId = intent.getIntExtra("questionImg", 0);
        AnswerImgId = intent.getIntExtra("answerImg", 0);
        mIdTitle.setText(Title);
        if (QuestionImgId != 0) {
            mIdImg.setImageResource(QuestionImgId);
        }
        // Starts in the question state: the answer button is shown and the close button is hidden.
        mIdCloseanswer.setVisibility(View.GONE);
        // Every stroke uses a red, anti-aliased, 5-pixel line with round joins and caps.
        strokeWidth = 5;
        paint = new Paint();
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(Color.RED);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        mIdTest.setOnTouchListener(touch);

    }
    float strokeWidth;
    private View.OnTouchListener touch = new View.OnTouchListener() {
        float startX,startY;
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()){
                case MotionEvent.ACTION_DOWN:
                    // The bitmap is created lazily on the first touch because the view's width and
                    // height are known only after layout; it takes mIdTest's size at that moment.
                    if(baseBitmap==null){
                        baseBitmap = Bitmap.createBitmap(mIdTest.getWidth(),mIdTest.getHeight(),Bitmap.Config.ARGB_8888);
                        canvas = new Canvas(baseBitmap);
                    }
                    startX = event.getX();
                    startY  = event.getY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Each move draws a segment from the previous point to the current one and
                    // then makes the current point the new start, so the segments join into one
                    // continuous line.
                    float stopX = event.getX();
                    float stopY = event.getY();
                    paint.setStrokeWidth(strokeWidth);
                    canvas.drawLine(startX,startY,stopX,stopY,paint);//画线
                    startX = event.getX();
                    startY = event.getY();
                    // Setting the bitmap on the ImageView again after each move is what makes the
                    // new segment appear.
                    mIdTest.setImageBitmap(baseBitmap);
                    break;
                case MotionEvent.ACTION_UP:
                    // The width is reset to 5 when the finger lifts; nothing else changes it, so
                    // every stroke is 5 pixels wide.
                    strokeWidth = 5;
                    break;
            }
            // Returning true consumes every event, so MOVE and UP keep arriving after DOWN.
            return true;
        }
    };


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_answer:
                //查看

                CheckAnswer();

                break;
            case R.id.id_closeanswer:
                //关闭
                mIdCloseanswer.setVisibility(View.GONE);
                // Restores the question state that onCreate set up.
                mIdAnswer.setVisibility(View.VISIBLE);
                if (QuestionImgId != 0) {
                    mIdImg.setImageResource(QuestionImgId);
                }
                break;
            case R.id.id_clear:
                resumeCanvas();
                break;
        }
    }

    // 恢复画布
    protected void resumeCanvas() {
        // With no bitmap yet nothing has been drawn, so nothing happens. Otherwise the old bitmap
        // is replaced by a blank one sized to the view as it is now.
        if (baseBitmap != null) {
            baseBitmap = Bitmap.createBitmap(mIdTest.getWidth(), mIdTest.getHeight(), Bitmap.Config.ARGB_8888);
            canvas = new Canvas(baseBitmap);
            mIdTest.setImageBitmap(baseBitmap);
        }
    }

    /**
     * 查看答案
     */
    private void CheckAnswer() {
        YYSDK.getInstance().showSure(this,
                "正确答案：",
                Answer,
                "取消",
                "查看解法",
                true,
                true,
                new OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        // Confirming switches to the answer state; an answer id of 0 leaves the
                        // question image showing.
                        mIdCloseanswer.setVisibility(View.VISIBLE);
                        mIdAnswer.setVisibility(View.GONE);
                        if (AnswerImgId != 0) {
                            mIdImg.setImageResource(AnswerImgId);
                        }
                    }
                }, new OnCancelListener() {
                    // Cancelling leaves both the buttons and the image as they were.
                    @Override
                    public void onCancel() {

                    }
                });
    }

    private void initView() {
        mIdTitleBar = findViewById(R.id.id_title_bar);
        mIdTitle = findViewById(R.id.id_title);
        mIdImg = findViewById(R.id.id_img);
        mIdTest = findViewById(R.id.id_test);
        mIdAnswer = findViewById(R.id.id_answer);
        mIdCloseanswer = findViewById(R.id.id_closeanswer);
        mIdClear = findViewById(R.id.id_clear);
        mIdAnswer.setOnClickListener(this);
        mIdCloseanswer.setOnClickListener(this);
        mIdClear.setOnClickListener(this);
        mIdTitleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onBackClick(View view) {
                finish();

            }

            @Override
            public void onTitleClick(View view) {

            }

            @Override
            public void onMenuClick(View view) {

            }
        });


    }
}
