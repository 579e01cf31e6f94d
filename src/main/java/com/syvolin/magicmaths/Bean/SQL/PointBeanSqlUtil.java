package com.syvolin.magicmaths.Bean.SQL;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * Singleton around PointBeanDao. initDbHelp must run before any other method, or mPointBeanDao is
 * null.
 */
public class PointBeanSqlUtil {
    private PointBeanDao mPointBeanDao;
    // 单例
    private static final PointBeanSqlUtil ourInstance = new PointBeanSqlUtil();

    public static PointBeanSqlUtil getInstance() {
        return ourInstance;
    }

    private PointBeanSqlUtil() {
    }

    /**
     * Opens or creates the database "PointBean_db".
     */
    public void initDbHelp(Context context) {
        //创建数据库PointBean_db
        DaoMaster.DevOpenHelper devOpenHelper = new DaoMaster.DevOpenHelper(context, "PointBean_db", null);
        SQLiteDatabase db = devOpenHelper.getWritableDatabase();
        DaoMaster daoMaster = new DaoMaster(db);
        DaoSession daoSession = daoMaster.newSession();
        mPointBeanDao = daoSession.getPointBeanDao();
    }

    /**
     * 增
     *
     * @param point
     */
    public void add(PointBean point) {

        // A null id lets AUTOINCREMENT pick the key, so every point is a new row.
        mPointBeanDao.insertOrReplace(point);
    }

    /**
     * 删，按一笔画序号
     *
     * @param pointTime
     */
    public void delByID(String pointTime) {

        // The argument is compared with POINT_TIME only, so rows of every drawing (any MAIN_TIME)
        // with this number go. No match deletes nothing.
        List<PointBean> points = mPointBeanDao.queryBuilder().where(PointBeanDao.Properties.PointTime.eq(pointTime)).list();
        if (points.size() > 0) {
            mPointBeanDao.deleteInTx(points);
        }
    }

    /**
     * 按主键（一次绘图）查找，按添加顺序
     *
     * @param mainTime
     * @return
     */
    public List<PointBean> searchList(String mainTime) {

        // Never returns null: an empty list on no match.
        List<PointBean> points = mPointBeanDao.queryBuilder().where(PointBeanDao.Properties.MainTime.eq(mainTime))
                .orderAsc(PointBeanDao.Properties.Id).list();
        if (points == null) {
            points = new ArrayList<>();
        }
        return points;
    }
}
