package com.syvolin.magicmaths.Bean.bean;

/**
 * One entry of a fragment's grid: its name and its drawable id.
 */
public class TypeBean {
    private String name;
    private int img;

    public TypeBean(String name, int img) {
        this.name = name;
        this.img = img;
    }

    public String getName() {
        return name;
    }

    public int getImg() {
        return img;
    }
}
