/*
 * One Runnable serves several screens. run() checks the owner's runtime type and hands off to a
 * method for that screen, where index picks the step; on the concat screen, position picks the
 * list entry instead. The select-all and invert steps build a new selection list off the UI
 * thread. They then post a runnable through runOnSafeUiThread that refills the adapter's shared
 * list and redraws. The export step runs a native command into a temp file and copies it to the
 * final name. It then deletes the temp file and closes the progress dialog before it reports
 * success or failure.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.fuyou.aextrator.R;
import com.garrolix.aextrator.activity.AEAudioEqualzier2Activity;
import com.garrolix.aextrator.activity.AEConcatActivity;
import com.garrolix.aextrator.activity.AELrcActivity;
import com.garrolix.libs.android.common.activity.FileLibraryActivity;
import com.garrolix.libs.android.common.imagepicker.activity.AlbumPickerActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * A step of a screen; the owner's type and the index pick it.
 * <ul>
 * <li>File library: 0 invert and 1 select all (worker thread), 2 show the selection count,
 * 6 offer the import menu once when the library is empty, 7 import from the system media picker,
 * 8 import from a file manager, 9 import from a computer (web file server).</li>
 * <li>Album picker: 0 select all and 2 invert (worker thread), 3 show the selection count.</li>
 * <li>Equalizer: 0 lay out the preview, 2 show the ad, 3 start equalizing (the OK button),
 * 4 export (worker thread), 5 show the probed file.</li>
 * <li>Concat: plays the entry at the given position.</li>
 * <li>Lyrics: 0 lay out the preview, 2 start with an empty lyric list, 3 show the probed file,
 * 4 save the lyrics file (worker thread), 5 sort and save after a line was added, 7 show the ad,
 * 8 a picked file is not a lyrics file.</li>
 * </ul>
 */
public final class ActivityRunnable implements Runnable {

    /**
     * Its runtime type picks the screen method in run(). An owner of any other type makes run() do
     * nothing.
     */
    public final Object owner;
    public final int index;
    /** The list position a concat-screen step is about. */
    public final int position;

    /**
     * Leaves position at -1, which playConcatItem rejects as out of range, so a concat owner built
     * this way plays nothing.
     */
    public ActivityRunnable(Object owner, int index) {
        this(owner, -1, index);
    }

    /**
     * Note the argument order: position comes before index here, while the two-argument
     * constructor takes index second.
     */
    public ActivityRunnable(Object owner, int position, int index) {
        this.owner = owner;
        this.position = position;
        this.index = index;
    }

    @Override
    public void run() {
        // The type checks are tried in this order, and the first match wins.
        if (owner instanceof FileLibraryActivity) {
            runLibrary((FileLibraryActivity) owner);
        } else if (owner instanceof AlbumPickerActivity) {
            runAlbum((AlbumPickerActivity) owner);
        } else if (owner instanceof AEAudioEqualzier2Activity) {
            runEqualizer((AEAudioEqualzier2Activity) owner);
        } else if (owner instanceof AELrcActivity) {
            runLyrics((AELrcActivity) owner);
        } else if (owner instanceof AEConcatActivity) {
            playConcatItem((AEConcatActivity) owner);
        }
    }

    /** Plays the concat list's entry at position (player thread). */
    private void playConcatItem(final AEConcatActivity activity) {
        // The bounds check keeps get() from throwing; the -1 from the two-argument constructor
        // also stops here.
        if (position < 0 || position >= activity.adapter.items.size()) {
            return;
        }
        RankedItem item = (RankedItem) activity.adapter.items.get(position);
        // currentIndex is set before loading and reset to -1 when the entry is null, has no title
        // or fails to load, so it names an entry only after a successful load.
        activity.currentIndex = position;
        if (item != null && item.title != null && activity.player.load(item.title)) {
            activity.player.play();
        } else {
            activity.currentIndex = -1;
        }
        // The refresh is posted in both cases, so the list also redraws after a failed load.
        activity.runOnSafeUiThread(new Runnable() {
            @Override
            public void run() {
                activity.refreshList();
            }
        });
    }

    private void runLibrary(final FileLibraryActivity activity) {
        switch (index) {
            case 0:
            case 1: {
                // This is the selected adapter's live list. It is only read here and changed only
                // inside the posted runnable below.
                final List selected = activity.selectedAdapter.items;
                List shown = activity.listAdapter.items;
                ArrayList next = new ArrayList();
                // Invert (0): with shown [A,B,C] and selected [B,X], next starts as [X] because X
                // is off screen, then A and C are added, giving [X,A,C]. Select all (1): next
                // starts as [B,X], then A and C are appended.
                if (index == 0) {
                    // Selected files that are not shown stay selected.
                    for (Object o : selected) {
                        if (!shown.contains(o)) {
                            next.add(o);
                        }
                    }
                } else {
                    next.addAll(selected);
                }
                for (Object o : shown) {
                    FileItem item = (FileItem) o;
                    boolean wasSelected = selected.contains(item);
                    // For invert, a shown file is taken when it was not selected; for select all,
                    // when it is not already in next, so nothing is added twice.
                    boolean take = index == 0 ? !wasSelected : !next.contains(item);
                    // Directories, entries without a file and names with a rejected extension are
                    // never added. A positive maxFiles caps next, and the kept off-screen files
                    // count too: with maxFiles 3 and [X] kept, only two shown files get in.
                    if (take && item.file != null && !item.file.isDirectory()
                            && activity.isExtensionAccepted(item.file.getName())
                            && (activity.maxFiles <= 0 || next.size() < activity.maxFiles)) {
                        next.add(item);
                    }
                }
                final ArrayList result = next;
                activity.runOnSafeUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The same list object is cleared and refilled rather than replaced, so
                        // the selected adapter sees the new selection when notified.
                        selected.clear();
                        selected.addAll(result);
                        activity.selectedAdapter.notifyDataSetChanged();
                        activity.gridAdapter.notifyDataSetChanged();
                        activity.listAdapter.notifyDataSetChanged();
                        activity.selectedView.setVisibility(selected.size() > 0 ? View.VISIBLE : View.GONE);
                        showCount(activity.selectedInfoView, selected.size(), activity.maxFiles);
                        activity.hideProgressDialog();
                    }
                });
                return;
            }
            case 2:
                showCount(activity.selectedInfoView, activity.selectedAdapter.items.size(), activity.maxFiles);
                return;
            case 6:
                activity.showAddMenu();
                return;
            case 7:
                activity.openFilePicker("*/*");
                return;
            case 8: {
                // Asks for openable files of any type and allows several picks; the result comes
                // back under request code 102. If no app can take the intent, the exception
                // message is appended to a warning toast.
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType("*/*");
                intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
                try {
                    activity.startActivityForResult(intent, 102);
                } catch (Exception e) {
                    activity.toastWarning(activity.getString(R.string.lib_common_xcwaz) + e.getMessage());
                }
                return;
            }
            case 9:
                activity.startWebServer(activity.rootPath);
                return;
            default:
        }
    }

    /**
     * Index 3 only updates the count. Index 2 inverts, and every other index selects all, whereas
     * on the library screen an unknown index does nothing.
     */
    private void runAlbum(final AlbumPickerActivity activity) {
        if (index == 3) {
            showCount(activity.selectedInfoText, activity.selectedAdapter.items.size(), activity.maxSelectCount);
            return;
        }
        final List selected = activity.selectedAdapter.items;
        List shown = activity.gridAdapter.items;
        ArrayList next = new ArrayList();
        if (index == 2) {
            for (Object o : selected) {
                if (!shown.contains(o)) {
                    next.add(o);
                }
            }
        } else {
            next.addAll(selected);
        }
        for (Object o : shown) {
            boolean take = index == 2 ? !selected.contains(o) : !next.contains(o);
            // Unlike the library, grid items are not filtered; only a positive maxSelectCount
            // limits how many are added.
            if (take && (activity.maxSelectCount <= 0 || next.size() < activity.maxSelectCount)) {
                next.add(o);
            }
        }
        final ArrayList result = next;
        activity.runOnSafeUiThread(new Runnable() {
            @Override
            public void run() {
                selected.clear();
                selected.addAll(result);
                activity.selectedAdapter.notifyDataSetChanged();
                activity.gridAdapter.notifyDataSetChanged();
                activity.listAdapter.notifyDataSetChanged();
                activity.selectedRecyclerView.setVisibility(selected.size() > 0 ? View.VISIBLE : View.GONE);
                showCount(activity.selectedInfoText, selected.size(), activity.maxSelectCount);
                activity.hideProgressDialog();
            }
        });
    }

    private void runEqualizer(AEAudioEqualzier2Activity activity) {
        switch (index) {
            case 0:
                activity.updateDisplayRect();
                return;
            case 2:
                activity.showBanner(activity.bottomAdContainer);
                return;
            case 3:
                AEAudioEqualzier2Activity.startEqualizing(activity);
                return;
            case 4:
                exportEqualized(activity);
                return;
            case 5:
                activity.updateDisplayRect();
                activity.stopPlayback();
                return;
            default:
        }
    }

    /** Runs equalizer_script_2 with the bands' filter, exports and records the result. */
    private static void exportEqualized(AEAudioEqualzier2Activity activity) {
        FileActivityBase.checkPoint(activity.getApp(), "point_276");
        String eq = activity.buildEqualizerScript();
        // With an empty filter string nothing is run: the dialog is closed and an error toast is
        // shown.
        if (StringUtils.isEmpty(eq)) {
            activity.hideProgressDialog();
            activity.toastError(R.string.nhmszjhz);
            return;
        }
        // The suffix comes from a localized string. Spaces become underscores, and it is
        // lower-cased with Locale.ROOT, so the file name does not depend on the device locale's
        // casing rules.
        String suffix = activity.getString(R.string.ypjhq).replace(" ", "_").toLowerCase(Locale.ROOT).trim();
        File source = new File(activity.filePath);
        File tmpFile = AudioKitStorage.buildOutputFile(activity.getApp(), "_" + suffix, source, null);
        // The configured template is filled with the source path, the filter and the temp path, in
        // that order; Locale.ENGLISH keeps the formatting independent of the device locale.
        String command = String.format(Locale.ENGLISH, AudioKitStorage.getConfigValue("equalizer_script_2"),
                source.getAbsolutePath(), eq, tmpFile.getAbsolutePath());
        // Progress is reported against the probed audio duration.
        boolean success = NativeMediaExecutor.executeChecked(FileActivityBase.encryptCmd(command),
                new ActivityProgressListener(activity, activity.audioInfo.duration, 4), true, true);
        File outFile = null;
        if (success) {
            // The final name is built from the source name and the suffix. If the copy fails, a
            // partly written output file is deleted, so no broken result remains.
            outFile = StringUtil.buildName("_", suffix, activity.getApp(), source.getName(), null);
            success = FileUtils.copyFile(tmpFile, outFile);
            if (!success && outFile.exists()) {
                outFile.delete();
            }
        }
        // The temp file is removed whether the export succeeded or not.
        if (tmpFile.exists()) {
            tmpFile.delete();
        }
        // The dialog is closed before either outcome is shown.
        activity.hideProgressDialog();
        if (success) {
            // Only a successful export is recorded, as a clip of type 27 stamped with the current
            // time, and only then is the feature score deducted.
            AudioClip clip = new AudioClip();
            clip.type = 27;
            clip.file = outFile;
            clip.timestamp = System.currentTimeMillis();
            activity.fileLoader.addClip(clip);
            activity.asyncDeductFeatureScore("audio_equalizer_score", activity.getString(R.string.ypjhq));
            activity.toastSnackAction(activity.getContentRootView(), activity.getString(R.string.clwc),
                    activity.getString(R.string.lib_plugins_hd), new DismissClickListener(activity, 0));
        } else {
            activity.alert(R.string.ts, R.string.clsb, R.string.qd);
        }
    }

    private void runLyrics(final AELrcActivity activity) {
        switch (index) {
            case 0:
                activity.updateDrawRect();
                return;
            case 2:
                activity.lrcAdapter.items.clear();
                activity.refreshLyrics();
                return;
            case 3:
                activity.updateDrawRect();
                activity.refreshLyrics();
                return;
            case 4:
                activity.saveLrcFile(false);
                return;
            // The redraw is posted, while the save runs here at once, so the save is not ordered
            // after the redraw.
            case 5:
                activity.runOnSafeUiThread(new Runnable() {
                    @Override
                    public void run() {
                        activity.refreshLyrics();
                    }
                });
                activity.saveLrcFile(true);
                return;
            case 7:
                activity.showBanner(activity.adContainer);
                return;
            case 8:
                activity.alert(R.string.ts, R.string.bzcdgs, R.string.qd);
                return;
            default:
        }
    }

    /** "n" or "n/max" selected. */
    private static void showCount(android.widget.TextView view, int count, int max) {
        if (view != null) {
            view.setText(max > 0 ? count + "/" + max : String.valueOf(count));
        }
    }
}
