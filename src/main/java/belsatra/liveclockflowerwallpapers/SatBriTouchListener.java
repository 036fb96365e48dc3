/*
 * Turns a touch on the saturation/value area into a saturation and a value, stores them in the
 * picker, then moves the marker and repaints the new-color swatch.
 */
package belsatra.liveclockflowerwallpapers;

import android.view.MotionEvent;
import android.view.View;

class SatBriTouchListener implements View.OnTouchListener {
	 final ColorPickerDialog picker;

	 SatBriTouchListener(final ColorPickerDialog picker) {
	  this.picker = picker;
	 }

	 @Override
	 public boolean onTouch(final View view, final MotionEvent event) {
	  if (event.getAction() == MotionEvent.ACTION_MOVE || event.getAction() == MotionEvent.ACTION_DOWN
		|| event.getAction() == MotionEvent.ACTION_UP) {
	   float x = event.getX();
	   float y = event.getY();
	   if (x < 0.f) {
		x = 0.f;
	   }
	   if (x > this.picker.satBriView.getMeasuredWidth()) {
		x = this.picker.satBriView.getMeasuredWidth();
	   }
	   if (y < 0.f) {
		y = 0.f;
	   }
	   if (y > this.picker.satBriView.getMeasuredHeight()) {
		y = this.picker.satBriView.getMeasuredHeight();
	   }
	   // x and y were clamped to the view, so both results stay in 0..1; e.g. width 200 and x = 50
	   // give saturation 0.25, and height 100 and y = 25 give value 0.75.
	   this.picker.setSaturation((1.f / this.picker.satBriView.getMeasuredWidth()) * x);
	   this.picker.setValue(1.f - ((1.f / this.picker.satBriView.getMeasuredHeight()) * y));

	   // update view
	   this.picker.moveSatBriCursor();
	   this.picker.newColorView.setBackgroundColor(this.picker.getColor());
	   return true;
	  }
	  return false;
	 }
	}
