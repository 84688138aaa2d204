/*
 * Builds a 400x300 test-pattern PNG with ffmpeg and opens the crop screen with the source URI, a
 * 120x80 target and an output path as extras. It waits for the image to load, rotates once and
 * finishes through the menu. It then checks the OK result, the absolute output path echoed in the
 * result intent, and the written file's size, read on the host with ImageIO.
 */
package com.garrolix.aextrator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.fuyou.aextrator.R;
import com.garrolix.libs.android.common.imagepicker.activity.CropImageActivity;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** The crop screen cuts an image to the asked ratio and writes a PNG of the asked size. */
@RunWith(RobolectricTestRunner.class)
public class CropImageTest extends AppTestBase {

    @Test
    public void writesPngOfTheAskedSize() throws Exception {
        TestSupport.backend();
        Activity main = TestSupport.startApp();
        File dir = new File(main.getCacheDir(), "crop");
        // The cache subdirectory must exist before ffmpeg writes into it.
        dir.mkdirs();
        File source = new File(dir, "photo.png");
        Process p = new ProcessBuilder("ffmpeg", "-v", "error", "-y", "-f", "lavfi", "-i", "testsrc=size=400x300",
                "-frames:v", "1", source.getPath()).redirectErrorStream(true).start();
        // Output is drained before waiting; the exit code must be 0.
        p.getInputStream().readAllBytes();
        assertEquals(0, p.waitFor());
        File out = new File(dir, "avatar.png");

        Intent intent = new Intent(main, CropImageActivity.class)
                .putExtra("KEY_IMAGE_URI", Uri.fromFile(source).toString())
                .putExtra("KEY_IMAGE_OUT_WIDTH", 120)
                .putExtra("KEY_IMAGE_OUT_HEIGHT", 80)
                .putExtra("KEY_IMAGE_OUT_PATH", out.getPath());
        CropImageActivity screen = TestSupport.open(intent);
        // The image loads asynchronously; rotating before the drawable is set would act on
        // nothing.
        assertTrue("image loaded", TestSupport.waitFor(() -> screen.cropImageView.getDrawable() != null));
        // One rotation happens before the crop, yet the output must still be exactly 120x80.
        screen.rotateButton.performClick();
        shadowOf(screen).clickMenuItem(R.id.menu_finish);
        // The screen finishes once it has written the file and set its result.
        assertTrue("cropped", TestSupport.waitFor(screen::isFinishing));

        ShadowActivity shadow = shadowOf(screen);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals(out.getAbsolutePath(), shadow.getResultIntent().getStringExtra("KEY_IMAGE_OUT_PATH"));
        BufferedImage png = ImageIO.read(out);
        assertEquals(120, png.getWidth());
        assertEquals(80, png.getHeight());
    }
}
