package unnamed;

import com.alibaba.fastjson.JSONObject;

/**
 * One entry of the recommend_apps list of the online config. type 1 is an app (packageName), 2 a
 * web page (url), 3 a mini program (packageName is its id, url its path).
 */
public final class RecommendApp implements ListItem2 {
    public final int type;
    public final String title;
    public final String info;
    public final String iconUrl;
    public final String imageUrl;
    public final String backgroundColor;
    public final String packageName;
    public final String url;

    public RecommendApp(JSONObject json) {
        this.type = json.getIntValue("type");
        this.title = json.getString("title");
        this.info = json.getString("info");
        this.iconUrl = json.getString("iconUrl");
        this.imageUrl = json.getString("imageUrl");
        this.backgroundColor = json.getString("backgroundColor");
        this.packageName = json.getString("packageName");
        this.url = json.getString("url");
    }

    /** Rows of the list use view type 1. */
    @Override
    public int getType() {
        return 1;
    }
}
