/*
 * Bundles one DAO per table for one database. Each DAO is built from a private clone of the
 * master's config and bound to this session, so relations load through the same session. Entities
 * are also registered by class, which lets the base session's generic methods find the right DAO.
 * Sessions come from DaoMaster.newSession, and Application keeps one per event, so all reads for
 * an event share this session's cache.
 */
package com.alsadex.dao;

import android.database.sqlite.SQLiteDatabase;

import com.alsadex.data.modules.ProfileSettings;
import com.alsadex.models.DesignSheetLns;
import com.alsadex.models.InfoEvent;
import com.alsadex.models.ListElement;
import com.alsadex.models.ListItem;
import com.alsadex.models.LnsCategory;
import com.alsadex.models.LnsEntity;
import com.alsadex.models.LnsEntityCategory;
import com.alsadex.models.LnsField;
import com.alsadex.models.LnsFieldDescription;
import com.alsadex.models.LnsModule;
import com.alsadex.models.LnsSection;
import com.alsadex.models.MvLnsAnnotationNote;
import com.alsadex.models.Plan;
import com.alsadex.models.Redirect;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

/**
 * One event database's DAOs. Entities loaded through a session resolve their relations through it.
 */
public class DaoSession extends AbstractDaoSession {

	/**
	 * Final fields set once in the constructor; each getter returns the same DAO for the life of
	 * the session.
	 */
	private final LnsEntityDao lnsEntityDao;
	private final LnsModuleDao lnsModuleDao;
	private final DesignSheetLnsDao designSheetLnsDao;
	private final ProfileSettingsDao profileSettingsDao;
	private final RedirectDao redirectDao;
	private final InfoEventDao infoEventDao;
	private final LnsCategoryDao lnsCategoryDao;
	private final LnsEntityCategoryDao lnsEntityCategoryDao;
	private final LnsFieldDao lnsFieldDao;
	private final LnsFieldDescriptionDao lnsFieldDescriptionDao;
	private final LnsSectionDao lnsSectionDao;
	private final MvLnsAnnotationNoteDao mvLnsAnnotationNoteDao;
	private final ListItemDao listItemDao;
	private final ListElementDao listElementDao;
	private final PlanDao planDao;

	public DaoSession(SQLiteDatabase db, IdentityScopeType type,
			Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
		// The base class keeps the database for its generic insert, load and query methods.
		super(db);

		// Each DAO receives this session, so the entities it loads can reach the other DAOs for
		// their relations.
		lnsEntityDao = new LnsEntityDao(config(daoConfigMap, LnsEntityDao.class, type), this);
		lnsModuleDao = new LnsModuleDao(config(daoConfigMap, LnsModuleDao.class, type), this);
		designSheetLnsDao = new DesignSheetLnsDao(config(daoConfigMap, DesignSheetLnsDao.class, type), this);
		profileSettingsDao = new ProfileSettingsDao(config(daoConfigMap, ProfileSettingsDao.class, type), this);
		redirectDao = new RedirectDao(config(daoConfigMap, RedirectDao.class, type), this);
		infoEventDao = new InfoEventDao(config(daoConfigMap, InfoEventDao.class, type), this);
		lnsCategoryDao = new LnsCategoryDao(config(daoConfigMap, LnsCategoryDao.class, type), this);
		lnsEntityCategoryDao = new LnsEntityCategoryDao(config(daoConfigMap, LnsEntityCategoryDao.class, type), this);
		lnsFieldDao = new LnsFieldDao(config(daoConfigMap, LnsFieldDao.class, type), this);
		lnsFieldDescriptionDao = new LnsFieldDescriptionDao(config(daoConfigMap, LnsFieldDescriptionDao.class, type), this);
		lnsSectionDao = new LnsSectionDao(config(daoConfigMap, LnsSectionDao.class, type), this);
		mvLnsAnnotationNoteDao = new MvLnsAnnotationNoteDao(config(daoConfigMap, MvLnsAnnotationNoteDao.class, type), this);
		listItemDao = new ListItemDao(config(daoConfigMap, ListItemDao.class, type), this);
		listElementDao = new ListElementDao(config(daoConfigMap, ListElementDao.class, type), this);
		planDao = new PlanDao(config(daoConfigMap, PlanDao.class, type), this);

		// Maps entity class to DAO. The base session picks the DAO for calls such as
		// insert(entity) by the entity's class, so an entity type left out here cannot use them.
		registerDao(LnsEntity.class, lnsEntityDao);
		registerDao(LnsModule.class, lnsModuleDao);
		registerDao(DesignSheetLns.class, designSheetLnsDao);
		registerDao(ProfileSettings.class, profileSettingsDao);
		registerDao(Redirect.class, redirectDao);
		registerDao(InfoEvent.class, infoEventDao);
		registerDao(LnsCategory.class, lnsCategoryDao);
		registerDao(LnsEntityCategory.class, lnsEntityCategoryDao);
		registerDao(LnsField.class, lnsFieldDao);
		registerDao(LnsFieldDescription.class, lnsFieldDescriptionDao);
		registerDao(LnsSection.class, lnsSectionDao);
		registerDao(MvLnsAnnotationNote.class, mvLnsAnnotationNoteDao);
		registerDao(ListItem.class, listItemDao);
		registerDao(ListElement.class, listElementDao);
		registerDao(Plan.class, planDao);
	}

	/** Each session gets its own copy of the config, with its own identity scope. */
	private static DaoConfig config(Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap,
			Class<? extends AbstractDao<?, ?>> daoClass, IdentityScopeType type) {
		// The clone keeps sessions from sharing one identity scope: without it, two sessions would
		// cache into the same scope. initIdentityScope with Session gives a per-session cache,
		// while None gives no cache. A class missing from the map makes get return null and the
		// clone throw.
		DaoConfig config = daoConfigMap.get(daoClass).clone();
		config.initIdentityScope(type);
		return config;
	}

	public LnsEntityDao getLnsEntityDao() {
		return lnsEntityDao;
	}

	/**
	 * DaoManager uses this DAO to check that a module id exists before it builds a launcher.
	 */
	public LnsModuleDao getLnsModuleDao() {
		return lnsModuleDao;
	}

	public DesignSheetLnsDao getDesignSheetLnsDao() {
		return designSheetLnsDao;
	}

	/**
	 * Serves ProfileSettings from the data.modules package, while the other entities here come
	 * from models.
	 */
	public ProfileSettingsDao getProfileSettingsDao() {
		return profileSettingsDao;
	}

	public RedirectDao getRedirectDao() {
		return redirectDao;
	}

	public InfoEventDao getInfoEventDao() {
		return infoEventDao;
	}

	public LnsCategoryDao getLnsCategoryDao() {
		return lnsCategoryDao;
	}

	public LnsEntityCategoryDao getLnsEntityCategoryDao() {
		return lnsEntityCategoryDao;
	}

	public LnsFieldDao getLnsFieldDao() {
		return lnsFieldDao;
	}

	public LnsFieldDescriptionDao getLnsFieldDescriptionDao() {
		return lnsFieldDescriptionDao;
	}

	public LnsSectionDao getLnsSectionDao() {
		return lnsSectionDao;
	}

	public MvLnsAnnotationNoteDao getMvLnsAnnotationNoteDao() {
		return mvLnsAnnotationNoteDao;
	}

	public ListItemDao getListItemDao() {
		return listItemDao;
	}

	public ListElementDao getListElementDao() {
		return listElementDao;
	}

	public PlanDao getPlanDao() {
		return planDao;
	}

}
