/*
 * Opens the detail screen for one row of AttractionAdapter, passing the item as a serialized extra
 * under the key MODEL.
 */
package com.zenritix.gujarattourismnative.adapter;

import android.content.Intent;
import android.view.View;

import com.zenritix.gujarattourismnative.view.AttractionSubCategoryDescActivity;

import java.io.Serializable;

class AttractionClickListener implements View.OnClickListener {
  final AttractionAdapter adapter;
  final int position;

  AttractionClickListener(AttractionAdapter attractionAdapter, int position) {
    this.adapter = attractionAdapter;
    this.position = position;
  }

  @Override
  public void onClick(View view) {

    Intent intent = new Intent(adapter.activity, AttractionSubCategoryDescActivity.class);
    // Reads the adapter's current items at click time; the cast throws unless the item is
    // Serializable.
    intent.putExtra("MODEL", (Serializable) adapter.items.get(position));
    adapter.activity.startActivity(intent);
  }
}
