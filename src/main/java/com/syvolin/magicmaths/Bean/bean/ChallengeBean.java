/*
 * Holds one challenge entry: a title and two int image values, one for the question and one for
 * the answer, all set by the constructor.
 */
package com.syvolin.magicmaths.Bean.bean;

public class ChallengeBean {
    /**
     * The fields are public and also have getters and setters, so callers can change them either
     * way.
     */
    public String title;
    public int imgQuestion;
    public int imgAnswer;


    public ChallengeBean(String title, int imgQuestion, int imgAnswer) {
        this.title = title;

        this.imgQuestion = imgQuestion;
        this.imgAnswer = imgAnswer;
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
}
