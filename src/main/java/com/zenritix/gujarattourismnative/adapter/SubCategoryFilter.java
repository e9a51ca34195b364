/*
 * Filters AttractionSubCategoryAdapter rows by exact, case-insensitive category match.
 * performFiltering snapshots the adapter's full list once into filteredItems and always searches
 * that snapshot. publishResults then replaces the adapter's items with the result and notifies the
 * list.
 */
package com.zenritix.gujarattourismnative.adapter;

import android.widget.Filter;

import com.zenritix.gujarattourismnative.model.Attraction2;

import java.util.ArrayList;
import java.util.List;

class SubCategoryFilter extends Filter {
  final AttractionSubCategoryAdapter adapter;

  SubCategoryFilter(AttractionSubCategoryAdapter subcategoryAdapter) {
    this.adapter = subcategoryAdapter;
  }

  @Override
  protected FilterResults performFiltering(CharSequence charSequence) {
    FilterResults filterResults = new FilterResults();
    List<Attraction2> tempList=new ArrayList<Attraction2>();

    // keep a copy of the full list on the first run
    if (null == adapter.filteredItems) {
      adapter.filteredItems = new ArrayList<Attraction2>(adapter.items);
    }

    // A null or empty constraint skips matching and returns the whole snapshot, undoing any
    // earlier filter.
    if(charSequence != null && charSequence.length() != 0) {

      // For the constraint "Temple", category "TEMPLE" matches but "Temples" does not, since whole
      // strings are compared.
      for (int i=0; i<adapter.filteredItems.size();i++) {
        //compare item in original data set to constraint

        if(adapter.filteredItems.get(i).getCategory().toLowerCase().equalsIgnoreCase(charSequence.toString().toLowerCase())) {
          tempList.add(adapter.filteredItems.get(i));
        }
      }

      filterResults.count = tempList.size();
      filterResults.values = tempList;
    } else {
      filterResults.count = adapter.filteredItems.size();
      filterResults.values = adapter.filteredItems;
    }

    return filterResults;
  }

  @Override
  protected void publishResults(CharSequence constraint, FilterResults results) {
    adapter.items = (ArrayList) results.values;
    adapter.notifyDataSetChanged();
  }

}
