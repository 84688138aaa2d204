// Stand-in for the QQ open SDK (com.tencent.connect / com.tencent.tauth), not served by any
// registry: QQ counts as not installed, so this screen only closes itself.
package com.tencent.tauth;

import android.app.Activity;
import android.os.Bundle;

public class AuthActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
