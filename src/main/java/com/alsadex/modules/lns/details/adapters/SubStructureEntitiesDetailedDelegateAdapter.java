/*
 * Reuses the parent's query and row building unchanged and only overrides isDetailed, so each
 * entity line also carries its non-empty description on a second line.
 */
package com.alsadex.modules.lns.details.adapters;

import com.alsadex.libs.delegateadapter.DelegateAdapterType;
import com.alsadex.libs.delegateadapter.ViewType;

/**
 * Lists the target module's entities with their descriptions.
 */
@DelegateAdapterType(type = "subStructure_entitiesDetailed", viewType = ViewType.TEXT_LINEARLAYOUT)
public class SubStructureEntitiesDetailedDelegateAdapter extends SubStructureEntitiesDelegateAdapter {

    @Override
    protected boolean isDetailed() {
        return true;
    }
}
