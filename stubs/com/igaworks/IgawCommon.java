// Stand-in for the Adpopcorn ad service's session API (not served by any registry): each call is logged under the tag "IgawCommon".
package com.igaworks;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public class IgawCommon {
    static String userId;

    public static void startSession(Activity activity) {
        Log.i("IgawCommon", "startSession " + activity.getClass().getSimpleName());
    }

    public static void endSession() {
        Log.i("IgawCommon", "endSession");
    }

    public static void setUserId(Context context, String id) {
        userId = id;
        Log.i("IgawCommon", "setUserId " + id);
    }

    public static String getUserId() {
        return userId;
    }
}
