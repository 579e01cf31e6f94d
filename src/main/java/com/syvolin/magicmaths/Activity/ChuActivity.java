/*
 * Runs a ten-question division drill. For the chosen grade it draws two factors, shows their
 * product as the dividend and the second factor as the divisor, and expects the first factor as
 * the answer. The answer sits among three nearby wrong options. onCreate binds the views through
 * initView, and onResume draws a question and shows the grade on the title bar menu. Each tap goes
 * through onClick to checkAnswer, which updates the counters and either draws the next question
 * or, after the tenth, opens a summary dialog. Picking a grade resets the counters and calls
 * onResume again.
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

public class ChuActivity extends AppCompatActivity implements View.OnClickListener{
    private TitleBarView mIdTitleBar;
    private TextView mIdNum, mIdRight, mIdWrong;
    private TextView mIdOne, mIdTwo;
    private TextView mIdAnswerOne, mIdAnswerTwo, mIdAnswerThree, mIdAnswerFour;
    /**
     * Starts at the second grade label, the first one the grade menu offers; resetData matches it
     * to pick the factor range.
     */
    private String Grade = "二年级";
    /**
     * Num is the question on screen, 1 to 10; Right and Wrong count answers in the current round.
     */
    private int Num = 1, Right = 0, Wrong = 0;
    /**
     * The expected quotient, which is the first factor drawn by resetData.
     */
    private int RightAnswer = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chu);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new question is drawn each time the activity resumes, replacing any question already
        // shown.
        resetData();
        mIdTitleBar.setMenu(Grade);
    }
    @Override
    public void onClick(View v){
        switch (v.getId()){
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
    private void checkAnswer(TextView textView){
        // The options are written with Integer.toString, so a decimal string comparison with the
        // quotient is enough.
        if (textView.getText().toString().equals(RightAnswer+"")){
            YYSDK.toast(YYSDK.YToastEnum.success,"回答正确！");
            Right++;
        }else {
            YYSDK.toast(YYSDK.YToastEnum.err,"回答错误！");
            Wrong++;
        }
        // Answering question 10 raises Num to 11, which ends the round below.
        Num++;
        mIdRight.setText("正确"+Right);
        mIdWrong.setText("错误"+Wrong);
        if (Num>10){
            YYSDK.getInstance().showSure(this,"全部回答完毕！","答对："+Right+"题\n"+"答错："+Wrong+"题","返回","再测一次",true,true, new OnConfirmListener() {
                @Override
                public void onConfirm() {
                    // Starts another round at the same grade with zeroed counters and a new
                    // question.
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
                    // Leaving the summary this way closes the activity.
                    finish();
                }
            });
        }else {
            resetData();
        }


    }
    private void resetData(){
        int NumOne=0,NumTwo=0;
        // Factor ranges by grade label, inclusive: 1..6 for the first and second, 5..14 for the
        // third, 10..30 for the fourth, 10..35 for the fifth and 10..40 for the sixth. For
        // example, Math.random()*10 truncates to 0..9, and adding 5 gives 5..14.
        if (Grade.equals("一年级")){
            NumOne= (int) (Math.random()*6)+1;
            NumTwo=(int)(Math.random()*6)+1;

        }else  if (Grade.equals("二年级")){
            NumOne= (int) (Math.random()*6)+1;
            NumTwo=(int)(Math.random()*6)+1;

        }else  if (Grade.equals("三年级")){
            NumOne= (int) (Math.random()*10)+5;
            NumTwo=(int)(Math.random()*10)+5;

        }else  if (Grade.equals("四年级")){
            NumOne= (int) (Math.random()*21)+10;
            NumTwo=(int)(Math.random()*21)+10;

        }else  if (Grade.equals("五年级")){
            NumOne= (int) (Math.random()*26)+10;
            NumTwo=(int)(Math.random()*26)+10;

        }else  if (Grade.equals("六年级")){
            NumOne= (int) (Math.random()*31)+10;
            NumTwo=(int)(Math.random()*31)+10;

        }
        // The product is shown as the dividend so the quotient is always a whole number
        int Product=NumOne*NumTwo;
        mIdNum.setText(Num+"/10");
        mIdOne.setText(Product+"");
        mIdTwo.setText(NumTwo+"");
        // With factors 7 and 4 the screen shows 28 and 4, and the expected answer is 7.
        RightAnswer=NumOne;
        List<Integer> list=new ArrayList<Integer>();
        // Only the first entry is the answer. The others lie 1..31 above it or, where that stays
        // above 0, as often below it, so they never match it.
        for (int i=1;i<=4;i++){
            int data= (int) (Math.random()*31)+1;
            if (i==1){
                list.add(RightAnswer);
            }else {
                list.add(Math.random()<0.5&&RightAnswer>data?RightAnswer-data:RightAnswer+data);
            }
        }
        // The answer was always added first, so shuffling is what moves it to a random one of the
        // four views.
        Collections.shuffle(list);
        mIdAnswerOne.setText(list.get(0).toString());
        mIdAnswerTwo.setText(list.get(1).toString());
        mIdAnswerThree.setText(list.get(2).toString());
        mIdAnswerFour.setText(list.get(3).toString());

    }
    /**
     * Must run after setContentView so findViewById can reach these views.
     */
    private void initView(){
        mIdTitleBar=findViewById(R.id.id_title_bar);
        mIdNum=findViewById(R.id.id_num);
        mIdRight=findViewById(R.id.id_right);
        mIdWrong=findViewById(R.id.id_wrong);
        mIdOne=findViewById(R.id.id_one);
        mIdTwo=findViewById(R.id.id_two);
        mIdAnswerOne=findViewById(R.id.id_answer_one);
        mIdAnswerTwo=findViewById(R.id.id_answer_two);
        mIdAnswerThree=findViewById(R.id.id_answer_three);
        mIdAnswerFour=findViewById(R.id.id_answer_four);
        mIdAnswerOne.setOnClickListener(this);
        mIdAnswerTwo.setOnClickListener(this);
        mIdAnswerThree.setOnClickListener(this);
        mIdAnswerFour.setOnClickListener(this);
        mIdTitleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onBackClick(View v) {
                finish();
            }

            @Override
            public void onMenuClick(View v) {
                // Only five grades are offered, starting at the second, and the chosen text
                // becomes Grade unchanged.
                String[] items={"二年级","三年级","四年级","五年级","六年级"};
              YYSDK.getInstance().showBottomListMenu(ChuActivity.this, "选择年级", items, new OnSelectListener() {
                  @Override
                  public void onSelect(int position, String text) {
                      Grade=text;
                      Num=1;
                      Right=0;
                      Wrong=0;
                      mIdRight.setText("正确："+Right);
                      mIdWrong.setText("错误："+Wrong);
                      // Calling onResume draws a question at the new grade and shows that grade on
                      // the menu.
                      onResume();
                  }
              });
            }

            @Override
            public void onTitleClick(View v) {

            }
        });
    }
}
