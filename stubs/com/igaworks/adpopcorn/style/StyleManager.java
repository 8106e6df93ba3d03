// Stand-in for the Adpopcorn SDK's style table (outside code that cannot be had here): one table of defaults for the keys the campaign row reads.
package com.igaworks.adpopcorn.style;

import android.graphics.Color;

import java.util.HashMap;
import java.util.Map;

public class StyleManager {
    private static final StyleManager instance = new StyleManager();
    private final Map<String, Object> values = new HashMap<>();

    private StyleManager() {
        // Sizes in dp; colours as "#RRGGBB". A 1 dp divider under an 86 dp item leaves the 85 dp the row's comments give.
        values.put("OFFERWALL_LIST_ITEM_HEIGHT", 86);
        values.put("OFFERWALL_LIST_ITEM_DIVIDER_HEIGHT", 1);
        values.put("OFFERWALL_TOSS_MEDIA_MODE", false);
        values.put("DISABLE_CAMPAIGN_BADGE", false);
        values.put("OFFERWALL_THEME_COLOR", "#2E7BE6");
        values.put("CAMPAIGN_LIST_BG_COLOR", "#FFFFFF");
        values.put("COMING_SOON_LAYOUT_BG_COLOR", "#EEEEEE");
        values.put("CAMPAIGN_LIST_DIVIDER_COLOR", "#DDDDDD");
        values.put("CAMPAIGN_LIST_TITLE_TEXT_COLOR", "#222222");
        values.put("CAMPAIGN_LIST_TITLE_TEXT_SIZE_DP", 15);
        values.put("CAMPAIGN_LIST_BADGE_TEXT_SIZE_DP", 10);
        values.put("CAMPAIGN_LIST_REWARD_VIEW_TEXT_SIZE_DP", 14);
        values.put("CAMPAIGN_LIST_REWARD_VIEW_TEXT_COLOR", "#2E7BE6");
        values.put("CAMPAIGN_LIST_REWARD_VIEW_CHECKED_TEXT_COLOR", "#FFFFFF");
        values.put("CAMPAIGN_LIST_REWARD_VIEW_LINE_COLOR", "#2E7BE6");
        values.put("REWARD_VIEW_LINE_COLOR", "#1A5DB8");
        values.put("CAMPAIGN_LIST_REWARD_VIEW_CORNER_ROUND_DP", 4);
        values.put("CAMPAIGN_LIST_REWARD_VIEW_STROKE_DP", 1);
        values.put("CAMPAIGN_LIST_APP_ICON_SIZE", new APSize(56, 56));
        values.put("CAMPAIGN_LIST_BADGE_SIZE", new APSize(48, 16));
        values.put("CAMPAIGN_LIST_COMING_SOON_BADGE_SIZE", new APSize(64, 16));
        values.put("CAMPAIGN_LIST_REWARD_VIEW_SIZE", new APSize(76, 32));
    }

    public static StyleManager getInstance() {
        return instance;
    }

    /** Changes one style value, as the offerwall's host app does. */
    public void set(String key, Object value) {
        values.put(key, value);
    }

    /** A colour string gives that colour. */
    public int getInt(String key) {
        Object value = values.get(key);
        return value instanceof String ? Color.parseColor((String) value) : (Integer) value;
    }

    public String getString(String key) {
        return (String) values.get(key);
    }

    public boolean getBoolean(String key) {
        return (Boolean) values.get(key);
    }

    public APSize getSize(String key) {
        return (APSize) values.get(key);
    }
}
