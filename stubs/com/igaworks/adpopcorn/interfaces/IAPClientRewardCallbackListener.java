// Stand-in for Adpopcorn's reward callback interface (an ad service, not served by any registry).
package com.igaworks.adpopcorn.interfaces;

import com.igaworks.adpopcorn.cores.model.APClientRewardItem;

public interface IAPClientRewardCallbackListener {
    void onGetRewardInfo(boolean success, String errMessage, APClientRewardItem[] items);

    void onDidGiveRewardItemResult(boolean didGiveSuccess, String message, int rewardType, String rtId);
}
