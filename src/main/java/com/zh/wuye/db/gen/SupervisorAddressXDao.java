/*
 * Maps SupervisorAddressX objects to rows of the SUPERVISOR_ADDRESS_X SQLite table, and back
 * again, for the greenDAO AbstractDao base class. The table has a Long primary key and 23 nullable
 * text columns. The static createTable and dropTable methods manage the schema. The base class
 * calls the bindValues overloads to fill insert and update statements, and calls readKey and
 * readEntity to turn cursor rows into objects. One order runs through the Properties ordinals, the
 * CREATE TABLE columns, the statement slots and the cursor reads: ordinal n is column n, statement
 * slot n+1 and cursor column offset+n. Adding or moving a column means changing all four places
 * together.
 */
package com.zh.wuye.db.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zh.wuye.model.entity.supervisorX.SupervisorAddressX;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "SUPERVISOR_ADDRESS_X".
*/
public class SupervisorAddressXDao extends AbstractDao<SupervisorAddressX, Long> {

    /**
     * Unquoted table name for callers. The SQL strings below repeat it inside double quotes, so a
     * rename must change both.
     */
    public static final String TABLENAME = "SUPERVISOR_ADDRESS_X";

    /**
     * Properties of entity SupervisorAddressX.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The only property flagged as primary key (the fourth argument is true). It maps to the
         * "_id" column, so the keyID field, not the id field, is the row identity that getKey,
         * hasKey and updateKeyAfterInsert use.
         */
        public final static Property KeyID = new Property(0, Long.class, "keyID", true, "_id");
        /**
         * Ordinal 1 is a plain TEXT column that is not the key. Lookups by this value go through a
         * query on this property, not through load by key.
         */
        public final static Property Id = new Property(1, String.class, "id", false, "ID");
        public final static Property ProjectId = new Property(2, String.class, "projectId", false, "PROJECT_ID");
        public final static Property AddressCode = new Property(3, String.class, "addressCode", false, "ADDRESS_CODE");
        public final static Property AddressName = new Property(4, String.class, "addressName", false, "ADDRESS_NAME");
        public final static Property AddressPath = new Property(5, String.class, "addressPath", false, "ADDRESS_PATH");
        public final static Property AddressUrl = new Property(6, String.class, "addressUrl", false, "ADDRESS_URL");
        public final static Property HigherAddress = new Property(7, String.class, "higherAddress", false, "HIGHER_ADDRESS");
        public final static Property AddressInfo = new Property(8, String.class, "addressInfo", false, "ADDRESS_INFO");
        public final static Property AddressPicture = new Property(9, String.class, "addressPicture", false, "ADDRESS_PICTURE");
        public final static Property OrderCode = new Property(10, String.class, "orderCode", false, "ORDER_CODE");
        public final static Property IsValid = new Property(11, String.class, "isValid", false, "IS_VALID");
        public final static Property BuildingId = new Property(12, String.class, "buildingId", false, "BUILDING_ID");
        public final static Property AddressType = new Property(13, String.class, "addressType", false, "ADDRESS_TYPE");
        public final static Property CanEdit = new Property(14, String.class, "canEdit", false, "CAN_EDIT");
        public final static Property Fullpath = new Property(15, String.class, "fullpath", false, "FULLPATH");
        public final static Property Remark = new Property(16, String.class, "remark", false, "REMARK");
        public final static Property PlatformCode = new Property(17, String.class, "platformCode", false, "PLATFORM_CODE");
        public final static Property IsImport = new Property(18, String.class, "isImport", false, "IS_IMPORT");
        public final static Property RunCompany = new Property(19, String.class, "runCompany", false, "RUN_COMPANY");
        public final static Property Flag = new Property(20, String.class, "flag", false, "FLAG");
        public final static Property AddressCategory = new Property(21, String.class, "addressCategory", false, "ADDRESS_CATEGORY");
        public final static Property IsSyn = new Property(22, String.class, "isSyn", false, "IS_SYN");
        public final static Property ServiceType = new Property(23, String.class, "serviceType", false, "SERVICE_TYPE");
    }


    /**
     * Builds the DAO from the table metadata alone, with no session attached.
     */
    public SupervisorAddressXDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Attaches the owning DaoSession, which the base class keeps for session-level work such as
     * to-many lookups.
     */
    public SupervisorAddressXDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // An empty string gives a plain CREATE TABLE, which fails if the table already exists. "IF
        // NOT EXISTS " makes the call do nothing on an existing table.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Columns are declared in the same order as the Properties ordinals. AUTOINCREMENT on
        // "_id" lets SQLite assign the key when an insert leaves slot 1 unbound.
        db.execSQL("CREATE TABLE " + constraint + "\"SUPERVISOR_ADDRESS_X\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: keyID
                "\"ID\" TEXT," + // 1: id
                "\"PROJECT_ID\" TEXT," + // 2: projectId
                "\"ADDRESS_CODE\" TEXT," + // 3: addressCode
                "\"ADDRESS_NAME\" TEXT," + // 4: addressName
                "\"ADDRESS_PATH\" TEXT," + // 5: addressPath
                "\"ADDRESS_URL\" TEXT," + // 6: addressUrl
                "\"HIGHER_ADDRESS\" TEXT," + // 7: higherAddress
                "\"ADDRESS_INFO\" TEXT," + // 8: addressInfo
                "\"ADDRESS_PICTURE\" TEXT," + // 9: addressPicture
                "\"ORDER_CODE\" TEXT," + // 10: orderCode
                "\"IS_VALID\" TEXT," + // 11: isValid
                "\"BUILDING_ID\" TEXT," + // 12: buildingId
                "\"ADDRESS_TYPE\" TEXT," + // 13: addressType
                "\"CAN_EDIT\" TEXT," + // 14: canEdit
                "\"FULLPATH\" TEXT," + // 15: fullpath
                "\"REMARK\" TEXT," + // 16: remark
                "\"PLATFORM_CODE\" TEXT," + // 17: platformCode
                "\"IS_IMPORT\" TEXT," + // 18: isImport
                "\"RUN_COMPANY\" TEXT," + // 19: runCompany
                "\"FLAG\" TEXT," + // 20: flag
                "\"ADDRESS_CATEGORY\" TEXT," + // 21: addressCategory
                "\"IS_SYN\" TEXT," + // 22: isSyn
                "\"SERVICE_TYPE\" TEXT);"); // 23: serviceType
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without "IF EXISTS " the statement fails on a missing table. With it, dropping a table
        // that is absent does nothing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SUPERVISOR_ADDRESS_X\"";
        db.execSQL(sql);
    }

    /**
     * Fills an insert or update statement through greenDAO's Database abstraction. It must bind
     * the same slots as the SQLiteStatement overload below, because the base class can use either
     * one.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, SupervisorAddressX entity) {
        // Clears every slot first, because statements are reused. A field that is null now would
        // otherwise keep the value bound for the previous entity, and unbound slots go to SQLite
        // as NULL.
        stmt.clearBindings();
 
        Long keyID = entity.getKeyID();
        // A null keyID leaves slot 1 as NULL, so on insert SQLite generates the key. A set keyID
        // is written as given, so it can insert or replace a known row.
        if (keyID != null) {
            stmt.bindLong(1, keyID);
        }
 
        // String fields follow one pattern: slot = ordinal + 1. Here id has ordinal 1 and goes to
        // slot 2, and addressName (ordinal 4) goes to slot 5.
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(2, id);
        }
 
        String projectId = entity.getProjectId();
        if (projectId != null) {
            stmt.bindString(3, projectId);
        }
 
        String addressCode = entity.getAddressCode();
        if (addressCode != null) {
            stmt.bindString(4, addressCode);
        }
 
        String addressName = entity.getAddressName();
        if (addressName != null) {
            stmt.bindString(5, addressName);
        }
 
        String addressPath = entity.getAddressPath();
        if (addressPath != null) {
            stmt.bindString(6, addressPath);
        }
 
        String addressUrl = entity.getAddressUrl();
        if (addressUrl != null) {
            stmt.bindString(7, addressUrl);
        }
 
        String higherAddress = entity.getHigherAddress();
        if (higherAddress != null) {
            stmt.bindString(8, higherAddress);
        }
 
        String addressInfo = entity.getAddressInfo();
        if (addressInfo != null) {
            stmt.bindString(9, addressInfo);
        }
 
        String addressPicture = entity.getAddressPicture();
        if (addressPicture != null) {
            stmt.bindString(10, addressPicture);
        }
 
        String orderCode = entity.getOrderCode();
        if (orderCode != null) {
            stmt.bindString(11, orderCode);
        }
 
        String isValid = entity.getIsValid();
        if (isValid != null) {
            stmt.bindString(12, isValid);
        }
 
        String buildingId = entity.getBuildingId();
        if (buildingId != null) {
            stmt.bindString(13, buildingId);
        }
 
        String addressType = entity.getAddressType();
        if (addressType != null) {
            stmt.bindString(14, addressType);
        }
 
        String canEdit = entity.getCanEdit();
        if (canEdit != null) {
            stmt.bindString(15, canEdit);
        }
 
        String fullpath = entity.getFullpath();
        if (fullpath != null) {
            stmt.bindString(16, fullpath);
        }
 
        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(17, remark);
        }
 
        String platformCode = entity.getPlatformCode();
        if (platformCode != null) {
            stmt.bindString(18, platformCode);
        }
 
        String isImport = entity.getIsImport();
        if (isImport != null) {
            stmt.bindString(19, isImport);
        }
 
        String runCompany = entity.getRunCompany();
        if (runCompany != null) {
            stmt.bindString(20, runCompany);
        }
 
        String flag = entity.getFlag();
        if (flag != null) {
            stmt.bindString(21, flag);
        }
 
        String addressCategory = entity.getAddressCategory();
        if (addressCategory != null) {
            stmt.bindString(22, addressCategory);
        }
 
        String isSyn = entity.getIsSyn();
        if (isSyn != null) {
            stmt.bindString(23, isSyn);
        }
 
        // serviceType, ordinal 23, takes the last slot, 24. The number of placeholders in the
        // statement must match this count.
        String serviceType = entity.getServiceType();
        if (serviceType != null) {
            stmt.bindString(24, serviceType);
        }
    }

    /**
     * Same binding for a raw Android SQLiteStatement. Slot numbers and null handling must stay
     * identical to the DatabaseStatement overload.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, SupervisorAddressX entity) {
        // Clears stale bindings from the previous use of the reused statement, as in the other
        // overload.
        stmt.clearBindings();
 
        Long keyID = entity.getKeyID();
        if (keyID != null) {
            stmt.bindLong(1, keyID);
        }
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(2, id);
        }
 
        String projectId = entity.getProjectId();
        if (projectId != null) {
            stmt.bindString(3, projectId);
        }
 
        String addressCode = entity.getAddressCode();
        if (addressCode != null) {
            stmt.bindString(4, addressCode);
        }
 
        String addressName = entity.getAddressName();
        if (addressName != null) {
            stmt.bindString(5, addressName);
        }
 
        String addressPath = entity.getAddressPath();
        if (addressPath != null) {
            stmt.bindString(6, addressPath);
        }
 
        String addressUrl = entity.getAddressUrl();
        if (addressUrl != null) {
            stmt.bindString(7, addressUrl);
        }
 
        String higherAddress = entity.getHigherAddress();
        if (higherAddress != null) {
            stmt.bindString(8, higherAddress);
        }
 
        String addressInfo = entity.getAddressInfo();
        if (addressInfo != null) {
            stmt.bindString(9, addressInfo);
        }
 
        String addressPicture = entity.getAddressPicture();
        if (addressPicture != null) {
            stmt.bindString(10, addressPicture);
        }
 
        String orderCode = entity.getOrderCode();
        if (orderCode != null) {
            stmt.bindString(11, orderCode);
        }
 
        String isValid = entity.getIsValid();
        if (isValid != null) {
            stmt.bindString(12, isValid);
        }
 
        String buildingId = entity.getBuildingId();
        if (buildingId != null) {
            stmt.bindString(13, buildingId);
        }
 
        String addressType = entity.getAddressType();
        if (addressType != null) {
            stmt.bindString(14, addressType);
        }
 
        String canEdit = entity.getCanEdit();
        if (canEdit != null) {
            stmt.bindString(15, canEdit);
        }
 
        String fullpath = entity.getFullpath();
        if (fullpath != null) {
            stmt.bindString(16, fullpath);
        }
 
        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(17, remark);
        }
 
        String platformCode = entity.getPlatformCode();
        if (platformCode != null) {
            stmt.bindString(18, platformCode);
        }
 
        String isImport = entity.getIsImport();
        if (isImport != null) {
            stmt.bindString(19, isImport);
        }
 
        String runCompany = entity.getRunCompany();
        if (runCompany != null) {
            stmt.bindString(20, runCompany);
        }
 
        String flag = entity.getFlag();
        if (flag != null) {
            stmt.bindString(21, flag);
        }
 
        String addressCategory = entity.getAddressCategory();
        if (addressCategory != null) {
            stmt.bindString(22, addressCategory);
        }
 
        String isSyn = entity.getIsSyn();
        if (isSyn != null) {
            stmt.bindString(23, isSyn);
        }
 
        String serviceType = entity.getServiceType();
        if (serviceType != null) {
            stmt.bindString(24, serviceType);
        }
    }

    /**
     * Reads only the primary key from column offset+0. A NULL column gives a null key instead of
     * getLong's 0.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @see org.greenrobot.greendao.AbstractDao#readEntity(Cursor, int) 
     * @param cursor the Cursor from which to get the data.
     * @param offset the offset used to calculate cursor column indexes.
     */
    public SupervisorAddressX readEntity(Cursor cursor, int offset) {
        // Builds a new entity from cursor columns offset..offset+23, where offset is this table's
        // first column in the result set. For example, with offset 0 keyID comes from column 0 and
        // serviceType from column 23. With offset 7 (for instance after another table's columns in
        // a join) they come from columns 7 and 30. Each column is checked with isNull so that SQL
        // NULL becomes Java null, not 0 or an empty value.
        SupervisorAddressX entity = new SupervisorAddressX(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // keyID
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // projectId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // addressCode
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // addressName
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // addressPath
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // addressUrl
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // higherAddress
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // addressInfo
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // addressPicture
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // orderCode
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // isValid
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // buildingId
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // addressType
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // canEdit
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // fullpath
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // remark
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // platformCode
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // isImport
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // runCompany
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // flag
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // addressCategory
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // isSyn
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23) // serviceType
        );
        return entity;
    }
     
    /** @see org.greenrobot.greendao.AbstractDao#readEntity(Cursor, Object, int) 
     * @param cursor the Cursor from which to get the data.
     * @param entity the destination Object to write data into.
     * @param offset the offset used to calculate cursor column indexes.
     */
    public void readEntity(Cursor cursor, SupervisorAddressX entity, int offset) {
        // Overwrites every field of an existing entity in place, using the same column positions
        // as the constructor form. Fields whose column is NULL are set to null, not left
        // unchanged, which is how an entity is refreshed from the database.
        entity.setKeyID(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setProjectId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAddressCode(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setAddressName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setAddressPath(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setAddressUrl(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setHigherAddress(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setAddressInfo(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setAddressPicture(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setOrderCode(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setIsValid(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setBuildingId(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setAddressType(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setCanEdit(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setFullpath(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setRemark(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setPlatformCode(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setIsImport(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setRunCompany(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setFlag(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setAddressCategory(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setIsSyn(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setServiceType(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
     }
    
    /** @see org.greenrobot.greendao.AbstractDao#updateKeyAfterInsert(Object, long) */
    @Override
    protected final Long updateKeyAfterInsert(SupervisorAddressX entity, long rowId) {
        // After an insert, the base class passes in the row id that SQLite assigned. Storing it in
        // keyID makes hasKey true and lets later updates and deletes find the row. For example,
        // the first insert into an empty table typically gets rowId 1.
        entity.setKeyID(rowId);
        return rowId;
    }
    
    /** @see org.greenrobot.greendao.AbstractDao#getKey(Object) */
    @Override
    public Long getKey(SupervisorAddressX entity) {
        // Accepts null and returns null, so callers can ask for a key without checking the entity
        // first.
        if(entity != null) {
            return entity.getKeyID();
        } else {
            return null;
        }
    }

    /** @see org.greenrobot.greendao.AbstractDao#hasKey(Object) */
    @Override
    public boolean hasKey(SupervisorAddressX entity) {
        // Reads keyID directly, so the entity must not be null. It returns false for an entity
        // that has never been inserted or that has had its key cleared.
        return entity.getKeyID() != null;
    }

    /** @see org.greenrobot.greendao.AbstractDao#isEntityUpdateable() */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows the base class to write changes of an existing entity back to its
        // row and to refresh its fields through readEntity.
        return true;
    }
    
}
