package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The main-thread handler, the app's shared preferences and the lyrics (LRC) parser.
 */
public final class MainHandlerHolder {

    /** Handler of the main thread; the application sets it again when it starts. */
    public static Handler handler = new Handler(Looper.getMainLooper());
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /** A time tag: [mm:ss], [mm:ss.x], [mm:ss.xx] or [mm:ss.xxx]. */
    private static final Pattern TIME_TAG = Pattern.compile("\\[(\\d{1,3}):(\\d{1,2})(?:[.:](\\d{1,3}))?]");

    private MainHandlerHolder() {
    }

    /** The app's shared preferences. */
    public static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    /**
     * The timed lines of an LRC file, sorted by time. A line with several time tags gives one
     * entry per tag; lines without a time tag (title, artist) are skipped.
     */
    public static ArrayList<LrcItem> parseLrc(InputStream in, Charset charset) throws IOException {
        ArrayList<LrcItem> items = new ArrayList<>();
        BufferedReader reader = new BufferedReader(new InputStreamReader(in, charset));
        String line;
        while ((line = reader.readLine()) != null) {
            Matcher m = TIME_TAG.matcher(line);
            ArrayList<Long> times = new ArrayList<>();
            int end = 0;
            while (m.find() && m.start() == end) {
                long minutes = Long.parseLong(m.group(1));
                long seconds = Long.parseLong(m.group(2));
                String frac = m.group(3);
                long millis = 0;
                if (frac != null) {
                    millis = Long.parseLong(frac);
                    millis = frac.length() == 1 ? millis * 100 : frac.length() == 2 ? millis * 10 : millis;
                }
                times.add(minutes * 60000 + seconds * 1000 + millis);
                end = m.end();
            }
            String text = line.substring(end).trim();
            for (long t : times) {
                LrcItem item = new LrcItem();
                item.time = t;
                item.content = text;
                items.add(item);
            }
        }
        Collections.sort(items, new Comparator<LrcItem>() {
            @Override
            public int compare(LrcItem a, LrcItem b) {
                return Long.compare(a.time, b.time);
            }
        });
        return items;
    }
}
