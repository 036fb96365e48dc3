package belsatra.liveclockflowerwallpapers;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

/**
 * Grid of clock faces; tapping one stores its index in Glob.selectedClock and returns to
 * Settings2. The toolbar, ads, menus and back come from Backgrounds.
 */
public class Selectclock extends Backgrounds {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.gridView.setAdapter(new GridAdapter(this, Glob.clocks));
        this.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView parent, View v, int position, long id) {
                // The adapter is built on Glob.clocks, so position is the index Wallpaper uses.
                Glob.selectedClock = position;
                // Back here starts Settings2, which then previews the new face.
                onBackPressed();
            }
        });
    }
}
