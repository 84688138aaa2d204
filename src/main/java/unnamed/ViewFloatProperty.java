/*
 * Float property over a View that reads and writes one of six transform values. propertyType picks
 * the value, and every type above 4 or below 0 falls through to rotationY.
 */
package unnamed;

import android.view.View;

public final class ViewFloatProperty extends oq0 {

    // Selects the View property: alpha, scaleX, scaleY, rotation, rotationX, otherwise rotationY
    public final int propertyType;

    public ViewFloatProperty(String str, int i) {
        super(str);
        this.propertyType = i;
    }

    @Override
    public final void setValue(Object obj, float f) {
        switch (this.propertyType) {
            case 0:
                ((View) obj).setAlpha(f);
                return;
            case 1:
                ((View) obj).setScaleX(f);
                return;
            case 2:
                ((View) obj).setScaleY(f);
                return;
            case 3:
                ((View) obj).setRotation(f);
                return;
            case 4:
                ((View) obj).setRotationX(f);
                return;
            default:
                ((View) obj).setRotationY(f);
                return;
        }
    }

    @Override
    public final float getValue(Object obj) {
        switch (this.propertyType) {
            case 0:
                return ((View) obj).getAlpha();
            case 1:
                return ((View) obj).getScaleX();
            case 2:
                return ((View) obj).getScaleY();
            case 3:
                return ((View) obj).getRotation();
            case 4:
                return ((View) obj).getRotationX();
            default:
                return ((View) obj).getRotationY();
        }
    }
}
