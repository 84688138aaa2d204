package unnamed;

/**
 * One volume change of the volume screen: the unit (1 percent, 2 dB), the amount, and the start
 * and end time in seconds.
 */
public class VolumeSegment {
    public int unit = 1;
    public int amount = 0;
    public double startTime = 0;
    public double endTime = 0;
}
