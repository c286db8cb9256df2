/*
 * Holds the settings of the price dialog, with sizes in pixels and colours as CSS colour strings.
 * Field initializers give the defaults. The constructor reads the top-level mask and then, only
 * when a styles object is present, overrides values from its title, content and button
 * sub-objects, with button.topDivider nested inside button. Each opt call passes the same default
 * as the matching initializer, so a missing key yields the same value whether or not its enclosing
 * object was supplied.
 */
package com.dorrobex.uialert.price;

import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;
import com.uzmap.pkg.uzkit.UZUtility;

import org.json.JSONObject;

public class PriceConfig {
    public int w = UZUtility.dipToPix(250);
    public int h = UZUtility.dipToPix(300);
    public String bg = "#FFF";
    public String title;
    public String titleColor = "#000";
    /**
     * Text sizes stay raw numbers without dipToPix; they go straight to
     * TextView.setTextSize(float), which reads them as sp.
     */
    public int titleSize = 14;
    public int titleMarginT = UZUtility.dipToPix(15);
    public int contentW = UZUtility.dipToPix(180);
    public int contentH = UZUtility.dipToPix(30);
    public String contentBg = "#eee";
    public String content;
    public String contentColor = "#000";
    public int contentSize = 14;
    public int contentMarginT = UZUtility.dipToPix(15);
    public int btnW = UZUtility.dipToPix(180);
    public int btnH = UZUtility.dipToPix(45);
    public String btnText;
    public String btnTextColor = "#000";
    public int btnTextSize = 14;
    public int btnMarginB = UZUtility.dipToPix(15);
    public String btnBg = "rgba(0,0,0,0)";
    /**
     * Divider thickness is not run through dipToPix, so it is used as raw pixels.
     */
    public int topDividerSize = 1;
    public String topDividerColor = "#000";
    public int topDividerMarginB = UZUtility.dipToPix(15);
    public String mask;
    public UZModuleContext uzContext;

    /**
     * Example: styles {"w":300,"title":{"text":"Pay"}} gives w = dipToPix(300), h = dipToPix(300)
     * from its default, and title "Pay" in "#000" at size 14. Content and button keep their field
     * defaults.
     */
    public PriceConfig(UZModuleContext uzContext) {
        this.uzContext = uzContext;
        mask = uzContext.optString("mask");
        JSONObject styles = uzContext.optJSONObject("styles");

        if (styles != null) {
            w = UZUtility.dipToPix(styles.optInt("w", 250));
            h = UZUtility.dipToPix(styles.optInt("h", 300));
            bg = styles.optString("bg", "#FFF");
            JSONObject titleObj = styles.optJSONObject("title");
            if (titleObj != null) {
                // title, content and btnText have no field default; each stays null unless its
                // sub-object is present.
                title = titleObj.optString("text");
                titleColor = titleObj.optString("textColor", "#000");
                titleSize = titleObj.optInt("textSize", 14);
                titleMarginT = UZUtility.dipToPix(titleObj.optInt("marginT", 15));
            }
            JSONObject contentObj = styles.optJSONObject("content");
            if (contentObj != null) {
                contentW = UZUtility.dipToPix(contentObj.optInt("w", 180));
                contentH = UZUtility.dipToPix(contentObj.optInt("h", 30));
                contentBg = contentObj.optString("bg", "#eee");
                content = contentObj.optString("content");
                contentColor = contentObj.optString("textColor", "#000");
                contentSize = contentObj.optInt("textSize", 14);
                contentMarginT = UZUtility.dipToPix(contentObj.optInt("marginT", 15));
            }

            JSONObject btnObj = styles.optJSONObject("button");
            if (btnObj != null) {
                btnW = UZUtility.dipToPix(btnObj.optInt("w", 180));
                btnH = UZUtility.dipToPix(btnObj.optInt("h", 45));
                btnText = btnObj.optString("text");
                btnTextColor = btnObj.optString("textColor", "#000");
                btnTextSize = btnObj.optInt("textSize", 14);
                btnMarginB = UZUtility.dipToPix(btnObj.optInt("marginB", 15));
                btnBg = btnObj.optString("bg", "rgba(0,0,0,0)");
                JSONObject topDividerObj = btnObj.optJSONObject("topDivider");
                if (topDividerObj != null) {
                    topDividerSize = topDividerObj.optInt("size", 1);
                    topDividerColor = topDividerObj.optString("color", "#000");
                    topDividerMarginB = UZUtility.dipToPix(topDividerObj.optInt("marginB", 15));
                }
            }
        }
    }
}
