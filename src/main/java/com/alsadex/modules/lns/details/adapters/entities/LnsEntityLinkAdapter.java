/*
 * Holds row-building helpers shared by link fields. getIds turns the field's string array value
 * into ids, showLabel prepares a reused TEXT_LINEARLAYOUT holder, and addLine inflates one text
 * line into it. showEntities combines them into one tappable line per entity, while getView
 * resolves the ids through EntityModule first.
 */
package com.alsadex.modules.lns.details.adapters.entities;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alsadex.Application;
import com.alsadex.data.modules.EntityModule;
import com.alsadex.jasfgg.R;
import com.alsadex.libs.delegateadapter.AbstractViewHolder;
import com.alsadex.libs.delegateadapter.DelegateAdapter;
import com.alsadex.libs.delegateadapter.DelegateAdapterDispatcher;
import com.alsadex.libs.delegateadapter.ViewType;
import com.alsadex.models.LnsEntity;
import com.alsadex.models.LnsField;
import com.alsadex.navigation.launchers.ModuleLauncher;
import com.alsadex.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Links to the entities whose ids the field holds (separated by character 29); a tap opens one.
 */
public class LnsEntityLinkAdapter implements DelegateAdapter<LnsField> {

    @Override
    public View getView(DelegateAdapterDispatcher adapter, View convertView, ViewGroup parent, LayoutInflater inflater,
            LnsField data, String type, int position, boolean isEditMode, Integer template) {
        // Ids that EntityModule cannot resolve are dropped and the remaining ids keep their order;
        // the lines are never detailed here.
        EntityModule module = new EntityModule();
        List<LnsEntity> entities = new ArrayList<>();
        for (String id : getIds(data)) {
            LnsEntity entity = module.getEntity(id);
            if (entity != null) {
                entities.add(entity);
            }
        }
        return showEntities(adapter, convertView, data, entities, false);
    }

    /** The ids in the field's string array value, none for an empty one. */
    public static String[] getIds(LnsField field) {
        String value = field.getStringArrayValue();
        // A null or empty value yields no ids rather than one empty id. The separator matches
        // literally, so "a" and "b" joined by character 29 give [a, b], and a trailing separator
        // adds no empty id.
        return TextUtils.isEmpty(value) ? new String[0] : StringUtils.split(value, String.valueOf((char) 29));
    }

    /** One line per entity under the field's label: its title, and its description when detailed. */
    public static View showEntities(DelegateAdapterDispatcher adapter, View convertView, LnsField field,
            List<LnsEntity> entities, boolean detailed) {
        AbstractViewHolder.LinearLayoutViewHolder holder = showLabel(adapter, convertView, field);
        for (final LnsEntity entity : entities) {
            String text = entity.getTitle();
            // The description goes on a second line only when detailed and non-empty, so a null
            // description never prints as "null".
            if (detailed && !TextUtils.isEmpty(entity.getDescription())) {
                text += "\n" + entity.getDescription();
            }
            TextView line = addLine(holder.linearLayout, text);
            line.setCompoundDrawables(null, null, adapter.getChevron(), null);
            // Each listener captures its own entity, so a tap opens the item with that entity's
            // id.
            line.setOnClickListener(v -> new ModuleLauncher(v.getContext(), Application.getInstance().getEventId())
                    .openItem(entity.getId()));
        }
        return convertView;
    }

    /** Labels the row and empties its lines. */
    public static AbstractViewHolder.LinearLayoutViewHolder showLabel(DelegateAdapterDispatcher adapter, View convertView,
            LnsField field) {
        // The holder comes from convertView as the TEXT_LINEARLAYOUT holder that the calling
        // adapters declare as their view type.
        AbstractViewHolder.LinearLayoutViewHolder holder =
                (AbstractViewHolder.LinearLayoutViewHolder) ViewType.TEXT_LINEARLAYOUT.getViewHolder(convertView);
        holder.lnsField = field;
        adapter.setLabelVisiblity(holder.label, field);
        // Clearing is needed because convertView may be a recycled row that still holds another
        // field's lines.
        holder.linearLayout.removeAllViews();
        return holder;
    }

    /**
     * Inflates against layout for its layout params without attaching, then adds the line
     * explicitly and returns it so callers can set a chevron or a click handler.
     */
    public static TextView addLine(LinearLayout layout, String text) {
        TextView line = (TextView) LayoutInflater.from(layout.getContext())
                .inflate(R.layout.lns_details_row_text_icon, layout, false);
        line.setText(text);
        layout.addView(line);
        return line;
    }
}
