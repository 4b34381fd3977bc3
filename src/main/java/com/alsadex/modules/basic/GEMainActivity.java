/*
 * Hosts every screen in a single FrameLayout built in code. Each intent, whether the launching one
 * or a later one, goes through dispatch, which picks a fragment, fills its arguments and passes
 * both to show. show swaps the container's fragment and decides whether the swap joins the back
 * stack, while addFragment always stacks. Before a details screen is shown, dispatch sets the
 * shared LnsListState.isDetailsOpen flag. Back presses are first offered to the current detail
 * fragment, which may consume them.
 */
package com.alsadex.modules.basic;

import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alsadex.Application;
import com.alsadex.dao.LnsEntityDao;
import com.alsadex.data.modules.EntityModule;
import com.alsadex.data.modules.ProfileSettings;
import com.alsadex.jasfgg.R;
import com.alsadex.models.LnsEntity;
import com.alsadex.models.LnsModule;
import com.alsadex.modules.lns.details.BaseLnsDetailsFragment;
import com.alsadex.modules.lns.details.ProfileArguments;
import com.alsadex.modules.lns.details.profile.ProfileBadgeFragment;
import com.alsadex.modules.lns.details.profile.ProfileDetailsFragment;
import com.alsadex.modules.lns.list.LnsListState;

import timber.log.Timber;

/**
 * The launcher: shows the signed-in profile, and the screens that modules and items open. It is
 * single-top, so the intents sent from its screens reach it through onNewIntent.
 */
public class GEMainActivity extends GEBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        // The id lets show, addFragment and onBackPressed find and replace the current fragment.
        container.setId(R.id.main_container);
        setContentView(container);
        // Dispatch only on a fresh start. After recreation the fragment manager restores the shown
        // screen, and dispatching again would replace it and push a copy on the back stack.
        if (savedInstanceState == null) {
            dispatch(getIntent());
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent in step with the intent just handled, so later reads see the newest
        // extras and action.
        setIntent(intent);
        dispatch(intent);
    }

    /**
     * Shows what the intent asks for: the profile in edit mode ("key_dispatch_profile_edit"), a
     * module's screen ("key_module_id": the badge for type "badge", else its first entity's details),
     * an entity's details ("key_item_id"), or else the signed-in profile. The first screen and one
     * sent with "key_dispatch_and_replace" replace the current one; others go on the back stack.
     * An item that is no entity of the event, or a module without entities, leaves the screen as it is.
     */
    private void dispatch(Intent intent) {
        // The intent's extras become the fragment's arguments, and dispatch adds its keys to them.
        // An intent without extras gets a new empty bundle.
        Bundle args = intent.getExtras() == null ? new Bundle() : intent.getExtras();
        long eventId = Application.getInstance().getEventId();
        String moduleId = args.getString("key_module_id");
        // A module id that getModule cannot resolve leaves module null, so the item and profile
        // branches below run as if no module had been named.
        LnsModule module = moduleId == null ? null : new EntityModule().getModule(moduleId);
        if (module != null && "badge".equals(module.getType())) {
            // The badge always shows the signed-in profile and overwrites any item id from the
            // intent.
            args.putString(ProfileArguments.KEY_ITEM_ID, ProfileSettings.getInstance(eventId).getProfileId());
            show(ProfileBadgeFragment.newInstance(args), args);
            return;
        }
        if (module != null) {
            // Picks the module's entity whose name sorts first, for example "Alpha" before "Beta".
            // limit(1) lets unique return that single row, or null when the module has no
            // entities.
            LnsEntity first = Application.getInstance().getDaoSession(eventId).getLnsEntityDao()
                    .queryBuilder().where(LnsEntityDao.Properties.IdModule.eq(moduleId))
                    .orderAsc(LnsEntityDao.Properties.Name).limit(1).unique();
            if (first == null) {
                Timber.e(new Exception(), "No entity to show in module " + moduleId);
                return;
            }
            args.putString(ProfileArguments.KEY_ITEM_ID, first.getId());
        } else if (!args.containsKey(ProfileArguments.KEY_ITEM_ID)) {
            args.putString(ProfileArguments.KEY_ITEM_ID, ProfileSettings.getInstance(eventId).getProfileId());
        } else if (new EntityModule().getEntity(args.getString(ProfileArguments.KEY_ITEM_ID)) == null) {
            Timber.e(new Exception(), "No entity with id " + args.getString(ProfileArguments.KEY_ITEM_ID));
            return;
        }
        // Edit mode is set explicitly, so an intent with any other action turns it off even if its
        // extras said otherwise.
        args.putBoolean(BaseLnsDetailsFragment.KEY_EDIT_MODE, "key_dispatch_profile_edit".equals(intent.getAction()));
        // Set before the transaction, so the shared flag is already true when the details fragment
        // starts.
        LnsListState.isDetailsOpen = true;
        show(ProfileDetailsFragment.newInstance(args), args);
    }

    private void show(Fragment fragment, Bundle args) {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction().replace(R.id.main_container, fragment);
        // getBoolean defaults to false, so without the extra every swap after the first is stacked
        // and back returns to the previous screen.
        if (manager.findFragmentById(R.id.main_container) != null && !args.getBoolean("key_dispatch_and_replace")) {
            transaction.addToBackStack(null);
        }
        transaction.commit();
    }

    /** Shows the fragment over the current screen; back returns to it. */
    public void addFragment(Fragment fragment, String tag) {
        // Replaces rather than adds, so only the new fragment stays in the container. The tag
        // names both the fragment and its back-stack entry.
        getSupportFragmentManager().beginTransaction().replace(R.id.main_container, fragment, tag)
                .addToBackStack(tag).commit();
    }

    @Override
    public void onBackPressed() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.main_container);
        // The activity's own back handling runs only when the current fragment is not a detail
        // screen or the detail screen returns false.
        if (!(fragment instanceof BaseLnsDetailsFragment) || !((BaseLnsDetailsFragment) fragment).onBackPressed()) {
            super.onBackPressed();
        }
    }
}
