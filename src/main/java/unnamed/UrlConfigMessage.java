/*
 * Holds status, url, kind, name and count values, and each setter also sets its own bit in zzd: 1,
 * 2, 4, 8 and 16 respectively. d answers requests keyed by method minus one with the byte 1, a uh5
 * built from the default instance, a new instance, a y06 builder, or the default instance. zzb is
 * registered with r15.k when the class loads.
 */
package unnamed;

public final class UrlConfigMessage extends r15 {
   private static final UrlConfigMessage zzb = new UrlConfigMessage();
   private int zzd;
   private int zze;
   private String zzf = "";
   private String zzh = "";
   private int zzi;
   private int zzg;

   public static void setStatus(UrlConfigMessage message, int value) {
      message.zzd |= 1;
      message.zze = value;
   }

   public static void setUrl(UrlConfigMessage message, String value) {
      // Only setUrl rejects null, through getClass.
      value.getClass();
      message.zzd |= 2;
      message.zzf = value;
   }

   public static void setKind(UrlConfigMessage message, int value) {
      message.zzg = ss3.c(value);
      message.zzd |= 4;
   }

   public static void setCount(UrlConfigMessage message, int value) {
      message.zzd |= 16;
      message.zzi = value;
   }

   public static void setName(UrlConfigMessage message, String value) {
      message.zzd |= 8;
      message.zzh = value;
   }

   public static y06 newBuilder() {
      return (y06)UrlConfigMessage.zzb.f();
   }

   @Override
   public final Object d(int method) {
      switch(method - 1) {
      case 0:
         return (byte) 1;
      case 2:
      return new uh5(
         UrlConfigMessage.zzb,
         "",
         new Object[]{
            "",
            "",
            "",
            "",
            wk4.d,
            "",
            ""}
      );
      case 3:
         return new UrlConfigMessage();
      case 4:
         return new y06(UrlConfigMessage.zzb);
      case 5:
         return UrlConfigMessage.zzb;
      default:
         // Any other request throws a NullPointerException.
         throw null;
      }
   }

   static {
      r15.k(UrlConfigMessage.class, zzb);
   }
}
