/*
 * Maps SubscriptionEntity objects to SUBSCRIPTION_TABLE for greenDAO, keeping one order across the
 * columns, ordinals, bind indices and cursor offsets: CLASSID first, then the two expiry values,
 * then SUBJECTID and USERID. The expiry columns are handled unlike the rest. They are bound and
 * read without null checks, because they are primitive longs stored in NOT NULL columns. The key
 * type is Void, so no method here identifies a row by key.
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
public class SubscriptionTableDao extends AbstractDao<SubscriptionEntity, Void> {

	public static final String TABLENAME = "SUBSCRIPTION_TABLE";

	/**
	 * Properties of entity SubscriptionEntity.<br/>
	 * Can be used for QueryBuilder and for referencing column names.
	 */
	public static class Properties {
		public final static Property Classid = new Property(0, String.class, "Classid", false,
				"CLASSID");
		public final static Property Expirydate = new Property(1, long.class, "Expirydate", false,
				"EXPIRYDATE");
		public final static Property Nearexpirydate = new Property(2, long.class, "Nearexpirydate", false,
				"NEAREXPIRYDATE");
		public final static Property Subjectid = new Property(3, String.class, "Subjectid", false,
				"SUBJECTID");
		public final static Property Userid = new Property(4, String.class, "Userid", false,
				"USERID");
	};

	public SubscriptionTableDao(DaoConfig config, DaoSession daoSession) {
		super(config, daoSession);
	}

	/** Creates the underlying database table. */
	public static void createTable(Database db, boolean ifNotExists) {
		String constraint = ifNotExists ? "IF NOT EXISTS " : "";
		// CLASSID is UNIQUE, so the table holds at most one subscription per non-null class id. A
		// second one for the same class fails on a plain insert, even if its subjectid or userid
		// differs.
		db.execSQL("CREATE TABLE " + constraint + "\"SUBSCRIPTION_TABLE\" (" + //
				"\"CLASSID\" TEXT UNIQUE ," + // 0: Classid
				"\"EXPIRYDATE\" INTEGER NOT NULL ," + // 1: Expirydate
				"\"NEAREXPIRYDATE\" INTEGER NOT NULL ," + // 2: Nearexpirydate
				"\"SUBJECTID\" TEXT," + // 3: Subjectid
				"\"USERID\" TEXT);"); // 4: Userid
	}

	/** Drops the underlying database table. */
	public static void dropTable(Database db, boolean ifExists) {
		String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "")
				+ "\"SUBSCRIPTION_TABLE\"";
		db.execSQL(sql);
	}

	/** @inheritdoc */
	@Override
	protected final void bindValues(DatabaseStatement stmt,
			SubscriptionEntity entity) {
		// Clearing first keeps a skipped null string from carrying over the previous entity's
		// value on a reused statement.
		stmt.clearBindings();

		String Classid = entity.getClassId();
		if (Classid != null) {
			stmt.bindString(1, Classid);
		}
		// Bound unconditionally: a long cannot be null, and the NOT NULL columns require a value,
		// so an entity built with the no-argument constructor writes 0 here.
		stmt.bindLong(2, entity.getExpiryDate());
		stmt.bindLong(3, entity.getNearExpiryDate());

		String Subjectid = entity.getSubjectId();
		if (Subjectid != null) {
			stmt.bindString(4, Subjectid);
		}

		String Userid = entity.getUserId();
		if (Userid != null) {
			stmt.bindString(5, Userid);
		}
	}

	/** @inheritdoc */
	@Override
	protected final void bindValues(SQLiteStatement stmt,
			SubscriptionEntity entity) {
		// Mirrors the DatabaseStatement overload for the platform statement; the two must stay
		// identical in slot order.
		stmt.clearBindings();

		String Classid = entity.getClassId();
		if (Classid != null) {
			stmt.bindString(1, Classid);
		}
		stmt.bindLong(2, entity.getExpiryDate());
		stmt.bindLong(3, entity.getNearExpiryDate());

		String Subjectid = entity.getSubjectId();
		if (Subjectid != null) {
			stmt.bindString(4, Subjectid);
		}

		String Userid = entity.getUserId();
		if (Userid != null) {
			stmt.bindString(5, Userid);
		}
	}

	@Override
	public SubscriptionEntity readEntity(Cursor cursor, int offset) {
		// The expiry columns at offset+1 and offset+2 are read with getLong and no isNull check,
		// which the NOT NULL schema allows. The string columns around them keep NULL as null.
		SubscriptionEntity entity = new SubscriptionEntity( //
				cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // Classid
				cursor.getLong(offset + 1), // Expirydate
				cursor.getLong(offset + 2), // Nearexpirydate
				cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // Subjectid
				cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // Userid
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
	public Void getKey(SubscriptionEntity entity) {
		return null;
	}

	/** @inheritdoc */
	@Override
	protected final Void updateKeyAfterInsert(
			SubscriptionEntity entity, long rowId) {
		// Unsupported or missing PK type
		return null;
	}

	@Override
	protected final boolean isEntityUpdateable() {
		return true;
	}

	@Override
	protected boolean hasKey(SubscriptionEntity entity) {
		// Always false, as getKey returns null for every entity.
		return getKey(entity) != null;
	}

	/** Reading into an existing entity serves only refresh(), which the app does not use. */
	@Override
	protected void readEntity(Cursor cursor, SubscriptionEntity entity, int offset) {
		throw new UnsupportedOperationException("refresh is not supported");
	}
}
