// Small stand-in for PinLockView of the PinLockView library (com.andrognito.pinlockview): a
// keypad of the digits 0-9 and a delete key that builds a PIN of a set length, fills the
// attached IndicatorDots and reports to a PinLockListener.
package com.andrognito.pinlockview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import java.util.ArrayList;

/**
 * The library's PinLockView is a RecyclerView, and it reads settings such as the PIN length from
 * layout attributes that this stub ignores.
 */
public class PinLockView extends LinearLayout {
    private static final String[][] KEYS = {
            {"1", "2", "3"},
            {"4", "5", "6"},
            {"7", "8", "9"},
            {null, "0", "Del"}
    };

    private final ArrayList<Button> mKeys = new ArrayList<>();
    private final StringBuilder mPin = new StringBuilder();
    private int mPinLength = 4;
    private PinLockListener mPinLockListener;
    private IndicatorDots mIndicatorDots;

    public PinLockView(Context context) {
        this(context, null);
    }

    public PinLockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        int width = dp(80);
        int height = dp(64);
        for (String[] row : KEYS) {
            LinearLayout rowLayout = new LinearLayout(context);
            rowLayout.setOrientation(HORIZONTAL);
            for (String key : row) {
                View keyView = key == null ? new View(context) : createKey(key);
                rowLayout.addView(keyView, new LayoutParams(width, height));
            }
            addView(rowLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
    }

    private Button createKey(final String key) {
        Button button = new Button(getContext());
        button.setText(key);
        button.setGravity(Gravity.CENTER);
        button.setAllCaps(false);
        button.setBackgroundColor(Color.TRANSPARENT);
        if (key.equals("Del")) {
            button.setContentDescription("delete");
            button.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onDeleteKey();
                }
            });
        } else {
            button.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onDigitKey(key);
                }
            });
        }
        mKeys.add(button);
        return button;
    }

    private void onDigitKey(String digit) {
        if (mPin.length() >= mPinLength) {
            return;
        }
        mPin.append(digit);
        updateDots();
        String pin = mPin.toString();
        if (mPinLockListener != null) {
            mPinLockListener.onPinChange(pin.length(), pin);
            if (pin.length() == mPinLength) {
                mPinLockListener.onComplete(pin);
            }
        }
    }

    private void onDeleteKey() {
        if (mPin.length() == 0) {
            return;
        }
        mPin.deleteCharAt(mPin.length() - 1);
        updateDots();
        String pin = mPin.toString();
        if (mPinLockListener != null) {
            mPinLockListener.onPinChange(pin.length(), pin);
            if (pin.isEmpty()) {
                mPinLockListener.onEmpty();
            }
        }
    }

    public void setPinLength(int pinLength) {
        mPinLength = pinLength;
        if (mPin.length() > pinLength) {
            mPin.setLength(pinLength);
        }
        if (mIndicatorDots != null) {
            mIndicatorDots.setPinLength(pinLength);
        }
        updateDots();
    }

    public void setTextColor(int color) {
        for (Button key : mKeys) {
            key.setTextColor(color);
        }
    }

    public void setPinLockListener(PinLockListener listener) {
        mPinLockListener = listener;
    }

    public void attachIndicatorDots(IndicatorDots indicatorDots) {
        mIndicatorDots = indicatorDots;
        indicatorDots.setPinLength(mPinLength);
        updateDots();
    }

    /** Clears the entered PIN and empties the dots. */
    public void resetPinLockView() {
        mPin.setLength(0);
        updateDots();
    }

    private void updateDots() {
        if (mIndicatorDots != null) {
            mIndicatorDots.updateDots(mPin.length());
        }
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
