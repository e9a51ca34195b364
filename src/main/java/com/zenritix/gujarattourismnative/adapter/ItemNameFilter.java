package com.zenritix.gujarattourismnative.adapter;

import android.widget.Filter;

import com.zenritix.gujarattourismnative.model.Attraction;

import java.util.ArrayList;
import java.util.List;

/**
 * Filter for ItemListAdapter. It reads and replaces that adapter's items and filteredItems fields.
 */
class ItemNameFilter extends Filter {
    final ItemListAdapter adapter;

    ItemNameFilter(ItemListAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    @Override
    protected FilterResults performFiltering(CharSequence constraint) {
        FilterResults results = new FilterResults();
        List<Attraction> FilteredArrList = new ArrayList<Attraction>();
        // The first call snapshots items. Later calls always filter this snapshot, never a
        // previous result.
        if (adapter.filteredItems == null) {
            adapter.filteredItems = new ArrayList<Attraction>(adapter.items); // saves the original data
        }

        /********
         * If constraint is null or empty returns the original values,
         *  else does the Filtering and returns FilteredArrList(Filtered)
         ********/
        if (constraint == null || constraint.length() == 0) {

            // set the Original result to return
            results.count = adapter.filteredItems.size();
            // The snapshot object itself is returned, so items and filteredItems end up as one
            // list after publishing.
            results.values = adapter.filteredItems;
        } else {
            for (int i = 0; i < adapter.filteredItems.size(); i++) {
                // Keeps only tours whose type id matches the tab's tour-type id, ignoring case.
                // A null type id throws.
                String data = adapter.filteredItems.get(i).getTypeId();
                if (data.toLowerCase().equalsIgnoreCase(constraint.toString().toLowerCase())) {
                    FilteredArrList.add(adapter.filteredItems.get(i));
                }
            }

            // set the Filtered result to return
            results.count = FilteredArrList.size();
            results.values = FilteredArrList;
        }
        return results;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void publishResults(CharSequence constraint, FilterResults results) {
        // Runs on the UI thread and swaps items, so the adapter's count follows the result.
        adapter.items = (ArrayList<Attraction>) results.values; // has the filtered values
        adapter.notifyDataSetChanged(); // notifies the data with new filtered values
    }
}
