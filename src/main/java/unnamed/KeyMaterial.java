package unnamed;

/**
 * Key bytes; kinds 3, 4 and 6 also stand for the Huawei, Meizu and Xiaomi families in the ROM
 * lookup.
 */
public final class KeyMaterial implements RomInfo {
    public final int kind;
    public Object bytes;

    public KeyMaterial(int kind) {
        this.kind = kind;
    }
}
