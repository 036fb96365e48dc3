/*
 * Robolectric tests of Settings2 and the screens it opens. They cover picking a background or
 * clock face from the grids, the 12/24-hour dialog, taking an image from the gallery, panning and
 * pinching its preview, and the menu actions. Glob and ZoomState hold static state that outlives
 * an activity, so the @Before resets it before building a fresh Settings2. follow acts as the
 * system does and starts the activity that was just requested, with its intent, so a round trip to
 * a grid and back can be checked on the real previews.
 */
package belsatra.liveclockflowerwallpapers;

import static belsatra.liveclockflowerwallpapers.AppTest.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    Settings2 settings;

    @Before
    public void startSettings() {
        Glob.selectedBg = 0;
        Glob.selectedClock = 0;
        Glob.bmp = null;
        // A fresh identity matrix lets the gesture test build its expected matrices from identity.
        ZoomState.currentMatrix = new Matrix();
        settings = Robolectric.buildActivity(Settings2.class).setup().get();
    }

    /** Starts the activity that was started last, as the system would. */
    static <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // A wrong destination fails here, with both class names, before anything is built.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static int shownResource(Activity activity, int viewId) {
        // getCreatedFromResId names the drawable resource the background was inflated from, so
        // previews are checked by resource id rather than by pixels.
        return shadowOf(activity.findViewById(viewId).getBackground()).getCreatedFromResId();
    }

    @Test
    public void backgroundTileIsStoredAndPreviewed() {
        // A gallery image is set first, to show that choosing a tile clears it.
        Glob.bmp = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        settings.findViewById(R.id.selectbg).performClick();
        Backgrounds backgrounds = follow(settings, Backgrounds.class);
        GridView grid = backgrounds.findViewById(R.id.gridmain);
        assertEquals(11, grid.getAdapter().getCount());
        // Position 3 is the fourth tile, k_4 in Glob.bg.
        grid.performItemClick(null, 3, 0);
        assertEquals(3, Glob.selectedBg);
        assertNull(Glob.bmp);
        assertEquals("Wallpaper set successfully", ShadowToast.getTextOfLatestToast());
        // The Settings2 built from the grid's intent must preview the newly chosen tile.
        assertEquals(R.drawable.k_4, shownResource(follow(backgrounds, Settings2.class), R.id.selectedbg));

        // The up button restarts Settings2 with exactly FLAG_ACTIVITY_CLEAR_TOP set.
        shadowOf(backgrounds).clickMenuItem(android.R.id.home);
        Intent back = shadowOf(backgrounds).getNextStartedActivity();
        assertEquals(Settings2.class.getName(), back.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, back.getFlags());
    }

    @Test
    public void clockFaceIsStoredAndPreviewed() {
        settings.findViewById(R.id.selectclock).performClick();
        Selectclock clocks = follow(settings, Selectclock.class);
        GridView grid = clocks.findViewById(R.id.gridmain);
        // Ten cells, one for each Glob.clocks entry; position 2 below is c3.
        assertEquals(10, grid.getAdapter().getCount());
        grid.performItemClick(null, 2, 0);
        assertEquals(2, Glob.selectedClock);
        assertEquals(R.drawable.c3, shownResource(follow(clocks, Settings2.class), R.id.selectedclock));
    }

    @Test
    public void formatIsStoredAndShownOnReopening() {
        settings.findViewById(R.id.clockLayout).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // rb1, the 12-hour choice, is checked while Hour is unset. This matches Wallpaper's
        // default of true.
        assertTrue(((RadioButton) dialog.findViewById(R.id.rb1)).isChecked());
        ((RadioButton) dialog.findViewById(R.id.rb2)).performClick();
        // The rb2 click stores Hour as false and closes the dialog, with no confirm step.
        assertFalse(settings.prefs.getBoolean("Hour", true));
        assertFalse(dialog.isShowing());

        settings.findViewById(R.id.clockLayout).performClick();
        RadioGroup group = ShadowDialog.getLatestDialog().findViewById(R.id.rg);
        // On reopening, the dialog reflects the stored value rather than the default.
        assertEquals(R.id.rb2, group.getCheckedRadioButtonId());
    }

    @Test
    public void galleryImageIsTakenAndACancelChangesNothing() {
        settings.findViewById(R.id.gallery).performClick();
        // The started intent carries the GET_CONTENT request for any image type as its
        // EXTRA_INTENT, under request code 100.
        org.robolectric.shadows.ShadowActivity.IntentForResult pick = shadowOf(settings).getNextStartedActivityForResult();
        assertEquals(100, pick.requestCode);
        Intent content = pick.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_GET_CONTENT, content.getAction());
        assertEquals("image/*", content.getType());

        // A cancelled result must leave both the image and the background index as the @Before set
        // them.
        shadowOf(settings).receiveResult(pick.intent, Activity.RESULT_CANCELED, null);
        assertNull(Glob.bmp);
        assertEquals(0, Glob.selectedBg);

        shadowOf(settings).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/image/1")));
        assertNotNull(Glob.bmp);
        // While a gallery image is in use, Settings2 stores 20, which lies outside Glob.bg;
        // Wallpaper indexes that array only when no image is set.
        assertEquals(20, Glob.selectedBg);
        assertEquals(Glob.bmp, ((android.graphics.drawable.BitmapDrawable) ((ImageView) settings.findViewById(R.id.selectedgallery)).getDrawable()).getBitmap());
        assertEquals("Image Selected From Gallery", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Builds one pointer per x,y pair, with ids 0, 1, … and the current uptime; an odd trailing
     * value is dropped by the halving. For example, touch(ACTION_MOVE, 50, 100, 250, 100) gives
     * two pointers, at (50,100) and (250,100).
     */
    static MotionEvent touch(int action, float... xy) {
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] ids = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            ids[i] = new MotionEvent.PointerProperties();
            ids[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        long now = SystemClock.uptimeMillis();
        return MotionEvent.obtain(now, now, action, count, ids, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    @Test
    public void galleryPreviewPansAndZooms() {
        ImageView preview = settings.findViewById(R.id.selectedgallery);
        // A drag from (10,10) to (40,30) must leave a pure (30,20) translation once the finger
        // lifts.
        preview.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 10, 10));
        preview.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 40, 30));
        preview.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 40, 30));
        Matrix drag = new Matrix();
        drag.setTranslate(30, 20);
        assertEquals(drag, ZoomState.currentMatrix);

        // A spread from 100 px to 200 px doubles the image about the midpoint (150, 100).
        preview.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 100, 100));
        // The second finger's pointer index, 1, goes into the action's index bits; the fingers
        // start 100 px apart.
        preview.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100, 100, 200, 100));
        preview.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 50, 100, 250, 100));
        Matrix zoom = new Matrix(drag);
        // The scale is composed after the drag, about the screen midpoint, so the earlier offset
        // doubles too: the translation becomes 2·(30,20) − (150,100) = (−90,−60).
        zoom.postScale(2, 2, 150, 100);
        assertEquals(zoom, ZoomState.currentMatrix);

        // After one finger lifts, the other drags the zoomed image on from where it stands.
        preview.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 50, 100, 250, 100));
        // The remaining finger moves from (50,100) to (60,110), which adds a plain (10,10)
        // translation with no further scaling.
        preview.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 60, 110));
        zoom.postTranslate(10, 10);
        assertEquals(zoom, ZoomState.currentMatrix);
    }

    @Test
    public void menusShareLinkAndGoBack() {
        shadowOf(settings).clickMenuItem(R.id.share_app);
        Intent share = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The shared text is share_string followed directly by app_url.
        assertEquals(Helper.share_string + Helper.app_url, share.getStringExtra(Intent.EXTRA_TEXT));

        shadowOf(settings).clickMenuItem(R.id.moreapp);
        // moreapp views account_string, and rate_us views app_url.
        assertEquals(Uri.parse(Helper.account_string), shadowOf(settings).getNextStartedActivity().getData());
        shadowOf(settings).clickMenuItem(R.id.rate_us);
        assertEquals(Uri.parse(Helper.app_url), shadowOf(settings).getNextStartedActivity().getData());

        // checkActivities(true) makes startActivity throw ActivityNotFoundException when nothing
        // resolves the intent, which drives the toast path.
        shadowOf(settings.getApplication()).checkActivities(true);
        shadowOf(settings).clickMenuItem(R.id.rate_us);
        assertEquals(" unable to find market app", ShadowToast.getTextOfLatestToast());

        shadowOf(settings).clickMenuItem(android.R.id.home);
        // Up from Settings2 opens MainActivity and finishes this screen.
        assertEquals(MainActivity.class.getName(), nextStarted(settings));
        assertTrue(settings.isFinishing());
    }
}
