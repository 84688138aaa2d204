package unnamed;

import java.security.spec.ECPoint;

/**
 * An ECDSA public key: the point and the curve parameters.
 */
public final class EcPublicKeyData {
    /** The curve of the key. */
    public static final class Parameters {
        public final CurveParams curveParams;

        public Parameters(CurveParams curveParams) {
            this.curveParams = curveParams;
        }
    }

    public final ECPoint point;
    public final Parameters parameters;

    public EcPublicKeyData(ECPoint point, Parameters parameters) {
        this.point = point;
        this.parameters = parameters;
    }
}
