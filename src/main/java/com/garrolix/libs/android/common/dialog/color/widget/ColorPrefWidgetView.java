/*
 * Custom view that draws a white square outline for a 24dp swatch with a stroke about 1dp thick.
 */
package com.garrolix.libs.android.common.dialog.color.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class ColorPrefWidgetView extends View {
	
	public final float swatchSize;
	public final float strokeWidth;
	public final Paint paint;
	
	public ColorPrefWidgetView(Context context, AttributeSet attrs) {
		super(context, attrs);
		float f = context.getResources().getDisplayMetrics().density;
		// Dp values are rounded to whole pixels. At density 2.75, 24*2.75+0.5 floors to 66, and
		// 1*2.75+0.5 floors to 3.
		swatchSize = (float) Math.floor(24f*f + 0.5f);
		strokeWidth = (float) Math.floor(1f*f + 0.5f);
		paint = new Paint();
		paint.setColor(Color.WHITE);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(strokeWidth);
	}

	@Override
	public final void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// The square is inset by the stroke width on each side, so at 66 and 3 it spans 3 to 63.
		canvas.drawRect(strokeWidth, strokeWidth, swatchSize-strokeWidth, swatchSize-strokeWidth, paint);
	}
}
