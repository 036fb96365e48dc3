/*
 * On OK, converts the picker's current HSV to a color int and passes it with the picker to
 * listener.onOk; a null listener is skipped.
 */
package belsatra.liveclockflowerwallpapers;

import android.content.DialogInterface;

class PositiveClickListener implements DialogInterface.OnClickListener {
	 final ColorPickerDialog picker;

	 PositiveClickListener(final ColorPickerDialog picker) {
	  this.picker = picker;
	 }

	 @Override
	 public void onClick(final DialogInterface dialog, final int which) {
	  if (this.picker.listener != null) {
	   this.picker.listener.onOk(this.picker, this.picker.getColor());
	  }
	 }
	}
