package unnamed;

/** A source and its value (a library internal). */
public class vj4 {
    public final kg4 source;
    public final s64 value;

    public vj4(kg4 source, s64 value) {
        this.source = source;
        this.value = value;
    }
}
