/*
 * Wraps the TipsBeanDao in one shared instance that stores and looks up rows by their savetime
 * text. initDbHelp must run before any other method, because it opens the TipsBean_db database and
 * sets the DAO the rest use. Queries filter on the Savetime column by exact or LIKE match. delAll,
 * searchOne, searchList and searchListByLike catch exceptions and fall back to null or a list,
 * while add, addList, update, delByID and searchAll let them reach the caller.
 */
package com.syvolin.magicmaths.Bean.SQL;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public class TipsBeanSqlUtil {
    private TipsBeanDao mTipsBeanDao;
    // 单例
    private static final TipsBeanSqlUtil ourInstance = new TipsBeanSqlUtil();

    public static TipsBeanSqlUtil getInstance() {
        return ourInstance;
    }

    private TipsBeanSqlUtil() {
    }

    /**
     * Each call opens a fresh helper and session and replaces the DAO, so later operations use the
     * newest session.
     */
    public void initDbHelp(Context context) {
        //创建数据库TipsBean_db
        DaoMaster.DevOpenHelper devOpenHelper = new DaoMaster.DevOpenHelper(context, "TipsBean_db", null);
        SQLiteDatabase db = devOpenHelper.getWritableDatabase();
        DaoMaster daoMaster = new DaoMaster(db);
        DaoSession daoSession = daoMaster.newSession();
        mTipsBeanDao = daoSession.getTipsBeanDao();
    }

    /**
     * 增
     *
     * @param tips
     */
    public void add(TipsBean tips) {

        // Because SAVETIME is unique, adding a bean whose savetime already exists replaces that
        // row rather than adding a second one.
        mTipsBeanDao.insertOrReplace(tips);
    }

    /**
     * 增加list
     *
     * @param tipss
     */
    public void addList(List<TipsBean> tipss) {

        mTipsBeanDao.insertOrReplaceInTx(tipss);
    }

    /**
     * 改
     *
     * @param tips
     */
    public void update(TipsBean tips) {

        mTipsBeanDao.update(tips);
    }


    /**
     * 删，按保存时间
     *
     * @param id
     */
    public void delByID(String id) {

        // The argument is matched against Savetime, not the _id key; deletion runs only when at
        // least one row matches.
        List<TipsBean> tipss = mTipsBeanDao.queryBuilder().where(TipsBeanDao.Properties.Savetime.eq(id)).list();
        if (tipss.size() > 0) {
            mTipsBeanDao.deleteInTx(tipss);
        }
    }

    /**
     * 删除所有table数据
     */
    public void delAll() {
        try {

            // Loads every row and deletes them in one transaction; any failure is printed and
            // ignored.
            List<TipsBean> tipss = mTipsBeanDao.queryBuilder().build().list();
            mTipsBeanDao.deleteInTx(tipss);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public TipsBean searchOne(String savetime) {

        List<TipsBean> tipss = new ArrayList<>();
        try {

            tipss = mTipsBeanDao.queryBuilder().where(TipsBeanDao.Properties.Savetime.eq(savetime)).list();
            if (tipss != null && tipss.size() > 0) {
                // First match or null; null is also returned when the query throws.
                return tipss.get(0);
            } else {
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 按保存时间查找
     *
     * @param id
     * @return
     */
    public List<TipsBean> searchList(String id) {

        List<TipsBean> tipss = new ArrayList<>();
        try {
            tipss = mTipsBeanDao.queryBuilder().where(TipsBeanDao.Properties.Savetime.eq(id)).list();
            if (tipss == null) {
                tipss = new ArrayList<>();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Returning from finally hands back the initial empty list if the query threw, and
            // keeps the exception from reaching the caller.
            return tipss;
        }
    }

    /**
     * 模糊查找
     *
     * @param name
     * @return
     */
    public List<TipsBean> searchListByLike(String name) {

        List<TipsBean> tipss = new ArrayList<>();
        try {
            // The argument is wrapped in %, so "12" becomes "%12%" and matches any savetime
            // containing 12; a % or _ inside the argument also acts as a wildcard.
            tipss = mTipsBeanDao.queryBuilder().where(TipsBeanDao.Properties.Savetime.like("%" + name + "%")).list();
            if (tipss == null) {
                tipss = new ArrayList<>();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            return tipss;
        }
    }

    /**
     * 查询所有
     *
     * @return
     */
    public List<TipsBean> searchAll() {
        // Unlike the other queries this one has no try block, so a failure propagates.
        List<TipsBean> tips = mTipsBeanDao.queryBuilder().build().list();
        if (tips == null) {
            tips = new ArrayList<>();
        }
        return tips;
    }
}
