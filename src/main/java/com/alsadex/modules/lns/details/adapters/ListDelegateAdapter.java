/*
 * Binds list-typed fields: the value holds list element keys joined by a group separator, and
 * getView shows the matching element labels, one per line. The elements come from the ListItem row
 * whose id is the field description's target, looked up through the DAO session on each bind,
 * dialog open and validation. Per-element checked flags live in the static mCheckedListHashMap,
 * keyed by field description id, seeded on first bind and read back at validation. In edit mode on
 * editable fields a tap opens a multi-choice dialog, and its positive button posts a
 * ListValidatedEvent with the checked keys on the default EventBus.
 */
package com.alsadex.modules.lns.details.adapters;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;

import com.alsadex.dao.ListItemDao;
import com.alsadex.business.modules.DaoManager;
import com.alsadex.jasfgg.R;
import com.alsadex.libs.delegateadapter.AbstractViewHolder;
import com.alsadex.libs.delegateadapter.DelegateAdapter;
import com.alsadex.libs.delegateadapter.DelegateAdapterDispatcher;
import com.alsadex.libs.delegateadapter.DelegateAdapterType;
import com.alsadex.libs.delegateadapter.ViewType;
import de.greenrobot.event.EventBus;
import com.alsadex.models.ListElement;
import com.alsadex.models.ListItem;
import com.alsadex.models.LnsField;
import com.alsadex.models.LnsFieldDescription;
import com.alsadex.utils.BooleanUtils;
import com.alsadex.utils.CollectionUtils;

import timber.log.Timber;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@DelegateAdapterType(type = "list", viewType = ViewType.EDIT_TEXT)
public class ListDelegateAdapter implements DelegateAdapter<LnsField> {

    /**
     * Static, so entries outlive adapter instances and rebinds; one entry per field description
     * id, holding one Boolean per list element in element order.
     */
    public static HashMap<String, List<Boolean>> mCheckedListHashMap = new HashMap<>();
    AbstractViewHolder.EditTextViewHolder holder;
    /**
     * Context and dispatcher are refreshed on every getView call, so they hold the values of the
     * last bind.
     */
    Context mContext = null;
    DelegateAdapterDispatcher mAdapter;

    @Override
    public View getView(DelegateAdapterDispatcher adapter, View convertView, ViewGroup parent,
                        LayoutInflater inflater, LnsField linkedField, String type,
                        int position, boolean isEditMode, Integer template) {
        mContext = inflater.getContext();
        this.mAdapter = adapter;
        // The flags and the editable check use the item at this position, while the displayed
        // labels come from linkedField's stored value.
        LnsField item = (LnsField) adapter.getItem(position);
        LnsFieldDescription lnsFieldDescription = item.getLnsFieldDescription();
        ListItem listItem = DaoManager.getDaoSession().getListItemDao().queryBuilder().where(ListItemDao.Properties.Id.eq(item.getLnsFieldDescription().getTarget())).unique();
        List<ListElement> listElements = listItem.getListElementList();
        String[] idsItemsOfFieldValue = getIdsItemsByLnsFieldStringArrayValue(linkedField.getStringArrayValue());
        List<Boolean> checkedList = new ArrayList<>();

        // One flag per element, true when the element's key appears among the item's stored ids.
        // Example: stored "b" over elements a, b, c gives [false, true, false].
        for (int j = 0; j < listElements.size(); j++) {
            String[] idsItems = getIdsItemsByLnsFieldStringArrayValue(item.getStringArrayValue());

            if (CollectionUtils.contains(idsItems, listElements.get(j).getKey())) {
                checkedList.add(true);
            } else {
                checkedList.add(false);
            }
        }
        // Seeds the map only when no entry exists for this description id; an existing entry is
        // kept and the freshly computed flags are discarded.
        if (mCheckedListHashMap.size() == 0 || mCheckedListHashMap.get(item.getIdFieldDescription()) == null) {
            mCheckedListHashMap.put(item.getIdFieldDescription(), checkedList);
        }
        holder = (AbstractViewHolder.EditTextViewHolder) ViewType.EDIT_TEXT.getViewHolder(convertView);
        mAdapter.setLabelVisiblity(holder.label, item);

        // The field id becomes the text view's tag only when the entity's my-profile flag is true.
        if (BooleanUtils.isTrue(linkedField.getLnsEntity().getIsmyprofile())) {
            holder.textView.setTag(linkedField.getId());
        }

        holder.textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        holder.textView.removeTextChangedListener(holder.watcher);
        holder.position = position;
        StringBuilder builder = new StringBuilder();
        // With no ids the text is a single space; otherwise each matched label is followed by a
        // newline, so the text ends with one.
        if (CollectionUtils.isEmpty(idsItemsOfFieldValue)) {
            builder.append(" ");
        } else {
            for (ListElement elt : getListElements(listElements, idsItemsOfFieldValue)) {
                builder.append(elt.getS()).append("\n");
            }
        }
        holder.textView.setText(builder.toString());

        // The dialog tap needs both an editable description and edit mode; in either branch the
        // view never takes focus.
        if (BooleanUtils.isTrue(lnsFieldDescription.getEditable()) && BooleanUtils.isTrue(isEditMode)) {
            holder.textView.setFocusable(false);
            holder.textView.setClickable(true);
            setupClickListener(holder.textView, item, mContext);
        } else {
            holder.textView.setFocusable(false);
            // Drops the dialog tap of the row's earlier bind.
            holder.textView.setOnClickListener(null);
            holder.textView.setClickable(false);
            holder.textView.setInputType(InputType.TYPE_NULL);
        }

        holder.textView.setSingleLine(false);
        return convertView;
    }


    /**
     * Splits a stored value into element keys; null or empty input yields null. Example: "a", the
     * separator, then "b" gives [a, b]. String.split drops trailing empty strings, so a trailing
     * separator adds no empty key.
     */
    public static String[] getIdsItemsByLnsFieldStringArrayValue(String value) {
        try {
            if (!TextUtils.isEmpty(value)) {
                // Ids are separated by the group separator character
                String separator = String.valueOf('\u001d');
                return value.split(separator);
            }
        } catch (Exception ex) {
            Timber.e(ex, "Cannot retrieve ids list by LnsField : ");
        }
        return null;
    }

    public static HashMap<String, List<Boolean>> getCheckedList() {
        return mCheckedListHashMap;
    }

    private void setupClickListener(View textView, LnsField field,
                                    Context context) {
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                setOnClick(context, field);
            }
        });
    }

    /**
     * Returns one element per id in the order of the ids, not of the list; ids with no matching
     * key are dropped and a repeated id repeats its element. Example: ids [b, a, z] over elements
     * a, b gives [b, a].
     */
    private List<ListElement> getListElements(List<ListElement> elementsFromList,
                                              String[] idsItems) {
        List<ListElement> result = new ArrayList<>();

        for (String idsItem : idsItems) {
            for (ListElement e : elementsFromList) {
                if (idsItem.equals(e.getKey())) {
                    result.add(e);
                    break;
                }
            }
        }
        return result;
    }

    private void setOnClick(Context context, final LnsField item) {
        // Labels are built in element order, the same index order as the flags in the shared map.
        ListItem listItem = DaoManager.getDaoSession().getListItemDao().queryBuilder().where(ListItemDao.Properties.Id.eq(item.getLnsFieldDescription().getTarget())).unique();
        List<ListElement> listElements = listItem.getListElementList();

        List<String> listElementsStr = new ArrayList<>();
        for (ListElement elt : listElements) {
            listElementsStr.add(elt.getS());
        }

        MultiChoiceAdapter mca = new MultiChoiceAdapter(context,
                item.getStringArrayValue(), item.getIdFieldDescription(), item.getLnsFieldDescription().getTarget(), item.getLnsFieldDescription().getMin(), item.getLnsFieldDescription().getMax(), listElementsStr,
                android.R.layout.select_dialog_multichoice);

        AlertDialog.Builder builder = null;
        // The Material light dialog theme is used from Lollipop on; older versions get the
        // builder's default theme.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder = new AlertDialog.Builder(context, android.R.style.Theme_Material_Light_Dialog);
        } else {
            builder = new AlertDialog.Builder(context);
        }
        builder
                .setAdapter(mca, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.validate, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Validation stops here when the map holds no flags, or an empty list, for
                        // this field.
                        List<Boolean> checkedList = mCheckedListHashMap.get(item.getIdFieldDescription());
                        if(CollectionUtils.isEmpty(checkedList)){
                            return;
                        }
                        handleValidateClick(item);
                    }
                }).setTitle(item.getLnsFieldDescription().getName())
                .create().show();

    }

    private static boolean isMultichoice(LnsField item) {
        LnsFieldDescription field = item.getLnsFieldDescription();

        if (field.getMin() == 0) {
            return field.getMax() != 1;
        } else return field.getMin() != 1 || field.getMax() != 1;
    }

    /**
     * Maps each true flag at index i to the key of element i, in element order. Example: flags
     * [true, false, true] over keys k1, k2, k3 posts [k1, k3]. The flags list needs at least as
     * many entries as the list has elements, as the one seeded in getView has.
     */
    private void handleValidateClick(LnsField item) {
        List<Boolean> checkedList = mCheckedListHashMap.get(item.getIdFieldDescription());

        ListItem listItem = DaoManager.getDaoSession().getListItemDao().queryBuilder().where(ListItemDao.Properties.Id.eq(item.getLnsFieldDescription().getTarget())).unique();
        List<ListElement> listElements = listItem.getListElementList();
        List<String> elementsList = new ArrayList<>();

        for (int i = 0; i < listElements.size(); i++) {
            boolean checked = checkedList.get(i);
            if (checked) {
                elementsList.add(listElements.get(i).getKey());
            }
        }
        String[] elementsStr = new String[elementsList.size()];
        for (int i = 0; i < elementsList.size(); i++) {
            elementsStr[i] = elementsList.get(i);
        }
        // The event carries the description id and the chosen keys; this method itself does not
        // write the field's value.
        EventBus.getDefault().post(new ListValidatedEvent(item.getIdFieldDescription(), elementsStr));

    }
}
