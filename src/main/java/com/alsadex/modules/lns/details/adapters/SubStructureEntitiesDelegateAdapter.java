/*
 * Builds a detail row that lists every entity belonging to the module targeted by the field's
 * description. It queries the entity DAO and hands the list to LnsEntityLinkAdapter.showEntities,
 * which labels the row, adds one tappable line per entity and makes a tap open that entity.
 * Subclasses turn on descriptions by overriding isDetailed.
 */
package com.alsadex.modules.lns.details.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alsadex.business.modules.DaoManager;
import com.alsadex.libs.delegateadapter.DelegateAdapter;
import com.alsadex.libs.delegateadapter.DelegateAdapterDispatcher;
import com.alsadex.libs.delegateadapter.DelegateAdapterType;
import com.alsadex.libs.delegateadapter.ViewType;
import com.alsadex.models.LnsField;
import com.alsadex.modules.lns.details.adapters.entities.LnsEntityLinkAdapter;

/**
 * Lists the entities of the module that the field's description targets; a tap opens one.
 */
@DelegateAdapterType(type = "subStructure_entities", viewType = ViewType.TEXT_LINEARLAYOUT)
public class SubStructureEntitiesDelegateAdapter implements DelegateAdapter<LnsField> {

    @Override
    public View getView(DelegateAdapterDispatcher adapter, View convertView, ViewGroup parent, LayoutInflater inflater,
            LnsField data, String type, int position, boolean isEditMode, Integer template) {
        // The target read from the field's description picks the module, and the entities appear
        // in the order that _queryLnsModule_LnsEntityList returns them.
        return LnsEntityLinkAdapter.showEntities(adapter, convertView, data,
                DaoManager.getDaoSession().getLnsEntityDao()._queryLnsModule_LnsEntityList(
                        data.getLnsFieldDescription().getTarget()),
                isDetailed());
    }

    /** True to show each entity's description under its title. */
    protected boolean isDetailed() {
        return false;
    }
}
