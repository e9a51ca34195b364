/*
 * Filters FairCategoryAdapter's Attraction items to those whose category equals the constraint,
 * ignoring case. The first run copies the adapter's items into filteredItems, and each later run
 * searches that copy, so a narrow filter can be followed by a broader one without losing items.
 */
package com.zenritix.gujarattourismnative.adapter;

import android.widget.Filter;

import com.zenritix.gujarattourismnative.model.Attraction;

import java.util.ArrayList;
import java.util.List;

class CategoryFilter extends Filter {
  final FairCategoryAdapter adapter;

  CategoryFilter(FairCategoryAdapter fairCategoryAdapter) {
    this.adapter = fairCategoryAdapter;
  }

  @Override
  protected FilterResults performFiltering(CharSequence charSequence) {
    FilterResults filterResults = new FilterResults();
    List<Attraction> tempList=new ArrayList<Attraction>();

    // keep a copy of the full list on the first run
    if (null == adapter.filteredItems) {
      adapter.filteredItems = new ArrayList<Attraction>(adapter.items);
    }

    // A null or empty constraint returns the snapshot list itself, so items then points at that
    // same list.
    if(charSequence != null && charSequence.length() != 0) {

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
    // The raw ArrayList cast relies on performFiltering storing an ArrayList in values on both
    // paths.
    adapter.items = (ArrayList) results.values;
    adapter.notifyDataSetChanged();
  }
}
