// Stand-in for Material's MaterialButton: a platform Button with a stroke colour and an icon size.
package com.google.android.material.button;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.LinearLayout;

public class MaterialButton extends Button {
    public LinearLayout.LayoutParams I;
    public float F = Integer.MIN_VALUE;
    private ColorStateList strokeColor;
    private int iconSize;
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MaterialButton(Context context) {
        super(context);
    }

    public MaterialButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static void a(MaterialButton button) {
        button.requestLayout();
    }

    public void setStrokeColorResource(int colorRes) {
        strokeColor = getContext().getColorStateList(colorRes);
        invalidate();
    }

    public void setIconSize(int size) {
        // A negative size is stored as is here, where Material's button throws
        // IllegalArgumentException. The size is only stored and never applied to an icon.
        iconSize = size;
        requestLayout();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (strokeColor == null) return;
        float w = getResources().getDisplayMetrics().density;
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(w);
        strokePaint.setColor(strokeColor.getColorForState(getDrawableState(), strokeColor.getDefaultColor()));
        canvas.drawRoundRect(w / 2, w / 2, getWidth() - w / 2, getHeight() - w / 2, 4 * w, 4 * w, strokePaint);
    }
}
