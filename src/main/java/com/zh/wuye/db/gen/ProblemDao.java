/*
 * Maps Problem objects to and from rows of the SQLite table PROBLEM through greenDAO's
 * AbstractDao, which calls these methods during inserts, updates and queries. Properties gives
 * each field an ordinal. createTable declares the columns in that same order. bindValues writes
 * field N into statement parameter N+1, and both readEntity methods read field N from cursor
 * column offset+N. Because of this, any column added, removed or reordered must change Properties,
 * the CREATE TABLE text, both bindValues copies and both readEntity methods together. The row key
 * is keyID, stored in _id; SQLite assigns it on insert, and updateKeyAfterInsert copies it back
 * into the entity.
 */
package com.zh.wuye.db.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zh.wuye.model.entity.supervisor.Problem;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "PROBLEM".
 */
public class ProblemDao extends AbstractDao<Problem, Long> {

    /**
     * Must match the quoted table name used in createTable and dropTable, since the SQL there
     * spells the name out rather than using this constant.
     */
    public static final String TABLENAME = "PROBLEM";

    /**
     * Properties of entity Problem.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The ordinal, 0 here, is both the cursor column index relative to offset and one less
         * than the bind parameter index. The true flag marks the primary key, which is stored in
         * the column "_id" rather than a name derived from the field.
         */
        public final static Property KeyID = new Property(0, Long.class, "keyID", true, "_id");
        public final static Property ServiceType = new Property(1, String.class, "serviceType", false, "SERVICE_TYPE");
        /**
         * Fields typed int, double or long map to NOT NULL columns and are always bound and read
         * without a null check. Fields typed String, Long or Integer map to nullable columns and
         * are guarded by isNull checks.
         */
        public final static Property RelationProblemId = new Property(2, int.class, "relationProblemId", false, "RELATION_PROBLEM_ID");
        public final static Property ServiceName = new Property(3, String.class, "serviceName", false, "SERVICE_NAME");
        public final static Property Score = new Property(4, double.class, "score", false, "SCORE");
        public final static Property ResponsibleId = new Property(5, String.class, "responsibleId", false, "RESPONSIBLE_ID");
        public final static Property Details = new Property(6, String.class, "details", false, "DETAILS");
        public final static Property Id = new Property(7, int.class, "id", false, "ID");
        public final static Property SubmitterName = new Property(8, String.class, "submitterName", false, "SUBMITTER_NAME");
        public final static Property SubmitterId = new Property(9, int.class, "submitterId", false, "SUBMITTER_ID");
        public final static Property Attribute = new Property(10, int.class, "attribute", false, "ATTRIBUTE");
        public final static Property State = new Property(11, int.class, "state", false, "STATE");
        public final static Property ProjectId = new Property(12, int.class, "projectId", false, "PROJECT_ID");
        public final static Property PlanId = new Property(13, int.class, "planId", false, "PLAN_ID");
        public final static Property AddressPath = new Property(14, String.class, "addressPath", false, "ADDRESS_PATH");
        public final static Property HappenTime = new Property(15, long.class, "happenTime", false, "HAPPEN_TIME");
        public final static Property FilePath = new Property(16, String.class, "filePath", false, "FILE_PATH");
        public final static Property Type = new Property(17, int.class, "type", false, "TYPE");
        public final static Property Opinion = new Property(18, String.class, "opinion", false, "OPINION");
        public final static Property ProblemCode = new Property(19, String.class, "problemCode", false, "PROBLEM_CODE");
        public final static Property ResponsibleName = new Property(20, String.class, "responsibleName", false, "RESPONSIBLE_NAME");
        public final static Property FileId = new Property(21, String.class, "fileId", false, "FILE_ID");
        /**
         * Integer rather than int, so this column is nullable and a missing value stays null
         * instead of becoming a number; the same holds for Source at ordinal 26.
         */
        public final static Property SupervisionAddressId = new Property(22, Integer.class, "supervisionAddressId", false, "SUPERVISION_ADDRESS_ID");
        public final static Property ResponsibleCode = new Property(23, String.class, "responsibleCode", false, "RESPONSIBLE_CODE");
        public final static Property ProjectName = new Property(24, String.class, "projectName", false, "PROJECT_NAME");
        public final static Property IfSend = new Property(25, int.class, "ifSend", false, "IF_SEND");
        public final static Property Source = new Property(26, Integer.class, "source", false, "SOURCE");
    }


    /**
     * Used when the DAO runs without a session; DaoConfig supplies the table's column metadata and
     * prepared statements.
     */
    public ProblemDao(DaoConfig config) {
        super(config);
    }

    /**
     * Session-aware variant that the base class keeps for entities needing session access.
     */
    public ProblemDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS "PROBLEM" (...), so
        // calling it on an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here must follow the Property ordinals. Each "NOT NULL" matches a primitive
        // field, and each plain TEXT or INTEGER column matches a nullable field. AUTOINCREMENT on
        // _id lets SQLite pick a new id when the bound key is NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"PROBLEM\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: keyID
                "\"SERVICE_TYPE\" TEXT," + // 1: serviceType
                "\"RELATION_PROBLEM_ID\" INTEGER NOT NULL ," + // 2: relationProblemId
                "\"SERVICE_NAME\" TEXT," + // 3: serviceName
                "\"SCORE\" REAL NOT NULL ," + // 4: score
                "\"RESPONSIBLE_ID\" TEXT," + // 5: responsibleId
                "\"DETAILS\" TEXT," + // 6: details
                "\"ID\" INTEGER NOT NULL ," + // 7: id
                "\"SUBMITTER_NAME\" TEXT," + // 8: submitterName
                "\"SUBMITTER_ID\" INTEGER NOT NULL ," + // 9: submitterId
                "\"ATTRIBUTE\" INTEGER NOT NULL ," + // 10: attribute
                "\"STATE\" INTEGER NOT NULL ," + // 11: state
                "\"PROJECT_ID\" INTEGER NOT NULL ," + // 12: projectId
                "\"PLAN_ID\" INTEGER NOT NULL ," + // 13: planId
                "\"ADDRESS_PATH\" TEXT," + // 14: addressPath
                "\"HAPPEN_TIME\" INTEGER NOT NULL ," + // 15: happenTime
                "\"FILE_PATH\" TEXT," + // 16: filePath
                "\"TYPE\" INTEGER NOT NULL ," + // 17: type
                "\"OPINION\" TEXT," + // 18: opinion
                "\"PROBLEM_CODE\" TEXT," + // 19: problemCode
                "\"RESPONSIBLE_NAME\" TEXT," + // 20: responsibleName
                "\"FILE_ID\" TEXT," + // 21: fileId
                "\"SUPERVISION_ADDRESS_ID\" INTEGER," + // 22: supervisionAddressId
                "\"RESPONSIBLE_CODE\" TEXT," + // 23: responsibleCode
                "\"PROJECT_NAME\" TEXT," + // 24: projectName
                "\"IF_SEND\" INTEGER NOT NULL ," + // 25: ifSend
                "\"SOURCE\" INTEGER);"); // 26: source
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // For example, ifExists true gives DROP TABLE IF EXISTS "PROBLEM", which succeeds even
        // when the table is absent; with false, dropping a missing table raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PROBLEM\"";
        db.execSQL(sql);
    }

    /**
     * Fills an insert or update statement for greenDAO's Database wrapper; parameter indexes are
     * 1-based, so ordinal 0 goes to index 1.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, Problem entity) {
        // Statements are reused across entities, so old values must be cleared first. Without
        // this, a field skipped because it is null would keep the previous entity's value instead
        // of becoming NULL.
        stmt.clearBindings();

        Long keyID = entity.getKeyID();
        // A null keyID leaves parameter 1 NULL, so SQLite assigns the next _id during the insert.
        if (keyID != null) {
            stmt.bindLong(1, keyID);
        }

        String serviceType = entity.getServiceType();
        if (serviceType != null) {
            stmt.bindString(2, serviceType);
        }
        // Primitive fields cannot be null, so they are bound unconditionally, which keeps the NOT
        // NULL columns satisfied.
        stmt.bindLong(3, entity.getRelationProblemId());

        String serviceName = entity.getServiceName();
        if (serviceName != null) {
            stmt.bindString(4, serviceName);
        }
        // Bound as a double to fill the REAL column SCORE.
        stmt.bindDouble(5, entity.getScore());

        String responsibleId = entity.getResponsibleId();
        if (responsibleId != null) {
            stmt.bindString(6, responsibleId);
        }

        String details = entity.getDetails();
        if (details != null) {
            stmt.bindString(7, details);
        }
        stmt.bindLong(8, entity.getId());

        String submitterName = entity.getSubmitterName();
        if (submitterName != null) {
            stmt.bindString(9, submitterName);
        }
        stmt.bindLong(10, entity.getSubmitterId());
        stmt.bindLong(11, entity.getAttribute());
        stmt.bindLong(12, entity.getState());
        stmt.bindLong(13, entity.getProjectId());
        stmt.bindLong(14, entity.getPlanId());

        String addressPath = entity.getAddressPath();
        if (addressPath != null) {
            stmt.bindString(15, addressPath);
        }
        // happenTime is a long and is bound at its full 64-bit width, unlike the int fields, which
        // widen to long.
        stmt.bindLong(16, entity.getHappenTime());

        String filePath = entity.getFilePath();
        if (filePath != null) {
            stmt.bindString(17, filePath);
        }
        stmt.bindLong(18, entity.getType());

        String opinion = entity.getOpinion();
        if (opinion != null) {
            stmt.bindString(19, opinion);
        }

        String problemCode = entity.getProblemCode();
        if (problemCode != null) {
            stmt.bindString(20, problemCode);
        }

        String responsibleName = entity.getResponsibleName();
        if (responsibleName != null) {
            stmt.bindString(21, responsibleName);
        }

        String fileId = entity.getFileId();
        if (fileId != null) {
            stmt.bindString(22, fileId);
        }

        Integer supervisionAddressId = entity.getSupervisionAddressId();
        // The Integer is unboxed to a long only when present; otherwise parameter 23 stays NULL
        // after clearBindings.
        if (supervisionAddressId != null) {
            stmt.bindLong(23, supervisionAddressId);
        }

        String responsibleCode = entity.getResponsibleCode();
        if (responsibleCode != null) {
            stmt.bindString(24, responsibleCode);
        }

        String projectName = entity.getProjectName();
        if (projectName != null) {
            stmt.bindString(25, projectName);
        }
        // ifSend is a primitive int, so parameter 26 always receives a value.
        stmt.bindLong(26, entity.getIfSend());

        Integer source = entity.getSource();
        if (source != null) {
            // Last parameter, index 27, matching the 27 columns declared in createTable.
            stmt.bindLong(27, source);
        }
    }

    /**
     * Same binding as the DatabaseStatement version, written against Android's SQLiteStatement
     * directly. The two copies must stay in step, or rows written through one path would differ
     * from the other.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Problem entity) {
        stmt.clearBindings();

        Long keyID = entity.getKeyID();
        if (keyID != null) {
            stmt.bindLong(1, keyID);
        }

        String serviceType = entity.getServiceType();
        if (serviceType != null) {
            stmt.bindString(2, serviceType);
        }
        stmt.bindLong(3, entity.getRelationProblemId());

        String serviceName = entity.getServiceName();
        if (serviceName != null) {
            stmt.bindString(4, serviceName);
        }
        stmt.bindDouble(5, entity.getScore());

        String responsibleId = entity.getResponsibleId();
        if (responsibleId != null) {
            stmt.bindString(6, responsibleId);
        }

        String details = entity.getDetails();
        if (details != null) {
            stmt.bindString(7, details);
        }
        stmt.bindLong(8, entity.getId());

        String submitterName = entity.getSubmitterName();
        if (submitterName != null) {
            stmt.bindString(9, submitterName);
        }
        stmt.bindLong(10, entity.getSubmitterId());
        stmt.bindLong(11, entity.getAttribute());
        stmt.bindLong(12, entity.getState());
        stmt.bindLong(13, entity.getProjectId());
        stmt.bindLong(14, entity.getPlanId());

        String addressPath = entity.getAddressPath();
        if (addressPath != null) {
            stmt.bindString(15, addressPath);
        }
        stmt.bindLong(16, entity.getHappenTime());

        String filePath = entity.getFilePath();
        if (filePath != null) {
            stmt.bindString(17, filePath);
        }
        stmt.bindLong(18, entity.getType());

        String opinion = entity.getOpinion();
        if (opinion != null) {
            stmt.bindString(19, opinion);
        }

        String problemCode = entity.getProblemCode();
        if (problemCode != null) {
            stmt.bindString(20, problemCode);
        }

        String responsibleName = entity.getResponsibleName();
        if (responsibleName != null) {
            stmt.bindString(21, responsibleName);
        }

        String fileId = entity.getFileId();
        if (fileId != null) {
            stmt.bindString(22, fileId);
        }

        Integer supervisionAddressId = entity.getSupervisionAddressId();
        if (supervisionAddressId != null) {
            stmt.bindLong(23, supervisionAddressId);
        }

        String responsibleCode = entity.getResponsibleCode();
        if (responsibleCode != null) {
            stmt.bindString(24, responsibleCode);
        }

        String projectName = entity.getProjectName();
        if (projectName != null) {
            stmt.bindString(25, projectName);
        }
        stmt.bindLong(26, entity.getIfSend());

        Integer source = entity.getSource();
        if (source != null) {
            stmt.bindLong(27, source);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor, which can be non-zero when a
        // query selects other columns first. A NULL _id gives null rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public Problem readEntity(Cursor cursor, int offset) {
        // Arguments are passed positionally and must follow the parameter order of Problem's
        // all-fields constructor; column offset+N feeds field N. NOT NULL columns are read
        // directly with getInt, getDouble or getLong, while nullable ones are checked with isNull
        // first.
        Problem entity = new Problem( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // keyID
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // serviceType
                cursor.getInt(offset + 2), // relationProblemId
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // serviceName
                cursor.getDouble(offset + 4), // score
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // responsibleId
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // details
                cursor.getInt(offset + 7), // id
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // submitterName
                cursor.getInt(offset + 9), // submitterId
                cursor.getInt(offset + 10), // attribute
                cursor.getInt(offset + 11), // state
                cursor.getInt(offset + 12), // projectId
                cursor.getInt(offset + 13), // planId
                cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // addressPath
                cursor.getLong(offset + 15), // happenTime
                cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // filePath
                cursor.getInt(offset + 17), // type
                cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // opinion
                cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // problemCode
                cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // responsibleName
                cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // fileId
                cursor.isNull(offset + 22) ? null : cursor.getInt(offset + 22), // supervisionAddressId
                cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // responsibleCode
                cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // projectName
                cursor.getInt(offset + 25), // ifSend
                cursor.isNull(offset + 26) ? null : cursor.getInt(offset + 26) // source
        );
        // A new object is built for each row; the overload below reuses an existing object
        // instead.
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Problem entity, int offset) {
        // Overwrites every field of an existing entity, including keyID, from the current cursor
        // row. Fields whose column is NULL are set to null rather than left unchanged.
        entity.setKeyID(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setServiceType(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setRelationProblemId(cursor.getInt(offset + 2));
        entity.setServiceName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setScore(cursor.getDouble(offset + 4));
        entity.setResponsibleId(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setDetails(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        // This id is a plain int column separate from keyID; the row key used for updates and
        // deletes is keyID, not this value.
        entity.setId(cursor.getInt(offset + 7));
        entity.setSubmitterName(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setSubmitterId(cursor.getInt(offset + 9));
        entity.setAttribute(cursor.getInt(offset + 10));
        entity.setState(cursor.getInt(offset + 11));
        entity.setProjectId(cursor.getInt(offset + 12));
        entity.setPlanId(cursor.getInt(offset + 13));
        entity.setAddressPath(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setHappenTime(cursor.getLong(offset + 15));
        entity.setFilePath(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setType(cursor.getInt(offset + 17));
        entity.setOpinion(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setProblemCode(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setResponsibleName(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setFileId(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        // Integer setter: a NULL column becomes null here, while the int columns around it always
        // get a number.
        entity.setSupervisionAddressId(cursor.isNull(offset + 22) ? null : cursor.getInt(offset + 22));
        entity.setResponsibleCode(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setProjectName(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setIfSend(cursor.getInt(offset + 25));
        entity.setSource(cursor.isNull(offset + 26) ? null : cursor.getInt(offset + 26));
     }

    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(Problem entity, long rowId) {
        // rowId is SQLite's rowid for the inserted row; because _id is INTEGER PRIMARY KEY, the
        // two are the same. For example, inserting with keyID null into a table whose highest id
        // is 41 yields rowId 42, and later updates and deletes of this entity find the row by 42.
        entity.setKeyID(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(Problem entity) {
        // Returns null for a null entity and otherwise the current keyID, which is null before the
        // first insert.
        if (entity != null) {
            return entity.getKeyID();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Problem entity) {
        // Dereferences entity, so callers must pass a non-null Problem. A false result means the
        // entity has no row key yet.
        return entity.getKeyID() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true tells the base class that Problem objects may be changed in place, which
        // is what updateKeyAfterInsert and the in-place readEntity do.
        return true;
    }
}
