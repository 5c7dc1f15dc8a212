/*
 * Sends spoken text to accessibility services from a view on both old and new API levels. From
 * Jelly Bean on it calls the view's own announceForAccessibility. On older levels it builds a
 * notification-state-changed event from the view's source, class, package and enabled state and
 * sends it through AccessibilityManager. If accessibility is off it does nothing.
 */
package com.uc.galleryvault.PatternClass;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;

class ViewAccessibilityCompat {

    private ViewAccessibilityCompat() {
        // prevent instantiation
    }

    public static void announceForAccessibility(final View view, final CharSequence text) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            view.announceForAccessibility(text);
        } else {
            final Context context = view.getContext();
            AccessibilityManager accessibilityManager = (AccessibilityManager)
                    context.getSystemService(Context.ACCESSIBILITY_SERVICE);
            // Checked first because AccessibilityManager throws if an event is sent while
            // accessibility is disabled.
            if (!accessibilityManager.isEnabled()) {
                return;
            }
            // Older levels have no announcement event type, so a notification-state event carries
            // the text.
            final AccessibilityEvent event = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_NOTIFICATION_STATE_CHANGED);
            event.setSource(view);
            event.setClassName(view.getClass().getName());
            event.setPackageName(context.getPackageName());
            event.setEnabled(view.isEnabled());
            event.getText().add(text);
            accessibilityManager.sendAccessibilityEvent(event);
        }
    }
}
