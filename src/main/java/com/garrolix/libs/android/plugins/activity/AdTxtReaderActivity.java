/*
 * Hosts a text reader in the activity and ties the reader to the activity lifecycle: it is set up
 * on create, resumed on each resume and released at the end.
 */
package com.garrolix.libs.android.plugins.activity;

import android.os.Bundle;
import android.view.ViewGroup;

import com.fuyou.aextrator.R;

import unnamed.BaseActivity;
import unnamed.ReaderRunnable;
import unnamed.TxtReader;

public class AdTxtReaderActivity extends BaseActivity {

    public TxtReader reader = new TxtReader(this);

    public ViewGroup readerContainer = null;

    @Override
    public final void onActivityCreated(Bundle bundle) {
        setContentView(R.layout.lib_xgm_txtreader_activity_txt_viewer);

        // Must run before reader.container is read, because the delayed posts use that view.
        reader.init();

        readerContainer = reader.container;
        // Mode 1 is posted once, 30 seconds after creation.
        readerContainer.postDelayed(new ReaderRunnable(this, 1), 30000L);
    }

    @Override
    public final void onResume() {
        // super.onResume is called only inside resumeReading, so onResume must go through that
        // method; each resume also posts mode 0 one second later.
        resumeReading();
        readerContainer.postDelayed(new ReaderRunnable(this, 0), 1000L);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        reader.release();
        // The reader is released first and then dropped.
        reader = null;
    }

    public final void resumeReading() {
        super.onResume();
        reader.resume();
    }

    @Override
    public final void finish() {
        super.finish();
        reader.release();
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
