package unnamed;

/**
 * A row of the volume screen's list: a volume change, or an ad row when mode is 1.
 */
public final class VolumeRow extends VolumeSegment implements ListItem2 {
    public int mode = 0;

    @Override
    public final int getType() {
        return mode;
    }
}
