/*
 * Draws a nonzero count as bare white text; the library's CounterFab draws it on a circular badge.
 */
package com.andremion.counterfab;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/** Stand-in for com.andremion.counterfab.CounterFab (not served): a FloatingActionButton that draws its count. */
public class CounterFab extends FloatingActionButton {
    private final Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int count;

    public CounterFab(Context context, AttributeSet attrs) {
        super(context, attrs);
        text.setColor(Color.WHITE);
        text.setTextSize(14 * getResources().getDisplayMetrics().density);
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (count > 0) {
            canvas.drawText(String.valueOf(count), getWidth() * 0.7f, getHeight() * 0.3f, text);
        }
    }
}
