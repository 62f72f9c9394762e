/*
 * Makes every filter pass return the full item list and then refresh the adapter, whatever text
 * was typed.
 */
package app.filtering;

import android.widget.Filter;

import app.ads.ContactAdapter;

/** Filters nothing out, so the subject dropdown always lists every subject. */
public final class AdapterFilter extends Filter {
    public final ContactAdapter adapter;

    public AdapterFilter(ContactAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public FilterResults performFiltering(CharSequence constraint) {
        // Filter runs this off the main thread. The count comes from the same items list that is
        // returned.
        FilterResults results = new FilterResults();
        results.values = adapter.items;
        results.count = adapter.items.size();
        return results;
    }

    @Override
    public void publishResults(CharSequence constraint, FilterResults results) {
        adapter.notifyDataSetChanged();
    }
}
