package unnamed;

import android.app.Activity;
import android.net.Uri;

import com.alibaba.fastjson.JSONObject;
import com.garrolix.libs.android.plugins.activity.AdWebViewActivity;

/**
 * One promotion item from the config (rename_ad, crop_ad, carousel_ads, ...): the text to show and
 * where it leads (a web page, or an app's store page).
 */
public class AdInfo {

    public final JSONObject data;
    public final String title;
    /** Short text; the title when the item has none. */
    public final String text;
    public final String label;
    public final String name;
    public final String url;
    public final String image;
    /** Package of an app to open in the store, when the item promotes one. */
    public final String packageName;

    public AdInfo(JSONObject data) {
        this.data = data == null ? new JSONObject() : data;
        this.title = this.data.getString("title");
        String t = this.data.getString("text");
        this.text = StringUtils.isNotEmpty(t) ? t : title;
        this.label = StringUtils.isNotEmpty(title) ? title : text;
        this.name = label;
        this.url = this.data.getString("url");
        this.image = this.data.getString("image");
        this.packageName = this.data.getString("packageName");
    }

    /** Opens what the item leads to. */
    public static void open(Activity activity, AdInfo ad) {
        if (activity == null || ad == null) {
            return;
        }
        if (StringUtils.isNotEmpty(ad.packageName)
                && DeviceUtils.openUri(activity, Uri.parse("market://details?id=" + ad.packageName))) {
            return;
        }
        if (StringUtils.isNotEmpty(ad.url)) {
            if (ad.url.startsWith("http://") || ad.url.startsWith("https://")) {
                AdWebViewActivity.start(activity, ad.url, ad.title);
            } else {
                DeviceUtils.openUri(activity, Uri.parse(ad.url));
            }
        }
    }

    public static void openAd(Activity activity, AdInfo ad) {
        open(activity, ad);
    }

    public static void show(Activity activity, AdInfo ad) {
        open(activity, ad);
    }
}
