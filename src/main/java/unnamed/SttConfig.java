package unnamed;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Speech-to-text limits and price from /api/audioextractor/sttcfg. Reply data:
 * {maxMinutes, ratio (score per started minute), maxBytes (largest file accepted),
 * engines[{id, name, summary}]}. limitMinutes is the same limit as maxMinutes.
 */
public class SttConfig {
    public Integer maxMinutes = 0;
    public Integer limitMinutes = 0;
    public Double ratio = 1.0;
    public Integer limitBytes = 0;
    public List<SttItem> items = new ArrayList<>();

    public static SttConfig parse(JSONObject data) {
        SttConfig config = new SttConfig();
        if (data == null) {
            return config;
        }
        config.maxMinutes = data.getIntValue("maxMinutes");
        config.limitMinutes = config.maxMinutes;
        if (data.containsKey("ratio")) {
            config.ratio = data.getDoubleValue("ratio");
        }
        config.limitBytes = data.getIntValue("maxBytes");
        JSONArray engines = data.getJSONArray("engines");
        if (engines != null) {
            for (int i = 0; i < engines.size(); i++) {
                JSONObject e = engines.getJSONObject(i);
                SttItem item = new SttItem();
                item.id = e.getLong("id");
                item.summary = e.getString("summary");
                String name = e.getString("name");
                item.name = StringUtils.isNotEmpty(name) ? name : item.summary;
                if (StringUtils.isEmpty(item.summary)) {
                    item.summary = item.name;
                }
                config.items.add(item);
            }
        }
        return config;
    }
}
