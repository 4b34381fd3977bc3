/*
 * Maps LnsSection objects to rows of the LNS_SECTION table and back, through hooks that the
 * greenDAO base class calls. bindValues writes statement parameters in the column order of
 * createTable, and readKey and readEntity read cursor columns in that same order, starting at a
 * given offset. After an insert, updateKeyAfterInsert stores the new row id in the entity.
 */
package com.alsadex.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.alsadex.models.LnsSection;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** DAO for table LNS_SECTION. */
public class LnsSectionDao extends AbstractDao<LnsSection, Long> {

	public static final String TABLENAME = "LNS_SECTION";

	/** Properties of entity LnsSection, for QueryBuilder and for referencing column names. */
	public static class Properties {
		/**
		 * The first argument is the column's position in the rows read here, so Id, Name and
		 * Position are columns 0, 1 and 2. The last argument is the column name used in generated
		 * SQL.
		 */
		public final static Property Id = new Property(0, Long.class, "id", true, "ID");
		public final static Property Name = new Property(1, String.class, "name", false, "NAME");
		public final static Property Position = new Property(2, Integer.class, "position", false, "POSITION");
	}

	public LnsSectionDao(DaoConfig config, DaoSession daoSession) {
		super(config, daoSession);
	}

	/** Creates the underlying database table. */
	public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
		String constraint = ifNotExists? "IF NOT EXISTS ": "";
		db.execSQL("CREATE TABLE " + constraint + "'LNS_SECTION' (" + //
				"'ID' INTEGER PRIMARY KEY," + // 0: id
				"'NAME' TEXT," + // 1: name
				"'POSITION' INTEGER);"); // 2: position
	}

	/** Drops the underlying database table. */
	public static void dropTable(SQLiteDatabase db, boolean ifExists) {
		db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'LNS_SECTION'");
	}

	/** @inheritdoc */
	@Override
	protected void bindValues(SQLiteStatement stmt, LnsSection entity) {
		// Null fields are skipped below. Clearing first means a skipped field goes in as NULL,
		// rather than keeping the last entity's value, when the statement is reused.
		stmt.clearBindings();

		// With no id, ID stays NULL and SQLite picks the row id of the INTEGER PRIMARY KEY;
		// updateKeyAfterInsert then copies that id back.
		Long id = entity.getId();
		if (id != null) {
			stmt.bindLong(1, id);
		}

		String name = entity.getName();
		if (name != null) {
			stmt.bindString(2, name);
		}

		Integer position = entity.getPosition();
		if (position != null) {
			stmt.bindLong(3, position);
		}
	}

	/** @inheritdoc */
	@Override
	public Long readKey(Cursor cursor, int offset) {
		return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
	}

	/** @inheritdoc */
	@Override
	public LnsSection readEntity(Cursor cursor, int offset) {
		// Reads relative to offset so the same code works when this table's columns do not start
		// at column 0. For example, with offset 3 the id comes from column 3 and the position from
		// column 5. NULL columns become null, not 0.
		LnsSection entity = new LnsSection( //
			cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
			cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
			cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2) // position
		);
		return entity;
	}

	/** @inheritdoc */
	@Override
	public void readEntity(Cursor cursor, LnsSection entity, int offset) {
		entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
		entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
		entity.setPosition(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
	}

	/** @inheritdoc */
	@Override
	protected Long updateKeyAfterInsert(LnsSection entity, long rowId) {
		entity.setId(rowId);
		return rowId;
	}

	/** @inheritdoc */
	@Override
	public Long getKey(LnsSection entity) {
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
