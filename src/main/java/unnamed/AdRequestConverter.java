package unnamed;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;

/**
 * Turns the app's request data into the request sent to the ads service.
 */
public final class AdRequestConverter {
    private AdRequestConverter() {
    }

    public static AdRequestInfo toRequestInfo(Context context, AdRequestData data) {
        return new AdRequestInfo(8, -1L, data.extras, -1, new ArrayList(), false, -1, false, null, null, null, null,
                new Bundle(), new Bundle(), new ArrayList(), null, null, false, null, -1, null, new ArrayList(), 60000,
                null, 0, data.requestTimeMillis, 0L, -1);
    }
}
