/*
 * Loads categories for one event on a background thread. The constructor builds an EntityModule
 * for the event and search key. It binds a passed category to that event's DaoSession. It then
 * settles the category id that loadCategories later passes to getCategories along with the
 * hide-empty flag.
 */
package com.alsadex.modules.lns.list.loader;

import android.content.Context;

import androidx.loader.content.AsyncTaskLoader;

import com.alsadex.Application;
import com.alsadex.data.modules.EntityModule;
import com.alsadex.models.LnsCategory;

import java.util.List;

public class CategoryLoader extends AsyncTaskLoader<Object> {

    private String categoryId;
    private LnsCategory category;
    private String searchKey;

    private boolean hideEmpty;

    private EntityModule dataSource;

    public CategoryLoader(Context context, final long eventId, String searchKey, String categoryId, LnsCategory category, boolean hideEmpty) {
        super(context);

        this.searchKey = searchKey;
        this.hideEmpty = hideEmpty;

        this.category = category;
        // Binds the category to the DaoSession of this event, so lazily loaded relations on it
        // resolve against the right event database.
        if (this.category != null) {
            this.category.__setDaoSession(Application.getInstance().getDaoSession(eventId));
        }
        // A passed category's own id takes precedence, and the categoryId argument is used only
        // when no category is given.
        if (category != null) {
            this.categoryId = category.getId();
        } else {
            this.categoryId = categoryId;
        }

        dataSource = new EntityModule(eventId, this.searchKey);
    }

    @Override
    public Object loadInBackground() {
        return loadCategories();
    }

    public List<LnsCategory> loadCategories() {
        return dataSource.getCategories(categoryId, category, hideEmpty);
    }
}
