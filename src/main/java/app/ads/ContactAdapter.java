/*
 * Shows a list of strings in a spinner using the contact spinner item layout. It keeps the same
 * list in items, and each getFilter() call returns a new AdapterFilter built over this adapter.
 */
package app.ads;

import android.widget.ArrayAdapter;
import android.widget.Filter;

import app.filtering.AdapterFilter;

import com.ralvono.ilyasapps.devtoolkit.R;
import com.ralvono.ilyasapps.devtoolkit.activity.ContactUsActivity;

import java.util.List;

public final class ContactAdapter extends ArrayAdapter<String> {
    public final List<String> items;

    public ContactAdapter(ContactUsActivity context, List<String> items) {
        super(context, R.layout.contact_spinner_item, items);
        this.items = items;
    }

    @Override // android.widget.ArrayAdapter, android.widget.Filterable
    public final Filter getFilter() {
        return new AdapterFilter(this);
    }
}
