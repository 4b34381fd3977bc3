/*
 * Displays a field's list of ids as tags in a tag container, one tag per id. The field
 * description's target module picks a label resolver from a fixed map. Plans resolve to their
 * name, entities to their title, and a null or empty module shows the raw id. Tapping a tag asks
 * the module handler for that target module to open the item, resolving the handler at tap time.
 * The annotation ties this delegate to the "tagEntities" and "tags" field types with the tag view
 * layout.
 */
package com.alsadex.modules.lns.details.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alsadex.Application;
import com.alsadex.business.modules.DaoManager;
import com.alsadex.business.modules.ModuleHandler;
import com.alsadex.common.ui.views.tags.TagViewContainer;
import com.alsadex.data.modules.EntityModule;
import com.alsadex.data.providers.PlanRepository;
import com.alsadex.libs.delegateadapter.AbstractViewHolder;
import com.alsadex.libs.delegateadapter.DelegateAdapter;
import com.alsadex.libs.delegateadapter.DelegateAdapterDispatcher;
import com.alsadex.libs.delegateadapter.DelegateAdapterType;
import com.alsadex.libs.delegateadapter.ViewType;
import com.alsadex.models.LnsEntity;
import com.alsadex.models.LnsField;
import com.alsadex.models.LnsFieldDescription;
import com.alsadex.models.Plan;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import timber.log.Timber;

@DelegateAdapterType(type = { "tagEntities", "tags" }, viewType = ViewType.TAGVIEW)
public class TagEntitiesDelegateAdapter implements
        DelegateAdapter<LnsField> {

    // Turns an id from the field value into the text shown on its tag.
    private interface Taggable {
        String resolveLabel(String id);
    }

    // Uses the id itself as the label.
    private final static Taggable DEFAULT_TAGGABLE = new Taggable() {
        @Override
        public String resolveLabel(String id) {
            return id;
        }
    };

    // Built once in a static initializer and wrapped read-only. A HashMap accepts the null key, so
    // a description whose target module is null still finds the default resolver.
    private static final Map<String, Taggable> mTaggableMap = Collections
            .unmodifiableMap(new HashMap<String, Taggable>() {
                {
                    put("", DEFAULT_TAGGABLE);
                    put(null, DEFAULT_TAGGABLE);
                    put(PlanRepository.getModuleName(), new Taggable() {
                        @Override
                        public String resolveLabel(String id) {
                            // An id the plan lookup cannot parse throws NumberFormatException,
                            // which is swallowed so that the id falls through to the not-found
                            // path below.
                            Plan plan = null;
                            try {
                                plan = PlanRepository.getPlan(
                                        Application.getInstance().getEventId(), id);
                            } catch (NumberFormatException e) {
                            }
                            if (plan == null) {
                                Timber.e(new Exception(),
                                        "Unable to retrieve Product with ID "
                                                + id);
                                // A missing plan gives an empty label, but its tag is still added
                                // and stays clickable.
                                return "";
                            }
                            return plan.getName();
                        }
                    });
                    put(EntityModule.getModuleName(), new Taggable() {
                        @Override
                        public String resolveLabel(String id) {
                            LnsEntity lnsEntity = new EntityModule().getEntity(id);
                            if (lnsEntity == null) {
                                Timber.e(new Exception(),
                                        "Unable to retrieve Lns Entity with ID "
                                                + id);
                                // As for plans, a missing entity yields an empty label rather than
                                // skipping the tag.
                                return "";
                            }
                            return lnsEntity.getTitle();
                        }
                    });
                }
            });

    @Override
    public View getView(DelegateAdapterDispatcher adapter, View convertView,
            ViewGroup parent, LayoutInflater inflater,
            LnsField data, String type,
            int position, boolean isEditMode, Integer template) {

        // The holder comes from convertView, so convertView must already carry an inflated tag
        // view; that same view is returned.
        final AbstractViewHolder.TagViewHolder holder = (AbstractViewHolder.TagViewHolder) ViewType.TAGVIEW.getViewHolder(convertView);
        // Recycled rows keep the tags of the field they showed before, so they are cleared before
        // this field's tags are added.
        holder.mTagViewContainer.removeAllTags();
        addTags(inflater.getContext(), holder.mTagViewContainer,
                data);
        return convertView;
    }

    private void addTags(Context context,
            TagViewContainer  tagViewContainer, LnsField lnsField) {
        final String stringArray = lnsField.getStringArrayValue();
        // An empty value holds no id, so it shows no tag.
        if (TextUtils.isEmpty(stringArray))
            return;
        // Values are separated by the ASCII group separator
        String[] array = stringArray.split(String.valueOf((char) 29));
        // String.split never returns null, and the empty value returned above.
        if (array == null || array.length == 0)
            return;

        // Without a description there is no target module to resolve labels or open items, so no
        // tags are drawn.
        final LnsFieldDescription lnsFieldDescription = lnsField
                .getLnsFieldDescription();
        if (lnsFieldDescription == null) {
            Timber.e(new Exception(),
                    "Unable to find lnsFieldDescription for field with id "
                            + lnsField.getId());
            return;
        }

        final String targetModule = lnsFieldDescription.getTargetModule();
        // A target module that has no entry in the map logs an error and draws no tags.
        final Taggable taggable = mTaggableMap.get(targetModule);
        if (taggable == null) {
            Timber.e(new Exception(),
                    "Unable to find taggable with module "
                            + lnsFieldDescription.getTargetModule());
            return;
        }

        for (final String id : array) {
            if (id != null) {
                // Each tag's label is resolved now, while its id and the target module are
                // captured for the click.
                tagViewContainer.addTag(taggable.resolveLabel(id), new TagViewContainer.OnTagClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // The handler is looked up on each tap with the current
                                        // event id, so a module handler that cannot be found only
                                        // logs an error and the tap does nothing.
                                        ModuleHandler moduleHandler = DaoManager
                                                .getModuleHandler(context,
                                                        targetModule,
                                                        Application.getInstance().getEventId());
                                        if (moduleHandler == null) {
                                            Timber.e(
                                                    new Exception(),
                                                    "Unable to dispatch with module "
                                                            + targetModule);
                                            return;
                                        }
                                        moduleHandler.openItem(id);
                                    }
                                });
            }
        }
    }
}
