package com.garrolix.aextrator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.fastjson.JSONArray;
import com.fuyou.aextrator.R;
import com.garrolix.aextrator.activity.AEAudioConcatActivity;
import com.garrolix.aextrator.activity.AEConcatActivity;
import com.garrolix.aextrator.activity.AEMainActivity;
import com.garrolix.libs.android.plugins.activity.AdFileLibraryActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.BackendServer;
import unnamed.AudioKitStorage;
import unnamed.NativeMediaExecutor;

/** J07: two files picked in the library are joined in list order; the export lasts as long as both. */
@RunWith(RobolectricTestRunner.class)
public class ConcatTest {

    @Test
    public void concatJoinsTwoPickedFilesAndChargesScore() throws Exception {
        joinTwoFiles(false, AEAudioConcatActivity.class, a -> ((AEAudioConcatActivity) a).adapter.items);
    }

    @Test
    public void oldConcatScreenJoinsTwoPickedFilesAndChargesScore() throws Exception {
        joinTwoFiles(true, AEConcatActivity.class, a -> ((AEConcatActivity) a).adapter.items);
    }

    @Test
    public void aUserWithoutVipIsRefusedAFourthFileInTheLibrary() throws Exception {
        TestSupport.backend();
        AEMainActivity main = (AEMainActivity) TestSupport.startApp();
        File kit = new File(AudioKitStorage.getKitStorageDir(main));
        List<File> tones = new ArrayList<>();
        for (int i = 1; i <= 4; i++) tones.add(TestSupport.tone(kit, "tone" + i + ".mp3", 1));

        FileLibraryTest.tapGridItem(main, 5);
        AEAudioConcatActivity concat = TestSupport.open(TestSupport.nextStarted());
        AdFileLibraryActivity library = FileLibraryTest.openLibrary(concat);
        for (File f : tones) FileLibraryTest.tapRow(library, f);

        assertEquals(3, library.selectedAdapter.items.size());
        String told = library.getString(R.string.lib_common_nzdxzjztp, 3);
        assertTrue("refused", TestSupport.waitFor(() -> ShadowToast.getLatestToast() != null
                && ExtractTest.shows(ShadowToast.getLatestToast().getView(), told)));
    }

    /** From the grid's concat item: picks a 1 s and a 2 s tone, joins them, checks the 3 s export. */
    private static void joinTwoFiles(boolean oldFeature, Class<?> screen, Function<Activity, List<?>> rows) throws Exception {
        BackendServer backend = TestSupport.backend();
        AEMainActivity main = (AEMainActivity) TestSupport.startApp();
        AEApp app = (AEApp) TestSupport.app();
        long id = FadeTest.loginAndSignIn(main, app, backend);
        int price = app.config.getInteger("concat_score");
        File kit = new File(AudioKitStorage.getKitStorageDir(main));
        File one = TestSupport.tone(kit, "one.mp3", 1);
        File two = TestSupport.tone(kit, "two.mp3", 2);

        if (oldFeature) app.onlineConfig.put("use_old_features", new JSONArray().fluentAdd("AUDIO_CONCAT"));
        FileLibraryTest.tapGridItem(main, 5);
        Intent next = TestSupport.nextStarted();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        Activity concat = TestSupport.open(next);
        FileLibraryTest.pickInLibrary(concat, one, two);
        assertTrue("listed", TestSupport.waitFor(() -> rows.apply(concat).size() == 2));

        concat.findViewById(R.id.btn_next).performClick();
        assertTrue("charged", TestSupport.waitFor(() -> backend.accounts.get(id).score == BackendServer.SIGN_IN_SCORE - price));

        String out = FadeTest.lastRecord(app, 5);
        assertNotNull("history row", out);
        assertEquals(3.0, NativeMediaExecutor.parseResult(out).duration, 0.15);
    }
}
