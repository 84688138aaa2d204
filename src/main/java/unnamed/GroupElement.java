package unnamed;

/**
 * One element of an {@link ElementGroup}: the group's index, the group, the element's place in it,
 * where it comes from and its value.
 */
public final class GroupElement {
    public final int groupIndex;
    public final ElementGroup group;
    public final int index;
    public final ElementSource source;
    public final int value;

    public GroupElement(int groupIndex, ElementGroup group, int index, ElementSource source, int value) {
        this.groupIndex = groupIndex;
        this.group = group;
        this.index = index;
        this.source = source;
        this.value = value;
    }
}
