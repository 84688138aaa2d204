/*
 * Sets up a measurement session for a web-view ad and forwards impression and resume events. Both
 * callbacks first check a flag and, when the SdkLoader holds a payload, leave the event to the
 * loader. Otherwise the session is created lazily, and sessionStarted is set only after it has
 * started. Impressions then reach the web view as "onSdkImpression" events. Every entry point is
 * synchronized on the controller.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;

/**
 * Sets up and reports the measurement session of a web view ad.
 */
public final class WebAdController implements AdImpressionListener, AdLifecycleListener {
  public OmidAdSession omidSession;
  public boolean sessionStarted;
  public final Context context;
  public final WebViewHolder webViewHolder;
  public final RequestOptions requestOptions;
  public final AdVersion adSize;
  public final SdkLoader sdkLoader;

  public WebAdController(Context context,
                         WebViewHolder webViewHolder,
                         RequestOptions requestOptions,
                         AdVersion adSize,
                         SdkLoader sdkLoader) {
    this.context = context;
    this.webViewHolder = webViewHolder;
    this.requestOptions = requestOptions;
    this.adSize = adSize;
    this.sdkLoader = sdkLoader;
  }


  /**
   * Returns without a session when ads are off, the holder is null, the SDK is unavailable or
   * createSession returns null. sessionStarted then stays false, so later events try again.
   */
  public final synchronized void initOmidSession() {
    if (!requestOptions.adEnabled) {
      return;
    }

    if (webViewHolder == null
        || !OmidHelper.isAvailable(context)) {
      return;
    }

    // Example: major 1 and minor 3 give "1.3".
    String apiLevel = adSize.major + "." + adSize.minor;

    String contentUrl = null;
    // getType() - 1 != 1 means any type except 2, so only type 2 leaves contentUrl null.
    if (requestOptions.bundleDelegate.getType() - 1 != 1) {
      contentUrl = "javascript";
    }

    int requester = 1;
    int interaction = 1;
    // Type 1 gives requester 2 and interaction 3. Otherwise mode 1 gives 3 and 1, and everything
    // else keeps 1 and 1. Type is checked first, so it wins over mode.
    if (requestOptions.bundleDelegate.getType() == 1) {
      requester = 2;
      interaction = 3;
    } else if (requestOptions.mode == 1) {
      requester = 3;
      interaction = 1;
    }



    omidSession = OmidHelper.createSession(
        apiLevel,
        webViewHolder.getWebView(),
        contentUrl,
        requester,
        interaction,
        requestOptions.unitId
    );


    if (omidSession == null) {
      return;
    }
    OmidSessionHandle sessionHandle = omidSession.sessionHandle;

    // With the flag on, the web view is registered directly and each child view is registered on
    // the UI thread. With it off, only getView() is registered.
    if ((Boolean) FlagRegistry.instance.values.get(AdFlags.LOAD_ALL_VIEWS)) {
      OmidHelper.registerView(sessionHandle,
                              webViewHolder.getWebView());
      ArrayList childViews = webViewHolder.getChildViews();
      int size = childViews.size();
      for (int i = 0; i < size; i++) {
        View childView = (View) childViews.get(i);
        OmidHelper.runOnUiThread(
                      new ReceiverTask(3, sessionHandle, childView));
      }
    } else {
      OmidHelper.registerView(
          sessionHandle, webViewHolder.getView());
    }


    // The session is attached and started before sessionStarted is set and "onSdkLoaded" is sent.
    webViewHolder.attachSession(omidSession);
    OmidHelper.startSession(sessionHandle);
    sessionStarted = true;

    webViewHolder.sendEvent("onSdkLoaded", new EventData());
  }

  @Override
  public synchronized void onImpression() {
    boolean usesSdkLoader = false;
    if ((Boolean) FlagRegistry.instance.values.get(AdFlags.SDK_LOADER)) {
      // The payload is read under the loader's own lock. A non-null payload sends the event to the
      // loader instead.
      synchronized (sdkLoader) {
        usesSdkLoader = sdkLoader.payload != null;
      }
    }
    if (usesSdkLoader) {
      sdkLoader.onImpression();
      return;
    }

    // An impression also starts the session if needed. The event is sent only if a session exists
    // afterwards.
    if (!sessionStarted) {
      initOmidSession();
    }

    if (!requestOptions.adEnabled
        || omidSession == null
        || webViewHolder == null) {
      return;
    }

    webViewHolder.sendEvent("onSdkImpression", new EventData());
  }

  @Override
  public synchronized void onResume() {
    boolean usesSdkLoader = false;
    if ((Boolean) FlagRegistry.instance.values.get(AdFlags.SDK_LOADER)) {
      synchronized (sdkLoader) {
        usesSdkLoader = sdkLoader.payload != null;
      }
    }
    if (usesSdkLoader) {
      sdkLoader.onResume();
      return;
    }

    // Resume only starts a missing session and sends no event.
    if (sessionStarted) {
      return;
    }

    initOmidSession();


  }
}
