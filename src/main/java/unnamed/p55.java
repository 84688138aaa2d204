/*
 * Message class with one default instance, zzd, registered with u26 in the static block, and a
 * list zzb of o55 items. B appends to the list, C resets it and z reports its size. v answers
 * u26's requests for a new instance, a builder, the default instance, a lazily created parser or
 * the field layout.
 */
package unnamed;

public final class p55 extends u26 {
    private static final p55 zzd;

    private static volatile w36 zze;

    // These fields are read reflectively by the message schema.
    private int zza;
    private v46 zzc;
    private b36 zzb = z36.e;

    static {
        p55 instance = new p55();
        zzd = instance;
        u26.t(p55.class, instance);
    }

    public static m55 A() {
        return (m55) zzd.q();
    }

    public final void B(o55 item) {
        b36 items = this.zzb;
        // When the list's flag a is false, the list is first replaced by G of twice its size: 3
        // items give G(6), and an empty list gives G(0).
        if (!((v16) items).a) {
            int size = items.size();
            this.zzb = items.G(size + size);
        }
        this.zzb.add(item);
    }

    public final void C() {
        this.zzb = z36.e;
    }

    public final int z() {
        return this.zzb.size();
    }

    @Override
    public final Object v(int i, u26 u) {
        switch (g80.C(i)) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                throw null;
            case 3:
                return new p55();
            case 4:
                return new m55(zzd);
            case 5:
                return zzd;
            case 6:
                w36 parser = zze;
                // zze is volatile and is checked again under the class lock, so this method
                // creates only one parser even when threads race.
                if (parser == null) {
                    synchronized (p55.class) {
                        parser = zze;
                        if (parser == null) {
                            parser = new t26(zzd);
                            zze = parser;
                        }
                    }
                }
                return parser;
            case 2:
                return new a46(zzd, "", new Object[]{"", "", o55.class, ""});
        }
    }
}
