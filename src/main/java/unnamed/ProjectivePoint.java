package unnamed;

import java.math.BigInteger;

/**
 * A curve point in Jacobian coordinates (X, Y, Z); Z = 0 is the point at infinity.
 */
public final class ProjectivePoint {
    public final BigInteger x;
    public final BigInteger y;
    public final BigInteger z;

    public ProjectivePoint(BigInteger x, BigInteger y, BigInteger z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }
}
