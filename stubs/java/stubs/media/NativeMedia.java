/*
 * Stand-in for the maker's native media library ("native-lib"), which cannot be had. The C
 * trampolines in stubs/native/native-lib.c forward every native method of cu, fpl, nr and
 * NativeCrashCatcher to the static method <class>_<name> here. The work is done by Debian's ffmpeg
 * and ffprobe; SILK voice files go through the npm package silk-wasm run by node (stubs/silk).
 * Commands and texts arrive as plain text (the code's "encrypt" forms pass text through).
 */
package stubs.media;

import android.app.Application;

import com.garrolix.aextrator.AEApp;
import com.garrolix.media.listeners.OnPlayerCallback;
import com.garrolix.media.listeners.OnProcessingListener;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicLong;

import org.json.JSONArray;
import org.json.JSONObject;

public final class NativeMedia {
    public static Application app;
    public static boolean debug;
    /** What NativeCrashCatcher asked for; nothing is installed in a JVM. */
    public static final List<String> crashRecords = new ArrayList<>();

    private NativeMedia() {
    }

    // ---------------------------------------------------------------- cu

    public static void cu_ii(Application application) {
        app = application;
    }

    public static void cu_fds(boolean enable) {
        debug = enable;
    }

    public static boolean cu_ex(String cmd, String token, OnProcessingListener l) {
        return runFfmpeg(cmd, l);
    }

    public static boolean cu_ex(String cmd, OnProcessingListener l) {
        return runFfmpeg(cmd, l);
    }

    public static boolean cu_stex(String cmd, String token, OnProcessingListener l) {
        return runFfmpeg(cmd, l);
    }

    public static boolean cu_mghdex(String cmd, String token, OnProcessingListener l) {
        return runFfmpeg(cmd, l);
    }

    public static String cu_a2(String path, String key) {
        return probe(path);
    }

    public static String cu_a(String path) {
        return probe(path);
    }

    public static float[] cu_bx(String path, int n, double startRatio, double endRatio, double duration) {
        return peaks(path, n, startRatio, endRatio, duration);
    }

    public static boolean cu_pl(String script, OnPlayerCallback cb) {
        Player p = new Player(splitArgs(script), cb);
        synchronized (NativeMedia.class) {
            if (current != null) current.stop();
            current = p;
        }
        try {
            return p.run();
        } finally {
            synchronized (NativeMedia.class) {
                if (current == p) current = null;
            }
        }
    }

    public static double cu_fsued(AEApp application, int code, double value) {
        Player p = current;
        if (p == null) return 0;
        switch (code) {
            case 12: p.seekTo(value); break;
            case 16: p.seekTo(p.position + value); break;
            case 19: p.setPaused(value == 1); break;
            case 20: p.setBeep(value == 1); break;
            default: break;
        }
        return p.position;
    }

    public static double cu_fsuev(AEApp application, int code) {
        Player p = current;
        if (p == null) return 0;
        if (code == 1) p.setPaused(!p.paused);
        else if (code == 14) p.stop();
        return p.position;
    }

    /** SILK decode: "<in.slk> <out.pcm> [-Fs_API rate]". */
    public static boolean cu_sp2(String cmd) {
        return silk("decode", splitArgs(cmd)) >= 0;
    }

    /** SILK encode: "<in.pcm> <out.slk> [-Fs_API rate] [-tencent]". */
    public static boolean cu_ps(String cmd) {
        return silk("encode", splitArgs(cmd)) >= 0;
    }

    /** Decodes a SILK voice file to PCM and returns its duration in seconds (0 on failure). */
    public static double cu_sp(String src, String out) {
        return Math.max(0, silk("decode", new String[]{src, out}));
    }

    // ---------------------------------------------------------------- fpl (XgmPlayer)

    private static final AtomicLong handles = new AtomicLong(0);
    private static final Map<Long, Track> tracks = new HashMap<>();

    public static long fpl_nw(Object player) {
        long h = handles.incrementAndGet();
        synchronized (tracks) {
            tracks.put(h, new Track(player));
        }
        return h;
    }

    private static Track track(long h) {
        synchronized (tracks) {
            return tracks.get(h);
        }
    }

    public static void fpl_dl(long h) {
        Track t;
        synchronized (tracks) {
            t = tracks.remove(h);
        }
        if (t != null) t.stop();
    }

    public static double fpl_dr(long h) {
        Track t = track(h);
        return t == null ? 0 : t.duration;
    }

    public static boolean fpl_op(long h, String path) {
        Track t = track(h);
        if (t == null) return false;
        try {
            JSONObject info = new JSONObject(probe(path));
            JSONArray streams = info.optJSONArray("streams");
            boolean audio = false;
            for (int i = 0; streams != null && i < streams.length(); i++) {
                JSONObject s = streams.getJSONObject(i);
                if ("audio".equals(s.optString("codec_type"))) audio = true;
                if ("video".equals(s.optString("codec_type"))) {
                    t.width = s.optInt("width");
                    t.height = s.optInt("height");
                }
            }
            t.path = path;
            t.duration = info.getJSONObject("format").optDouble("duration", 0);
            return audio;
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean fpl_pl(long h) {
        Track t = track(h);
        if (t == null || t.path == null) return false;
        t.start();
        return true;
    }

    public static void fpl_rl(long h) {
        Track t = track(h);
        if (t != null) t.setPaused(true);
    }

    public static void fpl_sk(long h, double sec) {
        Track t = track(h);
        if (t != null) t.seekTo(sec);
    }

    public static void fpl_szt(long h, boolean paused) {
        Track t = track(h);
        if (t != null) t.setPaused(paused);
    }

    public static void fpl_saf(long h, String filter) {
        Track t = track(h);
        if (t != null) t.audioFilter = filter;
    }

    public static void fpl_svf(long h, String filter) {
        Track t = track(h);
        if (t != null) t.videoFilter = filter;
    }

    public static void fpl_lc(long h, int count) {
        Track t = track(h);
        if (t != null) t.loops = count;
    }

    public static int fpl_gg(long h) {
        Track t = track(h);
        return t == null ? 0 : t.height;
    }

    public static int fpl_gst(long h) {
        Track t = track(h);
        return t != null && t.running && !t.paused ? 1 : 0;
    }

    public static void fpl_sl(long h, boolean mute) {
        Track t = track(h);
        if (t != null) t.mute = mute;
    }

    public static void fpl_pd(long h, double start, double end) {
        Track t = track(h);
        if (t != null) {
            t.rangeStart = start;
            t.rangeEnd = end;
        }
    }

    public static int fpl_gk(long h) {
        Track t = track(h);
        return t == null ? 0 : t.width;
    }

    // ---------------------------------------------------------------- nr (video renderer)

    private static final Map<Long, long[]> renderers = new HashMap<>();

    public static long nr_nw() {
        long h = handles.incrementAndGet();
        synchronized (renderers) {
            renderers.put(h, new long[3]);
        }
        return h;
    }

    public static void nr_cv(long h, int width, int height) {
        synchronized (renderers) {
            long[] r = renderers.get(h);
            if (r != null) {
                r[0] = width;
                r[1] = height;
            }
        }
    }

    public static void nr_d(long h) {
        synchronized (renderers) {
            long[] r = renderers.get(h);
            if (r != null) r[2]++;
        }
    }

    public static void nr_dl(long h) {
        synchronized (renderers) {
            renderers.remove(h);
        }
    }

    // ---------------------------------------------------------------- NativeCrashCatcher

    public static void NativeCrashCatcher_catchSignalsInner(int[] signals) {
        crashRecords.add("catch " + Arrays.toString(signals));
    }

    public static void NativeCrashCatcher_throwNativeCrash(int signal) {
        crashRecords.add("throw " + signal);
        com.garrolix.libs.android.plugins.ntcrash.NativeCrashCatcher.onNativeException(signal, "stand-in");
    }

    public static void NativeCrashCatcher__exit(int code) {
        crashRecords.add("exit " + code);
    }

    // ---------------------------------------------------------------- ffmpeg

    /** Splits one command string into arguments: white space outside double quotes separates. */
    public static String[] splitArgs(String cmd) {
        List<String> out = new ArrayList<>();
        if (cmd == null) return new String[0];
        StringBuilder cur = new StringBuilder();
        boolean quoted = false;
        boolean any = false;
        for (int i = 0; i < cmd.length(); i++) {
            char c = cmd.charAt(i);
            if (c == '"') {
                quoted = !quoted;
                any = true;
            } else if (c == '\\' && i + 1 < cmd.length() && (quoted || cmd.charAt(i + 1) == '"')) {
                char n = cmd.charAt(++i);
                cur.append(n == 'r' ? '\r' : n == 'n' ? '\n' : n == 't' ? '\t' : n);
            } else if (!quoted && Character.isWhitespace(c)) {
                if (any || cur.length() > 0) out.add(cur.toString());
                cur.setLength(0);
                any = false;
            } else {
                cur.append(c);
            }
        }
        if (any || cur.length() > 0) out.add(cur.toString());
        if (!out.isEmpty() && (out.get(0).equals("ffmpeg") || out.get(0).equals("ffplay"))) out.remove(0);
        return out.toArray(new String[0]);
    }

    private static boolean runFfmpeg(String cmd, OnProcessingListener l) {
        if (l != null) l.onProcessBegin(cmd);
        List<String> argv = new ArrayList<>(Arrays.asList("ffmpeg", "-hide_banner", "-nostdin", "-y",
                "-progress", "pipe:1", "-nostats"));
        argv.addAll(Arrays.asList(splitArgs(cmd)));
        boolean ok = false;
        String info = "";
        try {
            Process p = new ProcessBuilder(argv).start();
            Tail err = new Tail(p.getErrorStream());
            err.start();
            boolean stopped = false;
            for (String line : lines(p.getInputStream())) {
                if (line.startsWith("out_time_us=") || line.startsWith("out_time_ms=")) {
                    double sec = parseMicros(line.substring(line.indexOf('=') + 1));
                    if (l != null && sec >= 0) l.onProcessUpdated(cmd, sec);
                }
                if (l != null && l.wantToStop(cmd)) {
                    p.destroy();
                    stopped = true;
                    break;
                }
            }
            int rc = p.waitFor();
            err.join(2000);
            info = err.text();
            ok = rc == 0 && !stopped;
        } catch (IOException e) {
            info = String.valueOf(e);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        if (l != null) l.onProcessEnd(cmd, ok, info);
        return ok;
    }

    private static double parseMicros(String v) {
        try {
            return Long.parseLong(v.trim()) / 1e6;
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /** Reads a process stream line by line as it comes; a stream closed by a stop just ends. */
    private static Iterable<String> lines(InputStream in) {
        java.io.BufferedReader r = new java.io.BufferedReader(new java.io.InputStreamReader(in));
        return () -> new java.util.Iterator<String>() {
            private String next = read();

            private String read() {
                try {
                    return r.readLine();
                } catch (IOException e) {
                    return null;
                }
            }

            @Override
            public boolean hasNext() {
                return next != null;
            }

            @Override
            public String next() {
                String line = next;
                next = read();
                return line;
            }
        };
    }

    /** Keeps the last part of a process's error output. */
    private static final class Tail extends Thread {
        private final InputStream in;
        private final StringBuilder buf = new StringBuilder();

        Tail(InputStream in) {
            this.in = in;
            setDaemon(true);
        }

        @Override
        public void run() {
            for (String line : lines(in)) {
                synchronized (buf) {
                    buf.append(line).append('\n');
                    if (buf.length() > 8000) buf.delete(0, buf.length() - 4000);
                }
            }
        }

        String text() {
            synchronized (buf) {
                return buf.toString();
            }
        }
    }

    private static Set<String> decoders;

    private static synchronized Set<String> decoders() {
        if (decoders == null) {
            decoders = new HashSet<>();
            String out = capture("ffmpeg", "-hide_banner", "-decoders");
            boolean list = false;
            for (String line : out.split("\n")) {
                if (line.trim().startsWith("------")) {
                    list = true;
                } else if (list) {
                    String[] parts = line.trim().split("\\s+");
                    if (parts.length > 1) decoders.add(parts[1]);
                }
            }
        }
        return decoders;
    }

    private static Map<Integer, String> defaultLayouts;

    /** ffmpeg's default layout for a channel count: the first standard layout with that many channels. */
    private static synchronized String defaultLayout(int channels) {
        if (defaultLayouts == null) {
            defaultLayouts = new HashMap<>();
            String out = capture("ffmpeg", "-hide_banner", "-layouts");
            boolean list = false;
            for (String line : out.split("\n")) {
                String[] parts = line.trim().split("\\s+");
                if (line.startsWith("Standard channel layouts")) {
                    list = true;
                } else if (list && parts.length == 2 && !"NAME".equals(parts[0])) {
                    defaultLayouts.putIfAbsent(parts[1].split("\\+").length, parts[0]);
                }
            }
        }
        return defaultLayouts.get(channels);
    }

    /** ffprobe's JSON plus, per stream, whether ffmpeg can decode it. "" when the file is unreadable. */
    public static String probe(String path) {
        String out = capture("ffprobe", "-v", "error", "-show_format", "-show_streams", "-of", "json", path);
        try {
            JSONObject json = new JSONObject(out);
            if (!json.has("format")) return "";
            JSONArray streams = json.optJSONArray("streams");
            for (int i = 0; streams != null && i < streams.length(); i++) {
                JSONObject s = streams.getJSONObject(i);
                s.put("decodeable", decoders().contains(s.optString("codec_name")));
                if ("audio".equals(s.optString("codec_type")) && s.optString("channel_layout").isEmpty()) {
                    s.putOpt("channel_layout", defaultLayout(s.optInt("channels")));
                }
            }
            return json.toString();
        } catch (Exception e) {
            return "";
        }
    }

    private static float[] peaks(String path, int n, double startRatio, double endRatio, double duration) {
        float[] result = new float[Math.max(0, n)];
        if (n <= 0) return result;
        double start = Math.max(0, startRatio) * duration;
        double len = Math.max(0, endRatio - startRatio) * duration;
        List<String> argv = new ArrayList<>(Arrays.asList("ffmpeg", "-v", "error", "-nostdin"));
        if (start > 0) argv.addAll(Arrays.asList("-ss", String.valueOf(start)));
        if (len > 0) argv.addAll(Arrays.asList("-t", String.valueOf(len)));
        argv.addAll(Arrays.asList("-i", path, "-ac", "1", "-ar", "8000", "-f", "f32le", "-"));
        byte[] pcm = captureBytes(argv.toArray(new String[0]));
        ByteBuffer b = ByteBuffer.wrap(pcm).order(ByteOrder.LITTLE_ENDIAN);
        int samples = pcm.length / 4;
        if (samples == 0) return result;
        for (int i = 0; i < samples; i++) {
            int bucket = (int) ((long) i * n / samples);
            result[bucket] = Math.max(result[bucket], Math.min(1f, Math.abs(b.getFloat(i * 4))));
        }
        return result;
    }

    static String capture(String... argv) {
        return new String(captureBytes(argv), java.nio.charset.StandardCharsets.UTF_8);
    }

    static byte[] captureBytes(String... argv) {
        try {
            Process p = new ProcessBuilder(argv).redirectError(ProcessBuilder.Redirect.DISCARD).start();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            p.getInputStream().transferTo(out);
            p.waitFor();
            return out.toByteArray();
        } catch (IOException e) {
            return new byte[0];
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return new byte[0];
        }
    }

    /** Runs stubs/silk/silk.mjs; returns the duration in seconds it prints, or -1 on failure. */
    private static double silk(String mode, String[] args) {
        if (args.length < 2) return -1;
        List<String> argv = new ArrayList<>(Arrays.asList("node", silkScript(), mode, args[0], args[1]));
        String rate = "24000";
        boolean tencent = false;
        for (int i = 2; i < args.length; i++) {
            if (args[i].equals("-Fs_API") && i + 1 < args.length) rate = args[++i];
            else if (args[i].equals("-tencent")) tencent = true;
        }
        argv.add(rate);
        if (tencent) argv.add("--tencent");
        try {
            Process p = new ProcessBuilder(argv).redirectError(ProcessBuilder.Redirect.DISCARD).start();
            String out = new String(p.getInputStream().readAllBytes()).trim();
            if (p.waitFor() != 0) return -1;
            return out.isEmpty() ? 0 : Double.parseDouble(out);
        } catch (IOException | NumberFormatException e) {
            return -1;
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return -1;
        }
    }

    private static String silkScript() {
        String dir = System.getProperty("stubs.silk.dir", "stubs/silk");
        return new File(dir, "silk.mjs").getAbsolutePath();
    }

    // ---------------------------------------------------------------- playback

    private static volatile Player current;

    /** Plays the input paced to the clock (ffmpeg -re) and reports the time; cu.pl blocks on it. */
    static class Player {
        final String[] args;
        final OnPlayerCallback cb;
        volatile double position;
        volatile boolean paused;
        volatile boolean stopped;
        volatile boolean restart;
        volatile boolean beep;
        private Process process;

        Player(String[] args, OnPlayerCallback cb) {
            this.args = args;
            this.cb = cb;
        }

        boolean run() {
            double total = inputDuration(args);
            if (cb != null) cb.onAllTime(total);
            boolean ok = true;
            while (!stopped) {
                restart = false;
                double from = position;
                List<String> argv = new ArrayList<>(Arrays.asList("ffmpeg", "-hide_banner", "-nostdin",
                        "-progress", "pipe:1", "-nostats"));
                boolean seeked = false;
                for (String a : args) {
                    if (a.equals("-i") && !seeked) {
                        argv.add("-re");
                        if (from > 0) argv.addAll(Arrays.asList("-ss", String.valueOf(from)));
                        seeked = true;
                    }
                    argv.add(a);
                }
                if (beep) argv.addAll(Arrays.asList("-af", "volume=0"));
                argv.addAll(Arrays.asList("-f", "null", "-"));
                try {
                    Process p;
                    synchronized (this) {
                        if (stopped) break;
                        p = process = new ProcessBuilder(argv).redirectError(ProcessBuilder.Redirect.DISCARD).start();
                    }
                    for (String line : lines(p.getInputStream())) {
                        if (line.startsWith("out_time_us=")) {
                            double t = parseMicros(line.substring(12));
                            if (t >= 0) {
                                position = from + t;
                                if (cb != null) cb.onCurrentTime(position, false);
                            }
                        }
                    }
                    int rc = p.waitFor();
                    if (!restart && !stopped) {
                        ok = rc == 0;
                        if (total > 0) position = total;
                        if (cb != null) cb.onCurrentTime(position, true);
                        break;
                    }
                } catch (IOException e) {
                    ok = false;
                    break;
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    break;
                }
            }
            return ok;
        }

        synchronized void seekTo(double sec) {
            position = Math.max(0, sec);
            restart = true;
            if (process != null) process.destroy();
        }

        synchronized void setBeep(boolean on) {
            if (beep == on) return;
            beep = on;
            restart = true;
            if (process != null) process.destroy();
        }

        synchronized void setPaused(boolean pause) {
            paused = pause;
            if (process != null) signal(process, pause ? "-STOP" : "-CONT");
        }

        synchronized void stop() {
            stopped = true;
            if (process != null) {
                signal(process, "-CONT");
                process.destroy();
            }
        }
    }

    private static void signal(Process p, String sig) {
        try {
            new ProcessBuilder("kill", sig, String.valueOf(p.pid())).start().waitFor();
        } catch (IOException e) {
            // the process is gone
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    private static double inputDuration(String[] args) {
        for (int i = 0; i + 1 < args.length; i++) {
            if (args[i].equals("-i")) {
                try {
                    String json = probe(args[i + 1]);
                    if (!json.isEmpty()) return new JSONObject(json).getJSONObject("format").optDouble("duration", 0);
                } catch (Exception e) {
                    return 0;
                }
            }
        }
        return 0;
    }

    /** One XgmPlayer: file, filters, loop count, range; plays on its own thread. */
    static final class Track {
        final Object player;
        String path;
        String audioFilter;
        String videoFilter;
        double duration;
        int width;
        int height;
        int loops = 1;
        double rangeStart = -1;
        double rangeEnd = -1;
        boolean mute;
        volatile boolean running;
        volatile boolean paused;
        private Player current;
        private Thread thread;

        Track(Object player) {
            this.player = player;
        }

        synchronized void start() {
            if (running && paused) {
                setPaused(false);
                return;
            }
            stop();
            running = true;
            paused = false;
            thread = new Thread(this::loop, "XgmPlayer");
            thread.setDaemon(true);
            thread.start();
        }

        private void loop() {
            double startAt = rangeStart > 0 ? rangeStart : 0;
            call("onPlayStartCallback", startAt);
            int played = 0;
            while (running && (loops < 0 || played < Math.max(1, loops))) {
                List<String> a = new ArrayList<>(Arrays.asList("-i", path));
                if (rangeEnd > rangeStart && rangeStart >= 0) {
                    a.addAll(Arrays.asList("-t", String.valueOf(rangeEnd - rangeStart)));
                }
                if (audioFilter != null && !audioFilter.isEmpty()) a.addAll(Arrays.asList("-af", audioFilter));
                a.add("-vn");
                Player p = new Player(a.toArray(new String[0]), new OnPlayerCallback() {
                    @Override
                    public void onAllTime(double sec) {
                    }

                    @Override
                    public void onCurrentTime(double sec, boolean finished) {
                        if (!finished) call("onPlayClockCallback", sec);
                    }
                });
                p.position = startAt;
                synchronized (this) {
                    current = p;
                }
                p.run();
                played++;
                if (p.stopped) break;
            }
            boolean wasRunning = running;
            running = false;
            if (wasRunning) call("onPlayEndCallback", current == null ? 0 : current.position);
        }

        synchronized void seekTo(double sec) {
            if (current != null) current.seekTo(sec);
        }

        synchronized void setPaused(boolean pause) {
            paused = pause;
            if (current != null) current.setPaused(pause);
        }

        synchronized void stop() {
            running = false;
            if (current != null) current.stop();
        }

        private void call(String name, double value) {
            try {
                player.getClass().getMethod(name, double.class).invoke(player, value);
            } catch (ReflectiveOperationException e) {
                // the player has no such callback
            }
        }
    }
}
