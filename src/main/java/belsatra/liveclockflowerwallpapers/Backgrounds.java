/*
 * Shows a grid of background images from Glob.bg and records the tapped position in
 * Glob.selectedBg for Settings2 to read. A tap first tries to show a preloaded interstitial ad.
 * When that ad closes, or when none is ready, PassIntent runs, which clears Glob.bmp and returns
 * to Settings2. Back and the toolbar home arrow also return to Settings2, and the options menu
 * offers share, more-apps and rate links built from Helper strings.
 */
package belsatra.liveclockflowerwallpapers;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class Backgrounds extends AppCompatActivity {
    GridView gridView;
    private InterstitialAd mInterstitialAd;
    private AdView mAdView;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.background);
        this.gridView = ((GridView)this.findViewById(R.id.gridmain));
        // Glob.bg supplies drawable resource ids, and each grid position indexes that array
        // directly, so the tapped position is also the array index.
        this.gridView.setAdapter(new GridAdapter(this, Glob.bg));
        this.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView parent, View v, int position, long id) {
                try {
                    // Stored before the ad step so the choice holds on every path that reaches
                    // PassIntent. Settings2 maps values 0 through 10 to its own preview drawables
                    // and shows the logo for any other value.
                    Glob.selectedBg = position;
                    showInterstitial();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        Toolbar toolbar = (Toolbar)findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.app_name);
        TextView textView = (TextView)toolbar.findViewById(R.id.toolbar_title);
        Typeface typeface = Typeface.createFromAsset(getAssets(),Helper.FontStylsh);
        textView.setTypeface(typeface);
        setSupportActionBar(toolbar);
        // The action bar title is cleared so that only the toolbar_title text view shows the name,
        // in the asset font loaded above.
        getSupportActionBar().setTitle(null);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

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
                // The banner is made visible only once an ad has arrived; a failed load changes
                // nothing.
                mAdView.setVisibility(View.VISIBLE);
            }
        });

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.ad_id_interstitial));
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Closing the interstitial leads to the same step as having no ad ready, so the
                // user reaches Settings2 whether or not an ad was shown.
                PassIntent();
            }
        });
        // Loading starts here so an ad may be ready by the time a tile is tapped; the shown code
        // requests it only from onCreate.
        LoadInterstitial();
    }
    /**
     * Adapter over an array of drawable ids that builds one fixed-size ImageView tile per
     * position.
     */
    class GridAdapter extends BaseAdapter
    {
        private Context mcontext;
        private int[] images;
        public GridAdapter(Context con, int[] images){
            this.mcontext = con;
            this.images = images;
        }
        public int getCount()
        {
            // The grid shows exactly as many tiles as images holds, and getView indexes images
            // by position, so the two stay in step.
            return images.length;
        }
        /**
         * getItem returns null and getItemId returns 0 for every position; the click listener uses
         * only the position, so neither value is read.
         */
        public Object getItem(int pos)
        {
            return null;
        }
        public long getItemId(int pos)
        {
            return 0;
        }
        public View getView(int pos, View view, ViewGroup parent)
        {
            ImageView imagview;
            // A recycled view passed in by the grid is reused and only its image is swapped; a new
            // tile is built only when none is given.
            if(view == null)
            {
                imagview = new ImageView(this.mcontext);
                // Tiles are 300 by 400 raw pixels with no density scaling, have 8 pixels of
                // padding on each side, and fill by center-crop.
                imagview.setLayoutParams(new AbsListView.LayoutParams(300,400));
                imagview.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imagview.setPadding(8, 8, 8, 8);
            }
            else{
                imagview = (ImageView)view;
            }
            imagview.setImageResource(images[pos]);
            return imagview;
        }
    }

    private void setupBannerAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }
    /**
     * Shows the ad only if it has finished loading; otherwise it goes straight on, so a tap never
     * waits on the network.
     */
    private void showInterstitial() {
        if(mInterstitialAd != null && mInterstitialAd.isLoaded())
            mInterstitialAd.show();
        else
            PassIntent();
    }
    private void LoadInterstitial() {
        // Skips a new request while one is in flight or an ad is already held, which avoids
        // duplicate loads.
        if(!mInterstitialAd.isLoading() && !mInterstitialAd.isLoaded()){
            AdRequest adRequest = new AdRequest.Builder().build();
            mInterstitialAd.loadAd(adRequest);
        }
    }

    public void onBackPressed() {
        try {
            Intent intent = new Intent(getApplicationContext(), Settings2.class);
            // An existing Settings2 is brought back with activities above it removed.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            // finish also ends the grid when no Settings2 sits below it for the clear-top flag to
            // return to.
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    public boolean onOptionsItemSelected(MenuItem item)
    {
        // The home arrow acts as back and returns true, so no further handling runs.
        if (item.getItemId() == android.R.id.home) {
            try {
                onBackPressed();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        }

        if (item.getItemId() == R.id.share_app) {
            // The share text is Helper.share_string followed directly by Helper.app_url with no
            // separator, sent as plain text.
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
                // If no app can open the developer page, a toast is shown instead of the activity
                // failing to start.
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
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
        // The share, more-apps and rate branches fall through to the superclass result rather than
        // returning true.
        return super.onOptionsItemSelected(item);
    }

    private void PassIntent() {
        try {
            // Clearing the gallery bitmap lets the grid choice win, because Settings2 shows a
            // gallery image only while Glob.bmp is non-null.
            Glob.bmp=null;
            Toast.makeText(getApplicationContext(), "Wallpaper set successfully",
                    Toast.LENGTH_SHORT).show();
            Intent intent = new Intent(getApplicationContext(),Settings2.class);
            // As in onBackPressed: the grid leaves the back stack and Settings2 is not stacked twice.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager)
                getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        // Returns true while a network is still connecting as well as when it is connected, and
        // false when there is no active network.
        if (netInfo != null && netInfo.isConnectedOrConnecting())
            return true;
        return false;
    }
}
