/*
 * Maps WeekCheckTask objects to and from rows of the SQLite table WEEK_CHECK_TASK so that
 * greenDAO's AbstractDao can insert, update, load and delete them. Every column's position is
 * shared across four places that must stay in step: the Properties ordinals 0 to 22, the column
 * order in createTable, the bind indices 1 to 23 in both bindValues methods, and the cursor
 * offsets offset + 0 to offset + 22 in readKey and readEntity. On insert, AbstractDao calls
 * bindValues, runs the statement and then hands the new row id to updateKeyAfterInsert, which
 * writes it into the entity. On load, readEntity builds or refreshes an entity from one cursor
 * row.
 */
package com.zh.wuye.db.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zh.wuye.model.entity.weekcheck.WeekCheckTask;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "WEEK_CHECK_TASK".
*/
public class WeekCheckTaskDao extends AbstractDao<WeekCheckTask, Long> {

    /**
     * Must equal the quoted table name used in createTable and dropTable, because queries built
     * from this constant address the table created there.
     */
    public static final String TABLENAME = "WEEK_CHECK_TASK";

    /**
     * Properties of entity WeekCheckTask.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The only property whose primary-key flag is true; it maps to the "_id" column. Its
         * ordinal 0 gives cursor offset + 0 and bind index 1.
         */
        public final static Property KeyID = new Property(0, Long.class, "keyID", true, "_id");
        public final static Property ExamineBeginTime = new Property(1, Long.class, "examineBeginTime", false, "EXAMINE_BEGIN_TIME");
        public final static Property ExamineEndTime = new Property(2, Long.class, "examineEndTime", false, "EXAMINE_END_TIME");
        public final static Property CycFreq = new Property(3, String.class, "cycFreq", false, "CYC_FREQ");
        public final static Property ExecuteStatus = new Property(4, String.class, "executeStatus", false, "EXECUTE_STATUS");
        public final static Property PlanId = new Property(5, String.class, "planId", false, "PLAN_ID");
        public final static Property TaskTitle = new Property(6, String.class, "taskTitle", false, "TASK_TITLE");
        public final static Property UserName = new Property(7, String.class, "userName", false, "USER_NAME");
        public final static Property ServiceName = new Property(8, String.class, "serviceName", false, "SERVICE_NAME");
        public final static Property ProjectName = new Property(9, String.class, "projectName", false, "PROJECT_NAME");
        public final static Property AddressNum = new Property(10, String.class, "addressNum", false, "ADDRESS_NUM");
        public final static Property PVersion = new Property(11, String.class, "pVersion", false, "P_VERSION");
        public final static Property TaskId = new Property(12, String.class, "taskId", false, "TASK_ID");
        public final static Property BusinessType = new Property(13, String.class, "businessType", false, "BUSINESS_TYPE");
        public final static Property UserId = new Property(14, String.class, "userId", false, "USER_ID");
        /**
         * Integer properties are stored in INTEGER columns: they are written with bindLong and
         * read back with getInt, so values stay within int range.
         */
        public final static Property QuestionCount = new Property(15, Integer.class, "questionCount", false, "QUESTION_COUNT");
        public final static Property FinishCount = new Property(16, Integer.class, "finishCount", false, "FINISH_COUNT");
        public final static Property ApplyStatus = new Property(17, Integer.class, "applyStatus", false, "APPLY_STATUS");
        public final static Property TaskBeginTime = new Property(18, Long.class, "taskBeginTime", false, "TASK_BEGIN_TIME");
        public final static Property IsLoop = new Property(19, Integer.class, "isLoop", false, "IS_LOOP");
        public final static Property IsRandom = new Property(20, Integer.class, "isRandom", false, "IS_RANDOM");
        public final static Property PictureDiscern = new Property(21, String.class, "pictureDiscern", false, "PICTURE_DISCERN");
        public final static Property DiscernImgUrl = new Property(22, String.class, "discernImgUrl", false, "DISCERN_IMG_URL");
    }


    /**
     * Passes the config, which carries this table's property and column metadata, to AbstractDao;
     * no session is supplied here.
     */
    public WeekCheckTaskDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Used when the DAO is created by a DaoSession, so that AbstractDao can reach that session.
     */
    public WeekCheckTaskDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS "WEEK_CHECK_TASK"
        // (...), so a repeat call does nothing; with false, a second call fails because the table
        // already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The column order here defines the positions that Properties, bindValues and readEntity
        // rely on, so a new column must be added in all of them at the same position.
        // AUTOINCREMENT on _id makes SQLite hand out ids that never reuse those of deleted rows.
        db.execSQL("CREATE TABLE " + constraint + "\"WEEK_CHECK_TASK\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: keyID
                "\"EXAMINE_BEGIN_TIME\" INTEGER," + // 1: examineBeginTime
                "\"EXAMINE_END_TIME\" INTEGER," + // 2: examineEndTime
                "\"CYC_FREQ\" TEXT," + // 3: cycFreq
                "\"EXECUTE_STATUS\" TEXT," + // 4: executeStatus
                "\"PLAN_ID\" TEXT," + // 5: planId
                "\"TASK_TITLE\" TEXT," + // 6: taskTitle
                "\"USER_NAME\" TEXT," + // 7: userName
                "\"SERVICE_NAME\" TEXT," + // 8: serviceName
                "\"PROJECT_NAME\" TEXT," + // 9: projectName
                "\"ADDRESS_NUM\" TEXT," + // 10: addressNum
                "\"P_VERSION\" TEXT," + // 11: pVersion
                "\"TASK_ID\" TEXT," + // 12: taskId
                "\"BUSINESS_TYPE\" TEXT," + // 13: businessType
                "\"USER_ID\" TEXT," + // 14: userId
                "\"QUESTION_COUNT\" INTEGER," + // 15: questionCount
                "\"FINISH_COUNT\" INTEGER," + // 16: finishCount
                "\"APPLY_STATUS\" INTEGER," + // 17: applyStatus
                "\"TASK_BEGIN_TIME\" INTEGER," + // 18: taskBeginTime
                "\"IS_LOOP\" INTEGER," + // 19: isLoop
                "\"IS_RANDOM\" INTEGER," + // 20: isRandom
                "\"PICTURE_DISCERN\" TEXT," + // 21: pictureDiscern
                "\"DISCERN_IMG_URL\" TEXT);"); // 22: discernImgUrl
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // For example, ifExists false yields DROP TABLE "WEEK_CHECK_TASK", which fails if the
        // table is absent; true yields DROP TABLE IF EXISTS "WEEK_CHECK_TASK", which is silent in
        // that case.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"WEEK_CHECK_TASK\"";
        db.execSQL(sql);
    }

    /**
     * Binds each field to the parameter whose index is its property ordinal plus 1, because SQLite
     * parameters start at 1. This overload takes greenDAO's Database-level statement wrapper; the
     * SQLiteStatement overload below must keep exactly the same index layout.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, WeekCheckTask entity) {
        // The statement is reused for many entities, so all parameters are reset to NULL first;
        // without this, a null field would silently keep the value bound for the previous entity.
        stmt.clearBindings();
 
        // A null keyID leaves parameter 1 as NULL, so SQLite assigns the next autoincrement id; a
        // non-null keyID inserts or replaces the row with that exact id.
        Long keyID = entity.getKeyID();
        if (keyID != null) {
            stmt.bindLong(1, keyID);
        }
 
        // Each nullable field is bound only when present; a null field stays NULL in the column
        // because of the cleared bindings above.
        Long examineBeginTime = entity.getExamineBeginTime();
        if (examineBeginTime != null) {
            stmt.bindLong(2, examineBeginTime);
        }
 
        Long examineEndTime = entity.getExamineEndTime();
        if (examineEndTime != null) {
            stmt.bindLong(3, examineEndTime);
        }
 
        String cycFreq = entity.getCycFreq();
        if (cycFreq != null) {
            stmt.bindString(4, cycFreq);
        }
 
        String executeStatus = entity.getExecuteStatus();
        if (executeStatus != null) {
            stmt.bindString(5, executeStatus);
        }
 
        String planId = entity.getPlanId();
        if (planId != null) {
            stmt.bindString(6, planId);
        }
 
        String taskTitle = entity.getTaskTitle();
        if (taskTitle != null) {
            stmt.bindString(7, taskTitle);
        }
 
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(8, userName);
        }
 
        String serviceName = entity.getServiceName();
        if (serviceName != null) {
            stmt.bindString(9, serviceName);
        }
 
        String projectName = entity.getProjectName();
        if (projectName != null) {
            stmt.bindString(10, projectName);
        }
 
        String addressNum = entity.getAddressNum();
        if (addressNum != null) {
            stmt.bindString(11, addressNum);
        }
 
        String pVersion = entity.getPVersion();
        if (pVersion != null) {
            stmt.bindString(12, pVersion);
        }
 
        String taskId = entity.getTaskId();
        if (taskId != null) {
            stmt.bindString(13, taskId);
        }
 
        String businessType = entity.getBusinessType();
        if (businessType != null) {
            stmt.bindString(14, businessType);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(15, userId);
        }
 
        // The Integer is widened to long for bindLong; e.g. questionCount 5 is stored as INTEGER 5
        // and read back by getInt at offset + 15.
        Integer questionCount = entity.getQuestionCount();
        if (questionCount != null) {
            stmt.bindLong(16, questionCount);
        }
 
        Integer finishCount = entity.getFinishCount();
        if (finishCount != null) {
            stmt.bindLong(17, finishCount);
        }
 
        Integer applyStatus = entity.getApplyStatus();
        if (applyStatus != null) {
            stmt.bindLong(18, applyStatus);
        }
 
        // taskBeginTime is a Long, unlike the Integer fields around it, so it is read back with
        // getLong at offset + 18.
        Long taskBeginTime = entity.getTaskBeginTime();
        if (taskBeginTime != null) {
            stmt.bindLong(19, taskBeginTime);
        }
 
        Integer isLoop = entity.getIsLoop();
        if (isLoop != null) {
            stmt.bindLong(20, isLoop);
        }
 
        Integer isRandom = entity.getIsRandom();
        if (isRandom != null) {
            stmt.bindLong(21, isRandom);
        }
 
        String pictureDiscern = entity.getPictureDiscern();
        if (pictureDiscern != null) {
            stmt.bindString(22, pictureDiscern);
        }
 
        String discernImgUrl = entity.getDiscernImgUrl();
        if (discernImgUrl != null) {
            stmt.bindString(23, discernImgUrl);
        }
    }

    /**
     * Same mapping as the DatabaseStatement overload but on a plain Android SQLiteStatement; any
     * change to one overload must be repeated in the other or the two paths will write different
     * columns.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, WeekCheckTask entity) {
        // Clears leftover values from the previous use of this statement, for the same reason as
        // in the other overload.
        stmt.clearBindings();
 
        Long keyID = entity.getKeyID();
        if (keyID != null) {
            stmt.bindLong(1, keyID);
        }
 
        Long examineBeginTime = entity.getExamineBeginTime();
        if (examineBeginTime != null) {
            stmt.bindLong(2, examineBeginTime);
        }
 
        Long examineEndTime = entity.getExamineEndTime();
        if (examineEndTime != null) {
            stmt.bindLong(3, examineEndTime);
        }
 
        String cycFreq = entity.getCycFreq();
        if (cycFreq != null) {
            stmt.bindString(4, cycFreq);
        }
 
        String executeStatus = entity.getExecuteStatus();
        if (executeStatus != null) {
            stmt.bindString(5, executeStatus);
        }
 
        String planId = entity.getPlanId();
        if (planId != null) {
            stmt.bindString(6, planId);
        }
 
        String taskTitle = entity.getTaskTitle();
        if (taskTitle != null) {
            stmt.bindString(7, taskTitle);
        }
 
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(8, userName);
        }
 
        String serviceName = entity.getServiceName();
        if (serviceName != null) {
            stmt.bindString(9, serviceName);
        }
 
        String projectName = entity.getProjectName();
        if (projectName != null) {
            stmt.bindString(10, projectName);
        }
 
        String addressNum = entity.getAddressNum();
        if (addressNum != null) {
            stmt.bindString(11, addressNum);
        }
 
        String pVersion = entity.getPVersion();
        if (pVersion != null) {
            stmt.bindString(12, pVersion);
        }
 
        String taskId = entity.getTaskId();
        if (taskId != null) {
            stmt.bindString(13, taskId);
        }
 
        String businessType = entity.getBusinessType();
        if (businessType != null) {
            stmt.bindString(14, businessType);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(15, userId);
        }
 
        Integer questionCount = entity.getQuestionCount();
        if (questionCount != null) {
            stmt.bindLong(16, questionCount);
        }
 
        Integer finishCount = entity.getFinishCount();
        if (finishCount != null) {
            stmt.bindLong(17, finishCount);
        }
 
        Integer applyStatus = entity.getApplyStatus();
        if (applyStatus != null) {
            stmt.bindLong(18, applyStatus);
        }
 
        Long taskBeginTime = entity.getTaskBeginTime();
        if (taskBeginTime != null) {
            stmt.bindLong(19, taskBeginTime);
        }
 
        Integer isLoop = entity.getIsLoop();
        if (isLoop != null) {
            stmt.bindLong(20, isLoop);
        }
 
        Integer isRandom = entity.getIsRandom();
        if (isRandom != null) {
            stmt.bindLong(21, isRandom);
        }
 
        String pictureDiscern = entity.getPictureDiscern();
        if (pictureDiscern != null) {
            stmt.bindString(22, pictureDiscern);
        }
 
        String discernImgUrl = entity.getDiscernImgUrl();
        if (discernImgUrl != null) {
            stmt.bindString(23, discernImgUrl);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the index of this entity's first column in the cursor: 0 for a plain query on
        // this table, higher when other columns come first. A NULL _id yields a null key rather
        // than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public WeekCheckTask readEntity(Cursor cursor, int offset) {
        // Each column is read at offset plus its ordinal and passed positionally to the entity
        // constructor in column order; isNull is checked first so that NULL becomes null instead
        // of the 0 or empty value that getLong, getInt or getString might return.
        WeekCheckTask entity = new WeekCheckTask(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // keyID
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // examineBeginTime
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // examineEndTime
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // cycFreq
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // executeStatus
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // planId
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // taskTitle
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // userName
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // serviceName
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // projectName
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // addressNum
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // pVersion
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // taskId
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // businessType
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // userId
            cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15), // questionCount
            cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16), // finishCount
            cursor.isNull(offset + 17) ? null : cursor.getInt(offset + 17), // applyStatus
            cursor.isNull(offset + 18) ? null : cursor.getLong(offset + 18), // taskBeginTime
            cursor.isNull(offset + 19) ? null : cursor.getInt(offset + 19), // isLoop
            cursor.isNull(offset + 20) ? null : cursor.getInt(offset + 20), // isRandom
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // pictureDiscern
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22) // discernImgUrl
        );
        // Returns a new instance on every call; refreshing an existing object goes through the
        // three-argument readEntity below.
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, WeekCheckTask entity, int offset) {
        // Overwrites every field of the given entity in place, including setting fields to null
        // where the column is NULL, so nothing from the entity's earlier state survives.
        entity.setKeyID(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setExamineBeginTime(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setExamineEndTime(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setCycFreq(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setExecuteStatus(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPlanId(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setTaskTitle(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setUserName(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setServiceName(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setProjectName(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setAddressNum(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setPVersion(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setTaskId(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setBusinessType(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setUserId(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        // Integer columns use getInt here, matching the constructor path; a stored value outside
        // int range would not survive this read.
        entity.setQuestionCount(cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15));
        entity.setFinishCount(cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16));
        entity.setApplyStatus(cursor.isNull(offset + 17) ? null : cursor.getInt(offset + 17));
        entity.setTaskBeginTime(cursor.isNull(offset + 18) ? null : cursor.getLong(offset + 18));
        entity.setIsLoop(cursor.isNull(offset + 19) ? null : cursor.getInt(offset + 19));
        entity.setIsRandom(cursor.isNull(offset + 20) ? null : cursor.getInt(offset + 20));
        entity.setPictureDiscern(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setDiscernImgUrl(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(WeekCheckTask entity, long rowId) {
        // rowId is the id SQLite returned for the inserted row; writing it into keyID lets later
        // update, delete or refresh calls locate the row. For example, the first insert into an
        // empty table gives rowId 1, and keyID becomes 1.
        entity.setKeyID(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(WeekCheckTask entity) {
        // Returns null for a null entity instead of throwing, so callers can ask for the key of an
        // absent entity.
        if(entity != null) {
            return entity.getKeyID();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(WeekCheckTask entity) {
        // Unlike getKey, this dereferences the entity directly, so the entity must not be null; a
        // null keyID means no row id has been assigned to it yet.
        return entity.getKeyID() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows AbstractDao to run update operations for this entity type.
        return true;
    }
    
}
