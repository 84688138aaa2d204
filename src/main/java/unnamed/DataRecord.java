package unnamed;

import java.math.BigInteger;

public final class DataRecord extends BaseRecord {
   public final DataRecordOwner owner;
   public final Integer sequence;
   public final ByteBlock curve;
   public final BigInteger value;

   /**
    * The parameter order differs from the field order: value comes before curve, and sequence
    * comes last.
    */
   public DataRecord(DataRecordOwner owner, BigInteger value, ByteBlock curve, Integer sequence) {
      this.owner = owner;
      this.value = value;
      this.curve = curve;
      this.sequence = sequence;
   }

   @Override
   public final ByteBlock getCurve() {
      return this.curve;
   }

   @Override
   public final RecordOwner getOwner() {
      return this.owner;
   }

   @Override
   public final Integer getSequence() {
      return this.sequence;
   }
}
