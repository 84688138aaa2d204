package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.fuyou.aextrator.R;
import com.garrolix.libs.android.txtreader.main.TxtReaderView;
import com.garrolix.libs.android.txtreader.ui.XgmTxtViewerActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.Charset;
import java.nio.charset.CodingErrorAction;
import java.nio.charset.StandardCharsets;

/**
 * Opens files, and presents a text file in the text viewer screen.
 * <p>
 * {@link #open(Activity, String, String)} shows text and lyrics files in the viewer and hands
 * every other file to an app that can show its type. The viewer screen keeps one instance: it
 * reads the file named in the intent (extras FILE_PATH and FILE_NAME) on a worker thread, as
 * UTF-8 or, when that does not decode, GBK, and shows it in a scrolling text view. The last read
 * file is remembered.
 */
public class FileOpener {

    /** Largest part of a file shown, in bytes. */
    public static final int MAX_BYTES = 4 * 1024 * 1024;
    private static final String PREF_LAST_FILE = "TXT_READER_LAST_FILE";
    private static final String PREF_SELECTION = "TXT_READER_SELECTION_";

    /** Holds one view of the screen. */
    public static class LabelHolder {
        public View view;
    }

    /** The reading controls. */
    public static class Controls {
        public View seekBar;
    }

    /** The title bar. */
    public static class TitleBinding {
        public View titleView;
    }

    public final BaseActivity3 activity;
    public final BaseActivity3 host;
    /** The screen, when it is one with analytics and dialogs (BaseActivity). */
    public final BaseActivity analytics;
    public final Handler handler = new Handler(Looper.getMainLooper());

    public String filePath;
    public String fileName;
    public String rootPath;
    public String mimeType = "text/plain";
    /** Title shown for the text; the file name when empty. */
    public String bookTitle;
    /** Local path of a downloaded remote file. */
    public String path;
    /** The selected text. */
    public String content = "";
    public boolean enabled;
    public boolean released;

    /** The view that shows the text. */
    public ViewGroup contentView;
    public TextView textView;
    public TxtReaderView reader;
    public TxtReaderView readerView;
    public View topView;
    public View bottomView;
    public View menuView;
    public View anchorView;
    public View panel1;
    public View panel2;
    public View panel3;
    public PopupWindow popup;
    public final LabelHolder labelHolder = new LabelHolder();
    public final Controls controls = new Controls();
    public final TitleBinding titleBinding = new TitleBinding();

    private String text = "";

    public FileOpener(BaseActivity3 activity) {
        this.activity = activity;
        this.host = activity;
        this.analytics = activity instanceof BaseActivity ? (BaseActivity) activity : null;
    }

    /** Opens a text or lyrics file in the viewer; any other file in an app for its type. */
    public static void open(Activity activity, String path, String name) {
        String label = StringUtils.isEmpty(name) ? new File(path).getName() : name;
        String ext = FileUtils.getFileName(label);
        if (".txt".equals(ext) || ".lrc".equals(ext)) {
            Intent intent = new Intent(activity, XgmTxtViewerActivity.class);
            intent.putExtra("FILE_PATH", path);
            intent.putExtra("FILE_NAME", new File(label).getName());
            activity.startActivity(intent);
            return;
        }
        File file = new File(path);
        Uri uri = FileProvider.getUriForFile(activity, activity.getString(R.string.file_provider_authorities), file);
        String mime = FileUtils.getMimeType(label);
        DeviceUtils.openFileWithType(mime == null ? "*/*" : mime, uri, activity);
    }

    /** Opens a downloaded or local file; remotePath names the file when it came from the backend. */
    public static void open(Activity activity, File file, String remotePath) {
        open(activity, file.getAbsolutePath(), StringUtils.isEmpty(remotePath) ? file.getName() : remotePath);
    }

    /** Remembers the file as the last one read. */
    public static void open(String path) {
        SharedPreferences prefs = prefs();
        if (prefs != null && path != null) {
            prefs.edit().putString(PREF_LAST_FILE, path).apply();
        }
    }

    /** Remembers the file (in its folder, with its name and type) as the last one read. */
    public static void open(String rootPath, String fileName, String mimeType, String path) {
        open(path != null ? path : new File(rootPath, fileName).getAbsolutePath());
    }

    /** Forgets the selection kept for the file. */
    public static void resetSelection(String path) {
        SharedPreferences prefs = prefs();
        if (prefs != null && path != null) {
            prefs.edit().remove(PREF_SELECTION + path).apply();
        }
    }

    private static SharedPreferences prefs() {
        AppContext app = AppContext.instance;
        return app == null ? null : MainHandlerHolder.getPreferences(app);
    }

    /** Builds the text view into the screen and starts reading the file of the intent. */
    public void attach() {
        Intent intent = activity.getIntent();
        filePath = intent.getStringExtra("FILE_PATH");
        fileName = intent.getStringExtra("FILE_NAME");
        if (filePath != null) {
            File file = new File(filePath);
            rootPath = file.getParent();
            if (fileName == null) {
                fileName = file.getName();
            }
        }
        bookTitle = fileName;
        if (fileName != null) {
            activity.setTitle(fileName);
        }
        ScrollView scroll = new ScrollView(activity);
        textView = new TextView(activity);
        int pad = Math.round(16 * activity.getResources().getDisplayMetrics().density);
        textView.setPadding(pad, pad, pad, pad);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        textView.setTextIsSelectable(true);
        textView.setTextColor(Color.DKGRAY);
        scroll.addView(textView);
        labelHolder.view = textView;
        ViewGroup root = activity.findViewById(android.R.id.content);
        root.addView(scroll, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        contentView = scroll;
        enabled = true;
        load();
    }

    private void load() {
        final String path = filePath;
        if (path == null || !new File(path).isFile()) {
            activity.toastError(R.string.lib_common_cscw);
            return;
        }
        TaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                final String loaded = readText(new File(path));
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (released) {
                            return;
                        }
                        if (loaded == null) {
                            activity.toastError(R.string.lib_common_cscw);
                            return;
                        }
                        text = loaded;
                        refresh();
                        open(path);
                    }
                });
            }
        });
    }

    /** The text of the file (its first MAX_BYTES), as UTF-8 or else GBK; null when unreadable. */
    public static String readText(File file) {
        try (InputStream in = new FileInputStream(file)) {
            byte[] buffer = new byte[(int) Math.min(file.length(), MAX_BYTES)];
            int read = 0;
            while (read < buffer.length) {
                int n = in.read(buffer, read, buffer.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
            try {
                return StandardCharsets.UTF_8.newDecoder()
                        .onMalformedInput(CodingErrorAction.REPORT)
                        .decode(ByteBuffer.wrap(buffer, 0, file.length() > read ? utf8Cut(buffer, read) : read)).toString();
            } catch (CharacterCodingException e) {
                return new String(buffer, 0, read, Charset.forName("GBK"));
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /** The length without a UTF-8 sequence left incomplete at the end. */
    private static int utf8Cut(byte[] b, int len) {
        int i = len;
        while (i > 0 && len - i < 3 && (b[i - 1] & 0xC0) == 0x80) {
            i--;
        }
        if (i == 0) {
            return len;
        }
        int lead = b[i - 1] & 0xFF;
        int need = lead >= 0xF0 ? 4 : lead >= 0xE0 ? 3 : lead >= 0xC0 ? 2 : 1;
        return len - (i - 1) < need ? i - 1 : len;
    }

    /** Shows the text again. */
    public void refresh() {
        if (textView != null) {
            textView.setText(text);
        }
    }

    /** Shows the loaded text. */
    public void showContent() {
        refresh();
    }

    /** The text the user selected. */
    public void setSelectionText(String selection) {
        content = selection == null ? "" : selection;
    }

    public void resume() {
        refresh();
    }

    /** Stops showing results; safe to call more than once. */
    public void release() {
        released = true;
        if (popup != null && popup.isShowing()) {
            popup.dismiss();
        }
        handler.removeCallbacksAndMessages(null);
    }
}
