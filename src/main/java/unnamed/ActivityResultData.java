package unnamed;

import android.content.Intent;

/**
 * Result code and data of a launched activity or intent sender.
 */
public final class ActivityResultData {
    public int resultCode;
    public Intent data;
}
