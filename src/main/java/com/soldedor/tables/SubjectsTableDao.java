/*
 * Maps SubjectEntity objects to SUBJECTS_TABLE for greenDAO. createTable and dropTable manage the
 * schema, both bindValues overloads write the nine string fields into statement slots 1 to 9, and
 * readEntity rebuilds an entity from nine cursor columns. The column list, the Properties
 * ordinals, the bind indices and the constructor's argument order all follow one sequence. For
 * example, SUBJECTID is ordinal 3, bind index 4, cursor offset+3 and the fourth constructor
 * argument. There is no primary key: the key type is Void and every key method returns null.
 */
package com.soldedor.tables;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.soldedor.allinone.customizedlessions.models.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

@SuppressWarnings("all")
public class SubjectsTableDao extends AbstractDao<SubjectEntity, Void> {

	public static final String TABLENAME = "SUBJECTS_TABLE";

	/**
	 * Properties of entity SubjectEntity.<br/>
	 * Can be used for QueryBuilder and for referencing column names.
	 */
	public static class Properties {
		/**
		 * Every Property's primary-key flag is false, matching the Void key type; the third
		 * argument is the property name and the last is the SQL column.
		 */
		public final static Property Icon = new Property(0, String.class, "Icon", false,
				"ICON");
		public final static Property Priority = new Property(1, String.class, "Priority", false,
				"PRIORITY");
		public final static Property Status = new Property(2, String.class, "Status", false,
				"STATUS");
		public final static Property Subjectid = new Property(3, String.class, "Subjectid", false,
				"SUBJECTID");
		public final static Property Subjectname = new Property(4, String.class, "Subjectname", false,
				"SUBJECTNAME");
		public final static Property Classid = new Property(5, String.class, "classid", false,
				"CLASSID");
		public final static Property Isnepali = new Property(6, String.class, "isnepali", false,
				"ISNEPALI");
		public final static Property Isstory = new Property(7, String.class, "isstory", false,
				"ISSTORY");
		public final static Property Allowmockup = new Property(8, String.class, "allowmockup", false,
				"ALLOWMOCKUP");
	};

	public SubjectsTableDao(DaoConfig config, DaoSession daoSession) {
		super(config, daoSession);
	}

	/** Creates the underlying database table. */
	public static void createTable(Database db, boolean ifNotExists) {
		// With ifNotExists false, calling this when the table already exists makes SQLite raise an
		// error instead of doing nothing.
		String constraint = ifNotExists ? "IF NOT EXISTS " : "";
		// SUBJECTID is the only UNIQUE column, so two subjects with the same id cannot both be
		// inserted. Rows whose id is null escape the constraint.
		db.execSQL("CREATE TABLE " + constraint + "\"SUBJECTS_TABLE\" (" + //
				"\"ICON\" TEXT," + // 0: Icon
				"\"PRIORITY\" TEXT," + // 1: Priority
				"\"STATUS\" TEXT," + // 2: Status
				"\"SUBJECTID\" TEXT UNIQUE ," + // 3: Subjectid
				"\"SUBJECTNAME\" TEXT," + // 4: Subjectname
				"\"CLASSID\" TEXT," + // 5: classid
				"\"ISNEPALI\" TEXT," + // 6: isnepali
				"\"ISSTORY\" TEXT," + // 7: isstory
				"\"ALLOWMOCKUP\" TEXT);"); // 8: allowmockup
	}

	/** Drops the underlying database table. */
	public static void dropTable(Database db, boolean ifExists) {
		// With ifExists false, dropping a table that is absent raises an error.
		String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "")
				+ "\"SUBJECTS_TABLE\"";
		db.execSQL(sql);
	}

	/** @inheritdoc */
	@Override
	protected final void bindValues(DatabaseStatement stmt,
			SubjectEntity entity) {
		// Clearing first resets every slot to NULL. A field skipped below for being null is then
		// written as NULL, rather than as the value bound for the previous entity on this reused
		// statement.
		stmt.clearBindings();

		String Icon = entity.getIcon();
		if (Icon != null) {
			stmt.bindString(1, Icon);
		}

		String Priority = entity.getPriority();
		if (Priority != null) {
			stmt.bindString(2, Priority);
		}

		String Status = entity.getStatus();
		if (Status != null) {
			stmt.bindString(3, Status);
		}

		String Subjectid = entity.getSubjectId();
		if (Subjectid != null) {
			stmt.bindString(4, Subjectid);
		}

		String Subjectname = entity.getSubjectName();
		if (Subjectname != null) {
			stmt.bindString(5, Subjectname);
		}

		String classid = entity.getClassId();
		if (classid != null) {
			stmt.bindString(6, classid);
		}
		// The flags are bound as text exactly as received, so the column keeps whatever string
		// Gson read.
		String isnepali = entity.isNepali();
		if (isnepali != null) {
			stmt.bindString(7, isnepali);
		}
		String isstory = entity.isStory();
		if (isstory != null) {
			stmt.bindString(8, isstory);
		}
		String allowmockup = entity.getAllowMockup();
		if (allowmockup != null) {
			stmt.bindString(9, allowmockup);
		}
	}

	/** @inheritdoc */
	@Override
	protected final void bindValues(SQLiteStatement stmt,
			SubjectEntity entity) {
		// Repeats the DatabaseStatement overload for the platform statement type; both must bind
		// the same fields to the same slots.
		stmt.clearBindings();

		String Icon = entity.getIcon();
		if (Icon != null) {
			stmt.bindString(1, Icon);
		}

		String Priority = entity.getPriority();
		if (Priority != null) {
			stmt.bindString(2, Priority);
		}

		String Status = entity.getStatus();
		if (Status != null) {
			stmt.bindString(3, Status);
		}

		String Subjectid = entity.getSubjectId();
		if (Subjectid != null) {
			stmt.bindString(4, Subjectid);
		}

		String Subjectname = entity.getSubjectName();
		if (Subjectname != null) {
			stmt.bindString(5, Subjectname);
		}

		String classid = entity.getClassId();
		if (classid != null) {
			stmt.bindString(6, classid);
		}
		String isnepali = entity.isNepali();
		if (isnepali != null) {
			stmt.bindString(7, isnepali);
		}
		String isstory = entity.isStory();
		if (isstory != null) {
			stmt.bindString(8, isstory);
		}
		String allowmockup = entity.getAllowMockup();
		if (allowmockup != null) {
			stmt.bindString(9, allowmockup);
		}
	}

	@Override
	public SubjectEntity readEntity(Cursor cursor, int offset) {
		// The arguments must follow the SubjectEntity constructor's order. Each column is read at
		// offset plus its ordinal, and each isNull check maps SQL NULL to null explicitly.
		SubjectEntity entity = new SubjectEntity( //
				cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // Icon
				cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // Priority
				cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // Status
				cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // Subjectid
				cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // Subjectname
				cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // classid
				cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // isnepali
				cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // isstory
				cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8) // allowmockup
		);
		return entity;
	}

	/** @inheritdoc */
	@Override
	public Void readKey(Cursor cursor, int offset) {
		return null;
	}

	/** @inheritdoc */
	@Override
	public Void getKey(SubjectEntity entity) {
		return null;
	}

	/** @inheritdoc */
	@Override
	protected final Void updateKeyAfterInsert(SubjectEntity entity,
			long rowId) {
		// Unsupported or missing PK type
		return null;
	}

	@Override
	protected final boolean isEntityUpdateable() {
		return true;
	}

	@Override
	protected boolean hasKey(SubjectEntity entity) {
		// Always false, because getKey returns null for every entity.
		return getKey(entity) != null;
	}

	/** Reading into an existing entity serves only refresh(), which the app does not use. */
	@Override
	protected void readEntity(Cursor cursor, SubjectEntity entity, int offset) {
		throw new UnsupportedOperationException("refresh is not supported");
	}
}
