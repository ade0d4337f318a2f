package com.andremion.counterfab;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/** Stand-in for com.andremion.counterfab.CounterFab (not served): a FloatingActionButton that draws its count. */
public class CounterFab extends FloatingActionButton {
    private final Paint badge = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int count;

    public CounterFab(Context context, AttributeSet attrs) {
        super(context, attrs);
        badge.setColor(Color.rgb(0xC6, 0x28, 0x28));
        text.setColor(Color.WHITE);
        text.setTextAlign(Paint.Align.CENTER);
        text.setTextSize(12 * getResources().getDisplayMetrics().density);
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
            float radius = getWidth() / 5f;
            canvas.drawCircle(getWidth() - radius, radius, radius, badge);
            canvas.drawText(String.valueOf(count), getWidth() - radius, radius - (text.ascent() + text.descent()) / 2, text);
        }
    }
}
