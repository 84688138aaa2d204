package unnamed;

import android.view.View;

import com.fuyou.aextrator.R;
import com.garrolix.aextrator.activity.AEAudioVocalActivity;
import com.garrolix.libs.android.common.activity.FileItemBinder;

/**
 * Click listener of two owners. The SDL vocal screen: 0 starts the export, 2 offers the QQ contact
 * for vocal extraction. The file library grid: 18 plays the file behind the row icon.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final Object owner;
    public final int index;
    public final FileItem item;

    public ActionClickListener(AEAudioVocalActivity activity, int index) {
        this.owner = activity;
        this.index = index;
        this.item = null;
    }

    public ActionClickListener(FileItemBinder binder, int index, FileItem item) {
        this.owner = binder;
        this.index = index;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        if (owner instanceof FileItemBinder) {
            ((FileItemBinder) owner).activity.playFile(item);
            return;
        }
        AEAudioVocalActivity activity = (AEAudioVocalActivity) owner;
        if (index == 0) {
            AEAudioVocalActivity.startExtract(activity);
            return;
        }
        String qq = activity.getApp().config.getString("extract_vocal_qq");
        if (StringUtils.isEmpty(qq)) {
            return;
        }
        activity.alert(activity.getString(R.string.ts), activity.getString(R.string.tqgyts, qq),
                activity.getString(R.string.lxkfqq), new DialogClickHandler(3, activity, qq), activity.getString(R.string.qx));
    }
}
