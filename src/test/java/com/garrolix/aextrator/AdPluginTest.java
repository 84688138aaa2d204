package com.garrolix.aextrator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.garrolix.aextrator.activity.AEAudioCropActivity;
import com.garrolix.aextrator.activity.AEMainActivity;
import com.garrolix.libs.android.plugins.ad.AdmobAd;

import java.io.File;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.backend.BackendServer;
import unnamed.AdManager;
import unnamed.DeviceUtils;
import unnamed.MainActivityLaunchTask;
import unnamed.ze;

/** The online config turns on AdMob banner and splash slots; AdMob has no fill, the app goes on. */
@RunWith(RobolectricTestRunner.class)
public class AdPluginTest extends AppTestBase {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @After
    public void tearDown() throws Exception {
        TestSupport.backend().configExtra.clear();
        AdManager.getInstance().plugins.clear();
    }

    @Test
    public void admobSlotsReportNoFillAndTheAppGoesOn() throws Exception {
        BackendServer backend = TestSupport.backend();
        // ads are on for app versions up to min_version; a higher one would ask for an update
        backend.configExtra.put("min_version", DeviceUtils.getVersionName(TestSupport.app()));
        backend.configExtra.put("ads", new JSONArray()
                .fluentAdd(new JSONObject().fluentPut("platform", "admob").fluentPut("type", AdManager.BANNER).fluentPut("key", "banner-unit"))
                .fluentAdd(new JSONObject().fluentPut("platform", "admob").fluentPut("type", AdManager.SPLASH).fluentPut("key", "splash-unit")));

        // the splash ad finds no fill and its callback opens the main screen
        AEMainActivity main = (AEMainActivity) TestSupport.startApp();
        assertTrue(AdManager.getInstance().plugins.get(AdManager.SPLASH) instanceof AdmobAd);
        AdmobAd banner = (AdmobAd) AdManager.getInstance().plugins.get(AdManager.BANNER);
        assertEquals("banner-unit", banner.adUnitId);

        // a tool screen's banner goes through AdmobAd: the AdView stays empty and the screen works on
        File tone = TestSupport.tone(tmp.getRoot(), "tone.mp3", 3);
        new MainActivityLaunchTask(main, new String[]{tone.getPath()}, 2).run();
        Intent next = TestSupport.nextStarted();
        AEAudioCropActivity crop = TestSupport.open(next);
        assertTrue("probed", TestSupport.waitFor(() -> crop.totalDuration > 2.9));
        ViewGroup container = crop.adContainer;
        assertEquals(1, container.getChildCount());
        ze adView = (ze) container.getChildAt(0);
        assertEquals("banner-unit", adView.adUnitId);
        assertEquals("no ad in the banner", 0, adView.getChildCount());
    }
}
