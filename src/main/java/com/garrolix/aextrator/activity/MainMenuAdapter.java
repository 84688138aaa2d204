/*
 * Fills each menu row from a MenuEntry: the entry's resource ids set the row background, title
 * text and icon, and a mark image appears only for entries that need VIP when either the adapter
 * flag is set or the entry's action is 9999.
 */
package com.garrolix.aextrator.activity;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fuyou.aextrator.R;

import java.util.ArrayList;

import unnamed.MenuEntry;
import unnamed.ViewHolder;
import unnamed.BaseListAdapter;

public final class MainMenuAdapter extends BaseListAdapter {
    public final boolean showVipMark;
    
    /**
     * The flag turns on VIP marks for ordinary entries; entries with action 9999 show their mark
     * whatever the flag.
     */
    public MainMenuAdapter(Context context, ArrayList list, boolean flag) {
        super(context, R.layout.ae_layout_main_menu_item, list);
        this.showVipMark = flag;
   }
    
    @Override
    public void bindView(ViewHolder holder, Object item, int position) {
        // Every list item must be a MenuEntry, otherwise this cast throws ClassCastException.
        MenuEntry entry = (MenuEntry)item;
        View root = holder.root;
        ImageView iconView = (ImageView)holder.findView(R.id.iv_icon);
        ImageView markView = (ImageView)holder.findView(R.id.iv_vip);
        TextView titleView = (TextView)holder.findView(R.id.tv_text);
        root.setBackgroundResource(entry.backgroundRes);
        titleView.setText(entry.titleRes);
        iconView.setImageResource(entry.iconRes);
        // the 9999 entry (recommended apps) gets its own mark
        if(entry.needVip && (this.showVipMark || entry.action == 9999)) {
           // 0 is View.VISIBLE; the 8 below is View.GONE, so a hidden mark takes no layout space.
           markView.setVisibility(0);
           int markRes;
           if(entry.action == 9999) {
              markRes = R.mipmap.ae_icon_recommend_mark;
           } else {
              markRes = R.mipmap.ae_icon_vip_mark;
           }
           markView.setImageResource(markRes);
        } else {
           markView.setVisibility(8);
        }
        }
     }
