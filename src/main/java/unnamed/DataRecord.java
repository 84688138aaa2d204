/*
 * Holds an owner, a c16 curve, a BigInteger value and an Integer sequence, all set once in the
 * constructor. Getters return the curve, owner and sequence; the value is read through its public
 * field.
 */
package unnamed;

import java.math.BigInteger;

public final class DataRecord extends BaseRecord {
   public final RsaSsaPssParams owner;
   public final Integer sequence;
   public final c16 curve;
   public final BigInteger value;

   public DataRecord(RsaSsaPssParams owner, BigInteger value, c16 curve, Integer sequence) {
      this.owner = owner;
      this.value = value;
      this.curve = curve;
      this.sequence = sequence;
   }

   @Override
   public final c16 getCurve() {
      return this.curve;
   }

   @Override
   public final RsaSsaPssParams getOwner() {
      return this.owner;
   }

   @Override
   public final Integer getSequence() {
      return this.sequence;
   }
}
