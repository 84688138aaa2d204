// Stand-in for Tencent GDT / Youlianghui ads SDK (com.qq.e), not served by any registry: every ad
// load reports "no fill" (onNoAD / onError) on the main thread; nothing is ever shown.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.widget.FrameLayout;

import com.qq.e.comm.compliance.DownloadConfirmListener;

public class NativeExpressADView extends FrameLayout {
    public NativeExpressADView(Context context) {
        super(context);
    }

    public void render() {
    }

    public void setDownloadConfirmListener(DownloadConfirmListener listener) {
    }

    public void destroy() {
        removeAllViews();
    }
}
