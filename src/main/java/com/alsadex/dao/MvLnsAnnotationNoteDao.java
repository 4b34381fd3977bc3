/*
 * Maps MvLnsAnnotationNote objects to rows of MV_LNS_ANNOTATION_NOTE and back for the greenDAO
 * base class. It also finds every note that shares one ID_FIELD value. Binding and reading follow
 * the createTable column order: id, idField, offsetStart, length, stabilo, note. OffsetStart and
 * length are primitive ints, so they are always written and are read without a null check. The
 * other columns keep NULL as null, and stabilo is a nullable flag stored as 1, 0 or NULL. The
 * relation query is built once, on first use, and then reused with a new parameter on each call.
 */
package com.alsadex.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.alsadex.models.MvLnsAnnotationNote;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;
import de.greenrobot.dao.query.Query;
import de.greenrobot.dao.query.QueryBuilder;

import java.util.List;

/** DAO for table MV_LNS_ANNOTATION_NOTE. */
public class MvLnsAnnotationNoteDao extends AbstractDao<MvLnsAnnotationNote, Long> {

	public static final String TABLENAME = "MV_LNS_ANNOTATION_NOTE";

	/** Properties of entity MvLnsAnnotationNote, for QueryBuilder and for referencing column names. */
	public static class Properties {
		/**
		 * Property positions 0 to 5 are the cursor columns read by readEntity. IdField is the
		 * column that the relation query filters on.
		 */
		public final static Property Id = new Property(0, Long.class, "id", true, "ID");
		public final static Property IdField = new Property(1, Long.class, "idField", false, "ID_FIELD");
		public final static Property OffsetStart = new Property(2, int.class, "offsetStart", false, "OFFSET_START");
		public final static Property Length = new Property(3, int.class, "length", false, "LENGTH");
		public final static Property Stabilo = new Property(4, Boolean.class, "stabilo", false, "STABILO");
		public final static Property Note = new Property(5, String.class, "note", false, "NOTE");
	}

	/**
	 * Built lazily, under the DAO's lock, by _queryLnsField_Annotations and kept for all later
	 * calls; only its parameter changes.
	 */
	private Query<MvLnsAnnotationNote> lnsField_AnnotationsQuery;

	public MvLnsAnnotationNoteDao(DaoConfig config, DaoSession daoSession) {
		super(config, daoSession);
	}

	/** Creates the underlying database table. */
	public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
		String constraint = ifNotExists? "IF NOT EXISTS ": "";
		db.execSQL("CREATE TABLE " + constraint + "'MV_LNS_ANNOTATION_NOTE' (" + //
				"'ID' INTEGER PRIMARY KEY," + // 0: id
				"'ID_FIELD' INTEGER," + // 1: idField
				"'OFFSET_START' INTEGER," + // 2: offsetStart
				"'LENGTH' INTEGER," + // 3: length
				"'STABILO' INTEGER," + // 4: stabilo
				"'NOTE' TEXT);"); // 5: note
	}

	/** Drops the underlying database table. */
	public static void dropTable(SQLiteDatabase db, boolean ifExists) {
		db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'MV_LNS_ANNOTATION_NOTE'");
	}

	/** @inheritdoc */
	@Override
	protected void bindValues(SQLiteStatement stmt, MvLnsAnnotationNote entity) {
		// Clears parameters left over from a previous entity. Nullable fields that are null are
		// not bound, and they must reach the row as NULL.
		stmt.clearBindings();

		Long id = entity.getId();
		if (id != null) {
			stmt.bindLong(1, id);
		}

		Long idField = entity.getIdField();
		if (idField != null) {
			stmt.bindLong(2, idField);
		}

		// Primitive fields are bound unconditionally, so a note written through this DAO never has
		// NULL in OFFSET_START or LENGTH.
		stmt.bindLong(3, entity.getOffsetStart());

		stmt.bindLong(4, entity.getLength());

		Boolean stabilo = entity.getStabilo();
		if (stabilo != null) {
			// True is stored as 1 and false as 0. A null flag leaves the column NULL, which keeps
			// the three states apart.
			stmt.bindLong(5, stabilo ? 1L: 0L);
		}

		String note = entity.getNote();
		if (note != null) {
			stmt.bindString(6, note);
		}
	}

	/** @inheritdoc */
	@Override
	public Long readKey(Cursor cursor, int offset) {
		return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
	}

	/** @inheritdoc */
	@Override
	public MvLnsAnnotationNote readEntity(Cursor cursor, int offset) {
		// A stored stabilo of any nonzero value reads back as true (for example, 2 becomes true),
		// and NULL stays null. OffsetStart and length are read without a NULL check because the
		// entity holds them as int.
		MvLnsAnnotationNote entity = new MvLnsAnnotationNote( //
			cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
			cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // idField
			cursor.getInt(offset + 2), // offsetStart
			cursor.getInt(offset + 3), // length
			cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0, // stabilo
			cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // note
		);
		return entity;
	}

	/** @inheritdoc */
	@Override
	public void readEntity(Cursor cursor, MvLnsAnnotationNote entity, int offset) {
		// Overwrites every field of an existing object, id included, from the row at offset.
		entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
		entity.setIdField(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
		entity.setOffsetStart(cursor.getInt(offset + 2));
		entity.setLength(cursor.getInt(offset + 3));
		entity.setStabilo(cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0);
		entity.setNote(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
	}

	/** @inheritdoc */
	@Override
	protected Long updateKeyAfterInsert(MvLnsAnnotationNote entity, long rowId) {
		// Called after an insert with the row id of the new row, so the entity's key matches its
		// row.
		entity.setId(rowId);
		return rowId;
	}

	/** @inheritdoc */
	@Override
	public Long getKey(MvLnsAnnotationNote entity) {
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

	/** Internal query to resolve the "Annotations" to-many relationship of LnsField. */
	public List<MvLnsAnnotationNote> _queryLnsField_Annotations(Long idField) {
		synchronized (this) {
			// The null passed to eq only reserves parameter 0. The real value is set on each call
			// below, so one built query serves every idField.
			if (lnsField_AnnotationsQuery == null) {
				QueryBuilder<MvLnsAnnotationNote> queryBuilder = queryBuilder();
				queryBuilder.where(Properties.IdField.eq(null));
				lnsField_AnnotationsQuery = queryBuilder.build();
			}
		}
		// A built query belongs to its thread, so each thread gets its own copy.
		Query<MvLnsAnnotationNote> query = lnsField_AnnotationsQuery.forCurrentThread();
		query.setParameter(0, idField);
		return query.list();
	}

}
