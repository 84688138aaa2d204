package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.widget.FrameLayout;

/**
 * A card view that keeps its shadow bounds apart from the content padding.
 */
public class ShadowCardView extends FrameLayout {
    public final Rect mShadowBounds = new Rect();
    public final Rect mContentPadding = new Rect();

    public ShadowCardView(Context context) {
        super(context);
    }

    /** Sets the padding without the content padding being added again. */
    public static void access$001(ShadowCardView view, int left, int top, int right, int bottom) {
        view.setPadding(left, top, right, bottom);
    }
}
