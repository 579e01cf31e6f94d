package com.syvolin.magicmaths.Bean.SQL;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Unique;

@Entity
public class TipsBean {
    @Id(autoincrement = true)
    private Long id;
    @Unique
    public String savetime;
      @Generated(hash = 732546915)
    public TipsBean(Long id, String savetime) {
        this.id = id;
        this.savetime = savetime;
    }
      @Generated(hash = 616832606)
    public TipsBean() {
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

}
