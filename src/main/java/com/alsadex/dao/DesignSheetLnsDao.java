/*
 * Maps DesignSheetLns rows to objects for greenDAO. createTable and dropTable manage a table
 * holding only an integer key. bindValues fills an insert statement, and the read methods build or
 * refill an entity from a cursor. AbstractDao calls these; callers use its load, insert and query
 * methods.
 */
package com.alsadex.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.alsadex.models.DesignSheetLns;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** DAO for table DESIGN_SHEET_LNS. */
public class DesignSheetLnsDao extends AbstractDao<DesignSheetLns, Long> {

	public static final String TABLENAME = "DESIGN_SHEET_LNS";

	/** Properties of entity DesignSheetLns, for QueryBuilder and for referencing column names. */
	public static class Properties {
		/**
		 * Ordinal 0 matches cursor offset 0 and bind index 1 below. A "_id" INTEGER PRIMARY KEY is
		 * SQLite's rowid alias.
		 */
		public final static Property Id = new Property(0, Long.class, "id", true, "_id");
	}

	public DesignSheetLnsDao(DaoConfig config, DaoSession daoSession) {
		super(config, daoSession);
	}

	/** Creates the underlying database table. */
	public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
		String constraint = ifNotExists? "IF NOT EXISTS ": "";
		db.execSQL("CREATE TABLE " + constraint + "'DESIGN_SHEET_LNS' (" + //
				"'_id' INTEGER PRIMARY KEY);"); // 0: id
	}

	/** Drops the underlying database table. */
	public static void dropTable(SQLiteDatabase db, boolean ifExists) {
		db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'DESIGN_SHEET_LNS'");
	}

	/** @inheritdoc */
	@Override
	protected void bindValues(SQLiteStatement stmt, DesignSheetLns entity) {
		// The statement is reused, so without clearing, a null id would keep the previous entity's
		// binding. With no id bound, SQLite assigns a new rowid.
		stmt.clearBindings();

		Long id = entity.getId();
		if (id != null) {
			stmt.bindLong(1, id);
		}
	}

	/** @inheritdoc */
	@Override
	public Long readKey(Cursor cursor, int offset) {
		// offset is where this entity's columns start in the cursor, so a joined query can put
		// them after another table's columns.
		return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
	}

	/** @inheritdoc */
	@Override
	public DesignSheetLns readEntity(Cursor cursor, int offset) {
		DesignSheetLns entity = new DesignSheetLns( //
			cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0) // id
		);
		return entity;
	}

	/** @inheritdoc */
	@Override
	public void readEntity(Cursor cursor, DesignSheetLns entity, int offset) {
		entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
	}

	/** @inheritdoc */
	@Override
	protected Long updateKeyAfterInsert(DesignSheetLns entity, long rowId) {
		// The rowid SQLite assigned on insert is written back into the entity, which then serves
		// as its key in the identity scope.
		entity.setId(rowId);
		return rowId;
	}

	/** @inheritdoc */
	@Override
	public Long getKey(DesignSheetLns entity) {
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
