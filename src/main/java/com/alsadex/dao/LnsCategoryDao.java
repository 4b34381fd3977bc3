/*
 * Maps LnsCategory objects to LNS_CATEGORY, a table with a text primary key plus six nullable text
 * columns, among them a parent category id and a field description id. bindValues and the two
 * readEntity methods walk the columns in one fixed order, the Properties ordinals, so a row
 * written by one can be read back by the others. The text id is the key for readKey, getKey and
 * updateKeyAfterInsert. attachEntity gives each attached entity this DAO's session.
 */
package com.alsadex.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.alsadex.models.LnsCategory;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** DAO for table LNS_CATEGORY. */
public class LnsCategoryDao extends AbstractDao<LnsCategory, String> {

	public static final String TABLENAME = "LNS_CATEGORY";

	/** Properties of entity LnsCategory, for QueryBuilder and for referencing column names. */
	public static class Properties {
		/**
		 * Only Id has the primary-key flag (the fourth argument); every other column allows NULL.
		 */
		public final static Property Id = new Property(0, String.class, "id", true, "ID");
		public final static Property Name = new Property(1, String.class, "name", false, "NAME");
		public final static Property Type = new Property(2, String.class, "type", false, "TYPE");
		public final static Property Display = new Property(3, String.class, "display", false, "DISPLAY");
		public final static Property Target = new Property(4, String.class, "target", false, "TARGET");
		/**
		 * This column only holds a text id. The table declares no foreign key, so the value is
		 * never checked against ID.
		 */
		public final static Property IdCategoryParent = new Property(5, String.class, "idCategoryParent", false, "ID_CATEGORY_PARENT");
		public final static Property IdFieldDescription = new Property(6, String.class, "idFieldDescription", false, "ID_FIELD_DESCRIPTION");
	}

	private DaoSession daoSession;

	public LnsCategoryDao(DaoConfig config, DaoSession daoSession) {
		super(config, daoSession);
		this.daoSession = daoSession;
	}

	/** Creates the underlying database table. */
	public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
		// With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS 'LNS_CATEGORY'
		// and does nothing if the table already exists; with false it fails in that case.
		String constraint = ifNotExists? "IF NOT EXISTS ": "";
		db.execSQL("CREATE TABLE " + constraint + "'LNS_CATEGORY' (" + //
				"'ID' TEXT PRIMARY KEY NOT NULL," + // 0: id
				"'NAME' TEXT," + // 1: name
				"'TYPE' TEXT," + // 2: type
				"'DISPLAY' TEXT," + // 3: display
				"'TARGET' TEXT," + // 4: target
				"'ID_CATEGORY_PARENT' TEXT," + // 5: idCategoryParent
				"'ID_FIELD_DESCRIPTION' TEXT);"); // 6: idFieldDescription
	}

	/** Drops the underlying database table. */
	public static void dropTable(SQLiteDatabase db, boolean ifExists) {
		db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'LNS_CATEGORY'");
	}

	/** @inheritdoc */
	@Override
	protected void bindValues(SQLiteStatement stmt, LnsCategory entity) {
		// Clearing first turns every skipped null field below into a NULL column, instead of a
		// value left from the previous bind.
		stmt.clearBindings();

		String id = entity.getId();
		if (id != null) {
			// Bind indexes are 1-based, one above the 0-based ordinal: id (ordinal 0) goes to
			// index 1, and idFieldDescription (ordinal 6) goes to index 7.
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

		String display = entity.getDisplay();
		if (display != null) {
			stmt.bindString(4, display);
		}

		String target = entity.getTarget();
		if (target != null) {
			stmt.bindString(5, target);
		}

		String idCategoryParent = entity.getIdCategoryParent();
		if (idCategoryParent != null) {
			stmt.bindString(6, idCategoryParent);
		}

		String idFieldDescription = entity.getIdFieldDescription();
		if (idFieldDescription != null) {
			stmt.bindString(7, idFieldDescription);
		}
	}

	@Override
	protected void attachEntity(LnsCategory entity) {
		// The superclass attach runs first; then the entity receives this DAO's session.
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
	public LnsCategory readEntity(Cursor cursor, int offset) {
		// offset is the index of this entity's first column in the cursor row, so with offset 0
		// the name comes from column 1. A nonzero offset reads the same layout further along a
		// wider row.
		LnsCategory entity = new LnsCategory( //
			cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
			cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
			cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // type
			cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // display
			cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // target
			cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // idCategoryParent
			cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // idFieldDescription
		);
		return entity;
	}

	/** @inheritdoc */
	@Override
	public void readEntity(Cursor cursor, LnsCategory entity, int offset) {
		// Overwrites every field of an existing instance, including id, from the same columns the
		// constructor call above uses.
		entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
		entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
		entity.setType(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
		entity.setDisplay(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
		entity.setTarget(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
		entity.setIdCategoryParent(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
		entity.setIdFieldDescription(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
	}

	/** @inheritdoc */
	@Override
	protected String updateKeyAfterInsert(LnsCategory entity, long rowId) {
		// rowId is ignored; the text id bound at index 1 is the key.
		return entity.getId();
	}

	/** @inheritdoc */
	@Override
	public String getKey(LnsCategory entity) {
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
