/*
 * Runs a live wallpaper whose engine paints the chosen background or gallery image, a clock face
 * and the current time. After each frame it posts drawTask one second later on a handler shared by
 * the engine. Turning visible draws at once and starts this loop. Turning hidden cancels the
 * pending post, and losing the surface or destroying the engine both count as turning hidden.
 * Every frame rereads Glob's static choices, ZoomState's matrix, and the text colour and hour
 * format from the package-named shared preferences.
 */
package belsatra.liveclockflowerwallpapers;

import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The live wallpaper: the background, clock face and time that Settings2 chose, redrawn every
 * second while visible.
 */
public class Wallpaper extends WallpaperService {
    /**
     * One handler for the service; each renderer removes and posts only its own drawTask on it.
     */
    final Handler handler = new Handler();

    @Override
    public Engine onCreateEngine() {
        return new Renderer();
    }

    class Renderer extends Engine {
        final DrawTask drawTask = new DrawTask(this, Wallpaper.this);
        final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        boolean visible;

        @Override
        public void onVisibilityChanged(boolean visible) {
            this.visible = visible;
            // Becoming visible draws now, and that draw posts the next frame; becoming hidden only
            // cancels the pending one.
            if (visible) {
                draw();
            } else {
                handler.removeCallbacks(drawTask);
            }
        }

        @Override
        public void onSurfaceDestroyed(SurfaceHolder holder) {
            super.onSurfaceDestroyed(holder);
            // Marks the engine hidden, so no further frame is posted for a surface that is gone.
            onVisibilityChanged(false);
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            onVisibilityChanged(false);
        }

        void draw() {
            SurfaceHolder holder = getSurfaceHolder();
            Canvas canvas = holder.lockCanvas();
            // lockCanvas gives null when no surface is ready; the frame is skipped, but the next
            // one is still scheduled.
            if (canvas != null) {
                try {
                    draw(canvas);
                } finally {
                    holder.unlockCanvasAndPost(canvas);
                }
            }
            // Removing before posting keeps at most one pending drawTask, since draw is reached
            // both from the handler and from visibility changes.
            handler.removeCallbacks(drawTask);
            if (visible) {
                handler.postDelayed(drawTask, 1000);
            }
        }

        void draw(Canvas canvas) {
            int width = canvas.getWidth();
            int height = canvas.getHeight();
            if (Glob.bmp != null) {
                // The gallery image as the Settings2 preview shows it, through ZoomState's matrix.
                canvas.drawColor(Color.BLACK);
                canvas.drawBitmap(Glob.bmp, ZoomState.currentMatrix, null);
            } else {
                // Reached only when no gallery image is set, so selectedBg must then lie within
                // Glob.bg's 11 entries.
                Drawable background = getResources().getDrawable(Glob.bg[Glob.selectedBg], null);
                background.setBounds(0, 0, width, height);
                background.draw(canvas);
            }
            // The face is a square two thirds of the shorter side, centred across and a third of
            // the free height down; a 300×500 canvas gives side 200, left 50, top 100.
            int side = Math.min(width, height) * 2 / 3;
            int left = (width - side) / 2;
            int top = (height - side) / 3;
            Drawable face = getResources().getDrawable(Glob.clocks[Glob.selectedClock], null);
            face.setBounds(left, top, left + side, top + side);
            face.draw(canvas);

            SharedPreferences prefs = getSharedPreferences(getPackageName(), MODE_PRIVATE);
            // A stored colorrr applies only once colorchange is true; otherwise the time is white.
            paint.setColor(prefs.getBoolean("colorchange", false) ? prefs.getInt("colorrr", Color.WHITE) : Color.WHITE);
            paint.setTextSize(side / 6f);
            paint.setTextAlign(Paint.Align.CENTER);
            // The baseline sits a quarter of the face's side below it: 100 + 200 + 50 = 350 for
            // the 300×500 case.
            canvas.drawText(time(prefs), width / 2f, top + side + side / 4f, paint);
        }

        /** 12-hour while Hour is true or missing (the format dialog's rb1), else 24-hour. */
        String time(SharedPreferences prefs) {
            String pattern = prefs.getBoolean("Hour", true) ? "h:mm:ss a" : "HH:mm:ss";
            return new SimpleDateFormat(pattern).format(new Date());
        }
    }
}
