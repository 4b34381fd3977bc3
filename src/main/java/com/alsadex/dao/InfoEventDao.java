/*
 * The same greenDAO mapping for the INFO_EVENT table, with an integer key and a nullable TIMEZONE
 * text column. Properties, createTable, bindValues and the read methods address each column by
 * position, so their column order must agree.
 */
package com.alsadex.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.alsadex.models.InfoEvent;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** DAO for table INFO_EVENT. */
public class InfoEventDao extends AbstractDao<InfoEvent, Long> {

	public static final String TABLENAME = "INFO_EVENT";

	/** Properties of entity InfoEvent, for QueryBuilder and for referencing column names. */
	public static class Properties {
		public final static Property Id = new Property(0, Long.class, "id", true, "_id");
		/**
		 * Ordinal 1 is cursor offset + 1 and bind index 2, one higher because SQLite bind indexes
		 * start at 1.
		 */
		public final static Property Timezone = new Property(1, String.class, "timezone", false, "TIMEZONE");
	}

	public InfoEventDao(DaoConfig config, DaoSession daoSession) {
		super(config, daoSession);
	}

	/** Creates the underlying database table. */
	public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
		String constraint = ifNotExists? "IF NOT EXISTS ": "";
		db.execSQL("CREATE TABLE " + constraint + "'INFO_EVENT' (" + //
				"'_id' INTEGER PRIMARY KEY," + // 0: id
				"'TIMEZONE' TEXT);"); // 1: timezone
	}

	/** Drops the underlying database table. */
	public static void dropTable(SQLiteDatabase db, boolean ifExists) {
		db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'INFO_EVENT'");
	}

	/** @inheritdoc */
	@Override
	protected void bindValues(SQLiteStatement stmt, InfoEvent entity) {
		// Clearing leaves NULL for any field not bound, so an entity without a timezone stores
		// NULL rather than the last statement's value.
		stmt.clearBindings();

		Long id = entity.getId();
		if (id != null) {
			stmt.bindLong(1, id);
		}

		String timezone = entity.getTimezone();
		if (timezone != null) {
			stmt.bindString(2, timezone);
		}
	}

	/** @inheritdoc */
	@Override
	public Long readKey(Cursor cursor, int offset) {
		return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
	}

	/** @inheritdoc */
	@Override
	public InfoEvent readEntity(Cursor cursor, int offset) {
		// Constructor arguments follow the column order: id first, then timezone.
		InfoEvent entity = new InfoEvent( //
			cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
			cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // timezone
		);
		return entity;
	}

	/** @inheritdoc */
	@Override
	public void readEntity(Cursor cursor, InfoEvent entity, int offset) {
		// Refills an object already held with the row's current values instead of making a new
		// one.
		entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
		entity.setTimezone(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
	}

	/** @inheritdoc */
	@Override
	protected Long updateKeyAfterInsert(InfoEvent entity, long rowId) {
		// The assigned rowid becomes the entity's id and its identity-scope key.
		entity.setId(rowId);
		return rowId;
	}

	/** @inheritdoc */
	@Override
	public Long getKey(InfoEvent entity) {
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
