package unnamed;

import java.util.Locale;

/**
 * One equalizer band row: its centre frequency and gain, with the labels the band list shows.
 */
public class EqualizerBand extends ListItem implements ListItem2 {

    /** "100Hz" below 1 kHz, otherwise kilohertz without a trailing ".0": "1.6kHz", "20kHz". */
    public String frequencyLabel() {
        if (frequency < 1000) {
            return frequency + "Hz";
        }
        String khz = String.format(Locale.ENGLISH, "%.1f", frequency / 1000.0);
        if (khz.endsWith(".0")) {
            khz = khz.substring(0, khz.length() - 2);
        }
        return khz + "kHz";
    }

    /** The gain with its sign: "+6", "0", "-3". */
    public String gainLabel() {
        return gain > 0 ? "+" + gain : String.valueOf(gain);
    }

    @Override
    public int getType() {
        return getViewType();
    }
}
