/*
 * Binds list rows for a voice-message screen by item type. Type 1 fills a voice row, type 2 sets a
 * title, and type 3 clears the row and has the activity place an ad in it. Voice rows format the
 * duration, wire click and checkbox listeners to the row position, animate the speaker while
 * playing, and color the icon by record type. Rows that need it also start background processing.
 * The activity field must be set before binding.
 */
package unnamed;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.fuyou.aextrator.R;
import com.garrolix.aextrator.activity.AEVoiceMsgActivity;

/**
 * 声音item
 */
public final class VoiceMsgItemBinder extends BaseBinder {

    public static final BinderCompanion sHelper = new BinderCompanion();

    public AEVoiceMsgActivity activity;

    @Override
    public void bindViewHolder(ItemViewHolder holder, ListItem2 itemInfo, int pos, int itemType)
    {
        AudioRecord2 ai = (AudioRecord2) itemInfo;
        AEVoiceMsgActivity activity = this.activity;

        switch (itemType)
        {
            case 1:
                View view_wave = holder.findView(R.id.rl_wave);
                TextView tv_duration = (TextView) holder.findView(R.id.tv_duration);
                TextView tv_time = (TextView) holder.findView(R.id.tv_time);
                TextView tv_user = (TextView) holder.findView(R.id.tv_user_id);
                ImageView iv_icon = (ImageView) holder.findView(R.id.iv_icon);
                ImageView iv_voice = (ImageView) holder.findView(R.id.iv_voice);
                AppCompatCheckBox acb_item_check = (AppCompatCheckBox) holder.findView(R.id.acb_check);

                // 计算时间
                int second = (int) Math.ceil(ai.duration);
                // The duration is rounded up to whole seconds and then split. For example, 75.2
                // becomes 76: minute 1 and second 16. Under a minute only the seconds part is
                // shown, such as 45″.
                int minute = second / 60;
                second = second % 60;
                String duration = "";
                if (minute > 0) {
                    duration += StringUtil.join(minute, "′");
                }
                duration += second + "″";
                tv_duration.setText(duration);

                tv_time.setText(ai.time);
                iv_icon.setColorFilter(Color.WHITE);

                // 点击事件
                tv_user.setVisibility(View.GONE);
                // All three targets use Widget2 with codes 0, 1 and 2, so the handler tells them
                // apart by code and row position.
                tv_user.setOnClickListener(new Widget2(this, pos, 0));
                iv_icon.setOnClickListener(new Widget2(this, pos, 1));
                view_wave.setOnClickListener(new Widget2(this, pos, 2));

                // 喇叭动画
                iv_voice.clearAnimation();
                // The animation was cleared first, so a recycled view stops animating unless this
                // item is playing.
                if (ai.playing)
                {
                    Animation img_animation = AnimationUtils.loadAnimation(activity, R.anim.ae_voice_item_breath);
                    iv_voice.startAnimation(img_animation);
                }

                // The listener is attached before setChecked, so restoring the saved state also
                // reaches the new listener.
                acb_item_check.setOnCheckedChangeListener(new CheckedChangeDispatcher(pos, ai));
                acb_item_check.setChecked(ai.checked);

                // Type 2 shows the user code, and type 3 tints the icon red. Other types keep the
                // white filter and no new background, and tv_user stays hidden.
                int avres = ai.type;
                switch (avres) {
                    case 2:
                        iv_icon.setBackgroundResource(R.drawable.icon_bg_green);
                        tv_user.setText(ai.code);
                        tv_user.setVisibility(View.VISIBLE);
                        break;
                    case 1:
                        iv_icon.setBackgroundResource(R.drawable.icon_bg_orange);
                        break;
                    case 3:
                        iv_icon.setBackgroundResource(R.drawable.icon_bg_black);
                        iv_icon.setColorFilter(Color.RED);
                        break;
                }

                // Processing starts only when it is needed and the processing flag is not already
                // set.
                if (ai.needsProcess && !ai.processing) {
                    TaskExecutor.execute(new ActivityTask(activity, ai, pos, 0));
                }
                break;

            case 2:
                holder.setText(R.id.tv_title, ai.title);
                break;

            case 3:
                ViewGroup group = (ViewGroup) holder.itemView;
                // Removing old views first keeps a recycled row from showing a previous ad.
                group.removeAllViews();
                activity.showFlowAd(group);
                break;
        }
    }

}
