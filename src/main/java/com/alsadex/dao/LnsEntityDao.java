/*
 * Stores LnsEntity objects in the LNS_ENTITY SQLite table through greenDAO's AbstractDao, using
 * the text ID column as the key. Writing goes through bindValues, which fills a prepared
 * statement. Reading goes through readEntity, which turns cursor columns back into fields. Both
 * rely on the same fixed column order, given by the Properties ordinals and by createTable.
 * Boolean and Date fields are stored as integers, and the two string lists are stored as JSON
 * text. The deep-loading methods join the module, design sheet, profile settings and footer
 * redirect tables, then split each joined row into the entity and its four related objects by
 * column offsets.
 */
package com.alsadex.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.alsadex.models.LnsEntity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.internal.DaoConfig;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.query.Query;
import de.greenrobot.dao.query.QueryBuilder;
import de.greenrobot.dao.internal.SqlUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class LnsEntityDao extends AbstractDao<LnsEntity, String> {

	/**
	 * Lists the columns in the same order as the Properties ordinals, so a cursor from this SELECT
	 * can be passed to readEntity with offset 0.
	 */
	public static final String PROJECTION_DEFAULT = "SELECT T.ID , T.NAME , T.NAME2 , T.PRINCIPAL , T.BADGE , T.DESCRIPTION , T.DESCRIPTION2 , T.ICON , T.START_DATE , T.END_DATE , T.HIGHLIGHTED , T.HEADER_IMAGE , T.LIKE_COUNT , T.CHECK_IN_COUNT , T.LIGHT_STATUS , T.MARKERS , T.REDIRECT , T.IS_IN_FOOTER , T.IS_IN_HEADER , T.FOOTER_IMG , T.FOOTER_TITLE , T.FOOTER_TITLE2 , T.ID_SHEET_LNS_DESIGN , T.ID_FOOTER_REDIRECT , T.ID_MODULE , T.STRUCTURE_ID , T.STRINGIFIED_USER_OBJECT , T.UNIK , T.PROFILS , T.LOGIN , T.FOOTER , T.FOOTER2 , T.FOOTER3 , T.STATUS , T.AVAILABILITY , T.LAST_ACTIVITY , T.ID_PROFILE_SETTINGS   FROM LNS_ENTITY T ";
	/**
	 * DISTINCT applies to the whole selected row. The column order matches PROJECTION_DEFAULT, so
	 * rows can still be read with readEntity at offset 0.
	 */
	public static final String PROJECTION_DISTINCT = "SELECT DISTINCT(T.ID), T.NAME, T.NAME2, T.PRINCIPAL, T.BADGE, T.DESCRIPTION, T.DESCRIPTION2, T.ICON, T.START_DATE, T.END_DATE, T.HIGHLIGHTED, T.HEADER_IMAGE, T.LIKE_COUNT, T.CHECK_IN_COUNT, T.LIGHT_STATUS, T.MARKERS, T.REDIRECT, T.IS_IN_FOOTER, T.IS_IN_HEADER, T.FOOTER_IMG, T.FOOTER_TITLE, T.FOOTER_TITLE2, T.ID_SHEET_LNS_DESIGN, T.ID_FOOTER_REDIRECT, T.ID_MODULE, T.STRUCTURE_ID, T.STRINGIFIED_USER_OBJECT, T.UNIK, T.PROFILS, T.LOGIN, T.FOOTER, T.FOOTER2, T.FOOTER3, T.STATUS, T.AVAILABILITY, T.LAST_ACTIVITY, T.ID_PROFILE_SETTINGS  FROM LNS_ENTITY T ";
	/**
	 * Renames ID to _id because Android's CursorAdapter needs a column with that name. The other
	 * columns keep the Properties order.
	 */
	public static final String PROJECTION_DISTINCT_CURSOR = "SELECT DISTINCT(T.ID) as _id, T.NAME, T.NAME2, T.PRINCIPAL, T.BADGE, T.DESCRIPTION, T.DESCRIPTION2, T.ICON, T.START_DATE, T.END_DATE, T.HIGHLIGHTED, T.HEADER_IMAGE, T.LIKE_COUNT, T.CHECK_IN_COUNT, T.LIGHT_STATUS, T.MARKERS, T.REDIRECT, T.IS_IN_FOOTER, T.IS_IN_HEADER, T.FOOTER_IMG, T.FOOTER_TITLE, T.FOOTER_TITLE2, T.ID_SHEET_LNS_DESIGN, T.ID_FOOTER_REDIRECT, T.ID_MODULE, T.STRUCTURE_ID, T.STRINGIFIED_USER_OBJECT, T.UNIK, T.PROFILS, T.LOGIN, T.FOOTER, T.FOOTER2, T.FOOTER3, T.STATUS, T.AVAILABILITY, T.LAST_ACTIVITY, T.ID_PROFILE_SETTINGS  FROM LNS_ENTITY T ";
	public static final String TABLENAME = "LNS_ENTITY";

	/**
	 * Properties of entity LnsEntity.<br/>
	 * Can be used for QueryBuilder and for referencing column names.
	 */
	public static class Properties {
		/**
		 * Each Property holds its ordinal, Java type, field name, primary-key flag and column
		 * name. The ordinal is the position used by createTable, by bindValues (as ordinal plus
		 * one) and by readEntity (as offset plus ordinal), so adding or reordering a property
		 * means changing all four places together. Only Id is marked as the primary key.
		 */
		public final static Property Id = new Property(0, String.class, "id", true, "ID");
		public final static Property Name = new Property(1, String.class, "name", false, "NAME");
		public final static Property Name2 = new Property(2, String.class, "name2", false, "NAME2");
		public final static Property Principal = new Property(3, Boolean.class, "principal", false, "PRINCIPAL");
		public final static Property Badge = new Property(4, String.class, "badge", false, "BADGE");
		public final static Property Description = new Property(5, String.class, "description", false, "DESCRIPTION");
		public final static Property Description2 = new Property(6, String.class, "description2", false, "DESCRIPTION2");
		public final static Property Icon = new Property(7, String.class, "icon", false, "ICON");
		public final static Property StartDate = new Property(8, Date.class, "startDate", false, "START_DATE");
		public final static Property EndDate = new Property(9, Date.class, "endDate", false, "END_DATE");
		public final static Property Highlighted = new Property(10, Boolean.class, "highlighted", false, "HIGHLIGHTED");
		public final static Property HeaderImage = new Property(11, String.class, "headerImage", false, "HEADER_IMAGE");
		public final static Property LikeCount = new Property(12, Integer.class, "likeCount", false, "LIKE_COUNT");
		public final static Property CheckInCount = new Property(13, Integer.class, "CheckInCount", false, "CHECK_IN_COUNT");
		public final static Property LightStatus = new Property(14, Integer.class, "lightStatus", false, "LIGHT_STATUS");
		public final static Property Markers = new Property(15, java.util.List.class, "markers", false, "MARKERS");
		public final static Property Redirect = new Property(16, String.class, "redirect", false, "REDIRECT");
		public final static Property IsInFooter = new Property(17, Boolean.class, "isInFooter", false, "IS_IN_FOOTER");
		public final static Property IsInHeader = new Property(18, Boolean.class, "isInHeader", false, "IS_IN_HEADER");
		public final static Property FooterImg = new Property(19, String.class, "footerImg", false, "FOOTER_IMG");
		public final static Property FooterTitle = new Property(20, String.class, "footerTitle", false, "FOOTER_TITLE");
		public final static Property FooterTitle2 = new Property(21, String.class, "footerTitle2", false, "FOOTER_TITLE2");
		public final static Property IdSheetLnsDesign = new Property(22, Long.class, "idSheetLnsDesign", false, "ID_SHEET_LNS_DESIGN");
		public final static Property IdFooterRedirect = new Property(23, Long.class, "idFooterRedirect", false, "ID_FOOTER_REDIRECT");
		public final static Property IdModule = new Property(24, String.class, "idModule", false, "ID_MODULE");
		public final static Property Structure_id = new Property(25, String.class, "structure_id", false, "STRUCTURE_ID");
		public final static Property StringifiedUserObject = new Property(26, String.class, "stringifiedUserObject", false, "STRINGIFIED_USER_OBJECT");
		public final static Property Unik = new Property(27, String.class, "unik", false, "UNIK");
		public final static Property Profils = new Property(28, java.util.List.class, "profils", false, "PROFILS");
		public final static Property Login = new Property(29, String.class, "login", false, "LOGIN");
		public final static Property Footer = new Property(30, String.class, "footer", false, "FOOTER");
		public final static Property Footer2 = new Property(31, String.class, "footer2", false, "FOOTER2");
		public final static Property Footer3 = new Property(32, String.class, "footer3", false, "FOOTER3");
		public final static Property Status = new Property(33, String.class, "status", false, "STATUS");
		public final static Property Availability = new Property(34, String.class, "availability", false, "AVAILABILITY");
		public final static Property LastActivity = new Property(35, String.class, "lastActivity", false, "LAST_ACTIVITY");
		public final static Property IdProfileSettings = new Property(36, Long.class, "idProfileSettings", false, "ID_PROFILE_SETTINGS");
	}

	/**
	 * This is the session passed to the two-argument constructor and handed to every attached
	 * entity. It stays null when the one-argument constructor is used, and getSelectDeep and
	 * loadCurrentDeep then fail on it. JsonIgnore tells Jackson to skip it.
	 */
	@JsonIgnore
	private DaoSession daoSession;

	/**
	 * Caches the built query for _queryLnsModule_LnsEntityList. It is built on the first call and
	 * only rebound after that.
	 */
	@JsonIgnore
	private Query<LnsEntity> lnsModule_LnsEntityListQuery;

	/**
	 * Leaves daoSession null, so the deep-loading methods and attachEntity can't resolve related
	 * data from an instance built this way.
	 */
	public LnsEntityDao(DaoConfig config) {
		super(config);
	}
	
	/**
	 * The session is kept here as well as in the superclass, because attachEntity and the
	 * deep-loading methods read it from this field.
	 */
	public LnsEntityDao(DaoConfig config, DaoSession daoSession) {
		super(config, daoSession);
		this.daoSession = daoSession;
	}

	/** Creates the underlying database table. */
	public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
		// The same prefix goes on the table and on every index, so calling this again with
		// ifNotExists true doesn't fail on objects that already exist.
		String constraint = ifNotExists? "IF NOT EXISTS ": "";
		// Booleans, dates, counts and foreign ids are declared INTEGER, while the two list
		// columns, MARKERS and PROFILS, are declared TEXT because they hold JSON.
		db.execSQL("CREATE TABLE " + constraint + "'LNS_ENTITY' (" + //
				"'ID' TEXT PRIMARY KEY NOT NULL ," + // 0: id
				"'NAME' TEXT," + // 1: name
				"'NAME2' TEXT," + // 2: name2
				"'PRINCIPAL' INTEGER," + // 3: principal
				"'BADGE' TEXT," + // 4: badge
				"'DESCRIPTION' TEXT," + // 5: description
				"'DESCRIPTION2' TEXT," + // 6: description2
				"'ICON' TEXT," + // 7: icon
				"'START_DATE' INTEGER," + // 8: startDate
				"'END_DATE' INTEGER," + // 9: endDate
				"'HIGHLIGHTED' INTEGER," + // 10: highlighted
				"'HEADER_IMAGE' TEXT," + // 11: headerImage
				"'LIKE_COUNT' INTEGER," + // 12: likeCount
				"'CHECK_IN_COUNT' INTEGER," + // 13: CheckInCount
				"'LIGHT_STATUS' INTEGER," + // 14: lightStatus
				"'MARKERS' TEXT," + // 15: markers
				"'REDIRECT' TEXT," + // 16: redirect
				"'IS_IN_FOOTER' INTEGER," + // 17: isInFooter
				"'IS_IN_HEADER' INTEGER," + // 18: isInHeader
				"'FOOTER_IMG' TEXT," + // 19: footerImg
				"'FOOTER_TITLE' TEXT," + // 20: footerTitle
				"'FOOTER_TITLE2' TEXT," + // 21: footerTitle2
				"'ID_SHEET_LNS_DESIGN' INTEGER," + // 22: idSheetLnsDesign
				"'ID_FOOTER_REDIRECT' INTEGER," + // 23: idFooterRedirect
				"'ID_MODULE' TEXT," + // 24: idModule
				"'STRUCTURE_ID' TEXT," + // 25: structure_id
				"'STRINGIFIED_USER_OBJECT' TEXT," + // 26: stringifiedUserObject
				"'UNIK' TEXT," + // 27: unik
				"'PROFILS' TEXT," + // 28: profils
				"'LOGIN' TEXT," + // 29: login
				"'FOOTER' TEXT," + // 30: footer
				"'FOOTER2' TEXT," + // 31: footer2
				"'FOOTER3' TEXT," + // 32: footer3
				"'STATUS' TEXT," + // 33: status
				"'AVAILABILITY' TEXT," + // 34: availability
				"'LAST_ACTIVITY' TEXT," + // 35: lastActivity
				"'ID_PROFILE_SETTINGS' INTEGER);"); // 36: idProfileSettings
		// Add Indexes
		db.execSQL("CREATE INDEX " + constraint + "IDX_LNS_ENTITY_NAME ON LNS_ENTITY" +
				" (NAME);");
		// Each index covers one column that is used for lookups or joins, such as NAME2 or
		// ID_MODULE.
		db.execSQL("CREATE INDEX " + constraint + "IDX_LNS_ENTITY_NAME2 ON LNS_ENTITY" +
				" (NAME2);");
		db.execSQL("CREATE INDEX " + constraint + "IDX_LNS_ENTITY_PRINCIPAL ON LNS_ENTITY" +
				" (PRINCIPAL);");
		db.execSQL("CREATE INDEX " + constraint + "IDX_LNS_ENTITY_BADGE ON LNS_ENTITY" +
				" (BADGE);");
		db.execSQL("CREATE INDEX " + constraint + "IDX_LNS_ENTITY_ID_SHEET_LNS_DESIGN ON LNS_ENTITY" +
				" (ID_SHEET_LNS_DESIGN);");
		db.execSQL("CREATE INDEX " + constraint + "IDX_LNS_ENTITY_ID_FOOTER_REDIRECT ON LNS_ENTITY" +
				" (ID_FOOTER_REDIRECT);");
		db.execSQL("CREATE INDEX " + constraint + "IDX_LNS_ENTITY_ID_MODULE ON LNS_ENTITY" +
				" (ID_MODULE);");
		db.execSQL("CREATE INDEX " + constraint + "IDX_LNS_ENTITY_ID_PROFILE_SETTINGS ON LNS_ENTITY" +
				" (ID_PROFILE_SETTINGS);");
	}

	/** Drops the underlying database table. */
	public static void dropTable(SQLiteDatabase db, boolean ifExists) {
		// SQLite removes the table's indexes together with the table, so they need no separate
		// drop here.
		String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'LNS_ENTITY'";
		db.execSQL(sql);
	}

	/** @inheritdoc */
	@Override
	protected void bindValues(SQLiteStatement stmt, LnsEntity entity) {
		// greenDAO reuses compiled statements, so old values must be cleared first. After
		// clearing, every field skipped below for being null is stored as SQL NULL instead of the
		// value left from the last row.
		stmt.clearBindings();
		// Runs before any getter is read, so any field this hook changes is the value that gets
		// saved.
		entity.onBeforeSave();
 
		String id = entity.getId();
		if (id != null) {
			// Bind indexes start at 1, so each one is the Properties ordinal plus one; for
			// example, Name has ordinal 1 and binds at 2.
			stmt.bindString(1, id);
		}
 
		String name = entity.getName();
		if (name != null) {
			stmt.bindString(2, name);
		}
 
		String name2 = entity.getName2();
		if (name2 != null) {
			stmt.bindString(3, name2);
		}
 
		Boolean principal = entity.getPrincipal();
		if (principal != null) {
			// Stored as 1 or 0. readEntity turns it back into a boolean by checking whether the
			// stored number is non-zero.
			stmt.bindLong(4, principal ? 1L: 0L);
		}
 
		String badge = entity.getBadge();
		if (badge != null) {
			stmt.bindString(5, badge);
		}
 
		String description = entity.getDescription();
		if (description != null) {
			stmt.bindString(6, description);
		}
 
		String description2 = entity.getDescription2();
		if (description2 != null) {
			stmt.bindString(7, description2);
		}
 
		String icon = entity.getIcon();
		if (icon != null) {
			stmt.bindString(8, icon);
		}
 
		java.util.Date startDate = entity.getStartDate();
		if (startDate != null) {
			// Stored as milliseconds since the epoch, which readEntity passes back to new Date.
			stmt.bindLong(9, startDate.getTime());
		}
 
		java.util.Date endDate = entity.getEndDate();
		if (endDate != null) {
			stmt.bindLong(10, endDate.getTime());
		}
 
		Boolean highlighted = entity.getHighlighted();
		if (highlighted != null) {
			stmt.bindLong(11, highlighted ? 1L: 0L);
		}
 
		String headerImage = entity.getHeaderImage();
		if (headerImage != null) {
			stmt.bindString(12, headerImage);
		}
 
		Integer likeCount = entity.getLikeCount();
		if (likeCount != null) {
			stmt.bindLong(13, likeCount);
		}
 
		Integer CheckInCount = entity.getCheckInCount();
		if (CheckInCount != null) {
			stmt.bindLong(14, CheckInCount);
		}
 
		Integer lightStatus = entity.getLightStatus();
		if (lightStatus != null) {
			stmt.bindLong(15, lightStatus);
		}
 
		List<String> markers = entity.getMarkers();
		if (markers != null) {
			// The list is written as one JSON array string. For example, the list a, b is stored
			// as ["a","b"], and an empty list is stored as [].
			stmt.bindString(16, serializeStringList(markers));
		}
 
		String redirect = entity.getRedirect();
		if (redirect != null) {
			stmt.bindString(17, redirect);
		}
 
		Boolean isInFooter = entity.getIsInFooter();
		if (isInFooter != null) {
			stmt.bindLong(18, isInFooter ? 1L: 0L);
		}
 
		Boolean isInHeader = entity.getIsInHeader();
		if (isInHeader != null) {
			stmt.bindLong(19, isInHeader ? 1L: 0L);
		}
 
		String footerImg = entity.getFooterImg();
		if (footerImg != null) {
			stmt.bindString(20, footerImg);
		}
 
		String footerTitle = entity.getFooterTitle();
		if (footerTitle != null) {
			stmt.bindString(21, footerTitle);
		}
 
		String footerTitle2 = entity.getFooterTitle2();
		if (footerTitle2 != null) {
			stmt.bindString(22, footerTitle2);
		}
 
		Long idSheetLnsDesign = entity.getIdSheetLnsDesign();
		if (idSheetLnsDesign != null) {
			stmt.bindLong(23, idSheetLnsDesign);
		}
 
		Long idFooterRedirect = entity.getIdFooterRedirect();
		if (idFooterRedirect != null) {
			stmt.bindLong(24, idFooterRedirect);
		}
 
		String idModule = entity.getIdModule();
		if (idModule != null) {
			stmt.bindString(25, idModule);
		}
 
		String structure_id = entity.getStructure_id();
		if (structure_id != null) {
			stmt.bindString(26, structure_id);
		}
 
		String stringifiedUserObject = entity.getStringifiedUserObject();
		if (stringifiedUserObject != null) {
			stmt.bindString(27, stringifiedUserObject);
		}
 
		String unik = entity.getUnik();
		if (unik != null) {
			stmt.bindString(28, unik);
		}
 
		List<String> profils = entity.getProfils();
		if (profils != null) {
			stmt.bindString(29, serializeStringList(profils));
		}
 
		String login = entity.getLogin();
		if (login != null) {
			stmt.bindString(30, login);
		}
 
		String footer = entity.getFooter();
		if (footer != null) {
			stmt.bindString(31, footer);
		}
 
		String footer2 = entity.getFooter2();
		if (footer2 != null) {
			stmt.bindString(32, footer2);
		}
 
		String footer3 = entity.getFooter3();
		if (footer3 != null) {
			stmt.bindString(33, footer3);
		}
 
		String status = entity.getStatus();
		if (status != null) {
			stmt.bindString(34, status);
		}
 
		String availability = entity.getAvailability();
		if (availability != null) {
			stmt.bindString(35, availability);
		}
 
		String lastActivity = entity.getLastActivity();
		if (lastActivity != null) {
			stmt.bindString(36, lastActivity);
		}
 
		Long idProfileSettings = entity.getIdProfileSettings();
		if (idProfileSettings != null) {
			// 37 is the last index, matching the 37 properties numbered 0 to 36.
			stmt.bindLong(37, idProfileSettings);
		}
	}

	@Override
	protected void attachEntity(LnsEntity entity) {
		// The superclass registers the entity with the identity scope first. The session is then
		// set on the entity.
		super.attachEntity(entity);
		// Hands the entity this DAO's session field, which is null when the one-argument
		// constructor was used.
		entity.__setDaoSession(daoSession);
	}

	/** @inheritdoc */
	@Override
	public String readKey(Cursor cursor, int offset) {
		// The key is the first entity column, read relative to offset so that it also works inside
		// wider joined rows.
		return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
	}	

	/** @inheritdoc */
	@Override
	public LnsEntity readEntity(Cursor cursor, int offset) {
		// Offset is where this entity's columns start in the cursor. It is 0 for a plain query,
		// and for the deep join the related tables' columns come after the 37 entity columns. A
		// NULL column becomes a null field, and the list columns are parsed from JSON.
		LnsEntity entity = new LnsEntity( //
			cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
			cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
			cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name2
			cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3) != 0, // principal
			cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // badge
			cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // description
			cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // description2
			cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // icon
			cursor.isNull(offset + 8) ? null : new java.util.Date(cursor.getLong(offset + 8)), // startDate
			cursor.isNull(offset + 9) ? null : new java.util.Date(cursor.getLong(offset + 9)), // endDate
			cursor.isNull(offset + 10) ? null : cursor.getShort(offset + 10) != 0, // highlighted
			cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // headerImage
			cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12), // likeCount
			cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13), // CheckInCount
			cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14), // lightStatus
			cursor.isNull(offset + 15) ? null : deserializeStringList(cursor.getString(offset + 15)), // markers
			cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // redirect
			cursor.isNull(offset + 17) ? null : cursor.getShort(offset + 17) != 0, // isInFooter
			cursor.isNull(offset + 18) ? null : cursor.getShort(offset + 18) != 0, // isInHeader
			cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // footerImg
			cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // footerTitle
			cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // footerTitle2
			cursor.isNull(offset + 22) ? null : cursor.getLong(offset + 22), // idSheetLnsDesign
			cursor.isNull(offset + 23) ? null : cursor.getLong(offset + 23), // idFooterRedirect
			cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // idModule
			cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // structure_id
			cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // stringifiedUserObject
			cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // unik
			cursor.isNull(offset + 28) ? null : deserializeStringList(cursor.getString(offset + 28)), // profils
			cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // login
			cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30), // footer
			cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31), // footer2
			cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32), // footer3
			cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33), // status
			cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34), // availability
			cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35), // lastActivity
			cursor.isNull(offset + 36) ? null : cursor.getLong(offset + 36) // idProfileSettings
		);
		// Identity-scope caching happens in the superclass's loadCurrent, not here.
		return entity;
	}
	
	/** @inheritdoc */
	@Override
	public void readEntity(Cursor cursor, LnsEntity entity, int offset) {
		// Fills an existing object in place with the same column mapping as the constructor-based
		// readEntity, for refreshing an entity that is already loaded.
		entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
		entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
		entity.setName2(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
		entity.setPrincipal(cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3) != 0);
		entity.setBadge(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
		entity.setDescription(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
		entity.setDescription2(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
		entity.setIcon(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
		entity.setStartDate(cursor.isNull(offset + 8) ? null : new java.util.Date(cursor.getLong(offset + 8)));
		entity.setEndDate(cursor.isNull(offset + 9) ? null : new java.util.Date(cursor.getLong(offset + 9)));
		entity.setHighlighted(cursor.isNull(offset + 10) ? null : cursor.getShort(offset + 10) != 0);
		entity.setHeaderImage(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
		entity.setLikeCount(cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12));
		entity.setCheckInCount(cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13));
		entity.setLightStatus(cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14));
		entity.setMarkers(cursor.isNull(offset + 15) ? null : deserializeStringList(cursor.getString(offset + 15)));
		entity.setRedirect(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
		entity.setIsInFooter(cursor.isNull(offset + 17) ? null : cursor.getShort(offset + 17) != 0);
		entity.setIsInHeader(cursor.isNull(offset + 18) ? null : cursor.getShort(offset + 18) != 0);
		entity.setFooterImg(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
		entity.setFooterTitle(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
		entity.setFooterTitle2(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
		entity.setIdSheetLnsDesign(cursor.isNull(offset + 22) ? null : cursor.getLong(offset + 22));
		entity.setIdFooterRedirect(cursor.isNull(offset + 23) ? null : cursor.getLong(offset + 23));
		entity.setIdModule(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
		entity.setStructure_id(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
		entity.setStringifiedUserObject(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
		entity.setUnik(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
		entity.setProfils(cursor.isNull(offset + 28) ? null : deserializeStringList(cursor.getString(offset + 28)));
		entity.setLogin(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
		entity.setFooter(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
		entity.setFooter2(cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31));
		entity.setFooter3(cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32));
		entity.setStatus(cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33));
		entity.setAvailability(cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34));
		entity.setLastActivity(cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35));
		entity.setIdProfileSettings(cursor.isNull(offset + 36) ? null : cursor.getLong(offset + 36));
	 }
	
    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(LnsEntity entity, long rowId) {
        // The key is the text ID that the caller sets before insert, so SQLite's numeric rowId is
        // not used.
        return entity.getId();
    } 
    
    /** @inheritdoc */
    @Override
    public String getKey(LnsEntity entity) {
        // A null entity gives a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }
    
    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
    	// Returning true lets this DAO run update and refresh on existing rows.
    	return true;
    }
    
    /** Internal query to resolve the entities belonging to a LnsModule. */
    public synchronized List<LnsEntity> _queryLnsModule_LnsEntityList(String idModule) {
        // The query is built only once, with the first idModule inlined as parameter 0. Later
        // calls just rebind that parameter, and synchronized stops two threads from rebinding the
        // shared query at the same time.
        if (lnsModule_LnsEntityListQuery == null) {
            QueryBuilder<LnsEntity> queryBuilder = queryBuilder();
            queryBuilder.where(Properties.IdModule.eq(idModule));
            lnsModule_LnsEntityListQuery = queryBuilder.build();
        } else {
            lnsModule_LnsEntityListQuery.setParameter(0, idModule);
        }
        // Returns every row whose ID_MODULE equals the given value, or an empty list when none
        // match.
        return lnsModule_LnsEntityListQuery.list();
    }

    /**
     * Caches the joined SELECT text after its first build.
     */
    private String selectDeep;

    /**
     * Appends the columns in the order T, T0, T1, T2, T3. loadCurrentDeep reads its offsets in
     * that same order, so changing one means changing the other.
     */
    protected String getSelectDeep() {
        if (selectDeep == null) {
            StringBuilder builder = new StringBuilder("SELECT ");
            // SqlUtils prefixes each column with its table alias, so columns with the same name in
            // different tables stay apart.
            SqlUtils.appendColumns(builder, "T", getAllColumns());
            builder.append(',');
            // Reads daoSession, so this needs the DAO to have been built with the two-argument
            // constructor.
            SqlUtils.appendColumns(builder, "T0", daoSession.getLnsModuleDao().getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T1", daoSession.getDesignSheetLnsDao().getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T2", daoSession.getProfileSettingsDao().getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T3", daoSession.getRedirectDao().getAllColumns());
            builder.append(" FROM LNS_ENTITY T");
            // LEFT JOIN keeps entity rows that have no matching related row. The related columns
            // are then NULL.
            builder.append(" LEFT JOIN LNS_MODULE T0 ON T.'ID_MODULE'=T0.'ID'");
            // Each of these three joins uses a numeric foreign key matched against the related
            // table's _id column.
            builder.append(" LEFT JOIN DESIGN_SHEET_LNS T1 ON T.'ID_SHEET_LNS_DESIGN'=T1.'_id'");
            builder.append(" LEFT JOIN PROFILE_SETTINGS T2 ON T.'ID_PROFILE_SETTINGS'=T2.'_id'");
            builder.append(" LEFT JOIN REDIRECT T3 ON T.'ID_FOOTER_REDIRECT'=T3.'_id'");
            // The trailing space lets callers append a WHERE clause directly.
            builder.append(' ');
            selectDeep = builder.toString();
        }
        return selectDeep;
    }
    
    /**
     * Reads one joined row. The entity fills the first columns, and each related object fills the
     * next block of columns.
     */
    protected LnsEntity loadCurrentDeep(Cursor cursor, boolean lock) {
        // The lock flag controls whether loadCurrent locks the identity scope. It is false when
        // the caller already holds that lock.
        LnsEntity entity = loadCurrent(cursor, 0, lock);
        // The entity has 37 columns, so LnsModule's columns start at index 37.
        int offset = getAllColumns().length;

        entity.setLnsModule(loadCurrentOther(daoSession.getLnsModuleDao(), cursor, offset));
        // Moves the offset past LnsModule's columns. If LnsModule had n columns, DesignSheetLns
        // would start at 37 + n.
        offset += daoSession.getLnsModuleDao().getAllColumns().length;

        entity.setDesignSheetLns(loadCurrentOther(daoSession.getDesignSheetLnsDao(), cursor, offset));
        offset += daoSession.getDesignSheetLnsDao().getAllColumns().length;

        entity.setProfileSettings(loadCurrentOther(daoSession.getProfileSettingsDao(), cursor, offset));
        offset += daoSession.getProfileSettingsDao().getAllColumns().length;

        // The redirect is the last block, so the offset needs no further update.
        entity.setFooterRedirect(loadCurrentOther(daoSession.getRedirectDao(), cursor, offset));

        return entity;    
    }
    
    /**
     * A null key returns null without querying. A missing row also returns null, and more than one
     * row throws IllegalStateException.
     */
    public LnsEntity loadDeep(Long key) {
        // Throws unless the table has exactly one primary-key column.
        assertSinglePk();
        if (key == null) {
            return null;
        }

        // Copies the cached SELECT, which already ends in a space, so the WHERE clause can follow
        // it.
        StringBuilder builder = new StringBuilder(getSelectDeep());
        builder.append("WHERE ");
        // Adds T.ID = ? to the query.
        SqlUtils.appendColumnsEqValue(builder, "T", getPkColumns());
        String sql = builder.toString();
        
        // The key is bound as text; for example, 42 becomes "42".
        String[] keyArray = new String[] { key.toString() };
        Cursor cursor = db.rawQuery(sql, keyArray);
        
        try {
            // moveToFirst is false on an empty result, which means no matching row.
            boolean available = cursor.moveToFirst();
            if (!available) {
                return null;
            } else if (!cursor.isLast()) {
                throw new IllegalStateException("Expected unique result, but count was " + cursor.getCount());
            }
            // Passes true because no identity-scope lock is held at this point.
            return loadCurrentDeep(cursor, true);
        } finally {
            // The cursor is closed on every exit path, including the null return and the
            // exception.
            cursor.close();
        }
    }    
    
    /** Reads all available rows from the given cursor and returns a list of new LnsEntity objects. */
    public List<LnsEntity> loadAllDeepFromCursor(Cursor cursor) {
        // The count is used to size the list and to reserve room in the identity scope up front.
        int count = cursor.getCount();
        List<LnsEntity> list = new ArrayList<LnsEntity>(count);
        
        // An empty cursor returns an empty list without touching the identity scope.
        if (cursor.moveToFirst()) {
            // The scope is locked once around the whole loop, which is why each row is loaded with
            // lock set to false.
            if (identityScope != null) {
                identityScope.lock();
                identityScope.reserveRoom(count);
            }
            try {
                // The cursor is already on its first row, so do-while reads that row before moving
                // on.
                do {
                    list.add(loadCurrentDeep(cursor, false));
                } while (cursor.moveToNext());
            } finally {
                if (identityScope != null) {
                    identityScope.unlock();
                }
            }
        }
        // The cursor is left open here, and closing it is the caller's job.
        return list;
    }
    
    /**
     * Wraps loadAllDeepFromCursor and closes the cursor even if reading throws.
     */
    protected List<LnsEntity> loadDeepAllAndCloseCursor(Cursor cursor) {
        try {
            return loadAllDeepFromCursor(cursor);
        } finally {
            cursor.close();
        }
    }
    

    /** A raw-style query where you can pass any WHERE clause and arguments. */
    public List<LnsEntity> queryDeep(String where, String... selectionArg) {
        // The where text is appended directly after the join, so it must be a full clause that
        // uses the aliases T and T0 to T3. For example, "WHERE T.NAME = ?" with one argument.
        Cursor cursor = db.rawQuery(getSelectDeep() + where, selectionArg);
        return loadDeepAllAndCloseCursor(cursor);
    }
 
	/** Writes a string list as one JSON array, so any element text round-trips. */
	private static String serializeStringList(List<String> list) {
		// Creates a new Gson instance on each call.
		return new Gson().toJson(list);
	}

	/** Reads back a list written by serializeStringList; "[]" gives an empty list. */
	private static List<String> deserializeStringList(String text) {
		// The anonymous TypeToken subclass keeps the List<String> element type, which Gson needs
		// to build a typed list. Text that isn't valid JSON makes Gson throw JsonSyntaxException.
		return new Gson().fromJson(text, new TypeToken<List<String>>() {}.getType());
	}
}
