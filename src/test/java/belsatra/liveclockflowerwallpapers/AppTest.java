/*
 * Robolectric tests of start-up: the splash screen's timed hand-off to MainActivity, the home
 * screen's settings button, and the GalleryFragment's loading state and retry button. nextStarted
 * returns the class name of the activity that an activity last asked to start, and the other test
 * classes reuse it.
 */
package belsatra.liveclockflowerwallpapers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    static String nextStarted(Activity activity) {
        // getNextStartedActivity takes the intent off the shadow's queue, so each call reads the
        // next one; with none queued, getComponent fails on null.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void splashOpensHomeAfterTwoSeconds() {
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        // 1900 ms is just short of the splash delay, so nothing may have started yet. The next 100
        // ms reaches two seconds exactly.
        ShadowLooper.idleMainLooper(1900, TimeUnit.MILLISECONDS);
        assertNull(shadowOf(splash).getNextStartedActivity());
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertEquals(MainActivity.class.getName(), nextStarted(splash));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void homeButtonOpensSettings() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.open_settings).performClick();
        assertEquals(Settings2.class.getName(), nextStarted(home));
    }

    @Test
    public void galleryShowsLoadingAndRetryHidesItsViews() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The fragment is found by its layout id, so this depends on activity_main declaring it.
        View gallery = home.getFragmentManager().findFragmentById(R.id.gallery_fragment).getView();
        assertEquals(View.VISIBLE, gallery.findViewById(R.id.progressBar1).getVisibility());
        assertEquals(View.GONE, gallery.findViewById(R.id.gridView1).getVisibility());
        assertEquals(View.GONE, gallery.findViewById(R.id.more).getVisibility());
        View error = gallery.findViewById(R.id.net_error);
        View retry = gallery.findViewById(R.id.retry);
        // Forcing both views visible first shows that the retry click is what hides them.
        error.setVisibility(View.VISIBLE);
        retry.setVisibility(View.VISIBLE);
        retry.performClick();
        assertEquals(View.GONE, error.getVisibility());
        assertEquals(View.GONE, retry.getVisibility());
    }
}
