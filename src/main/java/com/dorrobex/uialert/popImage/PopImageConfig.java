/*
 * Reads the pop-image call's arguments once into public fields: the mask colour string, the image
 * path resolved through makeRealPath, and the width and height converted with dipToPix.
 */
package com.dorrobex.uialert.popImage;

import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;
import com.uzmap.pkg.uzkit.UZUtility;

public class PopImageConfig {
    public UZModuleContext uzContext;
    public String imagePath;
    public int imageW;
    public int imageH;
    public String mask;

    public PopImageConfig(UZModuleContext uzContext) {
        this.uzContext = uzContext;
        mask = uzContext.optString("mask");
        imagePath = uzContext.makeRealPath(uzContext.optString("imagePath"));
        imageW = UZUtility.dipToPix(uzContext.optInt("imageW"));
        imageH = UZUtility.dipToPix(uzContext.optInt("imageH"));
    }
}
