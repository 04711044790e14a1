/*
 * Maps LogData objects to rows of the log_data table and back for greenDAO. Properties gives each
 * column an ordinal that matches its position in createTable. bindValues writes an entity into an
 * insert or update statement at ordinal plus one, and readKey and both readEntity variants read
 * columns at a cursor offset plus the ordinal. After an insert, updateKeyAfterInsert stores the
 * new row id back on the entity. Every column is nullable, and null fields round-trip as SQL NULL.
 */
package com.zenbenia.trade.db.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zenbenia.trade.db.entity.LogData;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class LogDataDao extends AbstractDao<LogData, Long> {

    public static final String TABLENAME = "log_data";

    /**
     * Ordinals fix the column order: binding uses ordinal + 1 and reading uses offset + ordinal,
     * so inserting a column means renumbering all three places.
     */
    public static class Properties {

        /**
         * This is the only property flagged as primary key; its column is _id, while every other
         * field keeps its own name as the column name.
         */
        public static final Property Id = new Property(0, Long.class, "id", true, "_id");
        public static final Property SessionId = new Property(1, Long.class, "SessionId", false, "SessionId");
        public static final Property OrderNo = new Property(2, String.class, "OrderNo", false, "OrderNo");
        public static final Property CompanyNo = new Property(3, String.class, "CompanyNo", false, "CompanyNo");
        public static final Property UserNo = new Property(4, String.class, "UserNo", false, "UserNo");
        public static final Property InsertDate = new Property(5, String.class, "InsertDate", false, "InsertDate");
        public static final Property UpdateDate = new Property(6, String.class, "UpdateDate", false, "UpdateDate");
        public static final Property OrderState = new Property(7, String.class, "OrderState", false, "OrderState");
        public static final Property OrderType = new Property(8, String.class, "OrderType", false, "OrderType");
        public static final Property CreateDate = new Property(9, String.class, "CreateDate", false, "CreateDate");
        public static final Property CreateTime = new Property(10, String.class, "CreateTime", false, "CreateTime");
        public static final Property Content = new Property(11, String.class, "Content", false, "Content");
    }


    public LogDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db) {
        // AUTOINCREMENT makes SQLite assign ids above the highest ever used, so ids of deleted
        // rows are not reused.
        db.execSQL("CREATE TABLE " + "\"log_data\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"SessionId\" INTEGER," + // 1: SessionId
                "\"OrderNo\" TEXT," + // 2: OrderNo
                "\"CompanyNo\" TEXT," + // 3: CompanyNo
                "\"UserNo\" TEXT," + // 4: UserNo
                "\"InsertDate\" TEXT," + // 5: InsertDate
                "\"UpdateDate\" TEXT," + // 6: UpdateDate
                "\"OrderState\" TEXT," + // 7: OrderState
                "\"OrderType\" TEXT," + // 8: OrderType
                "\"CreateDate\" TEXT," + // 9: CreateDate
                "\"CreateTime\" TEXT," + // 10: CreateTime
                "\"Content\" TEXT);"); // 11: Content
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db) {
        // IF EXISTS lets the upgrade path drop the table even on a database where it was never
        // created.
        db.execSQL("DROP TABLE IF EXISTS \"log_data\"");
    }

    @Override
    protected void bindValues(DatabaseStatement stmt, LogData entity) {
        // Clearing first matters because statements are reused: a field skipped below as null is
        // then bound as NULL instead of keeping the previous entity's value.
        stmt.clearBindings();

        Long id = entity.id;
        // A null id leaves _id NULL, so SQLite assigns a new row id on insert;
        // updateKeyAfterInsert then copies it back.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long esUnSessionId = entity.sessionId;
        if (esUnSessionId != null) {
            stmt.bindLong(2, esUnSessionId);
        }

        String OrderNo = entity.orderNo;
        if (OrderNo != null) {
            // Bind indexes are one-based, one above the property ordinal: OrderNo has ordinal 2
            // and binds at 3.
            stmt.bindString(3, OrderNo);
        }

        String CompanyNo = entity.companyNo;
        if (CompanyNo != null) {
            stmt.bindString(4, CompanyNo);
        }

        String UserNo = entity.userNo;
        if (UserNo != null) {
            stmt.bindString(5, UserNo);
        }

        String insertDate = entity.insertDate;
        if (insertDate != null) {
            stmt.bindString(6, insertDate);
        }

        String updateDate = entity.updateDate;
        if (updateDate != null) {
            stmt.bindString(7, updateDate);
        }

        String orderState = entity.orderState;
        if (orderState != null) {
            stmt.bindString(8, orderState);
        }

        String orderType = entity.orderType;
        if (orderType != null) {
            stmt.bindString(9, orderType);
        }

        String createDate = entity.createDate;
        if (createDate != null) {
            stmt.bindString(10, createDate);
        }

        String createTime = entity.createTime;
        if (createTime != null) {
            stmt.bindString(11, createTime);
        }

        String content = entity.content;
        if (content != null) {
            // Content, ordinal 11, is the last parameter, 12, matching the twelve columns of
            // createTable.
            stmt.bindString(12, content);
        }
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, LogData entity) {
        // Performs the same binding as the DatabaseStatement variant above, but for statements
        // taken straight from Android's SQLite API; the two must stay in step when columns change.
        stmt.clearBindings();

        Long id = entity.id;
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long SenUnSessionId = entity.sessionId;
        if (SenUnSessionId != null) {
            stmt.bindLong(2, SenUnSessionId);
        }

        String OrderNo = entity.orderNo;
        if (OrderNo != null) {
            stmt.bindString(3, OrderNo);
        }

        String CompanyNo = entity.companyNo;
        if (CompanyNo != null) {
            stmt.bindString(4, CompanyNo);
        }

        String UserNo = entity.userNo;
        if (UserNo != null) {
            stmt.bindString(5, UserNo);
        }

        String insertDate = entity.insertDate;
        if (insertDate != null) {
            stmt.bindString(6, insertDate);
        }

        String updateDate = entity.updateDate;
        if (updateDate != null) {
            stmt.bindString(7, updateDate);
        }

        String orderState = entity.orderState;
        if (orderState != null) {
            stmt.bindString(8, orderState);
        }

        String orderType = entity.orderType;
        if (orderType != null) {
            stmt.bindString(9, orderType);
        }

        String createDate = entity.createDate;
        if (createDate != null) {
            stmt.bindString(10, createDate);
        }

        String createTime = entity.createTime;
        if (createTime != null) {
            stmt.bindString(11, createTime);
        }

        String content = entity.content;
        if (content != null) {
            stmt.bindString(12, content);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the _id column at the offset, which gives the key without building a whole
        // entity; a NULL column yields a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Long getKey(LogData entity) {
        // A null entity has no key, so null is returned rather than throwing.
        if (entity != null) {
            return entity.id;
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(LogData entity) {
        // Unlike getKey, this dereferences the entity, so the entity must not be null; an entity
        // whose id is still null counts as having no key.
        return entity.id != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returns true because this DAO writes into existing LogData objects, through
        // updateKeyAfterInsert and the in-place readEntity.
        return true;
    }

    @Override
    public LogData readEntity(Cursor cursor, int offset) {
        // The offset is where this entity's columns start in the cursor row, so a query that joins
        // another table can place them later: with offset 5, Content is read from column 16.
        LogData entity = new LogData( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // Id
                cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // SessionId
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // OrderNo
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // CompanyNo
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // UserNo
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // InsertDate
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // UpdateDate
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // OrderState
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // OrderType
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // CreateDate
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // CreateTime
                cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11) // Content
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, LogData entity, int offset) {
        // Refreshes an existing object in place from the same column layout, overwriting every
        // field, including with null where a column is NULL.
        entity.id = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
        entity.sessionId = cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1);
        entity.orderNo = cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2);
        entity.companyNo = cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3);
        entity.userNo = cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4);
        entity.insertDate = cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5);
        entity.updateDate = cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6);
        entity.orderState = cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7);
        entity.orderType = cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8);
        entity.createDate = cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9);
        entity.createTime = cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10);
        entity.content = cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11);
    }

    @Override
    protected Long updateKeyAfterInsert(LogData entity, long rowId) {
        // rowId is the value SQLite returned from the insert; storing it on the entity lets later
        // updates and deletes find the row.
        entity.id = rowId;
        return rowId;
    }
}
