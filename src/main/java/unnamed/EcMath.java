/*
 * Builds parameter specs for three prime curves from decimal and hex constants, checks that an
 * affine point lies on a curve, and carries out point doubling and addition. toProjective turns an
 * affine point into the form that twice and add take. A Jacobian point (X, Y, Z) stands for the
 * affine point (X/Z², Y/Z³), and Z = 0 marks the point at infinity, so neither method needs a
 * modular inverse.
 */
package unnamed;

import java.math.BigInteger;
import java.security.spec.ECField;
import java.security.spec.ECFieldFp;
import java.security.spec.ECParameterSpec;
import java.security.spec.ECPoint;
import java.security.spec.EllipticCurve;

/**
 * Arithmetic on the NIST prime curves P-256, P-384 and P-521, in Jacobian coordinates.
 */
public final class EcMath {
    /**
     * Arguments in order: field prime and group order in decimal, then b and the generator's x and
     * y in hex.
     */
    public static final ECParameterSpec P256 = spec(
            "115792089210356248762697446949407573530086143415290314195533631308867097853951",
            "115792089210356248762697446949407573529996955224135760342422259061068512044369",
            "5ac635d8aa3a93e7b3ebbd55769886bc651d06b0cc53b0f63bce3c3e27d2604b",
            "6b17d1f2e12c4247f8bce6e563a440f277037d812deb33a0f4a13945d898c296",
            "4fe342e2fe1a7f9b8ee7eb4a7c0f9e162bce33576b315ececbb6406837bf51f5");
    public static final ECParameterSpec P384 = spec(
            "39402006196394479212279040100143613805079739270465446667948293404245721771496870329047266088258938001861606973112319",
            "39402006196394479212279040100143613805079739270465446667946905279627659399113263569398956308152294913554433653942643",
            "b3312fa7e23ee7e4988e056be3f82d19181d9c6efe8141120314088f5013875ac656398d8a2ed19d2a85c8edd3ec2aef",
            "aa87ca22be8b05378eb1c71ef320ad746e1d3b628ba79b9859f741e082542a385502f25dbf55296c3a545e3872760ab7",
            "3617de4a96262c6f5d9e98bf9292dc29f8f41dbd289a147ce9da3113b5f0b8c00a60b1ce1d7e819d7a431d7c90ea0e5f");
    public static final ECParameterSpec P521 = spec(
            "6864797660130609714981900799081393217269435300143305409394463459185543183397656052122559640661454554977296311391480858037121987999716643812574028291115057151",
            "6864797660130609714981900799081393217269435300143305409394463459185543183397655394245057746333217197532963996371363321113864768612440380340372808892707005449",
            "051953eb9618e1c9a1f929a21a0b68540eea2da725b99b315f3b8b489918ef109e156193951ec7e937b1652c0bd3bb1bf073573df883d2c34f1ef451fd46b503f00",
            "c6858e06b70404e9cd9e3ecb662395b4429c648139053fb521f828af606b4d3dbaa14b5e77efe75928fe1dc127a2ffa8de3348b3c1856a429bf97e7e31c2e5bd66",
            "11839296a789a3bc0045c8a5fb42c7d1bd998f54449579b446817afbd17273e662c97ee72995ef42640c550b9013fad0761353c7086a272c24088be94769fd16650");

    private EcMath() {
    }

    private static ECParameterSpec spec(String prime, String order, String b, String gx, String gy) {
        BigInteger p = new BigInteger(prime);
        // Each of the three curves uses a = p − 3, so only b is passed in.
        BigInteger a = p.subtract(new BigInteger("3"));
        EllipticCurve curve = new EllipticCurve(new ECFieldFp(p), a, new BigInteger(b, 16));
        ECPoint g = new ECPoint(new BigInteger(gx, 16), new BigInteger(gy, 16));
        // The cofactor is 1, so the generator's order is the whole group order.
        return new ECParameterSpec(curve, g, new BigInteger(order), 1);
    }

    /**
     * Compares the curve, generator, order and cofactor one by one, so specs built apart still
     * match.
     */
    public static boolean sameSpec(ECParameterSpec a, ECParameterSpec b) {
        return a.getCurve().equals(b.getCurve()) && a.getGenerator().equals(b.getGenerator())
                && a.getOrder().equals(b.getOrder()) && a.getCofactor() == b.getCofactor();
    }

    public static BigInteger fieldModulus(EllipticCurve curve) {
        ECField field = curve.getField();
        if (field instanceof ECFieldFp) {
            return ((ECFieldFp) field).getP();
        }
        // Curves over binary fields are rejected here, and so by checkOnCurve too.
        throw new IllegalArgumentException("Only curves over prime order fields are supported");
    }

    /**
     * Throws unless the point lies on the curve; the point at infinity is rejected too.
     */
    public static void checkOnCurve(ECPoint point, EllipticCurve curve) {
        if (ECPoint.POINT_INFINITY.equals(point)) {
            throw new IllegalArgumentException("point is at infinity");
        }
        BigInteger p = fieldModulus(curve);
        BigInteger x = point.getAffineX();
        BigInteger y = point.getAffineY();
        // Coordinates must already be reduced into [0, p); an unreduced value is refused, not
        // taken mod p.
        if (x.signum() < 0 || x.compareTo(p) >= 0 || y.signum() < 0 || y.compareTo(p) >= 0) {
            throw new IllegalArgumentException("point out of range");
        }
        // Tests y² = x³ + ax + b mod p, with the right side computed as (x² + a)·x + b.
        BigInteger lhs = y.multiply(y).mod(p);
        BigInteger rhs = x.multiply(x).add(curve.getA()).multiply(x).add(curve.getB()).mod(p);
        if (!lhs.equals(rhs)) {
            throw new IllegalArgumentException("Point is not on curve");
        }
    }

    public static ProjectivePoint toProjective(ECPoint point, BigInteger p) {
        if (ECPoint.POINT_INFINITY.equals(point)) {
            // (1, 1, 0) stands for infinity; a finite point gets Z = 1, so X and Y are its affine
            // coordinates.
            return new ProjectivePoint(BigInteger.ONE, BigInteger.ONE, BigInteger.ZERO);
        }
        return new ProjectivePoint(point.getAffineX().mod(p), point.getAffineY().mod(p), BigInteger.ONE);
    }

    public static ProjectivePoint twice(ProjectivePoint point, BigInteger a, BigInteger p) {
        // Doubling infinity gives infinity, and a point with Y = 0 has a vertical tangent, so
        // doubling it also gives infinity.
        if (point.z.signum() == 0 || point.y.signum() == 0) {
            return new ProjectivePoint(BigInteger.ONE, BigInteger.ONE, BigInteger.ZERO);
        }
        BigInteger y2 = point.y.multiply(point.y).mod(p);
        // S = 4XY², M = 3X² + aZ⁴; then X3 = M² − 2S, Y3 = M(S − X3) − 8Y⁴ and Z3 = 2YZ, all
        // reduced mod p.
        BigInteger s = point.x.multiply(y2).shiftLeft(2).mod(p);
        BigInteger z2 = point.z.multiply(point.z).mod(p);
        BigInteger m = point.x.multiply(point.x).multiply(BigInteger.valueOf(3)).add(a.multiply(z2.multiply(z2))).mod(p);
        BigInteger x3 = m.multiply(m).subtract(s.shiftLeft(1)).mod(p);
        BigInteger y3 = m.multiply(s.subtract(x3)).subtract(y2.multiply(y2).shiftLeft(3)).mod(p);
        BigInteger z3 = point.y.multiply(point.z).shiftLeft(1).mod(p);
        return new ProjectivePoint(x3, y3, z3);
    }

    public static ProjectivePoint add(ProjectivePoint first, ProjectivePoint second, BigInteger a, BigInteger p) {
        // Infinity is the identity, so the other point is returned as the same object.
        if (first.z.signum() == 0) {
            return second;
        }
        if (second.z.signum() == 0) {
            return first;
        }
        // Scaling both points to a common Z: U is X times the other point's Z², and S is Y times
        // the other point's Z³. Equal U then means equal affine x.
        BigInteger z1z1 = first.z.multiply(first.z).mod(p);
        BigInteger z2z2 = second.z.multiply(second.z).mod(p);
        BigInteger u1 = first.x.multiply(z2z2).mod(p);
        BigInteger u2 = second.x.multiply(z1z1).mod(p);
        BigInteger s1 = first.y.multiply(second.z).multiply(z2z2).mod(p);
        BigInteger s2 = second.y.multiply(first.z).multiply(z1z1).mod(p);
        // The same x with the same S is one point, so doubling is used; with opposite S the points
        // are negatives of each other and the sum is infinity.
        if (u1.equals(u2)) {
            if (s1.equals(s2)) {
                return twice(first, a, p);
            }
            return new ProjectivePoint(BigInteger.ONE, BigInteger.ONE, BigInteger.ZERO);
        }
        BigInteger h = u2.subtract(u1).mod(p);
        BigInteger r = s2.subtract(s1).mod(p);
        BigInteger h2 = h.multiply(h).mod(p);
        BigInteger h3 = h2.multiply(h).mod(p);
        BigInteger v = u1.multiply(h2).mod(p);
        // Example with both Z = 1: U1 = x1, U2 = x2, H = x2 − x1 and Z3 = H. Dividing X3 by H²
        // gives λ² − x1 − x2, where λ = R/H is the slope.
        BigInteger x3 = r.multiply(r).subtract(h3).subtract(v.shiftLeft(1)).mod(p);
        BigInteger y3 = r.multiply(v.subtract(x3)).subtract(s1.multiply(h3)).mod(p);
        BigInteger z3 = first.z.multiply(second.z).multiply(h).mod(p);
        return new ProjectivePoint(x3, y3, z3);
    }
}
