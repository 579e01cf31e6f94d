/*
 * Wraps one greenDAO session on the database PhotoBean_db for saved drawings. MyApp.onCreate calls
 * initDbHelp once, and after that add, delByID and searchAll all read and write PhotoBean rows
 * through the DAO it keeps.
 */
package com.syvolin.magicmaths.Bean.SQL;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * Singleton around PhotoBeanDao. initDbHelp must run before any other method, or mPhotoBeanDao is
 * null.
 */
public class PhotoBeanSqlUtil {
    private PhotoBeanDao mPhotoBeanDao;
    // 单例
    private static final PhotoBeanSqlUtil ourInstance = new PhotoBeanSqlUtil();

    public static PhotoBeanSqlUtil getInstance() {
        return ourInstance;
    }

    private PhotoBeanSqlUtil() {
    }

    /**
     * Opens or creates the database "PhotoBean_db".
     */
    public void initDbHelp(Context context) {
        //创建数据库PhotoBean_db
        DaoMaster.DevOpenHelper devOpenHelper = new DaoMaster.DevOpenHelper(context, "PhotoBean_db", null);
        SQLiteDatabase db = devOpenHelper.getWritableDatabase();
        DaoMaster daoMaster = new DaoMaster(db);
        DaoSession daoSession = daoMaster.newSession();
        mPhotoBeanDao = daoSession.getPhotoBeanDao();
    }

    /**
     * 增
     *
     * @param photo
     */
    public void add(PhotoBean photo) {

        // SAVETIME is unique, so adding a drawing whose save time is already stored replaces that
        // row instead of failing; a null id gets a new autoincrement key.
        mPhotoBeanDao.insertOrReplace(photo);
    }

    /**
     * 删，按保存时间
     *
     * @param savetime
     */
    public void delByID(String savetime) {

        // Save times are unique, so this matches at most one row; with no match nothing is
        // deleted.
        List<PhotoBean> photos = mPhotoBeanDao.queryBuilder().where(PhotoBeanDao.Properties.Savetime.eq(savetime)).list();
        if (photos.size() > 0) {
            mPhotoBeanDao.deleteInTx(photos);
        }
    }

    /**
     * 查询所有
     *
     * @return
     */
    public List<PhotoBean> searchAll() {
        // No order is set, so rows come back in the order SQLite returns them.
        List<PhotoBean> photos = mPhotoBeanDao.queryBuilder().build().list();
        // Callers can always iterate the result without checking for null.
        if (photos == null) {
            photos = new ArrayList<>();
        }
        return photos;
    }
}
