/*
 * A LinearLayout.LayoutParams subclass that adds no fields or behaviour; each constructor forwards
 * to the matching superclass one, so it can be built from XML attributes, a size, or existing
 * params.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class ExtendedLayoutParams extends LinearLayout.LayoutParams {

    public ExtendedLayoutParams(Context context, AttributeSet attrs) {

        super(context, attrs);

    }

    public ExtendedLayoutParams(int width, int height) {

        super(width, height);

    }

    public ExtendedLayoutParams(ViewGroup.MarginLayoutParams source) {

        super(source);

    }


    public ExtendedLayoutParams(ViewGroup.LayoutParams source) {

        super(source);

    }


}
