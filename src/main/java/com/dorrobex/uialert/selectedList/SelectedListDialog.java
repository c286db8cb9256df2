/*
 * Shows a rounded box with a title and a ListView of choices over a mask, and reports show, row
 * taps and mask taps. The selected row is held in the static curSelectedIndex, which ListAdapter
 * reads while binding rows. initView seeds that field from the config, and each row tap replaces
 * it and rebinds the list so the icon moves. Because the field is static, every instance of this
 * dialog shares it.
 */
package com.dorrobex.uialert.selectedList;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dorrobex.uialert.R;
import com.dorrobex.uialert.base.DialogBase;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;
import com.uzmap.pkg.uzkit.UZUtility;

import org.json.JSONException;
import org.json.JSONObject;

public class SelectedListDialog extends DialogBase {
    private SelectedConfig mConfig;
    public static int curSelectedIndex = 0;

    public SelectedListDialog(Context context, SelectedConfig config) {
        super(context);
        mConfig = config;
    }

    @Override
    public int getViewId() {
        return R.layout.selected_list_dialog;
    }

    @Override
    public void initView(View v) {
        View dialogLayout = v.findViewById(R.id.dialogLayout);
        dialogLayout.getLayoutParams().width = mConfig.w;
        dialogLayout.getLayoutParams().height = mConfig.h;
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(UZUtility.parseCssColor(mConfig.bg));
        // A GradientDrawable rounds the corners by 8 dip and also carries the background colour.
        bg.setCornerRadius(UZUtility.dipToPix(8));
        dialogLayout.setBackgroundDrawable(bg);

        //设置标题
        TextView listTitle = v.findViewById(R.id.listTitle);
        listTitle.setTextSize(mConfig.titleSize);
        listTitle.setTextColor(UZUtility.parseCssColor(mConfig.titleColor));
        listTitle.setText(mConfig.title);
        // This cast requires listTitle's parent in selected_list_dialog to be a LinearLayout.
        LinearLayout.LayoutParams titleParams = (LinearLayout.LayoutParams)listTitle.getLayoutParams();
        titleParams.topMargin = mConfig.titleMarginTop;
        titleParams.bottomMargin = mConfig.titleMarginBottom;

        //设置item
        ListView list = v.findViewById(R.id.list);
        // The ListView's own divider is removed, since each row draws its divider view from the
        // config.
        list.setDivider(null);
        final ListAdapter adapter = new ListAdapter(getContext(), mConfig.listData, mConfig);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                curSelectedIndex = position;
                adapter.notifyDataSetChanged();
                callback(mConfig.uzContext, "itemClick", position);
            }
        });
        v.setBackgroundColor(UZUtility.parseCssColor(mConfig.mask));
        // Seeding must come before notifyDataSetChanged so the first binding marks the configured
        // row.
        curSelectedIndex = mConfig.selectedIndex;
        adapter.notifyDataSetChanged();
        // Passing -1 leaves out the index key, so show and mask events carry only eventType, while
        // row taps also carry the 0-based position.
        callback(mConfig.uzContext, "show", -1);
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback(mConfig.uzContext, "mask", -1);
            }
        });
        v.setBackgroundColor(UZUtility.parseCssColor(mConfig.mask));
    }

    public void callback(UZModuleContext uzContext, String eventType, int index) {
        JSONObject ret = new JSONObject();
        try {
            ret.put("eventType", eventType);
            if (index >= 0) {
                ret.put("index", index);
            }
            uzContext.success(ret, false);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
