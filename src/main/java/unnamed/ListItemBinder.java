/*
 * Fills one row of a list for whichever screen this binder was built for. The kind fixed at
 * construction selects a branch, and that branch casts both the item and the host to the types it
 * expects. Within a branch, the view type decides between two things: filling a data row (texts,
 * colors, progress, visibility, listeners) or handing the row container to the host's showFlowAd.
 * Click and seek-bar listeners are created on every bind and capture this binder and the item, and
 * sometimes the position, so they always act on what the row currently shows. Kind and host must
 * agree, or the first cast in the branch throws ClassCastException.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;

import com.fuyou.aextrator.R;
import com.garrolix.aextrator.activity.AEAudioEqualzier2Activity;
import com.garrolix.aextrator.activity.AEAudioEqualzierActivity;
import com.garrolix.aextrator.activity.AEAudioInsertionActivity;
import com.garrolix.aextrator.activity.AEAudioTagActivty;
import com.garrolix.aextrator.activity.AEAudioVolumeActivity;
import com.garrolix.aextrator.activity.AELrcActivity;
import com.garrolix.aextrator.activity.AEMd5ChangeActivity;
import com.garrolix.aextrator.activity.AEMp3ToSlkActivity;
import com.garrolix.aextrator.activity.AESlkToMp3Activity;
import com.garrolix.aextrator.activity.AETTSActivity;
import com.garrolix.aextrator.widgets.LyricsView;
import com.garrolix.libs.android.common.widgets.IconTextView;
import com.garrolix.libs.android.plugins.login.activity.UnifyAccountCenterActivity;
import com.garrolix.libs.android.plugins.login.activity.UnifyScoreMallActivity;

import java.io.File;
import java.nio.charset.Charset;
import java.util.Locale;

/**
 * One binder instance serves a single list: kind picks the branch in bindItem, and host supplies
 * resources, strings and ad display for that branch.
 */
public final class ListItemBinder extends BaseBinder {
    /**
     * Typed as KeyEvent.Callback so one field can hold either an Activity or a View, since both
     * implement that interface; each branch casts it to the concrete class it needs, and case 11
     * casts it to LyricsView.
     */
    public final KeyEvent.Callback host;
    // Selects which screen (and item type) this binder serves
    public final int kind;

    /**
     * Nothing checks here that the host matches the kind; a mismatch only shows up as a
     * ClassCastException the first time a row is bound.
     */
    public ListItemBinder(KeyEvent.Callback keyEvent, int i) {
        this.kind = i;
        this.host = keyEvent;
    }

    /**
     * Holders may be recycled from other rows, so each value written here replaces whatever the
     * previous row left in the same view. The view types checked differ per kind: some lists use 0
     * for data and 1 for ads, others 1 and 5, and the lyric lists use 6; any other view type
     * leaves the row as it was.
     */
    @Override
    public final void bindItem(ItemHolder holder, ListItem2 item, int position, int viewType) {
        // Placeholder shown where an MD5 hash or a duration is missing.
        String text = " ---- ";
        // Copy of position handed to the tag-list listeners so each captures the index the row was
        // bound at.
        int positionInt = position;
        // Read once as Object so each case can cast it to its own host type.
        Object hostObj = this.host;
        switch (this.kind) {

            // Band row for AEAudioEqualzier2Activity: view type 0 is a band, 1 an ad slot.
            case 0: {
                EqualizerBand band = (EqualizerBand) item;
                AEAudioEqualzier2Activity audioEqualzierActivity = (AEAudioEqualzier2Activity) hostObj;
                if (viewType == 0) {
                    // All three tint colors are read up front; the bass color is applied first as
                    // the default and then overwritten for middle and high bands.
                    int bassColor = audioEqualzierActivity.getResources().getColor(R.color.equalizer_bass);
                    int altoColor = audioEqualzierActivity.getResources().getColor(R.color.equalizer_alto);
                    int trebleColor = audioEqualzierActivity.getResources().getColor(R.color.equalizer_treble);
                    AppCompatSeekBar acsDb = (AppCompatSeekBar) holder.findView(R.id.acsb_db);
                    TextView tvHz = (TextView) holder.findView(R.id.tv_hz);
                    TextView tvYq = (TextView) holder.findView(R.id.tv_yq);
                    String str = audioEqualzierActivity.getString(R.string.dy);
                    acsDb.setProgressTintList(ColorStateList.valueOf(bassColor));
                    tvHz.setTextColor(bassColor);
                    tvYq.setTextColor(bassColor);
                    // Frequencies from 300 to 2500 inclusive take the else branch and get the zy
                    // label and alto color; above 2500 gets gy and treble; below 300 keeps dy and
                    // bass. Examples: 250 stays bass, 300 and 2500 are alto, 2501 is treble.
                    if (300 > band.frequency || band.frequency > 2500) {
                        if (band.frequency > 2500) {
                            str = audioEqualzierActivity.getString(R.string.gy);
                            acsDb.setProgressTintList(ColorStateList.valueOf(trebleColor));
                            tvHz.setTextColor(trebleColor);
                            tvYq.setTextColor(trebleColor);
                        }
                    } else {
                        str = audioEqualzierActivity.getString(R.string.zy);
                        acsDb.setProgressTintList(ColorStateList.valueOf(altoColor));
                        tvHz.setTextColor(altoColor);
                        tvYq.setTextColor(altoColor);
                    }
                    holder.setText(R.id.tv_hz, band.frequencyLabel());
                    holder.setText(R.id.tv_yq, str);
                    // Shifts the gain by 15 so the seek bar never gets a negative value for gains
                    // down to -15: a gain of -15 gives progress 0, 0 gives 15, and +12 gives 27.
                    acsDb.setProgress(band.gain + 15);
                    holder.setText(R.id.tv_db, band.gainLabel() + audioEqualzierActivity.getString(R.string.fb));
                    // A new listener replaces the previous one on every bind, so a recycled bar
                    // never reports changes for the band it showed before; this case passes 0 as
                    // the last argument, case 1 passes 1.
                    acsDb.setOnSeekBarChangeListener(new EqualizerSeekListener(this, band, position, 0));
                } else 
                if (viewType == 1) {
                    // Children left from an earlier bind are removed before the container is
                    // handed to showFlowAd.
                    ViewGroup viewGroup = (ViewGroup) holder.itemView;
                    viewGroup.removeAllViews();
                    audioEqualzierActivity.showFlowAd(viewGroup);
                }
            }
            break;

            // Same band row as case 0, but for AEAudioEqualzierActivity; the only other difference
            // is that the seek listener gets 1 as its last argument.
            case 1: {
                EqualizerBand band = (EqualizerBand) item;
                AEAudioEqualzierActivity audioEqualzierActivity = (AEAudioEqualzierActivity) hostObj;
                if (viewType == 0) {
                    int bassColor = audioEqualzierActivity.getResources().getColor(R.color.equalizer_bass);
                    int altoColor = audioEqualzierActivity.getResources().getColor(R.color.equalizer_alto);
                    int trebleColor = audioEqualzierActivity.getResources().getColor(R.color.equalizer_treble);
                    AppCompatSeekBar acsDb = (AppCompatSeekBar) holder.findView(R.id.acsb_db);
                    TextView tvHz = (TextView) holder.findView(R.id.tv_hz);
                    TextView tvYq = (TextView) holder.findView(R.id.tv_yq);
                    String str = audioEqualzierActivity.getString(R.string.dy);
                    acsDb.setProgressTintList(ColorStateList.valueOf(bassColor));
                    tvHz.setTextColor(bassColor);
                    tvYq.setTextColor(bassColor);
                    // Same bands as case 0: 300 to 2500 inclusive is middle, above 2500 high,
                    // below 300 keeps the bass defaults.
                    if (300 > band.frequency || band.frequency > 2500) {
                        if (band.frequency > 2500) {
                            str = audioEqualzierActivity.getString(R.string.gy);
                            acsDb.setProgressTintList(ColorStateList.valueOf(trebleColor));
                            tvHz.setTextColor(trebleColor);
                            tvYq.setTextColor(trebleColor);
                        }
                    } else {
                        str = audioEqualzierActivity.getString(R.string.zy);
                        acsDb.setProgressTintList(ColorStateList.valueOf(altoColor));
                        tvHz.setTextColor(altoColor);
                        tvYq.setTextColor(altoColor);
                    }
                    holder.setText(R.id.tv_hz, band.frequencyLabel());
                    holder.setText(R.id.tv_yq, str);
                    // Gain is offset by 15 for the bar, so -15 maps to 0 and 0 maps to 15.
                    acsDb.setProgress(band.gain + 15);
                    holder.setText(R.id.tv_db, band.gainLabel() + audioEqualzierActivity.getString(R.string.fb));
                    acsDb.setOnSeekBarChangeListener(new EqualizerSeekListener(this, band, position, 1));
                } else 
                if (viewType == 1) {
                    ViewGroup viewGroup = (ViewGroup) holder.itemView;
                    viewGroup.removeAllViews();
                    audioEqualzierActivity.showFlowAd(viewGroup);
                }
            }
            break;

            // Insertion list: each row shows the inserted file and where in the audio it goes.
            case 2: {
                InsertPoint insert = (InsertPoint) item;
                AEAudioInsertionActivity activity = (AEAudioInsertionActivity) hostObj;

                if (viewType == 0) {
                    // Only the last path segment of the source is shown, so "/music/clip.mp3"
                    // appears as "clip.mp3".
                    holder.setText(R.id.tv_name, new File(insert.source).getName());
                    // The insertion position is formatted by TimeFormat.format and placed into the
                    // crwzjtwz format string.
                    holder.setText(R.id.tv_insert_at_time, activity.getString(R.string.crwzjtwz, TimeFormat.format(insert.position)));
                    // The row listener is built with the position and the delete-icon listener
                    // without it; which constructor is used decides which action the click
                    // performs.
                    holder.itemView.setOnClickListener(new InsertClickListener(this, position, insert));
                    holder.findView(R.id.itv_delete).setOnClickListener(new InsertClickListener(this, insert));
                } else 
                if (viewType == 1) {
                    ViewGroup viewGroup = (ViewGroup) holder.itemView;
                    viewGroup.removeAllViews();
                    activity.showFlowAd(viewGroup);
                }

                break;
            }

            // Tag list: each row shows the file, its cover, a colored format badge and seven tag
            // fields.
            case 3: {
                TagItem af = (TagItem) item;
                AEAudioTagActivty aEAudioTagActivity = (AEAudioTagActivty) hostObj;
                if (viewType == 0) {
                    ImageView ivIcon = (ImageView) holder.findView(R.id.iv_icon);
                    TextView tvFormat = (TextView) holder.findView(R.id.tv_format);
                    TextView tvName = (TextView) holder.findView(R.id.tv_name);
                    IconTextView itvDelete = (IconTextView) holder.findView(R.id.itv_delete);

                    File file = new File(af.path);

                    // The icon is reset to the default before any cover load, so a recycled row
                    // never keeps the previous file's cover when this file has none.
                    ivIcon.setImageResource(R.mipmap.ae_icon_audio_unselected);
                    if (StringUtils.isNotEmpty(af.coverPath)) {
                        // The same pixel size from record_item_icon is used for both width and
                        // height of the requested image.
                        int dimens = aEAudioTagActivity.getResources().getDimensionPixelSize(R.dimen.record_item_icon);
                        ImageLoader.displayPath(af.coverPath, ivIcon, new ImageOptions(dimens, dimens));
                    }

                    String suffix = "";
                    String filePath = file.getAbsolutePath();
                    // Suffix is everything after the last dot of the absolute path, so
                    // "/music/a.live.mp3" gives "mp3"; with no dot the suffix stays empty.
                    if (filePath.contains(".")) {
                        suffix = filePath.substring(filePath.lastIndexOf(".") + 1);
                    }

                    // Lookup uses the uppercased, trimmed suffix ("mp3" becomes "MP3"); an unknown
                    // suffix falls back to 0, which as a color is fully transparent, so the badge
                    // shows no background.
                    Integer color = (Integer) AudioKitStorage.formatCodes.get(suffix.toUpperCase().trim());
                    if (color == null) {
                        color = 0;
                    }

                    tvFormat.setText(suffix);
                    tvFormat.setBackgroundColor(color);

                    tvName.setText(file.getName());

                    // Shared fallback text for every tag field below that is empty.
                    java.lang.String notokStr = aEAudioTagActivity.getString(R.string.jkhw);

                    java.lang.String title = af.title;
                    // Each tag field goes into its own format string; when the field is empty, the
                    // jkhw text is substituted, so the row never shows a bare label.
                    java.lang.String titleText = aEAudioTagActivity.getString(R.string.btgs, StringUtils.isEmpty(title) ? notokStr : title);
                    holder.setText(R.id.tv_title, titleText);
                    java.lang.String artist = af.artist;
                    java.lang.String artistText = aEAudioTagActivity.getString(R.string.ysjgs, StringUtils.isEmpty(artist) ? notokStr : artist);
                    holder.setText(R.id.tv_artist, artistText);
                    java.lang.String album = af.album;
                    java.lang.String albumText = aEAudioTagActivity.getString(R.string.zjgs, StringUtils.isEmpty(album) ? notokStr : album);
                    holder.setText(R.id.tv_album, albumText);
                    java.lang.String date = af.year;
                    java.lang.String dateText = aEAudioTagActivity.getString(R.string.ndgs, StringUtils.isEmpty(date) ? notokStr : date);
                    holder.setText(R.id.tv_date, dateText);
                    java.lang.String track = af.track;
                    java.lang.String trackText = aEAudioTagActivity.getString(R.string.yggs, StringUtils.isEmpty(track) ? notokStr : track);
                    holder.setText(R.id.tv_track, trackText);
                    java.lang.String genre = af.genre;
                    java.lang.String genreText = aEAudioTagActivity.getString(R.string.lpgs, StringUtils.isEmpty(genre) ? notokStr : genre);
                    holder.setText(R.id.tv_genre, genreText);
                    java.lang.String comment = af.comment;
                    java.lang.String commentText = aEAudioTagActivity.getString(R.string.bzgs, StringUtils.isEmpty(comment) ? notokStr : comment);
                    holder.setText(R.id.tv_comment, commentText);

                    // Both listeners capture positionInt and the item, so delete and open act on
                    // this row's file.
                    itvDelete.setOnClickListener(new AudioDeleteListener(this, positionInt, af));
                    holder.itemView.setOnClickListener(new AudioItemClickListener(this, positionInt, af));
                } else 
                if (viewType == 1) {
                    ViewGroup viewGroup = (ViewGroup) holder.itemView;
                    viewGroup.removeAllViews();
                    aEAudioTagActivity.showFlowAd(viewGroup);
                }
            }
            break;

            // Volume list: each segment has a signed amount, a unit and a start and end time.
            case 4: {
                VolumeSegment volumeSegment = (VolumeSegment) item;
                AEAudioVolumeActivity audioVolumeActivity = (AEAudioVolumeActivity) hostObj;
                if (viewType == 0) {
                    int volume = volumeSegment.amount;
                    // Non-negative amounts get an explicit plus sign and negatives keep their own
                    // minus: 5 gives "+5", 0 gives "+0", -3 gives "-3".
                    String volumeText = volume >= 0 ? StringUtil.concat("+", volume) : StringUtil.concat("", volume);

                    int unit = volumeSegment.unit;
                    // Unit 1 appends "%" and unit 2 appends the fb string, both then wrapped in
                    // the ylgs format; any other unit shows the signed number alone. Example:
                    // amount 10 with unit 1 becomes "+10%" inside ylgs.
                    if (unit == 1) {
                        volumeText = audioVolumeActivity.getString(R.string.ylgs, volumeText + "%");
                    } else 
                    if (unit == 2) {
                        volumeText = audioVolumeActivity.getString(R.string.ylgs, StringUtil.newBuilder(volumeText).append(audioVolumeActivity.getString(R.string.fb)).toString());
                    }
                    holder.setText(R.id.tv_volume, volumeText);
                    // Start and end times go through TimeFormat.format and then into their own
                    // format strings.
                    String startText = TimeFormat.format(volumeSegment.startTime);
                    holder.setText(R.id.tv_start_time, audioVolumeActivity.getString(R.string.kssjgs, startText));
                    String endText = TimeFormat.format(volumeSegment.endTime);
                    holder.setText(R.id.tv_end_time, audioVolumeActivity.getString(R.string.jssjgs, endText));

                    // One listener class serves both clicks: mode 0 for the whole row and mode 1
                    // for the delete icon.
                    holder.itemView.setOnClickListener(new VolumeClickListener(this, volumeSegment, 0));
                    holder.findView(R.id.itv_delete).setOnClickListener(new VolumeClickListener(this, volumeSegment, 1));
                } else if (viewType == 1) {
                    ViewGroup viewGroup = (ViewGroup) holder.itemView;
                    viewGroup.removeAllViews();
                    audioVolumeActivity.showFlowAd(viewGroup);
                }
                break;
            }

            // Lyric editor rows; only view type 6 is filled, and other view types are left
            // untouched.
            case 5: {
                LrcItem lyricLine = (LrcItem) item;
                if (viewType == 6) {
                    TextView tvKssj = (TextView) holder.findView(R.id.tv_kssj);
                    View llBegin = holder.findView(R.id.ll_begin);
                    View llDelete = holder.findView(R.id.ll_delete);
                    View itvPlay = holder.findView(R.id.itv_play);

                    // The line time uses the millisecond formatter, unlike the other lists, which
                    // use TimeFormat.format.
                    tvKssj.setText(TimeFormat.formatMillis(lyricLine.time));
                    // Placeholder for an empty lyric line: the gcnr string wrapped in angle
                    // brackets.
                    String cs = "<" + ((AELrcActivity) hostObj).getString(R.string.gcnr) + ">";
                    // Numbering is one-based: position 0 with content "hello" shows "1.hello".
                    holder.setText(R.id.tv_text, (position + 1) + "." + (StringUtils.isNotEmpty(lyricLine.content) ? lyricLine.content : cs));
                    // Four listeners per row: modes 0 (begin), 1 (delete) and 3 (whole row) carry
                    // the position, while play uses the two-argument constructor with only the
                    // line.
                    llBegin.setOnClickListener(new LyricClickListener(this, position, lyricLine, 0));
                    llDelete.setOnClickListener(new LyricClickListener(this, position, lyricLine, 1));
                    itvPlay.setOnClickListener(new LyricClickListener(this, lyricLine));
                    holder.itemView.setOnClickListener(new LyricClickListener(this, position, lyricLine, 3));
                }
                break;
            }

            // MD5 change tasks: view type 1 is a task row and 5 an ad slot.
            case 6: {
                Md5Item md5Task = (Md5Item) item;
                AEMd5ChangeActivity md5ChangeActivity = (AEMd5ChangeActivity) hostObj;

                if (viewType == 1) {
                    ProgressBar pbProgress;
                    String originalMd5 = md5Task.hash;
                    String newMd5 = md5Task.newHash;

                    // A hash without text is replaced by the " ---- " placeholder in both the
                    // original and new hash lines.
                    originalMd5 = StringUtils.hasText(originalMd5) ? originalMd5 : " ---- ";
                    newMd5 = StringUtils.hasText(newMd5) ? newMd5 : text;

                    holder.setText(R.id.tv_name, md5Task.file.getName());
                    java.lang.String originalText = md5ChangeActivity.getString(R.string.ymdw, originalMd5);
                    holder.setText(R.id.tv_md5_original, originalText);
                    String newText = md5ChangeActivity.getString(R.string.xmdw, newMd5);
                    holder.setText(R.id.tv_md5_new, newText);

                    pbProgress = (ProgressBar) holder.findView(R.id.pb_task);
                    TextView tvFormat = (TextView) holder.findView(R.id.tv_format);
                    TextView tvStatus = (TextView) holder.findView(R.id.tv_status);
                    View itvPlay = holder.findView(R.id.itv_play);
                    View itvDelete = holder.findView(R.id.itv_delete);


                    // The bar first takes the task's own progress; the success status below then
                    // forces it to 100.
                    pbProgress.setProgress(md5Task.progress);

                    // The extension comes from the file name with dots removed and is looked up
                    // uppercased and trimmed; an unknown extension falls back to the entry stored
                    // under the empty key, and then to 0.
                    String extension = FileUtils.getExtension(md5Task.file.getName()).replace(".", "");
                    Integer num = (Integer) AudioKitStorage.formatCodes.get(extension.toUpperCase().trim());
                    if (num == null) {
                        num = (Integer) AudioKitStorage.formatCodes.get("");
                    }
                    if (num == null) {
                        num = 0;
                    }
                    tvFormat.setText(extension);
                    tvFormat.setBackgroundColor(num);

                    // Play is always wired. Delete is shown and wired only for status 1; every
                    // other status sets it to GONE, so a recycled row cannot show a stale delete
                    // icon.
                    itvPlay.setOnClickListener(new Md5ClickListener(this, md5Task, 0));
                    if (md5Task.status == 1) {
                        itvDelete.setVisibility(View.VISIBLE);
                        itvDelete.setOnClickListener(new Md5ClickListener(this, md5Task, 1));
                    } else {
                        itvDelete.setVisibility(View.GONE);
                    }

                    int color;

                    // Status decides the text and color: 1 shows ddzh in the sub-text color, 2
                    // shows the progress as a percentage, 3 shows zhcg and fills the bar, 4 shows
                    // zhsb with the message, and 5 shows yqx. Any other value keeps the sub-text
                    // color and leaves the status text unchanged.
                    switch (md5Task.status) {

                        case 1: {
                            color = md5ChangeActivity.getResources().getColor(R.color.lib_common_text_sub);
                            tvStatus.setText(R.string.ddzh);
                            break;
                        }

                        case 2: {
                            color = md5ChangeActivity.getResources().getColor(R.color.text_converting);
                            int progress = md5Task.progress;
                            Locale locale = Locale.ENGLISH;
                            // Progress 42 is shown as "42%".
                            tvStatus.setText(progress + "%");
                            break;
                        }

                        case 3: {
                            color = md5ChangeActivity.getResources().getColor(R.color.lib_common_success);
                            tvStatus.setText(R.string.zhcg);
                            // Success makes the bar visible and sets it to 100 whatever the stored
                            // progress was.
                            pbProgress.setVisibility(View.VISIBLE);
                            pbProgress.setProgress(100);
                            break;
                        }

                        case 4: {
                            color = md5ChangeActivity.getResources().getColor(R.color.text_warn);
                            // The task message is appended in parentheses: a message "IO" gives
                            // the zhsb text followed by "(IO)", and a null message appears as
                            // "(null)".
                            String errorMessage = md5ChangeActivity.getString(R.string.zhsb) + "(" + md5Task.message + ")";
                            tvStatus.setText(errorMessage);
                            break;
                        }

                        case 5: {
                            color = md5ChangeActivity.getResources().getColor(R.color.text_warn);
                            tvStatus.setText(R.string.yqx);
                            break;
                        }

                        default: {
                            color = md5ChangeActivity.getResources().getColor(R.color.lib_common_text_sub);
                            break;
                        }
                    }

                    // Applied once after the switch, so whichever color the status chose takes
                    // effect.
                    tvStatus.setTextColor(color);
                } else if (viewType == 5) {
                    // Ad slot: the row container is passed as it is to the host's showFlowAd.
                    ViewGroup itemView = (ViewGroup) holder.itemView;
                    md5ChangeActivity.showFlowAd(itemView);
                }
                break;
            }

            // Conversion tasks for AEMp3ToSlkActivity: view type 1 is a task row and 5 an ad slot.
            case 7: {
                AudioItem convertTask = (AudioItem) item;
                AEMp3ToSlkActivity aEMp3ToSlkActivity = (AEMp3ToSlkActivity) hostObj;
                if (viewType == 1) {
                    double duration = convertTask.duration;
                    // Only a positive duration is formatted; 0 or a negative value shows the "
                    // ---- " placeholder.
                    java.lang.String durationText = duration > (double) 0 ? TimeFormat.format(duration) : text;

                    holder.setText(R.id.tv_name, convertTask.file.getName());
                    java.lang.String paramsLabel = aEMp3ToSlkActivity.getString(R.string.ypcs);
                    // Rendered as the ypcs label, a colon and a space, then the duration text.
                    java.lang.String paramsText = paramsLabel + ": " + durationText;
                    holder.setText(R.id.tv_params, paramsText);

                    ProgressBar pb_task = (ProgressBar) holder.findView(R.id.pb_task);
                    TextView tvFormat = (TextView) holder.findView(R.id.tv_format);
                    TextView tvStatus = (TextView) holder.findView(R.id.tv_status);
                    View itvPlay = holder.findView(R.id.itv_play);
                    View itvDelete = holder.findView(R.id.itv_delete);

                    // The bar is reset to 0 on every bind, and only status 3 raises it to 100.
                    pb_task.setProgress(0);

                    // Badge color lookup as in the MD5 list: the uppercased extension first, then
                    // the empty key, then 0.
                    java.lang.String extension = FileUtils.getExtension(convertTask.file.getName()).replace(".", "");
                    Integer num = (Integer) AudioKitStorage.formatCodes.get(extension.toUpperCase().trim());
                    if (num == null) {
                        num = (Integer) AudioKitStorage.formatCodes.get("");
                    }
                    if (num == null) {
                        num = 0;
                    }
                    tvFormat.setText(extension);
                    tvFormat.setBackgroundColor(num);

                    // Play uses mode 0. Delete uses mode 1 and is visible only while status is 1.
                    itvPlay.setOnClickListener(new ItemClickListener(this, convertTask, 0));
                    if (convertTask.status == 1) {
                        itvDelete.setVisibility(View.VISIBLE);
                        itvDelete.setOnClickListener(new ItemClickListener(this, convertTask, 1));
                    } else {
                        itvDelete.setVisibility(View.GONE);
                    }

                    // Starts as the sub-text color, so status 1 and any status without a case keep
                    // it.
                    int color = aEMp3ToSlkActivity.getResources().getColor(R.color.lib_common_text_sub);

                    switch (convertTask.status) {

                        case 1: {
                            tvStatus.setText(R.string.ddzh);
                            break;
                        }

                        case 2: {
                            color = aEMp3ToSlkActivity.getResources().getColor(R.color.text_converting);
                            // Status 2 shows the fixed text "0%" with the converting color.
                            java.lang.String timeCode = "0%";
                            Locale locale = Locale.ENGLISH;
                            tvStatus.setText(timeCode);
                            break;
                        }

                        case 3: {
                            color = aEMp3ToSlkActivity.getResources().getColor(R.color.lib_common_success);
                            tvStatus.setText(R.string.zhcg);
                            pb_task.setVisibility(View.VISIBLE);
                            pb_task.setProgress(100);
                            break;
                        }

                        case 4: {
                            color = aEMp3ToSlkActivity.getResources().getColor(R.color.text_warn);
                            tvStatus.setText(aEMp3ToSlkActivity.getString(R.string.zhsb));
                            break;
                        }

                        case 5: {
                            color = aEMp3ToSlkActivity.getResources().getColor(R.color.text_warn);
                            tvStatus.setText(R.string.yqx);
                            break;
                        }

                        // Status 6 shows bzcdwjgs in the warning color.
                        case 6: {
                            color = aEMp3ToSlkActivity.getResources().getColor(R.color.text_warn);
                            tvStatus.setText(R.string.bzcdwjgs);
                            break;
                        }
                    }
                    // Set after the switch, so the default or the status-specific color applies.
                    tvStatus.setTextColor(color);
                } else if (viewType == 5) {
                    ViewGroup viewGroup = (ViewGroup) holder.itemView;

                    aEMp3ToSlkActivity.showFlowAd(viewGroup);
                }

                break;
            }

            // Same row layout and status handling as case 7, but for AESlkToMp3Activity; it uses
            // ConvertSlkClickListener, and status 6 shows bsslkwj instead.
            case 8: {
                AudioItem convertTask = (AudioItem) item;
                AESlkToMp3Activity aESlkToMp3Activity = (AESlkToMp3Activity) hostObj;
                if (viewType == 1) {
                    double duration = convertTask.duration;
                    // A non-positive duration shows the " ---- " placeholder instead of a
                    // formatted time.
                    java.lang.String durationText = duration > (double) 0 ? TimeFormat.format(duration) : text;

                    holder.setText(R.id.tv_name, convertTask.file.getName());
                    java.lang.String paramsLabel = aESlkToMp3Activity.getString(R.string.ypcs);
                    java.lang.String paramsText = paramsLabel + ": " + durationText;
                    holder.setText(R.id.tv_params, paramsText);

                    ProgressBar pb_task = (ProgressBar) holder.findView(R.id.pb_task);
                    TextView tvFormat = (TextView) holder.findView(R.id.tv_format);
                    TextView tvStatus = (TextView) holder.findView(R.id.tv_status);
                    View itvPlay = holder.findView(R.id.itv_play);
                    View itvDelete = holder.findView(R.id.itv_delete);

                    // Reset to 0 each bind; success (status 3) sets it to 100.
                    pb_task.setProgress(0);

                    // Unknown extensions fall back to the empty-key entry, then to color 0.
                    java.lang.String extension = FileUtils.getExtension(convertTask.file.getName()).replace(".", "");
                    Integer num = (Integer) AudioKitStorage.formatCodes.get(extension.toUpperCase().trim());
                    if (num == null) {
                        num = (Integer) AudioKitStorage.formatCodes.get("");
                    }
                    if (num == null) {
                        num = 0;
                    }

                    tvFormat.setText(extension);
                    tvFormat.setBackgroundColor(num);

                    // Play is mode 0 and delete is mode 1; delete shows only while status is 1.
                    itvPlay.setOnClickListener(new ConvertSlkClickListener(this, convertTask, 0));
                    if (convertTask.status == 1) {
                        itvDelete.setVisibility(View.VISIBLE);
                        itvDelete.setOnClickListener(new ConvertSlkClickListener(this, convertTask, 1));
                    } else {
                        itvDelete.setVisibility(View.GONE);
                    }

                    // Sub-text color is the default for status 1 and for statuses with no case.
                    int color = aESlkToMp3Activity.getResources().getColor(R.color.lib_common_text_sub);
                    switch (convertTask.status) {
                        case 1: {
                            tvStatus.setText(R.string.ddzh);
                            break;
                        }
                        case 2: {
                            color = aESlkToMp3Activity.getResources().getColor(R.color.text_converting);
                            java.lang.String timeCode = "0%";
                            Locale locale = Locale.ENGLISH;
                            tvStatus.setText(timeCode);
                            break;
                        }
                        case 3: {
                            color = aESlkToMp3Activity.getResources().getColor(R.color.lib_common_success);
                            tvStatus.setText(R.string.zhcg);
                            pb_task.setVisibility(View.VISIBLE);
                            pb_task.setProgress(100);
                            break;
                        }
                        case 4: {
                            color = aESlkToMp3Activity.getResources().getColor(R.color.text_warn);
                            tvStatus.setText(aESlkToMp3Activity.getString(R.string.zhsb));
                            break;
                        }
                        case 5: {
                            color = aESlkToMp3Activity.getResources().getColor(R.color.text_warn);
                            tvStatus.setText(R.string.yqx);
                            break;
                        }
                        case 6: {
                            color = aESlkToMp3Activity.getResources().getColor(R.color.text_warn);
                            tvStatus.setText(R.string.bsslkwj);
                            break;
                        }
                    }

                    // The chosen color is written once, after the switch.
                    tvStatus.setTextColor(color);
                } else
                if (viewType == 5) {
                    ViewGroup viewGroup = (ViewGroup) holder.itemView;
                    aESlkToMp3Activity.showFlowAd(viewGroup);
                }
            }
            break;

            // TTS voice list: view type 0 is a voice and 1 an ad slot.
            case 9: {
                VoiceInfo ttsVoice = (VoiceInfo) item;
                AETTSActivity aETTSActivity = (AETTSActivity) hostObj;
                if (viewType == 0) {
                    // Boolean.TRUE.equals treats a null flag as false, so a voice with no gender
                    // flag gets the male icon, and the Boolean is never unboxed.
                    if (Boolean.TRUE.equals(ttsVoice.female)) {
                        ((ImageView) holder.findView(R.id.iv_icon)).setImageResource(R.mipmap.icon_female);
                    } else {
                        ((ImageView) holder.findView(R.id.iv_icon)).setImageResource(R.mipmap.icon_male);
                    }

                    View advancedView = holder.findView(R.id.tv_avdanced);
                    // The advanced badge uses the same null-safe check: a null or false flag hides
                    // it.
                    advancedView.setVisibility(Boolean.TRUE.equals(ttsVoice.advanced) ? View.VISIBLE : View.GONE);

                    // Play uses mode 0 and a tap on the row uses mode 1.
                    holder.setText(R.id.tv_name, ttsVoice.name);
                    holder.findView(R.id.itv_play).setOnClickListener(new TtsClickListener(this, ttsVoice, 0));

                    holder.itemView.setOnClickListener(new TtsClickListener(this, ttsVoice, 1));

                    // Reads the host's current selection on each bind, so rebinding a row picks up
                    // selection changes.
                    VoiceInfo selectedVoice = aETTSActivity.selectedVoice;
                    // Identity comparison: only the exact instance held as selectedVoice is
                    // highlighted, not an equal-looking copy.
                    if (selectedVoice == ttsVoice) {
                        holder.itemView.setBackgroundColor(aETTSActivity.getResources().getColor(R.color.progress_task));
                        holder.findView(R.id.itv_check).setVisibility(View.VISIBLE);
                    } else {
                        // Non-selected rows are reset to transparent with the check hidden,
                        // clearing any highlight a recycled row carried.
                        holder.itemView.setBackgroundColor(Color.TRANSPARENT);
                        holder.findView(R.id.itv_check).setVisibility(View.GONE);
                    }
                } else if (viewType == 1) {
                    ViewGroup viewGroup = (ViewGroup) holder.itemView;
                    viewGroup.removeAllViews();
                    aETTSActivity.showFlowAd(viewGroup);
                }
                break;
            }

            // Recommendation banner; it is filled the same way whatever the view type.
            case 10: {
                RecommendApp bannerItem = (RecommendApp) item;

                ImageView ivBg = (ImageView) holder.findView(R.id.iv_bg);
                ImageView ivIcon = (ImageView) holder.findView(R.id.iv_icon);

                holder.setText(R.id.tv_title, bannerItem.title);
                holder.setText(R.id.tv_info, bannerItem.info);
                // Color.parseColor throws IllegalArgumentException for strings it cannot read; the
                // exception is caught and printed, and the background is left as it was. "#FF8800"
                // parses, while "orangeish" would fail.
                if (StringUtils.isNotEmpty(bannerItem.backgroundColor)) {
                    try {
                        holder.itemView.setBackgroundColor(Color.parseColor(bannerItem.backgroundColor));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                if (StringUtils.isNotEmpty(bannerItem.imageUrl)) {
                    ImageLoader.displayWithDefaultSize(ivBg, bannerItem.imageUrl);
                } else {
                    // Clears the background image when there is no URL, so a recycled row does not
                    // show the previous banner.
                    ivBg.setImageBitmap(null);
                }

                // With no icon URL the icon is cleared and hidden; otherwise it is made visible
                // before loading.
                if (StringUtils.isEmpty(bannerItem.iconUrl)) {
                    ivIcon.setImageBitmap(null);
                    ivIcon.setVisibility(View.GONE);
                } else {
                    ivIcon.setVisibility(View.VISIBLE);
                    ImageLoader.displayWithDefaultSize(ivIcon, bannerItem.iconUrl);
                }

                // The row click goes through AudioItemClickListener's constructor that takes an
                // int first, together with the banner item.
                holder.itemView.setOnClickListener(new AudioItemClickListener(29, this, bannerItem));
            }
            break;

            // Lyric display rows; here the host is the LyricsView itself, not an Activity.
            case 11: {
                LrcItem lrcLine = (LrcItem) item;

                LyricsView lyricsView = (LyricsView) hostObj;
                if (viewType == 6) {
                    // Each line gets an equal share of the view height: 600 px with 5 visible
                    // lines gives 120 px, and 610 px gives 122. The int cast truncates the
                    // fraction, and visibleLines is assumed positive.
                    float lineHeight = lyricsView.getHeight() * 1.0f / lyricsView.visibleLines;
                    TextView tvText = (TextView) holder.findView(R.id.tv_text);
                    ViewGroup.LayoutParams lp = tvText.getLayoutParams();
                    lp.height = (int) lineHeight;
                    tvText.setLayoutParams(lp);
                    tvText.setText(lrcLine.content);
                    // TextView.setTextSize(float) reads the value in scaled pixels.
                    tvText.setTextSize(lyricsView.textSize);

                    // The highlighted line uses the playing color and a bold typeface (style 1).
                    // Every other line is reset to the default color and normal style (0), so a
                    // recycled row loses any previous highlight.
                    if (lrcLine.highlighted) {
                        tvText.setTextColor(lyricsView.playingTextColor);
                        tvText.setTypeface(Typeface.defaultFromStyle(1));
                    } else {
                        tvText.setTextColor(lyricsView.defaultTextColor);
                        tvText.setTypeface(Typeface.defaultFromStyle(0));
                    }
                }
                break;
            }

            // Account menu: view type 1 is an entry and 5 an ad slot.
            case 12: {
                AccountMenuItem accountMenuItem = (AccountMenuItem) item;

                if (viewType == 1) {
                    // iconText is an int, so setText(int) treats it as a string resource id and
                    // not as a character code.
                    int icon = accountMenuItem.iconText;
                    ((TextView) holder.findView(R.id.itv_icon)).setText(icon);
                    holder.setText(R.id.tv_name, accountMenuItem.name);
                    // The row click uses AccountClickListener's constructor with a leading int and
                    // the menu entry.
                    holder.itemView.setOnClickListener(new AccountClickListener(6, this, accountMenuItem));
                } else
                if (viewType == 5) {
                    ViewGroup viewGroup = (ViewGroup) holder.itemView;
                    viewGroup.removeAllViews();
                    // The host is cast to UnifyAccountCenterActivity only on the ad path; entry
                    // rows never touch it.
                    UnifyAccountCenterActivity accountCenterActivity = (UnifyAccountCenterActivity) hostObj;
                    accountCenterActivity.showFlowAd(viewGroup);
                }

                // Ends the method directly; since nothing follows the switch, this has the same
                // effect as break.
                return;
            }
            // Any kind without its own case is bound as a product row for UnifyScoreMallActivity.
            default: {
                ProductItem goodsItem = (ProductItem) item;
                UnifyScoreMallActivity scoreMallActivity = (UnifyScoreMallActivity) hostObj;

                if (viewType == 1) {
                    TextView tvPrice = (TextView) holder.findView(R.id.tv_price);
                    TextView tvInventory = (TextView) holder.findView(R.id.tv_inventory);
                    View llExchange = holder.findView(R.id.ll_exchange);

                    // Paint flag 16 is STRIKE_THRU_TEXT_FLAG and 1 is ANTI_ALIAS_FLAG. setFlags
                    // replaces all flags, so after the second call the price text is struck
                    // through and antialiased.
                    tvPrice.getPaint().setFlags(16);
                    tvPrice.getPaint().setFlags(17);
                    ((ImageView) holder.findView(R.id.iv_icon)).setScaleType(ImageView.ScaleType.CENTER_CROP);

                    // More than 10 in stock shows kccz in the hint color; 10 or fewer, including
                    // 0, shows kcbz in the warning color. So 11 is plenty and 10 is low.
                    if (goodsItem.inventory > 10) {
                        tvInventory.setText(scoreMallActivity.getString(R.string.lib_plugins_kccz));
                        tvInventory.setTextColor(scoreMallActivity.getResources().getColor(R.color.lib_common_text_hint));
                    } else {
                        tvInventory.setText(scoreMallActivity.getString(R.string.lib_plugins_kcbz));
                        tvInventory.setTextColor(scoreMallActivity.getResources().getColor(R.color.lib_common_warning));
                    }
                    holder.setText(R.id.tv_title, goodsItem.title);
                    holder.setText(R.id.tv_content, goodsItem.content);
                    // Price is stored in hundredths: 1999 becomes 19.99 and 5 becomes 0.05.
                    double hbfh = goodsItem.price / 100.0;
                    String hbfhFormat = scoreMallActivity.getString(R.string.lib_plugins_hbfh);
                    java.lang.Object[] hbfhArr = {hbfh};
                    Charset charset = StringUtils.charset;
                    // The English locale keeps "." as the decimal mark on every device locale; the
                    // amount follows the hbfh prefix with exactly two decimals, e.g. 19.99.
                    holder.setText(R.id.tv_price, hbfhFormat + String.format(Locale.ENGLISH, "%.2f", hbfhArr));
                    // The score cost is inserted into the dsjf format string.
                    holder.setText(R.id.tv_score, scoreMallActivity.getString(R.string.lib_plugins_dsjf, goodsItem.costScore));

                    // Loads the remote icon when the URL has text; otherwise it sets the bundled
                    // default image, so a recycled row never keeps another product's picture.
                    if (StringUtils.hasText(goodsItem.icon)) {
                        ImageLoader.displayWithDefaultSize((ImageView) holder.findView(R.id.iv_icon), goodsItem.icon);
                    } else {
                        ((ImageView) holder.findView(R.id.iv_icon)).setImageResource(R.mipmap.lib_plugins_icon_goods_gif);
                    }

                    // Exchange button uses mode 0 and a tap on the whole row uses mode 1.
                    llExchange.setOnClickListener(new GoodsClickListener(this, goodsItem, 0));

                    holder.itemView.setOnClickListener(new GoodsClickListener(this, goodsItem, 1));
                    // This break sits inside the view-type check; for any other view type, control
                    // still leaves the switch because the default branch is last.
                    break;
                }
            }
        }
    }
}
