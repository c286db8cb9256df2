/*
 * Builds a hint view from a HintConfig and reports user actions back to the JavaScript caller.
 * getViewId names the layout, and initView receives its root view. initView sizes the dialog box
 * and styles the content text, the button and the lower text. It then colours the root view with
 * the mask value. Clicks on the root, the text and the button each send an event through callback,
 * and a show event is sent once setup is done.
 */
package com.dorrobex.uialert.hint;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrobex.uialert.R;
import com.dorrobex.uialert.base.DialogBase;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;
import com.uzmap.pkg.uzkit.UZUtility;

import org.json.JSONException;
import org.json.JSONObject;

public class HintDialog extends DialogBase{

	private HintConfig mConfig;
	public HintDialog(Context context,HintConfig config) {
		super(context);
		mConfig = config;
	}

	@Override
	public int getViewId() {
		return R.layout.hint_dialog_layout;
	}

	@Override
	public void initView(View view) {
		
		View dialogLayout = view.findViewById(R.id.dialogLayout);
		// These sizes are already in pixels, converted in HintConfig.
		dialogLayout.getLayoutParams().width = mConfig.w;
		dialogLayout.getLayoutParams().height = mConfig.h;
		this.setBackground(dialogLayout, mConfig.bg);
		
		TextView content = view.findViewById(R.id.content);
		// The cast requires the content view's parent in the layout to be a LinearLayout, and the
		// same holds for the button and the text.
		LinearLayout.LayoutParams contentParams = (LinearLayout.LayoutParams) content.getLayoutParams();
		contentParams.topMargin = mConfig.contentMarginT;
		contentParams.leftMargin = mConfig.contentMarginL;
		contentParams.rightMargin = mConfig.contentMarginR;
		content.setTextColor(UZUtility.parseCssColor(mConfig.contentColor));
		content.setTextSize(mConfig.contentSize);
		content.setText(mConfig.content);
		
		Button btn = view.findViewById(R.id.btn);
		LinearLayout.LayoutParams btnParams = (LinearLayout.LayoutParams) btn.getLayoutParams();
		btnParams.width = mConfig.btnW;
		btnParams.height = mConfig.btnH;
		btnParams.topMargin = mConfig.btnMarginT;
		btn.setTextSize(mConfig.btnSize);
		btn.setTextColor(UZUtility.parseCssColor(mConfig.btnColor));
		// A GradientDrawable gives the button both its fill colour and rounded corners, with
		// btnCorner as the radius in pixels.
		GradientDrawable drawable = new GradientDrawable();
		drawable.setColor(UZUtility.parseCssColor(mConfig.btnBgColor));
		drawable.setCornerRadius(mConfig.btnCorner);
		btn.setBackgroundDrawable(drawable);
		btn.setText(mConfig.btnText);
		
		TextView text = view.findViewById(R.id.text);
		text.setText(mConfig.text);
		text.setTextColor(UZUtility.parseCssColor(mConfig.textColor));
		text.setTextSize(mConfig.textSize);
		LinearLayout.LayoutParams textParams = (LinearLayout.LayoutParams) text.getLayoutParams();
		textParams.topMargin =mConfig.textMarginT;
		
		view.setBackgroundColor(UZUtility.parseCssColor(mConfig.mask));
		
		
		// A click on the root view that no child handles reports mask.
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				callback(mConfig.uzContext,"mask");
			}
		});
		text.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				callback(mConfig.uzContext,"text");
			}
		});
		btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				callback(mConfig.uzContext,"ok");
			}
		});
		
		// Sent at the end of initView, so the caller hears show before any click event can arrive.
		callback(mConfig.uzContext,"show");
		
	}
	
	/**
	 * The string is first tried as an image path resolved through makeRealPath; if no bitmap
	 * loads, it is parsed as a CSS colour such as #FFF.
	 */
	public void setBackground(View layout, String url) {
		Bitmap bmp = UZUtility.getLocalImage(mConfig.uzContext.makeRealPath(url));
		if (bmp != null) {
			BitmapDrawable drawable = new BitmapDrawable(bmp);
			layout.setBackgroundDrawable(drawable);
		} else {
			layout.setBackgroundColor(UZUtility.parseCssColor(url));
		}
	}
	
	public void callback(UZModuleContext uzContext,String type){
		// Every event reaches the caller as an object like {"eventType":"ok"}.
		JSONObject result = new JSONObject();
		try {
			result.put("eventType", type);
			uzContext.success(result, false);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
	}
	
}
