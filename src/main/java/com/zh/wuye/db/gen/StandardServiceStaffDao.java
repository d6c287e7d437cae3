/*
 * Maps StandardServiceStaff objects to rows of the STANDARD_SERVICE_STAFF SQLite table through
 * greenDAO's AbstractDao. The static helpers create and drop the table. bindValues writes an
 * entity's fields into a prepared statement by parameter position, and readKey and readEntity read
 * them back from a cursor starting at a column offset. Four things must agree on column order: the
 * Properties ordinals, the CREATE TABLE column list, the bind indices (ordinal plus one) and the
 * cursor offsets (ordinal plus offset). After an insert, the generated row id is stored back into
 * the entity as its key.
 */
package com.zh.wuye.db.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zh.wuye.model.entity.weekcheckO.StandardServiceStaff;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "STANDARD_SERVICE_STAFF".
*/
public class StandardServiceStaffDao extends AbstractDao<StandardServiceStaff, Long> {

    /**
     * The same name is also written literally into the SQL in createTable and dropTable, so
     * renaming the table means changing all three places.
     */
    public static final String TABLENAME = "STANDARD_SERVICE_STAFF";

    /**
     * Properties of entity StandardServiceStaff.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key "_id". It is a nullable Long so that a new entity can be
         * inserted without a key and receive the id SQLite assigns.
         */
        public final static Property KeyID = new Property(0, Long.class, "keyID", true, "_id");
        /**
         * This id column is separate from keyID, the row key. Like score, it is a primitive int
         * stored as INTEGER NOT NULL, so it is bound and read without any null check.
         */
        public final static Property Id = new Property(1, int.class, "id", false, "ID");
        public final static Property StaffId = new Property(2, String.class, "staffId", false, "STAFF_ID");
        public final static Property StaffType = new Property(3, String.class, "staffType", false, "STAFF_TYPE");
        public final static Property ServiceStandard = new Property(4, String.class, "serviceStandard", false, "SERVICE_STANDARD");
        public final static Property StaffQuality = new Property(5, String.class, "staffQuality", false, "STAFF_QUALITY");
        public final static Property Score = new Property(6, int.class, "score", false, "SCORE");
        public final static Property Risk = new Property(7, String.class, "risk", false, "RISK");
        public final static Property Standard = new Property(8, String.class, "standard", false, "STANDARD");
        public final static Property ServiceCode = new Property(9, String.class, "serviceCode", false, "SERVICE_CODE");
    }


    public StandardServiceStaffDao(DaoConfig config) {
        super(config);
    }
    
    public StandardServiceStaffDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // When ifNotExists is true, the SQL becomes CREATE TABLE IF NOT EXISTS, so calling this on
        // a database that already has the table does not fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // With AUTOINCREMENT, SQLite does not hand out the row id of a deleted row again.
        db.execSQL("CREATE TABLE " + constraint + "\"STANDARD_SERVICE_STAFF\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: keyID
                "\"ID\" INTEGER NOT NULL ," + // 1: id
                "\"STAFF_ID\" TEXT," + // 2: staffId
                "\"STAFF_TYPE\" TEXT," + // 3: staffType
                "\"SERVICE_STANDARD\" TEXT," + // 4: serviceStandard
                "\"STAFF_QUALITY\" TEXT," + // 5: staffQuality
                "\"SCORE\" INTEGER NOT NULL ," + // 6: score
                "\"RISK\" TEXT," + // 7: risk
                "\"STANDARD\" TEXT," + // 8: standard
                "\"SERVICE_CODE\" TEXT);"); // 9: serviceCode
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // When ifExists is false, dropping a table that is not there makes SQLite report an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"STANDARD_SERVICE_STAFF\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, StandardServiceStaff entity) {
        // Clearing first resets every parameter to NULL. A field skipped below because it is null
        // is then stored as NULL, not as a value left over from the last entity bound to this
        // reused statement.
        stmt.clearBindings();
 
        Long keyID = entity.getKeyID();
        // A null keyID leaves parameter 1 NULL, so on insert SQLite picks a new _id.
        if (keyID != null) {
            stmt.bindLong(1, keyID);
        }
        // Parameter index is the Property ordinal plus one. For example, id has ordinal 1 and
        // binds to index 2, and serviceCode has ordinal 9 and binds to index 10.
        stmt.bindLong(2, entity.getId());
 
        String staffId = entity.getStaffId();
        if (staffId != null) {
            stmt.bindString(3, staffId);
        }
 
        String staffType = entity.getStaffType();
        if (staffType != null) {
            stmt.bindString(4, staffType);
        }
 
        String serviceStandard = entity.getServiceStandard();
        if (serviceStandard != null) {
            stmt.bindString(5, serviceStandard);
        }
 
        String staffQuality = entity.getStaffQuality();
        if (staffQuality != null) {
            stmt.bindString(6, staffQuality);
        }
        stmt.bindLong(7, entity.getScore());
 
        String risk = entity.getRisk();
        if (risk != null) {
            stmt.bindString(8, risk);
        }
 
        String standard = entity.getStandard();
        if (standard != null) {
            stmt.bindString(9, standard);
        }
 
        String serviceCode = entity.getServiceCode();
        if (serviceCode != null) {
            stmt.bindString(10, serviceCode);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, StandardServiceStaff entity) {
        // This overload does the same binding on Android's SQLiteStatement. It must stay in step
        // with the DatabaseStatement version above.
        stmt.clearBindings();
 
        Long keyID = entity.getKeyID();
        if (keyID != null) {
            stmt.bindLong(1, keyID);
        }
        stmt.bindLong(2, entity.getId());
 
        String staffId = entity.getStaffId();
        if (staffId != null) {
            stmt.bindString(3, staffId);
        }
 
        String staffType = entity.getStaffType();
        if (staffType != null) {
            stmt.bindString(4, staffType);
        }
 
        String serviceStandard = entity.getServiceStandard();
        if (serviceStandard != null) {
            stmt.bindString(5, serviceStandard);
        }
 
        String staffQuality = entity.getStaffQuality();
        if (staffQuality != null) {
            stmt.bindString(6, staffQuality);
        }
        stmt.bindLong(7, entity.getScore());
 
        String risk = entity.getRisk();
        if (risk != null) {
            stmt.bindString(8, risk);
        }
 
        String standard = entity.getStandard();
        if (standard != null) {
            stmt.bindString(9, standard);
        }
 
        String serviceCode = entity.getServiceCode();
        if (serviceCode != null) {
            stmt.bindString(10, serviceCode);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The offset is where this entity's columns begin in the cursor row. With offset 0, the
        // key comes from column 0. A NULL _id gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public StandardServiceStaff readEntity(Cursor cursor, int offset) {
        // The arguments follow the column order, so they must match the entity constructor's
        // parameter order. The id and score columns are read with getInt, which relies on their
        // NOT NULL constraint.
        StandardServiceStaff entity = new StandardServiceStaff( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // keyID
            cursor.getInt(offset + 1), // id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // staffId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // staffType
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // serviceStandard
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // staffQuality
            cursor.getInt(offset + 6), // score
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // risk
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // standard
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9) // serviceCode
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, StandardServiceStaff entity, int offset) {
        // Overwrites every field of an existing instance in place. A NULL column sets the matching
        // field to null rather than keeping its old value.
        entity.setKeyID(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setId(cursor.getInt(offset + 1));
        entity.setStaffId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setStaffType(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setServiceStandard(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setStaffQuality(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setScore(cursor.getInt(offset + 6));
        entity.setRisk(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setStandard(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setServiceCode(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(StandardServiceStaff entity, long rowId) {
        // For an INTEGER PRIMARY KEY column, SQLite's rowid is the _id value. Storing it gives the
        // entity a key that later updates and deletes use to find its row.
        entity.setKeyID(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(StandardServiceStaff entity) {
        // Returns null both for a null entity and for an entity that has not been inserted yet.
        if(entity != null) {
            return entity.getKeyID();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(StandardServiceStaff entity) {
        // Unlike getKey, this calls getKeyID on the entity directly and does not check whether the
        // entity itself is null.
        return entity.getKeyID() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        // Returning true allows update operations on these entities through this DAO.
        return true;
    }
    
}
