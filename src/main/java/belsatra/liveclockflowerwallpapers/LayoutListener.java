/*
 * Places both picker markers on the first global layout, when measured sizes are known, then
 * unregisters itself so later layouts don't move them again.
 */
package belsatra.liveclockflowerwallpapers;

import android.view.View;
import android.view.ViewTreeObserver;

class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	 final ColorPickerDialog picker;
	 final View view;

	 LayoutListener(final ColorPickerDialog picker, final View view) {
	  this.picker = picker;
	  this.view = view;
	 }

	 @Override
	 public void onGlobalLayout() {
	  this.picker.moveHueCursor();
	  this.picker.moveSatBriCursor();

	  this.view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
	 }
	}
