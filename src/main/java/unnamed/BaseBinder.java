package unnamed;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over items, with one row layout per view type. An item's view type is its
 * ListItem2 type, otherwise 0. Subclasses fill rows in one of the bind hooks: bindItem and
 * bindViewHolder get ListItem2 items, bind gets any item.
 */
public abstract class BaseBinder extends RecyclerView.Adapter<ItemHolder> {

    /** The rows' items; may be replaced by a caller's list. */
    public List items = new ArrayList();
    public Context context = null;
    private final SparseIntArray layouts = new SparseIntArray();

    public BaseBinder() {
    }

    /** A binder with one row layout, for view type 0. */
    public BaseBinder(Context context, int layoutId) {
        this.context = context;
        layouts.put(0, layoutId);
    }

    /**
     * Rows of viewType use layoutId. registerLayout, register, registerType, registerViewType,
     * registerItemLayout and registerItemType do the same.
     */
    public void addItemType(int viewType, int layoutId) {
        layouts.put(viewType, layoutId);
    }

    public void registerLayout(int viewType, int layoutId) {
        addItemType(viewType, layoutId);
    }

    public void register(int viewType, int layoutId) {
        addItemType(viewType, layoutId);
    }

    public void registerType(int viewType, int layoutId) {
        addItemType(viewType, layoutId);
    }

    public void registerViewType(int viewType, int layoutId) {
        addItemType(viewType, layoutId);
    }

    public void registerItemLayout(int viewType, int layoutId) {
        addItemType(viewType, layoutId);
    }

    public void registerItemType(int viewType, int layoutId) {
        addItemType(viewType, layoutId);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        Object item = items.get(position);
        return item instanceof ListItem2 ? ((ListItem2) item).getType() : 0;
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(layouts.get(viewType), parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, int position) {
        Object item = items.get(position);
        int viewType = holder.getItemViewType();
        bind(holder, item, position);
        if (item instanceof ListItem2) {
            bindItem(holder, (ListItem2) item, position, viewType);
            bindViewHolder((ItemViewHolder) holder, (ListItem2) item, position, viewType);
        }
    }

    public void bind(ItemHolder holder, Object item, int position) {
    }

    public void bindItem(ItemHolder holder, ListItem2 item, int position, int viewType) {
    }

    public void bindViewHolder(ItemViewHolder holder, ListItem2 item, int position, int viewType) {
    }
}
