package unnamed;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * ListView adapter over items with one row layout per view type. An item's view type is its rank
 * (Rankable), otherwise 0; a type can be marked pinned for section headers. Subclasses fill rows
 * in one of the bind hooks.
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {

    public final Context context;
    /** The rows' items; may be replaced by a caller's list. */
    public List<T> items;
    private final SparseIntArray layouts = new SparseIntArray();
    private final SparseBooleanArray pinned = new SparseBooleanArray();
    private int typeCount = 1;

    public BaseListAdapter(Context context) {
        this(context, 0, new ArrayList<T>());
    }

    public BaseListAdapter(Context context, int layoutId) {
        this(context, layoutId, new ArrayList<T>());
    }

    public BaseListAdapter(Context context, int layoutId, List<T> items) {
        this.context = context;
        this.items = items;
        if (layoutId != 0) {
            layouts.put(0, layoutId);
        }
    }

    /** Rows of viewType use layoutId; pinnedHeader marks the type as a pinned section header. */
    public void addItemType(int viewType, int layoutId, boolean pinnedHeader) {
        layouts.put(viewType, layoutId);
        pinned.put(viewType, pinnedHeader);
        typeCount = Math.max(typeCount, viewType + 1);
    }

    public boolean isItemViewTypePinned(int viewType) {
        return pinned.get(viewType);
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return typeCount;
    }

    @Override
    public int getItemViewType(int position) {
        Object item = items.get(position);
        return item instanceof Rankable ? ((Rankable) item).getRank() : 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int viewType = getItemViewType(position);
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(layouts.get(viewType), parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        T item = items.get(position);
        bindItem(holder, item, position);
        bindView(holder, item, position);
        bindViewHolder(holder, item, viewType, position);
        return convertView;
    }

    public void bindItem(ViewHolder holder, T item, int position) {
    }

    public void bindView(ViewHolder holder, T item, int position) {
    }

    public void bindViewHolder(ViewHolder holder, T item, int viewType, int position) {
    }
}
