/*
 * Builds the request by reading the base request fields and a join-group object from the given
 * Bundle.
 */
package unnamed;

import android.os.Bundle;

import com.bytedance.sdk.open.aweme.base.JoinGroupObject;

public final class JoinGroupRequest extends BaseOpenRequest {

    public JoinGroupRequest(Bundle bundle) {
        super.fromBundle(bundle);
        JoinGroupObject.unserialize(bundle);
        super.fromBundle(bundle);
        JoinGroupObject.unserialize(bundle);
    }
}
