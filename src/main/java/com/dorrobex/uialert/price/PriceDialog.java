/*
 * Builds the price dialog from a PriceConfig: a box with a title, a content text block, a top
 * divider and a button, all over a full-screen mask. initView applies each size, margin, colour
 * and text from the config to views found by id and sends a "show" event. It then attaches
 * listeners that report "ok" for the button and "mask" for other taps. Every event is a JSON
 * object carrying only eventType, delivered through the config's UZModuleContext, so the same
 * context receives repeated calls.
 */
package com.dorrobex.uialert.price;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorrobex.uialert.R;
import com.dorrobex.uialert.base.DialogBase;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;
import com.uzmap.pkg.uzkit.UZUtility;

import org.json.JSONException;
import org.json.JSONObject;

public class PriceDialog extends DialogBase {
    private PriceConfig config;

    public PriceDialog(Context context, PriceConfig config) {
        super(context);
        this.config = config;
    }

    @Override
    public int getViewId() {
        return R.layout.price_dialog_layout;
    }

    @Override
    public void initView(View v) {
        View dialogLayout = v.findViewById(R.id.dialogLayout);
        // Layout params are changed in place. The casts below require title, content, topDivider
        // and button to sit in a RelativeLayout in price_dialog_layout.
        dialogLayout.getLayoutParams().width = config.w;
        dialogLayout.getLayoutParams().height = config.h;
        dialogLayout.setBackgroundColor(UZUtility.parseCssColor(config.bg));
        TextView title = v.findViewById(R.id.title);
        RelativeLayout.LayoutParams titleParams = (RelativeLayout.LayoutParams) title.getLayoutParams();
        titleParams.topMargin = config.titleMarginT;
        title.setText(config.title);
        title.setTextColor(UZUtility.parseCssColor(config.titleColor));
        // The size goes to setTextSize(float) unconverted, so the default 14 means 14 sp.
        title.setTextSize(config.titleSize);

        TextView content = v.findViewById(R.id.content);
        RelativeLayout.LayoutParams contentParams = (RelativeLayout.LayoutParams) content.getLayoutParams();
        contentParams.topMargin = config.contentMarginT;
        contentParams.width = config.contentW;
        contentParams.height = config.contentH;
        content.setBackgroundColor(UZUtility.parseCssColor(config.contentBg));
        content.setTextColor(UZUtility.parseCssColor(config.contentColor));
        content.setTextSize(config.contentSize);
        content.setText(config.content);

        View topDivider = v.findViewById(R.id.topDivider);
        // Height comes straight from topDividerSize in raw pixels; for example, the default 1
        // draws a one-pixel line.
        topDivider.getLayoutParams().height = config.topDividerSize;
        topDivider.setBackgroundColor(UZUtility.parseCssColor(config.topDividerColor));
        RelativeLayout.LayoutParams dividerParams = (RelativeLayout.LayoutParams) topDivider.getLayoutParams();
        dividerParams.bottomMargin = config.topDividerMarginB;

        TextView button = v.findViewById(R.id.button);
        RelativeLayout.LayoutParams btnParams = (RelativeLayout.LayoutParams) button.getLayoutParams();
        btnParams.width = config.btnW;
        btnParams.height = config.btnH;
        btnParams.bottomMargin = config.btnMarginB;
        button.setText(config.btnText);
        button.setTextColor(UZUtility.parseCssColor(config.btnTextColor));
        button.setTextSize(config.btnTextSize);
        button.setBackgroundColor(UZUtility.parseCssColor(config.btnBg));
        // The root view serves as the mask, and its colour comes from the top-level mask string.
        v.setBackgroundColor(UZUtility.parseCssColor(config.mask));

        callback(config.uzContext, "show");
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback(config.uzContext, "ok");
            }
        });
        // The button's own listener takes its taps, so this root listener reports "mask" only for
        // taps the button does not take.
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback(config.uzContext, "mask");
            }
        });
    }

    /**
     * If put throws a JSONException, the error is only printed and that event is not sent.
     */
    public void callback(UZModuleContext uzContext, String eventType) {
        JSONObject ret = new JSONObject();
        try {
            ret.put("eventType", eventType);
            uzContext.success(ret, false);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
