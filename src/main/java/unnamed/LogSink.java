/*
 * Four-level logging sink; info, warning and error also take a log record, and error takes a
 * throwable.
 */
package unnamed;

public interface LogSink {
  void logDebug(String message);

  void logInfo(String message, LogRecord record);

  void logWarning(String message, LogRecord record);

  void logError(LogRecord record, String message, Throwable e);
}
