package com.syvolin.magicmaths.Bean.bean;

/**
 * One 速算 tip from raw/maths. Gson fills the fields by name, so they must match the JSON keys.
 */
public class MathsBean {
    private String title;
    private String detail;
    private String example;
    private String test1;
    private String test2;
    private String answer1;
    private String answer2;

    public String getTitle() {
        return title;
    }

    public String getDetail() {
        return detail;
    }

    public String getExample() {
        return example;
    }

    public String getTest1() {
        return test1;
    }

    public String getTest2() {
        return test2;
    }

    public String getAnswer1() {
        return answer1;
    }

    public String getAnswer2() {
        return answer2;
    }
}
