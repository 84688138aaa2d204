/*
 * Message type with a registered default instance. f looks up method minus one: 0 returns 1, 2 a
 * schema holder that includes o13.k, 3 a new instance, 4 a us4 builder, and 5 the default
 * instance. Index 1 and any other value throw NullPointerException.
 */
package unnamed;

public final class VersionedMessage extends lf6 {
   private static final VersionedMessage DEFAULT_INSTANCE = new VersionedMessage();
   private int bitField0;
   private int type;

   static {
      lf6.k(VersionedMessage.class, DEFAULT_INSTANCE);
   }

   @Override
   public final Object f(int method) {
      int index = method - 1;
      switch(index) {
         case 0:
            return (byte)1;
         case 1:
         default:
            throw null;
         case 2:
            Object[] objects = new Object[]{"", "", o13.k};
            return new xg6(DEFAULT_INSTANCE, "", objects);
         case 3:
            return new VersionedMessage();
         case 4:
            return new us4(DEFAULT_INSTANCE);
         case 5:
            return DEFAULT_INSTANCE;
      }
   }
}
