/*
 * Maps Plan objects, which hold only an id and a name, to rows of the PLAN table and back for the
 * greenDAO base class. bindValues writes the fields as statement parameters 1 and 2, and
 * readEntity reads them from cursor columns offset and offset + 1. After an insert,
 * updateKeyAfterInsert copies the new row id into the entity so the object carries its key.
 */
package com.alsadex.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.alsadex.models.Plan;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** DAO for table PLAN. */
public class PlanDao extends AbstractDao<Plan, Long> {

	public static final String TABLENAME = "PLAN";

	/** Properties of entity Plan, for QueryBuilder and for referencing column names. */
	public static class Properties {
		public final static Property Id = new Property(0, Long.class, "id", true, "ID");
		public final static Property Name = new Property(1, String.class, "name", false, "NAME");
	}

	public PlanDao(DaoConfig config, DaoSession daoSession) {
		super(config, daoSession);
	}

	/** Creates the underlying database table. */
	public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
		String constraint = ifNotExists? "IF NOT EXISTS ": "";
		db.execSQL("CREATE TABLE " + constraint + "'PLAN' (" + //
				"'ID' INTEGER PRIMARY KEY," + // 0: id
				"'NAME' TEXT);"); // 1: name
	}

	/** Drops the underlying database table. */
	public static void dropTable(SQLiteDatabase db, boolean ifExists) {
		db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'PLAN'");
	}

	/** @inheritdoc */
	@Override
	protected void bindValues(SQLiteStatement stmt, Plan entity) {
		// Nothing is bound for a null field, so this clearing is what makes that field NULL when
		// the statement is reused.
		stmt.clearBindings();

		// A null id leaves ID unbound, so SQLite assigns the next row id of the INTEGER PRIMARY
		// KEY.
		Long id = entity.getId();
		if (id != null) {
			stmt.bindLong(1, id);
		}

		String name = entity.getName();
		if (name != null) {
			stmt.bindString(2, name);
		}
	}

	/** @inheritdoc */
	@Override
	public Long readKey(Cursor cursor, int offset) {
		return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
	}

	/** @inheritdoc */
	@Override
	public Plan readEntity(Cursor cursor, int offset) {
		// Each NULL column becomes null. With offset 2, for instance, the id comes from column 2
		// and the name from column 3.
		Plan entity = new Plan( //
			cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
			cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // name
		);
		return entity;
	}

	/** @inheritdoc */
	@Override
	public void readEntity(Cursor cursor, Plan entity, int offset) {
		entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
		entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
	}

	/** @inheritdoc */
	@Override
	protected Long updateKeyAfterInsert(Plan entity, long rowId) {
		// Writes the assigned row id back, so a Plan inserted without an id has one afterwards.
		entity.setId(rowId);
		return rowId;
	}

	/** @inheritdoc */
	@Override
	public Long getKey(Plan entity) {
		if (entity != null) {
			return entity.getId();
		} else {
			return null;
		}
	}

	/** @inheritdoc */
	@Override
	protected boolean isEntityUpdateable() {
		return false;
	}

}
