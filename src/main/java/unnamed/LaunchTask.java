package unnamed;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import java.util.ArrayList;

/**
 * What a launch request is built from.
 */
public final class LaunchTask {
    /** Supplies the id future. */
    public interface IdProvider {
        Object fetch();
    }

    /** A yes/no setting. */
    public interface Switch {
        boolean isEnabled();
    }

    /** The user's consent. */
    public interface Consent {
        boolean isGranted();
    }

    public xn2 versionInfo;
    public ApplicationInfo applicationInfo;
    public String appName;
    public ArrayList entries;
    public PackageInfo packageInfo;
    public IdProvider idProvider;
    public String requestId;
    public Switch config;
    public Consent consent;
}
