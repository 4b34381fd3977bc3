/*
 * Maps LnsFieldDescription objects to LNS_FIELD_DESCRIPTION, a table keyed by a text id. It holds
 * a field's name, type, display type, editable flag, target, target module, min, max, section id
 * and position. The entity mixes nullable wrapper fields with primitive ones, and bindValues and
 * the readEntity methods treat the two kinds differently: wrappers may be NULL, while primitives
 * are always written and read. The text id is the key for readKey, getKey and
 * updateKeyAfterInsert, and attachEntity gives each attached entity this DAO's session.
 */
package com.alsadex.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.alsadex.models.LnsFieldDescription;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** DAO for table LNS_FIELD_DESCRIPTION. */
public class LnsFieldDescriptionDao extends AbstractDao<LnsFieldDescription, String> {

	public static final String TABLENAME = "LNS_FIELD_DESCRIPTION";

	/** Properties of entity LnsFieldDescription, for QueryBuilder and for referencing column names. */
	public static class Properties {
		public final static Property Id = new Property(0, String.class, "id", true, "ID");
		public final static Property Name = new Property(1, String.class, "name", false, "NAME");
		public final static Property Type = new Property(2, String.class, "type", false, "TYPE");
		public final static Property DisplayType = new Property(3, String.class, "displayType", false, "DISPLAY_TYPE");
		/**
		 * The Boolean is kept in the INTEGER column EDITABLE as 1 or 0.
		 */
		public final static Property Editable = new Property(4, Boolean.class, "editable", false, "EDITABLE");
		public final static Property Target = new Property(5, String.class, "target", false, "TARGET");
		public final static Property TargetModule = new Property(6, String.class, "targetModule", false, "TARGET_MODULE");
		/**
		 * min, max and idSection are primitives, so unlike the wrapper properties they never hold
		 * null in the entity.
		 */
		public final static Property Min = new Property(7, int.class, "min", false, "MIN");
		public final static Property Max = new Property(8, int.class, "max", false, "MAX");
		public final static Property IdSection = new Property(9, long.class, "idSection", false, "ID_SECTION");
		/**
		 * Typed as Integer, so position can be absent while min and max cannot.
		 */
		public final static Property Position = new Property(10, Integer.class, "position", false, "POSITION");
	}

	private DaoSession daoSession;

	public LnsFieldDescriptionDao(DaoConfig config, DaoSession daoSession) {
		super(config, daoSession);
		this.daoSession = daoSession;
	}

	/** Creates the underlying database table. */
	public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
		// Column types follow the Java types: TEXT for the strings, and INTEGER for the Boolean,
		// int, long and Integer fields.
		String constraint = ifNotExists? "IF NOT EXISTS ": "";
		db.execSQL("CREATE TABLE " + constraint + "'LNS_FIELD_DESCRIPTION' (" + //
				"'ID' TEXT PRIMARY KEY NOT NULL," + // 0: id
				"'NAME' TEXT," + // 1: name
				"'TYPE' TEXT," + // 2: type
				"'DISPLAY_TYPE' TEXT," + // 3: displayType
				"'EDITABLE' INTEGER," + // 4: editable
				"'TARGET' TEXT," + // 5: target
				"'TARGET_MODULE' TEXT," + // 6: targetModule
				"'MIN' INTEGER," + // 7: min
				"'MAX' INTEGER," + // 8: max
				"'ID_SECTION' INTEGER," + // 9: idSection
				"'POSITION' INTEGER);"); // 10: position
	}

	/** Drops the underlying database table. */
	public static void dropTable(SQLiteDatabase db, boolean ifExists) {
		db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'LNS_FIELD_DESCRIPTION'");
	}

	/** @inheritdoc */
	@Override
	protected void bindValues(SQLiteStatement stmt, LnsFieldDescription entity) {
		// Clearing first makes skipped null wrappers go in as NULL rather than as the previous
		// entity's values.
		stmt.clearBindings();

		String id = entity.getId();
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

		String displayType = entity.getDisplayType();
		if (displayType != null) {
			stmt.bindString(4, displayType);
		}

		Boolean editable = entity.getEditable();
		if (editable != null) {
			// true is stored as 1 and false as 0; a null editable leaves the column NULL.
			stmt.bindLong(5, editable ? 1L: 0L);
		}

		String target = entity.getTarget();
		if (target != null) {
			stmt.bindString(6, target);
		}

		String targetModule = entity.getTargetModule();
		if (targetModule != null) {
			stmt.bindString(7, targetModule);
		}

		// Bound with no null check, because getMin, getMax and getIdSection return primitives.
		stmt.bindLong(8, entity.getMin());

		stmt.bindLong(9, entity.getMax());

		stmt.bindLong(10, entity.getIdSection());

		Integer position = entity.getPosition();
		if (position != null) {
			stmt.bindLong(11, position);
		}
	}

	@Override
	protected void attachEntity(LnsFieldDescription entity) {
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
	public LnsFieldDescription readEntity(Cursor cursor, int offset) {
		// EDITABLE is decoded as non-zero meaning true, so a stored 1 gives true, 0 gives false
		// and NULL gives null. min, max and idSection are read with no isNull check, since
		// primitives cannot take null.
		LnsFieldDescription entity = new LnsFieldDescription( //
			cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
			cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
			cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // type
			cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // displayType
			cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0, // editable
			cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // target
			cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // targetModule
			cursor.getInt(offset + 7), // min
			cursor.getInt(offset + 8), // max
			cursor.getLong(offset + 9), // idSection
			cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10) // position
		);
		return entity;
	}

	/** @inheritdoc */
	@Override
	public void readEntity(Cursor cursor, LnsFieldDescription entity, int offset) {
		entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
		entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
		entity.setType(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
		entity.setDisplayType(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
		// Uses the same decoding as the constructor call: NULL stays null, and any non-zero value
		// is true.
		entity.setEditable(cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0);
		entity.setTarget(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
		entity.setTargetModule(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
		// Read with no isNull check, matching the always-bound primitives in bindValues.
		entity.setMin(cursor.getInt(offset + 7));
		entity.setMax(cursor.getInt(offset + 8));
		entity.setIdSection(cursor.getLong(offset + 9));
		entity.setPosition(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
	}

	/** @inheritdoc */
	@Override
	protected String updateKeyAfterInsert(LnsFieldDescription entity, long rowId) {
		// rowId is ignored; the text id bound at index 1 is the key.
		return entity.getId();
	}

	/** @inheritdoc */
	@Override
	public String getKey(LnsFieldDescription entity) {
		if (entity != null) {
			return entity.getId();
		} else {
			return null;
		}
	}

	/** @inheritdoc */
	@Override
	protected boolean isEntityUpdateable() {
		// true, as in the other DAOs that attach their session to entities.
		return true;
	}

}
