/*
 * Maps ProfileSettings objects to rows of PROFILE_SETTINGS and back for the greenDAO base class;
 * ProfileSettings.getInstance reads its row through this DAO. The key column is named _id, not ID,
 * and only the column names in Properties and createTable reflect that; the Java property is still
 * id. The three text fields keep NULL as null, while the two edit flags are plain booleans stored
 * as INTEGER 1 or 0. Binding and reading both follow the createTable order: id, profileId,
 * badgeFormat, badgeTextPosition, profileEditEnabled, pictureEditEnabled.
 */
package com.alsadex.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.alsadex.data.modules.ProfileSettings;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** DAO for table PROFILE_SETTINGS. */
public class ProfileSettingsDao extends AbstractDao<ProfileSettings, Long> {

	public static final String TABLENAME = "PROFILE_SETTINGS";

	/** Properties of entity ProfileSettings, for QueryBuilder and for referencing column names. */
	public static class Properties {
		/**
		 * The column is _id, so SQL and queries built from this Property use that name, while
		 * entity code uses getId and setId.
		 */
		public final static Property Id = new Property(0, Long.class, "id", true, "_id");
		public final static Property ProfileId = new Property(1, String.class, "profileId", false, "PROFILE_ID");
		public final static Property BadgeFormat = new Property(2, String.class, "badgeFormat", false, "BADGE_FORMAT");
		public final static Property BadgeTextPosition = new Property(3, String.class, "badgeTextPosition", false, "BADGE_TEXT_POSITION");
		public final static Property ProfileEditEnabled = new Property(4, boolean.class, "profileEditEnabled", false, "PROFILE_EDIT_ENABLED");
		public final static Property PictureEditEnabled = new Property(5, boolean.class, "pictureEditEnabled", false, "PICTURE_EDIT_ENABLED");
	}

	public ProfileSettingsDao(DaoConfig config, DaoSession daoSession) {
		super(config, daoSession);
	}

	/** Creates the underlying database table. */
	public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
		String constraint = ifNotExists? "IF NOT EXISTS ": "";
		db.execSQL("CREATE TABLE " + constraint + "'PROFILE_SETTINGS' (" + //
				"'_id' INTEGER PRIMARY KEY," + // 0: id
				"'PROFILE_ID' TEXT," + // 1: profileId
				"'BADGE_FORMAT' TEXT," + // 2: badgeFormat
				"'BADGE_TEXT_POSITION' TEXT," + // 3: badgeTextPosition
				"'PROFILE_EDIT_ENABLED' INTEGER," + // 4: profileEditEnabled
				"'PICTURE_EDIT_ENABLED' INTEGER);"); // 5: pictureEditEnabled
	}

	/** Drops the underlying database table. */
	public static void dropTable(SQLiteDatabase db, boolean ifExists) {
		db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'PROFILE_SETTINGS'");
	}

	/** @inheritdoc */
	@Override
	protected void bindValues(SQLiteStatement stmt, ProfileSettings entity) {
		// Clearing before binding matters for the three nullable text fields. They are skipped
		// when null and must not keep the previous row's strings.
		stmt.clearBindings();

		Long id = entity.getId();
		if (id != null) {
			stmt.bindLong(1, id);
		}

		String profileId = entity.getProfileId();
		if (profileId != null) {
			stmt.bindString(2, profileId);
		}

		String badgeFormat = entity.getBadgeFormat();
		if (badgeFormat != null) {
			stmt.bindString(3, badgeFormat);
		}

		String badgeTextPosition = entity.getBadgeTextPosition();
		if (badgeTextPosition != null) {
			stmt.bindString(4, badgeTextPosition);
		}

		// The flags are primitive, so both are always bound, true as 1 and false as 0. A row
		// written here never holds NULL in these columns.
		stmt.bindLong(5, entity.isProfileEditEnabled() ? 1L: 0L);

		stmt.bindLong(6, entity.isPictureEditEnabled() ? 1L: 0L);
	}

	/** @inheritdoc */
	@Override
	public Long readKey(Cursor cursor, int offset) {
		return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
	}

	/** @inheritdoc */
	@Override
	public ProfileSettings readEntity(Cursor cursor, int offset) {
		// A flag reads back as true for any nonzero value, such as 1 or 2. Flags are read without
		// a NULL check because the entity holds primitive booleans.
		ProfileSettings entity = new ProfileSettings( //
			cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
			cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // profileId
			cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // badgeFormat
			cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // badgeTextPosition
			cursor.getShort(offset + 4) != 0, // profileEditEnabled
			cursor.getShort(offset + 5) != 0 // pictureEditEnabled
		);
		return entity;
	}

	/** @inheritdoc */
	@Override
	public void readEntity(Cursor cursor, ProfileSettings entity, int offset) {
		entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
		entity.setProfileId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
		entity.setBadgeFormat(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
		entity.setBadgeTextPosition(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
		entity.setProfileEditEnabled(cursor.getShort(offset + 4) != 0);
		entity.setPictureEditEnabled(cursor.getShort(offset + 5) != 0);
	}

	/** @inheritdoc */
	@Override
	protected Long updateKeyAfterInsert(ProfileSettings entity, long rowId) {
		// Copies the assigned row id into the entity, which is how a settings object inserted
		// without an id gets one.
		entity.setId(rowId);
		return rowId;
	}

	/** @inheritdoc */
	@Override
	public Long getKey(ProfileSettings entity) {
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
