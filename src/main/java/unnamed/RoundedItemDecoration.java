/*
 * On each draw pass it rebuilds a rounded path from the list's current size, and on the first pass
 * it installs an outline provider and turns on clip-to-outline for the list.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Outline;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Rounds the corners of a list: the list is clipped to a rounded rectangle with the four radii.
 */
public final class RoundedItemDecoration extends RecyclerView.ItemDecoration {
    public RectF rect = new RectF();
    public Path path = new Path();
    public int topLeftRadius;
    public int topRightRadius;
    public int bottomRightRadius;
    public int bottomLeftRadius;

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        rect.set(0, 0, parent.getWidth(), parent.getHeight());
        path.reset();
        // The radii array takes an x and y pair per corner, clockwise from top left, so each
        // radius appears twice.
        path.addRoundRect(rect, new float[]{topLeftRadius, topLeftRadius, topRightRadius, topRightRadius,
                bottomRightRadius, bottomRightRadius, bottomLeftRadius, bottomLeftRadius}, Path.Direction.CW);
        // Checking the clip flag means the provider is installed only once; later draws only
        // rebuild the rect and path.
        if (!parent.getClipToOutline()) {
            parent.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    // An outline takes one radius; the largest keeps every corner rounded.
                    int radius = Math.max(Math.max(topLeftRadius, topRightRadius), Math.max(bottomRightRadius, bottomLeftRadius));
                    // Example: radii 8, 8, 0, 0 give one radius of 8 on all four corners.
                    outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
                }
            });
            parent.setClipToOutline(true);
        }
    }
}
