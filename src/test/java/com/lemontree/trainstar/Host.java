package com.lemontree.trainstar;

import com.common.ad.HAdProcManager;
import com.common.appdata.AppDataManager;
import com.fenbedor.Manager.HActivityManager;
import com.fenbedor.Manager.HLogManager;
import com.fenbedor.Manager.HProcManager;

import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * The app as a fresh process has it: the singletons of an earlier test are forgotten.
 */
public class Host
{
    public static void Reset() throws Exception
    {
        for(Class<?> c : new Class<?>[]{AppDataManager.class, HAdProcManager.class, HProcManager.class, HActivityManager.class, HLogManager.class})
        {
            Field f = c.getDeclaredField("m_sharedInstance");
            f.setAccessible(true);
            f.set(null, null);
        }
    }


    /**
     * Starts MainActivity and makes the call that Unity always makes first.
     */
    public static MainActivity StartWithAds() throws Exception
    {
        Reset();
        MainActivity activity = UnityExample.Start().get();
        UnityExample.Call("CallInitAds");
        return activity;
    }


    public static List<String> Logs(String strTag)
    {
        List<String> lines = new ArrayList<String>();
        for(ShadowLog.LogItem item : ShadowLog.getLogsForTag(strTag))
            lines.add(item.msg);
        return lines;
    }


    /**
     * The UnitySendMessage lines, as "Object.Method(text)".
     */
    public static List<String> Unity()
    {
        return Logs("Unity");
    }
}
