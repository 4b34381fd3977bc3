/*
 * Feeds a sticky-header list of an entity's fields, handing each row to a delegate adapter picked
 * by the field's type string and then styling it as part of a section card. Rows are grouped by
 * the id of the section their field description points to. getHeaderId gives that id,
 * getHeaderView draws the section name, and getView compares neighbouring header ids to find where
 * a card ends. The list is owned here and swapped through setNewData, which closes the old lazy
 * list first. When hasMore holds for the entity, each position gets its own view type instead of
 * one type per type string.
 */
package com.alsadex.modules.lns.details.adapters;

import android.content.Context;
import android.graphics.PorterDuff.Mode;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.ViewGroup.MarginLayoutParams;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.TextViewCompat;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;
import com.alsadex.common.ui.views.ViewUtils;
import com.alsadex.data.model.design.ThemeManager;
import com.alsadex.jasfgg.R;
import com.alsadex.libs.delegateadapter.DelegateAdapterDispatcher;
import com.alsadex.libs.delegateadapter.DelegateAdaptersClasses;
import com.alsadex.models.LnsEntity;
import com.alsadex.models.LnsField;
import com.alsadex.models.LnsFieldDescription;
import com.alsadex.models.LnsSection;
import com.alsadex.modules.lns.details.adapters.entities.LnsCategoryLinkAdapter;
import com.alsadex.utils.CollectionUtils;
import com.alsadex.utils.MathUtils;
import com.alsadex.utils.ScreenUtils;

import de.greenrobot.dao.query.LazyList;

import java.util.List;

@DelegateAdaptersClasses(
		delegateAdapters = { SimpleTextDelegateAdapter.class, EditTextDelegateAdapter.class,
		ListDelegateAdapter.class, HtmlDelegateAdapter.class,GalleryDelegateAdapter.class,
		TagEntitiesDelegateAdapter.class,
		TelDelegateAdapter.class,FaxDelegateAdapter.class,MailDelegateAdapter.class,
		AddressDelegateAdapter.class,WebDelegateAdapter.class,EntitiesLinkDelegateAdapter.class,
		LnsCategoryLinkAdapter.class,WebViewDelegateAdapter.class,MapViewDelegateAdapter.class,
		DateDelegateAdapter.class,
		AudioguideDelegateAdapter.class,
		SubStructureModuleDelegateAdapter.class,
				SubStructureEntitiesDelegateAdapter.class,SubStructureEntitiesDetailedDelegateAdapter.class
		}
)
public class LnsBaseAdapter extends DelegateAdapterDispatcher<LnsField> implements StickyListHeadersAdapter {

    // Pixel sizes are computed once, when the class loads. DIVIDER is the gap below the last row
    // of a section, and the other two are row paddings.
    private static final int DIVIDER = ScreenUtils.dpToPx(8);
    private static final int MARGIN_TOP_BOT = ScreenUtils.dpToPx(4);
    private static final int MARGIN_LEFT_RIGHT = ScreenUtils.dpToPx(12);
    protected List<LnsField> mData = null;
	protected LnsEntity mLnsEntity;
	private ScrollView mScrollView;
	private ThemeManager mModuleDesignProvider;

	private boolean mStabilo;
    private boolean mAnnotation;

	// Top margin given to the first row only. Callers set it through setCurrentTopMargin, and it
	// takes effect the next time row 0 is bound.
	private int mCurrentTopMargin = 0;
	// The view type count last reported with hasMore, which a list keeps from when the adapter was
	// set.
	private int mViewTypeCount;

	public LnsBaseAdapter(Context context, List<LnsField> pData, boolean stabilo,
						  LnsEntity entity, ThemeManager pModuleDesignProvider, boolean hasMore, Integer template) {
		super(context, hasMore, template);

		this.mData = pData;
		this.mStabilo = stabilo;
        // Both flags come from the same argument, so isStabilo and isAnnotation always agree.
        this.mAnnotation = stabilo;
		this.mLnsEntity = entity;
		this.mModuleDesignProvider = pModuleDesignProvider;
	}
	public LnsBaseAdapter(Context context, List<LnsField> pData, boolean stabilo,
			LnsEntity entity, ThemeManager pModuleDesignProvider, boolean hasMore) {
       this(context, pData, stabilo, entity, pModuleDesignProvider, hasMore, null);
	}

	public LnsEntity getCurrentEntity() {
		return mLnsEntity;
	}

	public boolean isStabilo() {
		return mStabilo;
	}

    public boolean isAnnotation() {
        return mAnnotation;
    }

	public int getCurrentTopMargin() {
		return mCurrentTopMargin;
	}

	public void setCurrentTopMargin(int pCurrentTopMargin) {
		mCurrentTopMargin = pCurrentTopMargin;
	}

	public void setNewData(List<LnsField> pData) {
		// The old list is closed before it is replaced, because a LazyList keeps its query cursor
		// open until closed. The list view is then told to rebind.
		closeCursor();
		this.mData = pData;
		notifyDataSetChanged();
	}

	public void closeCursor() {
		// Only a LazyList is closed and other lists are left alone. Any exception from close is
		// ignored, so a swap never fails here.
		if (mData != null && mData instanceof LazyList) {
			try {
				((LazyList)mData).close();
			} catch(Exception e) {
			}
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = super.getView(position, convertView, parent);

		/*
		 * Set margins between items
		 */
		if(position == 0) {
			/*
			 * Adds the current top offset
			 */
			LayoutParams params = v.getLayoutParams();
			if(params == null) {
				params = new LayoutParams(
						LayoutParams.MATCH_PARENT,
						LayoutParams.WRAP_CONTENT);
			}
			MarginLayoutParams mlp;
			// Params without margins are wrapped so topMargin can be set, and the wrapper is what
			// gets applied.
			if(!(params instanceof MarginLayoutParams)) {
				mlp = new MarginLayoutParams(params);
			} else {
				mlp = (MarginLayoutParams) params;
			}

			// The first row gets the offset from setCurrentTopMargin. Layout params are set again
			// only when the margin changed, which avoids a new layout request on every bind.
			if(mlp.topMargin != getCurrentTopMargin()) {
				mlp.topMargin = getCurrentTopMargin();
				v.setLayoutParams(mlp);
			}
		} else {
			// Other rows lose any top and bottom margin left from an earlier position, since a
			// recycled view may have been row 0 or a section's last row. The blocks below copy
			// this zeroed top margin into their new params.
			LayoutParams params = v.getLayoutParams();
			if(params instanceof MarginLayoutParams) {
				MarginLayoutParams mlp = (MarginLayoutParams) params;
				mlp.topMargin = 0;
				mlp.bottomMargin = 0;
			}
		}
		/*
		 * Check if the next item is in the same group
		 * If not the case, we apply the divider
		 */
		if(position == mData.size()-1 || getHeaderId(position + 1) != getHeaderId(position)) {

			// This row ends its section: it is the last row, or the next row has another header
			// id. The size check comes first, so getHeaderId is never asked for a position past
			// the end. For header ids 7, 7, 9, 9 at positions 0 to 3, rows 1 and 3 end a section
			// and get DIVIDER below them.
			v.setPadding(MARGIN_LEFT_RIGHT, 0, MARGIN_LEFT_RIGHT, MARGIN_TOP_BOT);
			LayoutParams params = v.getLayoutParams();
			if(params == null) {
				params = new LayoutParams(
						LayoutParams.MATCH_PARENT,
						LayoutParams.WRAP_CONTENT);
			}
			int width = params.width;
			int height = params.height;
			// The new params keep only the old width, height and top margin.
			MarginLayoutParams mlp = new MarginLayoutParams(width, height);
			if(params instanceof MarginLayoutParams) {
				MarginLayoutParams smlp = (MarginLayoutParams) params;
				mlp.topMargin = smlp.topMargin;
			}
			mlp.bottomMargin = DIVIDER;
			v.setLayoutParams(mlp);

			// The background is chosen in both branches, so a recycled view never keeps the one
			// from its last position.
			if(ViewUtils.isClickable(v)) {
				v.setBackgroundResource(R.drawable.details_item_background);
			} else {
				v.setBackgroundResource(R.drawable.details_item_background_normal);
			}
		} else {
			// Rows inside a section have no bottom padding or margin, so rows of one section sit
			// flush against each other.
			v.setPadding(MARGIN_LEFT_RIGHT, 0, MARGIN_LEFT_RIGHT, 0);

			LayoutParams params = v.getLayoutParams();
			if(params == null) {
				params = new LayoutParams(
						LayoutParams.MATCH_PARENT,
						LayoutParams.WRAP_CONTENT);
			}
			MarginLayoutParams mlp = new MarginLayoutParams(
					params.width, params.height);
			if(params instanceof MarginLayoutParams) {
				MarginLayoutParams smlp = (MarginLayoutParams) params;
				mlp.topMargin = smlp.topMargin;
			}
			mlp.bottomMargin = 0;
			v.setLayoutParams(mlp);

			if(ViewUtils.isClickable(v)) {
				v.setBackgroundResource(R.drawable.details_item_background);
			} else {
				v.setBackgroundResource(R.drawable.details_item_background_normal);
			}
		}


		return v;
	}


	@Override
	public final int getItemViewType(int position) {
		// With hasMore, every position is its own view type, so a view is never recycled into
		// another position. This must agree with getViewTypeCount. For example, 5 fields give
		// types 0 to 4 and a count of 5. Positions past that count, after setNewData brought more
		// fields, are not recycled at all.
		if (hasMore(mLnsEntity)) {
			return position < mViewTypeCount ? position : IGNORE_ITEM_VIEW_TYPE;
		}
		return super.getItemViewType(position);
	}

	@Override
	protected String getItemViewTypeStr(int position) {
		// Builds this row's type string from the description's type. When a display type is set,
		// "_" and the display type are appended, so type "text" with display type "html" gives
		// "text_html". Any missing link in the chain gives an empty string.
		LnsField lnsField = getItem(position);
		if (lnsField == null) return "";
		LnsFieldDescription lnsfd = lnsField.getLnsFieldDescription();
		if (lnsfd == null) return "";
		String type = lnsfd.getType();
		if (type == null) return "";
		String displayType = lnsfd.getDisplayType();
		if(!TextUtils.isEmpty(displayType)) {
			type += "_" + displayType;
		}
		return type;
	}

	@Override
	public int getViewTypeCount() {
		if (hasMore(mLnsEntity)) {
			// An empty list still reports 1, since a list view rejects a view type count below
			// one. The count is stored so getItemViewType can bound positions by it.
			mViewTypeCount = CollectionUtils.isEmpty(mData) ? 1 : mData.size();
			return mViewTypeCount;
		}
		return super.getViewTypeCount();
	}
	
	/*
	 * StickyListHeadersAdapter
	 */
	@Override
	public long getHeaderId(int position) {
		// Fields with no item, description, section or section id all share header id -1, so they
		// form one group for dividers and sticky headers.
		LnsField item = getItem(position);
		if(item == null) {
			return -1;
		}
		LnsFieldDescription lnsFieldDescription = item.getLnsFieldDescription();
		if(lnsFieldDescription == null) {
			return -1;
		}
		LnsSection section = lnsFieldDescription.getLnsSection();
		if(section == null) {
			return -1;
		}
		return section.getId() != null ? section.getId() : -1; 
	}


	@Override
	public View getHeaderView(int position, View convertView, ViewGroup parent) {
		LnsField item = getItem(position);
		if(item == null) {
			// Rows without a named section get the dispatcher's null view instead of a header.
			return getNullView();
		}
		LnsFieldDescription lnsFieldDescription = item.getLnsFieldDescription();
		if(lnsFieldDescription == null) {
			return getNullView();
		}
		LnsSection section = lnsFieldDescription.getLnsSection();
		if(section == null) {
			return getNullView();
		}
		if(TextUtils.isEmpty(section.getName())) {
			return getNullView();
		}
		SectionViewHolder holder;
		View v;
		// A convertView without a tag was not built here, so a fresh header is inflated. Colours
		// and template styling are set only at inflation, and a reused header just gets its new
		// text.
		if(convertView == null || convertView.getTag() == null) {
			holder = new SectionViewHolder();

			v = mLayoutInflater.inflate(R.layout.lns_details_list_section, parent, false);
			holder.sectionText = v.findViewById(R.id.TextView_lns_details_section_text);
			holder.sectionText.setTextColor(mModuleDesignProvider.getMainColor());
			holder.sectionText.getBackground().setColorFilter(mModuleDesignProvider.getMainColor(), Mode.MULTIPLY);
			holder.divider = v.findViewById(R.id.View_lns_details_section_divider);
			if(getTemplate() != null) {
				setHeaderDesign(getTemplate(), holder.sectionText, holder.divider);
			}

			v.setTag(holder);
		} else {
			v = convertView;
			holder = (SectionViewHolder) v.getTag();
		}
		
		holder.sectionText.setText(section.getName());
		return v;
	}

	private void setHeaderDesign(int pTemplate, TextView pTextView, View pDivider) {
		// Template 1 swaps in its own text style without capitals and removes the label
		// background. For any template, the divider is shown and tinted only when it has a
		// background drawable.
		if(pTemplate == 1) {
			TextViewCompat.setTextAppearance(pTextView, R.style.TextView_Detais_List_Section_Template1);
			pTextView.setAllCaps(false);
			pTextView.setBackground(null);
		}
		Drawable d = pDivider.getBackground();
		if(d != null) {
			pDivider.setVisibility(View.VISIBLE);
			MathUtils.tint(d, ContextCompat.getColor(mContext, R.color.sheet_divider_section_template1));
		}
	}
	
	static class SectionViewHolder {
		TextView sectionText;
		View divider;
	}
	
	
	
	/*
	 * Adapter
	 */
	@Override
	public int getCount() {
		// A null list counts as empty, so the list view binds nothing before data arrives.
		return mData == null ? 0 : mData.size();
	}
	@Override
	public LnsField getItem(int position) {
		return mData.get(position);
	}
	
	@Override
	public long getItemId(int position) {
		// Ids are positions, so they do not follow a field when setNewData changes the order.
		return position;
	}
	
	// Returns -1 when the field is not found or there is no data, so callers can tell it from the
	// first row.
	public int getFieldPositionForField(long fieldId) {
		if (mData != null) {
			int i = 0;
			for (LnsField lnsField : mData) {
				if (lnsField.getId().equals(fieldId)) {
					return i;
				}
				i++;
			}
		}
		return -1;
	}
	public int getFieldPositionForSection(LnsSection section) {
		// Returns the first row whose description's section id matches, or 0 when none does.
		// Callers cannot tell that 0 apart from a match on the first row.
		int i = 0;
		for (LnsField lnsField : mData) {
			if (lnsField.getLnsFieldDescription().getIdSection() == section.getId()) {
				return Math.min(i,getCount());
			}
			i++;
		}
		return 0;
	}
	
	public void setFocusChangeListener (TextView pTextView) {
		pTextView.setOnFocusChangeListener(new FocusChangeListener());
	}
	
	public class FocusChangeListener implements View.OnFocusChangeListener {

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus) {
                v.requestFocus();
            } else {
                v.clearFocus();
            }
        }
	}


	public void setScrollView(ScrollView pScrollView) {
		mScrollView = pScrollView;
	}
}
