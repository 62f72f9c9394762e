/*
 * Holds a SparseArray keyed by integer id, inside a Q_2 subclass.
 */
package app.ui;

import android.util.SparseArray;

import androidx.lifecycle.Q_2;

public class ViewCacheModel extends Q_2 {
    public final SparseArray viewsById = new SparseArray();
}
