/*
 * Tests the template screen reached through the account center from the main screen's menu, where
 * a stored format's sample rate, bitrate and channel count are edited. setUp walks the UI until
 * the screen has its first format loaded. One test saves new values, then checks the t_format row
 * and the reloaded screen. The other enters a non-numeric sample rate and checks the refusal toast
 * and the unchanged row. Rows are read back by the read helper, which queries t_format and maps
 * the cursor with FormatDao.fromCursor.
 */
package com.garrolix.aextrator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;


import com.fuyou.aextrator.R;
import com.garrolix.aextrator.activity.AEAccountCenterActivity;
import com.garrolix.aextrator.activity.AETemplateActivity;
import com.garrolix.aextrator.entity.Format;

import net.zetetic.database.sqlcipher.SQLiteDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import unnamed.FormatDao;

/** A format's sample rate, bitrate and channels are edited on the template screen and saved to t_format. */
@RunWith(RobolectricTestRunner.class)
public class TemplateTest extends AppTestBase {

    /**
     * Both fields are filled in setUp before each test and used by the tests to reach the database
     * and the screen's views.
     */
    private AEApp app;
    private AETemplateActivity screen;

    /** The template screen opened from the main screen's account center, its first format shown. */
    @Before
    public void setUp() throws Exception {
        TestSupport.backend();
        Activity main = TestSupport.startApp();
        app = (AEApp) TestSupport.app();
        // The menu is only used once the application reports initialized.
        assertTrue(TestSupport.waitFor(() -> app.initialized));

        shadowOf(main).clickMenuItem(R.id.action_account);
        Intent next = TestSupport.nextStarted();
        assertEquals(AEAccountCenterActivity.class.getName(), next.getComponent().getClassName());
        AEAccountCenterActivity center = TestSupport.open(next);
        // The helper lays the list out at 1080x4000 so its rows exist, then clicks the row whose
        // text equals the wdmb string.
        TestSupport.clickRowWithText(center.menuRecyclerView, center.getString(R.string.wdmb));
        next = TestSupport.nextStarted();
        assertEquals(AETemplateActivity.class.getName(), next.getComponent().getClassName());
        screen = TestSupport.open(next);
        // The wait needs both the selected format and a non-empty sample rate field, meaning the
        // values have been bound to the views.
        assertTrue("format shown", TestSupport.waitFor(() -> screen.selectedFormat != null
                && screen.sampleRateEdit.getText().length() > 0));
    }

    @Test
    public void anEditedTemplateIsSavedToTheFormatTable() throws Exception {
        // the first format's stored values are shown
        Format before = screen.selectedFormat;
        // The id is kept so the same row can be re-read after the save.
        int id = before.getId();
        Format stored = read(app.database, id);
        // The field text must equal the stored integer as a string, e.g. 44100 shows as "44100".
        assertEquals(String.valueOf(stored.getAudioSamplerate()), screen.sampleRateEdit.getText().toString());
        assertEquals(String.valueOf(stored.getAudioBitrate()), screen.bitrateEdit.getText().toString());

        // New values: 22050 for the sample rate, 96 for the bitrate and mono, saved as 1 channel.
        screen.sampleRateEdit.setText("22050");
        screen.bitrateEdit.setText("96");
        screen.monoRadio.setChecked(true);
        screen.okButton.performClick();

        // The save runs in the background; the wait re-reads the row until its sample rate is
        // 22050.
        assertTrue("saved", TestSupport.waitFor(() -> read(app.database, id).getAudioSamplerate() == 22050));
        Format saved = read(app.database, id);
        assertEquals(96, saved.getAudioBitrate());
        assertEquals(1, saved.getAudioChannels());
        // Name, extension and codec must survive the save unchanged.
        assertEquals(stored.getName(), saved.getName());
        assertEquals(stored.getExtension(), saved.getExtension());
        assertEquals(stored.getAudioCodec(), saved.getAudioCodec());

        // the screen reloads and shows the saved values
        assertTrue(TestSupport.waitFor(() -> screen.selectedFormat != null
                && "22050".equals(screen.sampleRateEdit.getText().toString())));
        // After the reload, the mono radio button is the checked one.
        assertEquals(R.id.rb_mono, screen.channelGroup.getCheckedRadioButtonId());
    }

    @Test
    public void aSampleRateThatIsNoNumberIsRefused() throws Exception {
        int id = screen.selectedFormat.getId();
        Format stored = read(app.database, id);
        // "44.1k" is not an integer, while the bitrate is valid, so only the sample rate can
        // trigger the refusal.
        screen.sampleRateEdit.setText("44.1k");
        screen.bitrateEdit.setText("96");
        screen.okButton.performClick();
        // The toast's view must contain the cylcscw string as exact text.
        assertTrue("refused", TestSupport.waitFor(() -> ShadowToast.getLatestToast() != null
                && TestSupport.hasText(ShadowToast.getLatestToast().getView(), screen.getString(R.string.cylcscw))));
        // Both stored values match what was there before the click.
        Format after = read(app.database, id);
        assertEquals(stored.getAudioSamplerate(), after.getAudioSamplerate());
        assertEquals(stored.getAudioBitrate(), after.getAudioBitrate());
    }

    /** The t_format row, read through the program's FormatDao. */
    private static Format read(SQLiteDatabase db, int id) {
        // The DAO is built on the app's database, and its database field is cast back so the row
        // can be queried directly.
        FormatDao dao = new FormatDao(db);
        Cursor c = ((SQLiteDatabase) dao.database).rawQuery("select * from t_format where id = ?", new Object[]{id});
        try {
            // moveToFirst returns false when no row has this id, which fails the test.
            assertTrue(c.moveToFirst());
            Format f = FormatDao.fromCursor(c);
            assertNotNull(f);
            return f;
        } finally {
            // The cursor is closed even when an assertion in the try block fails.
            c.close();
        }
    }
}
