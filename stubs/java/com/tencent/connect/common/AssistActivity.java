// Stand-in for the QQ open SDK (com.tencent.connect / com.tencent.tauth), not served by any
// registry: QQ counts as not installed, so this screen only closes itself.
package com.tencent.connect.common;

import android.app.Activity;
import android.os.Bundle;

public class AssistActivity extends Activity {
    /** The action the screen was started for. */
    public String a;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        a = getIntent() == null ? null : getIntent().getStringExtra("key_action");
        setResult(RESULT_CANCELED);
        finish();
    }
}
