/*
 * Maps LnsField objects to LNS_FIELD. Each row holds an entity id, a field description id and
 * value columns of several kinds: plain text, array and object values stored as text, and a date
 * stored as an integer. The id is an INTEGER PRIMARY KEY, so SQLite can assign it on insert, and
 * updateKeyAfterInsert copies it back into the entity. bindValues and the two readEntity methods
 * share one column order, and dates pass through as millisecond counts. attachEntity hands each
 * attached entity this DAO's session.
 */
package com.alsadex.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.alsadex.models.LnsField;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** DAO for table LNS_FIELD. */
public class LnsFieldDao extends AbstractDao<LnsField, Long> {

	public static final String TABLENAME = "LNS_FIELD";

	/** Properties of entity LnsField, for QueryBuilder and for referencing column names. */
	public static class Properties {
		/**
		 * Typed as Long rather than long, so a new entity can carry a null id and leave the choice
		 * of id to SQLite.
		 */
		public final static Property Id = new Property(0, Long.class, "id", true, "ID");
		public final static Property IdEntity = new Property(1, String.class, "idEntity", false, "ID_ENTITY");
		public final static Property IdFieldDescription = new Property(2, String.class, "idFieldDescription", false, "ID_FIELD_DESCRIPTION");
		public final static Property StringValue = new Property(3, String.class, "stringValue", false, "STRING_VALUE");
		public final static Property StringArrayValue = new Property(4, String.class, "stringArrayValue", false, "STRING_ARRAY_VALUE");
		public final static Property LocsArrayValue = new Property(5, String.class, "locsArrayValue", false, "LOCS_ARRAY_VALUE");
		public final static Property ObjectValue = new Property(6, String.class, "objectValue", false, "OBJECT_VALUE");
		public final static Property DateValue = new Property(7, java.util.Date.class, "dateValue", false, "DATE_VALUE");
	}

	private DaoSession daoSession;

	public LnsFieldDao(DaoConfig config, DaoSession daoSession) {
		super(config, daoSession);
		this.daoSession = daoSession;
	}

	/** Creates the underlying database table. */
	public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
		String constraint = ifNotExists? "IF NOT EXISTS ": "";
		// An INTEGER PRIMARY KEY column is SQLite's rowid, which is why the row id returned by an
		// insert equals ID.
		db.execSQL("CREATE TABLE " + constraint + "'LNS_FIELD' (" + //
				"'ID' INTEGER PRIMARY KEY," + // 0: id
				"'ID_ENTITY' TEXT," + // 1: idEntity
				"'ID_FIELD_DESCRIPTION' TEXT," + // 2: idFieldDescription
				"'STRING_VALUE' TEXT," + // 3: stringValue
				"'STRING_ARRAY_VALUE' TEXT," + // 4: stringArrayValue
				"'LOCS_ARRAY_VALUE' TEXT," + // 5: locsArrayValue
				"'OBJECT_VALUE' TEXT," + // 6: objectValue
				"'DATE_VALUE' INTEGER);"); // 7: dateValue
	}

	/** Drops the underlying database table. */
	public static void dropTable(SQLiteDatabase db, boolean ifExists) {
		db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'LNS_FIELD'");
	}

	/** @inheritdoc */
	@Override
	protected void bindValues(SQLiteStatement stmt, LnsField entity) {
		stmt.clearBindings();

		Long id = entity.getId();
		if (id != null) {
			// When id is null nothing is bound here. Index 1 stays NULL after clearBindings, and
			// SQLite picks the next rowid.
			stmt.bindLong(1, id);
		}

		String idEntity = entity.getIdEntity();
		if (idEntity != null) {
			stmt.bindString(2, idEntity);
		}

		String idFieldDescription = entity.getIdFieldDescription();
		if (idFieldDescription != null) {
			stmt.bindString(3, idFieldDescription);
		}

		String stringValue = entity.getStringValue();
		if (stringValue != null) {
			stmt.bindString(4, stringValue);
		}

		String stringArrayValue = entity.getStringArrayValue();
		if (stringArrayValue != null) {
			stmt.bindString(5, stringArrayValue);
		}

		String locsArrayValue = entity.getLocsArrayValue();
		if (locsArrayValue != null) {
			stmt.bindString(6, locsArrayValue);
		}

		String objectValue = entity.getObjectValue();
		if (objectValue != null) {
			stmt.bindString(7, objectValue);
		}

		java.util.Date dateValue = entity.getDateValue();
		if (dateValue != null) {
			// Dates are stored as milliseconds since the epoch: a Date 1500 ms after the epoch is
			// bound as 1500 in DATE_VALUE.
			stmt.bindLong(8, dateValue.getTime());
		}
	}

	@Override
	protected void attachEntity(LnsField entity) {
		super.attachEntity(entity);
		entity.__setDaoSession(daoSession);
	}

	/** @inheritdoc */
	@Override
	public Long readKey(Cursor cursor, int offset) {
		// Uses getLong because the key column is INTEGER; a NULL gives a null key.
		return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
	}

	/** @inheritdoc */
	@Override
	public LnsField readEntity(Cursor cursor, int offset) {
		// A non-null DATE_VALUE becomes new Date(millis), the reverse of bindValues, so a stored
		// 1500 reads back as a Date 1500 ms after the epoch.
		LnsField entity = new LnsField( //
			cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
			cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // idEntity
			cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // idFieldDescription
			cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // stringValue
			cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // stringArrayValue
			cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // locsArrayValue
			cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // objectValue
			cursor.isNull(offset + 7) ? null : new java.util.Date(cursor.getLong(offset + 7)) // dateValue
		);
		return entity;
	}

	/** @inheritdoc */
	@Override
	public void readEntity(Cursor cursor, LnsField entity, int offset) {
		entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
		entity.setIdEntity(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
		entity.setIdFieldDescription(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
		entity.setStringValue(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
		entity.setStringArrayValue(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
		entity.setLocsArrayValue(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
		entity.setObjectValue(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
		entity.setDateValue(cursor.isNull(offset + 7) ? null : new java.util.Date(cursor.getLong(offset + 7)));
	}

	/** @inheritdoc */
	@Override
	protected Long updateKeyAfterInsert(LnsField entity, long rowId) {
		// For example, inserting with a null id when the table's highest rowid is 4 gives rowId 5.
		// That value is written into the entity and returned as its key.
		entity.setId(rowId);
		return rowId;
	}

	/** @inheritdoc */
	@Override
	public Long getKey(LnsField entity) {
		// A null entity yields a null key. An unsaved entity with no id also yields null until
		// updateKeyAfterInsert sets its id.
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
