/*
 * Backs a spinner of plain strings, one text row per entry, using the same row layout as the
 * rental spinner. getFilter returns a StringListFilter. On its first run, that filter saves a copy
 * of items in filteredItems. It then publishes back into items either that full copy or every
 * entry that does not equal the constraint, ignoring case. For example, with items A, B and C and
 * the constraint b, the spinner then shows A and C.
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

import java.util.ArrayList;

public class StringSpinnerAdapter extends BaseAdapter implements Filterable {
    /**
     * Initialized before the constructor body runs, so the filter receives this adapter before
     * items is set.
     */
    private Filter filter = new StringListFilter(this);

    private Activity activity;
    /**
     * Package-visible so StringListFilter can hold the original list and replace the shown one.
     */
    ArrayList<String> items, filteredItems;

    public StringSpinnerAdapter(Activity activity, ArrayList<String> items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public String getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an entry's id changes when filtering removes entries before it.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {

        View vi = view;
        StringSpinnerViewHolder viewHolder;

        if (vi == null) {
            LayoutInflater inflator = LayoutInflater.from(activity);
            vi = inflator.inflate(R.layout.row_rentacar_spinner, parent, false);
            viewHolder = new StringSpinnerViewHolder();
            viewHolder.label = (TextView) vi.findViewById(R.id.row_rentacar_spinner_txt);
            FontUtils.applyFont(activity, vi, "fonts/Neris-Light.otf");
            vi.setTag(viewHolder);
        } else {
            viewHolder = (StringSpinnerViewHolder) vi.getTag();
        }

        // The label is reset on every call so that a recycled row never keeps an old string.
        viewHolder.label.setText(getItem(position));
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
    private class StringSpinnerViewHolder {
        private TextView label;
    }
}
