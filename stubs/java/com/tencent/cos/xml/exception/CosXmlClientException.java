// Stand-in for Tencent COS (cos-android) CosXmlClientException: not served by any registry. A
// failure on the device side (file, network).
package com.tencent.cos.xml.exception;

public class CosXmlClientException extends Exception {
    public CosXmlClientException(String message, Throwable cause) {
        super(message, cause);
    }
}
