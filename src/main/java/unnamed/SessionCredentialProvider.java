/*
 * A credential provider whose every fetch returns the same session credentials it was constructed
 * with; nothing is renewed. It also holds a generation number alongside them.
 */
package unnamed;

import com.tencent.qcloud.core.auth.BasicLifecycleCredentialProvider;
import com.tencent.qcloud.core.auth.QCloudLifecycleCredentials;
import com.tencent.qcloud.core.auth.SessionQCloudCredentials;

public final class SessionCredentialProvider
        extends BasicLifecycleCredentialProvider {
    public final int generation;
    public final SessionQCloudCredentials credentials;

    public SessionCredentialProvider(int i, SessionQCloudCredentials sessionQCloudCredentials) {
        this.generation = i;
        this.credentials = sessionQCloudCredentials;
    }

    @Override
    public final QCloudLifecycleCredentials fetchNewCredentials() {
        int i = this.generation;
        return this.credentials;
    }
}
