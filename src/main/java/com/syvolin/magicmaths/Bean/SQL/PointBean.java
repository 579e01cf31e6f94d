package com.syvolin.magicmaths.Bean.SQL;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

/**
 * One tapped point of a drawing: pointTime is its tap number, mainTime the drawing it belongs to.
 */
@Entity
public class PointBean {
    @Id(autoincrement = true)
    private Long id;
    public String pointTime;
    private String mainTime;
    public float x;
    public float y;
      @Generated(hash = 1390347052)
    public PointBean(Long id, String pointTime, String mainTime, float x, float y) {
        this.id = id;
        this.pointTime = pointTime;
        this.mainTime = mainTime;
        this.x = x;
        this.y = y;
    }
      @Generated(hash = 1386407519)
    public PointBean() {
    }
    public Long getId() {
        return this.id;
    }
    public void setId(Long id) {
        this.id = id;
    }
    public String getPointTime() {
        return this.pointTime;
    }
    public void setPointTime(String pointTime) {
        this.pointTime = pointTime;
    }
    public String getMainTime() {
        return this.mainTime;
    }
    public void setMainTime(String mainTime) {
        this.mainTime = mainTime;
    }
    public float getX() {
        return this.x;
    }
    public void setX(float x) {
        this.x = x;
    }
    public float getY() {
        return this.y;
    }
    public void setY(float y) {
        this.y = y;
    }

}
