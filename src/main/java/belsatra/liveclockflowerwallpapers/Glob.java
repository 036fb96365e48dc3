package belsatra.liveclockflowerwallpapers;

import android.graphics.Bitmap;

/**
 * Choices shared by the settings screens and the wallpaper: the built-in background and clock
 * face by index, and the gallery image, which takes the background's place while it is set.
 */
public class Glob {
    /**
     * Wallpaper reads bg[selectedBg] only while bmp is null.
     */
    public static int selectedBg = 0;
    public static int selectedClock = 0;
    public static Bitmap bmp = null;

    /**
     * Order is the grid's: a tile's position is its index here.
     */
    public static int[] bg = {R.drawable.k_1, R.drawable.k_2, R.drawable.k_3, R.drawable.k_4,
            R.drawable.k_5, R.drawable.k_6, R.drawable.k_7, R.drawable.k_8, R.drawable.k_9,
            R.drawable.k_10, R.drawable.k_11};
    /**
     * selectedClock must stay within these 10 entries, as Wallpaper indexes this without a check.
     */
    public static int[] clocks = {R.drawable.c1, R.drawable.c2, R.drawable.c3, R.drawable.c4,
            R.drawable.c5, R.drawable.c6, R.drawable.c7, R.drawable.c8, R.drawable.c9,
            R.drawable.c10};
}
