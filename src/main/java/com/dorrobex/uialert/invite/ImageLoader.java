/*
 * Each load starts its own thread, which downloads only when the cache file is missing, decodes it
 * and posts the rounding to the main thread. The download is written to a .part file and renamed
 * at the end. The cache file therefore exists only after a complete copy, and a broken download is
 * tried again next time.
 */
package com.dorrobex.uialert.invite;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads an http image off the main thread into the cache folder, then hands it to the view
 * on the main thread. A cached file is read again instead of downloading it twice.
 */
public class ImageLoader {

    /**
     * Bound to the main looper whatever thread makes the loader, so posted work always runs on the
     * main thread.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * @param format the cache file's ending, ".jpg" or ".png"
     */
    public void load(final CircleImageView view, final String url, final int radius, final String format) {
        // The name is the URL's hash code in hex plus the format, so repeat loads of one URL and
        // format share a file.
        final File file = new File(view.getContext().getCacheDir(), Integer.toHexString(url.hashCode()) + format);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (!file.isFile()) {
                        download(url, file);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    // On failure nothing is posted and the view keeps whatever it showed.
                    return;
                }
                // decodeFile gives null for a file that is not an image, and setWillRoundedBitmap
                // then clears the view.
                final Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        view.setWillRoundedBitmap(bitmap, radius);
                    }
                });
            }
        }).start();
    }

    private void download(String url, File file) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        File part = new File(file.getPath() + ".part");
        // An HTTP error status makes getInputStream throw, which reaches load as IOException.
        try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(part)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
        } finally {
            connection.disconnect();
        }
        if (!part.renameTo(file)) {
            throw new IOException("cannot keep " + file);
        }
    }
}
