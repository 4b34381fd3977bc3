/*
 * Maps ListItem objects, which hold only a text id, to the LIST_ITEM table. The id is the primary
 * key, so readKey, getKey and updateKeyAfterInsert all return it. attachEntity hands each entity
 * this DAO's session after the library ties the entity to the DAO.
 */
package com.alsadex.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.alsadex.models.ListItem;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** DAO for table LIST_ITEM. */
public class ListItemDao extends AbstractDao<ListItem, String> {

	public static final String TABLENAME = "LIST_ITEM";

	/** Properties of entity ListItem, for QueryBuilder and for referencing column names. */
	public static class Properties {
		public final static Property Id = new Property(0, String.class, "id", true, "ID");
	}

	/**
	 * Kept so that attachEntity can pass it to every entity this DAO attaches.
	 */
	private DaoSession daoSession;

	public ListItemDao(DaoConfig config, DaoSession daoSession) {
		super(config, daoSession);
		this.daoSession = daoSession;
	}

	/** Creates the underlying database table. */
	public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
		String constraint = ifNotExists? "IF NOT EXISTS ": "";
		db.execSQL("CREATE TABLE " + constraint + "'LIST_ITEM' (" + //
				"'ID' TEXT PRIMARY KEY NOT NULL);"); // 0: id
	}

	/** Drops the underlying database table. */
	public static void dropTable(SQLiteDatabase db, boolean ifExists) {
		db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'LIST_ITEM'");
	}

	/** @inheritdoc */
	@Override
	protected void bindValues(SQLiteStatement stmt, ListItem entity) {
		stmt.clearBindings();

		String id = entity.getId();
		// A null id is left as NULL by clearBindings, and the NOT NULL primary key rejects that,
		// so an insert needs a non-null id.
		if (id != null) {
			stmt.bindString(1, id);
		}
	}

	@Override
	protected void attachEntity(ListItem entity) {
		super.attachEntity(entity);
		entity.__setDaoSession(daoSession);
	}

	/** @inheritdoc */
	@Override
	public String readKey(Cursor cursor, int offset) {
		return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
	}

	/** @inheritdoc */
	@Override
	public ListItem readEntity(Cursor cursor, int offset) {
		ListItem entity = new ListItem( //
			cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0) // id
		);
		return entity;
	}

	/** @inheritdoc */
	@Override
	public void readEntity(Cursor cursor, ListItem entity, int offset) {
		entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
	}

	/** @inheritdoc */
	@Override
	protected String updateKeyAfterInsert(ListItem entity, long rowId) {
		// The row id that SQLite returns is ignored; the text id set before the insert is the key.
		return entity.getId();
	}

	/** @inheritdoc */
	@Override
	public String getKey(ListItem entity) {
		// A null entity yields a null key rather than an exception.
		if (entity != null) {
			return entity.getId();
		} else {
			return null;
		}
	}

	/** @inheritdoc */
	@Override
	protected boolean isEntityUpdateable() {
		return true;
	}

}
