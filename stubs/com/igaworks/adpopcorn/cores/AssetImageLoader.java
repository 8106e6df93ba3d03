// Stand-in for the Adpopcorn SDK's asset image loader (outside code that cannot be had here).
package com.igaworks.adpopcorn.cores;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.widget.ImageView;

import java.io.InputStream;

public class AssetImageLoader {
    /** Decodes the asset onto the view. The flag is not used: the view's scale type sets how it fills. */
    public static void setAssetImage(Context context, String name, ImageView view, boolean flag) {
        try (InputStream in = context.getAssets().open(name)) {
            view.setImageBitmap(BitmapFactory.decodeStream(in));
        } catch (Exception e) {
            Log.w("AssetImageLoader", "cannot load " + name, e);
        }
    }
}
