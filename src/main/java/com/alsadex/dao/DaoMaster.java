/*
 * Entry point to the greenDAO schema. OpenHelper creates or recreates the tables of one SQLite
 * file. The constructor registers every DAO class for that database, and newSession builds a
 * DaoSession from those configs. Application.getDaoSession goes through this path once per event
 * file. Each DAO appears in three lists here and one more in DaoSession, and the lists must stay
 * in step.
 */
package com.alsadex.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import de.greenrobot.dao.AbstractDaoMaster;
import de.greenrobot.dao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 1): knows all DAOs and makes sessions on one database.
 */
public class DaoMaster extends AbstractDaoMaster {
	/**
	 * Passed to both SQLiteOpenHelper and AbstractDaoMaster. Raising it makes onUpgrade run on
	 * existing files, which deletes their data.
	 */
	public static final int SCHEMA_VERSION = 1;

	/** Creates underlying database table using DAOs. */
	public static void createAllTables(SQLiteDatabase db, boolean ifNotExists) {
		LnsEntityDao.createTable(db, ifNotExists);
		LnsModuleDao.createTable(db, ifNotExists);
		DesignSheetLnsDao.createTable(db, ifNotExists);
		ProfileSettingsDao.createTable(db, ifNotExists);
		RedirectDao.createTable(db, ifNotExists);
		InfoEventDao.createTable(db, ifNotExists);
		LnsCategoryDao.createTable(db, ifNotExists);
		LnsEntityCategoryDao.createTable(db, ifNotExists);
		LnsFieldDao.createTable(db, ifNotExists);
		LnsFieldDescriptionDao.createTable(db, ifNotExists);
		LnsSectionDao.createTable(db, ifNotExists);
		MvLnsAnnotationNoteDao.createTable(db, ifNotExists);
		ListItemDao.createTable(db, ifNotExists);
		ListElementDao.createTable(db, ifNotExists);
		PlanDao.createTable(db, ifNotExists);
	}

	/** Drops underlying database table using DAOs. */
	public static void dropAllTables(SQLiteDatabase db, boolean ifExists) {
		LnsEntityDao.dropTable(db, ifExists);
		LnsModuleDao.dropTable(db, ifExists);
		DesignSheetLnsDao.dropTable(db, ifExists);
		ProfileSettingsDao.dropTable(db, ifExists);
		RedirectDao.dropTable(db, ifExists);
		InfoEventDao.dropTable(db, ifExists);
		LnsCategoryDao.dropTable(db, ifExists);
		LnsEntityCategoryDao.dropTable(db, ifExists);
		LnsFieldDao.dropTable(db, ifExists);
		LnsFieldDescriptionDao.dropTable(db, ifExists);
		LnsSectionDao.dropTable(db, ifExists);
		MvLnsAnnotationNoteDao.dropTable(db, ifExists);
		ListItemDao.dropTable(db, ifExists);
		ListElementDao.dropTable(db, ifExists);
		PlanDao.dropTable(db, ifExists);
	}

	/** Creates the tables on first open; an older schema is dropped and created anew. */
	public static class OpenHelper extends SQLiteOpenHelper {

		public OpenHelper(Context context, String name) {
			super(context, name, null, SCHEMA_VERSION);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			// A fresh file has no tables yet, so plain CREATE TABLE is used and any clash would
			// throw.
			createAllTables(db, false);
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			// IF EXISTS means a table missing from the old file does not stop the upgrade. All
			// stored rows are lost before the tables are made again.
			dropAllTables(db, true);
			onCreate(db);
		}
	}

	public DaoMaster(SQLiteDatabase db) {
		super(db, SCHEMA_VERSION);
		// Each registered class gets a DaoConfig in daoConfigMap. DaoSession.config looks these up
		// by class, so a DAO left out here fails there on a null config.
		registerDaoClass(LnsEntityDao.class);
		registerDaoClass(LnsModuleDao.class);
		registerDaoClass(DesignSheetLnsDao.class);
		registerDaoClass(ProfileSettingsDao.class);
		registerDaoClass(RedirectDao.class);
		registerDaoClass(InfoEventDao.class);
		registerDaoClass(LnsCategoryDao.class);
		registerDaoClass(LnsEntityCategoryDao.class);
		registerDaoClass(LnsFieldDao.class);
		registerDaoClass(LnsFieldDescriptionDao.class);
		registerDaoClass(LnsSectionDao.class);
		registerDaoClass(MvLnsAnnotationNoteDao.class);
		registerDaoClass(ListItemDao.class);
		registerDaoClass(ListElementDao.class);
		registerDaoClass(PlanDao.class);
	}

	public DaoSession newSession() {
		// A Session identity scope caches entities by key, so loading the same row twice in one
		// session returns the same object.
		return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
	}

	public DaoSession newSession(IdentityScopeType type) {
		return new DaoSession(db, type, daoConfigMap);
	}

}
