package unnamed;

import android.view.View;

import com.garrolix.aextrator.activity.AEMp3ToSlkActivity;

public final class ItemClickListener implements View.OnClickListener {
   public final int kind;
   public final ListItemBinder activity;
   public final AudioItem item;

   public ItemClickListener(ListItemBinder activity, AudioItem item, int type) {
      this.kind = type;
      this.activity = activity;
      this.item = item;
   }

   @Override
   public final void onClick(View v) {
      int kindVal = this.kind;
      AudioItem itemRef = this.item;
      ListItemBinder outerRef = this.activity;
      switch(kindVal) {
      case 0:
         AEMp3ToSlkActivity activityRef = (AEMp3ToSlkActivity)outerRef.host;
         ExceptionHandlerHolder lock = AEMp3ToSlkActivity.mediaLock;
         if (FileUtils.exists(itemRef.path)) {
            activityRef.showProgressDialog();
            TaskExecutor.execute(new ActionTask(activityRef, itemRef, 29));
         }
         break;
      default:
         AEMp3ToSlkActivity target = (AEMp3ToSlkActivity)outerRef.host;
         target.audioFiles.remove(itemRef);
         int index = target.adapter.items.indexOf(itemRef);
         if (index >= 0) {
            target.adapter.items.remove(itemRef);
            target.adapter.notifyItemRemoved(index);
         }

         target.emptyTips.setVisibility(target.adapter.items.size() > 0 ? 8 : 0);
      }

   }
}
