// Small stand-in for IndicatorDots of the PinLockView library (com.andrognito.pinlockview): a row
// of one dot per PIN digit, white when filled and translucent grey when empty.
package com.andrognito.pinlockview;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

public class IndicatorDots extends LinearLayout {
    private static final int FILLED_COLOR = 0xFFFFFFFF;
    private static final int EMPTY_COLOR = 0x80A0A0A0;
    private static final int DEFAULT_PIN_LENGTH = 4;

    private int mIndicatorType;

    public IndicatorDots(Context context) {
        this(context, null);
    }

    public IndicatorDots(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        setPinLength(DEFAULT_PIN_LENGTH);
    }

    /**
     * The type is kept but never read, while the library's dots change their style with it.
     */
    public void setIndicatorType(int type) {
        mIndicatorType = type;
    }

    /** Called by PinLockView: one empty dot per digit. */
    void setPinLength(int pinLength) {
        removeAllViews();
        int size = dp(14);
        int margin = dp(8);
        for (int i = 0; i < pinLength; i++) {
            View dot = new View(getContext());
            LayoutParams params = new LayoutParams(size, size);
            params.setMargins(margin, margin, margin, margin);
            addView(dot, params);
        }
        updateDots(0);
    }

    /** Called by PinLockView: the first filledCount dots are filled, the rest empty. */
    void updateDots(int filledCount) {
        for (int i = 0; i < getChildCount(); i++) {
            boolean filled = i < filledCount;
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.OVAL);
            shape.setColor(filled ? FILLED_COLOR : EMPTY_COLOR);
            View dot = getChildAt(i);
            dot.setBackground(shape);
            dot.setActivated(filled);
        }
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
