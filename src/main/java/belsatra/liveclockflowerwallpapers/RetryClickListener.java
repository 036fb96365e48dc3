/*
 * On a tap of the retry area, hides the error text and the retry area itself; it changes nothing
 * else in the fragment.
 */
package belsatra.liveclockflowerwallpapers;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
	 
	 final GalleryFragment fragment;
	 final View rootView;

	 RetryClickListener(final GalleryFragment fragment, final View rootView) {
	  this.fragment = fragment;
	  this.rootView = rootView;
	 }

	 @Override
	 public void onClick(final View v) {

	  this.fragment.errorText.setVisibility(View.GONE);
	  this.fragment.retryLayout.setVisibility(View.GONE);
	 }
	}
