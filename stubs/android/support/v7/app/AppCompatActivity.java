// Stand-in for the support library's AppCompatActivity, which no registry here serves:
// it hands the support action bar calls on to the framework Activity's own action bar.
package android.support.v7.app;

import android.app.ActionBar;
import android.app.Activity;
import android.support.v7.widget.Toolbar;

public class AppCompatActivity extends Activity {
    public void setSupportActionBar(Toolbar toolbar) {
        setActionBar(toolbar);
    }

    /**
     * Returns the framework ActionBar, where AppCompat returns its own support ActionBar.
     */
    public ActionBar getSupportActionBar() {
        return getActionBar();
    }
}
