/*
 * Holds one question entry as four strings: a title, detail text, and question and answer images
 * given as strings rather than the int values ChallengeBean uses.
 */
package com.syvolin.magicmaths.Bean.bean;

public class LineQuestionBean {
    public String title;
    public String detail;
    public String imgQuestion;
    public String imgAnswer;


    /**
     * Arguments are stored as given; the fields are public, so callers can also change them
     * directly.
     */
    public LineQuestionBean(String title, String detail, String imgQuestion, String imgAnswer) {
        this.title = title;
        this.detail = detail;
        this.imgQuestion = imgQuestion;
        this.imgAnswer = imgAnswer;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getImgQuestion() {
        return imgQuestion;
    }

    public void setImgQuestion(String imgQuestion) {
        this.imgQuestion = imgQuestion;
    }

    public String getImgAnswer() {
        return imgAnswer;
    }

    public void setImgAnswer(String imgAnswer) {
        this.imgAnswer = imgAnswer;
    }
}
