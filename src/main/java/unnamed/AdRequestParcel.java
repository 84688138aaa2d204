package unnamed;

import android.os.Bundle;

/** An ad request sent to a remote service: its extras. */
public class AdRequestParcel {
    public Bundle extras;
}
