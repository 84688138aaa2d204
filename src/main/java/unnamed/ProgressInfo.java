package unnamed;

/**
 * Progress of a plugin task, passed through IPluginService.startScan and
 * RemoteCallback.notifyProgress.
 */
public class ProgressInfo {
}
