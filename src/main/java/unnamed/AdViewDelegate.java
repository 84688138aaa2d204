/*
 * Declares the calls a host uses to get an ad unit ID, ad info and format, to build the main,
 * fallback or overlay view, and to pass on input events.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.InputEvent;
import android.view.View;

public interface AdViewDelegate {

  String getAdUnitId();

  ViewHandle createView(Context context, View parent, Activity activity);

  AdInfo getAdInfo();

  ViewHandle createFallbackView(Context context);

  int getAdFormat();

  ViewHandle createOverlay(View overlay, Context context, String title);

  void onInputEvent(InputEvent event);
}
