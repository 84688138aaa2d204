/*
 * Drives the account centre's help rows under Robolectric against the test backend, and checks
 * which screen each row starts and what that screen loads or sends. Every test first gets a
 * signed-in account centre from accountCenter. It then clicks a row, asserts the class of the next
 * started activity with expect, and opens that intent with TestSupport.open. The started-intent
 * queue is shared, and each nextStarted call consumes one intent, so reads must follow the order
 * in which screens start activities.
 */
package com.garrolix.aextrator;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.fuyou.aextrator.R;
import com.garrolix.aextrator.activity.AEAccountCenterActivity;
import com.garrolix.libs.android.plugins.activity.AdFeedbackActivity;
import com.garrolix.libs.android.plugins.activity.AdFeedbackTucaoActivity;
import com.garrolix.libs.android.plugins.activity.AdWebViewActivity;
import com.garrolix.libs.android.plugins.ad.activity.AppRecommendActivity;
import com.garrolix.libs.android.plugins.login.activity.UnifyKefuActivity;

import java.io.File;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import unnamed.AppContext;

/** The account centre's help rows, each opened from its row with what the backend's config names. */
@RunWith(RobolectricTestRunner.class)
public class HelpScreensTest extends AppTestBase {

    /** Customer service mails the support address with the account id filled in. */
    @Test
    public void customerServiceWritesAnEmailWithTheAccountId() throws Exception {
        AEAccountCenterActivity center = accountCenter();
        // The cast gives access to userInfo, whose id the mail body must carry.
        AppContext app = (AppContext) TestSupport.app();
        ScoreHistoryTest.menuRow(center, R.string.lib_plugins_zxkf).performClick();
        // expect asserts the class and returns the same intent, so open receives exactly what the
        // row started; a different screen fails here before any field is read.
        UnifyKefuActivity kefu = TestSupport.open(expect(UnifyKefuActivity.class));
        kefu.kefuButton.performClick();
        // The mail intent is the next queued start after the customer service screen itself, which
        // expect already consumed.
        Intent mail = TestSupport.nextStarted();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:" + kefu.getString(R.string.lib_plugins_email), mail.getDataString());
        // Only the prefix is checked: the text must open with the id and a newline, and anything
        // after that is free.
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).startsWith("Account ID: " + app.userInfo.id + "\n"));
    }

    /** The feedback row opens the backend's feedback page, posting the app's details to it. */
    @Test
    public void feedbackOpensTheFeedbackPage() throws Exception {
        AEAccountCenterActivity center = accountCenter();
        ScoreHistoryTest.menuRow(center, R.string.lib_plugins_fklx).performClick();
        AdFeedbackTucaoActivity page = TestSupport.open(expect(AdFeedbackTucaoActivity.class));
        // The expected URL is the running test backend's base URL plus /feedback, so the page
        // address must come from what that backend served.
        assertEquals(TestSupport.backend().url() + "/feedback", shadowOf(page.webView).getLastLoadedUrl());
        // The toolbar title must equal the same string resource that labels the menu row.
        assertEquals(page.getString(R.string.lib_plugins_fklx), ((Toolbar) page.findViewById(R.id.toolbar)).getTitle().toString());
    }

    /** The other feedback screen (opened by its start call; no menu sends it) attaches a picked file to the page's file input. */
    @Test
    public void feedbackPageAttachesAPickedFile() throws Exception {
        AEAccountCenterActivity center = accountCenter();
        AppContext app = (AppContext) TestSupport.app();
        // Started directly, with the app's feedbackUrl, a title, and the channel id turned into a
        // String by concatenating an empty string.
        AdFeedbackActivity.start(center, app.feedbackUrl, center.getString(R.string.lib_plugins_fklx), app.channelId + "");
        AdFeedbackActivity page = TestSupport.open(expect(AdFeedbackActivity.class));
        assertEquals(TestSupport.backend().url() + "/feedback", shadowOf(page.webView).getLastLoadedUrl());

        // The holder captures the array that the screen hands to the chooser callback, so it can
        // be compared after the result arrives.
        AtomicReference<Uri[]> attached = new AtomicReference<>();
        // Calls the chrome client's file chooser hook with that callback and null params, which
        // must make the screen start a chooser for a result.
        shadowOf(page.webView).getWebChromeClient().onShowFileChooser(page.webView, attached::set, null);
        ShadowActivity.IntentForResult pick = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CHOOSER, pick.intent.getAction());
        Uri picked = Uri.fromFile(new File(app.getFilesDir(), "screenshot.png"));
        // Delivering RESULT_OK with the picked Uri as result data must reach the callback as a
        // one-element array holding exactly that Uri.
        shadowOf(page).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));
        assertArrayEquals(new Uri[]{picked}, attached.get());
    }

    /** The FAQ row shows the backend's tutorial page. */
    @Test
    public void faqShowsTheTutorialPage() throws Exception {
        AEAccountCenterActivity center = accountCenter();
        ScoreHistoryTest.menuRow(center, R.string.lib_plugins_cjwt).performClick();
        AdWebViewActivity page = TestSupport.open(expect(AdWebViewActivity.class));
        assertEquals(TestSupport.backend().url() + "/tutorial", shadowOf(page.webView).getLastLoadedUrl());
        // The title is checked against a different string resource than the row's label, so the
        // row text and the screen title are set independently.
        assertEquals(page.getString(R.string.lib_plugins_xsjc), ((Toolbar) page.findViewById(R.id.toolbar)).getTitle().toString());
    }

    /** More apps lists the recommended apps but this one; an app not installed opens its store page. */
    @Test
    public void moreAppsListsOtherAppsAndOpensTheirStorePage() throws Exception {
        AEAccountCenterActivity center = accountCenter();
        ScoreHistoryTest.menuRow(center, R.string.lib_plugins_gdgn).performClick();
        AppRecommendActivity apps = TestSupport.open(expect(AppRecommendActivity.class));
        // The count of 2 depends on the test backend's recommend list, with this app's own entry
        // left out.
        assertEquals(2, apps.adapter.getItemCount());
        // A RecyclerView creates no child views until it is measured and laid out; an exact
        // 1080x1920 size gives both rows room, so getChildAt(0) and getChildAt(1) exist.
        apps.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        apps.recyclerView.layout(0, 0, 1080, 1920);
        View first = apps.recyclerView.getChildAt(0);
        assertEquals("Video Maker", ((TextView) first.findViewById(R.id.tv_title)).getText().toString());
        // The first item's package is not installed here, so its click must send a market: view
        // intent for that package id.
        first.performClick();
        Intent store = TestSupport.nextStarted();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.example.videomaker", store.getDataString());

        // The second item starts a chooser whose wrapped EXTRA_INTENT opens a backend /ringtones
        // web address instead of a store page.
        apps.recyclerView.getChildAt(1).performClick();
        Intent chooser = TestSupport.nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent web = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(TestSupport.backend().url() + "/ringtones", web.getDataString());
    }

    /**
     * Starts the backend before the app, signs in anonymously, and opens the account centre by
     * explicit intent rather than through the main menu.
     */
    private static AEAccountCenterActivity accountCenter() throws Exception {
        TestSupport.backend();
        Activity main = TestSupport.startApp();
        AppContext app = (AppContext) TestSupport.app();
        ScoreHistoryTest.signInAnonymously(main, app);
        return TestSupport.open(new Intent(main, AEAccountCenterActivity.class));
    }

    /**
     * Consumes the next started intent and fails unless its component is the given class; the
     * checked exception comes from nextStarted waiting for a start.
     */
    private static Intent expect(Class<?> screen) throws InterruptedException {
        Intent next = TestSupport.nextStarted();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }
}
