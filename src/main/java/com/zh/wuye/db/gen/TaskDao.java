/*
 * Stores Task objects in the SQLite table TASK through greenDAO's AbstractDao base class, with 33
 * columns keyed by the nullable Long keyID. Writes go from a Task through bindValues into
 * statement parameters 1 to 33. Reads go from a Cursor row through readEntity at offsets 0 to 32.
 * After an insert, updateKeyAfterInsert copies the new row id back into keyID. The column order
 * must be the same in four places: the Properties ordinals, the CREATE TABLE column list, the bind
 * indexes (ordinal plus one) and the cursor offsets. The DaoSession given to the constructor is
 * handed to every entity that the base class attaches.
 */
package com.zh.wuye.db.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zh.wuye.model.entity.weekcheckO.Task;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "TASK".
*/
public class TaskDao extends AbstractDao<Task, Long> {

    /**
     * The table name must match the quoted name in createTable and dropTable, which spell it out
     * again instead of using this constant.
     */
    public static final String TABLENAME = "TASK";

    /**
     * Properties of entity Task.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property holds the ordinal, Java type, field name, primary-key flag and column
         * name. The ordinal is the cursor offset that readEntity uses, and ordinal plus one is the
         * parameter index that bindValues uses. For example, Status has ordinal 6, so it is bound
         * at index 7 and read at offset + 6. KeyID is the only entry with the primary-key flag
         * set, and it maps to the _id column.
         */
        public final static Property KeyID = new Property(0, Long.class, "keyID", true, "_id");
        public final static Property StartTime = new Property(1, String.class, "startTime", false, "START_TIME");
        public final static Property Overtime = new Property(2, String.class, "overtime", false, "OVERTIME");
        public final static Property UserId = new Property(3, String.class, "userId", false, "USER_ID");
        /**
         * This property is a primitive long and is not the primary key, which is KeyID. Its column
         * is declared NOT NULL, and both bindValues overloads bind it without a null check.
         */
        public final static Property Id = new Property(4, long.class, "id", false, "ID");
        public final static Property EndTime = new Property(5, long.class, "endTime", false, "END_TIME");
        public final static Property Status = new Property(6, String.class, "status", false, "STATUS");
        public final static Property IsRandom = new Property(7, String.class, "isRandom", false, "IS_RANDOM");
        public final static Property CompanyId = new Property(8, String.class, "companyId", false, "COMPANY_ID");
        /**
         * The field and column names are spelled as shown, and queries must use that spelling. The
         * type is a primitive int, so the column is NOT NULL and bound without a null check.
         */
        public final static Property QustionsCount = new Property(9, int.class, "qustionsCount", false, "QUSTIONS_COUNT");
        public final static Property PlanExplain = new Property(10, String.class, "planExplain", false, "PLAN_EXPLAIN");
        public final static Property UpdateTime = new Property(11, String.class, "updateTime", false, "UPDATE_TIME");
        public final static Property ExecuteTimeId = new Property(12, String.class, "executeTimeId", false, "EXECUTE_TIME_ID");
        /**
         * BeginTime and EndTime are primitive longs stored as INTEGER NOT NULL. Other time-like
         * fields such as StartTime, CreateTime and UpdateTime are nullable TEXT.
         */
        public final static Property BeginTime = new Property(13, long.class, "beginTime", false, "BEGIN_TIME");
        public final static Property ServiceClassId = new Property(14, String.class, "serviceClassId", false, "SERVICE_CLASS_ID");
        public final static Property LoopFinishCount = new Property(15, String.class, "loopFinishCount", false, "LOOP_FINISH_COUNT");
        public final static Property IsFixationLine = new Property(16, String.class, "isFixationLine", false, "IS_FIXATION_LINE");
        public final static Property ProjectName = new Property(17, String.class, "projectName", false, "PROJECT_NAME");
        public final static Property PlanId = new Property(18, String.class, "planId", false, "PLAN_ID");
        public final static Property CreateTime = new Property(19, String.class, "createTime", false, "CREATE_TIME");
        public final static Property IsLoop = new Property(20, String.class, "isLoop", false, "IS_LOOP");
        public final static Property ExcuteTime = new Property(21, String.class, "excuteTime", false, "EXCUTE_TIME");
        /**
         * AddressSum and AddressCount are both primitive ints. They sit at ordinals 22 and 24,
         * with PlanTitle between them, so they are bound at indexes 23 and 25.
         */
        public final static Property AddressSum = new Property(22, int.class, "addressSum", false, "ADDRESS_SUM");
        public final static Property PlanTitle = new Property(23, String.class, "planTitle", false, "PLAN_TITLE");
        public final static Property AddressCount = new Property(24, int.class, "addressCount", false, "ADDRESS_COUNT");
        public final static Property LoopType = new Property(25, String.class, "loopType", false, "LOOP_TYPE");
        public final static Property ExecuteType = new Property(26, String.class, "executeType", false, "EXECUTE_TYPE");
        public final static Property LoopCount = new Property(27, String.class, "loopCount", false, "LOOP_COUNT");
        public final static Property ServiceClassName = new Property(28, String.class, "serviceClassName", false, "SERVICE_CLASS_NAME");
        /**
         * The underscore in the name is kept as is. It maps to the IF_APPLY column at ordinal 29,
         * bind index 30.
         */
        public final static Property If_apply = new Property(29, String.class, "if_apply", false, "IF_APPLY");
        public final static Property BusinessType = new Property(30, int.class, "businessType", false, "BUSINESS_TYPE");
        public final static Property ReceiveId = new Property(31, String.class, "receiveId", false, "RECEIVE_ID");
        /**
         * This is the last ordinal, 32, so a row has 33 columns. A new property must take ordinal
         * 33 and be added to the DDL, to both bindValues overloads and to both readEntity
         * overloads.
         */
        public final static Property ReceiveName = new Property(32, String.class, "receiveName", false, "RECEIVE_NAME");
    }

    /**
     * The session stays null when the single-argument constructor is used. In that case
     * attachEntity hands null to every entity it attaches.
     */
    private DaoSession daoSession;


    /**
     * Builds the DAO without a session, so daoSession keeps its null default.
     */
    public TaskDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Keeps its own reference to the session, besides passing it to the base class, so that
     * attachEntity can hand it to each entity.
     */
    public TaskDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // An empty prefix gives a plain CREATE TABLE, which fails if TASK already exists. Passing
        // true makes the call harmless on a database that already has the table.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Columns appear in ordinal order. The _id column is INTEGER PRIMARY KEY AUTOINCREMENT, so
        // SQLite assigns a new id when the key parameter is left NULL on insert. Columns backed by
        // Java primitives are NOT NULL, and String columns are nullable TEXT.
        db.execSQL("CREATE TABLE " + constraint + "\"TASK\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: keyID
                "\"START_TIME\" TEXT," + // 1: startTime
                "\"OVERTIME\" TEXT," + // 2: overtime
                "\"USER_ID\" TEXT," + // 3: userId
                "\"ID\" INTEGER NOT NULL ," + // 4: id
                "\"END_TIME\" INTEGER NOT NULL ," + // 5: endTime
                "\"STATUS\" TEXT," + // 6: status
                "\"IS_RANDOM\" TEXT," + // 7: isRandom
                "\"COMPANY_ID\" TEXT," + // 8: companyId
                "\"QUSTIONS_COUNT\" INTEGER NOT NULL ," + // 9: qustionsCount
                "\"PLAN_EXPLAIN\" TEXT," + // 10: planExplain
                "\"UPDATE_TIME\" TEXT," + // 11: updateTime
                "\"EXECUTE_TIME_ID\" TEXT," + // 12: executeTimeId
                "\"BEGIN_TIME\" INTEGER NOT NULL ," + // 13: beginTime
                "\"SERVICE_CLASS_ID\" TEXT," + // 14: serviceClassId
                "\"LOOP_FINISH_COUNT\" TEXT," + // 15: loopFinishCount
                "\"IS_FIXATION_LINE\" TEXT," + // 16: isFixationLine
                "\"PROJECT_NAME\" TEXT," + // 17: projectName
                "\"PLAN_ID\" TEXT," + // 18: planId
                "\"CREATE_TIME\" TEXT," + // 19: createTime
                "\"IS_LOOP\" TEXT," + // 20: isLoop
                "\"EXCUTE_TIME\" TEXT," + // 21: excuteTime
                "\"ADDRESS_SUM\" INTEGER NOT NULL ," + // 22: addressSum
                "\"PLAN_TITLE\" TEXT," + // 23: planTitle
                "\"ADDRESS_COUNT\" INTEGER NOT NULL ," + // 24: addressCount
                "\"LOOP_TYPE\" TEXT," + // 25: loopType
                "\"EXECUTE_TYPE\" TEXT," + // 26: executeType
                "\"LOOP_COUNT\" TEXT," + // 27: loopCount
                "\"SERVICE_CLASS_NAME\" TEXT," + // 28: serviceClassName
                "\"IF_APPLY\" TEXT," + // 29: if_apply
                "\"BUSINESS_TYPE\" INTEGER NOT NULL ," + // 30: businessType
                "\"RECEIVE_ID\" TEXT," + // 31: receiveId
                "\"RECEIVE_NAME\" TEXT);"); // 32: receiveName
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes execSQL fail. With true,
        // the call does nothing in that case.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TASK\"";
        db.execSQL(sql);
    }

    /**
     * Copies the Task fields into the statement's parameters for an insert or update, using the
     * greenDAO Database statement type.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, Task entity) {
        // Only non-null fields are bound below. Clearing first leaves every skipped parameter
        // NULL. Without it, a reused statement would keep a value bound for an earlier entity, and
        // a null field would silently store that stale value.
        stmt.clearBindings();
 
        // A null keyID leaves parameter 1 NULL. On insert, SQLite then assigns the next
        // AUTOINCREMENT id, which updateKeyAfterInsert later stores back on the entity.
        Long keyID = entity.getKeyID();
        if (keyID != null) {
            stmt.bindLong(1, keyID);
        }
 
        String startTime = entity.getStartTime();
        if (startTime != null) {
            stmt.bindString(2, startTime);
        }
 
        String overtime = entity.getOvertime();
        if (overtime != null) {
            stmt.bindString(3, overtime);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(4, userId);
        }
        // Primitive fields are bound without a null check because they can never be null. This
        // matches their NOT NULL columns.
        stmt.bindLong(5, entity.getId());
        stmt.bindLong(6, entity.getEndTime());
 
        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(7, status);
        }
 
        String isRandom = entity.getIsRandom();
        if (isRandom != null) {
            stmt.bindString(8, isRandom);
        }
 
        String companyId = entity.getCompanyId();
        if (companyId != null) {
            stmt.bindString(9, companyId);
        }
        // The int count is widened to long for bindLong, and readEntity reads it back with getInt.
        stmt.bindLong(10, entity.getQustionsCount());
 
        String planExplain = entity.getPlanExplain();
        if (planExplain != null) {
            stmt.bindString(11, planExplain);
        }
 
        String updateTime = entity.getUpdateTime();
        if (updateTime != null) {
            stmt.bindString(12, updateTime);
        }
 
        String executeTimeId = entity.getExecuteTimeId();
        if (executeTimeId != null) {
            stmt.bindString(13, executeTimeId);
        }
        // This is parameter 14 for ordinal 13. Every bind index below stays one above its Property
        // ordinal, up to receiveName at index 33.
        stmt.bindLong(14, entity.getBeginTime());
 
        String serviceClassId = entity.getServiceClassId();
        if (serviceClassId != null) {
            stmt.bindString(15, serviceClassId);
        }
 
        String loopFinishCount = entity.getLoopFinishCount();
        if (loopFinishCount != null) {
            stmt.bindString(16, loopFinishCount);
        }
 
        String isFixationLine = entity.getIsFixationLine();
        if (isFixationLine != null) {
            stmt.bindString(17, isFixationLine);
        }
 
        String projectName = entity.getProjectName();
        if (projectName != null) {
            stmt.bindString(18, projectName);
        }
 
        String planId = entity.getPlanId();
        if (planId != null) {
            stmt.bindString(19, planId);
        }
 
        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(20, createTime);
        }
 
        String isLoop = entity.getIsLoop();
        if (isLoop != null) {
            stmt.bindString(21, isLoop);
        }
 
        String excuteTime = entity.getExcuteTime();
        if (excuteTime != null) {
            stmt.bindString(22, excuteTime);
        }
        stmt.bindLong(23, entity.getAddressSum());
 
        String planTitle = entity.getPlanTitle();
        if (planTitle != null) {
            stmt.bindString(24, planTitle);
        }
        stmt.bindLong(25, entity.getAddressCount());
 
        String loopType = entity.getLoopType();
        if (loopType != null) {
            stmt.bindString(26, loopType);
        }
 
        String executeType = entity.getExecuteType();
        if (executeType != null) {
            stmt.bindString(27, executeType);
        }
 
        String loopCount = entity.getLoopCount();
        if (loopCount != null) {
            stmt.bindString(28, loopCount);
        }
 
        String serviceClassName = entity.getServiceClassName();
        if (serviceClassName != null) {
            stmt.bindString(29, serviceClassName);
        }
 
        String if_apply = entity.getIf_apply();
        if (if_apply != null) {
            stmt.bindString(30, if_apply);
        }
        // The int businessType is widened to long for binding at index 31, which matches ordinal
        // 30.
        stmt.bindLong(31, entity.getBusinessType());
 
        String receiveId = entity.getReceiveId();
        if (receiveId != null) {
            stmt.bindString(32, receiveId);
        }
 
        String receiveName = entity.getReceiveName();
        if (receiveName != null) {
            stmt.bindString(33, receiveName);
        }
    }

    /**
     * Same mapping as the DatabaseStatement overload, but for Android's SQLiteStatement. The two
     * overloads must keep identical indexes and null handling, or rows written through each path
     * will differ.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Task entity) {
        // Clearing prevents values left from an earlier entity from filling parameters that this
        // entity leaves null.
        stmt.clearBindings();
 
        // Leaving parameter 1 unbound for a null key makes SQLite generate the id on insert.
        Long keyID = entity.getKeyID();
        if (keyID != null) {
            stmt.bindLong(1, keyID);
        }
 
        String startTime = entity.getStartTime();
        if (startTime != null) {
            stmt.bindString(2, startTime);
        }
 
        String overtime = entity.getOvertime();
        if (overtime != null) {
            stmt.bindString(3, overtime);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(4, userId);
        }
        stmt.bindLong(5, entity.getId());
        stmt.bindLong(6, entity.getEndTime());
 
        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(7, status);
        }
 
        String isRandom = entity.getIsRandom();
        if (isRandom != null) {
            stmt.bindString(8, isRandom);
        }
 
        String companyId = entity.getCompanyId();
        if (companyId != null) {
            stmt.bindString(9, companyId);
        }
        stmt.bindLong(10, entity.getQustionsCount());
 
        String planExplain = entity.getPlanExplain();
        if (planExplain != null) {
            stmt.bindString(11, planExplain);
        }
 
        String updateTime = entity.getUpdateTime();
        if (updateTime != null) {
            stmt.bindString(12, updateTime);
        }
 
        String executeTimeId = entity.getExecuteTimeId();
        if (executeTimeId != null) {
            stmt.bindString(13, executeTimeId);
        }
        stmt.bindLong(14, entity.getBeginTime());
 
        String serviceClassId = entity.getServiceClassId();
        if (serviceClassId != null) {
            stmt.bindString(15, serviceClassId);
        }
 
        String loopFinishCount = entity.getLoopFinishCount();
        if (loopFinishCount != null) {
            stmt.bindString(16, loopFinishCount);
        }
 
        String isFixationLine = entity.getIsFixationLine();
        if (isFixationLine != null) {
            stmt.bindString(17, isFixationLine);
        }
 
        String projectName = entity.getProjectName();
        if (projectName != null) {
            stmt.bindString(18, projectName);
        }
 
        String planId = entity.getPlanId();
        if (planId != null) {
            stmt.bindString(19, planId);
        }
 
        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(20, createTime);
        }
 
        String isLoop = entity.getIsLoop();
        if (isLoop != null) {
            stmt.bindString(21, isLoop);
        }
 
        String excuteTime = entity.getExcuteTime();
        if (excuteTime != null) {
            stmt.bindString(22, excuteTime);
        }
        stmt.bindLong(23, entity.getAddressSum());
 
        String planTitle = entity.getPlanTitle();
        if (planTitle != null) {
            stmt.bindString(24, planTitle);
        }
        stmt.bindLong(25, entity.getAddressCount());
 
        String loopType = entity.getLoopType();
        if (loopType != null) {
            stmt.bindString(26, loopType);
        }
 
        String executeType = entity.getExecuteType();
        if (executeType != null) {
            stmt.bindString(27, executeType);
        }
 
        String loopCount = entity.getLoopCount();
        if (loopCount != null) {
            stmt.bindString(28, loopCount);
        }
 
        String serviceClassName = entity.getServiceClassName();
        if (serviceClassName != null) {
            stmt.bindString(29, serviceClassName);
        }
 
        String if_apply = entity.getIf_apply();
        if (if_apply != null) {
            stmt.bindString(30, if_apply);
        }
        stmt.bindLong(31, entity.getBusinessType());
 
        String receiveId = entity.getReceiveId();
        if (receiveId != null) {
            stmt.bindString(32, receiveId);
        }
 
        String receiveName = entity.getReceiveName();
        if (receiveName != null) {
            stmt.bindString(33, receiveName);
        }
    }

    /**
     * The base class calls this when it attaches an entity, and the override then gives the entity
     * the DAO's session.
     */
    @Override
    protected final void attachEntity(Task entity) {
        super.attachEntity(entity);
        // Passes the session stored by the two-argument constructor, or null if the
        // single-argument one was used.
        entity.__setDaoSession(daoSession);
    }

    /**
     * Reads only the key column at the given offset, so the base class can look up the key without
     * building a whole Task.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL _id gives a null Long rather than 0, which keeps a missing key separate from a
        // real id of 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Task readEntity(Cursor cursor, int offset) {
        // Builds a new Task from the row, passing the arguments in ordinal order. The offset is
        // where TASK's columns start in the row: with offset 0, keyID comes from column 0 and
        // receiveName from column 32. String and Long columns turn SQL NULL into Java null. The
        // NOT NULL primitive columns are read directly with getLong or getInt.
        Task entity = new Task(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // keyID
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // startTime
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // overtime
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // userId
            cursor.getLong(offset + 4), // id
            cursor.getLong(offset + 5), // endTime
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // status
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // isRandom
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // companyId
            cursor.getInt(offset + 9), // qustionsCount
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // planExplain
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // updateTime
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // executeTimeId
            cursor.getLong(offset + 13), // beginTime
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // serviceClassId
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // loopFinishCount
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // isFixationLine
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // projectName
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // planId
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // createTime
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // isLoop
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // excuteTime
            cursor.getInt(offset + 22), // addressSum
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // planTitle
            cursor.getInt(offset + 24), // addressCount
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // loopType
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // executeType
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // loopCount
            cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // serviceClassName
            cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // if_apply
            cursor.getInt(offset + 30), // businessType
            cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31), // receiveId
            cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32) // receiveName
        );
        // Returns the fresh instance. Attaching it to the session happens in the base class
        // through attachEntity.
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Task entity, int offset) {
        // Overwrites every field of an existing Task from the row instead of building a new one.
        // It uses the same offsets and null rules as the constructor-based overload, so the two
        // must be changed together.
        entity.setKeyID(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setStartTime(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setOvertime(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUserId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        // Id and endTime are NOT NULL, so they are read without an isNull check.
        entity.setId(cursor.getLong(offset + 4));
        entity.setEndTime(cursor.getLong(offset + 5));
        entity.setStatus(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setIsRandom(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setCompanyId(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setQustionsCount(cursor.getInt(offset + 9));
        entity.setPlanExplain(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setUpdateTime(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setExecuteTimeId(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setBeginTime(cursor.getLong(offset + 13));
        entity.setServiceClassId(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setLoopFinishCount(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setIsFixationLine(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setProjectName(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setPlanId(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setCreateTime(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setIsLoop(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setExcuteTime(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        // The primitive int columns at offsets 22, 24 and 30 are read with getInt.
        entity.setAddressSum(cursor.getInt(offset + 22));
        entity.setPlanTitle(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setAddressCount(cursor.getInt(offset + 24));
        entity.setLoopType(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setExecuteType(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setLoopCount(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setServiceClassName(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        entity.setIf_apply(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        entity.setBusinessType(cursor.getInt(offset + 30));
        entity.setReceiveId(cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31));
        // This is the last column, offset 32, so the cursor row must have at least offset + 33
        // columns.
        entity.setReceiveName(cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(Task entity, long rowId) {
        // Stores the row id that SQLite assigned during the insert, so the entity now has the key
        // it lacked when keyID was bound as NULL.
        entity.setKeyID(rowId);
        // The same row id is returned as a Long for the base class to use as the key of the
        // inserted entity.
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Task entity) {
        // A null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.getKeyID();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(Task entity) {
        // Unlike getKey, this dereferences the entity directly, so callers must pass a non-null
        // Task. A Task whose keyID is still null, for example one not yet inserted, reports no
        // key.
        return entity.getKeyID() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true tells the base class that existing Task instances may be refilled in
        // place, which is what readEntity(Cursor, Task, int) does.
        return true;
    }
    
}
