/*
 * Immutable snapshot of a track's settings taken from a zc3 builder. toBuilder writes every field
 * back into a fresh builder, so a copy can be changed and built again. The builder's untyped k, l,
 * m and n fields are cast here to the format, the encryption boxes and the two a31 tables.
 */
package unnamed;

public final class TrackConfig {
    public final int id;
    public final int type;
    public final long timescale;
    public final long parentTimescale;
    public final long duration;
    public final long mediaDuration;
    public final sr0 format;
    public final int transformation;
    public final int lengthFieldSize;
    public final a31 durations;
    public final a31 mediaTimes;
    public final boolean enabled;
    public final int mode;
    public final rg2[] encryptionBoxes;

    public TrackConfig(zc3 builder) {
        this.id = builder.a;
        this.type = builder.b;
        this.timescale = builder.c;
        this.parentTimescale = builder.d;
        this.duration = builder.e;
        this.mediaDuration = builder.f;
        sr0 format = (sr0) builder.k;
        // Throws a NullPointerException when the builder has no format; the other fields accept
        // whatever the builder holds.
        format.getClass();
        this.format = format;
        this.transformation = builder.g;
        // The array and the two tables are stored by reference, so this object shares them with
        // the builder it came from.
        this.encryptionBoxes = (rg2[]) builder.l;
        this.lengthFieldSize = builder.h;
        this.durations = (a31) builder.m;
        this.mediaTimes = (a31) builder.n;
        this.enabled = builder.i;
        this.mode = builder.j;
    }

    /**
     * This is the constructor run in reverse, field for field, so new
     * TrackConfig(config.toBuilder()) holds the same values and the same array and table
     * references.
     */
    public final zc3 toBuilder() {
        zc3 builder = new zc3();
        builder.a = this.id;
        builder.b = this.type;
        builder.c = this.timescale;
        builder.d = this.parentTimescale;
        builder.e = this.duration;
        builder.f = this.mediaDuration;
        builder.k = this.format;
        builder.g = this.transformation;
        builder.l = this.encryptionBoxes;
        builder.h = this.lengthFieldSize;
        builder.m = this.durations;
        builder.n = this.mediaTimes;
        builder.i = this.enabled;
        builder.j = this.mode;

        return builder;
    }
}
