/*
 * Keeps two activity references in a lazily created singleton: the main activity given to Init and
 * the current one given to setCurActivity. finishapp finishes the current activity first, then the
 * main one, skipping any that was never set.
 */
package com.fenbedor.Manager;

import android.app.Activity;

/**
 * Keeps the main activity and the one currently in front, so that the app can finish both.
 */
public class HActivityManager
{
    static HActivityManager m_sharedInstance = null;
    /**
     * Synchronized, so two threads asking at once still get one instance.
     */
    synchronized public static HActivityManager shared()
    {
        if(m_sharedInstance == null)
        {
            m_sharedInstance = new HActivityManager();
        }
        return m_sharedInstance;
    }


    //******************************************************************
    // Variable
    //******************************************************************
    private Activity m_activityMain = null;
    private Activity m_activityCur = null;


    //******************************************************************
    // Public Functions
    //******************************************************************
    public void Init(Activity activity)
    {
        m_activityMain = activity;
    }


    public void setCurActivity(Activity activity)
    {
        m_activityCur = activity;
    }


    public void finishapp()
    {
        if(m_activityCur != null)
        {
            // If the current and main activity are the same object, finish is called on it twice.
            m_activityCur.finish();
        }
        if(m_activityMain != null)
        {
            m_activityMain.finish();
        }
    }
}
