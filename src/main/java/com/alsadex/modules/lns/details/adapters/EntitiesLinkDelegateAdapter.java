/*
 * Routes an entities field to a sub-adapter picked by its description's target module; an empty
 * module falls back to the entity module. The lookup map holds one entry, the entity module's
 * LnsEntityLinkAdapter, and that single instance is shared by every bind. An unknown module is
 * logged with a stack trace, and the recycled view is returned without any binding.
 */
package com.alsadex.modules.lns.details.adapters;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alsadex.data.modules.EntityModule;
import com.alsadex.libs.delegateadapter.DelegateAdapter;
import com.alsadex.libs.delegateadapter.DelegateAdapterDispatcher;
import com.alsadex.libs.delegateadapter.DelegateAdapterType;
import com.alsadex.libs.delegateadapter.ViewType;
import com.alsadex.models.LnsField;
import com.alsadex.modules.lns.details.adapters.entities.LnsEntityLinkAdapter;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import timber.log.Timber;

@DelegateAdapterType(type = "entities", viewType = ViewType.TEXT_LINEARLAYOUT)
public class EntitiesLinkDelegateAdapter implements DelegateAdapter<LnsField> {

    private static final Map<String, DelegateAdapter<LnsField>> mDelegateMap = Collections.unmodifiableMap(new HashMap<String, DelegateAdapter<LnsField>>() {
        {
            put(EntityModule.getModuleName(), new LnsEntityLinkAdapter());
        }
    });

    @Override
    public View getView(DelegateAdapterDispatcher adapter, View convertView, ViewGroup parent, LayoutInflater inflater, LnsField data, String type, int position, boolean isEditMode, Integer template) {
        String targetModule = data.getLnsFieldDescription().getTargetModule();
        if (TextUtils.isEmpty(targetModule)) {
            targetModule = EntityModule.getModuleName();
        }
        DelegateAdapter<LnsField> delegate = mDelegateMap.get(targetModule);
        if (delegate == null) {
            // The log reports the raw target module from the description, not the defaulted one; a
            // defaulted value always finds the entity module's entry.
            Timber.e(new Exception(), "Unable to find delegate with module ID = " + data.getLnsFieldDescription().getTargetModule());
            return convertView;
        }
        return delegate.getView(adapter, convertView, parent, inflater, data, type, position, isEditMode, template);
    }
}
