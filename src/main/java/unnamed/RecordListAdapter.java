/*
 * List adapter serving several screens, chosen by kind. With kind 0 it binds either output format
 * rows or recorded audio rows, each with a date, name, size, color-coded format label, lazily
 * loaded audio info and seven action buttons, plus header and ad rows. Other kinds bind order,
 * message and score rows for the owner screen. Static helpers shared by the record screens check
 * files before use, copy a file into a document folder after name and conflict checks, and set the
 * phone's ringtone, notification or alarm sound after the system settings permission is granted.
 */
package unnamed;

import android.content.Context;
import android.media.RingtoneManager;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.documentfile.provider.DocumentFile;

import com.fuyou.aextrator.R;
import com.garrolix.aextrator.activity.AERecordActivity;
import com.garrolix.aextrator.entity.Format;
import com.garrolix.libs.android.plugins.pay.activity.UnifyOrderActivity;

import java.io.File;
import java.util.Date;

// 录音文件列表适配器
public final class RecordListAdapter extends BaseListAdapter {
    /**
     * The record screen; not set by either constructor, so it must be assigned before any record
     * row is bound or any file check is made.
     */
    public AERecordActivity activity;
    /**
     * Display options passed to the image loader for row icons that have a URL.
     */
    public ImageOptions imageOptions;
    /** The record whose actions are open. */
    public RankedItem currentItem = null;
    /** The screen that handles the rows of a format list. */
    public Object listener = null;
    public File audioFile = null;

    static {
        // 提前加载崩溃处理类
        Thread.UncaughtExceptionHandler handler = CrashHandler.handler;
    }

    /**
     * Leaves kind at 0, so every row goes through the record or format binding.
     */
    public RecordListAdapter(Context context) {
        super(context);
    }

    /** The screen a list of another kind belongs to: 1 orders, 2 messages, 3 score batches, 4 score changes. */
    public Object owner = null;
    /**
     * 0 selects record and format rows; any other value sends binding to bindOtherKind.
     */
    public int kind = 0;

    public RecordListAdapter(Context context, Object owner, int kind) {
        super(context);
        this.owner = owner;
        this.kind = kind;
    }

    /**
     * Dispatch order matters: a non-zero kind wins, then a FormatItem, and anything else is cast
     * to RankedItem, so another item type throws ClassCastException. View type 0 is a record row,
     * 1 a section header showing the item label, 2 an ad slot.
     */
    @Override
    public final void bindViewHolder(ViewHolder holder2, Object itemData, int viewType, int count) {
        if (kind != 0) {
            bindOtherKind(holder2, itemData, viewType);
            return;
        }
        if (itemData instanceof FormatItem) {
            bindFormatItem(holder2, (FormatItem) itemData, viewType);
            return;
        }
        final RecordListAdapter adapter = this;
        final RankedItem itemData2 = (RankedItem) itemData;
        final AERecordActivity activity = adapter.activity;
        if (viewType == 0) {
            final TextView dtv = (TextView) holder2.getView(R.id.tv_date);
            final TextView atv = (TextView) holder2.getView(R.id.tv_ainfo);
            View btn_crop = holder2.getView(R.id.btn_crop);
            View btn_ring = holder2.getView(R.id.btn_ring);
            View btn_fade = holder2.getView(R.id.btn_fade);
            View btn_volume = holder2.getView(R.id.btn_volume);
            View btn_send = holder2.getView(R.id.btn_send);
            View btn_play = holder2.getView(R.id.btn_play);
            View btn_more = holder2.getView(R.id.btn_more);
            View v_divider = holder2.getView(R.id.v_divider);
            View ll_btns = holder2.getView(R.id.ll_btns);
            final TextView formatText = (TextView) holder2.getView(R.id.tv_format);
            TextView nameText = (TextView) holder2.getView(R.id.tv_name);
            TextView sizeText = (TextView) holder2.getView(R.id.tv_size);
            TextView arrowText = (TextView) holder2.getView(R.id.itv_arrow);
            ImageView imageview = (ImageView) holder2.getView(R.id.iv_icon);

            // Listeners are created on every bind because holders are reused; each gets the item
            // and an index, 0 to 6, telling the shared listener class which button was pressed.
            btn_crop.setOnClickListener(new ItemClickListener(this, itemData2, 0));
            btn_ring.setOnClickListener(new ItemClickListener(this, itemData2, 1));
            btn_fade.setOnClickListener(new ItemClickListener(this, itemData2, 2));
            btn_volume.setOnClickListener(new ItemClickListener(this, itemData2, 3));
            btn_more.setOnClickListener(new ItemClickListener(this, itemData2, 4));
            btn_send.setOnClickListener(new ItemClickListener(this, itemData2, 5));
            btn_play.setOnClickListener(new ItemClickListener(this, itemData2, 6));
            // A selected record shows its divider and button bar; others collapse them with GONE,
            // so they take no space.
            v_divider.setVisibility(itemData2.selected ? View.VISIBLE : View.GONE);
            ll_btns.setVisibility(itemData2.selected ? View.VISIBLE : View.GONE);

            File file = itemData2.file;
            // Placeholder name in brackets with size 0, kept when the file is absent and the extra
            // is missing or unavailable.
            String name = "[" + this.context.getString(R.string.ysc) + "]";
            long length = 0;
            if (FileUtils.exists(file)) {
                name = file.getName();
                length = file.length();
            } else {
                ItemExtra itemExtra0 = itemData2.extra;
                if (itemExtra0 != null && itemExtra0.isAvailable(activity)) {
                    name = itemExtra0.name;
                    length = itemExtra0.size;
                }
            }
            String evalString = FileUtils.getExtension(name);

            // The extension is upper-cased and trimmed before lookup, so "mp3" and " Mp3" both
            // find the "MP3" color. An unknown extension uses the map's fallback entry, and if
            // that is also absent the color is 0, which is fully transparent.
            Integer color_val = (Integer) AudioKitStorage.formatCodes.get(evalString.toUpperCase().trim());
            if (color_val == null) {
                color_val = (Integer) AudioKitStorage.formatCodes.get("");
            }
            if (color_val == null) {
                color_val = 0;
            }

            formatText.setText(evalString);
            formatText.setBackgroundColor(color_val);
            nameText.setText(name);
            sizeText.setText(FileUtils.formatSize(length));
            // The arrow points up while the row is expanded and down while it is collapsed.
            arrowText.setText(itemData2.selected ? R.string.ion_ios_arrow_dropup : R.string.ion_ios_arrow_dropdown);

            String audioInfo = "";
            // The info line joins the formatted rating, position divided by 1000 with integer
            // division, the count and the channel layout text for the retries value. For example,
            // a position of 95500 shows as 95, and a zero or negative position or count shows
            // <nil>.
            if (itemData2.infoLoaded) {
                StringBuilder sb = new StringBuilder(audioInfo);
                sb.append(TextFormat.format(itemData2.rating));
                sb.append(", ");
                if (itemData2.position <= 0)
                    sb.append("<nil>");
                else {
                    sb.append(itemData2.position / 1000);
                }
                sb.append("");
                if (itemData2.count <= 0)
                    sb.append("<nil>");
                else {
                    sb.append(itemData2.count);
                }
                sb.append("");
                sb.append(Format.getChannelLayoutString(activity, itemData2.retries));
                audioInfo = sb.toString();
            } else if (file != null) {
                itemData2.infoLoaded = true;

                final String s1 = file.getAbsolutePath();
                final MultiCallback callback2 = new MultiCallback(12, adapter, itemData2);
                final MediaLoader activityHolder3 = activity.loader;
                TaskExecutor.execute(new BackgroundTask2(7, activityHolder3, s1, callback2));
            }
            atv.setText(audioInfo);

            // createTime is read as epoch milliseconds by Date.
            dtv.setText(StringUtils.formatDate("", new Date(itemData2.createTime)));

            btn_send.setVisibility(View.VISIBLE);
            btn_play.setVisibility(View.VISIBLE);

            // A blank or null icon URL falls back to the unselected audio icon.
            if(StringUtils.isNotBlank(itemData2.iconUrl)){
                ImageLoader.displayPath(itemData2.iconUrl,imageview,adapter.imageOptions);
            } else {
                imageview.setImageResource(R.mipmap.ae_icon_audio_unselected);
            }
        } else if (viewType == 1) {
            holder2.setText(R.id.tv_title, itemData2.getLabel());
        } else if (viewType == 2) {
            // The reused container is emptied first, so ads from earlier binds do not pile up.
            ViewGroup container = (ViewGroup) holder2.itemView;
            container.removeAllViews();
            activity.showFlowAd(container);
        }
    }

    /**
     * A null item counts as invalid but shows no toast. An item is invalid only when its file is
     * missing and its extra is null or not available; an existing file is always valid. When
     * invalid, a checkpoint is recorded and a toast shown before true is returned.
     */
    public final boolean isInvalidFile(RankedItem rankedItem) {
        AERecordActivity activity = this.activity;
        if (rankedItem == null) {
            return true;
        }
        boolean isInvalid = false;
        File file = rankedItem.file;
        if (FileUtils.isMissing(file)) {
            ItemExtra itemExtra0 = rankedItem.extra;
            isInvalid = itemExtra0 == null || !itemExtra0.isAvailable(activity);
        }
        if (isInvalid) {
            FileActivityBase.checkPoint(activity.getApp(), "point_168");
            activity.toast(R.string.wjybqlhsc);
        }
        return isInvalid;
    }

    /**
     * Returns null for a null clip; when the clip's file is missing, the cached file looked up
     * from the clip's extra is returned instead.
     */
    public static File resolveFile(Context context, AudioClip audioClip) {
        if (audioClip == null) {
            return null;
        }
        File file = audioClip.file;
        if (FileUtils.isMissing(file)) {
            file = AudioKitStorage.getCachedFile(context, audioClip.extra);
        }
        return file;
    }

    /**
     * Only checks the file for null, not for existence, so a deleted file still yields its own
     * name; the extra's name is used only when there is no file, and that name may itself be null.
     */
    public static String getDisplayName(AudioClip audioClip) {
        File file;
        if (audioClip == null) {
            return "";
        }
        file = audioClip.file;
        if (file != null) {
            return file.getName();
        } else {
            ItemExtra itemExtra0 = audioClip.extra;
            if (itemExtra0 != null) {
                return itemExtra0.name;
            }
        }
        return "";
    }

    /**
     * RankedItem is passed as an AudioClip here. The checks run in order and stop at the first
     * failure: null item, not an audio name, Silk, then MIDI. For example, "song.MIDI" passes the
     * first three but is rejected by the lower-cased ".midi" test; every rejection shows the same
     * warning toast.
     */
    public final boolean isUnsupportedFile(RankedItem rankedItem) {
        boolean isUnsupported = rankedItem == null;
        String name = getDisplayName(rankedItem);
        if (!isUnsupported)
            isUnsupported = !FileUtils.isAudioFile(name);
        if (!isUnsupported)
            // Silk 格式不支持
            isUnsupported = isSilk(name);
        if (!isUnsupported)
            // MIDI 格式不支持
            isUnsupported = name.trim().toLowerCase().endsWith(".mid") || name.trim().toLowerCase().endsWith(".midi");
        if (isUnsupported) {
            activity.toastWarning(R.string.bzcdwjgs);
            return true;
        }
        return false;
    }

    /**
     * Blank names are never Silk; the suffix test ignores case and surrounding spaces, so
     * "Voice.SLK " matches.
     */
    public static boolean isSilk(String name) {
        if (StringUtils.isBlank(name))
            return false;
        String tmpName = name.toLowerCase().trim();
        return tmpName.endsWith(".slk") || tmpName.endsWith(".silk");
    }

    /**
     * Expects a non-null target document: a missing source file or a target that is absent, a
     * folder or read-only stops with a toast. Only after every check passes is the progress dialog
     * shown and the copy task run in the background.
     */
    public static void startConvert(FileActivityBase activity, File file, DocumentFile documentFile) {
        if (file == null) {
            activity.toastError(R.string.fzwjbnwk);
            return;
        }
        if (!file.exists()) {
            activity.toastError(R.string.wjbcz);
            return;
        }
        if (!documentFile.exists()) {
            activity.toast(R.string.wjbcz);
            return;
        }
        if (documentFile.isDirectory()) {
            activity.toastError(R.string.wjcjsb);
            return;
        }
        if (!documentFile.canWrite()) {
            activity.toastError(R.string.qxbzwfxrwj);
            return;
        }

        activity.showProgressDialog(R.string.zzfz);
        TaskExecutor.execute(new BackgroundTask2(16, file, activity, documentFile));
    }

    /**
     * The target must be an existing, writable folder. A name with a dot keeps its extension from
     * the last dot, dot included, so "a.b.mp3" gives ".mp3". A name without a dot takes an
     * extension looked up from its MIME type and gets "." and that extension appended; if none is
     * found the copy stops with a toast.
     */
    public static void checkAndConvert(FileActivityBase activity, File file, DocumentFile documentFile) {
        if (file == null) {
            activity.toastError(R.string.fzwjbnwk);
            return;
        }
        if (!file.exists()) {
            activity.toastError(R.string.wjbcz);
            return;
        }
        if (documentFile == null) {
            activity.toastError(R.string.fzwjbnwk);
            return;
        }
        if (!documentFile.exists()) {
            activity.toast(R.string.wjjybqlhsc);
            return;
        }
        if (!documentFile.isDirectory()) {
            activity.toastError(R.string.nxzdbswjjwffz);
            return;
        }
        if (!documentFile.canWrite()) {
            activity.toastError(R.string.wjjmyxrqxwffz);
            return;
        }
        String fixedName = file.getName();
        String mimeType = FileUtils.getMimeType(file.getName());
        String extension = null;

        if (fixedName.contains(".")) {
            extension = fixedName.substring(fixedName.lastIndexOf("."));
        } else {
            if (StringUtils.isNotEmpty(mimeType) && !StringUtils.isBlank(mimeType)) {
                String tmpSuffix = mimeType.toLowerCase().trim();
                extension = (String) FileUtils.mimeToExtension.get(tmpSuffix);
            }
            if (StringUtils.isNotEmpty(extension)) {
                fixedName = StringUtil.concat(fixedName, ".", extension);
            }
        }

        if (StringUtils.isBlank(extension)) {
            activity.toastError(R.string.wfsbwjlx);
            return;
        }

        if (StringUtils.isBlank(mimeType)) {
            mimeType = FileUtils.getMimeType(fixedName);
        }

        // A file of the same name in the folder leads to a three-button dialog: the positive
        // listener gets the folder, MIME type and name, the negative one the existing file, and
        // the neutral button only closes it.
        DocumentFile existedFile = null;
        DocumentFile[] files = documentFile.listFiles();
        for (DocumentFile tmpFile : files) {
            if (fixedName.equals(tmpFile.getName())) {
                existedFile = tmpFile;
                break;
            }
        }

        if (existedFile != null && existedFile.exists()) {
            final AlertDialogBuilder builder = new AlertDialogBuilder(activity);
            builder.setTitle(R.string.lib_plugins_wxts)
                    .setMessage(R.string.wjfgts)
                    .setPositiveButton(R.string.bllz, new DialogClickListener(documentFile, mimeType, fixedName, activity, file, 1))
                    .setNegativeButton(R.string.zjth, new NegativeClickListener(2, activity, file, existedFile))
                    .setNeutralButton(R.string.qx, null).create().show();
            return;
        }

        // If createFile returns null, the folder is scanned again for a file of that name and that
        // file is reused; if none is found nothing happens and no message is shown.
        DocumentFile newFile = documentFile.createFile(mimeType, fixedName);
        if (newFile == null) {
            DocumentFile[] files1 = documentFile.listFiles();
            for (DocumentFile tmpFile : files1) {
                if (fixedName.equals(tmpFile.getName())) {
                    newFile = tmpFile;
                    break;
                }
            }
        }

        if (newFile != null) {
            startConvert(activity, file, newFile);
        }
    }

    /**
     * The type picks the dialog title, message and preference key; a type other than ringtone,
     * notification or alarm leaves all three null. When flag is set or no URI has been saved under
     * the key, the current default URI, if any, is saved and the runnable runs at once; otherwise
     * the user is asked whether to overwrite.
     */
    public static void setDefaultRingtone(FileActivityBase activity, int type, boolean flag, Uri uri) {
        final Runnable2 runnable0 = new Runnable2(activity, type, uri, 7);
        Uri uri0 = RingtoneManager.getActualDefaultRingtoneUri(activity, type);
        String title_str = null;

        String content_str = null;
        String use_saved_uri_key = null;

        if (type == RingtoneManager.TYPE_RINGTONE) {
            title_str = activity.getString(R.string.fgldls);
            content_str = activity.getString(R.string.fgldlsts);
            use_saved_uri_key = "PREF_KEY_USE_SAVE_RINGTONE_URI";
        }
        if (type == RingtoneManager.TYPE_NOTIFICATION) {
            title_str = activity.getString(R.string.fgtzls);
            content_str = activity.getString(R.string.fgtzlsts);
            use_saved_uri_key = "PREF_KEY_USE_SAVE_NOTIFICATION_URI";
        }
        if (type == RingtoneManager.TYPE_ALARM) {
            title_str = activity.getString(R.string.fgnzls);
            content_str = activity.getString(R.string.fgnzlsts);
            use_saved_uri_key = "PREF_KEY_USE_SAVE_ALARM_URI";
        }
        String savedUriString = AppConfig.get(activity).getString(use_saved_uri_key, null);

        if (flag || !StringUtils.isNotEmpty(savedUriString)) {
            if (uri0 != null) {
                AppConfig.get(activity).putString(uri0.toString(), use_saved_uri_key, true);
            }
            runnable0.run();
        } else {
            activity.alert(title_str, content_str, activity.getString(R.string.fg), new RingtoneClickListener(activity, type, uri), activity.getString(R.string.bfg), new DialogCallback(14, runnable0));
        }
    }

    /**
     * Needs the write-settings permission and otherwise offers a dialog built with request code 10
     * and returns. A checkpoint is recorded for the chosen type.
     */
    public static void applyDefaultRingtone(FileActivityBase activity, int type, Uri uri) {
        activity.showInterstitialNextResume();
        if (!Settings.System.canWrite(activity)) {
            activity.alert(R.string.ts, R.string.wmxynnsq, R.string.qd, new SettingsRequest(activity, 10), R.string.qx);
            return;
        }
        if (type != RingtoneManager.TYPE_RINGTONE) {
            if (type != RingtoneManager.TYPE_NOTIFICATION) {
                if (type == RingtoneManager.TYPE_ALARM) {
                    FileActivityBase.checkPoint(activity.getApp(), "point_0008");
                }
            } else {
                FileActivityBase.checkPoint(activity.getApp(), "point_0007");
            }
        } else {
            FileActivityBase.checkPoint(activity.getApp(), "point_0006");
        }
        Uri default_ringtone = RingtoneManager.getActualDefaultRingtoneUri(activity, RingtoneManager.TYPE_RINGTONE);
        Uri default_notification = RingtoneManager.getActualDefaultRingtoneUri(activity, RingtoneManager.TYPE_NOTIFICATION);
        Uri default_alarm = RingtoneManager.getActualDefaultRingtoneUri(activity, RingtoneManager.TYPE_ALARM);

        // All three defaults are read and written back, with only the chosen type replaced by uri;
        // for example, for an alarm the ringtone and notification are set to their own current
        // values. A null uri writes nothing, but the success toast still shows.
        if (uri != null) {
            Uri setUri = (type == RingtoneManager.TYPE_RINGTONE) ? uri : default_ringtone;
            Uri notiUri = (type == RingtoneManager.TYPE_NOTIFICATION) ? uri : default_notification;
            Uri alarmUri = (type == RingtoneManager.TYPE_ALARM) ? uri : default_alarm;
            RingtoneManager.setActualDefaultRingtoneUri(activity, RingtoneManager.TYPE_RINGTONE, setUri);
            RingtoneManager.setActualDefaultRingtoneUri(activity, RingtoneManager.TYPE_NOTIFICATION, notiUri);
            RingtoneManager.setActualDefaultRingtoneUri(activity, RingtoneManager.TYPE_ALARM, alarmUri);
        }
        activity.toast(R.string.czcg);
    }

    public static void showSetAsDialog(FileActivityBase activity, boolean[] flag, Uri uri) {
        // Same permission check as applyDefaultRingtone, with request code 11.
        if (!Settings.System.canWrite(activity)) {
            activity.alert(R.string.ts, R.string.wmxynnsq, R.string.qd, new SettingsRequest(activity, 11), R.string.qx);
            return;
        }
        // Both choices receive the same flag array, activity and uri, and differ only in their
        // index, 0 or 1.
        activity.alert(R.string.lib_plugins_wxts,
                R.string.bclsts, R.string.bcls, new DialogChoiceListener(flag, activity, uri, 0), R.string.bbcls, new DialogChoiceListener(flag, activity, uri, 1));
    }

    /** Rows of the order, message and score lists: a data row, an ad row (1) or a "more" row (2). */
    public final void bindOtherKind(ViewHolder holder, Object item, int viewType) {
        // Owner must be a BaseActivity, and for kind 1 an UnifyOrderActivity; view type 2 binds
        // nothing.
        BaseActivity host = (BaseActivity) owner;
        if (viewType == 1) {
            ViewGroup container = (ViewGroup) holder.itemView;
            container.removeAllViews();
            host.showFlowAd(container);
            return;
        }
        if (viewType == 2) {
            return;
        }
        switch (kind) {
            case 1:
                UnifyOrderActivity.bindOrderItem((UnifyOrderActivity) host, holder, (OrderInfo) item);
                return;
            case 2: {
                PushMessage message = (PushMessage) item;
                holder.setText(R.id.tv_title, message.title);
                holder.setText(R.id.tv_content, message.content);
                holder.setText(R.id.tv_date, StringUtils.formatDate("yyyy-MM-dd HH:mm", new Date(message.msgTime)));
                View dot = holder.getView(R.id.tv_dot);
                if (dot != null) {
                    // The dot is optional in the layout and is shown only for unread messages.
                    dot.setVisibility(message.read ? View.GONE : View.VISIBLE);
                }
                return;
            }
            case 3: {
                ScoreRecord record = (ScoreRecord) item;
                // View type 3 is the header with the user's score, showing "- - - -" when there is
                // no user or no score.
                if (viewType == 3) {
                    UserInfo userInfo = host.getApp().userInfo;
                    holder.setText(R.id.tv_points, userInfo == null || userInfo.score == null ? "- - - -" : String.valueOf(userInfo.score));
                    return;
                }
                holder.setText(R.id.tv_info, record.info);
                // Earning 10 and costing 3 shows "+10 / -3"; with a cost of 0 it is just "+10".
                holder.setText(R.id.tv_score, "+" + record.earn + (record.cost > 0 ? " / -" + record.cost : ""));
                holder.setText(R.id.tv_date, StringUtils.formatDate("yyyy-MM-dd HH:mm", new Date(record.created)));
                // An expire time of 0 or less leaves the field blank.
                holder.setText(R.id.tv_time, record.expireTime > 0 ? StringUtils.formatDate("yyyy-MM-dd HH:mm", new Date(record.expireTime)) : "");
                // Shows "x" only when valid is explicitly false; a null value shows nothing.
                holder.setText(R.id.tv_status, Boolean.FALSE.equals(record.valid) ? "x" : "");
                return;
            }
            default: {
                ScoreChange change = (ScoreChange) item;
                holder.setText(R.id.tv_info, change.info);
                // Only positive changes get a plus sign: 5 shows "+5", -5 shows "-5" and 0 shows
                // "0".
                holder.setText(R.id.tv_score, (change.chage > 0 ? "+" : "") + change.chage);
                holder.setText(R.id.tv_date, StringUtils.formatDate("yyyy-MM-dd HH:mm", new Date(change.created)));
            }
        }
    }

    /** The same as {@link #addItemType}. */
    public void registerLayout(int viewType, int layoutId, boolean pinned) {
        addItemType(viewType, layoutId, pinned);
    }

    /**
     * Rows of an output format list: a format (0) with its name, extension and audio settings
     * and whether it is chosen or recommended, a header (1), or an ad (2).
     */
    public final void bindFormatItem(ViewHolder holder, FormatItem item, int viewType) {
        if (viewType == 2) {
            ViewGroup container = (ViewGroup) holder.itemView;
            container.removeAllViews();
            // The ad is shown only when the adapter's context is a BaseActivity; otherwise the
            // slot stays empty.
            if (context instanceof BaseActivity) {
                ((BaseActivity) context).showFlowAd(container);
            }
            return;
        }
        if (viewType == 1) {
            holder.setText(R.id.tv_title, item.getName());
            return;
        }
        String extension = item.getExtension() == null ? "" : item.getExtension();
        holder.setText(R.id.tv_name, item.getName());
        holder.setText(R.id.tv_format, extension.toUpperCase());
        // Present parts are joined with commas and absent ones skipped, so codec "aac", 44100 and
        // 128 give "aac, 44100Hz, 128kbps", and a bitrate alone gives "128kbps".
        StringBuilder params = new StringBuilder();
        if (StringUtils.isNotEmpty(item.getAudioCodec())) {
            params.append(item.getAudioCodec());
        }
        if (item.getAudioSamplerate() > 0) {
            params.append(params.length() > 0 ? ", " : "").append(item.getAudioSamplerate()).append("Hz");
        }
        if (item.getAudioBitrate() > 0) {
            params.append(params.length() > 0 ? ", " : "").append(item.getAudioBitrate()).append("kbps");
        }
        holder.setText(R.id.tv_params, params.toString());
        View selected = holder.getView(R.id.iv_selected);
        if (selected != null) {
            // INVISIBLE keeps the mark's space, so rows stay aligned, while the tip uses GONE.
            selected.setVisibility(item.selected ? View.VISIBLE : View.INVISIBLE);
        }
        View tips = holder.getView(R.id.tv_tips);
        if (tips != null) {
            tips.setVisibility(item.recommended ? View.VISIBLE : View.GONE);
        }
    }
}
