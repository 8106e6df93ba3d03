// Stand-in for Adpopcorn's client reward API (an ad service, not served by any registry): pending rewards live in a list that only a test's own call fills.
package com.igaworks.adpopcorn;

import android.content.Context;

import com.igaworks.adpopcorn.cores.model.APClientRewardItem;
import com.igaworks.adpopcorn.interfaces.IAPClientRewardCallbackListener;

import java.util.ArrayList;
import java.util.List;

public class IgawAdpopcornExtension {
    static IAPClientRewardCallbackListener rewardListener;
    static final List<APClientRewardItem> pendingItems = new ArrayList<>();

    public static void setClientRewardCallbackListener(Context context, IAPClientRewardCallbackListener listener) {
        rewardListener = listener;
    }

    public static void getClientPendingRewardItems(Context context) {
        rewardListener.onGetRewardInfo(true, "", pendingItems.toArray(new APClientRewardItem[0]));
    }

    /** A reward that the server would hold for this user. */
    public static void addPendingItem(APClientRewardItem item) {
        pendingItems.add(item);
    }

    /** Takes the item off the pending list and reports it as given. */
    public static void giveRewardItem(APClientRewardItem item) {
        pendingItems.remove(item);
        rewardListener.onDidGiveRewardItemResult(true, "", 0, item.getRTID());
    }
}
