/*
 * Robolectric tests at xhdpi for the campaign list row. create builds an empty row whose views are
 * found by fixed numeric ids, bindCampaign fills it from a Campaign, and bindIcon sets the icon
 * after the call returns. Sizes and colours come from the shared StyleManager table, and
 * participation captions come from SharedPreferences flags keyed by the app key. Expected sizes
 * are worked out in px through DisplayUtil, so they follow the test's density. The badge test
 * changes a shared style value and puts it back in a finally block.
 */
package com.igaworks.adpopcorn.activity.campaignlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.igaworks.adpopcorn.cores.common.DisplayUtil;
import com.igaworks.adpopcorn.cores.model.Campaign;
import com.igaworks.adpopcorn.style.StyleManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * xhdpi is a density of 2, so for example 86 dp is 172 px and a 14 dp reward text is 28 px.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xhdpi")
public class CampaignListItemViewTest
{
    Context m_context = RuntimeEnvironment.getApplication();


    /**
     * Builds a row with create's int arguments at 0, then binds a campaign titled "Title" with no
     * icon URL and the given key, reward text, category, badge type and preparing flag. The
     * remaining bindCampaign arguments are fixed at false, false and 0.
     */
    CampaignListItemView Bind(String strAppKey, String strReward, int nCategory, int nBadge, boolean bPreparing)
    {
        CampaignListItemView row = CampaignListItemView.create(m_context, 0, 0, 0, false);
        row.bindCampaign(row, m_context, new Campaign(strAppKey, "Title", strReward, null, nCategory, nBadge, bPreparing), false, false, 0);
        return row;
    }


    /**
     * Reads the reward view (id 8) and turns its px text size back into dp by dividing by density.
     * At xhdpi, 28 px gives 14 dp.
     */
    float RewardDp(String strReward)
    {
        TextView reward = Bind("k", strReward, 1, 0, false).findViewById(8);
        return reward.getTextSize() / m_context.getResources().getDisplayMetrics().density;
    }


    @Test
    public void rowsHaveEveryViewAndTheirStyledSizes()
    {
        CampaignListItemView row = CampaignListItemView.create(m_context, 12, 0, 0, false);
        // Every id from 0 to 13 and from 100 to 106 must be found inside the row, since binding
        // and these tests look views up by these numbers.
        for(int id : new int[]{0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 100, 101, 102, 103, 104, 105, 106})
            assertNotNull("id " + id, row.findViewById(id));
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, row.getLayoutParams().width);
        // The first int passed to create becomes the row's top margin, in px.
        assertEquals(12, ((ViewGroup.MarginLayoutParams)row.getLayoutParams()).topMargin);

        // The icon column is as tall as the row, so the icon centers in it.
        int nRowHeight = row.findViewById(0).getLayoutParams().height;
        // 86 dp is the style table's item height, which is 172 px at xhdpi.
        assertEquals(DisplayUtil.dpToPx(m_context, 86), nRowHeight);
        assertEquals(nRowHeight, ((ViewGroup)row.findViewById(1)).getChildAt(0).getLayoutParams().height);

        // The two createForList calls differ in the second flag and the int after it. One gets
        // AbsListView params of 618 by 163 and the other LinearLayout params of 600 by 158, each
        // scaled by DisplayUtil's screen ratios. On a 720 px wide screen the width ratio is 1, so
        // the width is 618 px.
        ViewGroup.LayoutParams lp = CampaignListItemView.createForList(m_context, true, true, 0, 0, false).getLayoutParams();
        assertEquals(AbsListView.LayoutParams.class, lp.getClass());
        assertEquals((int)(618 * DisplayUtil.getWidthRatio()), lp.width);
        assertEquals((int)(163 * DisplayUtil.getHeightRatio()), lp.height);
        lp = CampaignListItemView.createForList(m_context, true, false, 1, 0, false).getLayoutParams();
        assertEquals(LinearLayout.LayoutParams.class, lp.getClass());
        assertEquals((int)(600 * DisplayUtil.getWidthRatio()), lp.width);
        assertEquals((int)(158 * DisplayUtil.getHeightRatio()), lp.height);
    }


    @Test
    public void bindShowsTitleCategoryAndARewardFontThatStepsDownWithLength()
    {
        // Category 7 is labelled "Install" in white, on the install colour taken from the first
        // colour of the tag's gradient background.
        CampaignListItemView row = Bind("k", "+300", 7, 0, false);
        assertEquals("Title", ((TextView)row.findViewById(5)).getText().toString());
        TextView tag = row.findViewById(10);
        assertEquals("Install", tag.getText().toString());
        assertEquals(Color.WHITE, tag.getCurrentTextColor());
        assertEquals(Color.parseColor("#2E7BE6"), ((GradientDrawable)tag.getBackground()).getColors()[0]);

        // The reward size steps down with text length: 6 characters keep the styled 14 dp, 7 or 8
        // characters give 12 dp, and 9 give 10 dp.
        assertEquals(14f, RewardDp("123456"), 0.01f);
        assertEquals(12f, RewardDp("1234567"), 0.01f);
        assertEquals(12f, RewardDp("12345678"), 0.01f);
        assertEquals(10f, RewardDp("123456789"), 0.01f);
    }


    @Test
    public void storedFlagsReplaceTheRewardWithACaption()
    {
        // Flags the app keys "joined" and "done". Joined with category 7 shows the joined caption,
        // and done with category 25 shows the done caption, each padded by a space on both sides.
        // An unflagged key, or joined bound with category 1, keeps the reward text.
        m_context.getSharedPreferences("participateFlag", 0).edit().putBoolean("joined", true).putBoolean("done", true).apply();
        assertEquals(" Joined ", ((TextView)Bind("joined", "+300", 7, 0, false).findViewById(8)).getText().toString());
        assertEquals(" Done ", ((TextView)Bind("done", "+300", 25, 0, false).findViewById(8)).getText().toString());
        assertEquals("+300", ((TextView)Bind("other", "+300", 7, 0, false).findViewById(8)).getText().toString());
        assertEquals("+300", ((TextView)Bind("joined", "+300", 1, 0, false).findViewById(8)).getText().toString());
    }


    @Test
    public void playOverlayBadgesAndComingSoon()
    {
        // Category 16 with badge type 2 and the preparing flag shows the play overlay (id 3) and
        // the badge (id 9), and id 1 takes the grey background #EEEEEE.
        CampaignListItemView video = Bind("k", "+1", 16, 2, true);
        ImageView overlay = video.findViewById(3);
        assertEquals(View.VISIBLE, overlay.getVisibility());
        assertNotNull(overlay.getDrawable());
        ImageView badge = video.findViewById(9);
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertNotNull(badge.getDrawable());
        assertEquals(Color.parseColor("#EEEEEE"), ((ColorDrawable)video.findViewById(1).getBackground()).getColor());

        // Category 7 with no badge and no preparing flag hides both views and keeps a white
        // background.
        CampaignListItemView plain = Bind("k", "+1", 7, 0, false);
        assertEquals(View.GONE, plain.findViewById(3).getVisibility());
        assertEquals(View.GONE, plain.findViewById(9).getVisibility());
        assertEquals(Color.WHITE, ((ColorDrawable)plain.findViewById(1).getBackground()).getColor());

        // StyleManager is one static instance, so the switch is reset in finally. Otherwise the
        // change could carry into later tests and hide their badges.
        StyleManager.getInstance().set("DISABLE_CAMPAIGN_BADGE", true);
        try
        {
            assertEquals(View.GONE, Bind("k", "+1", 16, 1, false).findViewById(9).getVisibility());
        }
        finally
        {
            StyleManager.getInstance().set("DISABLE_CAMPAIGN_BADGE", false);
        }
    }


    @Test
    public void bindIconLoadsTheIconAtTheStyledSize() throws Exception
    {
        CampaignListItemView row = CampaignListItemView.create(m_context, 0, 0, 0, false);
        // The icon view (id 2) is empty until bindIcon runs.
        assertNull(((ImageView)row.findViewById(2)).getDrawable());
        row.bindIcon(row, new Campaign("k", "Title", "+1", CampaignRowExample.ICON, 7, 0, false));
        // The icon is set after bindIcon returns, so the test waits before reading the drawable.
        CampaignRowExample.WaitForIcons(row);
        BitmapDrawable icon = (BitmapDrawable)((ImageView)row.findViewById(2)).getDrawable();
        // The bitmap comes out at the 56 dp icon size, which is 112 px at xhdpi.
        assertEquals(DisplayUtil.dpToPx(m_context, 56), icon.getBitmap().getWidth());
        assertEquals(DisplayUtil.dpToPx(m_context, 56), icon.getBitmap().getHeight());
    }
}
