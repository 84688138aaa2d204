/*
 * Handles the dialog button that overwrites an existing document: it closes the dialog and starts
 * converting the local file into that document.
 */
package unnamed;

import android.content.DialogInterface;

import androidx.documentfile.provider.DocumentFile;

import java.io.File;

/**
 * "Replace" of the copy-exists dialog (kind 2): the file is copied over the existing document.
 */
public final class NegativeClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final FileActivityBase activity;
    public final File file;
    public final DocumentFile existing;

    public NegativeClickListener(int kind, FileActivityBase activity, File file, DocumentFile existing) {
        this.kind = kind;
        this.activity = activity;
        this.file = file;
        this.existing = existing;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Dismissed first, so the dialog closes before startConvert runs.
        dialog.dismiss();
        RecordListAdapter.startConvert(activity, file, existing);
    }
}
