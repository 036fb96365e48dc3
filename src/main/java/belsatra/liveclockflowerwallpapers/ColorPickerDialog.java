/*
 * Shows a color picker in an AlertDialog: a vertical hue strip and a saturation/value area, each
 * with a marker image, plus swatches for the starting and the picked color. The hsv array is the
 * shared state: the touch listeners write it through the setters and redraw the markers, and the
 * OK button reads it back through getColor. Markers can only be placed once the views are
 * measured, so a one-shot layout listener places them first.
 */
package belsatra.liveclockflowerwallpapers;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public class ColorPickerDialog {
	
	final ColorPickerListener listener; 
	final AlertDialog dialog; 
	final View hueView; 
	final ColorPic satBriView; 
	final ImageView cursor; 
	final View oldColorView; 
	final View newColorView; 
	final ImageView target; 
	final ViewGroup container;
	/**
	 * Holds hue in degrees at index 0 and saturation and value from 0 to 1 at indexes 1 and 2, the
	 * layout Color.colorToHSV and HSVToColor use.
	 */
	final float[] hsv = new float[3];
	
	public ColorPickerDialog(Context context, int color, ColorPickerListener listener) { 
		this.listener = listener; 
		// Filled before the views are set up, because satBriView.setHue below reads the hue from
		// it.
		Color.colorToHSV(color, hsv); 

		View view = LayoutInflater.from(context).inflate(R.layout.ambilwarna_dialog, null); 

		hueView = view.findViewById(R.id.ambilwarna_viewHue); 
		satBriView = (ColorPic) view.findViewById(R.id.ambilwarna_viewSatBri); 
		cursor = (ImageView) view.findViewById(R.id.ambilwarna_cursor); 
		oldColorView = view.findViewById(R.id.ambilwarna_warnaLama); 
		newColorView = view.findViewById(R.id.ambilwarna_warnaBaru); 
		target = (ImageView) view.findViewById(R.id.ambilwarna_target); 
		container =  (ViewGroup) view.findViewById(R.id.ambilwarna_viewContainer); 

		satBriView.setHue(getHue()); 
		// Both swatches start at the given color; only the new one is repainted as the user
		// touches.
		oldColorView.setBackgroundColor(color); 
		newColorView.setBackgroundColor(color);

		// Untuk mengaktifkan event dari hue pointer(baik itu ketika sentuhan, dan gesekan di layar) 
		hueView.setOnTouchListener(new HueTouchListener(this)); 

		satBriView.setOnTouchListener(new SatBriTouchListener(this)); 
		// status button dari keluaran ambilwarna
		dialog = new AlertDialog.Builder(context) 
			.setPositiveButton("OK", new PositiveClickListener(this)) 
			.setNegativeButton("CANCEL", new NegativeClickListener(this)) 
			.setOnCancelListener(new CancelListener(this)) 
			.create(); 

		dialog.setView(view, 0, 0, 0, 0); 

		// taruh cursor ditempat yang seharusnya setelah dialog di-layout
		view.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutListener(this,view)); 
	} 
	
	private float getSaturation() { 
		return hsv[1]; 
	} 
	
	private float getValue() { 
		return hsv[2]; 
	} 
	
	int getColor() { 
		return Color.HSVToColor(hsv); 
	} 
	
	void setHue(float hue) { 
		hsv[0] = hue; 
	} 

	float getHue() { 
		return hsv[0]; 
	} 

	void setSaturation(float saturation) { 
		hsv[1] = saturation; 
	} 

	void setValue(float value) { 
		hsv[2] = value; 
	} 

 protected void moveHueCursor() { 
	 // Hue runs from the bottom of the strip, near 0, up to the top, near 360; e.g. height 200 and
	 // hue 90 give y = 150. Hue 0 would land on the bottom edge, so it is moved to the top, where
	 // the touch handler also produces 0.
	 float y = hueView.getMeasuredHeight() - (getHue() * hueView.getMeasuredHeight() / 360.f); 
		 if (y == hueView.getMeasuredHeight()) 
			 y = 0.f; 

		 RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) cursor .getLayoutParams();
		 // Margins are measured inside the container's padding, so the padding is subtracted;
		 // taking off half the marker's size centers the marker on the point.
		 layoutParams.leftMargin = (int) (hueView.getLeft() - Math.floor(cursor.getMeasuredWidth()/2) - container.getPaddingLeft()); 
		 layoutParams.topMargin = (int) (hueView.getTop() + y - Math.floor(cursor .getMeasuredHeight() / 2) - container.getPaddingTop()); 

		 cursor.setLayoutParams(layoutParams); 
		} 

 protected void moveSatBriCursor() { 
	 // Saturation grows left to right and value grows bottom to top, e.g. width 200 and saturation
	 // 0.25 put the marker at x = 50.
	 float x = satBriView.getMeasuredWidth() * getSaturation(); 
	 float y = satBriView.getMeasuredHeight() * (1.f - getValue()); 

	 RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) target .getLayoutParams(); 
	 layoutParams.leftMargin = (int) (satBriView.getLeft() + x - Math.floor(target .getMeasuredWidth() / 2) - container.getPaddingLeft()); 
	 layoutParams.topMargin = (int) (satBriView.getTop() + y - Math.floor(target .getMeasuredHeight() / 2) - container.getPaddingTop()); 
	 target.setLayoutParams(layoutParams); 
	} 

 public void show() { dialog.show(); } }
