// Stand-in for the Alipay security SDK (tscenter), not served by any registry: its remote
// services answer nothing, so no report is ever uploaded.
package com.alipay.tscenter.biz.rpc.report.general;

import com.alipay.tscenter.biz.rpc.report.general.model.DataReportResult;

import java.util.Map;

public interface DataReportService {
    DataReportResult reportData(Map<String, Object> request);
}
