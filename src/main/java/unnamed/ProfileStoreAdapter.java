/*
 * Adapts a boundary profile store to the ProfileStore interface. Every operation first checks the
 * multi-profile feature and throws the exception from WebFeatureSupport.unsupported() when it is
 * missing. Otherwise it forwards to the boundary object, casting each returned profile handler to
 * ProfileBoundaryInterface and wrapping it in a BoundaryWrapper.
 */
package unnamed;

import androidx.webkit.ProfileStore;

import java.lang.reflect.InvocationHandler;
import java.util.List;

import org.chromium.support_lib_boundary.ProfileBoundaryInterface;
import org.chromium.support_lib_boundary.ProfileStoreBoundaryInterface;

public final class ProfileStoreAdapter implements ProfileStore {

    public final ProfileStoreBoundaryInterface boundary;
    public static ProfileStoreAdapter instance;

    public ProfileStoreAdapter(ProfileStoreBoundaryInterface boundary) {
        this.boundary = boundary;
    }

    @Override
    public final boolean deleteProfile(String profileName) {
        if (WebFeatureSupport.multiProfile.isSupported()) {
            return this.boundary.deleteProfile(profileName);
        }
        else {
            throw WebFeatureSupport.unsupported();
        }
    }

    @Override
    public final List getAllProfileNames() {
        if (WebFeatureSupport.multiProfile.isSupported()) {
            return this.boundary.getAllProfileNames();
        }
        else {
            throw WebFeatureSupport.unsupported();
        }
    }

    @Override
    public final WebProfile getOrCreateProfile(String name) {
        if (WebFeatureSupport.multiProfile.isSupported()) {
            // Each call builds a new wrapper, so two calls for the same name return distinct
            // WebProfile objects around the boundary's handler.
            return new BoundaryWrapper(13, (ProfileBoundaryInterface) PathUtil.castTo(ProfileBoundaryInterface.class, this.boundary.getOrCreateProfile(name)));
        }
        else {
            throw WebFeatureSupport.unsupported();
        }
    }

    @Override
    public final WebProfile getProfile(String name) {
        if (WebFeatureSupport.multiProfile.isSupported()) {
            InvocationHandler localProfile  = this.boundary.getProfile(name);
            WebProfile result = null;
            // A null handler means the boundary has no profile under that name, so null is
            // returned instead of a wrapper.
            if (localProfile != null) {
                result = new BoundaryWrapper(13, (ProfileBoundaryInterface) PathUtil.castTo(ProfileBoundaryInterface.class, localProfile));
            }
            return result;
        }
        else {
            throw WebFeatureSupport.unsupported();
        }
    }
}
