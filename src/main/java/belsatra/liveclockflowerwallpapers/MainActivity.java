package belsatra.liveclockflowerwallpapers;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * Home screen: a button to the settings, above the GalleryFragment that its layout hosts.
 */
public class MainActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        findViewById(R.id.open_settings).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Home is not finished, so it stays beneath Settings2 in the task.
                startActivity(new Intent(MainActivity.this, Settings2.class));
            }
        });
    }
}
