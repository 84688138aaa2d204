package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.SearchView;

/**
 * SearchView that also reports taps on its clear-text button and accepts a QueryListener.
 */
public class HackSearchView extends SearchView {

    public HackSearchView(Context context) {
        super(context);
    }

    public HackSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HackSearchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The clear button keeps its own work (clearing the text, collapsing when empty) and then
     * calls listener.
     */
    public void setOnClearTextButtonListener(View.OnClickListener listener) {
        int id = getResources().getIdentifier("search_close_btn", "id", getContext().getPackageName());
        View closeButton = id != 0 ? findViewById(id) : null;
        if (closeButton == null) {
            return;
        }
        closeButton.setOnClickListener(v -> {
            setQuery("", false);
            if (listener != null) {
                listener.onClick(v);
            }
        });
    }

    public void setOnQueryTextListener(QueryListener listener) {
        setOnQueryTextListener(new OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                listener.selearchQuery(query);
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                listener.setCropTitle(newText);
                return true;
            }
        });
    }
}
