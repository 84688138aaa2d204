/*
 * Manages a list of audio rows for tag editing and runs tag writes on them, with the picker
 * limited to the single ".mp3" extension. Paths arrive from the launching intent or from the
 * picker. pickAction records why the picker was opened, and onFilePickResult routes each result by
 * it before resetting it to 0. One TagDialog is built in onActivityCreated and reused, either for
 * a single row or for the batch, where the shared currentItem stands for all audio rows.
 * confirmBatchTag checks login, feature access and score, tagFile checks access and score, and
 * showTagResult reports counts and deducts score once any file succeeded.
 */
package com.garrolix.aextrator.activity;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fuyou.aextrator.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.TagRunnable;
import unnamed.ExtensionList;
import unnamed.DialogClickListener;
import unnamed.AlertCallback;
import unnamed.DialogUpdateTask;
import unnamed.TagDialog;
import unnamed.CheckedChangeDispatcher;
import unnamed.ListItemBinder;
import unnamed.TaskRunner;
import unnamed.StringUtils;
import unnamed.DialogCancelListener;
import unnamed.DismissClickListener;
import unnamed.TaskExecutor;
import unnamed.FileActivityBase;
import unnamed.ItemSpacingDecoration;
import unnamed.DialogClickHandler;
import unnamed.LoginManager;
import unnamed.TagItem;
import unnamed.FileUtils;
import unnamed.TagClickListener;
import unnamed.DecodeCallback;
import unnamed.ActionTask;
import unnamed.MediaProbeResult;
import unnamed.AudioTagger;

public class AEAudioTagActivty extends FileActivityBase implements AlertCallback
{
    public ViewGroup adContainer = null;
    public RecyclerView audioList = null;
    public View emptyTips = null;
    public View deleteButton = null;
    public View addButton = null;

    /**
     * Rows of kind 0 use the tag item layout and rows of kind 1 use the ad layout; getAudioItems
     * and openTagDialog act only on kind 0.
     */
    public ListItemBinder adapter = null;
    public final ArrayList<Object> fileList = new ArrayList<>();
    /**
     * Shared marker for a batch edit: openBatchTagDialog hands this object to the dialog, and
     * tagFile tells a batch from a single row by comparing references with it, not contents.
     */
    public final TagItem currentItem = new TagItem();
    public AudioTagger tagger = null;

    public static final ExtensionList AUDIO_EXTENSIONS;
    /**
     * Recomputed on every addFiles call: 2 for non-VIP users and Integer.MAX_VALUE for VIP users,
     * where the latter turns the count limit off.
     */
    public int maxFiles = 2;
    static
    {
        ExtensionList audioExtensions = new ExtensionList();
        audioExtensions.add(".mp3");
        AUDIO_EXTENSIONS = audioExtensions;
    }
    public TagDialog tagDialog = null;

    /**
     * Why the picker was last opened: 1 adds audio files to the list, 2 supplies a path to the
     * open dialog, and 0 means no pick is pending; onFilePickResult clears it after each result.
     */
    public int pickAction = 0;

    @Override
    public final void onActivityCreated(Bundle savedInstanceState)
    {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.ae_activity_tags);
        initToolbar();
        setTitle(R.string.zjhfm);

        adContainer = getView(R.id.ll_ad);
        emptyTips = getView(R.id.v_empty_tips);
        audioList = getView(R.id.rv_audios);
        deleteButton = getView(R.id.btn_delete);
        addButton = getView(R.id.btn_add);

        if (!isGoogleChannel())
        {
            // When the channel check returns false, a TagRunnable of kind 2 is posted on the ad
            // container to run 30 seconds later.
            adContainer.postDelayed(new TagRunnable(this, 2), 30000);
        }

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        audioList.setLayoutManager(linearLayoutManager);
        audioList.addItemDecoration(new ItemSpacingDecoration(this));

        adapter = new ListItemBinder(this, 3);
        adapter.addItemType(1, R.layout.ae_activity_list_ad_item);
        adapter.addItemType(0, R.layout.ae_activity_tags_item);
        audioList.setAdapter(adapter);

        tagger = new AudioTagger(getApp(), this);
        // tagFile calls tagger.host.showProgressDialog, so host must be set here before any tag
        // run can start.
        tagger.host = this;

        // set up the tag editor dialog
        tagDialog = new TagDialog(this);
        // Every view field starts null and is filled only after setContentView, because
        // findViewById on a dialog finds none of these ids until its content is set.
        tagDialog.adContainer = null;
        tagDialog.areaAdContainer = null;
        tagDialog.tvTitle = null;
        tagDialog.etTitle = null;
        tagDialog.accbTitle = null;
        tagDialog.tvTitleKeep = null;
        tagDialog.etArtist = null;
        tagDialog.accbArtist = null;
        tagDialog.tvArtistKeep = null;
        tagDialog.etAlbum = null;
        tagDialog.accbAlbum = null;
        tagDialog.tvAlbumKeep = null;
        tagDialog.etDate = null;
        tagDialog.accbDate = null;
        tagDialog.tvDateKeep = null;
        tagDialog.etGenre = null;
        tagDialog.rlGenre = null;
        tagDialog.accbGenre = null;
        tagDialog.tvGenreKeep = null;
        tagDialog.btnGenre = null;
        tagDialog.etTrack = null;
        tagDialog.accbTrack = null;
        tagDialog.tvTrackKeep = null;
        tagDialog.accbComment = null;
        tagDialog.etComment = null;
        tagDialog.tvCommentKeep = null;
        tagDialog.rlImageCover = null;
        tagDialog.ivImageCover = null;
        tagDialog.itvClose = null;
        tagDialog.itvCoverRemove = null;
        tagDialog.btnSave = null;
        tagDialog.tagItem = null;
        tagDialog.callback = null;
        tagDialog.newTitle = null;
        // onFilePickResult, openTagDialog and openBatchTagDialog post DialogUpdateTask through
        // dialog.host, so it must point at this activity before the dialog is first shown.
        tagDialog.host = this;
        tagDialog.setContentView(R.layout.ae_dialog_tags);
        tagDialog.adContainer = (ViewGroup) tagDialog.findViewById(R.id.ll_ad);
        tagDialog.areaAdContainer = (ViewGroup) tagDialog.findViewById(R.id.ll_area_ad);
        tagDialog.tvTitle = (TextView) tagDialog.findViewById(R.id.tv_title);
        tagDialog.itvClose = tagDialog.findViewById(R.id.itv_close);
        tagDialog.etTitle = (EditText) tagDialog.findViewById(R.id.et_title);
        tagDialog.accbTitle = (AppCompatCheckBox) tagDialog.findViewById(R.id.accb_title);
        tagDialog.tvTitleKeep = tagDialog.findViewById(R.id.tv_title_keep);
        tagDialog.etArtist = (EditText) tagDialog.findViewById(R.id.et_artist);
        tagDialog.accbArtist = (AppCompatCheckBox) tagDialog.findViewById(R.id.accb_artist);
        tagDialog.tvArtistKeep = tagDialog.findViewById(R.id.tv_artist_keep);
        tagDialog.etAlbum = (EditText) tagDialog.findViewById(R.id.et_album);
        tagDialog.accbAlbum = (AppCompatCheckBox) tagDialog.findViewById(R.id.accb_album);
        tagDialog.tvAlbumKeep = tagDialog.findViewById(R.id.tv_album_keep);
        tagDialog.etDate = (EditText) tagDialog.findViewById(R.id.et_date);
        tagDialog.accbDate = (AppCompatCheckBox) tagDialog.findViewById(R.id.accb_date);
        tagDialog.tvDateKeep = tagDialog.findViewById(R.id.tv_date_keep);
        tagDialog.etGenre = (EditText) tagDialog.findViewById(R.id.et_genre);
        tagDialog.rlGenre = tagDialog.findViewById(R.id.rl_genre);
        tagDialog.accbGenre = (AppCompatCheckBox) tagDialog.findViewById(R.id.accb_genre);
        tagDialog.tvGenreKeep = tagDialog.findViewById(R.id.tv_genre_keep);
        tagDialog.etTrack = (EditText) tagDialog.findViewById(R.id.et_track);
        tagDialog.accbTrack = (AppCompatCheckBox) tagDialog.findViewById(R.id.accb_track);
        tagDialog.tvTrackKeep = tagDialog.findViewById(R.id.tv_track_keep);
        tagDialog.etComment = (EditText) tagDialog.findViewById(R.id.et_comment);
        tagDialog.accbComment = (AppCompatCheckBox) tagDialog.findViewById(R.id.accb_comment);
        tagDialog.tvCommentKeep = tagDialog.findViewById(R.id.tv_comment_keep);
        tagDialog.rlImageCover = tagDialog.findViewById(R.id.rl_image_cover);
        tagDialog.ivImageCover = (ImageView) tagDialog.findViewById(R.id.iv_image_cover);
        tagDialog.itvCoverRemove = tagDialog.findViewById(R.id.itv_cover_remove);
        tagDialog.btnGenre = tagDialog.findViewById(R.id.btn_genre);
        tagDialog.btnSave = tagDialog.findViewById(R.id.btn_save);
        // Kinds 0 to 4 tell the one DialogClickListener class which control fired: cover area,
        // close, save, genre button and cover removal.
        tagDialog.rlImageCover.setOnClickListener(new DialogClickListener(tagDialog, 0));
        tagDialog.itvClose.setOnClickListener(new DialogClickListener(tagDialog, 1));
        tagDialog.btnSave.setOnClickListener(new DialogClickListener(tagDialog, 2));
        tagDialog.btnGenre.setOnClickListener(new DialogClickListener(tagDialog, 3));
        tagDialog.itvCoverRemove.setOnClickListener(new DialogClickListener(tagDialog, 4));
        // All seven checkboxes share dispatcher kind 6, so one handler serves every field.
        tagDialog.accbTitle.setOnCheckedChangeListener(new CheckedChangeDispatcher(tagDialog, 6));
        tagDialog.accbArtist.setOnCheckedChangeListener(new CheckedChangeDispatcher(tagDialog, 6));
        tagDialog.accbAlbum.setOnCheckedChangeListener(new CheckedChangeDispatcher(tagDialog, 6));
        tagDialog.accbDate.setOnCheckedChangeListener(new CheckedChangeDispatcher(tagDialog, 6));
        tagDialog.accbGenre.setOnCheckedChangeListener(new CheckedChangeDispatcher(tagDialog, 6));
        tagDialog.accbTrack.setOnCheckedChangeListener(new CheckedChangeDispatcher(tagDialog, 6));
        tagDialog.accbComment.setOnCheckedChangeListener(new CheckedChangeDispatcher(tagDialog, 6));
        tagDialog.setOnCancelListener(new DialogCancelListener(2, tagDialog));
        // With these two settings neither the back key nor a touch outside dismisses the dialog;
        // it closes through its own controls.
        tagDialog.setCancelable(false);
        tagDialog.setCanceledOnTouchOutside(false);
        tagDialog.updateViews();
        tagDialog.callback = new DecodeCallback(10, this);

        // Both buttons share TagClickListener, told apart by kind 1 and kind 2; kind 0 is used by
        // the snackbar action in showTagResult.
        deleteButton.setOnClickListener(new TagClickListener(this, 1));
        addButton.setOnClickListener(new TagClickListener(this, 2));

        // 当前是否是文件选择完成
        String filePath = getIntent().getStringExtra("KSFP");
        // A non-empty intent path is treated as a finished pick with action 1, so it takes the
        // same ActionTask route as picked files; without one the picker opens at once through
        // addFiles.
        if (StringUtils.isNotEmpty(filePath))
        {
            pickAction = 1;
            onFilePickResult(true, new String[]{filePath});
        }
        else
        {
            addFiles();
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(R.menu.ae_menu_tags, menu);

        // Items with a custom action view receive taps on that view instead of through
        // onOptionsItemSelected, so each such view gets a listener carrying its MenuItem; items
        // without one stay on the normal menu path.
        for (int i = 0; i < menu.size(); i++)
        {
            MenuItem itemX = menu.getItem(i);
            View view = itemX.getActionView();
            if (view != null)
            {
                view.setOnClickListener(new DismissClickListener(6, this, itemX));
            }
        }
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item)
    {
        if (item.getItemId() == R.id.action_add)
        {
            addFiles();
        }
        // The superclass result is returned for every item, including action_add after addFiles
        // has run.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onFilePickResult(boolean isOkay, String[] paths)
    {
        // The action is read once, and pickAction is cleared at the end on every path, so a later
        // result with no fresh pick matches neither branch.
        int action = pickAction;
        if (action == 2)
        {
            TagDialog dialog = tagDialog;
            // For action 2 only the first path is used, and only while the dialog is bound to an
            // item and FileUtils.isValid accepts the path; otherwise the result is dropped without
            // a message.
            if (dialog != null && isOkay && paths != null && paths.length > 0)
            {
                TagItem item = dialog.tagItem;
                if (item != null)
                {
                    String filePath = paths[0];
                    if (FileUtils.isValid(filePath))
                    {
                        // The picked path replaces the value that openTagDialog loads from
                        // coverPath into newTitle, and DialogUpdateTask kind 0 is then posted
                        // through the dialog's host.
                        dialog.newTitle = filePath;
                        dialog.host.runOnSafeUiThread(new DialogUpdateTask(dialog, 0));
                    }
                }
            }
        }
        else if (action == 1)
        {
            if (isOkay && paths != null && paths.length > 0)
            {
                // For action 1 every picked path goes together into one ActionTask of kind 15
                // handed to TaskExecutor.
                TaskExecutor.execute(new ActionTask(this, paths, 15));
            }
        }
        pickAction = 0;
    }

    public final void addFiles()
    {
        if (isVip())
        {
            maxFiles = Integer.MAX_VALUE;
        }
        else
        {
            maxFiles = 2;
        }

        // size counts every adapter row, ad rows included. For a non-VIP user with 1 row,
        // pickFiles is called with 2 - 1 = 1; with 2 rows no picker opens and an error toast shows
        // the limit.
        int size = adapter.items.size();
        int maxFilesX = maxFiles;
        ExtensionList audioExtensions = AUDIO_EXTENSIONS;
        // VIP users skip the row count entirely and the picker gets Integer.MAX_VALUE.
        if (maxFilesX == Integer.MAX_VALUE)
        {
            pickAction = 1;
            pickFiles(audioExtensions, Integer.MAX_VALUE);
        }
        else if (size < maxFilesX)
        {
            pickAction = 1;
            pickFiles(audioExtensions, maxFilesX - size);
        }
        else
        {
            // The longer message, formatted with maxFiles and a second string, is used when the
            // app's accountEnabled flag is set; otherwise the plain limit message is shown.
            if (!isVip() && getApp().accountEnabled)
            {
                String msg = getString(R.string.fvipzdzcbgyphy, maxFiles, getString(R.string.wxz));
                toastError(msg);
            }
            else
            {
                toastError(getString(R.string.zdzcbgyphy, maxFiles));
            }
        }
    }

    @Override
    public final void onResume()
    {
        super.onResume();
        // Posted on every resume, so a TagRunnable of kind 1 runs 2 seconds after each return to
        // the activity.
        adContainer.postDelayed(new TagRunnable(this, 1), 2000);
    }

    /**
     * Opens the shared dialog for one row. A logged-out user is sent to the login screen instead,
     * and rows whose itemType is not 0 are ignored. newTitle starts from the row's coverPath
     * before DialogUpdateTask kind 1 is posted and the dialog is shown.
     */
    public static void openTagDialog(AEAudioTagActivty activity, TagItem tagItem)
    {
        if (activity.app.isNotLoggedIn())
        {
            LoginManager.openLoginActivity(activity);
            return;
        }

        if (tagItem.itemType != 0)
        {
            return;
        }
        TagDialog dialog = activity.tagDialog;
        // getName keeps only the last path segment, so "/x/y/song.mp3" titles the dialog
        // "song.mp3".
        dialog.setTitle(new File(tagItem.path).getName());
        dialog.tagItem = tagItem;
        dialog.newTitle = tagItem.coverPath;
        dialog.host.runOnSafeUiThread(new DialogUpdateTask(dialog, 1));
        dialog.show();
    }

    /**
     * Works like openTagDialog but binds the dialog to currentItem, so tagFile, when handed that
     * item, takes the batch path; with no audio rows an info toast shows and no dialog opens.
     */
    public static void openBatchTagDialog(AEAudioTagActivty activity)
    {
        if (activity.app.isNotLoggedIn())
        {
            LoginManager.openLoginActivity(activity);
            return;
        }

        ArrayList<TagItem> audioItems = activity.getAudioItems();
        if (audioItems.size() > 0)
        {
            TagDialog dialog = activity.tagDialog;
            dialog.setTitle(activity.getString(R.string.pltj));
            dialog.tagItem = activity.currentItem;
            dialog.newTitle = activity.currentItem.coverPath;
            dialog.host.runOnSafeUiThread(new DialogUpdateTask(dialog, 1));
            dialog.show();
        }
        else
        {
            activity.toastInfo(R.string.hxmysmkycld);
        }
    }

    /**
     * Checks run in order: login, at least one audio row, tags_vip access, then tags_score. Only
     * when all pass does a confirmation alert appear, and its DialogClickHandler of kind 1 holds
     * the row list taken here.
     */
    public static void confirmBatchTag(AEAudioTagActivty activity)
    {
        if (activity.app.isNotLoggedIn())
        {
            LoginManager.openLoginActivity(activity);
            return;
        }

        ArrayList<TagItem> audioItems = activity.getAudioItems();
        if (audioItems.size() > 0)
        {
            if (activity.hasFeatureAuth("tags_vip"))
            {
                // A score shortfall shows the login prompt to a logged-out user and the score
                // prompt otherwise.
                if (activity.scoreNotEnough("tags_score"))
                {
                    if (activity.app.isNotLoggedIn())
                    {
                        activity.alertNeedLogin();
                    }
                    else
                    {
                        activity.alertNeedScore("tags_score");
                    }
                }
                else
                {
                    activity.alert(R.string.ts, R.string.qdyplqkzjhfmm, R.string.qd, new DialogClickHandler(1, activity, audioItems), R.string.qx);
                }
            }
            else
            {
                activity.alertNeedVip();
            }
        }
        else
        {
            activity.toastInfo(R.string.hxmysmkycld);
        }
    }

    /**
     * Starts a tag run for one row or for the batch marker. Access to tags_vip is checked first,
     * then tags_score; a logged-out user is not sent to login up front here.
     */
    public final void tagFile(TagItem tagItem)
    {
        if (hasFeatureAuth("tags_vip"))
        {
            if (scoreNotEnough("tags_score"))
            {
                if (app.isNotLoggedIn())
                {
                    alertNeedLogin();
                }
                else
                {
                    alertNeedScore("tags_score");
                }
            }
            else if (currentItem == tagItem)
            {
                alert(R.string.ts, R.string.qdypltjzjhfmm, R.string.qd, new DialogClickHandler(2, this, tagItem), R.string.qx);
            }
            else
            {
                AudioTagger tagger = this.tagger;
                // The progress dialog opens on the tagger's host, set in onActivityCreated, before
                // TaskRunner kind 28 is queued on TaskExecutor with the tagger and the row.
                tagger.host.showProgressDialog();
                TaskExecutor.execute(new TaskRunner(28, tagger, tagItem));
            }
        }
        else
        {
            alertNeedVip();
        }
    }

    /**
     * Example: 3 successes out of 5 build the message from 3 and 5 - 3 = 2. tags_score is deducted
     * once per call whenever successCount is above 0, not once per file, and not at all when every
     * file failed.
     */
    public final void showTagResult(int successCount, int totalCount)
    {
        if (successCount > 0)
        {
            asyncDeductFeatureScore("tags_score", getString(R.string.zjhfm));
        }
        String msg = getString(R.string.clwccgdsgsbdsg, successCount, totalCount - successCount);
        String checkRecords = getString(R.string.ckjl);
        // The snackbar action uses TagClickListener kind 0, and TagRunnable kind 0 is then posted
        // through runOnSafeUiThread.
        toastSnackAction(getContentRootView(), msg, checkRecords, new TagClickListener(this, 0));
        runOnSafeUiThread(new TagRunnable(this, 0));
    }

    /**
     * Builds a new list on each call with the itemType 0 rows in adapter order; it is empty when
     * the adapter holds no such rows.
     */
    public final ArrayList<TagItem> getAudioItems()
    {
        List<Object> items = adapter.items;
        ArrayList<TagItem> audioItems = new ArrayList<>();
        for (Object object : items)
        {
            TagItem item = (TagItem) object;
            if (item.itemType == 0)
            {
                audioItems.add(item);
            }
        }
        return audioItems;
    }

    /**
     * Overridden as a no-op, so received items are ignored on this screen.
     */
    @Override
    public final void onItemsReceived(ArrayList files)
    {
    }

    @Override
    public final void onDialogRequested(MediaProbeResult mediaProbeResult)
    {
    }
}
