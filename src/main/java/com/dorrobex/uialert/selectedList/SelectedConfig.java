/*
 * Collects the arguments of the selection list call: the title text, the mask colour, the starting
 * selected index and the row texts. It also collects the styling of the box, title, rows, row icon
 * and row divider. Field initializers hold the defaults, and the constructor overrides them only
 * where the matching JSON object exists, with each opt call repeating the initializer's default.
 * Sizes and margins pass through dipToPix, while text sizes and the divider size do not.
 */
package com.dorrobex.uialert.selectedList;

import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;
import com.uzmap.pkg.uzkit.UZUtility;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class SelectedConfig {
    public int w = UZUtility.dipToPix(250);
    public int h = UZUtility.dipToPix(400);
    public String bg = "#FFF";
    public String title;
    public int titleMarginTop = UZUtility.dipToPix(10);
    public int titleMarginBottom = UZUtility.dipToPix(10);
    public String titleColor = "#000";
    public int titleSize = 14;
    public String mask;
    public String itemBg = "#FFF";
    public int itemH = UZUtility.dipToPix(50);
    public String itemTextColor = "#000";
    public int itemTextSize = 12;
    public int itemTextMarginL = UZUtility.dipToPix(15);
    public int itemIconSize = UZUtility.dipToPix(30);
    public int itemIconMarginR = UZUtility.dipToPix(20);
    public String itemIconPath;
    public String dividerColor = "#eee";
    public int dividerSize = 1;
    public ArrayList<String> listData = new ArrayList<>();
    public UZModuleContext uzContext;
    /**
     * Copied into SelectedListDialog.curSelectedIndex when the dialog view is set up; it is not
     * checked against the number of rows.
     */
    public int selectedIndex;

    public SelectedConfig(UZModuleContext uzContext) {
        this.uzContext = uzContext;
        title = uzContext.optString("title");
        mask = uzContext.optString("mask");
        selectedIndex = uzContext.optInt("selectedIndex");
        // Example: datas [{"text":"A"},{"text":"B"}] fills listData with "A" then "B", so row
        // index 1 shows "B"; other keys of each element are ignored.
        JSONArray datas = uzContext.optJSONArray("datas");
        if (datas != null) {
            for (int i = 0; i < datas.length(); ++i) {
                JSONObject dataObj = datas.optJSONObject(i);
                String text = dataObj.optString("text");
                listData.add(text);
            }
        }

        JSONObject styles = uzContext.optJSONObject("styles");
        if (styles != null) {
            w = UZUtility.dipToPix(styles.optInt("w", 250));
            h = UZUtility.dipToPix(styles.optInt("h", 400));
            bg = styles.optString("bg", "#FFF");
            // This local shadows the title field. The title text comes only from the top-level
            // "title" argument, while styles.title carries only its margins, colour and size.
            JSONObject title = styles.optJSONObject("title");
            if (title != null) {
                titleMarginTop = UZUtility.dipToPix(title.optInt("marginTop", 10));
                titleMarginBottom = UZUtility.dipToPix(title.optInt("marginBottom", 10));
                // Key names here are "color" and "size", not the "textColor" and "textSize" that
                // PriceConfig reads.
                titleColor = title.optString("color", "#000");
                titleSize = title.optInt("size", 14);
            }

            JSONObject itemObj = styles.optJSONObject("item");
            if (itemObj != null) {
                itemBg = itemObj.optString("bg", "#FFF");
                itemH = UZUtility.dipToPix(itemObj.optInt("h", 50));

                JSONObject txtObj = itemObj.optJSONObject("text");
                if (txtObj != null) {
                    itemTextColor = txtObj.optString("color", "#000");
                    itemTextSize = txtObj.optInt("size", 12);
                    itemTextMarginL = UZUtility.dipToPix(txtObj.optInt("marginL", 15));
                }

                JSONObject iconObj = itemObj.optJSONObject("icon");
                if (iconObj != null) {
                    itemIconSize = UZUtility.dipToPix(iconObj.optInt("size", 30));
                    itemIconMarginR = UZUtility.dipToPix(iconObj.optInt("marginRight", 20));
                    // Without an icon object, itemIconPath stays null.
                    itemIconPath = iconObj.optString("iconPath");
                }

                JSONObject dividerObj = itemObj.optJSONObject("divider");
                if (dividerObj != null) {
                    dividerSize = dividerObj.optInt("size", 1);
                    dividerColor = dividerObj.optString("color", "#eee");
                }
            }
        }
    }
}
