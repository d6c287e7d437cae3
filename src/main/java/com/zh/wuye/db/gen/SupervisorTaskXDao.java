/*
 * Maps SupervisorTaskX objects to rows of a 16-column SQLite table through greenDAO's AbstractDao,
 * keyed by a Long stored in "_id". The Properties indices, the CREATE TABLE column order, the
 * statement parameter positions in bindValues (index plus one) and the cursor offsets in
 * readEntity all follow the same sequence, so a column change must be made in every one of them
 * together. On insert, a null keyID is left unbound so SQLite assigns the row id, which
 * updateKeyAfterInsert then writes back into the entity. The session given to the two-argument
 * constructor is kept and passed to each entity as it is attached.
 */
package com.zh.wuye.db.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zh.wuye.model.entity.supervisorX.SupervisorTaskX;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "SUPERVISOR_TASK_X".
*/
public class SupervisorTaskXDao extends AbstractDao<SupervisorTaskX, Long> {

    /**
     * Must stay equal to the quoted table name used literally in createTable and dropTable, which
     * do not read this constant.
     */
    public static final String TABLENAME = "SUPERVISOR_TASK_X";
    /**
     * Properties of entity SupervisorTaskX.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property's first argument is its column position: readEntity reads it at offset
         * plus that number, and bindValues binds it at that number plus one, so keyID is column 0
         * and parameter 1. Only this property is flagged as the primary key, and it maps to "_id"
         * instead of an upper-case field name.
         */
        public final static Property KeyID = new Property(0, Long.class, "keyID", true, "_id");
        public final static Property PlanId = new Property(1, String.class, "planId", false, "PLAN_ID");
        public final static Property PlanName = new Property(2, String.class, "planName", false, "PLAN_NAME");
        public final static Property ProjectId = new Property(3, String.class, "projectId", false, "PROJECT_ID");
        public final static Property ProjectName = new Property(4, String.class, "projectName", false, "PROJECT_NAME");
        public final static Property PlanStartDate = new Property(5, String.class, "planStartDate", false, "PLAN_START_DATE");
        public final static Property PlanEndDate = new Property(6, String.class, "planEndDate", false, "PLAN_END_DATE");
        /**
         * This and ExpireDay are the only Integer fields apart from the Long key; they are INTEGER
         * columns, bound with bindLong and read back with getInt.
         */
        public final static Property PlanTaskstatus = new Property(7, Integer.class, "planTaskstatus", false, "PLAN_TASKSTATUS");
        public final static Property ExpireDay = new Property(8, Integer.class, "expireDay", false, "EXPIRE_DAY");
        public final static Property CheckContent = new Property(9, String.class, "checkContent", false, "CHECK_CONTENT");
        public final static Property CommitProblemNumber = new Property(10, String.class, "commitProblemNumber", false, "COMMIT_PROBLEM_NUMBER");
        public final static Property QuestionNumber = new Property(11, String.class, "questionNumber", false, "QUESTION_NUMBER");
        public final static Property CorrectionNumber = new Property(12, String.class, "correctionNumber", false, "CORRECTION_NUMBER");
        public final static Property TotalScore = new Property(13, String.class, "totalScore", false, "TOTAL_SCORE");
        public final static Property Role = new Property(14, String.class, "role", false, "ROLE");
        public final static Property UserId = new Property(15, String.class, "userId", false, "USER_ID");
        }

    /**
     * Null when the one-argument constructor is used, and in that case attachEntity passes null to
     * each entity.
     */
    private DaoSession daoSession;


    public SupervisorTaskXDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Keeps its own reference to the session because attachEntity needs it for every entity loaded
     * or inserted through this DAO.
     */
    public SupervisorTaskXDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists false, the statement fails if the table already exists; with true, an
        // existing table is left as it is.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // "_id" is INTEGER PRIMARY KEY AUTOINCREMENT, so a row inserted with that parameter left
        // NULL gets a new id from SQLite. The other columns have no NOT NULL constraint, which
        // matches the null-skipping binds below.
        db.execSQL("CREATE TABLE " + constraint + "\"SUPERVISOR_TASK_X\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: keyID
                "\"PLAN_ID\" TEXT," + // 1: planId
                "\"PLAN_NAME\" TEXT," + // 2: planName
                "\"PROJECT_ID\" TEXT," + // 3: projectId
                "\"PROJECT_NAME\" TEXT," + // 4: projectName
                "\"PLAN_START_DATE\" TEXT," + // 5: planStartDate
                "\"PLAN_END_DATE\" TEXT," + // 6: planEndDate
                "\"PLAN_TASKSTATUS\" INTEGER," + // 7: planTaskstatus
                "\"EXPIRE_DAY\" INTEGER," + // 8: expireDay
                "\"CHECK_CONTENT\" TEXT," + // 9: checkContent
                "\"COMMIT_PROBLEM_NUMBER\" TEXT," + // 10: commitProblemNumber
                "\"QUESTION_NUMBER\" TEXT," + // 11: questionNumber
                "\"CORRECTION_NUMBER\" TEXT," + // 12: correctionNumber
                "\"TOTAL_SCORE\" TEXT," + // 13: totalScore
                "\"ROLE\" TEXT," + // 14: role
                "\"USER_ID\" TEXT);"); // 15: userId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SUPERVISOR_TASK_X\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SupervisorTaskX entity) {
        // Null fields are skipped rather than bound, so clearing first is what leaves their
        // parameters NULL instead of holding a value from an earlier use of the same statement.
        stmt.clearBindings();
 
        // A null keyID is not bound, so "_id" receives NULL. For example, inserting a new entity
        // with keyID null lets SQLite pick the row id, and updateKeyAfterInsert then records it.
        Long keyID = entity.getKeyID();
        if (keyID != null) {
            stmt.bindLong(1, keyID);
        }
 
        String planId = entity.getPlanId();
        if (planId != null) {
            stmt.bindString(2, planId);
        }
 
        String planName = entity.getPlanName();
        if (planName != null) {
            stmt.bindString(3, planName);
        }
 
        String projectId = entity.getProjectId();
        if (projectId != null) {
            stmt.bindString(4, projectId);
        }
 
        String projectName = entity.getProjectName();
        if (projectName != null) {
            stmt.bindString(5, projectName);
        }
 
        String planStartDate = entity.getPlanStartDate();
        if (planStartDate != null) {
            stmt.bindString(6, planStartDate);
        }
 
        String planEndDate = entity.getPlanEndDate();
        if (planEndDate != null) {
            stmt.bindString(7, planEndDate);
        }
 
        // The Integer is unboxed and widened to long for bindLong; a null status is left as NULL
        // rather than stored as 0.
        Integer planTaskstatus = entity.getPlanTaskstatus();
        if (planTaskstatus != null) {
            stmt.bindLong(8, planTaskstatus);
        }
 
        Integer expireDay = entity.getExpireDay();
        if (expireDay != null) {
            stmt.bindLong(9, expireDay);
        }
 
        String checkContent = entity.getCheckContent();
        if (checkContent != null) {
            stmt.bindString(10, checkContent);
        }
 
        String commitProblemNumber = entity.getCommitProblemNumber();
        if (commitProblemNumber != null) {
            stmt.bindString(11, commitProblemNumber);
        }
 
        String questionNumber = entity.getQuestionNumber();
        if (questionNumber != null) {
            stmt.bindString(12, questionNumber);
        }
 
        String correctionNumber = entity.getCorrectionNumber();
        if (correctionNumber != null) {
            stmt.bindString(13, correctionNumber);
        }
 
        String totalScore = entity.getTotalScore();
        if (totalScore != null) {
            stmt.bindString(14, totalScore);
        }
 
        String role = entity.getRole();
        if (role != null) {
            stmt.bindString(15, role);
        }
 
        // Parameter 16 is the last of the sixteen and matches USER_ID, the final column in the
        // table.
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(16, userId);
        }
    }

    /**
     * Same binding as the DatabaseStatement overload but for Android's SQLiteStatement. Positions
     * and null handling must be kept identical in both, or rows would be written differently
     * depending on which statement type is used.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, SupervisorTaskX entity) {
        stmt.clearBindings();
 
        Long keyID = entity.getKeyID();
        if (keyID != null) {
            stmt.bindLong(1, keyID);
        }
 
        String planId = entity.getPlanId();
        if (planId != null) {
            stmt.bindString(2, planId);
        }
 
        String planName = entity.getPlanName();
        if (planName != null) {
            stmt.bindString(3, planName);
        }
 
        String projectId = entity.getProjectId();
        if (projectId != null) {
            stmt.bindString(4, projectId);
        }
 
        String projectName = entity.getProjectName();
        if (projectName != null) {
            stmt.bindString(5, projectName);
        }
 
        String planStartDate = entity.getPlanStartDate();
        if (planStartDate != null) {
            stmt.bindString(6, planStartDate);
        }
 
        String planEndDate = entity.getPlanEndDate();
        if (planEndDate != null) {
            stmt.bindString(7, planEndDate);
        }
 
        Integer planTaskstatus = entity.getPlanTaskstatus();
        if (planTaskstatus != null) {
            stmt.bindLong(8, planTaskstatus);
        }
 
        Integer expireDay = entity.getExpireDay();
        if (expireDay != null) {
            stmt.bindLong(9, expireDay);
        }
 
        String checkContent = entity.getCheckContent();
        if (checkContent != null) {
            stmt.bindString(10, checkContent);
        }
 
        String commitProblemNumber = entity.getCommitProblemNumber();
        if (commitProblemNumber != null) {
            stmt.bindString(11, commitProblemNumber);
        }
 
        String questionNumber = entity.getQuestionNumber();
        if (questionNumber != null) {
            stmt.bindString(12, questionNumber);
        }
 
        String correctionNumber = entity.getCorrectionNumber();
        if (correctionNumber != null) {
            stmt.bindString(13, correctionNumber);
        }
 
        String totalScore = entity.getTotalScore();
        if (totalScore != null) {
            stmt.bindString(14, totalScore);
        }
 
        String role = entity.getRole();
        if (role != null) {
            stmt.bindString(15, role);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(16, userId);
        }
    }

    @Override
    protected final void attachEntity(SupervisorTaskX entity) {
        super.attachEntity(entity);
        // The base class attaches the entity first, then the entity receives the session stored by
        // the two-argument constructor, or null if the one-argument constructor was used.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at offset plus 0; a NULL "_id" gives a null key instead of 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public SupervisorTaskX readEntity(Cursor cursor, int offset) {
        // Arguments are passed in column order and must match the entity constructor's parameter
        // order. The offset is where this entity's columns start in the cursor row: with offset 0,
        // columns 0 to 15 are read; with offset 16, planId would come from column 17. NULL columns
        // become null objects, never 0 or an empty string.
        SupervisorTaskX entity = new SupervisorTaskX( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // keyID
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // planId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // planName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // projectId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // projectName
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // planStartDate
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // planEndDate
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // planTaskstatus
            cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // expireDay
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // checkContent
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // commitProblemNumber
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // questionNumber
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // correctionNumber
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // totalScore
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // role
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15) // userId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, SupervisorTaskX entity, int offset) {
        // Refreshes an existing instance in place. Every field is overwritten, so a NULL column
        // clears a value the entity already held.
        entity.setKeyID(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPlanId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPlanName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setProjectId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setProjectName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPlanStartDate(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setPlanEndDate(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setPlanTaskstatus(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setExpireDay(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setCheckContent(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setCommitProblemNumber(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setQuestionNumber(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setCorrectionNumber(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setTotalScore(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setRole(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setUserId(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(SupervisorTaskX entity, long rowId) {
        // rowId is the id SQLite gave the inserted row. It is stored as keyID and returned as the
        // entity's key; for example, a row inserted as id 42 leaves keyID equal to 42.
        entity.setKeyID(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(SupervisorTaskX entity) {
        // A null entity yields a null key here instead of throwing.
        if(entity != null) {
            return entity.getKeyID();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(SupervisorTaskX entity) {
        // There is no null check here, so entity must not be null; a keyID of null means the
        // entity has no row id yet.
        return entity.getKeyID() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Returning true tells the base DAO that entities of this type may be changed with update
        // calls.
        return true;
    }
    
}
