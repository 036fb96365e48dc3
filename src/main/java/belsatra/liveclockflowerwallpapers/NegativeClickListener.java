/*
 * Reports the CANCEL button to the picker's listener through the same onCancel used for a dialog
 * cancel; a null listener is skipped.
 */
package belsatra.liveclockflowerwallpapers;

import android.content.DialogInterface;

class NegativeClickListener implements DialogInterface.OnClickListener {
	 final ColorPickerDialog picker;

	 NegativeClickListener(final ColorPickerDialog picker) {
	  this.picker = picker;
	 }

	 @Override
	 public void onClick(final DialogInterface dialog, final int which) {
	  if (this.picker.listener != null) {
	   this.picker.listener.onCancel(this.picker);
	  }
	 }
	}
