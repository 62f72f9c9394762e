// Stand-in for Material's SideSheetBehavior: state h (2 settling), drag helper i, sheet view p.
package com.google.android.material.sidesheet;

import android.view.View;

import app.drag.DragHelper;

import java.lang.ref.WeakReference;

public class SideSheetBehavior {
    public int h = 5;
    public DragHelper i;
    public WeakReference<View> p;

    // Sets the state without animating.
    public void r(int state) {
        h = state;
    }

    // Settles the sheet view into the given state.
    public void t(View child, boolean released, int state) {
        // Ignores child and released and sets the state without settling.
        r(state);
    }
}
