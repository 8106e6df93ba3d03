// Stand-in for the Adpopcorn SDK's image downloader (outside code that cannot be had here): reads the URL off the main thread and sets the scaled image on it.
package com.igaworks.adpopcorn.cores.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;

public class ImageDownloader {
    /** The listener is not called back: every caller passes null. */
    public static void loadImage(Context context, final String url, final ImageView view, final int width, final int height, Object listener) {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                try (InputStream in = new URL(url).openStream()) {
                    final Bitmap bitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeStream(in), width, height, true);
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            view.setImageBitmap(bitmap);
                        }
                    });
                } catch (Exception e) {
                    Log.w("ImageDownloader", "cannot load " + url, e);
                }
            }
        }).start();
    }
}
