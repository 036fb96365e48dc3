/*
 * Shows a full-screen, portrait splash layout for two seconds, then opens MainActivity and
 * finishes; back presses are ignored in the meantime.
 */
package belsatra.liveclockflowerwallpapers;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;

public class SplashScreen extends Activity {

    @Override
    public  void onBackPressed() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            // The no-title feature must be requested before setContentView, or the window rejects
            // the request, so this order is required.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            setContentView(R.layout.splash_screen);

            Handler handler = new Handler();

            // The Handler is created on the main thread, so the runnable runs there after 2000 ms,
            // and finish keeps the splash off the back stack.
            handler.postDelayed(new Runnable() {
                public void run() {
                    startActivity(new Intent(getApplicationContext(),
                            MainActivity.class));
                    finish();
                }
            }, 2000);
            // 2*1000 = delay for 2 secs
        }
        catch (Exception e)
        {

        }
    }


}
