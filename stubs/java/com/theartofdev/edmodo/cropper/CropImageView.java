// Stand-in for Android-Image-Cropper (com.theartofdev.edmodo.cropper), not served by any registry
// used here: a plain working cropper that shows the image and crops its centre to the aspect
// ratio, with flips and rotation.
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.io.InputStream;

/**
 * Extends ImageView, whereas the library's CropImageView is a FrameLayout holding the image and a
 * crop window the user can drag.
 */
public class CropImageView extends ImageView {

    public enum CropShape {
        RECTANGLE, OVAL
    }

    public interface OnCropImageCompleteListener {
        void onCropImageComplete(CropImageView view, CropResult result);
    }

    /** Outcome of a crop: the cropped bitmap, or the error. */
    public static class CropResult {
        private final Bitmap bitmap;
        private final Exception error;

        public CropResult(Bitmap bitmap, Exception error) {
            this.bitmap = bitmap;
            this.error = error;
        }

        public boolean isSuccessful() {
            return error == null && bitmap != null;
        }

        public Bitmap getBitmap() {
            return bitmap;
        }

        public Exception getError() {
            return error;
        }
    }

    private final Handler main = new Handler(Looper.getMainLooper());
    private OnCropImageCompleteListener listener;
    private CropShape cropShape = CropShape.RECTANGLE;
    private int aspectX = 1;
    private int aspectY = 1;
    private boolean fixedAspectRatio;
    private Bitmap source;

    public CropImageView(Context context) {
        super(context);
        setScaleType(ScaleType.FIT_CENTER);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
    }

    public void setOnCropImageCompleteListener(OnCropImageCompleteListener listener) {
        this.listener = listener;
    }

    /**
     * The shape is only stored: no outline is drawn and cropping ignores it, while the library
     * shows it as the crop window's outline.
     */
    public void setCropShape(CropShape shape) {
        this.cropShape = shape;
    }

    public CropShape getCropShape() {
        return cropShape;
    }

    /**
     * A zero or negative value is skipped silently and the ratio is not made fixed; the library
     * throws IllegalArgumentException for such values and turns the fixed ratio on.
     */
    public void setAspectRatio(int x, int y) {
        if (x > 0 && y > 0) {
            aspectX = x;
            aspectY = y;
        }
    }

    public void setFixedAspectRatio(boolean fixed) {
        this.fixedAspectRatio = fixed;
    }

    /** Loads the image on a background thread and shows it. */
    public void setImageUriAsync(final Uri uri) {
        new Thread(() -> {
            Bitmap bitmap = null;
            try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
                // Decodes at full size and does not apply the EXIF orientation, while the library
                // samples large images down and rotates them by EXIF.
                bitmap = BitmapFactory.decodeStream(in);
            } catch (Exception e) {
                e.printStackTrace();
            }
            final Bitmap loaded = bitmap;
            main.post(() -> setSource(loaded));
        }, "CropImageView").start();
    }

    private void setSource(Bitmap bitmap) {
        source = bitmap;
        setImageBitmap(bitmap);
    }

    public void flipImageHorizontally() {
        transform(-1f, 1f, 0);
    }

    public void flipImageVertically() {
        transform(1f, -1f, 0);
    }

    public void rotateImage(int degrees) {
        transform(1f, 1f, degrees);
    }

    private void transform(float scaleX, float scaleY, int degrees) {
        if (source == null) {
            return;
        }
        Matrix matrix = new Matrix();
        matrix.postScale(scaleX, scaleY);
        matrix.postRotate(degrees);
        setSource(Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true));
    }

    /** Crops the largest centred area of the aspect ratio and reports it on the main thread. */
    public void getCroppedImageAsync() {
        final Bitmap image = source;
        new Thread(() -> {
            CropResult result;
            if (image == null) {
                result = new CropResult(null, new IllegalStateException("no image"));
            } else {
                int width = image.getWidth();
                int height = image.getHeight();
                // There is no crop window, so without a fixed ratio the whole image comes back;
                // the library crops the window the user set.
                if (fixedAspectRatio) {
                    if (width * aspectY > height * aspectX) {
                        width = height * aspectX / aspectY;
                    } else {
                        height = width * aspectY / aspectX;
                    }
                }
                width = Math.max(1, width);
                height = Math.max(1, height);
                int left = (image.getWidth() - width) / 2;
                int top = (image.getHeight() - height) / 2;
                result = new CropResult(Bitmap.createBitmap(image, left, top, width, height), null);
            }
            final CropResult done = result;
            main.post(() -> {
                if (listener != null) {
                    listener.onCropImageComplete(this, done);
                }
            });
        }, "CropImageView").start();
    }
}
