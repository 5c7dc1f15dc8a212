// Small stand-in for the support library's AppCompatActivity (appcompat-v7): a FragmentActivity
// whose support action bar is the framework action bar, set from a toolbar.
package android.support.v7.app;

import android.app.ActionBar;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.Toolbar;

public class AppCompatActivity extends FragmentActivity {

    public void setSupportActionBar(Toolbar toolbar) {
        setActionBar(toolbar);
    }

    /**
     * Framework ActionBar here; the library returns its support ActionBar.
     */
    public ActionBar getSupportActionBar() {
        return getActionBar();
    }
}
