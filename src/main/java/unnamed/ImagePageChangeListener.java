package unnamed;

import com.garrolix.libs.android.common.activity.ImageViewerActivity;

public final class ImagePageChangeListener implements PageChangeListener {
    public final ImageViewerActivity activity;

    public ImagePageChangeListener(ImageViewerActivity imageViewerActivity) {
        this.activity = imageViewerActivity;
    }

    @Override // unnamed.PageChangeListener
    public final void onPageScrollStateChanged(int i) {
    }

    @Override // unnamed.PageChangeListener
    public final void onPageScrolled(int i, float f, int i2) {
    }

    @Override // unnamed.PageChangeListener
    public final void onPageSelected(int i) {
        ImageViewerActivity imageViewerActivity = this.activity;
        // The title is 1-based. Index 0 of 5 images reads "1/5".
        imageViewerActivity.setTitle((i + 1) + "/" + imageViewerActivity.imageAdapter.images.size());
    }
}
