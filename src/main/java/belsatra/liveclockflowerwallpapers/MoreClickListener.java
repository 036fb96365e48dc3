/*
 * Sends a view intent for Helper.account_string through the owning fragment. If no activity on the
 * device can handle that intent, it shows a long toast instead.
 */
package belsatra.liveclockflowerwallpapers;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

/**
 * Opens the developer's store page from a GalleryFragment's more button.
 */
class MoreClickListener implements View.OnClickListener {
	 /**
	  * The fragment is used only to start the intent. Fragment.startActivity needs it to be
	  * attached to an activity.
	  */
	 final GalleryFragment fragment;

	 MoreClickListener(final GalleryFragment fragment) {
	  this.fragment = fragment;
	 }

	 @Override
	 public void onClick(final View v) {
	  try {
	   this.fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Helper.account_string)));
	  } catch (ActivityNotFoundException e) {
	   Toast.makeText(v.getContext(), " unable to find market app", Toast.LENGTH_LONG).show();
	  }
	 }
	}
