/*
 * A WebChromeClient subclass that adds nothing; the activity installs one instance.
 */
package com.garrolix.aextrator.activity;

import android.webkit.WebChromeClient;

public final class ChromeClient extends WebChromeClient {
}
