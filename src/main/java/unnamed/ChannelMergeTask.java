/*
 * Runnable that acts on AEChannelMergeActivity for one of several modes, with an int that is a
 * channel slot index in modes 1 and 2. For a layout id, the default branch checks one feature key
 * and then calls prepareChannel once per output channel in a fixed order. Each call appends to
 * three shared builders and returns a duration. The longest duration and the built strings are
 * formatted into the configured script, which is passed through encryptCmd to XgmPlayerActivity.
 * Modes 1 and 2 change the activity's selectedChannel or channelFiles instead.
 */
package unnamed;

import com.fuyou.aextrator.R;
import com.garrolix.aextrator.activity.AEChannelMergeActivity;
import com.garrolix.media.activity.XgmPlayerActivity;

import java.util.Locale;

/**
 * Mode 0 runs the merge for the layout radio id in channel, 1 picks an audio file for it, and 2 clears its file. Any other mode
 * reads channel as a layout radio id and starts the merge.
 */
public final class ChannelMergeTask implements Runnable {
    public final int mode;
    public final AEChannelMergeActivity activity;
    public final int channel;

    /**
     * The boolean argument is not stored, so this constructor always builds a mode-0 task.
     */
    public ChannelMergeTask(AEChannelMergeActivity activity, int channel, boolean flag) {
        this.mode = 0;
        this.activity = activity;
        this.channel = channel;
    }

    public ChannelMergeTask(AEChannelMergeActivity activity, int channel, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.channel = channel;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                // Mode 0 hands both the activity and the int to the static runMerge and does
                // nothing else.
                AEChannelMergeActivity.runMerge(this.activity, this.channel);
                return;
            }
            case 1: {
                AEChannelMergeActivity mergeActivity = this.activity;
                int n = this.channel;
                // Slot 0 is never picked for: mode 1 returns without touching the activity.
                if (n == 0) {
                    return;
                }
                // selectedChannel is set before pickFiles, so it already holds the slot when the
                // pick starts.
                mergeActivity.selectedChannel = n;
                mergeActivity.pickFiles(FileUtils.AUDIO_TYPES, 1);
                return;
            }
            case 2: {
                AEChannelMergeActivity mergeActivity = this.activity;
                // Unlike mode 1 there is no zero check here, and the int must be a valid index
                // into channelFiles or this throws. refreshChannelViews runs after the slot is
                // cleared so the views show the empty slot.
                mergeActivity.channelFiles[this.channel] = null;
                mergeActivity.refreshChannelViews();
                return;
            }
            default: {
                AEChannelMergeActivity mergeActivity = this.activity;
                int n = this.channel;
                // All prepareChannel calls of one layout append to these same three builders, so
                // the order of the calls fixes the order of the parts in the final command.
                StringBuilder channelArgs = new StringBuilder();
                StringBuilder inputArgs = new StringBuilder();
                StringBuilder extraArgs = new StringBuilder();
                // These defaults, 0 channels, a 0.0 duration and a null layout, are what the final
                // else branch formats with.
                int channels = 0;
                double longest = 0.0;
                String layout = null;
                String script;
                Object[] args;
                // a negative result from prepareChannel stops the merge
                if (n == R.id.rb_stereo) {
                    // Each layout has its own feature key. Without it, alertNeedVip is shown,
                    // nothing is prepared, and control still reaches hideProgressDialog.
                    if (!mergeActivity.hasFeatureAuth("channel_merge_vip")) {
                        mergeActivity.alertNeedVip();
                    } else {
                        // In every layout the second argument counts up from 0 to channels - 1,
                        // while the first is a fixed value per position that differs between
                        // layouts.
                        double d1 = mergeActivity.prepareChannel(2, 0, channelArgs, inputArgs, extraArgs);
                        if (!(d1 < 0.0)) {
                            // Only the first result is normalised. A result of 0.0 or NaN passes
                            // the negative check, fails 0.0 < d1 and becomes 0.0, so NaN never
                            // reaches the maximum.
                            if (!(0.0 < d1)) {
                                d1 = 0.0;
                            }
                            double d2 = mergeActivity.prepareChannel(3, 1, channelArgs, inputArgs, extraArgs);
                            if (!(d2 < 0.0)) {
                                // longest is the larger of the two results. For example, 12.5 and
                                // 30.0 give 30.0.
                                longest = d1 < d2 ? d2 : d1;
                                channels = 2;
                                layout = "stereo";
                                // Every layout reads the same config key, and the format gets five
                                // values in this order: inputs, channel parts, channel count,
                                // layout name and extras.
                                script = AudioKitStorage.getConfigValue("channel_merge_script_4");
                                args = new Object[]{inputArgs.toString(), channelArgs.toString(), channels, layout,
                                        extraArgs.toString()};
                                // Locale.ENGLISH keeps the formatted numbers independent of the
                                // device locale. The command is encrypted before it reaches the
                                // player, with R.string.st as its title and longest as its
                                // duration.
                                XgmPlayerActivity.startPlayActivity(mergeActivity, null,
                                        FileActivityBase.encryptCmd(String.format(Locale.ENGLISH, script, args)),
                                        mergeActivity.getString(R.string.st), longest);
                            }
                        }
                    }
                } else if (n == R.id.rb_4) {
                    if (!mergeActivity.hasFeatureAuth("channel_merge_4_vip")) {
                        mergeActivity.alertNeedVip();
                    } else {
                        // Quad calls prepareChannel with first arguments 2, 3, 6 and 7 for
                        // positions 0 to 3.
                        double d1 = mergeActivity.prepareChannel(2, 0, channelArgs, inputArgs, extraArgs);
                        if (!(d1 < 0.0)) {
                            if (!(0.0 < d1)) {
                                d1 = 0.0;
                            }
                            double d2 = mergeActivity.prepareChannel(3, 1, channelArgs, inputArgs, extraArgs);
                            if (!(d2 < 0.0)) {
                                // d1 holds the running maximum. Results 10, 40, 25 and 30 leave
                                // longest at 40.
                                if (d1 < d2) {
                                    d1 = d2;
                                }
                                // A negative result here leaves the earlier builder contents
                                // unused, because no command is formatted.
                                double d3 = mergeActivity.prepareChannel(6, 2, channelArgs, inputArgs, extraArgs);
                                if (!(d3 < 0.0)) {
                                    if (d1 < d3) {
                                        d1 = d3;
                                    }
                                    double d4 = mergeActivity.prepareChannel(7, 3, channelArgs, inputArgs, extraArgs);
                                    if (!(d4 < 0.0)) {
                                        longest = d1 < d4 ? d4 : d1;
                                        channels = 4;
                                        layout = "quad";
                                        script = AudioKitStorage.getConfigValue("channel_merge_script_4");
                                        args = new Object[]{inputArgs.toString(), channelArgs.toString(), channels,
                                                layout, extraArgs.toString()};
                                        XgmPlayerActivity.startPlayActivity(mergeActivity, null,
                                                FileActivityBase.encryptCmd(String.format(Locale.ENGLISH, script, args)),
                                                mergeActivity.getString(R.string.st), longest);
                                    }
                                }
                            }
                        }
                    }
                } else if (n == R.id.rb_5_1) {
                    if (!mergeActivity.hasFeatureAuth("channel_merge_51_vip")) {
                        mergeActivity.alertNeedVip();
                    } else {
                        // 5.1 calls prepareChannel with first arguments 2, 3, 1, 6, 7 and 8 for
                        // positions 0 to 5.
                        double d1 = mergeActivity.prepareChannel(2, 0, channelArgs, inputArgs, extraArgs);
                        if (!(d1 < 0.0)) {
                            if (!(0.0 < d1)) {
                                d1 = 0.0;
                            }
                            double d2 = mergeActivity.prepareChannel(3, 1, channelArgs, inputArgs, extraArgs);
                            if (!(d2 < 0.0)) {
                                if (d1 < d2) {
                                    d1 = d2;
                                }
                                double d3 = mergeActivity.prepareChannel(1, 2, channelArgs, inputArgs, extraArgs);
                                if (!(d3 < 0.0)) {
                                    if (d1 < d3) {
                                        d1 = d3;
                                    }
                                    double d4 = mergeActivity.prepareChannel(6, 3, channelArgs, inputArgs, extraArgs);
                                    if (!(d4 < 0.0)) {
                                        if (d1 < d4) {
                                            d1 = d4;
                                        }
                                        double d5 = mergeActivity.prepareChannel(7, 4, channelArgs, inputArgs,
                                                extraArgs);
                                        if (!(d5 < 0.0)) {
                                            if (d1 < d5) {
                                                d1 = d5;
                                            }
                                            double d6 = mergeActivity.prepareChannel(8, 5, channelArgs, inputArgs,
                                                    extraArgs);
                                            if (!(d6 < 0.0)) {
                                                // Six results give a count of 6 and layout "5.1".
                                                // longest is the largest of all six.
                                                longest = d1 < d6 ? d6 : d1;
                                                channels = 6;
                                                layout = "5.1";
                                                script = AudioKitStorage.getConfigValue("channel_merge_script_4");
                                                args = new Object[]{inputArgs.toString(), channelArgs.toString(),
                                                        channels, layout, extraArgs.toString()};
                                                XgmPlayerActivity.startPlayActivity(mergeActivity, null,
                                                        FileActivityBase.encryptCmd(
                                                                String.format(Locale.ENGLISH, script, args)),
                                                        mergeActivity.getString(R.string.st), longest);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                } else if (n == R.id.rb_7_1) {
                    if (!mergeActivity.hasFeatureAuth("channel_merge_71_vip")) {
                        mergeActivity.alertNeedVip();
                    } else {
                        // 7.1 calls prepareChannel with first arguments 2, 3, 1, 4, 5, 6, 7 and 8
                        // for positions 0 to 7, the longest chain here. Every step must be
                        // non-negative before the player starts.
                        double d1 = mergeActivity.prepareChannel(2, 0, channelArgs, inputArgs, extraArgs);
                        if (!(d1 < 0.0)) {
                            if (!(0.0 < d1)) {
                                d1 = 0.0;
                            }
                            double d2 = mergeActivity.prepareChannel(3, 1, channelArgs, inputArgs, extraArgs);
                            if (!(d2 < 0.0)) {
                                if (d1 < d2) {
                                    d1 = d2;
                                }
                                double d3 = mergeActivity.prepareChannel(1, 2, channelArgs, inputArgs, extraArgs);
                                if (!(d3 < 0.0)) {
                                    if (d1 < d3) {
                                        d1 = d3;
                                    }
                                    double d4 = mergeActivity.prepareChannel(4, 3, channelArgs, inputArgs, extraArgs);
                                    if (!(d4 < 0.0)) {
                                        if (d1 < d4) {
                                            d1 = d4;
                                        }
                                        double d5 = mergeActivity.prepareChannel(5, 4, channelArgs, inputArgs,
                                                extraArgs);
                                        if (!(d5 < 0.0)) {
                                            if (d1 < d5) {
                                                d1 = d5;
                                            }
                                            double d6 = mergeActivity.prepareChannel(6, 5, channelArgs, inputArgs,
                                                    extraArgs);
                                            if (!(d6 < 0.0)) {
                                                if (d1 < d6) {
                                                    d1 = d6;
                                                }
                                                double d7 = mergeActivity.prepareChannel(7, 6, channelArgs, inputArgs,
                                                        extraArgs);
                                                if (!(d7 < 0.0)) {
                                                    if (d1 < d7) {
                                                        d1 = d7;
                                                    }
                                                    double d8 = mergeActivity.prepareChannel(8, 7, channelArgs,
                                                            inputArgs, extraArgs);
                                                    if (!(d8 < 0.0)) {
                                                        // Eight results give a count of 8 and layout "7.1".
                                                        longest = d1 < d8 ? d8 : d1;
                                                        channels = 8;
                                                        layout = "7.1";
                                                        script = AudioKitStorage.getConfigValue(
                                                                "channel_merge_script_4");
                                                        args = new Object[]{inputArgs.toString(),
                                                                channelArgs.toString(), channels, layout,
                                                                extraArgs.toString()};
                                                        XgmPlayerActivity.startPlayActivity(mergeActivity, null,
                                                                FileActivityBase.encryptCmd(
                                                                        String.format(Locale.ENGLISH, script, args)),
                                                                mergeActivity.getString(R.string.st), longest);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                } else {
                    // An id that matches no layout skips the feature check and every
                    // prepareChannel call. It still starts the player, with empty builders, 0
                    // channels, a null layout and a 0.0 duration.
                    script = AudioKitStorage.getConfigValue("channel_merge_script_4");
                    args = new Object[]{inputArgs.toString(), channelArgs.toString(), channels, layout,
                            extraArgs.toString()};
                    XgmPlayerActivity.startPlayActivity(mergeActivity, null,
                            FileActivityBase.encryptCmd(String.format(Locale.ENGLISH, script, args)),
                            mergeActivity.getString(R.string.st), longest);
                }
                // This runs after every branch of the layout check, whether the player started, a
                // step came back negative or the feature check failed.
                mergeActivity.hideProgressDialog();
                return;
            }
        }
    }
}
