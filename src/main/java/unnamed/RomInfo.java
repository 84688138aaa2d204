package unnamed;

/**
 * What is known about the phone maker's system: which vendor id services it offers.
 */
public interface RomInfo {
}
