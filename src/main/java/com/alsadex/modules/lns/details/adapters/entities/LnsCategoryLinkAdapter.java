/*
 * Fills a linear-layout row with category names. LnsEntityLinkAdapter.showLabel labels the row and
 * clears old lines, and getIds splits the field's value into ids. Each id is then loaded from the
 * category DAO, and a plain text line is added for each category found.
 */
package com.alsadex.modules.lns.details.adapters.entities;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alsadex.business.modules.DaoManager;
import com.alsadex.libs.delegateadapter.AbstractViewHolder;
import com.alsadex.libs.delegateadapter.DelegateAdapter;
import com.alsadex.libs.delegateadapter.DelegateAdapterDispatcher;
import com.alsadex.libs.delegateadapter.DelegateAdapterType;
import com.alsadex.libs.delegateadapter.ViewType;
import com.alsadex.models.LnsCategory;
import com.alsadex.models.LnsField;

/**
 * The names of the categories whose ids the field holds, one a line.
 */
@DelegateAdapterType(type = "categories", viewType = ViewType.TEXT_LINEARLAYOUT)
public class LnsCategoryLinkAdapter implements DelegateAdapter<LnsField> {

    @Override
    public View getView(DelegateAdapterDispatcher adapter, View convertView, ViewGroup parent, LayoutInflater inflater,
            LnsField data, String type, int position, boolean isEditMode, Integer template) {
        AbstractViewHolder.LinearLayoutViewHolder holder = LnsEntityLinkAdapter.showLabel(adapter, convertView, data);
        for (String id : LnsEntityLinkAdapter.getIds(data)) {
            LnsCategory category = DaoManager.getDaoSession().getLnsCategoryDao().load(id);
            // Ids with no stored category are skipped, so a value holding three ids with one
            // unknown shows two lines. These lines get no chevron and no tap handler.
            if (category != null) {
                LnsEntityLinkAdapter.addLine(holder.linearLayout, category.getName());
            }
        }
        return convertView;
    }
}
