/*
 * Keeps the image viewer's title showing which image is selected out of how many; scroll events
 * are ignored.
 */
package unnamed;

import androidx.viewpager.widget.ViewPager;

import com.garrolix.libs.android.common.activity.ImageViewerActivity;

public final class ImagePageChangeListener implements ViewPager.OnPageChangeListener {
    public final ImageViewerActivity activity;

    public ImagePageChangeListener(ImageViewerActivity imageViewerActivity) {
        this.activity = imageViewerActivity;
    }

    @Override
    public final void onPageScrollStateChanged(int i) {
    }

    @Override
    public final void onPageScrolled(int i, float f, int i2) {
    }

    @Override
    public final void onPageSelected(int i) {
        ImageViewerActivity imageViewerActivity = this.activity;
        // Pages are 0-based and the title is 1-based, so page 0 of 5 images shows "1/5".
        imageViewerActivity.setTitle((i + 1) + "/" + imageViewerActivity.imageAdapter.uris.size());
    }
}
