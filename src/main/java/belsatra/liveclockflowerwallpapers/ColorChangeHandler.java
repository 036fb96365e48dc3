/*
 * Receives the color picker result for Settings2. Cancel does nothing, while OK resets the zoom
 * defaults once and then saves the color under colorrr and sets the colorchange flag, committing
 * after each write.
 */
package belsatra.liveclockflowerwallpapers;

class ColorChangeHandler implements ColorPickerListener {
    final Settings2 activity;

    ColorChangeHandler(Settings2 activity) {
        this.activity = activity;
    }

    public void onCancel(ColorPickerDialog dialog) {
    }

    public void onOk(ColorPickerDialog dialog, int color) {
        activity.defaultzoomvalues();
        activity.prefsEditor.putInt("colorrr", color);
        activity.prefsEditor.commit();
        activity.prefsEditor.putBoolean("colorchange", true);
        activity.prefsEditor.commit();
    }
}
