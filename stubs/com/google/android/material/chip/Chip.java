// Stand-in for Material's Chip: a platform CheckBox whose checked-change listener (o) is reached through ModeCheckedListener.
package com.google.android.material.chip;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;

import app.ui.listeners.ModeCheckedListener;

public class Chip extends CheckBox {
    public OnCheckedChangeListener o;

    public Chip(Context context) {
        super(context);
        super.setOnCheckedChangeListener(new ModeCheckedListener(this, 3));
    }

    public Chip(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnCheckedChangeListener(new ModeCheckedListener(this, 3));
    }

    @Override
    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        o = listener;
    }
}
