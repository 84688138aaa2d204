/*
 * Immutable value object that describes a prewarm request by target package, referrer, extra query
 * parameters and window token. Equality, hashing and the text form cover all four fields. equals,
 * hashCode and toString dereference the first three directly, so those must be non-null, while the
 * window token may be null.
 */
package unnamed;

import android.os.IBinder;

import java.util.HashMap;

public final class PrewarmRequest {
    public final String targetAppPackageName;
    public final String referrer;
    public final HashMap extraQueryParams;
    public final IBinder windowToken;

    public PrewarmRequest(String targetAppPackageName, String referrer, HashMap extraQueryParams,
                   IBinder windowToken) {
        this.targetAppPackageName = targetAppPackageName;
        this.referrer = referrer;
        this.extraQueryParams = extraQueryParams;
        this.windowToken = windowToken;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        } else if (obj instanceof PrewarmRequest) {
            PrewarmRequest that = (PrewarmRequest) obj;
            // Parameters compare by map equality, so two requests whose maps hold equal key-value
            // pairs match even when the maps are different instances.
            if (this.targetAppPackageName.equals(that.targetAppPackageName) && this.referrer.equals(that.referrer) && this.extraQueryParams.equals(that.extraQueryParams)) {
                IBinder windowToken = that.windowToken;
                IBinder ownToken = this.windowToken;
                // Tokens match when both are null or when this token equals the other one; a null
                // token never matches a non-null one.
                if (ownToken == null) {
                    if (windowToken == null) {
                        return true;
                    }
                } else if (ownToken.equals(windowToken)) {
                    return true;
                }

                return false;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    @Override
    public final String toString() {
        String paramsText = this.extraQueryParams.toString();
        // String.valueOf prints "null" for a missing token instead of throwing.
        String tokenText = String.valueOf(this.windowToken);
        StringBuilder builder = new StringBuilder();
        builder.append("HsdpPrewarmRequest{targetAppPackageName=");
        builder.append(this.targetAppPackageName);
        builder.append(", referrer=");
        StringFormatter.A(builder, this.referrer, ", extraQueryParams=", paramsText, ", windowToken=");
        return StringUtil.p(builder, tokenText, "}");
    }

    @Override
    public final int hashCode() {
        int packageHash = this.targetAppPackageName.hashCode();
        int referrerHash = this.referrer.hashCode();
        int paramsHash = this.extraQueryParams.hashCode();
        IBinder token = this.windowToken;
        int tokenHash;
        if (token == null) {
            tokenHash = 0;
        } else {
            tokenHash = token.hashCode();
        }

        // The running value starts as packageHash ^ 1000003, and each later field hash is XORed in
        // after multiplying by 1000003. A null token adds 0, in line with equals, which treats two
        // null tokens as equal.
        return ((((packageHash ^ 1000003) * 1000003 ^ referrerHash) * 1000003 ^ paramsHash) * 1000003) ^ tokenHash;
    }
}
