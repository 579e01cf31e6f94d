/*
 * Maps TipsBean objects to rows of the TIPS_BEAN table for greenDAO. It creates and drops the
 * table, binds an entity's id and savetime into statements, and rebuilds entities from cursor
 * rows. Properties fixes the column order: ordinal 0 is the _id key and ordinal 1 is SAVETIME.
 * Bind indexes are the ordinal plus one and cursor reads are the offset plus the ordinal, so all
 * three must change together.
 */
package com.syvolin.magicmaths.Bean.SQL;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class TipsBeanDao extends AbstractDao<TipsBean, Long> {

    public static final String TABLENAME = "TIPS_BEAN";

    public TipsBeanDao(DaoConfig config) {
        super(config);
    }

    public TipsBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static class Properties {
        /**
         * Property ordinals match cursor positions; the last argument is the column name used in
         * SQL and in query conditions such as Savetime.eq in TipsBeanSqlUtil.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Savetime = new Property(1, String.class, "savetime", false, "SAVETIME");
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // SAVETIME is UNIQUE, so an insert-or-replace of a bean whose savetime already exists
        // replaces that row instead of adding one; a null _id lets AUTOINCREMENT pick the key.
        db.execSQL("CREATE TABLE " + constraint + "\"TIPS_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"SAVETIME\" TEXT UNIQUE );");
    }

    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TIPS_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TipsBean entity) {
        // Clearing first makes a null field leave its parameter as SQL NULL instead of keeping the
        // value bound for the previous entity when the statement is reused.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String savetime = entity.getSavetime();
        if (savetime != null) {
            stmt.bindString(2, savetime);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, TipsBean entity) {
        // Same binding as the DatabaseStatement overload, for a raw SQLiteStatement; the two must
        // stay identical.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String savetime = entity.getSavetime();
        if (savetime != null) {
            stmt.bindString(2, savetime);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public TipsBean readEntity(Cursor cursor, int offset) {
        // offset is the column where this entity's data starts; with offset 3, id is read from
        // column 3 and savetime from column 4.
        TipsBean entity = new TipsBean( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // savetime
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, TipsBean entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSavetime(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
    }

    @Override
    protected final Long updateKeyAfterInsert(TipsBean entity, long rowId) {
        // Writes the generated row id back, so the inserted bean carries its key afterwards.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(TipsBean entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(TipsBean entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
