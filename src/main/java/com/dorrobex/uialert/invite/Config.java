/*
 * Collects the invite dialog's content and styling from the module call's "data" and "styles" JSON
 * objects into public fields that InviteDialog reads once while building its views. Every field
 * starts with a declared default. The constructor overwrites only the groups whose JSON object is
 * present. Lengths are converted from dp to pixels with dipToPix, while font sizes stay raw
 * numbers for TextView.setTextSize. Colours stay as CSS-style strings and are parsed only when the
 * dialog applies them. The last step shrinks avatorSize by the border, so the field ends up
 * holding the inner image size.
 */
package com.dorrobex.uialert.invite;

import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import org.json.JSONObject;

import static com.uzmap.pkg.uzkit.UZUtility.dipToPix;

public class Config {

    /**
     * Avatar source. InviteDialog downloads it when it starts with "http" and otherwise treats it
     * as a local image path.
     */
    public String avator;

    public String name;

    public String title;

    public String description;

    /**
     * Countdown length in milliseconds. It is 5000 when "data" lacks the key, but it stays 0 when
     * "data" itself is absent.
     */
    public int duration;

    public String tips;

    public String leftBtnTitle;

    public String rightBtnTitle;

    /**窗体的宽*/
    public int w = dipToPix(300);

    /**窗体的高*/
    public int h = dipToPix(370);

    /**窗体的背景色*/
    public String bgColor = "#FFF";

    /**用户头像的尺寸*/
    public int avatorSize = dipToPix(40);

    /**用户头像距离窗体顶部的距离*/
    public int avatorMarginTop = dipToPix(10);

    /**用户名字的字体大小*/
    public int nameSize = 12;

    /**用户名字的字体颜色*/
    public String nameColor = "#00F";

    /**用户名字距离头像的距离*/
    public int nameMarginTop = dipToPix(10);

    /**标题字体的大小*/
    public int titleSize = 12;

    /**标题的字体颜色*/
    public String titleColor = "#00F";

    /**标题距离用户名的距离*/
    public int titleMarginTop = dipToPix(10);

    /**描述字体的大小*/
    public int descriptionSize = 12;

    /**描述的字体颜色*/
    public String  descriptionColor = "#00F";

    /**描述距离标题的距离*/
    public int descriptionMarginTop = dipToPix(10);

    /**计时器尺寸*/
    public int timerSize = dipToPix(50);

    /**普通进度颜色*/
    public String timerProgressNormalColor = "#FF0";

    /**高亮进度颜色*/
    public String timerProgressHightlightColor = "#FF0";

    /**计时器距离描述的距离*/
    public int timerMarginTop = dipToPix(10);

    /**提示字体大小*/
    public int tipsSize = 12;

    /**提示字体颜色*/
    public String tipsColor = "#00F";

    /**提示距离计时器的距离*/
    public int tipsMarginTop = dipToPix(10);

    /**左边按钮的宽*/
    public int leftBtnW = dipToPix(80);

    /**左边按钮的高*/
    public int leftBtnH = dipToPix(30);

    /**左边按钮的字体颜色*/
    public String leftBtnColor = "#FFF";

    /**左边按钮的字体大小*/
    public int leftBtnSize = 12;

    /**左边按钮的圆角*/
    public int leftBtnCorner = dipToPix(8);

    /**左边按钮的背景颜色*/
    public String leftBtnBgColor = "#F00";

    /**右边按钮的宽*/
    public int rightBtnW = dipToPix(80);

    /**右边按钮的高*/
    public int rightBtnH = dipToPix(30);

    /**右边按钮的字体颜色*/
    public String rightBtnColor = "#FFF";

    /**右边按钮的字体大小*/
    public int rightBtnSize = 12;

    /**右边按钮的圆角*/
    public int rightBtnCorner = dipToPix(8);

    /**右边按钮的背景颜色*/
    public String rightBtnBgColor = "#00F";

    /**右边的按钮距离左边按钮的间隔*/
    public int rightBtnMarginLeft = dipToPix(20);

    /**窗体边框颜色*/
    public String viewBorderColor = "#00BFFF";

    /**头像边框颜色*/
    public String avatorBorderColor = "#00BFFF";

    /**窗体边框宽度*/
    public int viewBorderW = dipToPix(5);

    /**头像边框宽度*/
    public int avatorBorderW = dipToPix(5);

    /**
     * Reads "data" first, then "styles". A missing top-level object keeps every field in its group
     * at the declared value, and a missing nested object such as "name" keeps only that element's
     * fields.
     */
    public Config(UZModuleContext uzModuleContext) {
        JSONObject data = uzModuleContext.optJSONObject("data");
        if (data != null) {
            // An absent "avator" key gives optString's empty string, and that empty string is what
            // reaches makeRealPath.
            avator = uzModuleContext.makeRealPath(data.optString("avator"));
            name = data.optString("name");
            title = data.optString("title");
            description = data.optString("description");
            duration = data.optInt("duration", 5000);
            tips = data.optString("tips");
            leftBtnTitle = data.optString("leftBtnTitle");
            rightBtnTitle = data.optString("rightBtnTitle");
        }

        JSONObject style = uzModuleContext.optJSONObject("styles");
        if (style != null) {

            viewBorderColor = style.optString("viewBorderColor", "#00BFFF");
            // Style lengths arrive in dp, so "viewBorderW": 3 becomes dipToPix(3) pixels. These
            // fallbacks repeat the field initializers, so a present "styles" without this key
            // gives the same result as no "styles" at all.
            viewBorderW = dipToPix(style.optInt("viewBorderW", 5));
            avatorBorderColor = style.optString("avatorBorderColor", "#00BFFF");
            avatorBorderW = dipToPix(style.optInt("avatorBorderW", 5));

            w = dipToPix(style.optInt("w", 300));
            h = dipToPix(style.optInt("h", 370));

            bgColor = style.optString("bgColor", "#FFF");

            JSONObject avatorJson = style.optJSONObject("avator");
            if (avatorJson != null) {
                avatorSize = dipToPix(avatorJson.optInt("size", 40));
                avatorMarginTop = dipToPix(avatorJson.optInt("marginTop", 10));
            }

            JSONObject nameJson = style.optJSONObject("name");
            if (nameJson != null) {
                nameColor = nameJson.optString("color", "#00F");
                nameMarginTop = dipToPix(nameJson.optInt("marginTop", 10));
                // Font sizes are kept unconverted, because the dialog passes them to setTextSize,
                // which scales them itself.
                nameSize = nameJson.optInt("size", 12);
            }

            JSONObject titleJson = style.optJSONObject("title");
            if (titleJson != null) {
                titleColor = titleJson.optString("color", "#00F");
                titleMarginTop = dipToPix(titleJson.optInt("marginTop", 10));
                // When "title" is present without "size", the size becomes 14, while an absent
                // "title" object keeps the field's 12. Description and tips follow the same split.
                titleSize = titleJson.optInt("size", 14);
            }

            JSONObject descriptionJson = style.optJSONObject("description");
            if (descriptionJson != null) {
                descriptionColor = descriptionJson.optString("color", "#00F");
                descriptionMarginTop = dipToPix(descriptionJson.optInt("marginTop", 10));
                descriptionSize = descriptionJson.optInt("size", 14);
            }

            JSONObject timerJson = style.optJSONObject("timer");
            if (timerJson != null) {
                timerMarginTop = dipToPix(timerJson.optInt("marginTop", 10));
                timerSize = dipToPix(timerJson.optInt("size", 50));
                timerProgressHightlightColor = timerJson.optString("progressHightlightColor", "#FF0");
                timerProgressNormalColor = timerJson.optString("progressNormalColor", "#FF0");
            }

            JSONObject tipsJson = style.optJSONObject("tips");
            if (tipsJson != null) {
                tipsColor = tipsJson.optString("color", "#00F");
                tipsMarginTop = dipToPix(tipsJson.optInt("marginTop", 10));
                tipsSize = tipsJson.optInt("size", 14);
            }

            JSONObject leftBtnJson = style.optJSONObject("leftBtn");
            if (leftBtnJson != null) {
                leftBtnBgColor = leftBtnJson.optString("bgColor", "#F00");
                leftBtnCorner = dipToPix(leftBtnJson.optInt("corner", 8));
                leftBtnSize = leftBtnJson.optInt("size", 12);
                leftBtnColor = leftBtnJson.optString("color", "#FFF");
                leftBtnW = dipToPix(leftBtnJson.optInt("w", 80));
                leftBtnH = dipToPix(leftBtnJson.optInt("h", 30));
            }

            JSONObject rightBtnJson = style.optJSONObject("rightBtn");
            if (rightBtnJson != null) {
                rightBtnBgColor = rightBtnJson.optString("bgColor", "#00F");
                rightBtnCorner = dipToPix(rightBtnJson.optInt("corner", 8));
                rightBtnSize = rightBtnJson.optInt("size", 12);
                rightBtnColor = rightBtnJson.optString("color", "#FFF");
                rightBtnW = dipToPix(rightBtnJson.optInt("w", 80));
                rightBtnH = dipToPix(rightBtnJson.optInt("h", 30));
                rightBtnMarginLeft = dipToPix(rightBtnJson.optInt("marginLeft", 20));
            }

        }

        // Turns avatorSize from the outer frame size into the inner image size, and InviteDialog
        // adds avatorBorderW * 2 back for the frame. With the defaults, a 40dp frame and a 5dp
        // border leave a 30dp image. This runs whether or not "styles" was given. A border of half
        // the size or more makes the result zero or negative.
        avatorSize = avatorSize - avatorBorderW * 2;

    }
}
