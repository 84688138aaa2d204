package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A row of the player settings list.
 */
public final class TrackViewHolder extends RecyclerView.ViewHolder {
    public final PlayerControlPanel panel;

    public TrackViewHolder(View itemView, PlayerControlPanel panel) {
        super(itemView);
        this.panel = panel;
    }
}
