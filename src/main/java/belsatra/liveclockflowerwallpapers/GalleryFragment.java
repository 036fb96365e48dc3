/*
 * Builds the gallery screen, sizing the more button and the retry area from the display's pixel
 * size. It opens in a loading state, with only the progress bar showing and the grid, error text,
 * more button and retry area hidden. Clicks on the retry area and on the more button go to
 * separate listeners that hold this fragment.
 */
package belsatra.liveclockflowerwallpapers;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class GalleryFragment extends Fragment {
	/**
	 * Static, so these values are shared by every instance and outlive any single fragment.
	 */
	public static boolean isLoaded = false;
	public static int currentPage=-1;
	public static int pageCount=0;
	
	int screenWidth, screenHeight;
	ImageView moreButton;
	GridView gridView;
	TextView errorText;
	private ProgressBar progressBar;
	RelativeLayout retryLayout;

	/**
	 * Created with no looper argument, so it binds to the looper of the thread that constructs the
	 * fragment.
	 */
	Handler handler = new Handler();

	public GalleryFragment() {
	}
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.e("onCreate", "onCreate");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// attachToRoot is false because the fragment system adds the returned view to the
		// container itself.
		View rootView = inflater.inflate(R.layout.image_layout1, container,
				false);

		DisplayMetrics metrics = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);

		screenWidth = metrics.widthPixels;
		screenHeight = metrics.heightPixels;

		moreButton = (ImageView) rootView.findViewById(R.id.more);

		ViewGroup.LayoutParams params = moreButton.getLayoutParams();
		// Sizes come from whole-pixel integer division, e.g. a 1080-pixel-wide screen gives a
		// 180-pixel square button and a 108-pixel right margin.
		params.width = screenWidth / 6;
		params.height = screenWidth / 6;

		moreButton.setVisibility(View.GONE);

		ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) moreButton
				.getLayoutParams();
		p.rightMargin = screenWidth / 10;
		p.bottomMargin = screenHeight / 12;

		gridView = (GridView) rootView.findViewById(R.id.gridView1);
		gridView.setVisibility(View.GONE);
		errorText = (TextView) rootView.findViewById(R.id.net_error);

		progressBar = (ProgressBar) rootView.findViewById(R.id.progressBar1);
		progressBar.setVisibility(View.VISIBLE);
		errorText.setVisibility(View.GONE);

		retryLayout = (RelativeLayout) rootView.findViewById(R.id.retry);
		ViewGroup.LayoutParams retryParams = retryLayout.getLayoutParams();
		// E.g. width 1080 gives 540 - 135 = 405 pixels; height 1920 gives 160.
		retryParams.width = (screenWidth / 2) - (screenWidth / 8);
		retryParams.height = (screenHeight / 12);
		retryLayout.setVisibility(View.GONE);

		retryLayout.setOnClickListener(new RetryClickListener(this,rootView
				));

		moreButton.setOnClickListener(new MoreClickListener(this));
		return rootView;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}
}
