/*
 * Text-input callback that renames a listed file in its folder, then updates that row on whichever
 * of three screens kind selects. Empty input, an unchanged name, an existing target or a failed
 * rename leave the list untouched.
 */
package unnamed;

import com.fuyou.aextrator.R;
import com.garrolix.aextrator.activity.AEAudioConcatActivity;
import com.garrolix.aextrator.activity.AEAudioMixActivity;
import com.garrolix.aextrator.activity.AEConcatActivity;

import java.io.File;

/**
 * Renames a listed file on disk to the entered name (its extension is kept) and points the row
 * at the new path. Kind 0 is the concat screen, 1 the mix screen, 2 the older concat screen.
 */
public final class RenameCallback implements TextInputCallback {
    public final FileActivityBase activity;
    public final File file;
    public final int position;
    public final Object item;
    public final int kind;

    public RenameCallback(FileActivityBase activity, File file, int position, Object item, int kind) {
        this.activity = activity;
        this.file = file;
        this.position = position;
        this.item = item;
        this.kind = kind;
    }

    @Override
    public final void onTextInput(String text) {
        // Null and blank input are both ignored, and surrounding spaces are dropped.
        String name = text == null ? "" : text.trim();
        if (name.isEmpty()) {
            return;
        }
        String fileName = file.getName();
        int dot = fileName.lastIndexOf('.');
        // The extension is everything from the last dot. For example, "song.final.mp3" with input
        // "a" becomes "a.mp3". A name without a dot gets no extension.
        String extension = dot >= 0 ? fileName.substring(dot) : "";
        File target = new File(file.getParentFile(), name + extension);
        // Entering the current base name yields the same file; this returns quietly with no error
        // toast.
        if (target.equals(file)) {
            return;
        }
        // An existing target is never overwritten; renameTo returning false shows the same error
        // toast.
        if (target.exists() || !file.renameTo(target)) {
            activity.toastError(R.string.clsb);
            return;
        }
        TaskAdapter adapter;
        // The row stores the new absolute path, in Track.path for the mix screen and in
        // RankedItem.title otherwise. Any kind other than 0 or 1 is treated as the older concat
        // screen.
        switch (kind) {
            case 1:
                ((Track) item).path = target.getAbsolutePath();
                adapter = ((AEAudioMixActivity) activity).templateAdapter;
                break;
            case 0:
                ((RankedItem) item).title = target.getAbsolutePath();
                adapter = ((AEAudioConcatActivity) activity).adapter;
                break;
            default:
                ((RankedItem) item).title = target.getAbsolutePath();
                adapter = ((AEConcatActivity) activity).adapter;
        }
        adapter.notifyDataSetChanged();
    }
}
