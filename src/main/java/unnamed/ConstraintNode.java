/*
 * Holds one widget's layout node. The widget, a dimension value and the vertical flag are fixed at
 * construction. The node also keeps changeable links to other widgets for each side, the centre
 * and the baseline, plus children, measured size, a weight starting at 0, and fixed or wrap flags
 * for each axis.
 */
package unnamed;

import java.util.ArrayList;

public final class ConstraintNode {
    public LayoutWidget baseline;
    public LayoutWidget bottom;
    public LayoutWidget center;
    public ArrayList children;
    public final int dimension;
    public boolean fixedHeight;
    public boolean fixedWidth;
    public LayoutWidget left;
    public int measuredHeight;
    public int measuredWidth;
    public LayoutWidget right;
    public LayoutWidget top;
    public final boolean vertical;
    public float weight = 0.0f;
    public final LayoutWidget widget;
    public boolean wrapHeight;
    public boolean wrapWidth;

    public ConstraintNode(LayoutWidget widget, int dimension, boolean vertical) {
        this.widget = widget;
        this.dimension = dimension;
        this.vertical = vertical;
    }
}
