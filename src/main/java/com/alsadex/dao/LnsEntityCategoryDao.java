/*
 * Stores LnsEntityCategory pairs, each an entity id and a category id, in LNS_ENTITY_CATEGORY, a
 * table with two nullable text columns and no primary key. bindValues and readEntity keep the
 * columns in ordinal order. Every key hook returns null, so rows can be written and read back from
 * cursors but not addressed by key.
 */
package com.alsadex.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.alsadex.models.LnsEntityCategory;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** DAO for table LNS_ENTITY_CATEGORY. One row per entity in a category; no key of its own. */
public class LnsEntityCategoryDao extends AbstractDao<LnsEntityCategory, Void> {

	public static final String TABLENAME = "LNS_ENTITY_CATEGORY";

	/** Properties of entity LnsEntityCategory, for QueryBuilder and for referencing column names. */
	public static class Properties {
		public final static Property IdEntity = new Property(0, String.class, "idEntity", false, "ID_ENTITY");
		public final static Property IdCategory = new Property(1, String.class, "idCategory", false, "ID_CATEGORY");
	}

	public LnsEntityCategoryDao(DaoConfig config, DaoSession daoSession) {
		super(config, daoSession);
	}

	/** Creates the underlying database table. */
	public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
		String constraint = ifNotExists? "IF NOT EXISTS ": "";
		// There is no uniqueness constraint, so the same pair can be stored more than once.
		db.execSQL("CREATE TABLE " + constraint + "'LNS_ENTITY_CATEGORY' (" + //
				"'ID_ENTITY' TEXT," + // 0: idEntity
				"'ID_CATEGORY' TEXT);"); // 1: idCategory
	}

	/** Drops the underlying database table. */
	public static void dropTable(SQLiteDatabase db, boolean ifExists) {
		db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'LNS_ENTITY_CATEGORY'");
	}

	/** @inheritdoc */
	@Override
	protected void bindValues(SQLiteStatement stmt, LnsEntityCategory entity) {
		// Clearing first makes a null idEntity or idCategory go in as NULL, not as the previous
		// entity's value.
		stmt.clearBindings();

		String idEntity = entity.getIdEntity();
		if (idEntity != null) {
			stmt.bindString(1, idEntity);
		}

		String idCategory = entity.getIdCategory();
		if (idCategory != null) {
			stmt.bindString(2, idCategory);
		}
	}

	/** @inheritdoc */
	@Override
	public Void readKey(Cursor cursor, int offset) {
		// There is nothing to read, because the table has no key column.
		return null;
	}

	/** @inheritdoc */
	@Override
	public LnsEntityCategory readEntity(Cursor cursor, int offset) {
		LnsEntityCategory entity = new LnsEntityCategory( //
			cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // idEntity
			cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // idCategory
		);
		return entity;
	}

	/** @inheritdoc */
	@Override
	public void readEntity(Cursor cursor, LnsEntityCategory entity, int offset) {
		entity.setIdEntity(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
		entity.setIdCategory(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
	}

	/** @inheritdoc */
	@Override
	protected Void updateKeyAfterInsert(LnsEntityCategory entity, long rowId) {
		// Unsupported or missing PK type
		return null;
	}

	/** @inheritdoc */
	@Override
	public Void getKey(LnsEntityCategory entity) {
		// Returns null even for a non-null entity, since the entity has no key field.
		return null;
	}

	/** @inheritdoc */
	@Override
	protected boolean isEntityUpdateable() {
		// false, as in the other keyless DAO.
		return false;
	}

}
