/*
 * Robolectric tests of the colour dialog that Settings2 opens from colorLayout. Touches on the hue
 * strip and on the saturation–value square set the colour; OK stores it, and Cancel leaves storage
 * alone. Touches outside either view are clamped. open() clicks the row, runs the main looper so
 * the dialog shows, and returns the latest AlertDialog. press sends only a down event, which the
 * picker must act on by itself.
 */
package belsatra.liveclockflowerwallpapers;

import static belsatra.liveclockflowerwallpapers.SettingsTest.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ColorPickerTest {
    Settings2 settings;

    @Before
    public void startSettings() {
        settings = Robolectric.buildActivity(Settings2.class).setup().get();
    }

    AlertDialog open() {
        settings.findViewById(R.id.colorLayout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    static void press(View view, float x, float y) {
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, x, y));
    }

    @Test
    public void okStoresTheColourShownAndCancelStoresNothing() {
        AlertDialog dialog = open();
        View hue = dialog.findViewById(R.id.ambilwarna_viewHue);
        View square = dialog.findViewById(R.id.ambilwarna_viewSatBri);
        assertTrue(hue.getMeasuredHeight() > 0);
        // Hue falls from the top of the strip to the bottom. A quarter down gives 360 − 90 = 270,
        // and the square's middle across and quarter down give saturation 0.5 and value 1 − 0.25 =
        // 0.75.
        press(hue, 0, hue.getMeasuredHeight() / 4f);
        press(square, square.getMeasuredWidth() / 2f, square.getMeasuredHeight() / 4f);
        int shown = ((ColorDrawable) dialog.findViewById(R.id.ambilwarna_warnaBaru).getBackground()).getColor();
        assertEquals(Color.HSVToColor(new float[] {270, 0.5f, 0.75f}), shown);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // OK must store exactly the colour the new-colour swatch showed, and set colorchange so
        // the wallpaper uses it.
        assertEquals(shown, settings.prefs.getInt("colorrr", 0));
        assertTrue(settings.prefs.getBoolean("colorchange", false));

        dialog = open();
        // The hue is changed before Cancel, so the stored colour must still be the one the first
        // OK saved.
        press(dialog.findViewById(R.id.ambilwarna_viewHue), 0, 0);
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertEquals(shown, settings.prefs.getInt("colorrr", 0));
    }

    @Test
    public void hueFollowsYAndTheSquareClampsTouchesOutsideIt() {
        // Built directly with a null listener, so that only the picker's own hueView, satBriView,
        // hsv and getHue are checked.
        ColorPickerDialog picker = new ColorPickerDialog(settings, Color.RED, null);
        picker.show();
        shadowOf(Looper.getMainLooper()).idle();
        float height = picker.hueView.getMeasuredHeight();
        press(picker.hueView, 0, height / 2);
        // Halfway down the strip gives 180.
        assertEquals(180f, picker.getHue(), 0.01f);
        press(picker.hueView, 0, 0);
        assertEquals(0f, picker.getHue(), 0f);
        // A touch below the strip clamps to its bottom and reads as hue 0; the top's 360 also
        // reads as 0, so the hue never reaches 360.
        press(picker.hueView, 0, height + 50);
        assertEquals(0f, picker.getHue(), 0.01f);
        assertFalse(picker.getHue() >= 360f);

        View square = picker.satBriView;
        // Left of and below the square clamps to saturation 0 and value 0; right of and above
        // clamps to 1 and 1.
        press(square, -50, square.getMeasuredHeight() + 50);
        assertEquals(0f, picker.hsv[1], 0f);
        assertEquals(0f, picker.hsv[2], 0f);
        press(square, square.getMeasuredWidth() + 50, -50);
        assertEquals(1f, picker.hsv[1], 0f);
        assertEquals(1f, picker.hsv[2], 0f);
    }
}
