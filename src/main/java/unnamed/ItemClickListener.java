/*
 * One click listener class serves three screens, chosen by which constructor built it. The file
 * list of the MP3-to-SLK screen uses activity and item. History rows of the record screen use
 * recordAdapter and record. The format list of the extract screen uses extractActivity through
 * onItemClick. onClick sends history rows to onRecordClick and otherwise switches on kind. Each
 * constructor leaves the other screens' fields null, so a listener only works with the callback
 * that matches its constructor.
 */
package unnamed;

import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import com.fuyou.aextrator.R;
import com.garrolix.aextrator.activity.AEExtractActivity;
import com.garrolix.aextrator.activity.AERecordActivity;

import java.io.File;

import com.garrolix.aextrator.activity.AEMp3ToSlkActivity;

public final class ItemClickListener implements View.OnClickListener, AdapterView.OnItemClickListener {
   public final int kind;
   public final ListItemBinder activity;
   public final AudioItem item;
   /** Set instead of activity and item when the listener serves a history row. */
   public final RecordListAdapter recordAdapter;
   public final RankedItem record;

   /**
    * For a file row on the MP3-to-SLK screen: kind 0 converts the file, and any other kind removes
    * the row.
    */
   public ItemClickListener(ListItemBinder activity, AudioItem item, int type) {
      this.kind = type;
      this.activity = activity;
      this.item = item;
      this.recordAdapter = null;
      this.record = null;
   }

   /** Set instead of the others when the listener serves the extract screen's format list. */
   public AEExtractActivity extractActivity = null;

   public ItemClickListener(int type, AEExtractActivity activity) {
      this.kind = type;
      this.activity = null;
      this.item = null;
      this.recordAdapter = null;
      this.record = null;
      this.extractActivity = activity;
   }

   /** Extract screen (index 2): a format row becomes the only selected one. */
   @Override
   public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
      Object clicked = parent.getItemAtPosition(position);
      // Only FormatItem rows whose type is 0 can be picked. Clicks on other rows change nothing.
      if (!(clicked instanceof FormatItem) || ((FormatItem) clicked).type != 0) {
         return;
      }
      // Selection is by identity, so exactly the clicked object ends up selected and every other
      // FormatItem is cleared.
      for (Object row : extractActivity.adapter.items) {
         if (row instanceof FormatItem) {
            ((FormatItem) row).selected = row == clicked;
         }
      }
      // A full refresh is used because the previously selected row, at any position, changed too.
      extractActivity.adapter.notifyDataSetChanged();
   }

   public ItemClickListener(RecordListAdapter adapter, RankedItem record, int type) {
      this.kind = type;
      this.activity = null;
      this.item = null;
      this.recordAdapter = adapter;
      this.record = record;
   }

   @Override
   public final void onClick(View v) {
      // This test must come first, because history-row listeners have a null activity and item and
      // the switch below would dereference them.
      if (this.recordAdapter != null) {
         onRecordClick();
         return;
      }
      int kindVal = this.kind;
      AudioItem itemRef = this.item;
      ListItemBinder outerRef = this.activity;
      switch(kindVal) {
      case 0:
         AEMp3ToSlkActivity activityRef = (AEMp3ToSlkActivity)outerRef.host;
         ExceptionHandlerHolder lock = AEMp3ToSlkActivity.mediaLock;
         // The progress dialog is shown only when the file exists; a missing file makes the click
         // do nothing.
         if (FileUtils.exists(itemRef.file)) {
            activityRef.showProgressDialog();
            TaskExecutor.execute(new ActionTask(activityRef, itemRef, 29));
         }
         break;
      default:
         AEMp3ToSlkActivity target = (AEMp3ToSlkActivity)outerRef.host;
         target.audioFiles.remove(itemRef);
         // The position is taken before removal so notifyItemRemoved gets the old index. An item
         // missing from the adapter gives -1 and is removed only from audioFiles.
         int index = target.adapter.items.indexOf(itemRef);
         if (index >= 0) {
            target.adapter.items.remove(itemRef);
            target.adapter.notifyItemRemoved(index);
         }

         // 8 and 0 are View.GONE and View.VISIBLE, so the empty-list tip appears only when no
         // items remain.
         target.emptyTips.setVisibility(target.adapter.items.size() > 0 ? 8 : 0);
      }

   }

   /**
    * Buttons of a history row: 0 crop, 1 set as ringtone, 2 fade, 3 volume, 4 the "more" menu, 5
    * share, 6 play (BackgroundTask2 kind 15).
    */
   public final void onRecordClick() {
      RecordListAdapter adapter = this.recordAdapter;
      RankedItem record = this.record;
      AERecordActivity activity = adapter.activity;
      // A record that fails this check ignores every button.
      if (adapter.isInvalidFile(record)) {
         return;
      }
      switch (this.kind) {
      case 0:
         activity.showProgressDialog();
         TaskExecutor.execute(new ActivityActionRunnable(adapter, record, 0));
         break;
      case 1: {
         File file = RecordListAdapter.resolveFile(activity, record);
         if (FileUtils.exists(file)) {
            RecordListAdapter.showSetAsDialog(activity, new boolean[3], Uri.fromFile(file));
         }
         break;
      }
      case 2:
         activity.showProgressDialog();
         // The fade button passes action 2 and the volume button below passes action 1, so the
         // button index and the runnable action differ for these two.
         TaskExecutor.execute(new ActivityActionRunnable(adapter, record, 2));
         break;
      case 3:
         activity.showProgressDialog();
         TaskExecutor.execute(new ActivityActionRunnable(adapter, record, 1));
         break;
      case 4: {
         // Entry order matches RecordMenuClickListener: saving, opening, renaming, copying, the
         // path, deleting, then the tools that can take the file.
         int[] labels = {R.string.bcdsj, R.string.bcdxc, R.string.qtyydk, R.string.gm, R.string.fzdnl, R.string.bclj, R.string.sc,
               R.string.ypts, R.string.ypjz, R.string.xcrs, R.string.jbjy, R.string.gszh, R.string.ydtj, R.string.ypfd,
               R.string.sdtq, R.string.ltshr, R.string.zjhfm, R.string.yphx, R.string.rsfl, R.string.md5xg, R.string.yyzwz,
               R.string.ypjhq, R.string.hcyx, R.string.ypdm, R.string.ypzmidi};
         // The labels are resolved at click time so they follow the activity's current resources.
         // The dialog reports the chosen index in this array's order to RecordMenuClickListener.
         String[] items = new String[labels.length];
         for (int i = 0; i < labels.length; i++) {
            items[i] = activity.getString(labels[i]);
         }
         AlertDialogBuilder builder = new AlertDialogBuilder(activity);
         builder.setItems(items, new RecordMenuClickListener(adapter, record, 0));
         builder.create().show();
         break;
      }
      case 5: {
         File file = RecordListAdapter.resolveFile(activity, record);
         if (FileUtils.exists(file)) {
            FileShareUtils.shareFile(activity, null, file, FileUtils.getMimeType(file.getName()));
         }
         break;
      }
      default:
         // run() is called directly, so the task runs on the thread handling the click.
         new BackgroundTask2(adapter, record, RecordListAdapter.getDisplayName(record)).run();
         break;
      }
   }
}
