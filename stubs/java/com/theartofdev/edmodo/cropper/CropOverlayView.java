// Stand-in for the crop window view of Android-Image-Cropper (com.theartofdev.edmodo.cropper),
// which no package registry serves. Used by CropImageView of this stand-in.
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Crop window drawn over the picture. The window is kept as fractions (0..1) of the picture, so it
 * does not depend on the view size; dragging moves it inside the picture.
 */
public class CropOverlayView extends View {

    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint shadePaint = new Paint();
    /** Window in picture fractions. */
    final RectF window = new RectF(0, 0, 1, 1);
    /** Where the picture is drawn inside this view, in view pixels. */
    final RectF imageRect = new RectF();
    int aspectRatioX = 1;
    int aspectRatioY = 1;
    boolean fixedAspectRatio = false;
    CropImageView.CropShape cropShape = CropImageView.CropShape.RECTANGLE;
    private float lastX;
    private float lastY;

    public CropOverlayView(Context context) {
        this(context, null);
    }

    public CropOverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(3);
        borderPaint.setColor(Color.WHITE);
        shadePaint.setColor(0x99000000);
    }

    public void setAspectRatioX(int aspectRatioX) {
        this.aspectRatioX = Math.max(1, aspectRatioX);
    }

    public void setAspectRatioY(int aspectRatioY) {
        this.aspectRatioY = Math.max(1, aspectRatioY);
    }

    /**
     * Puts the window back to the largest centred rectangle of the aspect ratio (or the whole
     * picture without a fixed ratio) for a picture of the given pixel size.
     */
    void resetWindow(int imageWidth, int imageHeight) {
        if (imageWidth <= 0 || imageHeight <= 0 || !fixedAspectRatio) {
            window.set(0, 0, 1, 1);
            invalidate();
            return;
        }
        float ratio = aspectRatioX / (float) aspectRatioY;
        float width = imageWidth;
        float height = width / ratio;
        if (height > imageHeight) {
            height = imageHeight;
            width = height * ratio;
        }
        float fw = width / imageWidth;
        float fh = height / imageHeight;
        window.set((1 - fw) / 2, (1 - fh) / 2, (1 + fw) / 2, (1 + fh) / 2);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (imageRect.isEmpty()) {
            return;
        }
        RectF rect = new RectF(imageRect.left + window.left * imageRect.width(), imageRect.top + window.top * imageRect.height(),
                imageRect.left + window.right * imageRect.width(), imageRect.top + window.bottom * imageRect.height());
        Path shade = new Path();
        shade.setFillType(Path.FillType.EVEN_ODD);
        shade.addRect(imageRect, Path.Direction.CW);
        if (cropShape == CropImageView.CropShape.OVAL) {
            shade.addOval(rect, Path.Direction.CW);
            canvas.drawPath(shade, shadePaint);
            canvas.drawOval(rect, borderPaint);
        } else {
            shade.addRect(rect, Path.Direction.CW);
            canvas.drawPath(shade, shadePaint);
            canvas.drawRect(rect, borderPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (imageRect.width() > 0 && imageRect.height() > 0) {
                    float dx = (event.getX() - lastX) / imageRect.width();
                    float dy = (event.getY() - lastY) / imageRect.height();
                    dx = Math.max(-window.left, Math.min(1 - window.right, dx));
                    dy = Math.max(-window.top, Math.min(1 - window.bottom, dy));
                    window.offset(dx, dy);
                    invalidate();
                }
                lastX = event.getX();
                lastY = event.getY();
                return true;
            default:
                return true;
        }
    }
}
