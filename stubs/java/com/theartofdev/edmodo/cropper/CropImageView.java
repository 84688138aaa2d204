// Stand-in for CropImageView of Android-Image-Cropper (com.theartofdev.edmodo.cropper), which no
// package registry serves. It shows the picture with a movable crop window and really crops the
// bitmap; only the members the app calls are here.
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.io.InputStream;

public class CropImageView extends FrameLayout {

    public enum CropShape {
        RECTANGLE, OVAL
    }

    public interface OnCropImageCompleteListener {
        void onCropImageComplete(CropImageView view, CropResult result);
    }

    /** Outcome of getCroppedImageAsync. */
    public static class CropResult {
        private final Bitmap bitmap;
        private final Uri originalUri;
        private final Exception error;
        private final Rect cropRect;

        CropResult(Bitmap bitmap, Uri originalUri, Exception error, Rect cropRect) {
            this.bitmap = bitmap;
            this.originalUri = originalUri;
            this.error = error;
            this.cropRect = cropRect;
        }

        public boolean isSuccessful() {
            return error == null && bitmap != null;
        }

        public Bitmap getBitmap() {
            return bitmap;
        }

        public Uri getOriginalUri() {
            return originalUri;
        }

        public Exception getError() {
            return error;
        }

        public Rect getCropRect() {
            return cropRect;
        }
    }

    /** Longest side a loaded picture is decoded to. */
    private static final int MAX_SIZE = 2048;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final ImageView imageView;
    private final CropOverlayView overlay;
    private OnCropImageCompleteListener listener;
    private Uri imageUri;
    private Bitmap original;
    /** original after rotation and flips; the crop window refers to it. */
    private Bitmap shown;
    private int rotation;
    private boolean flipHorizontally;
    private boolean flipVertically;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        overlay = new CropOverlayView(context);
        addView(overlay, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setOnCropImageCompleteListener(OnCropImageCompleteListener listener) {
        this.listener = listener;
    }

    public void setCropShape(CropShape cropShape) {
        overlay.cropShape = cropShape;
        overlay.invalidate();
    }

    public void setAspectRatio(int aspectRatioX, int aspectRatioY) {
        overlay.setAspectRatioX(aspectRatioX);
        overlay.setAspectRatioY(aspectRatioY);
        overlay.fixedAspectRatio = true;
        resetWindow();
    }

    public void setFixedAspectRatio(boolean fixedAspectRatio) {
        overlay.fixedAspectRatio = fixedAspectRatio;
        resetWindow();
    }

    /** Decodes the picture off the main thread and shows it with a fresh crop window. */
    public void setImageUriAsync(Uri uri) {
        imageUri = uri;
        Context context = getContext();
        new Thread(() -> {
            Bitmap bitmap = decode(context, uri);
            mainHandler.post(() -> {
                original = bitmap;
                rotation = 0;
                flipHorizontally = false;
                flipVertically = false;
                applyTransform();
            });
        }, "CropImageLoader").start();
    }

    public void rotateImage(int degrees) {
        rotation = ((rotation + degrees) % 360 + 360) % 360;
        applyTransform();
    }

    public void flipImageHorizontally() {
        flipHorizontally = !flipHorizontally;
        applyTransform();
    }

    public void flipImageVertically() {
        flipVertically = !flipVertically;
        applyTransform();
    }

    /** Crops off the main thread and reports to the listener on it. */
    public void getCroppedImageAsync() {
        Bitmap source = shown;
        float left = overlay.window.left;
        float top = overlay.window.top;
        float right = overlay.window.right;
        float bottom = overlay.window.bottom;
        new Thread(() -> {
            CropResult result;
            if (source == null) {
                result = new CropResult(null, imageUri, new IllegalStateException("No image loaded"), null);
            } else {
                Rect rect = new Rect(Math.round(left * source.getWidth()), Math.round(top * source.getHeight()),
                        Math.round(right * source.getWidth()), Math.round(bottom * source.getHeight()));
                rect.intersect(0, 0, source.getWidth(), source.getHeight());
                if (rect.width() <= 0 || rect.height() <= 0) {
                    result = new CropResult(null, imageUri, new IllegalStateException("Empty crop window"), rect);
                } else {
                    Bitmap cropped = Bitmap.createBitmap(source, rect.left, rect.top, rect.width(), rect.height());
                    result = new CropResult(cropped, imageUri, null, rect);
                }
            }
            CropResult finalResult = result;
            mainHandler.post(() -> {
                if (listener != null) {
                    listener.onCropImageComplete(this, finalResult);
                }
            });
        }, "CropImageCropper").start();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        updateImageRect();
    }

    private void applyTransform() {
        if (original == null) {
            shown = null;
            imageView.setImageBitmap(null);
            return;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(rotation);
        matrix.postScale(flipHorizontally ? -1 : 1, flipVertically ? -1 : 1);
        shown = Bitmap.createBitmap(original, 0, 0, original.getWidth(), original.getHeight(), matrix, true);
        imageView.setImageBitmap(shown);
        resetWindow();
    }

    private void resetWindow() {
        overlay.resetWindow(shown == null ? 0 : shown.getWidth(), shown == null ? 0 : shown.getHeight());
        updateImageRect();
    }

    /** Where FIT_CENTER draws the picture. */
    private void updateImageRect() {
        int width = getWidth();
        int height = getHeight();
        if (shown == null || width <= 0 || height <= 0) {
            overlay.imageRect.setEmpty();
        } else {
            float scale = Math.min(width / (float) shown.getWidth(), height / (float) shown.getHeight());
            float w = shown.getWidth() * scale;
            float h = shown.getHeight() * scale;
            overlay.imageRect.set((width - w) / 2, (height - h) / 2, (width + w) / 2, (height + h) / 2);
        }
        overlay.invalidate();
    }

    private static Bitmap decode(Context context, Uri uri) {
        try {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                BitmapFactory.decodeStream(in, null, bounds);
            }
            int sample = 1;
            while (bounds.outWidth / sample > MAX_SIZE || bounds.outHeight / sample > MAX_SIZE) {
                sample *= 2;
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = sample;
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                return BitmapFactory.decodeStream(in, null, options);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
