// Stand-in for Adpopcorn's pending reward item (an ad service, not served by any registry).
package com.igaworks.adpopcorn.cores.model;

import com.igaworks.adpopcorn.IgawAdpopcornExtension;

public class APClientRewardItem {
    private final String rtid, campaignKey, campaignTitle, itemKey, itemName;
    private final int rewardQuantity;

    public APClientRewardItem(String rtid, String campaignKey, String campaignTitle, String itemKey, String itemName, int rewardQuantity) {
        this.rtid = rtid;
        this.campaignKey = campaignKey;
        this.campaignTitle = campaignTitle;
        this.itemKey = itemKey;
        this.itemName = itemName;
        this.rewardQuantity = rewardQuantity;
    }

    public String getRTID() { return rtid; }
    public String getCampaignKey() { return campaignKey; }
    public String getCampaignTitle() { return campaignTitle; }
    public String getItemKey() { return itemKey; }
    public String getItemName() { return itemName; }
    public int getRewardQuantity() { return rewardQuantity; }

    public void didGiveRewardItem() {
        IgawAdpopcornExtension.giveRewardItem(this);
    }
}
