/*
 * Reads the hint dialog's settings from a module call's parameters into public fields that
 * HintDialog reads. Each field starts with a default. The constructor overwrites a group of fields
 * only when its JSON object is present: styles, and under it content, button and text. Within a
 * group, any missing key falls back to the same default as the field. Dimensions are given in dip
 * and converted to pixels with UZUtility.dipToPix, while text sizes stay as plain numbers.
 */
package com.dorrobex.uialert.hint;

import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;
import com.uzmap.pkg.uzkit.UZUtility;

import org.json.JSONObject;

public class HintConfig {
	
	public int w = UZUtility.dipToPix(250);
	public int h = UZUtility.dipToPix(300);
	public String bg = "#FFF";
	public String contentColor = "#000";
	/**
	 * Text sizes are not converted; HintDialog passes them straight to setTextSize.
	 */
	public int contentSize = 12;
	public int contentMarginT = UZUtility.dipToPix(20);
	public int contentMarginL = UZUtility.dipToPix(15);
	public int contentMarginR = UZUtility.dipToPix(15);
	public int btnW = UZUtility.dipToPix(80);
	public int btnH = UZUtility.dipToPix(30);
	public int btnMarginT = UZUtility.dipToPix(80);
	public int btnSize = 12;
	public int btnCorner = UZUtility.dipToPix(5);
	public String btnColor = "#FFF";
	public String btnBgColor = "#00F";
	public String textColor = "#000";
	public int textSize = 14;
	public int textMarginT = UZUtility.dipToPix(10);
	
	public String mask;
	/**
	 * content, btnText and text have no default and stay null when their JSON group is absent.
	 */
	public String content;
	public String btnText;
	public String text;
	public UZModuleContext uzContext;
	
	public HintConfig(UZModuleContext uzContext){
		this.uzContext = uzContext;
		this.mask = uzContext.optString("mask");
		JSONObject styles = uzContext.optJSONObject("styles");
		if(styles != null){
			this.w = UZUtility.dipToPix(styles.optInt("w", 250));
			this.h = UZUtility.dipToPix(styles.optInt("h", 300));
			this.bg = styles.optString("bg","#FFF");
			JSONObject contentJson = styles.optJSONObject("content");
			if(contentJson != null){
				this.contentColor = contentJson.optString("color", "#000");
				this.contentSize = contentJson.optInt("size", 12);
				// This group's key is marginTop, while the button and text groups use marginT; the
				// side margins use marginL and marginR.
				this.contentMarginT = UZUtility.dipToPix(contentJson.optInt("marginTop", 20));
				this.content = contentJson.optString("content");
				this.contentMarginL = UZUtility.dipToPix(contentJson.optInt("marginL", 15));
				this.contentMarginR = UZUtility.dipToPix(contentJson.optInt("marginR", 15));
			}
			JSONObject btnJson = styles.optJSONObject("button");
			if(btnJson != null){
				this.btnW = UZUtility.dipToPix(btnJson.optInt("w", 80));
				this.btnH = UZUtility.dipToPix(btnJson.optInt("h", 30));
				this.btnMarginT = UZUtility.dipToPix(btnJson.optInt("marginT", 80));
				this.btnSize = btnJson.optInt("size", 12);
				this.btnCorner = UZUtility.dipToPix(btnJson.optInt("corner", 5));
				this.btnColor = btnJson.optString("color", "#FFF");
				this.btnBgColor = btnJson.optString("bgColor", "#00F");
				this.btnText = btnJson.optString("text");
			}
			JSONObject textJson = styles.optJSONObject("text");
			if(textJson != null){
				this.text = textJson.optString("text");
				this.textColor = textJson.optString("color", "#000");
				this.textSize = textJson.optInt("size", 14);
				this.textMarginT = UZUtility.dipToPix(textJson.optInt("marginT", 10));
			}
		}
	}

}
