// Stand-in for the TNK offerwall (an ad service, not served by any registry): the user's points start at 0 and only a test's own call adds them.
package com.tnkfactory.ad;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public class TnkSession {
    static String userName;
    static int points;

    public static void setUserName(Context context, String name) {
        userName = name;
    }

    /** Points that the user would earn on the offerwall. */
    public static void addPoints(int amount) {
        points += amount;
    }

    public static void queryPoint(Context context, boolean showProgress, ServiceCallback callback) {
        callback.onReturn(context, Integer.valueOf(points));
    }

    /** Withdraws all points and answers the amount withdrawn. */
    public static void withdrawPoints(Context context, String description, boolean showProgress, ServiceCallback callback) {
        int withdrawn = points;
        points = 0;
        callback.onReturn(context, Integer.valueOf(withdrawn));
    }

    public static void showAdList(Activity activity) {
        Log.i("TnkSession", "showAdList for user " + userName);
    }
}
