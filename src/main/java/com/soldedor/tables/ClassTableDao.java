/*
 * Maps ClassEntity objects to CLASS_TABLE for greenDAO. createTable and dropTable manage the
 * schema, bindValues copies an entity's seven fields into a statement, and readEntity builds a
 * ClassEntity back from a cursor row. Four orders must stay in step: the column list in
 * createTable, the Properties ordinals, the 1-based bind indices and the 0-based cursor offsets.
 * For example, PRIORITY is ordinal 3, bind index 4 and cursor offset+3. The key type is Void, so
 * no entity carries a primary key.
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
public class ClassTableDao extends AbstractDao<ClassEntity, Void> {

	public static final String TABLENAME = "CLASS_TABLE";

	/**
	 * Properties of entity ClassEntity.<br/>
	 * Can be used for QueryBuilder and for referencing column names.
	 */
	public static class Properties {
		/**
		 * Each Property gives the ordinal, the Java type, the property name, a primary-key flag
		 * that is false for every column here, and the column name used in queries.
		 */
		public final static Property Classid = new Property(0, String.class, "Classid", false,
				"CLASSID");
		public final static Property Eclassid = new Property(1, String.class, "eclassid", false,
				"ECLASSID");
		public final static Property Classname = new Property(2, String.class, "Classname", false,
				"CLASSNAME");
		public final static Property Priority = new Property(3, Integer.class, "Priority", false,
				"PRIORITY");
		public final static Property Stauts = new Property(4, String.class, "Stauts", false,
				"STAUTS");
		public final static Property Chapters = new Property(5, String.class, "chapters", false,
				"CHAPTERS");
		public final static Property Topics = new Property(6, String.class, "topics", false,
				"TOPICS");
	};


	public ClassTableDao(DaoConfig config, DaoSession daoSession) {
		super(config, daoSession);
	}

	/** Creates the underlying database table. */
	public static void createTable(Database db, boolean ifNotExists) {
		String constraint = ifNotExists? "IF NOT EXISTS ": "";
		// CLASSID is UNIQUE, so a second row with the same class id violates the constraint. Rows
		// with a null class id are exempt, because SQLite treats each NULL as distinct.
		db.execSQL("CREATE TABLE " + constraint + "\"CLASS_TABLE\" (" + //
				"\"CLASSID\" TEXT UNIQUE ," + // 0: Classid
				"\"ECLASSID\" TEXT," + // 1: eclassid
				"\"CLASSNAME\" TEXT," + // 2: Classname
				"\"PRIORITY\" INTEGER," + // 3: Priority
				"\"STAUTS\" TEXT," + // 4: Stauts
				"\"CHAPTERS\" TEXT," + // 5: chapters
				"\"TOPICS\" TEXT);"); // 6: topics
	}

	/** Drops the underlying database table. */
	public static void dropTable(Database db, boolean ifExists) {
		String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CLASS_TABLE\"";
		db.execSQL(sql);
	}

	/** @inheritdoc */
	@Override
	protected final void bindValues(DatabaseStatement stmt, ClassEntity entity) {
		// Clearing first matters because a compiled statement keeps its last bindings. Without it,
		// a null field here would inherit the previous entity's value instead of being written as
		// NULL.
		stmt.clearBindings();
 
		String Classid = entity.getClassId();
		if (Classid != null) {
			stmt.bindString(1, Classid);
		}

		String exlassid = entity.getEclassId();
		if (exlassid != null) {
			stmt.bindString(2, exlassid);
		}

		String Classname = entity.getClassName();
		if (Classname != null) {
			stmt.bindString(3, Classname);
		}
 
		Integer Priority = entity.getPriority();
		if (Priority != null) {
			// The Integer is unboxed and widened to long for binding; a null priority is skipped,
			// so the column stays NULL.
			stmt.bindLong(4, Priority);
		}
 
		String Stauts = entity.getStatus();
		if (Stauts != null) {
			stmt.bindString(5, Stauts);
		}
 
		String chapter = entity.getChapters();
		if (chapter != null) {
			stmt.bindString(6, chapter);
		}
		String topics = entity.getTopics();
		if (topics != null) {
			stmt.bindString(7, topics);
		}
	}

	/** @inheritdoc */
	@Override
	protected final void bindValues(SQLiteStatement stmt, ClassEntity entity) {
		// Makes the same bindings as the DatabaseStatement overload above, for the raw Android
		// statement; an edit to one must be made to the other.
		stmt.clearBindings();
 
		String Classid = entity.getClassId();
		if (Classid != null) {
			stmt.bindString(1, Classid);
		}

		String exlassid = entity.getEclassId();
		if (exlassid != null) {
			stmt.bindString(2, exlassid);
		}

		String Classname = entity.getClassName();
		if (Classname != null) {
			stmt.bindString(3, Classname);
		}
 
		Integer Priority = entity.getPriority();
		if (Priority != null) {
			stmt.bindLong(4, Priority);
		}
 
		String Stauts = entity.getStatus();
		if (Stauts != null) {
			stmt.bindString(5, Stauts);
		}
 
		String chapter = entity.getChapters();
		if (chapter != null) {
			stmt.bindString(6, chapter);
		}
		String topics = entity.getTopics();
		if (topics != null) {
			stmt.bindString(7, topics);
		}
	}

	@Override
	public ClassEntity readEntity(Cursor cursor, int offset) {
		// Each column is read at offset plus its ordinal, so the entity can start partway through
		// a cursor row. Each isNull check keeps SQL NULL as Java null, where getInt would return 0
		// and turn a missing priority into a real one.
		ClassEntity entity = new ClassEntity( //
				cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // Classid
				cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // exlassid
				cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // Classname
				cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // Priority
				cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // Stauts
				cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // chapters
				cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // topics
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
	public Void getKey(ClassEntity entity) {
		return null;
	}

	/** @inheritdoc */
	@Override
	protected final Void updateKeyAfterInsert(ClassEntity entity, long rowId) {
		// Unsupported or missing PK type
		return null;
	}

	@Override
	protected final boolean isEntityUpdateable() {
		return true;
	}

	@Override
	protected boolean hasKey(ClassEntity entity) {
		// getKey returns null for every entity, so this is always false.
		return getKey(entity) != null;
	}

	/** Reading into an existing entity serves only refresh(), which the app does not use. */
	@Override
	protected void readEntity(Cursor cursor, ClassEntity entity, int offset) {
		throw new UnsupportedOperationException("refresh is not supported");
	}
}
