package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.fuyou.aextrator.R;
import com.garrolix.aextrator.activity.AEAudioConcatActivity;
import com.garrolix.aextrator.activity.AEConcatActivity;
import com.garrolix.aextrator.activity.AETasksActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * List adapter of the concat, mix and tasks screens. Each row shows the entry's name and a detail
 * line: its length. The concat screens' rows also move their entry up or down, rename its file and
 * delete it after a question; the mix screen's rows carry the track's delay, volume, move, delete
 * and rename buttons. A task row shows the task's state with its progress bar, and an unfinished
 * task can be cancelled after a question.
 */
public class TaskAdapter extends BaseAdapter {

    public final Context context;
    /** The screen the rows belong to. */
    public Object host;
    public Object activity;
    /** Row layout given by the screen, or 0 for the two-line default. */
    public final int layoutRes;
    /** Entries of the concat and mix screens. */
    public ArrayList items;
    /** Entries of the tasks screen; used instead of items when set. */
    public List tasks;

    public TaskAdapter(Context context, Object host, ArrayList items) {
        this.context = context;
        this.host = host;
        this.activity = host;
        this.items = items == null ? new ArrayList() : items;
        this.layoutRes = 0;
    }

    public TaskAdapter(Context context, int layoutRes) {
        this.context = context;
        this.host = context;
        this.activity = context;
        this.items = new ArrayList();
        this.layoutRes = layoutRes;
    }

    private List rows() {
        return tasks != null ? tasks : items;
    }

    @Override
    public int getCount() {
        return rows().size();
    }

    @Override
    public Object getItem(int position) {
        return rows().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (getItem(position) instanceof Track && host instanceof com.garrolix.aextrator.activity.AEAudioMixActivity) {
            return getTrackView(position, (Track) getItem(position), parent);
        }
        if (host instanceof AETasksActivity) {
            return getTaskView((RankedItem) getItem(position), convertView, parent);
        }
        View view = convertView;
        boolean concat = host instanceof AEAudioConcatActivity || host instanceof AEConcatActivity;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(concat ? R.layout.ae_activity_audio_concat_item
                    : android.R.layout.simple_list_item_2, parent, false);
        }
        if (concat) {
            view.findViewById(R.id.ll_up).setOnClickListener(v -> move(position, position - 1));
            view.findViewById(R.id.ll_down).setOnClickListener(v -> move(position, position + 1));
            view.findViewById(R.id.itv_rename).setOnClickListener(v -> {
                if (host instanceof AEAudioConcatActivity) {
                    AEAudioConcatActivity.renameItem((AEAudioConcatActivity) host, position);
                } else {
                    AEConcatActivity.renameItem((AEConcatActivity) host, position);
                }
            });
            view.findViewById(R.id.itv_delete).setOnClickListener(v -> ((FileActivityBase) host).alert(R.string.ts,
                    R.string.qdysczxm, R.string.qd, new DialogClickListener2((FileActivityBase) host, position, 1), R.string.qx));
        }
        Object item = getItem(position);
        String name = "";
        String detail = "";
        if (item instanceof Track) {
            Track track = (Track) item;
            name = track.path == null ? "" : new File(track.path).getName();
            detail = TextFormat.formatTime(track.duration);
        } else if (item instanceof RankedItem) {
            RankedItem ranked = (RankedItem) item;
            File file = ranked.getFile();
            name = ranked.title != null ? new File(ranked.title).getName()
                    : file != null ? file.getName() : "";
            detail = ranked.rating > 0 ? TextFormat.formatTime(ranked.rating) : "";
        } else if (item instanceof AudioClip) {
            File file = ((AudioClip) item).getFile();
            name = file == null ? "" : file.getName();
        } else if (item != null) {
            name = String.valueOf(item);
        }
        ((TextView) view.findViewById(android.R.id.text1)).setText(name);
        ((TextView) view.findViewById(android.R.id.text2)).setText(detail.toLowerCase(Locale.ROOT).equals("null") ? "" : detail);
        return view;
    }

    /**
     * A task row: name, length and state (waiting, percent, converted, failed with its message,
     * cancelled) with the progress bar; an unfinished task has a cancel button that asks first.
     */
    private View getTaskView(RankedItem task, View view, ViewGroup parent) {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(layoutRes, parent, false);
        }
        AETasksActivity activity = (AETasksActivity) host;
        ((TextView) view.findViewById(android.R.id.text1)).setText(task.title == null ? "" : new File(task.title).getName());
        ((TextView) view.findViewById(android.R.id.text2)).setText(TextFormat.formatTime(task.rating));
        ((ProgressBar) view.findViewById(R.id.pb_task)).setProgress(task.status == 3 ? 100 : task.progress);
        TextView statusView = view.findViewById(R.id.tv_status);
        switch (task.status) {
            case 2:
                statusView.setText(task.progress + "%");
                break;
            case 3:
                statusView.setText(R.string.zhcg);
                break;
            case 4:
                statusView.setText(task.author == null ? activity.getString(R.string.zhsb)
                        : activity.getString(R.string.zhsb) + "(" + task.author + ")");
                break;
            case 5:
                statusView.setText(R.string.yqx);
                break;
            default:
                statusView.setText(R.string.ddzh);
                break;
        }
        View cancelView = view.findViewById(R.id.itv_delete);
        cancelView.setVisibility(task.status == 1 || task.status == 2 ? View.VISIBLE : View.GONE);
        cancelView.setOnClickListener(v -> activity.alert(R.string.ts, R.string.qdyqxgrwm, R.string.qd,
                new DialogClickHandler(19, this, task), R.string.qx));
        return view;
    }

    /** A mix track row: name, length, delay and volume, with its delay, volume, rename, move and delete buttons. */
    private View getTrackView(int position, Track track, ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(com.fuyou.aextrator.R.layout.ae_activity_audio_mix_item, parent, false);
        ((TextView) view.findViewById(com.fuyou.aextrator.R.id.tv_name)).setText(track.path == null ? "" : new File(track.path).getName());
        ((TextView) view.findViewById(com.fuyou.aextrator.R.id.tv_info)).setText(TextFormat.formatTime(track.duration)
                + String.format(Locale.ENGLISH, "  +%.3fs  %d%%", track.delay, (int) Math.round(track.volume * 100)));
        MixItemHolder holder = new MixItemHolder(host);
        int[] buttons = {com.fuyou.aextrator.R.id.btn_delay, com.fuyou.aextrator.R.id.btn_volume, com.fuyou.aextrator.R.id.itv_up,
                com.fuyou.aextrator.R.id.itv_down, com.fuyou.aextrator.R.id.itv_delete, com.fuyou.aextrator.R.id.btn_rename};
        for (int action = 0; action < buttons.length; action++) {
            view.findViewById(buttons[action]).setOnClickListener(new MixItemClickListener(holder, position, action));
        }
        return view;
    }

    /** Swaps a concat row with its neighbour; the first row cannot go up nor the last one down. */
    private void move(int from, int to) {
        FileActivityBase screen = (FileActivityBase) host;
        if (to < 0) {
            screen.toastError(R.string.yjzzdbwfzsy);
        } else if (to >= items.size()) {
            screen.toastError(R.string.yjzzdbwfzxy);
        } else if (host instanceof AEAudioConcatActivity) {
            ((AEAudioConcatActivity) host).animateSwap(Math.min(from, to), Math.max(from, to));
        } else {
            ((AEConcatActivity) host).swapItems(Math.min(from, to), Math.max(from, to));
        }
    }
}
