/*
 * Maps SupervisorLocationX objects to rows of the SUPERVISOR_LOCATION_X table, with a Long primary
 * key, a TASK_ID link column, text fields and an integer VISIT_CNT. The schema methods, the
 * bindValues overloads and the readEntity methods share one column order: ordinal n is column n,
 * statement slot n+1 and cursor column offset+n. The to-many query method uses TASK_ID to return
 * the rows that belong to one SupervisorTaskX. It builds its query once, caches it in a field
 * under a lock, and then gives each thread its own copy with the task id bound.
 */
package com.zh.wuye.db.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zh.wuye.model.entity.supervisorX.SupervisorLocationX;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/** 
 * DAO for table "SUPERVISOR_LOCATION_X".
*/
public class SupervisorLocationXDao extends AbstractDao<SupervisorLocationX, Long> {

    /**
     * Unquoted table name. The SQL strings below repeat it inside quotes, so a rename must change
     * both.
     */
    public static final String TABLENAME = "SUPERVISOR_LOCATION_X";

    /**
     * Properties of entity SupervisorLocationX.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property KeyID = new Property(0, Long.class, "keyID", true, "_id");
        /**
         * Ordinal 1 stores the owning task's key. The to-many query filters on this column, so
         * rows with a null task_id never appear in any task's list.
         */
        public final static Property Task_id = new Property(1, Long.class, "task_id", false, "TASK_ID");
        public final static Property LocationCode = new Property(2, String.class, "locationCode", false, "LOCATION_CODE");
        public final static Property LocationName = new Property(3, String.class, "locationName", false, "LOCATION_NAME");
        /**
         * Declared as Integer but stored in an INTEGER column. It is bound with bindLong and read
         * back with getInt.
         */
        public final static Property VisitCnt = new Property(4, Integer.class, "visitCnt", false, "VISIT_CNT");
        public final static Property UpdateTime = new Property(5, String.class, "updateTime", false, "UPDATE_TIME");
        public final static Property Fullpath = new Property(6, String.class, "fullpath", false, "FULLPATH");
    }

    /**
     * Cached query for the to-many relation. It starts null, is built on first use inside a
     * synchronized block, and is then reused for every later call.
     */
    private Query<SupervisorLocationX> supervisorTaskX_AddrVisitListQuery;

    public SupervisorLocationXDao(DaoConfig config) {
        super(config);
    }
    
    public SupervisorLocationXDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order matches the Properties ordinals. "_id" is AUTOINCREMENT, so an insert with
        // slot 1 unbound gets a key generated by SQLite.
        db.execSQL("CREATE TABLE " + constraint + "\"SUPERVISOR_LOCATION_X\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: keyID
                "\"TASK_ID\" INTEGER," + // 1: task_id
                "\"LOCATION_CODE\" TEXT," + // 2: locationCode
                "\"LOCATION_NAME\" TEXT," + // 3: locationName
                "\"VISIT_CNT\" INTEGER," + // 4: visitCnt
                "\"UPDATE_TIME\" TEXT," + // 5: updateTime
                "\"FULLPATH\" TEXT);"); // 6: fullpath
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SUPERVISOR_LOCATION_X\"";
        db.execSQL(sql);
    }

    /**
     * Binds one entity into a reused statement at slot ordinal+1. Null fields stay unbound and go
     * in as NULL after clearBindings. It must bind the same slots as the SQLiteStatement overload.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, SupervisorLocationX entity) {
        stmt.clearBindings();
 
        Long keyID = entity.getKeyID();
        if (keyID != null) {
            stmt.bindLong(1, keyID);
        }
 
        Long task_id = entity.getTask_id();
        if (task_id != null) {
            stmt.bindLong(2, task_id);
        }
 
        String locationCode = entity.getLocationCode();
        if (locationCode != null) {
            stmt.bindString(3, locationCode);
        }
 
        String locationName = entity.getLocationName();
        if (locationName != null) {
            stmt.bindString(4, locationName);
        }
 
        // The Integer widens to long for bindLong. A null count is left unbound, so it is stored
        // as NULL, not 0.
        Integer visitCnt = entity.getVisitCnt();
        if (visitCnt != null) {
            stmt.bindLong(5, visitCnt);
        }
 
        String updateTime = entity.getUpdateTime();
        if (updateTime != null) {
            stmt.bindString(6, updateTime);
        }
 
        String fullpath = entity.getFullpath();
        if (fullpath != null) {
            stmt.bindString(7, fullpath);
        }
    }

    /**
     * Raw Android SQLiteStatement variant. Slots and null handling must match the overload above.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, SupervisorLocationX entity) {
        stmt.clearBindings();
 
        Long keyID = entity.getKeyID();
        if (keyID != null) {
            stmt.bindLong(1, keyID);
        }
 
        Long task_id = entity.getTask_id();
        if (task_id != null) {
            stmt.bindLong(2, task_id);
        }
 
        String locationCode = entity.getLocationCode();
        if (locationCode != null) {
            stmt.bindString(3, locationCode);
        }
 
        String locationName = entity.getLocationName();
        if (locationName != null) {
            stmt.bindString(4, locationName);
        }
 
        Integer visitCnt = entity.getVisitCnt();
        if (visitCnt != null) {
            stmt.bindLong(5, visitCnt);
        }
 
        String updateTime = entity.getUpdateTime();
        if (updateTime != null) {
            stmt.bindString(6, updateTime);
        }
 
        String fullpath = entity.getFullpath();
        if (fullpath != null) {
            stmt.bindString(7, fullpath);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @see org.greenrobot.greendao.AbstractDao#readEntity(Cursor, int) 
     * @param cursor the Cursor from which to get the data.
     * @param offset the offset used to calculate cursor column indexes.
     */
    public SupervisorLocationX readEntity(Cursor cursor, int offset) {
        // Reads columns offset..offset+6 into a new entity. For example, with offset 0 task_id is
        // column 1 and visitCnt is column 4. The isNull checks turn SQL NULL into Java null
        // instead of 0.
        SupervisorLocationX entity = new SupervisorLocationX(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // keyID
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // task_id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // locationCode
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // locationName
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // visitCnt
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // updateTime
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // fullpath
        );
        return entity;
    }
     
    /** @see org.greenrobot.greendao.AbstractDao#readEntity(Cursor, Object, int) 
     * @param cursor the Cursor from which to get the data.
     * @param entity the destination Object to write data into.
     * @param offset the offset used to calculate cursor column indexes.
     */
    public void readEntity(Cursor cursor, SupervisorLocationX entity, int offset) {
        entity.setKeyID(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTask_id(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setLocationCode(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setLocationName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        // getInt narrows the stored integer to int, which matches the Integer field type.
        entity.setVisitCnt(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setUpdateTime(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setFullpath(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
     }
    
    /** @see org.greenrobot.greendao.AbstractDao#updateKeyAfterInsert(Object, long) */
    @Override
    protected final Long updateKeyAfterInsert(SupervisorLocationX entity, long rowId) {
        // Copies the row id that SQLite assigned into keyID after an insert, so hasKey becomes
        // true and later updates find the row.
        entity.setKeyID(rowId);
        return rowId;
    }
    
    /** @see org.greenrobot.greendao.AbstractDao#getKey(Object) */
    @Override
    public Long getKey(SupervisorLocationX entity) {
        if(entity != null) {
            return entity.getKeyID();
        } else {
            return null;
        }
    }

    /** @see org.greenrobot.greendao.AbstractDao#hasKey(Object) */
    @Override
    public boolean hasKey(SupervisorLocationX entity) {
        // Dereferences the entity, so it must not be null, unlike getKey above.
        return entity.getKeyID() != null;
    }

    /** @see org.greenrobot.greendao.AbstractDao#isEntityUpdateable() */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /** Internal query to resolve the "supervisorTaskX_AddrVisitList" to-many relationship of SupervisorTaskX. */
    public List<SupervisorLocationX> _querySupervisorTaskX_AddrVisitList(Long task_id) {
        // Locks on the DAO so that two threads calling for the first time do not both build and
        // assign the shared query.
        synchronized (this) {
            if (supervisorTaskX_AddrVisitListQuery == null) {
                QueryBuilder<SupervisorLocationX> queryBuilder = queryBuilder();
                // The null here only reserves parameter 0 in the built query. The real task id is
                // bound per call below.
                queryBuilder.where(Properties.Task_id.eq(null));
                supervisorTaskX_AddrVisitListQuery = queryBuilder.build();
            }
        }
        // forCurrentThread returns a query instance for the calling thread, so setting its
        // parameter does not change what other threads see through the shared cached query.
        Query<SupervisorLocationX> query = supervisorTaskX_AddrVisitListQuery.forCurrentThread();
        // Binds the task key to the placeholder from the where clause. If task_id is null, the
        // test TASK_ID = NULL is never true in SQL, so the list comes back empty.
        query.setParameter(0, task_id);
        // Runs the query and returns every matching row as a list, or an empty list when the task
        // has no locations.
        return query.list();
    }

}
