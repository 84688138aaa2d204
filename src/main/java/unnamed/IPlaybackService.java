/*
 * Binder interface that controls playback, sets a position, and attaches a listener and a
 * callback.
 */
package unnamed;

import android.os.IInterface;

public interface IPlaybackService extends IInterface {
  void start();
  void pause();
  void stop();
  void release();
  void setListener(AdSignal listener);
  void setPosition(int pos);
  void registerCallback(PlaybackCallback callback);
}
