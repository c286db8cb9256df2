// Stand-in for the hybrid-app engine's web view, which no registry serves: a plain WebView on the
// activity that hosts the module.
package com.uzmap.pkg.uzcore;

import android.content.Context;
import android.webkit.WebView;

public class UZWebView extends WebView {

    public UZWebView(Context context) {
        super(context);
    }
}
