/*
 * Subclasses fill items, register row layouts in layouts and implement bind. The RecyclerView then
 * creates holders by inflating the layout registered for the row's view type, and binds each row
 * by casting its item to ListItem before handing it to bind.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * RecyclerView adapter over a typed item list; layouts maps each view type to its row layout and
 * every row has view type 1.
 */
public abstract class ListAdapter<T> extends RecyclerView.Adapter<ViewHolder> {

    public List<T> items = new ArrayList<>();
    public final Map<Integer, Integer> layouts = new HashMap<>();

    public abstract void bind(ViewHolder holder, ListItem item, int position, int viewType);

    @Override
    public int getItemCount() {
        // A null items list shows as an empty list instead of failing.
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return 1;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A layout must be registered under view type 1; otherwise the lookup gives null, and
        // unboxing it throws.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(layouts.get(viewType), parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        bind(holder, (ListItem) (Object) items.get(position), position, getItemViewType(position));
    }
}
