package unnamed;

import java.io.File;
import java.util.HashMap;

/**
 * Online-job helper of a screen (speech to text, to-MIDI, vocal separation): probes the chosen
 * file like {@link PlayerCallbackHelper}, and uploads a file to the backend's bucket, telling
 * the given callback the uploaded key (or failure) so it can start the job.
 */
public class ActivityHolder {

    public final AppContext appContext;
    public final AppContext context;
    public Object activity;
    public Object host;
    /** The screen, told about the probed file. */
    public AlertCallback callback;

    public ActivityHolder(AppContext app, Object activity) {
        this.appContext = app;
        this.context = app;
        this.activity = activity;
        this.host = activity;
        this.callback = activity instanceof AlertCallback ? (AlertCallback) activity : null;
    }

    /** Probes the chosen file on a worker thread; the screen gets the result. */
    public void setFilePath(String path) {
        Object screen = activity != null ? activity : host;
        new PlayerCallbackHelper(appContext, screen).load(path);
    }

    /** Uploads the file for a to-MIDI job. */
    public void convert(File file, TransferCallback callback) {
        upload(file, callback);
    }

    /** Uploads the file for a vocal separation job. */
    public void separate(File file, TransferCallback callback) {
        upload(file, callback);
    }

    /**
     * Asks the backend for the upload bucket, then uploads the file; the callback gets progress
     * and finally the key (or null and false). Nothing is uploaded without a signed-in user.
     */
    public void upload(File file, TransferCallback callback) {
        MultiCallback uploader = new MultiCallback(0, callback, file);
        if (appContext.isNotLoggedIn()) {
            uploader.uploadFile(false, null, null);
            return;
        }
        String url = StringUtil.buildUrl(appContext, new StringBuilder(), "/api/infra/bucket/tx/config");
        ApiClient apiClient = new ApiClient(appContext, null, 3, false);
        HashMap<String, Object> params = new HashMap<>();
        params.put("deviceInfo", apiClient.getDeviceInfo());
        HttpClient2.post(url, apiClient.buildHeaders(), params, new UploadResultCallback(uploader, appContext));
    }
}
