package unnamed;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Row holder shared by the list and recycler adapters: finds child views once and keeps them.
 */
public class ViewHolder extends RecyclerView.ViewHolder {

    public final SparseArray<View> views = new SparseArray<>();
    /** The row view (itemView). */
    public final View root;

    public ViewHolder(View itemView) {
        super(itemView);
        this.root = itemView;
    }

    /** The child view with that id, or null when the row has none. */
    @SuppressWarnings("unchecked")
    public <T extends View> T findView(int id) {
        View view = views.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            if (view != null) {
                views.put(id, view);
            }
        }
        return (T) view;
    }

    public <T extends View> T getView(int id) {
        return findView(id);
    }

    /** Sets the text of the TextView with that id, if the row has one. */
    public ViewHolder setText(int id, CharSequence text) {
        TextView textView = findView(id);
        if (textView != null) {
            textView.setText(text);
        }
        return this;
    }

    public ViewHolder setText2(int id, CharSequence text) {
        return setText(id, text);
    }
}
