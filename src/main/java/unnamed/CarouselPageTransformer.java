package unnamed;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

/**
 * Page transformer of the carousel: every page away from the centre is scaled down by scaleSize
 * per step and pulled towards the centre, so neighbouring pages show at the sides. Pages more
 * than maxVisible / 2 steps away are hidden.
 */
public final class CarouselPageTransformer implements ViewPager2.PageTransformer {

    /** Width of the carousel view around the pager. */
    public int padding = 0;
    /** Scale of a page one step away from the centre. */
    public float scaleSize = 0.85f;
    /** Pages visible at once, the centre one included. */
    public int maxVisible = 1;

    @Override
    public void transformPage(View page, float position) {
        float distance = Math.abs(position);
        float scale = (float) Math.pow(scaleSize, distance);
        page.setScaleX(scale);
        page.setScaleY(scale);
        // Scaling keeps the page centre, which leaves a gap of (1 - scale) * width between two
        // pages; the shift closes it.
        int width = page.getWidth();
        float shift = 0;
        for (int i = 1; i <= (int) distance; i++) {
            shift += width * (1 - (float) Math.pow(scaleSize, i - 0.5f));
        }
        shift += (distance - (int) distance) * width * (1 - (float) Math.pow(scaleSize, (int) distance + 0.5f));
        page.setTranslationX(position > 0 ? -shift : shift);
        page.setTranslationZ(-distance);
        float visibleSteps = Math.max(0, maxVisible - 1) / 2f;
        page.setAlpha(distance >= visibleSteps + 1 ? 0f : 1f);
    }
}
