// Stand-in for the hybrid-app engine's utilities, which no registry serves: dip to pixels, CSS
// colours and local images.
package com.uzmap.pkg.uzkit;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import java.io.File;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UZUtility {

    private static final Pattern RGB = Pattern.compile(
            "rgba?\\(\\s*(\\d+)\\s*,\\s*(\\d+)\\s*,\\s*(\\d+)\\s*(?:,\\s*([0-9.]+)\\s*)?\\)");

    public static int dipToPix(int dip) {
        return (int) (dip * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    /** #RGB, #RRGGBB, #AARRGGBB, rgb(r,g,b) and rgba(r,g,b,a) with a from 0 to 1; anything else is transparent. */
    public static int parseCssColor(String color) {
        if (color == null) {
            return Color.TRANSPARENT;
        }
        color = color.trim();
        if (color.matches("#[0-9a-fA-F]{3}")) {
            color = color.replaceAll("([0-9a-fA-F])", "$1$1");
        }
        if (color.matches("#([0-9a-fA-F]{6}|[0-9a-fA-F]{8})")) {
            return Color.parseColor(color);
        }
        Matcher m = RGB.matcher(color);
        if (m.matches()) {
            float alpha = m.group(4) == null ? 1 : Float.parseFloat(m.group(4));
            return Color.argb(Math.round(alpha * 255), Integer.parseInt(m.group(1)),
                    Integer.parseInt(m.group(2)), Integer.parseInt(m.group(3)));
        }
        return Color.TRANSPARENT;
    }

    /** The image file at the path, or null where there is none. */
    public static Bitmap getLocalImage(String path) {
        if (path == null || !new File(path).isFile()) {
            return null;
        }
        return BitmapFactory.decodeFile(path);
    }
}
