// Stand-in for Android-Image-Cropper (com.theartofdev.edmodo.cropper), not served by any registry
// used here: the crop frame drawn over the image (the plain cropper draws none).
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class CropOverlayView extends View {
    public CropOverlayView(Context context) {
        super(context);
    }

    public CropOverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
