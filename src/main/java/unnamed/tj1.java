package unnamed;

import android.graphics.drawable.ColorDrawable;

/**
 * Style of an AdMob native template (NativeTemplateStyle); a is the main background.
 */
public final class tj1 {
    public ColorDrawable a;
}
