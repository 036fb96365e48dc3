/*
 * Robolectric tests of the live wallpaper, with native graphics so that drawing yields real
 * pixels. They check that Settings2's set button asks the system to preview it, and that a frame
 * paints the chosen background, clock face and coloured time. They also cover the white and
 * 12-hour defaults, the gallery image drawn through ZoomState's matrix, and the one-second redraw
 * loop. Each test resets Glob, sets up the service and takes an engine straight from
 * onCreateEngine. frame renders through draw(Canvas) into a bitmap, with no surface involved.
 */
package belsatra.liveclockflowerwallpapers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.content.Intent;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WallpaperTest {
    Wallpaper wallpaper;
    Wallpaper.Renderer renderer;
    SharedPreferences prefs;

    @Before
    public void startWallpaper() {
        Glob.selectedBg = 0;
        Glob.selectedClock = 0;
        Glob.bmp = null;
        wallpaper = Robolectric.setupService(Wallpaper.class);
        renderer = (Wallpaper.Renderer) wallpaper.onCreateEngine();
        prefs = wallpaper.getSharedPreferences(wallpaper.getPackageName(), 0);
    }

    int colourOf(int drawable) {
        Bitmap image = BitmapFactory.decodeResource(wallpaper.getResources(), drawable);
        // Only the centre pixel is sampled, so the frame checks hold where the drawable has that
        // colour at the points compared.
        return image.getPixel(image.getWidth() / 2, image.getHeight() / 2);
    }

    Bitmap frame() {
        // At 300×500 the face spans (50,100) to (250,300) and the time's baseline is at y 350. So
        // (150,150) lies on the face, and the text lies in rows 300–499.
        Bitmap frame = Bitmap.createBitmap(300, 500, Bitmap.Config.ARGB_8888);
        renderer.draw(new Canvas(frame));
        return frame;
    }

    @Test
    public void setWallpaperPreviewsItAndItPaintsTheChoices() {
        Settings2 settings = Robolectric.buildActivity(Settings2.class).setup().get();
        settings.findViewById(R.id.btn).performClick();
        Intent preview = shadowOf(settings).getNextStartedActivity();
        // This is the platform's live-wallpaper change action, naming this service as the
        // component to preview.
        assertEquals("android.service.wallpaper.CHANGE_LIVE_WALLPAPER", preview.getAction());
        assertEquals(new ComponentName(settings, Wallpaper.class),
                preview.getParcelableExtra("android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT"));

        Glob.selectedBg = 3;
        Glob.selectedClock = 2;
        // Hour set to false selects 24-hour time, which the two-digit pattern below checks.
        prefs.edit().putInt("colorrr", Color.YELLOW).putBoolean("colorchange", true).putBoolean("Hour", false).commit();
        Bitmap frame = frame();
        assertEquals(colourOf(R.drawable.k_4), frame.getPixel(2, 2));
        assertEquals(colourOf(R.drawable.c3), frame.getPixel(150, 150));
        boolean text = false;
        // Scans the rows under the face for any pixel that is exactly yellow; glyph interiors keep
        // the paint colour even where the edges blend.
        for (int y = 300; y < 500 && !text; y++) {
            for (int x = 0; x < 300 && !text; x++) {
                text = frame.getPixel(x, y) == Color.YELLOW;
            }
        }
        assertTrue(text);
        assertTrue(renderer.time(prefs).matches("\\d\\d:\\d\\d:\\d\\d"));
    }

    @Test
    public void twelveHourAndWhiteUntilChosen() {
        // colorrr is set without colorchange, so the paint must stay white.
        prefs.edit().putInt("colorrr", Color.YELLOW).commit();
        frame();
        // Read after a frame, because draw sets the colour on each frame.
        assertEquals(Color.WHITE, renderer.paint.getColor());
        assertTrue(renderer.time(prefs).matches("\\d{1,2}:\\d\\d:\\d\\d [AP]M"));
    }

    @Test
    public void galleryImageIsDrawnThroughTheZoomMatrix() {
        Glob.bmp = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        Glob.bmp.eraseColor(Color.GREEN);
        // Translated by (20,30), the 10×10 image covers x 20–29 and y 30–39. So (25,35) is green,
        // and (5,5) shows the black fill.
        ZoomState.currentMatrix.setTranslate(20, 30);
        Bitmap frame = frame();
        assertEquals(Color.BLACK, frame.getPixel(5, 5));
        assertEquals(Color.GREEN, frame.getPixel(25, 35));
    }

    @Test
    public void redrawsEverySecondOnlyWhileVisible() {
        renderer.onVisibilityChanged(true);
        // Becoming visible must leave the next frame posted.
        assertTrue(wallpaper.handler.hasCallbacks(renderer.drawTask));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // After a second the posted frame has run and posted the one after it.
        assertTrue(wallpaper.handler.hasCallbacks(renderer.drawTask));
        renderer.onVisibilityChanged(false);
        // Hiding must cancel the pending frame.
        assertFalse(wallpaper.handler.hasCallbacks(renderer.drawTask));
    }
}
