/*
 * Declares a Binder interface, through IInterface, for a plugin service. Most start operations
 * take a request id, a payload string, a callback handle, a session token, an operation-specific
 * argument and a ResultCallback. Other methods cancel a task, check readiness or running state, or
 * return status, player and recorder objects.
 */
package unnamed;

import android.os.Bundle;
import android.os.IInterface;

public interface IPluginService extends IInterface {
  void startSplit(String requestId, String payload, CallbackHandle handle, SessionToken token, ExportRequest request,
      ResultCallback callback);

  VersionInfo2 getPlayer();

  void startMerge(String requestId, String payload, CallbackHandle handle, SessionToken token, Filter filter,
      ResultCallback callback);

  boolean isReady(ComponentRef component);

  void startScan(String requestId, String payload, CallbackHandle handle, ComponentRef component,
      ProgressInfo progress, ResultCallback callback);

  void startTrim(String requestId, String payload, CallbackHandle handle, SessionToken token, Filter filter,
      ResultCallback callback);

  void startEdit(String requestId, String payload, CallbackHandle handle, SessionToken token, Request2 request,
      ResultCallback callback);

  void cancelTask(String id);

  void startRecord(String requestId, String payload, CallbackHandle handle, SessionToken token, Config config,
      ResultCallback callback, Option option);

  /**
   * Unlike the other start methods, playback takes no request id or payload; it receives two
   * Bundles and reports through a ResultSink and a Listener.
   */
  void startPlayback(SessionToken token, String id, Bundle first, Bundle second, ResultSink sink, Listener listener);

  void startConvert(String requestId, String payload, CallbackHandle handle, SessionToken token, ConfigRequest request, ResultCallback callback, ResultSink sink);

  void startExport(String requestId, String payload, CallbackHandle handle, SessionToken token, ConfigRequest request, ResultCallback callback, ResultSink sink);

  boolean isRunning(ComponentRef component);

  ObjectWrapper getStatus();

  VersionInfo2 getRecorder();

  boolean canHandle(SessionToken token);
}
