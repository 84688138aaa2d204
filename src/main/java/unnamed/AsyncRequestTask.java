/*
 * Sends a request to a URL using a PingClient built from a key resolved through the global utils.
 * clearBuffer chooses the route. With a client holder, it runs an ExportTask on the worker
 * executor using the holder's client. Without one, it calls the helper's send directly.
 */
package unnamed;

import android.content.Context;

public final class AsyncRequestTask extends BaseApi {
    public final PingClient requestHelper;
    public final String url;
    public final ClientHolder callback;

    public AsyncRequestTask(Context context, String key, String url, ClientHolder callback) {
        super(8);
        String resolvedKey = Globals.instance.utils.resolveKey(context, key);
        this.requestHelper = new PingClient(context, resolvedKey);
        this.url = url;
        this.callback = callback;
    }

    @Override
    public final void clearBuffer() {
        PingClient helper = this.requestHelper;
        String url = this.url;
        ClientHolder callback = this.callback;
        if (callback != null) {
            // The holder's client must be a RequestClient, or the cast throws ClassCastException.
            RequestClient client = (RequestClient) callback.client;
            ExportTask exportTask = new ExportTask(client, helper, DirectExecutor.worker, null, null, 15);
            exportTask.execute(url);
            return;
        }
        helper.send(url, null);
    }
}
