// Stand-in for the hybrid-app engine's module base class, which no registry serves: a module is
// made on a web view and works in that web view's context.
package com.uzmap.pkg.uzcore.uzmodule;

import android.content.Context;

import com.uzmap.pkg.uzcore.UZWebView;

public class UZModule {

    private final UZWebView webView;

    public UZModule(UZWebView webView) {
        this.webView = webView;
    }

    /** The activity that the web view is on. */
    public Context context() {
        return webView.getContext();
    }
}
