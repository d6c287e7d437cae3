/*
 * Maps SupervisorTask objects to rows of the SUPERVISOR_TASK SQLite table for greenDAO's
 * AbstractDao, which calls these methods during inserts, updates and queries. Sixteen columns are
 * fixed by the Properties ordinals, and createTable, both bindValues overloads and both readEntity
 * overloads must keep that order. Entities are written by binding fields to parameters numbered
 * ordinal plus one and read back from cursor column offset plus ordinal. The generated _id key
 * flows back into the entity through updateKeyAfterInsert. Unlike a DAO with no session, this one
 * keeps the DaoSession it was built with and hands it to each entity it attaches.
 */
package com.zh.wuye.db.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zh.wuye.model.entity.supervisor.SupervisorTask;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "SUPERVISOR_TASK".
*/
public class SupervisorTaskDao extends AbstractDao<SupervisorTask, Long> {

    /**
     * Must match the quoted table name in createTable and dropTable; otherwise they act on
     * different tables.
     */
    public static final String TABLENAME = "SUPERVISOR_TASK";

    /**
     * Properties of entity SupervisorTask.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first Property argument is the column ordinal shared by createTable, the binders and
         * the readers; only KeyID is flagged as the primary key, stored in _id.
         */
        public final static Property KeyID = new Property(0, Long.class, "keyID", true, "_id");
        public final static Property ServiceType = new Property(1, String.class, "serviceType", false, "SERVICE_TYPE");
        public final static Property PlanState = new Property(2, int.class, "planState", false, "PLAN_STATE");
        public final static Property SelfProblemNum = new Property(3, int.class, "selfProblemNum", false, "SELF_PROBLEM_NUM");
        public final static Property AllAddressNum = new Property(4, int.class, "allAddressNum", false, "ALL_ADDRESS_NUM");
        /**
         * STAR_TIME (ordinal 5) and START_TIME (ordinal 10) are two distinct long columns; each is
         * bound and read at its own position and they must not be swapped.
         */
        public final static Property StarTime = new Property(5, long.class, "starTime", false, "STAR_TIME");
        public final static Property ServiceValue = new Property(6, String.class, "serviceValue", false, "SERVICE_VALUE");
        public final static Property AllProblemNum = new Property(7, int.class, "allProblemNum", false, "ALL_PROBLEM_NUM");
        public final static Property SelfAddressNum = new Property(8, int.class, "selfAddressNum", false, "SELF_ADDRESS_NUM");
        public final static Property Id = new Property(9, int.class, "id", false, "ID");
        public final static Property StartTime = new Property(10, long.class, "startTime", false, "START_TIME");
        public final static Property EndTime = new Property(11, long.class, "endTime", false, "END_TIME");
        public final static Property Title = new Property(12, String.class, "title", false, "TITLE");
        public final static Property ProjectName = new Property(13, String.class, "projectName", false, "PROJECT_NAME");
        public final static Property ProjectId = new Property(14, int.class, "projectId", false, "PROJECT_ID");
        public final static Property HeadmanId = new Property(15, String.class, "headmanId", false, "HEADMAN_ID");
    }

    /**
     * Set only by the two-argument constructor; with the one-argument constructor it stays null,
     * and attachEntity then passes null to each entity.
     */
    private DaoSession daoSession;


    public SupervisorTaskDao(DaoConfig config) {
        super(config);
    }
    
    public SupervisorTaskDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        // Stored so attachEntity can give every entity loaded or inserted through this DAO the
        // same session.
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the SQL reads CREATE TABLE IF NOT EXISTS, so an existing table is
        // left untouched instead of raising an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order must follow the Properties ordinals noted in the trailing comments.
        // Primitive fields become INTEGER NOT NULL, including the long time columns, which SQLite
        // stores as 64-bit integers.
        db.execSQL("CREATE TABLE " + constraint + "\"SUPERVISOR_TASK\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: keyID
                "\"SERVICE_TYPE\" TEXT," + // 1: serviceType
                "\"PLAN_STATE\" INTEGER NOT NULL ," + // 2: planState
                "\"SELF_PROBLEM_NUM\" INTEGER NOT NULL ," + // 3: selfProblemNum
                "\"ALL_ADDRESS_NUM\" INTEGER NOT NULL ," + // 4: allAddressNum
                "\"STAR_TIME\" INTEGER NOT NULL ," + // 5: starTime
                "\"SERVICE_VALUE\" TEXT," + // 6: serviceValue
                "\"ALL_PROBLEM_NUM\" INTEGER NOT NULL ," + // 7: allProblemNum
                "\"SELF_ADDRESS_NUM\" INTEGER NOT NULL ," + // 8: selfAddressNum
                "\"ID\" INTEGER NOT NULL ," + // 9: id
                "\"START_TIME\" INTEGER NOT NULL ," + // 10: startTime
                "\"END_TIME\" INTEGER NOT NULL ," + // 11: endTime
                "\"TITLE\" TEXT," + // 12: title
                "\"PROJECT_NAME\" TEXT," + // 13: projectName
                "\"PROJECT_ID\" INTEGER NOT NULL ," + // 14: projectId
                "\"HEADMAN_ID\" TEXT);"); // 15: headmanId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without ifExists, dropping a table that does not exist raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SUPERVISOR_TASK\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SupervisorTask entity) {
        // Clearing resets every parameter to NULL, so each null String or key skipped below is
        // stored as NULL instead of a value left from the last entity bound to this reused
        // statement.
        stmt.clearBindings();
 
        // Parameters are 1-based: parameter = ordinal + 1. A null keyID stays unbound, so SQLite
        // assigns _id on insert.
        Long keyID = entity.getKeyID();
        if (keyID != null) {
            stmt.bindLong(1, keyID);
        }
 
        String serviceType = entity.getServiceType();
        if (serviceType != null) {
            stmt.bindString(2, serviceType);
        }
        stmt.bindLong(3, entity.getPlanState());
        stmt.bindLong(4, entity.getSelfProblemNum());
        stmt.bindLong(5, entity.getAllAddressNum());
        // Primitive fields are bound without null checks; e.g. starTime, ordinal 5, goes to
        // parameter 6 as a long.
        stmt.bindLong(6, entity.getStarTime());
 
        String serviceValue = entity.getServiceValue();
        if (serviceValue != null) {
            stmt.bindString(7, serviceValue);
        }
        stmt.bindLong(8, entity.getAllProblemNum());
        stmt.bindLong(9, entity.getSelfAddressNum());
        // id is stored in the ID column at parameter 10 and is unrelated to the _id key bound at
        // parameter 1.
        stmt.bindLong(10, entity.getId());
        stmt.bindLong(11, entity.getStartTime());
        stmt.bindLong(12, entity.getEndTime());
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(13, title);
        }
 
        String projectName = entity.getProjectName();
        if (projectName != null) {
            stmt.bindString(14, projectName);
        }
        stmt.bindLong(15, entity.getProjectId());
 
        String headmanId = entity.getHeadmanId();
        if (headmanId != null) {
            // headmanId is the last column, ordinal 15, so it binds at parameter 16; left NULL
            // when the field is null.
            stmt.bindString(16, headmanId);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SupervisorTask entity) {
        // Same mapping as the DatabaseStatement overload, but for Android's SQLiteStatement; a
        // column change must be applied to both.
        stmt.clearBindings();
 
        Long keyID = entity.getKeyID();
        if (keyID != null) {
            stmt.bindLong(1, keyID);
        }
 
        String serviceType = entity.getServiceType();
        if (serviceType != null) {
            stmt.bindString(2, serviceType);
        }
        stmt.bindLong(3, entity.getPlanState());
        stmt.bindLong(4, entity.getSelfProblemNum());
        stmt.bindLong(5, entity.getAllAddressNum());
        stmt.bindLong(6, entity.getStarTime());
 
        String serviceValue = entity.getServiceValue();
        if (serviceValue != null) {
            stmt.bindString(7, serviceValue);
        }
        stmt.bindLong(8, entity.getAllProblemNum());
        stmt.bindLong(9, entity.getSelfAddressNum());
        stmt.bindLong(10, entity.getId());
        stmt.bindLong(11, entity.getStartTime());
        stmt.bindLong(12, entity.getEndTime());
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(13, title);
        }
 
        String projectName = entity.getProjectName();
        if (projectName != null) {
            stmt.bindString(14, projectName);
        }
        stmt.bindLong(15, entity.getProjectId());
 
        String headmanId = entity.getHeadmanId();
        if (headmanId != null) {
            stmt.bindString(16, headmanId);
        }
    }

    @Override
    protected final void attachEntity(SupervisorTask entity) {
        // The base class registers the entity first; the entity then receives this DAO's session,
        // which is null when the one-argument constructor was used.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // _id is ordinal 0, so the key sits at offset + 0; e.g. with entity columns starting at
        // cursor column 4, the key is read from column 4.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public SupervisorTask readEntity(Cursor cursor, int offset) {
        // Builds a new entity through its all-field constructor, whose argument order must follow
        // the ordinals. Nullable columns are checked with isNull to turn SQL NULL into null; int
        // and long columns are read directly, relying on their NOT NULL constraint.
        SupervisorTask entity = new SupervisorTask(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // keyID
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // serviceType
            cursor.getInt(offset + 2), // planState
            cursor.getInt(offset + 3), // selfProblemNum
            cursor.getInt(offset + 4), // allAddressNum
            cursor.getLong(offset + 5), // starTime
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // serviceValue
            cursor.getInt(offset + 7), // allProblemNum
            cursor.getInt(offset + 8), // selfAddressNum
            cursor.getInt(offset + 9), // id
            cursor.getLong(offset + 10), // startTime
            cursor.getLong(offset + 11), // endTime
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // title
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // projectName
            cursor.getInt(offset + 14), // projectId
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15) // headmanId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, SupervisorTask entity, int offset) {
        // Refills an existing instance field by field with the same mapping as the constructor
        // form, keeping the caller's object identity.
        entity.setKeyID(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setServiceType(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPlanState(cursor.getInt(offset + 2));
        entity.setSelfProblemNum(cursor.getInt(offset + 3));
        entity.setAllAddressNum(cursor.getInt(offset + 4));
        entity.setStarTime(cursor.getLong(offset + 5));
        entity.setServiceValue(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setAllProblemNum(cursor.getInt(offset + 7));
        entity.setSelfAddressNum(cursor.getInt(offset + 8));
        entity.setId(cursor.getInt(offset + 9));
        entity.setStartTime(cursor.getLong(offset + 10));
        entity.setEndTime(cursor.getLong(offset + 11));
        entity.setTitle(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setProjectName(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setProjectId(cursor.getInt(offset + 14));
        entity.setHeadmanId(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(SupervisorTask entity, long rowId) {
        // Receives the row id SQLite assigned on insert; writing it into keyID lets later updates
        // and deletes of this object locate its row.
        entity.setKeyID(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(SupervisorTask entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getKeyID();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SupervisorTask entity) {
        // The entity must not be null, as it is dereferenced; false means no row id has been
        // assigned yet, as before the first insert.
        return entity.getKeyID() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true tells AbstractDao that instances may be refilled in place, which the
        // three-argument readEntity supports.
        return true;
    }
    
}
