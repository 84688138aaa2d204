/*
 * Thin static wrappers around the platform window-insets APIs; each builds or configures one
 * platform object and adds no logic of its own.
 */
package unnamed;

import android.graphics.Insets;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowInsetsAnimation;
import android.view.animation.Interpolator;

public abstract class InsetsCompatHelper
{
    public static WindowInsetsAnimation.Bounds createBounds(Insets lower, Insets upper)
    {
        WindowInsetsAnimation.Bounds bounds = new WindowInsetsAnimation.Bounds(lower, upper);
        return bounds;
    }

    public static WindowInsetsAnimation createAnimation(int typeMask, Interpolator interpolator, long durationMillis)
    {
        WindowInsetsAnimation animation = new WindowInsetsAnimation(typeMask, interpolator, durationMillis);
        return animation;
    }

    /**
     * Has no body, so calling it has no effect.
     */
    public static void noOp()
    {
    }

    public static void setDecorFitsSystem(Window window)
    {
        // Always passes true; this helper offers no way to turn the setting off.
        window.setDecorFitsSystemWindows(true);
    }

    public static void setInsets(WindowInsets.Builder builder, int type, Insets insets)
    {
        builder.setInsets(type, insets);
    }
}
