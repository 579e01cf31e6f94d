/*
 * Plain holder for one puzzle entry: a number label and a title as text, question and answer
 * images as int values, and a text answer. The constructor sets all five fields, and each field
 * has a getter and a setter.
 */
package com.syvolin.magicmaths.Bean.bean;

public class AoshuBean {
    private String num;
    private String title;
    /**
     * The image fields are ints here, whereas LineQuestionBean keeps its image fields as strings.
     */
    private int imgQuestion;
    private int imgAnswer;
    private String answer;

    public AoshuBean(String num, String title, int imgQuestion, int imgAnswer, String answer) {
        this.num = num;
        this.title = title;
        this.imgQuestion = imgQuestion;
        this.imgAnswer = imgAnswer;
        this.answer = answer;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getImgQuestion() {
        return imgQuestion;
    }

    public void setImgQuestion(int imgQuestion) {
        this.imgQuestion = imgQuestion;
    }

    public int getImgAnswer() {
        return imgAnswer;
    }

    public void setImgAnswer(int imgAnswer) {
        this.imgAnswer = imgAnswer;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }
}
