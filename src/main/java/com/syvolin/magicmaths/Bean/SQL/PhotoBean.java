package com.syvolin.magicmaths.Bean.SQL;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Unique;

/**
 * One saved drawing: savetime names it, imgPath is the PNG file it was written to.
 */
@Entity
public class PhotoBean {
    @Id(autoincrement = true)
    private Long id;
    @Unique
    public String savetime;
    public String imgPath;
      @Generated(hash = 1529402047)
    public PhotoBean(Long id, String savetime, String imgPath) {
        this.id = id;
        this.savetime = savetime;
        this.imgPath = imgPath;
    }
      @Generated(hash = 487180603)
    public PhotoBean() {
    }
    public Long getId() {
        return this.id;
    }
    public void setId(Long id) {
        this.id = id;
    }
    public String getSavetime() {
        return this.savetime;
    }
    public void setSavetime(String savetime) {
        this.savetime = savetime;
    }
    public String getImgPath() {
        return this.imgPath;
    }
    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

}
