package com.alsadex.modules.lns.details.adapters;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;
import android.widget.Toast;

import com.alsadex.business.modules.DaoManager;
import com.alsadex.dao.ListItemDao;
import com.alsadex.jasfgg.R;
import com.alsadex.models.ListElement;
import com.alsadex.models.ListItem;
import com.alsadex.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Checkable list of a list-module item's elements. Taps are stored in
 * ListDelegateAdapter.mCheckedListHashMap under mapKey, within minSelection and maxSelection.
 */
public class MultiChoiceAdapter extends ArrayAdapter<String> {

    /**
     * selectedIdsValue sets the check state shown by getView until the shared map holds flags for
     * mapKey; taps are recorded in that map.
     */
    String selectedIdsValue, mapKey, listItemId;
    int minSelection, maxSelection;

    public MultiChoiceAdapter(Context context, String selectedIdsValue, String mapKey, String listItemId, int minSelection, int maxSelection, List<String> items, int textViewResourceId) {
        super(context, textViewResourceId, items);
        this.selectedIdsValue = selectedIdsValue;
        this.mapKey = mapKey;
        this.listItemId = listItemId;
        this.minSelection = minSelection;
        this.maxSelection = maxSelection;
    }

    private class ViewHolder {
        CheckedTextView checkedText;
    }

    @Override
    public View getView(final int position, View convertedView, final ViewGroup parent) {

        // super.getView inflates or reuses the row. The holder is created only on a fresh
        // inflation and read back from the tag otherwise.
        View view = super.getView(position, convertedView, parent);
        final ViewHolder holder;
        if (convertedView == null) {
            holder = new ViewHolder();
            holder.checkedText = view.findViewById(android.R.id.text1);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) convertedView.getTag();
        }
        
        // The ListItem is queried on every getView; listItemId must match exactly one row.
        ListItemDao listItemDao = DaoManager.getDaoSession()
                .getListItemDao();
        
        // get all keys from listItem(keys are ids from ListItem of module de listes)
        ListItem listItem = listItemDao.queryBuilder()
                .where(ListItemDao.Properties.Id.eq(listItemId))
                .unique();
        
        List<ListElement> listElementList = listItem.getListElementList();
        
        List<Boolean> itemsChecked = new ArrayList<>();
        
        // Check state is built from selectedIdsValue, unless flags are recorded for mapKey. position
        // indexes this list, so the adapter items must match the list elements in count and order.
        for (int i = 0; i < listElementList.size(); i++) {
        	if (CollectionUtils.contains(ListDelegateAdapter.getIdsItemsByLnsFieldStringArrayValue(selectedIdsValue), listElementList.get(i).getKey()))
        		itemsChecked.add(true);
        	else 
        		itemsChecked.add(false);
        }
        
        // 12dp converted to pixels, e.g. 24px at density 2.0.
        holder.checkedText.setCompoundDrawablePadding((int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                12f,
                getContext().getResources().getDisplayMetrics()));

        List<Boolean> recorded = ListDelegateAdapter.mCheckedListHashMap.get(mapKey);
        holder.checkedText.setChecked(recorded != null ? recorded.get(position) : itemsChecked.get(position));

        holder.checkedText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                toggleItem(v, convertedView, position, mapKey, minSelection, maxSelection, parent);
            }

        });
        return view;
    }

    /**
     * Helper to check or uncheck the item
     *
     * @param mapKey  the key of the checked-items list in the HashMap
     */
    private void toggleItem(View v, View convertedView, int position, String mapKey, int minSelection, int maxSelection, ViewGroup parent) {
        
    	CheckedTextView checkedText = v.findViewById(android.R.id.text1);
        // The first tap for a key starts from an all-false list sized to the elements, not from
        // selectedIdsValue.
        List<Boolean> checkedItems = ListDelegateAdapter.mCheckedListHashMap.get(mapKey);
        if (checkedItems == null) {
        	checkedItems = new ArrayList<>();
        	
        	ListItem listItem = DaoManager.getDaoSession()
                    .getListItemDao()
                    .queryBuilder()
                    .where(ListItemDao.Properties.Id.eq(listItemId))
                    .unique();
            
            int size = listItem.getListElementList().size();
        		        	
        	for (int i = 0; i < size; i++) {
        		checkedItems.add(i, false);
        	}
        }
        
        // On deselectionne
        if (checkedText.isChecked()) {
            // Unchecking is allowed only if the remaining count stays at or above minSelection.
            // For example, with min 1 and one checked, the tap is refused with a toast.
            if (countChecked(checkedItems)-1 >= minSelection) {
                checkedText.setChecked(false);
                checkedItems.set(position, false);
                // Written back every time, so a list created above gets registered in the shared
                // map.
                ListDelegateAdapter.mCheckedListHashMap.put(mapKey, checkedItems);
            } else {
                String text = String.format(getContext().getString(R.string.must_select_x_items), minSelection);
                Toast.makeText(getContext(), text, Toast.LENGTH_SHORT).show();
            }
        } 
        // On selectionne
        else {
        	
        	// Si le nombre maximum d'items est depasse
        	if (countChecked(checkedItems) >= maxSelection && maxSelection != -1) {
                String text = String.format(getContext().getString(R.string.cannot_select_more_x_items), maxSelection);
                Toast.makeText(getContext(), text, Toast.LENGTH_SHORT).show();
            } else {
                // Reached when maxSelection is -1, meaning no limit, or the count before this tap
                // is below maxSelection.
                checkedText.setChecked(true);
                checkedItems.set(position, true);
                ListDelegateAdapter.mCheckedListHashMap.put(mapKey, checkedItems);
            }
        }
    }

    /**
     * Helper to count checked items
     *
     * @return the number of checked items
     */
    private int countChecked(List<Boolean> checked) {
        // An empty list counts as zero checked.
        if (CollectionUtils.isEmpty(checked))
            return 0;
        int count = 0;
        for (Boolean b : checked)
            if (b) count++;
        return count;
    }
}
