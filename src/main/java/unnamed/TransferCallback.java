/*
 * Callback for a transfer, reporting progress as a pair of longs and a status as a string with a
 * flag.
 */
package unnamed;

public interface TransferCallback {
    void onProgress(long j, long j2);

    void onStatus(String str, boolean z);
}
