/*
 * Maps Redirect objects, whose only field is the key, to rows of the single-column REDIRECT table
 * and back for the greenDAO base class. A Redirect is just a stored row id. Inserting one with a
 * null id lets SQLite pick the id, and updateKeyAfterInsert then writes it into the entity. Reads
 * take column offset as the id.
 */
package com.alsadex.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.alsadex.models.Redirect;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** DAO for table REDIRECT. */
public class RedirectDao extends AbstractDao<Redirect, Long> {

	public static final String TABLENAME = "REDIRECT";

	/** Properties of entity Redirect, for QueryBuilder and for referencing column names. */
	public static class Properties {
		/**
		 * The key column is named _id, unlike the ID columns of LNS_SECTION and PLAN, so SQL on
		 * this table must use that name.
		 */
		public final static Property Id = new Property(0, Long.class, "id", true, "_id");
	}

	public RedirectDao(DaoConfig config, DaoSession daoSession) {
		super(config, daoSession);
	}

	/** Creates the underlying database table. */
	public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
		String constraint = ifNotExists? "IF NOT EXISTS ": "";
		db.execSQL("CREATE TABLE " + constraint + "'REDIRECT' (" + //
				"'_id' INTEGER PRIMARY KEY);"); // 0: id
	}

	/** Drops the underlying database table. */
	public static void dropTable(SQLiteDatabase db, boolean ifExists) {
		db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'REDIRECT'");
	}

	/** @inheritdoc */
	@Override
	protected void bindValues(SQLiteStatement stmt, Redirect entity) {
		// With a null id nothing is bound, and the cleared parameter inserts as NULL. The INTEGER
		// PRIMARY KEY then gets a new row id instead.
		stmt.clearBindings();

		Long id = entity.getId();
		if (id != null) {
			stmt.bindLong(1, id);
		}
	}

	/** @inheritdoc */
	@Override
	public Long readKey(Cursor cursor, int offset) {
		return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
	}

	/** @inheritdoc */
	@Override
	public Redirect readEntity(Cursor cursor, int offset) {
		Redirect entity = new Redirect( //
			cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0) // id
		);
		return entity;
	}

	/** @inheritdoc */
	@Override
	public void readEntity(Cursor cursor, Redirect entity, int offset) {
		entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
	}

	/** @inheritdoc */
	@Override
	protected Long updateKeyAfterInsert(Redirect entity, long rowId) {
		// Stores the row id the insert produced, which is the entity's entire content.
		entity.setId(rowId);
		return rowId;
	}

	/** @inheritdoc */
	@Override
	public Long getKey(Redirect entity) {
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
