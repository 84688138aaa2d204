package unnamed;

/**
 * A Lenovo system: whether it offers the vendor id service and whether that service answered.
 */
public final class LenovoRomInfo implements RomInfo {
    public boolean supported;
    public boolean available;
}
