// Stand-in for Tencent COS (cos-android) ObjectMetadata: not served by any registry. Only the
// content type is kept.
package com.tencent.cos.xml.crypto;

public class ObjectMetadata {
    private String contentType;

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public String getContentType() {
        return contentType;
    }
}
