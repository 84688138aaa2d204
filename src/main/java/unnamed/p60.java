/*
 * Fills four fields from the styled attributes in gv1.h for the given attribute set, then recycles
 * the TypedArray.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

public final class p60 {
    public float c;
    public float d;
    public int a;
    public int b;

    public final void a(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, gv1.h);
        int indexCount = ta.getIndexCount();
        // Only indices present in attrs are visited, so absent attributes leave the fields with
        // the values they already hold.
        for (int i = 0; i < indexCount; i++) {
            int attr = ta.getIndex(i);
            if (attr == 1) {
                this.c = ta.getFloat(attr, this.c);
            } else if (attr == 0) {
                this.a = ta.getInt(attr, this.a);
                // The raw int is used as an index into r60.d, so a value outside that array's
                // bounds throws.
                this.a = r60.d[this.a];
            } else if (attr == 4) {
                this.b = ta.getInt(attr, this.b);
            } else if (attr == 3) {
                this.d = ta.getFloat(attr, this.d);
            }
        }
        ta.recycle();
    }
}
