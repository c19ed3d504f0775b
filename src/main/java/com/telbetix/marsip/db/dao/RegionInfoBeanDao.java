/*
 * Maps RegionInfoBean objects to rows of the REGION_INFO_BEAN SQLite table for greenDAO's
 * AbstractDao, keyed by a nullable Long id. createTable and dropTable manage the schema.
 * bindValues writes an entity's fields into an insert or update statement, and readKey and the two
 * readEntity methods read them back from a cursor. All of these share one column order, the
 * ordinals in Properties: ordinal n is cursor column offset+n and statement parameter n+1. After
 * an insert, updateKeyAfterInsert copies the row id that SQLite assigned back into the entity.
 */
package com.telbetix.marsip.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import dao.DaoSession;

import com.telbetix.marsip.db.bean.RegionInfoBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "REGION_INFO_BEAN".
 */
public class RegionInfoBeanDao extends AbstractDao<RegionInfoBean, Long> {

    /**
     * The SQL strings below repeat this name literally, so renaming the table means changing them
     * as well.
     */
    public static final String TABLENAME = "REGION_INFO_BEAN";

    /**
     * Properties of entity RegionInfoBean.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 8 fix both the cursor column order and the bind index (ordinal + 1); the
         * id property is the primary key and lives in the _id column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property RegionCode = new Property(1, int.class, "regionCode", false, "REGION_CODE");
        public final static Property RegionName = new Property(2, String.class, "regionName", false, "REGION_NAME");
        public final static Property LineQtyInRegion = new Property(3, int.class, "lineQtyInRegion", false, "LINE_QTY_IN_REGION");
        public final static Property IpResTotalQty = new Property(4, int.class, "ipResTotalQty", false, "IP_RES_TOTAL_QTY");
        public final static Property LineName = new Property(5, String.class, "lineName", false, "LINE_NAME");
        public final static Property ParentName = new Property(6, String.class, "parentName", false, "PARENT_NAME");
        public final static Property ParentCode = new Property(7, int.class, "parentCode", false, "PARENT_CODE");
        /**
         * Kept in an INTEGER column: bindValues writes 1 or 0, and readEntity treats any non-zero
         * value as true.
         */
        public final static Property IsParentNode = new Property(8, boolean.class, "isParentNode", false, "IS_PARENT_NODE");
    }


    public RegionInfoBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS, so calling it when
        // the table already exists does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here must match the Properties ordinals; the int and boolean fields are NOT
        // NULL, while the String fields may hold NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"REGION_INFO_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"REGION_CODE\" INTEGER NOT NULL ," + // 1: regionCode
                "\"REGION_NAME\" TEXT," + // 2: regionName
                "\"LINE_QTY_IN_REGION\" INTEGER NOT NULL ," + // 3: lineQtyInRegion
                "\"IP_RES_TOTAL_QTY\" INTEGER NOT NULL ," + // 4: ipResTotalQty
                "\"LINE_NAME\" TEXT," + // 5: lineName
                "\"PARENT_NAME\" TEXT," + // 6: parentName
                "\"PARENT_CODE\" INTEGER NOT NULL ," + // 7: parentCode
                "\"IS_PARENT_NODE\" INTEGER NOT NULL );"); // 8: isParentNode
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"REGION_INFO_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, RegionInfoBean entity) {
        // Clearing first matters because null fields are skipped below, so their parameters bind
        // as NULL instead of keeping the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 NULL, so the AUTOINCREMENT primary key lets SQLite choose
        // the id on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getRegionCode());
 
        String regionName = entity.getRegionName();
        if (regionName != null) {
            stmt.bindString(3, regionName);
        }
        stmt.bindLong(4, entity.getLineQtyInRegion());
        stmt.bindLong(5, entity.getIpResTotalQty());
 
        String lineName = entity.getLineName();
        if (lineName != null) {
            stmt.bindString(6, lineName);
        }
 
        String parentName = entity.getParentName();
        if (parentName != null) {
            stmt.bindString(7, parentName);
        }
        stmt.bindLong(8, entity.getParentCode());
        // Booleans go in as 1L or 0L; for example, isParentNode true is stored as 1.
        stmt.bindLong(9, entity.getIsParentNode() ? 1L: 0L);
    }

    /**
     * Same binding as the DatabaseStatement overload, but for Android's SQLiteStatement; the two
     * must stay identical.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, RegionInfoBean entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getRegionCode());
 
        String regionName = entity.getRegionName();
        if (regionName != null) {
            stmt.bindString(3, regionName);
        }
        stmt.bindLong(4, entity.getLineQtyInRegion());
        stmt.bindLong(5, entity.getIpResTotalQty());
 
        String lineName = entity.getLineName();
        if (lineName != null) {
            stmt.bindString(6, lineName);
        }
 
        String parentName = entity.getParentName();
        if (parentName != null) {
            stmt.bindString(7, parentName);
        }
        stmt.bindLong(8, entity.getParentCode());
        stmt.bindLong(9, entity.getIsParentNode() ? 1L: 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key from the first column of this entity's part of the cursor and returns null
        // when _id is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public RegionInfoBean readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor, so the same code works when
        // they follow other columns in a wider row; only the nullable columns go through isNull.
        RegionInfoBean entity = new RegionInfoBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // regionCode
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // regionName
            cursor.getInt(offset + 3), // lineQtyInRegion
            cursor.getInt(offset + 4), // ipResTotalQty
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // lineName
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // parentName
            cursor.getInt(offset + 7), // parentCode
            cursor.getShort(offset + 8) != 0 // isParentNode
        );
        return entity;
    }
    
    @Override
    public void readEntity(Cursor cursor, RegionInfoBean entity, int offset) {
        // Overwrites an existing instance field by field, in the same column order as the
        // constructor call above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setRegionCode(cursor.getInt(offset + 1));
        entity.setRegionName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setLineQtyInRegion(cursor.getInt(offset + 3));
        entity.setIpResTotalQty(cursor.getInt(offset + 4));
        entity.setLineName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setParentName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setParentCode(cursor.getInt(offset + 7));
        entity.setIsParentNode(cursor.getShort(offset + 8) != 0);
    }

    @Override
    public Long getKey(RegionInfoBean entity) {
        // A null entity yields a null key instead of an exception.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(RegionInfoBean entity) {
        return entity.getId() != null;
    }

    @Override
    public final Long updateKeyAfterInsert(RegionInfoBean entity, long rowId) {
        // Stores the row id returned by the insert and returns the same value; for example, a new
        // row 42 sets id to 42.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
    
}
