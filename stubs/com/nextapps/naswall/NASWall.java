// Stand-in for the NASWall offerwall (an ad service, not served by any registry): the user's points start at 0 and only a test's own call adds them.
package com.nextapps.naswall;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public class NASWall {
    static String userId;
    static int points;
    static int sequence;

    public interface OnUserPointListener {
        void OnSuccess(String sUserID, int nPoint, String sSequence);

        void OnError(String sResponseMessage, int nLocalPoint);
    }

    public interface OnPurchaseItemListener {
        void OnSuccess(String sResponseMessage, String sItemID, int nQuantity, int nResultPoint, String sSequencePurchase);

        void OnError(String sResponseMessage, String sErrorCode, int nLocalPoint, int nType);

        void OnNotEnoughPoint(String sResponseMessage, String sErrorCode, int nLocalPoint);
    }

    public static void init(Context context, boolean testMode, String user) {
        userId = user;
    }

    public static void open(Activity activity, String user) {
        Log.i("NASWall", "open for user " + user);
    }

    /** Points that the user would earn on the offerwall. */
    public static void addPoints(int amount) {
        points += amount;
    }

    public static void getUserPoint(Context context, OnUserPointListener listener) {
        listener.OnSuccess(userId, points, String.valueOf(++sequence));
    }

    /** Each unit costs one point. */
    public static void purchaseItem(Context context, String itemId, int quantity, OnPurchaseItemListener listener) {
        if (quantity > points) {
            listener.OnNotEnoughPoint("not enough points", "NOT_ENOUGH_POINT", points);
            return;
        }
        points -= quantity;
        Log.i("NASWall", "purchase " + itemId + " x" + quantity);
        listener.OnSuccess("OK", itemId, quantity, points, String.valueOf(++sequence));
    }
}
