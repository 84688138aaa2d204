/*
 * Checks the image viewer's starting page, toolbar counter and page change using three PNGs of
 * distinct widths. ffmpeg's lavfi testsrc writes each picture into a temporary folder. Their file
 * Uris are written as a JSON array to a file, and the viewer is started with that file's path and
 * a selected index. shownWidth tells which picture is in view by the width of its bitmap.
 */
package com.garrolix.aextrator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;

import com.alibaba.fastjson.JSON;
import com.fuyou.aextrator.R;
import com.garrolix.libs.android.plugins.activity.AdImageViewerActivity;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The image viewer opens on the chosen picture of a list and swipes through them. */
@RunWith(RobolectricTestRunner.class)
public class ImageViewerTest extends AppTestBase {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void showsTheChosenImageAndSwipes() throws Exception {
        TestSupport.backend();
        Activity main = TestSupport.startApp();
        List<String> uris = new ArrayList<>();
        for (String size : new String[]{"320x240", "200x100", "64x64"}) {
            File png = new File(tmp.getRoot(), size + ".png");
            // Needs an ffmpeg binary on the PATH; stderr is merged into stdout and drained before
            // waitFor, so a full pipe cannot stall the process.
            Process p = new ProcessBuilder("ffmpeg", "-v", "error", "-y", "-f", "lavfi", "-i", "testsrc=size=" + size,
                    "-frames:v", "1", png.getPath()).redirectErrorStream(true).start();
            p.getInputStream().readAllBytes();
            assertEquals(0, p.waitFor());
            uris.add(Uri.fromFile(png).toString());
        }
        File list = tmp.newFile("images.js");
        Files.write(list.toPath(), JSON.toJSONString(uris).getBytes(StandardCharsets.UTF_8));

        AdImageViewerActivity viewer = TestSupport.open(new Intent(main, AdImageViewerActivity.class)
                .putExtra("IMAGE_URIS_JSON_FILES", list.getPath()).putExtra("SELECTED_INDEX", 1));
        assertTrue(TestSupport.waitFor(() -> viewer.viewPager.getCurrentItem() == 1));
        Toolbar toolbar = viewer.findViewById(R.id.toolbar);
        assertEquals("2/3", toolbar.getTitle().toString());
        assertEquals(200, shownWidth(viewer));

        // Without smooth scrolling the pager jumps straight to index 2, the 64x64 picture, so the
        // title becomes 3/3 and the width 64.
        viewer.viewPager.setCurrentItem(2, false); // the user swipes on
        assertTrue(TestSupport.waitFor(() -> "3/3".equals(toolbar.getTitle().toString())));
        assertEquals(64, shownWidth(viewer));
    }

    /** Width of the picture on the page in view. */
    private static int shownWidth(AdImageViewerActivity viewer) {
        // The pager is laid out at phone size so its page children get positions to compare.
        viewer.viewPager.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY));
        viewer.viewPager.layout(0, 0, 1080, 1920);
        for (int i = 0; i < viewer.viewPager.getChildCount(); i++) {
            ImageView page = (ImageView) viewer.viewPager.getChildAt(i);
            BitmapDrawable d = (BitmapDrawable) page.getDrawable();
            assertNotNull(d);
            // The page whose left edge equals the pager's scroll offset is the one in view; every
            // child checked before it must still hold a bitmap.
            if (page.getLeft() == viewer.viewPager.getScrollX()) return d.getBitmap().getWidth();
        }
        throw new AssertionError("no page in view");
    }
}
