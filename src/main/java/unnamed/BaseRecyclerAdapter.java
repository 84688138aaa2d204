/*
 * Adapts a list of ListItem objects to a RecyclerView. Rows are inflated from the layout that
 * registerViewType stored for their view type, and each row is passed to the subclass's bindView
 * with its item, position and type.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * RecyclerView adapter over a list of items, with one row layout per view type. Subclasses bind
 * each row in bindView.
 */
public abstract class BaseRecyclerAdapter extends RecyclerView.Adapter<ViewHolder> {

    public List items = new ArrayList();
    /** View type to layout resource. */
    public final HashMap<Integer, Integer> layouts = new HashMap<>();

    public abstract void bindView(ViewHolder holder, ListItem item, int position, int type);

    public void registerViewType(int type, int layoutId) {
        layouts.put(type, layoutId);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every position reports type 1, so only the layout registered for type 1 is ever
        // inflated.
        return 1;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The layout for type 1 must be registered before rows are created; a missing entry gives
        // null, which fails when unboxed.
        Integer layoutId = layouts.get(viewType);
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Every element of items must be a ListItem for this cast to succeed.
        bindView(holder, (ListItem) items.get(position), position, getItemViewType(position));
    }
}
