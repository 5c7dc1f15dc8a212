// Small stand-in for the support library's AlertDialog (appcompat-v7): a framework AlertDialog
// whose content is an inflated layout, so findViewById finds its views once it is shown.
package android.support.v7.app;

import android.content.Context;
import android.view.LayoutInflater;

public class AlertDialog extends android.app.AlertDialog {

    protected AlertDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private final Context mContext;
        private CharSequence mTitle;
        private int mLayoutResId;
        private boolean mCancelable = true;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder setTitle(CharSequence title) {
            mTitle = title;
            return this;
        }

        public Builder setView(int layoutResId) {
            mLayoutResId = layoutResId;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            mCancelable = cancelable;
            return this;
        }

        public AlertDialog create() {
            AlertDialog dialog = new AlertDialog(mContext);
            if (mTitle != null) {
                dialog.setTitle(mTitle);
            }
            if (mLayoutResId != 0) {
                // Inflated without a parent, dropping root layout attributes; the library inflates
                // into the dialog's custom panel.
                dialog.setView(LayoutInflater.from(mContext).inflate(mLayoutResId, null));
            }
            dialog.setCancelable(mCancelable);
            return dialog;
        }
    }
}
