// Stand-in for the Adpopcorn SDK's campaign model (outside code that cannot be had here).
package com.igaworks.adpopcorn.cores.model;

public class Campaign {
    private final String iconUrl, title, rewardText, appKey;
    private final int category, badgeType;
    private final boolean preparing;

    public Campaign(String appKey, String title, String rewardText, String iconUrl, int category, int badgeType, boolean preparing) {
        this.appKey = appKey;
        this.title = title;
        this.rewardText = rewardText;
        this.iconUrl = iconUrl;
        this.category = category;
        this.badgeType = badgeType;
        this.preparing = preparing;
    }

    public String getIconUrl() { return iconUrl; }
    public String getTitle() { return title; }
    public String getRewardText() { return rewardText; }
    public String getAppKey() { return appKey; }
    public int getCategory() { return category; }
    public int getBadgeType() { return badgeType; }
    public boolean isPreparing() { return preparing; }
}
