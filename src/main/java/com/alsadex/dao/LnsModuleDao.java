/*
 * Maps LnsModule objects, each a text id with a name and a type, to LNS_MODULE. bindValues writes
 * the three text columns, and the readEntity methods read them back in the same order. The text id
 * is the key returned by readKey, getKey and updateKeyAfterInsert. Unlike the other keyed DAOs
 * here, this one keeps no session and does not override attachEntity.
 */
package com.alsadex.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.alsadex.models.LnsModule;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** DAO for table LNS_MODULE. */
public class LnsModuleDao extends AbstractDao<LnsModule, String> {

	public static final String TABLENAME = "LNS_MODULE";

	/** Properties of entity LnsModule, for QueryBuilder and for referencing column names. */
	public static class Properties {
		public final static Property Id = new Property(0, String.class, "id", true, "ID");
		public final static Property Name = new Property(1, String.class, "name", false, "NAME");
		public final static Property Type = new Property(2, String.class, "type", false, "TYPE");
	}

	public LnsModuleDao(DaoConfig config, DaoSession daoSession) {
		super(config, daoSession);
	}

	/** Creates the underlying database table. */
	public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
		String constraint = ifNotExists? "IF NOT EXISTS ": "";
		// ID is TEXT PRIMARY KEY NOT NULL, so each module id appears at most once and cannot be
		// NULL.
		db.execSQL("CREATE TABLE " + constraint + "'LNS_MODULE' (" + //
				"'ID' TEXT PRIMARY KEY NOT NULL," + // 0: id
				"'NAME' TEXT," + // 1: name
				"'TYPE' TEXT);"); // 2: type
	}

	/** Drops the underlying database table. */
	public static void dropTable(SQLiteDatabase db, boolean ifExists) {
		db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'LNS_MODULE'");
	}

	/** @inheritdoc */
	@Override
	protected void bindValues(SQLiteStatement stmt, LnsModule entity) {
		stmt.clearBindings();

		String id = entity.getId();
		// A null id stays NULL after clearBindings, and the NOT NULL key rejects that on insert.
		if (id != null) {
			stmt.bindString(1, id);
		}

		String name = entity.getName();
		if (name != null) {
			stmt.bindString(2, name);
		}

		String type = entity.getType();
		if (type != null) {
			stmt.bindString(3, type);
		}
	}

	/** @inheritdoc */
	@Override
	public String readKey(Cursor cursor, int offset) {
		return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
	}

	/** @inheritdoc */
	@Override
	public LnsModule readEntity(Cursor cursor, int offset) {
		// Columns are read at offset, offset+1 and offset+2, the same order bindValues uses at
		// indexes 1, 2 and 3.
		LnsModule entity = new LnsModule( //
			cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
			cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
			cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // type
		);
		return entity;
	}

	/** @inheritdoc */
	@Override
	public void readEntity(Cursor cursor, LnsModule entity, int offset) {
		entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
		entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
		entity.setType(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
	}

	/** @inheritdoc */
	@Override
	protected String updateKeyAfterInsert(LnsModule entity, long rowId) {
		// rowId is ignored; the key is the text id the entity already carries.
		return entity.getId();
	}

	/** @inheritdoc */
	@Override
	public String getKey(LnsModule entity) {
		if (entity != null) {
			return entity.getId();
		} else {
			return null;
		}
	}

	/** @inheritdoc */
	@Override
	protected boolean isEntityUpdateable() {
		// false despite the primary key. The keyed DAOs that return true are the ones that also
		// attach a session.
		return false;
	}

}
