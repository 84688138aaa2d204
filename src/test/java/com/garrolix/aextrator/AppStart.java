/*
 * Works as a manual runner rather than an assertion test: start opens the launcher screen, then
 * for each label in the press property clicks the matching visible text and follows any screen
 * that starts. current holds the screen being shown: open replaces it, and press and print read
 * it. lastToast keeps the last toast printed, so a toast appears in the output only when it
 * changes.
 */
package com.garrolix.aextrator;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.BackendServer;

/**
 * Starts the program with Robolectric as the host: starts the backend stand-in, fires the
 * manifest's launcher intent and prints what the screen shows. Buttons whose texts are given in
 * -Dpress="Agree,OK" are pressed in order, and the screen is printed after each.
 * Run: mvn -q test -Dtest=AppStart [-Dpress=...]
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart extends AppTestBase {
    /**
     * The screen the next press acts on and that print describes; open is its only writer.
     */
    private Activity current;

    @Test
    public void start() throws Exception {
        BackendServer.start();
        // the user allows what the app asks for
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(RuntimeEnvironment.getApplication()
                .getPackageManager().getPackageInfo(RuntimeEnvironment.getApplication().getPackageName(),
                        android.content.pm.PackageManager.GET_PERMISSIONS).requestedPermissions);
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        open(launch);
        // With no property, the empty default splits into one empty label, which the blank check
        // skips, so only the launch screen is printed; "Agree, OK" gives the trimmed labels Agree
        // and OK.
        String press = System.getProperty("press", "");
        for (String label : press.split(",")) {
            if (label.trim().isEmpty()) continue;
            System.out.println(">>> press \"" + label.trim() + "\"");
            if (!press(label.trim())) System.out.println("    (no visible button says \"" + label.trim() + "\")");
            // A press may start a screen only after background work ends, hence the wait. If no
            // screen starts, the current one is printed again to show what the press changed.
            Intent next = settleUntilStarted();
            // open loads the class named by the intent's component, so an intent without one is
            // only printed.
            if (next != null && next.getComponent() != null) open(next);
            else print();
        }
    }

    @SuppressWarnings("unchecked")
    private void open(Intent intent) throws Exception {
        // The activity class is loaded by name from the component, so the intent must be explicit.
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        current = TestSupport.open(cls, intent);
        settle();
        Intent next;
        // a screen that hands straight on to another (e.g. a splash) is followed
        while (current.isFinishing() && (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            // Each screen passed through is printed before its successor opens, so a splash still
            // shows in the output.
            print();
            current = TestSupport.open(next);
            settle();
        }
        print();
    }

    /** Settles, and keeps waiting (up to 10 s) while the app's background work may still start a screen. */
    private static Intent settleUntilStarted() throws InterruptedException {
        // Five settle rounds of about 2 s each give the 10 s limit; the first started intent found
        // ends the wait early.
        for (int i = 0; i < 5; i++) {
            settle();
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) return next;
        }
        return null;
    }

    /** Lets the main looper and the app's background work run for a moment. */
    private static void settle() throws InterruptedException {
        // Twenty rounds of idling, then sleeping 100 ms, let background threads post results for
        // the next idle to run. The final idle runs whatever was posted during the last sleep.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void print() {
        System.out.println("=== screen: " + current.getClass().getName()
                + (current.isFinishing() ? " (finishing)" : ""));
        // An AppCompat screen keeps its title in the support action bar, so that is read when
        // present, and the window title otherwise.
        CharSequence title = current instanceof AppCompatActivity && ((AppCompatActivity) current).getSupportActionBar() != null
                ? ((AppCompatActivity) current).getSupportActionBar().getTitle() : current.getTitle();
        System.out.println("title: " + title);
        dump(current.getWindow().getDecorView(), "  ");
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Only the latest dialog is checked, and only while it shows, so a dismissed dialog is not
        // printed.
        if (dialog != null && dialog.isShowing()) {
            System.out.println("--- dialog");
            dump(dialog.getWindow().getDecorView(), "  ");
        }
        CharSequence toast = ShadowToast.getTextOfLatestToast();
        // The latest toast stays the same across prints, so it is reported only when its text
        // differs from the one printed last.
        if (toast != null && !toast.equals(lastToast)) System.out.println("--- toast: " + toast);
        lastToast = toast;
    }

    private CharSequence lastToast;

    private static void dump(View v, String indent) {
        // Returning before the recursion skips hidden views together with all of their children.
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) {
            CharSequence text = ((TextView) v).getText();
            if (text != null && text.length() > 0) {
                // Buttons and clickable texts are bracketed to mark what a press can reach; empty
                // texts are left out. The same indent is passed down, so the output is flat.
                System.out.println(indent + (v instanceof Button || v.isClickable() ? "[" + text + "]" : text));
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), indent);
        }
    }

    private boolean press(String label) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // An open dialog is searched first, so a label that appears both in the dialog and behind
        // it hits the dialog.
        if (dialog != null && dialog.isShowing() && click(dialog.getWindow().getDecorView(), label)) return true;
        return click(current.getWindow().getDecorView(), label);
    }

    private static boolean click(View v, String label) {
        if (v.getVisibility() != View.VISIBLE) return false;
        // A label must match the whole trimmed text, not part of it.
        if (v instanceof TextView && label.equals(String.valueOf(((TextView) v).getText()).trim())) {
            View target = v;
            // A text that is not clickable hands the click to its nearest clickable ancestor, so a
            // label inside a row clicks the row. If none is clickable, the walk stops at the top
            // view, which is clicked anyway, and true is returned.
            while (target != null && !target.isClickable() && target.getParent() instanceof View) {
                target = (View) target.getParent();
            }
            if (target != null) target.performClick();
            return target != null;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                // The first match in depth-first order wins and ends the search.
                if (click(g.getChildAt(i), label)) return true;
            }
        }
        return false;
    }
}
