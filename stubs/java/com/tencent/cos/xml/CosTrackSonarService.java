// Stand-in for Tencent COS (cos-android) CosTrackSonarService: not served by any registry. The
// network diagnostics it ran are not part of this build; starting it does nothing.
package com.tencent.cos.xml;

public class CosTrackSonarService {

    /** Starts the diagnostics of the given service: nothing to do here. */
    public static void a(CosTrackSonarService service) {
    }
}
