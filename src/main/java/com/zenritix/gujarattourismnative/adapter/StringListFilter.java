package com.zenritix.gujarattourismnative.adapter;

import android.widget.Filter;

import java.util.ArrayList;
import java.util.List;

/**
 * Filter for StringSpinnerAdapter. It reads and replaces the adapter's package-private items and
 * filteredItems fields.
 */
class StringListFilter extends Filter {
    final StringSpinnerAdapter adapter;

    StringListFilter(StringSpinnerAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    @Override
    protected FilterResults performFiltering(CharSequence constraint) {
        FilterResults results = new FilterResults();
        List<String> FilteredArrList = new ArrayList<>();
        // The first call snapshots items into filteredItems. Later calls always filter that
        // snapshot, never an already filtered list.
        if (adapter.filteredItems == null) {
            adapter.filteredItems = new ArrayList<>(adapter.items); // saves the original data
        }

        /********
         * If constraint is null or empty returns the original values,
         *  else returns FilteredArrList with the entries that differ from the constraint
         ********/
        if (constraint == null || constraint.length() == 0) {

            // set the Original result to return
            results.count = adapter.filteredItems.size();
            // Hands back the snapshot object itself, so after publishing, items and filteredItems
            // are the same list.
            results.values = adapter.filteredItems;
        } else {
            for (int i = 0; i < adapter.filteredItems.size(); i++) {
                // Entries must be non-null. For example, constraint "Car" drops "CAR" and "car"
                // but keeps "Cars".
                String data = adapter.filteredItems.get(i);
                // keeps every entry that does not equal the constraint
                if (!data.toLowerCase().equalsIgnoreCase(constraint.toString().toLowerCase())) {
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
        // Runs on the UI thread and replaces items wholesale, so getCount and getItem follow the
        // new list.
        adapter.items = (ArrayList<String>) results.values; // has the filtered values
        adapter.notifyDataSetChanged(); // notifies the data with new filtered values
    }
}
