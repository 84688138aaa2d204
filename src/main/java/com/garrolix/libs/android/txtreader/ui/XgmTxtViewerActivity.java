/*
 * Shows a text-viewer screen whose content is handled by a FileOpener presenter created with the
 * activity: onCreate attaches it after the layout is set, onResume forwards to it, and both finish
 * and onDestroy release it.
 */
package com.garrolix.libs.android.txtreader.ui;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.fuyou.aextrator.R;

import unnamed.BaseActivity3;
import unnamed.FileOpener;

public class XgmTxtViewerActivity extends BaseActivity3 {

    public FileOpener presenter = new FileOpener(this);
    public ViewGroup container;

    @Override
    public final void finish() {
        super.finish();
        presenter.release();
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.lib_xgm_txtreader_activity_txt_viewer);


        // Called after setContentView, and contentView is read only after attach has run.
        presenter.attach();
        container = presenter.contentView;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        presenter.release();
        // Nulled after release, so the presenter must not be used after destruction.
        presenter = null;
    }

    /**
     * A public void method taking a View matches the form that android:onClick handlers named in a
     * layout must have.
     */
    public void BackClick(View v) {
        finish();
    }

    @Override
    public final void onResume() {
        super.onResume();
        presenter.resume();
    }
}
