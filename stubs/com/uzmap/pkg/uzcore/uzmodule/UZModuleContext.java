// Stand-in for the hybrid-app engine's module call context, which no registry serves: it holds the
// script call's JSON, read with JSONObject's opt methods, and hands each result to a listener.
package com.uzmap.pkg.uzcore.uzmodule;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.util.function.Consumer;

public class UZModuleContext extends JSONObject {

    private final Consumer<JSONObject> listener;

    public UZModuleContext(String json, Consumer<JSONObject> listener) throws JSONException {
        super(json);
        this.listener = listener;
    }

    /**
     * widget:// and fs:// paths become files under the folders that the system properties
     * uzmap.widget.dir and uzmap.fs.dir name ("widget" and "fs" by default); http URLs, plain
     * paths and null stay as they are.
     */
    public String makeRealPath(String path) {
        if (path != null && path.startsWith("widget://")) {
            return new File(System.getProperty("uzmap.widget.dir", "widget"), path.substring(9)).getAbsolutePath();
        }
        if (path != null && path.startsWith("fs://")) {
            return new File(System.getProperty("uzmap.fs.dir", "fs"), path.substring(5)).getAbsolutePath();
        }
        return path;
    }

    /** @param delete whether the script callback is dropped after this result; the listener gets every result */
    public void success(JSONObject ret, boolean delete) {
        listener.accept(ret);
    }
}
