/*
 * Turns a touch on the hue strip into a hue and stores it in the picker, then retints the
 * saturation/value area, moves the hue marker and repaints the new-color swatch.
 */
package belsatra.liveclockflowerwallpapers;

import android.view.MotionEvent;
import android.view.View;

class HueTouchListener implements View.OnTouchListener {
	 final ColorPickerDialog picker;

	 HueTouchListener(final ColorPickerDialog picker) {
		 this.picker = picker;
	 }

	 @Override
	 public boolean onTouch(final View view, final MotionEvent event) {
		 if (event.getAction() == MotionEvent.ACTION_MOVE || event.getAction() == MotionEvent.ACTION_DOWN
				 || event.getAction() == MotionEvent.ACTION_UP) {
			 float y = event.getY();
			 if (y < 0.f) {
				 y = 0.f;
			 }
			 if (y > this.picker.hueView.getMeasuredHeight()) {
				 y = this.picker.hueView.getMeasuredHeight() - 0.001f; // to avoid looping from end to start.
			 }
			 // The top edge gives 360, which is reset to 0; e.g. height 360 and y = 90 give 270.
			 // Capping y just below the height keeps the bottom at a small positive hue.
			 float hue = 360.f - 360.f / this.picker.hueView.getMeasuredHeight() * y;
			 if (hue == 360.f) {
				 hue = 0.f;
			 }
			 this.picker.setHue(hue);

			 // update view
			 this.picker.satBriView.setHue(this.picker.getHue());
			 this.picker.moveHueCursor();
			 this.picker.newColorView.setBackgroundColor(this.picker.getColor());
			 return true;
		 }
		 return false;
	 }
	}
