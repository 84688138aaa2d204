package unnamed;

import com.garrolix.aextrator.activity.AETemplateActivity;

/**
 * What a template save needs: the template screen and the store it writes to.
 */
public class FormatContext {
    public AETemplateActivity activity;
    public FormatStore store;
}
