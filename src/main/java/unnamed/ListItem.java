package unnamed;

/**
 * A row of a list; its view type picks the row layout. Used as is for an equalizer band.
 */
public class ListItem {

    /** Band centre in Hz (equalizer rows). */
    public int frequency;
    /** Band gain in dB; 0 leaves the band out (equalizer rows). */
    public int gain;

    /** Layout type of the row; 0 by default. */
    public int getViewType() {
        return 0;
    }
}
