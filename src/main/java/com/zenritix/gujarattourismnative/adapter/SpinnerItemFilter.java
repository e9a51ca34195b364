package com.zenritix.gujarattourismnative.adapter;

import android.widget.Filter;

import com.zenritix.gujarattourismnative.model.Attraction;

import java.util.ArrayList;
import java.util.List;

/**
 * Filter for RentACarSpinnerAdapter. It reads and replaces the adapter's package-private items and
 * filteredItems.
 */
class SpinnerItemFilter extends Filter {
    final RentACarSpinnerAdapter adapter;

    SpinnerItemFilter(RentACarSpinnerAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    @Override
    protected FilterResults performFiltering(CharSequence constraint) {
        FilterResults results = new FilterResults();
        List<Attraction> FilteredArrList = new ArrayList<Attraction>();
        // The first call snapshots items. Every later call filters that snapshot, not the last
        // result.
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
            // Returns the snapshot object itself, so items and filteredItems become the same list
            // after publishing.
            results.values = adapter.filteredItems;
        } else {
            for (int i = 0; i < adapter.filteredItems.size(); i++) {
                // Keeps the destinations whose type id is the category id, ignoring case. A null
                // type id throws NullPointerException.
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
        // Runs on the UI thread. Replacing items changes what getCount and getItem return.
        adapter.items = (ArrayList<Attraction>) results.values; // has the filtered values
        adapter.notifyDataSetChanged(); // notifies the data with new filtered values
    }
}
