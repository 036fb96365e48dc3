package belsatra.liveclockflowerwallpapers;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ComposeShader;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

/**
 * The colour picker's square for one hue: saturation grows left to right and value grows
 * bottom to top, as SatBriTouchListener reads touches on it.
 */
public class ColorPic extends View {
	/**
	 * Saturation and value stay 1, so HSVToColor gives the pure hue for the right edge; setHue
	 * changes only index 0.
	 */
	final Paint paint = new Paint();
	final float[] color = {0f, 1f, 1f};

	public ColorPic(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	void setHue(float hue) {
		color[0] = hue;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// White to the full hue across, multiplied by white to black downward.
		Shader value = new LinearGradient(0, 0, 0, getMeasuredHeight(), Color.WHITE, Color.BLACK, Shader.TileMode.CLAMP);
		Shader saturation = new LinearGradient(0, 0, getMeasuredWidth(), 0, Color.WHITE, Color.HSVToColor(color), Shader.TileMode.CLAMP);
		// Multiplying keeps the bottom row black for any saturation and the top-left corner white.
		paint.setShader(new ComposeShader(value, saturation, PorterDuff.Mode.MULTIPLY));
		canvas.drawRect(0, 0, getMeasuredWidth(), getMeasuredHeight(), paint);
	}
}
