/*
 * Maps ListElement objects to rows of the LIST_ELEMENT table through the greenDAO AbstractDao
 * contract. createTable and dropTable manage the schema, bindValues writes the three text fields
 * into an insert statement, and the two readEntity methods rebuild objects from a cursor in the
 * same column order. The table has no primary key, so every key hook returns null and rows cannot
 * be addressed by key. _queryListItem_ListElementList finds the rows whose ID_LIST_ITEM matches a
 * given list item id, building its query once and sharing it across calls.
 */
package com.alsadex.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.alsadex.models.ListElement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;
import de.greenrobot.dao.query.Query;
import de.greenrobot.dao.query.QueryBuilder;

import java.util.List;

/** DAO for table LIST_ELEMENT. */
public class ListElementDao extends AbstractDao<ListElement, Void> {

	public static final String TABLENAME = "LIST_ELEMENT";

	/** Properties of entity ListElement, for QueryBuilder and for referencing column names. */
	public static class Properties {
		/**
		 * Ordinals 0 to 2 must match the column order in createTable and the cursor offsets in
		 * readEntity. The bind indexes in bindValues are each ordinal plus one.
		 */
		public final static Property IdListItem = new Property(0, String.class, "idListItem", false, "ID_LIST_ITEM");
		public final static Property Key = new Property(1, String.class, "key", false, "KEY");
		public final static Property S = new Property(2, String.class, "s", false, "S");
	}

	/**
	 * Built once by _queryListItem_ListElementList under a lock on this DAO, then reused for every
	 * later call.
	 */
	private Query<ListElement> listItem_ListElementListQuery;

	public ListElementDao(DaoConfig config, DaoSession daoSession) {
		super(config, daoSession);
	}

	/** Creates the underlying database table. */
	public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
		String constraint = ifNotExists? "IF NOT EXISTS ": "";
		db.execSQL("CREATE TABLE " + constraint + "'LIST_ELEMENT' (" + //
				"'ID_LIST_ITEM' TEXT," + // 0: idListItem
				"'KEY' TEXT," + // 1: key
				"'S' TEXT);"); // 2: s
	}

	/** Drops the underlying database table. */
	public static void dropTable(SQLiteDatabase db, boolean ifExists) {
		db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'LIST_ELEMENT'");
	}

	/** @inheritdoc */
	@Override
	protected void bindValues(SQLiteStatement stmt, ListElement entity) {
		// The statement is reused across entities, so clearing it first makes every skipped null
		// field below go in as NULL rather than the previous entity's value.
		stmt.clearBindings();

		String idListItem = entity.getIdListItem();
		if (idListItem != null) {
			stmt.bindString(1, idListItem);
		}

		String key = entity.getKey();
		if (key != null) {
			stmt.bindString(2, key);
		}

		String s = entity.getS();
		if (s != null) {
			stmt.bindString(3, s);
		}
	}

	/** @inheritdoc */
	@Override
	public Void readKey(Cursor cursor, int offset) {
		// Without a primary key there is no key column to read.
		return null;
	}

	/** @inheritdoc */
	@Override
	public ListElement readEntity(Cursor cursor, int offset) {
		ListElement entity = new ListElement( //
			cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // idListItem
			cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // key
			cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // s
		);
		return entity;
	}

	/** @inheritdoc */
	@Override
	public void readEntity(Cursor cursor, ListElement entity, int offset) {
		entity.setIdListItem(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
		entity.setKey(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
		entity.setS(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
	}

	/** @inheritdoc */
	@Override
	protected Void updateKeyAfterInsert(ListElement entity, long rowId) {
		// Unsupported or missing PK type
		return null;
	}

	/** @inheritdoc */
	@Override
	public Void getKey(ListElement entity) {
		return null;
	}

	/** @inheritdoc */
	@Override
	protected boolean isEntityUpdateable() {
		return false;
	}

	/** Internal query to resolve the "ListElementList" to-many relationship of ListItem. */
	public List<ListElement> _queryListItem_ListElementList(String idListItem) {
		// The lock lets only one thread build and store the query; later calls only check the
		// field.
		synchronized (this) {
			if (listItem_ListElementListQuery == null) {
				QueryBuilder<ListElement> queryBuilder = queryBuilder();
				queryBuilder.where(Properties.IdListItem.eq(null));
				listItem_ListElementListQuery = queryBuilder.build();
			}
		}
		// A built query belongs to its thread, so each thread gets its own copy.
		Query<ListElement> query = listItem_ListElementListQuery.forCurrentThread();
		// Parameter 0 is the ID_LIST_ITEM condition. A null id matches no rows, since an equality
		// test against NULL is never true in SQL.
		query.setParameter(0, idListItem);
		return query.list();
	}

}
