package com.garrolix.aextrator;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.IOException;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import stubs.backend.BackendServer;

/** What the tests share: the backend stand-in, the host's permission grant, waiting, media files. */
final class TestSupport {
    private TestSupport() {
    }

    static BackendServer backend() throws IOException {
        return BackendServer.start();
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The app keeps its preference store in a static; a new test starts with it empty. */
    static void resetPreferences() {
        unnamed.ActivityAction.getInstance(app()).preferences.edit().clear().commit();
    }

    /** The user allows every permission the app asks for. */
    static void grantAll() throws PackageManager.NameNotFoundException {
        shadowOf(app()).grantPermissions(app().getPackageManager()
                .getPackageInfo(app().getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
    }

    /** Runs the main looper while the app's background threads work, until the condition holds (max 30 s). */
    static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return true;
            Thread.sleep(100);
        }
        return false;
    }

    /** The next screen the app started, waiting for it up to 30 s; null if none. */
    static Intent nextStarted() throws InterruptedException {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(app()).getNextStartedActivity()) != null);
        return next[0];
    }

    /**
     * The screen's newest request for a result (a picker, say), waiting for it up to 30 s. Robolectric
     * lists plain starts there too, newest last; those (request code -1) are not what is waited for.
     */
    static org.robolectric.shadows.ShadowActivity.IntentForResult startedForResult(Activity screen) throws InterruptedException {
        waitFor(() -> shadowOf(screen).peekNextStartedActivityForResult() != null
                && shadowOf(screen).peekNextStartedActivityForResult().requestCode >= 0);
        return shadowOf(screen).peekNextStartedActivityForResult();
    }

    private static final java.util.List<org.robolectric.android.controller.ActivityController<?>> screens =
            new java.util.ArrayList<>();

    @SuppressWarnings("unchecked")
    static <T extends Activity> T open(Intent intent) throws ClassNotFoundException {
        return open((Class<T>) Class.forName(intent.getComponent().getClassName()), intent);
    }

    /** Opens the screen as the host does; it is closed when the test ends. */
    static <T extends Activity> T open(Class<T> cls, Intent intent) {
        org.robolectric.android.controller.ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        screens.add(controller);
        return controller.get();
    }

    /** Closes the screens the test opened, so their players stop and their workers' later posts are dropped. */
    static void closeScreens() {
        for (org.robolectric.android.controller.ActivityController<?> c : screens) {
            try {
                c.get().finish();
                c.pause().stop().destroy();
            } catch (RuntimeException e) {
                // already gone
            }
        }
        screens.clear();
    }

    /** Starts the program as a user does: launcher, terms agreed, on to the main screen. */
    static Activity startApp() throws Exception {
        closeScreens();
        // An earlier test's requests still in flight would answer into this one (its login, its token)
        for (int i = 0; i < 50 && ((java.util.concurrent.ThreadPoolExecutor) unnamed.HttpClient2.executor).getActiveCount() > 0; i++) {
            Thread.sleep(100);
        }
        grantAll();
        resetPreferences();
        Intent launch = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        open(launch);
        waitFor(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null);
        android.app.Dialog terms = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((android.widget.CompoundButton) terms.findViewById(com.fuyou.aextrator.R.id.accb_agree)).setChecked(true);
        terms.findViewById(com.fuyou.aextrator.R.id.tv_agree).performClick();
        return open(nextStarted());
    }

    /** A short audio file made with ffmpeg: a sine tone, stereo 44.1 kHz. */
    static File tone(File dir, String name, double seconds) throws IOException, InterruptedException {
        dir.mkdirs();
        File f = new File(dir, name);
        Process p = new ProcessBuilder("ffmpeg", "-v", "error", "-y", "-f", "lavfi", "-i",
                "sine=frequency=440:duration=" + seconds, "-ac", "2", "-ar", "44100", f.getPath())
                .redirectErrorStream(true).start();
        p.getInputStream().readAllBytes();
        if (p.waitFor() != 0) throw new IOException("ffmpeg failed for " + f);
        return f;
    }

    /** Lays out the list and clicks the row showing this text. */
    static void clickRowWithText(RecyclerView list, String text) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (hasText(row, text)) {
                row.performClick();
                return;
            }
        }
        throw new AssertionError("no row " + text);
    }

    static boolean hasText(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return true;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (hasText(((ViewGroup) v).getChildAt(i), text)) return true;
            }
        }
        return false;
    }
}
