/*
 * Shows a crop screen built on CropImageView from the Android Image Cropper library. onCreate
 * reads the output size, oval flag, source URI and output path from intent extras, then loads the
 * image asynchronously. The finish menu item starts an asynchronous crop, and onCropImageComplete
 * scales, optionally masks and saves the result before closing the screen. The flip and rotate
 * buttons edit the image, and each edit, like every resume, restarts the fade of the button panel.
 */
package com.garrolix.libs.android.common.imagepicker.activity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import com.fuyou.aextrator.R;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.File;
import java.io.FileOutputStream;

import unnamed.AccountClickListener;
import unnamed.ActionRunnable;
import unnamed.BaseActivity3;
import unnamed.ExceptionHandlerHolder;
import unnamed.StringUtils;
import unnamed.TaskRunner;

public class CropImageActivity extends BaseActivity3 implements 
	View.OnClickListener, CropImageView.OnCropImageCompleteListener {
    public static final int DEFAULT_CODE = 0;

	public CropImageView cropImageView = null;
	public View flipYButton = null, flipXButton = null, rotateButton = null;
	public View buttonsPanel = null;
    public ViewGroup adContainer;

	public Uri sourceUri = null;
	public File outputFile = null;

	/**
	 * These 100 by 100 defaults apply when the extras are absent; they set both the locked crop
	 * aspect ratio and the final bitmap size.
	 */
	public int outputWidth = 100;
	public int outputHeight = 100;
	public boolean outputOval = false;

	static {
		// ensures ExceptionHandlerHolder is initialized
		Thread.UncaughtExceptionHandler handler = ExceptionHandlerHolder.handler;
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.lib_common_activity_crop_image);

		initToolbar();
		setTitle(R.string.lib_common_bjtp);

		cropImageView = getView(R.id.civ);
		flipYButton = getView(R.id.btn_flipY);
		flipXButton = getView(R.id.btn_flipX);
		rotateButton = getView(R.id.btn_rota);
		buttonsPanel = getView(R.id.ll_btns);
        adContainer = getView(R.id.ll_ad);

		flipYButton.setOnClickListener(this);
		flipXButton.setOnClickListener(this);
		rotateButton.setOnClickListener(this);
		cropImageView.setOnCropImageCompleteListener(this);

		outputWidth = getIntent().getIntExtra("KEY_IMAGE_OUT_WIDTH", outputWidth);
		outputHeight = getIntent().getIntExtra("KEY_IMAGE_OUT_HEIGHT", outputHeight);
		outputOval = getIntent().getBooleanExtra("KEY_IMAGE_OUT_OVAL", outputOval);

        if (outputOval) {
            cropImageView.setCropShape(CropImageView.CropShape.OVAL);
        }
		// Locking the frame to the output ratio keeps the later scale undistorted apart from
		// rounding: 200 by 100 gives a 2:1 frame.
		cropImageView.setAspectRatio(outputWidth, outputHeight);
		cropImageView.setFixedAspectRatio(true);

		String uriStr = getIntent().getStringExtra("KEY_IMAGE_URI");
		// A blank URI shows a toast and closes the screen with false; outputFile stays null on
		// this path.
		if (StringUtils.isBlank(uriStr)) {
			toast(R.string.lib_common_zbdtp);
			runOnSafeUiThread(new ActionRunnable(3, this, false));
			return;
		}
		sourceUri = Uri.parse(uriStr);
		cropImageView.setImageUriAsync(sourceUri);

		String outFilePath = getIntent().getStringExtra("KEY_IMAGE_OUT_PATH");
		// Without an output path, each crop overwrites tmp_crop.png in the app's private files
		// directory.
		if (StringUtils.isBlank(outFilePath)) {
			String filePath = getFilesDir().getAbsolutePath() + "/tmp_crop.png";
			outputFile = new File(filePath);
		} else {
			outputFile = new File(outFilePath);
		}

    }

	@Override
	public final boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.lib_common_menu_crop_image, menu);
		// Clicks on custom action views bypass onOptionsItemSelected, so each action view gets its
		// own listener bound to its item.
		for (int i=0;i<menu.size();i++) {
        	MenuItem menuItem = menu.getItem(i);
        	View actionView = menuItem.getActionView();
        	if(actionView!=null) {
        		actionView.setOnClickListener(new AccountClickListener(1, this, menuItem));
        	}
        }
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public final boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
        if (id == R.id.menu_finish) {
        	// The progress dialog stays up until onCropImageComplete hides it; this method returns
        	// true for every item without calling super.
        	showProgressDialog();
			cropImageView.getCroppedImageAsync();
        }
		return true;
	}

	@Override
	public void onClick(View v) {
		if (v == flipXButton) {
			cropImageView.flipImageHorizontally();
			fadeButtons();
		} else if (v == flipYButton) {
			cropImageView.flipImageVertically();
			fadeButtons();
		} else if (v == rotateButton) {
			cropImageView.rotateImage(90);
			fadeButtons();
		}
	}

	/**
	 * Clears any running fade and restores full opacity, then posts a TaskRunner one second later
	 * with a one-second 1.0 to 0.4 alpha animation; fillAfter keeps the dim state once it ends.
	 * Repeated clicks restart the cycle.
	 */
	public final void fadeButtons() {
		buttonsPanel.clearAnimation();
		buttonsPanel.setAlpha(1);
		Animation anim = new AlphaAnimation(1f, 0.4f);
		anim.setDuration(1000);
		anim.setFillAfter(true);

		buttonsPanel.postDelayed(new TaskRunner(2, this,
				anim), 1000);
	}

	/**
	 * The crop is scaled to outputWidth x outputHeight, cut to an oval when asked (outside the
	 * oval stays transparent) and saved as PNG to outputFile; then the screen returns it.
	 */
	@Override
	public void onCropImageComplete(CropImageView view, CropImageView.CropResult result) {
		hideProgressDialog();
		if (!result.isSuccessful()) {
			toast(R.string.lib_common_zbdtp);
			return;
		}
		// Math.max(1, ...) keeps a zero or negative extra from reaching createScaledBitmap, which
		// rejects sizes below 1; an output width of 0 becomes 1.
		Bitmap bitmap = Bitmap.createScaledBitmap(result.getBitmap(), Math.max(1, outputWidth), Math.max(1, outputHeight), true);
		if (outputOval) {
			Bitmap oval = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(oval);
			Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
			// The oval is drawn opaque first; SRC_IN then keeps the bitmap's pixels only where the
			// oval covers, leaving the corners transparent.
			canvas.drawOval(0, 0, bitmap.getWidth(), bitmap.getHeight(), paint);
			paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
			canvas.drawBitmap(bitmap, 0, 0, paint);
			bitmap = oval;
		}
		// If the parent directory cannot be created, opening the stream throws and the catch below
		// shows the toast.
		File parent = outputFile.getParentFile();
		if (parent != null) {
			parent.mkdirs();
		}
		try (FileOutputStream out = new FileOutputStream(outputFile)) {
			// PNG is lossless, so the quality value 100 has no effect on the output.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		} catch (Exception e) {
			e.printStackTrace();
			toast(R.string.lib_common_zbdtp);
			return;
		}
		// Only a saved file closes the screen with true; a failed crop or a failed write leaves it
		// open after a toast.
		runOnSafeUiThread(new ActionRunnable(3, this, true));
	}

    @Override
    public final void onResume() {
        super.onResume();
        // The panel fades on every resume, so it starts at full opacity and dims.
        fadeButtons();
    }

}
