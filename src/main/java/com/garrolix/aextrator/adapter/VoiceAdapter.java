/*
 * Binds the rows of a recycler list of voice messages, section titles and ad slots, choosing the
 * work by view type. A message row gets a formatted duration, a coloured icon for its send state,
 * click and check listeners, a breathing animation while playing, and a background task when its
 * data still needs loading. An ad row is emptied and handed to the owning activity to fill. Each
 * listener is built with the row position plus either this adapter or the message itself.
 */
package com.garrolix.aextrator.adapter;

import unnamed.Logger;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;

import unnamed.VoiceAnimationRunnable;
import unnamed.VoiceItemClickListener;

import unnamed.TaskRunner;

import com.fuyou.aextrator.R;
import com.garrolix.aextrator.activity.AEVoiceMsgActivity;
import com.garrolix.libs.android.common.adapter.CommonRecycleViewAdapter;
import com.garrolix.libs.android.common.adapter.CommonRecycleViewHolder;

import unnamed.VoiceCheckedChangeListener;
import unnamed.VoiceItemClickListener2;

import unnamed.VoiceMessage;

import unnamed.ListItem;

public class VoiceAdapter extends CommonRecycleViewAdapter
{
    public static final Logger logger = Logger.getLogger(VoiceAdapter.class, Logger.DEFAULT);

    /**
     * Used to load the animation resource, to start load tasks and to show flow ads in ad rows.
     */
    public AEVoiceMsgActivity activity = null;

    public VoiceAdapter(AEVoiceMsgActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onBindItem(@NonNull CommonRecycleViewHolder holder, ListItem li, int position, int viewType)
    {
        // The cast runs before the switch, so items of every view type, titles and ad slots
        // included, must be VoiceMessage instances or binding throws ClassCastException.
        VoiceMessage msg = (VoiceMessage) li;
        switch (viewType)
        {
            case 1:
            {
                ImageView iv_icon = (ImageView) holder.findView(R.id.iv_icon);
                ImageView iv_voice = (ImageView) holder.findView(R.id.iv_voice);
                TextView tv_user_id = (TextView) holder.findView(R.id.tv_user_id);
                TextView tv_duration = (TextView) holder.findView(R.id.tv_duration);
                TextView tv_time = (TextView) holder.findView(R.id.tv_time);
                AppCompatCheckBox acb_check = (AppCompatCheckBox) holder.findView(R.id.acb_check);
                View rl_wave = holder.findView(R.id.rl_wave);

                // Duration is rounded up to whole seconds before splitting: 61.2 becomes 62 and
                // shows as 1′2″, while 45 shows only 45″ because a zero minute part is left out.
                int duration_i = (int) Math.ceil(msg.duration);
                int min = duration_i / 60;
                int sec = duration_i % 60;
                StringBuilder builder = new StringBuilder();
                if (min > 0)
                {
                    builder.append(min).append("′");
                }
                builder.append(sec).append("″");
                tv_duration.setText(builder.toString());
                tv_time.setText(msg.time);
                iv_icon.setColorFilter(Color.WHITE);
                // Hidden on every bind because holders are reused; only state 2 below makes it
                // visible again.
                tv_user_id.setVisibility(View.GONE);

                tv_user_id.setOnClickListener(new VoiceItemClickListener2(this, position, 0));
                iv_icon.setOnClickListener(new VoiceItemClickListener(position, 2, this));
                rl_wave.setOnClickListener(new VoiceItemClickListener2(this, position, 1));
                // Clearing first stops an animation left on a reused holder when this message is
                // not playing.
                iv_voice.clearAnimation();

                if (msg.playing)
                {
                    Animation animation = AnimationUtils.loadAnimation(activity, R.anim.ae_voice_item_breath);
                    iv_voice.startAnimation(animation);
                }

                // Because the new listener is attached before setChecked, any change event that
                // call fires goes to this row's message rather than to a listener left from an
                // earlier binding.
                acb_check.setOnCheckedChangeListener(new VoiceCheckedChangeListener(position, msg));
                acb_check.setChecked(msg.checked);

                // State 2 gives a green background and shows the user id, 1 gives orange, and 3
                // gives black with a red tint replacing the white filter set above.
                int sendResult = msg.state;
                switch (sendResult)
                {
                    case 2:
                    {
                        iv_icon.setBackgroundResource(R.drawable.icon_bg_green);
                        tv_user_id.setText(msg.userId);
                        tv_user_id.setVisibility(View.VISIBLE);
                        break;
                    }
                    case 1:
                    {
                        iv_icon.setBackgroundResource(R.drawable.icon_bg_orange);
                        break;
                    }
                    case 3:
                    {
                        iv_icon.setBackgroundResource(R.drawable.icon_bg_black);
                        iv_icon.setColorFilter(Color.RED);
                        break;
                    }
                }

                // Runs only for messages that need loading and are not yet loaded, so rebinding a
                // loaded row starts no task.
                if (msg.needLoad && !msg.loaded)
                {
                    TaskRunner.execute(new VoiceAnimationRunnable(activity, msg, position, 0));
                }

                break;
            }
            case 2:
            {
                holder.setTextById(R.id.tv_title, msg.title);
                break;
            }
            case 3:
            {
                // The whole item view serves as the ad container; removing its children first
                // keeps a reused holder from stacking a new ad on an old one.
                ViewGroup aeFl = (ViewGroup) holder.itemView;
                aeFl.removeAllViews();
                activity.showFlowAd(aeFl);
                break;
            }
        }
    }


}
