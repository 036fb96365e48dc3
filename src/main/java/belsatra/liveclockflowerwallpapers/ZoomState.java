package belsatra.liveclockflowerwallpapers;

import android.annotation.SuppressLint;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

/**
 * Pans, pinch-zooms and rotates an ImageView by rewriting its image matrix on each touch event.
 * All state is static, so every instance shares one gesture and one matrix.
 */
public class ZoomState implements View.OnTouchListener { 
	// These matrices will be used to scale points of the image 
	static Matrix currentMatrix = new Matrix();
	/**
	 * Snapshot taken at gesture start and again when a finger lifts. Each move rebuilds
	 * currentMatrix from it, so changes do not pile up event by event.
	 */
	static Matrix savedMatrix = new Matrix(); 


	static int NONE = 0; // The 3 states (events) which the user is trying to perform 
	static int DRAG = 1; 
	static int ZOOM = 2; 
	static int mode = NONE; 
	static PointF startPoint = new PointF(); // these PointF objects are used to record the point(s) the user is touching 
	static PointF midPoint = new PointF(); 
	static float oldDist = 1f; 
	static float[] lastEvent = null; 
	static float startAngle = 0, rotation = 0; 

	@SuppressLint("FloatMath") 
	private float spacing(MotionEvent event) { 
		// Needs at least two pointers, because it reads pointer index 1.
		float x = event.getX(0) - event.getX(1); 
		float y = event.getY(0) - event.getY(1); 
		return (float)Math.sqrt(x * x + y * y); 
	}

	private float angleBetween(MotionEvent event) { 
		float deltaY = (event.getY(0) - event.getY(1)) ; 
		float deltaX = (event.getX(0) - event.getX(1)) ; 

		// atan2 returns -180..180 degrees.
		return (float)Math.toDegrees(Math.atan2(deltaY,deltaX)); 
	}

	private void setMidPoint(PointF point, MotionEvent event) { 
		float x = event.getX(0) + event.getX(1); 
		float y = event.getY(0) + event.getY(1); 
		point.set(x / 2, y / 2); 
	} 
	
	@Override
	public boolean onTouch(View v, MotionEvent rawEvent) { 

		ImageView view = (ImageView) v; 
		
		logEvent(rawEvent); 
		
		// ACTION_MASK strips the pointer-index bits so that second-finger down and up events match
		// their cases.
		switch (rawEvent.getAction() & MotionEvent.ACTION_MASK) { 
		
			case MotionEvent.ACTION_DOWN: 
				savedMatrix.set(currentMatrix); 
				startPoint.set(rawEvent.getX(), rawEvent.getY()); 
				mode = DRAG; 
				break; 
			case MotionEvent.ACTION_POINTER_DOWN: 
				oldDist = spacing(rawEvent); 
				// Fingers under 10 px apart do not start a zoom, because this distance later
				// becomes the divisor of the scale.
				if (oldDist > 10f) { 
					savedMatrix.set(currentMatrix); 
					setMidPoint(midPoint, rawEvent); 
					mode = ZOOM;
				} 
				// Recorded even when zoom did not start. A non-null lastEvent means a second
				// finger went down.
				lastEvent = new float[4]; 
				lastEvent[0] = rawEvent.getX(0); 
				lastEvent[1] = rawEvent.getX(1); 
				lastEvent[2] = rawEvent.getY(0); 
				lastEvent[3] = rawEvent.getY(1); 
				// Rotation is applied as the change from this angle. A start of 30° and a current
				// angle of 75° rotate by 45°.
				startAngle = angleBetween(rawEvent);
				break;
				
			case MotionEvent.ACTION_UP: 
				mode = NONE; 
				lastEvent = null; 
				break; 
				
			case MotionEvent.ACTION_POINTER_UP: 
				mode = NONE; 
				lastEvent = null; 
				// The finger still down drags on from the zoomed matrix, not from the pre-pinch one.
				savedMatrix.set(currentMatrix); 
				int still = rawEvent.getActionIndex() == 0 ? 1 : 0; 
				startPoint.set(rawEvent.getX(still), rawEvent.getY(still)); 
				break; 
			case MotionEvent.ACTION_MOVE: 
				if (mode == DRAG) {
					currentMatrix.set(savedMatrix); 
					currentMatrix.postTranslate(rawEvent.getX() - startPoint.x, rawEvent.getY()
							- startPoint.y); 
				} 
				else if (mode == ZOOM) { 
					float scale; 
					float newDist = spacing(rawEvent); 
					// Rebuilt from the snapshot on every move, so the rotation below is not added
					// again on top of the last one.
					currentMatrix.set(savedMatrix); 
					if (newDist > 10f) { 
						// For example, a spread from 100 px to 150 px gives 1.5×, about the
						// midpoint fixed at pointer-down.
						scale = (newDist / oldDist); 
						currentMatrix.postScale(scale, scale, midPoint.x, midPoint.y); 
					} 		
					
					if (lastEvent != null) {
						rotation = angleBetween(rawEvent);
						// Applied after the scale and pivoted on the view centre, not on the
						// finger midpoint.
						currentMatrix.postRotate(rotation - startAngle, view.getMeasuredWidth()/2, view.getMeasuredHeight()/2); 
					}	
					else
					{
						currentMatrix.set(savedMatrix); 
						currentMatrix.postTranslate(rawEvent.getX() - startPoint.x, rawEvent.getY()
								- startPoint.y); 
					}
				}
				else
				{
					currentMatrix.set(savedMatrix); 
					currentMatrix.postTranslate(rawEvent.getX() - startPoint.x, rawEvent.getY()
							- startPoint.y); 
				}
				break; 
		} 
		// Set after every event. It only shows if the ImageView uses matrix scaling.
		view.setImageMatrix(currentMatrix); 
		// Consuming every event keeps MOVE and UP events arriving.
		return true; 
	} 
	
	private void logEvent(MotionEvent rawEvent) { 
		String names[] = { "DOWN" , "UP" , "MOVE" , "CANCEL" , "OUTSIDE" , 
						  "POINTER_DOWN" , "POINTER_UP" , "7?" , "8?" , "9?" }; 
		StringBuilder sb = new StringBuilder(); 
		int action = rawEvent.getAction(); 
		int actionCode = action & MotionEvent.ACTION_MASK; 
		sb.append("event ACTION_" ).append(names[actionCode]); 
		
		if (actionCode == MotionEvent.ACTION_POINTER_DOWN 
				|| actionCode == MotionEvent.ACTION_POINTER_UP) { 
			sb.append("(pid " ).append(action >> MotionEvent.ACTION_POINTER_ID_SHIFT); 
			sb.append(")" ); 
		}
		
		sb.append("[" ); 
		for (int i = 0; i < rawEvent.getPointerCount(); i++) { 
			sb.append("#" ).append(i); 
			sb.append("(pid " ).append(rawEvent.getPointerId(i)); 
			sb.append(")=" ).append((int) rawEvent.getX(i)); 
			sb.append("," ).append((int) rawEvent.getY(i)); 
			if (i + 1 < rawEvent.getPointerCount()) 
				sb.append(";" ); 
		} sb.append("]" ); 
	}
}
