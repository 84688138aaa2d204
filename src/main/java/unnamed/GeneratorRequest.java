package unnamed;

import android.content.Context;

/**
 * Asks for the query-info generator of the ads service. No ads service is bundled, so there is
 * no generator.
 */
public final class GeneratorRequest {
    public final KeyParamsBuilder builder;
    public final Context context;
    public final ParcelableValue result;

    public GeneratorRequest(KeyParamsBuilder builder, Context context, ParcelableValue result) {
        this.builder = builder;
        this.context = context;
        this.result = result;
    }

    public Object create(Context context, boolean remote) {
        return result.value;
    }
}
