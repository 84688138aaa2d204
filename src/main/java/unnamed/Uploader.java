package unnamed;

import com.alibaba.fastjson.JSONObject;
import com.tencent.cos.xml.CosXmlService;

/**
 * Uploads a file once the storage config is known: success with the storage service and the
 * bucket config, or false with nulls when the config could not be loaded.
 */
public interface Uploader {
    void uploadFile(boolean success, CosXmlService service, JSONObject config);
}
