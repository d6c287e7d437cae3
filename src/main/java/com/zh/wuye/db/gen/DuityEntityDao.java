/*
 * Maps DuityEntity objects to rows of the DUITY_ENTITY table: it creates and drops the table,
 * binds entity fields to statement parameters in column order, and rebuilds entities from cursor
 * rows. Every method uses the same column order, index 0 the Long primary key, 1 the project id, 2
 * the company name and 3 the code. It also answers the company-list relation of a SupervisorTask
 * with a query that is built once and then reused by each thread.
 */
package com.zh.wuye.db.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zh.wuye.model.entity.supervisor.DuityEntity;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/** 
 * DAO for table "DUITY_ENTITY".
*/
public class DuityEntityDao extends AbstractDao<DuityEntity, Long> {

    public static final String TABLENAME = "DUITY_ENTITY";

    /**
     * Properties of entity DuityEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each ordinal equals the column's position in the create statement and its offset in
         * cursor reads, so reordering these without changing the SQL and the bind and read code
         * would mix up fields.
         */
        public final static Property KeyID = new Property(0, Long.class, "keyID", true, "_id");
        public final static Property ProjectId = new Property(1, int.class, "projectId", false, "PROJECT_ID");
        public final static Property CompanyName = new Property(2, String.class, "companyName", false, "COMPANY_NAME");
        public final static Property Code = new Property(3, String.class, "code", false, "CODE");
    }

    /**
     * Built lazily on first use and then reused for every relation lookup; access is guarded by
     * synchronizing on this DAO.
     */
    private Query<DuityEntity> supervisorTask_CompanyListQuery;

    public DuityEntityDao(DaoConfig config) {
        super(config);
    }
    
    public DuityEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so calling it on
        // an existing table does nothing instead of raising an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // PROJECT_ID is NOT NULL because the entity stores it as a primitive int, which always
        // binds a value; the other text columns accept NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"DUITY_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: keyID
                "\"PROJECT_ID\" INTEGER NOT NULL ," + // 1: projectId
                "\"COMPANY_NAME\" TEXT," + // 2: companyName
                "\"CODE\" TEXT);"); // 3: code
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DUITY_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DuityEntity entity) {
        // The statement object is reused across inserts, so old bindings are cleared first; a
        // field that is null is then simply left unbound and is written as NULL instead of keeping
        // the previous entity's value.
        stmt.clearBindings();
 
        // Example: keyID null, projectId 7, companyName "A", code null binds only parameter 2 to 7
        // and 3 to "A"; parameters 1 and 4 stay NULL, so SQLite assigns _id through AUTOINCREMENT.
        Long keyID = entity.getKeyID();
        if (keyID != null) {
            stmt.bindLong(1, keyID);
        }
        stmt.bindLong(2, entity.getProjectId());
 
        String companyName = entity.getCompanyName();
        if (companyName != null) {
            stmt.bindString(3, companyName);
        }
 
        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(4, code);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DuityEntity entity) {
        // Same binding for Android's own SQLiteStatement; both overloads must use identical
        // parameter positions (1 to 4, one more than the property ordinal).
        stmt.clearBindings();
 
        Long keyID = entity.getKeyID();
        if (keyID != null) {
            stmt.bindLong(1, keyID);
        }
        stmt.bindLong(2, entity.getProjectId());
 
        String companyName = entity.getCompanyName();
        if (companyName != null) {
            stmt.bindString(3, companyName);
        }
 
        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(4, code);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The offset lets these columns be read when they do not start at column 0 of the cursor;
        // a NULL _id yields a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public DuityEntity readEntity(Cursor cursor, int offset) {
        // Builds a new entity with the constructor, passing null for NULL key and text columns;
        // projectId is read with getInt since the column cannot be NULL.
        DuityEntity entity = new DuityEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // keyID
            cursor.getInt(offset + 1), // projectId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // companyName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // code
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, DuityEntity entity, int offset) {
        // Overwrites an existing instance in place with the same column mapping, so a cached
        // object can be refreshed without creating a new one.
        entity.setKeyID(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setProjectId(cursor.getInt(offset + 1));
        entity.setCompanyName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCode(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(DuityEntity entity, long rowId) {
        // Writes the row id SQLite produced back into the entity, so after the example insert
        // above the object carries its new key.
        entity.setKeyID(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(DuityEntity entity) {
        // Returns null for a null entity instead of throwing; a new, unsaved entity also yields
        // null.
        if(entity != null) {
            return entity.getKeyID();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DuityEntity entity) {
        // An entity counts as stored only when its keyID is set; a null entity here throws a
        // NullPointerException from the getter call.
        return entity.getKeyID() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        // DuityEntity has setters, used by the in-place read and key update above, so returning
        // true allows instances to be changed after creation.
        return true;
    }
    
    /** Internal query to resolve the "supervisorTask_CompanyList" to-many relationship of SupervisorTask. */
    public List<DuityEntity> _querySupervisorTask_CompanyList(Long key0) {
        // Synchronized so two threads cannot both see the query as null and build it twice.
        synchronized (this) {
            if (supervisorTask_CompanyListQuery == null) {
                QueryBuilder<DuityEntity> queryBuilder = queryBuilder();
                // The null in eq is only a placeholder parameter at index 0, filled per call
                // below; the condition is on this table's own _id column, so a call returns at
                // most one row.
                queryBuilder.where(Properties.KeyID.eq(null));
                supervisorTask_CompanyListQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives a query instance owned by the calling thread, so setting the
        // parameter here cannot race with another thread using the same cached query.
        Query<DuityEntity> query = supervisorTask_CompanyListQuery.forCurrentThread();
        // Binds key0 to the placeholder; for key0 5 the list holds the row whose _id is 5, or is
        // empty if there is none.
        query.setParameter(0, key0);
        return query.list();
    }

}
