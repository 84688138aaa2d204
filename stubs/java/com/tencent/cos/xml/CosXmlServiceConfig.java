// Stand-in for Tencent COS (cos-android) CosXmlServiceConfig: not served by any registry. Holds
// the region and the host the stand-in service uploads to (the app's own backend here).
package com.tencent.cos.xml;

public class CosXmlServiceConfig {
    private final String region;
    private final String host;

    CosXmlServiceConfig(Builder builder) {
        this.region = builder.region;
        this.host = builder.host;
    }

    public String getRegion() {
        return region;
    }

    /** Base address uploads go to, e.g. http://127.0.0.1:8080. */
    public String getHost() {
        return host;
    }

    public static class Builder {
        private String region;
        private String host;

        public Builder setRegion(String region) {
            this.region = region;
            return this;
        }

        public Builder setHost(String host) {
            this.host = host;
            return this;
        }

        public CosXmlServiceConfig builder() {
            return new CosXmlServiceConfig(this);
        }
    }
}
