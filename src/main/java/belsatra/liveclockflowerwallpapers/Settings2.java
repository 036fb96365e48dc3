/*
 * Main settings screen. It previews the chosen background, gallery image and clock from the Glob
 * static fields, and it opens the background grid, the clock chooser, the gallery picker, the
 * color picker and a two-option format dialog. Choices are stored either in Glob or in the
 * package-named SharedPreferences through the shared prefsEditor. The action button first tries an
 * interstitial ad, then, on close or when none is loaded, asks the system to set the app's
 * Wallpaper service, falling back to the general chooser.
 */
package belsatra.liveclockflowerwallpapers;

import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.FileNotFoundException;
import java.io.IOException;

public class Settings2 extends AppCompatActivity implements
        OnCheckedChangeListener {
    /**
     * A new dialog is created on each tap of the format row; onCheckedChanged dismisses the latest
     * one.
     */
    Dialog formatDialog;
    SharedPreferences prefs;
    ImageView selectedBgView;
    ImageView selectedGalleryView;
    ImageView selectedClockView;
    int checkedRadioId;
    Button actionButton;
    /**
     * Editor shared with ColorChangeHandler, which writes the color keys through it; it is created
     * in onCreate, so it is null before then.
     */
    SharedPreferences.Editor prefsEditor;
    private AdView mAdView;
    private InterstitialAd mInterstitialAd;
    LinearLayout colorLayout;
    LinearLayout clockSelectLayout;
    LinearLayout bgSelectLayout;
    LinearLayout clockFormatLayout;
    int currentColor;
    int screenWidth;
    int screenHeight;
    RadioGroup formatGroup;
    RadioButton rb1Button;
    RadioButton rb2Button;
    View checkedRadioView;
    int checkedRadioIndex;
    /**
     * Guards defaultzoomvalues so that the ZoomState reset runs at most once per Settings2
     * instance.
     */
    Boolean firstRun = true;

    void showColorPicker()
    { new ColorPickerDialog(this, this.currentColor, new ColorChangeHandler(this)).show(); }

    public void defaultzoomvalues()
    {
        // On the first call on this instance, sets ZoomState's shared static NONE, DRAG and ZOOM
        // codes, distance, angles, matrices and points to fresh values; later calls do nothing.
        if (firstRun == true) {
            ZoomState.NONE = 0;
            ZoomState.DRAG = 1;
            ZoomState.ZOOM = 2;
            ZoomState.oldDist = 1.0F;
            ZoomState.lastEvent = null;
            ZoomState.rotation = 0.0F;
            ZoomState.startAngle = 0.0F;
            ZoomState.currentMatrix = new Matrix();
            ZoomState.savedMatrix = new Matrix();
            ZoomState.startPoint = new PointF();
            ZoomState.midPoint = new PointF();
            firstRun = false;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.settings);
        Toolbar toolbar = (Toolbar)findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.app_name);
        TextView textView = (TextView)toolbar.findViewById(R.id.toolbar_title);
        Typeface typeface = Typeface.createFromAsset(getAssets(), Helper.FontStylsh);
        textView.setTypeface(typeface);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(null);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        try {
            DisplayMetrics metrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(metrics);
            // The screen width in pixels is kept for the format dialog, which is stretched to
            // match it.
            screenWidth = metrics.widthPixels;
            screenHeight = metrics.heightPixels;
            colorLayout = (LinearLayout)findViewById(R.id.colorLayout);
            clockFormatLayout = (LinearLayout)findViewById(R.id.clockLayout);
            // Preferences file is named after the package; keys Hour, colorrr and colorchange
            // live here.
            prefs = getSharedPreferences(getPackageName(), MODE_PRIVATE);
            prefsEditor = prefs.edit();
            actionButton = (Button)findViewById(R.id.btn);
            bgSelectLayout = (LinearLayout)findViewById(R.id.selectbg);
            bgSelectLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(Settings2.this,Backgrounds.class);
                    // The same flag that Backgrounds uses to return here.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    Settings2.this.startActivity(intent);
                }
            });
            clockSelectLayout = (LinearLayout)findViewById(R.id.selectclock);
            clockSelectLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the clock chooser with the same clear-top flag as the background row.
                    Intent intent = new Intent(Settings2.this,Selectclock.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    Settings2.this.startActivity(intent);
                }
            });
            actionButton.setOnClickListener(new OnClickListener() {
                @SuppressWarnings("deprecation")
                @Override
                public void onClick(View v) {
                    // Going through the ad step means that, when an ad is shown, the wallpaper
                    // intent starts from the ad's close callback.
                    showInterstitial();
                }
            });
            colorLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    showColorPicker();
                }
            });
            clockFormatLayout.setOnClickListener(new OnClickListener()
            {
                @SuppressWarnings("deprecation")
                @Override
                public void onClick(View v) {
                    formatDialog = new Dialog(Settings2.this);
                    formatDialog.setTitle("Select Your Format");
                    formatDialog.setCanceledOnTouchOutside(true);
                    formatDialog.setContentView(R.layout.touch);//touch
                    WindowManager.LayoutParams params = new WindowManager.LayoutParams();
                    params.copyFrom(formatDialog.getWindow().getAttributes());
                    params.width = screenWidth;
                    // The dialog spans the full screen width but only as tall as its content.
                    params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    formatDialog.getWindow().setAttributes(params);
                    formatDialog.show();
                    formatGroup = (RadioGroup)formatDialog.findViewById(R.id.rg);
                    rb1Button = (RadioButton)formatDialog.findViewById(R.id.rb1);
                    rb2Button = (RadioButton)formatDialog.findViewById(R.id.rb2);
                    // Hour defaults to true when unset, so the first option is checked on first
                    // use.
                    if (prefs.getBoolean("Hour", true)) {
                        formatGroup.check(R.id.rb1);
                    } else {
                        formatGroup.check(R.id.rb2);
                    }
                    // The listener is attached after the initial check so that pre-selecting the
                    // stored option neither writes preferences nor dismisses the dialog at once.
                    formatGroup.setOnCheckedChangeListener(Settings2.this);
                    checkedRadioId = formatGroup.getCheckedRadioButtonId();
                    checkedRadioView = formatGroup.findViewById(checkedRadioId);
                    checkedRadioIndex = formatGroup.indexOfChild(checkedRadioView);
                }
            });
            findViewById(R.id.gallery).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setType("image/*");
                    intent.setAction(Intent.ACTION_GET_CONTENT);
                    try {
                        // Request code 100 is matched in onActivityResult to pick up the chosen
                        // image.
                        Settings2.this.startActivityForResult(Intent.createChooser(intent, "Select Picture"), 100);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(getApplicationContext(), "no gallery", Toast.LENGTH_SHORT).show();
                    }
                }
            });
            selectedBgView = (ImageView)findViewById(R.id.selectedbg);
            selectedGalleryView = (ImageView)findViewById(R.id.selectedgallery);
            // The gallery preview gets a ZoomState touch listener, whose shared gesture state
            // defaultzoomvalues resets.
            selectedGalleryView.setOnTouchListener(new ZoomState());
            // A gallery bitmap still held in Glob from an earlier pick is shown again each time
            // this screen is rebuilt.
            if (Glob.bmp != null) {
                selectedGalleryView.setImageBitmap(Glob.bmp);
                selectedBgView.setBackgroundResource(R.mipmap.logo_flowerclocklive);//LOGO
            }
            // a built-in background puts the logo on the gallery preview, otherwise on the background preview
            ImageView logoView = selectedGalleryView;
            // For example, a grid tap at position 3 gives selectedBg 3 and the k_4 preview, while
            // a gallery pick sets 20, which reaches the final branch.
            if (Glob.selectedBg == 0)
            {
                selectedBgView.setBackgroundResource(R.drawable.k_1);
            }
            else if (Glob.selectedBg == 1)
            {
                selectedBgView.setBackgroundResource(R.drawable.k_2);
            }
            else if (Glob.selectedBg == 2)
            {
                selectedBgView.setBackgroundResource(R.drawable.k_3);
            }
            else if (Glob.selectedBg == 3)
            {
                selectedBgView.setBackgroundResource(R.drawable.k_4);
            }
            else if (Glob.selectedBg == 4)
            {
                selectedBgView.setBackgroundResource(R.drawable.k_5);
            }
            else if (Glob.selectedBg == 5)
            {
                selectedBgView.setBackgroundResource(R.drawable.k_6);
            }
            else if (Glob.selectedBg == 6)
            {
                selectedBgView.setBackgroundResource(R.drawable.k_7);
            }
            else if (Glob.selectedBg == 7)
            {
                selectedBgView.setBackgroundResource(R.drawable.k_8);
            }
            else if(Glob.selectedBg == 8)
            {
                selectedBgView.setBackgroundResource(R.drawable.k_9);
            }
            else if (Glob.selectedBg == 9) {
                selectedBgView.setBackgroundResource(R.drawable.k_10);
            }
            else if (Glob.selectedBg == 10) {
                selectedBgView.setBackgroundResource(R.drawable.k_11);
            }
            else {
                logoView = selectedBgView;
            }
            logoView.setBackgroundResource(R.mipmap.logo_flowerclocklive);
            selectedClockView = ((ImageView)findViewById(R.id.selectedclock));
            // Clock values 1 through 9 map to c2 through c10; 0 and any other value show c1.
            if (Glob.selectedClock != 0) {
                if (Glob.selectedClock ==1)
                {
                    selectedClockView.setBackgroundResource(R.drawable.c2);
                }
                else if (Glob.selectedClock ==2)
                {
                    selectedClockView.setBackgroundResource(R.drawable.c3);
                }
                else if (Glob.selectedClock ==3)
                {
                    selectedClockView.setBackgroundResource(R.drawable.c4);
                }
                else if (Glob.selectedClock ==4)
                {
                    selectedClockView.setBackgroundResource(R.drawable.c5);
                }
                else if (Glob.selectedClock ==5)
                {
                    selectedClockView.setBackgroundResource(R.drawable.c6);
                }
                else if (Glob.selectedClock ==6)
                {
                    selectedClockView.setBackgroundResource(R.drawable.c7);
                }
                else if (Glob.selectedClock ==7)
                {
                    selectedClockView.setBackgroundResource(R.drawable.c8);
                }
                else if (Glob.selectedClock ==8)
                {
                    selectedClockView.setBackgroundResource(R.drawable.c9);
                }
                else if (Glob.selectedClock ==9)
                {
                    selectedClockView.setBackgroundResource(R.drawable.c10);
                }
                else
                {
                    selectedClockView.setBackgroundResource(R.drawable.c1);
                }
            } else {
                selectedClockView.setBackgroundResource(R.drawable.c1);
            }
        } catch (Exception e) {
        }

        // The ad setup sits outside the try, so it runs even if any view setup above throws.
        mAdView = (AdView) findViewById(R.id.ad_view);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // The banner becomes visible only after an ad has loaded.
                mAdView.setVisibility(View.VISIBLE);
            }
        });

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.ad_id_interstitial));
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // As in the background grid, closing the ad continues to the wallpaper step, so
                // the button works with or without an ad.
                PassIntent();
            }
        });
        // Preloads the interstitial so it can be ready when the action button is pressed.
        LoadInterstitial();
    }
    private void setupBannerAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }
    private void showInterstitial() {
        // With no loaded ad, the wallpaper intent starts at once instead of waiting.
        if(mInterstitialAd != null && mInterstitialAd.isLoaded())
            mInterstitialAd.show();
        else
            PassIntent();
    }
    private void LoadInterstitial() {
        if(!mInterstitialAd.isLoading() && !mInterstitialAd.isLoaded()){
            AdRequest adRequest = new AdRequest.Builder().build();
            mInterstitialAd.loadAd(adRequest);
        }
    }
    public boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    public boolean onOptionsItemSelected(MenuItem item)
    {
        if (item.getItemId() == android.R.id.home) {
            try {
                // The home arrow runs the same code as back, which goes to MainActivity.
                onBackPressed();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        }

        if (item.getItemId() == R.id.share_app) {
            // Plain-text share of the promo text immediately followed by the store URL.
            String app_body = Helper.share_string + Helper.app_url;
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_TEXT, app_body);
            startActivity(intent);
        }
        else if (item.getItemId() == R.id.moreapp) {
            Uri uri = Uri.parse(Helper.account_string);
            Intent intent = new Intent(Intent.ACTION_VIEW,uri);
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                // If no app can open the link, a toast is shown instead of the activity failing to
                // start.
                Toast.makeText(getApplicationContext(), " unable to find market app", Toast.LENGTH_LONG).show();
            }
        }
        else if (item.getItemId() == R.id.rate_us) {
            Uri uri = Uri.parse(Helper.app_url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(getApplicationContext(), " unable to find market app", Toast.LENGTH_LONG).show();
            }
        }
        return super.onOptionsItemSelected(item);
    }


    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager)
                getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        // Returns false when there is no active network, and true while connecting as well as when
        // connected.
        if (netInfo != null && netInfo.isConnectedOrConnecting())
            return true;
        return false;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks or a null result leave the current selection unchanged.
        if ((requestCode == 100) && (resultCode == RESULT_OK) && (data != null))
        {
            Uri uri = data.getData();
            try
            {
                // If decoding throws FileNotFoundException or IOException, the assignments below
                // are skipped and the previous selection and previews remain.
                Glob.bmp = MediaStore.Images.Media.getBitmap(getContentResolver(),uri);
                // 20 lies outside the 0 to 10 range that onCreate maps to built-in drawables, so
                // the logo also stays on the background preview when the screen is rebuilt.
                Glob.selectedBg = 20;
                selectedGalleryView.setImageBitmap(Glob.bmp);
                // The logo replaces the background preview at once, matching what onCreate shows
                // for a gallery choice.
                selectedBgView.setBackgroundResource(R.mipmap.logo_flowerclocklive);

                Toast.makeText(getApplicationContext(), "Image Selected From Gallery", Toast.LENGTH_SHORT)
                        .show();
            }
            catch (FileNotFoundException e)
            {
                e.printStackTrace();
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }
        }
    }
    public void onBackPressed() {
        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
        // Back to MainActivity, then this screen finishes.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // rb1 stores Hour as true and rb2 as false, each committed at once; any other id writes
        // nothing, but the dialog still closes.
        switch (checkedId) {
            case R.id.rb1:
                prefsEditor.putBoolean("Hour", true);
                prefsEditor.commit();
                break;
            case R.id.rb2:
                prefsEditor.putBoolean("Hour", false);
                prefsEditor.commit();
                break;
        }
        formatDialog.dismiss();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
    }

    private void PassIntent() {
            try
            {
                // Asks the system to open the live wallpaper preview directly for this app's
                // Wallpaper service.
                Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
                intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                        new ComponentName(this.getApplicationContext(), Wallpaper.class));
                startActivity(intent);
            }
            catch (Exception e)
            {
                // If that intent cannot be started, the general live wallpaper chooser opens
                // instead; if that also fails, the error is only logged.
                try
                {
                    Intent intent = new Intent();
                    intent.setAction(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);
                    startActivity(intent);
                }
                catch (Exception ce)
                {
                    ce.printStackTrace();
                }
            }

    }
}
