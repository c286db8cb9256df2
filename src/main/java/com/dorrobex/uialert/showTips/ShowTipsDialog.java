/*
 * Builds the tips dialog from a ShowTipsConfig. getViewId names the layout resource, and initView
 * applies the config to the container, image, text and button found in it. Script-side events go
 * through callback as an eventType: "show" once initView has set up the views, "mask" for a tap on
 * the root view, and "ok" for a tap on the button. Because these calls reuse one module context, a
 * single call can report several events.
 */
package com.dorrobex.uialert.showTips;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorrobex.uialert.R;
import com.dorrobex.uialert.base.DialogBase;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;
import com.uzmap.pkg.uzkit.UZUtility;

import org.json.JSONException;
import org.json.JSONObject;

public class ShowTipsDialog extends DialogBase {
	private ShowTipsConfig mConfig ;
	public ShowTipsDialog(Context context, ShowTipsConfig config) {
		super(context);
		mConfig = config;
	}

	@Override
	public int getViewId() {
		return R.layout.show_tips_layout;
	}

	@Override
	public void initView(View layout) {
		View dialogLayout = layout.findViewById(R.id.dialogLayout);
		// Pixel sizes from the config replace the layout's own width and height.
		dialogLayout.getLayoutParams().width = mConfig.w;
		dialogLayout.getLayoutParams().height = mConfig.h;
		
		ImageView image = layout.findViewById(R.id.image);
		image.getLayoutParams().height = mConfig.imageH;
		// The script path is made real before the bitmap is loaded.
		Bitmap bitmap = UZUtility.getLocalImage(mConfig.uzContext.makeRealPath(mConfig.imagePath));
		image.setBackgroundDrawable(new BitmapDrawable(bitmap));
		
		TextView content = layout.findViewById(R.id.content);
		((RelativeLayout.LayoutParams) content.getLayoutParams()).topMargin = mConfig.contentMarginTop;
		content.setTextColor(UZUtility.parseCssColor(mConfig.contentColor));
		content.setTextSize(mConfig.contentSize);
		content.setText(mConfig.content);
		
		Button btn = layout.findViewById(R.id.button);
		RelativeLayout.LayoutParams btnParams = (RelativeLayout.LayoutParams) btn.getLayoutParams();
		btnParams.width = mConfig.btnW;
		btnParams.height = mConfig.btnH;
		btnParams.bottomMargin = mConfig.btnMarginB;
		btn.setTextColor(UZUtility.parseCssColor(mConfig.btnColor));
		btn.setTextSize(mConfig.btnSize);
		// A GradientDrawable is built so the button gets both the configured fill color and a
		// corner radius in pixels.
		GradientDrawable btnDrawable = new GradientDrawable();
		btnDrawable.setColor(UZUtility.parseCssColor(mConfig.btnBg));
		btnDrawable.setCornerRadius(mConfig.btnCorner);
		btn.setBackgroundDrawable(btnDrawable);
		btn.setText(mConfig.btnTitle);
		
		// The mask color fills the root view, so a tap outside the inner views lands on this
		// listener.
		layout.setBackgroundColor(UZUtility.parseCssColor(mConfig.mask));
		layout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				callback(mConfig.uzContext, "mask");
			}
		});
		btn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				callback(mConfig.uzContext, "ok");
			}
		});
		// Sent at the end of initView, after every view has been styled and given its listener.
		callback(mConfig.uzContext, "show");
	}
	
	public void callback(UZModuleContext moduleContext, String eventType)
	{
		JSONObject ret = new JSONObject();
		// Only put can throw here; if it does, the stack trace is printed and no event is sent.
		try {
			ret.put("eventType", eventType);
			moduleContext.success(ret, false);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
