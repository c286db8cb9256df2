/*
 * Turns the selection list's strings into rows, one for each element of the list passed in.
 * getView reuses a recycled row when it is given one and restyles all of it from SelectedConfig.
 * It marks the row whose position equals SelectedListDialog.curSelectedIndex by giving that row's
 * icon the configured image. The adapter keeps no selection of its own, so the dialog must change
 * that static field and call notifyDataSetChanged for the mark to move.
 */
package com.dorrobex.uialert.selectedList;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorrobex.uialert.R;
import com.uzmap.pkg.uzkit.UZUtility;

import java.util.ArrayList;

public class ListAdapter extends BaseAdapter {
    private Context mContext;
    private ArrayList<String> datas;
    private SelectedConfig mConfig;

    public ListAdapter(Context context, ArrayList<String> datas, SelectedConfig config) {
        mContext = context;
        this.datas = datas;
        mConfig = config;
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.selected_list_item_layout, null);
        }
        // Every property is set on each call, because a recycled convertView still carries the
        // settings of the row it last showed.
        convertView.setBackgroundColor(UZUtility.parseCssColor(mConfig.itemBg));
        // Rows inside a ListView need AbsListView.LayoutParams; the height is itemH, already in
        // pixels.
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, mConfig.itemH);
        convertView.setLayoutParams(params);
        TextView itemText = convertView.findViewById(R.id.itemText);
        String text = datas.get(position);
        itemText.setText(text);
        itemText.setTextColor(UZUtility.parseCssColor(mConfig.itemTextColor));
        itemText.setTextSize(mConfig.itemTextSize);
        RelativeLayout.LayoutParams textParams = (RelativeLayout.LayoutParams) itemText.getLayoutParams();
        textParams.leftMargin = mConfig.itemTextMarginL;

        ImageView icon = convertView.findViewById(R.id.icon);
        RelativeLayout.LayoutParams iconParams = (RelativeLayout.LayoutParams) icon.getLayoutParams();
        iconParams.width = mConfig.itemIconSize;
        iconParams.height = mConfig.itemIconSize;
        iconParams.rightMargin = mConfig.itemIconMarginR;

        // Example: with curSelectedIndex 2, only position 2 gets the icon; an index outside
        // 0..getCount()-1 marks no row. The selected row reloads the image from its path each time
        // it is bound.
        if (SelectedListDialog.curSelectedIndex == position) {
            String realPath = mConfig.uzContext.makeRealPath(mConfig.itemIconPath);
            Bitmap bitmap = UZUtility.getLocalImage(realPath);
            icon.setBackgroundDrawable(new BitmapDrawable(bitmap));
        } else {
            // Clearing is needed so that a recycled row which was the selected one does not keep
            // showing the icon.
            icon.setBackgroundDrawable(null);
        }

        View divider = convertView.findViewById(R.id.divider);
        divider.getLayoutParams().height = mConfig.dividerSize;
        divider.setBackgroundColor(UZUtility.parseCssColor(mConfig.dividerColor));
        return convertView;
    }
}
