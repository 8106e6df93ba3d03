/*
 * Checks how free-charge rewards from the ADPOPCORN, NAS and TNK offerwalls reach Unity, how each
 * offerwall is opened, and on which thread the device id can be read. Each test starts the app
 * with ads through Host. It then drives the app with Unity-style calls from UnityExample and reads
 * the messages sent to Unity, and the SDK logs, back from Host.
 */
package com.common.ad;

import static com.lemontree.trainstar.UnityExample.Call;
import static com.lemontree.trainstar.UnityExample.Invoke;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.common.appdata.AppDataManager;
import com.igaworks.adpopcorn.IgawAdpopcornExtension;
import com.igaworks.adpopcorn.cores.model.APClientRewardItem;
import com.lemontree.trainstar.Host;
import com.nextapps.naswall.NASWall;
import com.tnkfactory.ad.TnkSession;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class HAdProcManagerTest
{
    /**
     * The device hash held after start-up; every reward item and offerwall user id is keyed by it.
     */
    static final String MD5 = "b3ed7a092d45778037cbe7f519eed33e";
    /**
     * Regex for the yyyy-MM-dd HH:mm:ss time written by HDate, which NAS and TNK items carry as
     * their detail.
     */
    static final String DATE = "\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d";


    @Before
    public void setUp() throws Exception
    {
        Host.StartWithAds();
    }


    @Test
    public void checksWaitForTheLoginThenEachRewardReachesUnityOnce() throws Exception
    {
        // Points and a pending item are queued before any login, so the check made now sends
        // nothing.
        NASWall.addPoints(3);
        TnkSession.addPoints(4);
        IgawAdpopcornExtension.addPendingItem(new APClientRewardItem("r1", "c1", "T", "i1", "N", 5));
        Call("CallCheckFreeChargeReward");
        assertTrue(Host.Unity().isEmpty());

        // The login delivers what was queued, in the order ADPOPCORN, NAS, TNK.
        Call("CallUserLogin player01");
        assertEquals("player01", AppDataManager.shared().GetDataItem().strUserID);
        assertEquals(3, Host.Unity().size());
        // An item reads hash`source`detail`amount. For ADPOPCORN the detail is the reward item's
        // fields as first/third(second)/fifth(fourth), here r1/T(c1)/N(i1).
        assertEquals("NativeManager.OnReceiveFreeCash(<item>" + MD5 + "`ADPOPCORN`r1/T(c1)/N(i1)`5</item>)", Host.Unity().get(0));
        assertTrue(Host.Unity().get(1).matches("NativeManager\\.OnReceiveFreeCash\\(<item>" + MD5 + "`NAS`" + DATE + "`3</item>\\)"));
        assertTrue(Host.Unity().get(2).matches("NativeManager\\.OnReceiveFreeCash\\(<item>" + MD5 + "`TNK`" + DATE + "`4</item>\\)"));

        // The points are spent and the item given: with 0 points nothing is sent again.
        Call("CallCheckFreeChargeReward");
        assertEquals(3, Host.Unity().size());

        // Only points added after the last check are sent: 2 TNK points give one more item, the
        // fourth.
        TnkSession.addPoints(2);
        Call("CallCheckFreeChargeReward");
        assertEquals(4, Host.Unity().size());
        assertTrue(Host.Unity().get(3).matches(".*`TNK`" + DATE + "`2</item>\\)"));
    }


    @Test
    public void adpopcornGivesEachPendingItemOnce() throws Exception
    {
        Call("CallUserLogin player01");
        APClientRewardItem first = new APClientRewardItem("r1", "c1", "T1", "i1", "N1", 5);
        IgawAdpopcornExtension.addPendingItem(first);
        // An empty first field is written as NULL in the detail.
        IgawAdpopcornExtension.addPendingItem(new APClientRewardItem("", "c2", "T2", "i2", "N2", 7));
        Call("CallCheckFreeChargeReward");
        assertEquals(Arrays.asList(
                "NativeManager.OnReceiveFreeCash(<item>" + MD5 + "`ADPOPCORN`r1/T1(c1)/N1(i1)`5</item>)",
                "NativeManager.OnReceiveFreeCash(<item>" + MD5 + "`ADPOPCORN`NULL/T2(c2)/N2(i2)`7</item>)"), Host.Unity());

        // The server reports the first item again: it was given, so it is not sent again.
        IgawAdpopcornExtension.addPendingItem(first);
        // The repeated item adds nothing, so the count stays at 2.
        Call("CallCheckFreeChargeReward");
        assertEquals(2, Host.Unity().size());

        // A backtick inside the hash, which would otherwise split the item's fields, comes out as
        // ttt: ab`c gives abtttc.
        AppDataManager.shared().GetDataItem().strDeviceIDMD5 = "ab`c";
        IgawAdpopcornExtension.addPendingItem(new APClientRewardItem("r3", "c3", "T3", "i3", "N3", 1));
        Call("CallCheckFreeChargeReward");
        assertEquals("NativeManager.OnReceiveFreeCash(<item>abtttc`ADPOPCORN`r3/T3(c3)/N3(i3)`1</item>)", Host.Unity().get(2));
    }


    @Test
    public void offerwallsOpenForTheDeviceHash() throws Exception
    {
        // Each offerwall is opened with the device hash as its user id.
        Call("CallAdPOPcorn");
        Call("CallNAS");
        Call("CallTNK");
        assertEquals(Arrays.asList("openOfferWall for user " + MD5), Host.Logs("IgawAdpopcorn"));
        assertEquals(Arrays.asList("open for user " + MD5), Host.Logs("NASWall"));
        assertEquals(Arrays.asList("showAdList for user " + MD5), Host.Logs("TnkSession"));
    }


    @Test
    public void deviceIdOnlyOffTheMainThread() throws Exception
    {
        // On a thread of its own, as Unity calls it, the id is 36 hex digits and dashes, and the
        // same on every call.
        String strId = (String)Invoke("GetDeviceID");
        assertTrue(strId.matches("[0-9a-f-]{36}"));
        assertEquals(strId, Invoke("GetDeviceID"));
        // Called straight from the test's thread, which is the main thread under Robolectric, it
        // returns null.
        assertNull(AppDataManager.GetDeviceID());
    }
}
