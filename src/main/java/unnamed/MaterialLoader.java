package unnamed;

import com.garrolix.libs.android.plugins.activity.AdMediaMaterialLibrayActivity;

/**
 * Request helper of the material library: device info and headers for the material request, and
 * the screen its answer is shown on.
 */
public final class MaterialLoader extends ApiClient {
    public final Object context;
    public final AdMediaMaterialLibrayActivity activity;
    public Object callback;

    public MaterialLoader(AppContext context, AdMediaMaterialLibrayActivity activity, int kind, boolean flag) {
        super(context, activity, kind, flag);
        this.context = context;
        this.activity = activity;
    }
}
