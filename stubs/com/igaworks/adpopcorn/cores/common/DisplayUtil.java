// Stand-in for the Adpopcorn SDK's display helpers (outside code that cannot be had here). Ratios are to a 720 x 1280 px reference screen.
package com.igaworks.adpopcorn.cores.common;

import android.content.Context;
import android.content.res.Resources;

public class DisplayUtil {
    public static int dpToPx(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static double getWidthRatio() {
        return getScreenWidth() / 720.0;
    }

    public static double getHeightRatio() {
        return Resources.getSystem().getDisplayMetrics().heightPixels / 1280.0;
    }
}
