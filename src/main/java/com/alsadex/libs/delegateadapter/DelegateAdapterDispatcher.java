/*
 * Routes each list row to a delegate chosen by the row's type string. The constructor reads the
 * subclass's DelegateAdaptersClasses annotation, makes one instance of each delegate class, and
 * maps every string in that class's DelegateAdapterType to the instance; the first class listed
 * becomes the fallback. getView asks the subclass for the type string and the item, inflates the
 * delegate's layout when no view is recycled, and hands both to the delegate. ListView view types
 * are ViewType ordinals, so a recycled view always has the layout its delegate expects. Edit mode,
 * the more flag and the template are passed to every delegate call.
 */
package com.alsadex.libs.delegateadapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alsadex.jasfgg.R;
import com.alsadex.models.LnsEntity;
import com.alsadex.models.LnsField;
import com.alsadex.models.LnsFieldDescription;
import com.alsadex.utils.BooleanUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * A list adapter that draws each row with the delegate of the row's type string (see
 * DelegateAdaptersClasses on the subclass). A type that no delegate declares goes to the first one.
 */
public abstract class DelegateAdapterDispatcher<T> extends BaseAdapter {

    protected final Context mContext;
    protected final LayoutInflater mLayoutInflater;
    /**
     * Fixed at construction; hasMore combines it with a per-entity check.
     */
    private final boolean mHasMore;
    private final Integer mTemplate;
    private boolean mEditMode;
    /**
     * Maps a type string to its delegate; several strings can share one instance.
     */
    private final Map<String, DelegateAdapter<T>> mDelegates = new HashMap<>();
    /**
     * Stays null if the annotation lists no classes.
     */
    private DelegateAdapter<T> mDefaultDelegate;

    @SuppressWarnings("unchecked")
    public DelegateAdapterDispatcher(Context context, boolean hasMore, Integer template) {
        mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
        mHasMore = hasMore;
        mTemplate = template;
        // The class, or a superclass through @Inherited, must carry DelegateAdaptersClasses;
        // without it getAnnotation returns null here.
        for (Class<? extends DelegateAdapter> c : getClass().getAnnotation(DelegateAdaptersClasses.class).delegateAdapters()) {
            DelegateAdapter<T> delegate;
            try {
                // One instance serves every row of every type it declares. It needs an accessible
                // no-argument constructor.
                delegate = c.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                // A delegate that cannot be instantiated fails the adapter at construction, not at
                // the first draw.
                throw new IllegalStateException(e);
            }
            // The delegate class must carry DelegateAdapterType. When two delegates list the same
            // string, the one later in the list wins, because put overwrites.
            for (String type : c.getAnnotation(DelegateAdapterType.class).type()) {
                mDelegates.put(type, delegate);
            }
            // Only the first class listed is kept; later ones never replace it.
            if (mDefaultDelegate == null) {
                mDefaultDelegate = delegate;
            }
        }
    }

    /** The type string of the row at position, such as "email" or "subStructure_module". */
    protected abstract String getItemViewTypeStr(int position);

    @Override
    public abstract T getItem(int position);

    private DelegateAdapter<T> getDelegate(String type) {
        // Strings no delegate declares, including null, miss the map and fall back to
        // mDefaultDelegate.
        DelegateAdapter<T> delegate = mDelegates.get(type);
        return delegate != null ? delegate : mDefaultDelegate;
    }

    private ViewType getViewType(DelegateAdapter<T> delegate) {
        return delegate.getClass().getAnnotation(DelegateAdapterType.class).viewType();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        String type = getItemViewTypeStr(position);
        DelegateAdapter<T> delegate = getDelegate(type);
        if (convertView == null) {
            // Only a null convertView is inflated. A recycled one is reused as it is, because
            // getItemViewType reports the same ViewType, so ListView recycles only views of this
            // layout.
            convertView = getViewType(delegate).inflate(mLayoutInflater, parent);
        }
        // mEditMode and mTemplate are read fresh on each call, so a row drawn after setEditMode
        // sees the new mode.
        return delegate.getView(this, convertView, parent, mLayoutInflater, getItem(position), type, position,
                mEditMode, mTemplate);
    }

    @Override
    public int getItemViewType(int position) {
        // This must choose the delegate exactly as getView does. Both use getDelegate on the same
        // string, so a row's view type and its inflated layout always agree.
        return getViewType(getDelegate(getItemViewTypeStr(position))).ordinal();
    }

    @Override
    public int getViewTypeCount() {
        // Counts every ViewType, even ones no delegate uses, so each ordinal returned above stays
        // below this count, as BaseAdapter requires.
        return ViewType.values().length;
    }

    /** Rows of editable fields take input while edit mode is on. */
    public void setEditMode(boolean editMode) {
        mEditMode = editMode;
        // Redraws all visible rows so each delegate receives the new mode.
        notifyDataSetChanged();
    }

    /**
     * True when long texts collapse behind a "more" bar; never for the signed-in profile, whose rows
     * are the ones edited and whose text views' tags hold the field description id.
     */
    public boolean hasMore(Object entity) {
        // Example: mHasMore true and an LnsEntity whose getIsmyprofile is true gives false, while
        // any other object gives true. Each call on an LnsEntity runs a ProfileSettings query.
        return mHasMore && !(entity instanceof LnsEntity && BooleanUtils.isTrue(((LnsEntity) entity).getIsmyprofile()));
    }

    public Integer getTemplate() {
        return mTemplate;
    }

    /** Shows the name of the field's description as the row's label, or hides an empty label. */
    public void setLabelVisiblity(TextView label, LnsField field) {
        LnsFieldDescription description = field.getLnsFieldDescription();
        // A field with no description, or a description with no name, gives a null name.
        // setText(null) shows empty text, and the label is then hidden.
        String name = description == null ? null : description.getName();
        label.setText(name);
        label.setVisibility(TextUtils.isEmpty(name) ? View.GONE : View.VISIBLE);
    }

    /** The drawable with its intrinsic bounds, for TextView.setCompoundDrawables. */
    public Drawable getLeftIcon(int res) {
        Drawable drawable = ContextCompat.getDrawable(mContext, res);
        // setCompoundDrawables draws with the drawable's existing bounds, so without this step the
        // icon would have zero size.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        return drawable;
    }

    public Drawable getChevron() {
        return getLeftIcon(R.drawable.ic_action_chevron_holo_light);
    }

    /** An empty view, for rows or headers that show nothing. */
    public View getNullView() {
        // A new view on every call.
        return new View(mContext);
    }
}
