/*
 * A builder that collects a module id and the animation and root options, then starts
 * GEMainActivity with one extra. launch sends the module id under KEY_MODULE_ID and openItem sends
 * an item id under KEY_ITEM_ID. The options apply to both calls, so set them before either.
 */
package com.alsadex.navigation.launchers;

import android.content.Context;
import android.content.Intent;

import com.alsadex.business.modules.ModuleHandler;
import com.alsadex.modules.basic.GEMainActivity;
import com.alsadex.utils.UiUtils;

/**
 * Opens a module (KEY_MODULE_ID) or an item (KEY_ITEM_ID) in GEMainActivity.
 */
public class ModuleLauncher implements ModuleHandler {

    public static final String KEY_MODULE_ID = "key_module_id";
    public static final String KEY_ITEM_ID = "key_item_id";

    private final Context mContext;
    private String mModuleId;
    /**
     * Animation is on by default, and only false adds the no-animation flag.
     */
    private boolean mAnimation = true;
    private boolean mRoot;

    /** The app serves one event, whose database GEMainActivity opens itself. */
    public ModuleLauncher(Context context, long eventId) {
        mContext = context;
    }

    public ModuleLauncher withModuleId(String moduleId) {
        mModuleId = moduleId;
        return this;
    }

    public ModuleLauncher withAnimation(boolean animation) {
        mAnimation = animation;
        return this;
    }

    /** As root, the module replaces the screens opened before. */
    public ModuleLauncher asRoot(boolean root) {
        mRoot = root;
        return this;
    }

    @Override
    public void launch(Object data) {
        // A module id left unset is sent as a null extra.
        start(KEY_MODULE_ID, mModuleId);
    }

    @Override
    public void openItem(String id) {
        start(KEY_ITEM_ID, id);
    }

    private void start(String key, String value) {
        Intent intent = new Intent(mContext, GEMainActivity.class).putExtra(key, value);
        if (mRoot) {
            // CLEAR_TASK only takes effect together with NEW_TASK, so both are set, and the task's
            // earlier activities are removed.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        if (!mAnimation) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        }
        // UiUtils adds NEW_TASK for a non-activity context and logs instead of throwing when no
        // activity matches.
        UiUtils.startActivity(mContext, intent);
    }
}
