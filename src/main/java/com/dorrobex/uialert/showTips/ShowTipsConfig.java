/*
 * Turns the options of a module call into the sizes, colors and text used by the tips dialog.
 * Field initializers hold the defaults. The constructor reads the top-level strings, then
 * overrides values from the nested "styles" object and its "image", "content" and "button" objects
 * when they are present. Widths, heights, margins and corners are converted from dip to pixels
 * with dipToPix. Text sizes and colors are kept exactly as given.
 */
package com.dorrobex.uialert.showTips;

import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;
import com.uzmap.pkg.uzkit.UZUtility;

import org.json.JSONObject;

public class ShowTipsConfig {
	public String mask;
	/**
	 * Defaults are dip values converted to pixels, matching the fallbacks passed to optInt in the
	 * constructor.
	 */
	public int w = UZUtility.dipToPix(250);
	public int h = UZUtility.dipToPix(300);
	
	public String imagePath;
	public int imageH = UZUtility.dipToPix(100);
	
	public String contentColor = "#000";
	/**
	 * A raw number that is not converted by dipToPix; the dialog passes it straight to
	 * setTextSize.
	 */
	public int contentSize = 12;
	public int contentMarginTop = UZUtility.dipToPix(20);
	public String content;
	
	public int btnW = UZUtility.dipToPix(80);
	public int btnH = UZUtility.dipToPix(30);
	public int btnMarginB = UZUtility.dipToPix(15);
	public String btnColor = "#FFF";
	public int btnSize = 12;
	public String btnTitle;
	public String btnBg = "#00F";
	public int btnCorner = UZUtility.dipToPix(5);
	/**
	 * Kept so the dialog can resolve imagePath and send its events back through the same call.
	 */
	public UZModuleContext uzContext;
	public ShowTipsConfig(UZModuleContext uzContext)
	{
		this.uzContext = uzContext;
		mask = uzContext.optString("mask");
		imagePath = uzContext.optString("imagePath");
		content = uzContext.optString("content");
		btnTitle = uzContext.optString("btnTitle");
        JSONObject jsStyle = uzContext.optJSONObject("styles");
        // Without "styles", every style field keeps its initializer default.
        if(jsStyle != null)
        {
        	// For example, {"w": 300} gives dipToPix(300), and a missing "w" falls back to 250,
        	// the same as the default.
        	w = UZUtility.dipToPix(jsStyle.optInt("w", 250));
        	h = UZUtility.dipToPix(jsStyle.optInt("h", 300));
        	JSONObject jsImage = jsStyle.optJSONObject("image");
        	if(jsImage != null)
        	{
        		imageH = UZUtility.dipToPix(jsImage.optInt("h", 100));
        	}
        	JSONObject jsContent = jsStyle.optJSONObject("content");
        	if(jsContent != null)
        	{
        		contentColor = jsContent.optString("color", "#000");
        		contentSize = jsContent.optInt("size", 12);
        		contentMarginTop = UZUtility.dipToPix(jsContent.optInt("marginTop", 20));
        	}
        	JSONObject jsButton = jsStyle.optJSONObject("button");
        	if(jsButton != null)
        	{
        		btnW = UZUtility.dipToPix(jsButton.optInt("w", 80));
        		btnH = UZUtility.dipToPix(jsButton.optInt("h", 30));
        		btnColor = jsButton.optString("color", "#FFF");
        		btnSize = jsButton.optInt("size", 12);
        		btnBg = jsButton.optString("bgColor", "#00F");
        		btnMarginB = UZUtility.dipToPix(jsButton.optInt("marginBottom", 15));
        		btnCorner = UZUtility.dipToPix(jsButton.optInt("corner", 5));
        	}
        }
	}
}
