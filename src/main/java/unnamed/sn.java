package unnamed;

import org.json.JSONObject;

/** Receives a JSON result (a library internal). */
public interface sn {
    void a(JSONObject result);
}
