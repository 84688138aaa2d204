package unnamed;

import android.os.Bundle;

/** A mediation load error: code, message and domain. */
public class MediationError {
    public int code;
    public Object message;
    public Object domain;

    /** The error as a bundle for a remote listener. */
    public Bundle toResponse() {
        Bundle bundle = new Bundle();
        bundle.putInt("code", code);
        bundle.putString("message", String.valueOf(message));
        bundle.putString("domain", String.valueOf(domain));
        return bundle;
    }
}
