/*
 * Maps LineDetailInfoBean objects to rows of the LINE_DETAIL_INFO_BEAN SQLite table through
 * greenDAO's AbstractDao, keyed by a Long id. One fixed column order is shared by the Properties
 * ordinals, the CREATE TABLE statement, the bind indexes (ordinal plus one) and the cursor
 * positions (offset plus ordinal), so a new column must go into the same slot in all four. Writes
 * pass through bindValues, which turns the five enum types into integers with the bean's nested
 * converters. Reads pass through readEntity, which turns integers back into enums and SQL NULL
 * back into null. After an insert, updateKeyAfterInsert writes the assigned row id into the bean.
 */
package com.telbetix.marsip.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import dao.DaoSession;

import com.telbetix.marsip.db.bean.LineDetailInfoBean;
import com.telbetix.marsip.type.LineCategoryEnum;
import com.telbetix.marsip.type.LineISPTypeEnum;
import com.telbetix.marsip.type.LineSharedTypeEnum;
import com.telbetix.marsip.type.LineStaticTypeEnum;
import com.telbetix.marsip.type.NeedFilterTypeEnum;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "LINE_DETAIL_INFO_BEAN".
 */
public class LineDetailInfoBeanDao extends AbstractDao<LineDetailInfoBean, Long> {

    public static final String TABLENAME = "LINE_DETAIL_INFO_BEAN";
    /**
     * One converter instance per enum column. The converter classes have no fields, so each single
     * instance serves every bind and every read.
     */
    public final LineDetailInfoBean.LineStaticTypeConvert staticTypeConvert = new LineDetailInfoBean.LineStaticTypeConvert();
    public final LineDetailInfoBean.LineSharedTypeConvert sharedTypeConvert = new LineDetailInfoBean.LineSharedTypeConvert();
    public final LineDetailInfoBean.LineCategoryTypeConvert lineCategoryConvert = new LineDetailInfoBean.LineCategoryTypeConvert();
    public final LineDetailInfoBean.LineISPTypeConvert ispTypeConvert = new LineDetailInfoBean.LineISPTypeConvert();
    public final LineDetailInfoBean.NeedFilterTypeEnumConvert beBoughtStatusConvert = new LineDetailInfoBean.NeedFilterTypeEnumConvert();
    /**
     * beBoughtStatus and zombieStatus share an enum type, but each column has its own converter
     * field.
     */
    public final LineDetailInfoBean.NeedFilterTypeEnumConvert zombieStatusConvert = new LineDetailInfoBean.NeedFilterTypeEnumConvert();

    /**
     * Properties of entity LineDetailInfoBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the ordinal, which readEntity adds to the cursor offset. The true
         * flag marks the primary key, stored under the column name _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property LineID = new Property(1, Long.class, "lineID", false, "LINE_ID");
        public final static Property LineName = new Property(2, String.class, "lineName", false, "LINE_NAME");
        public final static Property LineIP = new Property(3, String.class, "lineIP", false, "LINE_IP");
        public final static Property RegionCode = new Property(4, int.class, "regionCode", false, "REGION_CODE");
        public final static Property RegionName = new Property(5, String.class, "regionName", false, "REGION_NAME");
        /**
         * Enum-backed properties are declared as Integer because the column holds the converter's
         * integer, not the enum itself.
         */
        public final static Property StaticType = new Property(6, Integer.class, "staticType", false, "STATIC_TYPE");
        public final static Property SharedType = new Property(7, Integer.class, "sharedType", false, "SHARED_TYPE");
        public final static Property LineCategory = new Property(8, Integer.class, "lineCategory", false, "LINE_CATEGORY");
        public final static Property IspType = new Property(9, Integer.class, "ispType", false, "ISP_TYPE");
        public final static Property BeBoughtStatus = new Property(10, Integer.class, "beBoughtStatus", false, "BE_BOUGHT_STATUS");
        public final static Property ZombieStatus = new Property(11, Integer.class, "zombieStatus", false, "ZOMBIE_STATUS");
        public final static Property UpBandwidthLimit = new Property(12, int.class, "upBandwidthLimit", false, "UP_BANDWIDTH_LIMIT");
        public final static Property OpenVpnPort = new Property(13, int.class, "openVpnPort", false, "OPEN_VPN_PORT");
    }


    /**
     * Passes the config and the session to AbstractDao, which then calls the bind and read methods
     * below.
     */
    public LineDetailInfoBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists false, the CREATE fails if the table already exists. With true, SQLite
        // skips the creation in that case.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // _id is INTEGER PRIMARY KEY AUTOINCREMENT, so an insert that leaves it unbound gets a new
        // row id. The three columns backed by primitive ints are NOT NULL, because the bean cannot
        // hold null for them.
        db.execSQL("CREATE TABLE " + constraint + "\"LINE_DETAIL_INFO_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"LINE_ID\" INTEGER," + // 1: lineID
                "\"LINE_NAME\" TEXT," + // 2: lineName
                "\"LINE_IP\" TEXT," + // 3: lineIP
                "\"REGION_CODE\" INTEGER NOT NULL ," + // 4: regionCode
                "\"REGION_NAME\" TEXT," + // 5: regionName
                "\"STATIC_TYPE\" INTEGER," + // 6: staticType
                "\"SHARED_TYPE\" INTEGER," + // 7: sharedType
                "\"LINE_CATEGORY\" INTEGER," + // 8: lineCategory
                "\"ISP_TYPE\" INTEGER," + // 9: ispType
                "\"BE_BOUGHT_STATUS\" INTEGER," + // 10: beBoughtStatus
                "\"ZOMBIE_STATUS\" INTEGER," + // 11: zombieStatus
                "\"UP_BANDWIDTH_LIMIT\" INTEGER NOT NULL ," + // 12: upBandwidthLimit
                "\"OPEN_VPN_PORT\" INTEGER NOT NULL );"); // 13: openVpnPort
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist is an SQL error. With true,
        // that case is tolerated.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LINE_DETAIL_INFO_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, LineDetailInfoBean entity) {
        // The statement is reused from one entity to the next, and SQLite keeps earlier bindings.
        // Clearing first makes every skipped nullable field go in as NULL rather than as the
        // previous entity's value.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves parameter 1 as NULL, which lets the AUTOINCREMENT key assign the row id
        // on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long lineID = entity.getLineID();
        if (lineID != null) {
            stmt.bindLong(2, lineID);
        }

        String lineName = entity.getLineName();
        if (lineName != null) {
            stmt.bindString(3, lineName);
        }

        String lineIP = entity.getLineIP();
        if (lineIP != null) {
            stmt.bindString(4, lineIP);
        }
        // Primitive fields are bound without a check, matching the NOT NULL columns. For example,
        // a region code of 0 is stored as 0, not as NULL.
        stmt.bindLong(5, entity.getRegionCode());

        String regionName = entity.getRegionName();
        if (regionName != null) {
            stmt.bindString(6, regionName);
        }

        LineStaticTypeEnum staticType = entity.getStaticType();
        if (staticType != null) {
            // The null check must come before the converter call, because the converter
            // dereferences the enum. A null enum leaves parameter 7 as NULL.
            stmt.bindLong(7, this.staticTypeConvert.convertToDatabaseValue(staticType));
        }

        LineSharedTypeEnum sharedType = entity.getSharedType();
        if (sharedType != null) {
            stmt.bindLong(8, this.sharedTypeConvert.convertToDatabaseValue(sharedType));
        }

        LineCategoryEnum lineCategory = entity.getLineCategory();
        if (lineCategory != null) {
            stmt.bindLong(9, this.lineCategoryConvert.convertToDatabaseValue(lineCategory));
        }

        LineISPTypeEnum ispType = entity.getIspType();
        if (ispType != null) {
            stmt.bindLong(10, this.ispTypeConvert.convertToDatabaseValue(ispType));
        }

        NeedFilterTypeEnum beBoughtStatus = entity.getBeBoughtStatus();
        if (beBoughtStatus != null) {
            stmt.bindLong(11, this.beBoughtStatusConvert.convertToDatabaseValue(beBoughtStatus));
        }

        NeedFilterTypeEnum zombieStatus = entity.getZombieStatus();
        if (zombieStatus != null) {
            stmt.bindLong(12, this.zombieStatusConvert.convertToDatabaseValue(zombieStatus));
        }
        // Parameter indexes run one above the property ordinals. UpBandwidthLimit is ordinal 12
        // and binds at 13; OpenVpnPort is ordinal 13 and binds at 14.
        stmt.bindLong(13, entity.getUpBandwidthLimit());
        stmt.bindLong(14, entity.getOpenVpnPort());
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, LineDetailInfoBean entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long lineID = entity.getLineID();
        if (lineID != null) {
            stmt.bindLong(2, lineID);
        }

        String lineName = entity.getLineName();
        if (lineName != null) {
            stmt.bindString(3, lineName);
        }

        String lineIP = entity.getLineIP();
        if (lineIP != null) {
            stmt.bindString(4, lineIP);
        }
        stmt.bindLong(5, entity.getRegionCode());

        String regionName = entity.getRegionName();
        if (regionName != null) {
            stmt.bindString(6, regionName);
        }

        LineStaticTypeEnum staticType = entity.getStaticType();
        if (staticType != null) {
            stmt.bindLong(7, this.staticTypeConvert.convertToDatabaseValue(staticType));
        }

        LineSharedTypeEnum sharedType = entity.getSharedType();
        if (sharedType != null) {
            stmt.bindLong(8, this.sharedTypeConvert.convertToDatabaseValue(sharedType));
        }

        LineCategoryEnum lineCategory = entity.getLineCategory();
        if (lineCategory != null) {
            stmt.bindLong(9, this.lineCategoryConvert.convertToDatabaseValue(lineCategory));
        }

        LineISPTypeEnum ispType = entity.getIspType();
        if (ispType != null) {
            stmt.bindLong(10, this.ispTypeConvert.convertToDatabaseValue(ispType));
        }

        NeedFilterTypeEnum beBoughtStatus = entity.getBeBoughtStatus();
        if (beBoughtStatus != null) {
            stmt.bindLong(11, this.beBoughtStatusConvert.convertToDatabaseValue(beBoughtStatus));
        }

        NeedFilterTypeEnum zombieStatus = entity.getZombieStatus();
        if (zombieStatus != null) {
            stmt.bindLong(12, this.zombieStatusConvert.convertToDatabaseValue(zombieStatus));
        }
        stmt.bindLong(13, entity.getUpBandwidthLimit());
        stmt.bindLong(14, entity.getOpenVpnPort());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is read at offset plus 0. A NULL there gives a null key rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public LineDetailInfoBean readEntity(Cursor cursor, int offset) {
        // Reads the columns in constructor order starting at offset, so with an offset of 3 the
        // region code comes from cursor column 7 and the open VPN port from column 16. Nullable
        // columns are tested with isNull first, because getInt and getLong cannot return null. The
        // NOT NULL columns are read directly, and enum columns reach fromValue only when they are
        // not NULL.
        LineDetailInfoBean entity = new LineDetailInfoBean(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // lineID
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // lineName
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // lineIP
                cursor.getInt(offset + 4), // regionCode
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // regionName
                cursor.isNull(offset + 6) ? null : this.staticTypeConvert.convertToEntityProperty(cursor.getInt(offset + 6)), // staticType
                cursor.isNull(offset + 7) ? null : this.sharedTypeConvert.convertToEntityProperty(cursor.getInt(offset + 7)), // sharedType
                cursor.isNull(offset + 8) ? null : this.lineCategoryConvert.convertToEntityProperty(cursor.getInt(offset + 8)), // lineCategory
                cursor.isNull(offset + 9) ? null : this.ispTypeConvert.convertToEntityProperty(cursor.getInt(offset + 9)), // ispType
                cursor.isNull(offset + 10) ? null : this.beBoughtStatusConvert.convertToEntityProperty(cursor.getInt(offset + 10)), // beBoughtStatus
                cursor.isNull(offset + 11) ? null : this.zombieStatusConvert.convertToEntityProperty(cursor.getInt(offset + 11)), // zombieStatus
                cursor.getInt(offset + 12), // upBandwidthLimit
                cursor.getInt(offset + 13) // openVpnPort
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, LineDetailInfoBean entity, int offset) {
        // Refills an existing bean in place through setters, using the same column layout and null
        // handling as the constructor-based readEntity. Every field is overwritten, so none of the
        // bean's earlier values survive.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setLineID(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setLineName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setLineIP(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        // Read without a NULL check because REGION_CODE is declared NOT NULL.
        entity.setRegionCode(cursor.getInt(offset + 4));
        entity.setRegionName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        // A NULL column gives a null enum. A stored integer goes through the converter's fromValue
        // lookup.
        entity.setStaticType(cursor.isNull(offset + 6) ? null : this.staticTypeConvert.convertToEntityProperty(cursor.getInt(offset + 6)));
        entity.setSharedType(cursor.isNull(offset + 7) ? null : this.sharedTypeConvert.convertToEntityProperty(cursor.getInt(offset + 7)));
        entity.setLineCategory(cursor.isNull(offset + 8) ? null : this.lineCategoryConvert.convertToEntityProperty(cursor.getInt(offset + 8)));
        entity.setIspType(cursor.isNull(offset + 9) ? null : this.ispTypeConvert.convertToEntityProperty(cursor.getInt(offset + 9)));
        entity.setBeBoughtStatus(cursor.isNull(offset + 10) ? null : this.beBoughtStatusConvert.convertToEntityProperty(cursor.getInt(offset + 10)));
        entity.setZombieStatus(cursor.isNull(offset + 11) ? null : this.zombieStatusConvert.convertToEntityProperty(cursor.getInt(offset + 11)));
        entity.setUpBandwidthLimit(cursor.getInt(offset + 12));
        entity.setOpenVpnPort(cursor.getInt(offset + 13));
    }

    @Override
    public Long getKey(LineDetailInfoBean entity) {
        // Accepts a null entity and returns a null key for it instead of throwing.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(LineDetailInfoBean entity) {
        // Unlike getKey, this dereferences the entity, so a null argument throws
        // NullPointerException. A bean whose id is null reports that it has no key.
        return entity.getId() != null;
    }

    @Override
    public final Long updateKeyAfterInsert(LineDetailInfoBean entity, long rowId) {
        // setId autoboxes the long row id that SQLite returned, and the same value is returned as
        // the key; for example, row 42 becomes id 42.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public final boolean isEntityUpdateable() {
        // Reports to the base class that rows of this table may be updated in place by their key.
        return true;
    }

}
