package belsatra.liveclockflowerwallpapers;

/**
 * Receives the colour picker result for Settings2 and writes it to that activity's preferences.
 */
class ColorChangeHandler implements ColorPickerListener {
    final Settings2 activity;

    ColorChangeHandler(Settings2 paramSettings2) {
        this.activity = paramSettings2;
    }

    public void onCancel(ColorPickerDialog paramColorPickerDialog) {
    }

    public void onOk(ColorPickerDialog paramColorPickerDialog, int paramInt) {
        // Resetting zoom state here means the first colour choice in a Settings2 instance also
        // resets the ZoomState fields.
        activity.defaultzoomvalues();
        activity.prefsEditor.putInt("colorrr", paramInt);
        activity.prefsEditor.commit();
        // colorchange is set only after colorrr is committed, so readers seeing the flag find the
        // colour already saved.
        activity.prefsEditor.putBoolean("colorchange", true);
        activity.prefsEditor.commit();
    }
}
