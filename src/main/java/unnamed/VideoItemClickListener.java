package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.garrolix.aextrator.activity.AEVideoExtractActivity;

/**
 * Row clicks of the online-extract list. kind 6: a stream row that is still waiting is chosen or
 * unchosen; other rows (section headers, ads, the footer, streams already handled) ignore it.
 */
public class VideoItemClickListener implements AdapterView.OnItemClickListener {
    public final int kind;
    public final AEVideoExtractActivity activity;

    public VideoItemClickListener(int kind, AEVideoExtractActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        VideoAdapter adapter = activity.adapter;
        if (adapter == null || adapter.items == null || position < 0 || position >= adapter.items.size()) {
            return;
        }
        VideoSource item = adapter.items.get(position);
        if (item.viewType != 0 || item.state != 1) {
            return;
        }
        item.selected = !item.selected;
        adapter.notifyDataSetChanged();
    }
}
