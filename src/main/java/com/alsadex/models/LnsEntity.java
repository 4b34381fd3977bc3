/*
 * A module item row holding display texts, dates, counters, footer data and four foreign keys.
 * Each to-one relation (module, design sheet, profile settings, footer redirect) pairs an id field
 * with a cached object and the key it was loaded for. The getter reloads through the DAO session
 * whenever the id no longer matches that key, and the setter stores the object and copies its id
 * back. The session comes from __setDaoSession, and a detached entity throws on its first relation
 * lookup. getIsmyprofile compares this id with the session's single ProfileSettings row.
 */
package com.alsadex.models;

import com.alsadex.dao.DaoSession;
import com.alsadex.data.modules.ProfileSettings;

import de.greenrobot.dao.DaoException;

import java.util.Date;
import java.util.List;

/**
 * Entity mapped to table LNS_ENTITY: one item of a module (a profile, an exhibitor, a session...).
 */
public class LnsEntity {

    private String id;
    private String name;
    private String name2;
    /**
     * Boxed flags and counts may be null when unset; unboxing a null one throws
     * NullPointerException.
     */
    private Boolean principal;
    private String badge;
    private String description;
    private String description2;
    private String icon;
    private Date startDate;
    private Date endDate;
    private Boolean highlighted;
    private String headerImage;
    private Integer likeCount;
    private Integer CheckInCount;
    private Integer lightStatus;
    /**
     * markers and profils are stored and returned by reference, so changing a returned list
     * changes this entity.
     */
    private List<String> markers;
    private String redirect;
    private Boolean isInFooter;
    private Boolean isInHeader;
    private String footerImg;
    private String footerTitle;
    private String footerTitle2;
    /**
     * The foreign key read by getDesignSheetLns; setting it alone makes the next call reload.
     */
    private Long idSheetLnsDesign;
    /**
     * The foreign key read by getFooterRedirect.
     */
    private Long idFooterRedirect;
    /**
     * The foreign key read by getLnsModule.
     */
    private String idModule;
    private String structure_id;
    private String stringifiedUserObject;
    private String unik;
    private List<String> profils;
    private String login;
    private String footer;
    private String footer2;
    private String footer3;
    private String status;
    private String availability;
    private String lastActivity;
    /**
     * The foreign key read by getProfileSettings.
     */
    private Long idProfileSettings;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /**
     * Each cached object sits beside the key it was loaded with. A null key means never loaded, or
     * last loaded for a null id, and both cases make the getter query again.
     */
    private LnsModule lnsModule;
    private String lnsModule__resolvedKey;
    private DesignSheetLns designSheetLns;
    private Long designSheetLns__resolvedKey;
    private ProfileSettings profileSettings;
    private Long profileSettings__resolvedKey;
    private Redirect footerRedirect;
    private Long footerRedirect__resolvedKey;

    /**
     * Leaves every field null, including all four foreign keys, so relation getters query with
     * null keys once a session is set.
     */
    public LnsEntity() {
    }

    /**
     * Stores the arguments as given without copying the lists; the relation caches stay empty
     * until first access.
     */
    public LnsEntity(String id, String name, String name2, Boolean principal, String badge,
            String description, String description2, String icon, Date startDate, Date endDate,
            Boolean highlighted, String headerImage, Integer likeCount, Integer CheckInCount,
            Integer lightStatus, List<String> markers, String redirect, Boolean isInFooter,
            Boolean isInHeader, String footerImg, String footerTitle, String footerTitle2,
            Long idSheetLnsDesign, Long idFooterRedirect, String idModule, String structure_id,
            String stringifiedUserObject, String unik, List<String> profils, String login,
            String footer, String footer2, String footer3, String status, String availability,
            String lastActivity, Long idProfileSettings) {
        this.id = id;
        this.name = name;
        this.name2 = name2;
        this.principal = principal;
        this.badge = badge;
        this.description = description;
        this.description2 = description2;
        this.icon = icon;
        this.startDate = startDate;
        this.endDate = endDate;
        this.highlighted = highlighted;
        this.headerImage = headerImage;
        this.likeCount = likeCount;
        this.CheckInCount = CheckInCount;
        this.lightStatus = lightStatus;
        this.markers = markers;
        this.redirect = redirect;
        this.isInFooter = isInFooter;
        this.isInHeader = isInHeader;
        this.footerImg = footerImg;
        this.footerTitle = footerTitle;
        this.footerTitle2 = footerTitle2;
        this.idSheetLnsDesign = idSheetLnsDesign;
        this.idFooterRedirect = idFooterRedirect;
        this.idModule = idModule;
        this.structure_id = structure_id;
        this.stringifiedUserObject = stringifiedUserObject;
        this.unik = unik;
        this.profils = profils;
        this.login = login;
        this.footer = footer;
        this.footer2 = footer2;
        this.footer3 = footer3;
        this.status = status;
        this.availability = availability;
        this.lastActivity = lastActivity;
        this.idProfileSettings = idProfileSettings;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        // Needed before any relation getter. Without it the getters throw, and getIsmyprofile
        // returns false.
        this.daoSession = daoSession;
    }

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getName2() { return name2; }
    public void setName2(String name2) { this.name2 = name2; }
    public Boolean getPrincipal() { return principal; }
    public void setPrincipal(Boolean principal) { this.principal = principal; }
    public String getBadge() { return badge; }
    public void setBadge(String badge) { this.badge = badge; }
    public String getDescription() { return description; }
    public void setDescription(String description) { this.description = description; }
    public String getDescription2() { return description2; }
    public void setDescription2(String description2) { this.description2 = description2; }
    public String getIcon() { return icon; }
    public void setIcon(String icon) { this.icon = icon; }
    public Date getStartDate() { return startDate; }
    public void setStartDate(Date startDate) { this.startDate = startDate; }
    public Date getEndDate() { return endDate; }
    public void setEndDate(Date endDate) { this.endDate = endDate; }
    public Boolean getHighlighted() { return highlighted; }
    public void setHighlighted(Boolean highlighted) { this.highlighted = highlighted; }
    public String getHeaderImage() { return headerImage; }
    public void setHeaderImage(String headerImage) { this.headerImage = headerImage; }
    public Integer getLikeCount() { return likeCount; }
    public void setLikeCount(Integer likeCount) { this.likeCount = likeCount; }
    public Integer getCheckInCount() { return CheckInCount; }
    public void setCheckInCount(Integer CheckInCount) { this.CheckInCount = CheckInCount; }
    public Integer getLightStatus() { return lightStatus; }
    public void setLightStatus(Integer lightStatus) { this.lightStatus = lightStatus; }
    public List<String> getMarkers() { return markers; }
    public void setMarkers(List<String> markers) { this.markers = markers; }
    public String getRedirect() { return redirect; }
    public void setRedirect(String redirect) { this.redirect = redirect; }
    public Boolean getIsInFooter() { return isInFooter; }
    public void setIsInFooter(Boolean isInFooter) { this.isInFooter = isInFooter; }
    public Boolean getIsInHeader() { return isInHeader; }
    public void setIsInHeader(Boolean isInHeader) { this.isInHeader = isInHeader; }
    public String getFooterImg() { return footerImg; }
    public void setFooterImg(String footerImg) { this.footerImg = footerImg; }
    public String getFooterTitle() { return footerTitle; }
    public void setFooterTitle(String footerTitle) { this.footerTitle = footerTitle; }
    public String getFooterTitle2() { return footerTitle2; }
    public void setFooterTitle2(String footerTitle2) { this.footerTitle2 = footerTitle2; }
    public Long getIdSheetLnsDesign() { return idSheetLnsDesign; }
    public void setIdSheetLnsDesign(Long idSheetLnsDesign) { this.idSheetLnsDesign = idSheetLnsDesign; }
    public Long getIdFooterRedirect() { return idFooterRedirect; }
    public void setIdFooterRedirect(Long idFooterRedirect) { this.idFooterRedirect = idFooterRedirect; }
    public String getIdModule() { return idModule; }
    /**
     * Changing the module id alone is enough for the next getLnsModule to load the new module.
     */
    public void setIdModule(String idModule) { this.idModule = idModule; }
    public String getStructure_id() { return structure_id; }
    public void setStructure_id(String structure_id) { this.structure_id = structure_id; }
    public String getStringifiedUserObject() { return stringifiedUserObject; }
    public void setStringifiedUserObject(String stringifiedUserObject) { this.stringifiedUserObject = stringifiedUserObject; }
    public String getUnik() { return unik; }
    public void setUnik(String unik) { this.unik = unik; }
    public List<String> getProfils() { return profils; }
    public void setProfils(List<String> profils) { this.profils = profils; }
    public String getLogin() { return login; }
    public void setLogin(String login) { this.login = login; }
    public String getFooter() { return footer; }
    public void setFooter(String footer) { this.footer = footer; }
    public String getFooter2() { return footer2; }
    public void setFooter2(String footer2) { this.footer2 = footer2; }
    public String getFooter3() { return footer3; }
    public void setFooter3(String footer3) { this.footer3 = footer3; }
    public String getStatus() { return status; }
    public void setStatus(String status) { this.status = status; }
    public String getAvailability() { return availability; }
    public void setAvailability(String availability) { this.availability = availability; }
    public String getLastActivity() { return lastActivity; }
    public void setLastActivity(String lastActivity) { this.lastActivity = lastActivity; }
    public Long getIdProfileSettings() { return idProfileSettings; }
    /**
     * Changing this id makes the next getProfileSettings load the new row.
     */
    public void setIdProfileSettings(Long idProfileSettings) { this.idProfileSettings = idProfileSettings; }
    /** To-one relationship, resolved on first access. */
    public LnsModule getLnsModule() {
        // Example: after a load for "m1", setIdModule("m2") makes equals fail, so the next call
        // loads m2. A null idModule never matches and queries on every call.
        if (lnsModule__resolvedKey == null || !lnsModule__resolvedKey.equals(idModule)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            // A key with no row gives a null module, which is still cached for that key.
            lnsModule = daoSession.getLnsModuleDao().load(idModule);
            // The key is updated only after load returns, so a failing load leaves the relation
            // stale and retried.
            lnsModule__resolvedKey = idModule;
        }
        return lnsModule;
    }

    /** Sets the relation as resolved; a null one keeps idModule, so a key that matches nothing stays. */
    public void setLnsModule(LnsModule lnsModule) {
        this.lnsModule = lnsModule;
        // Example: with idModule "m1", setLnsModule(null) sets the resolved key to "m1", so
        // getLnsModule returns null without a query even if row m1 exists.
        if (lnsModule != null) {
            idModule = lnsModule.getId();
        }
        // Marks the relation resolved so the getter returns what was just set instead of reloading
        // it.
        lnsModule__resolvedKey = idModule;
    }

    /** To-one relationship, resolved on first access. */
    public DesignSheetLns getDesignSheetLns() {
        // Long keys are compared with equals, so equal values held in distinct Long objects still
        // count as resolved.
        if (designSheetLns__resolvedKey == null || !designSheetLns__resolvedKey.equals(idSheetLnsDesign)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            // load is given the boxed key as it stands, including null.
            designSheetLns = daoSession.getDesignSheetLnsDao().load(idSheetLnsDesign);
            designSheetLns__resolvedKey = idSheetLnsDesign;
        }
        return designSheetLns;
    }

    /** Sets the relation as resolved; a null one keeps idSheetLnsDesign, so a key that matches nothing stays. */
    public void setDesignSheetLns(DesignSheetLns designSheetLns) {
        this.designSheetLns = designSheetLns;
        if (designSheetLns != null) {
            // A design sheet with a null id makes idSheetLnsDesign null as well.
            idSheetLnsDesign = designSheetLns.getId();
        }
        designSheetLns__resolvedKey = idSheetLnsDesign;
    }

    /** To-one relationship, resolved on first access. */
    public ProfileSettings getProfileSettings() {
        // Follows the same rule as getLnsModule, with a Long key.
        if (profileSettings__resolvedKey == null || !profileSettings__resolvedKey.equals(idProfileSettings)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            // The result is cached under idProfileSettings; getIsmyprofile does not use this
            // cache.
            profileSettings = daoSession.getProfileSettingsDao().load(idProfileSettings);
            profileSettings__resolvedKey = idProfileSettings;
        }
        return profileSettings;
    }

    /** Sets the relation as resolved; a null one keeps idProfileSettings, so a key that matches nothing stays. */
    public void setProfileSettings(ProfileSettings profileSettings) {
        this.profileSettings = profileSettings;
        if (profileSettings != null) {
            // Copies the settings' id into the foreign key, so later key comparisons use it.
            idProfileSettings = profileSettings.getId();
        }
        profileSettings__resolvedKey = idProfileSettings;
    }

    /** To-one relationship, resolved on first access. */
    public Redirect getFooterRedirect() {
        // Follows the same rule as getDesignSheetLns, for idFooterRedirect.
        if (footerRedirect__resolvedKey == null || !footerRedirect__resolvedKey.equals(idFooterRedirect)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            // A missing redirect row gives null, cached until idFooterRedirect changes.
            footerRedirect = daoSession.getRedirectDao().load(idFooterRedirect);
            footerRedirect__resolvedKey = idFooterRedirect;
        }
        return footerRedirect;
    }

    /** Sets the relation as resolved; a null one keeps idFooterRedirect, so a key that matches nothing stays. */
    public void setFooterRedirect(Redirect footerRedirect) {
        this.footerRedirect = footerRedirect;
        if (footerRedirect != null) {
            // The redirect's id becomes idFooterRedirect, so the object and the key stay in step.
            idFooterRedirect = footerRedirect.getId();
        }
        footerRedirect__resolvedKey = idFooterRedirect;
    }

    /** The display name. */
    public String getTitle() { return name; }
    /** True when this entity is the signed-in profile, whose id the session's ProfileSettings holds. */
    public Boolean getIsmyprofile() {
        // Queries the ProfileSettings table on every call with no caching; unique() gives null
        // when there is no row. A detached entity gets null settings.
        ProfileSettings settings = daoSession == null ? null : daoSession.getProfileSettingsDao().queryBuilder().unique();
        // Never returns null despite the Boolean type: a missing settings row, a null id or
        // another profile id all give false.
        return settings != null && id != null && id.equals(settings.getProfileId());
    }

    /** Called by LnsEntityDao.bindValues before the values are read; nothing is derived yet. */
    public void onBeforeSave() {
    }

}
