/*
 * Wraps one elliptic-curve parameter spec in a final field.
 */
package unnamed;

import java.security.spec.ECParameterSpec;

/**
 * A NIST curve.
 */
public final class CurveParams {
    public final ECParameterSpec spec;

    public CurveParams(ECParameterSpec spec) {
        this.spec = spec;
    }
}
