package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import com.garrolix.libs.android.common.widgets.XgmCarouselView;

/**
 * Posted work of the carousel. Mode 0 is the auto play step, 1 runs once the pager is attached
 * and 2 runs after a page size change.
 */
public final class CarouselRunnable implements Runnable {

    public final XgmCarouselView carousel;
    public final int mode;

    public CarouselRunnable(XgmCarouselView carousel, int mode) {
        this.carousel = carousel;
        this.mode = mode;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0: {
                // Moves one page on (back to the first after the last) unless the user holds the
                // carousel, then waits a full interval again.
                RecyclerView.Adapter adapter = carousel.viewPager2.getAdapter();
                if (!carousel.touching && !carousel.paused && adapter != null && adapter.getItemCount() > 1) {
                    int next = (carousel.viewPager2.getCurrentItem() + 1) % adapter.getItemCount();
                    carousel.viewPager2.setCurrentItem(next, true);
                }
                if (carousel.autoPlay) {
                    carousel.viewPager2.removeCallbacks(this);
                    carousel.viewPager2.postDelayed(this, carousel.playInterval);
                }
                return;
            }
            case 1: {
                // The pages live in the pager's inner RecyclerView, which must not clip them either.
                RecyclerView recyclerView = carousel.getRecyclerView();
                if (recyclerView != null) {
                    recyclerView.setClipChildren(false);
                    recyclerView.setClipToPadding(false);
                }
                return;
            }
            default:
                // The transformer was taken off while the pager was resized; put it back.
                carousel.viewPager2.setPageTransformer(carousel.pageTransformer);
                carousel.viewPager2.requestTransform();
                return;
        }
    }
}
