/*
 * Runnable that applies one pending change to a stored Format and then refreshes the template
 * screen. Action 0 saves the format, inserting it or updating its row; any other action deletes
 * it. Both paths end by clearing the activity's selected format, reloading its format list for the
 * current name and hiding the progress dialog.
 */
package unnamed;

import com.fuyou.aextrator.R;
import com.garrolix.aextrator.activity.AETemplateActivity;
import com.garrolix.aextrator.entity.Format;

import net.zetetic.database.sqlcipher.SQLiteDatabase;

public final class FormatSaveTask implements Runnable {
    public final int action;
    public final FormatContext context;
    public final Format format;

    public FormatSaveTask(FormatContext context, Format format, int action) {
        this.action = action;
        this.context = context;
        this.format = format;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0:
                saveFormat(context, format);
                break;
            default:
                deleteFormat(context, format);
                break;
        }
    }

    /**
     * A null format only shows a toast, but the cleanup below still runs so the dialog is
     * dismissed and the list reloaded.
     */
    private static void saveFormat(FormatContext context, Format format) {
        AETemplateActivity activity = context.activity;
        if (format == null) {
            activity.toast(R.string.lib_common_cscw);
        } else {
            FormatStore store = context.store;
            // An id of zero or less marks a format with no row yet, so it is inserted; otherwise
            // its row is updated with bound parameters, whose array order must match the fourteen
            // column placeholders followed by the id.
            if (format.getId() <= 0) {
                store.insertFormat(format);
                activity.toast(R.string.pzbccg);
            } else {
                ((SQLiteDatabase) store.database).execSQL("update t_format set name=?,extension=?,resolutionName1=?,resolutionName2=?,videoCodec=?,width=?,height=?,video_framerate=?,video_bitrate=?,audioCodec=?,audio_channels=?,audio_bitrate=?,audio_sample_rate=?,is_preset=?  where id=?",
                        new Object[]{format.getName(), format.getExtension(), format.getResolutionName1(), format.getResolutionName2(), format.getVideoCodec(), format.getWidth(), format.getHeight(), format.getVideoFramerate(), format.getVideoBitrate(), format.getAudioCodec(), format.getAudioChannels(), format.getAudioBitrate(), format.getAudioSamplerate(), format.isPreset(), format.getId()});
                activity.toast(R.string.pzbccg);
            }
        }
        activity.hideProgressDialog();
        activity.selectedFormat = null;
        activity.formatManager.refresh(activity.currentName);
    }

    private static void deleteFormat(FormatContext context, Format format) {
        AETemplateActivity activity = context.activity;
        // Presets and formats without a positive id are never deleted and get no toast, yet the
        // selection is still cleared, the list refreshed and the dialog hidden.
        if (format != null && !format.isPreset() && format.getId() > 0) {
            BaseApi repo = context.store;
            if (!format.isPreset() && format.getId() > 0) {
                ((SQLiteDatabase) repo.database).execSQL("delete from t_format where id=?", new Object[]{format.getId()});
            }
            activity.toast(R.string.mbsccg);
        }
        activity.selectedFormat = null;
        activity.formatManager.refresh(activity.currentName);
        activity.hideProgressDialog();
    }
}
