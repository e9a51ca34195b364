/*
 * Backs a spinner of Attraction titles, one text row per item, and supports narrowing the list by
 * type id. getFilter returns a SpinnerItemFilter. On its first run, that filter copies items into
 * filteredItems as the full list. It then publishes either that full list or the items whose type
 * id matches the constraint back into items and calls notifyDataSetChanged. getCount, getItem and
 * getView read the current items, so they show the filtered list once the results are published.
 */
package com.zenritix.gujarattourismnative.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.zenritix.gujarattourismnative.R;
import com.zenritix.gujarattourismnative.common.FontUtils;
import com.zenritix.gujarattourismnative.model.Attraction;

import java.util.ArrayList;

public class RentACarSpinnerAdapter extends BaseAdapter implements Filterable {
    /**
     * Created during field initialization, before the constructor assigns items; the filter reads
     * items only later, when filtering runs.
     */
    private Filter filter = new SpinnerItemFilter(this);

    private Activity activity;
    /**
     * Package-visible so SpinnerItemFilter can keep the full list in filteredItems and swap the
     * visible list into items.
     */
    ArrayList<Attraction> items, filteredItems;

    public RentACarSpinnerAdapter(Activity activity, ArrayList<Attraction> items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Attraction getItem(int i) {
        return items.get(i);
    }

    /**
     * A null id throws NullPointerException, and two ids with the same hash code share an item id.
     */
    @Override
    public long getItemId(int position) {
        // Ids follow the item's own id, so a spinner reports a new selection after filtering.
        return getItem(position).getId().hashCode();
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {

        View vi = view;
        RentACarViewHolder viewHolder;

        // Only new rows are inflated and given a holder and a font; recycled rows reuse the holder
        // from their tag.
        if (vi == null) {
            LayoutInflater inflator = LayoutInflater.from(activity);
            vi = inflator.inflate(R.layout.row_rentacar_spinner, parent, false);
            viewHolder = new RentACarViewHolder();
            viewHolder.label = (TextView) vi.findViewById(R.id.row_rentacar_spinner_txt);
            FontUtils.applyFont(activity, vi, "fonts/Neris-Light.otf");
            vi.setTag(viewHolder);
        } else {
            viewHolder = (RentACarViewHolder) vi.getTag();
        }

        viewHolder.label.setText(getItem(position).getTitle());
        return vi;
    }

    @SuppressWarnings("unchecked")
    @Override
    public Filter getFilter() {
        return filter;
    }

    /**
     * View Holder
     */
    private class RentACarViewHolder {
        private TextView label;
    }
}
