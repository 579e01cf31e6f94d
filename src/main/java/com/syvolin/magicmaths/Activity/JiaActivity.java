/*
 * Runs a ten-question addition quiz. resetData draws two addends from a range chosen by the Grade
 * field, stores their sum in RightAnswer, and fills four answer buttons with the sum and three
 * shuffled distractors. Each tap goes through onClick to checkAnswer, which updates the Right and
 * Wrong tallies, advances Num, and either draws the next question or, after the tenth, opens a
 * summary dialog that restarts the round or closes the screen. Choosing a grade from the title bar
 * menu clears the counters and calls onResume, which draws a fresh question and shows the grade as
 * the menu text.
 */
package com.syvolin.magicmaths.Activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.syvolin.magicmaths.R;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnCancelListener;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnConfirmListener;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnSelectListener;
import com.youyi.yyviewsdklibrary.View.TitleBarView;
import com.youyi.yyviewsdklibrary.YYSDK;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class JiaActivity extends AppCompatActivity implements View.OnClickListener {

    private TitleBarView mIdTitleBar;
    private TextView mIdRight;
    private TextView mIdWrong;
    private TextView mIdOne;
    private TextView mIdTwo;
    private TextView mIdAnswerOne;
    private TextView mIdAnswerTwo;
    private TextView mIdAnswerThree;
    private TextView mIdAnswerFour;
    private TextView mIdNum;

    /**
     * Grade holds one of the six menu names and selects the number range in resetData; it starts
     * at grade one.
     */
    private String Grade="一年级";
    /**
     * Num is the 1-based number of the current question, shown as "Num/10"; it reaches 11 only
     * after the tenth answer, which triggers the summary.
     */
    private int Num=1;
    private int Right=0;
    private int Wrong=0;

    /**
     * RightAnswer is written by resetData and read by checkAnswer, so it refers to the question
     * currently shown.
     */
    private int RightAnswer=0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come before initView, since every findViewById there looks up views
        // in this layout.
        setContentView(R.layout.activity_jia);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // resetData runs on every resume, so coming back to the screen draws a new question
        // without changing Num or the tallies; it relies on initView having bound the views in
        // onCreate.
        resetData();
        mIdTitleBar.setMenu(Grade);
    }

    @Override
    public void onClick(View view) {
        // Each of the four answer buttons routes to checkAnswer with its own TextView; clicks with
        // any other id fall through and do nothing.
        switch (view.getId()){
            case R.id.id_answer_one:
                checkAnswer(mIdAnswerOne);
                break;
            case R.id.id_answer_two:
                checkAnswer(mIdAnswerTwo);
                break;
            case R.id.id_answer_three:
                checkAnswer(mIdAnswerThree);
                break;
            case R.id.id_answer_four:
                checkAnswer(mIdAnswerFour);
                break;
        }
    }

    private void checkAnswer(TextView textView) {
        // The button's text is compared with RightAnswer turned into a string, e.g. "11" against
        // 11+"" for 7 + 4, rather than parsing the text into a number.
        if (textView.getText().toString().equals(RightAnswer +"")){
            YYSDK.toast(YYSDK.YToastEnum.success,"回答正确！");
            Right++;
        }else{
            YYSDK.toast(YYSDK.YToastEnum.err,"回答错误！");
            Wrong++;
        }

        // Num advances on every answer, right or wrong, so after ten taps it reads 11 and the quiz
        // ends.
        Num++;
        mIdRight.setText("正确"+Right);
        mIdWrong.setText("错误"+Wrong);

        // After the tenth answer no new question is drawn; the dialog shows the totals, its
        // confirm action resets Num and both tallies before drawing again, and its cancel action
        // closes the activity.
        if (Num>10){
            YYSDK.getInstance().showSure(this, "全部回答完毕！",
                    "答对：" + Right + "题\n答错：" + Wrong + "题", "返回",
                    "再测一次", true,true, new OnConfirmListener() {
                        @Override
                        public void onConfirm() {
                            Num=1;
                            Right=0;
                            Wrong=0;
                            mIdRight.setText("正确："+Right);
                            mIdWrong.setText("错误："+Wrong);
                            resetData();
                        }
                    }, new OnCancelListener() {
                        @Override
                        public void onCancel() {
                            finish();
                        }
                    });
        }
        else{
            resetData();
        }
    }

    private void resetData() {
        int One=0;
        int Two=0;
        if (Grade.equals("一年级")){
            // (int)(Math.random()*11) gives 0 to 10, so each addend is 1 to 11 and the sum 2 to
            // 22; later grades shift and widen the range the same way, up to 40–140 and sums up to
            // 280 in grade six.
            One= (int) (Math.random()*11)+1;
            Two= (int) (Math.random()*11)+1;
        }
        else if (Grade.equals("二年级")){
            One= (int) (Math.random()*21)+1;
            Two= (int) (Math.random()*21)+1;
        }
        else if (Grade.equals("三年级")){
            One= (int) (Math.random()*31)+10;
            Two= (int) (Math.random()*31)+10;
        }
        else if (Grade.equals("四年级")){
            One= (int) (Math.random()*41)+20;
            Two= (int) (Math.random()*41)+20;
        }
        else if (Grade.equals("五年级")){
            One= (int) (Math.random()*51)+30;
            Two= (int) (Math.random()*51)+30;
        }
        else if (Grade.equals("六年级")){
            One= (int) (Math.random()*101)+40;
            Two= (int) (Math.random()*101)+40;
        }
        // If Grade matched none of the six names, both addends would stay 0 and the question would
        // be 0 + 0.
        mIdNum.setText(Num + "/10");
        mIdOne.setText(One +"");
        mIdTwo.setText(Two +"");
        RightAnswer=One+Two;
        // The first entry is the answer; the other three lie 1 to 21 above it or, where that stays
        // above 0, as often below it, so a wrong choice never equals the answer, though two wrong
        // choices can match. E.g. 7+4 gives 11 with wrong choices in 1–10 or 12–32.
        List<Integer> list=new ArrayList<>();
        for (int i = 1; i <=4 ; i++) {
            int r= (int) (Math.random()*21)+1;
            if (i==1){
                list.add(RightAnswer);
            }else{
                list.add(Math.random()<0.5&&RightAnswer>r ? RightAnswer- r : RightAnswer+ r);
            }
        }
        // The correct sum is always added first, so the shuffle is what places it on a random one
        // of the four buttons.
        Collections.shuffle(list);
        mIdAnswerOne.setText(list.get(0).toString());
        mIdAnswerTwo.setText(list.get(1).toString());
        mIdAnswerThree.setText(list.get(2).toString());
        mIdAnswerFour.setText(list.get(3).toString());
    }

    private void initView() {
        mIdTitleBar = findViewById(R.id.id_title_bar);
        mIdNum = findViewById(R.id.id_num);
        mIdRight = findViewById(R.id.id_right);
        mIdWrong = findViewById(R.id.id_wrong);
        mIdOne = findViewById(R.id.id_one);
        mIdTwo = findViewById(R.id.id_two);
        mIdAnswerOne = findViewById(R.id.id_answer_one);
        mIdAnswerTwo = findViewById(R.id.id_answer_two);
        mIdAnswerThree = findViewById(R.id.id_answer_three);
        mIdAnswerFour = findViewById(R.id.id_answer_four);

        mIdAnswerOne.setOnClickListener(this);
        mIdAnswerTwo.setOnClickListener(this);
        mIdAnswerThree.setOnClickListener(this);
        mIdAnswerFour.setOnClickListener(this);

        // The title bar's back item closes the screen, its menu item opens a grade picker, and a
        // tap on the title does nothing.
        mIdTitleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onBackClick(View view) {
                finish();
            }

            @Override
            public void onMenuClick(View view) {
                String[] menu={"一年级","二年级","三年级","四年级","五年级","六年级"};
                YYSDK.getInstance().showBottomListMenu(JiaActivity.this, "选择年级", menu, new OnSelectListener() {
                    @Override
                    public void onSelect(int position, String txt) {
                        // Picking a grade starts a new round: the counters are cleared and
                        // onResume is called directly to draw a question in the new range and show
                        // the grade name on the menu item.
                        Grade=txt;
                        Num=1;
                        Right=0;
                        Wrong=0;
                        mIdRight.setText("正确："+Right);
                        mIdWrong.setText("错误："+Wrong);
                        onResume();
                    }
                });
            }

            @Override
            public void onTitleClick(View view) {

            }
        });
    }
}
