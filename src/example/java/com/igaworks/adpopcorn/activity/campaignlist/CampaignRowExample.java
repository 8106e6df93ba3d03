/*
 * Binds three campaigns to three list rows built by the row's two factory methods, then waits for
 * their icons. Each icon is then cleared and bound again through bindIcon alone. For every row it
 * prints the title, category, reward text and size, play and badge visibility, background color
 * and icon size. Icons are read off the main thread and set on it, so the test sleeps and idles
 * the main looper before reading them.
 */
package com.igaworks.adpopcorn.activity.campaignlist;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.igaworks.adpopcorn.cores.model.Campaign;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

/**
 * Builds a few campaign rows, binds a campaign and an icon to each, and prints what each row shows.
 */
@RunWith(RobolectricTestRunner.class)
public class CampaignRowExample
{
    /**
     * A file: URI to an image in the project's assets, resolved against the directory the test
     * runs in.
     */
    public static final String ICON = new File("src/main/assets/igaw_ap_badge_new.png").toURI().toString();


    @Test
    public void run() throws Exception
    {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Marks the first campaign's id as participated in the participateFlag preferences before
        // any row is bound.
        activity.getSharedPreferences("participateFlag", 0).edit().putBoolean("app.install", true).apply();
        Campaign[] campaigns = {
                new Campaign("app.install", "Install the puzzle game", "+300", ICON, 7, 1, false),
                new Campaign("app.video", "Watch the new trailer", "+1,200 cash", ICON, 16, 2, false),
                new Campaign("app.mission", "Reach level 10 in the racing game", "+25,000 cash", ICON, 25, 3, true)};
        // The first row comes from create; the other two come from createForList and differ only
        // in its first boolean.
        CampaignListItemView[] rows = {
                CampaignListItemView.create(activity, 0, 0, 0, false),
                CampaignListItemView.createForList(activity, false, true, 0, 0, false),
                CampaignListItemView.createForList(activity, true, true, 0, 0, false)};

        // Only the third row gets true as the fourth argument of bindCampaign.
        for(int i = 0; i < rows.length; ++i)
            rows[i].bindCampaign(rows[i], activity, campaigns[i], i == 2, false, 0);
        WaitForIcons(rows);
        // Clearing each icon before binding again means any drawable seen after the second wait
        // came from bindIcon.
        for(int i = 0; i < rows.length; ++i)
        {
            ((ImageView)rows[i].findViewById(2)).setImageDrawable(null);
            rows[i].bindIcon(rows[i], campaigns[i]);
        }
        WaitForIcons(rows);

        for(CampaignListItemView row : rows)
        {
            // Child views are found by numeric id: 2 icon, 5 title, 10 category, 8 reward, 3 play
            // button, 9 badge, 1 background.
            TextView reward = row.findViewById(8);
            ImageView icon = row.findViewById(2);
            // getTextSize is in pixels, and dividing by density gives dp: 24 px at density 1.5
            // prints 16.0 dp. The background cast expects view 1 to hold a plain ColorDrawable.
            System.out.println("title: " + ((TextView)row.findViewById(5)).getText()
                    + " | category: " + ((TextView)row.findViewById(10)).getText()
                    + " | reward: '" + reward.getText() + "' at " + reward.getTextSize() / activity.getResources().getDisplayMetrics().density + " dp"
                    + " | play: " + Shown(row.findViewById(3)) + " | badge: " + Shown(row.findViewById(9))
                    + " | background: #" + Integer.toHexString(((ColorDrawable)row.findViewById(1).getBackground()).getColor())
                    + " | icon: " + (icon.getDrawable() == null ? "none" : icon.getDrawable().getIntrinsicWidth() + "x" + icon.getDrawable().getIntrinsicHeight() + " px"));
        }
    }


    /**
     * The icons are read off the main thread and set on it.
     */
    public static void WaitForIcons(View... rows) throws InterruptedException
    {
        // Each row gets at most 500 polls of 10 ms, about 5 s. A row whose icon never arrives is
        // passed over without error and later prints as none.
        for(View row : rows)
        {
            for(int n = 0; n < 500 && ((ImageView)row.findViewById(2)).getDrawable() == null; ++n)
            {
                Thread.sleep(10);
                // Runs the main-thread work that sets the drawable, once the background read has
                // posted it.
                shadowOf(Looper.getMainLooper()).idle();
            }
        }
    }


    static String Shown(View view)
    {
        return view.getVisibility() == View.VISIBLE ? "shown" : "hidden";
    }
}
