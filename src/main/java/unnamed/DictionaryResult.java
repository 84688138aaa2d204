/*
 * Pairs a built JSON dictionary with the ResultInfo of the run that produced it; both are fixed at
 * construction.
 */
package unnamed;

import org.json.JSONObject;

/**
 * A built dictionary and its timing.
 */
public final class DictionaryResult {
    public final JSONObject dictionary;
    public final ResultInfo info;

    public DictionaryResult(JSONObject dictionary, ResultInfo info) {
        this.dictionary = dictionary;
        this.info = info;
    }
}
