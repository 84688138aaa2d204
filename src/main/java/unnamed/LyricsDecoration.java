/*
 * RecyclerView item decoration with two behaviours, chosen by which constructor set mode. Mode 0,
 * built with a LyricsView, pads the first and last items so they can be scrolled to the view's
 * vertical centre. Mode 1, built without arguments, draws the Drawable held in target as a divider
 * below each visible child except the last. target is public and starts null in mode 1, so a
 * Drawable must be placed there before drawing. In each mode, the other callback falls back to the
 * superclass.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.garrolix.aextrator.widgets.LyricsView;

public final class LyricsDecoration extends RecyclerView.ItemDecoration
{
    public final int mode;
    public Object target;


    public LyricsDecoration(LyricsView lyricsView) {
        super();
        this.mode = 0;
        this.target = lyricsView;
    }

    @Override
    public void getItemOffsets(Rect rect, View view, RecyclerView parent, RecyclerView.State state) {
        switch (this.mode) {
            case 0:
                super.getItemOffsets(rect, view, parent, state);
                LyricsView lyricsView = (LyricsView) this.target;

                // pad the first and last item so they can be scrolled to the vertical center
                int offset = (int) (lyricsView.getHeight() / 2.0F) - view.getLayoutParams().height / 2;
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
                // The edge item's margin is cleared so only the offset sets its distance from the
                // list edge. Because of the else-if, a one-item list gets only the top offset.
                if (parent.getChildAdapterPosition(view) == 0) {
                    ((ViewGroup.MarginLayoutParams) view.getLayoutParams()).topMargin = 0;
                    rect.top = offset;
                } else if (parent.getChildAdapterPosition(view) == state.getItemCount() - 1) {
                    ((ViewGroup.MarginLayoutParams) view.getLayoutParams()).bottomMargin = 0;
                    rect.bottom = offset;
                }

                return;
            default:
                super.getItemOffsets(rect, view, parent, state);
        }



    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        switch (this.mode) {
            case 1:
                Drawable divider = (Drawable) target;
                int left = parent.getPaddingLeft();
                int right = parent.getWidth() - parent.getPaddingRight();
                int childCount = parent.getChildCount();

                // Stops at childCount - 2. With 3 visible children, dividers go under children 0
                // and 1 only.
                for(int i = 0; i <= childCount - 2; ++i) {
                    View child = parent.getChildAt(i);
                    RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)child.getLayoutParams();
                    // The divider starts below the child's bottom margin and is as tall as the
                    // drawable's intrinsic height.
                    int top = child.getBottom() + params.bottomMargin;
                    int bottom = top + divider.getIntrinsicHeight();
                    divider.setBounds(left, top, right, bottom);
                    divider.draw(canvas);
                }

                return;
            default:
                super.onDrawOver(canvas, parent, state);
                return;
        }


    }

    public LyricsDecoration() {
        super();
        this.mode = 1;
    }
}
