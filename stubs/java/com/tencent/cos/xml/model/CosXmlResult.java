// Stand-in for Tencent COS (cos-android) CosXmlResult: not served by any registry.
package com.tencent.cos.xml.model;

public class CosXmlResult {
    public int httpCode;
    /** Address of the stored object. */
    public String accessUrl;
}
