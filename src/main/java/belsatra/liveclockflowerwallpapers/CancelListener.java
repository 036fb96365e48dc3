/*
 * Forwards a dialog cancel, such as a back press, to the picker's listener as onCancel; with no
 * listener it does nothing.
 */
package belsatra.liveclockflowerwallpapers;

import android.content.DialogInterface;

class CancelListener implements DialogInterface.OnCancelListener {
	 final ColorPickerDialog picker;

	 CancelListener(final ColorPickerDialog picker) {
	  this.picker = picker;
	 }

	 @Override
	 public void onCancel(final DialogInterface dialog) {
	  if (this.picker.listener != null) {
	   this.picker.listener.onCancel(this.picker);
	  }
	 }
	}
