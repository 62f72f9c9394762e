// Stand-in for Material's CarouselLayoutManager; o0() refreshes the keylines of the carousel view.
package com.google.android.material.carousel;

import android.view.View;

public class CarouselLayoutManager {
    public View view;

    public void o0() {
        if (view != null) view.requestLayout();
    }
}
