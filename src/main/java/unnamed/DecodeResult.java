package unnamed;

import java.util.List;

/**
 * What a decoder produced.
 */
public interface DecodeResult {
    List getValues();
}
