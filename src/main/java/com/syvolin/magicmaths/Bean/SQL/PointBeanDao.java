/*
 * Maps PointBean objects to rows of the POINT_BEAN table and back, as greenDAO's AbstractDao
 * requires. The Properties ordinals, the column order in createTable, the bind positions in both
 * bindValues methods and the cursor offsets in both readEntity methods all describe the same five
 * columns in the same order, so a change to one must be made to all. A null id is left unbound on
 * insert so SQLite picks the key, and updateKeyAfterInsert then writes that key back into the
 * bean. PointBeanSqlUtil filters and orders its queries through the Properties constants.
 */
package com.syvolin.magicmaths.Bean.SQL;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table POINT_BEAN, keyed by the Long id column "_id".
 */
public class PointBeanDao extends AbstractDao<PointBean, Long> {

    /**
     * The same name is written out again, quoted, in createTable and dropTable; all three must
     * agree.
     */
    public static final String TABLENAME = "POINT_BEAN";

    public PointBeanDao(DaoConfig config) {
        super(config);
    }

    public PointBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Column metadata used to build queries, such as the PointTime and MainTime filters and the Id
     * ordering in PointBeanSqlUtil; the fourth argument true marks the primary key.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 4 must match the bind positions 1 to 5 in bindValues and the cursor
         * offsets +0 to +4 in readEntity.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property PointTime = new Property(1, String.class, "pointTime", false, "POINT_TIME");
        public final static Property MainTime = new Property(2, String.class, "mainTime", false, "MAIN_TIME");
        /**
         * float.class matches the primitive fields, which readEntity reads with getFloat and never
         * as null.
         */
        public final static Property X = new Property(3, float.class, "x", false, "X");
        public final static Property Y = new Property(4, float.class, "y", false, "Y");
    }

    /**
     * X and Y are primitive floats, so their columns are NOT NULL.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists false, a second call on an existing table fails in SQLite; with true it
        // does nothing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // AUTOINCREMENT keeps SQLite from reusing the id of a deleted row, so ids only grow.
        db.execSQL("CREATE TABLE " + constraint + "\"POINT_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"POINT_TIME\" TEXT," +
                "\"MAIN_TIME\" TEXT," +
                "\"X\" REAL NOT NULL ," +
                "\"Y\" REAL NOT NULL );");
    }

    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"POINT_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PointBean entity) {
        // The statement is reused from bean to bean, and a null field skips its bind; without
        // clearing, that slot would keep the previous bean's value instead of becoming NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        // An unbound id goes in as NULL, which makes the INTEGER PRIMARY KEY take a fresh row id.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String pointTime = entity.getPointTime();
        if (pointTime != null) {
            stmt.bindString(2, pointTime);
        }

        String mainTime = entity.getMainTime();
        if (mainTime != null) {
            stmt.bindString(3, mainTime);
        }
        // Floats are widened to double for the REAL columns and always bound, since those columns
        // are NOT NULL.
        stmt.bindDouble(4, entity.getX());
        stmt.bindDouble(5, entity.getY());
    }

    /**
     * Same binding as the DatabaseStatement version above. Keep the two in step.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, PointBean entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String pointTime = entity.getPointTime();
        if (pointTime != null) {
            stmt.bindString(2, pointTime);
        }

        String mainTime = entity.getMainTime();
        if (mainTime != null) {
            stmt.bindString(3, mainTime);
        }
        stmt.bindDouble(4, entity.getX());
        stmt.bindDouble(5, entity.getY());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor row; the id is the first of
        // them.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public PointBean readEntity(Cursor cursor, int offset) {
        // A NULL text column becomes a null String; x and y are read straight, as their columns
        // can't hold NULL.
        PointBean entity = new PointBean( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // pointTime
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // mainTime
                cursor.getFloat(offset + 3), // x
                cursor.getFloat(offset + 4) // y
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, PointBean entity, int offset) {
        // Fills a bean the caller already holds instead of building a new one, using the same
        // offsets.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPointTime(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setMainTime(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setX(cursor.getFloat(offset + 3));
        entity.setY(cursor.getFloat(offset + 4));
    }

    @Override
    protected final Long updateKeyAfterInsert(PointBean entity, long rowId) {
        // The new row id goes back into the bean, so later calls by key find the row; the first
        // insert into an empty table gives id 1.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(PointBean entity) {
        // A null bean yields a null key rather than an exception.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(PointBean entity) {
        // Unlike getKey, this needs a non-null bean; a bean whose id is still null reports false.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // True marks PointBean rows as ones that may be updated, not only inserted and read.
        return true;
    }

}
