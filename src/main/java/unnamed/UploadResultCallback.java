package unnamed;

import com.alibaba.fastjson.JSONObject;
import com.tencent.cos.xml.CosXmlService;
import com.tencent.cos.xml.CosXmlServiceConfig;

/**
 * Answer of the upload-config request (/api/infra/bucket/tx/config): builds the storage service
 * for the returned bucket and hands it with the config to the uploader, or reports failure.
 */
public final class UploadResultCallback extends ApiCallback {
    public final MultiCallback uploader;
    public final AppContext app;

    public UploadResultCallback(MultiCallback uploader, AppContext app) {
        this.uploader = uploader;
        this.app = app;
    }

    @Override
    public void onSuccess(Object result) {
        JSONObject json = (JSONObject) result;
        JSONObject data = json.getJSONObject("data");
        if (!ApiClient.isSuccess(json) || data == null) {
            uploader.uploadFile(false, null, null);
            return;
        }
        // The bucket is served by the app's own backend; its address is the API address.
        CosXmlServiceConfig config = new CosXmlServiceConfig.Builder()
                .setRegion(data.getString("region"))
                .setHost(app.getServerUrl())
                .builder();
        uploader.uploadFile(true, new CosXmlService(app, config), data);
    }

    @Override
    public void onFailure(int statusCode, Object response, String message) {
        uploader.uploadFile(false, null, null);
    }
}
