/*
 * Maps PhotoBean objects to rows of PHOTO_BEAN for greenDAO. createTable and dropTable define the
 * schema, the bindValues pair writes an entity's fields into statement positions 1 to 3, and
 * readKey and the readEntity pair read the same columns back from a cursor offset. The column
 * order in Properties, in the SQL and in these methods must stay the same. After an insert, the
 * row id is written back into the entity.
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
 * DAO for table PHOTO_BEAN, keyed by the Long id column "_id".
 */
public class PhotoBeanDao extends AbstractDao<PhotoBean, Long> {

    /**
     * The SQL in createTable and dropTable spells out the same name, so renaming the table means
     * changing all three places.
     */
    public static final String TABLENAME = "PHOTO_BEAN";

    public PhotoBeanDao(DaoConfig config) {
        super(config);
    }

    public PhotoBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static class Properties {
        /**
         * Ordinals 0 to 2 must match the bind positions 1 to 3 in bindValues and the cursor
         * offsets +0 to +2 in readEntity.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Savetime = new Property(1, String.class, "savetime", false, "SAVETIME");
        public final static Property ImgPath = new Property(2, String.class, "imgPath", false, "IMG_PATH");
    }

    /**
     * SAVETIME is UNIQUE, so insertOrReplace with an existing savetime replaces that row.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // AUTOINCREMENT ids are never reused after deletes, and inserting with a null _id lets
        // SQLite assign the next one.
        db.execSQL("CREATE TABLE " + constraint + "\"PHOTO_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"SAVETIME\" TEXT UNIQUE ," +
                "\"IMG_PATH\" TEXT);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, IF EXISTS is added, so dropping a missing table is not an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PHOTO_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PhotoBean entity) {
        // Null fields are skipped below, so without clearing, a reused statement would keep the
        // previous entity's value in that position. Unbound positions read as NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // Leaving the id unbound on insert lets SQLite choose the key.
            stmt.bindLong(1, id);
        }

        String savetime = entity.getSavetime();
        if (savetime != null) {
            stmt.bindString(2, savetime);
        }

        String imgPath = entity.getImgPath();
        if (imgPath != null) {
            stmt.bindString(3, imgPath);
        }
    }

    /**
     * Same binding as the DatabaseStatement version above. Keep the two in step.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, PhotoBean entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String savetime = entity.getSavetime();
        if (savetime != null) {
            stmt.bindString(2, savetime);
        }

        String imgPath = entity.getImgPath();
        if (imgPath != null) {
            stmt.bindString(3, imgPath);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor, and the key is the first of
        // them.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public PhotoBean readEntity(Cursor cursor, int offset) {
        // Column offset+1 is savetime and offset+2 is imgPath, in the same order as Properties and
        // bindValues.
        PhotoBean entity = new PhotoBean( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // savetime
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // imgPath
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, PhotoBean entity, int offset) {
        // Refills an existing object in place instead of making a new one. Every field is set,
        // nulls included.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSavetime(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setImgPath(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    @Override
    protected final Long updateKeyAfterInsert(PhotoBean entity, long rowId) {
        // Stores SQLite's row id as the id; for an INTEGER PRIMARY KEY column the two are the same
        // value.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(PhotoBean entity) {
        // Returns null for a null entity instead of throwing.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(PhotoBean entity) {
        // Returns false for a new bean until an insert or a load sets its id.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets update write changed fields back to the row with the same _id.
        return true;
    }

}
