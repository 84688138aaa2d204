package unnamed;

/**
 * One volume change of the volume screen: speed is the unit (1 percent, 2 dB), count the amount,
 * ratio and volume the start and end time in seconds.
 */
public class VolumeSegment {
    public int speed = 1;
    public int count = 0;
    public double ratio = 0;
    public double volume = 0;
}
