// Small stand-in for PinLockListener of the PinLockView library (com.andrognito.pinlockview):
// what the keypad reports as the PIN is typed.
package com.andrognito.pinlockview;

public interface PinLockListener {

    void onComplete(String pin);

    void onEmpty();

    void onPinChange(int pinLength, String intermediatePin);
}
