// Stand-in for Tencent COS (cos-android) CosXmlRequest: not served by any registry. The bucket
// and object key of a request.
package com.tencent.cos.xml.model;

public abstract class CosXmlRequest {
    protected String bucket;
    protected String cosPath;

    public String getBucket() {
        return bucket;
    }

    public String getCosPath() {
        return cosPath;
    }
}
