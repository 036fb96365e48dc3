/*
 * Static values shared by the activities: the asset font file name, the store page and developer
 * page URLs that the menus open, and the text placed in front of shared links.
 */
package belsatra.liveclockflowerwallpapers;

import android.graphics.Typeface;

public class Helper {
    public static String FontStylsh = "FallingSky.otf";//FONT STYLE
    public static Typeface txtface;

    public static String app_url = "https://play.google.com/store/apps/details?id=example.liveclockflowerwallpapers";
    public static String account_string = "https://play.google.com/store/apps/developer?id=Example%20Studio&hl=en";
    public static String share_string = "Hey! Check Out Flower Clock Live Wallpaper;contain different types amazing clocks and beautiful backgrounds Flower Clock Live Wallpaper is highly customizable live wallpaper application.";


}
