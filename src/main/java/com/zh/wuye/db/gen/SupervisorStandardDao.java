/*
 * Maps SupervisorStandard objects to rows of the SUPERVISOR_STANDARD SQLite table for greenDAO's
 * AbstractDao, which calls back into these methods. Properties fixes thirteen columns in order,
 * and createTable emits them in that same order. The bindValues pair writes an entity's fields
 * into statement parameters numbered ordinal plus one, and the readEntity pair reads them back
 * from a cursor at offset plus ordinal. The _id column is the key: a null keyID on insert leaves
 * the choice to SQLite, and updateKeyAfterInsert copies the new row id back into the entity.
 * Changing one column means changing Properties, the table SQL, both binders and both readers
 * together.
 */
package com.zh.wuye.db.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zh.wuye.model.entity.supervisor.SupervisorStandard;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "SUPERVISOR_STANDARD".
*/
public class SupervisorStandardDao extends AbstractDao<SupervisorStandard, Long> {

    /**
     * Must equal the quoted table name in createTable and dropTable; if one changes without the
     * others, they address different tables.
     */
    public static final String TABLENAME = "SUPERVISOR_STANDARD";

    /**
     * Properties of entity SupervisorStandard.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first Property argument is the column ordinal, which must equal the column's
         * position in createTable and its cursor offset in readEntity. The fourth argument marks
         * KeyID as the primary key, stored in the _id column.
         */
        public final static Property KeyID = new Property(0, Long.class, "keyID", true, "_id");
        public final static Property ServiceType = new Property(1, String.class, "serviceType", false, "SERVICE_TYPE");
        public final static Property Standard = new Property(2, String.class, "standard", false, "STANDARD");
        /**
         * Properties typed int.class map to NOT NULL INTEGER columns and are always bound; String
         * and Long properties may be null and are then left unbound.
         */
        public final static Property Score = new Property(3, int.class, "score", false, "SCORE");
        public final static Property TaskType = new Property(4, String.class, "taskType", false, "TASK_TYPE");
        public final static Property StarLevelName = new Property(5, String.class, "starLevelName", false, "STAR_LEVEL_NAME");
        public final static Property ObjectName = new Property(6, String.class, "objectName", false, "OBJECT_NAME");
        public final static Property StandardType = new Property(7, int.class, "standardType", false, "STANDARD_TYPE");
        public final static Property Id = new Property(8, int.class, "id", false, "ID");
        public final static Property StarLevel = new Property(9, String.class, "starLevel", false, "STAR_LEVEL");
        public final static Property TaskTypeName = new Property(10, String.class, "taskTypeName", false, "TASK_TYPE_NAME");
        public final static Property ServiceTypeName = new Property(11, String.class, "serviceTypeName", false, "SERVICE_TYPE_NAME");
        public final static Property ObjectId = new Property(12, int.class, "objectId", false, "OBJECT_ID");
    }


    public SupervisorStandardDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * The session goes only to the superclass; unlike a DAO with related entities, this class
     * keeps no session field of its own.
     */
    public SupervisorStandardDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the SQL reads CREATE TABLE IF NOT EXISTS, so calling it on an
        // existing table does nothing instead of raising an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here must match the Properties ordinals given in the trailing comments.
        // AUTOINCREMENT makes SQLite hand out _id values that are not reused after rows are
        // deleted.
        db.execSQL("CREATE TABLE " + constraint + "\"SUPERVISOR_STANDARD\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: keyID
                "\"SERVICE_TYPE\" TEXT," + // 1: serviceType
                "\"STANDARD\" TEXT," + // 2: standard
                "\"SCORE\" INTEGER NOT NULL ," + // 3: score
                "\"TASK_TYPE\" TEXT," + // 4: taskType
                "\"STAR_LEVEL_NAME\" TEXT," + // 5: starLevelName
                "\"OBJECT_NAME\" TEXT," + // 6: objectName
                "\"STANDARD_TYPE\" INTEGER NOT NULL ," + // 7: standardType
                "\"ID\" INTEGER NOT NULL ," + // 8: id
                "\"STAR_LEVEL\" TEXT," + // 9: starLevel
                "\"TASK_TYPE_NAME\" TEXT," + // 10: taskTypeName
                "\"SERVICE_TYPE_NAME\" TEXT," + // 11: serviceTypeName
                "\"OBJECT_ID\" INTEGER NOT NULL );"); // 12: objectId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without ifExists, dropping a table that is not there raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SUPERVISOR_STANDARD\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SupervisorStandard entity) {
        // Clearing first resets every parameter to NULL, so a null field skipped below is written
        // as NULL rather than keeping a value left from an earlier entity bound to the same reused
        // statement.
        stmt.clearBindings();
 
        // Parameter numbers are 1-based, so each one is the Property ordinal plus one. A null
        // keyID stays NULL, which lets SQLite pick the _id on insert.
        Long keyID = entity.getKeyID();
        if (keyID != null) {
            stmt.bindLong(1, keyID);
        }
 
        String serviceType = entity.getServiceType();
        if (serviceType != null) {
            stmt.bindString(2, serviceType);
        }
 
        String standard = entity.getStandard();
        if (standard != null) {
            stmt.bindString(3, standard);
        }
        // score is a primitive int, so it is bound unconditionally, widened to long; e.g. a score
        // of 85 binds as 85 at parameter 4, since its ordinal is 3.
        stmt.bindLong(4, entity.getScore());
 
        String taskType = entity.getTaskType();
        if (taskType != null) {
            stmt.bindString(5, taskType);
        }
 
        String starLevelName = entity.getStarLevelName();
        if (starLevelName != null) {
            stmt.bindString(6, starLevelName);
        }
 
        String objectName = entity.getObjectName();
        if (objectName != null) {
            stmt.bindString(7, objectName);
        }
        stmt.bindLong(8, entity.getStandardType());
        // id is separate from keyID: it goes to the ID column at parameter 9, never to _id.
        stmt.bindLong(9, entity.getId());
 
        String starLevel = entity.getStarLevel();
        if (starLevel != null) {
            stmt.bindString(10, starLevel);
        }
 
        String taskTypeName = entity.getTaskTypeName();
        if (taskTypeName != null) {
            stmt.bindString(11, taskTypeName);
        }
 
        String serviceTypeName = entity.getServiceTypeName();
        if (serviceTypeName != null) {
            stmt.bindString(12, serviceTypeName);
        }
        stmt.bindLong(13, entity.getObjectId());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SupervisorStandard entity) {
        // Same mapping as the DatabaseStatement overload, but for Android's own SQLiteStatement;
        // the two must stay in step whenever a column changes.
        stmt.clearBindings();
 
        Long keyID = entity.getKeyID();
        if (keyID != null) {
            stmt.bindLong(1, keyID);
        }
 
        String serviceType = entity.getServiceType();
        if (serviceType != null) {
            stmt.bindString(2, serviceType);
        }
 
        String standard = entity.getStandard();
        if (standard != null) {
            stmt.bindString(3, standard);
        }
        stmt.bindLong(4, entity.getScore());
 
        String taskType = entity.getTaskType();
        if (taskType != null) {
            stmt.bindString(5, taskType);
        }
 
        String starLevelName = entity.getStarLevelName();
        if (starLevelName != null) {
            stmt.bindString(6, starLevelName);
        }
 
        String objectName = entity.getObjectName();
        if (objectName != null) {
            stmt.bindString(7, objectName);
        }
        stmt.bindLong(8, entity.getStandardType());
        stmt.bindLong(9, entity.getId());
 
        String starLevel = entity.getStarLevel();
        if (starLevel != null) {
            stmt.bindString(10, starLevel);
        }
 
        String taskTypeName = entity.getTaskTypeName();
        if (taskTypeName != null) {
            stmt.bindString(11, taskTypeName);
        }
 
        String serviceTypeName = entity.getServiceTypeName();
        if (serviceTypeName != null) {
            stmt.bindString(12, serviceTypeName);
        }
        stmt.bindLong(13, entity.getObjectId());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is at offset + 0 because _id has ordinal 0. The offset lets a cursor whose
        // entity columns start later be read; e.g. with offset 5 the key comes from cursor column
        // 5.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public SupervisorStandard readEntity(Cursor cursor, int offset) {
        // Builds a new entity through its all-field constructor, whose argument order must follow
        // the ordinals. Nullable columns are checked with isNull, so SQL NULL becomes Java null;
        // primitive columns are read with getInt directly, relying on their NOT NULL constraint.
        SupervisorStandard entity = new SupervisorStandard(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // keyID
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // serviceType
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // standard
            cursor.getInt(offset + 3), // score
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // taskType
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // starLevelName
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // objectName
            cursor.getInt(offset + 7), // standardType
            cursor.getInt(offset + 8), // id
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // starLevel
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // taskTypeName
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // serviceTypeName
            cursor.getInt(offset + 12) // objectId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, SupervisorStandard entity, int offset) {
        // Refills an existing instance in place with the same column-to-field mapping as the
        // constructor form, so a caller's object is updated rather than replaced.
        entity.setKeyID(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setServiceType(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setStandard(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setScore(cursor.getInt(offset + 3));
        entity.setTaskType(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setStarLevelName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setObjectName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setStandardType(cursor.getInt(offset + 7));
        entity.setId(cursor.getInt(offset + 8));
        entity.setStarLevel(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setTaskTypeName(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setServiceTypeName(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setObjectId(cursor.getInt(offset + 12));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(SupervisorStandard entity, long rowId) {
        // Receives the row id SQLite assigned on insert; storing it in keyID lets later updates
        // and deletes of this same object find its row.
        entity.setKeyID(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(SupervisorStandard entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getKeyID();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SupervisorStandard entity) {
        // The entity must not be null, as it is dereferenced; false means it has no row id yet, as
        // before its first insert.
        return entity.getKeyID() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true tells AbstractDao that instances of this type may be refilled in place,
        // which the three-argument readEntity supports.
        return true;
    }
    
}
