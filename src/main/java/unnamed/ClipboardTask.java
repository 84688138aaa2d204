package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.fuyou.aextrator.R;
import com.garrolix.aextrator.activity.AEOnlineDetectActivity;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * kind 0: looks for a web link on the clipboard and, when one is there that was not offered
 * before and is not already in the url box, asks whether to open it (DialogClickListener3 10).
 */
public class ClipboardTask implements Runnable {
    private static final Pattern URL = Pattern.compile("(https?|rtmp|rtsp)://[^\\s\"'<>]+", Pattern.CASE_INSENSITIVE);
    /** The last link offered, so the same clipboard is not offered again on every resume. */
    public static String lastOffered = null;

    public final AEOnlineDetectActivity activity;
    public final int kind;

    public ClipboardTask(AEOnlineDetectActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (activity.isFinishing()) {
            return;
        }
        String link = findLink(activity);
        if (link == null || link.equals(lastOffered)) {
            return;
        }
        String current = activity.urlEdit.getText().toString().trim();
        if (link.equals(current)) {
            return;
        }
        lastOffered = link;
        activity.alert(activity.getString(R.string.ts), activity.getString(R.string.jcdlj, link),
                activity.getString(R.string.qd), new DialogClickListener3(10, activity, link),
                activity.getString(R.string.qx));
    }

    /** The first web or stream link in the clipboard's text, or null. */
    public static String findLink(Context context) {
        try {
            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            if (clipboard == null || !clipboard.hasPrimaryClip()) {
                return null;
            }
            ClipData clip = clipboard.getPrimaryClip();
            if (clip == null || clip.getItemCount() == 0) {
                return null;
            }
            CharSequence text = clip.getItemAt(0).coerceToText(context);
            if (text == null) {
                return null;
            }
            Matcher m = URL.matcher(text);
            return m.find() ? m.group() : null;
        } catch (Throwable e) {
            return null;
        }
    }
}
