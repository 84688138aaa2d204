/*
 * Turns a copied list of MenuItemData into grid cells, reusing recycled views. Each cell gets the
 * entry's background, title and icon. A corner mark appears only for entries flagged needVip, and
 * showVipMark or code 9999 decides whether it is shown. Positions serve as ids.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fuyou.aextrator.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid adapter of the home screen: each MenuItemData becomes a cell with background, icon, title
 * and a corner mark for VIP features (only when showVipMark is set) or for the more-apps entry.
 */
public final class MenuAdapter extends BaseAdapter {
    public final Context context;
    public final ArrayList<MenuItemData> items;
    public final boolean showVipMark;

    public MenuAdapter(Context context, List<MenuItemData> items, boolean showVipMark) {
        this.context = context;
        // Copies the list, so the grid keeps these entries even if the caller later changes its
        // own list.
        this.items = new ArrayList<>(items);
        this.showVipMark = showVipMark;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so an entry's id changes if the order changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View root = convertView;
        // A recycled cell is reused as it is; every field below is set again so nothing from its
        // earlier entry stays.
        if (root == null) {
            root = LayoutInflater.from(context).inflate(R.layout.ae_layout_main_menu_item, parent, false);
        }
        MenuItemData item = items.get(position);
        ImageView iconView = root.findViewById(R.id.iv_icon);
        ImageView markView = root.findViewById(R.id.iv_vip);
        TextView titleView = root.findViewById(R.id.tv_text);
        root.setBackgroundResource(item.backgroundRes);
        titleView.setText(item.titleRes);
        iconView.setImageResource(item.iconRes);
        // Entries without needVip never get a mark. With needVip, code 9999 is marked even when
        // showVipMark is false and uses the recommend image; every other code is marked only when
        // showVipMark is true. For example, code 9999 with showVipMark false still shows the
        // recommend mark.
        if (item.needVip && (showVipMark || item.code == 9999)) {
            markView.setVisibility(View.VISIBLE);
            markView.setImageResource(item.code == 9999 ? R.mipmap.ae_icon_recommend_mark : R.mipmap.ae_icon_vip_mark);
        } else {
            markView.setVisibility(View.GONE);
        }
        return root;
    }
}
