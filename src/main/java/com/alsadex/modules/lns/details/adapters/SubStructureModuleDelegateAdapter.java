/*
 * Shows the name of the module that a field description targets and opens that module when tapped.
 * The module is looked up through an EntityModule made once per delegate instance, using the
 * application's event id at construction time.
 */
package com.alsadex.modules.lns.details.adapters;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alsadex.Application;
import com.alsadex.navigation.launchers.ModuleLauncher;
import com.alsadex.data.modules.EntityModule;
import com.alsadex.libs.delegateadapter.AbstractViewHolder;
import com.alsadex.libs.delegateadapter.DelegateAdapter;
import com.alsadex.libs.delegateadapter.DelegateAdapterDispatcher;
import com.alsadex.libs.delegateadapter.DelegateAdapterType;
import com.alsadex.libs.delegateadapter.ViewType;
import com.alsadex.models.LnsField;
import com.alsadex.models.LnsFieldDescription;
import com.alsadex.models.LnsModule;

@DelegateAdapterType(type = "subStructure_module", viewType = ViewType.TEXT_ICON)
public class SubStructureModuleDelegateAdapter implements DelegateAdapter<LnsField> {

	private EntityModule mProvider;

	public SubStructureModuleDelegateAdapter() {
		mProvider = new EntityModule(Application.getInstance().getEventId(), null);
	}


	@Override
	public View getView(DelegateAdapterDispatcher adapter, View convertView, ViewGroup parent, LayoutInflater inflater, LnsField data, String type, int position, boolean isEditMode, Integer template) {

		AbstractViewHolder.TextViewHolder holder = (AbstractViewHolder.TextViewHolder) ViewType.TEXT_ICON.getViewHolder(convertView);

		LnsFieldDescription lnsFieldDescription = data.getLnsFieldDescription();
		String target = lnsFieldDescription.getTarget();

		// An empty target or an unknown module leaves the text and listener cleared. A recycled
		// row then shows neither the name nor the tap of its previous field.
		LnsModule module = null;
		if(!TextUtils.isEmpty(target)) {
			module = mProvider.getModule(target);
		}

		holder.lnsField = data;

		if(module == null) {
			holder.textView.setText(null);
			holder.textView.setOnClickListener(null);
		} else {
			holder.textView.setText(module.getName());
			// The listener captures the provider's event id and the module id at bind time.
			holder.textView.setOnClickListener(new ModuleClickListener(mProvider.getEventId(), module.getId()));
		}
		return convertView;
	}

	class ModuleClickListener implements View.OnClickListener {
		private String moduleId;
		private long eventId;

		ModuleClickListener(long pEventId, String pModuleId) {
			moduleId = pModuleId;
			eventId = pEventId;
		}

		@Override
		public void onClick(View v) {
			// The launch is animated, is not marked as root, and passes null to launch.
			new ModuleLauncher(v.getContext(), eventId).withModuleId(moduleId).withAnimation(true).
					asRoot(false).launch(null);
		}
	}
}
