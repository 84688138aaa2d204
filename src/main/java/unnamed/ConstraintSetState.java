/*
 * Reads one constraint-variant element from an XML parser into optional size bounds and a layout
 * reference, and later tests a size against those bounds. Each bound starts as NaN, meaning "not
 * set", and withinBounds skips any bound still NaN. When the reference names a layout, that layout
 * is inflated once at construction and its constraints are copied into layoutConstraints.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.util.Log;
import android.util.Xml;
import android.view.LayoutInflater;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ConstraintSetState {
   public float maxHeight;
   public float minHeight;
   public float maxWidth;
   public float minWidth;
   public int layoutId;
   public LayoutConstraints layoutConstraints;

   /**
    * The parser must be positioned on the element whose attributes are wanted, since
    * Xml.asAttributeSet reads the current element. The loop visits only attributes present on that
    * element, so an absent one leaves its field at the NaN or -1 default.
    */
   public ConstraintSetState(Context context, XmlResourceParser parser) {
      this.maxHeight = Float.NaN;
      this.minHeight = Float.NaN;
      this.maxWidth = Float.NaN;
      this.minWidth = Float.NaN;
      this.layoutId = -1;
      TypedArray array = context.obtainStyledAttributes(Xml.asAttributeSet(parser), StyleableAttrs.CONSTRAINT_VARIANT);
      int indexCount = array.getIndexCount();

      int index;
      for(int i = 0; i < indexCount; ++i) {
         index = array.getIndex(i);
         if (index == 0) {
        	// The fallback is the current layoutId, which is -1 here unless an earlier index 0 was
        	// already seen.
        	int res = array.getResourceId(index, layoutId);
            this.layoutId = res;
            String resourceTypeName = context.getResources().getResourceTypeName(res);
            context.getResources().getResourceName(res);
            if ("layout".equals(resourceTypeName)) {
               // The inflated root is cast to ConstraintLayout, so a layout with any other root
               // type throws ClassCastException here.
               ConstraintLayout layout = (ConstraintLayout) LayoutInflater.from(context).inflate(res, null);
               this.layoutConstraints = new LayoutConstraints();
               this.layoutConstraints.readFrom(layout);
            }
         } else if (index == 1) {
            // Passing the field as the default keeps NaN when the attribute cannot be read as a
            // dimension.
            this.minWidth = array.getDimension(index, this.minWidth);
         } else if (index == 2) {
            this.minHeight = array.getDimension(index, this.minHeight);
         } else if (index == 3) {
            this.maxWidth = array.getDimension(index, this.maxWidth);
         } else if (index == 4) {
            this.maxHeight = array.getDimension(index, this.maxHeight);
         } else {
            Log.v("ConstraintLayoutStates", "Unknown tag");
         }
      }

      // The TypedArray goes back to the framework here, so nothing may read from it after this
      // line.
      array.recycle();
   }

   /**
    * A bound that is NaN is skipped. A state built from an element with no dimension attributes
    * has all four bounds NaN and returns true for any pair of values.
    */
   public final boolean withinBounds(float maxWidth, float maxHeight) {
      if (!Float.isNaN(this.maxHeight) && maxWidth < this.maxHeight) {
         return false;
      } else if (!Float.isNaN(this.minHeight) && maxHeight < this.minHeight) {
         return false;
      } else if (!Float.isNaN(this.maxWidth) && maxWidth > this.maxWidth) {
         return false;
      } else {
         return Float.isNaN(this.minWidth) || !(maxHeight > this.minWidth);
      }
   }
}
