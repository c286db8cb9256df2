/*
 * Shows a single image over a coloured mask and reports taps back to the script side. initView
 * sizes the image from PopImageConfig, loads the bitmap from the resolved path, wires two click
 * listeners, sends a "show" event and then paints the mask. Every event is a JSON object with one
 * eventType key, sent through the config's UZModuleContext.
 */
package com.dorrobex.uialert.popImage;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dorrobex.uialert.R;
import com.dorrobex.uialert.base.DialogBase;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;
import com.uzmap.pkg.uzkit.UZUtility;

import org.json.JSONException;
import org.json.JSONObject;

public class PopImageDialog extends DialogBase {
    private PopImageConfig mConfig;

    public PopImageDialog(Context context, PopImageConfig config) {
        super(context);
        mConfig = config;
    }

    @Override
    public int getViewId() {
        return R.layout.popimage_dialog_layout;
    }

    @Override
    public void initView(View v) {
        ImageView popImage = v.findViewById(R.id.popImage);
        // The cast requires the image's parent in the layout to be a RelativeLayout; width and
        // height already arrive in pixels from the config.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) popImage.getLayoutParams();
        params.width = mConfig.imageW;
        params.height = mConfig.imageH;
        Bitmap bitmap = UZUtility.getLocalImage(mConfig.imagePath);
        popImage.setImageBitmap(bitmap);
        popImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback(mConfig.uzContext, "image");
            }
        });
        // The image's own listener takes taps on the image, so this root listener reports "mask"
        // only for taps that land outside it.
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback(mConfig.uzContext, "mask");
            }
        });
        callback(mConfig.uzContext, "show");
        v.setBackgroundColor(UZUtility.parseCssColor(mConfig.mask));
    }

    /**
     * Called repeatedly on the same context: once for "show", then once per tap.
     */
    public void callback(UZModuleContext uzModuleContext, String eventType) {
        JSONObject ret = new JSONObject();
        try {
            ret.put("eventType", eventType);
            uzModuleContext.success(ret, false);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
