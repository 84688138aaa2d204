package unnamed;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.fuyou.aextrator.R;
import com.garrolix.aextrator.activity.AEVoiceMsgActivity;

/**
 * Listener of the voice-message screen: a pull on the list loads the voice files again, and the
 * zip of the selected files reports its progress here and is shared when done.
 */
public final class VoiceMsgProgressListener implements SwipeRefreshLayout.OnRefreshListener {
    public final AEVoiceMsgActivity activity;

    public VoiceMsgProgressListener(AEVoiceMsgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.loadDocumentFiles();
    }

    public void onZipProgress(ZipTask task) {
        activity.showProgressDialog(activity.getString(R.string.zzcl, task.progress + "/" + task.files.size()));
    }

    public void onZipFinished(ZipTask task) {
        activity.hideProgressDialog();
        FileShareUtils.shareFile(activity, null, task.outputFile, "application/zip");
    }

    public void onZipError(ZipTask task) {
        activity.hideProgressDialog();
        activity.toastError(R.string.clsb);
    }
}
