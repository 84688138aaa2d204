/*
 * Drives the about screen end to end under Robolectric: it starts the backend and the app, opens
 * the account center from the main menu, picks the about row, then checks the shown version and
 * the two page links. Each step takes the next started intent from TestSupport and opens it, so
 * the steps must run in this order.
 */
package com.garrolix.aextrator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;


import com.fuyou.aextrator.R;
import com.garrolix.aextrator.activity.AEAboutUsActivity;
import com.garrolix.aextrator.activity.AEAccountCenterActivity;
import com.garrolix.libs.android.plugins.activity.AdWebViewActivity;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** About, opened from the account center, shows the version and opens the terms and privacy pages. */
@RunWith(RobolectricTestRunner.class)
public class AboutTest extends AppTestBase {

    @Test
    public void showsVersionAndOpensTermsAndPrivacy() throws Exception {
        TestSupport.backend();
        Activity main = TestSupport.startApp();
        AEApp app = (AEApp) TestSupport.app();
        // Waiting for initialized keeps the menu click from racing the app's start-up; the test
        // fails here unless waitFor reports true.
        assertTrue(TestSupport.waitFor(() -> app.initialized));

        shadowOf(main).clickMenuItem(R.id.action_account);
        AEAccountCenterActivity center = TestSupport.open(TestSupport.nextStarted());
        // The about row is found by its visible text, loaded from the same resource the screen
        // uses, not by its position.
        TestSupport.clickRowWithText(center.menuRecyclerView, center.getString(R.string.gywm));
        Intent next = TestSupport.nextStarted();
        assertEquals(AEAboutUsActivity.class.getName(), next.getComponent().getClassName());
        AEAboutUsActivity about = TestSupport.open(next);

        String version = app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName;
        assertFalse(version == null || version.isEmpty());
        // The label is versionName with a leading v, so versionName 2.3 must show as v2.3.
        assertEquals("v" + version, about.versionText.getText().toString());
        // Either of two resource strings is accepted here.
        assertTrue(Arrays.asList(about.getString(R.string.bah_xgm), about.getString(R.string.bah_jmf))
                .contains(about.bahText.getText().toString()));

        about.termsView.performClick();
        next = TestSupport.nextStarted();
        assertEquals(AdWebViewActivity.class.getName(), next.getComponent().getClassName());
        // The page to load travels in the KEY_URL extra and must equal the app's own terms URL.
        assertEquals(app.getTermsUrl(), next.getStringExtra("KEY_URL"));
        assertTrue(next.getStringExtra("KEY_URL").endsWith("/terms.html"));

        about.privacyView.performClick();
        next = TestSupport.nextStarted();
        assertEquals(AdWebViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(app.getPrivacyUrl(), next.getStringExtra("KEY_URL"));
        // Opening the web screen for the privacy URL checks that it starts with that extra.
        TestSupport.open(next);
    }
}
