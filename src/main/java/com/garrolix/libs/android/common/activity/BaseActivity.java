package com.garrolix.libs.android.common.activity;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * A library screen that can show a short toast view and re-check a pay order (the VIP screen).
 */
public interface BaseActivity {
    /** Shows title and text (whichever are set) as a toast of the given duration. */
    static void showToastView(BaseActivity activity, String title, String text, int duration) {
        if (!(activity instanceof Activity)) {
            return;
        }
        String message = TextUtils.isEmpty(title) ? text : (TextUtils.isEmpty(text) ? title : title + "\n" + text);
        Toast.makeText((Activity) activity, message, duration == Toast.LENGTH_LONG ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }
}
