/*
 * Robolectric tests that a text file reaches a screen showing its content. The first test writes a
 * UTF-8 lyrics file and opens it through FileOpener, as the file library would. It checks that the
 * next started screen is the text viewer, showing both lines and the file name. The second test
 * starts the reader screen directly with a GBK-encoded file and waits until its text view equals
 * the text exactly, so the reader must decode GBK.
 */
package com.garrolix.aextrator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.garrolix.libs.android.plugins.activity.AdTxtReaderActivity;
import com.garrolix.libs.android.txtreader.ui.XgmTxtViewerActivity;

import java.io.File;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.FileOpener;

/** A text file opened from the app shows its text, UTF-8 or GBK, in the viewer and in the reader. */
@RunWith(RobolectricTestRunner.class)
public class TxtReaderTest extends AppTestBase {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void viewerShowsTheTextOfALyricsFile() throws Exception {
        TestSupport.backend();
        Activity main = TestSupport.startApp();
        File lyrics = tmp.newFile("song.lrc");
        // Mixes Chinese and ASCII lines, so both multibyte UTF-8 and plain text must survive
        // decoding.
        Files.write(lyrics.toPath(), "[00:01.00]第一行\n[00:02.00]line two\n".getBytes(StandardCharsets.UTF_8));

        FileOpener.open(main, lyrics.getPath(), null); // as the file library's "open"
        Intent next = TestSupport.nextStarted();
        assertEquals(XgmTxtViewerActivity.class.getName(), next.getComponent().getClassName());
        XgmTxtViewerActivity viewer = TestSupport.open(next);
        // The text loads asynchronously, so the test waits for the first line before checking the
        // second.
        assertTrue("shown", TestSupport.waitFor(() -> viewer.presenter.textView.getText().toString().contains("第一行")));
        assertTrue(viewer.presenter.textView.getText().toString().contains("line two"));
        assertEquals("song.lrc", viewer.presenter.fileName);
    }

    @Test
    public void readerShowsAGbkText() throws Exception {
        TestSupport.backend();
        Activity main = TestSupport.startApp();
        File book = tmp.newFile("book.txt");
        // These characters encode to different bytes in GBK than in UTF-8, so decoding them as
        // UTF-8 would fail the exact comparison below.
        Files.write(book.toPath(), "中文小说 chapter 1".getBytes(Charset.forName("GBK")));

        AdTxtReaderActivity reader = TestSupport.open(new Intent(main, AdTxtReaderActivity.class)
                .putExtra("FILE_PATH", book.getPath()).putExtra("FILE_NAME", book.getName()));
        assertTrue("shown", TestSupport.waitFor(() -> "中文小说 chapter 1".equals(reader.reader.textView.getText().toString())));
        // After showing the text, the reader must still close normally.
        reader.finish();
        assertTrue(reader.isFinishing());
    }
}
