// Stand-in for the Alipay security SDK (tscenter), not served by any registry: its remote
// services answer nothing, so no report is ever uploaded.
package com.alipay.tscenter.biz.rpc.deviceFp;

public interface BugTrackMessageService {
    String logCollect(String message);
}
